/*
 * Presets an FButton with the remove icon and an "undo generating plan approval form" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class PlReplyCaneclButton extends FButton
{
  public PlReplyCaneclButton()
  {
    setIcon("remove.png");
    setText("计划批复单撤销生成");
  }
}
