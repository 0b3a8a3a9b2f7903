/*
 * Modal dialog for forcing payment against unreported imprest balances. The upper table is filled
 * by LoadImprestBoundThread, and the lower table is filled by LoadNoImprestBoundThread and
 * filtered by the combo box index. Both loads share the condition that getWhere builds from the
 * query panel's selections. The action button sends the upper table's checked rows, with the user
 * and the defaultData codes, to forcedToPayImprest, shows the returned message and reloads both
 * tables. Any dispose of the dialog also makes the owning panel reload its current page.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadImprestBoundThread;
import com.milatec.pay.centerpay.ui.thread.LoadNoImprestBoundThread;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 备用金未报账余额强列支出的主界面
 */
public class PAImprestForcePayDialog extends FDialog {

	private static final long serialVersionUID = 1L;
	private DisplayPanel panel;
	private DoubleListWithExplain operationPanel;
	private FListPanel topTable;
	private FListPanel lowTable;
	private FQueryPanel queryPanel;
	private FButton saveBtn;
	private FButton cancelBtn;
	private FButton refreshBtn;
	/**
	 * One business instance, fetched once when the class loads and shared by all dialogs.
	 */
	private static IPayNormalBusiness business = BusinessFactory
			.getPayNormalBusiness();
	private String defaultCode[];
	private FComboBox box;
	/**
	 * Selected combo box index passed to the lower loader; 0 until the user changes the filter.
	 */
	private int flag = 0;

	public PAImprestForcePayDialog() {
	}

	public PAImprestForcePayDialog(JFrame parent, DisplayPanel panel) {
		super(parent);
		this.panel = panel;
		initUI();
		// Runs after panel is set, since it reads the panel's defaultData argument, and before the
		// listeners that send these codes.
		this.defaultCode = getParam();
		// Must follow initUI, which creates the buttons through getButtonPanel.
		addListener();
		refreshDialog();
		// The dialog is modal, so initLocation shows it last and returns when it is closed.
		initLocation();
	}

	private void initUI() {
		operationPanel = new DoubleListWithExplain();
		operationPanel.hideExplainArea(true);
		topTable = operationPanel.getHighTable();
		lowTable = operationPanel.getLowTable();
		initComboBox();
		// initComboBox must run first so that box exists when it is added.
		operationPanel.addQueryComponentToLow(box);
		operationPanel.setHighTitle("\u5907\u7528\u91d1\u672a\u62a5\u8d26\u989d\u5ea6\u4fe1\u606f:");
		operationPanel.setLowTitle("\u672a\u80fd\u5f3a\u5217\u652f\u51fa\u6570\u636e:");
		queryPanel = new FQueryPanel();
		try {
			queryPanel.create(panel.getCurrentUiID("003", 1));
			topTable.create(panel.getCurrentUiID("002", 3));
			lowTable.create(panel.getCurrentUiID("002", 4));
		} catch (Exception e) {
			// Any failure here is logged and rethrown as ViewException, which ends construction
			// before the dialog is shown.
			LogClient.error(e.getMessage());
			throw new ViewException(e.getMessage(), e);
		}
		Container con = getContentPane();
		con.setLayout(new BorderLayout());
		con.add(operationPanel, BorderLayout.CENTER);
		con.add(queryPanel, BorderLayout.NORTH);
		con.add(getButtonPanel(), BorderLayout.SOUTH);
	}

	private JPanel getButtonPanel() {
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		saveBtn = new FButton(null, "\u5217\u652f");
		refreshBtn = new FButton(null, "\u5237\u65b0");
		cancelBtn = new FButton(null, "\u53d6\u6d88");
		btnPanel.add(saveBtn);
		btnPanel.add(refreshBtn);
		btnPanel.add(cancelBtn);
		return btnPanel;
	}

	private void refreshDialog() {
		// Both tables are cleared and both loaders start on their own threads, so this returns
		// before new data arrives.
		topTable.setData(null);
		lowTable.setData(null);
		new LoadImprestBoundThread(panel, this, business, getPageRoller(),
				getWhere()).start();
		new LoadNoImprestBoundThread(panel, this, business, operationPanel
				.getPageRollerLow(), getWhere(), flag).start();
	}

	private void initLocation() {
		Dimension dim = new Dimension(1000, 600);
		setSize(dim);
		// Size, position and modality are applied before the dialog is made visible.
		setResizable(true);
		setModal(true);
		setTitle("\u5907\u7528\u91d1\u5f3a\u5217\u652f\u51fa\u754c\u9762:");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		Dimension screen = this.getToolkit().getScreenSize();
		// Centers the dialog; a 1000x600 dialog on a 1920x1080 screen lands at (460, 240).
		setLocation((screen.width - getWidth()) / 2,
				(screen.height - getHeight()) / 2);
		setVisible(true);
	}

