/*
 * Presets an FButton with the file_new icon and a "plan export" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class PlExportButton extends FButton
{
  public PlExportButton()
  {
    setIcon("file_new.png");
    setText("计划导出");
  }
}
