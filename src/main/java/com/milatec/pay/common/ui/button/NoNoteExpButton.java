/*
 * Presets an FButton with the file_up icon and an "export quota notice" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class NoNoteExpButton extends FButton
{
  public NoNoteExpButton()
  {
    setIcon("file_up.png");
    setText("额度通知单导出");
  }
}
