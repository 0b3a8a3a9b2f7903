/*
 * Presets an FButton with the images/pay/undo.gif icon and an "undo confirm" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class NoConfirmButton extends FButton
{
  public NoConfirmButton()
  {
    setIcon("images/pay/undo.gif");
    setText("撤销确认");
  }
}
