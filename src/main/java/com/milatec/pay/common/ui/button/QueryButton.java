/*
 * Presets an FButton with the find_file icon and a "query" caption.
 */
package com.milatec.pay.common.ui.button;

import com.milatec.pf.control.FButton;

/**
 * 用于标释功能菜单
 */
public class QueryButton extends FButton
{
	public QueryButton()
	{
		setIcon("find_file.png");
		setText("查询");
	}
}
