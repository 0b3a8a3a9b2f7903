package com.milatec.pay.interfaces.interfaceset.ui;

import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.interfaceset.bean.ExportSet;
import com.milatec.pay.interfaces.interfaceset.ibs.IGeneralExportSetManager;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.interfaces.LogClient;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;

/**
 * <p>Title: 银行接口设置</p>
 * <p>Description: the bank interface (export set) configurations: their codes and names on the
 * left (CodeNamePanel), the chosen one's settings and field lists on the right
 * (InterfaceRightPanel). The ClearBank* actions drive it: new input (state 2), modify (state
 * 1), save, delete, recover (drop the edit), refresh from the database, and export / import
 * of one configuration as a file. Browsing is state 0, in which the right side is read-only.</p>
 */
public class BankInterfacePanel extends DisplayPanel implements ShowExportSet {

	private static final long serialVersionUID = 1L;

	public static final int STATE_BROWSE = 0;

	public static final int STATE_MODIFY = 1;

	public static final int STATE_INPUT = 2;

	private CodeNamePanel leftPanel;

	private InterfaceRightPanel rightPanel;

	private IGeneralExportSetManager manager;

	private int state = STATE_BROWSE;

	/** the configuration being modified (the chosen one or an imported one) */
	private ExportSet editing;

	public void init() {
		manager = BusinessFactory.getGeneralExportSetManager();
		leftPanel = new CodeNamePanel();
		leftPanel.setShowExportSet(this);
		rightPanel = new InterfaceRightPanel();
		rightPanel.setTablesInfo(loadTables());
		rightPanel.setFileRuleVector(loadFileRules());
		rightPanel.setCoaList(loadCoaList());
		rightPanel.setData(BusinessFactory.getComparisonListManager()
				.getComparisonCode());

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setLeftComponent(leftPanel);
		splitPane.setRightComponent(rightPanel);
		splitPane.setDividerLocation(260);
		this.setLayout(new BorderLayout());
		this.add(splitPane, BorderLayout.CENTER);

		loadList();
		setState(STATE_BROWSE);
	}

	/** the tables an interface can export from */
	private Vector loadTables() {
		Vector vector = new Vector();
		List list = manager.loadAllTables();
		for (int i = 0; list != null && i < list.size(); i++) {
			vector.add(((XMLData) list.get(i)).get("table_code"));
		}
		return vector;
	}

	/** the bill number rules a file name can be made by */
	private Vector loadFileRules() {
		GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");
		List list = dao.findBySql("select billnorule_id, billnorule_code, billnorule_name"
				+ " from sys_billnorule order by billnorule_code");
		return list == null ? new Vector() : new Vector(list);
	}

	/** the code combinations (coa) a detail can be bound to */
	private List loadCoaList() {
		try {
			XMLData all = ServiceFactory.getICoa().getCoalist(null);
			Object rows = all == null ? null : all.getSubObject("row");
			if (rows instanceof List) {
				return (List) rows;
			}
			List list = new ArrayList();
			if (rows != null) {
				list.add(rows);
			}
			return list;
		} catch (Exception e) {
			LogClient.error(e.getMessage());
			throw new ViewException(e.getMessage(), e);
		}
	}

	private void loadList() {
		leftPanel.setAllInfo(new ArrayList(manager.loadAllInfo()));
	}

	public void refresh() {
		validate();
	}

	/**
	 * Shows the chosen configuration; ignored while one is being edited.
	 */
	public void showInfo(ExportSet exportSet) {
		if (state != STATE_BROWSE || exportSet == null) {
			return;
		}
		rightPanel.setInfo(exportSet);
	}

	public void showInfo(int state) {
		setState(state);
	}

