package com.milatec.pay.centerpay.ui;

import com.milatec.pf.gl.viewer.FListPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keyboard navigation for the budget query table, mirroring the dialog's front/next buttons.
 */
class PABudgetQueryDialogKeyListener extends KeyAdapter {
	private final PABudgetQueryDialog dialog;
	private final FListPanel table;

	PABudgetQueryDialogKeyListener(PABudgetQueryDialog dialog, FListPanel table) {
		this.dialog = dialog;
		this.table = table;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		//Space 选中当前行
		if (e.getKeyCode() == KeyEvent.VK_SPACE) {
			// Space toggles the checkbox, then checkB applies it to the current row.
			if (dialog.checkbox.isSelected()) {
				dialog.checkbox.setSelected(false);
			} else {
				dialog.checkbox.setSelected(true);
			}
			dialog.checkB(table);
		}
		//Enter/Esc 关闭当前窗口
		if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			dialog.dispose();
		}
		//PgUp上翻一页	/UPArrow 上一条(退回一步)LeftArrow 上一条(退回一步)
		if (e.getKeyCode() == KeyEvent.VK_PAGE_UP
				|| e.getKeyCode() == KeyEvent.VK_UP
				|| e.getKeyCode() == KeyEvent.VK_LEFT) {
			dialog.frontB(table);
		}
		//PgDn 下翻一页/DownArrow 下一条 RightArrow下一条
		if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN
				|| e.getKeyCode() == KeyEvent.VK_DOWN
				|| e.getKeyCode() == KeyEvent.VK_RIGHT) {
			dialog.nextB(table);
		}
		//Home 第一条
		if (e.getKeyCode() == KeyEvent.VK_HOME) {
			dialog.next.setEnabled(true);
			dialog.front.setEnabled(false);
			// Throws if the table has no rows.
			table.setRowSelectionInterval(0, 0);
			dialog.foundExplain(table);
			dialog.check(table);
		}
		//End 最后一条
		if (e.getKeyCode() == KeyEvent.VK_END) {
			dialog.front.setEnabled(true);
			dialog.next.setEnabled(false);
			// dialog.totalRows is taken as the row count, so End selects index row-1, e.g. 10 rows
			// selects index 9; 0 rows throws.
			int i = (int) dialog.totalRows;
			table.setRowSelectionInterval(i - 1, i - 1);
			dialog.foundExplain(table);
			dialog.check(table);
		}
	}
}
