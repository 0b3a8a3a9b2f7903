package com.milatec.pay.centerpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;

/**
 * Bank bills of the receipt registers, direct pay notices and exchange files, pressed on the modules as the tree
 * opens them.
 */
public class BankBillsAndExchangeModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void importedRequestKeepsItsTextAndIsReceivedOnce() throws Exception {
        File file = new File("target/SB2026-5814-" + System.nanoTime() + ".xml");
        FileOutputStream out = new FileOutputStream(file);
        out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><head><dataType>000000801202</dataType></head><body>"
                + "<object><record><attribute name=\"id\">EB5814</attribute><attribute name=\"bill_no\">SB2026-5814</attribute>"
                + "<attribute name=\"pay_money\">90.00</attribute><attribute name=\"set_year\">2026</attribute>"
                + "<attribute name=\"ccid\">CCID0001</attribute><attribute name=\"billtype_code\">371</attribute>"
                + "<attribute name=\"is_convert\">1</attribute><record><attribute name=\"id\">EV5814</attribute>"
                + "<attribute name=\"voucher_no\">SB2026-5824</attribute><attribute name=\"pay_money\">90.00</attribute>"
                + "<attribute name=\"set_year\">2026</attribute><attribute name=\"ccid\">CCID0001</attribute>"
                + "<attribute name=\"billtype_code\">371</attribute><attribute name=\"payee_account_name\">某某书店</attribute>"
                + "<attribute name=\"en_id\">EN001</attribute><attribute name=\"en_code\">001</attribute></record></record></object></body></root>").getBytes("UTF-8"));
        out.close();
        List answers = new ArrayList();
        for (int i = 0; i < 2; i++) {
            DisplayPanel receiving = (DisplayPanel) DesktopModules.open("115500710");
            DesktopModules.press(receiving, "PAImportRealPayEnVoucherAction");
            ClearBillModulesTest.choose(file);
            DesktopModules.dialog("提示");
            assertEquals("[文件导入成功！]", DesktopModules.answer(1).toString());
            assertEquals("[某某书店]", TestDatabase.column("select payee_account_name from pay_en_voucher_interface"
                    + " where id = 'EV5814'", null).toString());
            DesktopModules.selectCell(receiving, "SB2026-5814");
            DesktopModules.press(receiving, "PAAdmitRealPayEnVoucherAction");
            answers.add(DesktopModules.answer(1).toString());
        }
        // the second receipt of the same request is refused by the duplicate check
        assertEquals("[[接收成功！], [com.milatec.pay.common.exception.PlatformException: 所选文件其中有接收过的!！]]",
                answers.toString());
    }
}
