package com.milatec.pay.common.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Mouse listener on the tree that treats a double-click on a leaf as pressing OK.
 */
class TreeQueryPanelForPBDialogClosure2 extends MouseAdapter {
  private final TreeQueryPanelForPBDialog dialog;

  TreeQueryPanelForPBDialogClosure2(TreeQueryPanelForPBDialog dialog)
  {
    this.dialog = dialog;
  }

  /**
   * This runs on press rather than click, so the double-click is caught on the second press.
   */
  public void mousePressed(MouseEvent event)
  {
    // This listener must only be registered on a JTree, or this cast throws ClassCastException.
    JTree tree = (JTree)event.getSource();
    MouseEvent clickEvent;
    if (event.getClickCount() == 2)
    {
      // This is null when nothing is selected. Branch nodes are ignored so that double-click can
      // still expand and collapse them.
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();

      // double-clicking a leaf confirms the selection
      if ((node != null) && (node.isLeaf()))
      {
        // doClick fires only ActionListeners. The loop below also notifies the button's
        // MouseListeners.
        this.dialog.btOK.doClick();
        for (int i = 0; i < this.dialog.btOK.getMouseListeners().length; i++) {
          // 500 is MouseEvent.MOUSE_CLICKED, 1024 is BUTTON1_DOWN_MASK, at point (0,0), clickCount
          // 1, button 1.
          clickEvent = new MouseEvent(this.dialog.btOK, 500, System.currentTimeMillis(), 1024, 0, 0, 1, 
            false, 1);

          // The listener array is fetched again on each pass, so listeners added or removed during
          // dispatch change what is called.
          this.dialog.btOK.getMouseListeners()[i].mouseClicked(clickEvent);
        }
      }
    }
  }
}
