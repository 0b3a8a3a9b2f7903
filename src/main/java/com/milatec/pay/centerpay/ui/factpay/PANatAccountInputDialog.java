/*
 * Provides a dialog for entering or editing a voucher that moves money from a payer account to a
 * payee account. Each constructor sets functionCode and builds the controls; editing also loads
 * the voucher into the tree card and keeps a pre-edit copy in oldDtoList. On save, the listener
 * checks that the amount is positive and that both accounts are chosen. It then merges card fields
 * and account fields into cleanXMLData, turns that map into one PayVoucherDTO in dtoList, and
 * calls insertPayReq or modifyPayReq. Both account pickers list "bac" dictionary values filtered
 * by the primary relation element codes found in the card data.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayInputDialog;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 总会调款、收入调库录入对话框。
 */
public class PANatAccountInputDialog extends PayInputDialog
{

	/**
	 * Field map the save listener fills a voucher from. For an edit it starts as the edited
	 * voucher's XML, so fields with no control on screen keep their old values. For a new entry it
	 * is created at the first save and then reused, so a later save in the same dialog keeps any
	 * key the new input does not replace.
	 */
	XMLData cleanXMLData;

	/**
	 * 付款中心内部支付账户选择
	 */
	FTreeAssistInput payAccount;

	/**
	 * 外部收款人账户选择
	 */
	FTreeAssistInput acceptAccount;

	/**
	 * 字典服务
	 */
	IDictionary dic = ServiceFactory.getDictionary();

	/**
	 * Serves the insert, modify and plan lookup calls made by the listeners and by getBalance.
	 */
	IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();

	/**
	 * In the shown code this only chooses the window title.
	 */
	boolean flag;// 标识：总会调库界面还是收入调库界面

	/**
	 * 构造函数，用于新增
	 */
	public PANatAccountInputDialog(JFrame parent, boolean flagt,
			DisplayPanel npanel)
	{
		super(parent);
		// 0 marks a new entry. The save listener treats 0 and 2 as the insert path and any other
		// value as the modify path, and the clear button leaves the card alone only when the value
		// is 1.
		functionCode = 0;
		flag = flagt;
		init(npanel);
		uniqueOperation(560, 310);
		if (flag)
		{
			this.setTitle("总会调款录入");
		} else
		{
			this.setTitle("收入调库");
		}
	}

	/**
	 * 构造函数，用于修改
	 * 
	 * @param editDto
	 *            PayVoucherDTO 修改时的单据数据
	 * @param npanel
	 *            DisplayPanel 实际的显示面板
	 */
	public PANatAccountInputDialog(JFrame parent, PayVoucherDTO editDto,
			DisplayPanel npanel)
	{
		super(parent);
		functionCode = 1;
		init(npanel);
		// Must follow init(npanel), which assigns the panel that supplies the UI id used to
		// rebuild the tree card.
		init(editDto);
		uniqueOperation(560, 310);
		if (flag)
		{
			this.setTitle("总会调款修改");
		} else
		{
			this.setTitle("收入调库修改");
		}
	}

	/**
	 * 初始化
	 * 
	 * @param npanel
	 *            DisplayPanel 实际的显示面板
	 */
	private void init(DisplayPanel npanel)
	{
		this.panel = npanel;
		initDialog();
		addListeners();
	}

	private void init(PayVoucherDTO editDto)
	{

		cleanXMLData = editDto.toXMLData();

		try
		{
			// The card is rebuilt from UI id "001", 1 and filled from the voucher; a
			// ControlException is only logged, and the dialog opens with whatever the card holds.
			treeCard.create(panel.getCurrentUiID("001", 1));
			treeCard.setDataByDto(editDto);
		} catch (ControlException e)
		{
			LogClient.error(e.getMessage());
		}
		setTreePanel();

		money.setValue(editDto.getPay_money());
		// The payer picker shows code and name joined by a space, while the payee picker gets only
		// payee_account_id.
		payAccount.setValue(editDto.getBac_code() + " " + editDto.getBac_name());
		acceptAccount.setValue(editDto.getPayee_account_id());

		// Two separate copies are kept: oldDtoList holds the voucher as it was, and the copy in
		// dtoList is replaced when the user saves; modifyPayReq receives both lists.
		PayVoucherDTO dto = new PayVoucherDTO();
		PlatformTools.copyProperties(dto, editDto);// 备份修改之前的单据
		oldDtoList.add(dto);

		PayVoucherDTO temDto = new PayVoucherDTO();
		PlatformTools.copyProperties(temDto, editDto);// 备份修改之后的单据
		dtoList.add(temDto);
	}

