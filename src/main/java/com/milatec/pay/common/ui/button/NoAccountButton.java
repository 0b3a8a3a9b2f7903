/*
 * Presets an FButton with the file_new icon and a "generate quota arrival notice" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class NoAccountButton extends FButton
{
  public NoAccountButton()
  {
    setIcon("file_new.png");
    setText("生成额度到账通知书");
  }
}
