-- Set-up rows of the pay request input, audit and refund modules (115500101-115500105, 115500301, 115500302):
-- views, buttons and actions their panels and dialogs read. Loaded after 30-modules.sql (name order).

-- The pay request dialog (PAInputDialog) reads the settlement mode control (source PM: cash or transfer payee
-- account) and the pay management option control (source of the blankCheck setting, PF) from the input view.
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3201', 'UI115500101_001_1', 'pm_id', 'treeassist', 1, 7, 'pm_id', '结算方式', 1, 1, NULL, NULL, 'PM', 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3202', 'UI115500101_001_1', 'pf_id', 'treeassist', 1, 8, 'pf_id', '支付管理选项', 1, 1, NULL, NULL, 'PF', 100, 0, 1, NULL);
-- The option chosen is stored with the request: PF is an element of the requests' chart (COA001), so their ccid carries it
-- (the imprest reimbursement names the normal fund by its id, the agent bank's bills 一款两票, PF003); the bills made of
-- requests carry their payee.
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD3201', 'COA001', 'PF', '-1', 11, '000000', 2026);
insert into ele_fund_nature (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('{A5C4959C-0A8E-11DC-B39C-B48AD5475F32}', '002', '002', '正常资金', 1, 1, 1, '{A5C4959C-0A8E-11DC-B39C-B48AD5475F32}', '002', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_fund_nature (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('PF003', '003', '003', '一款两票', 1, 1, 1, 'PF003', '003', '000000', 2026, '2026-01-01 00:00:00');
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD3205', 'COA001', 'PAYEE_ACCOUNT', '-1', 15, '000000', 2026);

-- 复制 (PACopyPayEnVoucherDialog) queries the requests of a month by the third query view of the pay request input and
-- lists them in its third list view.
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500101_003_3', 'UI115500101_003_3', '支付凭证登记复制查询', '003', NULL, 4, '支付凭证登记复制查询', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3203', 'UI115500101_003_3', 'en_id', 'treeassist', 1, 1, 'en_id', '预算单位', 1, 1, NULL, NULL, 'EN', 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3204', 'UI115500101_003_3', 'bs_id', 'treeassist', 1, 2, 'bs_id', '功能分类', 1, 1, NULL, NULL, 'BS', 100, 0, 1, NULL);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500101', 'UI115500101_003_3', 3);
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500101_002_3', 'UI115500101_002_3', '支付凭证登记复制列表', '002', NULL, 0, '支付凭证登记复制列表', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3205', 'UI115500101_002_3', 'voucher_no', 'text', 1, 1, 'voucher_no', '申请号', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3206', 'UI115500101_002_3', 'create_date', 'text', 1, 2, 'create_date', '录入日期', 1, 0, NULL, NULL, NULL, 130, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3207', 'UI115500101_002_3', 'en_name', 'text', 1, 3, 'en_name', '预算单位', 1, 0, NULL, NULL, NULL, 130, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3208', 'UI115500101_002_3', 'pay_money', 'decimal', 1, 4, 'pay_money', '金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3209', 'UI115500101_002_3', 'payee_account_name', 'text', 1, 5, 'payee_account_name', '收款人全称', 1, 0, NULL, NULL, NULL, 150, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3210', 'UI115500101_002_3', 'pay_summary_name', 'text', 1, 6, 'pay_summary_name', '用途', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500101', 'UI115500101_002_3', 3);

-- The pay request input prints its requests (the print passes them on, PAPayVoucherPrintAction) and sends them on to
-- the audit (PAAuditAction).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3201', 'A3201', '打印', 1, 'com.milatec.pay.centerpay.ui.action.PAPayVoucherPrintAction', NULL, 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3201', 'A3201', '115500101', 8, '打印', '打印');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3202', 'A0008', '115500101', 9, '送审', '送审');

-- The pay request input lists requests (vouchers): their number stands first, the number of their voucher bill next.
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3211', 'UI115500101_002_1', 'voucher_no', 'text', 1, 0, 'voucher_no', '申请号', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);

-- Two requests waiting at the pay request input (node N002 of the voucher flow WF001) on the quota SUM0001.
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV3201', 'SQ2026-3201', 2026, null, 'CCID0001', 'RCID0001', '361', 1200.00, 1200.00, '会议费', 1, 0, 0, '2026-03-20 09:00:00', 'U001', '2026-03-20 09:00:00', 'U001', '000000', '会议费', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD3201', 'PV3201', '361', 'SUM0001', 'ST001', 'PV3201', '361', 1200.00, '2026-03-20 09:00:00', 2026);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV3202', 'SQ2026-3202', 2026, null, 'CCID0001', 'RCID0001', '361', 300.00, 300.00, '资料费', 1, 0, 0, '2026-03-20 09:10:00', 'U001', '2026-03-20 09:10:00', 'U001', '000000', '资料费', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD3202', 'PV3202', '361', 'SUM0001', 'ST001', 'PV3202', '361', 300.00, '2026-03-20 09:10:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3201', 'WF001', 'PAY_VOUCHER', 'PV3201', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID0001', 'U001', '2026-03-20 09:00:00', '录入', '2026-03-20 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3202', 'WF001', 'PAY_VOUCHER', 'PV3202', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID0001', 'U001', '2026-03-20 09:10:00', '录入', '2026-03-20 09:10:00', 2026);
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L3201', 'WF001', 'PV3201', 'N002', 'N001', 'N002', 'INPUT', 'U001', '录入', '2026-03-20 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L3202', 'WF001', 'PV3202', 'N002', 'N001', 'N002', 'INPUT', 'U001', '录入', '2026-03-20 09:10:00');

