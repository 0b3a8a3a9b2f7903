/* Stand-in for the platform's UIRuleDisplayPanel (outside code, not served by any registry). */
package com.milatec.pf.rule.systemmanager.ui;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.milatec.pf.ServiceFactory;
import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.rule.server.DataRightService;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/** Shows a rule: its name and the units it gives (or that it gives every unit). */
public class UIRuleDisplayPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JTextArea text = new JTextArea();

    public UIRuleDisplayPanel(String ruleId, String title) {
        super(new BorderLayout());
        text.setEditable(false);
        add(new JScrollPane(text), BorderLayout.CENTER);
        setRuleDto(ruleId);
    }

    /** Shows the rule with the id (nothing for an empty id). */
    public void setRuleDto(String ruleId) {
        if (ruleId == null || ruleId.length() == 0) {
            setRuleDto((XMLData) null);
            return;
        }
        DataRightService service = (DataRightService) SessionUtil.getServerBean("sys.dataRightServiceTarget");
        setRuleDto(service.loadRule(ruleId));
    }

    /** Shows the rule (nothing for null). */
    public void setRuleDto(XMLData rule) {
        StringBuffer sb = new StringBuffer();
        if (rule != null) {
            sb.append("规则：").append(rule.get("rule_name")).append('\n');
            if ("0".equals(rule.get("right_type"))) {
                sb.append("全部单位\n");
            } else {
                List details = (List) rule.get("row");
                for (int i = 0; details != null && i < details.size(); i++) {
                    String enId = (String) ((XMLData) details.get(i)).get("ele_value");
                    FElementDTO unit = ServiceFactory.getDictionary().findEleValueById("EN", enId);
                    sb.append(unit == null ? enId : unit.getChr_code() + " " + unit.getChr_name()).append('\n');
                }
            }
        }
        text.setText(sb.toString());
    }
}