	/**
	 * 0 browse (read-only), 1 modify the chosen configuration, 2 input a new one.
	 */
	public void setState(int newState) {
		if (newState == STATE_MODIFY) {
			ExportSet current = leftPanel.getCurrent();
			if (current == null) {
				PlatformTools.showWarningDialog("请先选择要修改的接口！");
				return;
			}
			editing = current;
			rightPanel.setInfo(current);
		} else if (newState == STATE_INPUT) {
			editing = null;
			rightPanel.setEmpty();
		} else {
			editing = null;
		}
		state = newState;
		rightPanel.configEnable(state != STATE_BROWSE);
	}

	public int getState() {
		return state;
	}

	/**
	 * Saves the configuration being input or modified.
	 */
	public void save() {
		if (state == STATE_BROWSE) {
			PlatformTools.showWarningDialog("请先录入或修改接口！");
			return;
		}
		ExportSet info = state == STATE_INPUT ? new ExportSet() : editing;
		rightPanel.getInputInfo(info);
		String code = info.getCode();
		if (code == null || code.trim().equals("")) {
			PlatformTools.showWarningDialog("接口编码不可为空！");
			return;
		}
		if (state == STATE_INPUT && manager.isCodeExist(code)) {
			PlatformTools.showWarningDialog("接口编码[" + code + "]已存在！");
			return;
		}
		manager.saveInfo(info);
		loadList();
		setState(STATE_BROWSE);
		rightPanel.setInfo(info);
		PlatformTools.showSuccessDialog("保存成功！");
	}

	/**
	 * Deletes the chosen configuration after confirmation.
	 */
	public void deleteInfo() {
		ExportSet current = leftPanel.getCurrent();
		if (current == null) {
			PlatformTools.showWarningDialog("请先选择要删除的接口！");
			return;
		}
		int answer = JOptionPane.showConfirmDialog(Global.mainFrame, "确定删除接口["
				+ current.getCode() + "]吗？", "删除", JOptionPane.YES_NO_OPTION);
		if (answer != JOptionPane.YES_OPTION) {
			return;
		}
		manager.deleteInterfaceConfig(current.getCode());
		loadList();
		rightPanel.setEmpty();
		setState(STATE_BROWSE);
	}

	/**
	 * Drops the edit and shows the chosen configuration again.
	 */
	public void recover() {
		setState(STATE_BROWSE);
		ExportSet current = leftPanel.getCurrent();
		if (current != null) {
			rightPanel.setInfo(current);
		} else {
			rightPanel.setEmpty();
		}
		rightPanel.configEnable(false);
	}

	/**
	 * Reloads the configurations from the database.
	 */
	public void refreshData() {
		manager.refresh();
		loadList();
		recover();
	}

	/**
	 * Writes the chosen configuration to a file.
	 */
	public void exportConfig() {
		ExportSet current = leftPanel.getCurrent();
		if (current == null) {
			PlatformTools.showWarningDialog("请先选择要导出的接口！");
			return;
		}
		JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(new File(current.getCode() + ".cfg"));
		if (chooser.showSaveDialog(Global.mainFrame) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		PlatformTools.writeObject(current, chooser.getSelectedFile());
		PlatformTools.showSuccessDialog("导出成功！");
	}

	/**
	 * Reads a configuration from a file and shows it for saving (it replaces a configuration of
	 * the same code when saved).
	 */
	public void importConfig() {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(Global.mainFrame) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		Object object = PlatformTools.readObject(chooser.getSelectedFile());
		if (!(object instanceof ExportSet)) {
			PlatformTools.showFailDialog("文件不是接口配置文件！");
			return;
		}
		ExportSet imported = (ExportSet) object;
		rightPanel.setInfo(imported);
		editing = imported;
		state = STATE_MODIFY;
		rightPanel.configEnable(true);
	}

	public FTable[] getOperationTable() {
		return null;
	}

	public FramePanel getSheet() {
		return null;
	}

	public OperationPanel getPanel() {
		return null;
	}

	public int loadRowsCount() {
		return 0;
	}

	public FPageRoller getPageRoller() {
		return null;
	}
}
