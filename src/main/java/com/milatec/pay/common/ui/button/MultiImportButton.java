/*
 * Presets an FButton with the down icon and an "import" caption, the same as ImportButton.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class MultiImportButton extends FButton
{
  public MultiImportButton()
  {
    setIcon("down.png");
    setText("导入");
  }
}
