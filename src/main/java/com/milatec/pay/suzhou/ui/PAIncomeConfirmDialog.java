/*
 * Modal dialog that creates or edits one income record held as a PaySpecialBillDTO. functionCode
 * selects the mode: 0 for entry and 1 for modify. Each constructor builds the layout in init, then
 * either clears the form or loads the record, and finally sizes and shows the dialog in
 * uniqueOperation. The payee account fields are filled only from the "bac" dictionary through the
 * tree button, filtered by codes already entered on the input panel. On OK the inputs are checked,
 * copied into pvdto and passed to the business service, after which the owning panel is moved to a
 * page.
 */
package com.milatec.pay.suzhou.ui;

import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.suzhou.domain.PaySpecialBillDTO;
import com.milatec.pay.suzhou.ibs.IPaySuzhouBusiness;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.util.BeanFactoryUtil;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.Resource;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.beans.factory.BeanFactory;

public class PAIncomeConfirmDialog extends FDialog {
	
	private static final long serialVersionUID = -981716822331995518L;
	
	/**
	 * Obtained from the owning panel in init. setTreePanel, clearAll and modifyAdditional all
	 * assume it is already assigned.
	 */
	public FInputPanel inputPanel;
	
	private FDecimalField decimalField;
	
	// 输入树的高度
	protected int treePanelHeight;
		
	// 管理此Dialog的Panel
	private PAIncomeConfirmPanel panel;
	
	// 调用此Dialog的功能代码
	private int functionCode = 0;
	
	/**用于显示账户关联ID的辅助数据输入树*/
	private FTreeAssistInput inputBac;
	
	/**收款账户*/
	private FTextField accountName=null;
	
	/**收款账号*/
	private FTextField accountNO=null;
	
	/**收款银行*/
	private FTextField accountBank=null;
	
	/**按钮*/
	private JButton button;
	
	/**摘要录入框*/
	private FTextField remarkPane=null;
	
	/**传递的数据*/
	private PaySpecialBillDTO pvdto = new PaySpecialBillDTO();
	
	/** 苏州市区单独补助相关的业务处理接口 */ 
	IPaySuzhouBusiness paySuzhouBusiness = null;
	
	private IDictionary dic = null;
	
	/**
	 * Set only by the account tree button or by modifyAdditional, and sent with the record on OK.
	 */
	private String payee_account_id = null;
	
	/**
	 * 功能：构造函数，进行录入界面的构建
	 * @param parent
	 * @param panel
	 */
	public PAIncomeConfirmDialog(JFrame parent, PAIncomeConfirmPanel panel) {
		super(parent);
		this.panel = panel;
		// init must run first because clearAll writes to controls that init creates.
		init();
		clearAll();
		// Must come last: it shows the modal dialog, so the constructor does not return until the
		// dialog is closed.
		uniqueOperation();
	}
	
	/**
	 * 功能：构造函数，进行修改界面的构建
	 * @param parent
	 * @param spdto
	 * @param npanel
	 */
	public PAIncomeConfirmDialog(JFrame parent, PaySpecialBillDTO spdto, PAIncomeConfirmPanel npanel) {
		super(parent);
		// Set before init so the title reads as the modify text and OK takes the modify branch.
		functionCode = 1;
		this.panel = npanel;
		init();
		// Runs after init because it writes the record into controls created there.
		modifyAdditional(spdto);
		uniqueOperation();
	}

