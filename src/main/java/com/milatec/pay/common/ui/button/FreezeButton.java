/*
 * Presets an FButton with the file_new icon and a "freeze plan" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class FreezeButton extends FButton
{
  public FreezeButton()
  {
    setIcon("file_new.png");
    setText("冻结计划");
  }
}
