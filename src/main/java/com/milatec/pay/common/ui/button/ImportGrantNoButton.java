/*
 * Presets an FButton with the down icon and an "import authorized quota" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class ImportGrantNoButton extends FButton
{
  public ImportGrantNoButton()
  {
    setIcon("down.png");
    setText("导入授权额度");
  }
}
