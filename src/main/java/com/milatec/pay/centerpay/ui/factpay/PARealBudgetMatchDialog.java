/*
 * A dialog that pairs a payment entry chosen in the upper table with a budget quota row chosen in
 * the lower table, then saves the pair. The upper table is paged through the dialog's own jump.
 * That method filters entries by the configured bill types and by whether a match record already
 * exists, as set in the state box. A click on an upper row, or the lower query button, runs a
 * LoadBanlance that reloads the lower table through showMatchBudget, keeping only quota rows whose
 * free balance covers the entry's pay_money. Confirm runs save, refreshes the parent panel and
 * closes the dialog.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PAQurayAndTablePanel;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.SingleListOprPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.Rollable;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Serves as the Rollable for the upper table's page roller; the lower table gets a separate
 * LoadBanlance as its Rollable.
 */
public class PARealBudgetMatchDialog extends JDialog implements Rollable
{
	private DisplayPanel panel;
	private PAQurayAndTablePanel qtPanelTop;
	private PAQurayAndTablePanel qtPanelLow;
	private JPanel buttonPanel;
	private FButton confirmBtn;
	private FButton cancel;
	
	// 状态下拉框
	private FComboBox stateBox = null;

	// 分页信息
	private FPaginationDTO pageSet = new FPaginationDTO();

	// 支付业务类
	private IPayNormalBusiness payNormalBusiness = BusinessFactory.getPayNormalBusiness();

	/**
	 * The dialog is owned by Global.mainFrame, and init builds and shows it before the constructor
	 * returns, so panel must already be assigned.
	 */
	public PARealBudgetMatchDialog(JFrame mainFrame, DisplayPanel panel)
	{
		super(Global.mainFrame);
		this.panel = panel;
		init();
	}

	public void init()
	{
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout());

		JPanel qtPanel = new JPanel();

		qtPanelTop = new PAQurayAndTablePanel(panel, 2, 3);

		qtPanelTop.setCommonQueryPanel(null);

		// Registers this dialog with the upper roller, so page moves there land in jump below.
		qtPanelTop.getSingleListPanel().getPageRoller().setRollable(this);
		qtPanelTop.getSingleListPanel().hidePageRoller(false);

		SingleListOprPanel top = qtPanelTop.getSingleListPanel();
		top.setTitle("往来款:");

		IPayConfigure configure = BusinessFactory.getPayConfigure();
		WhereObject where = new WhereObject();
		// 加入尾节点是否为真实指标的真
		where.and("is_end", "=", "1");
		// 加入指标大项过滤
		String code = configure.getRealPKCode();
		where.and("pk_code", "like", "'" + code + "%'");

