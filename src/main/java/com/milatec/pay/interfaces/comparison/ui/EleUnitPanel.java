/*
 * Shows the rows of one projected element in a table. Each row holds an inner code and name, an
 * editable outer code, and hidden id and chr_id columns. The add button opens AddFieldDialog for
 * the first highlighted row and checks the typed code against the table's current rows. A row with
 * no outer code is filled in place. A row that already has one is cloned, and the filled clone is
 * appended as a new row. The table is then reloaded from eleData.
 */
package com.milatec.pay.interfaces.comparison.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.Control;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;

/**
 * 基础档案对照投影要素Panel
*/

public class EleUnitPanel extends JPanel implements Control{
    private FTable table;
    /**
     * The list given to setEleData. Rows added through the button are appended here, so it must be
     * set before a row with an existing outer code is added to.
     */
    private List eleData;//投影要素中的内容
    private FButton btnAdd;//添加编码对照按钮
    private List addEleData;
    private FBaseTableColumn id,chr_id,inSysCode,inSysName,outSysCode;
    
    public EleUnitPanel()
    {
        init();
    }

    public void init() {
        JPanel buttonPanel = new JPanel();
        FlowLayout flow = new FlowLayout();
        flow.setAlignment(FlowLayout.LEFT);
        buttonPanel.setLayout(flow);
        btnAdd = new FButton();
        btnAdd.setText("添加对照内容");
        btnAdd.setPreferredSize(new Dimension(120,25));
        buttonPanel.add(btnAdd);
        //添加动作事件（编码对照添加）
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only the first highlighted row is used, even when several are highlighted.
                List list = table.getHighLightRows();
                int status = 0;
                if(list.size()>0)
                {
                    XMLData xmlData = (XMLData)list.get(0);
                    if(xmlData.get("out_code")!=null)//如果外部对码编码不为空
                    {
                        status = 1;
                        // A row that already has an outer code is not edited. The dialog gets the
                        // clone() result instead, which becomes an extra row. For example, row 001
                        // with A, given B, leaves 001/A and adds 001/B.
                        xmlData = (XMLData)xmlData.clone();
                    }
                    AddFieldDialog addFieldDialog = new AddFieldDialog(Global.mainFrame,true,xmlData,table.getData());
                    // The dialog is built modal, so show blocks until it is disposed, and
                    // getReturnType then reflects the button pressed.
                    addFieldDialog.show();
                    if(addFieldDialog.getReturnType()==1)
                    {
                        XMLData xml = addFieldDialog.getXml();
                        //如果为1表示外部编码不为空，作为新记录添加
                        if(status == 1 )
                        {
                            eleData.add(xml);
                        }
                        // Reloads from eleData, not from table.getData, so the refresh shows the
                        // field list including any appended row.
                        table.setData(eleData);
                    }
                }
                else
                {
                    PlatformTools.showWarningDialog("请选择一条记录！");
                }
            }
        });
        table = new FTable();
        id = new FBaseTableColumn();
        id.setTitle("id");
        id.setId("id");
        id.setWidth(200);
        id.setVisible(false);
        table.addColumn(id);
        chr_id = new FBaseTableColumn();
        chr_id.setTitle("chr_id");
        chr_id.setId("chr_id");
        chr_id.setWidth(200);
        chr_id.setVisible(false);
        table.addColumn(chr_id);
        inSysCode = new FBaseTableColumn();
        inSysCode.setTitle("内部系统编码");
        inSysCode.setId("chr_code");
        inSysCode.setWidth(200);
        table.addColumn(inSysCode);
        inSysName = new FBaseTableColumn();
        inSysName.setTitle("名称");
        inSysName.setId("chr_name");
        inSysName.setWidth(250);
        table.addColumn(inSysName);
        outSysCode = new FBaseTableColumn();
        outSysCode.setTitle("外部对照编码");
        outSysCode.setId("out_code");
        outSysCode.setWidth(200);
        // Only the outer code column can be edited, and setTableEditable toggles this column
        // alone.
        outSysCode.setEditable(true);
        table.addColumn(outSysCode);
        setLayout(new BorderLayout());
        add(buttonPanel,BorderLayout.NORTH);
        add(table,BorderLayout.CENTER);
    }
    
    public void setTableEditable(boolean editable)
    {
        outSysCode.setEditable(editable);
    }
    public FBaseTableColumn getCodeColumn(){ return outSysCode;}
    
    public void setEleData(List eleData)
    {
        this.eleData = eleData;
        table.setData(eleData);
    }
    
    public List getEleData()
    {
        return this.eleData;
    }
    
    /**
     * Reads from the table, whereas getEleData returns the field list.
     */
    public List getData()
    {
        return table.getData();
    }

    public void setId(String arg0) {

    }
    public String getId() {
        return null;
    }
    public Control getParentControl() {
        return null;
    }
    public void setParentControl(Control arg0) {
    }
    public FTable getTable() {
        return table;
    }
    public void setTable(FTable table) {
        this.table = table;
    }

    public List getAddEleData() {
        return addEleData;
    }

    public void setAddEleData(List addEleData) {
        this.addEleData = addEleData;
    }

    public FButton getBtnAdd() {
        return btnAdd;
    }

}
