/*
 * Exports the selected clearing bills to bank interface text files in a directory the user picks,
 * with one folder per bill kind inside a dated folder. realActionPerform gathers the selection,
 * the six interface codes and the panel state, then calls exportSelectedBill. For each selected
 * kind, that method loads the exportable bill IDs and passes them to exportOneKindBill, which
 * loads each bill and has exportBillAndDetail write its file and, unless turned off, check the
 * amounts with checkMoney. Failures come back as non-empty strings or as CenterPayException. Every
 * written path is kept in fileNameList so that errorDispose can delete this run's files and
 * restore the panel's cached ID buffers.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PABankInterfaceExportPanel;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pay.domain.PayClearBillDTO;
import com.milatec.pay.domain.PlanClearBillDTO;
import com.milatec.pay.interfaces.clearbank.ibs.IClearBankInterfaceBusiness;
import com.milatec.pay.interfaces.interfaceset.bean.ExportSet;
import com.milatec.pay.interfaces.interfaceset.bean.FieldInfo;
import com.milatec.pay.interfaces.interfaceset.ibs.IGeneralExportSetManager;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFileChooser;

/**
 * The four business fields are set only at the start of realActionPerform, so the public export
 * methods below depend on that call having run first.
 */
public class PABankInterfaceExportAction extends CommonAction {


	/*
	 * 银行接口批量导出功能
	 */

	/**
	 * 银行接口业务对象
	 */
	private IClearBankInterfaceBusiness bankInterface;
    /**
     * 常规业务处理类
     */
    private IPayNormalBusiness payNormalBusiness;
    /**
     * 接口定义管理类
     */
    private IGeneralExportSetManager manager;

    /**
     * 支付配置类
     */
    private IPayConfigure payConfigure;

    /**
     * 文件名称数组，在银行接口批量导出后，报错时用于删除文件缓存
     */
    private List fileNameList;
    
	public PABankInterfaceExportAction() {
		super();
	}

	/**
	 * realActionPerform casts the panel to PABankInterfaceExportPanel to read its flags, cache
	 * buffers and counters, so the action works only when bound to a panel of that type.
	 */
	public PABankInterfaceExportAction(PABankInterfaceExportPanel panel) {
		super(panel);

	}

