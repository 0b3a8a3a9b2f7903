/*
 * Shows a modal-style dialog where the user either turns merging off or picks merge conditions
 * from a list of factor records. The constructor stores the factor list, builds the whole layout
 * and makes the dialog visible, so the list has to be set before initDialog runs. Each factor
 * record gets one checked combo box in the titled factor panel, and a parallel list keeps those
 * boxes in the same order as the records. After the dialog closes, callers read getExitFlag and
 * then getSetFactorList, which pairs each record with its box by index.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * 合单生成条件设定
 */

public class SelectSumFactorDialog extends FDialog {

	private static final long serialVersionUID = -1149578612278412911L;
	
	private static final int newlineCondition = 20;
	
	private List factorList = null;
	
	/**
	 * Holds one JCheckedCombobox per factor, and index i matches index i of factorList;
	 * getSetFactorList depends on this pairing.
	 */
	private List factorObjectList = new ArrayList();
	
	private JCheckedCombobox ccbb = null;
	
	private GridBagConstraints gbagc; // 布局约束变量

	private GridBagLayout gbagl = new GridBagLayout(); // gridbag 布局管理器

	/**
	 * gridx and gridy are the placement cursor for factor boxes inside factorsPanel;
	 * creatFactorObject moves it and setGridBagCon reads it.
	 */
	private int gridx; // 组件放置的位置x和y坐标，x,y是组件左上角的坐标
	private int gridy;

	private int gridwidth;// 组件图形显示区域的横向列数

	private int gridheight; // 组件图形显示区域的纵向行数

	private int anchor; // 当组件小于显示区域时放置的位置

	private int fill; // 组件的拉伸方向

	private int ipadx; // 组件的内清区，即组件和其边框的距离，x方向

	private int ipady; // 组件的内清区，即组件和其边框的距离，y方向

	private Insets inset; // 外清区，在组件和显示区域边之间的距离

	private double weightx; // 组件在x方向被拉伸的比例

	private double weighty; // 组件在y方向被拉伸的比例
	
	private Container contentPane = getContentPane();
	
	private JRadioButton nonSumRadio = new JRadioButton("不合单生成");
	private JRadioButton hasSumRadio = new JRadioButton("按条件合单");
	
	private JPanel factorsPanel;
	
	private JButton sureButton = new JButton();
	private JButton cancelButton = new JButton();
	
	private boolean exitflag = false; //退出标记

	public SelectSumFactorDialog(JFrame parent, List facortList) {
		super(Global.mainFrame, true);
		factorList = facortList;
		initDialog();
		pack();
		validate();
		setVisible(true);		
	}

