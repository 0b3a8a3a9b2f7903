/*
 * Presets an FButton with the down icon and an "import" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class ImportButton extends FButton
{
  public ImportButton()
  {
    setIcon("down.png");
    setText("导入");
  }
}
