/*
 * Presets an FButton with the file_new icon and an "add new" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class NewButton extends FButton
{
  public NewButton()
  {
    setIcon("file_new.png");
    setText("新增");
  }
}
