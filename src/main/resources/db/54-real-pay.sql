-- Real-pay (实拨) modules: the toolbars of the real voucher bill inputs (115500704 实拨凭证录入, 115500705 实拨指标录入,
-- 115500706 实拨支付凭证录入) and of the voucher bill check (115500503), the real-pay request inputs (115500505-115500507)
-- before the request checks (115500501, 115500502), the views their dialogs build their cards from, and their rows.

-- The input dialogs (PARealVoucherBillInputDialog, PARealBudgetBillDialog, PARealPayVoucherBillInputDialog) build their
-- element card from the module's first input view (001).
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500704', 'UI115500101_001_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500705', 'UI115500101_001_1', 1);
-- 115500706 enters bills without choosing a quota: its card takes every element of the chart (COA001), so the bill
-- finds the quota of its elements; the request inputs (PAInputDialog) also read its pay management option (source of
-- the blankCheck setting, PF).
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500706_001_1', 'UI115500706_001_1', '实拨支付凭证录入要素', '001', NULL, 2, '实拨支付凭证录入要素', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5401', 'UI115500706_001_1', 'en_id', 'treeassist', 1, 1, 'en_id', '预算单位', 1, 1, NULL, NULL, 'EN', 100, 1, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5402', 'UI115500706_001_1', 'bs_id', 'treeassist', 1, 2, 'bs_id', '功能分类', 1, 1, NULL, NULL, 'BS', 100, 1, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5403', 'UI115500706_001_1', 'bsi_id', 'treeassist', 1, 3, 'bsi_id', '支出经济分类', 1, 1, NULL, NULL, 'BSI', 100, 1, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5404', 'UI115500706_001_1', 'pk_id', 'treeassist', 1, 4, 'pk_id', '支付方式', 1, 1, NULL, NULL, 'PK', 100, 1, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5405', 'UI115500706_001_1', 'pm_id', 'treeassist', 1, 5, 'pm_id', '支付类型', 1, 1, NULL, NULL, 'PM', 100, 1, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5406', 'UI115500706_001_1', 'pb_id', 'treeassist', 1, 6, 'pb_id', '代理银行', 1, 1, NULL, NULL, 'PB', 100, 1, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5407', 'UI115500706_001_1', 'mk_id', 'treeassist', 1, 7, 'mk_id', '资金性质', 1, 1, NULL, NULL, 'MK', 100, 1, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5408', 'UI115500706_001_1', 'gb_id', 'treeassist', 1, 8, 'gb_id', '政府采购', 1, 1, NULL, NULL, 'GB', 100, 1, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5409', 'UI115500706_001_1', 'bis_id', 'treeassist', 1, 9, 'bis_id', '预算项目', 1, 1, NULL, NULL, 'BIS', 100, 1, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5428', 'UI115500706_001_1', 'pf_id', 'treeassist', 1, 10, 'pf_id', '支付管理选项', 1, 1, NULL, NULL, 'PF', 100, 0, 1, NULL);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500706', 'UI115500706_001_1', 1);

-- 115500704: enter a real voucher bill on a plan quota, modify, delete or discard it, send it to the check (503).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5401', 'A5401', '录入', 1, 'com.milatec.pay.centerpay.ui.action.PARealVoucherBillInputAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5402', 'A5402', '修改', 1, 'com.milatec.pay.centerpay.ui.action.PAModifyRealVoucherBillAction', NULL, 'EDIT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5403', 'A5403', '删除', 1, 'com.milatec.pay.centerpay.ui.action.PARealVoucherBillDeleteAction', NULL, 'DELETE', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5404', 'A5404', '作废', 1, 'com.milatec.pay.centerpay.ui.action.PARealVoucherBillDesertAction', NULL, 'DISCARD', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5401', 'A5401', '115500704', 1, '录入', '录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5402', 'A5402', '115500704', 2, '修改', '修改');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5403', 'A5403', '115500704', 3, '删除', '删除');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5404', 'A5404', '115500704', 4, '作废', '作废');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5405', 'A0037', '115500704', 5, '送审', '送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5407', 'A0007', '115500704', 7, '刷新', '刷新');

-- 115500705: enter a real voucher bill on a budget quota.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5405', 'A5405', '录入', 1, 'com.milatec.pay.centerpay.ui.action.PARealBudgetBillAction', NULL, 'INPUT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5411', 'A5405', '115500705', 1, '录入', '录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5412', 'A5403', '115500705', 2, '删除', '删除');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5413', 'A5404', '115500705', 3, '作废', '作废');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5414', 'A0037', '115500705', 4, '送审', '送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5416', 'A0007', '115500705', 6, '刷新', '刷新');

-- 115500706: enter a registered real voucher bill (no quota chosen), modify and delete it.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5406', 'A5406', '录入', 1, 'com.milatec.pay.centerpay.ui.action.PARealPayVoucherBillInputAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5407', 'A5407', '修改', 1, 'com.milatec.pay.centerpay.ui.action.PAModifyRealPayVoucherBillAction', NULL, 'EDIT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5408', 'A5408', '删除', 1, 'com.milatec.pay.centerpay.ui.action.PADeleteRealPayBillAction', NULL, 'DELETE', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5421', 'A5406', '115500706', 1, '录入', '录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5422', 'A5407', '115500706', 2, '修改', '修改');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5423', 'A5408', '115500706', 3, '删除', '删除');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5424', 'A0037', '115500706', 4, '送审', '送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5426', 'A0007', '115500706', 6, '刷新', '刷新');

-- 115500503 实拨拨款凭证审核 lists the real voucher bills sent to the check (WF001, node N003); it sends them back to
-- the input (PARealVoucherBillBackAction works on voucher bills).
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5431', 'A0039', '115500503', 6, '退回', '退回');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5421', 'A5421', '撤销退回', 1, 'com.milatec.pay.centerpay.ui.action.PARealVoucherBillCancelBackAction', NULL, 'RECALL', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5422', 'A5422', '撤销确认', 1, 'com.milatec.pay.centerpay.ui.action.PACancelRealBillConfirmAction', NULL, 'RECALL', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5432', 'A5421', '115500503', 7, '撤销退回', '撤销退回');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5433', 'A5422', '115500503', 8, '撤销确认', '撤销确认');

-- Real voucher bills of the direct pay voucher bill type 301 (details of 361 on the plan quota SUM0001): ZF2026-5401
-- waits at the input (node N002), ZF2026-5402 at the check (node N003).
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5401', 'ZF2026-5401', 'BAP001', 2026, 'CCID5701', 'RCID0001', '301', 1800.00, '000000', 'U001', '2026-03-20 09:00:00', 0, 1, 0, '2026-03-20 09:00:00', 'U001', 0, 0, '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5401', 'SQ2026-5401', 2026, 'VB5401', 'CCID0001', 'RCID0001', '361', 1800.00, 1800.00, '实拨办公用品', 1, 0, 0, '2026-03-20 09:00:00', 'U001', '2026-03-20 09:00:00', 'U001', '000000', '办公用品', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5401', 'WF001', 'PAY_VOUCHER', 'PV5401', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID0001', 'U001', '2026-03-20 09:00:00', '录入', '2026-03-20 09:00:00', 2026);
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5402', 'ZF2026-5402', 'BAP001', 2026, 'CCID4602', 'RCID0001', '301', 2200.00, '000000', 'U001', '2026-03-20 10:00:00', 0, 1, 0, '2026-03-20 10:00:00', 'U001', 0, 0, '差旅费', '6222000000000003', '张三', '农业银行中心支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5402', 'SQ2026-5402', 2026, 'VB5402', 'CCID0002', 'RCID0001', '361', 2200.00, 2200.00, '实拨差旅费', 1, 0, 0, '2026-03-20 10:00:00', 'U001', '2026-03-20 10:00:00', 'U001', '000000', '差旅费', '6222000000000003', '张三', '农业银行中心支行', 'SUM0002', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5402', 'WF001', 'PAY_VOUCHER', 'PV5402', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0002', 'U001', '2026-03-20 10:00:00', '送审', '2026-03-20 10:00:00', 2026);
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L5402', 'WF001', 'PV5402', 'N002', 'N002', 'N003', 'NEXT', 'U001', '送审', '2026-03-20 10:00:00');

