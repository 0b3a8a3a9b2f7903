/*
 * Swing panel for entering payment bills from plan or payment detail rows, switching by the
 * "detailType" argument ("001" plan, anything else payment). init builds a two-list layout with a
 * query area: the upper list shows bills and the lower list shows either plan/payment details
 * (state "001") or the selected bill's detail vouchers (other states). refresh rebuilds the lower
 * list's columns when the state crosses that boundary, tracked by lowflag, then starts background
 * loaders. inputRealbillByDetail validates the checked detail rows, turns each into a voucher DTO
 * plus a link DTO sharing a newly generated bill id, and saves both lists in one call to the
 * Suzhou business service.
 */
package com.milatec.pay.suzhou.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherBill;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.suzhou.domain.PayRealMidTableDTO;
import com.milatec.pay.suzhou.ibs.IPaySuzhouBusiness;
import com.milatec.pay.suzhou.thread.LoadDetail;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.BeanFactoryUtil;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.springframework.beans.factory.BeanFactory;

/**
 * 按明细录入拨款单
 * 
 * */
public class PARealInputByDetailPanel extends DisplayPanel {
	private static final long serialVersionUID = 7862517601951114417l;
	private FramePanelWithTree sheet;
	private DoubleListWithExplain panel;
	FListPanel topTable;
	private FListPanel blanceTable;
	private FListPanel planTable;
	private FListPanel payTable;
	private FListPanel realTable;
	private FQueryPanel queryPanel;
	private FTree tree;
	/**
	 * 0 while the lower list holds the plan/payment layout built in init, 1 once refresh has
	 * switched it to the bill-detail layout; refresh compares it with the state so columns are
	 * rebuilt only on a change of mode.
	 */
	private int lowflag = 0;
	private FListPanel lowTable;
	IPayNormalBusiness payNormalBusiness;
	IPaySuzhouBusiness paysuzhouBusiness;

	/**
	 * Kept across repeated init calls, because it is read from the function arguments only while
	 * still null.
	 */
	private String detailType = null;

