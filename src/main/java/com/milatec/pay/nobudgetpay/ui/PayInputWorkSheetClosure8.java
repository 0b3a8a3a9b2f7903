package com.milatec.pay.nobudgetpay.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * 收款信息录入页签收款人账户空格键响应事件
 */
class PayInputWorkSheetClosure8 extends KeyAdapter {
    private final PayInputWorkSheet sheet;

    PayInputWorkSheetClosure8(PayInputWorkSheet sheet) {
        super();
        this.sheet = sheet;
    }

    public void keyPressed(KeyEvent keyEvent) {
        // Disabled sheets ignore the key, so the payee-account event only runs in edit mode.
        if (!this.sheet.enable) {
            return;
        }
        // Key code 32 is the space key, mirroring the double-click handler for the same cell.
        if (keyEvent.getKeyCode() == 32) {
            this.sheet.doPayeeAccountEvent();
        }
    }
}