-- The real-pay request flow WF501 starts at the request input (node N504) before the real-pay checks (N502).
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N504', 'WF501', '504', '实拨申请录入', 'NODE', 'N502', 2, '000000', 2026);
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N504', 'WF501');

-- 115500505 实拨申请录入: real-pay requests (bill type 371) entered on the plan quotas of the lower list
-- (PARealCheckPanelWithBudgetBound: requests above, plan quotas below), modified, deleted and sent to the checks.
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115500505', '115500505', '实拨申请录入', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.factpay.PARealCheckPanelWithBudgetBound', 'PayArg=billtype_code@371|isPrim@0', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M05', '115500505', 21, '实拨申请录入');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500505', 'UI115500501_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500505', 'UI115500501_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500505', 'UI115500501_003_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500505', 'UI115500501_003_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500505', 'UI115500706_001_1', 1);
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500505', '001', 1, '待处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500505', '002', 2, '已处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500505', '003', 3, '被退回');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500505', 'N504', 'WF501');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5411', 'A5411', '录入', 1, 'com.milatec.pay.centerpay.ui.action.PARealControlInputByPlanAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5412', 'A5412', '直接录入', 1, 'com.milatec.pay.centerpay.ui.action.PARealInputDialogAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5413', 'A5413', '修改', 1, 'com.milatec.pay.centerpay.ui.action.PAModifyRealByPlanAction', NULL, 'EDIT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5441', 'A5411', '115500505', 1, '录入', '按计划额度录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5442', 'A5412', '115500505', 2, '直接录入', '不选额度录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5443', 'A5413', '115500505', 3, '修改', '修改');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5444', 'A0003', '115500505', 4, '删除', '删除');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5445', 'A0008', '115500505', 5, '送审', '送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5446', 'A0006', '115500505', 6, '流程日志', '流程日志');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5447', 'A0007', '115500505', 7, '刷新', '刷新');
-- ZF2026-5403 waits at the input too, for the registered voucher input's modification.
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5403', 'ZF2026-5403', 'BAP001', 2026, 'CCID5701', 'RCID0001', '301', 900.00, '000000', 'U001', '2026-03-21 09:00:00', 0, 1, 0, '2026-03-21 09:00:00', 'U001', 0, 0, '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5403', 'SQ2026-5403', 2026, 'VB5403', 'CCID0001', 'RCID0001', '361', 900.00, 900.00, '实拨办公用品', 1, 0, 0, '2026-03-21 09:00:00', 'U001', '2026-03-21 09:00:00', 'U001', '000000', '办公用品', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5403', 'WF001', 'PAY_VOUCHER', 'PV5403', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID0001', 'U001', '2026-03-21 09:00:00', '录入', '2026-03-21 09:00:00', 2026);

-- A real-pay request (bill type 371) sent from the request input to the real-pay checks (WF501, N504 -> N502).
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV5404', 'SB2026-5401', 2026, null, 'CCID0001', 'RCID0001', '371', 3600.00, 3600.00, '实拨设备维修', 1, 0, 0, '2026-03-22 09:00:00', 'U001', '2026-03-22 09:00:00', 'U001', '000000', '设备维修', '6222000000000001', '某某科技有限公司', '工商银行城东支行', 'SUM0001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5404', 'WF501', 'PAY_VOUCHER', 'PV5404', 'N504', 'N502', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-22 09:00:00', '送审', '2026-03-22 09:00:00', 2026);
-- 115500505 modifies a request entered without a quota in the dialog it was entered with.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5414', 'A5414', '修改', 1, 'com.milatec.pay.centerpay.ui.action.PAModifyRealDirectAction', NULL, 'EDIT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5448', 'A5414', '115500505', 8, '修改(直接录入)', '修改不选额度录入的申请');

-- 115500507 实拨申请录入(指标): real-pay requests entered on a quota as a budget quota (PARealInputDialogByBudget), by
-- reference (PARealInputRetrieveDialog) or for government purchase (PARealInputDialogByBudgetAndGB).
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115500507', '115500507', '实拨申请录入(指标)', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.factpay.PARealCheckPanelWithBudgetBound', 'PayArg=billtype_code@371', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M05', '115500507', 23, '实拨申请录入(指标)');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500507', 'UI115500501_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500507', 'UI115500501_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500507', 'UI115500501_003_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500507', 'UI115500501_003_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500507', 'UI115500706_001_1', 1);
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500507', '001', 1, '待处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500507', '002', 2, '已处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500507', '003', 3, '被退回');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500507', 'N504', 'WF501');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5431', 'A5431', '录入', 1, 'com.milatec.pay.centerpay.ui.action.PARealControlInputAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5432', 'A5432', '参照录入', 1, 'com.milatec.pay.centerpay.ui.action.PARealInputRetrieveAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5433', 'A5433', '政府采购录入', 1, 'com.milatec.pay.centerpay.ui.action.PARealControlInputByGBAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5434', 'A5434', '修改', 1, 'com.milatec.pay.centerpay.ui.action.PAModifyRealByBudgetAction', NULL, 'EDIT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5451', 'A5431', '115500507', 1, '录入', '按指标额度录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5452', 'A5432', '115500507', 2, '参照录入', '参照指标额度录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5453', 'A5433', '115500507', 3, '政府采购录入', '政府采购录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5454', 'A5434', '115500507', 4, '修改', '修改');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5455', 'A0003', '115500507', 5, '删除', '删除');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5456', 'A0008', '115500507', 6, '送审', '送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5457', 'A0006', '115500507', 7, '流程日志', '流程日志');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5458', 'A0007', '115500507', 8, '刷新', '刷新');