	/**
	 * Early returns for no selection, a cancelled chooser or a missing code all happen before any
	 * bill file is written. Once exportSelectedBill has been called, every failure, whether
	 * returned as a string or thrown, goes through errorDispose.
	 */
	public void realActionPerform(ActionEvent e) {
		bankInterface = BusinessFactory.getClearBankInterfaceBusiness();
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        manager = BusinessFactory.getGeneralExportSetManager();
        payConfigure = BusinessFactory.getPayConfigure();
		DisplayPanel panel = getPanel();
		FTable topTable = panel.getOperationTable()[0];
		List dataList = topTable.getSelectedData();
		if (dataList == null || dataList.size() == 0) {
			PlatformTools.showWarningDialog("请选择要导出的数据！");
			return;
		}

		// getFilePath returns an empty string when the chooser is not approved, which ends the
		// action without a message.
		String filePath = getFilePath();
		if (filePath.equals(""))
			return;
		// A trailing separator is added here so the folder names appended later join correctly.
		if (filePath.length() - 1 != filePath.lastIndexOf(File.separator))
			filePath = filePath + File.separator;

		// Keeps the first ten characters of the trimmed date string. exportOneKindBill computes
		// the same value to find this folder again, so both must agree.
		String strDate = DateHandler.getDateFromNow(0).trim().substring(0, 10);
		String fileName = "人行清算文件 " + strDate;
		String errorInformation = "";
		// When dateFlag is false, every case in exportSelectedBill is skipped, no file is written
		// and the success path still runs.
		boolean dateFlag = ((PABankInterfaceExportPanel) panel).isDateFlag();
		String strExportDate = ((PABankInterfaceExportPanel) panel).getStrExportDate();
		// Six counters, one per bill type. They are reset on success, and errorDispose reads them
		// to choose which separator to restore.
		int[] deleteIDNum = ((PABankInterfaceExportPanel) panel).getDeleteIDNum();

		try {
			// The finally block restores the cursor, including after the early returns inside this
			// try.
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);

			// Creates the dated folder first, because the later call in exportOneKindBill makes
			// only one folder level beneath it.
			errorInformation = createDirPath(filePath, fileName);
			if (!"".equals(errorInformation)) {
				PlatformTools.showFailDialog(errorInformation + "！");
				return;
			}

			// codes[i] is the interface code for bill type i. All six must be configured even if
			// the selection covers fewer kinds.
			String[] codes = new String[6];
			codes[0] = getPanel().getArg("code1");
			codes[1] = getPanel().getArg("code2");
			codes[2] = getPanel().getArg("code3");
			codes[3] = getPanel().getArg("code4");
			codes[4] = getPanel().getArg("code5");
			codes[5] = getPanel().getArg("code6");
			for (int i = 0; i < codes.length; i++) {
				if (codes[i] == null || "".equals(codes[i])) {
					PlatformTools.showWarningDialog("银行接口编码没有在功能中配置！");
					return;
				}
			}
			// A new list per run, so a failure deletes only the files written in this run.
			this.setFileNameList(new ArrayList());
			// A state of "001" makes exportSelectedBill update export dates. The ischeck value
			// stored in the user object is read by exportBillAndDetail, where null or "1" turns
			// the amount check on.
			panel.getUser().setCurrentState(panel.getCurrentState());
			panel.getUser().setObject((String) getParameter("ischeck"));
			errorInformation = exportSelectedBill(dataList, ((PABankInterfaceExportPanel) panel).getCacheSB(), dateFlag,
					panel.getUser(), strExportDate, filePath, codes, deleteIDNum);
			if ("".equals(errorInformation)) {
				PlatformTools.showSuccessDialog("文件已经保存到" + filePath + "目录下！");
				// Replaces each of the six cache buffers with an empty one and zeroes its counter,
				// then sets the refresh flag and reloads the current page.
				for (int i = 0; i < 6; i++) {
					((PABankInterfaceExportPanel) panel).getCacheSB()[i] = null;
					((PABankInterfaceExportPanel) panel).getCacheSB()[i] = new StringBuffer();
					deleteIDNum[i] = 0;
				}
				((PABankInterfaceExportPanel) panel).setNeedRefresh(true);
				panel.onJumpCurrentPage();
			} else {
				// Deletes the files already written and puts back the cache separators before the
				// error is shown.
				errorDispose(dataList, ((PABankInterfaceExportPanel) panel).getCacheSB(), deleteIDNum);
				PlatformTools.showFailDialog(errorInformation + "！");
			}
		} catch (Exception e1) {
			// Exceptions from any depth arrive here, including CenterPayException and
			// BaseException from the export helpers, and get the same cleanup as a returned error.
			errorDispose(dataList, ((PABankInterfaceExportPanel) panel).getCacheSB(), deleteIDNum);
			PlatformTools.showWarningDialog(e1.getMessage() + "！");
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}

	}

	/**
	 * 获取保存文件的路径
	 */
	private String getFilePath() {

		// Only directories can be chosen, so no file filter is needed.
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		// 方法getAbsolutePath 获取输入的路径
		// 这里不需要过滤条件，因为只能选择到文件夹
		int returnVal = chooser.showSaveDialog(getPanel());

		// Any other result, such as cancel, yields an empty string.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile().getAbsolutePath();
		}
		return "";
	}

    /**
     * 银行接口批量导出，生成导出的文本文件
     */
    public String exportSelectedBill(List dataList, StringBuffer[] cacheSB, boolean dateFlag, CurrentUser user,
            String strExportDate, String filePath, String[] codes, int[] deleteIDNum) {
        // Returns an empty string on success or a message prefixed with the bill kind's name.
        // Exceptions are rethrown as CenterPayException, prefixed with whatever label is current.
        String errorInformation = "";
        // A null or empty list returns an empty string, which the caller treats as success.
        if (dataList != null && dataList.size() > 0) {
            HashMap mapIndex;
            int nBillType; //单据类型标志
            StringBuffer strDeleteID; //导出成功后用于删除的已导出单据的ID
            // The six lists live outside the loop so the date update after it can see each kind's
            // IDs. A kind that was not selected stays null and is passed to updateExportDate as
            // null.
            List exportIDList0 = null; //可导出的授权额度清算通知单ID
            List exportIDList1 = null; //可导出的直接支付汇总清算单ID
            List exportIDList2 = null; //可导出的授权支付正向回款清算单ID
            List exportIDList3 = null; //可导出的直接支付正向回款清算单ID
            List exportIDList4 = null; //可导出的授权支付退款回款清算单ID
            List exportIDList5 = null; //可导出的直接支付退款回款清算单ID

            try {
                for (int i = 0; i < dataList.size(); i++) {
                    mapIndex = (HashMap) dataList.get(i);
                    if ((mapIndex.get("index") == null)) {
                        errorInformation = "列表数据获取有误！";
                        return errorInformation;
                    }
                    // The index, 0 to 5, picks the cache buffer, the loader, the folder name and
                    // the code. Any other value matches no case and exports nothing.
                    nBillType = Integer.parseInt(mapIndex.get("index").toString());
                    strDeleteID = cacheSB[nBillType];
                    // Drops the last character, the trailing separator that errorDispose puts back
                    // on failure. For example, "a,b," becomes "a,b" before it is passed to the
                    // loader.
                    if ((strDeleteID != null) && !("".equals(strDeleteID.toString()))) {
                        strDeleteID.deleteCharAt(strDeleteID.length() - 1);
                    }
                    switch (nBillType) {
                    case 0: //授权额度
                        // The label is set before the load so that, if the loader throws, the
                        // catch below prefixes the message with this kind's name. A successful
                        // exportOneKindBill call then replaces it.
                        if (dateFlag) {
                            errorInformation = "授权额度清算通知单:";
                            exportIDList0 = payNormalBusiness.loadBankInterfaceAccreditPlanClearBill(user.getCurrentState(),
                                    strExportDate, null, strDeleteID.toString(), false, null);
                            errorInformation = exportOneKindBill(0, user, exportIDList0, strDeleteID, filePath, "授权额度", codes[0],
                                    deleteIDNum[0]);
                            if (!"".equals(errorInformation)) {
                                errorInformation = "授权额度清算通知单:" + errorInformation;
                                return errorInformation;
                            }
                        }
                        break;
                    case 1: //直接额度
                        if (dateFlag) {
                            errorInformation = "直接支付汇总清算单:";
                            // Direct kinds (1, 3, 5) pass getDirectPKCode, and authorized kinds
                            // (2, 4) pass getAccreditPKCode.
                            exportIDList1 = payNormalBusiness.loadBankInterfacePayClearBill(user.getCurrentState(), strExportDate,
                                    payConfigure.getDirectPKCode(), null, strDeleteID.toString(), false, null);
                            errorInformation = exportOneKindBill(1, user, exportIDList1, strDeleteID, filePath, "直接额度",
                                    codes[1], deleteIDNum[1]);
                            if (!"".equals(errorInformation)) {
                                errorInformation = "直接支付汇总清算单:" + errorInformation;
                                return errorInformation;
                            }
                        }
                        break;
                    case 2: //授权支付正向回款
                        if (dateFlag) {
                            errorInformation = "授权支付正向划款清算单:";
                            // Cases 2 and 3 pass true in this position and cases 4 and 5 pass
                            // false. Together with the PK code, this is all that tells the four
                            // agent-bill loads apart.
                            exportIDList2 = payNormalBusiness.loadBankInterfacePayAgentBill(user.getCurrentState(), strExportDate,
                                    payConfigure.getAccreditPKCode(), null, strDeleteID.toString(), false, true, null);
                            errorInformation = exportOneKindBill(2, user, exportIDList2, strDeleteID, filePath, "授权支付",
                                    codes[2], deleteIDNum[2]);
                            if (!"".equals(errorInformation)) {
                                errorInformation = "授权支付正向划款清算单:" + errorInformation;
                                return errorInformation;
                            }
                        }
                        break;
                    case 3: //直接支付正向回款
                        if (dateFlag) {
                            errorInformation = "直接支付正向划款清算单:";
                            exportIDList3 = payNormalBusiness.loadBankInterfacePayAgentBill(user.getCurrentState(), strExportDate,
                                    payConfigure.getDirectPKCode(), null, strDeleteID.toString(), false, true, null);
                            errorInformation = exportOneKindBill(3, user, exportIDList3, strDeleteID, filePath, "直接支付",
                                    codes[3], deleteIDNum[3]);
                            if (!"".equals(errorInformation)) {
                                errorInformation = "直接支付正向划款清算单:" + errorInformation;
                                return errorInformation;
                            }
                        }
                        break;
                    case 4: //授权支付退款回款
                        if (dateFlag) {
                            errorInformation = "授权支付退款划款清算单:";
                            exportIDList4 = payNormalBusiness.loadBankInterfacePayAgentBill(user.getCurrentState(), strExportDate,
                                    payConfigure.getAccreditPKCode(), null, strDeleteID.toString(), false, false, null);
                            errorInformation = exportOneKindBill(4, user, exportIDList4, strDeleteID, filePath, "授权退款",
                                    codes[4], deleteIDNum[4]);
                            if (!"".equals(errorInformation)) {
                                errorInformation = "授权支付退款划款清算单:" + errorInformation;
                                return errorInformation;
                            }
                        }
                        break;
                    case 5: //直接支付退款回款
                        if (dateFlag) {
                            errorInformation = "直接支付退款划款清算单:";
                            exportIDList5 = payNormalBusiness.loadBankInterfacePayAgentBill(user.getCurrentState(), strExportDate,
                                    payConfigure.getDirectPKCode(), null, strDeleteID.toString(), false, false, null);
                            errorInformation = exportOneKindBill(5, user, exportIDList5, strDeleteID, filePath, "直接退款",
                                    codes[5], deleteIDNum[5]);
                            if (!"".equals(errorInformation)) {
                                errorInformation = "直接支付退款划款清算单:" + errorInformation;
                                return errorInformation;
                            }
                        }
                        break;
                    }
                }
                //状态为001时更新已导出单据的导出日期
                if ("001".equals(user.getCurrentState())) {
                    bankInterface.updateExportDate(0, exportIDList0, user);
                    bankInterface.updateExportDate(1, exportIDList1, user);
                    bankInterface.updateExportDate(2, exportIDList2, user);
                    bankInterface.updateExportDate(3, exportIDList3, user);
                    bankInterface.updateExportDate(4, exportIDList4, user);
                    bankInterface.updateExportDate(5, exportIDList5, user);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Also wraps the CenterPayException thrown by the helpers, adding the current kind
                // label in front of its message.
                throw new CenterPayException(errorInformation + e.getMessage());
            }
        }
        return errorInformation;
    }

    /**
     * 生成某种类型单据导出的文本文件
     */
    public String exportOneKindBill(int nBillType, CurrentUser user, List exportIDList, StringBuffer strDeleteID, String filePath,
            String billName, String strCode, int deleteIDNum) {
        String errorInformation = "";
        String billInformation = "";
        // Must match the date folder name built in realActionPerform. The kind's folder is created
        // beneath it.
        String strDate = DateHandler.getDateFromNow(0).trim().substring(0, 10);
        String strFilePath = filePath + "人行清算文件 " + strDate + File.separator + billName + File.separator;
        // An empty or null ID list returns before any folder is made, so kinds with nothing to
        // export get no folder.
        if (exportIDList == null || exportIDList.size() <= 0) {
            return errorInformation;
        }
        XMLData xmlID;
        String strID;
        List billList;
        try {
            // The parent is the dated folder that realActionPerform already created, which the
            // single-level mkdir in createDirPath needs.
            errorInformation = createDirPath(filePath + "人行清算文件 " + strDate + File.separator, billName);
            if (!"".equals(errorInformation)) {
                errorInformation = "[" + strFilePath + "]" + errorInformation;
                return errorInformation;
            }
            for (int n = 0; n < exportIDList.size(); n++) {
                // Reset for each ID, so an exception message names only the bill being handled at
                // that moment.
                billInformation = "";
                xmlID = (XMLData) exportIDList.get(n);
                // An entry without an id stops the loop, and the message is returned after it.
                // Files already written for earlier IDs stay listed in fileNameList.
                if ((xmlID.get("id") == null)) {
                    errorInformation = "数据传输有误！";
                    break;
                }
                strID = xmlID.get("id").toString();

                xmlID = null;
                billList = null;
                // Kinds 2 to 5 all read vw_pay_agent_bill. Their nBillType is still passed on to
                // exportBillAndDetail so the content builder can tell them apart.
                switch (nBillType) {
                case 0: //授权额度
                    billList = payNormalBusiness.loadBankInterfaceBillByID("vw_plan_clear_bill", strID, new PlanClearBillDTO());
                    if (billList != null && billList.size() > 0) {
                        PlanClearBillDTO planClearBillDTO = (PlanClearBillDTO) billList.get(0);
                        billInformation = "【单号：" + planClearBillDTO.getBill_no() + "】";
                    }
                    break;
                case 1: //直接额度
                    billList = payNormalBusiness.loadBankInterfaceBillByID("vw_pay_clear_bill", strID, new PayClearBillDTO());
                    if (billList != null && billList.size() > 0) {
                        PayClearBillDTO payClearBillDTO = (PayClearBillDTO) billList.get(0);
                        billInformation = "【单号：" + payClearBillDTO.getBill_no() + "】";
                    }
                    break;
                case 2: //授权支付正向回款 
                case 3: //直接支付正向回款   
                case 4: //授权支付退款回款  
                case 5: //直接支付退款回款
                    billList = payNormalBusiness.loadBankInterfaceBillByID("vw_pay_agent_bill", strID, new PayAgentBillDTO());
                    if (billList != null && billList.size() > 0) {
                        PayAgentBillDTO payAgentBillDTO = (PayAgentBillDTO) billList.get(0);
                        billInformation = "【单号：" + payAgentBillDTO.getBill_no() + "】";
                    }
                    break;
                }

                //单据ID赋null
                strID = null;
                // An ID that finds no bill is skipped without an error.
                if (!(billList == null || billList.size() <= 0)) {
                    
                    //导出单据头和单据明细的数据
                    errorInformation = exportBillAndDetail(billList, strCode, strFilePath, nBillType, user);
                    if (!"".equals(errorInformation))
                        return errorInformation;
                }
                billList = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The thrown message starts with the bill number when one was loaded, for example
            // "【单号：X】" followed by the cause.
            throw new CenterPayException(billInformation + e.getMessage());
        }
        return errorInformation;
    }

    /**
     * 生成导出数据的目录
     */
    public String createDirPath(String dirPath, String fileName) {
        // Every path that completes returns an empty string. Failure shows only as
        // CenterPayException, raised on a SecurityException.
        String errorInformation = "";
        try {
            // mkdir creates a single level, so dirPath's parent must already exist. Its false
            // result is not checked, so an existing subfolder is accepted as is.
            if (!new File(dirPath).isDirectory()) { //判断文件夹是否存在
                new File(dirPath).mkdir(); //如果不存在则创建 
                new File(dirPath + File.separator + fileName).mkdir();
            } else {
                new File(dirPath + File.separator + fileName).mkdir();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            throw new CenterPayException("导出文件夹目录创建失败！");
        }
        return errorInformation;
    }

    /**
     * 导出单据头和单据明细的数据
     */
    public String exportBillAndDetail(List billList, String strCode, String strFilePath, int nBillType, CurrentUser user) {
        String errorInformation = "";
        // The interface definition for the code supplies the money field lists and begin lines
        // used by checkMoney.
        ExportSet config = manager.getInterfaceConfig(strCode);
        if (config == null) {
            errorInformation = "在功能中配置的银行接口编码【" + strCode + "】不存在";
            return errorInformation;
        } else {
            for (int i = 0; i < billList.size(); i++) {
                try {
                    // One file name per bill, built from the interface code and the bill object.
                    String filename = bankInterface.generateFileName(strCode, billList.get(i));
                    if (filename == null || filename.equals("")) {
                        errorInformation = "文件名无法生成,无法生成文件";
                        return errorInformation;
                    }
                    // The content is built from the whole billList, not just element i, together
                    // with the code, bill kind and user.
                    String fileContent = bankInterface.getBillFileContent(billList, strCode, nBillType, user);
                    if (fileContent == null || fileContent.equals("")) {
                        errorInformation = "文件内容无法生成,无法生成文件";
                        return errorInformation;
                    }
                    File file = new File(strFilePath, filename);
                    // The path is recorded before the amount check, so a file that fails the check
                    // is also deleted by errorDispose.
                    if (writeFile(file, fileContent)) {
                        if (fileNameList == null)
                            fileNameList = new ArrayList();
                        fileNameList.add(strFilePath + filename);
                        String isCheck = (String) user.getObject();
                        // Checking is on by default: only a non-null value other than "1" turns it
                        // off.
                        if (isCheck == null || isCheck.equals("1")) {
                            if (!checkMoney(file, config)) {
                                throw new BaseException("系统异常，导出金额有误，请重新导出！");
                            }
                        }

                    } else {
                        file = null;
                        errorInformation = "文件存储过程中出现异常";
                        return errorInformation;
                    }
                } catch (Exception e) {
                    // Also catches the BaseException from a failed amount check and rethrows it as
                    // CenterPayException with the same message.
                    throw new CenterPayException(e.getMessage());

                }
            }
        }
        return errorInformation;
    }

	/**
	 * Writes through FileWriter, which uses the platform default charset and overwrites any
	 * existing file. Returns true, or throws CenterPayException on an IOException.
	 */
	public boolean writeFile(File file, String content) {

		try {
			// 创建一个FileWriter
			FileWriter writer = new FileWriter(file);

			// 创建一个BufferedWriter对象
			// 将new FileWriter()作为参数传递，调用对象write(string)将规定数据写出
			BufferedWriter bw = new BufferedWriter(writer);

			// 将数据写入到file对应的文件中
			bw.write(content);
			// 清空缓存中的数据, 将缓存中的数据写出
			bw.flush();
			// 关闭bufferedWriter
			bw.close();
			// 关闭fileWriter
			writer.close();

			return true;
		} catch (IOException e) {
			e.printStackTrace();
			throw new CenterPayException("文件存储过程中出现异常!");
		}

	}

    /**
     * 文件删除
     */
    public boolean deleteFile(List fileNameList) {
        // A null or empty list returns true at once. Each path that exists is deleted, but
        // File.delete results are not checked. Returns true unless an exception is raised.
        File file;
        if (fileNameList == null || fileNameList.size() <= 0) {
            return true;
        }
        try {
            for (int i = 0; i < fileNameList.size(); i++) {
                String filePath = fileNameList.get(i).toString();
                file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new CenterPayException("文件删除过程中出现异常!");
        }
        return true;
    }

    /**
     * 金额校验
     */
    public boolean checkMoney(File file, ExportSet config) {
        // getMoneyIndex runs outside the try, so its BaseException propagates unchanged. Errors
        // parsing the begin lines or reading the file are rewrapped as BaseException below.
        int billMoneyIndex = getMoneyIndex(config.getBillFieldList());
        int voucherMoneyIndex = getMoneyIndex(config.getVoucherFieldList());
        
        try {
			int billBeginLine = Integer.parseInt(config.getBillBeginLine());
	        int voucherBeginLine = Integer.parseInt(config.getVoucherBeginLine());
	        return checkMoney(file, billMoneyIndex, voucherMoneyIndex, billBeginLine, voucherBeginLine);
		} catch (Exception e) {
			throw new BaseException(e.getMessage());
		}
		
    }

    /**
     * Returns the position of the first field whose lower-cased name contains "_money". For fields
     * [bill_no, Pay_Money, memo] that is 1. An empty list, or one with no such field, throws
     * BaseException.
     */
    public int getMoneyIndex(List list) {

        FieldInfo f;
        for (int i = 0; i < list.size(); i++) {
            f = (FieldInfo) list.get(i);
            String name = f.getFieldName();
            if (name.toLowerCase().indexOf("_money") != -1)
                return i;
        }
        throw new BaseException("没找到金额");
    }

    public boolean checkMoney(File file, int billMoneyIndex, int voucherMoneyIndex, int billBeginLine, int voucherBeginLine)
            throws IOException {
        FileReader fr = null;
        fr = new FileReader(file);
        String s = new String();           
        BufferedReader br = new BufferedReader(fr);

        for (int i = 1; i < billBeginLine; i++)
            br.readLine();
        s = br.readLine();

        for (int j = billBeginLine + 1; j < voucherBeginLine; j++)
            br.readLine();
        // Columns are split on plain commas. A blank or short line makes the parse throw, which
        // the caller turns into BaseException.
        BigDecimal billMoney = new BigDecimal(s.split(",")[billMoneyIndex]);
        BigDecimal total = new BigDecimal("0");

        while ((s = br.readLine()) != null) {
            total = total.add(new BigDecimal(s.split(",")[voucherMoneyIndex]));
        }

        fr.close();
        // compareTo ignores scale, so a bill total of 100.0 matches vouchers of 60.00 and 40.00.
        if (total.compareTo(billMoney) == 0)
            return true;

        return false;
    }

    /**
     * 按某个功能来处理异常,在出现异常时清空缓存中的导出单据ID
     */
    private void errorDispose(List dataList, StringBuffer[] cacheSB, int[] deleteIDNum) {

        // 文件删除
        deleteFile(this.getFileNameList());

        HashMap mapIndex;
        int nBillType; //单据类型标志
        StringBuffer strDeleteID; //导出成功后用于删除的已导出单据的ID
        int lastIndex;
        for (int i = 0; i < dataList.size(); i++) {
            mapIndex = (HashMap) dataList.get(i);
            nBillType = Integer.parseInt(mapIndex.get("index").toString());
            strDeleteID = cacheSB[nBillType];
            if ((strDeleteID != null) && !("".equals(strDeleteID.toString()))) {
                lastIndex = strDeleteID.length() - 1;
                // Puts back the separator that exportSelectedBill removed: ";" when the type's
                // counter is a multiple of 500 (including 0), otherwise ",". For example, 500
                // gives ";" and 3 gives ",". It is not appended if the buffer already ends with
                // it.
                if (deleteIDNum[nBillType] % 500 == 0) {
                    if (strDeleteID.lastIndexOf(";") != lastIndex)
                        strDeleteID.append(";");
                } else {
                    if (strDeleteID.lastIndexOf(",") != lastIndex)
                        strDeleteID.append(",");
                }
            }
        }
    }

    public List getFileNameList() {
        return fileNameList;
    }

    public void setFileNameList(List fileNameList) {
        this.fileNameList = fileNameList;
    }
}
