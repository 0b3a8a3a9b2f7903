/*
 * Presets an FButton with the file_edit icon and a "print quota arrival notice" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class NoAccountPrintButton extends FButton
{
  public NoAccountPrintButton()
  {
    setIcon("file_edit.png");
    setText("打印额度到账通知书");
  }
}