-- Accredited pay requests (bill type 202) go through their own flow: the accredited request input (115500106), the
-- accredited-pay check (115500104, 115500105), end. Two requests wait at the check.
insert into sys_wf_flows (wf_id, wf_code, wf_name, wf_table_name, enabled, rg_code, set_year) values ('WF3201', '321', '授权支付用款申请流程', 'PAY_VOUCHER', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N3201', 'WF3201', '321', '开始', 'START', 'N3204', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N3204', 'WF3201', '324', '授权支付申请录入', 'NODE', 'N3202', 2, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N3202', 'WF3201', '322', '授权支付审核', 'NODE', 'N3203', 3, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N3203', 'WF3201', '323', '结束', 'END', null, 4, '000000', 2026);
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N3204', 'WF3201');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N3202', 'WF3201');
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, pf_id, pf_code, pf_name) values ('CCID3201', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK002', '002', '授权支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI001', '30201', '办公费', 'PF001', '001', '一般预算资金');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV3203', 'SQ2026-3203', 2026, null, 'CCID3201', 'RCID0001', '202', 5000.00, 5000.00, '零星采购', 1, 0, 0, '2026-03-21 09:00:00', 'U001', '2026-03-21 10:00:00', 'U001', '000000', '零星采购', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV3204', 'SQ2026-3204', 2026, null, 'CCID3201', 'RCID0001', '202', 800.00, 800.00, '差旅费', 1, 0, 0, '2026-03-21 09:30:00', 'U001', '2026-03-21 10:00:00', 'U001', '000000', '差旅费', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3203', 'WF3201', 'PAY_VOUCHER', 'PV3203', 'N3204', 'N3202', 'NEXT', 'RCID0001', 'CCID3201', 'U001', '2026-03-21 10:00:00', '送审', '2026-03-21 10:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3204', 'WF3201', 'PAY_VOUCHER', 'PV3204', 'N3204', 'N3202', 'NEXT', 'RCID0001', 'CCID3201', 'U001', '2026-03-21 10:00:00', '送审', '2026-03-21 10:00:00', 2026);
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L3203', 'WF3201', 'PV3203', 'N3204', 'N3204', 'N3202', 'NEXT', 'U001', '送审', '2026-03-21 10:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L3204', 'WF3201', 'PV3204', 'N3204', 'N3204', 'N3202', 'NEXT', 'U001', '送审', '2026-03-21 10:00:00');

-- Further actions of the pay request input (requests at N002) and of the request audit (requests at N003).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3202', 'A3202', '作废', 1, 'com.milatec.pay.centerpay.ui.action.PADesertAction', NULL, 'DISCARD', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3203', 'A3203', '直接录入', 1, 'com.milatec.pay.centerpay.ui.action.PADirectInputAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3204', 'A3204', '参照录入', 1, 'com.milatec.pay.centerpay.ui.action.PAControlInputRetrieveAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3205', 'A3205', '隐藏查询', 1, 'com.milatec.pay.common.action.HideQueryAreaAction', NULL, NULL, 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3206', 'A3206', '审核确认', 1, 'com.milatec.pay.centerpay.ui.action.PACheckAction', NULL, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3207', 'A3207', '撤销审核', 1, 'com.milatec.pay.centerpay.ui.action.PACheckCancelAction', NULL, 'RECALL', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3208', 'A3208', '打印', 1, 'com.milatec.pay.common.action.CommonPrintAction', NULL, NULL, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3203', 'A3202', '115500101', 10, '作废', '作废');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3204', 'A3203', '115500101', 11, '直接录入', '直接录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3205', 'A3204', '115500101', 12, '参照录入', '参照录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3206', 'A3205', '115500101', 13, '隐藏查询', '隐藏查询');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3207', 'A3206', '115500102', 8, '审核确认', '审核确认');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3208', 'A3207', '115500102', 9, '撤销审核', '撤销审核');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3209', 'A3208', '115500102', 10, '打印', '打印');

-- 明细 (PADetailDialog, PNBGlBlance.getAscendSumTypeList) traces a request back to its budget through the budget sum
-- type named by the parameter PAY_BUDGET_SUMTYPECODE (经费控制指标 635) and the approved budget type 631.
insert into gl_sum_type (sum_type_id, sum_type_code, sum_type_name, coa_id, rg_code, set_year) values ('ST3201', '635', '经费控制指标', 'COA001', '000000', 2026);
insert into gl_sum_type (sum_type_id, sum_type_code, sum_type_name, coa_id, rg_code, set_year) values ('ST3202', '631', '批复指标', 'COA001', '000000', 2026);
insert into sys_userpara (chr_id, chr_code, chr_name, chr_value, rg_code, set_year) values ('P3201', 'PAY_BUDGET_SUMTYPECODE', '经费控制指标类型', '635', '000000', 2026);

