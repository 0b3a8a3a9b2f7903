/*
 * Shows a payee account (number and name) or a payment summary name, taken from the current row's
 * XMLData, in a text field with a "..." button that opens a picker dialog chosen by the source
 * string. getEditor builds the field and button inside one bordered panel and wires their
 * listeners; the button merges the dialog's result into the shared control data and redraws the
 * text. Control data is taken lazily from the grandparent FListPanel's current row unless it was
 * set directly. The source must be non-null before any listener, setValue or getValue runs, since
 * each calls equalsIgnoreCase on it.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.bean.AccountBean;
import com.milatec.pf.control.AbstractRefDataField;
import com.milatec.pf.control.RefModel;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class PayeeInput extends AbstractRefDataField {

	public static final long serialVersionUID = -1L;

	JTextField dataField;

	/**
	 * Created by getEditor; setEnabled and setFocusNow use it, so they need getEditor to have run
	 * first.
	 */
	JButton btnTree = null;

	// tree 中的数据源
	private String source = null;

	// 传给收款账户对话框的标志
	private int falg = 0;
	/**
	 * Row data that all display methods and both dialogs read or write; filled lazily by
	 * getControlData.
	 */
	private XMLData controlData;
	private PAPayeeAccountPanel payeeAccoutInputDialog;
	private PaySummaryInputDialog paySummaryInputDialog;
	private boolean isSetActualValue = false;

	public static final String DEFAULT_TEXT = "...";

	private DisplayPanel displayPanel;

	public PayeeInput() {
		allLayout();
	}

	public PayeeInput(String title, String dataSource) {
		this.source = dataSource;
		super.setTitle(title);
		allLayout();
	}

	public PayeeInput(String dataSource, DisplayPanel displayPanel) {
		this.displayPanel = displayPanel;
		this.source = dataSource;
		allLayout();
	}

	public void setSource(String dataSource) {
		this.source = dataSource;
	}

	public String getSource() {
		return this.source;
	}

	// 得到文本属性
	public JTextField getTextField() {
		return dataField;
	}

	// 设置文本属性是否可以编辑
	public void setEditable(boolean editable) {
		dataField.setEditable(editable);
	}

	public boolean isEditable() {
		return dataField.isEditable();
	}

	// 控件是否可用：设置文本框是否可编辑以及按钮是否可用
	public void setEnabled(boolean enabled) {
		dataField.setEditable(enabled);
		btnTree.setEnabled(enabled);
	}

	/**
	 * Moves focus to the button, while requestFocus moves it to the text field.
	 */
	protected void setFocusNow() {
		btnTree.requestFocus();
	}

	public void requestFocus() {
		dataField.requestFocus();
	}

	public void setIsSetActualValue(boolean isSetActualValue) {
		this.isSetActualValue = isSetActualValue;
	}

	public boolean isSetActualValue() {
		return this.isSetActualValue;
	}

	/**
	 * Each call builds new components and replaces the dataField and btnTree fields with them.
	 */
	public JComponent getEditor() {
		dataField = new JTextField();
		btnTree = new JButton(DEFAULT_TEXT);
		btnTree.setMargin(new Insets(0, 0, 0, 0));
		btnTree.setFont(new Font("宋体", Font.BOLD, 8));
		Dimension treeSelecte = new Dimension(20, 20);
		btnTree.setPreferredSize(treeSelecte);
		btnTree.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Matching ignores case, so any casing of the two source names works; any other
				// source makes the button do nothing.
				if (source.equalsIgnoreCase("payee_account")) {
					AccountBean accountBean = new AccountBean();
					// This call also fills the controlData field, which the payee branch below
					// then uses directly.
					accountBean.setControlData(getControlData());
					payeeAccoutInputDialog = new PAPayeeAccountPanel(
							Global.mainFrame, accountBean, displayPanel, falg);
					// A null result leaves both the row data and the text unchanged.
					if (payeeAccoutInputDialog.getXml() != null) {
						controlData.putAll(payeeAccoutInputDialog.getXml());
						dataField.setText(getPayeeValue());
					}
				} else if (source.equalsIgnoreCase("PAY_SUMMARY")) {
					AccountBean accountBean = new AccountBean();
					paySummaryInputDialog = new PaySummaryInputDialog(
							Global.mainFrame, accountBean);
					if (paySummaryInputDialog.getData() != null) {
						getControlData().putAll(paySummaryInputDialog.getData());
						dataField.setText(getSummaryValue());
					}
				}
			}
		});

		dataField.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER
						|| e.getKeyCode() == KeyEvent.VK_DOWN) {
					dataField.transferFocus();
				}
			}

			public void keyReleased(KeyEvent e) {
			}

			public void keyTyped(KeyEvent e) {
			}
		});

		dataField.addFocusListener(new FocusListener() {
			// Text as shown when focus arrived; it is the baseline for the change check in
			// focusLost.
			private String focusValue = "";

			public void focusGained(FocusEvent e) {
				String content = null;
				if (source.equalsIgnoreCase("payee_account")) {
					content = getPayeeValue();
				} else if (source.equalsIgnoreCase("pay_summary"))
					content = getSummaryValue();

				// The text is rebuilt from row data on every focus gain, so typed text not stored
				// in the row is replaced; an unknown source sets null, which clears the field.
				dataField.setText(content);
				focusValue = dataField.getText();
			}

			public void focusLost(FocusEvent e) {

				// Read-only fields and temporary focus losses such as a window switch never fire a
				// change.
				if (dataField.isEditable() && !e.isTemporary()) {
					String oldValue = focusValue;
					String newValue = dataField.getText();
					// 只有值改变时才触发
					if (!oldValue.equalsIgnoreCase(newValue)) {
						fireValueChange(oldValue, newValue);
					}

				}

			}
		});

		dataField.addAncestorListener(new AncestorListener() {
			public void ancestorAdded(AncestorEvent event) {
				// Selects all only when the caret sits at the end of the text, then takes focus so
				// the field is ready for typing.
				if (dataField.getCaretPosition() == dataField.getDocument()
						.getLength()) {
					dataField.selectAll();
				}
				dataField.requestFocus();
			}

			public void ancestorMoved(AncestorEvent event) {
			}

			public void ancestorRemoved(AncestorEvent event) {
			}

		});

		// Null layout: positions come only from the resize listener, and the text field's border
		// moves to the panel so field and button look like one box.
		final JPanel panelData = new JPanel(null);
		Border border = dataField.getBorder();
		dataField.setBorder(null);
		panelData.add(dataField);
		panelData.add(btnTree);
		panelData.setBorder(border);
		panelData.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				int w = e.getComponent().getWidth();
				int h = e.getComponent().getHeight();
				// For a 100x22 panel the field sits at x=2 with size 79x18 and the button at x=81
				// with size 18x20.
				dataField.setBounds(2, 2, w - 21, h - 4);
				btnTree.setBounds(w - 19, 1, 18, h - 2);
			}
		});
		return panelData;
	}

	/**
	 * The argument is ignored; the text is always recomputed from the row data.
	 */
	public void setValue(Object value) {
		if (source.equalsIgnoreCase("payee_account")) {
			String content = getPayeeValue();
			dataField.setText(content);
		} else if (source.equalsIgnoreCase("pay_summary")) {
			String content = getSummaryValue();
			dataField.setText(content);
		}
	}

	public Object getValue() {
		if (source.equalsIgnoreCase("payee_account")) {
			return getPayeeValue();
		} else if (source.equalsIgnoreCase("pay_summary")) {
			return getSummaryValue();
		}
		return "";
	}

	public String getText() {
		return dataField.getText().trim();
	}

	/**
	 * add MouseListener
	 * 
	 * @param l
	 */
	public synchronized void addMouseListener(MouseListener l) {
		this.dataField.addMouseListener(l);
	}

	public int getFalg() {
		return falg;
	}

	public void setFalg(int falg) {
		this.falg = falg;
	}

	/**
	 * After the first call the row is cached, so a later change of current row is seen only after
	 * setControlData replaces it.
	 */
	public XMLData getControlData() {
		if (controlData == null) {
			FListPanel fListPanel = (FListPanel) getParentControl()
					.getParentControl();
			controlData = fListPanel.getCurrentRow();
		}
		return controlData;
	}

	public void setControlData(XMLData controlData) {
		this.controlData = controlData;
	}

	public RefModel getRefModel() {
		return null;
	}

	/**
	 * Returns "" when there is no row data or the key is missing; stored values are cast to
	 * String.
	 */
	public String getCurrentEleValue(String name) {
		getControlData();
		if (controlData != null) {
			String content = (String) controlData.getSubObject(name);
			if (content != null)
				return content;
		}
		return "";
	}

	/**
	 * @return displayPanel
	 */
	public DisplayPanel getDisplayPanel() {
		return displayPanel;
	}

	/**
	 * @param displayPanel
	 *            要设置的 displayPanel
	 */
	public void setDisplayPanel(DisplayPanel displayPanel) {
		this.displayPanel = displayPanel;
	}

	/**
	 * For number "A01" and name "Main" this gives "A01 Main"; with both missing it gives a single
	 * space.
	 */
	public String getPayeeValue() {
		String content = new StringBuffer().append(
				getCurrentEleValue("payee_account_no")).append(" ").append(
				getCurrentEleValue("payee_account_name")).toString();
		return content;
	}

	public String getSummaryValue() {
		return getCurrentEleValue("pay_summary_name");
	}
}
