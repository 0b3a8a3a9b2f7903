/*
 * Presets an FButton with the up icon and an "export plan approval form" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class PlReplyNoteExButton extends FButton
{
  public PlReplyNoteExButton()
  {
    setIcon("up.png");
    setText("计划批复单导出");
  }
}
