/*
 * Presets an FButton with the file_edit icon and a "print quota notice" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class NoNotePrintButton extends FButton
{
  public NoNotePrintButton()
  {
    setIcon("file_edit.png");
    setText("额度通知单打印");
  }
}
