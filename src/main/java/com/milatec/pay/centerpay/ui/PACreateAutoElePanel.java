/*
 * Builds a grid of tree assist input fields, one per element row in the given list, and later
 * gathers what the user picked in each into one XMLData. init creates each field from the row's
 * ele_name and ele_code and records it in factorList, and getData walks factorList in that same
 * order.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.util.XMLData;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class PACreateAutoElePanel extends JPanel {
    private int columns = 2;
    private List eleList;
    /**
     * init appends to whatever list is current; a list set through setFactorList is what getData
     * reads.
     */
    private List factorList = new ArrayList();

    public List getFactorList() {
        return factorList;
    }

    public void setFactorList(List factorList) {
        this.factorList = factorList;
    }

    public PACreateAutoElePanel(int columns, List eleList) {
        this.columns = columns;
        this.eleList = eleList;
        init();
    }

    public void init() {
        // Each field takes one cell of a grid with the given column count and 5-pixel gaps.
        RowPreferedLayout layout = new RowPreferedLayout(columns);
        layout.setColumnGap(5);
        layout.setRowGap(5);
        this.setLayout(layout);
        // eleList must be non-null and hold XMLData; an empty list yields an empty panel.
        for (int i = 0; i < eleList.size(); i++) {
            XMLData data = (XMLData) eleList.get(i);
            String code = (String) data.getSubObject("ele_code");
            String name = (String) data.getSubObject("ele_name");
            FTreeAssistInput f = new FTreeAssistInput(name, code);
            factorList.add(f);
            this.add(f, new TableConstraints(1, 1, false));
        }

    }

    public XMLData getData() {
        XMLData data = new XMLData();
        for (int i = 0; i < factorList.size(); i++) {
            FTreeAssistInput f = (FTreeAssistInput) factorList.get(i);
            // Keys use the lower-cased source: source "ABC" gives abc_id, abc_code, abc_name.
            // Fields with no selection add nothing, and a later field with the same source
            // overwrites an earlier one.
            String source = f.getSource().toLowerCase();
            XMLData sData = f.getSelectedData();
            if (sData != null) {
                String id = (String) sData.getSubObject("chr_id");
                String code = (String) sData.getSubObject("chr_code");
                String name = (String) sData.getSubObject("chr_name");
                data.put(source + "_id", id);
                data.put(source + "_code", code);
                data.put(source + "_name", name);
            }
        }
        return data;
    }

}
