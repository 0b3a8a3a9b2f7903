package com.milatec.pay.nobudgetpay.ui;

import com.fr.report.CellElement;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 双击单元格时触发 Bs 事件
 */
class PayInputWorkSheetClosure6 extends MouseAdapter {
    private final PayInputWorkSheet sheet;
    private final CellElement cell;

    PayInputWorkSheetClosure6(PayInputWorkSheet sheet, CellElement cell) {
        super();
        this.sheet = sheet;
        this.cell = cell;
    }

    public void mouseClicked(MouseEvent mouseEvent) {
        // Disabled sheets swallow the click, so the Bs event never fires outside edit mode.
        if (!this.sheet.enable) {
            return;
        }
        if (mouseEvent.getClickCount() == 2) {
            // Fires only on a double click, for the cell this listener was created with.
            this.sheet.doBsEvent(this.cell);
        }
    }

}
