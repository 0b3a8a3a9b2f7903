/* Stand-in for the platform's IDictionary (outside code, not served by any registry). */
package com.milatec.pf.dictionary.interfaces;

import java.util.List;
import java.util.Map;

import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

/**
 * The element dictionary: the elements (sys_element) and their values (the ele_* table each
 * element names in ele_source).
 */
public interface IDictionary {

    /**
     * The values of an element.
     *
     * @param eleCode    the element code (any case)
     * @param page       a page to read, or null for all rows
     * @param fields     the columns to read (String[] or one String), or null / "*" for all
     * @param isNeedRight whether the caller asks for the rows of the user's rights
     * @param coaId      the chart of accounts the values are read for, or null / ""
     * @param relatedMap element code -> value code (String or String[]) the rows must carry
     * @param plusSQL    SQL appended after the conditions ("and ...", "order by ...")
     * @return the rows as XMLData
     */
    List findEleValues(String eleCode, FPaginationDTO page, Object fields, boolean isNeedRight,
            String coaId, Map relatedMap, String plusSQL);

    /** The value of the element with the code, or null. */
    FElementDTO findEleValueByCode(String eleCode, String chrCode);

    /** The value of the element with the id, or null. */
    FElementDTO findEleValueById(String eleCode, String chrId);

    /** The value with the id, looked for in every element, or null. */
    XMLData getEleValueById(String chrId);

    /** The id of the element's value whose code is the alias, or null. */
    String getEleValueIDByAlias(String eleCode, String alias);

    /** The elements (rows of sys_element); condition is SQL appended after "where 1=1". */
    List getElementSet(String condition);

    /** The element (row of sys_element) with the code, or null. */
    XMLData getElementSetByCode(String eleCode);

    /** The element (row of sys_element) with the id, or null. */
    XMLData getElementSetById(String eleId);

    /** The elements whose values the element's values are related to (rows with pri_ele_code). */
    List getPrimaryRelationElement(String eleCode);

    /**
     * " and alias.<ele>_id in (...)": the condition that keeps the rows whose element value is the
     * given value (its ele_code and chr_id) or a child of it; "" when the value has no chr_id.
     */
    String getCondition(FElementDTO value, String alias);

    /** Adds a value; returns it as stored (with its chr_id). */
    Map insertValue(String eleCode, Map data);

    /** Changes the value with the id; returns it as stored. */
    Map updateEleValue(String eleCode, String chrId, Map data);

    /** Deletes the value with the id; true when a row was deleted. */
    boolean deleteEleValue(String eleCode, String chrId);
}