-- The refund inputs (115500301, 115500302) refund on the real-pay quotas (pay kind realPKCode 003) of the month.
insert into ele_pay_kind (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('PK3201', '003', '003', '实拨', 1, 1, 1, 'PK3201', '003', '000000', 2026, '2026-01-01 00:00:00');
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name) values ('CCID3202', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK3201', '003', '实拨', 'PM002', '1', '实拨', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI001', '30201', '办公费');
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM3201', 'ST001', 'CCID3202', 'COA001', 30000.00, 0, 12000.00, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);
-- The payee account a refund goes back to unless another is chosen (the code of a payee account).
insert into pay_default_configure (id, parent_id, key, value, descript, enable, is_leaf, belong, create_time) values ('C3201', null, 'defaultRealAccount', '101', '实拨退款默认收款账户编码', 1, 1, 1, '2026-01-01 00:00:00');
-- A paid real-pay request on that quota: what a refund may take back.
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pay_date, origin_model)
values ('PV3205', 'SQ2026-3205', 2026, null, 'CCID3202', 'RCID0001', '371', 5000.00, 5000.00, '设备款', 1, 1, 0, '2026-03-06 09:00:00', 'U001', '2026-03-08 10:00:00', 'U001', '000000', '设备款', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM3201', '2026-03-08', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD3205', 'PV3205', '371', 'SUM3201', 'ST001', 'PV3205', '371', 5000.00, '2026-03-06 09:00:00', 2026);

-- Refunds (bill types 381, 382) go through their own flow: the refund input (115500301, 115500302), the refund
-- audit, end.
insert into sys_wf_flows (wf_id, wf_code, wf_name, wf_table_name, enabled, rg_code, set_year) values ('WF3202', '322', '退款流程', 'PAY_VOUCHER', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N3211', 'WF3202', '3221', '开始', 'START', 'N3212', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N3212', 'WF3202', '3222', '退款录入', 'NODE', 'N3213', 2, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N3213', 'WF3202', '3223', '退款审核', 'NODE', 'N3214', 3, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N3214', 'WF3202', '3224', '结束', 'END', null, 4, '000000', 2026);
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N3212', 'WF3202');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N3213', 'WF3202');
-- Two refund bills waiting at the refund input (one for each refund input module's tests).
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB3202', 'TK2026-3201', 'BAP001', 2026, 'CCID3202', 'RCID0001', '361', -200.00, '000000', 'U001', '2026-03-22 09:00:00', 0, 1, 0, '2026-03-22 09:00:00', 'U001', 0, 0, '设备退款', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB3203', 'TK2026-3202', 'BAP001', 2026, 'CCID3202', 'RCID0001', '361', -300.00, '000000', 'U001', '2026-03-22 09:30:00', 0, 1, 0, '2026-03-22 09:30:00', 'U001', 0, 0, '设备退款', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV3206', 'TK2026-3201', 2026, 'VB3202', 'CCID3202', 'RCID0001', '381', -200.00, -200.00, '设备退款', 1, 0, 0, '2026-03-22 09:00:00', 'U001', '2026-03-22 09:00:00', 'U001', '000000', '设备退款', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM3201', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD3206', 'PV3206', '381', 'SUM3201', 'ST001', 'PV3206', '381', -200.00, '2026-03-22 09:00:00', 2026);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV3207', 'TK2026-3202', 2026, 'VB3203', 'CCID3202', 'RCID0001', '381', -300.00, -300.00, '设备退款', 1, 0, 0, '2026-03-22 09:30:00', 'U001', '2026-03-22 09:30:00', 'U001', '000000', '设备退款', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM3201', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD3207', 'PV3207', '381', 'SUM3201', 'ST001', 'PV3207', '381', -300.00, '2026-03-22 09:30:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3206', 'WF3202', 'PAY_VOUCHER', 'PV3206', 'N3211', 'N3212', 'INPUT', 'RCID0001', 'CCID3202', 'U001', '2026-03-22 09:00:00', '录入', '2026-03-22 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3207', 'WF3202', 'PAY_VOUCHER', 'PV3207', 'N3211', 'N3212', 'INPUT', 'RCID0001', 'CCID3202', 'U001', '2026-03-22 09:30:00', '录入', '2026-03-22 09:30:00', 2026);
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L3206', 'WF3202', 'PV3206', 'N3212', 'N3211', 'N3212', 'INPUT', 'U001', '录入', '2026-03-22 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L3207', 'WF3202', 'PV3207', 'N3212', 'N3211', 'N3212', 'INPUT', 'U001', '录入', '2026-03-22 09:30:00');

-- The refund inputs work on the refund bills they list: 修改 loads a bill's refund (PARefundNoticeModifyAction),
-- 删除 deletes the bill with its refunds (PARefundNoticeDeleteAction), 送审 passes them on (PARefundCheckAction).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3209', 'A3209', '修改', 1, 'com.milatec.pay.centerpay.ui.action.PARefundNoticeModifyAction', NULL, 'EDIT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3210', 'A3210', '删除', 1, 'com.milatec.pay.centerpay.ui.action.PARefundNoticeDeleteAction', NULL, 'DELETE', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3211', 'A3211', '送审', 1, 'com.milatec.pay.centerpay.ui.action.PARefundCheckAction', NULL, 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3210', 'A3211', '115500301', 6, '送审', '送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3211', 'A3211', '115500302', 6, '送审', '送审');

