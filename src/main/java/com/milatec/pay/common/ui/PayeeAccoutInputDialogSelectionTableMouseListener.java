/*
 * On a double click in the dialog's enSelectionTable, passes the current row's payee_name to
 * setText and the whole row to setData, then disposes the dialog.
 */
package com.milatec.pay.common.ui;

import com.milatec.pf.util.XMLData;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PayeeAccoutInputDialogSelectionTableMouseListener extends MouseAdapter
{
    private final PayeeAccoutInputDialog dialog;

    PayeeAccoutInputDialogSelectionTableMouseListener(PayeeAccoutInputDialog dialog)
    {
        this.dialog = dialog;
    }

    public void mouseClicked(MouseEvent e)
    {
        if(e.getClickCount() == 2)
        {
            XMLData obj = dialog.enSelectionTable.getCurrentRow();
            // With no current row the double click is ignored and the dialog stays open.
            if(obj != null)
            {
                dialog.setText(obj.get("payee_name").toString());
                dialog.setData(obj);
                dialog.dispose();
            }
        }
    }
}
