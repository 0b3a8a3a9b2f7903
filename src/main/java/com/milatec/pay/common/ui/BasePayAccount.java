/*
 * Abstract Swing panel for browsing and maintaining entries of the PAYEE_ACCOUNT dictionary
 * element. Subclasses supply the info, button and bottom panels and refreshTable, and this class
 * builds the shared payee table and text fields and provides delete, modify and input checks. Both
 * constructors store their arguments and then call init. init asks the subclass for its panels and
 * builds the table, so subclass overrides run before the subclass's own field initializers and
 * constructor body. Selecting a row copies its values into the text fields. A double-click returns
 * the row through PAPayeeAccountPanel.setXml and closes that panel, first asking
 * IPayAccountListener.check when a listener was given.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.AccountBean;
import com.milatec.pay.common.factory.IPayAccountListener;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>
 * Title:基础收款人帐号面板
 * </p>
 */
public abstract  class BasePayAccount extends JPanel {

	private static final long serialVersionUID = 1222765003370955777L;

	IPayNormalBusiness payNormalBusiness;

	/**
	 * The dictionary element that every delete and update in this class targets.
	 */
	String ele_code = "PAYEE_ACCOUNT";

	String[] str = { "*" };

	FButton btnAdd = null;

	FButton btnDel = null;

	FButton btnClr = null;

	FButton btnQue = null;

	FButton btnEnt = null;

	FButton btnCan = null;

	FButton btnExp = null;
	
	FButton btnGroup = null;
	
	FButton btnAdv = null;

	FTextField txtAccountNO = null;

	FTextField txtAccountName = null;

	FTextField txtBankName = null;
	
	FTextField txtCompany = null;
	
	FTextField txtPhone = null;
	
	FTextField txtContact = null;
	
	FTextField txtRemark = null;

	FTable table = null;

	FTreeAssistInput enSelectCom = null;

	IDictionary dictionary = ServiceFactory.getDictionary();

	PAPayeeAccountPanel payeeAccountPanel = null;

	XMLData payData;
	
	List selectedList;
	
	/**
	 * The field values modifyData sends as the update; it must be filled before modifyData is
	 * called.
	 */
	Map currentData = new HashMap();
	
	XMLData eleControlData = null;

	/**
	 * Stored by both constructors but not read in this class.
	 */
	int flag;
	
	// 查询条件
	String appendSql = "";
	
	// 账户类型
	private int account_type;
	
	/**
	 * Only the second constructor sets this. While it is null, a double-click returns the row
	 * without any check.
	 */
	IPayAccountListener iPayAccountListener = null;
	

	/**
	 * 构造函数
	 * 
	 * @param accountBean
	 * @param flag
	 * @param payeeAccountPanel
	 */
	public BasePayAccount(AccountBean accountBean, int flag, PAPayeeAccountPanel payeeAccountPanel) {
		// This path leaves appendSql as an empty string and sets no listener.
		eleControlData = accountBean.getControlData();
		this.flag = flag;
		this.payeeAccountPanel = payeeAccountPanel;
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		// init calls the abstract panel methods and refreshTable, so these run while the subclass
		// is not yet initialised.
		init();
	}
	
	/**
	 * 构造函数
	 * 
	 * @param sql
	 * @param eleControlData
	 * @param iPayAccountListener
	 * @param flag
	 * @param payeeAccountPanel
	 */
	public BasePayAccount(String sql, XMLData eleControlData, IPayAccountListener iPayAccountListener, int flag, 
			PAPayeeAccountPanel payeeAccountPanel) {
		this.appendSql = sql;
		this.eleControlData = eleControlData;
		this.iPayAccountListener = iPayAccountListener;
		this.flag = flag;
		this.payeeAccountPanel = payeeAccountPanel;
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		init();
	}
	
