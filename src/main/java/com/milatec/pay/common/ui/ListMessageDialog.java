/*
 * Shows the current row of an FListPanel in a modal dialog as read-only titled fields laid out in
 * two columns. Buttons and keys move the table's row selection, and every move rebuilds the field
 * panel and re-syncs the checkbox with the row's isCheck flag. When the table has a check column,
 * column 0 is skipped and the checkbox writes its state back to the row. Field k is a cursor
 * shared by the two fill loops, and the float counters col and row hold the table's column and row
 * counts.
 */
package com.milatec.pay.common.ui;

import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

//列表详细信息
public class ListMessageDialog extends FDialog{

    private float num = 0;

    /**
     * Form row cursor for setFirstLoop; it is left past the last row until setSecondLoop resets it
     * to 1, which the next rebuild depends on.
     */
    private int k = 1;

    private float col = 0;

    /**
     * Row count captured when the dialog is built; nextB and the End key use it as the last index
     * plus one.
     */
    float row = 0;

    private XMLData data = null;

    private JPanel panel_2 = new JPanel();

    private float height = 0;

    final JCheckBox checkbox = new JCheckBox();

    final JButton front = new JButton();

    final JButton next = new JButton();

    /**
     * Returns before building anything if no row is selected, so nothing is shown. uniqueOperation
     * runs last because it makes the dialog visible and modal, which blocks until the dialog
     * closes.
     */
    public ListMessageDialog(JFrame frame,FListPanel tableTemp){
        super(frame);
        XMLData data = tableTemp.getCurrentRow();
        if (data == null) {return;}
        initbutton(tableTemp);
        init(tableTemp);
        foundExplain(tableTemp);
        check(tableTemp);
        getFocusListeners();
        uniqueOperation(tableTemp);
    }

    public ListMessageDialog(JDialog dialog,FListPanel tableTemp){
        super(dialog);
        XMLData data = tableTemp.getCurrentRow();
        if (data == null) {return;}
        initbutton(tableTemp);
        init(tableTemp);
        foundExplain(tableTemp);
        check(tableTemp);
        getFocusListeners();
        uniqueOperation(tableTemp);
    }

    private void init(final FListPanel tableTemp){

        getContentPane().setLayout(new BorderLayout());

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new FlowLayout());
        topPanel.setPreferredSize(new Dimension(0, 30));
        getContentPane().add(topPanel, BorderLayout.NORTH);

        JLabel title = new JLabel();
        title.setFont(new Font("宋体", Font.PLAIN, 14));
        title.setText("列  表  详  细  信  息");
        topPanel.add(title);

        JPanel bottomPanel = new JPanel();
        bottomPanel.setPreferredSize(new Dimension(0, 32));
        getContentPane().add(bottomPanel, BorderLayout.SOUTH);

        // These counts are taken once here, but getHeight refreshes col before each rebuild.
        col = tableTemp.getColumnCount();
        row = tableTemp.getRowCount();

        final JButton confirm = new JButton();
        checkbox.setText("选定√");
        front.setText("上一个\t");
        next.setText("下一个");
        confirm.setText("关　闭");

        final Font font = new Font("宋体", Font.PLAIN, 12);
        front.setFont(font);
        next.setFont(font);
        confirm.setFont(font);
        checkbox.setFont(font);

        front.setLocation(0,15);

