/*
 * Presets an FButton with the file_new icon and a "refresh" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class RefreshButton extends FButton
{
	public RefreshButton() {
		setIcon("file_new.png");
		setText("刷新");
    }
}
