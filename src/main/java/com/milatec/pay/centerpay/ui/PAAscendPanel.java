/*
 * Shows every usable sum type of one voucher as a PAAscendDetailPanel tab inside a scroll pane,
 * using the index-paired lists held by PABalanceInfo. Only the first tab is filled while the view
 * is built. A change listener loads the selected tab on each later selection change, reading the
 * sql and ids from the lists by the selected index. A system parameter together with the gb code
 * can add one more tab built from the voucher id, and the listener tells that tab apart by its
 * name.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PABalanceDTO;
import com.milatec.pf.control.FTabbedPane;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.util.XMLData;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PAAscendPanel extends JPanel {

	private static final long serialVersionUID = 1271586734851160479L;

	private JScrollPane scrollPane = new JScrollPane();

	private FTabbedPane tabPane = new FTabbedPane();

	/**
	 * Its balanceDTOList and sumTypeList line up by index with the detail tabs added first in
	 * initPanel.
	 */
	private PABalanceInfo balanceInfo;

	private String gbCode;

	private IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();

	public PAAscendPanel(String vou_id, String gb_code) {
		super();
		// This is stored before initPanel runs, because initPanel reads it to decide on the extra
		// tab.
		gbCode = gb_code;
		balanceInfo = new PABalanceInfo(vou_id);
		initPanel(vou_id);
	}

	public void initPanel(String vou_id) {
		// Tab index i matches index i of both lists, which the change listener relies on when it
		// reads them by selected index.
		for (int i = 0; i < balanceInfo.getBalanceDTOList().size(); i++) {
			PAAscendDetailPanel ascendDetailPanel = new PAAscendDetailPanel(
					(PABalanceDTO) balanceInfo.getBalanceDTOList().get(i),
					(String) ((XMLData) balanceInfo.getSumTypeList().get(i))
							.get("sum_id"));
			// only the first tab is loaded up front, the others on selection
			if (i == 0) {
				ascendDetailPanel.loadData(ascendDetailPanel.getBalancePanel(),
						ascendDetailPanel.getBalanceDetailPanel(),
						((PABalanceDTO) balanceInfo.getBalanceDTOList()
								.get(i)).getSum_detail_sql(),
						(String) ((XMLData) balanceInfo.getSumTypeList().get(i))
								.get("sum_id"),
						(String) ((XMLData) balanceInfo.getSumTypeList().get(i))
								.get("sum_type_code"));
			}
			tabPane.add(ascendDetailPanel);
		}

		// extra tab for the item balance, switched on by system parameter
		String gb_flag = payNormalBusiness.loadSysPara("PAY_GB_FLAG");
		// Both conditions are needed: the parameter must be "2" and the gb code "1". For example,
		// parameter "2" with gb code "0" adds no extra tab.
		if ("2".equals(gb_flag) && "1".equals(gbCode)) {
			JPanel temp = (JPanel) PAInputGBdetailByContractNO
					.getGBdetailByCheck(vou_id);
			// The name set here is the value the change listener compares against to leave this
			// tab out of loadData.
			temp.setName("\u54c1\u76ee\u989d\u5ea6");
			tabPane.add(temp);
		}
		
		// The listener is registered after all tabs are added. Each selection change reloads the
		// selected tab again, even if its data was loaded before.
		tabPane.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				if (tabPane.getSelectedComponent().getName() != "\u54c1\u76ee\u989d\u5ea6") {
					PAAscendDetailPanel ascendPanel = (PAAscendDetailPanel) tabPane
							.getSelectedComponent();
					int i = tabPane.getSelectedIndex();
					ascendPanel
							.loadData(
									ascendPanel.getBalancePanel(),
									ascendPanel.getBalanceDetailPanel(),
									((PABalanceDTO) balanceInfo
											.getBalanceDTOList().get(i))
											.getSum_detail_sql(),
									(String) ((XMLData) (balanceInfo
											.getSumTypeList().get(i)))
											.get("sum_id"),
									(String) ((XMLData) (balanceInfo
											.getSumTypeList().get(i)))
											.get("sum_type_code"));
				}
			}
		});

		// A width of 0 leaves the width to the layout, while the preferred height is 120.
		tabPane.setPreferredSize(new Dimension(0, 120));
		scrollPane.setViewportView(tabPane);

		setLayout(new RowPreferedLayout(4));
		setBorder(new TitledBorder(null, "\u989d\u5ea6\u4fe1\u606f", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		add(scrollPane, new TableConstraints(12, 4));
	}
}
