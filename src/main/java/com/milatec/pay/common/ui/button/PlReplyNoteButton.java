/*
 * Presets an FButton with the file_new icon and a "generate plan approval form" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class PlReplyNoteButton extends FButton
{
  public PlReplyNoteButton()
  {
    setIcon("file_new.png");
    setText("计划批复单生成");
  }
}
