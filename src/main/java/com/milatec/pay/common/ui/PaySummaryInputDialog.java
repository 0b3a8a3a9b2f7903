/*
 * Modal Swing dialog that lets a user pick a payment summary from a dictionary list or type a new
 * one, and hands the choice back to the caller. The constructor builds the UI, loads the
 * PAY_SUMMARY rows filtered by the account bean's SQL, then shows the dialog. Because the dialog
 * is modal, the constructor returns only after the dialog is disposed, so the caller reads getData
 * afterwards. Add and Delete write to the dictionary and reload the list. OK, Enter and
 * double-click store the result through setData and close the dialog, and selecting a row copies
 * its name into the text area.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.AccountBean;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *
 * <p>
 * Title: 摘要名称录入画面
 * </p>
 *
 */
public class PaySummaryInputDialog extends JDialog {

	private static final long serialVersionUID = 4433930228230064328L;

	JTextArea textArea = null;
	/**
	 * Dictionary element code used by every load, insert and delete in this dialog.
	 */
	private String ele_code = "PAY_SUMMARY";
	FListPanel table;
	private JPanel oprPanel;
	private JPanel btnPanel;
	private JButton addBtn;
	private JButton deleteBtn;
	private JButton queryBtn;
	private JButton btnOK;
	private JButton btnQuit;
	private String[] eleFilter = { "*" };

	/**
	 * Stays null until a summary is chosen through setData; getData falls back to the text area
	 * when it is still null.
	 */
	private XMLData data = null;
	private Map map = null;
	/**
	 * Shared between the Delete handler, which checks it is non-empty, and deleteData, which reads
	 * it again and deletes each entry.
	 */
	private List selectedList;
	private AccountBean accountBean;
	IPayNormalBusiness payNormalBusiness;
	private String text;

	/**
	 * Passes true to the JDialog constructor, so the dialog is modal; setVisible in
	 * uniqueOperation blocks until the dialog is closed.
	 */
	public PaySummaryInputDialog(JFrame parent, AccountBean accountBean) {
		super(parent, true);

		this.accountBean = accountBean;
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		this.init(accountBean);
		this.uniqueOperation();
	}

	/**
	 * initPanel must run first because it creates the table that loadData fills.
	 */
	private void init(AccountBean accountBean) {
		this.initPanel(accountBean);
		this.loadData(accountBean);
	}

	/**
	 * 加载数据
	 *
	 */
	private void loadData(AccountBean accountBean) {

		// The account's SQL string is passed as the last argument of findEleValues, so only rows
		// matching it are listed.
		String sql = accountBean.getSql();
		List loadList = ServiceFactory.getDictionary().findEleValues(ele_code, null, eleFilter, false, null, null, sql);
		table.setData(loadList);
	}

