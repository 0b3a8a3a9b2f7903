package com.milatec.pay.nobudgetpay.ui;

import com.fr.report.CellElement;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * 收款信息录入页签供应商账号空格键响应事件
 */
class PayInputWorkSheetClosure7 extends KeyAdapter {
    private final PayInputWorkSheet sheet;
    private final CellElement cell;

    PayInputWorkSheetClosure7(PayInputWorkSheet sheet, CellElement cell) {
        super();
        this.sheet = sheet;
        this.cell = cell;
    }

    public void keyPressed(KeyEvent keyEvent) {
        // Key presses are ignored while the sheet is disabled, matching the double-click listener.
        if (!this.sheet.enable) {
            return;
        }
        // Key code 32 is the space key (KeyEvent.VK_SPACE), the keyboard counterpart to the double
        // click.
        if (keyEvent.getKeyCode() == 32) {
            this.sheet.doBacEvent(this.cell);
        }
    }
}
