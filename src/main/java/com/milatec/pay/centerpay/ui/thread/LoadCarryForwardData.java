/*
 * Thread that loads carry-forward records into the panel's first operation table in one pass, with
 * no page roller. It clears the table and shows a placeholder, fetches records with the panel's
 * page settings, converts each FCtrlRecordDTO to XML data and shows the result.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayCarryForwardBusiness;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

public class LoadCarryForwardData extends Thread {

    public LoadCarryForwardData() {
    }

    public LoadCarryForwardData(DisplayPanel panel, IPayCarryForwardBusiness business, WhereObject object) {
        this.panel = panel;
        this.business = business;
        this.object = object;
    }

    public void run() {

        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        table = panel.getOperationTable()[0];
        table.setData(null);
        Component c = PlatformTools.replaceTableAsDoing(table);

        PageListBean bean;
        List xmlList = new ArrayList();
        try {
            bean = business.loadCarryForwardData(this.panel.getUser(), object, this.panel.getPageSet(), true);
            List list = bean.getDataList();

            // One conversion failure ends the loop: rows converted before it are kept and the rest
            // are dropped. A null data list ends the same way, as an empty table.
            try {
                int n = list.size();
                for (int i = 0; i < n; i++) {
                    FCtrlRecordDTO dto = (FCtrlRecordDTO) list.get(i);
                    xmlList.add(dto.toXMLData());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            // Because this is in finally, a failed fetch still brings the table back and resets
            // the cursor.
            PlatformTools.replaceTableAsDone(c, table);
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        table.setData(xmlList);

    }
    private DisplayPanel panel;
    private IPayCarryForwardBusiness business;
    private WhereObject object;
    private FTable table;
}
