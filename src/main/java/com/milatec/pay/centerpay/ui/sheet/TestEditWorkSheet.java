/*
 * Hosts an editable worksheet with a button row for opening a report file, exporting to an Excel
 * workbook or to a template file, and print preview. The constructor builds the buttons and two
 * holder panels. initComponents places the tool bar holder above the report holder, and populate
 * swaps in a new grid for each report and rebuilds the tool bar around it. The grid field starts
 * null, so the export and preview buttons rely on populate having run first. main builds a sample
 * sheet with numbers, a text cell and a sum formula, then shows the component maximized.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.milatec.pf.reportcy.common.gui.basicpanel.BasePane;
import com.milatec.pf.reportcy.common.gui.util.BuildPanelTools;
import com.milatec.pf.reportcy.common.gui.util.FileSelectEx;
import com.milatec.pf.reportcy.common.gui.util.MessageBox;
import com.milatec.pf.reportcy.common.ifun.io.IReportIterator;
import com.milatec.pf.reportcy.common.ifun.io.IStyleCacheAble;
import com.milatec.pf.reportcy.common.util.Log;
import com.milatec.pf.reportcy.common.util.ReportTools;
import com.milatec.pf.reportcy.design.actions.window.FrozenWindowAction;
import com.milatec.pf.reportcy.design.actions.window.UnFrozenWindowAction;
import com.milatec.pf.reportcy.design.gui.ChooseFileFilter;
import com.milatec.pf.reportcy.functionm.op.FunctionNameSpaceClient;
import com.milatec.pf.reportcy.object.Globals;
import com.milatec.pf.reportcy.report.ui.ReportToolBarLineComponentImpl;
import com.milatec.pf.reportcy.report.utils.io.JXLExcelExporter;
import com.milatec.pf.reportcy.summary.ui.client.PreviewDialog;
import com.fr.cell.JWorkSheet;
import com.fr.cell.ReportPane;
import com.fr.report.CellElement;
import com.fr.report.Report;
import com.fr.report.WorkSheet;
import com.fr.report.cellElement.Formula;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class TestEditWorkSheet extends  BasePane {

	private static final long serialVersionUID = 292765436165218395L;
	
	protected JPanel reportPaneParent;
	
	protected JPanel toolBarParent;
	
	public static void main(String[] args) throws Exception
	{
		String text="+7";
		// A leading plus is stripped before parsing, so "+7" becomes "7" and parses to 7; a null
		// text would become an empty string.
		text=text == null?"":(text.startsWith("+")?text.substring(1):text);
		int value=Integer.parseInt(text);
		// "1.0E7" is ten million, so longValue() in the debug line yields 10000000.
		BigDecimal big=new BigDecimal("1.0E7");
		// The message is only built when debug logging is on, which saves the string work
		// otherwise.
		if(Log.isDebugEnabled()){
			StringBuffer buffer=new StringBuffer();
			buffer.append(value).append("").append(big).append("\t").append("").append("\t").append(big.longValue());
			Log.logger.debug(buffer.toString());
		}
		Globals.CONNECTION_TYPE = 1;
		Report report = null;
		TestEditWorkSheet comp = new TestEditWorkSheet();
		// initComponents lays out the holders that populate later fills, so it has to run first.
		comp.initComponents();
		Report blankReport = new WorkSheet();
		// With auto-recalculate on, the formula cell added below is evaluated from the other
		// cells.
		blankReport.setAutoRecalculate(true);
		blankReport.setNameSpace(new FunctionNameSpaceClient());
		blankReport.addCellElement(new CellElement(0, 0, new Integer(100)));
		blankReport.addCellElement(new CellElement(0, 1, new Integer(200)));
		CellElement cellElement1 = new CellElement(3, 1,
				"客户端的日志的路径是:C:\\Documents and Settings\\user01\\.FineReport\\log\u00808_07_29_15_19_41.log");
		blankReport.addCellElement(cellElement1);
		blankReport.addCellElement(new CellElement(2, 1, new Integer(200)));
		blankReport.setAutoRecalculate(true);
		Formula formula = new Formula();
		formula.setReserveExecute(true);
		formula.setContent("sum(A1:C2)");
		CellElement element = new CellElement(0, 2, formula);
		blankReport.addCellElement(element);
		report = blankReport;
		comp.populate((WorkSheet)report);
		
		
		JFrame frame = new JFrame() {
			
			private static final long serialVersionUID = -5789803255816054121L;
			
			// The default handling runs first, then a closing window ends the whole JVM.
			protected void processWindowEvent(WindowEvent e) {
				super.processWindowEvent(e);
				if (e.getID() == WindowEvent.WINDOW_CLOSING) {
					System.exit(0);
				}
			}

			// Enabling window events here is what lets processWindowEvent see WINDOW_CLOSING; the
			// setTitle("") call below triggers it.
			public synchronized void setTitle(String title) {
				super.setTitle(title);
				enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			}
		};
		frame.setTitle("");
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(comp.getPluginComponent(), BorderLayout.CENTER);
		frame.setSize(500, 546);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the frame: on a 1920-by-1080 screen the 500-by-546 frame lands at (710, 267)
		// before maximize enlarges it.
		frame.setLocation((d.width - frame.getSize().width) / 2,
				(d.height - frame.getSize().height) / 2);
		BuildPanelTools.maximize(frame);
		frame.setVisible(true);
	}
	
	/**
	 * Shared button row; populate adds it back because clearing the tool bar holder detaches it.
	 */
	JPanel panelButtons=null;
	
	/**
	 * The grid currently shown: null until the first populate and replaced on each later one.
	 */
	protected JWorkSheet summaryWorkSheetReportPane;
	
	public TestEditWorkSheet() {
		reportPaneParent = new JPanel(new BorderLayout());
		toolBarParent = new JPanel(new BorderLayout());
		final JButton buttonOpen = new JButton("打开");
		buttonOpen.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				String fileTypes[] = new String[] { "xml" };
				boolean isSave = false;
				ChooseFileFilter filter2 = new ChooseFileFilter(fileTypes, "xml");
				File realFile = null;
				realFile = FileSelectEx.getFilePath("", panelRoot, filter2, isSave);
				try {
					// The report's static type is Report, so populate(Object) is chosen. It runs
					// the base populate and then, for a WorkSheet, the overload that rebuilds the
					// grid.
					Report report = ReportTools.readReportByPath(realFile);
					populate(report);
				} catch (Exception e) {
					MessageBox.showErrorMessge(e, panelRoot);
					return;
				} finally {
					// finally runs after success and failure alike, so the open button's text
					// shows the chosen file either way.
					buttonOpen.setText("打开" + realFile);
				}

			}

		});	
		final JButton buttonCPT = new JButton("导出cpt");
		buttonCPT.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				String fileTypes[] = new String[] { "xml" };
				boolean isSave = true;
				//保存文件
				ChooseFileFilter filter2 = new ChooseFileFilter(fileTypes, "xml");
				File realFile = null;
				realFile = FileSelectEx.getFilePath("", panelRoot, filter2, isSave);
				try {
					// Writes the report held by the grid, so edits made in the grid are included.
					ReportTools.writeReport(summaryWorkSheetReportPane.getReport(), realFile, false) ;
				} catch (Exception e) {
					MessageBox.showErrorMessge(e, panelRoot);
					return;
				} finally {
					buttonOpen.setText("打开" + realFile);
				}

			}

		});
		final JButton buttonExport = new JButton("导出EXCEL");
		buttonExport.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				String fileTypes[] = new String[] { "xls" };
				boolean isSave = true;
				//保存文件
				ChooseFileFilter filter2 = new ChooseFileFilter(fileTypes, "Excel文件");
				File realFile = null;
				realFile = FileSelectEx.getFilePath("", panelRoot, filter2, isSave);
				JXLExcelExporter exporter = null;
				try {
					try {
						exporter = new JXLExcelExporter(realFile);
						// 设置导出单个Sheet页
						exporter.setSigleSheet(true);
						
						// The iterator yields exactly one report. hasNext is true while i is 0,
						// next raises i to 1 and returns the grid's report, and after that hasNext
						// is false.
						exporter.exportReportsToOneExcel(new IReportIterator() {

							int i = 0;
							public boolean hasNext() {
								if (i == 0) {
									return true;
								}
								return false;
							}

							public Report next() {
								i++;
								return summaryWorkSheetReportPane.getReport();
							}

						});
						// The workbook file is written only after the report has been exported
						// into it.
						exporter.writeWorkBookToFile();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				} catch (Exception e) {
					MessageBox.showErrorMessge(e, panelRoot);
					return;
				} finally {
					buttonOpen.setText("打开" + realFile);
				}

			}

		});		
		panelButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panelButtons.add(buttonOpen);
		panelButtons.add(buttonExport);
		panelButtons.add(buttonCPT);
		
		JButton buttonPrint = new JButton("打印预览");
		buttonPrint.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				preview();
			}

		});
		panelButtons.add(buttonPrint);
		
		toolBarParent.add(panelButtons, BorderLayout.NORTH);
	}
	
	private void preview(){
		// Before the first populate there is no grid, so the preview button does nothing.
		if(summaryWorkSheetReportPane != null ) {
		     Report report = summaryWorkSheetReportPane.getReport();
			 PreviewDialog previewFrame = PreviewDialog.showWindow(this.getPluginComponent());
		     previewFrame.print(report);
		     previewFrame.show();
		}
	}

	public void initComponents() {
		// The base layout is set up first; the tool bar holder then goes north and the report
		// holder goes in the center of the area the base creates.
		super.initComponents();
		//工作面板
		JPanel contentPane = super.createCenterPane();
		contentPane.setLayout(new BorderLayout());
		
		contentPane.add(toolBarParent, BorderLayout.NORTH);
		contentPane.add(reportPaneParent, BorderLayout.CENTER);
	}
	
	private JComponent createReportToolBarPanel(ReportPane summaryWorkSheetReportPage) {
	    // A missing pane yields null, and the tool bar builder is given no style cache.
	    if(summaryWorkSheetReportPage == null) {
	    	return null;
	    }
 	    IStyleCacheAble styleCache = null;
		ReportToolBarLineComponentImpl barPanel = new ReportToolBarLineComponentImpl(styleCache);
		return barPanel.getToolsBar(summaryWorkSheetReportPage);
	}
	
	/**
	 * 执行基类的逻辑，如果参数是一个WorkSheet，则执行子类自己的逻辑
	 * 
	 * @param paramObject
	 */
	public void populate(Object paramObject) {
		// The base logic always runs; the grid rebuild only follows when the argument is a
		// WorkSheet.
		super.populate(paramObject);
		if (paramObject instanceof WorkSheet) {
			this.populate((WorkSheet) paramObject);
		}
	}

	/**
	 * 提供populate方法
	 * 
	 * @param reports
	 */
	public void populate(WorkSheet reports) {
		if (reports == null) {
			return;
		}
		// The root panel stays hidden while its children are removed and replaced, and is shown
		// again once the new grid and tool bar are in place.
		panelRoot.setVisible(false);
        toolBarParent.removeAll();
        reportPaneParent.removeAll();
		// Each populate creates a new grid whose right-click menu offers freezing and unfreezing
		// panes for that grid.
		summaryWorkSheetReportPane = new JWorkSheet(reports){

			public JPopupMenu createPopupMenu(MouseEvent paramMouseEvent) {
				return cr(summaryWorkSheetReportPane);
			}
			
		};
		JComponent headerMenuPane = createReportToolBarPanel(summaryWorkSheetReportPane);
		toolBarParent.add(headerMenuPane, BorderLayout.CENTER);
		// The buttons are added back because removeAll above took them off the tool bar holder.
		toolBarParent.add(panelButtons, BorderLayout.NORTH);
		reportPaneParent.add(summaryWorkSheetReportPane, BorderLayout.CENTER);
		panelRoot.setVisible(true);
	}
	
	/**
	 * Returns a fresh popup on every call, holding freeze and unfreeze actions bound to the given
	 * pane.
	 */
	public JPopupMenu cr(ReportPane reportPage) {
		JPopupMenu menu = new JPopupMenu();
		menu.add(new FrozenWindowAction(reportPage));
		menu.add(new UnFrozenWindowAction(reportPage));
		return menu;
	}
}
