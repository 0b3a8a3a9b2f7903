/*
 * Copies the element node picked in the dialog's tree into the owning panel's default maps,
 * redraws the panel's default table from them, then closes the dialog. The tree's id, lowercased,
 * prefixes each key, so one pick writes _code, _id and _name entries, plus _bank_id for the bac
 * and bap trees. The panel's dif flag decides whether defaultData or newDefaultData is written.
 * That map is then rebuilt into name/value rows, one per _code key, and passed through
 * getShowData1 with coaDetail before it reaches the table.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.FTree;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class OperationDefaultConfigurePanelConfirmListener
	implements ActionListener
{
	private final FTree tree;
	private final OperationDefaultConfigurePanel.SelectDialog dialog;

	OperationDefaultConfigurePanelConfirmListener(OperationDefaultConfigurePanel.SelectDialog dialog, FTree tree)
	{
		this.dialog = dialog;
		this.tree = tree;
	}

	public void actionPerformed(ActionEvent arg0) {
		XMLData selectedData = this.tree.getSelectedData();
		// With no node selected the dialog stays open so the user can pick again.
		if (selectedData == null) {
			PlatformTools.showFailDialog("请先选择好默认数值的要素！");
			return;
		}
		if (!this.dialog.panel.dif) {
			this.dialog.panel.defaultData.put(this.tree.getId().toLowerCase() + "_code", selectedData
					.getSubObject("chr_code"));
			this.dialog.panel.defaultData.put(this.tree.getId().toLowerCase() + "_id", selectedData
					.getSubObject("chr_id"));
			this.dialog.panel.defaultData.put(this.tree.getId().toLowerCase() + "_name", selectedData
					.getSubObject("chr_name"));
			// Only these two trees carry a bank_id, and it is stored only in this branch, not when
			// dif is true.
			if ((this.tree.getId().toLowerCase().equals("bac")) || (this.tree.getId().toLowerCase().equals("bap"))) {
				this.dialog.panel.defaultData.put(this.tree.getId().toLowerCase() + "_bank_id", selectedData
						.getSubObject("bank_id"));
			}
			if (this.dialog.panel.defaultData != null) {
				Iterator iter = this.dialog.panel.defaultData.keySet().iterator();
				List defaultList = new ArrayList();
				while (iter.hasNext()) {
					String strKey = iter.next().toString();
					Map rowMap = new XMLData();
					if (strKey.endsWith("_code")) {
						rowMap.put("name", strKey);
						// Stripping the five characters of _code gives the prefix, so key bac_code
						// reads its value from bac_name; _id and _name keys add no rows.
						rowMap.put("value", this.dialog.panel.defaultData.get(strKey.substring(0, 
								strKey.length() - 5) + "_name"));
						defaultList.add(rowMap);
					}
				}
				this.dialog.panel.defaultTable.setData(this.dialog.panel.getShowData1(defaultList, this.dialog.panel.coaDetail));
			}
		} else {
			this.dialog.panel.newDefaultData.put(this.tree.getId().toLowerCase() + "_code", selectedData
					.getSubObject("chr_code"));
			this.dialog.panel.newDefaultData.put(this.tree.getId().toLowerCase() + "_id", selectedData
					.getSubObject("chr_id"));
			this.dialog.panel.newDefaultData.put(this.tree.getId().toLowerCase() + "_name", selectedData
					.getSubObject("chr_name"));
			List newDefaultList = new ArrayList();
			if (this.dialog.panel.newDefaultData != null) {
				Iterator it = this.dialog.panel.newDefaultData.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next().toString();
					XMLData rowmap = new XMLData();
					if (key.endsWith("_code")) {
						rowmap.put("name", key);
						rowmap.put("value", this.dialog.panel.newDefaultData.get(key.substring(0, 
								key.length() - 5) + "_name"));
						newDefaultList.add(rowmap);
					}
				}
				this.dialog.panel.defaultTable.setData(this.dialog.panel.getShowData1(newDefaultList, this.dialog.panel.coaDetail));
			}
		}
		// Reached after either branch, but not after the no-selection return.
		this.dialog.dispose();
	}
}