        confirm.addActionListener(new ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                dispose();
            }
        });

        FlowLayout bottomPanelFlowlayout = new FlowLayout();
        bottomPanel.setLayout(bottomPanelFlowlayout);
        bottomPanelFlowlayout.setAlignment(FlowLayout.RIGHT);

        bottomPanel.add(checkbox);
        bottomPanel.add(front);
        bottomPanel.add(next);

        // Fixed-width empty panels act as spacers that push the close button away from the
        // navigation controls in the right-aligned flow.
        JPanel blankleft = new JPanel();
        blankleft.setPreferredSize(new Dimension(165,0));

        final JPanel blankright = new JPanel();
        blankright.setPreferredSize(new Dimension(65,0));

        bottomPanel.add(blankleft);
        bottomPanel.add(confirm);
        bottomPanel.add(blankright);
        checkbox.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                checkB(tableTemp);
            }
        });
        front.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                frontB(tableTemp);
            }
        });
        next.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                nextB(tableTemp);
            }
        });

        // The buttons and checkbox cannot take focus, so key presses keep reaching the dialog's
        // key listener below.
        front.setFocusable(false);
        checkbox.setFocusable(false);
        next.setFocusable(false);
        setFocusable(true);
        // Space toggles the checkbox and writes it to the row. Enter and Escape close the dialog.
        // Page Up, Up and Left go back one row; Page Down, Down and Right go forward. Home and End
        // jump to the first or last row.
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if(e.getKeyCode()== KeyEvent.VK_SPACE){
                    if (checkbox.isSelected()){
                        checkbox.setSelected(false);
                    } else {
                        checkbox.setSelected(true);
                    }
                    checkB(tableTemp);
                }
                if(e.getKeyCode()== KeyEvent.VK_ENTER || e.getKeyCode()==KeyEvent.VK_ESCAPE){
                    dispose();
                }
                if(e.getKeyCode()== KeyEvent.VK_PAGE_UP || e.getKeyCode()==KeyEvent.VK_UP || e.getKeyCode()==KeyEvent.VK_LEFT){
                    frontB(tableTemp);
                }
                if(e.getKeyCode()== KeyEvent.VK_PAGE_DOWN || e.getKeyCode()==KeyEvent.VK_DOWN || e.getKeyCode()==KeyEvent.VK_RIGHT){
                    nextB(tableTemp);
                }
                if(e.getKeyCode()==KeyEvent.VK_HOME){
                    next.setEnabled(true);
                    front.setEnabled(false);
                    tableTemp.setRowSelectionInterval(0,0);
                    foundExplain(tableTemp);
                    check(tableTemp);
                }
                // Uses the row count captured in init, so with 5 rows it selects index 4.
                if(e.getKeyCode()==KeyEvent.VK_END){
                    front.setEnabled(true);
                    next.setEnabled(false);
                    int rowTemp = (int)row;
                    tableTemp.setRowSelectionInterval(rowTemp-1,rowTemp-1);
                    foundExplain(tableTemp);
                    check(tableTemp);
                }
            }
        });
    }

    //选定按钮
    public void checkB(FListPanel tableTemp){
        // Copies the checkbox state into the check column of the selected table row.
        int i = tableTemp.getCurrentRowIndex();
        if (checkbox.isSelected()) {
            tableTemp.setCheckBoxSelectedAtRow(i,true);
        } else {
            tableTemp.setCheckBoxSelectedAtRow(i,false);
        }
    }

    //上一个按钮
    public void frontB(FListPanel tableTemp){
        next.setEnabled(true);
        int i = tableTemp.getCurrentRowIndex();
        // The button is disabled when the move lands on row 0, or when the selection is already
        // there; from index 1 it disables and moves to 0.
        if(i<=1){
            front.setEnabled(false);
        }
        if(i>=1){
            int row = i-1;
            tableTemp.setRowSelectionInterval(row,row);
            foundExplain(tableTemp);
        }
        check(tableTemp);
    }

    //下一个按钮
    public void nextB(FListPanel tableTemp){
        front.setEnabled(true);
        int i = tableTemp.getCurrentRowIndex();
        // row is a float count, so with 5 rows an index of 3 disables the button and still moves
        // to 4, while an index of 4 only disables it.
        if(i>=row-2){
            next.setEnabled(false);
        }
        if(i<=row-2){
            int row = i+1;
            tableTemp.setRowSelectionInterval(row,row);
            foundExplain(tableTemp);
        }
        check(tableTemp);
    }

    public void initbutton(FListPanel tableTemp){
        int i = tableTemp.getCurrentRowIndex();
        float rowTemp = tableTemp.getRowCount();
        // With a single row both navigation buttons are hidden. Otherwise the button pointing past
        // either end starts disabled.
        if(i == 0 && i==rowTemp-1){
            front.setVisible(false);
            next.setVisible(false);
        }
        if(i==0){
            front.setEnabled(false);
        }
        if(i==rowTemp-1){
            next.setEnabled(false);
        }
    }

    //同步复选框的选定状态
    public void check(FListPanel tableTemp){
        // A missing isCheck value counts as unchecked. Without a check column the checkbox is
        // hidden instead.
        if (tableTemp.getIsCheck()){
            XMLData xml = tableTemp.getCurrentRow();
            Boolean b = (Boolean)xml.get("isCheck");
            if(b == null){
                checkbox.setSelected(false);
            } else {
                if (b) {
                    checkbox.setSelected(true);
                } else {
                    checkbox.setSelected(false);
                }
            }
        } else {
            checkbox.setVisible(false);
        }
    }

    //设定布局
    public void foundExplain(FListPanel tableTemp){
        // Replaces the previous field panel with a new one each time, so fields never pile up
        // across row changes.
        getContentPane().remove(panel_2);
        panel_2 = new JPanel();
        panel_2.setPreferredSize(new Dimension(0,getHeight(tableTemp)));

        // Form columns are 1 (left fields), 2 (a narrow gap) and 3 (right fields). Rows alternate
        // content and gap, so content sits on odd rows 1, 3, 5 and so on.
        FormLayout layout_2 = new FormLayout("155dlu", "default");
        layout_2.appendColumn(new ColumnSpec("left:22dlu"));
        layout_2.appendColumn(new ColumnSpec("155dlu"));
        // num is the number of field lines. With 5 columns: check column gives (5-1)/2 = 2,
        // otherwise round(2.5) = 3. With 6 columns: check column gives round(2.5) = 3, otherwise
        // 3.
        if(col%2==1){
            if(tableTemp.getIsCheck()){
                num=(col-1)/2;
            } else {
                num =  Math.round((col/2));
            }
        }else{
            if(tableTemp.getIsCheck()){
                num=  Math.round(((col-1)/2));
            } else {
                num=  col/2;
            }
        }
        //创建Row
        for(int i=1;i<num;i++){
            layout_2.appendRow(FormFactory.RELATED_GAP_ROWSPEC);
            layout_2.appendRow(FormFactory.DEFAULT_ROWSPEC);
        }
        panel_2.setLayout(layout_2);
        panel_2.setBorder(new TitledBorder(null, "", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
        getContentPane().add(panel_2, BorderLayout.CENTER);

        //往panel_2中添加组件
        data = tableTemp.getCurrentRow();
        if (data == null) {return;}
        // The extra bound of 2 goes to whichever loop must take the odd leftover column when there
        // is no check column. With 5 columns the first loop shows table columns 0, 2 and 4 and the
        // second shows 1 and 3.
        if(col%2==1){
            if(tableTemp.getIsCheck()){
                setFirstLoop(tableTemp,0);
                setSecondLoop(tableTemp,0);
            } else {
                setFirstLoop(tableTemp,2);
                setSecondLoop(tableTemp,0);
            }
        } else {
            if(tableTemp.getIsCheck()){
                setFirstLoop(tableTemp,0);
                setSecondLoop(tableTemp,0);
            } else {
                setFirstLoop(tableTemp,0);
                setSecondLoop(tableTemp,2);
            }
        }
        panel_2.updateUI();
    }

    //row=1;2;3;4;5
    //k=1;3;5;7;9
    //首先加入第一列的数据
    public void setFirstLoop(FListPanel tableTemp,int nine){
        // k steps 1, 3, 5 and so on, and is both the table column (shifted down by one without a
        // check column) and the form row, so left fields land on odd rows in column 1.
        while(k<col+nine){
            FBaseTableColumn column = null;
            if(tableTemp.getIsCheck()){
                column = tableTemp.getColumnModel().getColumn(k);
            } else {
                column = tableTemp.getColumnModel().getColumn(k-1);
            }
            String strTitle = column.getTitle();
            strTitle = strTitle.replaceAll(" ","");
            // Titles ending in the amount suffix, after removing spaces, get a decimal field; all
            // others get a text field. Both show the row value stored under the column's id.
            if(strTitle.endsWith("金额")){
                FDecimalField moneyField = new FDecimalField();
                moneyField.setAlignment("left");
                moneyField.setEditable(false);
                moneyField.setProportion(0.32f);
                moneyField.setTitle(new StringBuffer().append(column.getTitle()).append("：").toString());
                moneyField.setValue(data.get(column.getId()));
                moneyField.setPreferredSize(new Dimension(0,22));
                panel_2.add(moneyField,new CellConstraints(1,k));
            } else {
                FTextField textTem = new FTextField();
                textTem.setEditable(false);
                textTem.setProportion(0.32f);
                textTem.setTitle(new StringBuffer().append(column.getTitle()).append("：").toString());
                textTem.setValue(data.get(column.getId()));
                textTem.setPreferredSize(new Dimension(0,22));
                panel_2.add(textTem,new CellConstraints(1,k));
            }
            k+=2;
        }
    }
    //然后再加入第二列的数据
    public void setSecondLoop(FListPanel tableTemp,int nine){
        // Resets the cursor shared with setFirstLoop so the next rebuild starts at row 1 again.
        k=1;
        // j steps 2, 4, 6 and so on, reading the even table columns (one lower without a check
        // column) and placing each on form row j-1, beside the left field of the same line.
        for(int j=k+1;j<col+nine;j=j+2){
            FBaseTableColumn column = null;
            if(tableTemp.getIsCheck()){
                column = tableTemp.getColumnModel().getColumn(j);
            } else {
                column = tableTemp.getColumnModel().getColumn(j-1);
            }
            String strTitle = column.getTitle();
            strTitle = strTitle.replaceAll(" ","");
            if(strTitle.endsWith("金额")){
                FDecimalField moneyField = new FDecimalField();
                moneyField.setAlignment("left");
                moneyField.setEditable(false);
                moneyField.setProportion(0.32f);
                moneyField.setTitle(new StringBuffer().append(column.getTitle()).append("：").toString());
                moneyField.setValue(data.get(column.getId()));
                moneyField.setPreferredSize(new Dimension(0,22));
                panel_2.add(moneyField,new CellConstraints(3,j-1));
            } else {
                FTextField textTem = new FTextField();
                textTem.setEditable(false);
                textTem.setProportion(0.32f);
                textTem.setTitle(new StringBuffer().append(column.getTitle()).append("：").toString());
                textTem.setValue(data.get(column.getId()));
                textTem.setPreferredSize(new Dimension(0,22));
                panel_2.add(textTem,new CellConstraints(3,j-1));
            }
        }
    }

    //根据列数是单是双自适应
    public int getHeight(FListPanel tableTemp){
        // Recomputes col and num the same way as foundExplain and returns (num*88-22)/3 truncated:
        // num 3 gives 242/3, which is 80.
        col = tableTemp.getColumnCount();
        if(col%2==1){
            if(tableTemp.getIsCheck()){
                num=(col-1)/2;
                height = (num*88-22)/3;
            } else {
                num =  Math.round((col/2));
                height = (num*88-22)/3;
            }
        } else {
            if(tableTemp.getIsCheck()){
                num=  Math.round(((col-1)/2));
                height = (num*88-22)/3;
            } else {
                num=  col/2;
                height = (num*88-22)/3;
            }
        }
        return (int)height;
    }

    //对话框惟一操作方法
    private void uniqueOperation(FListPanel tableTemp){
        // The dialog is 600 wide and 150 taller than the field panel, for example 230 when num is
        // 3. The no-argument getHeight calls below are the component's own height, not the
        // overload that takes a table.
        setSize(600,getHeight(tableTemp)+150);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(false);
        this.setTitle("列表详细信息");
        Dimension dim = this.getToolkit().getScreenSize();
        int x = (dim.width - this.getWidth()) / 2;
        int y = (dim.height - this.getHeight()) / 2;
        setLocation(x,y);
        // Becoming modal before setVisible makes the constructor block here until the dialog is
        // disposed.
        setModal(true);
        setVisible(true);
    }

}
