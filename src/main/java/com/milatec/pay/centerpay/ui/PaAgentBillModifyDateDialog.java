/*
 * Modal dialog that lets the user pick a clearing date for a set of agent bills. On save, each
 * bill in the top list gets the chosen date followed by the part of DateHandler.getDateFromNow(0)
 * after its first ten characters. Every pay voucher loaded by that bill's id gets the same clear
 * date. Both lists are then written through the business services before the owning panel reloads
 * its current page and the dialog closes. The constructor with arguments builds the whole dialog,
 * while the no-argument one builds nothing.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayAgentBusiness;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FTimeChooser;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class PaAgentBillModifyDateDialog extends FDialog {

	private static final long serialVersionUID = 1704428639989552927L;

	private JPanel btnPanel;

	public FButton saveBtn;

	public FButton quitBtn;

	private FTimeChooser timechooser;

	/**
	 * Starts as today's date and is replaced by the chooser value when save runs.
	 */
	private String returnString;

	private IPayAgentBusiness payAgentBusinessVoucher;

	private List list1;

	private List list2;

	private List list3;

	private List detailList;

	private List toplist;

	private List bottomlist;

	private IPayNormalBusiness payNormalBusiness;

	private DisplayPanel panel ;

	/**
	 * Fields are assigned before init, which reads toplist and bottomlist to size its lists.
	 */
	public PaAgentBillModifyDateDialog(JFrame parent, DisplayPanel panel,
			List topList, List bottomList) {
		super(parent);
		this.toplist = topList;
		this.panel = panel;
		this.bottomlist = bottomList;
		init();
	}

	public PaAgentBillModifyDateDialog() {

	}

	public void init() {
		returnString = DateHandler.getToday().toString();
		timechooser = new FTimeChooser();
		timechooser.setValue(returnString);
		getContentPane().setLayout(new BorderLayout());
		btnPanel = new JPanel();
		saveBtn = new FButton("saveBtn", "设置");
		quitBtn = new FButton("quitBtn", "退出");
		saveBtn.setBorderVisible(true);
		quitBtn.setBorderVisible(true);
		timechooser.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		timechooser.setTitle("选择清算日期");
		timechooser.setVisible(true);
		// list1 and list2 are created once per dialog, and save appends to them.
		list1 = new ArrayList(toplist.size());
		list2 = new ArrayList(bottomlist.size());

		saveBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				payNormalBusiness = BusinessFactory.getPayNormalBusiness();
				returnString = timechooser.getValue().toString();
				list3 = new ArrayList();
				// For each selected bill, copy its XML into a DTO, stamp the clear date, then load
				// the bill's vouchers by agent_bill_id.
				for (int i = 0; i < toplist.size(); i++) {
					XMLData xml = (XMLData) toplist.get(i);
					PayAgentBillDTO dto = new PayAgentBillDTO();
					dto.copy(xml);
					dto.setClear_date(timechooser.getValue().toString()
							+ DateHandler.getDateFromNow(0).substring(10));
					list1.add(dto);
					String dtoid = dto.getId();
					WhereObject obj = new WhereObject();
					// The bill id goes into the condition wrapped in single quotes.
					obj.setSpecialSql(obj.and("agent_bill_id", "=", "'" + dtoid + "'").toString());
					detailList = payNormalBusiness.loadPayVoucherNoWf(panel.getUser(), obj, null);
					for (int n = 0; n < detailList.size(); n++) {
						list3.add(detailList.get(n));
					}
				}
				// Each collected voucher gets the same clear date as the bills.
				for (int j = 0; j < list3.size(); j++) {
					XMLData xml2 = (XMLData) list3.get(j);
					PayVoucherDTO dto2 = new PayVoucherDTO();
					dto2.copy(xml2);
					dto2.setClear_date(timechooser.getValue().toString()
							+ DateHandler.getDateFromNow(0).substring(10));
					list2.add(dto2);
				}
				// Bills are updated before vouchers, and the panel reload comes after both writes
				// so it shows the new dates.
				payNormalBusiness.upDatePayAgentBill(list1);
				payAgentBusinessVoucher = BusinessFactory.getPayAgentBusiness();
				payAgentBusinessVoucher.modifyPayVoucher(list2);
				getDateContext();
				panel.onJumpCurrentPage();
				dispose();
			}
		});

		quitBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		btnPanel.add(saveBtn);
		btnPanel.add(quitBtn);
		getContentPane().add(timechooser, BorderLayout.CENTER);
		getContentPane().add(new JPanel(), BorderLayout.NORTH);
		getContentPane().add(btnPanel, BorderLayout.SOUTH);
		baseInit();
	}

	public void baseInit() {
		setTitle("请选择日期");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		setModal(true);

		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		Dimension dim = getToolkit().getScreenSize();
		setResizable(false);
		setSize(280, 120);
		// Centers the 280 by 120 dialog: on a 1920 by 1080 screen it lands at (820, 480).
		setLocation((dim.width - getWidth()) / 2,				
				(dim.height - getHeight()) / 2);
	}

	/**
	 * Returns the last date chosen, or today's date if save never ran.
	 */
	public String getDateContext() {
		return returnString;
	}
}