	/**
	 * <p>
	 * Description:组件初始化
	 * </p>
	 * 
	 */
	public void init() {
		// The account info panel goes north, the buttons and table share the centre, and the
		// bottom panel goes south only when one is supplied.
		setLayout(new BorderLayout());
		add(getAccountInfoPanel(), BorderLayout.NORTH);
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new java.awt.BorderLayout());
		centerPanel.add(getButtonPanel(), BorderLayout.NORTH);
		centerPanel.add(getAccountTable(), BorderLayout.CENTER);
		add(centerPanel, BorderLayout.CENTER);
		JPanel buttomPanel = getButtomPanel();
		// A subclass can return null from getButtomPanel to leave the south region empty.
		if (buttomPanel != null) {
			add(buttomPanel, BorderLayout.SOUTH);
		}
	}

	public abstract JPanel getAccountInfoPanel();
	
	public abstract  JPanel getButtonPanel();
	
	public abstract   JPanel getButtomPanel();
	
	public abstract void refreshTable();

	public FTextField getTxtAccountNO() {
		// Created lazily once; later calls return the same field with its key filter already
		// attached.
		if (txtAccountNO == null) {
			txtAccountNO = new com.milatec.pf.control.FTextField();
			txtAccountNO.setTitle("\u6536\u6b3e\u4eba\u8d26\u53f7\uff1a");
			txtAccountNO.setTitleAdapting(true);
			// 账号只允许输入字母、数字、退格、删除和连字符
			txtAccountNO.getEditor().addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent e) {
					char c = e.getKeyChar();
					// Any key typed while Ctrl is held is consumed, whatever the character.
					if (e.isControlDown())
						e.consume();
					// Letters, digits, backspace, delete and hyphen pass; for example A, 7 and -
					// are accepted, while a space or an underscore is consumed.
					if ((!Character.isUpperCase(c)) && (!Character.isLowerCase(c)) && (!Character.isDigit(c)) && (c != '\b') && (c != '\u007F')
							&& (c != '-')) {
						e.consume();
					}
				}
			});
		}
		return txtAccountNO;
	}

	public FTextField getTxtAccountName() {
		if (txtAccountName == null) {
			txtAccountName = new com.milatec.pf.control.FTextField();
			txtAccountName.setTitle("\u6536\u6b3e\u4eba\u5168  \u79f0\uff1a");
			txtAccountName.setTitleAdapting(true);
		}
		return txtAccountName;
	}

	public FTextField getTxtBankName() {
		if (txtBankName == null) {
			txtBankName = new com.milatec.pf.control.FTextField();
			txtBankName.setTitle("\u6536\u6b3e\u4eba\u5f00\u6237\u884c\uff1a");
			txtBankName.setTitleAdapting(true);
		}
		return txtBankName;
	}

	/**
	 * <p>
	 * Description:显示收款人界面table
	 * </p>
	 * 
	 * @return
	 */
	public FTable getAccountTable() {
		// The table and its listeners are built only on the first call; later calls return the
		// same table.
		if (table == null) {
			table = new FTable();
			final FTable tableList = table;
			tableList.setRowHeight(16);
			tableList.setShowRowNumber(false);

			FBaseTableColumn payeeNameColumn = new FBaseTableColumn();
			payeeNameColumn.setId("payee_name");
			payeeNameColumn.setTitle("\u6536\u6b3e\u4eba\u5168\u79f0");
			payeeNameColumn.setWidth(176);

			FBaseTableColumn accountNoColumn = new FBaseTableColumn();
			accountNoColumn.setId("account_no");
			accountNoColumn.setTitle("\u6536\u6b3e\u8d26\u53f7");
			accountNoColumn.setWidth(176);

			FBaseTableColumn bankNameColumn = new FBaseTableColumn();
			bankNameColumn.setId("bank_name");
			bankNameColumn.setTitle("\u5f00\u6237\u94f6\u884c");
			bankNameColumn.setWidth(176);

			FBaseTableColumn companyColumn = new FBaseTableColumn();
			companyColumn.setId("company");
			companyColumn.setTitle("\u6536\u6b3e\u4eba\u5355\u4f4d\u540d\u79f0");
			companyColumn.setWidth(176);

			FBaseTableColumn contactColumn = new FBaseTableColumn();
			contactColumn.setId("contact");
			contactColumn.setTitle("\u5355\u4f4d\u8d1f\u8d23\u4eba");
			contactColumn.setWidth(70);

			FBaseTableColumn phoneColumn = new FBaseTableColumn();
			phoneColumn.setId("phone");
			phoneColumn.setTitle("\u8054\u7cfb\u7535\u8bdd");
			phoneColumn.setWidth(120);

			FBaseTableColumn remarkColumn = new FBaseTableColumn();
			remarkColumn.setId("remark");
			remarkColumn.setTitle("\u5907\u6ce8");
			remarkColumn.setWidth(176);

			tableList.addControl(payeeNameColumn);
			tableList.addControl(accountNoColumn);
			tableList.addControl(bankNameColumn);
			tableList.addControl(companyColumn);
			tableList.addControl(contactColumn);
			tableList.addControl(phoneColumn);
			tableList.addControl(remarkColumn);
			
			if (tableList != null) {
				tableList.addListSelectionListener(new ListSelectionListener() {
					/*
					 * (non-Javadoc)
					 * 
					 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
					 */
					public void valueChanged(ListSelectionEvent e) {
						// Events fired while the selection is still changing are ignored, so the
						// fields update once per selection.
						if (e.getValueIsAdjusting())
							return;
						else {
							XMLData xml = tableList.getCurrentRow();
							if (xml == null)
								return;
							// These lines need getTxtAccountNO, getTxtAccountName and
							// getTxtBankName to have been called first, because the fields are
							// only created in those getters.
							txtAccountNO.setValue(xml.get("account_no"));
							txtAccountName.setValue(xml.get("payee_name"));
							txtBankName.setValue(xml.get("bank_name"));
							// For account_type 63 four more fields are filled. This class never
							// creates them, so a subclass using type 63 must create txtCompany,
							// txtPhone, txtContact and txtRemark.
							if (account_type == 63) {
								txtCompany.setValue(xml.get("company"));
								txtPhone.setValue(xml.get("phone"));
								txtContact.setValue(xml.get("contact"));
								txtRemark.setValue(xml.get("remark"));
							}
						}
					}
				});

				tableList.addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						if (e.getClickCount() == 2) {
							XMLData xml = tableList.getCurrentRow();
							if (xml != null) {
								// 付款单据设定账户数据
								xml.put("payee_account_id", xml.get("chr_id"));
								xml.put("payee_account_no", xml.get("account_no"));
								xml.put("payee_account_bank", xml.get("bank_name"));
								xml.put("payee_account_name", xml.get("payee_name"));
								if (iPayAccountListener != null) {
									String returnString = iPayAccountListener.check(xml);
									// An empty string from check accepts the row. Any other text
									// is shown as a warning, and the panel stays open with nothing
									// returned.
									if (!"".equals(returnString)) {
										PlatformTools.showWarningDialog(returnString + "\uff01");
									} else {
										payeeAccountPanel.setXml(xml);
										payeeAccountPanel.dispose();
									}
								} else {
									payeeAccountPanel.setXml(xml);
									payeeAccountPanel.dispose();
								}
							}
						}
					}
				});
				tableList.setShowRowNumber(false);
			}
			// refreshTable runs once, when the table is first built, so a subclass override sees a
			// table that already has its columns and listeners.
			refreshTable();
		}
		return table;
	}

	public void loadData() {

	}

	/**
	 * <p>
	 * Description:业务方法：增加收款人,此处为空实现
	 * </p>
	 * 
	 */
	public void insertData() {

	}

	/**
	 * <p>
	 * Description:业务方法：删除收款人
	 * </p>
	 * 
	 */
	public boolean deleteData() {
		boolean f=false;
		// Works on every selected row, not only the current one.
		selectedList = table.getSelectedData();
		int n=selectedList.size();
		for(int i=0;i<n;i++){
			XMLData xmlx = (XMLData)selectedList.get(i);
			try {
				// Rows with account_type 62 are skipped with a warning. A row without account_type
				// or chr_id throws here; the catch prints the trace and moves on to the next row.
				if (xmlx.get("account_type").toString().equals("62")) {
					PlatformTools.showWarningDialog("\u9884\u7b97\u5355\u4f4d\u5b9e\u62e8\u6536\u6b3e\u8d26\u6237\u4e0d\u80fd\u5220\u9664\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u8d26\u6237\uff01");
					continue;
				}
				f = ServiceFactory.getDictionary().deleteEleValue(ele_code, xmlx.get("chr_id").toString());
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Holds the result of the last delete attempted, or false when every row was skipped or
		// failed before the call.
		return f;
	}

	/**
	 * <p>
	 * Description:业务方法：以currentData修改当前选中的收款人信息
	 * </p>
	 * 
	 */
	public void modifyData() {
		// Only the current row is updated, with currentData sent unchanged and keyed by the row's
		// chr_id.
		XMLData xml = table.getCurrentRow();
		if (xml == null)
			return;
		try {
			ServiceFactory.getDictionary().updateEleValue(ele_code, xml.get("chr_id").toString(), currentData);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <p>
	 * Description:收款人录入信息进行合法性校验
	 * </p>
	 * 
	 * @return
	 */
	public boolean check() {
		// Checks payee name, then account number, then bank name. The first empty field gets a
		// message and the focus, and the method returns false.
		if (txtAccountName != null && !txtAccountName.getValue().toString().equals("")) {
			if (txtAccountNO != null && !txtAccountNO.getValue().toString().equals("")) {
				if (txtBankName != null && !txtBankName.getValue().toString().equals("")) {
					return true;
				} else {
					JOptionPane.showMessageDialog(table, "\u8bf7\u5f55\u5165\u6536\u6b3e\u4eba\u5f00\u6237\u884c\uff01");
					txtBankName.setFocus();
					return false;
				}
			} else {
				JOptionPane.showMessageDialog(table, "\u8bf7\u5f55\u5165\u6536\u6b3e\u4eba\u8d26\u53f7\uff01");
				txtAccountNO.setFocus();
				return false;
			}
		} else {
			JOptionPane.showMessageDialog(table, "\u8bf7\u5148\u8f93\u5165\u6536\u6b3e\u4eba\u5168\u79f0\u4fe1\u606f\uff01");
			txtAccountName.setFocus();
			return false;
		}
	}

	/**
	 * @return Returns the payData.
	 */
	public XMLData getPayData() {
		return payData;
	}

	/**
	 * @param xmlData
	 *            The payData to set.
	 */
	public void setPayData(XMLData xmlData) {
		payData = xmlData;
	}

	/**
	 * @return Returns the payeeAccountPanel.
	 */
	public PAPayeeAccountPanel getPayeeAccountPanel() {
		return payeeAccountPanel;
	}

	/**
	 * @param payeeAccountPanel
	 *            The payeeAccountPanel to set.
	 */
	public void setPayeeAccountPanel(PAPayeeAccountPanel payeeAccountPanel) {
		this.payeeAccountPanel = payeeAccountPanel;
	}

	/**
	 * <p>
	 * Description:帐户信息录入
	 * </p>
	 * 
	 * @param accountNO
	 * @param accountName
	 * @param bankName
	 */
	public void putInputMessage(String accountNO, String accountName, String bankName) {
		// All three fields must already exist, so the matching getters must have been called
		// before this.
		txtAccountNO.setValue(accountNO);
		txtAccountName.setValue(accountName);
		txtBankName.setValue(bankName);
	}

	/**
	 * @return Returns the account_type.
	 */
	public int getAccount_type() {
		return account_type;
	}

	/**
	 * @param account_type
	 *            The account_type to set.
	 */
	public void setAccount_type(int account_type) {
		// A value of 63 makes the row-selection listener also fill the company, phone, contact and
		// remark fields.
		this.account_type = account_type;
	}
}
