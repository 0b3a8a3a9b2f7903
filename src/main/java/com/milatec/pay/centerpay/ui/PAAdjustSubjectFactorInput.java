/*
 * Shows two input panels side by side and works out which chart-of-accounts elements an
 * automatic-transfer panel should offer. The constructor builds the left panel from UI id "001"
 * position 1 and the right one from position 2, then lays them out in one row. createAutoElePanel
 * loads the element rows of the pay and plan bill types and keeps only the pay elements whose code
 * the plan type lacks. getLeftData and getRightData return a panel's data after its
 * mandatory-field check, and eleList is only held for callers through its getter and setter.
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

public class PAAdjustSubjectFactorInput extends JPanel {
    private DisplayPanel panel;
    private FInputPanel left = new FInputPanel();
    private FInputPanel right = new FInputPanel();

    private List eleList;
    
    public FInputPanel getLeft() {
		return left;
	}

	public void setLeft(FInputPanel left) {
		this.left = left;
	}

	public FInputPanel getRight() {
		return right;
	}

	public void setRight(FInputPanel right) {
		this.right = right;
	}

	public PAAdjustSubjectFactorInput(DisplayPanel panel) {
        this.panel = panel;
        init();
    }

    private void init() {
        try {
            // If either create call throws ControlException, the trace is printed and the layout
            // code below still runs, so both panels are added in whatever state they reached.
            left.create(panel.getCurrentUiID("001", 1));
            List leftList = left.getSubControls();
            for (int i = 0; i < leftList.size(); i++) {
                Object obj = leftList.get(i);
                if (obj instanceof FTreeAssistInput) {
                    FTreeAssistInput tree = (FTreeAssistInput) obj;
                }
            }
            right.create(panel.getCurrentUiID("001", 2));
            List rightList = right.getSubControls();
            for (int m = 0; m < rightList.size(); m++) {
                Object obj = rightList.get(m);
                if (obj instanceof FTreeAssistInput) {
                    FTreeAssistInput tree = (FTreeAssistInput) obj;
                }
            }
        } catch (ControlException e) {
            e.printStackTrace();
        }
        // One row and two columns; left is added first, so it takes the left cell.
        GridLayout layout = new GridLayout(1, 2);
        layout.setHgap(1);
        layout.setVgap(10);
        setLayout(layout);
        add(left);
        add(right);
    }

    /**
     * 根据转出单据类型和转入单据类型的编码，构建单据要素自定义界面
     */
    public PACreateAutoElePanel createAutoElePanel(String paybilltypecode, String planbilltypecode) {
        // The plan list is what gets subtracted and the pay list is the base, so swapping the two
        // arguments would return the plan-only elements instead.
        List planList = getEleCode(planbilltypecode);
        List payList = getEleCode(paybilltypecode);
        List list = removePlanEle(payList, planList);
        return new PACreateAutoElePanel(2, list);
    }

    /**
     * 根据单据类型编码获取要素
     */
    private List getEleCode(String billTypeCode) {
        // Bill type code leads to its coa_id, then to the COA detail, whose "row" entries are
        // returned whole as XMLData; a missing "row" yields an empty list.
        List eleList = new ArrayList();
        CoaClient coaClient = new CoaClient();
        String coaId = ServiceFactory.getBillTypeServices().getBillTypeByCode
                (billTypeCode).getCoa_id();
        XMLData data = coaClient.getCoaDetailbyID(coaId);
        List codeList = (List) data.getSubObject("row");
        if (codeList == null) {
            return eleList;
        }
        for (int i = 0; i < codeList.size(); i++) {
            XMLData ele = (XMLData) codeList.get(i);
            eleList.add(ele);
        }
        return eleList;
    }

    /**
     * 要素调整:
     *   去除与转入单据类型编码相同的要素
     *   注意:可能要素项大小不一样
     */
    private List removePlanEle(List payList, List planList) {
        // Pay rows are keyed by trimmed ele_code, so of two pay rows with the same code only the
        // later survives, and a row with no ele_code throws NullPointerException at trim.
        Map map = new HashMap();
        for (int i = 0; i < payList.size(); i++) {
            XMLData data = (XMLData) payList.get(i);
            String key = (String) data.getSubObject("ele_code");
            map.put(key.trim(), data);
        }
        for (int m = 0; m < planList.size(); m++) {
            XMLData data = (XMLData) planList.get(m);
            String key = (String) data.getSubObject("ele_code");
            // Plan codes absent from the pay map are ignored, so the two lists may differ in size.
            // Example: pay {A, B, C} and plan {B, D} leave A and C.
            if (map.containsKey(key.trim())) {
                map.remove(key.trim());
            }
        }
        // The result follows HashMap iteration order, not the order of payList.
        Collection collection = map.values();
        return new ArrayList(collection);
    }

    /**
     * 获取转出界面数据
     */
    public XMLData getLeftData() {
        try {
            // A failed mandatory check returns null; if the check itself throws, the trace is
            // printed and the data is returned anyway.
            if (!left.checkMustInputFields()) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return left.getData();
    }

    /**
     * 获取转入界面数据
     */
    public XMLData getRightData() {
        try {
            if (!right.checkMustInputFields()) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return right.getData();
    }

    /**
     * 获取自动转要素
     */
    public List getEleList() {
        return eleList;
    }

    /**
     * 设置自动转要素
     */
    public void setEleList(List eleList) {
        this.eleList = eleList;
    }
    
    /**
     * True only when every FTreeAssistInput subcontrol has a selection; other controls are
     * skipped, and an empty control list gives true.
     */
    private boolean isFull(FInputPanel input){
    	List list = input.getSubControls();
    	for(int i = 0; i < list.size(); i ++){
    		Object obj = list.get(i);
    		if(obj instanceof FTreeAssistInput){
    			FTreeAssistInput tree = (FTreeAssistInput)obj;
    			if(tree.getSelectedData() == null){
    				return false;
    			}
    		}
    	}
    	return true;
    }
}
