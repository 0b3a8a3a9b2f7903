/* Stand-in for the platform's IBillTypeServices (outside code, not served by any registry). */
package com.milatec.pf.gl.interfaces;

import java.util.List;
import java.util.Map;

import com.milatec.pf.gl.dto.FBillCombinationDTO;
import com.milatec.pf.gl.dto.FBillTypeDTO;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.XMLData;

/** Bill types (sys_billtype), their bill numbers, and the element values they fill in. */
public interface IBillTypeServices {

    /** The bill type with the code, or null. */
    FBillTypeDTO getBillTypeByCode(String billtypeCode);

    /** The fields a bill of the type must have (rows with field_code, field_name). */
    List getValueSetField(String billtypeCode);

    /** The next bill number of the bill type's number rule for the bill's values. */
    String getBillNo(String billtypeCode, Map data);

    /** The next number of the numbering rule with the code for the values. */
    String getBillNoByBillNoRuleCode(String billnoruleCode, XMLData data);

    /** The rule the bill type combines bills by: the elements of its chart (ele_code, level_num). */
    FBillCombinationDTO getBillCombination(String billtypeCode);

    /** Fills in the codes and names of the voucher's element ids (and ids of given codes). */
    FVoucherDTO getMatchedELECODE(FVoucherDTO dto, boolean byCode);

    /** getMatchedELECODE for each voucher of the list. */
    List getMatchedELECODEToList(List dtoList, boolean byCode);
}
