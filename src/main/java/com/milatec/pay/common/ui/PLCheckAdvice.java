/*
 * Shows a modal dialog where a reviewer enters an opinion for a set of selected payment requests.
 * The dialog lists the requests in a table with their summed amount and keeps per-user history
 * files of earlier opinions. initPanel builds file paths under the user's home directory and
 * Global.user_code, seeds the history files, lays out fixed-position components and wires the
 * listeners. The title decides which history file is used: exactly "审核意见" selects checkAdvicePath,
 * and any other title selects returnAdvicePath. The confirmed text is stored through setText
 * before dispose, so a caller reads getText once the constructor returns.
 */
package com.milatec.pay.common.ui;

import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FList;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SpringLayout;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PLCheckAdvice extends FDialog{
	private FTable table;
	
	private static final long serialVersionUID = 5924047482421676676L;
	private JTextArea textArea;
	private SpringLayout springLayout;
	/**
	 * Read by every listener to choose between the check-advice and return-advice history files
	 * and their default entries.
	 */
	String title;
	private String text;
	/**
	 * Built by initPanel, so both paths are null until it runs.
	 */
	String checkAdvicePath;
	String returnAdvicePath;
	private String checkSysPath;  //系统审核意见文件路径

	/**
	 * The dialog is modal and made visible as the last step, so this constructor blocks until the
	 * dialog is disposed.
	 */
	public PLCheckAdvice(JFrame parent, String title,List selectList) throws IOException {
		super(parent);
		getContentPane().setLayout(new java.awt.BorderLayout());
		initPanel(title,selectList);
		setSize(400, 427);
		Dimension dim = this.getToolkit().getScreenSize();
		setLocation((dim.width - this.getWidth()) / 2,
				(dim.height - this.getHeight()) / 2);
		setResizable(false);
		setModal(true);// if modal is true, then the it can not turn to other
						// window.
		this.setTitle(title);
		setVisible(true);
	}

	public void initPanel(String title,final List selectList) {
		this.title = title;
		//获取本地用户名与主目录
		String systemPath = System.getProperty("user.home");
		String separator = System.getProperty("file.separator");
		String userID = Global.user_code;
		//拼接文件路径
		String path = systemPath+separator+"milatecZF"+separator+userID+separator;
		checkAdvicePath = path+"checkAdvice.txt";
		returnAdvicePath = path+"returnAdvice.txt";
		checkSysPath = path+"checkSys.txt";
		
		//创建文件目录
		String catalog = systemPath+separator+"milatecZF"+separator+userID;
		File file = new File(catalog);
		// mkdirs also creates missing parent folders, so the later createNewFile calls have a
		// directory to write into.
		if(!file.exists()){
			file.mkdirs();
		}
		
		// set maincontent panel
		JPanel panel = new JPanel();
		panel.setFont(new java.awt.Font("", 0, 10));
		springLayout = new SpringLayout();
		panel.setLayout(springLayout);
		getContentPane().add(panel, "Center");

		// set main panel
		textArea = new JTextArea();
		textArea.setLineWrap(true);
		
		// Any title other than the exact check-advice string pre-fills the rejection text.
		if(title.equals("审核意见")){
			textArea.setText("审核通过");
		}else {
			textArea.setText("审核不通过");
		}
		textArea.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		textArea.setPreferredSize(new Dimension(100, 100));
		panel.add(textArea);
		// SpringLayout offsets are fixed pixels from the panel edges; the text area spans y 5 to
		// 160 and sits 5 px in from each side.
		springLayout.putConstraint("South", textArea, 160, "North", panel);
		springLayout.putConstraint("East", textArea, -5, "East", panel);
		springLayout.putConstraint("North", textArea, 5, "North", panel);
		springLayout.putConstraint("West", textArea, 5, "West", panel);
		
		
		// set button
		final FButton btnSys= new FButton();
		btnSys.setFont(new java.awt.Font("宋体", 0, 12));
		btnSys.setText("清除");
		btnSys.setBorderVisible(true);
		panel.add(btnSys);
		// The bottom row sits at y 365 to 390, with x ranges of 5-80 clear, 80-155 history,
		// 157-255 checkbox, 260-325 confirm and 325-390 cancel.
		springLayout.putConstraint("South", btnSys, 390, "North", panel);
		springLayout.putConstraint("North", btnSys, 365, "North", panel);
		springLayout.putConstraint("East", btnSys, 80, "West", panel);
		springLayout.putConstraint("West", btnSys, 5, "West", panel);
		
		final FButton btnHistory = new FButton();
		btnHistory.setFont(new java.awt.Font("宋体", 0, 12));
		btnHistory.setText("回复/记录");
		btnHistory.setBorderVisible(true);
		panel.add(btnHistory);
		springLayout.putConstraint("South", btnHistory, 390, "North", panel);
		springLayout.putConstraint("East", btnHistory, 155, "West", panel);
		springLayout.putConstraint("North", btnHistory, 365, "North", panel);
		springLayout.putConstraint("West", btnHistory, 80, "West", panel);
		
		final FButton btnConfirm = new FButton();
		btnConfirm.setFont(new java.awt.Font("宋体", 0, 12));
		btnConfirm.setText("确定");
		btnConfirm.setBorderVisible(true);
		panel.add(btnConfirm);
		springLayout.putConstraint("East", btnConfirm, 325, "West", panel);
		springLayout.putConstraint("West", btnConfirm, 260, "West", panel);
		springLayout.putConstraint("South", btnConfirm, 390, "North", panel);
		springLayout.putConstraint("North", btnConfirm, 365, "North", panel);
		
		
		// set button
		FButton btnExit = new FButton();
		btnExit.setFont(new java.awt.Font("宋体", 0, 12));
		btnExit.setText("取消");
		btnExit.setBorderVisible(true);
		panel.add(btnExit);
		springLayout.putConstraint("South", btnExit, 390, "North", panel);
		springLayout.putConstraint("North", btnExit, 365, "North", panel);
		springLayout.putConstraint("East", btnExit, 390, "West", panel);
		springLayout.putConstraint("West", btnExit, 325, "West", panel);
		
		// set button
		final JCheckBox CheckBox = new JCheckBox();
		CheckBox.setFont(new java.awt.Font("宋体", 0, 12));
		// Whether to save is read only when confirm is pressed, so this listener needs no body.
		CheckBox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
			}
		});
		//默认选中
		CheckBox.setSelected(true);
		CheckBox.setText("保存记录");
		panel.add(CheckBox);
		springLayout.putConstraint("East", CheckBox, 255, "West", panel);
		springLayout.putConstraint("West", CheckBox, 157, "West", panel);
		springLayout.putConstraint("South", CheckBox, 391, "North", panel);
		springLayout.putConstraint("North", CheckBox, 370, "North", panel);
		
		//首次进入，系统审核意见加入文件中
		File f = new File(checkSysPath);
		// On first run only, seeds the system opinions file with the approve and reject lines; an
		// existing file is left as is.
		if(!f.exists()){
			try {
				f.createNewFile();
				List list = new ArrayList();
				list.add(0,"审核通过");
				list.add(1,"审核不通过");
				setData(list,checkSysPath);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		//首次进入，返回意见加入文件中
		File f1 = new File(returnAdvicePath);
		// Seeds the return-advice history with its single default entry when that file is missing.
		if(!f1.exists()){
			try {
				f.createNewFile();
				List list = new ArrayList();
				list.add(0,"审核不通过");
				setData(list,returnAdvicePath);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		
		//弹出清除菜单
		btnSys.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				// Builds a fresh menu on each click and opens it 26 px below the top of the
				// button.
				showClear().show(e.getComponent(), 0, 26);
			}
		});
		
		//确定，保存结束
		btnConfirm.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
							// Newlines are removed because the history keeps one entry per line.
							// Text made only of line breaks therefore counts as empty, but text
							// made of spaces does not.
							String text = textArea.getText().replaceAll("\n", "");
							if (text.equals("")) {
								JOptionPane.showMessageDialog((Component) e
										.getSource(), "请填写意见");
							} else {
								//判断是否保存记录
								if (CheckBox.isSelected()) {
									try {
										List list = new ArrayList();
										//审核意见
										if (title.equals("审核意见")) {
											File f = new File(checkAdvicePath);
											if (f.exists()) {
												list = loadData(checkAdvicePath);
												// Duplicates are skipped, and a new entry goes in at
												// index 2, right after the two defaults, so the
												// newest custom entry is listed first, e.g. [pass,
												// fail, A] plus B gives [pass, fail, B, A].
												if(!list.contains(text)){
													list.add(2,text);
												}
												setData(list,checkAdvicePath);
											}else{
												// A missing history file is recreated with the
												// defaults and read back before the new entry is
												// inserted.
												f.createNewFile();
												List firstList = new ArrayList();
												firstList.add(0,"审核通过");
												firstList.add(1,"审核不通过");
												setData(firstList,checkAdvicePath);
												list = loadData(checkAdvicePath);
												if(!list.contains(text)){
													list.add(2,text);
												}
												setData(list,checkAdvicePath);
											}
											
										} else {
											//返回意见
											File f = new File(returnAdvicePath);
											if (f.exists()) {
												list = loadData(returnAdvicePath);
												if(!list.contains(text)){
													// The return history has only one default line, so
													// new entries are inserted at index 1.
													list.add(1,text);
												}
												setData(list,returnAdvicePath);
											}else{
												f.createNewFile();
												List firstList = new ArrayList();
												firstList.add(0,"审核不通过");
												setData(firstList,returnAdvicePath);
												list = loadData(returnAdvicePath);
												if(!list.contains(text)){
													list.add(1,text);
												}
												setData(list,returnAdvicePath);
											}
											
										}
									} catch (IOException e1) {
										e1.printStackTrace();
									}
									CheckBox.setSelected(true);
								}else{
									CheckBox.setSelected(false);
								}
								// Stores the result for getText; dispose then ends the modal wait
								// in the constructor.
								setText(text);
								PLCheckAdvice.this.dispose();
							}
					}
				});
		
		//回复记录
		btnHistory.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				// Only a left click opens the history.
				if(e.getButton()==MouseEvent.BUTTON1){
					
					try {
						List list = new ArrayList();
						//判断是否为审核意见
						if(title.equals("审核意见")){
							File f = new File(checkAdvicePath);
							if(f.exists()){
	//							读取文件
								list = loadData(checkAdvicePath);
							}else{
								f.createNewFile();
								List firstList = new ArrayList();
								firstList.add(0,"审核通过");
								firstList.add(1,"审核不通过");
								setData(firstList,checkAdvicePath);
								list = loadData(checkAdvicePath);
							}
						}else{
							//返回意见
							File f = new File(returnAdvicePath);
							if(f.exists()){
	//							读取文件
								list = loadData(returnAdvicePath);
							}else{
								f.createNewFile();
								List firstList = new ArrayList();
								firstList.add(0,"审核不通过");
								setData(firstList,returnAdvicePath);
								list = loadData(returnAdvicePath);
							}
						}
						
						// The popup is 398 by 150 and scrolls. An x offset of -82 shifts it left
						// by about the button's 80 px start, toward the dialog's left edge.
						JPopupMenu popHistory = new JPopupMenu();
						popHistory.setPopupSize(398, 150);
						JScrollPane roll = new JScrollPane(showData(list));
						popHistory.add(roll);
						
						popHistory.show(e.getComponent(), -82, 28);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		});
		
		// add action
		btnExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PLCheckAdvice.this.dispose();
			}
		});
		//new table
		table = new FTable();
		// Rows are the XMLData records in selectList, and each column reads the field named by its
		// id.
		table.setData(selectList);
	

		FBaseTableColumn accountNumColumn = new FBaseTableColumn();
		accountNumColumn.setTitle("申请单号");
		accountNumColumn.setWidth(160);
		accountNumColumn.setId("voucher_no");
		table.addColumn(accountNumColumn);
		
		FBaseTableColumn payMoneyColumn = new FBaseTableColumn();
		payMoneyColumn.setFormat("decimal");
		payMoneyColumn.setTitle("申请金额");
		payMoneyColumn.setWidth(160);
		payMoneyColumn.setId("pay_money");
		table.addColumn(payMoneyColumn);
		
		panel.add(table);
		// The table runs from 5 px below the text area down to y 330 and shares the text area's
		// right edge.
		springLayout.putConstraint("South", table, 330, "North", panel);
		springLayout.putConstraint("East", table, 0, "East", textArea);
		springLayout.putConstraint("North", table, 5, "South", textArea);
		springLayout.putConstraint("West", table, 5, "West", panel);
		
		JLabel label = new JLabel();
		label.setText("金额合计:");
		panel.add(label);
		springLayout.putConstraint("South", label, 360, "North", panel);
		springLayout.putConstraint("East", label, 95, "West", panel);
		springLayout.putConstraint("North", label, 340, "North", panel);
		springLayout.putConstraint("West", label, 30, "West", panel);
		
		//合计金额
		
		final JLabel lblAll = new JLabel();
		panel.add(lblAll);
		springLayout.putConstraint("South", lblAll, 360, "North", panel);
		springLayout.putConstraint("East", lblAll, 230, "West", panel);
		springLayout.putConstraint("North", lblAll, 340, "North", panel);
		springLayout.putConstraint("West", lblAll, 105, "West", panel);
		
		// Each pay_money value is turned into a String, parsed as a double and added as a
		// BigDecimal. A missing or non-numeric value throws here, and an empty list gives 0.
		float all = 0;
		BigDecimal allmoney = new BigDecimal(all); // 金额合计
		for(int i=0;i<selectList.size();i++)
		{
			//获取申请金额
			XMLData date = (XMLData)selectList.get(i);
			// BigDecimal(double) keeps the exact binary value of the double; the two-decimal
			// format below rounds it away for display.
			BigDecimal money = new BigDecimal(Double.parseDouble(date.get("pay_money").toString()));
			allmoney=allmoney.add(money);
		}
		
