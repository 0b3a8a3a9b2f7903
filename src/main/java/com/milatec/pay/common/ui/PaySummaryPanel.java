/*
 * A modal Swing dialog lets the current user pick a payment summary text or type a new one, and
 * keep a personal list of saved summaries in the dictionary element PAY_SUMMARY. The constructor
 * builds the widgets, loads only rows created by the current user, then centers and shows the
 * dialog. Add and Delete change the dictionary and then reload the table. OK, Enter and a
 * double-click each store the chosen text and row in summaryMessage and xmlMessage and dispose the
 * dialog; the caller reads them through the getters. Quit or closing the window leaves both at
 * their initial values.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 摘要选择对话框：维护当前用户的摘要，并返回选中或输入的摘要
 */
public class PaySummaryPanel extends JDialog
{
	// 界面布局
	JTextArea textArea = null;
	/**
	 * Dictionary element code shared by the load, insert and delete calls, so all three act on the
	 * same set of rows.
	 */
	private String ele_code = "PAY_SUMMARY";
	// 用于显示项目的表格
	FListPanel table;

	// 操作面板
	private JPanel oprPanel;

	// 底部按钮面板
	private JPanel btnPanel;

	// 增加按钮
	private JButton addBtn;

	// 删除按钮
	private JButton deleteBtn;

	// 清空按钮
	private JButton queryBtn;
	// 确定当前选中的数据

	private JButton btnOK;
	// 退出
	private JButton btnQuit;

	/**
	 * A single "*" asks the dictionary lookup for every column, so chr_id and chr_name are present
	 * in each loaded row.
	 */
	private String[] queryFields =
	{
		"*"
	};
	/**
	 * Caller's text field; only the double-click path writes the chosen summary into it.
	 */
	FTextField field;

	// 数据
	private XMLData data = null;
	/**
	 * Returned by insertData; the add handler ignores that return value.
	 */
	private Map map = null;

	/**
	 * Refreshed from the table's selection by the delete button and again inside deleteData.
	 */
	private List selectedList;
	private CurrentUser user;
	IPayNormalBusiness payNormalBusiness;
	/**
	 * Result text; stays "" when the dialog is closed by Quit or the window close button.
	 */
	private String summaryMessage = "";
	/**
	 * Result row; an empty XMLData until one of the choose paths replaces it.
	 */
	private XMLData xmlMessage = new XMLData();
	
	public String getSummaryMessage() {
		return summaryMessage;
	}

	public void setSummaryMessage(String summaryMessage) {
		this.summaryMessage = summaryMessage;
	}
	
	public XMLData getXmlMessage()
	{
		return xmlMessage;
	}

	public void setXmlMessage(XMLData xmlMessage)
	{
		this.xmlMessage = xmlMessage;
	}

	/**
	 * The dialog is modal, and uniqueOperation shows it, so the constructor returns only after the
	 * dialog is disposed; the caller can then read the result getters.
	 */
	public PaySummaryPanel(JFrame parent, FTextField field,
			CurrentUser currentUser)
	{
		super(parent, true);
		user = currentUser;
		payNormalBusiness = BusinessFactory
				.getPayNormalBusiness();
		this.field = field;
		// user must be assigned first, because loadData filters rows by user.getUserId().
		init(user);
		// Runs after init so textArea exists when it is given focus.
		uniqueOperation();
	}

	/**
	 * 初始化界面并加载数据
	 * @param currentUser
	 */
	private void init(CurrentUser currentUser)
	{
		initPanel();

		loadData();

	}

	/**
	 * 初始化数据
	 */
	private void loadData()
	{
		// Extra condition appended to the dictionary query; for user id U01 it becomes "and
		// create_user='U01'", so only that user's summaries are listed.
		String sql = new StringBuffer().append("and create_user='").append(
				user.getUserId()).append("'").toString();
		List loadList = ServiceFactory.getDictionary().findEleValues(
				ele_code, null, queryFields, false, null, null, sql);

		// Replaces the whole table content, which is why add and delete call loadData again
		// afterwards.
		table.setData(loadList);
	}
	   
