/* Stand-in for the platform's CommonAction (outside code, not served by any registry). */
package com.milatec.pf.framework.systemmanager;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Base of the toolbar actions of a module: the module panel it works on, the parameters of its
 * sys_action row (param "key=value;key=value") and its action type.
 */
public abstract class CommonAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private FModulePanel modulePanel;

    private Map parameters = new HashMap();

    private String actionType;

    private String displayTitle;

    public CommonAction() {
        super();
    }

    public CommonAction(String actionName, Icon icon) {
        super(actionName, icon);
    }

    public CommonAction(FModulePanel modulePanel) {
        super();
        this.modulePanel = modulePanel;
    }

    public CommonAction(FModulePanel modulePanel, String actionName) {
        super(actionName);
        this.modulePanel = modulePanel;
    }

    public CommonAction(FModulePanel modulePanel, String actionName, Icon icon) {
        super(actionName, icon);
        this.modulePanel = modulePanel;
    }

    /** The platform's part of a click: nothing beyond what the module's own action does. */
    public void actionPerformed(ActionEvent e) {
    }

    public FModulePanel getModulePanel() {
        return modulePanel;
    }

    public void setModulePanel(FModulePanel modulePanel) {
        this.modulePanel = modulePanel;
    }

    /** A parameter of the action row, or null. */
    public Object getParameter(String name) {
        return parameters.get(name);
    }

    public void setParameter(String name, Object value) {
        parameters.put(name, value);
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /** The title of the button that runs the action. */
    public String getDisplay_title() {
        return displayTitle;
    }

    public void setDisplay_title(String displayTitle) {
        this.displayTitle = displayTitle;
    }
}
