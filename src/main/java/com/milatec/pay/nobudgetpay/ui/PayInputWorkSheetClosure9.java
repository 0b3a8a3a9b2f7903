package com.milatec.pay.nobudgetpay.ui;

import com.fr.report.CellElement;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * 在单元格上按空格键时触发 Bs 事件
 */
class PayInputWorkSheetClosure9 extends KeyAdapter {
    private final PayInputWorkSheet sheet;
    private final CellElement cell;

    PayInputWorkSheetClosure9(PayInputWorkSheet sheet, CellElement cell) {
        super();
        this.sheet = sheet;
        this.cell = cell;
    }

    public void keyPressed(KeyEvent keyEvent) {
        // Key presses on a disabled sheet are dropped without triggering the Bs event.
        if (!this.sheet.enable) {
            return;
        }
        // Space (key code 32) triggers the same Bs event as a double click on this cell.
        if (keyEvent.getKeyCode() == 32) {
            this.sheet.doBsEvent(this.cell);
        }
    }

}
