/*
 * Handles the confirm button of the default-value picker. It stores the checked tree node's
 * chr_code in the owner dialog's defaultData, rebuilds the owner's default table from all of
 * defaultData, and then closes the picker.
 */
package com.milatec.pay.common.ui;

import com.milatec.pf.control.FTree;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class AddDefaultValueListener implements ActionListener
{
	private final FTree tree;
	private final BatchInputConfigureDialog owner;
	private final BatchInputConfigureDialog.SelectDialog dialog;

	AddDefaultValueListener(BatchInputConfigureDialog.SelectDialog dialog, FTree tree, BatchInputConfigureDialog owner)
	{
		this.dialog = dialog;
		this.tree = tree;
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		XMLData selectedData = tree.getSelectedData();
		// The key is the tree id in lower case plus "_code", so a tree with id "PK" writes
		// "pk_code". A repeated pick for the same element replaces the earlier value, so each
		// element keeps one default.
		dialog.owner.defaultData.put(tree.getId().toLowerCase() + "_code", selectedData.getSubObject("chr_code"));

		if (dialog.owner.defaultData != null)
		{
			Iterator iter = dialog.owner.defaultData.keySet().iterator();
			List defaultList = new ArrayList();

			while (iter.hasNext())
			{
				String strKey = iter.next().toString();
				Map rowMap = new XMLData();
				rowMap.put("name", strKey);
				rowMap.put("value", dialog.owner.defaultData.get(strKey));
				defaultList.add(rowMap);
			}

			// The whole table is rebuilt with one name/value row per key, the same shape that
			// setDefaultPanel builds.
			dialog.owner.defaultTable.setData(defaultList);
		}

		dialog.dispose();
	}
}
