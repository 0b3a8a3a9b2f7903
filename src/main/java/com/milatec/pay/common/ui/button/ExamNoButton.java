/*
 * Presets an FButton with the find_file icon and a "view quota details" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class ExamNoButton extends FButton
{
  public ExamNoButton()
  {
    setIcon("find_file.png");
    setText("查看额度详情");
  }
}
