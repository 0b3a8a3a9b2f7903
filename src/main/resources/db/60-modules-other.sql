-- Seed rows of the desktop modules outside centralised pay (common, control properties, income pay,
-- no-budget pay, salary interfaces, code comparison, bank interface settings, Suzhou, accounts) and of
-- the receipt-register modules on PABaseReceiptRegisterPanel. Runs after 10-pay .. 50-*, before 90-views.

-- ---------------------------------------------------------------- receipt registers
-- Bank receipts (pay_bill_interface) with their details (pay_voucher_interface), one per data type the
-- registers read: 301 pay voucher receipt, 306 direct pay receipt, 310 refund notice.
-- Each receipt carries the id of its pay bill and each detail the id of its voucher, as the bank sends them back:
-- HD2026-0001 is the receipt of pay voucher bill VB0601, HD2026-0002 of VB4671, HD2026-0003 (a refund) of VB4651
-- (db/46-receipts.sql); their vouchers wait at the registers' node N003 of the pay voucher flow.
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num)
values ('VB0601', 'ZF2026-0601', 'BAP001', 2026, 'CCID4602', '301', 8200.50, '000000', 'U001', '2026-03-05 10:30:00', 0, 1, 0, '2026-03-05 10:30:00', 'U001', 1, 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model, fromctrlid)
values ('PV0601', 'SQ2026-0601', 2026, 'VB0601', 'CCID0504', '201', 8000.00, 8000.00, '培训费', 1, 0, 0, '2026-03-04 15:00:00', 'U001', '2026-03-05 10:30:00', 'U001', '000000', '培训费', '6222000000000003', '张三', '农业银行中心支行', 0, 'SUM0002');
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD0601', 'PV0601', '201', 'SUM0002', 'ST001', 'PV0601', '201', 8000.00, '2026-03-04 15:00:00', 2026);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model, fromctrlid)
values ('PV0602', 'SQ2026-0602', 2026, 'VB0601', 'CCID0504', '201', 200.50, 200.50, '邮寄费', 1, 0, 0, '2026-03-04 15:20:00', 'U001', '2026-03-05 10:30:00', 'U001', '000000', '邮电费', '6222000000000004', '某某快递公司', '农业银行中心支行', 0, 'SUM0002');
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD0602', 'PV0602', '201', 'SUM0002', 'ST001', 'PV0602', '201', 200.50, '2026-03-04 15:20:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0611', 'WF001', 'PAY_VOUCHER', 'PV0601', 'VB0601', 'N002', 'N003', 'NEXT', 'CCID0504', 'U001', '2026-03-05 10:30:00', '送审', '2026-03-05 10:30:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0612', 'WF001', 'PAY_VOUCHER', 'PV0602', 'VB0601', 'N002', 'N003', 'NEXT', 'CCID0504', 'U001', '2026-03-05 10:30:00', '送审', '2026-03-05 10:30:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB0601', 'HD2026-0001', 2026, 8200.50, 'CCID0504', '301', 'BAP001', '000000', 'U001', '2026-03-06 15:00:00', 1, 0, '301', '2026-03-06', '2026-03-06', '1');
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB4671', 'HD2026-0002', 2026, 3000.00, 'CCID0011', '301', 'BAP001', '000000', 'U001', '2026-02-11 15:00:00', 1, 0, '306', '2026-02-11', '2026-02-11', '1');
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB4651', 'HD2026-0003', 2026, -200.50, 'CCID0504', '301', 'BAP001', '000000', 'U001', '2026-03-08 10:00:00', 1, 0, '310', '2026-03-08', '2026-03-08', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, agent_bill_id, acc_bill_id, day_bill_id, last_ver)
values ('PV0601', 'SQ2026-0601', 2026, 'VB0601', 'CCID0504', '201', 8000.00, 8000.00, 1, 0, '2026-03-06 15:00:00', 'U001', '000000', '2026-03-06', '301', '6222000000000003', '张三', '农业银行中心支行', 'VB0601', 'VB0601', 'VB0601', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, agent_bill_id, acc_bill_id, day_bill_id, last_ver)
values ('PV0602', 'SQ2026-0602', 2026, 'VB0601', 'CCID0504', '201', 200.50, 200.50, 1, 0, '2026-03-06 15:00:00', 'U001', '000000', '2026-03-06', '301', '6222000000000004', '某某快递公司', '农业银行中心支行', 'VB0601', 'VB0601', 'VB0601', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, agent_bill_id, acc_bill_id, day_bill_id, last_ver)
values ('PV04671', 'SQ2026-04671', 2026, 'VB4671', 'CCID0011', '201', 3000.00, 3000.00, 1, 0, '2026-02-11 15:00:00', 'U001', '000000', '2026-02-11', '306', '6222000000000005', '某某物业公司', '工商银行城东支行', 'VB4671', 'VB4671', 'VB4671', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, agent_bill_id, acc_bill_id, day_bill_id, last_ver)
values ('PV04651', 'SQ2026-04651', 2026, 'VB4651', 'CCID0504', '201', -200.50, -200.50, 1, 0, '2026-03-08 10:00:00', 'U001', '000000', '2026-03-08', '310', '6222000000000004', '某某快递公司', '农业银行中心支行', 'VB4651', 'VB4651', 'VB4651', '1');

