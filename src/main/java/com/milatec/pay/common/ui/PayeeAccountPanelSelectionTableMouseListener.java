/*
 * On a double click in the panel's enSelectionTable, copies the current row's payee_name into
 * payeeAccountAssistInput as its text, stores the whole row as its data, then disposes the panel.
 */
package com.milatec.pay.common.ui;

import com.milatec.pf.util.XMLData;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PayeeAccountPanelSelectionTableMouseListener extends MouseAdapter
{
    private final PayeeAccountPanel panel;

    PayeeAccountPanelSelectionTableMouseListener(PayeeAccountPanel panel)
    {
        this.panel = panel;
    }

    public void mouseClicked(MouseEvent e)
    {
        if(e.getClickCount() == 2)
        {
            XMLData obj = panel.enSelectionTable.getCurrentRow();
            // A double click with no current row does nothing and leaves the panel open.
            if(obj != null)
            {
                panel.payeeAccountAssistInput.setText(obj.get("payee_name").toString());
                panel.payeeAccountAssistInput.setData(obj);
                panel.dispose();
            }
        }
    }
}
