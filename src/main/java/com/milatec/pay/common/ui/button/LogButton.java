/*
 * Presets an FButton with the find_file icon and a "view log" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class LogButton extends FButton
{
  public LogButton()
  {
    setIcon("find_file.png");
    setText("查看日志");
  }
}
