/*
 * Exports the selected table rows as XML files, one file per piece of text the business layer
 * returns. The rows are copied into PayEnBillDTOs, and doExportPayEnBill builds one string from
 * them with the fixed arguments "en_bill_id" and "998". After the user approves a directory, that
 * string is split on "|" and each piece is written to its own new GBK file there. This path has no
 * workflow prompt and no page refresh.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayEnBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;

/**
 * 导出通缴单
 */
public class PAExportPayEnBillAction extends CommonAction {


    IPayNormalBusiness payNormalBusiness;
    private FTable table;
    HashMap map = new HashMap();
    DisplayPanel panel = null;

    public PAExportPayEnBillAction() {

    }

    public PAExportPayEnBillAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        boolean export = false;
        payNormalBusiness = BusinessFactory
                .getPayNormalBusiness();
        // Rows come from the selection in the panel's first operation table.
        table = this.getPanel().getOperationTable()[0];

        List SelectDatalist = table.getSelectedData();

        if (SelectDatalist == null || SelectDatalist.size() <= 0) {
            // A null or empty selection ends the action before the business call.
            PlatformTools.showFailDialog("请选择要导出的信息！");
            return;
        }

        // The DTOs are copied straight from the rows, with no data_type or header info as in the
        // batch-file exports.
        List dataList = new ArrayList(SelectDatalist.size());

        for (int i = 0; i < SelectDatalist.size(); i++) {

            XMLData xml = (XMLData) SelectDatalist.get(i);
            PayEnBillDTO dto = new PayEnBillDTO();
            dto.copy(xml);
            dataList.add(dto);
        }
        // 得到内容
        String result = payNormalBusiness.doExportPayEnBill(dataList,
                "en_bill_id", "998");

        // 生成文件
        StringTokenizer tokenizer = new StringTokenizer(result, "|");

        // The content is produced before the chooser opens, so cancelling the chooser still has
        // called doExportPayEnBill and then simply writes nothing.
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = chooser.showSaveDialog(getPanel());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                File filePath = chooser.getSelectedFile().getAbsoluteFile();
                // 拆分成一张一张
                while (tokenizer.hasMoreTokens()) {
                    Writer w = null;
                    // createTempFile puts a generated part between the "exprot" prefix and ".xml",
                    // so each piece gets a new, distinct file and none is overwritten.
                    // StringTokenizer skips empty tokens, so "A||B" gives two files.
                    File file = File.createTempFile("exprot", ".xml", filePath);
                    // Unlike the FileWriter exports, this writer sets GBK explicitly instead of
                    // the platform default charset.
                    w = new OutputStreamWriter(new FileOutputStream(file), "GBK");
                    System.out.println("filename" + file.getAbsolutePath());
                    w.write(tokenizer.nextToken());
                    w.close();
                }
                PlatformTools.showSuccessDialog("文件已经生成到"
                            + filePath.getAbsolutePath() + "目录下！");
            } catch (IOException e1) {
                e1.printStackTrace();
                // An IOException stops the loop, so files written before it remain in the
                // directory while the rest are not created.
                PlatformTools.showWarningDialog("文件生成异常！");
            }

        }
    }
}
