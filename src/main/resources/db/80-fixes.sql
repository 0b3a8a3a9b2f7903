-- Fixes found by opening modules from the desktop start (helper W1).

-- 115512001/115512002 工资数据接口: TestSalaryInterfacePanel.getStr() lists the pl_configure_batch rows of
-- type 'rule_set' (BatchInputConfigure.getDefaultNames) and keeps those whose code equals the module's
-- defaultCode argument (001). Without such rows the panel stops with "请配置对应的默认值！".
MERGE INTO pl_configure_batch (id, code, name, value, type) KEY (id) VALUES ('W1RULE001', '001', '工资默认要素', NULL, 'rule_set');
MERGE INTO pl_configure_batch (id, code, name, value, type) KEY (id) VALUES ('W1RULE002', '001', '工资默认要素(年终)', NULL, 'rule_set');

-- Two salary rows the panel's list (is_flag 0, is_valid 1, pay_money <> 0) shows.
MERGE INTO pay_salary_interface (id, voucher_no, set_year, rg_code, pay_money, remark, is_valid, is_flag, en_id, en_code, en_name,
    bs_id, bs_name, mk_id, mk_name, pk_code, pk_name, bap_name, payee_account_name, payee_account_no, create_date) KEY (id)
    VALUES ('W1SAL001', 'GZ0001', 2026, '000000', 12500.00, '12月工资', 1, 0, 'EN001', '001', '示范单位一',
    'BS001', '行政运行', 'MK001', '一般预算', '01', '直接支付', '基本工资', '示范单位一工资户', '6222000000000001', '2026-12-01');
MERGE INTO pay_salary_interface (id, voucher_no, set_year, rg_code, pay_money, remark, is_valid, is_flag, en_id, en_code, en_name,
    bs_id, bs_name, mk_id, mk_name, pk_code, pk_name, bap_name, payee_account_name, payee_account_no, create_date) KEY (id)
    VALUES ('W1SAL002', 'GZ0002', 2026, '000000', 8300.50, '12月津贴', 1, 0, 'EN001', '001', '示范单位一',
    'BS001', '行政运行', 'MK001', '一般预算', '01', '直接支付', '津贴补贴', '示范单位一工资户', '6222000000000001', '2026-12-01');

-- SalaryBudgetCheckAction is built by the panel itself (panel, data list); it has no toolbar
-- constructor, so it is no button of module 115512001.
DELETE FROM sys_button WHERE button_id = 'B00158' AND action_id = 'A0079';
DELETE FROM sys_action WHERE action_id = 'A0079';

-- 115500601 银行接口导出: PABankInterfaceExportPanel fills its top list with rows of
-- index, bill_name, bill_num, sum_money, shield_num; the list view named other fields.
DELETE FROM sys_uidetail WHERE ui_id = 'UI115500601_002_1';
INSERT INTO sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) VALUES ('W1D0601_1', 'UI115500601_002_1', 'index', 'text', 1, 1, 'index', '序号', 1, 0, NULL, NULL, NULL, 50, 0, 1, NULL);
INSERT INTO sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) VALUES ('W1D0601_2', 'UI115500601_002_1', 'bill_name', 'text', 1, 2, 'bill_name', '单据名称', 1, 0, NULL, NULL, NULL, 180, 0, 1, NULL);
INSERT INTO sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) VALUES ('W1D0601_3', 'UI115500601_002_1', 'bill_num', 'text', 1, 3, 'bill_num', '单据张数', 1, 0, NULL, NULL, NULL, 80, 0, 1, NULL);
INSERT INTO sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) VALUES ('W1D0601_4', 'UI115500601_002_1', 'sum_money', 'decimal', 1, 4, 'sum_money', '合计金额', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
INSERT INTO sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) VALUES ('W1D0601_5', 'UI115500601_002_1', 'shield_num', 'text', 1, 5, 'shield_num', '屏蔽张数', 1, 0, NULL, NULL, NULL, 80, 0, 1, NULL);