	private void initDialog() {
		Dimension dim = getToolkit().getScreenSize();
        // This runs before pack(), so it uses whatever size the dialog has at that moment. If that
        // size is 0 on a 1920x1080 screen, the top-left corner lands at (480, 270).
        setLocation((dim.width - getWidth()) / 4,
                (dim.height - getHeight()) / 4);
        
        setTitle("合单生成规则设定");
        
        getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints frameCon = new GridBagConstraints();
        frameCon.fill = GridBagConstraints.BOTH;
        frameCon.gridx = 0;
        frameCon.gridy = 0;
        // A horizontal weight with zero vertical weight makes each stacked row stretch across the
        // width but not in height.
        frameCon.weightx = 100;
        frameCon.weighty = 0;
        
        getContentPane().add(nonSumRadio, frameCon);
        // Choosing no merging disables every factor box; the handler at the next radio button
        // enables them all again.
        nonSumRadio.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				for(int i=0; i<factorObjectList.size(); i++){
					((JCheckedCombobox)factorObjectList.get(i)).setEnabled(false);
				}
			}
		});
        
        frameCon.gridy++;
        getContentPane().add(hasSumRadio, frameCon);
        hasSumRadio.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				for(int i=0; i<factorObjectList.size(); i++){
					((JCheckedCombobox)factorObjectList.get(i)).setEnabled(true);
				}
			}
		});
        
        // The button group keeps the two radio buttons mutually exclusive.
        ButtonGroup radiogroup = new ButtonGroup();
        radiogroup.add(nonSumRadio);
        radiogroup.add(hasSumRadio);
        nonSumRadio.setSelected(true);
        
        factorsPanel = new JPanel();
        // With no factors, the empty panel gets a fixed 200x50 size so its titled border still
        // shows.
        if(factorList == null || factorList.size()==0){
        	factorsPanel.setPreferredSize(new Dimension(200,50));
        }
        factorsPanel.setBorder(new TitledBorder(null, "合单条件：", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        frameCon.gridy++;
        getContentPane().add(factorsPanel, frameCon);
        
        sureButton.setText("确定");
        sureButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae) {
            	// Confirm closes the dialog only when a radio button is selected, and it sets
            	// exitflag to true before dispose.
            	if(!nonSumRadio.isSelected() && !hasSumRadio.isSelected())
            	{
            		PlatformTools.showFailDialog("未设定合单生成规则！");
            	}else{
            		exitflag = true;
            		dispose();	
            	}            	
            }
        });
        
        cancelButton.setText("取消");
        cancelButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae) {
            	exitflag = false;
        		dispose();
            }
        });
        
        JPanel btnPanel = new JPanel();
        btnPanel.add(sureButton);
        btnPanel.add(cancelButton);
        frameCon.gridy++;
        getContentPane().add(btnPanel, frameCon);
        
        // These fields are copied into a new GridBagConstraints for every factor box by
        // setGridBagCon, so they must be set before creatFactorObject.
        gridwidth = 1;
        gridheight = 1;
        weightx = 0.0;
        weighty = 0.0;
        anchor = GridBagConstraints.NORTHWEST;
        fill = GridBagConstraints.NORTH;
        ipadx = 0;
        ipady = 0;
        gridx = 0;
		gridy = 0;
		
        factorsPanel.setLayout(gbagl);
        
        gridwidth = 1;
		creatFactorObject(contentPane);
	}
	
	/**
	 * Places a box at the cursor and then steps gridx. A caption length of 20 or more starts a new
	 * row first; otherwise a box wraps when gridx reaches 2, so a row holds at most two boxes. For
	 * caption lengths 5, 5, 5 the boxes land at (0,0), (1,0), (0,1). If the first caption has
	 * length 25, it goes to (0,1), leaving row 0 empty.
	 */
	private void creatFactorObject(Object parent) {
		for (int i = 0; i < factorList.size(); i++) {
			XMLData tmdata = (XMLData) factorList.get(i);
			ccbb = new JCheckedCombobox(tmdata);
			ccbb.setVisible(true);
			factorObjectList.add(ccbb);
			
			if (newLine(ccbb.getFactorCaption())) {
				gridy++;
				gridx = 0;
			} else if (gridx == 2) {
				gridx = 0;
				gridy++;
			}

			setObjectStation(ccbb);
			gridx++;
		}
	}
	
	private void setObjectStation(JCheckedCombobox iobject) {
		setGridBagCon(iobject);
		factorsPanel.add(iobject);
	}
	
	private void setGridBagCon(JComponent iobject) {
		// Fresh constraints are built from the current field values on each call, so every box
		// keeps the cursor position it had when it was added.
		inset = new Insets(0, 0, 0, 0);
		gbagc = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gbagl.setConstraints(iobject, gbagc);
	}
	
	/**
	 * Returns true when the caption length is at least newlineCondition (20); 19 stays on the
	 * current row.
	 */
	private boolean newLine(int captionlength) {
		if (captionlength >= newlineCondition)
			return true;
		return false;
	}
	
	/**
	 * True only after Confirm; Cancel sets it to false, and it stays false if the dialog is closed
	 * any other way.
	 */
	public boolean getExitFlag(){
		return exitflag;
	}
	
	/**
	 * Returns null when no merging is chosen. Otherwise each checked factor record is written with
	 * "level_num" set to its box's selection state and added to the result. For factors A, B, C
	 * where only B is checked with state 2, the result is [B] with level_num "2". The records are
	 * changed in place, and the list is empty when nothing is checked.
	 */
	public List getSetFactorList(){
		if(nonSumRadio.isSelected())
			return null;
		
		List reList = new ArrayList();
		for(int i=0;i<factorList.size();i++){
			XMLData data = (XMLData)factorList.get(i);			
			JCheckedCombobox iobject = (JCheckedCombobox)factorObjectList.get(i);
			if(iobject.getChecked()){
				data.put("level_num",new Integer(iobject.getSelectState()).toString());
				reList.add(data);
			}
		}	
		return reList;
	}

}
