/*
 * Builds a panel of account input controls for one module and bill type, driven by the account
 * configuration read through the flow-control account bean. The constructor turns each configured
 * account key into a map holding a display name, a source field and a bank field, and keeps those
 * maps in comDataList. It then creates one input control per map, in the same order, into comList,
 * and lays them out two per row. getValue later walks both lists by index to collect the
 * selections under keys prefixed by source and bank field, and setInputPanel(XMLData) pushes code
 * and name values back into the tree inputs. When no account configuration exists, both lists stay
 * null and the panel gets no controls.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.controlproperty.bean.FlowControlAccountBean;
import com.milatec.pay.controlproperty.bean.SysWfAccountBean;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * <p>
 * Title:账户显示面板
 * </p>
 * <p>
 * Description:
 * 各账户按两列布局显示,提供获取账户数据接口,以<code>XMLData</code>型返回数据,
 * 参见<code>getValue()</code>方法,字段定义:
 * <code>xxxx_id</code>,<code>xxxx_code</code>,<code>xxxx_name</code>,
 * <code>yyyy_id</code>,<code>yyyy_code</code>,<code>yyyy_name</code>;
 * <code>xxxx</code>为各账户对应的来源字段名称,<code>yyyy</code>为配置中对应的银行字段,
 * 均通过<code>List</code>中<code>Map</code>(一一对应)作为媒介.
 * 注意comList内的组件与comDataList中的数据按相同顺序一一对应,否则会数据错乱.
 * </p>
 */
public class AccountPanel extends JPanel {
	// ......................存放账户......................
	/**
	 * 账户组件
	 */
	List comList;
	/**
	 * 与账户组件一一对应的账户配置数据(显示名称,来源,银行字段)
	 */
	List comDataList;
	/**
	 * 外部设置的单据面板
	 */
	DisplayPanel inputPanel;//只是设置进去
	// ......................业务层......................
	/**
	 * 基础业务层
	 */
	IBaseBusiness baseBusiness;
	/**
	 * 账户管理与控制信息
	 */
	FlowControlAccountBean bean;
	// ......................结束......................
	/**
	 * 布局值,高度为90时表示布局的账户有两行
	 */
	public int Height = 0;
	// ......................结束......................

	/**
	 * 构造函数,需要传入值创建账户
	 * 
	 * @param module_code 模块代码
	 * @param billType_code 单据类型
	 */
	public AccountPanel(String module_code, String billType_code) {
		baseBusiness = BusinessFactory.getBaseBusiness();
		bean = baseBusiness.getflowcontrolaccountBean();
		//从数据库获取账户控制参数
		XMLData data = bean.getAccountData(module_code, billType_code);
		// When data is null this empty list is never used: comList and comDataList stay null, and
		// getValue and setInputPanel return early on that.
		List list = new ArrayList();
		if (data != null) {
			//获取该单据的所有账户字段,即,该单据可以控制那几个账户
			 list = bean.getAccountKeyList(module_code, billType_code);
			// .........................start.................
			// 存放实际当前面板需要布局的账户资源，显示名称和自定义字段
			List dataList = new ArrayList();
			int n = list.size();

			// The key order from getAccountKeyList sets both the order of the controls and their
			// order in the two-column layout.
			for (int i = 0; i < n; i++) {
				Map map = new HashMap();//用于存放键值一一对应的值
				String sysString = (String) list.get(i);

				// A key with no entry in data yields null here, and the getchr_dispname call below
				// then throws NullPointerException.
				SysWfAccountBean sysbean = (SysWfAccountBean) data.get(sysString);
				map.put("displayname", sysbean.getchr_dispname());// 显示名称displayname
				/**
				 * 账户的来源字段
				 */
				map.put("source", bean.getAccountBankField(sysbean.getchr_id()));
				/**
				 * 账户关联的银行字段
				 */
				map.put("bank_field", sysbean.getEvalateShiftRelacingField());
				// The map at index i of dataList describes the control that createAccount puts at
				// index i of comList.
				dataList.add(map);
			}
			// ...............................end.............
			comDataList = dataList;
			// createAccount keeps the input order, which keeps comList and comDataList
			// index-aligned as getValue requires.
			comList = createAccount(module_code, billType_code, dataList);

			// 采用宽表单的格式进行布局.
			layAccount(comList);
		}
	}