-- 授权支付申请录入 (115500106): accredited pay requests entered on the quotas (PAAccreditInputDialog), in the views of
-- the pay request input, waiting at the input node of the accredited flow.
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115500106', '115500106', '授权支付申请录入', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PAInputPayVoucherBillPanel', 'PayArg=billtype_code@202', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M01', '115500106', 6, '授权支付申请录入');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500106', 'UI115500101_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500106', 'UI115500101_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500106', 'UI115500101_003_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500106', 'UI115500101_003_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500106', 'UI115500101_001_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500106', 'UI115500101_004_1', 1);
-- 查询已支付数据 of 参照录入 (PAccreditBillDetailDialog) lists what the quota has paid, by economic classification, in
-- the module's third list view.
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500106_002_3', 'UI115500106_002_3', '授权支付已支付数据列表', '002', NULL, 0, '授权支付已支付数据列表', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3216', 'UI115500106_002_3', 'bsi_code', 'text', 1, 1, 'bsi_code', '经济分类编码', 1, 0, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3217', 'UI115500106_002_3', 'bsi_name', 'text', 1, 2, 'bsi_name', '经济分类', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3218', 'UI115500106_002_3', 'gb_name', 'text', 1, 3, 'gb_name', '政府采购', 1, 0, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3219', 'UI115500106_002_3', 'gpbarn_name', 'text', 1, 4, 'gpbarn_name', '政府采购项目', 1, 0, NULL, NULL, NULL, 130, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3220', 'UI115500106_002_3', 'pay_money', 'decimal', 1, 5, 'pay_money', '已支付金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500106', 'UI115500106_002_3', 3);
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500106', '001', 1, '待处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500106', '002', 2, '已处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500106', '003', 3, '被退回');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500106', 'N3204', 'WF3201');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3212', 'A3212', '录入', 1, 'com.milatec.pay.centerpay.ui.action.PAAccreditControlInputAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3213', 'A3213', '直接录入', 1, 'com.milatec.pay.centerpay.ui.action.PAAccreditInputAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3214', 'A3214', '参照录入', 1, 'com.milatec.pay.centerpay.ui.action.PAAccreditRetrieveAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3215', 'A3215', '修改', 1, 'com.milatec.pay.centerpay.ui.action.PAModifyAccreditAction', NULL, 'EDIT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3212', 'A3212', '115500106', 1, '录入', '录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3213', 'A3213', '115500106', 2, '直接录入', '直接录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3214', 'A3214', '115500106', 3, '参照录入', '参照录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3215', 'A3215', '115500106', 4, '修改', '修改');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3216', 'A0003', '115500106', 5, '删除', '删除');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3217', 'A0008', '115500106', 6, '送审', '送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3218', 'A0006', '115500106', 7, '流程日志', '流程日志');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3219', 'A0007', '115500106', 8, '刷新', '刷新');

-- An accredited request waiting at its input.
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV3209', 'SQ2026-3209', 2026, null, 'CCID3201', 'RCID0001', '202', 600.00, 600.00, '印刷费', 1, 0, 0, '2026-03-24 09:00:00', 'U001', '2026-03-24 09:00:00', 'U001', '000000', '印刷费', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD3209', 'PV3209', '202', 'SUM0001', 'ST001', 'PV3209', '202', 600.00, '2026-03-24 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3209', 'WF3201', 'PAY_VOUCHER', 'PV3209', 'N3201', 'N3204', 'INPUT', 'RCID0001', 'CCID3201', 'U001', '2026-03-24 09:00:00', '录入', '2026-03-24 09:00:00', 2026);
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L3209', 'WF3201', 'PV3209', 'N3204', 'N3201', 'N3204', 'INPUT', 'U001', '录入', '2026-03-24 09:00:00');

-- A quota of the elements the card of a direct entry (直接录入 of 115500101, 115500106, 115500506) offers, with the pay
-- management option 一般预算资金 and no agent bank or 政府采购 (the other quotas name both): a request entered on them,
-- naming no quota, is booked on it by the GL (SUM3206).
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, mk_id, mk_code, mk_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bap_id, bap_code, bap_name, pf_id, pf_code, pf_name) values ('CCID3208', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'MK001', '01', '预算处', 'BIS001', '01', '年初预算', 'BSI001', '30201', '办公费', 'BAP001', '11001', '市教育局零余额账户', 'PF001', '001', '一般预算资金');
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM3206', 'ST001', 'CCID3208', 'COA001', 10000.00, 0, 0, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);

