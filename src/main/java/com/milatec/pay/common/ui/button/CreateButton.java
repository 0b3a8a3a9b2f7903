/*
 * Presets an FButton with the up icon and a "generate" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class CreateButton extends FButton
{
  public CreateButton()
  {
    setIcon("up.png");
    setText("生成");
  }
}