-- ---------------------------------------------------------------- income pay (收入退付)
-- The income voucher flow (table PAY_INCOME_VOUCHER, found by bill types 391/392): input (调库录入 and
-- 收入退付录入), request check, voucher-bill check, end.
insert into sys_wf_flows (wf_id, wf_code, wf_name, wf_table_name, enabled, rg_code, set_year) values ('WF201', '201', '收入退付流程', 'PAY_INCOME_VOUCHER', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N201', 'WF201', '201', '开始', 'START', 'N202', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N202', 'WF201', '202', '收入退付录入', 'NODE', 'N203', 2, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N203', 'WF201', '203', '收入退付申请审核', 'NODE', 'N204', 3, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N204', 'WF201', '204', '收入退付凭证审核', 'NODE', 'N205', 4, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N205', 'WF201', '205', '结束', 'END', null, 5, '000000', 2026);
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115510004', 'N206', 'WF201');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115510005', 'N202', 'WF201');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115510001', 'N203', 'WF201');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115510002', 'N204', 'WF201');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N202', 'WF201');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N203', 'WF201');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N204', 'WF201');
-- SR2026-0001 (392) entered; DK2026-0001 (391) entered; SR2026-0002 waits for the request check; SR2026-0003 for
-- the voucher-bill check.
insert into pay_income_voucher_bill (id, bill_no, set_year, ccid, billtype_code, pay_money, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, rg_code, create_user, create_date, is_valid, is_end, print_num, export_num, latest_op_date, latest_op_user, last_ver)
values ('IB0001', 'SR2026-0001', 2026, 'CCID6201', '392', 500.00, 'PA6201', '6222000000000201', '某某商贸公司', '工商银行城东支行', '000000', 'U001', '2026-03-15 09:00:00', 1, 0, 0, 0, '2026-03-15 09:00:00', 'U001', '1');
insert into pay_income_voucher_bill (id, bill_no, set_year, ccid, billtype_code, pay_money, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, rg_code, create_user, create_date, is_valid, is_end, print_num, export_num, latest_op_date, latest_op_user, last_ver)
values ('IB0002', 'DK2026-0001', 2026, 'CCID6201', '391', 12000.00, 'PA6202', '6222000000000202', '市国库', '人民银行营业部', '000000', 'U001', '2026-03-15 10:00:00', 1, 0, 0, 0, '2026-03-15 10:00:00', 'U001', '1');
insert into pay_income_voucher_bill (id, bill_no, set_year, ccid, billtype_code, pay_money, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, rg_code, create_user, create_date, is_valid, is_end, print_num, export_num, latest_op_date, latest_op_user, last_ver)
values ('IB0003', 'SR2026-0002', 2026, 'CCID6202', '392', 300.00, 'PA6203', '6222000000000203', '李四', '农业银行中心支行', '000000', 'U001', '2026-03-14 09:00:00', 1, 0, 0, 0, '2026-03-14 09:00:00', 'U001', '1');
insert into pay_income_voucher_bill (id, bill_no, set_year, ccid, billtype_code, pay_money, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, rg_code, create_user, create_date, is_valid, is_end, print_num, export_num, latest_op_date, latest_op_user, last_ver)
values ('IB0004', 'SR2026-0003', 2026, 'CCID6202', '392', 150.00, 'PA6204', '6222000000000204', '王五', '建设银行城西支行', '000000', 'U001', '2026-03-13 09:00:00', 1, 0, 0, 0, '2026-03-13 09:00:00', 'U001', '1');
insert into pay_income_voucher (id, voucher_no, set_year, income_voucher_bill_id, ccid, billtype_code, pay_money, remark, is_valid, is_end, create_date, create_user, latest_op_date, latest_op_user, rg_code, payee_account_no, payee_account_name, payee_account_bank, pay_summary_name, input_module, last_ver)
values ('IV0001', 'SR2026-0001', 2026, 'IB0001', 'CCID6201', '392', 500.00, '多缴税款退付', 1, 0, '2026-03-15 09:00:00', 'U001', '2026-03-15 09:00:00', 'U001', '000000', '6222000000000201', '某某商贸公司', '工商银行城东支行', '退税', 1, '1');
insert into pay_income_voucher (id, voucher_no, set_year, income_voucher_bill_id, ccid, billtype_code, pay_money, remark, is_valid, is_end, create_date, create_user, latest_op_date, latest_op_user, rg_code, payee_account_no, payee_account_name, payee_account_bank, pay_summary_name, input_module, last_ver)
values ('IV0002', 'DK2026-0001', 2026, 'IB0002', 'CCID6201', '391', 12000.00, '收入调库', 1, 0, '2026-03-15 10:00:00', 'U001', '2026-03-15 10:00:00', 'U001', '000000', '6222000000000202', '市国库', '人民银行营业部', '调库', 0, '1');
insert into pay_income_voucher (id, voucher_no, set_year, income_voucher_bill_id, ccid, billtype_code, pay_money, remark, is_valid, is_end, create_date, create_user, latest_op_date, latest_op_user, rg_code, payee_account_no, payee_account_name, payee_account_bank, pay_summary_name, input_module, last_ver)
values ('IV0003', 'SR2026-0002', 2026, 'IB0003', 'CCID6202', '392', 300.00, '误缴退付', 1, 0, '2026-03-14 09:00:00', 'U001', '2026-03-14 09:00:00', 'U001', '000000', '6222000000000203', '李四', '农业银行中心支行', '退付', 1, '1');
insert into pay_income_voucher (id, voucher_no, set_year, income_voucher_bill_id, ccid, billtype_code, pay_money, remark, is_valid, is_end, create_date, create_user, latest_op_date, latest_op_user, rg_code, payee_account_no, payee_account_name, payee_account_bank, pay_summary_name, input_module, last_ver)
values ('IV0004', 'SR2026-0003', 2026, 'IB0004', 'CCID6202', '392', 150.00, '重复缴款退付', 1, 0, '2026-03-13 09:00:00', 'U001', '2026-03-13 09:00:00', 'U001', '000000', '6222000000000204', '王五', '建设银行城西支行', '退付', 1, '1');
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0621', 'WF201', 'PAY_INCOME_VOUCHER', 'IV0001', 'IB0001', 'N201', 'N202', 'INPUT', 'CCID6201', 'U001', '2026-03-15 09:00:00', '录入', '2026-03-15 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0622', 'WF201', 'PAY_INCOME_VOUCHER', 'IV0002', 'IB0002', 'N201', 'N206', 'INPUT', 'CCID6201', 'U001', '2026-03-15 10:00:00', '录入', '2026-03-15 10:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0623', 'WF201', 'PAY_INCOME_VOUCHER', 'IV0003', 'IB0003', 'N202', 'N203', 'NEXT', 'CCID6202', 'U001', '2026-03-14 09:00:00', '送审', '2026-03-14 11:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0624', 'WF201', 'PAY_INCOME_VOUCHER', 'IV0004', 'IB0004', 'N203', 'N204', 'NEXT', 'CCID6202', 'U001', '2026-03-13 09:00:00', '审核', '2026-03-13 15:00:00', 2026);
-- Income balances (收入余额录入): one by income kind, one by income category.
insert into pay_income_balance (ctrl_id, ien_id, ien_code, ien_name, old_income_money, income_money, old_pay_money, pay_avi_money, use_money)
values ('IBAL001', 'IEN001', '101', '市税务局', 100000.00, 120000.00, 5000.00, 115000.00, 5000.00);
insert into pay_income_balance (ctrl_id, in_bis_id, in_bis_code, in_bis_name, old_income_money, income_money, old_pay_money, pay_avi_money, use_money)
values ('IBAL002', 'INB001', '10101', '增值税', 60000.00, 80000.00, 2000.00, 78000.00, 2000.00);

