/*
 * Presets an FButton with the up icon and a "break down" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class DisaButton extends FButton
{
  public DisaButton()
  {
    setIcon("up.png");
    setText("分解");
  }
}