	/**
	 * 功能：界面的初始化
	 */
	private void init() {
		// The service and the dictionary are fetched only when still unset.
		if (paySuzhouBusiness == null) {
			paySuzhouBusiness = getPaySuzhouBusiness();
		}
		if(dic==null){
			dic = ServiceFactory.getDictionary();
		}
		/** 辅助核算输入树*/
		inputBac = new FTreeAssistInput();
		inputBac.setTitle("辅助录入树");
		inputBac.setEditable(false);
		// The tree is zero-sized and hidden. It is used only to turn the dictionary result into
		// nodes in the account button handler, never for user selection.
		inputBac.setPreferredSize(new Dimension(0, 0));
		inputBac.setIsNeedRight(true);
		inputBac.setVisible(false);
		this.getContentPane().setLayout(new BorderLayout());
		JPanel panelTitle = new JPanel();
		panelTitle.setPreferredSize(new Dimension(0, 35));
		getContentPane().add(panelTitle, BorderLayout.NORTH);
		JPanel panelMain = new JPanel();
		panelMain.setPreferredSize(new Dimension(0, 80));
		getContentPane().add(panelMain, BorderLayout.SOUTH);

		JLabel label = new JLabel();
		label.setFont(new Font("宋体", Font.PLAIN, 12));
		if (functionCode == 0) {
			label.setText(" 收 入 录 入  ");
		} else {
			label.setText(" 收 入 修 改  ");
		}
		panelTitle.add(label);

		/**主界面*/
		inputPanel = panel.getInputPane();
		inputPanel.getData();

		// Must run after inputPanel is assigned and before treePanelHeight is used for the panel
		// size below.
		setTreePanel();
		// 资金性质变化时清空收款账户信息
		FTreeAssistInput mkControl = (FTreeAssistInput) inputPanel.getSubControl("mk_id");
		// Account lookups are filtered by the fund code, so changing it blanks the shown account
		// fields.
		mkControl.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent arg0) {
				accountName.setValue(null);
				accountNO.setValue(null);
				accountBank.setValue(null);
			}

		});

		inputPanel.setPreferredSize(new Dimension(275, treePanelHeight));
		remarkPane = new FTextField();
		remarkPane.setTitle("     备注： ");
		remarkPane.setPreferredSize(new Dimension(249, 20));

		// 树和备注居左放置
		JPanel tempPane = new JPanel();
		tempPane.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 3));
		tempPane.add(inputPanel);
		tempPane.add(getPayeeAccountPane());
		tempPane.add(remarkPane);
		tempPane.add(inputBac);
		tempPane.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_JUSTIFICATION, null, null));
		getContentPane().add(tempPane, BorderLayout.CENTER);

		panelMain.setLayout(new GridLayout(2, 0));
		JPanel panelMoney = new JPanel();
		panelMain.add(panelMoney);
		panelMoney.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 3));

		JPanel panelButton = new JPanel();
		panelMain.add(panelButton);
		decimalField = new FDecimalField("收入金额：");
		Font f = new Font("宋体", Font.PLAIN, 12);

		decimalField.setPreferredSize(new Dimension(200, 20));
		panelMoney.add(decimalField);
		panelMoney.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_JUSTIFICATION, null, null));
		
		JButton clearBtn = new JButton();
		clearBtn.setText("清空");
		clearBtn.setFont(f);
		
		JButton okButton = new JButton("确定");
		okButton.setFont(f);
		
		JButton closeButton = new JButton("关闭");
		closeButton.setFont(f);
		panelButton.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_JUSTIFICATION, null, null));
		panelButton.add(okButton);
		panelButton.add(clearBtn);
		panelButton.add(closeButton);

		closeButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				dispose();
			}

		});

		clearBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				clearAll();
			}

		});

		okButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// 数据有效性规则检查
				if (!preworkForSave())
					return;

				XMLData xmlData = inputPanel.getData();

				// 进行数据对象的封装
				// 单据基本信息项目
				pvdto.copy(xmlData);
				// The cast relies on the field holding a Double; preworkForSave has already
				// rejected null.
				Double money = (Double) decimalField.getValue();
				// This builds the BigDecimal from the double's decimal string form without trailing
				// zeros. For example, 0.1 stays 0.1 and 3200.0 gives 3200.
				pvdto.setPay_money(new BigDecimal(BigDecimal.valueOf(money.doubleValue()).stripTrailingZeros().toPlainString()));
				// The remark and the three account values have already passed the non-empty
				// checks, so toString is called on non-null values.
				pvdto.setRemark(remarkPane.getValue().toString());
				// 收款账户信息
				pvdto.setPayee_account_name(accountName.getValue().toString());
				pvdto.setPayee_account_no(accountNO.getValue().toString());
				pvdto.setPayee_account_bank(accountBank.getValue().toString());
				pvdto.setPayee_account_id(payee_account_id);

				// The service takes a list, and this dialog always sends exactly one record.
				List dtoList = new ArrayList();
				dtoList.add(pvdto);
				// 录入状态下进行的保存操作
				if (functionCode == 0) {
					try {
						setCursor(new Cursor(Cursor.WAIT_CURSOR));
						boolean saveFlag;
						saveFlag = paySuzhouBusiness.saveOrUpdateSpecialBill(dtoList, PAIncomeConfirmDialog.this.panel.getUser(), functionCode);
						if (saveFlag)
							PlatformTools.showSuccessDialog("录入成功！"); // 进行保存成功后的提示
						else
							PlatformTools.showFailDialog("录入失败！"); // 进行保存失败后的提示
					} catch (BaseException ee) {
						ExceptionHandler.showErrorDialog(ee);
					} finally {
						setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						// Runs in finally, so the owning panel reloads its current page after
						// success, failure or an exception alike.
						PAIncomeConfirmDialog.this.panel.onJumpCurrentPage();
					}
				}
				// 修改状态下进行的修改操作
				if (functionCode == 1) {

					MessageBox box = new MessageBox("确定修改当前数据？", 2, 3);
					box.setVisible(true);
					// The update is sent only when the box returns 1. Any other result sends
					// nothing and leaves the dialog open.
					if (1 == box.getResult()) {
						try {
							setCursor(new Cursor(Cursor.WAIT_CURSOR));
							boolean modifyFlag; // 修改是否成功
							modifyFlag = paySuzhouBusiness.saveOrUpdateSpecialBill(dtoList, PAIncomeConfirmDialog.this.panel.getUser(), functionCode);
							if (modifyFlag)
								PlatformTools.showSuccessDialog("修改成功！"); // 进行修改成功后的提示
							else
								PlatformTools.showFailDialog("修改失败！"); // 进行修改失败后的提示
						} catch (BaseException ee) {
							ExceptionHandler.showErrorDialog(ee);
						} finally {
							setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
							// After a modify attempt, in any outcome, the owning panel goes to its
							// first page rather than staying on the current one.
							PAIncomeConfirmDialog.this.panel.onFirst();
						}
					}
				}

			}

		});

	}
	
	/**
	 * 功能：用于设置左边TREE的高度
	 */
	protected void setTreePanel() {

		// Counts the visible sub-controls and adds the count to the current field value, which is
		// 0 on the single call from init. Example: 3 visible controls give 3 × 25 = 75 pixels.
		if (inputPanel.getSubControls() != null && inputPanel.getSubControls().size() >= 0) {
			List clrList = inputPanel.getSubControls();
			for (int i = 0; i < clrList.size(); i++) {
				Component obj = (Component) clrList.get(i);
				if (obj.isVisible()) {
					treePanelHeight++;
				}
			}

		} else {
			treePanelHeight = 0;
		}

		treePanelHeight = treePanelHeight * 25;
	}
	
	/**
	 * 功能：用于清空录入界面的信息
	 */
	public void clearAll() {
		// Every sub-control of the input panel is cast to FTreeAssistInput, so a control of any
		// other type would throw ClassCastException here.
		decimalField.setValue(null);
		remarkPane.setValue(null);
		accountName.setValue(null);
		accountNO.setValue(null);
		accountBank.setValue(null);
		List clrList = inputPanel.getSubControls();
		for (int i = 0; i < clrList.size(); i++) {
			FTreeAssistInput temInput = (FTreeAssistInput) clrList.get(i);
			temInput.setValue("");
		}
		// After each control is blanked, the panel's default values are restored.
		inputPanel.setData(inputPanel.defValue);
		inputPanel.getData();
	}
	
	/**
	 * 功能：获取收款账目相关信息的输入界面UI
	 * @return
	 */
	public JPanel getPayeeAccountPane() {

		// The account fields are created here, called from init. The mk_id listener and clearAll
		// rely on them being non-null.
		JPanel accPane = new JPanel();

		// 初始化各种显示控件
		accountName = new FTextField();
		accountNO = new FTextField();
		accountBank = new FTextField();

		button = new JButton(Resource.getImage("tree.gif"));

		// 设置控件的高度
		accountName.setPreferredSize(new Dimension(240, 20));
		accountNO.setPreferredSize(new Dimension(240, 20));
		accountBank.setPreferredSize(new Dimension(240, 20));

		// Read-only: only the tree button or modifyAdditional can fill them, which keeps the name,
		// number and bank consistent with payee_account_id.
		accountName.setEditable(false);
		accountNO.setEditable(false);
		accountBank.setEditable(false);

		button.setPreferredSize(new Dimension(20, 20));

		// 给管理账户的按钮增加单击监听器
		button.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				XMLData referMap = inputPanel.getData();

				// 获取bac的主键对照关系集合列表
				List bacPrimaryRelationList = dic.getPrimaryRelationElement("bac");
				if (bacPrimaryRelationList != null && bacPrimaryRelationList.size() > 0) {
					// 构造主键过滤对照表
					XMLData relatedMap = new XMLData();
					for (int i = 0; i < bacPrimaryRelationList.size(); i++) {
						XMLData data = (XMLData) bacPrimaryRelationList.get(i);
						String str = data.getSubObject("pri_ele_code").toString();
						if (referMap.getSubObject(str.toLowerCase() + "_code") == null || referMap.getSubObject(str.toLowerCase() + "_code").toString().length() <= 0) {
							PlatformTools.showFailDialog("请先录入资金性质！！");
							return;
						}
						relatedMap.put(str, referMap.getSubObject(str.toLowerCase() + "_code").toString());
					}
					
					String[] strStar = { "*" };
					// Requests all fields of "bac" values matching every code in relatedMap.
					List xmlList = dic.findEleValues("bac", null, strStar, true, "", relatedMap, "");

					// 获得帐户信息
					if (xmlList == null || xmlList.size() < 1) {
						PlatformTools.showFailDialog("获取清算账户关联关系失败，请检查配置！");
						return;
					}
					// Only the first node returned by getTree("") is used. No choice is offered
					// even if several accounts match.
					inputBac.setData(xmlList);
					Vector vce = inputBac.getTree("");
					if (vce != null && vce.size() >= 1) {
						XMLData data = (XMLData) vce.get(0);

						String nameStr = (String) data.get("account_name");
						String noStr = (String) data.get("account_no");
						String bankStr = (String) data.get("bank_name");
						// All three values must be non-empty; otherwise none of the fields or the
						// account id are changed.
						if (nameStr == null || noStr == null || bankStr == null || nameStr.equals("") || noStr.equals("") || bankStr.equals("")) {
							PlatformTools.showFailDialog("选中收款账户信息错误，请检查配置！");
							return;
						}
						payee_account_id = (String) data.get("chr_id");
						accountName.setValue(nameStr);
						accountNO.setValue(noStr);
						accountBank.setValue(bankStr);
					}

					return;
				} else {
					PlatformTools.showFailDialog("获取清算账户关联关系失败，请检查配置！");
					return;
				}
			}

		});

		// Column 0 holds name, number and bank on rows 0 to 2, and the tree button sits next to
		// the name in column 1.
		accPane.setLayout(new GridBagLayout());
		GridBagConstraints con = new GridBagConstraints();
		con.gridx = 0;
		con.gridy = 0;
		con.insets = new Insets(0, 0, 1, 1);
		accPane.add(accountName, con);
		con.gridx = 1;
		con.insets = new Insets(0, 0, 1, 1);
		accPane.add(button, con);
		con.insets = new Insets(0, 0, 1, 1);
		con.gridx = 0;
		con.gridy = 1;
		accPane.add(accountNO, con);
		con.gridy = 2;
		accPane.add(accountBank, con);

		accountName.setTitle("收款账户：");
		accountNO.setTitle("收款账号：");
		accountBank.setTitle("收款银行：");

		accPane.setPreferredSize(new Dimension(280, 77));

		return accPane;
	}

	/**
	 * 功能：用于保存时数据的有效性检验
	 * @return
	 */
	private boolean preworkForSave() {
		// The checks run in a fixed order and stop at the first failure with its message: fund
		// nature, then the three account fields, then the amount, then the remark.
		XMLData data = inputPanel.getData();
		String mk_id = (String) data.get("mk_id");
		if (mk_id == null || mk_id.equals("")) {
			PlatformTools.showFailDialog("资金性质不能为空！");
			return false;
		}

		if (accountName.getValue() == null || accountName.getValue().equals("")) {
			PlatformTools.showFailDialog("请选择收款账户信息！");
			return false;
		}
		if (accountNO.getValue() == null || accountNO.getValue().equals("")) {
			PlatformTools.showFailDialog("请选择收款账户信息！");
			return false;
		}
		if (accountBank.getValue() == null || accountBank.getValue().equals("")) {
			PlatformTools.showFailDialog("请选择收款账户信息！");
			return false;
		}

		if (decimalField.getValue() == null) {
			PlatformTools.showFailDialog("金额不能为空！");
			return false;
		}
		BigDecimal bigDecimal = new BigDecimal(decimalField.getValue().toString());
		// The amount is compared through doubleValue, so any zero form such as 0.00 is rejected.
		// Negative amounts pass this check.
		if (bigDecimal.doubleValue() == 0) {
			PlatformTools.showWarningDialog("金额不能为零！");
			return false;
		}
		if (remarkPane.getValue() == null || remarkPane.getValue().equals("")) {
			PlatformTools.showWarningDialog("备注不能为空！");
			return false;
		}
		return true;
	}
	
	/**
	 * 功能：进行界面组件的格式化加载
	 * @param spdto
	 */
	private void modifyAdditional(PaySpecialBillDTO spdto) {
		try {
			// Copies the bean properties into pvdto. Copy errors are only printed, so pvdto may be
			// left partly filled while the form is still loaded below.
			BeanUtils.copyProperties(pvdto, spdto);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		inputPanel.setData(spdto.toXMLData());
		accountName.setValue(spdto.getPayee_account_name());
		accountNO.setValue(spdto.getPayee_account_no());
		accountBank.setValue(spdto.getPayee_account_bank());
		decimalField.setValue(spdto.getPay_money());
		remarkPane.setValue(spdto.getRemark());
		payee_account_id = spdto.getPayee_account_id();
	}
	
	/**
	 * 功能：获取补助相关服务的引用
	 * @return IPaySuzhouBusiness：返回一个服务的引用
	 */
	public IPaySuzhouBusiness getPaySuzhouBusiness() {
		// Loads the bean factory for "paysuzhou-local.xml" and looks the service up by its bean
		// name on each call.
		BeanFactory factory = BeanFactoryUtil.getBeanFactory("paysuzhou-local.xml");
		return (IPaySuzhouBusiness) factory.getBean("pay.paySuzhouBusiness");
	}
	
	/**
	 * 功能：界面布局元素的统一调整
	 */
	private void uniqueOperation() {
		// Fixed width of 305. The height adds the input rows to 315; for example, 3 visible
		// controls give 315 + 75 = 390.
		this.setSize(305, 315 + treePanelHeight);
		this.setResizable(false);
		Dimension dim = this.getToolkit().getScreenSize();
		// Centres the dialog using half of the free space on the screen in each direction.
		this.setLocation((dim.width - this.getWidth()) / 2, (dim.height - this.getHeight()) / 2);
		// Modal is set before setVisible, so setVisible blocks the calling thread until the dialog
		// is disposed.
		this.setModal(true);
		this.setVisible(true);
	}

}
