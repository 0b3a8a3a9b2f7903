/*
 * Keeps a pay panel's payee-account control in step with two tree controls, one whose source is
 * "PM" and one whose source is "PF", and validates account data against the same rules. The
 * constructor finds both trees, derives pm_type and pf_type from each tree's selected chr_code,
 * and then registers change listeners. Most of these derivations end in accountManager, which
 * clears and locks the account control only for a non-cash PM combined with a blank-check PF. The
 * check methods overwrite the same type and account fields from the data they are given, so every
 * call on one instance reads and changes this shared state.
 */
package com.milatec.pay.common.factory;

import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.PayeeAccountAssistInput;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.util.XMLData;

import java.util.List;

/**
 * 
 * @description  该修饰器实现的账户录入的业务逻辑是：
 * <ul>
 * 	<li>现金 ，<font color='red'>必须</font>录入收款人名称，账号和银行不需录入。 
 *  <li>空白 ，<font color='red'>禁止</font>录入。 
 *  <li>其他 ，<font color='red'>必须</font>录入。
 * </ul>
 *
 */
public class Model2 implements IPayAccountListener {

	/**
	 * 账户名称
	 * */
	private String account_name = "";
	/**
	 * 账号
	 * */
	private String account_no = "";
	/**
	 * 银行
	 * */
	private String bank_name = "";

	/**
	 * pmTree 的账户类型
	 * 
	 *   <li>1 表示解款方式为现金
	 *   <li>2 表示解款方式为其他
	 * */
	private int pm_type = 0;

	/**
	 * pfTree 的账户类型
	 * 
	 *   <li>1 表示页面上输入的是空白支票
	 *   <li>2 表示页面上输入的是记名支票或者实名支票
	 * 
	 * */
	private int pf_type = 0;

	/**
	 * 收款方式控件
	 * */
	private FTreeAssistInput pfTree;
	/**
	 * 结算方式控件
	 * */
	private FTreeAssistInput pmTree;

	private FInputPanel fInputPanel;
	private PayeeAccountAssistInput accountInput;

	/**
	 * 对于模块的支持文件的实例化
	 */
	private IPayConfigure con = BusinessFactory.getPayConfigure();

	public Model2(FInputPanel fInputPanel, PayeeAccountAssistInput accountInput) {

		this.fInputPanel = fInputPanel;
		this.accountInput = accountInput;
		
		// With either argument null the instance is left unwired: no tree lookup, no listeners,
		// and both types stay 0.
		if (null == this.fInputPanel || null == this.accountInput) {
			return;
		}
		
		// PM is read before PF. The first accountManager call sees pf_type still 0, which always
		// yields editable, so when a PF tree exists the final state comes from initPF_Type.
		initPM_Type();
		initPF_Type();
		addListener();
	}

	/**
	 * 初始化pfTree类型，1 空白支票 ，2 其他
	 */
	public void initPF_Type() {
		pfTree = getTreeCom("PF");
		//对于空白支票的配置
		String blankStr = con.getBlankCheckValue();
		if (pfTree != null) {

			// This reset is overridden whenever selected data exists; it only matters when
			// getSelectedData is null.
			if (pfTree.getValue() == null) {
				pf_type = 0;
			}
			// A chr_code equal to the configured blank-check value gives 1, any other non-null
			// code gives 2, and a null code gives 0. A null configured value therefore makes every
			// code 2.
			if (null != pfTree.getSelectedData()) {
				String str = (String) pfTree.getSelectedData().getSubObject("chr_code");
				if (str == null) {
					pf_type = 0;
				} else if (blankStr != null && str.equals(blankStr)) {
					pf_type = 1;
				} else {
					pf_type = 2;
				}
			}
			accountManager(this.fInputPanel, this.accountInput);
		}
	}

	/**
	 * 初始化pmTree类型
	 */
	public void initPM_Type() {
		pmTree = getTreeCom("PM");
		if (pmTree != null) {
			// pm_type is set only when the selected chr_code starts with the configured cash code,
			// so a code C01 with cash code C gives 1. Otherwise it keeps its earlier value, which
			// is 0 right after construction; 2 is set only by the listener or by check.
			if (pmTree.getSelectedData() != null && pmTree.getSelectedData().getSubObject("chr_code") != null && pmTree.getSelectedData().getSubObject("chr_code").toString().startsWith(BusinessFactory.getPayConfigure().getCashCode())) {
				pm_type = 1;
			}
			accountManager(this.fInputPanel, this.accountInput);
		}
	}

	/**
	 * Scans the panel's sub-controls in order and returns the first FTreeAssistInput whose source
	 * matches code, ignoring case. It returns null for an empty list or when nothing matches.
	 */
	protected FTreeAssistInput getTreeCom(String code) {
		FTreeAssistInput ntem = null;
		List ctrlList = fInputPanel.getSubControls();
		if (ctrlList == null || ctrlList.size() <= 0) {
			return null;
		}

		Object object;
		for (int i = 0; i < ctrlList.size(); i++) {
			object = ctrlList.get(i);
			if (object instanceof FTreeAssistInput) {
				ntem = (FTreeAssistInput) object;
				if (ntem.getSource() != null && ntem.getSource().equalsIgnoreCase(code)) {
					return ntem;
				}
			}
		}
		return null;
	}

