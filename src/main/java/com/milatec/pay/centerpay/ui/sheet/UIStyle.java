package com.milatec.pay.centerpay.ui.sheet;

import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.FontUIResource;

/**
 *
 * @类功能说明: 设置界面风格
 */

public class UIStyle {

    /**
     * private constructor
     */
    private UIStyle() {
    }

    /**
     *
     * @methodName: initLookAndFeel
     * @description: 设置界面风格
     */
    public static void initLookAndFeel() {

        // Setting the look and feel first matters: it reinstalls the defaults table, so the font
        // entries put below must follow it or they would be replaced.
        try {
            // 设置Swing的界面风格
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            // One 12-point plain font shared by every component key below, so all controls render
            // the same typeface and size.
            Font nbDialogPlain = new Font("宋体", Font.PLAIN, 12);
            // Wrapped in FontUIResource so a later look-and-feel switch treats it as a default it
            // may replace; despite the name, the style is PLAIN, not BOLD.
            Font nbDialogBold = new FontUIResource("宋体", Font.PLAIN, 12);

            // button
            UIManager.put("Button.font", nbDialogPlain);
            // toggle button
            UIManager.put("ToggleButton.font", nbDialogPlain);
            // radio button
            UIManager.put("RadioButton.font", nbDialogPlain);
            // check box
            UIManager.put("CheckBox.font", nbDialogPlain);
            // color chooser
            UIManager.put("ColorChooser.font", nbDialogPlain);
            // combo box
            UIManager.put("ComboBox.font", nbDialogPlain);
            // label
            UIManager.put("Label.font", nbDialogPlain);
            // list
            UIManager.put("List.font", nbDialogPlain);
            // menu bar font
            UIManager.put("MenuBar.font", nbDialogPlain);
            // menu item
            UIManager.put("MenuItem.font", nbDialogPlain);
            // menu item accelerator
            UIManager.put("MenuItem.acceleratorFont", nbDialogPlain);
            // radio button menu item
            UIManager.put("RadioButtonMenuItem.font", nbDialogPlain);
            // check box menu item
            UIManager.put("CheckBoxMenuItem.font", nbDialogPlain);
            // menu
            UIManager.put("Menu.font", nbDialogPlain);
            // popup menu
            UIManager.put("PopupMenu.font", nbDialogPlain);
            // option pane
            UIManager.put("OptionPane.font", nbDialogPlain);
            // panel
            UIManager.put("Panel.font", nbDialogPlain);
            // progress bar
            UIManager.put("ProgressBar.font", nbDialogPlain);
            // scroll pane
            UIManager.put("ScrollPane.font", nbDialogPlain);
            // viewport
            UIManager.put("Viewport.font", nbDialogPlain);
            // tabbed pane
            UIManager.put("TabbedPane.font", nbDialogPlain);
            // table
            UIManager.put("Table.font", nbDialogPlain);
            // table header
            UIManager.put("TableHeader.font", nbDialogPlain);
            // text field
            UIManager.put("TextField.font", nbDialogPlain);
            // password field
            UIManager.put("PasswordField.font", nbDialogPlain);
            // text area
            UIManager.put("TextArea.font", nbDialogPlain);
            // text pane
            UIManager.put("TextPane.font", nbDialogPlain);
            // editor pane
            UIManager.put("EditorPane.font", nbDialogPlain);
            // titled border
            UIManager.put("TitledBorder.font", nbDialogPlain);
            // tool bar
            UIManager.put("ToolBar.font", nbDialogPlain);
            // tool tip
            UIManager.put("ToolTip.font", nbDialogPlain);
            // tree
            UIManager.put("Tree.font", nbDialogPlain);

            // internal frame title font
            UIManager.put("InternalFrame.titleFont", nbDialogBold);
            // windows title font
            UIManager.put("windowTitleFont", nbDialogBold);
            // default system control font
            UIManager.put("controlFont", nbDialogPlain);
            // message dialog font
            UIManager.put("OptionPane.messageFont", nbDialogPlain);
            // message dialog button font
            UIManager.put("OptionPane.buttonFont", nbDialogPlain);
        } catch (ClassNotFoundException e) {
            // Any failure here leaves the previous look and feel and none of the font overrides
            // applied, since the puts come after setLookAndFeel in the same try block.
            e.printStackTrace();
        } catch (InstantiationException e) {
            // Same outcome as above: the trace is printed and startup continues with default
            // fonts.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            // Same outcome as above: the trace is printed and startup continues with default
            // fonts.
            e.printStackTrace();
        } catch (UnsupportedLookAndFeelException e) {
            // Thrown when the Windows look and feel is not supported on the running platform, so
            // no font below is set there either.
            e.printStackTrace();
        }
    }
}
