/*
 * Presets an FButton with the up icon and a "submit for review" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class AuditButton extends FButton
{
  public AuditButton()
  {
    setIcon("up.png");
    setText("送审");
  }
}
