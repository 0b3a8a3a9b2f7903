/*
 * Presets an FButton with the file_new icon and a "direct entry" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class DirectInputButton extends FButton
{
  public DirectInputButton()
  {
    setIcon("file_new.png");
    setText("直接录入");
  }
}