	private WhereObject getWhere() {
		WhereObject where = new WhereObject();
		ConditionObj obj = null;
		// Falls back to a new ConditionObj when the WhereObject carries none.
		if (where.getObject() != null) {
			obj = (ConditionObj) where.getObject();
		} else {
			obj = new ConditionObj();
		}
		List controls = queryPanel.getSubControls();
		for (int i = 0; i < controls.size(); i++) {
			// Every query control is cast to FTreeAssistInput, so a control of any other type
			// throws ClassCastException.
			FTreeAssistInput input = (FTreeAssistInput) controls.get(i);
			// Only controls with a selection add a condition; a control with id agency_id and
			// chr_id A1 adds and agency_id = A1.
			if (input.getSelectedData() != null)
				obj.add("and", input.getId(), "=", input.getSelectedData().get(
						"chr_id")
						+ "");
		}
		where.setObject(obj);
		return where;
	}

	public FPageRoller getPageRoller() {
		return operationPanel.getPageRollerHigh();
	}

	public FTable[] getOperationTable() {
		// A new array is built on each call, with index 0 the upper table and index 1 the lower
		// one.
		FTable[] table = new FTable[2];
		table[0] = topTable;
		table[1] = lowTable;
		return table;
	}

	private void addListener() {
		saveBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent en) {
				// Only rows ticked by checkbox in the upper table are sent.
				List xmlList = topTable.getSelectedDataByCheckBox();
				if (xmlList == null || xmlList.size() == 0) {
					PlatformTools.showWarningDialog("\u8bf7\u9009\u62e9\u5f3a\u5217\u652f\u51fa\u7684\u6570\u636e\uff01");
				} else {
					PAImprestForcePayDialog.this.setCursor(new Cursor(
							Cursor.WAIT_CURSOR));
					String msg = "";
					try {
						msg = business.forcedToPayImprest(xmlList, panel
								.getUser(), defaultCode);
					} finally {
						// The wait cursor is reset even when forcedToPayImprest throws; the
						// exception still propagates and skips the success message and the reload.
						PAImprestForcePayDialog.this.setCursor(new Cursor(
								Cursor.DEFAULT_CURSOR));
					}
					PlatformTools.showSuccessDialog(msg + "\uff01");
					refreshDialog();
				}
			}
		});
		refreshBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent en) {
				refreshDialog();
			}
		});
		cancelBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent en) {
				PAImprestForcePayDialog.this.dispose();
			}
		});
	}

	private String[] getParam() {
		String arg = panel.getArg("defaultData");
		// Example: "A,B" gives {"A", "B"}.
		String[] defaultCodes = arg.split("\\,");
		if (defaultCodes == null || defaultCodes.length == 0) {
			throw new CenterPayException("\u8bf7\u5728\u754c\u9762\u529f\u80fd\u4e0a\u914d\u7f6e\u5bf9\u5e94\u7684defaultCode\u53c2\u6570");
		}
		return defaultCodes;
	}

	private void initComboBox() {
		box = new FComboBox();
		box.setTitle("\u8fc7\u6ee4\u6761\u4ef6:");
		box.setPreferredSize(new Dimension(200, 20));
		box.setTitleAdapting(true);
		box.setRefModel("1#\u5728\u9014\u989d\u5ea6\u8c03\u51cf\u6570\u636e+2#\u53ef\u8c03\u51cf\u5907\u7528\u91d1\u989d\u5ea6\u6570\u636e+3#\u5728\u9014\u9886\u7528\u6570\u636e+4#\u5907\u7528\u91d1\u53d1\u9001\u672a\u56de\u5355\u767b\u8bb0\u6570\u636e");
		box.addValueChangeListener(new ValueChangeListener() {

			public void valueChanged(ValueChangeEvent en) {
				// Only the lower table is reloaded, using the new index and the current query
				// condition.
				flag = box.getSelectedIndex();
				lowTable.setData(null);
				new LoadNoImprestBoundThread(panel, PAImprestForcePayDialog.this, business,
						operationPanel.getPageRollerLow(), getWhere(), flag)
						.start();
			}
		});
	}
	
	
	public void dispose() {
		super.dispose();
		// Called after super.dispose, so cancel, the close box (DISPOSE_ON_CLOSE) and any other
		// dispose all make the panel reload its page.
		panel.onJumpCurrentPage();
	}

}
