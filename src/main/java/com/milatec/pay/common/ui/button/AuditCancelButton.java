/*
 * Presets an FButton with the remove icon and a "withdraw review submission" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class AuditCancelButton extends FButton
{
  public AuditCancelButton()
  {
    setIcon("remove.png");
    setText("撤销送审");
  }
}