	/**
	 * Deletes each selected row by its chr_id and returns only the outcome of the last deletion;
	 * an empty selection returns false, and a deletion that throws leaves f at its previous value.
	 */
	private boolean deleteData()
	{
		boolean f = false;

		selectedList = table.getSelectedData();
		int n = selectedList.size();
		for (int i = 0; i < n; i++)
		{
			XMLData xmlx = (XMLData) selectedList.get(i);
			try
			{
				f = ServiceFactory.getDictionary().deleteEleValue(ele_code,
						xmlx.get("chr_id").toString());
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return f;

	}

	/**
	 * 插入新增的项目
	 * 
	 * @return Map
	 */
	private Map insertData()
	{

		String summary = textArea.getText();
		XMLData dataMap = new XMLData();
		// chr_code comes from the "nextval" column of the first row that the sequence
		// seq_pay_summary_order returns; chr_id is a fresh generated id.
		List list = payNormalBusiness.getPaySeq("seq_pay_summary_order");
		XMLData seqData = (XMLData) list.get(0);
		String seqName = seqData.get("nextval").toString();
		dataMap.put("chr_id", PayIDGenerator.generate());
		dataMap.put("chr_code", seqName);
		dataMap.put("chr_name", summary);
		dataMap.put("enabled", "1");

		try
		{
			// Failures are only printed, and the add handler reloads the table either way.
			ServiceFactory.getDictionary().insertValue(ele_code, dataMap);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return map;
	}

	private void initPanel()
	{
		getContentPane().setLayout(new BorderLayout());

		btnPanel = new JPanel();
		btnPanel.setLayout(new com.jgoodies.forms.layout.FormLayout(
				new com.jgoodies.forms.layout.ColumnSpec[]
				{
					com.jgoodies.forms.factories.FormFactory.DEFAULT_COLSPEC,
					new com.jgoodies.forms.layout.ColumnSpec("left:93dlu"),
					new com.jgoodies.forms.layout.ColumnSpec("45dlu"),
					new com.jgoodies.forms.layout.ColumnSpec("left:23dlu"),
					new com.jgoodies.forms.layout.ColumnSpec("46dlu") },
				new com.jgoodies.forms.layout.RowSpec[]
				{ new com.jgoodies.forms.layout.RowSpec("26dlu") }));
		btnPanel.setBorder(new javax.swing.border.TitledBorder(null, "",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
		// The bottom bar holds OK in form column 3 and Quit in column 5.
		btnPanel.setPreferredSize(new Dimension(0, 55));
		getContentPane().add(btnPanel, "South");

		btnOK = new JButton();
		btnOK.setText("确定");
		btnOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// A selected row takes priority over typed text: if a row is selected and its text
				// was then edited, the row's original chr_name is returned, not the edit. A typed
				// text with no selection builds a row shaped like insertData's, but it is not
				// inserted into the dictionary.
				String textSummary=textArea.getText();
				XMLData xml=table.getCurrentRow();
				// 代表没有选中
				if (xml==null)
				{
					// No row and no text: warn and keep the dialog open.
					if(textSummary.equals(""))
					{
						PlatformTools.showWarningDialog("请输入摘要内容或选择一条摘要！");
						return;
					}
					else
					{
						XMLData textXml=new XMLData();
						List list = payNormalBusiness.getPaySeq("seq_pay_summary_order");
						XMLData seqData = (XMLData) list.get(0);
						String seqName = seqData.get("nextval").toString();
						textXml.put("chr_id", PayIDGenerator.generate());
						textXml.put("chr_code", seqName);
						textXml.put("chr_name", textSummary);
						textXml.put("enabled", "1");
						setSummaryMessage(textSummary);
						setXmlMessage(textXml);
						dispose();
						return;
						
					}
				}
				else
				{
					String summary = xml.get("chr_name").toString();
					setSummaryMessage(summary);
					setXmlMessage(xml);
					dispose();
					return;
				}
				
			}
		});
		btnPanel.add(btnOK, new com.jgoodies.forms.layout.CellConstraints(3, 1));

		btnQuit = new JButton();
		btnQuit.setText("退出");
		btnQuit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Closes without setting any result.
				dispose();
			}
		});
		btnPanel.add(btnQuit, new com.jgoodies.forms.layout.CellConstraints(5,
				1));


		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		// The top strip, 130 high, holds the text area in the center and the 170-wide button
		// column on the east.
		panel.setPreferredSize(new Dimension(0, 130));
		getContentPane().add(panel, "North");