-- ---------------------------------------------------------------- no-budget pay (无预算支付)
insert into sys_wf_flows (wf_id, wf_code, wf_name, wf_table_name, enabled, rg_code, set_year) values ('WF301', '301', '无预算支付流程', 'PAY_NOBUDGET_VOUCHER', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N301', 'WF301', '301', '开始', 'START', 'N302', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N302', 'WF301', '302', '无预算支付录入', 'NODE', 'N303', 2, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N303', 'WF301', '303', '无预算支付审核', 'NODE', 'N305', 3, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N305', 'WF301', '305', '无预算支付复核', 'NODE', 'N304', 4, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N304', 'WF301', '304', '结束', 'END', null, 5, '000000', 2026);
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115511001', 'N302', 'WF301');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115511002', 'N303', 'WF301');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115511002', 'N305', 'WF301');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N302', 'WF301');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N303', 'WF301');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N305', 'WF301');
-- The input module sends its bills to the audit (送审, N302 to N303); the audit module 审核s (N303) and 复核s (N305) them.
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B06301', 'A0067', '115511001', 7, '送审', '送审');
insert into pay_nobudget_voucher_bill (id, bill_no, set_year, billtype_code, pay_money, bookset_id, accountant_subject_id, payee_account_no, payee_account_name, payee_account_bank, rg_code, create_user, create_date, print_num, export_num, is_valid, is_end, latest_op_date, latest_op_user, last_ver, pay_summary_name, ccid)
values ('3001', '00000001', 2026, '393', 2600.00, 'BS001', 'AS001', '6222000000000301', '某某会务公司', '工商银行城东支行', '000000', 'U001', '2026-03-16 09:00:00', 0, 0, 1, 0, '2026-03-16 09:00:00', 'U001', '1', '会务费', 'CCID0001');
insert into pay_nobudget_voucher_bill (id, bill_no, set_year, billtype_code, pay_money, bookset_id, accountant_subject_id, payee_account_no, payee_account_name, payee_account_bank, rg_code, create_user, create_date, print_num, export_num, is_valid, is_end, latest_op_date, latest_op_user, last_ver, pay_summary_name, ccid)
values ('3002', '00000002', 2026, '393', 980.00, 'BS001', 'AS001', '6222000000000302', '某某物流公司', '建设银行城西支行', '000000', 'U001', '2026-03-16 10:00:00', 0, 0, 1, 0, '2026-03-16 10:00:00', 'U001', '1', '运输费', 'CCID0001');
insert into pay_nobudget_voucher (id, voucher_no, set_year, nobudget_voucher_bill_id, bookset_id, accountant_subject_id, rg_code, billtype_code, pay_money, remark, is_valid, is_end, create_date, create_user, latest_op_date, latest_op_user, last_ver, payee_account_name, payee_account_no, payee_account_bank, pay_summary_name, ccid)
values ('3101', 'WYS2026-0001', 2026, '3001', 'BS001', 'AS001', '000000', '393', 2600.00, '年会会务', 1, 0, '2026-03-16 09:00:00', 'U001', '2026-03-16 09:00:00', 'U001', '1', '某某会务公司', '6222000000000301', '工商银行城东支行', '会务费', 'CCID0001');
insert into pay_nobudget_voucher (id, voucher_no, set_year, nobudget_voucher_bill_id, bookset_id, accountant_subject_id, rg_code, billtype_code, pay_money, remark, is_valid, is_end, create_date, create_user, latest_op_date, latest_op_user, last_ver, payee_account_name, payee_account_no, payee_account_bank, pay_summary_name, ccid)
values ('3102', 'WYS2026-0002', 2026, '3002', 'BS001', 'AS001', '000000', '393', 980.00, '物资运输', 1, 0, '2026-03-16 10:00:00', 'U001', '2026-03-16 10:00:00', 'U001', '1', '某某物流公司', '6222000000000302', '建设银行城西支行', '运输费', 'CCID0001');
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0631', 'WF301', 'PAY_NOBUDGET_VOUCHER', '3101', '3001', 'N301', 'N302', 'INPUT', 'CCID0001', 'U001', '2026-03-16 09:00:00', '录入', '2026-03-16 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0632', 'WF301', 'PAY_NOBUDGET_VOUCHER', '3102', '3002', 'N302', 'N303', 'NEXT', 'CCID0001', 'U001', '2026-03-16 10:00:00', '送审', '2026-03-16 11:00:00', 2026);
-- No-budget bill types (request 393 on pay_nobudget_voucher, bill 394 on pay_nobudget_voucher_bill); the
-- input module's arguments (busbilltype_code, bsType) are in its module row.
insert into sys_billnorule (billnorule_id, billnorule_code, billnorule_name, prefix, no_length, rg_code, set_year) values ('BR301', '301', '无预算支付编号', 'WYS2026-', 4, '000000', 2026);
insert into sys_billnoruleline (billnoruleline_id, billnorule_id, ele_value, line_no, rg_code, set_year) values ('BR301L1', 'BR301', '#', 1, '000000', 2026);
insert into sys_billno (billnoruleline_id, ele_value, max_no, rg_code, set_year) values ('BR301L1', '#', 2, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT393', '393', '无预算支付申请', 'COA001', 'PAY_NOBUDGET_VOUCHER', 'BR301', 'WF301', null, 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT394', '394', '无预算支付凭证', 'COA001', 'PAY_NOBUDGET_VOUCHER_BILL', 'BR301', 'WF301', null, 1, '000000', 2026);

