package com.milatec.pay.common.ui;

import com.milatec.pay.common.exception.ViewException;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.PfTreeNode;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JDialog;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Element tree of the bill sheets (ShowEleTreeDialog): shows the values of one element
 * (params[0] its code, params[1] the caption of the root) and writes the chosen value into the
 * bill: &lt;ele&gt;_id, &lt;ele&gt;_code and &lt;ele&gt;_name from the value's chr_id, chr_code
 * and chr_name; for the pay account (BAC) also clear_account_name/_no/_bank from the account.
 * A double click or the dialog's confirm button chooses the selected node and closes the dialog.
 */
public class TreeQueryPanelForSheet extends JPanel {

	private static final long serialVersionUID = 1L;

	private FTree navigateTree = new FTree();

	private DisplayPanel panel;

	private JDialog dialog;

	private Object voucherDTO;

	private Object[] params;

	public TreeQueryPanelForSheet(DisplayPanel panel, JDialog dialog,
			Object voucherDTO, Object[] params) {
		this.panel = panel;
		this.dialog = dialog;
		this.voucherDTO = voucherDTO;
		this.params = params;
		this.setLayout(new BorderLayout());
		navigateTree.setIsCheck(false);
		navigateTree.setId((String) params[0]);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().add(navigateTree, null);
		this.add(scrollPane, BorderLayout.CENTER);
		loadTree();
		navigateTree.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					setFVoucherDTO(true);
				}
			}
		});
	}

	private void loadTree() {
		IDictionary dic = ServiceFactory.getDictionary();
		List list = dic.findEleValues((String) params[0], null, null, true,
				null, null, "order by chr_code");
		navigateTree.setData(list, (String) params[1]);
	}

	/**
	 * Writes the selected element value into the bill; with close, the dialog is closed
	 * afterwards. Nothing is written when no value (or the root) is selected.
	 */
	public void setFVoucherDTO(boolean close) {
		PfTreeNode node = navigateTree.getSelectedPfTreeNode();
		Object custom = node == null ? null : node.getCustomerObject();
		if (custom instanceof XMLData && voucherDTO != null) {
			XMLData value = (XMLData) custom;
			String ele = ((String) params[0]).toLowerCase();
			try {
				BeanUtils.setProperty(voucherDTO, ele + "_id", value.get("chr_id"));
				BeanUtils.setProperty(voucherDTO, ele + "_code", value.get("chr_code"));
				BeanUtils.setProperty(voucherDTO, ele + "_name", value.get("chr_name"));
				if ("bac".equals(ele)) {
					BeanUtils.setProperty(voucherDTO, "clear_account_name",
							value.get("account_name"));
					BeanUtils.setProperty(voucherDTO, "clear_account_no",
							value.get("account_no"));
					BeanUtils.setProperty(voucherDTO, "clear_account_bank",
							value.get("bank_name"));
				}
			} catch (Exception e) {
				LogClient.error(e.getMessage());
				throw new ViewException(e.getMessage(), e);
			}
		}
		if (close && dialog != null) {
			dialog.dispose();
		}
	}

	public FTree getNavigateTree() {
		return navigateTree;
	}
}
