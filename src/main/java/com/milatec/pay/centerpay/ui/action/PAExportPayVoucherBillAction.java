/*
 * Exports payment voucher batch files and, for rows whose pf_code is "001900", separate card
 * files, all into one directory the user picks. realActionPerform checks the selection and stores
 * the is_end argument on the user when it is "1". It asks the workflow question in state "001",
 * then packs the rows into PayVoucherBillDTOs and collects bill_no to pb_code pairs for card rows.
 * After a directory is approved, card files from generatePayCardBill are written first and voucher
 * files from generatePayVoucherBill second. Both sets of writes share one failure flag that
 * decides the closing dialog.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.FileBean;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * 导出缴款数据批文件
 */
public class PAExportPayVoucherBillAction extends CommonAction {
    /**
     * Retrieved from BusinessFactory at the start of each run.
     */
    IPayNormalBusiness payNormalBusiness;

    private FTable table;

    HashMap map = new HashMap();
    /**
     * Refreshed from getPanel() on each run before the table is read.
     */
    DisplayPanel panel = null;

    public PAExportPayVoucherBillAction() {

    }

    public PAExportPayVoucherBillAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        panel = this.getPanel();
        // The selected rows of the panel's first operation table are the export input.
        table = panel.getOperationTable()[0];
        payNormalBusiness = BusinessFactory
                .getPayNormalBusiness();
        List billList = table.getSelectedData();
        // 非空检查
        if (billList == null || billList.size() <= 0) {
            // Nothing is stored on the user or prompted when no row is selected.
            PlatformTools.showFailDialog("请选择要导出的信息！");
            return;
        }

        String is_end = getPanel().getArg("is_end");
        // Only the value "1" is handed to the user object through setObject. Any other value,
        // including null, leaves that object as it was.
        if (is_end != null && "1".equals(is_end)) {
            getPanel().getUser().setObject(is_end);
        }
        List dataList = new ArrayList(billList.size());
        HeadInfo info = new HeadInfo();
        // 获取当前参数值
        info.setDataType(getPanel().getArg("data_type"));

        // 是否需要流程信息
        boolean isworkflow = false;
        String currrentState = getPanel().getCurrentState();
        // getCurrentState() must not be null here, since equals is called on it.
        if (currrentState.equals("001")) {
            int res = JOptionPane.showConfirmDialog(getPanel(),
                    "导出同时是否还需要发送银行?", "流程选择",
                    JOptionPane.YES_NO_CANCEL_OPTION);
            // No sets isworkflow to true and Yes keeps it false. Closing the dialog is neither No
            // nor Cancel, so export goes on with false.
            if (res == JOptionPane.NO_OPTION) {
                isworkflow = true;
            }
            if (res == JOptionPane.CANCEL_OPTION) {
                // Cancel returns before DTOs are built and before the chooser.
                return;
            }
        }

        // Maps bill_no to pb_code for card rows. A repeated bill_no keeps only the last pb_code
        // put for it.
        Map cardBillMap = new HashMap();

        // 封装数据
        for (int i = 0; i < billList.size(); i++) {
            XMLData data = (XMLData) billList.get(i);
            PayVoucherBillDTO dto = new PayVoucherBillDTO();
            dto.copy(data);
            // Card rows go into the map and are still added to dataList below, so they are also
            // part of the voucher generation.
            if ("001900".equals(dto.getPf_code())) {
                // toString is called on both values, so card rows need a non-null bill_no and
                // pb_code.
                cardBillMap.put(dto.getBill_no().toString(), dto.getPb_code()
                        .toString());
            }
            dto.setData_type(info.getDataType());
            dataList.add(dto);
        }
        billList = null;
        // 打包生成文件
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = chooser.showSaveDialog(getPanel());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            boolean writeFailed = false;
            // 单独处理公务卡单据
            if (cardBillMap.size() > 0) {
                // The card call is made only when at least one "001900" row was selected.
                List cardList = payNormalBusiness.generatePayCardBill(
                        cardBillMap, getPanel().getUser());
                // A null or empty card result ends the whole action before any file is written, so
                // no voucher file is generated and the page is not refreshed.
                if (cardList == null || cardList.size() < 1) {
                    PlatformTools.showWarningDialog("获取公务卡凭证对应还款明细失败！");
                    return;
                }

                // Card files go to the same chosen directory as the voucher files. A voucher file
                // with the same name would overwrite a card file.
                File filePath = (chooser.getSelectedFile()).getAbsoluteFile();
                for (int i = 0; i < cardList.size(); i++) {
                    FileBean f = (FileBean) cardList.get(i);
                    String s = f.getFilecontent();
                    try {
                        // Errors writing card files are printed and recorded, without stopping the
                        // main generation.
                        if (!writeFile(new File(filePath, f.getFilename()), s)) {
                            writeFailed = true;
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        writeFailed = true;
                    }
                }
            }
            // 生成对应的缴款文件
            List list = payNormalBusiness.generatePayVoucherBill(dataList, info,
                    getPanel().getUser(), isworkflow);
            // 获取打包路径
            File filePath = (chooser.getSelectedFile()).getAbsoluteFile();
            // A null voucher list returns at this point, and any card files already written stay
            // on disk.
            if (list == null) {
                PlatformTools.showWarningDialog("文件生成有误，请找相关人员帮助！");
                return;
            }
            // Voucher writes set the same writeFailed flag, so one failed card or voucher file
            // turns the final message into the failure dialog.
            for (int i = 0; i < list.size(); i++) {
                FileBean f = (FileBean) list.get(i);
                String s = f.getFilecontent();
                try {
                    if (!writeFile(new File(filePath, f.getFilename()), s)) {
                        writeFailed = true;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    writeFailed = true;
                }
            }
            // The success dialog is shown only when every individual write succeeded.
            if (writeFailed) {
                PlatformTools.showFailDialog("文件生成有误，请找相关人员帮助！");
            } else {
                PlatformTools.showSuccessDialog("文件已经生成到"
                        + filePath.getAbsolutePath() + "目录下！");
            }
            // The page reloads after either dialog, but not after the early returns above.
            getPanel().onJumpCurrentPage();

        }
    }

    /**
     * Returns false when writing fails; otherwise true whenever the file exists after the attempt.
     */
    private boolean writeFile(File file, String content) {
        FileWriter fout = null;
        try {
            // FileWriter truncates an existing file of that name and writes in the platform
            // default charset.
            fout = new FileWriter(file);
            fout.write(content);
            // Closing inside the try flushes the content before exists() is checked. Any
            // IOException makes the result false.
            fout.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (file.exists()) {
            return true;
        }
        return false;
    }

}