-- 115500506 实拨政府采购录入: government purchase and DLL real-pay requests (PADirectGovAndDLLInputDialog and its
-- reference dialog), modified, deleted, discarded and sent to the checks.
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115500506', '115500506', '实拨政府采购录入', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.factpay.PARealCheckPanelWithBudgetBound', 'PayArg=billtype_code@371', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M05', '115500506', 24, '实拨政府采购录入');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500506', 'UI115500501_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500506', 'UI115500501_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500506', 'UI115500501_003_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500506', 'UI115500501_003_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500506', 'UI115500706_001_1', 1);
-- 查看已支付数据 of 参照录入 and 参照修改 (PAGovAndDLLBillDetailDialog) lists what the quota has paid, by economic
-- classification and government purchase, in the module's third list view.
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500506_002_3', 'UI115500506_002_3', '实拨政府采购已支付数据列表', '002', NULL, 0, '实拨政府采购已支付数据列表', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5430', 'UI115500506_002_3', 'bsi_code', 'text', 1, 1, 'bsi_code', '经济分类编码', 1, 0, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5431', 'UI115500506_002_3', 'bsi_name', 'text', 1, 2, 'bsi_name', '经济分类', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5432', 'UI115500506_002_3', 'gb_name', 'text', 1, 3, 'gb_name', '政府采购', 1, 0, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5433', 'UI115500506_002_3', 'gpbarn_name', 'text', 1, 4, 'gpbarn_name', '政府采购项目', 1, 0, NULL, NULL, NULL, 130, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5434', 'UI115500506_002_3', 'pay_money', 'decimal', 1, 5, 'pay_money', '已支付金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500506', 'UI115500506_002_3', 3);
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500506', '001', 1, '待处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500506', '002', 2, '已处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500506', '003', 3, '被退回');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500506', 'N504', 'WF501');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5441', 'A5441', '录入', 1, 'com.milatec.pay.centerpay.ui.action.PAGovAndDLLInputAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5442', 'A5442', '直接录入', 1, 'com.milatec.pay.centerpay.ui.action.PADirectGovAndDLLInputAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5443', 'A5443', '参照录入', 1, 'com.milatec.pay.centerpay.ui.action.PAGovAndDLLInputRetrieveAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5444', 'A5444', '修改', 1, 'com.milatec.pay.centerpay.ui.action.PAModifyDirectGovAndDLLAction', NULL, 'EDIT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5445', 'A5445', '参照修改', 1, 'com.milatec.pay.centerpay.ui.action.PAModifyDirectGovAndDLLRetrieveAction', NULL, 'EDIT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5446', 'A5446', '删除', 1, 'com.milatec.pay.centerpay.ui.action.PADeleteDirectGovAndDLLAction', NULL, 'DELETE', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5447', 'A5447', '作废', 1, 'com.milatec.pay.centerpay.ui.action.PADirectGovAndDLLDesertAction', NULL, 'DISCARD', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5461', 'A5441', '115500506', 1, '录入', '按计划额度录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5462', 'A5442', '115500506', 2, '直接录入', '不选额度录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5463', 'A5443', '115500506', 3, '参照录入', '参照计划额度录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5464', 'A5444', '115500506', 4, '修改', '修改');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5465', 'A5445', '115500506', 5, '参照修改', '参照修改');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5466', 'A5446', '115500506', 6, '删除', '删除');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5467', 'A5447', '115500506', 7, '作废', '作废');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5468', 'A0008', '115500506', 8, '送审', '送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5469', 'A0007', '115500506', 9, '刷新', '刷新');

-- ZF2026-5404 waits at the input, for the discard of 115500705.
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5404', 'ZF2026-5404', 'BAP001', 2026, 'CCID5701', 'RCID0001', '301', 500.00, '000000', 'U001', '2026-03-22 09:00:00', 0, 1, 0, '2026-03-22 09:00:00', 'U001', 0, 0, '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5405', 'SQ2026-5405', 2026, 'VB5404', 'CCID0001', 'RCID0001', '361', 500.00, 500.00, '实拨办公用品', 1, 0, 0, '2026-03-22 09:00:00', 'U001', '2026-03-22 09:00:00', 'U001', '000000', '办公用品', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5405', 'WF001', 'PAY_VOUCHER', 'PV5405', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID0001', 'U001', '2026-03-22 09:00:00', '录入', '2026-03-22 09:00:00', 2026);

-- 115500502 实拨申请审核 corrects the payee account of a real-pay request (PARealModifyPayeeAccountDialog).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5423', 'A5423', '修改收款人', 1, 'com.milatec.pay.centerpay.ui.action.PARealModifyPayeeAccountAction', NULL, NULL, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5471', 'A5423', '115500502', 6, '修改收款人', '修改收款人账户');
-- Government purchase and DLL voucher bills are discarded at the input (115500706) and at the check (115500503).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5424', 'A5424', '作废', 1, 'com.milatec.pay.centerpay.ui.action.PAGovAndDLLRealVoucherBillDesertAction', NULL, 'DISCARD', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5425', 'A5425', '作废', 1, 'com.milatec.pay.centerpay.ui.action.PADesertGovAndDLLBillAction', NULL, 'DISCARD', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5427', 'A5424', '115500706', 7, '作废', '作废');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5434', 'A5425', '115500503', 9, '作废', '作废');
-- Government purchase voucher bills to discard: ZF2026-5405 at the check (N003), ZF2026-5406 at the input (N002).
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5405', 'ZF2026-5405', 'BAP001', 2026, 'CCID5701', 'RCID0001', '301', 610.00, '000000', 'U001', '2026-03-23 09:00:00', 0, 1, 0, '2026-03-23 09:00:00', 'U001', 0, 0, '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5406', 'SQ2026-5406', 2026, 'VB5405', 'CCID0001', 'RCID0001', '361', 610.00, 610.00, '政府采购实拨', 1, 0, 0, '2026-03-23 09:00:00', 'U001', '2026-03-23 09:00:00', 'U001', '000000', '办公用品', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5406', 'WF001', 'PAY_VOUCHER', 'PV5406', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-23 09:00:00', '送审', '2026-03-23 09:00:00', 2026);
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5406', 'ZF2026-5406', 'BAP001', 2026, 'CCID5701', 'RCID0001', '301', 620.00, '000000', 'U001', '2026-03-23 09:00:00', 0, 1, 0, '2026-03-23 09:00:00', 'U001', 0, 0, '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5407', 'SQ2026-5407', 2026, 'VB5406', 'CCID0001', 'RCID0001', '361', 620.00, 620.00, '政府采购实拨', 1, 0, 0, '2026-03-23 09:00:00', 'U001', '2026-03-23 09:00:00', 'U001', '000000', '办公用品', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5407', 'WF001', 'PAY_VOUCHER', 'PV5407', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID0001', 'U001', '2026-03-23 09:00:00', '录入', '2026-03-23 09:00:00', 2026);
-- A real-pay request at the checks whose payee account the check corrects.
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV5408', 'SB2026-5402', 2026, null, 'CCID0001', 'RCID0001', '371', 1500.00, 1500.00, '实拨办公设备', 1, 0, 0, '2026-03-23 10:00:00', 'U001', '2026-03-23 10:00:00', 'U001', '000000', '办公设备', '6222000000000001', '某某科技有限公司', '工商银行城东支行', 'SUM0001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5408', 'WF501', 'PAY_VOUCHER', 'PV5408', 'N504', 'N502', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-23 10:00:00', '送审', '2026-03-23 10:00:00', 2026);

