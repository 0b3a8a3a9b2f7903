/*
 * Presets an FButton with the remove icon and an "undo summarize" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class SumCancelButton extends FButton
{
  public SumCancelButton()
  {
    setIcon("remove.png");
    setText("撤销汇总");
  }
}