-- The pay request input shows the merge factors of its voucher bill type (CallSelectSumFactorAction).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3218', 'A3218', '合并要素', 1, 'com.milatec.pay.common.action.CallSelectSumFactorAction', NULL, NULL, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3222', 'A3218', '115500101', 14, '合并要素', '合并要素');
-- 合并要素 shows the merge conditions of the pay voucher bills (type 301, the module's busbilltype_code): the unit always,
-- the agent bank ticked, the function subject offered.
insert into sys_billsumset (id, billtype_id, ele_code, ele_name, disp_name, disp_type, level_num, level_limit, disp_order, rg_code, set_year) values ('BSS3201', '301', 'EN', '预算单位', '预算单位', -1, 0, -1, 1, '000000', 2026);
insert into sys_billsumset (id, billtype_id, ele_code, ele_name, disp_name, disp_type, level_num, level_limit, disp_order, rg_code, set_year) values ('BSS3202', '301', 'PB', '代理银行', '代理银行', 1, 0, -1, 2, '000000', 2026);
insert into sys_billsumset (id, billtype_id, ele_code, ele_name, disp_name, disp_type, level_num, level_limit, disp_order, rg_code, set_year) values ('BSS3203', '301', 'BS', '功能分类', '功能分类', 0, 0, 3, 3, '000000', 2026);

-- 政府采购支付申请录入 (115500107): government-purchase requests entered on a quota and its contract quota
-- (PAGovInputDialog; the contract quotas are of the control sum type the argument control names), at the input node of
-- the voucher flow, in the views of the pay request input.
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115500107', '115500107', '政府采购支付申请录入', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PAInputPayVoucherBillPanel', 'PayArg=billtype_code@361|busbilltype_code@301|control@661', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M01', '115500107', 7, '政府采购支付申请录入');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500107', 'UI115500101_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500107', 'UI115500101_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500107', 'UI115500101_003_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500107', 'UI115500101_003_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500107', 'UI115500101_001_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500107', 'UI115500101_004_1', 1);
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500107', '001', 1, '待处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500107', '002', 2, '已处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500107', '003', 3, '被退回');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500107', 'N002', 'WF001');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3216', 'A3216', '录入', 1, 'com.milatec.pay.centerpay.ui.action.PAGovInputAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3217', 'A3217', '修改', 1, 'com.milatec.pay.centerpay.ui.action.PAModifyGovAction', NULL, 'EDIT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3220', 'A3216', '115500107', 1, '录入', '录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3221', 'A3217', '115500107', 2, '修改', '修改');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3240', 'A0003', '115500107', 3, '删除', '删除');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3241', 'A0008', '115500107', 4, '送审', '送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3242', 'A0006', '115500107', 5, '流程日志', '流程日志');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3243', 'A0007', '115500107', 6, '刷新', '刷新');
insert into gl_sum_type (sum_type_id, sum_type_code, sum_type_name, coa_id, rg_code, set_year) values ('ST3203', '661', '政府采购合同额度', 'COA001', '000000', 2026);
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM3202', 'ST3203', 'CCID0001', 'COA001', 50000.00, 0, 0, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);

-- The refund inputs take a sent refund bill back (PARefundCancelCheckAction) and enter refunds by the paid voucher
-- (PARefundCenterInputAction) or as a refund notice (PARefundNoticeInputAction).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3219', 'A3219', '撤销送审', 1, 'com.milatec.pay.centerpay.ui.action.PARefundCancelCheckAction', NULL, 'RECALL', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3220', 'A3220', '按凭证退款', 1, 'com.milatec.pay.centerpay.ui.action.PARefundCenterInputAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3221', 'A3221', '退款通知录入', 1, 'com.milatec.pay.centerpay.ui.action.PARefundNoticeInputAction', NULL, 'INPUT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3223', 'A3219', '115500301', 7, '撤销送审', '撤销送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3224', 'A3219', '115500302', 7, '撤销送审', '撤销送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3225', 'A3220', '115500301', 8, '按凭证退款', '按凭证退款');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3226', 'A3221', '115500302', 8, '退款通知录入', '退款通知录入');

-- The pay state query (115500402) stops its node name loaders (PAStopShowNodeNamesAction).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3222', 'A3222', '停止', 1, 'com.milatec.pay.centerpay.ui.action.PAStopShowNodeNamesAction', NULL, NULL, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3227', 'A3222', '115500402', 5, '停止', '停止');

-- 退款审核 (115500303): the refund bills sent on from the refund inputs, at the audit node of the refund flow, in the
-- refund input's views: registered (PAConfirmAction), sent back (PABillReturnAction), printed and the print taken
-- back (PAPrintAction, PAPrintCancelAction), or the bill undone (PARecallVoucherBillAction). One bill waits there.
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115500303', '115500303', '退款审核', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PARefundmentInputPanel', 'PayArg=is_voucher@1|billtype_codes@381,382|bus_billtype_codes@361,362|busNames@计划退款,指标退款', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M03', '115500303', 16, '退款审核');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500303', 'UI115500301_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500303', 'UI115500301_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500303', 'UI115500301_003_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500303', 'UI115500301_001_1', 1);
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500303', '001', 1, '待处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500303', '002', 2, '已处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500303', '003', 3, '被退回');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500303', 'N3213', 'WF3202');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3223', 'A3223', '登记', 1, 'com.milatec.pay.centerpay.ui.action.PAConfirmAction', NULL, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3224', 'A3224', '退回', 1, 'com.milatec.pay.centerpay.ui.action.PABillReturnAction', NULL, 'BACK', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3225', 'A3225', '打印', 1, 'com.milatec.pay.centerpay.ui.action.PAPrintAction', NULL, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3226', 'A3226', '取消打印', 1, 'com.milatec.pay.centerpay.ui.action.PAPrintCancelAction', NULL, 'RECALL', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3227', 'A3227', '撤销生成', 1, 'com.milatec.pay.centerpay.ui.action.PARecallVoucherBillAction', NULL, 'RECALL', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3230', 'A3223', '115500303', 1, '登记', '登记');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3231', 'A3224', '115500303', 2, '退回', '退回');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3232', 'A3225', '115500303', 3, '打印', '打印');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3233', 'A3226', '115500303', 4, '取消打印', '取消打印');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3234', 'A3227', '115500303', 5, '撤销生成', '撤销生成');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3236', 'A0007', '115500303', 7, '刷新', '刷新');
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB3204', 'TK2026-3203', 'BAP001', 2026, 'CCID3202', 'RCID0001', '361', -150.00, '000000', 'U001', '2026-03-23 09:00:00', 0, 1, 0, '2026-03-23 10:00:00', 'U001', 0, 0, '设备退款', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV3208', 'TK2026-3203', 2026, 'VB3204', 'CCID3202', 'RCID0001', '381', -150.00, -150.00, '设备退款', 1, 0, 0, '2026-03-23 09:00:00', 'U001', '2026-03-23 10:00:00', 'U001', '000000', '设备退款', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM3201', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD3208', 'PV3208', '381', 'SUM3201', 'ST001', 'PV3208', '381', -150.00, '2026-03-23 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3208', 'WF3202', 'PAY_VOUCHER', 'PV3208', 'N3212', 'N3213', 'NEXT', 'RCID0001', 'CCID3202', 'U001', '2026-03-23 10:00:00', '送审', '2026-03-23 10:00:00', 2026);
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L3208', 'WF3202', 'PV3208', 'N3212', 'N3212', 'N3213', 'NEXT', 'U001', '送审', '2026-03-23 10:00:00');

