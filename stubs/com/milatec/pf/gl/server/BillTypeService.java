/* Stand-in for the platform's bill-type service (outside code, not served by any registry). */
package com.milatec.pf.gl.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.dictionary.server.CoaService;
import com.milatec.pf.dictionary.server.DictionaryService;
import com.milatec.pf.gl.dto.FBillCombinationDTO;
import com.milatec.pf.gl.dto.FBillTypeDTO;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

/**
 * Bill types on the database (sys_billtype: code, name, chart of accounts, table, numbering rule,
 * flow, the account its bills draw on) and bill numbers: a numbering rule (sys_billnorule: prefix,
 * length) counts in sys_billno per rule line (sys_billnoruleline, ele_value '#' for all bills).
 */
public class BillTypeService implements IBillTypeServices {

    private GeneralDAO generalDAO;

    private DictionaryService dictionary;

    private CoaService coa;

    public GeneralDAO getGeneralDAO() {
        return generalDAO;
    }

    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
    }

    public DictionaryService getDictionary() {
        return dictionary;
    }

    public void setDictionary(DictionaryService dictionary) {
        this.dictionary = dictionary;
    }

    public CoaService getCoa() {
        return coa;
    }

    public void setCoa(CoaService coa) {
        this.coa = coa;
    }

    public FBillTypeDTO getBillTypeByCode(String billtypeCode) {
        XMLData row = getBillTypeRow(billtypeCode);
        if (row == null) {
            return null;
        }
        FBillTypeDTO dto = new FBillTypeDTO();
        dto.setBilltype_id((String) row.get("billtype_id"));
        dto.setBilltype_code((String) row.get("billtype_code"));
        dto.setBilltype_name((String) row.get("billtype_name"));
        dto.setCoa_id((String) row.get("coa_id"));
        dto.setTable_name((String) row.get("table_name"));
        dto.setBillnorule_id((String) row.get("billnorule_id"));
        dto.setWf_id((String) row.get("wf_id"));
        dto.setSet_year((String) row.get("set_year"));
        return dto;
    }

    /** The sys_billtype row of the code, or null. */
    public XMLData getBillTypeRow(String billtypeCode) {
        List rows = generalDAO.findBySql("select * from sys_billtype where billtype_code = ?",
                new Object[] { billtypeCode });
        return rows.isEmpty() ? null : (XMLData) rows.get(0);
    }

    public List getValueSetField(String billtypeCode) {
        return generalDAO.findBySql("select field_code, field_name from sys_billtype_valueset"
                + " where billtype_code = ? and is_must = 1 order by field_code", new Object[] { billtypeCode });
    }

    public String getBillNo(String billtypeCode, Map data) {
        XMLData billType = getBillTypeRow(billtypeCode);
        if (billType == null) {
            throw new IllegalArgumentException("没有找到单据类型" + billtypeCode);
        }
        if (billType.get("billnorule_id") == null) {
            throw new IllegalArgumentException("单据类型" + billtypeCode + "没有设置编号规则");
        }
        return nextNumber((String) billType.get("billnorule_id"));
    }

    public String getBillNoByBillNoRuleCode(String billnoruleCode, XMLData data) {
        List rules = generalDAO.findBySql("select billnorule_id from sys_billnorule where billnorule_code = ?",
                new Object[] { billnoruleCode });
        if (rules.isEmpty()) {
            throw new IllegalArgumentException("没有找到编号规则" + billnoruleCode);
        }
        return nextNumber((String) ((XMLData) rules.get(0)).get("billnorule_id"));
    }

    /** The rule's prefix and its next number, zero-padded to the rule's length. */
    private String nextNumber(String billnoruleId) {
        List rules = generalDAO.findBySql("select * from sys_billnorule where billnorule_id = ?",
                new Object[] { billnoruleId });
        if (rules.isEmpty()) {
            throw new IllegalArgumentException("没有找到编号规则" + billnoruleId);
        }
        XMLData rule = (XMLData) rules.get(0);
        List lines = generalDAO.findBySql("select billnoruleline_id from sys_billnoruleline"
                + " where billnorule_id = ? and ele_value = '#'", new Object[] { billnoruleId });
        if (lines.isEmpty()) {
            throw new IllegalArgumentException("编号规则" + rule.get("billnorule_code") + "没有规则行");
        }
        String lineId = (String) ((XMLData) lines.get(0)).get("billnoruleline_id");
        if (generalDAO.executeBySql("update sys_billno set max_no = max_no + 1 where billnoruleline_id = ?",
                new Object[] { lineId }) == 0) {
            generalDAO.executeBySql("insert into sys_billno (billnoruleline_id, max_no) values (?, 1)",
                    new Object[] { lineId });
        }
        String number = (String) ((XMLData) generalDAO.findBySql(
                "select max_no from sys_billno where billnoruleline_id = ?", new Object[] { lineId }).get(0))
                .get("max_no");
        int length = rule.get("no_length") == null ? 0 : Integer.parseInt((String) rule.get("no_length"));
        StringBuffer sb = new StringBuffer(number);
        while (sb.length() < length) {
            sb.insert(0, '0');
        }
        String prefix = (String) rule.get("prefix");
        return (prefix == null ? "" : prefix) + sb;
    }

    public FBillCombinationDTO getBillCombination(String billtypeCode) {
        FBillCombinationDTO dto = new FBillCombinationDTO();
        dto.setBilltype_code(billtypeCode);
        FBillTypeDTO billType = getBillTypeByCode(billtypeCode);
        if (billType != null && billType.getCoa_id() != null) {
            dto.setRuleMap(coa.details(billType.getCoa_id()));
        }
        return dto;
    }

    /**
     * For each element of the bill type's chart that the voucher carries an id of, puts the
     * value's code and name on the voucher; with byCode also the id of a code given without id.
     */
    public FVoucherDTO getMatchedELECODE(FVoucherDTO dto, boolean byCode) {
        FBillTypeDTO billType = getBillTypeByCode(dto.getBilltype_code());
        String coaId = dto.getCoa_id() != null ? dto.getCoa_id() : billType == null ? null : billType.getCoa_id();
        if (coaId == null) {
            return dto;
        }
        XMLData values = dto.toXMLData();
        List details = coa.details(coaId);
        XMLData matched = new XMLData();
        for (int i = 0; i < details.size(); i++) {
            String ele = ((XMLData) details.get(i)).get("ele_code").toString().toLowerCase();
            Object id = values.get(ele + "_id");
            Object code = values.get(ele + "_code");
            FElementDTO value = null;
            if (id != null && id.toString().length() > 0) {
                value = dictionary.findEleValueById(ele, id.toString());
            } else if (byCode && code != null && code.toString().length() > 0) {
                value = dictionary.findEleValueByCode(ele, code.toString());
            }
            if (value != null) {
                matched.put(ele + "_id", value.getChr_id());
                matched.put(ele + "_code", value.getChr_code());
                matched.put(ele + "_name", value.getChr_name());
            }
        }
        // Elements derived from another one (ele_relation): the value of the secondary element that
        // carries the voucher's code of the primary element, where the voucher holds none of its own.
        List relations = generalDAO.findBySql("select pri_ele_code, sec_ele_code from ele_relation order by relation_id");
        for (int i = 0; i < relations.size(); i++) {
            String pri = ((XMLData) relations.get(i)).get("pri_ele_code").toString().toLowerCase();
            String sec = ((XMLData) relations.get(i)).get("sec_ele_code").toString().toLowerCase();
            Object code = matched.get(pri + "_code") != null ? matched.get(pri + "_code") : values.get(pri + "_code");
            Object own = values.get(sec + "_id");
            if (code == null || own != null && own.toString().trim().length() > 0) {
                continue;
            }
            Map related = new HashMap();
            related.put(pri, code.toString());
            List found = dictionary.findEleValues(sec, null, null, false, "", related, "order by chr_code");
            if (!found.isEmpty()) {
                XMLData value = (XMLData) found.get(0);
                matched.put(sec + "_id", value.get("chr_id"));
                matched.put(sec + "_code", value.get("chr_code"));
                matched.put(sec + "_name", value.get("chr_name"));
            }
        }
        dto.copy(matched);
        return dto;
    }

    public List getMatchedELECODEToList(List dtoList, boolean byCode) {
        List list = new ArrayList();
        if (dtoList == null) {
            return list;
        }
        for (int i = 0; i < dtoList.size(); i++) {
            list.add(getMatchedELECODE((FVoucherDTO) dtoList.get(i), byCode));
        }
        return list;
    }
}
