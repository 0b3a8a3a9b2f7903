/*
 * Presets an FButton with the file_new icon and an "enter by budget indicator" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class ControlInputButton extends FButton
{
  public ControlInputButton()
  {
    setIcon("file_new.png");
    setText("按指标录入");
  }
}
