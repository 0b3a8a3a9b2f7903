/*
 * Builds a PABalanceDTO that says how to show the balance and detail of one summary row. The row's
 * sum_type_code picks a branch, and that branch fills in the type id, code, display name, two
 * panel ids and a detail query. The budget branch compares against the PAY_BUDGET_SUMTYPECODE
 * system parameter, which is loaded on every call; the other branches compare fixed codes, and a
 * code that matches none yields null. The sum_id is quote-escaped by the private helper before it
 * is spliced into the toctrlid literal of the detail query.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PABalanceDTO;
import com.milatec.pf.util.XMLData;

public class PABalanceUtil {

    /**
     * Precondition: sumData must hold a non-null sum_type_code, because equalsIgnoreCase is called
     * on it. Callers must also handle a null result for unrecognised codes.
     */
    public static PABalanceDTO getBalanceDTO(XMLData sumData) {
        // This is checked before the fixed codes, so if the parameter ever equals one of them, the
        // budget branch wins.
        String budget_sumtypecode = BusinessFactory.getPayNormalBusiness().loadSysPara("PAY_BUDGET_SUMTYPECODE");
        PABalanceDTO balanceDTO = new PABalanceDTO();
        // The value is escaped once before any branch uses it; for example, sum_id a'b becomes
        // a''b, and the query then ends with toctrlid='a''b'.
        String sum_id = escapeSqlLiteral((String) sumData.get("sum_id"));
        String sum_type_code = (String) sumData.get("sum_type_code");
        String sum_type_id = (String) sumData.get("sum_type_id");
        if (sum_type_code.equalsIgnoreCase(budget_sumtypecode)) {//单位指标
            balanceDTO.setSum_type_id(sum_type_id);
            balanceDTO.setSum_type_code(sum_type_code);
            balanceDTO.setSum_type_disname("单位指标");
            balanceDTO.setBalance_panel_id("{668488A0-E415-11DC-A88A-8DE866ABA6EC}");
            balanceDTO.setDetail_panel_id("{5C371A40-EB48-11DC-8125-E3B0298A6D77}");
            String sql = new StringBuffer().append("select * from vw_budget_useable_voucher where is_valid=1 and toctrlid='").
                    append(sum_id).append("'").toString();
            balanceDTO.setSum_detail_sql(sql);
        } else if (sum_type_code.equalsIgnoreCase("871")) { //单位收入
            balanceDTO.setSum_type_id(sum_type_id);
            balanceDTO.setSum_type_code("871");
            balanceDTO.setSum_type_disname("单位收入");
            balanceDTO.setBalance_panel_id("{0AC2BC12-BDB4-11DD-A178-E33EACFEE718}");
            balanceDTO.setDetail_panel_id("{8887476C-BDB5-11DD-A178-E33EACFEE718}");
            // Codes 871 and 872 read the same view with the same filter and differ only in display
            // name and panel ids.
            String sql = new StringBuffer().append("select * from vw_income_voucher_detail where is_valid=1 and toctrlid='").
                    append(sum_id).append("'").toString();
            balanceDTO.setSum_detail_sql(sql);
        } else if (sum_type_code.equalsIgnoreCase("872")) { //项目收入
            balanceDTO.setSum_type_id(sum_type_id);
            balanceDTO.setSum_type_code("872");
            balanceDTO.setSum_type_disname("项目收入");
            balanceDTO.setBalance_panel_id("{DDE41CBF-BDB4-11DD-A178-E33EACFEE718}");
            balanceDTO.setDetail_panel_id("{DD1DC824-BD07-11DD-9B3E-C5CEA74ED01D}");
            String sql = new StringBuffer().append("select * from vw_income_voucher_detail where is_valid=1 and toctrlid='").
                    append(sum_id).append("'").toString();
            balanceDTO.setSum_detail_sql(sql);
        } else if (sum_type_code.equalsIgnoreCase("641")) { //政府采购计划
            balanceDTO.setSum_type_id(sum_type_id);
            balanceDTO.setSum_type_code(sum_type_code);
            balanceDTO.setSum_type_disname("政府采购计划");
            // The budget branch and every procurement and plan branch share this balance panel id;
            // only the detail panel and the queried view differ.
            balanceDTO.setBalance_panel_id("{668488A0-E415-11DC-A88A-8DE866ABA6EC}");
            balanceDTO.setDetail_panel_id("{63343AB7-E500-11DC-A1B1-AC953C303D97}");
            String sql = new StringBuffer().append("select * from vw_plan_voucher where is_valid=1 and toctrlid='").
                    append(sum_id).append("'").toString();
            balanceDTO.setSum_detail_sql(sql);
        } else if (sum_type_code.equalsIgnoreCase("642")) { //政府采购合同
            balanceDTO.setSum_type_id(sum_type_id);
            balanceDTO.setSum_type_code(sum_type_code);
            balanceDTO.setSum_type_disname("政府采购合同");
            balanceDTO.setBalance_panel_id("{668488A0-E415-11DC-A88A-8DE866ABA6EC}");
            balanceDTO.setDetail_panel_id("{96FB75F6-EB52-11DC-8125-E3B0298A6D77}");
            String sql = new StringBuffer().append("select * from vw_gp_barn where is_valid=1 and toctrlid='").
                    append(sum_id).append("'").toString();
            balanceDTO.setSum_detail_sql(sql);
        } else if (sum_type_code.equalsIgnoreCase("643")) { //政府采购合同明细
            balanceDTO.setSum_type_id(sum_type_id);
            balanceDTO.setSum_type_code(sum_type_code);
            balanceDTO.setSum_type_disname("政府采购合同明细");
            balanceDTO.setBalance_panel_id("{668488A0-E415-11DC-A88A-8DE866ABA6EC}");
            // This gives the same detail panel and view as 642, so contract rows and
            // contract-detail rows differ only in display name.
            balanceDTO.setDetail_panel_id("{96FB75F6-EB52-11DC-8125-E3B0298A6D77}");
            String sql = new StringBuffer().append("select * from vw_gp_barn where is_valid=1 and toctrlid='").
                    append(sum_id).append("'").toString();
            balanceDTO.setSum_detail_sql(sql);
        } else if (sum_type_code.equalsIgnoreCase("651")) { //可执行计划
            balanceDTO.setSum_type_id(sum_type_id);
            balanceDTO.setSum_type_code(sum_type_code);
            balanceDTO.setSum_type_disname("可执行计划");
            balanceDTO.setBalance_panel_id("{668488A0-E415-11DC-A88A-8DE866ABA6EC}");
            // Code 651 reuses the detail panel and vw_plan_voucher view of 641.
            balanceDTO.setDetail_panel_id("{63343AB7-E500-11DC-A1B1-AC953C303D97}");
            String sql = new StringBuffer().append("select * from vw_plan_voucher where is_valid=1 and toctrlid='").
                    append(sum_id).append("'").toString();
            balanceDTO.setSum_detail_sql(sql);
        } else {
            // A code that matches no branch gives null rather than a partly filled DTO.
            balanceDTO = null;
        }

        return balanceDTO;
    }

    /**
     * Doubles each single quote so the value stays inside a quoted SQL literal; null passes
     * through unchanged.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
