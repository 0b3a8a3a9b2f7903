package com.milatec.pay.common.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for the dialog's selectTree that refreshes the selection state after a click.
 */
class TreeQueryPanelForPBDialogClosure extends MouseAdapter {
  private final TreeQueryPanelForPBDialog dialog;

  TreeQueryPanelForPBDialogClosure(TreeQueryPanelForPBDialog dialog)
  {
    this.dialog = dialog;
  }

  public void mouseClicked(MouseEvent event)
  {
    // getRowForLocation returns -1 when the click is not on any row, for example blank space below
    // the last node.
    int row = this.dialog.selectTree.getRowForLocation(event.getX(), event.getY());
    // Clicks on empty tree area leave the selection state unchanged.
    if (row != -1)
      this.dialog.renewSelectState();
  }
}