	/**
	 * 创建收款人、付款人界面
	 */
	protected JPanel accountPanel()
	{
		// Both pickers draw on the "bac" source and get the same candidate list, so payer and
		// payee come from one set of accounts.
		payAccount = new FTreeAssistInput();
		payAccount.setSource("bac");
		payAccount.setPreferredSize(new Dimension(270, 20));
		payAccount.setTitle("付款账户：");
		acceptAccount = new FTreeAssistInput();
		acceptAccount.setSource("bac");
		acceptAccount.setPreferredSize(new Dimension(270, 20));
		acceptAccount.setTitle("收款账户：");

		// When the lookup yields nothing, the pickers are given no data list.
		List treeDataList = this.getReferenceData(treeCard.getData());
		if ((treeDataList != null) && (treeDataList.size() > 0))
		{
			payAccount.setData(treeDataList);
			acceptAccount.setData(treeDataList);
		}
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		// All three cells sit on grid row 1: payer in column 0, an empty spacer panel in column 1,
		// payee in column 2.
		GridBagConstraints con = new GridBagConstraints();
		con.gridx = 0;
		con.gridy = 1;
		panel.add(payAccount, con);
		con.gridx = 1;
		panel.add(new JPanel(), con);
		con.gridx = 2;
		panel.add(acceptAccount, con);
		panel.setPreferredSize(new Dimension(getWidth() - 5, 30));

		return panel;
	}

