/*
 * Presets an FButton with the up icon and a "plan review" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class PlAuditButton extends FButton
{
  public PlAuditButton()
  {
    setIcon("up.png");
    setText("计划审核");
  }
}
