-- Seed rows of the centralised-pay modules (pay/centerpay/ui) that 10-pay.sql, 20-platform.sql and 30-modules.sql
-- do not give them. Loaded after those files (name order).

-- The pay request dialogs (PAInputPayVoucherBillDialog, PAInputDialog) offer the signed-in user's own payee accounts
-- (account_type 63, create_user) and pay summaries; one each for the administrator U001.
insert into ele_payee_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, create_user, account_no, account_name, bank_name, payee_name, account_type, owner_code, owner_id, en_id, en_code, en_name)
values ('PA501', '101', '101', '某某办公用品公司', 1, 1, 1, 'PA501', '101', '000000', 2026, '2026-01-01 00:00:00', 'U001', '6222000000000901', '某某办公用品公司', '工商银行城东支行', '某某办公用品公司', '63', '001', 'EN001', 'EN001', '001', '市教育局');
insert into ele_pay_summary (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, create_user, pay_summary_name)
values ('PS501', '101', '101', '办公用品', 1, 1, 1, 'PS501', '101', '000000', 2026, '2026-01-01 00:00:00', 'U001', '办公用品');

-- A voucher bill waiting at the pay request input (115500101, node N002), so its list shows a row from the start, and
-- two requests waiting at the request audit (115500102/115500103, node N003) for the audit send/back.
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB0501', 'ZF2026-0501', 'BAP001', 2026, 'CCID5701', 'RCID0001', '301', 2600.00, '000000', 'U001', '2026-03-15 09:00:00', 0, 1, 0, '2026-03-15 09:00:00', 'U001', 0, 0, '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV0503', 'SQ2026-0503', 2026, 'VB0501', 'CCID0001', 'RCID0001', '361', 2600.00, 2600.00, '打印纸', 1, 0, 0, '2026-03-15 09:00:00', 'U001', '2026-03-15 09:00:00', 'U001', '000000', '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD0503', 'PV0503', '361', 'SUM0001', 'ST001', 'PV0503', '361', 2600.00, '2026-03-15 09:00:00', 2026);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV0501', 'SQ2026-0501', 2026, null, 'CCID0002', 'RCID0001', '201', 900.00, 900.00, '培训费', 1, 0, 0, '2026-03-16 09:00:00', 'U001', '2026-03-16 10:00:00', 'U001', '000000', '培训费', '6222000000000003', '张三', '农业银行中心支行', 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV0502', 'SQ2026-0502', 2026, null, 'CCID0002', 'RCID0001', '201', 450.00, 450.00, '资料费', 1, 0, 0, '2026-03-16 09:10:00', 'U001', '2026-03-16 10:00:00', 'U001', '000000', '印刷费', '6222000000000002', '某某印务公司', '建设银行城西支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0503', 'WF001', 'PAY_VOUCHER', 'PV0503', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID0001', 'U001', '2026-03-15 09:00:00', '录入', '2026-03-15 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0501', 'WF001', 'PAY_VOUCHER', 'PV0501', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0002', 'U001', '2026-03-16 10:00:00', '送审', '2026-03-16 10:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0502', 'WF001', 'PAY_VOUCHER', 'PV0502', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0002', 'U001', '2026-03-16 10:00:00', '送审', '2026-03-16 10:00:00', 2026);
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0503', 'WF001', 'PV0503', 'N002', 'N001', 'N002', 'INPUT', 'U001', '录入', '2026-03-15 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0501', 'WF001', 'PV0501', 'N002', 'N001', 'N002', 'INPUT', 'U001', '录入', '2026-03-16 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0502', 'WF001', 'PV0502', 'N002', 'N001', 'N002', 'INPUT', 'U001', '录入', '2026-03-16 09:10:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0504', 'WF001', 'PV0501', 'N002', 'N002', 'N003', 'NEXT', 'U001', '送审', '2026-03-16 10:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0505', 'WF001', 'PV0502', 'N002', 'N002', 'N003', 'NEXT', 'U001', '送审', '2026-03-16 10:00:00');


