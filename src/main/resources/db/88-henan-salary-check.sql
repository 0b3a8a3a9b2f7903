-- The code check of the Henan salary interface (115513001). SalaryCodeCheckDialog lists the rows that failed
-- on view UI115513001_002_2 and saves them with 编码修改 after the user corrected their codes: the codes of the
-- compared elements (EN, BS of comparison 001) are editable columns of that list.
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D088001', 'UI115513001_002_2', 'en_code', 'text', 1, 11, 'en_code', '单位编码', 1, 1, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D088002', 'UI115513001_002_2', 'bs_code', 'text', 1, 12, 'bs_code', '功能分类编码', 1, 1, NULL, NULL, NULL, 100, 0, 1, NULL);
-- 数据保存 of the budget check dialog (指标检查) makes the requests of the payee account chosen in its query view.
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D088003', 'UI115513001_003_1', 'payee_account_id', 'treeassist', 1, 3, 'payee_account_id', '收款账户', 1, 1, null, null, 'PAYEE_ACCOUNT', 100, 0, 1, null);
-- 指标检查 matches the salary rows' EN and BS codes to the balances of the Henan salary budget (bp_code, compared as the
-- literal the setting holds).
insert into pay_default_configure (id, parent_id, key, value, descript, enable, is_leaf, belong, create_time) values ('C8801', null, 'budgetCodes', 'EN|BS', '辅助项过滤', 1, 1, 1, '2026-01-01 00:00:00');
insert into pay_default_configure (id, parent_id, key, value, descript, enable, is_leaf, belong, create_time) values ('C8802', null, 'hnSalaryBpCode', '001', '河南工资接口BP号', 1, 1, 1, '2026-01-01 00:00:00');
-- 数据保存 merges the salary requests into pay voucher bills of type 327.
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT327', '327', '工资支付凭证单', 'COA001', 'PAY_VOUCHER_BILL', 'BR002', 'WF001', null, 1, '000000', 2026);
-- 工资支付凭证单(河南) lists the pay voucher bills waiting at the input node, where 数据保存 puts the Henan salary bills
-- (type 327); its 取消生成 (B00177), 修改付款账户 and 删除 (the bill with its requests and plans) work on them.
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115513003', '115513003', '工资支付凭证单(河南)', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PAAdjustSubjectPanel', 'PayArg=billtype_code@361|busbilltype_code@327', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M13', '115513003', 49, '工资支付凭证单(河南)');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115513003', 'UI115500101_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115513003', 'UI115500101_003_1', 1);
insert into sys_module_status (module_id, status_id, display_order, display_title) select '115513003', status_id, display_order, display_title from sys_module_status where module_id = '115500101';
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115513003', 'N002', 'WF001');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A8801', 'A8801', '修改付款账户', 1, 'com.milatec.pay.henan.interfaces.salary.ui.action.ModifyBillBapAction', null, 'EDIT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B8801', 'A8801', '115513003', 2, '修改付款账户', '修改付款账户');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B8802', 'A0007', '115513003', 3, '刷新', '刷新');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B8803', 'A0095', '115513003', 4, '删除', '删除');
-- A second salary comparison (088) with mappings of its own: WS09 is the unit 002 here, so a check under 088 passes the
-- rows a check under 001 failed.
insert into pay_code_comparison (id, cp_code, cp_name, in_sys_code, out_sys_code) values ('CP088', '088', '工资系统编码对照(二)', 'PAY', 'SALARY');
insert into pay_comparison_detail (id, cp_code_id, ele_code, ele_name, inner_chr_id, inner_chr_code, chr_name, out_chr_code) values ('CPD0881', 'CP088', 'EN', '预算单位', 'EN001', '001', '市教育局', 'JY01');
insert into pay_comparison_detail (id, cp_code_id, ele_code, ele_name, inner_chr_id, inner_chr_code, chr_name, out_chr_code) values ('CPD0882', 'CP088', 'EN', '预算单位', 'EN002', '002', '市卫生局', 'WS09');
insert into pay_comparison_detail (id, cp_code_id, ele_code, ele_name, inner_chr_id, inner_chr_code, chr_name, out_chr_code) values ('CPD0883', 'CP088', 'BS', '功能分类', 'BS001', '2050101', '教育行政运行', 'GN01');
