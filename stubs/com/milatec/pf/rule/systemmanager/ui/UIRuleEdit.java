/* Stand-in for the platform's UIRuleEdit (outside code, not served by any registry). */
package com.milatec.pf.rule.systemmanager.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import com.milatec.pf.ServiceFactory;
import com.milatec.pf.rule.server.DataRightService;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/**
 * The rule editor (modal): a rule's name and either every unit or the units (element EN) it
 * gives. "new" makes a rule, "modify" changes the rule with the id. After it closes, getRuleId()
 * is the saved rule's id ("" when a new rule was not saved).
 */
public class UIRuleEdit extends JDialog {

    private static final long serialVersionUID = 1L;

    private String ruleId;

    private XMLData ruleDto;

    private final JTextField nameField = new JTextField(24);

    private final JCheckBox allBox = new JCheckBox("全部单位");

    private final List unitBoxes = new ArrayList();

    private final List unitIds = new ArrayList();

    public UIRuleEdit(String mode, String title, String ruleId) {
        super(Global.mainFrame, title == null || title.length() == 0 ? "权限设置" : title, true);
        final DataRightService service = (DataRightService) SessionUtil.getServerBean("sys.dataRightServiceTarget");
        final boolean modify = "modify".equalsIgnoreCase(mode) && ruleId != null && ruleId.length() > 0;
        this.ruleId = modify ? ruleId : "";
        this.ruleDto = modify ? service.loadRule(ruleId) : null;
        Set given = new HashSet();
        if (ruleDto != null) {
            nameField.setText((String) ruleDto.get("rule_name"));
            allBox.setSelected("0".equals(ruleDto.get("right_type")));
            List details = (List) ruleDto.get("row");
            for (int i = 0; i < details.size(); i++) {
                given.add(((XMLData) details.get(i)).get("ele_value"));
            }
        }
        List units = ServiceFactory.getDictionary().findEleValues("EN", null, null, false, null, null,
                "order by chr_code");
        JPanel unitPanel = new JPanel(new GridLayout(0, 1));
        for (int i = 0; i < units.size(); i++) {
            XMLData unit = (XMLData) units.get(i);
            JCheckBox box = new JCheckBox(unit.get("chr_code") + " " + unit.get("chr_name"),
                    given.contains(unit.get("chr_id")));
            unitBoxes.add(box);
            unitIds.add(unit.get("chr_id"));
            unitPanel.add(box);
        }
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("规则名称"));
        top.add(nameField);
        top.add(allBox);
        JButton ok = new JButton("确定");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                List chosen = new ArrayList();
                for (int i = 0; i < unitBoxes.size(); i++) {
                    if (((JCheckBox) unitBoxes.get(i)).isSelected()) {
                        chosen.add(unitIds.get(i));
                    }
                }
                String setYear = SessionUtil.getUserInfoContext().getSetYear();
                UIRuleEdit.this.ruleId = service.saveRule(UIRuleEdit.this.ruleId, nameField.getText(),
                        allBox.isSelected(), chosen, setYear);
                UIRuleEdit.this.ruleDto = service.loadRule(UIRuleEdit.this.ruleId);
                dispose();
            }
        });
        JButton cancel = new JButton("取消");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(unitPanel), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(480, 400);
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    /** The saved rule's id; "" when a new rule was not saved. */
    public String getRuleId() {
        return ruleId;
    }

    /** The rule as saved (or as opened), with its units under "row"; null for an unsaved new rule. */
    public XMLData getReturnRuleDto() {
        return ruleDto;
    }
}
