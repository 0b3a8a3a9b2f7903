/*
 * Presets an FButton with the up icon and a "plan approval" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class PLReplyButton extends FButton
{
  public PLReplyButton()
  {
    setIcon("up.png");
    setText("计划批复");
  }
}
