/* Stand-in for the platform's main frame (outside code, not served by any registry). */
package com.milatec.pf.framework.systemmanager;

import com.milatec.pf.gl.viewer.FViewTools;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.DataSourceLoader;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;
import com.milatec.pf.util.sessionmanager.UserInfoContext;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The desktop start: signs in the user named in the settings (pay.properties key client.user,
 * or -Dpay.user; read from sys_user, no password screen), fills the session and Global, lists the
 * modules of sys_menu / sys_menu_module / sys_module and opens the chosen one as the platform does
 * (parameters from its row, initize() unless its constructor built it, activation, then the first
 * refresh). A module may be named to open at once by its class name (simple or full), module code or id:
 * -Dpay.module or the environment variable PAY_MODULE. The first argument is the server's address that the
 * launch file (pay-jnlp.xml) hands the client; the frame's title shows it.
 */
public class MainFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    private final JTabbedPane tabs = new JTabbedPane();

    private final JTree menuTree;

    public MainFrame(String title) {
        super(title);
        menuTree = new JTree(new DefaultTreeModel(buildMenuTree()));
        menuTree.setRootVisible(false);
        menuTree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() != 2) {
                    return;
                }
                TreePath path = menuTree.getPathForLocation(e.getX(), e.getY());
                if (path == null) {
                    return;
                }
                Object obj = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
                if (obj instanceof ModuleItem) {
                    openModule(((ModuleItem) obj).row);
                }
            }
        });
        for (int i = 0; i < menuTree.getRowCount(); i++) {
            menuTree.expandRow(i);
        }
        JScrollPane left = new JScrollPane(menuTree);
        left.setPreferredSize(new Dimension(230, 600));
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, tabs);
        getContentPane().add(split, BorderLayout.CENTER);
        String user = (String) Global.clientContext.getAttribute("user_name");
        getContentPane().add(new JLabel(" " + (user == null ? "" : user) + "  "
                + Global.getSetYear()), BorderLayout.SOUTH);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(1280, 800);
    }

    private static GeneralDAO getDAO() {
        return (GeneralDAO) SessionUtil.getServerBean("generalDAO");
    }

    /** A module of the menu tree. */
    private static class ModuleItem {
        final XMLData row;

        ModuleItem(XMLData row) {
            this.row = row;
        }

        public String toString() {
            String title = FViewTools.getString(row, "display_title");
            return title.length() > 0 ? title : FViewTools.getString(row, "module_name");
        }
    }

    /** Menus (sys_menu) holding their modules (sys_menu_module, sys_module). */
    private DefaultMutableTreeNode buildMenuTree() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("");
        List menus = getDAO().findBySql(
                "select menu_id, menu_name from sys_menu order by disp_order, menu_code");
        for (int i = 0; i < menus.size(); i++) {
            XMLData menu = (XMLData) menus.get(i);
            DefaultMutableTreeNode menuNode = new DefaultMutableTreeNode(menu.get("menu_name"));
            List modules = getDAO().findBySql(
                    "select m.*, mm.display_title from sys_menu_module mm, sys_module m"
                            + " where mm.module_id = m.module_id and mm.menu_id = ?"
                            + " order by mm.display_order, m.module_code",
                    new Object[] { menu.get("menu_id") });
            for (int j = 0; j < modules.size(); j++) {
                menuNode.add(new DefaultMutableTreeNode(new ModuleItem((XMLData) modules.get(j))));
            }
            root.add(menuNode);
        }
        return root;
    }

    /** The sys_module row named by class name (full or simple), module code or module id. */
    public static XMLData findModule(String key) {
        List rows = getDAO().findBySql(
                "select * from sys_module where class_name = ? or module_code = ? or module_id = ?"
                        + " or class_name like ? order by module_code",
                new Object[] { key, key, key, "%." + key });
        return rows.isEmpty() ? null : (XMLData) rows.get(0);
    }

    /**
     * Opens a module as the platform does: the panel of its class, its id, name and parameters,
     * initize() (which builds its toolbar from its button rows and calls init()), activation and
     * the first refresh; shown in a tab with its toolbar above it.
     */
    public FModulePanel openModule(XMLData module) {
        String className = FViewTools.getString(module, "class_name").trim();
        FModulePanel panel;
        try {
            panel = (FModulePanel) Class.forName(className).newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Module " + className + " cannot be opened: " + e,
                    "", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        panel.setModuleID(FViewTools.getString(module, "module_id"));
        // the module being opened is the session's current module (CurrentUser.getInstance reads it)
        SessionUtil.getUserInfoContext().setAttribute("module_id", FViewTools.getString(module, "module_id"));
        panel.setModuleName(FViewTools.getString(module, "module_name"));
        panel.setModuleParam(FViewTools.getString(module, "param"));
        try {
            if (panel.getComponentCount() == 0) { // a panel whose constructor built itself is not built twice
                panel.initize();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        JPanel host = new JPanel(new BorderLayout());
        host.add(panel.getToolbarPanel(), BorderLayout.NORTH);
        host.add(panel, BorderLayout.CENTER);
        tabs.addTab(FViewTools.getString(module, "module_name"), host);
        tabs.setSelectedComponent(host);
        validate();
        try {
            panel.modulePanelActived();
            panel.firstRefresh();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return panel;
    }

    private static String setting(String sysKey, String fileKey) {
        String v = System.getProperty(sysKey);
        if (v == null || v.trim().length() == 0) {
            v = DataSourceLoader.getSetting(fileKey, null);
        }
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }

    /**
     * Signs in: the sys_user row of the user code from the settings (the first user if none is
     * named), its role from sys_user_role_rule, the set year and region; fills the session.
     */
    public static void signIn() {
        String userCode = setting("pay.user", "client.user");
        List users = userCode == null
                ? getDAO().findBySql("select * from sys_user order by user_code")
                : getDAO().findBySql("select * from sys_user where user_code = ?",
                        new Object[] { userCode });
        if (users.isEmpty()) {
            throw new IllegalStateException("No user " + (userCode == null ? "" : userCode)
                    + " in sys_user");
        }
        XMLData user = (XMLData) users.get(0);
        UserInfoContext ctx = SessionUtil.getUserInfoContext();
        for (Iterator it = user.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (e.getValue() != null) {
                ctx.setAttribute((String) e.getKey(), e.getValue());
            }
        }
        List roles = getDAO().findBySql("select role_id from sys_user_role_rule where user_id = ?",
                new Object[] { user.get("user_id") });
        if (!roles.isEmpty()) {
            ctx.setAttribute("role_id", ((XMLData) roles.get(0)).get("role_id"));
        }
        String setYear = setting("pay.set_year", "client.set_year");
        if (setYear == null && user.get("set_year") != null && !"0".equals(user.get("set_year"))) {
            setYear = user.get("set_year").toString();
        }
        if (setYear == null) {
            setYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        }
        ctx.setSetYear(setYear);
        String rgCode = setting("pay.rg_code", "client.rg_code");
        if (rgCode == null && user.get("rg_code") == null) {
            Map para = SessionUtil.getParaMap();
            Object rg = para == null ? null : para.get("RG_CODE");
            rgCode = rg == null ? null : rg.toString();
        }
        if (rgCode != null) {
            ctx.setAttribute("rg_code", rgCode);
        }
        Global.user_code = (String) user.get("user_code");
    }

    public static void main(String[] args) {
        final String server = args.length > 0 ? args[0] : null;
        String named = System.getProperty("pay.module");
        final String module = named != null ? named : System.getenv("PAY_MODULE");
        signIn();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                MainFrame frame = new MainFrame(server == null ? "Pay" : "Pay - " + server);
                Global.mainFrame = frame;
                frame.setVisible(true);
                if (module != null && module.trim().length() > 0) {
                    XMLData row = findModule(module.trim());
                    if (row == null) {
                        JOptionPane.showMessageDialog(frame, "No module " + module);
                    } else {
                        frame.openModule(row);
                    }
                }
            }
        });
    }
}
