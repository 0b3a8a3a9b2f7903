/*
 * Reacts to a double click on the dialog's table by checking the typed name, account and bank
 * fields against accountBean's type and types. It then either warns, or passes a display text and
 * the current row to the dialog's setText and setData and disposes it. Without a current row the
 * text comes from the typed name and account; with one it comes from the row's account_no and
 * payee_name. Partially filled forms that no rule accepts are passed to dialog.check().
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.util.XMLData;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

class PayeeAccoutInputDialogTableMouseListener extends MouseAdapter
{
    private final PayeeAccoutInputDialog dialog;

    PayeeAccoutInputDialogTableMouseListener(PayeeAccoutInputDialog dialog)
    {
        this.dialog = dialog;
    }

    public void mouseClicked(MouseEvent e)
    {
        if(e.getClickCount() == 2)
        {
            // Only account and name are captured here; the bank field is read afresh in each test
            // below.
            String sBindAccount = dialog.accountTxt.getValue().toString();
            String sNewName = dialog.nameTxt.getValue().toString();
            XMLData curRow = dialog.table.getCurrentRow();
            if(curRow == null)
            {
                // Type 1 takes a name only: any account or bank input shows a warning and leaves
                // the dialog open, otherwise the typed name becomes the text and upData runs.
                if(dialog.accountBean.getType() == 1)
                {
                    if(!dialog.accountTxt.getValue().toString().equals("") || !dialog.bankTxt.getValue().toString().equals(""))
                    {
                        PlatformTools.showWarningDialog("\u73B0\u91D1\u652F\u4ED8\u4E0D\u9700\u8981\u6536\u6B3E\u4EBA\u8D26\u53F7\u548C\u94F6\u884C\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165\uFF01");
                        return;
                    } else
                    {
                        dialog.setText(sNewName);
                        dialog.dispose();
                        dialog.setData(curRow);
                        dialog.upData();
                        return;
                    }
                }
                // This check runs only when the type 1 branch has not closed the dialog.
                if(dialog.accountBean.getTypes() == 1)
                {
                    // Under types 1 an entirely empty form completes with empty text, while a mix
                    // such as a name with no bank satisfies neither test and falls to check().
                    if(dialog.nameTxt.getValue().toString().equals("") && dialog.accountTxt.getValue().toString().equals("") && dialog.bankTxt.getValue().toString().equals(""))
                    {
                        dialog.setText(sNewName);
                        dialog.dispose();
                        dialog.setData(curRow);
                        dialog.upData();
                    } else
                    if(!dialog.nameTxt.getValue().toString().equals("") && !dialog.accountTxt.getValue().toString().equals("") && !dialog.bankTxt.getValue().toString().equals(""))
                    {
                        // The account is prefixed to the name without a separator, so '6222' and
                        // 'X' give '6222X'.
                        dialog.setText((new StringBuffer()).append(sBindAccount).append(sNewName).toString());
                        dialog.dispose();
                        dialog.setData(curRow);
                        dialog.upData();
                    } else
                    {
                        dialog.check();
                    }
                } else
                {
                    // For any other types value the name comes first; when it is empty a message
                    // appears over the table, setFocus is called on nameTxt and the handler
                    // returns.
                    if(dialog.nameTxt.getValue().toString().equals(""))
                    {
                        JOptionPane.showMessageDialog(dialog.table, "\u8BF7\u5148\u8F93\u5165\u6536\u6B3E\u4EBA\u5168\u79F0\u4FE1\u606F\uFF01");
                        dialog.nameTxt.setFocus();
                        return;
                    }
                    if(!dialog.nameTxt.getValue().toString().equals("") && !dialog.accountTxt.getValue().toString().equals("") && !dialog.bankTxt.getValue().toString().equals(""))
                    {
                        // Data is stored before disposing, and upData is not called on this path.
                        dialog.setData(curRow);
                        dialog.dispose();
                        dialog.setText((new StringBuffer()).append(sBindAccount).append(sNewName).toString());
                    } else
                    {
                        dialog.check();
                    }
                }
            } else
            if(dialog.accountBean.getType() == 1)
            {
                // A row is current under type 1: account and bank must be empty. The warning ends
                // the handler because the else holds all further work, and the typed name is used
                // instead of the row's payee_name.
                if(!dialog.accountTxt.getValue().toString().equals("") || !dialog.bankTxt.getValue().toString().equals(""))
                {
                    PlatformTools.showWarningDialog("\u73B0\u91D1\u652F\u4ED8\u4E0D\u9700\u8981\u6536\u6B3E\u4EBA\u8D26\u53F7\u548C\u94F6\u884C\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165\uFF01");
                } else
                {
                    dialog.setText(sNewName);
                    dialog.dispose();
                    dialog.setData(curRow);
                    dialog.upData();
                }
            } else
            {
                if(dialog.nameTxt.getValue().toString().equals(""))
                {
                    JOptionPane.showMessageDialog(dialog.table, "\u8BF7\u5148\u8F93\u5165\u6536\u6B3E\u4EBA\u5168\u79F0\u4FE1\u606F\uFF01");
                    dialog.nameTxt.setFocus();
                    return;
                }
                // Every typed field must be filled even though the text is read from the row;
                // otherwise check() runs.
                if(!dialog.nameTxt.getValue().toString().equals("") && !dialog.accountTxt.getValue().toString().equals("") && !dialog.bankTxt.getValue().toString().equals(""))
                {
                    if(dialog.accountBean.getType() == 0)
                    {
                        // Type 0 allows a row without account_no and shows payee_name alone;
                        // otherwise account_no '88' and payee_name 'X' give '88X'.
                        if(curRow.get("account_no") == null)
                            dialog.setText(curRow.get("payee_name").toString());
                        else
                            dialog.setText((new StringBuffer()).append(curRow.get("account_no").toString()).append(curRow.get("payee_name").toString()).toString());
                    }
                    // Type 2 requires account_no and then bank_name in the row; a missing one
                    // warns and returns before setData, so the dialog remains open.
                    if(dialog.accountBean.getType() == 2)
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
                            dialog.setText((new StringBuffer()).append(sAccountNo).append(sFullname).toString());
                        }
                    // Any type other than 0 or 2 skips setting text here, but the row is still
                    // stored and the dialog disposed.
                    dialog.setData(curRow);
                    dialog.dispose();
                } else
                {
                    dialog.check();
                }
            }
        }
    }
}
