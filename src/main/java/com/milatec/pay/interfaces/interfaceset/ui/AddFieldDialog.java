/*
 * Shows a dialog that wraps an AddFieldPanel with one confirm button, used to add a new field row
 * or to edit an existing FieldInfo on a ChooseFiledPanel. The constructor chosen sets the mode.
 * With no FieldInfo, the confirmed values become a new row. With one, they are written back into
 * that object and the table is refreshed. In both modes the export order is checked first, and the
 * dialog closes itself only after a confirm that passes the check or when the window is closed.
 */
package com.milatec.pay.interfaces.interfaceset.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.interfaces.interfaceset.bean.FieldInfo;
import com.milatec.pf.control.FButton;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class AddFieldDialog extends JDialog {
	private AddFieldPanel panel;
	private JPanel bottomPanel;
	private ChooseFiledPanel chooseFieldPanel;
	private FieldInfo fieldInfo;
	public AddFieldDialog(JFrame mainFrame, ChooseFiledPanel chooseFieldPanel) {
		super(mainFrame);
		this.panel = new AddFieldPanel(chooseFieldPanel);
		this.chooseFieldPanel = chooseFieldPanel;
		init();
	}
	
	/**
	 * Edit mode: a non-null fieldInfo is what later makes addRow update this object instead of
	 * adding a row.
	 */
	public AddFieldDialog(JFrame mainFrame, ChooseFiledPanel chooseFieldPanel,FieldInfo fieldInfo) {
		super(mainFrame);
		this.panel = new AddFieldPanel(chooseFieldPanel,fieldInfo);
		this.chooseFieldPanel = chooseFieldPanel;
		this.fieldInfo = fieldInfo;
		init();
	}

	/**
	 * initBottomPanel has to run first because bottomPanel is added to the south of the content
	 * pane below.
	 */
	private void init() {
		initBottomPanel();
		setTitle("添加默认字段");
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
		this.setSize(600, 220);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(bottomPanel,BorderLayout.SOUTH);
        this.setLocation(200, 200);
        // Closing the window only disposes the dialog, so nothing typed reaches the
        // ChooseFiledPanel.
        this.addWindowListener(new WindowAdapter(){

			public void windowClosing(WindowEvent e) {
				closeWindow();
			}
        });

	}
    
    public void closeWindow(){
    	dispose();
    }
    
	public void initBottomPanel() {

        bottomPanel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        bottomPanel.setLayout(gridbag);
        FButton sure = new FButton();
        sure.setTitle("确定");
        bottomPanel.add(sure);

        int gridwidth = 1;
        int gridheight = 1;
        double weightx = 0;
        double weighty = 0;
        int anchor = GridBagConstraints.NORTH;
        int fill = GridBagConstraints.HORIZONTAL;
        Insets inset = new Insets(5, 5, 5, 5);
        int ipadx = 0;
        int ipady = 0;
        int gridx = 0;
        int gridy = 0;

        GridBagConstraints con = new GridBagConstraints(gridx, gridy,
            gridwidth, gridheight, weightx, weighty, anchor, fill, inset,
            ipadx, ipady);

        gridbag.setConstraints(sure, con);

        sure.addActionListener(new ActionListener(){
     	   public void actionPerformed(ActionEvent e){
     	   	addRow();
     	   }

        });
	}
	
	/**
	 * Runs from the confirm button; a failed check shows a warning and leaves the dialog open so
	 * the user can correct the input.
	 */
	private void addRow(){
		if(fieldInfo==null){
			if(!checkInput(panel.getFieldInfo())){
			   return;
			}
			// In add mode a fresh FieldInfo is built from the panel again here, so the object
			// added is not the one checked, though it holds the same values.
			chooseFieldPanel.addRow(panel.getFieldInfo());
			this.dispose();
		}else{
			// The panel values are checked before they are copied into fieldInfo, so an edit that
			// fails the check leaves the object as it was.
			if(!checkInput(panel.getFieldInfo())){
			  return;
			}
			this.panel.getFieldInfo(fieldInfo);
			chooseFieldPanel.updateTableUI(fieldInfo);
			this.dispose();
		}
	}
	
	/**
	 * 检查输入
	 */
	public boolean checkInput(FieldInfo filedInfo){
		// The export order must be non-blank text that Integer.parseInt accepts: "12" or "-3"
		// pass, while " 3" passes the blank test but fails parsing, since the untrimmed text is
		// what gets parsed.
		String index = filedInfo.getExportOrder();
		if(index.trim().equals("")){
			PlatformTools.showWarningDialog("导出顺序不可为空！");
			return false;
		}
		try{
			Integer.parseInt(index);
		}catch(NumberFormatException e){
			PlatformTools.showWarningDialog("请输入正确的字符！");
			return false;
		}
		return true;
	}

}
