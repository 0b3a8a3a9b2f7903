/*
 * Declares an empty tabbed pane with no behaviour beyond JTabbedPane.
 */
package com.milatec.pay.common.ui;

import javax.swing.JTabbedPane;

public class ExplainPanelh extends JTabbedPane{
}
