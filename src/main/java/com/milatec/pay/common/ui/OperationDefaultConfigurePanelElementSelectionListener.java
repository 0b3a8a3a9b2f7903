package com.milatec.pay.common.ui;

import com.milatec.pf.control.FTree;
import com.milatec.pf.util.XMLData;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Reacts to a row change in the element table by loading that element's values into the dialog's
 * tree.
 */
class OperationDefaultConfigurePanelElementSelectionListener
	implements ListSelectionListener
{
	final FTree tree;
	final OperationDefaultConfigurePanel.SelectDialog dialog;

	OperationDefaultConfigurePanelElementSelectionListener(OperationDefaultConfigurePanel.SelectDialog dialog, FTree tree)
	{
		this.dialog = dialog;
		this.tree = tree;
	}

	public void valueChanged(ListSelectionEvent arg0) {
		// Loads the element values in the background, caching them per element code
		new Thread() {
			// Field initializers run on the calling thread when the thread object is built, so the
			// row and its code are captured at selection time.
			XMLData dataTem = dialog.panel.ctrlTable.getCurrentRow();
			String code = this.dataTem.getSubObject("ele_code").toString();
			List list = new ArrayList();

			public void run() {
				// Values fetched once per element code are kept in the shared map and reused on
				// later selections; the map is locked so threads of quick selections fetch a code once.
				synchronized (OperationDefaultConfigurePanel.ele_map) {
					if (OperationDefaultConfigurePanel.ele_map.containsKey(this.code)) {
						this.list = ((List)OperationDefaultConfigurePanel.ele_map.get(this.code));
					} else {
						OperationDefaultConfigurePanel.ele_map.put(this.code, 
								dialog.panel.dic.findEleValues(this.code, null, null, true, null, null, null));
						this.list = ((List)OperationDefaultConfigurePanel.ele_map.get(this.code));
					}
				}
				// The tree takes the values and their code together on the event thread, unless a
				// later selection has moved the table to another row.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (dataTem != dialog.panel.ctrlTable.getCurrentRow()) {
							return;
						}
						tree.setData(list);
						tree.setId(code);
					}
				});
			}
		}
		.start();
	}
}
