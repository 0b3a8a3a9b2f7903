/*
 * Presets an FButton with the find_file icon and a "budget indicator information" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class BudgetInfoButton extends FButton
{
  public BudgetInfoButton()
  {
    setIcon("find_file.png");
    setText("指标信息");
  }
}
