-- Inspection (monitoring) of pay vouchers before they move on (InspectServiceBO, bean jk.inspectBO): its rules, and
-- the 监控 button of the request audit (115500102) that checks the listed requests against them (PAInspectTestAction).

-- A rule: vouchers of table_name whose field field_name compared by operator (>, >=, <, <=, =, <>) with limit_value
-- holds are held back with inspect_message.
CREATE TABLE IF NOT EXISTS jk_inspect_rule (rule_id VARCHAR2(38) PRIMARY KEY, rule_code VARCHAR2(42), rule_name VARCHAR2(100),
  table_name VARCHAR2(60), field_name VARCHAR2(60), operator VARCHAR2(2), limit_value VARCHAR2(200),
  inspect_message VARCHAR2(400), is_valid NUMBER(1) DEFAULT 1);
INSERT INTO jk_inspect_rule (rule_id, rule_code, rule_name, table_name, field_name, operator, limit_value, inspect_message, is_valid) VALUES ('IR2101', '001', '大额支付', 'PAY_VOUCHER', 'pay_money', '>', '8000', '单笔支付金额超过8000元', 1);

INSERT INTO sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) VALUES ('A2101', 'A2101', '监控', 1, 'com.milatec.pay.centerpay.ui.action.PAInspectTestAction', NULL, NULL, 'PAY');
INSERT INTO sys_button (button_id, action_id, module_id, display_order, display_title, tips) VALUES ('B2101', 'A2101', '115500102', 8, '监控', '监控');
