/*
 * Presets an FButton with the file_new icon and a "reduction entry" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class AdjustButton extends FButton
{
  public AdjustButton()
  {
    setIcon("file_new.png");
    setText("调减录入");
  }
}
