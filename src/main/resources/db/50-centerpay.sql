-- Seed rows of the centralised-pay modules (pay/centerpay/ui) that 10-pay.sql, 20-platform.sql and 30-modules.sql
-- do not give them. Loaded after those files (name order).

-- The plan quotas (gl_balance) are read for the current month (PNBGlBlance: set_month = the current month), so the
-- seeded quotas stand in the month the database is loaded.
update gl_balance set set_month = extract(month from current_date) where sum_id in ('SUM0001', 'SUM0002');

-- The pay request dialogs (PAInputPayVoucherBillDialog, PAInputDialog) offer the signed-in user's own payee accounts
-- (account_type 63, create_user) and pay summaries; one each for the administrator U001.
insert into ele_payee_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, create_user, account_no, account_name, bank_name, payee_name, account_type, owner_code, owner_id, en_id, en_code, en_name)
values ('PA501', '101', '101', '某某办公用品公司', 1, 1, 1, 'PA501', '101', '000000', 2026, '2026-01-01 00:00:00', 'U001', '6222000000000901', '某某办公用品公司', '工商银行城东支行', '某某办公用品公司', '63', '001', 'EN001', 'EN001', '001', '市教育局');
insert into ele_pay_summary (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, create_user, pay_summary_name)
values ('PS501', '101', '101', '办公用品', 1, 1, 1, 'PS501', '101', '000000', 2026, '2026-01-01 00:00:00', 'U001', '办公用品');

-- The pay request input (115500101) saves its requests on a voucher bill, whose bill type it takes from the
-- busbilltype_code argument (PNBPayVoucherBill.getAccredtPayVoucherAndBill): 301, the direct pay voucher bill.
update sys_module set param = 'PayArg=billtype_code@361|busbilltype_code@301' where module_id = '115500101' and param = 'PayArg=billtype_code@361';

-- A voucher bill waiting at the pay request input (115500101, node N002), so its list shows a row from the start, and
-- two requests waiting at the request audit (115500102/115500103, node N003) for the audit send/back.
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, rcid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB0501', 'ZF2026-0501', 'BAP001', 2026, 'CCID0001', 'RCID0001', '301', 2600.00, '000000', 'U001', '2026-03-15 09:00:00', 0, 1, 0, '2026-03-15 09:00:00', 'U001', 0, 0, '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV0503', 'SQ2026-0503', 2026, 'VB0501', 'CCID0001', 'RCID0001', '361', 2600.00, 2600.00, '打印纸', 1, 0, 0, '2026-03-15 09:00:00', 'U001', '2026-03-15 09:00:00', 'U001', '000000', '办公用品', '6222000000000901', '某某办公用品公司', '工商银行城东支行', 'SUM0001', 0);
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

-- The voucher bill list of the pay request input shows the bill number in its first column (its rows are bills).
update sys_uidetail set field_name = 'bill_no', id = 'bill_no' where ui_detail_id = 'D000001' and ui_id = 'UI115500101_002_1' and field_name = 'voucher_no';