	/**
	 * 以列表型dataList(按照指定顺序,设定key值)创建账户组件
	 * 
	 * @param module_code
	 *            模块代码.
	 * @param billType_code
	 *            单据类型
	 * @param list
	 *            结果集,按照装载原则与按组件生成顺序一致.
	 * @return List 返回列表型,各账户组件
	 */
	private List createAccount(String module_code, String billType_code, List list) {
		List comList = new ArrayList();

		int n = list.size();
		for (int i = 0; i < n; i++) {
			Map map = (Map) list.get(i);
			String displayname = (String) map.get("displayname");
			/**
			 * 收款人账户和摘要的特殊处理,对应数据字典中PAYEE_ACCOUNT和PAY_SUMMARY
			 */
			String source = (String) map.get("source");

			// A CurrentUser built from the client context's user_id is created for every account,
			// but only the payee input below is given it.
			CurrentUser user = new CurrentUser();
			user.setUserId((String) Global.clientContext.getAttribute("user_id"));
			// The comparison ignores case, so both payee_account and PAYEE_ACCOUNT select the
			// payee input; a null source from the configuration throws here.
			if (source.equalsIgnoreCase("payee_account")||source.equalsIgnoreCase("PAY_SUMMARY")) {
				PayeeAccountAssistInput inputCom = new PayeeAccountAssistInput(user);
				inputCom.setTitle(displayname);
				inputCom.setPreferredSize(new Dimension(250, 25));
				comList.add(inputCom);
			} else {
				// Any other source gets a dictionary tree input bound to that source; getValue and
				// setInputPanel later read the source back to build their keys.
				FTreeAssistInput inputCom = new FTreeAssistInput();
				inputCom.setTitle(displayname);
				inputCom.setSource(source);
				inputCom.setPreferredSize(new Dimension(250, 25));
				comList.add(inputCom);
			}
		}

		return comList;
	}

	/**
	 * 账户面板布局，两列布局.
	 * 
	 * @param comList
	 *            布局管理的界面控件.
	 */
	private void layAccount(List comList) {
		setBorder(new TitledBorder(null, "\u8d26\u6237\u5f55\u5165\uff1a", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));

		// Two columns, each control taking one cell, so the controls fill rows left to right in
		// list order.
		RowPreferedLayout layout = new RowPreferedLayout(2);
		setLayout(layout);

		for (int i = 0; i < comList.size(); i++) {
			add((Component) comList.get(i), new TableConstraints(1, 1, false));
		}
		add(new JPanel());
		setPreferredSize(getRecommendedSize());
	}

	/**
	 * 重计算面板高度
	 */
	private Dimension getRecommendedSize() {
		// Rows are the account count divided by two and rounded up, plus one extra 30-pixel row.
		// With 3 accounts: 3/2+1 = 2 rows, 30*2+30 = 90. With 4 accounts: 4/2 = 2 rows, also 90.
		// With 1 account: 30*1+30 = 60.
		if (comList.size() % 2 == 1)
			Height = 30 * (comList.size() / 2 + 1) + 30;
		else
			Height = 30 * (comList.size() / 2) + 30;
		return new Dimension(300, Height);
	}

	/**
	 * 获取界面数据
	 * 
	 * @return XMLData 按键值对形式存放值.
	 */
	public XMLData getValue() {
		// Fails if the components and their configuration data are out of step. Both lists are
		// null when no account data was configured, so empty data is returned in that
		// case.
		if (comList == null || comDataList == null) {
			return new XMLData();
		}
		if (comList.size() != comDataList.size()) {
			throw new BaseException("\u8d26\u6237\u6570\u636e\u6a21\u578b\u6709\u9519\u8bef\uff01");
		}
		XMLData accData = new XMLData();

		for (int i = 0; i < comList.size(); i++) {
			Object obj = comList.get(i);

			String source = null;
			// Payee inputs write fixed key names and do not use the configured bank field.
			if (obj instanceof PayeeAccountAssistInput) {
				PayeeAccountAssistInput payee = (PayeeAccountAssistInput) obj;
				// 获取来源表单名称
				source = payee.getSource();

				XMLData selectData = payee.getData();
				if (source.equalsIgnoreCase("PAY_SUMMARY")) {				
					accData.put("pay_summary_id", selectData.get("chr_id"));
					accData.put("pay_summary_code", selectData.get("chr_code"));
					accData.put("pay_summary_name", selectData.get("chr_name"));
				}else if (source.equalsIgnoreCase("PAYEE_ACCOUNT")) {
					// payee_account_id is only written when a chr_id was selected, while bank,
					// name and number are always put, even when their values are null.
					if(selectData.get("chr_id")!=null)
					{
						accData.put("payee_account_id", selectData.get("chr_id"));
					}
					accData.put("payee_account_bank", selectData.get("bank_name"));
					accData.put("payee_account_name", selectData.get("payee_name"));
					accData.put("payee_account_no", selectData.get("account_no"));
				}
			}else if (obj instanceof FTreeAssistInput) {
				FTreeAssistInput input = (FTreeAssistInput) obj;
				// 获取来源表单名称
				source = input.getSource();
				XMLData data = input.getSelectedData();
				// A tree input with nothing selected adds no keys at all, not even null ones.
				if (data == null)
					continue;

				//  获取对应该账户的数据
				Map accInfor = (Map) comDataList.get(i);

				/** 以来源字段名为前缀存放id,code,name */
				accData.put(source.toLowerCase() + "_id", data.getSubObject("chr_id"));
				// Source prefixes are lowercased: a source of ABC gives abc_id, abc_code and
				// abc_name.
				accData.put(source.toLowerCase() + "_code", data.getSubObject("chr_code"));
				accData.put(source.toLowerCase() + "_name", data.getSubObject("chr_name"));

				/** 以配置的银行字段为前缀存放银行id,code,name */
				String bank = (String) accInfor.get("bank_field");
				// The bank prefix is used exactly as configured, without lowercasing, and is read
				// from comDataList at the same index as the control.
				accData.put(bank + "_id", data.getSubObject("bank_id"));
				accData.put(bank + "_code", data.getSubObject("bank_code"));// 银行代码存入
				accData.put(bank + "_name", data.getSubObject("bank_name"));// 银行名称存入
			}
		}

		return accData;
	}

