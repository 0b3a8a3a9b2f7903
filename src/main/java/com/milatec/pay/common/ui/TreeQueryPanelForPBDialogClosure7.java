package com.milatec.pay.common.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener that routes the window close box to the dialog's own close handling.
 */
class TreeQueryPanelForPBDialogClosure7 extends WindowAdapter {
  private final TreeQueryPanelForPBDialog dialog;

  TreeQueryPanelForPBDialogClosure7(TreeQueryPanelForPBDialog dialog)
  {
    this.dialog = dialog;
  }

  public void windowClosing(WindowEvent event)
  {
    // Closing through the title bar runs the same path as the dialog's close logic.
    this.dialog.this_closed();
  }
}