	public void addListener() {
		if (pmTree != null) {
			pmTree.addValueChangeListener(new ValueChangeListener() {
				public void valueChanged(ValueChangeEvent e) {
					XMLData dateS = pmTree.getSelectedData();
					// A cleared selection resets pm_type to 0 but returns before accountManager,
					// so the control keeps its last editable state.
					if (dateS == null) {
						pm_type = 0;
						return;
					}
					// A missing code shows a failure dialog and leaves pm_type and the control
					// unchanged.
					if (dateS.getSubObject("chr_code") == null) {
						PlatformTools.showFailDialog("未能正确获得结算方式编码,所以不能获取收款人账户账户信息.请您确认是否已正确输入结算方式!");
						return;
					}
					String char_code = dateS.getSubObject("chr_code").toString();
					if (char_code.startsWith(BusinessFactory.getPayConfigure().getCashCode())) {
						pm_type = 1;
					} else {
						pm_type = 2;
					}
					accountManager(fInputPanel, accountInput);
				}
			});
		}
		if (pfTree != null) {
			pfTree.addValueChangeListener(new ValueChangeListener() {
				public void valueChanged(ValueChangeEvent e) {
					String blankStr = con.getBlankCheckValue();
					// Clearing the PF value resets pf_type without reapplying accountManager. A
					// missing chr_code returns and leaves pf_type as it was.
					if (pfTree.getValue() == null) {
						pf_type = 0;
						return;
					}
					String str = (String) pfTree.getSelectedData().getSubObject("chr_code");
					if (str == null) {
						return;
					}
					if (blankStr != null && str.equals(blankStr)) {
						pf_type = 1;
					} else {
						pf_type = 2;
					}
					accountManager(fInputPanel, accountInput);
				}
			});
		}
	}

	/**
	 * 获得解款方式
	 * 
	 * @return XMLData
	 */
	public XMLData getPMPFXML() {
		// Writes both types as decimal strings under the same keys that check(XMLData) parses
		// back.
		XMLData xml = new XMLData();
		xml.put("pm_type", pm_type + "");
		xml.put("pf_type", pf_type + "");
		return xml;
	}

	/**
	 * Copies only the keys that are present, so absent keys keep their values from earlier calls.
	 * Integer.parseInt throws NumberFormatException on a non-numeric type string. Returns "" on
	 * success, otherwise a message.
	 */
	public String check(XMLData xmlData) {

		if (xmlData.get("payee_name") != null) {
			account_name = xmlData.get("payee_name").toString();
		}
		if (xmlData.get("account_no") != null) {
			account_no = xmlData.get("account_no").toString();
		}
		if (xmlData.get("bank_name") != null) {
			bank_name = xmlData.get("bank_name").toString();
		}
		if (xmlData.get("pm_type") != null) {
			pm_type = Integer.parseInt(xmlData.get("pm_type").toString());
		}
		if (xmlData.get("pf_type") != null) {
			pf_type = Integer.parseInt(xmlData.get("pf_type").toString());
		}

		// Cash needs only a payee name. Otherwise a blank check needs all three fields empty, and
		// every other case needs all three filled. For example, pm_type 2, pf_type 1 and a
		// non-empty account_no give the blank-check message.
		if (pm_type == 1) {
			if (!"".equals(account_name)) {
				return "";
			} else {
				return "录入信息不符合规范，现金支付，收款人名称必须有、收款人账号和银行不需要录入，请重新输入！";
			}
		} else {
			if (pf_type == 1) {
				if (!"".equals(account_name) || !"".equals(account_no) || !"".equals(bank_name)) {
					return "空白支票，不必填写账户信息";
				} else {
					return "";
				}
			} else {
				if (!"".equals(account_name) && !"".equals(account_no) && !"".equals(bank_name)) {
					return "";
				} else {
					return "录入信息不完全，请重新输入！";
				}
			}
		}
	}

	/**
	 * 判断是否可以录入，"0" 不能录入，"1" 可以录入
	 * 
	 * @return String
	 */
	public String inputCheck() {
		// Returns "0" only for a non-cash PM with a blank-check PF. Cash, and pf_type 0 or 2, give
		// "1".
		if (pm_type == 1) {
			return "1";
		} else {
			if (pf_type == 1) {
				return "0";
			} else {
				return "1";
			}
		}
	}

	/**
	 * 账户管理器的设置
	 * 
	 * @param fInputPanel
	 * @param accountInput
	 */
	public void accountManager(FInputPanel fInputPanel, PayeeAccountAssistInput accountInput) {
		String returnString = inputCheck();

		if ("0".equals(returnString)) {
			// Clearing before locking means details typed earlier are not kept once a blank check
			// is chosen.
			accountInput.setData(new XMLData());
			accountInput.setEditable(false);
		} else {
			accountInput.setEditable(true);
		}
	}

	/**
	 * A missing pm_code gives pm_type 0, as a missing pf_code gives pf_type 0.
	 */
	public String check(XMLData xmlEle, XMLData xmlData) {
		// Derives both types from the codes by the same rules the listeners use. It writes them
		// into the caller's xmlData, which check(XMLData) then reads back, so that map is changed.
		String pm_code = null;
		if (null != xmlEle.get("pm_code")) {
			pm_code = xmlEle.get("pm_code").toString();
		}
		String pf_code = null;
		if (null != xmlEle.get("pf_code")) {
			pf_code = xmlEle.get("pf_code").toString();
		}

		String blankStr = con.getBlankCheckValue();
		if (pf_code == null) {
			pf_type = 0;
		} else if (blankStr != null && pf_code.equals(blankStr)) {
			pf_type = 1;
		} else {
			pf_type = 2;
		}
		if (pm_code == null) {
			pm_type = 0;
		} else if (pm_code.startsWith(BusinessFactory.getPayConfigure().getCashCode())) {
			pm_type = 1;
		} else {
			pm_type = 2;
		}
		xmlData.put("pm_type", pm_type + "");
		xmlData.put("pf_type", pf_type + "");
		return check(xmlData);
	}
}