-- 115500503 registers a bill returned paid (登记) and renumbers a bill of the treasury's clearing bank (修改单号: the
-- new number is the bank's code and the digits entered; the module's filter picks the bills the bank numbers).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5426', 'A5426', '修改单号', 1, 'com.milatec.pay.centerpay.ui.action.PARealModifyBillNoAction', NULL, NULL, 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5427', 'A5427', '登记', 1, 'com.milatec.pay.centerpay.ui.action.PARealConfirmAction', 'is_end=1', 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5435', 'A5426', '115500503', 10, '修改单号', '修改凭证号');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5436', 'A5427', '115500503', 11, '登记', '退回凭证登记');
-- The element values of CCID0001 paid through the treasury's clearing bank (CB001).
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bac_id, bac_code, bac_name, cb_id, cb_code, cb_name, pf_id, pf_code, pf_name) values ('CCID5401', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI001', '30201', '办公费', 'BAC001', '21001', '财政零余额清算账户(工行)', 'CB001', '001', '人民银行国库处', 'PF001', '001', '一般预算资金');
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5407', 'ZF2026-5407', 'BAP001', 2026, 'CCID5401', 'RCID0001', '301', 710.00, '000000', 'U001', '2026-03-24 09:00:00', 0, 1, 0, '2026-03-24 09:00:00', 'U001', 0, 0, '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5409', 'SQ2026-5409', 2026, 'VB5407', 'CCID5401', 'RCID0001', '361', 710.00, 710.00, '实拨办公用品', 1, 0, 0, '2026-03-24 09:00:00', 'U001', '2026-03-24 09:00:00', 'U001', '000000', '办公用品', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5409', 'WF001', 'PAY_VOUCHER', 'PV5409', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID5401', 'U001', '2026-03-24 09:00:00', '送审', '2026-03-24 09:00:00', 2026);
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5408', 'ZF2026-5408', 'BAP001', 2026, 'CCID5701', 'RCID0001', '301', 720.00, '000000', 'U001', '2026-03-24 09:00:00', 0, 1, 0, '2026-03-24 09:00:00', 'U001', 0, 0, '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5410', 'SQ2026-5410', 2026, 'VB5408', 'CCID0001', 'RCID0001', '361', 720.00, 720.00, '实拨办公用品', 1, 0, 0, '2026-03-24 09:00:00', 'U001', '2026-03-24 09:00:00', 'U001', '000000', '办公用品', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5410', 'WF001', 'PAY_VOUCHER', 'PV5410', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-24 09:00:00', '送审', '2026-03-24 09:00:00', 2026);

-- 115500503 adjusts the function class of a real voucher bill of class 610 (科目调整: PARealSubjectAdjustAction and
-- ChooseBSDialog; the bill is taken back by a negated copy, number -1, and booked again on the new class, number -2).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5428', 'A5428', '科目调整', 1, 'com.milatec.pay.centerpay.ui.action.PARealSubjectAdjustAction', NULL, NULL, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5437', 'A5428', '115500503', 12, '科目调整', '变更功能分类');
insert into ele_budget_subject (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('BS5401', '6100101', '6100101', '转移性支出', 1, 1, 1, 'BS5401', '6100101', '000000', 2026, '2026-01-01 00:00:00');
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bac_id, bac_code, bac_name, pf_id, pf_code, pf_name) values ('CCID5402', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS5401', '6100101', '转移性支出', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI001', '30201', '办公费', 'BAC001', '21001', '财政零余额清算账户(工行)', 'PF001', '001', '一般预算资金');
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5409', 'ZF2026-5409', 'BAP001', 2026, 'CCID5402', 'RCID0001', '301', 730.00, '000000', 'U001', '2026-03-24 10:00:00', 0, 1, 0, '2026-03-24 10:00:00', 'U001', 0, 0, '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, pa_code, origin_model)
values ('PV5411', 'SQ2026-5411', 2026, 'VB5409', 'CCID5402', 'RCID0001', '361', 730.00, 730.00, '实拨转移性支出', 1, 0, 0, '2026-03-24 10:00:00', 'U001', '2026-03-24 10:00:00', 'U001', '000000', '办公用品', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5411', 'WF001', 'PAY_VOUCHER', 'PV5411', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID5402', 'U001', '2026-03-24 10:00:00', '送审', '2026-03-24 10:00:00', 2026);

-- 115500708 实拨退款录入: refunds of paid real vouchers (PARefundRealDirectDialog finds the paid vouchers of a bill
-- number, of the real-pay kind realPKCode 003 and the bill types of originBillType_code, and enters the refund as a
-- bill of its own at the input node; PARefundRealPayInputDialog enters it as a refund request).
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115500708', '115500708', '实拨退款录入', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.factpay.PARealPayVoucherBillInputPanel', 'PayArg=billtype_code@361|busbilltype_code@301|originBillType_code@361', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M06', '115500708', 46, '实拨退款录入');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500708', 'UI115500101_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500708', 'UI115500101_003_1', 1);
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500708', '001', 1, '待处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500708', '002', 2, '已处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500708', '003', 3, '被退回');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500708', 'N002', 'WF001');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5451', 'A5451', '退款录入', 1, 'com.milatec.pay.centerpay.ui.action.PARefundRealDirectDialogAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5452', 'A5452', '修改', 1, 'com.milatec.pay.centerpay.ui.action.PAModifyRefundRealDirectAction', NULL, 'EDIT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5453', 'A5453', '退款申请', 1, 'com.milatec.pay.centerpay.ui.action.PARefundRealPayNoticeInputAction', NULL, 'INPUT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5481', 'A5451', '115500708', 1, '退款录入', '退款录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5482', 'A5452', '115500708', 2, '修改', '修改');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5483', 'A5453', '115500708', 3, '退款申请', '退款申请录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5484', 'A5408', '115500708', 4, '删除', '删除');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5485', 'A0037', '115500708', 5, '送审', '送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5486', 'A0007', '115500708', 6, '刷新', '刷新');
-- A real voucher bill of the real-pay kind (realPKCode 003, PK3201 of the pay requests) paid (is_end 1), to refund.
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, pf_id, pf_code, pf_name) values ('CCID5403', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK3201', '003', '实拨', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI001', '30201', '办公费', 'PF001', '001', '一般预算资金');
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5410', 'ZF2026-5410', 'BAP001', 2026, 'CCID5404', 'RCID0001', '301', 5000.00, '000000', 'U001', '2026-03-10 09:00:00', 0, 1, 1, '2026-03-12 09:00:00', 'U001', 0, 0, '设备购置', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5412', 'SQ2026-5412', 2026, 'VB5410', 'CCID5403', 'RCID0001', '361', 5000.00, 5000.00, '实拨设备购置', 1, 1, 0, '2026-03-10 09:00:00', 'U001', '2026-03-12 09:00:00', 'U001', '000000', '设备购置', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', '001', 0);

