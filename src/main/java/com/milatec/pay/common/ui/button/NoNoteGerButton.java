/*
 * Presets an FButton with the file_new icon and a "generate quota notice" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class NoNoteGerButton extends FButton
{
  public NoNoteGerButton()
  {
    setIcon("file_new.png");
    setText("额度通知单生成");
  }
}
