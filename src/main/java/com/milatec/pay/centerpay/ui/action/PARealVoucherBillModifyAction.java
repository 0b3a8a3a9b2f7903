/*
 * Checks that the first operation table has a current row and shows a failure dialog if it has
 * none. Otherwise the row is copied into a local PayVoucherDTO.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;

public class PARealVoucherBillModifyAction extends CommonAction
{
    /**
     * Reassigned from the panel on every action.
     */
    private FTable topTable;
    public PARealVoucherBillModifyAction()
    {
        super();
    }
    public void realActionPerform(ActionEvent e)
    {
        topTable = getPanel().getOperationTable()[0];
        XMLData data = topTable.getCurrentRow();
        if(data == null)
        {
            PlatformTools.showFailDialog("请先选择好要修改的数据再进行修改操作！");
        } else
        {
            PayVoucherDTO dto = new PayVoucherDTO();
            dto.copy(data);
        }
    }
}