-- The forms the print dialog offers for the refund bills (their voucher bill types 361, 362: the print dialog takes
-- the module's bus_billtype).
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP3201', '361', 'ZFPZ02', '直接支付凭证', 'bill_no@0|check_no@0|pay_money@0', null, 1);
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP3202', '362', 'SQZFPZ', '授权支付凭证', 'bill_no@0|check_no@0|pay_money@0', null, 1);

-- Refund vouchers made from refund notices (PARefundVoucherCreateAction, PARefundVoucherCreateCancelAction) and the
-- refund confirmation (PARefundBillReturnComfirmAction) on the refund modules' lists.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3228', 'A3228', '生成凭证', 1, 'com.milatec.pay.centerpay.ui.action.PARefundVoucherCreateAction', NULL, NULL, 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3229', 'A3229', '撤销生成凭证', 1, 'com.milatec.pay.centerpay.ui.action.PARefundVoucherCreateCancelAction', NULL, 'RECALL', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3230', 'A3230', '退款确认', 1, 'com.milatec.pay.centerpay.ui.action.PARefundBillReturnComfirmAction', NULL, NULL, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3237', 'A3228', '115500302', 10, '生成凭证', '生成凭证');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3238', 'A3229', '115500302', 11, '撤销生成凭证', '撤销生成凭证');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3239', 'A3230', '115500303', 8, '退款确认', '退款确认');

-- The request audit with plans (115500103) also passes requests as checked and not yet booked (PAAuditForSZAction).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3231', 'A3231', '审核通过', 1, 'com.milatec.pay.centerpay.ui.action.PAAuditForSZAction', NULL, 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3244', 'A3231', '115500103', 8, '审核通过', '审核通过');

-- The unit account of 市教育局 (account type 62, owner 001): what the refund dialogs' payee picker (its unit account
-- page, PAPayeeAccountPanel / EnSelectPanel) offers.
insert into ele_payee_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, create_user, account_no, account_name, bank_name, payee_name, account_type, owner_code, owner_id, en_id, en_code, en_name)
values ('PA3201', '321', '321', '市教育局零余额账户', 1, 1, 1, 'PA3201', '321', '000000', 2026, '2026-01-01 00:00:00', 'U001', '6222000000009321', '市教育局零余额账户', '工商银行城东支行', '市教育局', '62', '001', 'EN001', 'EN001', '001', '市教育局');

