/*
 * Presets an FButton with the file_edit icon and a "print" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class PrintButton extends FButton
{
  public PrintButton()
  {
    setIcon("file_edit.png");
    setText("打印");
  }
}