-- ---------------------------------------------------------------- common settings and control properties
-- A second COA (operation default configuration reads the elements of the COA list's second entry).
insert into gl_coa (coa_id, coa_code, coa_name, enabled, rg_code, set_year) values ('COA002', '002', '收入退付科目', 1, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD201', 'COA002', 'EN', '-1', 1, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD202', 'COA002', 'BIS', '-1', 2, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD203', 'COA002', 'PB', '-1', 3, '000000', 2026);

-- ---------------------------------------------------------------- salary query/audit and Suzhou real-pay input
-- They list pay vouchers of the pay voucher flow waiting at the input node.
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115512003', 'N002', 'WF001');
-- 工资数据查询审核 lists the salary requests (工资支付申请) only: those made by 工资发放 (origin_model 2).
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D063001', 'UI115512003_003_1', 'origin_model', 'text', 1, 3, 'origin_model', '来源', 0, 0, '2', null, null, 100, 0, 1, null);
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115513002', 'N002', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115515001', 'N002', 'WF001');

-- ---------------------------------------------------------------- Suzhou income confirmation (pay_special_bill)
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT395', '395', '收入确认单', 'COA001', 'PAY_SPECIAL_BILL', 'BR004', null, null, 1, '000000', 2026);
-- The input form names the unit (EN): the payee picker finds the clearing accounts (BAC) by their primary element.
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D064001', 'UI115515002_001_1', 'en_id', 'treeassist', 1, 3, 'en_id', '预算单位', 1, 1, null, null, 'EN', 100, 0, 1, null);
insert into pay_special_bill (id, bill_no, set_year, ccid, billtype_code, pay_money, create_user, create_date, is_valid, is_end, remark, latest_op_date, latest_op_user, last_ver, payee_account_no, payee_account_name, payee_account_bank)
values ('SB0001', 'QR2026-0001', 2026, 'CCID0001', '395', 4500.00, 'U001', '2026-03-18 09:00:00', 1, 0, '非税收入确认', '2026-03-18 09:00:00', 'U001', '1', '6222000000000401', '市非税收入专户', '工商银行城东支行');
insert into pay_special_bill (id, bill_no, set_year, ccid, billtype_code, pay_money, create_user, create_date, is_valid, is_end, remark, latest_op_date, latest_op_user, last_ver, payee_account_no, payee_account_name, payee_account_bank)
values ('SB0002', 'QR2026-0002', 2026, 'CCID0002', '395', 1800.00, 'U001', '2026-03-10 09:00:00', 1, 1, '已生效的收入确认', '2026-03-11 09:00:00', 'U001', '1', '6222000000000402', '市非税收入专户', '工商银行城东支行');

-- ---------------------------------------------------------------- code comparison (编码对照)
insert into pay_code_comparison (id, cp_code, cp_name, in_sys_code, out_sys_code) values ('CP001', '001', '工资系统编码对照', 'PAY', 'SALARY');
insert into pay_comparison_detail (id, cp_code_id, ele_code, ele_name, inner_chr_id, inner_chr_code, chr_name, out_chr_code) values ('CPD001', 'CP001', 'EN', '预算单位', 'EN001', '001', '市教育局', 'JY01');
insert into pay_comparison_detail (id, cp_code_id, ele_code, ele_name, inner_chr_id, inner_chr_code, chr_name, out_chr_code) values ('CPD002', 'CP001', 'BS', '功能分类', 'BS001', '2050101', '教育行政运行', 'GN01');
insert into pay_comparison_detail (id, cp_code_id, ele_code, ele_name, inner_chr_id, inner_chr_code, chr_name, out_chr_code) values ('CPD003', 'CP001', 'BS', '功能分类', 'BS002', '2100101', '卫生行政运行', 'GN02');

-- ---------------------------------------------------------------- bank interface settings (银行接口设置)
insert into sys_tablemanager (table_code, table_name, table_type) values ('PAY_VOUCHER_BILL', '支付凭证单', 201);
insert into sys_tablemanager (table_code, table_name, table_type) values ('PAY_VOUCHER', '支付凭证', 201);
insert into pay_is_manager (chr_id, chr_code, chr_name, bill_table, voucher_table, file_type, interface_type, bill_begin_line, voucher_begin_line, split_word, codecomparisonid, gen_file_rule, default_code)
values ('IS001', '001', '工商银行支付接口', 'PAY_VOUCHER_BILL', 'PAY_VOUCHER', 'txt', '1', '1', '2', '|', 'CP001', 'BR6201', '001');
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC001', 'IS001', 'PAY_VOUCHER_BILL', 'BILL_NO', '凭证单号', 'S', '凭证单号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC002', 'IS001', 'PAY_VOUCHER_BILL', 'PAY_MONEY', '金额', 'N', '凭证单金额', 2, '0', '0.00');
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC003', 'IS001', 'PAY_VOUCHER', 'VOUCHER_NO', '凭证号', 'S', '凭证号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC004', 'IS001', 'PAY_VOUCHER', 'PAYEE_ACCOUNT_NO', '收款账号', 'S', '收款人账号', 2, null, null);


-- ---------------------------------------------------------------- accounts (账户管理)
-- The account list joins an account's bank_code on ele_bank (agentflag 1 for the agent-bank account types), and
-- the account dialog picks the bank from the element its account type names in bank_type_id: the banks of ele_bank.
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E6401', 'BANK', '开户银行', 'ele_bank', 1, 25, '000000', 2026);

-- Module groups: the flow-node/account panel builds its module tree from the codes in 3-digit steps
-- (115 > 115500 > 115500101), so every step of a pay module code has its row (module_type 0, no class).
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, last_ver)
select distinct 'G' || substr(module_code, 1, 6), substr(module_code, 1, 6), '支付模块组' || substr(module_code, 1, 6), 'PAY', '0', 1, '1'
  from sys_module where (module_code like '115%' or module_code like '112%') and length(module_code) > 6
   and substr(module_code, 1, 6) not in (select module_code from sys_module);
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, last_ver)
select distinct 'G' || substr(module_code, 1, 3), substr(module_code, 1, 3), '支付系统', 'PAY', '0', 1, '1'
  from sys_module where (module_code like '115%' or module_code like '112%') and length(module_code) > 3
   and substr(module_code, 1, 3) not in (select module_code from sys_module);