	public void init() {
		if (detailType == null) {
			if (getArg("detailType") != null
					&& !getArg("detailType").equals("")) {
				detailType = getArg("detailType");
			} else {
				// On a missing or empty argument only a dialog is shown, and init continues with
				// detailType still null.
				PlatformTools
						.showFailDialog("功能参数配置错误 格式：detailType@value(001计划 002支付)! ");
			}
		}
		
		if(payNormalBusiness==null)payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		if(paysuzhouBusiness==null){
			// The Suzhou service is looked up as a Spring bean from the paysuzhou-local.xml bean
			// factory rather than from BusinessFactory.
			BeanFactory factory = BeanFactoryUtil.getBeanFactory("paysuzhou-local.xml");
			paysuzhouBusiness = (IPaySuzhouBusiness) factory.getBean("pay.paySuzhouBusiness");
		}
		
		panel = new DoubleListWithExplain();
		topTable = panel.getHighTable();
		lowTable = panel.getLowTable();
		sheet = new FramePanelWithTree(panel, this);
		tree = sheet.getTreePanel().getNavigateTree();
		this.setLayout(new BorderLayout());
		add(sheet, BorderLayout.CENTER);
		panel.setHighTitle("拨款单：");
		panel.hideExplainArea(true);// 隐藏说明
		queryPanel = new FQueryPanel();
		try {
			queryPanel.create(this.getCurrentUiID("003", 1));// 查询列表
			topTable.create(this.getCurrentUiID("002", 1));// 拨款单列表
			blanceTable = new FListPanel();
			blanceTable.create(this.getCurrentUiID("002", 5));// 余额表
			realTable = new FListPanel();
			realTable.create(this.getCurrentUiID("002", 2));// 拨款单明细
			// Only one of planTable or payTable is created, so the getter for the other type
			// returns null.
			if (detailType.equals("001")) {
				panel.setLowTitle("计划明细：");
				planTable = new FListPanel();
				lowTable.create(this.getCurrentUiID("002", 3));// 计划表
				planTable.create(this.getCurrentUiID("002", 7));
			} else {
				panel.setLowTitle("支付明细：");
				payTable = new FListPanel();
				lowTable.create(this.getCurrentUiID("002", 4));// 支付表
				payTable.create(this.getCurrentUiID("002", 6));
			}

		} catch (Exception e) {
			// Any list-definition failure is logged and rethrown as PlatformException, aborting
			// init before the listeners are attached.
			LogClient.error(e.getMessage());
			throw new PlatformException(e.getMessage(), e);
		}
		topTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Ignores intermediate selection events so details load once per settled
				// selection.
				if (e.getValueIsAdjusting())
					return;
				String state = getCurrentState();
				if (state.equals("001")) {
					return;  // 该状态下低表显示计划/支付明细，不加载拨款单明细
				}
				List list = new ArrayList();
				XMLData xmlData = topTable.getCurrentRow();
				if (xmlData == null)
					return;
				// Detail vouchers are loaded lazily and cached on the row under "details", so
				// reselecting a bill reuses the list without another query.
				if (xmlData.get("details") == null) {
					String id = (String) xmlData.get("id");
					WhereObject where = new WhereObject();
					where.and("voucher_bill_id", "=", "'" + id + "'");
					list = payNormalBusiness
							.loadPayVoucherNoWf(getUser(),where,null);
					xmlData.put("details", list);
				} else {
					list = (List) xmlData.get("details");
				}
				showPayVoucherData(list);
			}
		});

		// 双击拨款单列表的某一行，弹出拨款界面
		topTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A double-click on a selected bill opens the ascend dialog; the wait cursor is
				// reset once the dialog constructor returns.
				if (e.getClickCount() == 2) {

					if (topTable.getCurrentRow() == null) {
						return;
					}
					topTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					new PARealAscendByDetailDialog(Global.mainFrame, topTable,
							PARealInputByDetailPanel.this);
					topTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}

			}
		});
		
		sheet.addMainQueryArea(queryPanel);

		panel.addQueryComponentToHigh(this.getCmbState());

	}

	protected void showPayVoucherData(List PayVoucherData) {
		lowTable.setData(PayVoucherData);
	}

	protected void refresh() {
		try {
			WhereObject where = getWhere(queryPanel, tree);
			where.addOrderBy("create_date desc");
			String state = getCurrentState();
			// 根据状态切换低表的列表结构
			if (state.equals("001") && lowflag == 1) {
				lowTable.setData(new ArrayList());
				if (detailType.equals("001")) {
					lowTable.create(this.getCurrentUiID("002", 3));// 计划表
					panel.setLowTitle("计划明细：");
				} else {
					lowTable.create(this.getCurrentUiID("002", 4));// 支付表
					panel.setLowTitle("支付明细：");
				}
				lowflag = 0;
			} else if (!state.equals("001")
					&& lowflag == 0) {
				// Data is cleared before create so old rows are not left under the new column
				// layout.
				lowTable.setData(new ArrayList());
				lowTable.create(this.getCurrentUiID("002", 2));// 拨款单明细
				lowflag = 1;
				panel.setLowTitle("拨款明细：");
			}

			// 查询高表数据
			new LoadPayVoucherBill(this, payNormalBusiness,
					new WhereObject()).start();
			// 查询低表数据
			if (state.equals("001"))
				new LoadDetail(this, paysuzhouBusiness, this
						.getPageRollerLow(), where, detailType).start();
		
		} catch (Exception eee) {
			// Failures here are only printed; no dialog is shown.
			eee.printStackTrace();
		}

	}

	public void inputRealbillByDetail() {
		try {
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// Commits any cell still being edited so the typed current_money values are part of
			// the selected rows.
			lowTable.stopEditing();
			List detailData = lowTable
					.getSelectedDataByCheckBox();
			if ((detailData == null) || (detailData.size() < 1)) {
				PlatformTools.showWarningDialog("请选择需要录入的明细数据");
				return;
			}
			// 备注要求用户录入
			PARealAdviceDialog prCheck = null;
			prCheck = new PARealAdviceDialog(Global.mainFrame, "用途确认");
			if (!prCheck.isFlag())
				return;
			String remark = prCheck.getText();
			List vouList = new ArrayList();
			List midList = new ArrayList();
			// Every row is validated before anything is saved; the first failing row shows a
			// warning and returns, so no row is saved.
			for (int i = 0; i < detailData.size(); i++) {
				XMLData xmlData = (XMLData) detailData.get(i);
				String detailNO = xmlData.get("voucher_no").toString();
				Double canMon = Double.valueOf(xmlData.get("canuse_money").toString());
				Double currMon = (Double) xmlData.get("current_money");
				if (currMon == null || currMon.equals("")) {
					PlatformTools.showWarningDialog("明细号：" + detailNO
							+ " 拨款金额为空，请输入！");
					return;
				}
				if (currMon.doubleValue() == 0) {
					PlatformTools.showWarningDialog("明细号：" + detailNO
							+ " 拨款金额为零，请重新输入！");
					return;
				}
				// The entered amount must carry the same sign as the usable amount and not exceed
				// it in size. Example: canuse_money -500 accepts -200, rejects 100 by sign and
				// -600 by size.
				if (canMon < 0 && currMon > 0) {
					PlatformTools.showWarningDialog("明细号：" + detailNO
							+ " 拨款金额必需小于零，请重新输入！");
					return;
				}
				if (canMon > 0 && currMon < 0) {
					PlatformTools.showWarningDialog("明细号：" + detailNO
							+ " 拨款金额必需大于零，请重新输入！");
					return;
				}
				// 拨款金额的绝对值不能超过可录金额的绝对值
				if (Math.abs(canMon.doubleValue()) < Math.abs(currMon
						.doubleValue())) {
					PlatformTools.showWarningDialog("明细号：" + detailNO
							+ " 拨款金额超出可录金额，请重新输入！");
					return;
				}
				// 这里面是拨款单
				String entityid = PayIDGenerator.generate();
				PayVoucherDTO pvdto = new PayVoucherDTO();
				PayRealMidTableDTO prdto = new PayRealMidTableDTO();
				// Copies the detail row into the voucher DTO, including its id, which the link row
				// reads next.
				pvdto.copy(xmlData);
				
				// 计划id
				if (detailType.equals("001")){
					// Plan details carry the plan id in toctrlid, payment details in fromctrlid.
					prdto.setPlan_id(xmlData.get("toctrlid").toString());
				} else{
					prdto.setPlan_id(xmlData.get("fromctrlid").toString());
					}
				// Must run before the setId at the end of the loop, so the link row keeps the
				// detail's own id while the voucher takes the new bill id.
				prdto.setVou_id(pvdto.getId());
				
				BigDecimal vouMoney = new BigDecimal(xmlData.get("avi_money").toString());
				prdto.setVou_money(vouMoney.toString());
				prdto.setStatus(0);
				prdto.setVou_ccid(pvdto.getCcid());
				prdto.setInput_money(new BigDecimal(currMon
						.doubleValue()));
				prdto.setPay_bill_id(entityid);
				pvdto.setPay_money(new BigDecimal(currMon
						.doubleValue()));
				
				pvdto.setRemark(remark);
				pvdto.setId(entityid);
				vouList.add(pvdto);
				midList.add(prdto);
			}
			// 保存拨款单明细 和 拨款单的基础表
			boolean save = paysuzhouBusiness.inputRealBillByDetail(vouList,
					midList, getUser());
			// The list is refreshed only after a successful save; on failure the entered amounts
			// stay in place.
			if(save){
				PlatformTools.showSuccessDialog("保存成功！");				
				refresh();
			}
			else 	PlatformTools.showFailDialog("保存失败！");
			
		} catch (BaseException ee) {
			ExceptionHandler.showErrorDialog(ee);
		} catch (Exception eee) {
			eee.printStackTrace();
			PlatformTools.showFailDialog("保存失败！");		}
		finally
		{
			// Also runs on the validation early returns, so the cursor is always restored and the
			// current page reloaded.
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			this.onJumpCurrentPage();
		}

	}

	public FTable[] getOperationTable() {
		// Upper list first, lower list second.
		FTable[] table = new FTable[2];
		table[0] = topTable;
		table[1] = lowTable;
		return table;
	}

	public void setSheet(FramePanelWithTree sheet) {
		this.sheet = sheet;
	}

	public FramePanel getSheet() {
		return sheet;
	}

	public void setPanel(DoubleListWithExplain panel) {
		this.panel = panel;
	}

	public OperationPanel getPanel() {
		return panel;
	}

	public int loadRowsCount() {
		// The count uses the same query-panel and tree filter as refresh, plus the current state.
		return payNormalBusiness.loadPayReqCount(getUser(),
				getWhere(queryPanel, tree), this.getCurrentState());
	}

	public FPageRoller getPageRoller() {
		return panel.getPageRollerHigh();
	}

	public FPageRoller getPageRollerLow() {
		return panel.getPageRollerLow();
	}

	public FListPanel getBlanceTable() {
		return blanceTable;
	}

	public FListPanel getPayTable() {
		return payTable;
	}

	public FListPanel getPlanTable() {
		return planTable;
	}

	public FListPanel getRealTable() {
		return realTable;
	}

	public String getDetailType() {
		return detailType;
	}

	public IPayNormalBusiness getPayNormalBusiness() {
		return payNormalBusiness;
	}

	public IPaySuzhouBusiness getPaysuzhouBusiness() {
		return paysuzhouBusiness;
	}

}
