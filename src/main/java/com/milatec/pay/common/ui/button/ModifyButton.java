/*
 * Presets an FButton with the file_edit icon and a "modify" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class ModifyButton extends FButton
{
  public ModifyButton()
  {
    setIcon("file_edit.png");
    setText("修改");
  }
}
