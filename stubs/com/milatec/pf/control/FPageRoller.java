/* Stand-in for the platform's FPageRoller (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A page bar: first, previous, next and last page buttons, a page number field and a page size
 * choice. A jump asks the Rollable for one page (1 based) and takes the total row count it returns.
 */
public class FPageRoller extends JPanel implements Control {

    private static final long serialVersionUID = 1L;

    private static final Integer[] SIZES = { new Integer(20), new Integer(50), new Integer(100),
            new Integer(200), new Integer(500) };

    private String id;

    private Control parentControl;

    private Rollable rollable;

    private int totalRows = 0;

    private int pageRows = 50;

    private int currentPageIndex = 1;

    private JButton firstButton = new JButton("首页");

    private JButton previousButton = new JButton("上页");

    private JButton nextButton = new JButton("下页");

    private JButton lastButton = new JButton("末页");

    private JTextField pageField = new JTextField(3);

    private JLabel info = new JLabel();

    private JComboBox sizeBox = new JComboBox(SIZES);

    private boolean updating = false;

    public FPageRoller() {
        super(new FlowLayout(FlowLayout.RIGHT, 4, 1));
        add(info);
        add(firstButton);
        add(previousButton);
        add(pageField);
        add(nextButton);
        add(lastButton);
        add(new JLabel("每页"));
        add(sizeBox);
        sizeBox.setSelectedItem(new Integer(pageRows));
        firstButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onFirst();
            }
        });
        previousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onJump(currentPageIndex - 1);
            }
        });
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onJump(currentPageIndex + 1);
            }
        });
        lastButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onLast();
            }
        });
        pageField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    onJump(Integer.parseInt(pageField.getText().trim()));
                } catch (NumberFormatException ex) {
                    showState();
                }
            }
        });
        sizeBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (updating) {
                    return;
                }
                pageRows = ((Integer) sizeBox.getSelectedItem()).intValue();
                onFirst();
            }
        });
        showState();
    }

    /** Sets the Rollable and loads its first page. */
    public void setRollable(Rollable rollable) {
        this.rollable = rollable;
        onFirst();
    }

    /** Sets the Rollable and loads the given page. */
    public void setRollable(Rollable rollable, int pageIndex) {
        this.rollable = rollable;
        onJump(pageIndex);
    }

    /** Sets the Rollable the next jump asks, without loading. */
    public void addRollable(Rollable rollable) {
        this.rollable = rollable;
    }

    public int getPageCount() {
        if (totalRows <= 0 || pageRows <= 0) {
            return 1;
        }
        return (totalRows + pageRows - 1) / pageRows;
    }

    /** Loads page pageIndex (kept within the pages there are). */
    public void onJump(int pageIndex) {
        int page = Math.max(1, pageIndex);
        if (totalRows > 0) {
            page = Math.min(page, getPageCount());
        }
        currentPageIndex = page;
        if (rollable != null) {
            totalRows = rollable.jump(page, pageRows);
            if (totalRows > 0 && currentPageIndex > getPageCount()) {
                currentPageIndex = getPageCount();
                totalRows = rollable.jump(currentPageIndex, pageRows);
            }
        }
        showState();
    }

    public void onFirst() {
        onJump(1);
    }

    public void onLast() {
        onJump(getPageCount());
    }

    private void showState() {
        pageField.setText(String.valueOf(currentPageIndex));
        info.setText("共" + totalRows + "条 第" + currentPageIndex + "/" + getPageCount() + "页");
        firstButton.setEnabled(currentPageIndex > 1);
        previousButton.setEnabled(currentPageIndex > 1);
        nextButton.setEnabled(currentPageIndex < getPageCount());
        lastButton.setEnabled(currentPageIndex < getPageCount());
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = Math.max(0, totalRows);
        if (currentPageIndex > getPageCount()) {
            currentPageIndex = getPageCount();
        }
        showState();
    }

    public int getPageRows() {
        return pageRows;
    }

    public void setPageRows(int pageRows) {
        if (pageRows <= 0) {
            return;
        }
        this.pageRows = pageRows;
        updating = true;
        try {
            sizeBox.setSelectedItem(new Integer(pageRows));
        } finally {
            updating = false;
        }
        showState();
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Control getParentControl() {
        return parentControl;
    }

    public void setParentControl(Control parentControl) {
        this.parentControl = parentControl;
    }
}
