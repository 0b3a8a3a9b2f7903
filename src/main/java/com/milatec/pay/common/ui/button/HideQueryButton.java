/*
 * Presets an FButton with the file_new icon and a "hide query" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class HideQueryButton extends FButton
{
  public HideQueryButton()
  {
    setIcon("file_new.png");
    setText("隐藏查询");
  }
}
