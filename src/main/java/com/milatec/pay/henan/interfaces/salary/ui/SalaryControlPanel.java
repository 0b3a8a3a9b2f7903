/*
 * Builds the strip above the salary import list: a read-only path field and four buttons that walk
 * the user through picking a text file, pre-importing it, and opening the code-mapping and
 * budget-check dialogs. The listeners share the chosen File, the host DisplayPanel and the
 * business object. Enable flags set the order of steps: load is enabled only once a file is
 * picked, and code-check only after a load. A load calls the business object's truncate and then
 * the parser, then casts the host to SalaryInterfacePanel to switch on its refresh flag and reload
 * the current page.
 */
package com.milatec.pay.henan.interfaces.salary.ui;

import com.milatec.pay.common.bean.SalaryInterfaceParamBean;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.henan.interfaces.salary.ui.util.ParseSalaryFileByTxt;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class SalaryControlPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private DisplayPanel panel;

	/**
	 * getButtons returns these four in declaration order, and the code-check dialog receives that
	 * array.
	 */
	private final FButton openBtn = new FButton(null, "打开文件..");
	private final FButton loadBtn = new FButton(null, "预导入");
	private final FButton codeCheckBtn = new FButton(null, "编码对照");
	private final FButton budgetCheck = new FButton(null, "指标检查");

	private JTextField text = new JTextField("", 20);

	private FLabel countLabel = new FLabel();

	private String fileName;

	private String filePath;

	/**
	 * Set only by the open button when the chooser returns a selection; load stays disabled until
	 * then, so its listener finds this non-null.
	 */
	private File file;

	private ISalaryInterfaceBusiness business;

	/**
	 * Builds no layout or listeners and leaves panel and business null.
	 */
	public SalaryControlPanel() {
		super();
		
	}

	/**
	 * The panel passed in must be a SalaryInterfacePanel, because the load listener casts it to
	 * that type.
	 */
	public SalaryControlPanel(DisplayPanel panel, ISalaryInterfaceBusiness business, SalaryInterfaceParamBean bean) {
		this.panel = panel;
		this.business = business;
		this.init();
		this.addActionListener();
	}

	/**
	 * Starting state: open and budget-check enabled, load and code-check disabled, so picking a
	 * file comes first.
	 */
	private void init() {
		this.text.setEditable(false);
		this.openBtn.setBorderVisible(true);

		this.loadBtn.setBorderVisible(true);
		this.loadBtn.setEnabled(false);

		this.codeCheckBtn.setBorderVisible(true);
		this.codeCheckBtn.setEnabled(false);

		this.budgetCheck.setBorderVisible(true);

		this.countLabel.setText("导入工资总条数");

		this.setBorder(BorderFactory.createTitledBorder("选择要导入的文件"));
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		this.add(this.text);
		this.add(this.openBtn);
		this.add(this.loadBtn);
		this.add(this.codeCheckBtn);
		this.add(this.budgetCheck);
	}

	private void addActionListener() {
		this.openBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The wait cursor covers building and showing the chooser, and the default cursor
				// comes back whether or not a file was chosen.
				panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				JFileChooser fileChoose = new JFileChooser();
				FileFilter ff = new SalaryControlPanel.ExFileFilter("txt", new String[] { ".txt" });
				fileChoose.setDialogTitle("打开文件");
				fileChoose.setApproveButtonText("打开");
				fileChoose.setFileFilter(ff);
				fileChoose.showOpenDialog(panel);
				// The result of showOpenDialog is not used; the branch depends only on whether
				// getSelectedFile is non-null.
				if (fileChoose.getSelectedFile() != null) {
					file = fileChoose.getSelectedFile();
					text.setText(file.getAbsolutePath());
					loadBtn.setEnabled(true);
				}
				panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
		this.loadBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Existence is checked at click time, since the file can vanish after it was
				// chosen; if it is gone, a fail dialog appears and the button states stay
				// unchanged.
				if (file.exists()) {
					panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					// Truncation runs before the parse, which is handed the business object, the
					// file and the "^" argument.
					business.doTruncateAllTable();
					ParseSalaryFileByTxt parse = new ParseSalaryFileByTxt(business, file, "^");
					parse.parseFile();
					// Setting refresh to true is what lets the host's jump load data; while it is
					// false, jump returns 0 and loads nothing.
					SalaryInterfacePanel interfacePanel = (SalaryInterfacePanel) panel;
					interfacePanel.setRefresh(true);
					panel.onJumpCurrentPage();
					// After a load only code-check is newly enabled, and load and budget-check are
					// turned off, so another import needs another open; nothing in this panel
					// turns budget-check back on.
					codeCheckBtn.setEnabled(true);
					loadBtn.setEnabled(false);
					budgetCheck.setEnabled(false);
					panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				else {
					PlatformTools.showFailDialog("无法找到指定文件！");
				}
			}
		});
		this.codeCheckBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// Receives the buttons through getButtons, so the dialog can reach their state.
				new SalaryCodeCheckDialog(Global.mainFrame, panel, getButtons(), business);
				panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
		this.budgetCheck.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				new SalaryBudgetCheckDialog(panel, business);
				panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
	}

	/**
	 * Builds a new array on each call, indexed 0 open, 1 load, 2 code-check, 3 budget-check.
	 */
	public FButton[] getButtons() {
		FButton[] buttons = new FButton[4];
		buttons[0] = this.openBtn;
		buttons[1] = this.loadBtn;
		buttons[2] = this.codeCheckBtn;
		buttons[3] = this.budgetCheck;
		return buttons;
	}

	/**
	 * 文件过滤器
	 */
	public class ExFileFilter extends FileFilter {

		private String description;

		private String[] extensions;

		public ExFileFilter(String description, String[] extensions) {
			this.description = description;
			this.extensions = extensions;
		}

		// 接受符合扩展名的文件
		public boolean accept(File file) {
			// Directories are always accepted so the chooser can move into folders.
			if (file.isDirectory()) {
				return true;
			}
			// Matching is a case-sensitive suffix test on the absolute path: with { ".txt" },
			// "a.txt" passes and "A.TXT" does not.
			int count = extensions.length;
			String path = file.getAbsolutePath();
			for (int i = 0; i < count; i++) {
				String ext = extensions[i];
				if (path.endsWith(ext)) {
					return true;
				}
			}
			return false;
		}

		// 返回说明文字
		public String getDescription() {
			// When no description is given, the first extension is shown instead, so the array
			// needs at least one entry.
			return (this.description == null ? extensions[0] : description);
		}
	}

}
