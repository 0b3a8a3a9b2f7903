/*
 * Lets the user pick earlier pay records from a query-driven list and submit copies of them as new
 * pay requests. Construction builds a top area (query fields, search button, month combo box), a
 * center list panel and a bottom bar with copy and cancel buttons, then shows the dialog.
 * Searching combines the query panel's conditions with a one-month create_date window and hands
 * them to a LoadPayEnVoucherByDialog thread, which receives this dialog and can reach the list
 * through setData(List) and getTable(). Copying turns each selected row into a PayVoucherDTO with
 * its bill ids and dates cleared and sends the batch to insertPayReq.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayEnVoucherByDialog;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class PACopyPayEnVoucherDialog extends JDialog {

    private static final long serialVersionUID = 2809778214355887471L;
    /**
     * List panel laid out from UI id "002"; its selected rows are what the copy button copies.
     */
    private FListPanel table;
    private FButton sure;
    private FButton cancel;
    private FButton seek;
    private FButton clear;

    private JPanel centerPanel;
    private JPanel bottomPanel;
    private JPanel topPanel;
    private JPanel topCenterPanel;
    private FComboBox viewComboBox;
    /**
     * Package-private and fetched lazily in initTopPanel; it is used only to preselect the current
     * month.
     */
    IBaseBusiness baseBusiness;
    private JPanel topAllPanel;
    private FQueryPanel queryPanel;
    public JPanel tableAll;

    private DisplayPanel displaypanel;
    IPayNormalBusiness payNormalBusiness;
    /**
     * Held only through getData and setData(XMLData); no other method of the dialog reads it.
     */
    private XMLData data;

    public XMLData getData() {
        return data;
    }

    public void setData(XMLData data) {
        this.data = data;
    }

    /**
     * Global.mainFrame is the owner; init does all building and display, so the dialog is already
     * shown when the constructor returns.
     */
    public PACopyPayEnVoucherDialog(DisplayPanel displaypanel) {
        super(Global.mainFrame, "\u6388\u6743\u652f\u4ed8\u6309\u6708\u590d\u5236");
        this.displaypanel = displaypanel;
        init();
    }

    public void init() {

        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        // Changes the action type on the display panel's shared user object, not on anything owned
        // by this dialog.
        displaypanel.getUser().setActionType("INPUT");
        // Order matters: initTopPanel creates seek and clear, and initBottomPanel ends in
        // addListeners, which registers on both, so building the bottom first would throw
        // NullPointerException.
        initTopPanel();
        initCenterPanel();
        initBottomPanel();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(BorderLayout.NORTH, topAllPanel);
        getContentPane().add(BorderLayout.CENTER, centerPanel);
        getContentPane().add(BorderLayout.SOUTH, bottomPanel);
        // The list starts with a null data list; rows appear only after a search.
        List list = null;
        table.setData(list);
        Dimension d = new Dimension(800, 600);
        setSize(d);
        // Centres the 800x600 window: on a 1920x1080 screen the top-left corner lands at (560,
        // 240).
        setLocation(
                (Toolkit.getDefaultToolkit().getScreenSize().width - d.width)
                        / 2,
                (Toolkit.getDefaultToolkit().getScreenSize().height - d.height)
                        / 2);
        setVisible(true);
        // Clicking the window's close box disposes the dialog through closeWindow.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {

                closeWindow();
            }
        });
    }

    public void initTopPanel() {
        topCenterPanel = new JPanel();
        topPanel = new JPanel();
        topAllPanel = new JPanel();
        seek = new FButton();
        seek.setTitle("\u67e5\u8be2");
        seek.setPreferredSize(new Dimension(80, 25));
        // Left-aligned with no horizontal gap and a 5-pixel vertical gap.
        FlowLayout fo = new FlowLayout(FlowLayout.LEFT, 0, 5);
        topPanel.setLayout(fo);
        topPanel.add(seek);
        // the clear button is created and wired, but not placed on the panel
        clear = new FButton();
        clear.setTitle("\u6e05\u7a7a");
        clear.setPreferredSize(new Dimension(80, 25));
        FlowLayout fos = new FlowLayout(FlowLayout.LEFT, 0, 5);
        topPanel.setLayout(fos);

        topAllPanel.setBorder(new EtchedBorder(EtchedBorder.RAISED));
        queryPanel = new FQueryPanel();

        topAllPanel.setLayout(new BorderLayout());
        topAllPanel.add(BorderLayout.CENTER, topCenterPanel);
        topAllPanel.add(BorderLayout.NORTH, topPanel);
        viewComboBox = new FComboBox();
        // Entries are "key#label" pairs joined by '+', keyed 1 to 12, so combo index i corresponds
        // to key i+1.
        String string = "1#1\u6708\u4efd+2#2\u6708\u4efd+3#3\u6708\u4efd+4#4\u6708\u4efd+5#5\u6708\u4efd+6#6\u6708\u4efd+7#7\u6708\u4efd+8#8\u6708\u4efd+9#9\u6708\u4efd+10#10\u6708\u4efd+11#11\u6708\u4efd+12#12\u6708\u4efd";
        viewComboBox.setTitle("\u6708\u4efd\uff1a    ");
        viewComboBox.setRefModel(string);
        if (baseBusiness == null) {
            baseBusiness = BusinessFactory.getBaseBusiness();
        }
        // The returned month is treated as 1-based: a value of 3 selects index 2, the third entry.
        viewComboBox.setSelectedIndex(baseBusiness.getCurrentMonth() - 1);
        try {
            // Query fields come from UI id "003"; a failure is logged and rethrown as
            // ViewException, which aborts construction of the dialog.
            queryPanel.create(displaypanel.getCurrentUiID("003", 3));
        } catch (Exception e) {
            LogClient.error(e.getMessage());
            throw new ViewException(e.getMessage(), e);
        }
        topCenterPanel.setLayout(new BorderLayout());
        topCenterPanel.add(BorderLayout.CENTER, queryPanel);
        viewComboBox.setPreferredSize(new Dimension(100, 25));
        FlowLayout top = new FlowLayout(FlowLayout.LEFT, 0, 0);
        viewComboBox.setLayout(top);
        // The month combo sits under the query fields; refresh reads its selected index.
        topCenterPanel.add(BorderLayout.SOUTH, viewComboBox);

    }

    public void initCenterPanel() {
        centerPanel = new JPanel();
        table = new FListPanel();
        centerPanel.setLayout(new BorderLayout());
        centerPanel.add(table);
        try {
            // Same logging and ViewException rethrow as the query panel, with UI id "002".
            table.create(displaypanel.getCurrentUiID("002", 3));
        } catch (Exception e) {
            LogClient.error(e.getMessage());
            throw new ViewException(e.getMessage(), e);
        }
    }

    private void initBottomPanel() {
        bottomPanel = new JPanel();
        // initButton adds the buttons to bottomPanel, so the panel must exist first; the GridBag
        // layout and constraints are applied afterwards.
        initButton();
        GridBagLayout gridbag = new GridBagLayout();
        bottomPanel.setLayout(gridbag);

        int gridwidth = 1;
        int gridheight = 1;
        double weightx = 0;
        double weighty = 0;
        int anchor = GridBagConstraints.NORTH;
        int fill = GridBagConstraints.BOTH;
        Insets inset = new Insets(5, 5, 5, 5);
        int ipadx = 0, ipady = 0;
        int gridx = 1, gridy = 0;
        GridBagConstraints con = new GridBagConstraints(gridx, gridy,
                gridwidth, gridheight, weightx, weighty, anchor, fill, inset,
                ipadx, ipady);
        // Copy goes in column 1 and cancel in column 2 of row 0 with 5-pixel insets; zero weights
        // keep both at their preferred size.
        gridbag.setConstraints(sure, con);
        gridx = 2;
        gridy = 0;
        con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
                weightx, weighty, anchor, fill, inset, ipadx, ipady);
        gridbag.setConstraints(cancel, con);
    }

    private void initButton() {
        sure = new FButton();
        sure.setTitle("\u590d\u5236");
        sure.setPreferredSize(new Dimension(80, 25));
        cancel = new FButton();
        cancel.setTitle("\u53d6\u6d88");
        cancel.setPreferredSize(new Dimension(80, 25));
        bottomPanel.add(sure);
        bottomPanel.add(cancel);
        addListeners();
    }

    private void addListeners() {
        sure.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A null or empty selection only shows a warning; nothing is saved.
                List<XMLData> list = table.getSelectedData();
                if (list == null || list.size() == 0){
                    PlatformTools.showWarningDialog("\u8bf7\u9009\u4e2d\u4e00\u6761\u6570\u636e\uff01");
                    return;
                }
                else {
                    save();
                    // The owner reloads its current page after save returns, whether the insert
                    // succeeded or failed.
                    displaypanel.onJumpCurrentPage();
                }
            }

        });

        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Closing and refreshing happen only when the owner is a PAAccreditBillInput; with
                // any other owner the button does nothing.
                if (displaypanel instanceof PAAccreditBillInput) {
                    closeWindow();
                    ((PAAccreditBillInput) displaypanel).refresh();
                }
            }
        });

        seek.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }

        });

        clear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Every query-panel control is cast to FTreeAssistInput, so a control of another
                // type throws ClassCastException; only editable controls are emptied.
                List clrList = queryPanel.getSubControls();
                for (int i = 0; i < clrList.size(); i++) {
                    FTreeAssistInput temInput = (FTreeAssistInput) clrList
                            .get(i);
                    if (temInput.isEditable()) {
                        temInput.setValue("");
                    }
                }
            }
        });

    }

    /**
     * Copies the selected vouchers as new requests, clearing their bill ids and dates.
     */
    @SuppressWarnings("unchecked")
    public void save() {

        List<PayVoucherDTO> dtoList = new ArrayList<PayVoucherDTO>();

        // Ends any active cell edit before the selection is read.
        table.stopEditing();

        List<XMLData> list = table.getSelectedData();
        for (int i = 0; i < list.size(); i++) {
            PayVoucherDTO dto = new PayVoucherDTO();
            // Properties are copied from the row first, so the resets below override whatever the
            // source row carried.
            PlatformTools.copyProperties(dto, list.get(i));
            // The completion flag is reset and every bill id and the pay and clear dates are
            // nulled, so copies carry none of the source's bill links or dates.
            dto.setIs_end(0);
            dto.setVoucher_bill_id(null);
            dto.setClear_bill_id(null);
            dto.setAgent_bill_id(null);
            dto.setAcc_bill_id(null);
            dto.setDay_bill_id(null);
            dto.setEn_bill_id(null);
            dto.setPay_date(null);
            dto.setClear_date(null);
            dtoList.add(dto);
        }

        try {
            // The finally block restores the default cursor whether the insert returns true,
            // returns false or throws.
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            if (payNormalBusiness.insertPayReq(dtoList, displaypanel.getUser()))
                PlatformTools.showSuccessDialog("\u4fe1\u606f\u5f55\u5165\u6210\u529f\uff01");
            else
                PlatformTools.showFailDialog("\u5f55\u5165\u5931\u8d25\uff01");
        } catch (BaseException ee) {

            // A BaseException shows its own error dialog followed by the failure dialog; other
            // runtime exceptions propagate once the cursor is reset.
            ExceptionHandler.showErrorDialog(ee);
            PlatformTools.showFailDialog("\u5f55\u5165\u5931\u8d25\uff01");
            return;
        } finally {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public void refresh() {
        // Starts from the query panel's conditions, then adds a validity filter and a strict
        // create_date window.
        WhereObject where = displaypanel.getWhere(this.queryPanel);
        String curr,next;
        int i = viewComboBox.getSelectedIndex();
        curr = formatdate(i);
        // Index 2 gives a window from the first of the third month to the first of the fourth; for
        // index 11, Calendar's lenient month 12 rolls into the first month of the next year.
        next = formatdate(i+1);
        where.and("is_valid","=","1");
        where.and("create_date",">","'"+curr+"'");
        where.and("create_date","<","'"+next+"'");
        // Swaps the table for a busy indicator, starts the loader thread, then restores the table
        // right away without waiting for the thread to finish.
        Component c = PlatformTools.replaceTableAsDoing(centerPanel);
        new LoadPayEnVoucherByDialog(this, displaypanel, payNormalBusiness,
                where).start();
        PlatformTools.replaceTableAsDone(c, centerPanel);
    }

    final void closeWindow() {
        this.dispose();
    }

    /**
     * Overload distinct from setData(XMLData): this one replaces the rows shown in the list.
     */
    public void setData(List list) {
        table.setData(list);
    }

    public FListPanel getTable() {
        return table;
    }

    // start of the given month (0-based) of the current year
    private String formatdate(int i){
        String dateFormat = "yyyy-MM-dd hh:mm:ss";
        SimpleDateFormat formatdate = new SimpleDateFormat(dateFormat);
        // Only month, day and time fields are set, so the year stays the current one.
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.MONTH, i);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return formatdate.format(calendar.getTime());
    }
}
