package com.milatec.pay.common.ui.treetable;

import static org.junit.Assert.assertEquals;

import javax.swing.JScrollPane;

import org.junit.Test;

/** The voucher tree table of the example: three bills, the third opening onto its two details. */
public class FVoucherDTOExampleTest {

    @Test
    public void theThirdBillOpensOntoItsDetails() {
        FVoucherDTOExample frame = new FVoucherDTOExample();
        try {
            JScrollPane scroll = (JScrollPane) frame.getContentPane().getComponent(0);
            JTreeTable table = (JTreeTable) scroll.getViewport().getView();
            assertEquals(3, table.getRowCount());
            assertEquals("as的name", table.getColumnName(1));
            assertEquals("as_name2", table.getValueAt(2, 1));

            table.toggle(2);

            assertEquals(5, table.getRowCount());
            assertEquals("as_name", table.getValueAt(3, 1));
            assertEquals("as_name1", table.getValueAt(4, 1));

            table.toggle(2);
            assertEquals(3, table.getRowCount());
        } finally {
            frame.dispose();
        }
    }
}
