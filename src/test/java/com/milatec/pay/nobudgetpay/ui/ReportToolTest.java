package com.milatec.pay.nobudgetpay.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The amount in Chinese capitals that the no-budget voucher sheet (PayInputWorkSheet) writes in its "chinese" cell. */
public class ReportToolTest {

    @Test
    public void amountsInChineseCapitals() {
        assertEquals("叁仟贰佰元整", ReportTool.numtochinese("3200"));
        assertEquals("叁角贰分", ReportTool.numtochinese("0.32"));
        // zeros inside a group and across the ten-thousands, a missing jiao
        assertEquals("壹拾万零贰佰元零伍分", ReportTool.numtochinese("100200.05"));
        assertEquals("壹亿元整", ReportTool.numtochinese("100000000"));
        assertEquals("壹亿零伍拾万元整", ReportTool.numtochinese("100500000"));
        // grouping commas as the sheet shows amounts, rounded to the fen
        assertEquals("壹仟贰佰叁拾肆元伍角柒分", ReportTool.numtochinese("1,234.567"));
        assertEquals("捌仟贰佰元伍角整", ReportTool.numtochinese("8200.50"));
    }
}
