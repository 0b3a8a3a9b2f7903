/*
 * Writes off plan quotas, either all of them or the rows checked in the first table. The
 * "defaultCode" panel argument selects default rows from BatchInputConfigure, which are cached in
 * UICache per code. These rows are merged into defaultData, with bank ids copied to pb_id and
 * cb_id. A yes/no/cancel dialog picks all data or only checked rows, and each checked row must
 * show "0" for both minus_money and aving_money. The service call then runs on a background thread
 * behind a progress frame, and the page is reloaded afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayCarryForwardBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.conf.BatchInputConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.ProgressFrame;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.UICache;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.Resource;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * 计划额度注销
 *
 */
public class PAWriteOffPlanAction extends CommonAction {
	DisplayPanel panel;
	private FTable table;
	List xmlList;
	IPayCarryForwardBusiness business = BusinessFactory.getPayCarryForwardBusiness();
	private String code;
	/**
	 * Kept across runs and never cleared, so keys merged earlier stay unless a later default row
	 * overwrites them.
	 */
	XMLData defaultData = new XMLData();
	/**
	 * Read by the worker thread and reset to false in its finally block, so a later run that uses
	 * checked rows does not send true.
	 */
	boolean isAll;
	String otherSql;
	List defaultList;

	public PAWriteOffPlanAction() {

	}

	public PAWriteOffPlanAction(DisplayPanel panel) {
		super(panel);

	}

	@Override
	public void realActionPerform(ActionEvent en) {
		panel = getPanel();
		this.code = this.panel.getArg("defaultCode");
		this.otherSql = panel.getArg("otherSql");
		// A missing or empty defaultCode stops the action before any cache or service access.
		if (code == null || code.equals("")) {
			PlatformTools.showFailDialog("界面配置缺少defaultCode@value类型参数！");
			return;
		}
		// Defaults are loaded only the first time a code is seen; an empty result is not cached
		// and stops the action.
		if (!UICache.CACHE_CARRYFORWARD_DEFAULT.containsKey(code)) {
			List list = BatchInputConfigure.getDefaultData(code);
			if (list == null || list.size() == 0) {
				PlatformTools.showFailDialog("根据" + code + "找不到对应的默认值设置！");
				return;
			}
			UICache.CACHE_CARRYFORWARD_DEFAULT.put(code, list);
		}
		this.defaultList = (List) UICache.CACHE_CARRYFORWARD_DEFAULT.get(code);
		for (int i = 0; i < defaultList.size(); i++) {
			// putAll in list order means a key repeated in a later default row overrides the
			// earlier value.
			defaultData.putAll((XMLData) defaultList.get(i));
		}
		if (defaultData.get("bap_bank_id") != null) {
			defaultData.put("pb_id", defaultData.get("bap_bank_id"));
		}
		if (defaultData.get("bac_bank_id") != null) {
			defaultData.put("cb_id", defaultData.get("bac_bank_id"));
		}
		// Yes writes off all data; No uses only the checked rows; Cancel or closing the dialog
		// does nothing.
		int result = JOptionPane.showConfirmDialog(getPanel(), "是否全部结转所有数据?", "年终结转操作框", JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.INFORMATION_MESSAGE, Resource.getImage("information.gif"));
		if (result == JOptionPane.YES_OPTION) {
			this.isAll = true;
		} else if (result == JOptionPane.NO_OPTION) {
			this.table = panel.getOperationTable()[0];
			xmlList = table.getSelectedDataByCheckBox();
			if (xmlList == null || xmlList.size() == 0) {
				PlatformTools.showFailDialog("请选择要注销的计划额度！");
				return;
			}
			XMLData data = null;
			for (int i = 0, n = xmlList.size(); i < n; i++) {
				data = (XMLData) xmlList.get(i);
				// Both values must be present and equal to the string "0"; the first row with a
				// nonzero value stops the whole write-off and names its en and bs codes.
				if (!data.get("minus_money").equals("0") || !data.get("aving_money").equals("0")) {
					PlatformTools.showFailDialog(data.get("en_code").toString() + data.get("en_name") + "  "
							+ data.get("bs_code") + data.get("bs_name") + "存在在途金额！");
					return;
				}
			}
		} else if (result == JOptionPane.CANCEL_OPTION) {
			return;
		} else if (result == JOptionPane.CLOSED_OPTION) {
			return;
		}
		// The service call runs off the event thread, so the progress frame stays visible while it
		// works.
		new Thread() {
			@Override
			public void run() {
				ProgressFrame pf = new ProgressFrame(Global.mainFrame, "正在注销计划额度....", false);
				try {
					panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					String b = business.doWriteOffPlan(xmlList, panel.getUser(), defaultData, otherSql, isAll);
					// An empty result string means success; any other text is shown as a warning.
					if (b.equals(""))
						PlatformTools.showSuccessDialog("列支成功!");
					else
						PlatformTools.showWarningDialog(b);
				} catch (Exception ex) {
					ex.printStackTrace();
					PlatformTools.showFailDialog(ex.getMessage() + "！");
					// The finally block still runs after this return, so the frame closes and the
					// page reloads on failure too.
					return;
				} finally {
					isAll = false;
					pf.dispose();
					panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					// The page is reloaded after every outcome, success or failure.
					panel.onJumpCurrentPage();
				}
			}
		}.start();
	}
}
