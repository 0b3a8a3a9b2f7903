/*
 * Modal dialog for entering or modifying several payment requests at once: a header query panel
 * built from one view code sits above a detail list panel built from another, with save and cancel
 * buttons below. The constructor stores the view codes, action type and the panel's paytype
 * argument before building the UI, because component creation reads them. On save, table rows are
 * converted to PayVoucherDTO objects, checked by varifyDataInput, and sent to the payment business
 * service as an insert or a modify, depending on actiontype. Helper methods let the list panel
 * find tree inputs in the header, narrow their search conditions, and fetch payee or summary
 * records by id.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.commons.beanutils.ConversionException;

public class PABatchInputDialog extends javax.swing.JDialog {

	private static final long serialVersionUID = 1826120047645004540L;
	private DisplayPanel panel;
	private FQueryPanel totalpanel;
	private javax.swing.JPanel buttonpanel;
	private PABatchInputListPanel listpanel;
	private FButton savebutton;
	private FButton cancelbutton;

	private List iniDataList;// 构建界面时候传递的initData
	private String actiontype = "input";// 默认是新增，也可以是修改
	private List budgetList;

	private String commInputViewCode = "115631330";// 用款申请批量录入头档视图
	private String listInputViewCode = "115631331";// 用款申请批量录入表体视图
	/**
	 * Budget view code handed to the list panel; like the other two view codes, it is replaced
	 * only by a non-null, non-empty constructor argument.
	 */
	private String budgetviewcode = "115631332";
	private String str[] = new String[] { "*" };
	private String paytype = "factpay";
	// 唯一性标识
	private String unitefindflag = "non";

	private IPayNormalBusiness payNormalBusinessImp = BusinessFactory
			.getPayNormalBusiness();
	private IBaseBusiness baseBusinesse = BusinessFactory.getBaseBusiness();
	private IBillTypeServices billTypeService;

	/** Creates a new instance of PABatchInputDialog */
	public PABatchInputDialog(DisplayPanel panel, String commInputViewCode,
			String listInputViewCode, String budgetviewcode, List iniDataList,
			List budgetList, String actiontype) {
		// Modal on the main frame, so the setVisible(true) call at the end of this constructor
		// blocks until the dialog is disposed.
		super(Global.mainFrame, true);
		this.panel = panel;
		this.iniDataList = iniDataList;
		this.budgetList = budgetList;
		// 设置头档视图编码
		setcommInputViewCode(commInputViewCode);
		// 设置表体视图编码
		setlistInputViewCode(listInputViewCode);
		// 设置指标视图编码
		setbudgetViewCode(budgetviewcode);
		// 设置是否是新增或者修改
		setActiontype(actiontype);
		// 设置paytype参数
		setPaytype(this.panel.getArg("paytype"));
		// This and the preceding setters must run before init(), since createAndLayoutComponets
		// reads the view codes, paytype, budgetList and iniDataList while building the panels.
		setUnitefindflag(this.panel.getArg("unitefindflag"));

		// 创建UI
		init();

		// 判断指标是否不唯一
		if (!veryfiInputBudgetList())
			return;

		// Reached only when every budget row matches the first; otherwise the constructor returns
		// without ever showing the dialog.
		validate();
		setVisible(true);
	}

	/**
	 * Null or empty keeps the default code.
	 */
	private void setbudgetViewCode(String budgetviewcode) {
		if (budgetviewcode == null) {
			return;
		}

		if (!budgetviewcode.equals("")) {
			this.budgetviewcode = budgetviewcode;
		}

	}

	/**
	 * Builds the UI with the default view codes and no data, and does not show the dialog, so the
	 * caller must call setVisible itself.
	 */
	public PABatchInputDialog() {
		super(Global.mainFrame, true);
		init();
	}

	private void init() {
		// 创建界面相关的组件
		createAndLayoutComponets();
		// 为相关的组件加上监听事件
		addcCompListenerEvents();
	}

	private void addcCompListenerEvents() {
		savebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent en) {
				onSaveAction();
			}
		});
		cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent en) {
				onCancelAction();
			}
		});

	}

	/**
	 * The header panel is filled from the first budget row when budget rows exist, otherwise from
	 * the first initial row; listpanel receives this dialog together with the list view code, both
	 * data lists, paytype and the budget view code.
	 */
	private void createAndLayoutComponets() {
		this.getContentPane().setLayout(new BorderLayout());
		totalpanel = new FQueryPanel();
		totalpanel.setBorder(BorderFactory.createTitledBorder("指标查询条件"));
		try {
			totalpanel.create(commInputViewCode);
			List list = totalpanel.getSubControls();
			for (int i = 0; i < list.size(); i++) {
			}

		} catch (ControlException e) {
			LogClient.error(e.getMessage());
			// ViewException is thrown without a throws clause, so it is unchecked and the dialog
			// cannot be constructed when the header view fails to load.
			throw new ViewException(e.getMessage(), e);
		}
		if (budgetList != null && budgetList.size() > 0) {
			totalpanel.setData((XMLData) budgetList.get(0));
		} else if (iniDataList != null && iniDataList.size() > 0) {
			totalpanel.setData((XMLData) iniDataList.get(0));
		}

		listpanel = new PABatchInputListPanel(this, listInputViewCode,
				iniDataList, paytype, budgetviewcode, budgetList);
		buttonpanel = new JPanel();
		savebutton = new FButton();
		savebutton.setTitle("保 存");
		savebutton.setHorizontalTextPosition(SwingConstants.CENTER);
		cancelbutton = new FButton();
		cancelbutton.setTitle("取 消");
		cancelbutton.setHorizontalTextPosition(SwingConstants.CENTER);
		buttonpanel.add(savebutton);
		buttonpanel.add(cancelbutton);

		FTreeAssistInput test = new FTreeAssistInput();

		this.getContentPane().add(totalpanel, BorderLayout.NORTH);
		this.getContentPane().add(listpanel, BorderLayout.CENTER);
		this.getContentPane().add(buttonpanel, BorderLayout.SOUTH);
		setTitle("用款申请批量录入");
		// Dialog takes four fifths of the screen and is offset by one tenth, which centers it; on
		// 1920x1080 it is 1536x864 at (192,108).
		Dimension dim = getToolkit().getScreenSize();
		setSize(new Dimension(dim.width * 4 / 5, dim.height * 4 / 5));
		setLocation(dim.width / 10, dim.height / 10);

	}

	private void setcommInputViewCode(String commInputViewCode) {
		if (commInputViewCode == null) {
			return;
		}

		if (!commInputViewCode.equals("")) {
			this.commInputViewCode = commInputViewCode;
		}

	}

	private void setlistInputViewCode(String listInputViewCode) {
		if (listInputViewCode == null) {
			return;
		}

		if (!listInputViewCode.equals("")) {
			this.listInputViewCode = listInputViewCode;
		}

	}

	/**
	 * 获得总的头表数据
	 * 
	 * @return
	 */
	public XMLData getTotalData() {
		return getTotalpanel().getData();
	}

	public void onSaveAction() {
		Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
		// 获得视图数据
		List savedatalist = new ArrayList();
		// 获取编辑表格编辑中的数据

		getListpanel().getInputListPanel().stopEditing();
		// stopEditing above commits any cell still being edited, so its value is included in the
		// rows read here.
		List datelist = getListpanel().getDetailDataList();

		if (datelist != null && datelist.size() > 0) {
			for (int i = 0; i < datelist.size(); i++) {
				XMLData exactdata = (XMLData) datelist.get(i);
				// 用款申请
				PayVoucherDTO inputdto = new PayVoucherDTO();
				try {
					// A value that cannot be converted aborts the whole save before any row is
					// sent to the service.
					PlatformTools.populate(inputdto, exactdata);
				} catch (ConversionException ex) {
					ex.printStackTrace();
					PlatformTools.showFailDialog("数据录入错误，请检查！");
					Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
					return;
				}

				// 加入fromctrl_id
				inputdto.setFromctrlid(exactdata.get("sum_id").toString());
				savedatalist.add(inputdto);

			}

			// 对从表格中获得的多条数据进行校验
			StringBuffer verifyrs = varifyDataInput(savedatalist);
			// Any message means nothing is saved; the problems found in all rows are shown
			// together in one warning.
			if (verifyrs.length() != 0) {
				PlatformTools.showWarningDialog(verifyrs.toString() + "！");
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
				return;
			}

			// 进行保存操作
			if (getActiontype().equals("input")) { // 进行新增

				try {
					// On success the dialog stays open and repeatUI resets it for another batch;
					// the finally block restores the cursor even when the catch returns early.
					boolean result = payNormalBusinessImp.insertPayReq(
							savedatalist, panel.getUser());
					if (result) {
						repeatUI();
						PlatformTools.showSuccessDialog("保存成功！");
					}

				} catch (BaseException ee) {
					ExceptionHandler.showErrorDialog(ee);
					return;
				} finally {
					Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
				}

			} else if (getActiontype().equals("modify")) { // 进行修改
				// For a modify, iniDataList supplies the original records alongside the edited
				// DTOs; paytype is compared trimmed and case-insensitively here, whereas
				// varifyDataInput requires an exact match on centerpay.
				try {
					boolean result;
					if (getPaytype().trim().equalsIgnoreCase(
							"centerpay")) {
						result = payNormalBusinessImp.modifyPayReq(
								iniDataList, savedatalist, panel.getUser());
					} else {
						result = payNormalBusinessImp.modifyRealPayVoucherBill(
								iniDataList, savedatalist, panel.getUser());
					}

					if (result) {
						PlatformTools.showSuccessDialog("修改成功！");
					}

				} catch (BaseException ee) {
					ExceptionHandler.showErrorDialog(ee);
					Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
					return;
				}
			}

		} else {
			// An empty table only warns; control still falls through to the balance refresh and
			// cursor reset below.
			PlatformTools.showWarningDialog("没有明细记录！");
		}
		// 在刷新一次界面待显示各种金额数据
		listpanel.refreshBanlance();
		Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);

	}

	/**
	 * 对从表中提取的用款申请单进行验证
	 * 
	 * @param dtolist
	 * @return
	 */
	public StringBuffer varifyDataInput(List dtolist) {
		// Each message carries the row position i + 1, so the third DTO is reported as record 3;
		// an empty buffer means every row passed.
		StringBuffer sb = new StringBuffer();

		String totalcode = null;
		for (int i = 0; i < dtolist.size(); i++) {

			PayVoucherDTO temdto = (PayVoucherDTO) dtolist.get(i);
			// 检验金额，不能为空不能为0
			BigDecimal money = temdto.getPay_money();

			if (money == null) {
				sb.append("第" + (i + 1) + "条记录申请金额为空。" + "\n");
			} else if (money.doubleValue() - (double) 0 == 0) {
				sb.append("第" + (i + 1) + "条记录录入的金额为零，将不会形成数据。" + "\n");
			} else if (money.doubleValue() - (double) 0 < 0) {
				sb.append("第" + (i + 1) + "条记录录入的金额为负，将不会形成数据。" + "\n");
			}
			if (temdto.getPayee_account_no() == null) {
				sb.append("第" + (i + 1) + "条记录收款人账户为空，请直接选择，勿复制。" + "\n");
			}
			// The agent bank check applies only when paytype equals centerpay exactly.
			if (getPaytype().equals("centerpay")) {
				if (temdto.getPb_id() == null) {
					sb.append("第" + (i + 1) + "条记录根据bank_id找不到对应的代理银行。" + "\n");
				}
			}
			String summary = temdto.getPay_summary_name();
			// Blank or whitespace-only summaries are rejected.
			if (summary == null || summary.trim().equals("")) {
				sb.append("第" + (i + 1) + "条记录根据没有摘要。" + "\n");
			}
		}

		return sb;
	}

	/**
	 * 重复到初始界面
	 */
	public void repeatUI() {
		// The header is restored with the same priority as at construction: first budget row, else
		// first initial row, else cleared.
		if (budgetList != null && budgetList.size() > 0) {
			totalpanel.setData((XMLData) budgetList.get(0));
		} else {
			if (iniDataList != null && iniDataList.size() > 0)
				totalpanel.setData((XMLData) iniDataList.get(0));
			else
				totalpanel.setData(null);
		}
		totalpanel.updateUI();
		// Both the table and the list panel's input data are cleared before any budget rows are
		// added back.
		getListpanel().getTablePanel().setData(null);
		getListpanel().setInputListData(null);

		// Budget rows are handed to doAddAction again only when there are budget rows and no
		// initial data; otherwise the detail lists stay empty.
		if (budgetList != null && iniDataList == null) {
			getListpanel().doAddAction(budgetList);
		}
	}

	/**
	 * Any table name other than PAYEE_ACCOUNT is looked up by summary_id; returns null when data
	 * lacks the key or no dictionary row has that chr_id, otherwise the first match.
	 */
	public XMLData getPayeeDataByID(String tablename, XMLData data) {
		String key = null;
		String id = null;

		if (tablename.equals("PAYEE_ACCOUNT")) {
			key = "payee_id";
		} else {
			key = "summary_id";

		}
		if (data.get(key) == null) {
			return null;
		}
		id = data.get(key).toString();
		// The id is quote-escaped before it is embedded in the extra condition, so ab'c becomes
		// chr_id='ab''c'.
		String sql = new StringBuffer().append("and chr_id='").append(
				escapeSqlLiteral(id)).append("'").toString();

		List loadList = ServiceFactory.getDictionary().findEleValues(tablename,
				null, str, false, null, null, sql);
		if (loadList != null && loadList.size() > 0) {
			return (XMLData) loadList.get(0);
		}

		return null;
	}

	/**
	 * 验证录入的指标的编码是否唯一
	 */
	public boolean veryfiInputBudgetList() {
		// A null or empty budget list leaves nothing to compare.
		if (budgetList == null || budgetList.size() < 1) {
			return true;
		}

		// Only keys present in the header data are checked, and keys a budget row lacks are
		// skipped; row 0 is the reference because the header was filled from it.
		XMLData xmldata = totalpanel.getData();
		Set keyset = xmldata.keySet();
		for (int i = 1; i < budgetList.size(); i++) {
			XMLData recorddata = (XMLData) budgetList.get(i);
			Iterator iteratortemp = keyset.iterator();
			while (iteratortemp.hasNext()) {
				String key = (String) iteratortemp.next();
				// 两者都为空，或头表为空而指标值为空串时视为相同
				if (recorddata.containsKey(key)
						&& (recorddata.get(key) != null || xmldata.get(key) != null)
						&& (xmldata.get(key) != null || !recorddata.get(key).equals(""))
						&& (xmldata.get(key) == null || !xmldata.get(key).equals(recorddata.get(key)))) {
					// A mismatch is flagged unless both values are null, the header is null while
					// the row holds an empty string, or the two are equal; header A vs row B
					// fails, header null vs row "" passes, header "" vs row null fails. Only the
					// first mismatch is reported.
					PlatformTools.showWarningDialog("第" + (i + 1) + "条指标和第1条指标的"
							+ key + "值不相同！");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 按来源编码获得头表中的 treeinput
	 * 
	 * @param code
	 */
	public FTreeAssistInput getTreeCom(String code) {
		// Returns the first FTreeAssistInput in the header whose source equals code, or null; for
		// EN it also limits the control to level_num=1 each time it is looked up.
		FTreeAssistInput ntem = null;
		List ctrlList = totalpanel.getSubControls();
		if (ctrlList != null && ctrlList.size() > 0) {
			int i = 0;
			// The do-while is entered only after the size check, so index 0 exists.
			do {
				Object object = ctrlList.get(i);
				i++;
				if (object instanceof FTreeAssistInput) {
					ntem = (FTreeAssistInput) object;
					if (ntem.getSource() != null
							&& ntem.getSource().equals(code)) {
						// 设置该控件的显示条件
						if ("EN".equals(code)) {
							ntem.setSearchCondition(" and level_num=1 ");
						}

						return ntem;
					}
				}

			} while (i < ctrlList.size());
			return null;
		} else {
			return null;
		}

	}

	/**
	 * 部门变化对于EN界面改的处理
	 * 
	 * @param en_Input
	 * @param dateS
	 */
	public void onDeptChangetoListPanelEN(XMLData dateS,
			FTreeAssistInput en_Input) {

		// 获得部门的值
		if (dateS.getSubObject("chr_code") != null) {
			// Restricts the EN control to entries whose chr_code1 equals the department's
			// chr_code; when the department has no chr_code, the earlier condition stays.
			String char_code = dateS.getSubObject("chr_code").toString();
			String sql = new StringBuffer().append("and chr_code1='").append(
					escapeSqlLiteral(char_code)).append("'").toString();

			// 添加条件到ENcontrol
			en_Input.setSearchCondition(sql);
		}

	}

	/**
	 * 将字符串中的单引号转义为 SQL 字符串常量形式
	 */
	private static String escapeSqlLiteral(String value) {
		// The single quote is not a regex metacharacter, so replaceAll doubles each one literally;
		// a null value throws.
		return value.replaceAll("'", "''");
	}

	/**
	 * EN 控件数据变化时，将其编码设置到明细面板
	 */
	protected void onEnChangetoListPanelENAction(XMLData enData) {
		// Null data or a missing chr_code leaves the list panel's department unchanged.
		if (enData != null && enData.get("chr_code") != null) {
			getListpanel().setDeptData(enData.get("chr_code").toString());
		}
	}

	public void onCancelAction() {
		// Closes without saving; batches already saved earlier remain saved.
		dispose();
	}

	public DisplayPanel getPanel() {
		return panel;
	}

	public void setPanel(DisplayPanel panel) {
		this.panel = panel;
	}

	public javax.swing.JPanel getButtonpanel() {
		return buttonpanel;
	}

	public void setButtonpanel(javax.swing.JPanel buttonpanel) {
		this.buttonpanel = buttonpanel;
	}

	public FButton getCancelbutton() {
		return cancelbutton;
	}

	public void setCancelbutton(FButton cancelbutton) {
		this.cancelbutton = cancelbutton;
	}

	public PABatchInputListPanel getListpanel() {
		return listpanel;
	}

	public void setListpanel(PABatchInputListPanel listpanel) {
		this.listpanel = listpanel;
	}

	public FButton getSavebutton() {
		return savebutton;
	}

	public void setSavebutton(FButton savebutton) {
		this.savebutton = savebutton;
	}

	public FQueryPanel getTotalpanel() {
		return totalpanel;
	}

	public void setTotalpanel(FQueryPanel totalpanel) {
		this.totalpanel = totalpanel;
	}

	public String getActiontype() {
		return actiontype;
	}

	public void setActiontype(String actiontype) {
		// Null or empty keeps the current value, which defaults to input; onSaveAction saves only
		// for input and modify.
		if (actiontype == null) {
			return;
		}
		if (!"".equals(actiontype)) {
			this.actiontype = actiontype;
		}

	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		// Null or empty keeps the default factpay, which leads modify to use
		// modifyRealPayVoucherBill.
		if (paytype == null) {
			return;
		}
		if (!"".equals(paytype)) {
			this.paytype = paytype;
		}

	}

	public String getUnitefindflag() {
		return unitefindflag;
	}

	public void setUnitefindflag(String unitefindflag) {
		// Null or empty keeps the default non.
		if (unitefindflag == null) {
			return;
		}
		if (!"".equals(unitefindflag)) {
			this.unitefindflag = unitefindflag;
		}

	}

}
