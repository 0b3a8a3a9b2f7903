/*
 * Presets an FButton with the remove icon and a "void" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class DesertButton extends FButton
{
  public DesertButton()
  {
    setIcon("remove.png");
    setText("作废");
  }
}