-- 115500709 实拨指标对应: a paid real voucher of the real-pay kind (往来款) is matched to a budget quota of its unit
-- (PARealBudgetMatchDialog: a bill of the negated voucher and of the voucher on the quota, recorded in
-- pay_real_budget_match); the match bill is deleted again (PARealBudgetMatchBillDeleteAction).
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115500709', '115500709', '实拨指标对应', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.factpay.PARealBudgetBillInputPanel', 'PayArg=billtype_code@361|busbilltype_code@301|pf_code@001|originBillType_code@361', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M06', '115500709', 47, '实拨指标对应');
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500709_002_3', 'UI115500709_002_3', '实拨数及指标列表', '002', NULL, 0, '实拨数及指标列表', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5421', 'UI115500709_002_3', 'voucher_no', 'text', 1, 1, 'voucher_no', '凭证号', 1, 0, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5422', 'UI115500709_002_3', 'en_name', 'text', 1, 2, 'en_name', '预算单位', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5423', 'UI115500709_002_3', 'bs_name', 'text', 1, 3, 'bs_name', '功能分类', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5424', 'UI115500709_002_3', 'bsi_name', 'text', 1, 4, 'bsi_name', '经济分类', 1, 0, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5425', 'UI115500709_002_3', 'pay_money', 'decimal', 1, 5, 'pay_money', '实拨金额', 1, 0, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5426', 'UI115500709_002_3', 'avi_money', 'decimal', 1, 6, 'avi_money', '指标金额', 1, 0, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5427', 'UI115500709_002_3', 'canuse_money', 'decimal', 1, 7, 'canuse_money', '可用金额', 1, 0, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500709', 'UI115500101_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500709', 'UI115500101_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500709', 'UI115500709_002_3', 3);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500709', 'UI115500101_002_2', 4);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500709', 'UI115500101_003_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500709', 'UI115500101_003_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500709', 'UI115500101_003_2', 3);
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500709', '001', 1, '待处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500709', '002', 2, '已处理');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500709', 'N002', 'WF001');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5461', 'A5461', '指标对应', 1, 'com.milatec.pay.centerpay.ui.action.PARealBudgetMatchAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5462', 'A5462', '删除对应', 1, 'com.milatec.pay.centerpay.ui.action.PARealBudgetMatchBillDeleteAction', NULL, 'DELETE', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5491', 'A5461', '115500709', 1, '指标对应', '实拨数对应指标');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5492', 'A5462', '115500709', 2, '删除对应', '删除对应单');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5493', 'A0007', '115500709', 3, '刷新', '刷新');
-- A paid real voucher of the real-pay kind to match, paid on the quota SUM0002.
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5411', 'ZF2026-5411', 'BAP001', 2026, 'CCID5404', 'RCID0001', '301', 2000.00, '000000', 'U001', '2026-03-11 09:00:00', 0, 1, 1, '2026-03-12 09:00:00', 'U001', 0, 0, '往来款', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5413', 'SQ2026-5413', 2026, 'VB5411', 'CCID5403', 'RCID0001', '361', 2000.00, 2000.00, '实拨往来款', 1, 1, 0, '2026-03-11 09:00:00', 'U001', '2026-03-12 09:00:00', 'U001', '000000', '往来款', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0002', '001', 0);

-- 115500217 直接支付凭证回单登记 also registers the receipts of real voucher bills, a zero-amount receipt returning the
-- voucher (PARealBillReceipt_returnSaveAction), and the receipts of real-pay refunds (PARealBillRefundReceiptSaveAction).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5471', 'A5471', '实拨回单登记', 1, 'com.milatec.pay.centerpay.ui.action.PARealBillReceipt_returnSaveAction', NULL, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5472', 'A5472', '实拨退款回单登记', 1, 'com.milatec.pay.centerpay.ui.action.PARealBillRefundReceiptSaveAction', NULL, 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5495', 'A5471', '115500217', 5, '实拨回单登记', '实拨凭证回单登记(零金额退票)');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5496', 'A5472', '115500217', 6, '实拨退款回单登记', '实拨退款回单登记');

-- Government purchase real-pay requests waiting at the request input (WF501, N504), to delete and to discard.
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV5414', 'SB2026-5403', 2026, null, 'CCID0001', 'RCID0001', '371', 410.00, 410.00, '政府采购实拨', 1, 0, 0, '2026-03-25 09:00:00', 'U001', '2026-03-25 09:00:00', 'U001', '000000', '设备购置', '6222000000000001', '某某科技有限公司', '工商银行城东支行', 'SUM0001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5414', 'WF501', 'PAY_VOUCHER', 'PV5414', 'N501', 'N504', 'INPUT', 'RCID0001', 'CCID0001', 'U001', '2026-03-25 09:00:00', '录入', '2026-03-25 09:00:00', 2026);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV5415', 'SB2026-5404', 2026, null, 'CCID0001', 'RCID0001', '371', 420.00, 420.00, '政府采购实拨', 1, 0, 0, '2026-03-25 09:00:00', 'U001', '2026-03-25 09:00:00', 'U001', '000000', '设备购置', '6222000000000001', '某某科技有限公司', '工商银行城东支行', 'SUM0001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5415', 'WF501', 'PAY_VOUCHER', 'PV5415', 'N501', 'N504', 'INPUT', 'RCID0001', 'CCID0001', 'U001', '2026-03-25 09:00:00', '录入', '2026-03-25 09:00:00', 2026);
-- A government purchase real-pay request entered through its contract (2026001) on the purchase quota SUM3205 of
-- db/50-centerpay.sql, waiting at the request input: its amounts on the contract's lines (gp_pay_interface, booked as
-- the quotas' use_money), for 修改 of 115500506.
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5416', 'SB2026-5405', 2026, null, 'CCID3206', 'RCID0001', '371', 200.00, 200.00, '政府采购实拨', 1, 0, 0, '2026-03-26 09:00:00', 'U001', '2026-03-26 09:00:00', 'U001', '000000', ' 合同号:2026001 教学设备采购合同 总金额：200.0元 品目明细：|品目『计算机设备』第1次支付120.0元||品目『投影设备』第1次支付80.0元|', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM3205', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5416', 'WF501', 'PAY_VOUCHER', 'PV5416', 'N501', 'N504', 'INPUT', 'RCID0001', 'CCID3206', 'U001', '2026-03-26 09:00:00', '政府采购录入', '2026-03-26 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5416', 'PV5416', '371', 'SUM3205', 'ST001', 'PV5416', '371', 200.00, '2026-03-26 09:00:00', 2026);
insert into gp_pay_interface (id, sum_id, pay_id, rg_code, remark, pay_money) values ('GPI5416', 'SUM3203', 'PV5416', '000000', null, 120.00);
insert into gp_pay_interface (id, sum_id, pay_id, rg_code, remark, pay_money) values ('GPI5417', 'SUM3204', 'PV5416', '000000', null, 80.00);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5417', 'GPI5416', '361001', 'SUM3203', 'ST3203', 'GPI5416', '361001', 120.00, '2026-03-26 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5418', 'GPI5417', '361001', 'SUM3204', 'ST3203', 'GPI5417', '361001', 80.00, '2026-03-26 09:00:00', 2026);

-- 115515001 实拨明细录入 (Suzhou): its plan list (UI115515001_002_3) takes the amount to pay of each ticked plan
-- (current_money, read by inputRealbillByDetail) in an editable column.
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5429', 'UI115515001_002_3', 'current_money', 'decimal', 1, 11, 'current_money', '拨款金额', 1, 1, NULL, NULL, NULL, 110, 0, 1, NULL);
-- Two plans of the unit on the plan quota SUM5501, whose elements leave the pay kind and the bank open (the module's
-- real-pay bills leave them open too, 指定账户 assigns the clearing account later): the real-pay vouchers entered on
-- them draw on that quota.
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pm_id, pm_code, pm_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name) values ('CCID5501', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PM001', '0', '集中支付', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI001', '30201', '办公费');
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM5501', 'ST001', 'CCID5501', 'COA001', 50000.00, 0, 310.00, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);
insert into plan_voucher (id, voucher_no, toctrlid, sum_id, plan_money, input_money, advice_money, pl_code, billtype_code, set_year, set_month, rg_code, create_user, create_date, ccid, rcid, remark, origin_model, is_valid, is_end)
values ('PLV5501', 'JH2026-5501', 'SUM5501', 'SUM5501', 8000.00, 8000.00, 8000.00, '001', '301', 2026, '3', '000000', 'admin', '2026-03-01 09:00:00', 'CCID5501', 'RCID0001', '设备购置', 1, 1, 0);
insert into plan_voucher (id, voucher_no, toctrlid, sum_id, plan_money, input_money, advice_money, pl_code, billtype_code, set_year, set_month, rg_code, create_user, create_date, ccid, rcid, remark, origin_model, is_valid, is_end)
values ('PLV5502', 'JH2026-5502', 'SUM5501', 'SUM5501', 3000.00, 3000.00, 3000.00, '001', '301', 2026, '3', '000000', 'admin', '2026-03-01 09:30:00', 'CCID5501', 'RCID0001', '图书资料', 1, 1, 0);

