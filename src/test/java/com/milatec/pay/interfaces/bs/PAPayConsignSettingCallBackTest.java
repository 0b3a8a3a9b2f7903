package com.milatec.pay.interfaces.bs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import gov.mof.exchange.client.DataExchangeManager;

/**
 * 设置托收额度 on 授权支付审核(计划) (115500105) sends the checked voucher's consign setting through the exchange; the
 * agent bank's replies, put in the exchange's incoming folder, reach the consign call-backs, which mark the setting.
 */
public class PAPayConsignSettingCallBackTest {

    private static final String STATE = "select exchange_flag || '/' || exchange_text from pay_consign_setting where id = ?";

    private static File incoming;

    @BeforeClass
    public static void exchange() {
        TestDatabase.prepare();
        incoming = new File("target/exchange-test/incoming");
        incoming.mkdirs();
        System.setProperty("exchange.incoming.dir", incoming.getAbsolutePath());
        System.setProperty("exchange.outgoing.dir", new File("target/exchange-test/outgoing").getAbsolutePath());
        System.setProperty("exchange.callback.poll.seconds", "1");
        SessionUtil.getServerBean("generalDAO");
        new DataExchangeManager();
    }

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void settingIsSentAndTheBanksReplyMarksIt() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115500105");
        assertTrue(DesktopModules.waitForCell(panel, "SQ2026-4701"));
        final FTable list = panel.getOperationTable()[0];
        final List rows = list.getData();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i).toString().indexOf("voucher_no=SQ2026-4701,") >= 0) {
                        list.setRowSelectionInterval(i, i);
                    }
                }
            }
        });
        DesktopModules.click(panel.getToolbarPanel(), "设置托收额度", false);
        DesktopModules.click(DesktopModules.dialog("提示"), "是", false);
        Container answer = DesktopModules.dialog("警告");
        assertEquals("共上传1个文件,成功1个！", ((JTextArea) DesktopModules.first(answer, JTextArea.class)).getText());

        List ids = TestDatabase.column("select id from pay_consign_setting where plan_id = 'PV4701'", null);
        assertEquals(1, ids.size());
        // the reply names no call-back: the exchange finds the one the sent message's header named
        reply(ids.get(0) + ".callback", "<businessId>" + ids.get(0) + "</businessId><businessStatus>1</businessStatus>"
                + "<businessRemark>accepted</businessRemark>");
        assertEquals(Arrays.asList(new String[] { "1/accepted" }), awaitState((String) ids.get(0), "1/accepted"));
    }

    @Test
    public void replyToTheConsignSetCallBackMarksTheSeededSetting() throws Exception {
        reply("CS4702.callback", "<businessId>CS4702</businessId><businessStatus>2</businessStatus><businessRemark>refused"
                + "</businessRemark><callBackClassName>com.milatec.pay.interfaces.bs.PAPayConsignSetCallBack</callBackClassName>");
        assertEquals(Arrays.asList(new String[] { "2/refused" }), awaitState("CS4702", "2/refused"));
    }

    private static void reply(String name, String body) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(incoming, name));
        out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<callBack>" + body + "</callBack>\n").getBytes("UTF-8"));
        out.close();
    }

    /** Up to 25 s: a watcher started earlier in the run may be sleeping its default 10 s poll. */
    private static List awaitState(String id, String expected) throws Exception {
        List state = null;
        for (int i = 0; i < 250 && !Arrays.asList(new String[] { expected }).equals(state); i++) {
            Thread.sleep(100);
            state = TestDatabase.column(STATE, new Object[] { id });
        }
        return state;
    }
}
