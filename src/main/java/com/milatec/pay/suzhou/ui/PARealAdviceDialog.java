/*
 * A modal Swing dialog in which the user types a purpose text, which can be saved to and picked
 * from a per-user history file. initPanel builds the layout, fixes the history file path and wires
 * every button. Confirm stores the text, newest first, through loadData and setData, then closes
 * the dialog. The history button lists saved entries via showData, and the clear button offers to
 * wipe the text or the file via showClear. Callers read getText and isFlag after the constructor
 * returns.
 */
package com.milatec.pay.suzhou.ui;

import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FList;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.Global;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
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

/**
 * 用途输入对话框，可保存并选取历史记录
 *
 */
public class PARealAdviceDialog extends FDialog {

	private static final long serialVersionUID = 5924047482421676676L;
	private JTextArea textArea;
	private SpringLayout springLayout;
	/**
	 * Confirmed text, set only by the confirm button with newlines removed; stays null if the
	 * dialog is cancelled or closed.
	 */
	private String text;
	/**
	 * Full path of the history file, one entry per line; assigned in initPanel before any listener
	 * can read it.
	 */
	String checkAdvicePath;
	/**
	 * Stays true after a confirm and becomes false on cancel or window close, so callers can tell
	 * the two outcomes apart.
	 */
	boolean flag=true;

