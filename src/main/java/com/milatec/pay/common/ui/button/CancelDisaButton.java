/*
 * Presets an FButton with the remove icon and an "undo breakdown" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class CancelDisaButton extends FButton
{
  public CancelDisaButton()
  {
    setIcon("remove.png");
    setText("撤销分解");
  }
}
