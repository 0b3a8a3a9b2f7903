/*
 * Passes each AWT action event it receives, unchanged, to the btOK_actionPerformed method of the
 * TreeQueryPanelForPBDialog given at construction, which handles it.
 */
package com.milatec.pay.common.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class selectTreeFrm_btOK_actionAdapter
implements ActionListener
{
TreeQueryPanelForPBDialog adaptee;
  
selectTreeFrm_btOK_actionAdapter(TreeQueryPanelForPBDialog adaptee)
{
  this.adaptee = adaptee;
}
public void actionPerformed(ActionEvent e) {
  this.adaptee.btOK_actionPerformed(e);
  }
}