	/**
	 * 删除数据
	 *
	 * @return
	 */
	private boolean deleteData() {
		// f is overwritten on each pass, so the returned flag is the result of the last row's
		// delete call; a thrown exception is printed and leaves f at its previous value.
		boolean f = false;
		selectedList = table.getSelectedData();
		// 根据chr_id 删除选中的对象
		int n = selectedList.size();
		for (int i = 0; i < n; i++) {
			XMLData xmlRow = (XMLData) selectedList.get(i);
			try {
				// Rows are deleted by their chr_id value.
				f = ServiceFactory.getDictionary().deleteEleValue(ele_code, xmlRow.get("chr_id").toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return f;
	}

	/**
	 * 新增数据
	 *
	 * @return
	 */
	private Map insertData() {
		String summary = textArea.getText();
		XMLData dataMap = new XMLData();
		// The code comes from the next value of the database sequence seq_pay_summary_order; the
		// first row of the result holds it under "nextval".
		List list = payNormalBusiness.getPaySeq("seq_pay_summary_order");
		XMLData seqData = (XMLData) list.get(0);
		// 获取seq_pay_summary_order的值
		String seqName = seqData.get("nextval").toString();

		// Each new record gets a fresh chr_id from PayIDGenerator, the sequence value as chr_code,
		// the typed text as chr_name, and enabled set to "1".
		dataMap.put("chr_id", com.milatec.pay.common.conf.PayIDGenerator.generate());
		dataMap.put("chr_code", seqName);
		dataMap.put("chr_name", summary);

		dataMap.put("enabled", "1");

		try {
			ServiceFactory.getDictionary().insertValue(ele_code, dataMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * UI的初始化
	 *
	 * @param accountBean
	 */
	private void initPanel(final AccountBean accountBean) {
		// 1、创建Panel
		getContentPane().setLayout(new BorderLayout());
		this.btnPanel = new JPanel();
		this.btnPanel.setLayout(new FormLayout(new ColumnSpec[] { FormFactory.DEFAULT_COLSPEC,
				new ColumnSpec("left:93dlu"), new ColumnSpec("45dlu"), new ColumnSpec("left:23dlu"),
				new ColumnSpec("46dlu") }, new RowSpec[] { new RowSpec("26dlu") }));
		this.btnPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		this.btnPanel.setPreferredSize(new Dimension(0, 55));
		getContentPane().add(btnPanel, BorderLayout.SOUTH);

		this.btnOK = new JButton();
		this.btnOK.setText("确定");
		this.btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// 获取输入的摘要内容
				String textSummary = textArea.getText();
				// 获取摘要表中选择的一行
				XMLData xml = table.getCurrentRow();

				// 如果没有选中任何一行表示输入摘要内容
				if (xml == null) {
					// With no row selected, an empty text area leaves the dialog open, and data
					// stays unchanged.
					if (textSummary.equals("")) {
						PlatformTools.showWarningDialog("请输入摘要内容或选择一条摘要！");
						return;
					}

					// Builds a record for the typed text in the same shape as insertData, but it
					// is only handed back through setData and is not inserted into the dictionary
					// here.
					XMLData textXml = new XMLData();
					// 获取摘要的序列
					List list = payNormalBusiness.getPaySeq("seq_pay_summary_order");
					XMLData seqData = (XMLData) list.get(0);
					String seqName = seqData.get("nextval").toString();

					textXml.put("chr_id", com.milatec.pay.common.conf.PayIDGenerator.generate());
					textXml.put("chr_code", seqName);
					textXml.put("chr_name", textSummary);

					textXml.put("enabled", "1");

					// 保存当前摘要输入文本
					setText(textSummary);
					// 保存当前摘要
					setData(textXml);

					dispose();
				}
				// 如果选中一条摘要
				else {
					// 获取摘要的名称
					String summary = xml.get("chr_name").toString();
					// 保存当前摘要输入文本
					setText(summary);
					// 保存当前摘要
					setData(xml);

					// With a row selected, the row's own chr_name is returned, even if the text
					// area was edited after the selection.
					dispose();
				}
			}
		});
		this.btnPanel.add(btnOK, new CellConstraints(3, 1));

		this.btnQuit = new JButton();
		this.btnQuit.setText("退出");
		this.btnQuit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		this.btnPanel.add(btnQuit, new CellConstraints(5, 1));

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setPreferredSize(new Dimension(0, 130));
		getContentPane().add(panel, BorderLayout.NORTH);

		this.oprPanel = new JPanel();
		this.oprPanel.setLayout(new FormLayout(new ColumnSpec[] { FormFactory.DEFAULT_COLSPEC,
				new ColumnSpec("left:18dlu"), new ColumnSpec("46dlu") }, new RowSpec[] { new RowSpec("23dlu"),
				FormFactory.RELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.RELATED_GAP_ROWSPEC,
				new RowSpec("20dlu") }));
		this.oprPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		this.oprPanel.setPreferredSize(new Dimension(170, 0));
		panel.add(this.oprPanel, BorderLayout.EAST);

		this.addBtn = new JButton();
		this.addBtn.setText("增加");
		this.addBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (textArea.getText().equals("")) {
					PlatformTools.showSuccessDialog("请选择要添加的数据！");
					return;
				}
				// The limit counts bytes in the platform default charset, not characters; with
				// UTF-8, each Chinese character takes 3 bytes, so about 66 of them reach the
				// 200-byte limit.
				int length = textArea.getText().getBytes().length;
				if (length > 200) {
					PlatformTools.showSuccessDialog("你所输入的内容过长，请重新输入！");
					return;
				}

				insertData();
				// Reloads the list so the new row appears.
				loadData(accountBean);
			}

		});
		this.oprPanel.add(addBtn, new CellConstraints(3, 1, CellConstraints.FILL, CellConstraints.DEFAULT));

		this.deleteBtn = new JButton();
		this.deleteBtn.setText("删除");
		this.deleteBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// 获得当前摘要选中的一行
				table.getCurrentRow();
				// 获取被选中的摘要
				selectedList = table.getSelectedData();
				if (selectedList == null || selectedList.size() <= 0) {
					PlatformTools.showSuccessDialog("请选择要删除的数据！");
					return;
				}

				/*** 确定是否删除 ***/
				MessageBox box = new MessageBox("确定要将选中的" + selectedList.size() + "条数据删除吗？", 2, 3);
				box.show();
				int result = box.getResult();
				// 否直接返回
				if (1 != result) {
					return;
				}
				try {
					boolean f = deleteData();
					if (f)
						PlatformTools.showSuccessDialog("已删除！");
					else
						PlatformTools.showSuccessDialog("删除失败！");

					// Reloads the list whatever deleteData returned, so rows that were removed
					// disappear.
					loadData(accountBean);
				} catch (Exception ee) {
					ee.printStackTrace();
				}
				// 清空文本框内容
				textArea.setText("");

			}
		});
		this.oprPanel.add(deleteBtn, new CellConstraints(3, 3, CellConstraints.FILL, CellConstraints.DEFAULT));

		this.queryBtn = new JButton();
		this.queryBtn.setText("清空");
		this.queryBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				textArea.setText("");
			}
		});
		this.oprPanel.add(queryBtn, new CellConstraints(3, 5));

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());
		panel.add(centerPanel, BorderLayout.CENTER);
		textArea = new JTextArea();
		textArea.setLineWrap(true);
		textArea.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		textArea.setPreferredSize(new Dimension(0, 106));
		centerPanel.add(textArea, BorderLayout.SOUTH);

		JPanel headerPanel = new JPanel();
		headerPanel.setPreferredSize(new Dimension(0, 25));
		centerPanel.add(headerPanel, BorderLayout.NORTH);

		JLabel label = new JLabel();
		label.setText("摘             要");
		headerPanel.add(label);

		JScrollPane scrollPane = new JScrollPane();
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		this.table = new FListPanel();
		scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, table);

		table = new FListPanel();

		try {
			table.create("112010100");
		} catch (ControlException ce) {
			ce.printStackTrace();
		}
		table.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {

				// Skips the intermediate events of a drag selection, so the text area is filled
				// once the selection settles.
				if (!e.getValueIsAdjusting()) {

					XMLData xml = table.getCurrentRow();
					if (xml == null) {
						return;
					}
					// Copies the selected summary name into the text area, which lets Enter or OK
					// return it.
					textArea.setText(xml.get("chr_name").toString());
				}
			}
		});

		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// 双击之后直接把摘要返回
				if (e.getClickCount() == 2) {
					// 获取当前的一行
					XMLData xml = table.getCurrentRow();
					if (xml == null) {
						PlatformTools.showSuccessDialog("请选择一条摘要！");
						return;
					}

					// 获取摘要的名称
					String summary = xml.get("chr_name").toString();

					setData(xml);
					dispose();
				}
			}
		});
		table.setShowRowNumber(false);

		getContentPane().add(table, BorderLayout.CENTER);

		// Enter follows the same rules as the OK button: typed text when no row is selected,
		// otherwise the selected row.
		textArea.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// 获取输入的摘要内容
					String textSummary = textArea.getText();
					// 获取摘要表中选择的一行
					XMLData xml = table.getCurrentRow();

					// 如果没有选中任何一行表示输入摘要内容
					if (xml == null) {
						if (textSummary.equals("")) {
							PlatformTools.showWarningDialog("请输入摘要内容或选择一条摘要！");
							textArea.requestFocus();
							return;
						}

						XMLData textXml = new XMLData();
						// 获取摘要的序列
						List list = payNormalBusiness.getPaySeq("seq_pay_summary_order");
						XMLData seqData = (XMLData) list.get(0);
						String seqName = seqData.get("nextval").toString();

						textXml.put("chr_id", com.milatec.pay.common.conf.PayIDGenerator.generate());
						textXml.put("chr_code", seqName);
						textXml.put("chr_name", textSummary);

						textXml.put("enabled", "1");

						// 保存当前摘要输入文本
						setText(textSummary);
						// 保存当前摘要
						setData(textXml);

						dispose();
					}
					// 如果选中一条摘要
					else {
						// 获取摘要的名称
						String summary = xml.get("chr_name").toString();
						// 保存当前摘要输入文本
						setText(summary);
						// 保存当前摘要
						setData(xml);

						dispose();
					}
				}
			}
		});
	}

	/**
	 * UI的初始化
	 */
	private void uniqueOperation() {
		setSize(468, 590);
		this.setResizable(false);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setTitle("摘要");
		Dimension dim = this.getToolkit().getScreenSize();
		// Centers the dialog; on a 1920x1080 screen, it is placed at x=(1920-468)/2=726 and
		// y=(1080-590)/2=245.
		this.setLocation((dim.width - this.getWidth()) / 2, (dim.height - this.getHeight()) / 2);
		// For this modal dialog, the call blocks until it is disposed, so the constructor returns
		// only after the user has finished.
		this.setVisible(true);
		this.setModal(true);

		textArea.requestFocus();
	}

	public XMLData getData() {
		// If nothing was chosen through setData, such as after Quit or the window close button,
		// the result is built from whatever the text area holds, under the key pay_summary_name.
		if (this.data == null) {
			data = new XMLData();
			data.put("pay_summary_name", textArea.getText());
		}
		return data;
	}

	/**
	 * Renames the dictionary fields chr_id, chr_code and chr_name to the pay_summary_id,
	 * pay_summary_code and pay_summary_name keys that callers read from getData.
	 */
	public void setData(XMLData data) {
		XMLData xmlData = new XMLData();

		xmlData.put("pay_summary_id", data.getSubObject("chr_id"));
		xmlData.put("pay_summary_code", data.getSubObject("chr_code"));
		xmlData.put("pay_summary_name", data.getSubObject("chr_name"));

		this.data = xmlData;
	}

	/**
	 * Reads the text area directly, so it returns the current content rather than the value passed
	 * to setText.
	 */
	public String getText() {
		return textArea.getText();
	}

	public void setText(String text) {
		this.text = text;
	}
}