//		保留数值格式
		NumberFormat cFormat = NumberFormat.getNumberInstance(); 
		// With both limits at 2, amounts 12.5 and 7.25 sum to 19.75 and display as "19.75 元".
		// Grouping follows the default locale, e.g. 1234.5 becomes "1,234.50".
		cFormat.setMaximumFractionDigits(2);
		cFormat.setMinimumFractionDigits(2);
		lblAll.setText(cFormat.format(allmoney)+" 元");
	}
	
	//读取文件
	public List loadData(String name) throws IOException{
		FileReader fr = new FileReader(name);
		BufferedReader br = new BufferedReader(fr);
		String Line = br.readLine();
		List list = new ArrayList();
		//将数据读入list中
		while(Line!=null){
			list.add(Line);
			Line = br.readLine();
		}
		fr.close();
		return list;
	}
	
	//重新写入数据
	public void setData(List list, String name) throws IOException{
		FileWriter fw = new FileWriter(name);
		BufferedWriter bw = new BufferedWriter(fw);
		for(int i=0;i<list.size();i++){
			bw.write(list.get(i).toString());
			bw.newLine();
		}
		bw.flush();
		fw.close();
	}
	
	//向列表中写入数据
	public FList showData(final List list){
		final FList fList = new FList();
		List newList = new ArrayList();
//		截取长度
		for(int i=0;i<list.size();i++){
			String oldStr = (String)list.get(i);
			String newStr = null;
			if(oldStr.length()>30){
				newStr = oldStr.substring(0, 29)+"······";
			}else{
				newStr = oldStr;
			}
			newList.add(newStr);
		}
		
		fList.setListData(newList.toArray());
		fList.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e){
				textArea.setText(list.get(fList.getSelectedIndex()).toString());
			}
		});
		return fList;
	}
	//弹出清除
	public  JPopupMenu showClear(){
		JPopupMenu popHistory = new JPopupMenu();
		JMenuItem menu1 = new JMenuItem("清除文本");
		JMenuItem menu2 = new JMenuItem("清除记录");
		//清除文本
		menu1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				textArea.setText("");
			}
		});
		//清除记录
		menu2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Only a result of 1 goes on to reset the history; any other result returns
				// without touching files.
				MessageBox box = new MessageBox("确定要删除所有历史记录吗?", 2, 3);
				box.setVisible(true);
				if( 1 != box.getResult() )
					return;
				
				try {
					// The check-advice history is deleted and rewritten with only the two default
					// entries.
					if(title.equals("审核意见")){
						File f = new File(checkAdvicePath);
						if(f.exists()){
//							直接删除文件
							f.delete();
						}
						//新建文件
						f.createNewFile();
						List firstList = new ArrayList();
						firstList.add(0,"审核通过");
						firstList.add(1,"审核不通过");
						setData(firstList,checkAdvicePath);
					}else{
						File f = new File(returnAdvicePath);
						// An existing return-advice file is deleted here, and the history and
						// confirm actions recreate it with its default entry the next time they
						// find it missing.
						if(f.exists()){
							f.delete();
						}else{
							f.createNewFile();
							List firstList = new ArrayList();
							firstList.add(0,"审核不通过");
							setData(firstList,returnAdvicePath);
						}
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		});
		
		popHistory.add(menu1);
		popHistory.add(menu2);
		return popHistory;
	}

	/**
	 * Null unless confirm was pressed with non-empty text.
	 */
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
