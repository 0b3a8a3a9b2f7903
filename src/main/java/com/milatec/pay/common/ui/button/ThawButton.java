/*
 * Presets an FButton with the remove icon and an "unfreeze plan" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class ThawButton extends FButton
{
  public ThawButton()
  {
    setIcon("remove.png");
    setText("解冻计划");
  }
}
