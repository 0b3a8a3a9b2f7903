/*
 * Base panel that wraps a worksheet for a payment voucher. It creates the sheet and its mouse and
 * key listeners, attaches dialog-opening handlers and a numeric editor to named cells, optionally
 * fills cells from a map, and then lets the subclass and the grid register the listeners.
 * Subclasses supply per-cell listener wiring and the screen point where the tree dialog opens.
 * Both account dialogs receive the PayVoucherDTO the panel owns, which getVoucherDTO also returns.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.fr.cell.Grid;
import com.fr.cell.JWorkSheet;
import com.fr.report.CellElement;
import com.fr.report.WorkSheet;
import com.fr.report.cellElement.CellGUIAttr;
import com.fr.report.cellElement.NumberCellEditorDef;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JPanel;

/**
 * 最基础的地方,凭证的WorkSheetPanel,做数据加载和事件绑定的一些初始化工作
 * 
 */
public abstract class BaseWorkSheetPanel extends JPanel {
    public static final int CLOUMN = 60;

    public static final int ROW = 30;

    public static final String CELL_PAY_ACCOUNT = "PAY_ACCOUNT";

    public static final String CELL_PAYEE_ACCOUNT = "PAYEE_ACCOUNT";

    public static final String CELL_PAY_MONEY = "PAY_MONEY";

    public static final String CELL_CHINA_MONEY = "CHINA_MONEY";

    protected WorkSheet sheet;

    protected JWorkSheet jWorkSheet;

    /**
     * Both listeners are created once in initJPanel over jWorkSheet; the same instances collect
     * the per-cell handlers and are later registered on the grid.
     */
    protected PayMouseListener mouseListener;

    protected PayKeyListener keyListener;

    private DisplayPanel displayPanel;

    /**
     * Working reference used while cells are wired. Listeners keep their own cell instead of
     * reading this field when the event fires.
     */
    CellElement everycell;

    /**
     * The panel keeps this one voucher for its whole life; the copy constructor fills it in place,
     * and the dialogs and getVoucherDTO are handed this same instance.
     */
    protected final PayVoucherDTO voucherDTO = new PayVoucherDTO();

    /**
     * The order is fixed: the sheet must exist before cells are wired, and cells are wired before
     * the grid listeners are attached.
     */
    public BaseWorkSheetPanel(DisplayPanel displayPanel) {
        this.displayPanel = displayPanel;
        initJPanel();
        initBaseCellOperation();
        addListenerForGrid();
    }

    // 复制原凭证并用Map中的值初始化单元格
    public BaseWorkSheetPanel(DisplayPanel displayPanel,
            PayVoucherDTO oldVoucherDTO, Map cellValue) {
        this.displayPanel = displayPanel;
        // Copying fills the final voucher in place, since the field cannot be reassigned.
        PlatformTools.copyProperties(this.voucherDTO, oldVoucherDTO);
        initJPanel();
        initBaseCellOperation();
        // Map values are applied after the named cells are wired and before listeners reach the
        // grid; a key with no matching cell aborts construction with CenterPayException.
        initCellValue(cellValue);
        addListenerForGrid();
    }

    private void initJPanel() {
        this.setLayout(new BorderLayout());
        sheet = new WorkSheet();
        jWorkSheet = new JWorkSheet(sheet);
        mouseListener = new PayMouseListener(jWorkSheet);
        keyListener = new PayKeyListener(jWorkSheet);
        this.add(jWorkSheet, BorderLayout.CENTER);
    }

    private void addListenerForGrid() {
        Grid grid = jWorkSheet.getGrid();
        grid.setSupportCellEditorDef(true);
        // The subclass adds its cell handlers to the shared mouse listener before that listener is
        // registered with the grid; the key listener follows the same order.
        addMouseListenerForCell(mouseListener);

        grid.addMouseListener(mouseListener);
        addKeyListenerForCell(keyListener);
        grid.addKeyListener(keyListener);
    }

    // 根据传过来的Map初始化...
    private void initCellValue(Map cellValue) {
        // A null map means there is nothing to fill, and an empty map loops zero times.
        if (cellValue == null) {
            return;
        }
        Iterator it = cellValue.keySet().iterator();
        CellElement cell = null;
        while (it.hasNext()) {
            String key = (String) it.next();
            // Keys are cell names; a missing name throws midway, and cells already set by earlier
            // keys keep their new values.
            if ((cell = sheet.getCellElement(key)) == null) {
                throw new CenterPayException("根据" + key + "无法找到对应的单元格!");
            }
            cell
                    .setValue(cellValue.get(key));
        }
    }

    private void initBaseCellOperation() {
        if (sheet == null) {
            return;
        }
        if ((everycell = sheet.getCellElement(CELL_PAY_ACCOUNT)) != null) {
            // everycell is reassigned by the payee and money lookups below, so the pay account
            // handlers capture this final copy to locate the right cell when they fire.
            final CellElement payAccountCell = everycell;
            mouseListener.addCellListener(everycell, new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    initTreeAssistControl(
                            new Object[] { "BAC", "付款帐户" },
                            getControlLocation(payAccountCell));
                }
            });

            keyListener.addKeyListener(everycell, new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    initTreeAssistControl(
                            new Object[] { "BAC", "付款帐户" },
                            getControlLocation(payAccountCell));
                }
            });
        }
        if ((everycell = sheet.getCellElement(CELL_PAYEE_ACCOUNT)) != null) {
            mouseListener.addCellListener(everycell, new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    initPayeeAccountControl();
                }
            });
            keyListener.addKeyListener(everycell, new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    initPayeeAccountControl();
                }
            });
        }
        if ((everycell = sheet.getCellElement(CELL_PAY_MONEY)) != null) {
            // An existing GUI attribute is reused so its other settings survive; a fresh one is
            // created only when the cell has none.
            CellGUIAttr gui = everycell.getCellGUIAttr();
            if( gui == null ){
                gui = new CellGUIAttr();
            }
            // The money cell accepts at most 11 integer digits and 2 decimals, so 12345678901.25
            // fits, while 123456789012 or 1.005 exceeds a limit.
            NumberCellEditorDef numberCell = new NumberCellEditorDef();
            numberCell.setMaxDecimalLength(2);
            numberCell.setMaxIntegerLength(11);
            gui.setCellEditorDef(numberCell);
            everycell.setCellGUIAttr(gui);
        }
    }

    protected void initTreeAssistControl(Object[] object, Point point) {
        // Opens the tree dialog owned by the global main frame, passing the shared voucher, the
        // caller's two-element array and the position from getControlLocation.
        new ShowEleTreeDialog(Global.mainFrame, voucherDTO, object, point);
    }

    final void initPayeeAccountControl() {
        // Being final, this method cannot be overridden to change which dialog the payee account
        // cell opens; the dialog is owned by the display panel given to the constructor.
        new PayeeAccountDialog(this.displayPanel, voucherDTO);
    }

    // 必须用户实现...
    public abstract void initWorkSheet();

    public abstract void addMouseListenerForCell(PayMouseListener mouseListener);

    public abstract void addKeyListenerForCell(PayKeyListener keyListener);

    /**
     * Called when a pay account handler fires, with that handler's own cell; the returned point
     * positions the tree dialog.
     */
    public abstract Point getControlLocation(CellElement everycell);

    public PayVoucherDTO getVoucherDTO() {
        return this.voucherDTO;
    }
}
