/* Stand-in for the platform's FModulePanel (outside code, not served by any registry). */
package com.milatec.pf.framework.systemmanager;

import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.gl.viewer.FViewTools;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * A module of the platform: the panel the main frame opens for one sys_module row. It knows its
 * module id and parameters (the row's param, "Name=value" pairs separated by ";" or new lines,
 * each also handed to a setName(String) of the panel), finds its views (sys_module_view), builds
 * its toolbar from its button rows (sys_button, sys_action) and its states (sys_module_status).
 */
public class FModulePanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private String moduleID;

    private String moduleName;

    private Map parameters = new HashMap();

    private FToolBarPanel toolbarPanel;

    private JPopupMenu popMenu;

    private FComboBox statusCbx;

    private List lstStatus;

    /** Button rows of the module with their FButton and action, in display order. */
    private List buttonRows = new ArrayList();

    /** status_id -> button ids shown in that state. */
    private Map statusButtons;

    public FModulePanel() {
        super();
    }

    private static GeneralDAO getDAO() {
        return (GeneralDAO) SessionUtil.getServerBean("generalDAO");
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /** A parameter of the module row, or null. */
    public Object getParameter(String name) {
        return parameters.get(name);
    }

    /**
     * Takes the module row's param: each "Name=value" is kept as a parameter and handed to a
     * public setName(String) of the panel when it has one (PayArg goes to setPayArg).
     */
    public void setModuleParam(String param) {
        Map map = parseParam(param);
        parameters.putAll(map);
        Object[] keys = map.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            String key = (String) keys[i];
            String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            try {
                Method m = getClass().getMethod(setter, new Class[] { String.class });
                m.invoke(this, new Object[] { map.get(key) });
            } catch (NoSuchMethodException e) {
                // a parameter without a setter stays a plain parameter
            } catch (Exception e) {
                throw new RuntimeException("Cannot set module parameter " + key + ": " + e, e);
            }
        }
    }

    /** Parses "a=1;b=2" (also split by new lines) into an ordered map. */
    public static Map parseParam(String param) {
        Map map = new LinkedHashMap();
        if (param == null) {
            return map;
        }
        StringTokenizer st = new StringTokenizer(param, ";\r\n");
        while (st.hasMoreTokens()) {
            String pair = st.nextToken().trim();
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return map;
    }

    /** The ui_id of this module's view of a type ("002" list, "003" query, "004" input/detail). */
    public String getUiID(String viewType, int order) {
        return FViewTools.getModuleUiID(moduleID, viewType, order);
    }

    public FToolBarPanel getToolbarPanel() {
        if (toolbarPanel == null) {
            toolbarPanel = new FToolBarPanel();
        }
        return toolbarPanel;
    }

    /**
     * Fills the toolbar with one button per button row of the module (sys_button joined to
     * sys_action, by display order); each button runs an instance of its action's class created
     * on this panel.
     */
    public void createToolBar() {
        FToolBarPanel bar = getToolbarPanel();
        if (moduleID == null) {
            return;
        }
        List rows = getDAO().findBySql(
                "select b.button_id, b.display_order, b.display_title, b.tips, a.action_id,"
                        + " a.action_code, a.action_name, a.class_name, a.param, a.action_type"
                        + " from sys_button b, sys_action a where b.action_id = a.action_id"
                        + " and b.module_id = ? and (a.enabled is null or a.enabled = 1)"
                        + " order by b.display_order",
                new Object[] { moduleID });
        for (int i = 0; i < rows.size(); i++) {
            XMLData row = (XMLData) rows.get(i);
            String title = FViewTools.getString(row, "display_title");
            if (title.length() == 0) {
                title = FViewTools.getString(row, "action_name");
            }
            CommonAction action = createAction(FViewTools.getString(row, "class_name"), row, title);
            FButton button = new FButton((String) row.get("button_id"), title);
            String tips = FViewTools.getString(row, "tips");
            if (tips.length() > 0) {
                button.setToolTipText(tips);
            }
            if (action != null) {
                button.addActionListener(action);
            } else {
                button.setEnabled(false);
            }
            bar.addControl(button);
            row.put("button", button);
            row.put("action", action);
            buttonRows.add(row);
        }
    }

    /** Creates the action of a button row on this panel, or null if its class cannot be made. */
    private CommonAction createAction(String className, XMLData row, String title) {
        if (className == null || className.trim().length() == 0) {
            return null;
        }
        CommonAction action = null;
        try {
            Class c = Class.forName(className.trim());
            Constructor[] cons = c.getConstructors();
            for (int i = 0; i < cons.length && action == null; i++) {
                if (cons[i].getParameterTypes().length == 0) {
                    action = (CommonAction) cons[i].newInstance(new Object[0]);
                }
            }
            for (int i = 0; i < cons.length && action == null; i++) {
                Class[] types = cons[i].getParameterTypes();
                if (types.length == 1 && types[0].isInstance(this)) {
                    action = (CommonAction) cons[i].newInstance(new Object[] { this });
                }
            }
        } catch (Throwable e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            System.err.println("Action " + className + " of module " + moduleID + " not created: " + cause);
            return null;
        }
        if (action == null) {
            System.err.println("Action " + className + " of module " + moduleID + " has no usable constructor");
            return null;
        }
        action.setModulePanel(this);
        action.putValue(javax.swing.Action.NAME, title);
        action.setDisplay_title(title);
        String type = FViewTools.getString(row, "action_type");
        action.setActionType(type.length() == 0 ? null : type);
        Map params = parseParam(FViewTools.getString(row, "param"));
        Object[] keys = params.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            action.setParameter((String) keys[i], params.get(keys[i]));
        }
        return action;
    }

    /**
     * The module's states (sys_module_status by display order), each with status_id,
     * display_title and the status_code of sys_status.
     */
    public List getLstStatus() {
        if (lstStatus == null) {
            if (moduleID == null) {
                lstStatus = new ArrayList();
            } else {
                lstStatus = getDAO().findBySql(
                        "select s.status_id, s.display_title, s.display_order, t.status_code"
                                + " from sys_module_status s left join sys_status t"
                                + " on s.status_id = t.status_id where s.module_id = ?"
                                + " order by s.display_order",
                        new Object[] { moduleID });
            }
        }
        return lstStatus;
    }

    /**
     * Lets the combo box choose among the module's states (value: status_code, text:
     * display_title). Changing the state shows the buttons of that state.
     */
    public void setStatusCbx(FComboBox cbx) {
        this.statusCbx = cbx;
        List list = getLstStatus();
        if (list.isEmpty()) {
            return;
        }
        StringBuffer model = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            XMLData row = (XMLData) list.get(i);
            if (i > 0) {
                model.append("+");
            }
            model.append(FViewTools.getString(row, "status_code")).append("#")
                    .append(FViewTools.getString(row, "display_title"));
        }
        cbx.setRefModel(model.toString());
        cbx.addValueChangeListener(new ValueChangeListener() {
            public void valueChanged(ValueChangeEvent e) {
                showButtonsOfState((String) statusCbx.getValue());
            }
        });
    }

    /** Shows the buttons linked to a state (sys_module_status_button); all if none are linked. */
    private void showButtonsOfState(String statusCode) {
        if (statusButtons == null) {
            statusButtons = new HashMap();
            List rows = getDAO().findBySql(
                    "select status_id, button_id from sys_module_status_button where module_id = ?",
                    new Object[] { moduleID });
            for (int i = 0; i < rows.size(); i++) {
                XMLData row = (XMLData) rows.get(i);
                String status = FViewTools.getString(row, "status_id");
                List ids = (List) statusButtons.get(status);
                if (ids == null) {
                    ids = new ArrayList();
                    statusButtons.put(status, ids);
                }
                ids.add(FViewTools.getString(row, "button_id"));
            }
        }
        String statusId = null;
        List states = getLstStatus();
        for (int i = 0; i < states.size(); i++) {
            XMLData row = (XMLData) states.get(i);
            if (FViewTools.getString(row, "status_code").equals(statusCode)) {
                statusId = FViewTools.getString(row, "status_id");
            }
        }
        List ids = statusId == null ? null : (List) statusButtons.get(statusId);
        for (int i = 0; i < buttonRows.size(); i++) {
            XMLData row = (XMLData) buttonRows.get(i);
            FButton button = (FButton) row.get("button");
            button.setVisible(ids == null || ids.contains(FViewTools.getString(row, "button_id")));
        }
        getToolbarPanel().revalidate();
        getToolbarPanel().repaint();
    }

    public JPopupMenu getPopMenu() {
        if (popMenu == null) {
            popMenu = new JPopupMenu();
        }
        return popMenu;
    }

    /** Puts the toolbar's actions into the right-click menu. */
    public void createPopupMenu() {
        JPopupMenu menu = getPopMenu();
        for (int i = 0; i < buttonRows.size(); i++) {
            XMLData row = (XMLData) buttonRows.get(i);
            final FButton button = (FButton) row.get("button");
            if (row.get("action") == null) {
                continue;
            }
            JMenuItem item = new JMenuItem(button.getTitle());
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (button.isVisible() && button.isEnabled()) {
                        button.doClick();
                    }
                }
            });
            menu.add(item);
        }
    }

    /** Called by the platform when the module becomes the shown one. */
    public void modulePanelActived() {
    }

    /** Builds the panel; the platform calls it once after creating the panel. */
    public void initize() {
    }

    /**
     * The platform's first refresh: selects the first state of the module, which tells the panel
     * (through the state combo's listeners) to load its data. Filling the combo already chose that
     * state without telling anyone, so the listeners are told here.
     */
    public void firstRefresh() {
        if (statusCbx == null || getLstStatus().isEmpty()) {
            return;
        }
        String first = FViewTools.getString((XMLData) getLstStatus().get(0), "status_code");
        showButtonsOfState(first);
        if (!first.equals(statusCbx.getValue())) {
            statusCbx.setValue(first);
            return;
        }
        ValueChangeEvent event = new ValueChangeEvent(statusCbx, null, first);
        ValueChangeListener[] listeners = statusCbx.getValueChangeListeners();
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].valueChanged(event);
        }
    }
}