-- Refund receipts of agent bank bills on the refund notice receipt (115500215, data type 310): 退款凭证回单登记
-- (PARefundVoucherAgentSaveAction) registers a refund agent bill's receipt, 工资退款回单登记
-- (PARefundSalaryAgentSaveAction) a salary refund's, filling the empty fields of its vouchers from the rule the
-- module's currentName names. The receipt carries the id of its agent bill; its details name their vouchers.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3232', 'A3232', '退款凭证回单登记', 1, 'com.milatec.pay.centerpay.ui.action.PARefundVoucherAgentSaveAction', NULL, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3233', 'A3233', '工资退款回单登记', 1, 'com.milatec.pay.centerpay.ui.action.PARefundSalaryAgentSaveAction', NULL, 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3245', 'A3232', '115500215', 4, '退款凭证回单登记', '退款凭证回单登记');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3246', 'A3233', '115500215', 5, '工资退款回单登记', '工资退款回单登记');
insert into pl_configure_batch (id, code, name, value, type) values ('RS3201', '321', '工资退款默认要素', '<row><defaultSet><d0><remark>工资退款</remark></d0></defaultSet></row>', 'rule_set');
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB3201', 'HK2026-3201', 2026, -120.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-12 09:00:00', 0, 0, 0, 1, 0, '2026-03-12 09:00:00', 'U001', 0);
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB3202', 'HK2026-3202', 2026, -60.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-12 09:00:00', 0, 0, 0, 1, 0, '2026-03-12 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV3210', 'SQ2026-3210', 2026, 'AB3201', 'CCID0002', '201', -120.00, -120.00, '印刷费退款', 1, 0, 0, '2026-03-12 09:00:00', 'U001', '2026-03-12 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV3211', 'SQ2026-3211', 2026, 'AB3202', 'CCID0002', '201', -60.00, -60.00, null, 1, 0, 0, '2026-03-12 09:00:00', 'U001', '2026-03-12 09:00:00', 'U001', '000000', '工资', '6222000000003211', '张三', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3210', 'WF001', 'PAY_VOUCHER', 'PV3210', 'AB3201', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-12 09:00:00', '送审', '2026-03-12 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3211', 'WF001', 'PAY_VOUCHER', 'PV3211', 'AB3202', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-12 09:00:00', '送审', '2026-03-12 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('AB3201', 'HD2026-3201', 2026, -120.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-13 15:00:00', 1, 0, '310', '2026-03-13', '2026-03-13', '1');
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('AB3202', 'HD2026-3202', 2026, -60.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-13 15:00:00', 1, 0, '310', '2026-03-13', '2026-03-13', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, agent_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV3210', 'SQ2026-3210', 2026, 'AB3201', 'AB3201', 'CCID0002', '201', -120.00, -120.00, 1, 0, '2026-03-13 15:00:00', 'U001', '000000', '2026-03-13', '310', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, agent_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV3211', 'SQ2026-3211', 2026, 'AB3202', 'AB3202', 'CCID0002', '201', -60.00, -60.00, 1, 0, '2026-03-13 15:00:00', 'U001', '000000', '2026-03-13', '310', '6222000000003211', '张三', '工商银行城东支行', '1');

-- 查看工资单 (PAAccreditSalaryQueryAction) on the accredited voucher receipt register (115500211): the persons' salary
-- items (pay_salary_detail_interface, by the salary row its vouchers name in budget_id) of the selected bill's
-- vouchers of the module's salary fund (salary_pf), in the module's third list view. Salary bill ZF2026-3205 and its
-- receipt HD2026-3205.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3234', 'A3234', '查看工资单', 1, 'com.milatec.pay.centerpay.ui.action.PAAccreditSalaryQueryAction', NULL, NULL, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3247', 'A3234', '115500211', 16, '查看工资单', '查看工资单');
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500211_002_3', 'UI115500211_002_3', '人员工资明细', '002', NULL, 0, '人员工资明细', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3212', 'UI115500211_002_3', 'centry', 'text', 1, 1, 'centry', '人员', 1, 0, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3213', 'UI115500211_002_3', 'field_code', 'text', 1, 2, 'field_code', '工资项编码', 1, 0, NULL, NULL, NULL, 90, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3214', 'UI115500211_002_3', 'field_name', 'text', 1, 3, 'field_name', '工资项', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D3215', 'UI115500211_002_3', 'field_money', 'decimal', 1, 4, 'field_money', '金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500211', 'UI115500211_002_3', 3);
insert into ele_fund_nature (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('PF3201', '032', '032', '工资资金', 1, 1, 1, 'PF3201', '032', '000000', 2026, '2026-01-01 00:00:00');
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, pf_id, pf_code, pf_name) values ('CCID3203', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK002', '002', '授权支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'PF3201', '032', '工资资金');
-- The bill names the clearing account it is paid through (BAC001).
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, pf_id, pf_code, pf_name, bac_id, bac_code, bac_name) values ('CCID3207', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK002', '002', '授权支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'PF3201', '032', '工资资金', 'BAC001', '21001', '财政零余额清算账户(工行)');
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB3205', 'ZF2026-3205', 2026, 3500.00, 'CCID3207', '302', 'BAP001', '000000', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, budget_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV3212', 'SQ2026-3212', 2026, 'VB3205', 'SI3201', 'CCID3203', '202', 3500.00, 3500.00, '三月工资', 1, 0, 0, '2026-03-14 09:00:00', 'U001', '2026-03-14 09:00:00', 'U001', '000000', '工资', '6222000000003211', '张三', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3212', 'WF001', 'PAY_VOUCHER', 'PV3212', 'VB3205', 'N002', 'N003', 'NEXT', 'CCID3203', 'U001', '2026-03-14 09:00:00', '送审', '2026-03-14 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB3205', 'HD2026-3205', 2026, 3500.00, 'CCID3203', '302', 'BAP001', '000000', 'U001', '2026-03-15 15:00:00', 1, 0, '301', '2026-03-15', '2026-03-15', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV3212', 'SQ2026-3212', 2026, 'VB3205', 'CCID3203', '202', 3500.00, 3500.00, 1, 0, '2026-03-15 15:00:00', 'U001', '000000', '2026-03-15', '301', '6222000000003211', '张三', '工商银行城东支行', '1');
insert into pay_salary_detail_interface (id, salary_interface_id, field_code, field_name, field_money, refund, centry, set_year) values ('SD3201', 'SI3201', '001', '基本工资', 3000.00, 0, '张三', 2026);
insert into pay_salary_detail_interface (id, salary_interface_id, field_code, field_name, field_money, refund, centry, set_year) values ('SD3202', 'SI3201', '002', '岗位津贴', 500.00, 0, '张三', 2026);

