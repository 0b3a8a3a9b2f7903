/*
 * Ties a pay panel's payee-account control to two tree controls, whose sources are "PM" and "PF",
 * and validates account data for them. The constructor locates both trees, derives pm_type from a
 * cash-code prefix and pf_type from the blank-check value, then registers change listeners that
 * re-derive these types. In accountManager a cash PM clears the account data, but editability is
 * never changed. The check methods overwrite the shared type and account fields from their input:
 * cash allows all three account fields empty or all filled, and every other PM requires all three.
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
 * @description 该修饰器实现的账户录入的业务逻辑是：
 * <ul>
 * 	<li>现金 ，清空账户信息，账户名称、账号 和 银行要么全填要么全不填。
 *  <li>其他 ，账户名称、账号 和 银行必须全部录入。
 * </ul>
 *
 */
public class Model3 implements IPayAccountListener {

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

	public Model3(FInputPanel fInputPanel, PayeeAccountAssistInput accountInput) {

		this.fInputPanel = fInputPanel;
		this.accountInput = accountInput;
		// Either argument null leaves the instance without trees or listeners, with both types at
		// 0.
		if (null == this.fInputPanel || null == this.accountInput) {
			return;
		}
		// PM is read before PF, and each init step calls accountManager. With cash, the data is
		// cleared once for each tree found.
		initPM_Type();
		initPF_Type();
		addListener();
	}

	/**
	 * 初始化pfTree类型，1 空白支票 ，2 其他
	 */
	public void initPF_Type() {
		pfTree = getTreeCom("PF");
		String blankStr = con.getBlankCheckValue();

		if (pfTree != null) {
			// This reset is overridden whenever selected data exists. A null configured
			// blank-check value makes every non-null code 2.
			if (pfTree.getValue() == null) {
				pf_type = 0;
			}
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
			//设置账户录入状态
			accountManager(fInputPanel, accountInput);
		}
	}

	public void initPM_Type() {
		pmTree = getTreeCom("PM");
		if (pmTree != null) {
			// Only a chr_code starting with the cash code changes pm_type, setting it to 1.
			// Otherwise pm_type keeps its prior value, 0 after construction.
			if (pmTree.getSelectedData() != null && pmTree.getSelectedData().getSubObject("chr_code") != null && pmTree.getSelectedData().getSubObject("chr_code").toString().startsWith(BusinessFactory.getPayConfigure().getCashCode())) {
				pm_type = 1;
			}
			accountManager(this.fInputPanel, this.accountInput);
		}
	}

	/**
	 * Returns the first FTreeAssistInput sub-control whose source equals code, ignoring case. It
	 * returns null for an empty or missing list or when none matches.
	 */
	protected FTreeAssistInput getTreeCom(String code) {
		FTreeAssistInput ntem = null;
		List ctrlList = fInputPanel.getSubControls();
		if (ctrlList == null || ctrlList.size() <= 0)
			return null;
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
					// A cleared PM resets pm_type to 0 and returns before accountManager, so
					// earlier cleared data is not restored. A missing code shows a dialog and
					// changes nothing.
					if (dateS == null) {
						pm_type = 0;
						return;
					}
					if (dateS.getSubObject("chr_code") == null) {
						PlatformTools.showFailDialog("未能正确获得结算方式编码,所以不能获取收款人账户账户信息.请您确认是否已正确输入结算方式！");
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
					// A cleared PF resets pf_type without calling accountManager. A missing
					// chr_code returns with pf_type unchanged.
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
		// These strings use the keys that check(XMLData) parses with Integer.parseInt.
		XMLData xml = new XMLData();
		xml.put("pm_type", pm_type + "");
		xml.put("pf_type", pf_type + "");
		return xml;
	}

	/**
	 * Only present keys overwrite the fields, so values from earlier calls persist on this
	 * instance. A non-numeric type string throws NumberFormatException.
	 */
	public String check(XMLData xmlData) {
		if (xmlData.get("payee_name") != null)
			account_name = xmlData.get("payee_name").toString();
		if (xmlData.get("account_no") != null)
			account_no = xmlData.get("account_no").toString();
		if (xmlData.get("bank_name") != null)
			bank_name = xmlData.get("bank_name").toString();
		if (xmlData.get("pm_type") != null)
			pm_type = Integer.parseInt(xmlData.get("pm_type").toString());
		if (xmlData.get("pf_type") != null)
			pf_type = Integer.parseInt(xmlData.get("pf_type").toString());

		// For cash: all three empty passes, any mix of empty and filled fails, and all filled
		// passes. For example, a name with an empty bank gives the all-or-nothing message.
		if (pm_type == 1) {
			if (("".equals(account_name)) && ("".equals(account_no)) && ("".equals(bank_name))) {
				return "";
			} else if (("".equals(account_name)) || ("".equals(account_no)) || ("".equals(bank_name))) {
				return "现金或限额，账户信息要么全填要么全不填。";
			} else {
				return "";
			}
		} else {
			// pf_type is not consulted, so a blank check also needs all three fields.
			if ("".equals(account_name) || "".equals(account_no) || "".equals(bank_name)) {
				return "账户信息录入不完全，请重新输入！";
			} else
				return "";
		}
	}

	/**
	 * 判断是否可以录入，"0" 不能录入，"1" 可以录入
	 * 
	 * @return String
	 */
	public String inputCheck() {
		// Returns "0" exactly when pm_type is 1; both pf_type branches return "1".
		if (pm_type == 1) {
			return "0";
		} else {
			if (pf_type == 1) {
				return "1";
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

		// Clears the data without touching editability, so the user can still type into the
		// control after a cash PM is chosen.
		if ("0".equals(returnString)) {
			accountInput.setData(new XMLData());
		}
	}

	/**
	 * A missing pm_code gives pm_type 0, as a missing pf_code gives pf_type 0.
	 */
	public String check(XMLData xmlEle, XMLData xmlData) {
		// Both types come from the codes by the listener rules and are written into the caller's
		// xmlData. The one-argument check then parses them back, replacing the instance's types.
		String pm_code = null;
		if (null != xmlEle.get("pm_code"))
			pm_code = xmlEle.get("pm_code").toString();
		String pf_code = null;
		if (null != xmlEle.get("pf_code"))
			pf_code = xmlEle.get("pf_code").toString();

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