	/**
	 * 创建并以模态方式显示对话框
	 * 
	 * @throws IOException
	 */
	public PARealAdviceDialog(JFrame parent, String title) throws IOException {
		// initPanel must run before sizing, because it builds the components and sets
		// checkAdvicePath, which the listeners need.
		super(parent);
		getContentPane().setLayout(new BorderLayout(0, 0));
		initPanel();
		setSize(430, 232);// 窗口大小
		Dimension dim = getToolkit().getScreenSize();// 窗口屏幕居中
		// Centres the dialog: with a 1920-wide screen and a 430-wide window, x = (1920 - 430) / 2
		// = 745.
		setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight()) / 2);
		setResizable(false);// 禁止改变窗口大小
		setModal(true);
		setTitle(title);
		// The dialog is modal, so this call blocks until dispose(); when the constructor returns,
		// text and flag already hold the user's outcome.
		setVisible(true);
	}

	public void initPanel() {
		String systemPath = System.getProperty("user.home");
		String separator = System.getProperty("file.separator");
		String userID = Global.user_code;
		// History lives under user.home/milatecZF/<Global.user_code>/, so each user code gets its
		// own file.
		String path = systemPath + separator + "milatecZF" + separator
				+ userID + separator;
		checkAdvicePath = path + "PARealAdvice.txt";
		String catalog = systemPath + separator + "milatecZF" + separator
				+ userID;
		File file = new File(catalog);
		// mkdirs creates any missing parent folders too, so the file can be created below.
		if (!file.exists()) {
			file.mkdirs();
		}
		JPanel panel = new JPanel();
		panel.setFont(new Font("", Font.PLAIN, 10));
		springLayout = new SpringLayout();
		panel.setLayout(springLayout);
		this.getContentPane().add(panel, BorderLayout.CENTER);

		// 备注框
		textArea = new JTextArea();
		textArea.setLineWrap(true);
		textArea.setText("");
		textArea.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		textArea.setPreferredSize(new Dimension(100, 100));
		panel.add(textArea);
		// Text area spans y 5 to 160 and stretches to 5 px from each side; the buttons share the
		// row from y 165 to 190.
		springLayout.putConstraint(SpringLayout.SOUTH, textArea, 160,
				SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.EAST, textArea, -5,
				SpringLayout.EAST, panel);
		springLayout.putConstraint(SpringLayout.NORTH, textArea, 5,
				SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.WEST, textArea, 5,
				SpringLayout.WEST, panel);

		// 清除按钮
		FButton btnSys = new FButton();
		btnSys.setFont(new Font("宋体", Font.PLAIN, 12));
		btnSys.setText("清除");
		btnSys.setBorderVisible(true);
		panel.add(btnSys);
		springLayout.putConstraint(SpringLayout.SOUTH, btnSys, 190,
				SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.NORTH, btnSys, 165,
				SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.EAST, btnSys, 80,
				SpringLayout.WEST, panel);
		springLayout.putConstraint(SpringLayout.WEST, btnSys, 5,
				SpringLayout.WEST, panel);

		// 历史按钮
		final FButton btnHistory = new FButton();
		btnHistory.setFont(new Font("宋体", Font.PLAIN, 12));
		btnHistory.setText("回复/记录");
		btnHistory.setBorderVisible(true);
		panel.add(btnHistory);
		springLayout.putConstraint(SpringLayout.SOUTH, btnHistory, 190,
				SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.EAST, btnHistory, 168,
				SpringLayout.WEST, panel);
		springLayout.putConstraint(SpringLayout.NORTH, btnHistory, 165,
				SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.WEST, btnHistory, 80,
				SpringLayout.WEST, panel);

		// 确定按钮
		FButton btnConfirm = new FButton();
		btnConfirm.setFont(new Font("宋体", Font.PLAIN, 12));
		btnConfirm.setText("确定");
		btnConfirm.setBorderVisible(true);
		panel.add(btnConfirm);
		springLayout.putConstraint(SpringLayout.EAST, btnConfirm, 325,
				SpringLayout.WEST, panel);
		springLayout.putConstraint(SpringLayout.WEST, btnConfirm, 260,
				SpringLayout.WEST, panel);
		springLayout.putConstraint(SpringLayout.SOUTH, btnConfirm, 190,
				SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.NORTH, btnConfirm, 165,
				SpringLayout.NORTH, panel);

		// 取消按钮
		FButton btnExit = new FButton();
		btnExit.setFont(new Font("宋体", Font.PLAIN, 12));
		btnExit.setText("取消");
		btnExit.setBorderVisible(true);
		panel.add(btnExit);
		springLayout.putConstraint(SpringLayout.SOUTH, btnExit, 190,
				SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.NORTH, btnExit, 165,
				SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.EAST, btnExit, 390,
				SpringLayout.WEST, panel);
		springLayout.putConstraint(SpringLayout.WEST, btnExit, 325,
				SpringLayout.WEST, panel);

		// 保存记录
		final JCheckBox CheckBox = new JCheckBox();
		CheckBox.setFont(new Font("宋体", Font.PLAIN, 12));
		CheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		CheckBox.setSelected(true);
		CheckBox.setText("保存记录");
		panel.add(CheckBox);
		springLayout.putConstraint(SpringLayout.EAST, CheckBox, 255,
				SpringLayout.WEST, panel);
		springLayout.putConstraint(SpringLayout.WEST, CheckBox, 170,
				SpringLayout.WEST, panel);
		springLayout.putConstraint(SpringLayout.SOUTH, CheckBox, 190,
				SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.NORTH, CheckBox, 170,
				SpringLayout.NORTH, panel);

		// Creates an empty history file on first use, so later reads find it.
		File f = new File(checkAdvicePath);
		if (!f.exists()) {
			try {
				f.createNewFile();
				List list = new ArrayList();
				this.setData(list, checkAdvicePath);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		// 清除按钮监听事件
		btnSys.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Pops the clear menu 26 px down, just below the 25 px high button.
				showClear().show(e.getComponent(), 0, 26);
			}
		});
		// 确定按钮监听事件
		btnConfirm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Line breaks are removed so each entry fits on one line of the history file,
				// which loadData reads back line by line.
				String text = textArea.getText().replaceAll("\n", "");
				if (text.equals("")) {
					JOptionPane.showMessageDialog((Component) e.getSource(), "请确认用途");
				} else {
					if (CheckBox.isSelected()) {
						try {
							List list = new ArrayList();
							File f = new File(checkAdvicePath);
							if (f.exists()) {
								list = loadData(checkAdvicePath);// 追加list
								// Entries are added at the front only if not already stored. With
								// file [A, B], confirming C gives [C, A, B]; confirming A leaves
								// [A, B] unchanged.
								if (!list.contains(text)) {
									list.add(0, text);
								}
								setData(list, checkAdvicePath);
							} else {
								f.createNewFile();
								List List = new ArrayList();
								setData(List, checkAdvicePath);
								list = loadData(checkAdvicePath);// 追加list
								if (!list.contains(text)) {
									list.add(0, text);
								}
								setData(list, checkAdvicePath);
							}
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						CheckBox.setSelected(true);
					} else
						CheckBox.setSelected(false);
					// The text is stored whether or not it was saved to history; flag keeps its
					// true value.
					setText(text);
					dispose();
				}
			}
		});
		// 历史记录按钮监听事件
		btnHistory.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only a left click opens the history list.
				if (e.getButton() == MouseEvent.BUTTON1) {
					try {
						List list = new ArrayList();
						File f = new File(checkAdvicePath);
						if (f.exists()) {
							list = loadData(checkAdvicePath);
						} else {
							f.createNewFile();
							List List = new ArrayList();
							setData(List, checkAdvicePath);
							list = loadData(checkAdvicePath);
						}
						JPopupMenu popHistory = new JPopupMenu();
						// The popup is 430 wide, the dialog's width; the -82 x offset shifts it
						// from the button (left edge at 80) to about the panel's left edge.
						popHistory.setPopupSize(430, 150);
						JScrollPane roll = new JScrollPane(showData(list));
						popHistory.add(roll);
						popHistory.show(e.getComponent(), -82, 28);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		});
		// 取消按钮监听事件
		btnExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				flag=false;
				dispose();
			}
		});
		// 关闭窗口
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				flag=false;
				dispose();
			}
		});
	}

	/**
	 * 读取
	 * 
	 * @param name
	 * @return
	 * @throws IOException
	 */
	public List loadData(String name) throws IOException {
		FileReader fr = new FileReader(name);
		BufferedReader br = new BufferedReader(fr);
		String Line = br.readLine();
		List list = new ArrayList();
		while (Line != null) {
			list.add(Line);
			Line = br.readLine();

		}
		// Closing the FileReader releases the file that the BufferedReader wraps.
		fr.close();
		return list;
	}

	/**
	 * 写入
	 * 
	 * @param list
	 * @param name
	 * @throws IOException
	 */
	public void setData(List list, String name) throws IOException {
		FileWriter fw = new FileWriter(name);
		BufferedWriter bw = new BufferedWriter(fw);
		for (int i = 0; i < list.size(); i++) {
			bw.write(list.get(i).toString());
			bw.newLine();
		}
		// The flush is needed because only fw is closed, and closing it would not write out what
		// is still buffered in bw.
		bw.flush();
		fw.close();
	}

	/**
	 * 显示历史记录信息
	 * 
	 * @param list
	 * @return
	 */
	public FList showData(final List list) {
		final FList fList = new FList();
		List newList = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			String oldStr = (String) list.get(i);
			String newStr = null;
			// A 35-character entry shows its first 29 characters followed by six middle dots;
			// entries of 30 or fewer characters are shown whole.
			if (oldStr.length() > 30)
				newStr = oldStr.substring(0, 29) + "\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7";
			else
				newStr = oldStr;
			newList.add(newStr);
		}
		fList.setListData(newList.toArray());
		fList.addListSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Copies the full, untruncated entry into the text area, using the parallel index
				// into the original list.
				textArea.setText(list.get(fList.getSelectedIndex()).toString());
			}
		});
		return fList;
	}

	/**
	 * 显示清除信息
	 * 
	 * @return
	 */
	public JPopupMenu showClear() {
		JPopupMenu popHistory = new JPopupMenu();
		JMenuItem menu1 = new JMenuItem("清除文本");
		JMenuItem menu2 = new JMenuItem("清除记录");
		menu1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				textArea.setText("");
			}
		});
		menu2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				MessageBox box = new MessageBox("确定要删除所有历史记录吗?",
						2, 3);
				box.setVisible(true);
				// Any result other than 1 leaves the history untouched.
				if (1 != box.getResult())
					return;
				try {
					File f = new File(checkAdvicePath);
					if (f.exists()) {
						// The file is deleted and then recreated and written as an empty list, so
						// the history button later shows nothing.
						f.delete();
					}
					f.createNewFile();
					List List = new ArrayList();
					setData(List, checkAdvicePath);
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
	 * Meaningful only after the dialog has closed through confirm; see text.
	 */
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * True unless the user cancelled or closed the window.
	 */
	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