		oprPanel = new JPanel();
		oprPanel.setLayout(new com.jgoodies.forms.layout.FormLayout(
				new com.jgoodies.forms.layout.ColumnSpec[]
				{
					com.jgoodies.forms.factories.FormFactory.DEFAULT_COLSPEC,
					new com.jgoodies.forms.layout.ColumnSpec("left:18dlu"),
					new com.jgoodies.forms.layout.ColumnSpec("46dlu") },
				new com.jgoodies.forms.layout.RowSpec[]
				{
					new com.jgoodies.forms.layout.RowSpec("23dlu"),
					com.jgoodies.forms.factories.FormFactory.RELATED_GAP_ROWSPEC,
					com.jgoodies.forms.factories.FormFactory.DEFAULT_ROWSPEC,
					com.jgoodies.forms.factories.FormFactory.RELATED_GAP_ROWSPEC,
					new com.jgoodies.forms.layout.RowSpec("20dlu") }));
		oprPanel.setBorder(new javax.swing.border.TitledBorder(null, "",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
		oprPanel.setPreferredSize(new Dimension(170, 0));
		panel.add(oprPanel, "East");

		// 增加按钮
		addBtn = new JButton();
		addBtn.setText("增加");
		addBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// 摘要内容不能为空
				if(textArea.getText().equals(""))
				{
				PlatformTools.showSuccessDialog("请选择要添加的数据！");
				return;
				}
				// The limit counts bytes in the platform default charset, not characters; 100
				// Chinese characters are 300 bytes in UTF-8 and are rejected, but 200 bytes in GBK
				// and accepted.
				int length = textArea.getText().getBytes().length;
	            if (length >200)
	            {
	            	PlatformTools.showSuccessDialog("你所输入的内容过长，请重新输入！");
					return;
	            }
				// The reload shows the newly inserted row in the table.
				insertData();
				loadData();
			}
		});
		oprPanel.add(addBtn, new com.jgoodies.forms.layout.CellConstraints(3, 1,
				com.jgoodies.forms.layout.CellConstraints.FILL,
				com.jgoodies.forms.layout.CellConstraints.DEFAULT));

		// 删除按钮
		deleteBtn = new JButton();
		deleteBtn.setText("删除");
		deleteBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// 获取当前选中行
				table.getCurrentRow();
				// A null or empty selection falls through to the "select data to delete" message.
				selectedList = table.getSelectedData();
				//判断是否选中列，并且取出数据
				if(selectedList!=null && selectedList.size()>0){
					MessageBox box = new MessageBox("确定要将选中的" + selectedList.size()
							+ "条数据删除吗？", 2,
							3);
					box.show();
					// Deletion runs only when the box returns 1; any other result cancels with
					// nothing changed.
					if (1 != box.getResult())
					{
						return;
					}	
					try
					{
						boolean f = deleteData();
						// The success or failure message reflects only the last row that
						// deleteData processed.
						if (f)
						{
							PlatformTools.showSuccessDialog("已删除！");
						} else
							PlatformTools.showSuccessDialog("删除失败！");

						// 加载数据
						loadData();
					} catch (Exception ee)
					{
						ee.printStackTrace();
					}

					// The text area is cleared only after a confirmed delete, because it may still
					// hold text copied from a row that is now gone.
					textArea.setText("");
				}else
				{
					PlatformTools.showSuccessDialog("请选择要删除的数据！");
				}
				
			}
		});
		oprPanel.add(deleteBtn, new com.jgoodies.forms.layout.CellConstraints(3,
				3, com.jgoodies.forms.layout.CellConstraints.FILL,
				com.jgoodies.forms.layout.CellConstraints.DEFAULT));

		// 清空按钮
		queryBtn = new JButton();
		queryBtn.setText("清空");
		queryBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Clears only the typed text; the table and its selection are left unchanged.
				textArea.setText("");
			}
		});
		oprPanel.add(queryBtn, new com.jgoodies.forms.layout.CellConstraints(3,
				5));

		JPanel panel_1 = new JPanel();
		panel_1.setLayout(new BorderLayout());
		panel.add(panel_1, "Center");

		textArea = new JTextArea();
		// Long summaries wrap inside the fixed 106-high area instead of scrolling horizontally.
		textArea.setLineWrap(true);
		textArea.setBorder(new javax.swing.border.TitledBorder(null, "",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
		textArea.setPreferredSize(new Dimension(0, 106));
		panel_1.add(textArea, "South");

		JPanel panel_2 = new JPanel();
		panel_2.setPreferredSize(new Dimension(0, 25));
		panel_1.add(panel_2, "North");

		JLabel label = new JLabel();
		label.setText("摘             要");
		panel_2.add(label);

		JScrollPane scrollPane = new JScrollPane();
		getContentPane().add(scrollPane, "Center");


		// 项目显示表
		table = new FListPanel();
		scrollPane.setCorner("UPPER_LEFT_CORNER", table);
		table = new FListPanel();
		try
		{
			table.create("112010100");
		} catch (ControlException e1)
		{
			e1.printStackTrace();
		}
		// Copies the selected row's chr_name into the text area, so the user can view it or use it
		// as the start of a new entry; intermediate adjusting events are skipped to avoid repeated
		// updates.
		table.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				if (!e.getValueIsAdjusting())
				{
					XMLData xml = table.getCurrentRow();
					// 代表没有选中
					if (xml == null)
						return;
					
						textArea.setText(xml.get("chr_name").toString());
					
				}
			}
		});
		table.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				// A double-click chooses the current row immediately and, unlike OK or Enter, also
				// writes the text into the caller's field.
				if (e.getClickCount() == 2)
				{
					XMLData xml = table.getCurrentRow();
					// 代表没有选中
					if (xml == null)
					{
						PlatformTools.showSuccessDialog("请选择一条摘要！");
						return;
					}
					String summary = xml.get("chr_name").toString();
					field.setValue(summary);
					setSummaryMessage(summary);
					setXmlMessage(xml);
					dispose();
				}
			}
		});
		// Row numbers are hidden.
		table.setShowRowNumber(false);
		getContentPane().add(table, "Center");
		
		// Enter follows the same rule as OK, including priority for a selected row and creating an
		// unsaved row from typed text.
		textArea.addKeyListener(new KeyAdapter()
		{
			
			public void keyPressed(KeyEvent e)
			{
				// Enter mirrors the OK button, with the addition that focus
				// returns to the text area when nothing is entered.
				if (e.getKeyCode()==KeyEvent.VK_ENTER)
				{
					String textSummary=textArea.getText();
					XMLData xml=table.getCurrentRow();
					// 代表没有选中
					if (xml==null)
					{
						if(textSummary.equals(""))
						{
							PlatformTools.showWarningDialog("请输入摘要内容或选择一条摘要！");
							textArea.requestFocus();
							return;
						}
						else
						{
							XMLData textXml=new XMLData();
							List list = payNormalBusiness.getPaySeq("seq_pay_summary_order");
							XMLData seqData = (XMLData) list.get(0);
							String seqName = seqData.get("nextval").toString();
							textXml.put("chr_id", PayIDGenerator.generate());
							textXml.put("chr_code", seqName);
							textXml.put("chr_name", textSummary);
							textXml.put("enabled", "1");
							setSummaryMessage(textSummary);
							setXmlMessage(textXml);
							dispose();
							return;
							
						}
					}
					else
					{
						String summary = xml.get("chr_name").toString();
						setSummaryMessage(summary);
						setXmlMessage(xml);
						dispose();
						return;
					}
				}
			}		
		});
	}

	/**
	 * 具有唯一性的操作，即仅在对象初始化的时候需要执行的程序
	 */
	private void uniqueOperation()
	{
		// The fixed 468x590 size is centered on the screen; on a 1920x1080 screen the dialog is
		// placed at (726, 245).
		setSize(468, 590);
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("摘要");
		Dimension dim = getToolkit().getScreenSize();
		setLocation((dim.width - getWidth()) / 2,
				(dim.height - getHeight()) / 2);
		// The dialog is modal, so this call blocks until dispose; the statements below it run only
		// after the dialog is closed.
		setVisible(true);
		setModal(true);
		textArea.requestFocus();
	}

	/**
	 * data is only read and written through these accessors; the dialog's own logic never uses it.
	 */
	public XMLData getData()
	{
		return data;
	}

	public void setData(XMLData data)
	{
		this.data = data;
	}




}
