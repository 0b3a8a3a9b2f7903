/*
 * Presets an FButton with the file_edit icon and a "write review opinion" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class NoteButton extends FButton
{
  public NoteButton()
  {
    setIcon("file_edit.png");
    setText("撰写审核意见");
  }
}
