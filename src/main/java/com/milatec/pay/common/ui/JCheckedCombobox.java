/*
 * Builds a panel that pairs a checkbox with a level combobox and acts as its own item listener, so
 * the combobox is enabled only while the checkbox is selected. An XMLData record, when given, sets
 * the checkbox caption, the number of level entries, the preselected level and the initial checked
 * state. Callers then read getChecked and getSelectState. The GridBag fields are scratch values
 * reused while laying out both components.
 */
package com.milatec.pay.common.ui;

import com.milatec.pf.control.FPanel;
import com.milatec.pf.util.XMLData;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.UnsupportedEncodingException;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * The type J checked combobox.
 */
public class JCheckedCombobox extends FPanel implements ItemListener {

    private static final long serialVersionUID = 5650577639480571887L;
    private JComboBox comboBox = null; // @jve:decl-index=0:visual-constraint="266,147"
    private JCheckBox checkBox = null;


    /*
     * 定义格式
     */
    private int gridx, gridy, gridwidth, gridheight, anchor, fill, ipadx, ipady;
    private Insets inset;
    private double weightx, weighty;
    private GridBagConstraints c;
    private GridBagLayout gridbag = new GridBagLayout();

    /**
     * This is the default constructor
     */
    public JCheckedCombobox() {
        super();
        setLayout(gridbag);
        iniComponet();
    }

    /**
     * Instantiates a new J checked combobox.
     *
     * @param data the data
     */
    public JCheckedCombobox(XMLData data) {
        super();
        setLayout(gridbag);
        iniComponet();
        iniComponetProperty(data);
    }

    /**
     * Places the checkbox in grid column 0 and the combobox in column 1, with different horizontal
     * padding; the combobox starts disabled to match the unchecked box.
     */
    private void iniComponet()
    {

        setFocusCycleRoot(true);
        setSize(220,30);
        setFont(new Font("宋体", Font.PLAIN, 9));

        checkBox = new JCheckBox();
        checkBox.setText("");
        checkBox.addItemListener(this);
        gridx = 0;
        gridy = 0;
        gridwidth = 1;
        gridheight = 1;
        weightx = 0;
        weighty = 0;
        anchor = GridBagConstraints.EAST;
        fill = GridBagConstraints.HORIZONTAL;
        inset = new Insets(0, 0, 0, 0);
        ipadx = 30;
        ipady = 0;
        c = new GridBagConstraints(gridx, gridy, gridwidth,
                gridheight, weightx, weighty, anchor, fill, inset, ipadx, ipady);
        gridbag.setConstraints(checkBox, c);
        this.add(checkBox);


        comboBox = new JComboBox();
        comboBox.setEnabled(false);
        gridx=1; gridy=0; gridwidth=1; gridheight=1;
        weightx=0; weighty=0;
        anchor= GridBagConstraints.EAST; fill=GridBagConstraints.HORIZONTAL;
        inset =new Insets(0,0,0,0); ipadx=50;ipady=0;
        c = new GridBagConstraints(gridx,gridy,gridwidth,gridheight,weightx,weighty,anchor,fill,inset,ipadx,ipady);
        gridbag.setConstraints(comboBox, c);
        this.add(comboBox);
    }

    /**
     * Gets checked.
     *
     * @return Returns the checked.
     */
    public boolean getChecked()
    {
        return  checkBox.isSelected();
    }

    /**
     * Reacts only to events from the checkbox: selecting it enables the combobox and any other
     * state change disables it.
     */
    public void itemStateChanged(ItemEvent e) {

        if(e.getStateChange()==ItemEvent.SELECTED ){
            if(e.getSource()==this.checkBox){
                comboBox.setEnabled(true);
            }
        }
        else{
            if(e.getSource()==this.checkBox){
                comboBox.setEnabled(false);
            }
        }

    }

    /**
     * Gets select state.
     *
     * @return the select state
     */
    public int getSelectState()
    {
        // Shifts the first two cases down by one and leaves other indexes as they are: no
        // selection (-1) gives -2, the base entry (0) gives -1, and index 2 stays 2. With the
        // default constructor the combobox is empty, so the result is -2.
        int state=this.comboBox.getSelectedIndex();
        switch(state)
        {
            case -1:
                state=state-1;
                break;
            case 0:
                state=state-1;
                break;
        }
        return  state;

    }

    /**
     * Reads level_num, level_limit and disp_type as integers, so each must hold numeric text or
     * parseInt throws NumberFormatException.
     */
    private void iniComponetProperty(XMLData data)
    {
        int lev_num=Integer.parseInt(data.get("level_num").toString());
        int lev_limited=Integer.parseInt(data.get("level_limit").toString());
        int disp_type=Integer.parseInt(data.get("disp_type").toString());
        checkBox.setText(data.get("disp_name").toString());
        comboBox.setEnabled(false);
        // A limit of -1 hides the combobox and makes the limit one more than the clamped level, so
        // the entry list below is long enough to select that level; level 2 gives limit 3.
        if(lev_limited==-1)
        {
            comboBox.setVisible(false);
            if(lev_num < 0) lev_num=0;
            lev_limited=lev_num+1;
        }
        // Adds level_limit entries in all: the base entry plus levels 1 through limit-1, so limit
        // 3 yields indexes 0, 1 and 2.
        comboBox.addItem("底级");
        for(int i=1;i<=lev_limited-1;i++)
            comboBox.addItem(new StringBuffer().append(i).append("级").toString());
        if(lev_num<0) lev_num=0;
        // The level must be below the entry count, or setSelectedIndex throws
        // IllegalArgumentException.
        comboBox.setSelectedIndex(lev_num);

        checkBox.setSelected(false);
        checkBox.setEnabled(true);
        switch(disp_type)
        {
            // Selecting the box fires itemStateChanged, which enables the combobox, so it is
            // disabled again afterwards to keep this locked, pre-checked mode read-only.
            case -1:
                checkBox.setEnabled(false);
                checkBox.setSelected(true);
                comboBox.setEnabled(false);
                break;
            // Here the listener enables the combobox; every other disp_type leaves the box
            // unchecked.
            case 1:
                checkBox.setSelected(true);
                break;
        }

    }

    /**
     * Gets factor caption.
     * <p/>
     * 获取 科目、因素的名称长度
     *
     * @return int factor caption
     */
    public int getFactorCaption()
    {
        String temp=this.checkBox.getText();

        try
        {
            // Encoding as GBK and decoding as ISO8859_1 maps each byte to one char, so the length
            // equals the GBK byte count: two Chinese characters count as 4. If GBK is unavailable,
            // the plain character count is returned.
            temp = new String(temp
                    .getBytes("GBK"), "ISO8859_1");
        }
        catch (UnsupportedEncodingException e)
        {

        }
        return temp.length();
    }

}  //  @jve:decl-index=0:visual-constraint="10,10"
