/*
 * Passes each AWT action event it receives, unchanged, to the btCancel_actionPerformed method of
 * the TreeQueryPanelForPBDialog given at construction, which handles it.
 */
package com.milatec.pay.common.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class selectTreeFrm_btCancel_actionAdapter
implements ActionListener
{
TreeQueryPanelForPBDialog adaptee;

selectTreeFrm_btCancel_actionAdapter(TreeQueryPanelForPBDialog adaptee)
{
  this.adaptee = adaptee;
}
public void actionPerformed(ActionEvent e) {
  this.adaptee.btCancel_actionPerformed(e);
}
}
