/*
 * Presets an FButton with the file_new icon and a "summarize" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class SumButton extends FButton
{
  public SumButton()
  {
    setIcon("file_new.png");
    setText("汇总");
  }
}