-- The accredited-pay check (115500104, 115500105) lists the accredited requests at the check node of their flow
-- (WF3201, 32-pay-requests.sql), the refund inputs (115500301, 115500302) the refunds at the input node of theirs
-- (WF3202). The check modules of the voucher flow WF001 list what waits at the request audit node N003 (pay_voucher,
-- or the voucher bills and clear bills of its vouchers): the real-pay funds voucher check (115500503) and the clear
-- bill creation and print (115500404).
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500104', 'N3202', 'WF3201');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500105', 'N3202', 'WF3201');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500301', 'N3212', 'WF3202');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500302', 'N3212', 'WF3202');
-- 退款通知录入 of 115500302 enters a refund of the paid voucher's own type (361, flow WF001), at the input node.
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500302', 'N002', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500503', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500404', 'N003', 'WF001');

-- A clear bill whose voucher waits at N003, for the clear bill creation and print.
insert into pay_clear_bill (id, bill_no, set_year, pay_money, ccid, rcid, billtype_code, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('CB0501', 'QS2026-0501', 2026, 780.00, 'CCID0002', 'RCID0001', '301', '000000', 'U001', '2026-03-17 16:00:00', 0, 0, 0, 1, 0, '2026-03-17 16:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, clear_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV0504', 'SQ2026-0504', 2026, 'VB5202', 'CB0501', 'CCID0504', 'RCID0001', '201', 780.00, 780.00, '邮寄费', 1, 0, 0, '2026-03-17 09:00:00', 'U001', '2026-03-17 10:00:00', 'U001', '000000', '邮电费', '6222000000000004', '某某快递公司', '农业银行中心支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0504', 'WF001', 'PAY_VOUCHER', 'PV0504', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0504', 'U001', '2026-03-17 10:00:00', '送审', '2026-03-17 10:00:00', 2026);

-- Last year's carry-forward (PALastYearCarryForwardPanel) lists the remaining requests not yet carried (status 0).
insert into plan_remain (plan_remain_id, voucher_no, fromctrlid, set_year, ccid, rcid, billtype_code, pay_money, remark, is_valid, is_end, create_date, create_user, status, en_id, en_name, bs_name, bis_name, mk_name, pk_name, pay_summary_name, rg_code)
values ('PR0501', 'SQ2025-0901', 'SUM0001', 2026, 'CCID0001', 'RCID0001', '361', 5000.00, '上年未支付', 1, 0, '2025-12-20 10:00:00', 'U001', 0, 'EN001', '市教育局', '教育行政运行', '年初预算', '预算处', '直接支付', '办公费', '000000');

-- The clear bill export (PLExportClearBillPanel, bill type 302) lists the plan clear bills of 302 plans not yet exported.
insert into plan_clear_bill (id, bill_no, plan_money, billtype_code, set_year, rg_code, create_user, create_date, origin_model, clear_exp_flag, is_valid, is_end)
values ('PLCB-0501', 'QS2026-0502', 6000.00, '302', 2026, '000000', 'admin', '2026-02-05 09:00:00', 1, 0, 1, 0);
insert into plan_voucher (id, voucher_no, toctrlid, sum_id, plan_money, input_money, advice_money, pl_code, billtype_code, set_year, set_month, rg_code, create_user, create_date, clear_bill_id, origin_model, is_valid, is_end)
values ('PLV-0501', 'JH2026-0501', 'PLSUM-0001', 'PLSUM-0001', 6000.00, 6000.00, 6000.00, '001', '302', 2026, '2', '000000', 'admin', '2026-02-05 09:00:00', 'PLCB-0501', 1, 1, 0);

-- The plan bound divide (PLPlanBoundDividePanel) lists the carried-forward sums still to divide (status not 2).
insert into plan_remain_sum (plan_remain_id, voucher_no, fromctrlid, set_year, ccid, rcid, billtype_code, pay_money, remain_money, remark, is_valid, is_end, create_date, create_user, status, en_id, en_code, en_name, rg_code)
values ('PRS0501', 'JZ2026-0501', 'SUM0001', 2026, 'CCID0001', 'RCID0001', '361', 5000.00, 5000.00, '上年结转额度', 1, 0, '2026-01-02 10:00:00', 'U001', 0, 'EN001', '001', '市教育局', '000000');

-- The real-pay request flow (requests of bill type 371, read from vw_pay_voucher by PayEnVoucherDAO): input, the real-pay checks (115500501 with its budget
-- quotas, 115500502), end; one request waiting at the check.
insert into sys_wf_flows (wf_id, wf_code, wf_name, wf_table_name, enabled, rg_code, set_year) values ('WF501', '501', '实拨申请流程', 'PAY_VOUCHER', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N501', 'WF501', '501', '开始', 'START', 'N504', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N502', 'WF501', '502', '实拨申请审核', 'NODE', 'N503', 2, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N503', 'WF501', '503', '结束', 'END', null, 3, '000000', 2026);
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500501', 'N502', 'WF501');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500502', 'N502', 'WF501');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N502', 'WF501');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV0505', 'SB2026-0501', 2026, null, 'CCID0001', 'RCID0001', '371', 12000.00, 12000.00, '设备购置实拨', 1, 0, 0, '2026-03-18 09:00:00', 'U001', '2026-03-18 09:00:00', 'U001', '000000', '设备购置', '6222000000000001', '某某科技有限公司', '工商银行城东支行', 'SUM0001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD0505', 'PV0505', '371', 'SUM0001', 'ST001', 'PV0505', '371', 12000.00, '2026-03-18 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0505', 'WF501', 'PAY_VOUCHER', 'PV0505', 'N504', 'N502', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-18 09:00:00', '送审', '2026-03-18 09:00:00', 2026);

-- The batch input (115500602) lists the requests waiting at the input node N002.
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500602', 'N002', 'WF001');

-- The government-purchase contracts (element GPBARN) of the units; the contract choosers list those of the units the
-- user's data right gives (by en_id).
insert into ele_gp_barn (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, en_id, rg_code, set_year, create_date) values ('GPB001', '2026001', '2026001', '教学设备采购合同', 1, 1, 1, 'GPB001', '2026001', 'EN001', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_gp_barn (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, en_id, rg_code, set_year, create_date) values ('GPB002', '2026002', '2026002', '医疗设备采购合同', 1, 1, 1, 'GPB002', '2026002', 'EN002', '000000', 2026, '2026-01-01 00:00:00');
-- The contract's quota lines (government-purchase contract quota, sum type 661), one for each catalogue item (品目,
-- dir_*) and purchase plan (采购计划, gpplan_*: a request keeps the plan of the line chosen, by which 修改 finds it),
-- on the elements of the purchase quota SUM5F02 of 市教育局: 合同号 lists the lines with money used for a
-- refund (政府采购合同明细, bill type 361001, which books the entered amounts on them), 选择 of 115500107 the lines with
-- money left. The supplier is the contract's payee.
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT361001', '361001', '政府采购合同明细', 'COA001', 'GP_PAY_INTERFACE', 'BR001', null, 'ST3203', 1, '000000', 2026);
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bap_id, bap_code, bap_name, pf_id, pf_code, pf_name, gpbarn_id, gpbarn_code, gpbarn_name, dir_id, dir_code, dir_name, gpplan_id, gpplan_code, gpplan_name) values ('CCID3204', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB002', '1', '政府采购', 'BIS001', '01', '年初预算', 'BSI002', '30211', '差旅费', 'BAP5F01', '11051', '市教育局备用金零余额账户', 'PF001', '001', '一般预算资金', 'GPB001', '2026001', '教学设备采购合同', 'DIR01', 'A020101', '计算机设备', 'GPL001', '2026001-01', '计算机设备采购计划');
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bap_id, bap_code, bap_name, pf_id, pf_code, pf_name, gpbarn_id, gpbarn_code, gpbarn_name, dir_id, dir_code, dir_name, gpplan_id, gpplan_code, gpplan_name) values ('CCID3205', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB002', '1', '政府采购', 'BIS001', '01', '年初预算', 'BSI002', '30211', '差旅费', 'BAP5F01', '11051', '市教育局备用金零余额账户', 'PF001', '001', '一般预算资金', 'GPB001', '2026001', '教学设备采购合同', 'DIR02', 'A020202', '投影设备', 'GPL002', '2026001-02', '投影设备采购计划');
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM3203', 'ST3203', 'CCID3204', 'COA001', 20000.00, 0, 5000.00, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM3204', 'ST3203', 'CCID3205', 'COA001', 8000.00, 0, 2000.00, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);
insert into ele_gp_provider (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('GPP001', '001', '001', '某某科技设备公司', 1, 1, 1, 'GPP001', '001', '000000', 2026, '2026-01-01 00:00:00');
insert into gp_barn_bill (id, gpbarn_id, prov_id, barn_no, chr_name, payee_account_name, pay_money, set_year) values ('GBB001', 'GPB001', 'GPP001', 'HT2026-001', '教学设备采购合同', '某某科技设备公司', 28000.00, 2026);
-- A real-pay purchase quota of 市教育局 (the refund inputs list the quotas of the real-pay kind, 003) with a paid request on
-- it: what a refund with its contract (115500302) may take back.
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name) values ('CCID3206', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK3201', '003', '实拨', 'PM002', '1', '实拨', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB002', '1', '政府采购', 'BIS001', '01', '年初预算', 'BSI002', '30211', '差旅费');
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM3205', 'ST001', 'CCID3206', 'COA001', 10000.00, 0, 3200.00, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pay_date, origin_model)
values ('PV3221', 'SQ2026-3221', 2026, null, 'CCID3206', 'RCID0001', '361', 3000.00, 3000.00, '教学设备', 1, 1, 0, '2026-03-05 09:00:00', 'U001', '2026-03-07 10:00:00', 'U001', '000000', '教学设备', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM3205', '2026-03-07', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD3221', 'PV3221', '361', 'SUM3205', 'ST001', 'PV3221', '361', 3000.00, '2026-03-05 09:00:00', 2026);
-- A refund bill sent on to 退款审核 (115500303), for its 作废.
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB3210', 'TK2026-3204', 'BAP001', 2026, 'CCID3202', 'RCID0001', '361', -120.00, '000000', 'U001', '2026-03-24 09:00:00', 0, 1, 0, '2026-03-24 10:00:00', 'U001', 0, 0, '设备退款', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV3220', 'TK2026-3204', 2026, 'VB3210', 'CCID3202', 'RCID0001', '381', -120.00, -120.00, '设备退款', 1, 0, 0, '2026-03-24 09:00:00', 'U001', '2026-03-24 10:00:00', 'U001', '000000', '设备退款', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM3201', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD3220', 'PV3220', '381', 'SUM3201', 'ST001', 'PV3220', '381', -120.00, '2026-03-24 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T3220', 'WF3202', 'PAY_VOUCHER', 'PV3220', 'N3212', 'N3213', 'NEXT', 'RCID0001', 'CCID3202', 'U001', '2026-03-24 10:00:00', '送审', '2026-03-24 10:00:00', 2026);
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L3220', 'WF3202', 'PV3220', 'N3212', 'N3212', 'N3213', 'NEXT', 'U001', '送审', '2026-03-24 10:00:00');
-- The refund entry of the bank message service (ExchangeInputObjecttoXML.refundPayInput), signed in as "bank" under
-- its own role and module at the registers' node: a paid bill of the centre pay kind (004) with two vouchers.
insert into sys_user_role_rule (user_id, role_id, rule_id, rg_code, set_year) values ('bank', '{106EE140-49E2-11DB-9704-82F31800257A}', 'RULE002', '000000', 2026);
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('{dd330b5b-e582-11da-bd2b-aac0570825bf}', 'N003', 'WF001');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('{106EE140-49E2-11DB-9704-82F31800257A}', 'N003', 'WF001');
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB0561', 'ZF2026-0561', 'BAP001', 2026, 'CCID8001', 'RCID0001', '301', 1300.00, '000000', 'U001', '2026-03-02 09:00:00', 0, 1, 1, '2026-03-03 16:00:00', 'U001', 1, 1, '会议费', '6222000000000561', '某某宾馆', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV0561', 'SQ2026-0561', 2026, 'VB0561', 'CCID8001', 'RCID0001', '201', 800.00, 800.00, '会议费', 1, 1, 0, '2026-03-02 09:00:00', 'U001', '2026-03-03 16:00:00', 'U001', '000000', '会议费', '6222000000000561', '某某宾馆', '工商银行城东支行', 'SUM0001', 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV0562', 'SQ2026-0562', 2026, 'VB0561', 'CCID8001', 'RCID0001', '201', 500.00, 500.00, '会议费', 1, 1, 0, '2026-03-02 09:00:00', 'U001', '2026-03-03 16:00:00', 'U001', '000000', '会议费', '6222000000000561', '某某宾馆', '工商银行城东支行', 'SUM0001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD0561', 'PV0561', '201', 'SUM0001', 'ST001', 'PV0561', '201', 800.00, '2026-03-02 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD0562', 'PV0562', '201', 'SUM0001', 'ST001', 'PV0562', '201', 500.00, '2026-03-02 09:00:00', 2026);
