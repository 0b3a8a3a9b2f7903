/*
 * Presets an FButton with the remove icon and an "undo approval" caption, matching
 * CheckCancelButton.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class CancelAuditButton extends FButton
{
  public CancelAuditButton()
  {
    setIcon("remove.png");
    setText("撤销审核");
  }
}
