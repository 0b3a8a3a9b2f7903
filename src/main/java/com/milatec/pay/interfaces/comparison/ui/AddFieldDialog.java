/*
 * Shows a modal form for pairing one inner element code with an outer code. The inner code and
 * name are shown read-only from the given row, and only the outer code can be typed. On confirm,
 * the typed code is checked against the outer codes of every row in the given list that shares the
 * same chr_code. If it is new, it is written into the row and returnType is set to 1. Either
 * warning leaves the dialog open.
 */
package com.milatec.pay.interfaces.comparison.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FPanel;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SpringLayout;

/**
 * 编码对照添加对话框
*/

public class AddFieldDialog extends FDialog {
    private static final long serialVersionUID = -2472718263857727129L;
    private SpringLayout springLayout;
    /**
     * The row passed to the constructor, stored by reference, so the out_code written on confirm
     * is seen by any caller still holding that row.
     */
    private XMLData xml;
    /**
     * 1 means confirmed and 0 means cancelled. The initial value is 0, so closing the window
     * without either button reports 0.
     */
    private int returnType = 0;
    /**
     * All rows of the calling table, searched on confirm for outer codes already paired with this
     * row's chr_code.
     */
    private List thisEleData;
    
    public XMLData getXml() {
        return xml;
    }

    public void setXml(XMLData xml) {
        this.xml = xml;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    /**  
     * Create the dialog 
     */
    public AddFieldDialog(final JFrame parent, boolean model,XMLData xmlData, List thisEleData) {
        super(parent,model);
        this.setXml(xmlData);
        setTitle("编码对照添加");
        this.thisEleData = thisEleData;
        // The 100,100 position is replaced by the centring below, so only the 340 by 217 size
        // matters. On a 1920 by 1080 screen the dialog lands at (790, 431), since integer division
        // drops the half pixel.
        setBounds(100, 100, 340, 217);
        Dimension dim = this.getToolkit().getScreenSize();
        this.setLocation((dim.width -this.getWidth())/2, (dim.height - this.getHeight())/2);
        FPanel panel = new FPanel();
        springLayout = new SpringLayout();
        panel.setLayout(springLayout);
        getContentPane().add(panel, BorderLayout.CENTER);
        final FTextField in_chr_code = new FTextField();
        in_chr_code.setTitle("要素内码：");
        panel.add(in_chr_code);
        in_chr_code.setEditable(false);
        in_chr_code.setValue(xml.get("chr_code"));
        // Each field is pinned 25 pixels tall (north 20 to south 45) and 270 wide (west 30 to east
        // 300). The next two step down by 35 pixels and copy this field's left and right edges.
        springLayout.putConstraint(SpringLayout.SOUTH, in_chr_code, 45, SpringLayout.NORTH, panel);
        springLayout.putConstraint(SpringLayout.EAST, in_chr_code, 300, SpringLayout.WEST, panel);
        springLayout.putConstraint(SpringLayout.NORTH, in_chr_code, 20, SpringLayout.NORTH, panel);
        springLayout.putConstraint(SpringLayout.WEST, in_chr_code, 30, SpringLayout.WEST, panel);
        final FTextField chr_name = new FTextField();
        chr_name .setTitle("要素名称：");
        panel.add(chr_name);
        chr_name.setEditable(false);
        chr_name.setValue(xml.get("chr_name"));
        springLayout.putConstraint(SpringLayout.SOUTH, chr_name, 80, SpringLayout.NORTH, panel);
        springLayout.putConstraint(SpringLayout.EAST, chr_name, 0, SpringLayout.EAST, in_chr_code);
        springLayout.putConstraint(SpringLayout.NORTH, chr_name, 55, SpringLayout.NORTH, panel);
        springLayout.putConstraint(SpringLayout.WEST, chr_name, 0, SpringLayout.WEST, in_chr_code);
        final FTextField out_chr_code = new FTextField();
        out_chr_code.setTitle("要素外码：");
        panel.add(out_chr_code);
        springLayout.putConstraint(SpringLayout.SOUTH, out_chr_code, 115, SpringLayout.NORTH, panel);
        springLayout.putConstraint(SpringLayout.EAST, out_chr_code, 0, SpringLayout.EAST, chr_name);
        springLayout.putConstraint(SpringLayout.NORTH, out_chr_code, 90, SpringLayout.NORTH, panel);
        springLayout.putConstraint(SpringLayout.WEST, out_chr_code, 0, SpringLayout.WEST, chr_name);
        FButton btnAdd = new FButton();
        btnAdd.setText("确  定");
        panel.add(btnAdd);
        // Both buttons share the band from 135 to 160. Confirm spans x 65 to 155 and cancel spans
        // x 180 to 275.
        springLayout.putConstraint(SpringLayout.SOUTH, btnAdd, 160, SpringLayout.NORTH, panel);
        springLayout.putConstraint(SpringLayout.EAST, btnAdd, 155, SpringLayout.WEST, panel);
        springLayout.putConstraint(SpringLayout.NORTH, btnAdd, 135, SpringLayout.NORTH, panel);
        springLayout.putConstraint(SpringLayout.WEST, btnAdd, 65, SpringLayout.WEST, panel);
        FButton btnCan = new FButton();
        btnCan.setText("取  消");
        panel.add(btnCan);
        springLayout.putConstraint(SpringLayout.SOUTH, btnCan, 0, SpringLayout.SOUTH, btnAdd);
        springLayout.putConstraint(SpringLayout.EAST, btnCan, 275, SpringLayout.WEST, panel);
        springLayout.putConstraint(SpringLayout.NORTH, btnCan, 0, SpringLayout.NORTH, btnAdd);
        springLayout.putConstraint(SpringLayout.WEST, btnCan, 180, SpringLayout.WEST, panel);
        btnAdd.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                boolean isExist = false;
                // Gathers the out_code of each row whose chr_code equals this row's. If the
                // selected row itself is in the list, its own current code is gathered too.
                List existOutCode = new ArrayList();
                for(int i = 0;i<thisEleData.size();i++)
                {
                    XMLData xmlList = (XMLData)thisEleData.get(i);
                    if(xmlList.get("chr_code").equals(xml.get("chr_code")))
                    {
                        existOutCode.add(xmlList.get("out_code"));
                    }
                }
                for(int i = 0;i<existOutCode.size();i++)
                {
                    // A null on either side never counts as a match, and the stored code is
                    // compared through toString. For example, with rows for chr_code 001 holding A
                    // and B, typing A flags a duplicate and typing C does not.
                    if((null!=out_chr_code.getValue())&&(null!=existOutCode.get(i))&&(existOutCode.get(i).toString().equals(out_chr_code.getValue())))
                    {
                        isExist = true;
                    }
                }
                // The blank check is made before the duplicate result is used, so null or empty
                // input always gets the fill-in warning.
                if(null!=out_chr_code.getValue() && !"".equals(out_chr_code.getValue())){
                    if(!isExist)
                    {
                        xml.put("out_code", out_chr_code.getValue());
                        // returnType is set before dispose because the caller reads it right after
                        // the modal show returns.
                        returnType =1;
                        dispose();
                    }else{
                        PlatformTools.showWarningDialog("该编码对照已经存在！");
                    }
                }else{
                    PlatformTools.showWarningDialog("请填写外码！");
                }
            }
        });
        btnCan.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                returnType = 0;
                dispose();
            }
        });
    }

}
