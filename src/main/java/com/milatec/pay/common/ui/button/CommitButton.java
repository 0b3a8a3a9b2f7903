/*
 * Presets an FButton with the up icon and a "report upward" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class CommitButton extends FButton
{
  public CommitButton()
  {
    setIcon("up.png");
    setText("上报");
  }
}
