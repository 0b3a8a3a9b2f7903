/*
 * Presets an FButton with the up icon and an "approve" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class ReplyButton extends FButton
{
  public ReplyButton()
  {
    setIcon("up.png");
    setText("批复");
  }
}
