/*
 * Presets an FButton with the up icon and a "confirm authorized quota" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class ConfirmGrantNoButton extends FButton
{
  public ConfirmGrantNoButton()
  {
    setIcon("up.png");
    setText("确认授权额度");
  }
}
