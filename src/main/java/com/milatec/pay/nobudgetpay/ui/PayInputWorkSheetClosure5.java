package com.milatec.pay.nobudgetpay.ui;

import com.fr.report.CellElement;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 收款信息录入页签供应商账号双击响应事件
 */
class PayInputWorkSheetClosure5 extends MouseAdapter {
    private final PayInputWorkSheet sheet;
    private final CellElement cell;

    PayInputWorkSheetClosure5(PayInputWorkSheet sheet, CellElement cell) {
        super();
        this.sheet = sheet;
        this.cell = cell;
    }

    public void mouseClicked(MouseEvent mouseEvent) {
        // Clicks are ignored while the sheet is disabled, so the account lookup stays read-only.
        if (!this.sheet.enable) {
            return;
        }
        if (mouseEvent.getClickCount() == 2) {
            // The cell captured at construction is passed on, so the listener always acts on the
            // cell it was bound to.
            this.sheet.doBacEvent(this.cell);
        }
    }

}
