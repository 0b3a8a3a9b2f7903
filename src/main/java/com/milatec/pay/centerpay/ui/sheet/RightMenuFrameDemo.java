/*
 * Shows a spreadsheet frame whose grid supplies its own right-click menus. The constructor builds
 * a one-cell sheet model, wraps it in the nested JWorkSheet subclass and centers that grid in the
 * content pane, then sizes, centers and shows the frame. The subclass overrides three menu
 * factories, for the cell area, the row headers and the column headers. Each one builds a fresh
 * popup with a first item that opens a message dialog, a second item, a separator and a last item.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.fr.base.GUIUtils;
import com.fr.cell.JWorkSheet;
import com.fr.report.CellElement;
import com.fr.report.WorkSheet;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class RightMenuFrameDemo extends JFrame {
	public RightMenuFrameDemo() {
		super("Right Menu Frame Demo...");
		JPanel p = (JPanel) getContentPane(); // getContentPane() 获得窗口的主容器
		// The 4-pixel vertical gap only matters for north or south regions; only the center is
		// used here.
		p.setLayout(new BorderLayout(0, 4));

		WorkSheet ws = new WorkSheet(); // 电子表格的数据模型
		ws.addCellElement(new CellElement(0, 0, "FineReport"));

		JWorkSheet js = new ImplJWorkSheet(this, ws); // 增加了右键菜单的
												// JWorkSheet
		p.add(js, BorderLayout.CENTER);
		setSize(800, 640);
		GUIUtils.centerWindow(this);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setVisible(true);
	}
	
	
	static class ImplJWorkSheet extends JWorkSheet {
		private final RightMenuFrameDemo frame;

		public ImplJWorkSheet(RightMenuFrameDemo demo, WorkSheet paramWorkSheet) {
			super(paramWorkSheet);
			this.frame = demo;
		}

		/**
		 * A new menu and listener are created on every call, so nothing is shared between clicks.
		 */
		public JPopupMenu createPopupMenu(MouseEvent paramMouseEvent) {
			JPopupMenu menu = new JPopupMenu();

			// 首先做个Menu
			JMenuItem mi = new JMenuItem("First Menu");
			menu.add(mi);
            //添加Listener...
			mi.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// ImplJWorkSheet.this is the grid, not the anonymous listener, so the dialog
					// is placed over the grid.
					JOptionPane.showMessageDialog(ImplJWorkSheet.this,
							"I am the first menu item");
				}
			});

			// 一些其他Menu
			menu.add(new JMenuItem("Second..."));
			menu.addSeparator(); // 增加分离器
			menu.add(new JMenuItem("Close"));

			return menu;
		}

		/**
		 * rowIndex is not read, so every row header gets identical items.
		 */
		public JPopupMenu createRowPopupMenu(MouseEvent evt, int rowIndex) {
			JPopupMenu menu = new JPopupMenu();

			// 首先做个Menu
			JMenuItem mi = new JMenuItem("First Row Menu");
			menu.add(mi);
            //添加Listener...
			mi.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JOptionPane.showMessageDialog(ImplJWorkSheet.this,
							"I am the first Row menu item");
				}
			});

			// 一些其他Menu
			menu.add(new JMenuItem("Second Row..."));
			menu.addSeparator(); // 增加分离器
			menu.add(new JMenuItem("Row"));

			return menu;
		}
		
		/**
		 * columnIndex is likewise not read, so the menu does not vary by column.
		 */
		public JPopupMenu createColumnPopupMenu(MouseEvent evt, int columnIndex) {
			JPopupMenu menu = new JPopupMenu();

			// 首先做个Menu
			JMenuItem mi = new JMenuItem("First Column Menu");
			menu.add(mi);
            //添加Listener...
			mi.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JOptionPane.showMessageDialog(ImplJWorkSheet.this,
							"I am the first column menu item");
				}
			});

			// 一些其他Menu
			menu.add(new JMenuItem("Second Column..."));
			menu.addSeparator(); // 增加分离器
			menu.add(new JMenuItem("Column"));

			return menu;
		}

	}

	public static void main(String[] args) {
		new RightMenuFrameDemo();
	}
}
