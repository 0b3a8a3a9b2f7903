/*
 * Presets an FButton with the up icon and an "export" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class ExportButton extends FButton
{
  public ExportButton()
  {
    setIcon("up.png");
    setText("导出");
  }
}
