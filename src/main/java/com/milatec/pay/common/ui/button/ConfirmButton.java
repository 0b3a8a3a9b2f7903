/*
 * Presets an FButton with the images/pay/save.gif icon and a space-padded "confirm" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class ConfirmButton extends FButton
{
  public ConfirmButton()
  {
    setIcon("images/pay/save.gif");
    setText("确    认");
  }
}
