package com.milatec.pay.centerpay.ui.sheet;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PAPayeeAccountPanel;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

public class PayeeAccountDialog extends FDialog{

	private static final long serialVersionUID = 8124429026757761379L;

	// 主面板对象
	private DisplayPanel panel;

	// 主表的数据对象
	private PayVoucherDTO voucherDTO;

	PAPayeeAccountPanel payeeAccountPanelNew = null;


	/**
	 * The account panel runs before any sizing, and its result is written into
	 * voucherDTO.
	 */
	public PayeeAccountDialog(DisplayPanel panel,PayVoucherDTO voucherDTO) {
		this.panel=panel;
		this.voucherDTO=voucherDTO;
		initParam();
		initDialog();
		setLocation();

	}

	public PayeeAccountDialog(DisplayPanel panel, PayVoucherDTO voucherDTO, Point point){
		this.panel=panel;
		this.voucherDTO=voucherDTO;
		initParam();
		initDialog();
		setLocation();
	}

	private void initParam() {
	}

	private void initDialog() {
		initAccountInput();
	}

	private void initAccountInput() {
		// This panel is modal, so getXml below runs only after the user has finished with it.
		payeeAccountPanelNew = new PAPayeeAccountPanel
		(Global.mainFrame,this.panel.getUser().getUserId(), null,null, 2);
		payeeAccountPanelNew.setModal(true);

		XMLData data = payeeAccountPanelNew.getXml();
		// A null result leaves voucherDTO unchanged.
		if (data == null) return;

		voucherDTO.setPayee_account_id((String)data.get("payee_account_id"));
		voucherDTO.setPayee_account_name((String)data.get("payee_name"));
		voucherDTO.setPayee_account_no((String)data.get("account_no"));
		voucherDTO.setPayee_account_bank((String)data.get("bank_name"));
		
		
		// Disposed once the fields are copied.
		this.dispose();

	}

	private void setLocation() {
		//设置大小
		Dimension dialogSize = new Dimension(300, 200);
		this.setSize(dialogSize);
		//设置加载的位置 居中
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the dialog. On a 1920 by 1080 screen the 300 by 200 dialog is placed at (810,
		// 440).
		this.setLocation((screenSize.width - dialogSize.width) / 2,
				(screenSize.height - dialogSize.height) / 2);
		//设置属性
		// This dialog holds no controls of its own: the account panel above is the one the user
		// sees, so this one is never shown.
		setUndecorated(true);
		this.setModal(true);
		this.setDefaultCloseOperation(FDialog.DISPOSE_ON_CLOSE);
	}

}