-- The pay request input makes pay vouchers (voucher bills of its business bill type 301) of the requests it lists:
-- 生成支付凭证 (PACreatePayAction: requests with a pay account, its bank and a clearing account, merged by the bill
-- type's chart), 逐笔生成 (PACreatePayBillAction, one voucher a request: doUnitType 0), 按结算号生成 and 按场景生成
-- (PACreatePayBillByCheckNOAction, PACreatePayBillBySpecialWayAction: the ticked requests, kept apart by the module's
-- specialField and filter arguments). 批量导入 (PABatchPayAction) enters the requests of an Excel file on a plan quota.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3301', 'A3301', '生成支付凭证', 1, 'com.milatec.pay.centerpay.ui.action.PACreatePayAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3302', 'A3302', '逐笔生成', 1, 'com.milatec.pay.centerpay.ui.action.PACreatePayBillAction', 'doUnitType=0', 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3303', 'A3303', '按结算号生成', 1, 'com.milatec.pay.centerpay.ui.action.PACreatePayBillByCheckNOAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3304', 'A3304', '按场景生成', 1, 'com.milatec.pay.centerpay.ui.action.PACreatePayBillBySpecialWayAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A3305', 'A3305', '批量导入', 1, 'com.milatec.pay.centerpay.ui.action.PABatchPayAction', NULL, 'INPUT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3301', 'A3301', '115500101', 14, '生成支付凭证', '生成支付凭证');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3302', 'A3302', '115500101', 15, '逐笔生成', '逐笔生成');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3303', 'A3303', '115500101', 16, '按结算号生成', '按结算号生成');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3304', 'A3304', '115500101', 17, '按场景生成', '按场景生成');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B3305', 'A3305', '115500101', 18, '批量导入', '批量导入');

-- A plan quota whose elements carry the pay account (BAP001), the clearing account (BAC002) and its bank (CB001), and
-- four requests on it waiting at the pay request input.
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bap_id, bap_code, bap_name, bac_id, bac_code, bac_name, cb_id, cb_code, cb_name) values ('CCID3301', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB002', '002', '农业银行中心支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI003', '30209', '物业管理费', 'BAP001', '11001', '市教育局零余额账户', 'BAC002', '21002', '财政零余额清算账户(农行)', 'CB001', '001', '人民银行国库处');
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM3301', 'ST001', 'CCID3301', 'COA001', 60000.00, 0, 1000.00, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, check_no, origin_model)
values ('PV3301', 'SQ2026-3301', 2026, null, 'CCID3301', 'RCID0001', '361', 100.00, 100.00, '保洁费', 1, 0, 0, '2026-03-22 09:00:00', 'U001', '2026-03-22 09:00:00', 'U001', '000000', '保洁费', '6222000000003301', '某某物业公司', '农业银行中心支行', 'SUM3301', null, 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, check_no, origin_model)
values ('PV3302', 'SQ2026-3302', 2026, null, 'CCID3301', 'RCID0001', '361', 200.00, 200.00, '绿化费', 1, 0, 0, '2026-03-22 09:10:00', 'U001', '2026-03-22 09:10:00', 'U001', '000000', '绿化费', '6222000000003301', '某某物业公司', '农业银行中心支行', 'SUM3301', null, 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, check_no, origin_model)
values ('PV3303', 'SQ2026-3303', 2026, null, 'CCID3301', 'RCID0001', '361', 300.00, 300.00, '维修费', 1, 0, 0, '2026-03-22 09:20:00', 'U001', '2026-03-22 09:20:00', 'U001', '000000', '维修费', '6222000000003301', '某某物业公司', '农业银行中心支行', 'SUM3301', '00003301', 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, check_no, origin_model)
values ('PV3304', 'SQ2026-3304', 2026, null, 'CCID3301', 'RCID0001', '361', 400.00, 400.00, '安保费', 1, 0, 0, '2026-03-22 09:30:00', 'U001', '2026-03-22 09:30:00', 'U001', '000000', '安保费', '6222000000003301', '某某物业公司', '农业银行中心支行', 'SUM3301', '00003302', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD3301', 'PV3301', '361', 'SUM3301', 'ST001', 'PV3301', '361', 100.00, '2026-03-22 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD3302', 'PV3302', '361', 'SUM3301', 'ST001', 'PV3302', '361', 200.00, '2026-03-22 09:10:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD3303', 'PV3303', '361', 'SUM3301', 'ST001', 'PV3303', '361', 300.00, '2026-03-22 09:20:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD3304', 'PV3304', '361', 'SUM3301', 'ST001', 'PV3304', '361', 400.00, '2026-03-22 09:30:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3301', 'WF001', 'PAY_VOUCHER', 'PV3301', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID3301', 'U001', '2026-03-22 09:00:00', '录入', '2026-03-22 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3302', 'WF001', 'PAY_VOUCHER', 'PV3302', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID3301', 'U001', '2026-03-22 09:10:00', '录入', '2026-03-22 09:10:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3303', 'WF001', 'PAY_VOUCHER', 'PV3303', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID3301', 'U001', '2026-03-22 09:20:00', '录入', '2026-03-22 09:20:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3304', 'WF001', 'PAY_VOUCHER', 'PV3304', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID3301', 'U001', '2026-03-22 09:30:00', '录入', '2026-03-22 09:30:00', 2026);
