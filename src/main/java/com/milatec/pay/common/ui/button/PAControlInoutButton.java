/*
 * Presets an FButton with the file_new icon and an "enter by plan" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class PAControlInoutButton extends FButton
{
  public PAControlInoutButton()
  {
    setIcon("file_new.png");
    setText("按计划录入");
  }
}
