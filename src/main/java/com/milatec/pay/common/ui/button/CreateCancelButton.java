/*
 * Presets an FButton with the up icon, as CreateButton does, and an "undo generate" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class CreateCancelButton extends FButton
{
  public CreateCancelButton()
  {
    setIcon("up.png");
    setText("撤销生成");
  }
}
