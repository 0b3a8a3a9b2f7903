/*
 * Handles a double click on the panel's table by checking the typed name, account and bank fields
 * against the type and types of payeeAccountAssistInput. It then either warns, or writes a display
 * text and the current row into payeeAccountAssistInput and disposes the panel. With no current
 * row the text is built from the typed fields; with a row it comes from the row's account_no and
 * payee_name. Type 1 rejects any account or bank entry; otherwise a name is required, a fully
 * filled form completes, and a partial one goes to panel.check().
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.util.XMLData;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

class PayeeAccountPanelTableMouseListener extends MouseAdapter
{
    private final PayeeAccountPanel panel;

    PayeeAccountPanelTableMouseListener(PayeeAccountPanel panel)
    {
        this.panel = panel;
    }

    public void mouseClicked(MouseEvent e)
    {
        if(e.getClickCount() == 2)
        {
            // The typed values are read once up front; sBindAccount and sNewName feed only the
            // text built when no row is current.
            String sBindAccount = panel.accountTxt.getValue().toString();
            String sNewName = panel.nameTxt.getValue().toString();
            panel.bankTxt.getValue().toString();
            XMLData curRow = panel.table.getCurrentRow();
            if(curRow == null)
            {
                // Type 1 takes a name only: a non-empty account or bank shows a warning and
                // returns with the panel still open, otherwise the typed name becomes the text.
                if(panel.payeeAccountAssistInput.getType() == 1)
                {
                    if(!panel.accountTxt.getValue().toString().equals("") || !panel.bankTxt.getValue().toString().equals(""))
                    {
                        PlatformTools.showWarningDialog("\u73B0\u91D1\u652F\u4ED8\u4E0D\u9700\u8981\u6536\u6B3E\u4EBA\u8D26\u53F7\u548C\u94F6\u884C\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165\uFF01");
                        return;
                    }
                    panel.payeeAccountAssistInput.setText(sNewName);
                    panel.dispose();
                    panel.payeeAccountAssistInput.setData(curRow);
                    panel.upData();
                    return;
                }
                // This check runs only when the type 1 branch above has not already set the text
                // and disposed the panel.
                if(panel.payeeAccountAssistInput.getTypes() == 1)
                {
                    // With types 1 an all-empty form still completes with empty text; a mix such
                    // as name 'X', account '1' and empty bank matches neither branch and goes to
                    // check().
                    if(panel.nameTxt.getValue().toString().equals("") && panel.accountTxt.getValue().toString().equals("") && panel.bankTxt.getValue().toString().equals(""))
                    {
                        panel.payeeAccountAssistInput.setText(sNewName);
                        panel.dispose();
                        panel.payeeAccountAssistInput.setData(curRow);
                        panel.upData();
                    } else
                    if(!panel.nameTxt.getValue().toString().equals("") && !panel.accountTxt.getValue().toString().equals("") && !panel.bankTxt.getValue().toString().equals(""))
                    {
                        // Account and name are joined with no separator, so account '6222' and
                        // name 'X' give the text '6222X'.
                        panel.payeeAccountAssistInput.setText((new StringBuffer()).append(sBindAccount).append(sNewName).toString());
                        panel.dispose();
                        panel.payeeAccountAssistInput.setData(curRow);
                        panel.upData();
                    } else
                    {
                        panel.check();
                    }
                } else
                {
                    // Outside types 1 a name is mandatory: an empty one shows a message over the
                    // table, calls setFocus on nameTxt and returns.
                    if(panel.nameTxt.getValue().toString().equals(""))
                    {
                        JOptionPane.showMessageDialog(panel.table, "\u8BF7\u5148\u8F93\u5165\u6536\u6B3E\u4EBA\u5168\u79F0\u4FE1\u606F\uFF01");
                        panel.nameTxt.setFocus();
                        return;
                    }
                    if(!panel.nameTxt.getValue().toString().equals("") && !panel.accountTxt.getValue().toString().equals("") && !panel.bankTxt.getValue().toString().equals(""))
                    {
                        // This path stores the data before disposing and does not call upData,
                        // unlike the types 1 path.
                        panel.payeeAccountAssistInput.setData(curRow);
                        panel.dispose();
                        panel.payeeAccountAssistInput.setText((new StringBuffer()).append(sBindAccount).append(sNewName).toString());
                    } else
                    {
                        panel.check();
                    }
                }
            } else
            if(panel.payeeAccountAssistInput.getType() == 1)
            {
                // A row is current under type 1: account and bank must still be empty, and the
                // typed name, not the row's payee_name, becomes the text.
                if(!panel.accountTxt.getValue().toString().equals("") || !panel.bankTxt.getValue().toString().equals(""))
                {
                    PlatformTools.showWarningDialog("\u73B0\u91D1\u652F\u4ED8\u4E0D\u9700\u8981\u6536\u6B3E\u4EBA\u8D26\u53F7\u548C\u94F6\u884C\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165\uFF01");
                    return;
                }
                panel.payeeAccountAssistInput.setText(sNewName);
                panel.dispose();
                panel.payeeAccountAssistInput.setData(curRow);
                panel.upData();
            } else
            {
                if(panel.nameTxt.getValue().toString().equals(""))
                {
                    JOptionPane.showMessageDialog(panel.table, "\u8BF7\u5148\u8F93\u5165\u6536\u6B3E\u4EBA\u5168\u79F0\u4FE1\u606F\uFF01");
                    panel.nameTxt.setFocus();
                    return;
                }
                // All three typed fields must be filled even though the text below is read from
                // the row; any gap goes to check().
                if(!panel.nameTxt.getValue().toString().equals("") && !panel.accountTxt.getValue().toString().equals("") && !panel.bankTxt.getValue().toString().equals(""))
                {
                    if(panel.payeeAccountAssistInput.getType() == 0)
                    {
                        // Type 0 accepts a row without account_no and then shows payee_name alone;
                        // with account_no '88' and payee_name 'X' the text is '88X'.
                        if(curRow.get("account_no") == null)
                            panel.payeeAccountAssistInput.setText(curRow.get("payee_name").toString());
                        else
                            panel.payeeAccountAssistInput.setText((new StringBuffer()).append(curRow.get("account_no").toString()).append(curRow.get("payee_name").toString()).toString());
                    }
                    // Type 2 needs both account_no and bank_name in the row; if either is missing
                    // a warning is shown and the method returns before setData, leaving the panel
                    // open.
                    if(panel.payeeAccountAssistInput.getType() == 2)
                        if(curRow.get("account_no") == null)
                        {
                            PlatformTools.showWarningDialog("\u975E\u73B0\u91D1\u652F\u4ED8\u7684\u4E1A\u52A1\u9700\u8981\u6536\u6B3E\u4EBA\u8D26\u53F7\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165\uFF01");
                            return;
                        } else
                        if(curRow.get("bank_name") == null)
                        {
                            PlatformTools.showWarningDialog("\u975E\u73B0\u91D1\u652F\u4ED8\u7684\u4E1A\u52A1\u9700\u8981\u6536\u6B3E\u4EBA\u94F6\u884C\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165\uFF01");
                            return;
                        } else
                        {
                            String sAccountNo = curRow.get("account_no").toString();
                            String sFullname = curRow.get("payee_name").toString();
                            panel.payeeAccountAssistInput.setText((new StringBuffer()).append(sAccountNo).append(sFullname).toString());
                        }
                    // For a type other than 0 or 2 no text is set, yet the row is still stored and
                    // the panel disposed.
                    panel.payeeAccountAssistInput.setData(curRow);
                    panel.dispose();
                } else
                {
                    panel.check();
                }
            }
        }
    }
}