-- Bank receipts (data type 306) of real voucher bills sent to the bank (their vouchers wait at node N003), for the
-- real-pay registers of 115500217: ZF2026-5501 paid in full, ZF2026-5502 returned unpaid (a zero-amount receipt),
-- and the real-pay refund ZF2026-5503 of SQ2026-5412.
-- The bills name the clearing account they are paid through (BAC001): ZF2026-5501 and -5502 on CCID5701, ZF2026-5503 on
-- CCID5404 (CCID5403's elements).
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bac_id, bac_code, bac_name, pf_id, pf_code, pf_name) values ('CCID5404', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK3201', '003', '实拨', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI001', '30201', '办公费', 'BAC001', '21001', '财政零余额清算账户(工行)', 'PF001', '001', '一般预算资金');
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5501', 'ZF2026-5501', 'BAP001', 2026, 'CCID5701', 'RCID0001', '301', 1200.00, '000000', 'U001', '2026-03-25 09:00:00', 0, 1, 0, '2026-03-25 09:00:00', 'U001', 0, 0, '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5501', 'SQ2026-5501', 2026, 'VB5501', 'CCID0001', 'RCID0001', '361', 1200.00, 1200.00, '实拨办公用品', 1, 0, 0, '2026-03-25 09:00:00', 'U001', '2026-03-25 09:00:00', 'U001', '000000', '办公用品', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5501', 'WF001', 'PAY_VOUCHER', 'PV5501', 'VB5501', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-25 09:00:00', '送审', '2026-03-25 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB5501', 'HD2026-5501', 2026, 1200.00, 'CCID0001', '301', 'BAP001', '000000', 'U001', '2026-03-26 15:00:00', 1, 0, '306', '2026-03-26', '2026-03-26', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV5501', 'SQ2026-5501', 2026, 'VB5501', 'CCID0001', '361', 1200.00, 1200.00, 1, 0, '2026-03-26 15:00:00', 'U001', '000000', '2026-03-26', '306', '6222000000000901', '某某办公用品公司', '工商银行城东支行', '1');
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5502', 'ZF2026-5502', 'BAP001', 2026, 'CCID5701', 'RCID0001', '301', 800.00, '000000', 'U001', '2026-03-25 10:00:00', 0, 1, 0, '2026-03-25 10:00:00', 'U001', 0, 0, '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5502', 'SQ2026-5502', 2026, 'VB5502', 'CCID0001', 'RCID0001', '361', 800.00, 800.00, '实拨办公用品', 1, 0, 0, '2026-03-25 10:00:00', 'U001', '2026-03-25 10:00:00', 'U001', '000000', '办公用品', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5502', 'WF001', 'PAY_VOUCHER', 'PV5502', 'VB5502', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-25 10:00:00', '送审', '2026-03-25 10:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB5502', 'HD2026-5502', 2026, 0.00, 'CCID0001', '301', 'BAP001', '000000', 'U001', '2026-03-26 15:00:00', 1, 0, '306', '2026-03-26', '2026-03-26', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, remark, last_ver)
values ('PV5502', 'SQ2026-5502', 2026, 'VB5502', 'CCID0001', '361', 0.00, 0.00, 1, 0, '2026-03-26 15:00:00', 'U001', '000000', '2026-03-26', '306', '6222000000000901', '某某办公用品公司', '工商银行城东支行', '收款账户已销户', '1');
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5503', 'ZF2026-5503', 'BAP001', 2026, 'CCID5404', 'RCID0001', '301', -300.00, '000000', 'U001', '2026-03-25 11:00:00', 0, 1, 0, '2026-03-25 11:00:00', 'U001', 0, 0, '设备购置', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, old_pay_id, pa_code, origin_model)
values ('PV5503', 'SQ2026-5503', 2026, 'VB5503', 'CCID5403', 'RCID0001', '361', -300.00, -300.00, '实拨设备退款', 1, 0, 0, '2026-03-25 11:00:00', 'U001', '2026-03-25 11:00:00', 'U001', '000000', '设备购置', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', 'PV5412', '002', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5503', 'WF001', 'PAY_VOUCHER', 'PV5503', 'VB5503', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID5403', 'U001', '2026-03-25 11:00:00', '送审', '2026-03-25 11:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB5503', 'HD2026-5503', 2026, -300.00, 'CCID5403', '301', 'BAP001', '000000', 'U001', '2026-03-27 15:00:00', 1, 0, '306', '2026-03-27', '2026-03-27', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV5503', 'SQ2026-5503', 2026, 'VB5503', 'CCID5403', '361', -300.00, -300.00, 1, 0, '2026-03-27 15:00:00', 'U001', '000000', '2026-03-27', '306', '6222000000000901', '某某办公用品公司', '工商银行城东支行', '1');

-- 115500503 sends checked real voucher bills to the bank through the exchange (上传, and 发送 after the count and
-- amount of the selection are shown), as the pay voucher bills of interface setting 524 (data_type of its param):
-- ZF2026-5504 and ZF2026-5505 wait at the check.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5501', 'A5501', '上传', 1, 'com.milatec.pay.centerpay.ui.action.PARealUploadPayVouBillAction', NULL, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5502', 'A5502', '发送', 1, 'com.milatec.pay.centerpay.ui.action.PARealSendAttentionAction', NULL, 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5501', 'A5501', '115500503', 12, '上传', '上传实拨凭证');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5502', 'A5502', '115500503', 13, '发送', '核对笔数金额后发送实拨凭证');
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5504', 'ZF2026-5504', 'BAP001', 2026, 'CCID5701', 'RCID0001', '301', 640.00, '000000', 'U001', '2026-03-26 09:00:00', 0, 1, 0, '2026-03-26 09:00:00', 'U001', 0, 0, '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5504', 'SQ2026-5504', 2026, 'VB5504', 'CCID0001', 'RCID0001', '361', 640.00, 640.00, '实拨办公用品', 1, 0, 0, '2026-03-26 09:00:00', 'U001', '2026-03-26 09:00:00', 'U001', '000000', '办公用品', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5504', 'WF001', 'PAY_VOUCHER', 'PV5504', 'VB5504', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-26 09:00:00', '送审', '2026-03-26 09:00:00', 2026);
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5505', 'ZF2026-5505', 'BAP001', 2026, 'CCID5701', 'RCID0001', '301', 650.00, '000000', 'U001', '2026-03-26 10:00:00', 0, 1, 0, '2026-03-26 10:00:00', 'U001', 0, 0, '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5505', 'SQ2026-5505', 2026, 'VB5505', 'CCID0001', 'RCID0001', '361', 650.00, 650.00, '实拨办公用品', 1, 0, 0, '2026-03-26 10:00:00', 'U001', '2026-03-26 10:00:00', 'U001', '000000', '办公用品', 'PA501', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5505', 'WF001', 'PAY_VOUCHER', 'PV5505', 'VB5505', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-26 10:00:00', '送审', '2026-03-26 10:00:00', 2026);

