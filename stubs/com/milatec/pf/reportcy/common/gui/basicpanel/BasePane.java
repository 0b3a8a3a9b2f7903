/* Stand-in for the platform report tools' BasePane (outside code, not served by any registry). */
package com.milatec.pf.reportcy.common.gui.basicpanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JPanel;

/**
 * A pane of the report tools: a root panel (panelRoot) built by initComponents, whose centre
 * pane the subclass fills, and a populate call that hands it its data.
 */
public class BasePane implements Serializable {

    private static final long serialVersionUID = 1L;

    protected JPanel panelRoot;

    private Object data;

    public void initComponents() {
        panelRoot = new JPanel(new BorderLayout());
    }

    /** Makes a new centre pane on the root panel and returns it. */
    protected JPanel createCenterPane() {
        JPanel center = new JPanel(new BorderLayout());
        panelRoot.add(center, BorderLayout.CENTER);
        return center;
    }

    /** Hands the pane its data. */
    public void populate(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    /** The component that shows the pane. */
    public Component getPluginComponent() {
        return panelRoot;
    }
}
