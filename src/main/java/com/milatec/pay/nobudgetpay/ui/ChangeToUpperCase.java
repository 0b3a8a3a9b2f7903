package com.milatec.pay.nobudgetpay.ui;

/**
 * 功 能：金额转换为中文大写（同 centerpay.ui.sheet.ChangeToUpperCase）
 */
public class ChangeToUpperCase extends com.milatec.pay.centerpay.ui.sheet.ChangeToUpperCase {
}