-- 115500710 实拨申请接收: the units' real-pay requests come through the exchange as bills of data type 000000801202
-- (pay_bill_interface, converted: is_convert 1; their requests in pay_en_voucher_interface by en_bill_id); 接收 takes the ticked ones in,
-- 下载 fetches the waiting files of that type from the exchange, 导入 reads such a file from disk.
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115500710', '115500710', '实拨申请接收', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PADirectPayBillReceivePanel', 'PayArg=datatype@000000801202|billtype_code@371', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M05', '115500710', 25, '实拨申请接收');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500710', 'UI115500210_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500710', 'UI115500210_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500710', 'UI115500210_003_1', 1);
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500710', '001', 1, '待处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500710', '002', 2, '已处理');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500710', 'N504', 'WF501');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5503', 'A5503', '接收', 1, 'com.milatec.pay.centerpay.ui.action.PAAdmitRealPayEnVoucherAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5504', 'A5504', '下载', 1, 'com.milatec.pay.centerpay.ui.action.PADownloadRealPayEnVoucherAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5505', 'A5505', '导入', 1, 'com.milatec.pay.centerpay.ui.action.PAImportRealPayEnVoucherAction', NULL, 'INPUT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5503', 'A5503', '115500710', 1, '接收', '接收实拨申请');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5504', 'A5504', '115500710', 2, '下载', '从交换中心下载实拨申请');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5505', 'A5505', '115500710', 3, '导入', '导入实拨申请文件');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5506', 'A0007', '115500710', 4, '刷新', '刷新');
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, is_convert, data_type, pay_date, clear_date, last_ver)
values ('EB5501', 'SB2026-5501', 2026, 260.00, 'CCID0001', '371', 'BAP001', '000000', 'U001', '2026-03-27 09:00:00', 1, 0, 1, '000000801202', null, null, '1');
insert into pay_en_voucher_interface (id, voucher_no, set_year, en_bill_id, ccid, rcid, billtype_code, pay_money, remark, is_valid, is_end, create_date, create_user, rg_code, pay_summary_name, en_id, en_code, en_name, fromctrlid, last_ver)
values ('EV5501', 'SB2026-5511', 2026, 'EB5501', 'CCID0001', 'RCID0001', '371', 260.00, '实拨设备维修', 1, 0, '2026-03-27 09:00:00', 'U001', '000000', '设备维修', 'EN001', '001', '市教育局', 'SUM0001', '1');
-- The exchange setting of the requests (data type 000000801202) that 下载 and 导入 read in: a request bill into
-- pay_bill_interface, its requests into pay_en_voucher_interface (linked by en_bill_id), where 接收 reads them.
insert into pay_is_manager (chr_id, chr_code, chr_name, bill_table, voucher_table, file_type, interface_type, billclassname, detailclassname, reference_id)
values ('IS5801', '000000801202', '实拨申请', 'PAY_BILL_INTERFACE', 'PAY_EN_VOUCHER_INTERFACE', 'xml', '2', 'mappingfiles.pay.PayBillInterface', 'mappingfiles.pay.PayEnVoucherInterface', 'en_bill_id');
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5801', 'IS5801', 'PAY_BILL_INTERFACE', 'ID', 'id', 'S', '主键', 1);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5802', 'IS5801', 'PAY_BILL_INTERFACE', 'BILL_NO', 'bill_no', 'S', '申请单号', 2);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5803', 'IS5801', 'PAY_BILL_INTERFACE', 'PAY_MONEY', 'pay_money', 'N', '金额', 3);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5804', 'IS5801', 'PAY_BILL_INTERFACE', 'SET_YEAR', 'set_year', 'N', '年度', 4);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5805', 'IS5801', 'PAY_BILL_INTERFACE', 'CCID', 'ccid', 'S', '要素组合', 5);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5806', 'IS5801', 'PAY_BILL_INTERFACE', 'BILLTYPE_CODE', 'billtype_code', 'S', '单据类型', 6);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5807', 'IS5801', 'PAY_BILL_INTERFACE', 'IS_CONVERT', 'is_convert', 'N', '转换状态', 7);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5808', 'IS5801', 'PAY_EN_VOUCHER_INTERFACE', 'ID', 'id', 'S', '主键', 1);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5809', 'IS5801', 'PAY_EN_VOUCHER_INTERFACE', 'VOUCHER_NO', 'voucher_no', 'S', '申请号', 2);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5810', 'IS5801', 'PAY_EN_VOUCHER_INTERFACE', 'PAY_MONEY', 'pay_money', 'N', '金额', 3);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5811', 'IS5801', 'PAY_EN_VOUCHER_INTERFACE', 'SET_YEAR', 'set_year', 'N', '年度', 4);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5812', 'IS5801', 'PAY_EN_VOUCHER_INTERFACE', 'CCID', 'ccid', 'S', '要素组合', 5);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5813', 'IS5801', 'PAY_EN_VOUCHER_INTERFACE', 'BILLTYPE_CODE', 'billtype_code', 'S', '单据类型', 6);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5814', 'IS5801', 'PAY_EN_VOUCHER_INTERFACE', 'PAYEE_ACCOUNT_NO', 'payee_account_no', 'S', '收款账号', 7);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5815', 'IS5801', 'PAY_EN_VOUCHER_INTERFACE', 'PAYEE_ACCOUNT_NAME', 'payee_account_name', 'S', '收款人', 8);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5816', 'IS5801', 'PAY_EN_VOUCHER_INTERFACE', 'PAYEE_ACCOUNT_BANK', 'payee_account_bank', 'S', '收款银行', 9);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5817', 'IS5801', 'PAY_EN_VOUCHER_INTERFACE', 'EN_CODE', 'en_code', 'S', '预算单位', 10);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5818', 'IS5801', 'PAY_EN_VOUCHER_INTERFACE', 'EN_ID', 'en_id', 'S', '预算单位ID', 11);
-- The request as the receiving list shows it with the bank receipts' details (vw_pay_voucher_interface).
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('EV5501', 'SB2026-5511', 2026, 'EB5501', 'CCID0001', '371', 260.00, 260.00, 1, 0, '2026-03-27 09:00:00', 'U001', '000000', '000000801202', '6222000000000001', '某某科技有限公司', '工商银行城东支行', '1');