	/**
	 * 设置对于key值的填充值
	 * 
	 * @param controlMap
	 *            从单据确定的数据字段名称作为key,数据字段对应值作为value
	 */
	public void setInputPanel(XMLData controlMap) {
		// Only tree inputs are filled. Their keys use the lowercased source, the same form
		// getValue writes.
		if (comList == null || comList.size() == 0)
			return;
		for (int i = 0; i < comList.size(); i++) {
			if (comList.get(i) instanceof FTreeAssistInput) {
				FTreeAssistInput input = (FTreeAssistInput) comList.get(i);
				/**
				 * 统一按 来源字段+"_code" 和 来源字段+"_name" 取值
				 */
				String source = input.getSource().toLowerCase();

				String code=(String)controlMap.get(source+"_code");
				String name=(String)controlMap.get(source+"_name");
				// The displayed value is the code and the name joined by one space.
				input.setValue(code+" "+name);
			} else if (comList.get(i) instanceof PayeeAccountAssistInput) {
				PayeeAccountAssistInput input = (PayeeAccountAssistInput) comList.get(i);
			}
		}
	}

	/**
	 * 预算单位变化后按其编码查询该单位的收款账户
	 */
	private void addInputListener(final FTreeAssistInput input) {
		// On each value change the selected record's chr_code is read. No selection returns
		// silently, and a record without a code shows a failure dialog and stops.
		input.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent e) {
				// 首先获取当前预算单位编码
				XMLData dateS = input.getSelectedData();
				if (dateS == null)
					return;
				if (dateS.getSubObject("chr_code") == null) {
					PlatformTools.showFailDialog("\u672a\u80fd\u6b63\u786e\u83b7\u5f97\u9884\u7b97\u5355\u4f4d\u7f16\u7801,\u6240\u4ee5\u4e0d\u80fd\u83b7\u53d6\u5355\u4f4d\u96f6\u4f59\u989d\u8d26\u6237\u4fe1\u606f.\u8bf7\u60a8\u786e\u8ba4\u662f\u5426\u5df2\u6b63\u786e\u8f93\u5165\u9884\u7b97\u5355\u4f4d\uff01");
					return;
				}
				// 单引号转义,防止拼接进查询条件时改变语句
				String char_code = dateS.getSubObject("chr_code").toString().replace("'", "''");
				// 获取数据字典业务层
				IDictionary dic = ServiceFactory.getDictionary();

				String[] strStar = { "*" };

				String accountSql = new StringBuffer().append("and owner_code='").append(char_code).append("'")
						.append(" AND account_type=62 or account_type=63").toString();

				// The condition given to the lookup restricts PAYEE_ACCOUNT rows to those owned by
				// the selected code with account_type 62.
				accountSql = new StringBuffer().append("and owner_code='").append(char_code).append("'").append(" AND account_type=62")
						.toString();

				dic.findEleValues("PAYEE_ACCOUNT", null, strStar, true, "", null, accountSql);
			}
		});
	}

	/**
	 * The DisplayPanel is only stored in inputPanel; nothing in this class reads it.
	 */
	public void setInputPanel(DisplayPanel panel) {
		this.inputPanel = panel;
	}
}