	void addListeners()
	{
		saveBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{

				// 录入的单据金额为0时，将不会录入到数据库。
				if (money.getValue() != null)
				{
					// The amount text is parsed as a BigDecimal and compared as a double, so
					// "0.00" counts as zero and is refused here; "-5" passes this check and is
					// refused by the next one.
					if (new BigDecimal(money.getValue().toString())
							.doubleValue()
							- 0 == 0)
					{
						PlatformTools.showWarningDialog("录入的零金额将不会形成数据！");
						return;
					}
					if (new BigDecimal(money.getValue().toString())
							.doubleValue()
							- 0 < 0)
					{
						PlatformTools.showWarningDialog("录入的负数金额，将不会形成数据！");
						return;
					}
					// 付款人、收款人
					XMLData accData = new XMLData();
					// A missing payer or payee account stops the save before any account data is
					// read.
					XMLData data = payAccount.getSelectedData();
					if ((data == null) || (acceptAccount.getSelectedData() == null))
					{
						PlatformTools.showWarningDialog("请选择付款账户和收款账户！");
						return;
					}
					// Payer fields come from the selected "bac" record's chr_id, chr_code and
					// chr_name.
					accData.put("bac_id", data.getSubObject("chr_id"));
					accData.put("bac_code", data.getSubObject("chr_code"));
					accData.put("bac_name", data.getSubObject("chr_name"));

					accData.put("cb_id", data.getSubObject("bank_id"));

					accData.put("cb_id", "201");

					// Payee fields: chr_id becomes payee_account_id, chr_code and chr_name fill
					// pay_account_code and pay_account_name, and account_no, bank_name and
					// account_name fill the payee account number, bank and name.
					data = acceptAccount.getSelectedData();
					accData.put("payee_account_id", (String) data
							.getSubObject("chr_id"));
					accData.put("pay_account_code", (String) data
							.getSubObject("chr_code"));
					accData.put("pay_account_name", (String) data
							.getSubObject("chr_name"));
					accData.put("payee_account_no", (String) data
							.getSubObject("account_no"));
					accData.put("payee_account_bank", (String) data
							.getSubObject("bank_name"));
					accData.put("payee_account_name", (String) data
							.getSubObject("account_name"));

					// 其它信息
					data = treeCard.getData();

					// 把界面信息填入到PayVoucherDTO对象中
					PayVoucherDTO temdto = new PayVoucherDTO();

					try
					{
						// Card data goes in first and account data second, so on a shared key the
						// account value wins.
						if ((functionCode == 0)
								|| (functionCode == 2))
						{
							if (cleanXMLData == null)
							{
								cleanXMLData = new XMLData();
							}

							cleanXMLData.putAll(data);
							cleanXMLData.putAll(accData);

							data = null;
							data = cleanXMLData;
							PlatformTools.populate(temdto, data);
						} else if (cleanXMLData != null)
						{
							cleanXMLData.putAll(data);
							cleanXMLData.putAll(accData);
							data = null;
							data = cleanXMLData;
							PlatformTools.populate(temdto, data);
						}

						// 单据金额
						if (money != null)
							temdto.setPay_money(new BigDecimal(money.getValue()
									.toString()));

						// A fresh one-element list replaces dtoList on each save, so the business
						// call receives only this voucher.
						dtoList = new ArrayList<PayVoucherDTO>();
						dtoList.add(temdto);
					} catch (NullPointerException exception)
					{
						exception.printStackTrace();
					}

					if ((functionCode == 0)
							|| (functionCode == 2))
					{
						// After a successful insert, data (the merged map) is copied into a
						// control record and its canuse_money is compared with the amount. For
						// example, canuse_money "1000" and an amount of 1000 close the dialog. A
						// null canuse_money gives NaN, which equals nothing, so the dialog stays
						// open for another entry.
						boolean resultFlag = saveAct();
						if (resultFlag)
						{
							FCtrlRecordDTO recordDTO = new FCtrlRecordDTO();
							try
							{
								recordDTO.copy(data);
							} catch (Exception e1)
							{
								e1.printStackTrace();
							}
							// 计划数与单据金额相等，本次调库录入完成关闭界面
							double recordMoney = (recordDTO.getCanuse_money() == null) ? Double.NaN
									: new BigDecimal(recordDTO.getCanuse_money()).doubleValue();
							double dialogMoney = temdto.getPay_money()
									.doubleValue();

							if (recordMoney == dialogMoney)
							{
								dispose();
							}
							// 设置需要刷新界面
							panel.setNeedRefresh(true);

							// 重新计算对应的记录，并显示
							if (functionCode == 2)
							{
								// Only the functionCode 2 path refreshes the plan labels, using
								// the voucher just saved.
								getBalance((PayVoucherDTO) dtoList.get(0));
							}
							money.setValue("");
						}

					} else
					{
						// Edit path: the dialog closes only when the confirmed modification
						// succeeds.
						boolean resultFlag = modifyAct();

						if (resultFlag)
						{
							// 设置需要刷新界面
							panel.setNeedRefresh(true);
							dispose();
						}
					}
				} else
				{
					PlatformTools.showFailDialog("金额不许为空，请重新输入！");
				}
			}

			private boolean modifyAct()
			{
				MessageBox box = new MessageBox("确定修改当前数据？", 2, 3);
				box.setVisible(true);
				// A result of 1 counts as confirmation; any other answer returns false without
				// calling the service.
				if (1 == box.getResult())
				{
					try
					{
						// The wait cursor is set before the remote call and restored in finally,
						// whatever the outcome.
						PANatAccountInputDialog.this.setCursor(new Cursor(
								Cursor.WAIT_CURSOR));
						if (payNormalBusiness.modifyPayReq(oldDtoList, dtoList,
								panel.getUser()))
						{
							PlatformTools.showSuccessDialog("信息修改成功！");
							return true;
						} else
						{
							PlatformTools.showFailDialog("修改失败！");
							return false;
						}
					} catch (BaseException ee)
					{
						ExceptionHandler.showErrorDialog(ee);
						return false;
					} finally
					{
						PANatAccountInputDialog.this.setCursor(new Cursor(
								Cursor.DEFAULT_CURSOR));
					}
				}

				return false;
			}

			private boolean saveAct()
			{
				try
				{
					PANatAccountInputDialog.this.setCursor(new Cursor(
							Cursor.WAIT_CURSOR));
					if (payNormalBusiness.insertPayReq(dtoList, panel.getUser()))
					{
						PlatformTools.showSuccessDialog("信息录入成功！");
						return true;
					} else
					{
						PlatformTools.showFailDialog("录入失败！");
						return false;
					}
				} catch (BaseException ee)
				{
					// A BaseException shows its own error dialog and then the generic failure
					// dialog as well.
					ExceptionHandler.showErrorDialog(ee);
					PlatformTools.showFailDialog("录入失败！");
					return false;
				} finally
				{
					PANatAccountInputDialog.this.setCursor(new Cursor(
							Cursor.DEFAULT_CURSOR));
				}
			}

		});

		quitBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{

				dispose();
			}

		});

		clearBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Each sub-control of the card is cast to FTreeAssistInput. Outside edit mode only
				// the editable ones are blanked, so fixed card values survive; in edit mode only
				// the amount is cleared.
				List clrList = treeCard.getSubControls();

				if (functionCode != 1)
				{
					for (int i = 0; i < clrList.size(); i++)
					{
						FTreeAssistInput temInput = (FTreeAssistInput) clrList
								.get(i);
						if (temInput.isEditable())
						{
							temInput.setValue("");
						}
					}
				}

				money.setValue(null);
			}
		});
	}

	/**
	 * 复制录入时、获取剩包括下次待处理金额在内的剩余所有可调款金额。
	 * 
	 */
	private void getBalance(PayVoucherDTO editDto)
	{

		// In mode 2 the first call copies the plan from the current row of the panel's second
		// operation table. Later calls apply the saved amount locally: with canuse 1000, use 200
		// and pay 300 the plan becomes canuse 700 and use 500.
		if (functionCode == 2)
		{
			if (currentBudget == null)
			{
				FTable table = panel.getOperationTable()[1];
				XMLData data = table.getCurrentRow();
				currentBudget = new FCtrlRecordDTO();
				try
				{
					currentBudget.copy(data);
				} catch (Exception e)
				{
					LogClient.error(e.getMessage());
				}
			} else
			{
				currentBudget.setCanuse_money((new BigDecimal(currentBudget
						.getCanuse_money())).subtract(editDto.getPay_money())
						.toString());
				currentBudget
						.setUse_money((new BigDecimal(currentBudget
								.getUse_money()))
								.add(editDto.getPay_money()).toString());
			}
		} else
		{
			// 通过凭证记录查询对应的传过来的计划(在bac中填报了凭证记录，没有保存的提示)
			WhereObject where = new WhereObject();
			// Other modes ask the service for the plan whose sum_id equals the voucher's
			// fromctrlid. When no plan comes back the labels are left unchanged.
			ConditionObj obj = new ConditionObj();
			obj.add("and", "sum_id", "=", editDto.getFromctrlid());
			where.setObject(obj);
			List list = payNormalBusiness.loadAllPlanBoundByVoucherDto(panel
					.getUser(), where, null, editDto);
			if ((list == null) || (list.size() <= 0))
				return;// 没有剩余计划
			currentBudget = (FCtrlRecordDTO) list.get(0);
		}
		// Uses the default locale format, so grouping separators follow the user's locale.
		NumberFormat nf = NumberFormat.getInstance();

		BigDecimal f;

		// In edit mode the voucher's own amount is added back, because the edit replaces it:
		// canuse 700 and pay 300 show 1000 as still requestable.
		if (functionCode == 1)
		{
			f = new BigDecimal(currentBudget.getCanuse_money())
					.add(editDto.getPay_money());
		} else
		{
			f = new BigDecimal(currentBudget.getCanuse_money());			
		}
		planLabel.setTitle("可申请计划数:" + nf.format(f.doubleValue()));

		// Total approved is avi_money minus minus_money.
		f = new BigDecimal(currentBudget.getAvi_money()).subtract(new BigDecimal(currentBudget
				.getMinus_money()));
		sumLabel.setTitle("总批复计划数：" + nf.format(f.doubleValue()));

		// In edit mode the voucher's amount is removed from the used figure for the same reason it
		// is added back to canuse.
		if (functionCode == 1)
		{
			f = new BigDecimal(currentBudget.getUse_money())
					.subtract(editDto.getPay_money());
		} else
		{
			f = new BigDecimal(currentBudget.getUse_money());
		}

		readyLabel.setTitle("已用计划数：" + nf.format(f.doubleValue()));
	}

	/**
	 * 获得支付账号。
	 * 
	 * @param voucherData
	 *            XMLData.
	 * @return List.XMLData.
	 */
	private List getReferenceData(XMLData voucherData)
	{
		// 获取一级对照参数的id，code
		List bacPrimaryRelationList = dic
				.getPrimaryRelationElement("bac");

		// The result is never null: either the matching accounts or an empty list.
		if ((bacPrimaryRelationList != null)
				&& (bacPrimaryRelationList.size() > 0))
		{
			List allList = new ArrayList();
			PayVoucherDTO dto = new PayVoucherDTO();
			dto.copy(voucherData);
			// 下面获取详细账号

			List list = getRelationMapList(bacPrimaryRelationList, voucherData);
			if (list != null)
			{
				allList.addAll(list);

			}
			return allList;
		}

		return new ArrayList();
	}

	/**
	 * 按一级对照要素的值查询对应的账户
	 * 
	 * @param bacPrimaryRelationList
	 * @param referMap
	 * @return
	 */
	private List getRelationMapList(List bacPrimaryRelationList,
			XMLData referMap)
	{
		// For each primary element code, the value is read from the key formed by the lower-cased
		// code plus "_code"; for a code "AB" that is "ab_code". One missing or empty value makes
		// the whole lookup return null, which getReferenceData turns into an empty list.
		XMLData relatedMap = new XMLData();
		// 取一级code作为条件中的值
		for (int i = 0; i < bacPrimaryRelationList.size(); i++)
		{
			XMLData data = (XMLData) bacPrimaryRelationList.get(i);

			String str = data.getSubObject("pri_ele_code").toString();

			if ((referMap.getSubObject(str.toLowerCase() + "_code") == null)
					|| referMap.getSubObject(str.toLowerCase() + "_code")
							.toString().length() <= 0)
			{
				return null;
			}
			// The condition map is keyed by the code in its original case, while the value was
			// read with the lower-cased key.
			relatedMap.put(str, referMap.getSubObject(str.toLowerCase()
					+ "_code").toString());
		}
		// 设置字段
		String[] strStar =
		{ "*" };
		// 获取查询的对照
		List xmlList = dic.findEleValues("bac",
				null, strStar, true, "", relatedMap, "");
		return xmlList;

	}
}