		qtPanelTop.getSingleListPanel().getTable().addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				// Run is called directly rather than start, so the lower table loads on the thread
				// that handled the click.
				new LoadBanlance(PARealBudgetMatchDialog.this).run();
			}
		});

		// 在表下面重设查询按钮
		FButton queryBtnHigh = new FButton();
		queryBtnHigh.setTitle("查询");
		queryBtnHigh.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Restarts the upper list from its first page with the current query values.
				qtPanelTop.getSingleListPanel().getPageRoller().onFirst();
			}
		});

		stateBox = new FComboBox();
		stateBox.setTitle("");
		stateBox.setProportion(0.0f);
		stateBox.setPreferredSize(new Dimension(80, 20));
		stateBox.setRefModel("1#未对应+2#已对应");
		stateBox.addValueChangeListener(new ValueChangeListener()
		{
			public void valueChanged(ValueChangeEvent e)
			{
				// Reloads the page number that jump last stored in pageSet, so switching between
				// the two states keeps the page instead of returning to the first one.
				qtPanelTop.getSingleListPanel().getPageRoller().onJump(pageSet.getCurrpage());
			}
		});

		// 添加查询对象
		qtPanelTop.getSingleListPanel().addQueryComponent(stateBox);
		qtPanelTop.resetQueryButton(queryBtnHigh);

		// No Rollable is set on the lower roller here; a LoadBanlance installs one when it runs.
		qtPanelLow = new PAQurayAndTablePanel(panel, 3, 4);

		qtPanelLow.setCommonQueryPanel(null);

		qtPanelLow.getSingleListPanel().hidePageRoller(false);

		FButton queryBtnLow = new FButton();
		queryBtnLow.setTitle("查询");
		queryBtnLow.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new LoadBanlance(PARealBudgetMatchDialog.this).run();
			}
		});
		qtPanelLow.resetQueryButton(queryBtnLow);

		SingleListOprPanel low = qtPanelLow.getSingleListPanel();
		low.setTitle("指标额度：");
		
		qtPanel.setLayout(new RowPreferedLayout(1));
		qtPanel.add(qtPanelTop, new TableConstraints(1, 1, true));
		qtPanel.add(qtPanelLow, new TableConstraints(1, 1, true));
		topPanel.add("Center", qtPanel);
		JPanel fbPanel = new JPanel();
		initButonPanel();
		fbPanel.setLayout(new BorderLayout());
		fbPanel.add("South", buttonPanel);
		Container con = getContentPane();
		con.setLayout(new BorderLayout());
		con.add("Center", topPanel);
		con.add("South", fbPanel);

		// 设置大小
		Dimension dim = getToolkit().getScreenSize();
		int h = 60;
		int w = 40;
		// Leaves 40 pixels at left and right and 60 at top and bottom; on a 1920 by 1080 screen
		// the dialog is 1840 by 960, placed at (40, 60).
		int height = ((int) dim.getHeight()) - h * 2;
		int width = ((int) dim.getWidth()) - w * 2;
		setSize(width, height);
		setLocation(w, h);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
		});
		// Shown from init, so constructing the dialog also displays it.
		setVisible(true);
	}

	private void initButonPanel()
	{
		buttonPanel = new JPanel();
		confirmBtn = new FButton();
		confirmBtn.setTitle("确定");
		confirmBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				boolean success = false;
				try
				{
					success = save();
				}
				catch (Exception e1)
				{
					// An exception leaves success false, so the failure message follows this
					// warning.
					PlatformTools.showWarningDialog(e1.getMessage() + "！");
				}
				if (success)
				{
					PlatformTools.showSuccessDialog("录入成功！");
					// Refreshes the parent list so the new match shows there before the dialog
					// closes.
					panel.onJumpCurrentPage();
					dispose();
				}
				else
				{
					PlatformTools.showSuccessDialog("录入失败！");
				}
			}
		});
		cancel = new FButton();
		cancel.setTitle("取消");
		cancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		GridBagLayout gridbag = new GridBagLayout();
		buttonPanel.setLayout(gridbag);
		buttonPanel.add(confirmBtn);
		buttonPanel.add(cancel);
		int gridwidth = 1;
		int gridheight = 1;
		double weightx = 0.0;
		double weighty = 0.0;
		int anchor = GridBagConstraints.NORTH;
		int fill = GridBagConstraints.BOTH;
		Insets inset = new Insets(5, 5, 5, 5);
		int ipadx = 0;
		int ipady = 0;
		int gridx = 1;
		int gridy = 0;
		// Confirm sits in column 1 and cancel in column 2 of the same row, each with 5 pixel
		// insets and no extra weight.
		GridBagConstraints con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, inset,ipadx, ipady);
		gridbag.setConstraints(confirmBtn, con);

		gridx = 2;
		gridy = 0;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(cancel, con);
	}

	public DisplayPanel getPanel()
	{
		return panel;
	}

	public void setPanel(DisplayPanel panel)
	{
		this.panel = panel;
	}

	public PAQurayAndTablePanel getQtPanelLow()
	{
		return qtPanelLow;
	}

	public void setQtPanelLow(PAQurayAndTablePanel qtPanelLow)
	{
		this.qtPanelLow = qtPanelLow;
	}

	public PAQurayAndTablePanel getQtPanelTop()
	{
		return qtPanelTop;
	}

	public void setQtPanelTop(PAQurayAndTablePanel qtPanelTop)
	{
		this.qtPanelTop = qtPanelTop;
	}

	public PageListBean showMatchBudget(FPaginationDTO pageSet)
	{
		FTable table = qtPanelTop.getSingleListPanel().getTable();
		XMLData data = table.getCurrentRow();
		// Returns null without touching the lower table when no entry is selected; LoadBanlance
		// turns that into zero total rows.
		if (data == null)
		{
			PlatformTools.showWarningDialog("没有选中的数据！");
			return null;
		}
		WhereObject where = panel.getBlanceWhere(qtPanelLow.getQueryPanel(), null, panel.getUser().getBilltype_code());
		// 分录(就是往来款)单中的项目加入查询条件中
		ConditionObj con = new ConditionObj();
		// Limits quota rows to the selected entry's en_code.
		con.add("en_code", "=", (String) data.getSubObject("en_code"));
		where.setObject(con);
		// 加入支付金额与可用金额的比较where条件
		String whereClause = " and (avi_money-use_money-minus_money) >= " + data.getSubObject("pay_money");
		PageListBean bean = payNormalBusiness.loadBudgetAllBound(panel.getUser(), where,whereClause, pageSet);

		List ctlDto = bean.getDataList();
		List xmlData = new ArrayList();
		if (ctlDto != null && ctlDto.size() > 0)
		{
			int n = ctlDto.size();
			for (int i = 0; i < n; i++)
			{
				FCtrlRecordDTO dto = (FCtrlRecordDTO) ctlDto.get(i);
				try
				{
					// A record that fails to convert is printed and left out, so the table can
					// hold fewer rows than the bean reports.
					xmlData.add(dto.toXMLData());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		qtPanelLow.getSingleListPanel().getTable().setData(xmlData);
		return bean;
	}

	public boolean save()
	{
		XMLData payEnData = qtPanelTop.getSingleListPanel().getTable().getCurrentRow();
		XMLData rowData = qtPanelLow.getSingleListPanel().getTable().getCurrentRow();
		if (rowData == null)
		{
			PlatformTools.showFailDialog("请您先选取一条指标信息来进行核销操作！");
			return false;
		}

		// Fills the quota row's empty fields from the entry row in place, then records the quota's
		// sum_id as fromctrlid on the merged row.
		XMLData dataP = createPositiveBill(rowData, payEnData);
		dataP.put("fromctrlid", rowData.getSubObject("sum_id"));

		// 根据管理类型pf_code获取pf_id
		String pf_code = panel.getArg("pf_code");
		// The pf_code panel argument is required; its dictionary element supplies the pf_id
		// written to both rows.
		if (pf_code == null)
		{
			PlatformTools.showFailDialog("请配置支付管理类型编码，参数名为pf_code！");
			return false;
		}
		IDictionary dic = ServiceFactory.getDictionary();
		FElementDTO dto = dic.findEleValueByCode("pf", pf_code);

		// 设置支付信息分录值
		payEnData.put("pf_id", dto.getChr_id());
		payEnData.put("pf_code", pf_code);
		// 设置财政支付信息值
		dataP.put("pf_id", dto.getChr_id());
		dataP.put("pf_code", pf_code);
		// 设置单据类型
		dataP.put("billtype_code", this.panel.getUser().getBilltype_code());

		// Both rows and the current user go to the business layer, whose boolean result decides
		// which message the confirm button shows.
		return payNormalBusiness.insertRealBudgetSetData(payEnData, dataP, this.panel.getUser());
	}

	public int jump(int pageIndex, int pageRows)
	{
		// Stores the requested page in the shared pageSet so the state box listener can reload it
		// later.
		pageSet.setCurrpage(pageIndex);
		pageSet.setRows(pageRows);
		pageSet.setPagecount(pageRows);

		IPayConfigure configure = BusinessFactory.getPayConfigure();
		// 加入指标大项
		String realCode = configure.getRealPKCode();
		// Without the originBillType_code argument nothing is queried and the roller is told there
		// are zero rows; the table keeps what it showed before.
		if (panel.getArg("originBillType_code")== null)
		{
			return 0;
		}
		String[] originBillTypeCode = panel.getArg("originBillType_code").split(",");
		WhereObject where = panel.getWhere(qtPanelTop.getQueryPanel());
		// 设置where对象的别名
		where.setAlias("display");
		// 加入指标大项
		where.and("pk_code", "=", "'" + realCode + "'");
		// 加入尾节点是否为真实指标的真
		where.and("is_end", "=", "1");
		where.and("pa_code", "=", "001");
		// 添加业务类型 in
		String str = "(";
		// Builds a quoted IN list from the comma-separated argument, so "A,B" becomes ('A','B');
		// the loop leaves a trailing comma that the substring removes.
		for (int i = 0; i < originBillTypeCode.length; i++)
		{
			str = str + "'" + originBillTypeCode[i] + "',";
		}
		str = str.substring(0, (str.length() - 1));
		str = str + ")";
		where.and("billtype_code", "in", str);

		String specialSqlPlus = " exists (select 1 from pay_real_budget_match pay where pay.id = display.id)";
		// Index 0 of the state box, or a null box, selects entries with no pay_real_budget_match
		// row for the same id; any other index selects entries that have one. The subquery refers
		// to the alias display set above.
		if (stateBox != null && stateBox.getSelectedIndex() != 0)
		{
			// 已对应
			where.setSpecialSql(where.getSpecialSql() + " and " + specialSqlPlus);
		}
		else
		{
			// 未对应
			where.setSpecialSql(where.getSpecialSql() + " and not " + specialSqlPlus);
		}

		List list = payNormalBusiness.loadPayVoucherNoWf(panel.getUser(), where, pageSet);
		qtPanelTop.getSingleListPanel().getTable().setData(list);
		qtPanelTop.getSingleListPanel().getPageRoller().setPageRows(pageRows);

		// The count uses the same where and page settings, and its result becomes the roller's
		// total.
		return payNormalBusiness.loadPayVoucherCountNoWf(panel.getUser(), where, pageSet);
	}

	/**
	 * Copies each key of payData that has a non-null, non-empty value into budgetData, but only
	 * where budgetData has no value, so quota values win. For example, payData {en_code: E1, memo:
	 * x} and budgetData {en_code: B1, memo: ""} give en_code B1 and memo x. budgetData itself is
	 * changed and returned.
	 */
	public XMLData createPositiveBill(XMLData budgetData, XMLData payData)
	{
		Iterator iter = payData.keySet().iterator();
		while (iter.hasNext())
		{
			String strKey = iter.next().toString();
			if (payData.getSubObject(strKey) == null || ("").equals(payData.getSubObject(strKey)))
			{
				continue;
			}
			// 如果正单中没有值的话
			if (budgetData.getSubObject(strKey) == null || ("").equals(budgetData.getSubObject(strKey)))
			{
				budgetData.put(strKey, payData.getSubObject(strKey));
			}
		}
		return budgetData;
	}

	public void hideTopQuery(boolean bool)
	{
		// Passing true hides the query panel; false shows it.
		qtPanelTop.getQueryPanel().setVisible(!bool);
	}

	public void hideLowQuery(boolean bool)
	{
		qtPanelLow.getQueryPanel().setVisible(!bool);
	}

	/**
	 * 加载指标额度
	 */
	public static class LoadBanlance extends Thread implements Rollable
	{
		/**
		 * Each instance binds to the lower table's page roller when it is constructed.
		 */
		private FPageRoller pageRoller;
		private final PARealBudgetMatchDialog dialog;

		public LoadBanlance(PARealBudgetMatchDialog dialog)
		{
			this.dialog = dialog;
			pageRoller = dialog.qtPanelLow.getSingleListPanel().getPageRoller();
		}

		public void run()
		{
			// An empty roller is registered from its default start; otherwise the current page
			// index is passed so a reload stays on the same page.
			if (pageRoller.getTotalRows() == 0)
			{
				pageRoller.setRollable(this);
			}
			else
			{
				pageRoller.setRollable(this, pageRoller.getCurrentPageIndex());
			}
		}

		public int jump(int pageIndex, int pageRows)
		{
			FPaginationDTO pageSet = new FPaginationDTO();
			pageSet.setCurrpage(pageIndex);
			pageSet.setRows(pageRows);
			pageSet.setPagecount(pageRows);
			// The finally block undoes the wait cursor and the placeholder table, so a failing
			// query still restores the panel.
			dialog.panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			Component table = PlatformTools.replaceTableAsDoing(dialog.qtPanelLow.getSingleListPanel().getTable());

			PageListBean bean;
			try
			{
				FPaginationDTO page = new FPaginationDTO();
				page.setCurrpage(pageIndex);
				page.setRows(pageRows);
				// The pageSet carrying the roller's page index and size is the one that reaches
				// the query.
				bean = dialog.showMatchBudget(pageSet);
			}
			finally
			{
				PlatformTools.replaceTableAsDone(table, dialog.qtPanelLow.getSingleListPanel().getTable());
				dialog.qtPanelLow.updateUI();
				dialog.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			// A null bean, which comes from having no selected entry, reports zero rows to the
			// roller.
			if (bean == null)
			{
				return 0;
			}
			else
			{
				return bean.getTotalrows();
			}
		}
	}
}
