/*
 * Presets an FButton with the remove icon and a "delete" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class DeleteButton extends FButton
{
  public DeleteButton()
  {
    setIcon("remove.png");
    setText("删除");
  }
}
