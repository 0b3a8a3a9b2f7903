/* Stand-in for the platform's UIVisualDataFlowDialog (outside code, not served by any registry). */
package com.milatec.pf.workflow.systemmanager.ui.query;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.milatec.pf.ServiceFactory;
import com.milatec.pf.util.Global;
import com.milatec.pf.workflow.dto.FWFLogDTO;

/** A dialog showing the flow of a bill: each step of its workflow log, oldest first. */
public class UIVisualDataFlowDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private static final String[] COLUMNS = { "环节", "操作", "操作名称", "操作日期", "操作人", "意见" };

    /** Opens (modal) the flow of the bill with the id in the table. */
    public UIVisualDataFlowDialog(String entityId, String tableName) {
        super(Global.mainFrame, "单据流程", true);
        List log = ServiceFactory.getWorkFlow().getWfLogDTO(tableName, entityId);
        DefaultTableModel model = new DefaultTableModel(COLUMNS, 0) {
            private static final long serialVersionUID = 1L;

            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (int i = 0; i < log.size(); i++) {
            FWFLogDTO dto = (FWFLogDTO) log.get(i);
            model.addRow(new Object[] { dto.getNode_name(), actionName(dto.getAction_type_code()),
                    dto.getOperation_name(), dto.getOperation_date(), dto.getCreate_user(),
                    dto.getOperation_remark() });
        }
        JButton close = new JButton("关闭");
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(640, 320);
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    private static String actionName(String action) {
        if ("INPUT".equals(action)) {
            return "录入";
        }
        if ("NEXT".equals(action)) {
            return "送审";
        }
        if ("BACK".equals(action)) {
            return "退回";
        }
        if ("RECALL".equals(action)) {
            return "撤销";
        }
        if ("EDIT".equals(action)) {
            return "修改";
        }
        if ("DISCARD".equals(action)) {
            return "作废";
        }
        if ("DELETE".equals(action)) {
            return "删除";
        }
        return action;
    }
}
