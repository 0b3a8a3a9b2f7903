/*
 * Presets an FButton with the down icon and a "send back" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class BackButton extends FButton
{
  public BackButton()
  {
    setIcon("down.png");
    setText("退回");
  }
}
