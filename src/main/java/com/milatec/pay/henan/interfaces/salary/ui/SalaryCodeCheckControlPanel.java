/*
 * Provides the button row of the code check dialog and runs each button's action against the
 * business interface. The check button reruns element checking on rows whose is_flag is not 1 and
 * refreshes the dialog. When no failed rows remain, it enables two buttons from the array the
 * dialog was given. The modify button sends the edited table rows back as DTOs, while the refresh
 * and exit buttons only reload or dispose the dialog.
 */
package com.milatec.pay.henan.interfaces.salary.ui;

import com.milatec.pay.common.bean.PayXMLData;
import com.milatec.pay.common.bean.SalaryInterfaceParamBean;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PaySalaryDataDTO;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * 弹出界面上的按钮区域
 *
 */
public class SalaryCodeCheckControlPanel extends JPanel {

	private FButton codeCheckBtn = new FButton(null,"编码对照");        // 启动编码检查按钮

	private FButton modityBtn = new FButton(null,"编码修改");            // 编码修改

	private FButton refreshBtn = new FButton(null,"界面刷新");           // 界面刷新按钮

	private FButton exitBtn = new FButton(null,"界面退出");              // 界面退出按钮


	private SalaryCodeCheckDialog dialog;

	private ISalaryInterfaceBusiness business;

	/**
	 * Shared parameter bean; its cp_code is passed to every code check run.
	 */
	private SalaryInterfaceParamBean bean = SalaryInterfaceParamBean.getParamBean();


	public SalaryCodeCheckControlPanel(){

	}

	/**
	 * The only constructor that lays out the buttons and wires their listeners; both need dialog
	 * and business.
	 */
	public SalaryCodeCheckControlPanel(SalaryCodeCheckDialog dialog,ISalaryInterfaceBusiness business){
		this.dialog = dialog;
		this.business = business;
		init();
		addListener();
	}

	private void init(){
		this.setBorder(BorderFactory.createTitledBorder("操作区域"));
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		this.add(codeCheckBtn);
		this.add(modityBtn);
		this.add(refreshBtn);
		this.add(exitBtn);
	}

	private void addListener(){
		codeCheckBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// The same filter, which excludes rows with is_flag 1, is used both for the check
				// and for reading back the rows that still fail, so both calls see the same set.
				WhereObject object = new WhereObject();
				object.and("is_flag","<>","1");
				object.setSpecialSql(object.toString());
				business.doCheckSalaryDataElement(null,bean.getCp_code(),object,false);
				dialog.refreshDialog();
				PaySalaryDataDTO dto = new PaySalaryDataDTO();
				List list = business.loadNoPassSalaryData(object,dto);
				// A null or empty result means no checked row failed, which unlocks buttons 3 and
				// 2 of the caller's array; that array must hold at least four buttons.
				if (list == null || list.size() == 0){
					FButton btn = dialog.getButtons()[3];
					btn.setEnabled(true);
					btn = dialog.getButtons()[2];
					btn.setEnabled(true);
					if (list != null){
						list.clear();
					}
				}
				dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});

		modityBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				 List list = null;
				FTable table = dialog.getOperationTable()[0];
				// Ends any open cell edit before the rows are read, so a value still being edited
				// is not left out of the data sent.
				table.stopEditing();
				if((list = table.getData()) == null || list.size() == 0){
					Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					PlatformTools.showFailDialog("没有要修改的数据！");
					return;
				}
				List list1 = new ArrayList();
				int n = list.size();
				// Every row must be a PayXMLData; only its DTO is sent, in table order.
				for(int i=0;i<n;i++ ){
					PayXMLData xmlData = (PayXMLData)list.get(i);
					Object dto = xmlData.getDto();
					list1.add(dto);
				}
				boolean sucess = business.doModifyOriginSalaryElement(list1);
				// On failure no message is shown here; the cursor is reset either way.
				if(sucess){
					PlatformTools.showSuccessDialog("修改完毕,请重新编码检查！");
				}
				
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});

		refreshBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				dialog.refreshDialog();
			}
		});

		exitBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				dialog.dispose();
			}
		});
	}

	public SalaryCodeCheckControlPanel(ISalaryInterfaceBusiness business,SalaryCodeCheckDialog dialog){

	}
	
}
