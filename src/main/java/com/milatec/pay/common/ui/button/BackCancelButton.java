/*
 * Presets an FButton with the down icon and an "undo send back" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class BackCancelButton extends FButton
{
  public BackCancelButton()
  {
    setIcon("down.png");
    setText("撤销退回");
  }
}
