package com.milatec.pay.centerpay.ui.sheet;

import com.milatec.pay.common.ui.DisplayPanel;

import javax.swing.JDialog;

/**
 * The element tree of this package's ShowEleTreeDialog: the shared
 * com.milatec.pay.common.ui.TreeQueryPanelForSheet under the name the dialog uses.
 */
public class TreeQueryPanelForSheet extends com.milatec.pay.common.ui.TreeQueryPanelForSheet {

	private static final long serialVersionUID = 1L;

	public TreeQueryPanelForSheet(DisplayPanel panel, JDialog dialog,
			Object voucherDTO, Object[] params) {
		super(panel, dialog, voucherDTO, params);
	}
}
