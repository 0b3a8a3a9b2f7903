/*
 * Presets an FButton with the file_edit icon and a "print plan approval form" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class PlReplyPrintButton extends FButton
{
  public PlReplyPrintButton()
  {
    setIcon("file_edit.png");
    setText("计划批复单打印");
  }
}
