/*
 * Builds a Swing panel holding one input form, created from a UI id that the given DisplayPanel
 * supplies, and stacks it vertically. createAutoElePanel reads the element rows of two bill types'
 * charts of accounts. It passes only the elements found on the pay bill type but not on the plan
 * bill type to a new PACreateAutoElePanel. getLeftData and getRightData return a form's data only
 * when every FTreeAssistInput in that form has a selection, and return null otherwise.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.dictionary.client.CoaClient;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.util.XMLData;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PAImprestFundFactorPanel extends JPanel
{
    private static final long serialVersionUID = -3408337038644516882L;
    private DisplayPanel panel;
    private FInputPanel left = new FInputPanel();
    private FInputPanel right = new FInputPanel();
    private List eleList;

    public PAImprestFundFactorPanel()
    {
    }

    /**
     * init reads a UI id from panel, so a null panel throws NullPointerException here, while the
     * no-argument constructor skips init and leaves this panel empty.
     */
    public PAImprestFundFactorPanel(DisplayPanel panel)
    {
        this.panel = panel;
        init();
    }

    private void init()
    {
        try
        {
            // If building the form fails, the ControlException is only printed and the form is
            // still added below, possibly with no controls.
            right.create(panel.getCurrentUiID("001", 2));
            right.setBorder(new TitledBorder(null, "要素录入：", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            List rightList = right.getSubControls();
            for (int m = 0; m < rightList.size(); m++)
            {
                Object obj = rightList.get(m);
                if (obj instanceof FTreeAssistInput)
                {
                    FTreeAssistInput tree = (FTreeAssistInput) obj;
                }
            }
        }
        catch (ControlException e)
        {
            e.printStackTrace();
        }
        // Zero rows and one column place each added component in its own row, 10 pixels apart.
        GridLayout layout = new GridLayout(0, 1);
        layout.setHgap(1);
        layout.setVgap(10);
        this.setLayout(layout);
        add(right);
    }

    public PACreateAutoElePanel createAutoElePanel(String paybilltypecode, String planbilltypecode)
    {
        // For example, if the pay bill type has elements A, B and C and the plan bill type has B,
        // the new panel gets A and C, in hash map order.
        List planList = getEleCode(planbilltypecode);
        List payList = getEleCode(paybilltypecode);
        List list = removePlanEle(payList, planList);
        return new PACreateAutoElePanel(2, list);
    }

    private List getEleCode(String billTypeCode)
    {
        List eleList = new ArrayList();
        CoaClient coaClient = new CoaClient();
        String coaId = ServiceFactory.getBillTypeServices().getBillTypeByCode(billTypeCode).getCoa_id();
        XMLData data = coaClient.getCoaDetailbyID(coaId);
        // With no rows the method returns an empty list, so a chart of accounts without detail
        // gives no elements rather than an error.
        List codeList = (List) data.getSubObject("row");
        if (codeList == null)
        {
            return eleList;
        }

        for (int i = 0; i < codeList.size(); i++)
        {
            XMLData ele = (XMLData) codeList.get(i);
            eleList.add(ele);
        }
        return eleList;
    }

    /**
     * 移除计划单上已经录入的要素
     */
    private List removePlanEle(List payList, List planList)
    {
        // Keys are trimmed ele_code values, so a code repeated in payList keeps only its last row,
        // and a null ele_code throws NullPointerException on trim.
        Map map = new HashMap();
        for (int i = 0; i < payList.size(); i++)
        {
            XMLData data = (XMLData) payList.get(i);
            String key = (String) data.getSubObject("ele_code");
            map.put(key.trim(), data);
        }
        for (int m = 0; m < planList.size(); m++)
        {
            XMLData data = (XMLData) planList.get(m);
            String key = (String) data.getSubObject("ele_code");
            // Plan elements that are absent from the pay list are ignored.
            if (map.containsKey(key.trim()))
            {
                map.remove(key.trim());
            }
        }

        // The returned order follows HashMap iteration, not the order of payList.
        Collection collection = map.values();
        return new ArrayList(collection);
    }

    /**
     * Callers must check for null, which stands for an incomplete form rather than empty data.
     */
    public XMLData getLeftData()
    {
        if (!isFull(left)) {
            return null;
        }
        return left.getData();
    }

    public XMLData getRightData()
    {
        if (!isFull(right)) {
            return null;
        }
        return right.getData();
    }

    /**
     * Only FTreeAssistInput controls are checked, so other control types never block the result,
     * and a form with no controls counts as full.
     */
    private boolean isFull(FInputPanel input) {
        List list = input.getSubControls();
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            if ((obj instanceof FTreeAssistInput)) {
                FTreeAssistInput tree = (FTreeAssistInput)obj;
                if (tree.getSelectedData() == null) {
                    return false;
                }
            }
        }
        return true;
    }

    public List getEleList()
    {
        return eleList;
    }

    public void setEleList(List eleList)
    {
        this.eleList = eleList;
    }

    public FInputPanel getLeft() {
        return this.left;
    }

    public void setLeft(FInputPanel left)
    {
        this.left = left;
    }

    public DisplayPanel getPanel()
    {
        return this.panel;
    }

    public void setPanel(DisplayPanel panel)
    {
        this.panel = panel;
    }

    public FInputPanel getRight()
    {
        return right;
    }

    /**
     * Replacing the form here does not change what is displayed, because init added the earlier
     * instance to this panel.
     */
    public void setRight(FInputPanel right)
    {
        this.right = right;
    }
}