-- 115500505 also enters a real-pay request moving money between two clearing accounts (收入调库, PANatAccountInputDialog:
-- isPrim 0 is not a first-level unit's 总会调款) and modifies it in the same dialog.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5506', 'A5506', '调库录入', 1, 'com.milatec.pay.centerpay.ui.action.PANatAccountInputAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5507', 'A5507', '调库修改', 1, 'com.milatec.pay.centerpay.ui.action.PAModifyNatInputAction', NULL, 'EDIT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5507', 'A5506', '115500505', 9, '调库录入', '收入调库录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5508', 'A5507', '115500505', 10, '调库修改', '收入调库修改');
-- The transfer's combination names its paying clearing account (BAC, an element of COA001): the budget quota it draws
-- on (ST001, the account of bill type 371) is the one of 市教育局's 办公费 paid from BAC001 and its pay account BAP001
-- (whose bank 科目调整录入, pk_code 1, gives the requests moved onto it).
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bac_id, bac_code, bac_name, bap_id, bap_code, bap_name)
values ('CCID5701', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI001', '30201', '办公费', 'BAC001', '21001', '财政零余额清算账户(工行)', 'BAP001', '11001', '市教育局零余额账户');
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM5701', 'ST001', 'CCID5701', 'COA001', 20000.00, 0, 0, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);

-- 115515001's bills of plan details waiting at its node (N002): ZF2026-5506 to delete (its voucher recorded against
-- plan JH2026-5502), ZF2026-5507 to be given its clearing account (指定账户). SQ2026-5507 stands on a plan of its own
-- as a request saved by 115513001 does (its plan's id is its budget_id and its own id; the plan, bill type 381, draws
-- on the quota SUM5501; the request draws on the plan's line), so 115513002's 删除 takes both.
insert into pay_voucher_bill (id, bill_no, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5506', 'ZF2026-5506', 2026, 'CCID5501', 'RCID0001', '301', 150.00, '000000', 'U001', '2026-03-27 09:00:00', 0, 1, 0, '2026-03-27 09:00:00', 'U001', 0, 0, '图书资料', '21001000000001', '财政零余额清算账户', '人民银行国库处');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, pa_code, origin_model)
values ('PV5506', 'SQ2026-5506', 2026, 'VB5506', 'CCID5501', 'RCID0001', '361', 150.00, 150.00, '拨付图书款', 1, 0, 0, '2026-03-27 09:00:00', 'U001', '2026-03-27 09:00:00', 'U001', '000000', '图书资料', 'BAC001', '21001000000001', '财政零余额清算账户', '人民银行国库处', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5506', 'WF001', 'PAY_VOUCHER', 'PV5506', 'VB5506', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID5501', 'U001', '2026-03-27 09:00:00', '录入', '2026-03-27 09:00:00', 2026);
insert into pay_real_midtable (vou_id, pay_bill_id, vou_ccid, input_money, vou_money, plan_id, status) values ('PLV5502', 'VB5506', 'CCID5501', 150.00, 3000.00, 'SUM5501', 0);
insert into pay_voucher_bill (id, bill_no, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB5507', 'ZF2026-5507', 2026, 'CCID5501', 'RCID0001', '301', 160.00, '000000', 'U001', '2026-03-27 10:00:00', 0, 1, 0, '2026-03-27 10:00:00', 'U001', 0, 0, '图书资料', '21001000000001', '财政零余额清算账户', '人民银行国库处');
insert into plan_voucher (id, voucher_no, fromctrlid, toctrlid, plan_money, input_money, advice_money, pl_code, billtype_code, set_year, set_month, rg_code, create_user, create_date, ccid, rcid, remark, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, origin_model, is_valid, is_end)
values ('PV5507', 'JH2026-5507', 'SUM5501', 'PV5507', 160.00, 160.00, 160.00, '001', '381', 2026, '3', '000000', 'U001', '2026-03-27 10:00:00', 'CCID5501', 'RCID0001', '拨付图书款', 'BAC001', '21001000000001', '财政零余额清算账户', '人民银行国库处', 0, 1, 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, budget_id, fromctrlid, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, pa_code, origin_model)
values ('PV5507', 'SQ2026-5507', 2026, 'VB5507', 'PV5507', 'PV5507', 'CCID5501', 'RCID0001', '361', 160.00, 160.00, '拨付图书款', 1, 0, 0, '2026-03-27 10:00:00', 'U001', '2026-03-27 10:00:00', 'U001', '000000', '图书资料', 'BAC001', '21001000000001', '财政零余额清算账户', '人民银行国库处', '001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5507', 'WF001', 'PAY_VOUCHER', 'PV5507', 'VB5507', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID5501', 'U001', '2026-03-27 10:00:00', '录入', '2026-03-27 10:00:00', 2026);
-- The seeded vouchers carry the GL rows an entered one gets (booked on their quota of ST001 at their input), and the
-- quotas SUM0001 and SUM0002 of db/20-platform.sql hold them in their use_money (SUM5501 above holds its own).
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5401', 'PV5401', '361', 'SUM0001', 'ST001', 'PV5401', '361', 1800.00, '2026-03-20 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5402', 'PV5402', '361', 'SUM0002', 'ST001', 'PV5402', '361', 2200.00, '2026-03-20 10:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5403', 'PV5403', '361', 'SUM0001', 'ST001', 'PV5403', '361', 900.00, '2026-03-21 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5404', 'PV5404', '371', 'SUM0001', 'ST001', 'PV5404', '371', 3600.00, '2026-03-22 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5405', 'PV5405', '361', 'SUM0001', 'ST001', 'PV5405', '361', 500.00, '2026-03-22 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5406', 'PV5406', '361', 'SUM0001', 'ST001', 'PV5406', '361', 610.00, '2026-03-23 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5407', 'PV5407', '361', 'SUM0001', 'ST001', 'PV5407', '361', 620.00, '2026-03-23 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5408', 'PV5408', '371', 'SUM0001', 'ST001', 'PV5408', '371', 1500.00, '2026-03-23 10:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5409', 'PV5409', '361', 'SUM0001', 'ST001', 'PV5409', '361', 710.00, '2026-03-24 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5410', 'PV5410', '361', 'SUM0001', 'ST001', 'PV5410', '361', 720.00, '2026-03-24 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5412', 'PV5412', '361', 'SUM0001', 'ST001', 'PV5412', '361', 5000.00, '2026-03-10 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5413', 'PV5413', '361', 'SUM0002', 'ST001', 'PV5413', '361', 2000.00, '2026-03-11 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5414', 'PV5414', '371', 'SUM0001', 'ST001', 'PV5414', '371', 410.00, '2026-03-25 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5415', 'PV5415', '371', 'SUM0001', 'ST001', 'PV5415', '371', 420.00, '2026-03-25 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5501', 'PV5501', '361', 'SUM0001', 'ST001', 'PV5501', '361', 1200.00, '2026-03-25 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5502', 'PV5502', '361', 'SUM0001', 'ST001', 'PV5502', '361', 800.00, '2026-03-25 10:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5503', 'PV5503', '361', 'SUM0001', 'ST001', 'PV5503', '361', -300.00, '2026-03-25 11:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5504', 'PV5504', '361', 'SUM0001', 'ST001', 'PV5504', '361', 640.00, '2026-03-26 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5505', 'PV5505', '361', 'SUM0001', 'ST001', 'PV5505', '361', 650.00, '2026-03-26 10:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5506', 'PV5506', '361', 'SUM5501', 'ST001', 'PV5506', '361', 150.00, '2026-03-27 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5507', 'PV5507', '381', 'SUM5501', 'ST001', 'PV5507', '381', 160.00, '2026-03-27 10:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5508', 'PV5507', '361', 'PV5507', '381', 'PV5507', '361', 160.00, '2026-03-27 10:00:00', 2026);
