/*
 * Presets an FButton with the file_new icon and a "show query" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class ShowQueryButton extends FButton
{
  public ShowQueryButton()
  {
    setIcon("file_new.png");
    setText("显示查询");
  }
}
