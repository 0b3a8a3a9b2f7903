/*
 * Runs in the background to refresh the code-check dialog. It counts the salary rows whose is_flag
 * is 1 and shows that count in the dialog's text area. It then loads the rows whose is_flag is -1
 * into the dialog's first operation table. Both outputs are cleared first, so earlier results are
 * not shown while the queries run.
 */
package com.milatec.pay.henan.interfaces.salary.ui.thread;

import com.milatec.pay.common.bean.PayXMLData;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PaySalaryDataDTO;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.henan.interfaces.salary.ui.SalaryCodeCheckDialog;
import com.milatec.pf.control.table.FTable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;

public class LoadCodeCheckSalaryData extends Thread {
	private SalaryCodeCheckDialog dialog;

	private ISalaryInterfaceBusiness business;

	private JTextArea area;

	private FTable listPanel;

	private WhereObject object;

	private PaySalaryDataDTO salaryDto;

	private PayXMLData xmlData;

	public LoadCodeCheckSalaryData() {
	}

	public LoadCodeCheckSalaryData(SalaryCodeCheckDialog dialog, ISalaryInterfaceBusiness business) {
		this.dialog = dialog;
		this.business = business;
	}

	public void run() {
		area = dialog.getArea();
		area.setText("");

		listPanel = dialog.getOperationTable()[0];
		listPanel.setData(null);

		this.object = new WhereObject();

		this.object.and("is_flag", "=", "1");
		this.object.setSpecialSql(this.object.toString());

		int passCount = this.business.loadPassSalaryCheckCount(this.object);


		// A fresh condition object is built so the is_flag = 1 test does not carry into this
		// query. setSpecialSql stores the rendered condition text for the business call.
		this.object = new WhereObject();
		this.object.and("is_flag", "=", "-1");
		this.object.setSpecialSql(this.object.toString());

		List dtoList = this.business.loadNoPassSalaryData(this.object, new PaySalaryDataDTO());
		List xmlList = new ArrayList();

		int n = dtoList.size();

		// Each failing DTO is wrapped in a PayXMLData, the row type handed to the table.
		for (int i = 0; i < n; ++i) {
			this.salaryDto = ((PaySalaryDataDTO) dtoList.get(i));
			this.xmlData = new PayXMLData();
			this.xmlData.setDto(this.salaryDto);

			xmlList.add(this.xmlData);
		}

		area.setText("通过编码检查的条数为" + passCount);
		listPanel.setData(xmlList);
	}
}
