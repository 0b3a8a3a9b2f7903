package com.milatec.pay.nobudgetpay.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 收款信息录入页签收款人账户双击响应事件
 */
class PayInputWorkSheetClosure4 extends MouseAdapter {
    private final PayInputWorkSheet sheet;

    PayInputWorkSheetClosure4(PayInputWorkSheet sheet) {
        super();
        this.sheet = sheet;
    }

    public void mouseClicked(MouseEvent mouseEvent) {
        // While the sheet is not enabled the click is ignored, so no payee-account dialog can open
        // on a read-only sheet.
        if (!this.sheet.enable) {
            return;
        }
        // Only a double click triggers the event; single clicks fall through with no effect.
        if (mouseEvent.getClickCount() == 2) {
            this.sheet.doPayeeAccountEvent();
        }
    }
}
