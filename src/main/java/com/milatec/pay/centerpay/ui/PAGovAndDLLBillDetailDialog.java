/*
 * Modal dialog that lists the details loaded for the sum_id of the given row and lets the user
 * pick one, by double-click or the confirm button; the pick is kept in bsiData and the dialog
 * closes. The constructor calls init, which builds the table and loads the rows through refresh.
 * When rows exist, init shows the dialog, so construction returns only after it is closed and the
 * caller can then read getBsiData. With no rows it only shows a failure message and never becomes
 * visible. getCoaList and initBsiData do not touch the dialog's state.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.dictionary.client.CoaClient;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PAGovAndDLLBillDetailDialog extends JDialog {

	private static final long serialVersionUID = 2898801880235295630L;

	FListPanel table = null;

	private JPanel bottomPanel; // 底部按钮

	private FButton cancel; // 取消按钮

	private FButton confirm; // 确定按钮

	private DisplayPanel panel;

	private IPayNormalBusiness payNormalBusiness; // 平台数据业务层

	private XMLData xmldata;

	private PayVoucherDTO voucherDTO;

	/**
	 * Row chosen by the user; stays null when the dialog is closed by cancel or the close box,
	 * unless set through setBsiData.
	 */
	XMLData bsiData = null;

	public PAGovAndDLLBillDetailDialog(JFrame parent, DisplayPanel panel,
			XMLData xmldata) {
		// 标题,模态
		super(Global.mainFrame, "\u53ef\u9000\u6b3e\u660e\u7ec6\u67e5\u8be2", true);
		this.panel = panel;
		this.payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		this.xmldata = xmldata;
		init();
	}

	public void init() {
		// 构建panel组件
		initBottomPanel();
		table = new FListPanel();

		setLocation(400, 200);
		setSize(600, 400);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", table);
		getContentPane().add("South", bottomPanel);

		try {
			table.create(panel.getCurrentUiID("002", 3));
		} catch (ControlException e1) {
			// Only printed; init carries on and still loads and sets the data.
			e1.printStackTrace();
		}

		List listr = refresh();
		table.setData(listr);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent en) {
				if (en.getClickCount() == 2) {
					bsiData = table.getCurrentRow();
					// A double-click with no current row does nothing and leaves the dialog open.
					if (bsiData == null) {
						return;
					}
					dispose();
				}
			}
		});
		if (listr == null || listr.size() == 0) {
			PlatformTools.showFailDialog("\u4f60\u6240\u8981\u67e5\u627e\u7684\u660e\u7ec6\u672a\u88ab\u67e5\u5230\uff01");
		} else {
			// 窗口关闭
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					closeWindow();
				}
			});
			// Being modal, this blocks until dispose is called.
			setVisible(true);
		}

	}

	public List refresh() {

		String sumid = null;

		// A sum_id value that is not a String fails the cast with ClassCastException.
		sumid = (String) xmldata.get("sum_id");

		List list = payNormalBusiness.loadPayVoucherDetail1(sumid, false);

		return list;
	}

	// 预算指标
	public void initBsiData(FInputPanel treeCard, XMLData data) {
		// 预算指标
		FTreeAssistInput bsi = (FTreeAssistInput) treeCard
				.getSubControl("bsi_id");
		if (bsi != null) {
			// Example: bsi_code "101" and bsi_name "Rent" show as "101 Rent"; a missing value
			// prints as "null".
			bsi.setValue(data.get("bsi_code") + " " + data.get("bsi_name"));
		}

	}

	@SuppressWarnings("unchecked")
	public List getCoaList(String billtype_code) {
		List list = new ArrayList();
		
		String coa_id = ServiceFactory.getBillTypeServices().getBillTypeByCode(billtype_code).getCoa_id();	
		CoaClient coa = new CoaClient();
		XMLData coaData = coa.getCoaDetailbyID(coa_id);
		List coaList = (List) coaData.getSubObject("row");
		for (int i = 0; i < coaList.size(); i++) {
			XMLData ele = (XMLData) coaList.get(i);
			// Skips BSI and PF elements and keeps the rest in row order; rows BSI, AGENCY, PF,
			// FUND give [AGENCY, FUND].
			if (ele.get("ele_code").equals("BSI") || ele.get("ele_code").equals("PF")) {
				continue;
			} else {
				String ele_code = (String) ele.get("ele_code");
				list.add(ele_code);
			}
		}
		return list;
	}

	/**
	 * 关闭窗口
	 */
	final void closeWindow() {
		dispose();
	}

	private void addListeners() {
		this.cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeWindow();
			}
		});
		// 确定事件
		this.confirm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Unlike double-click, confirm with no row shows a warning and keeps the dialog
				// open.
				bsiData = table.getCurrentRow();
				if (bsiData == null) {
					PlatformTools.showFailDialog("\u8bf7\u9009\u62e9\u53ef\u9000\u6b3e\u660e\u7ec6\uff01");
					return;
				}
				dispose();
			}
		});

	}

	/**
	 * 初始化底部面板
	 */
	private void initBottomPanel() {
		bottomPanel = new JPanel();
		initButton();// 初始化按钮
	}

	/**
	 * 初始化确定和取消按钮
	 */
	private void initButton() {

		cancel = new FButton();
		cancel.setTitle("\u53d6\u6d88");
		cancel.setPreferredSize(new Dimension(80, 25));

		confirm = new FButton();
		confirm.setTitle("\u786e\u5b9a");
		confirm.setPreferredSize(new Dimension(80, 25));

		// Confirm is added first, so it sits to the left of cancel in the panel's default flow
		// layout.
		bottomPanel.add(confirm);
		bottomPanel.add(cancel);

		// Listeners are wired here because both buttons exist only from this point.
		addListeners();
	}

	@SuppressWarnings("unchecked")
	public void setData(List list) {
		this.table.setData(list);
	}

	private void setVoucherDTO(PayVoucherDTO voucherDTO) {
		this.voucherDTO = voucherDTO;
	}

	public PayVoucherDTO getVoucherDTO() {
		return voucherDTO;
	}

	public XMLData getBsiData() {
		return bsiData;
	}

	public void setBsiData(XMLData bsiData) {
		this.bsiData = bsiData;
	}

}
