-- Bank receipts for the receipt registers (115500210-115500217) and the pay bills they answer.
-- A receipt (pay_bill_interface) carries the id of its pay bill and its data type (the register's datatype
-- parameter: 301 授权支付凭证回单, 302 直接支付凭证接收, 303 入账通知书回单, 304 划款回单, 306 直接支付凭证回单,
-- 307 日报回单, 308 划款申请回单, 310 退款通知); each detail (pay_voucher_interface) carries the id of its voucher
-- and the bill's id in voucher_bill_id (the registers' pay date filter reads it) and in the column of the bill's
-- kind (acc_bill_id, agent_bill_id, day_bill_id).
-- The vouchers wait at node N003 of the pay voucher flow, the registers' node.


-- 115500210 直接支付凭证接收 (接收): pay voucher bill ZF2026-4601
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4601', 'ZF2026-4601', 2026, 2000.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4601', 'SQ2026-4601', 2026, 'VB4601', 'CCID0002', '201', 1500.00, 1500.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4601', 'WF001', 'PAY_VOUCHER', 'PV4601', 'VB4601', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4602', 'SQ2026-4602', 2026, 'VB4601', 'CCID0002', '201', 500.00, 500.00, '物业费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '物业费', '6222000000004602', '某某物业公司', '农业银行中心支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4602', 'WF001', 'PAY_VOUCHER', 'PV4602', 'VB4601', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB4601', 'HD2026-4601', 2026, 2000.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-11 15:00:00', 1, 0, '302', '2026-03-11', '2026-03-11', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4601', 'SQ2026-4601', 2026, 'VB4601', 'CCID0002', '201', 1500.00, 1500.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '302', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4602', 'SQ2026-4602', 2026, 'VB4601', 'CCID0002', '201', 500.00, 500.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '302', '6222000000004602', '某某物业公司', '农业银行中心支行', '1');

-- 115500211 授权支付凭证回单登记 (回单登记): pay voucher bill ZF2026-4611
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4611', 'ZF2026-4611', 2026, 1000.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4611', 'SQ2026-4611', 2026, 'VB4611', 'CCID0002', '201', 600.00, 600.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4611', 'WF001', 'PAY_VOUCHER', 'PV4611', 'VB4611', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4612', 'SQ2026-4612', 2026, 'VB4611', 'CCID0002', '201', 400.00, 400.00, '物业费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '物业费', '6222000000004602', '某某物业公司', '农业银行中心支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4612', 'WF001', 'PAY_VOUCHER', 'PV4612', 'VB4611', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB4611', 'HD2026-4611', 2026, 1000.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-11 15:00:00', 1, 0, '301', '2026-03-11', '2026-03-11', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4611', 'SQ2026-4611', 2026, 'VB4611', 'CCID0002', '201', 600.00, 600.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '301', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4612', 'SQ2026-4612', 2026, 'VB4611', 'CCID0002', '201', 400.00, 400.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '301', '6222000000004602', '某某物业公司', '农业银行中心支行', '1');

-- 115500211 (退款回单登记): entry notice RZ2026-4611 of a refund
insert into pay_acc_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AC4611', 'RZ2026-4611', 2026, -300.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, acc_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4613', 'SQ2026-4613', 2026, 'AC4611', 'CCID0002', '201', -300.00, -300.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4613', 'WF001', 'PAY_VOUCHER', 'PV4613', 'AC4611', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('AC4611', 'HD2026-4612', 2026, -300.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-12 15:00:00', 1, 0, '301', '2026-03-12', '2026-03-12', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, acc_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4613', 'SQ2026-4613', 2026, 'AC4611', 'AC4611', 'CCID0002', '201', -300.00, -300.00, 1, 0, '2026-03-12 15:00:00', 'U001', '000000', '2026-03-12', '301', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500212 直接支付入账通知书回单登记 (回单登记): entry notice RZ2026-4621
insert into pay_acc_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AC4621', 'RZ2026-4621', 2026, 2800.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, acc_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4621', 'SQ2026-4621', 2026, 'AC4621', 'CCID0002', '201', 2000.00, 2000.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4621', 'WF001', 'PAY_VOUCHER', 'PV4621', 'AC4621', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_voucher (id, voucher_no, set_year, acc_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4622', 'SQ2026-4622', 2026, 'AC4621', 'CCID0002', '201', 800.00, 800.00, '物业费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '物业费', '6222000000004602', '某某物业公司', '农业银行中心支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4622', 'WF001', 'PAY_VOUCHER', 'PV4622', 'AC4621', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('AC4621', 'HD2026-4621', 2026, 2800.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-11 15:00:00', 1, 0, '303', '2026-03-11', '2026-03-11', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, acc_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4621', 'SQ2026-4621', 2026, 'AC4621', 'AC4621', 'CCID0002', '201', 2000.00, 2000.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '303', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, acc_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4622', 'SQ2026-4622', 2026, 'AC4621', 'AC4621', 'CCID0002', '201', 800.00, 800.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '303', '6222000000004602', '某某物业公司', '农业银行中心支行', '1');

-- 115500212 (退款回单登记): entry notice RZ2026-4622 of a refund
insert into pay_acc_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AC4622', 'RZ2026-4622', 2026, -150.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, acc_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4623', 'SQ2026-4623', 2026, 'AC4622', 'CCID0002', '201', -150.00, -150.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4623', 'WF001', 'PAY_VOUCHER', 'PV4623', 'AC4622', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('AC4622', 'HD2026-4622', 2026, -150.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-12 15:00:00', 1, 0, '303', '2026-03-12', '2026-03-12', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, acc_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4623', 'SQ2026-4623', 2026, 'AC4622', 'AC4622', 'CCID0002', '201', -150.00, -150.00, 1, 0, '2026-03-12 15:00:00', 'U001', '000000', '2026-03-12', '303', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500213 授权支付划款回单登记 (回单登记): agent bank bill HK2026-4631
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB4631', 'HK2026-4631', 2026, 1500.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4631', 'SQ2026-4631', 2026, 'AB4631', 'CCID0002', '201', 1200.00, 1200.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4631', 'WF001', 'PAY_VOUCHER', 'PV4631', 'AB4631', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4632', 'SQ2026-4632', 2026, 'AB4631', 'CCID0002', '201', 300.00, 300.00, '物业费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '物业费', '6222000000004602', '某某物业公司', '农业银行中心支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4632', 'WF001', 'PAY_VOUCHER', 'PV4632', 'AB4631', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('AB4631', 'HD2026-4631', 2026, 1500.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-11 15:00:00', 1, 0, '304', '2026-03-11', '2026-03-11', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, agent_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4631', 'SQ2026-4631', 2026, 'AB4631', 'AB4631', 'CCID0002', '201', 1200.00, 1200.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '304', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, agent_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4632', 'SQ2026-4632', 2026, 'AB4631', 'AB4631', 'CCID0002', '201', 300.00, 300.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '304', '6222000000004602', '某某物业公司', '农业银行中心支行', '1');

-- 115500213 (退款回单登记): agent bank bill HK2026-4632 of a refund
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB4632', 'HK2026-4632', 2026, -100.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4633', 'SQ2026-4633', 2026, 'AB4632', 'CCID0002', '201', -100.00, -100.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4633', 'WF001', 'PAY_VOUCHER', 'PV4633', 'AB4632', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('AB4632', 'HD2026-4632', 2026, -100.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-12 15:00:00', 1, 0, '304', '2026-03-12', '2026-03-12', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, agent_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4633', 'SQ2026-4633', 2026, 'AB4632', 'AB4632', 'CCID0002', '201', -100.00, -100.00, 1, 0, '2026-03-12 15:00:00', 'U001', '000000', '2026-03-12', '304', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500214 授权支付日报回单登记 (回单登记): daily bill RB2026-4641
insert into pay_day_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('DB4641', 'RB2026-4641', 2026, 1000.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, day_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4641', 'SQ2026-4641', 2026, 'DB4641', 'CCID0002', '201', 900.00, 900.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4641', 'WF001', 'PAY_VOUCHER', 'PV4641', 'DB4641', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_voucher (id, voucher_no, set_year, day_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4642', 'SQ2026-4642', 2026, 'DB4641', 'CCID0002', '201', 100.00, 100.00, '物业费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '物业费', '6222000000004602', '某某物业公司', '农业银行中心支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4642', 'WF001', 'PAY_VOUCHER', 'PV4642', 'DB4641', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('DB4641', 'HD2026-4641', 2026, 1000.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-11 15:00:00', 1, 0, '307', '2026-03-11', '2026-03-11', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, day_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4641', 'SQ2026-4641', 2026, 'DB4641', 'DB4641', 'CCID0002', '201', 900.00, 900.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '307', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, day_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4642', 'SQ2026-4642', 2026, 'DB4641', 'DB4641', 'CCID0002', '201', 100.00, 100.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '307', '6222000000004602', '某某物业公司', '农业银行中心支行', '1');

-- 115500214 (退款回单登记): daily bill RB2026-4642 of a refund
insert into pay_day_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('DB4642', 'RB2026-4642', 2026, -50.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, day_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4643', 'SQ2026-4643', 2026, 'DB4642', 'CCID0002', '201', -50.00, -50.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4643', 'WF001', 'PAY_VOUCHER', 'PV4643', 'DB4642', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('DB4642', 'HD2026-4642', 2026, -50.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-12 15:00:00', 1, 0, '307', '2026-03-12', '2026-03-12', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, day_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4643', 'SQ2026-4643', 2026, 'DB4642', 'DB4642', 'CCID0002', '201', -50.00, -50.00, 1, 0, '2026-03-12 15:00:00', 'U001', '000000', '2026-03-12', '307', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500215 退款通知接收 (退款接收): pay voucher bill ZF2026-4651, receipt HD2026-0003 in db/60-modules-other.sql
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4651', 'ZF2026-4651', 2026, -200.50, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4651', 'SQ2026-4651', 2026, 'VB4651', 'CCID0002', '201', -200.50, -200.50, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4651', 'WF001', 'PAY_VOUCHER', 'PV4651', 'VB4651', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);

-- 115500215 (退款接收): pay voucher bill ZF2026-4652
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4652', 'ZF2026-4652', 2026, -100.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4652', 'SQ2026-4652', 2026, 'VB4652', 'CCID0002', '201', -80.00, -80.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4652', 'WF001', 'PAY_VOUCHER', 'PV4652', 'VB4652', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4653', 'SQ2026-4653', 2026, 'VB4652', 'CCID0002', '201', -20.00, -20.00, '物业费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '物业费', '6222000000004602', '某某物业公司', '农业银行中心支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4653', 'WF001', 'PAY_VOUCHER', 'PV4653', 'VB4652', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB4652', 'HD2026-4652', 2026, -100.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-12 15:00:00', 1, 0, '310', '2026-03-12', '2026-03-12', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4652', 'SQ2026-4652', 2026, 'VB4652', 'CCID0002', '201', -80.00, -80.00, 1, 0, '2026-03-12 15:00:00', 'U001', '000000', '2026-03-12', '310', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4653', 'SQ2026-4653', 2026, 'VB4652', 'CCID0002', '201', -20.00, -20.00, 1, 0, '2026-03-12 15:00:00', 'U001', '000000', '2026-03-12', '310', '6222000000004602', '某某物业公司', '农业银行中心支行', '1');

-- 115500216 授权支付划款申请回单 (回单登记): agent bank bill HK2026-4661
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB4661', 'HK2026-4661', 2026, 1000.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4661', 'SQ2026-4661', 2026, 'AB4661', 'CCID0002', '201', 700.00, 700.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4661', 'WF001', 'PAY_VOUCHER', 'PV4661', 'AB4661', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4662', 'SQ2026-4662', 2026, 'AB4661', 'CCID0002', '201', 300.00, 300.00, '物业费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '物业费', '6222000000004602', '某某物业公司', '农业银行中心支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4662', 'WF001', 'PAY_VOUCHER', 'PV4662', 'AB4661', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('AB4661', 'HD2026-4661', 2026, 1000.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-11 15:00:00', 1, 0, '308', '2026-03-11', '2026-03-11', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, agent_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4661', 'SQ2026-4661', 2026, 'AB4661', 'AB4661', 'CCID0002', '201', 700.00, 700.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '308', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, agent_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4662', 'SQ2026-4662', 2026, 'AB4661', 'AB4661', 'CCID0002', '201', 300.00, 300.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '308', '6222000000004602', '某某物业公司', '农业银行中心支行', '1');

-- 115500217 直接支付凭证回单登记 (回单登记): pay voucher bill ZF2026-4671, receipt HD2026-0002 in db/60-modules-other.sql
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4671', 'ZF2026-4671', 2026, 3000.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4671', 'SQ2026-4671', 2026, 'VB4671', 'CCID0002', '201', 3000.00, 3000.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4671', 'WF001', 'PAY_VOUCHER', 'PV4671', 'VB4671', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);

-- 115500217 (工资回单登记): pay voucher bill ZF2026-4672
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4672', 'ZF2026-4672', 2026, 1000.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4672', 'SQ2026-4672', 2026, 'VB4672', 'CCID0002', '201', 450.00, 450.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4672', 'WF001', 'PAY_VOUCHER', 'PV4672', 'VB4672', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4673', 'SQ2026-4673', 2026, 'VB4672', 'CCID0002', '201', 550.00, 550.00, '物业费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '物业费', '6222000000004602', '某某物业公司', '农业银行中心支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4673', 'WF001', 'PAY_VOUCHER', 'PV4673', 'VB4672', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB4672', 'HD2026-4672', 2026, 1000.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-11 15:00:00', 1, 0, '306', '2026-03-11', '2026-03-11', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4672', 'SQ2026-4672', 2026, 'VB4672', 'CCID0002', '201', 450.00, 450.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '306', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4673', 'SQ2026-4673', 2026, 'VB4672', 'CCID0002', '201', 550.00, 550.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '306', '6222000000004602', '某某物业公司', '农业银行中心支行', '1');

-- 115500217 (工资回单登记, the bank paid nothing: a returned ticket): pay voucher bill ZF2026-4673
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4673', 'ZF2026-4673', 2026, 0.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4674', 'SQ2026-4674', 2026, 'VB4673', 'CCID0002', '201', 0.00, 0.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4674', 'WF001', 'PAY_VOUCHER', 'PV4674', 'VB4673', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB4673', 'HD2026-4673', 2026, 0.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-12 15:00:00', 1, 0, '306', '2026-03-12', '2026-03-12', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV4674', 'SQ2026-4674', 2026, 'VB4673', 'CCID0002', '201', 0.00, 0.00, 1, 0, '2026-03-12 15:00:00', 'U001', '000000', '2026-03-12', '306', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- The registers work at node N003 of the pay voucher flow, as 115500211 does (db/45-bank.sql).
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500210', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500212', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500213', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500214', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500215', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500216', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500217', 'N003', 'WF001');

-- Paid vouchers the agent bank (user "bank", data right RULE002: unit EN001, rcid RCID0001) may refund through
-- the web service: getRefundPayInfo / refundPayInput on bill ZF2026-4681, refundPayDetailInput on voucher
-- SQ2026-4682. A refund is entered as a voucher of bill type 365 on a refund bill of type 342.
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT342', '342', '退款凭证单', 'COA001', 'PAY_VOUCHER_BILL', 'BR002', 'WF001', null, 1, '000000', 2026);
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, rcid, billtype_code, pay_account_id, rg_code, create_user, create_date, pay_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB4681', 'ZF2026-4681', 2026, 1800.00, 'CCID0001', 'RCID0001', '301', 'BAP001', '000000', 'U001', '2026-03-02 09:00:00', '2026-03-03', 1, 1, 0, 1, 1, '2026-03-03 16:00:00', 'U001', '会议费', '6222000000004681', '某某宾馆', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4681', 'SQ2026-4681', 2026, 'VB4681', 'CCID0001', 'RCID0001', '201', 1800.00, 1800.00, '会议费', 1, 1, 0, '2026-03-02 09:00:00', 'U001', '2026-03-03 16:00:00', 'U001', '000000', '2026-03-03', '会议费', '6222000000004681', '某某宾馆', '工商银行城东支行', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4681', 'WF001', 'PAY_VOUCHER', 'PV4681', 'VB4681', 'N003', 'N004', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-02 09:00:00', '回单登记', '2026-03-03 16:00:00', 2026);
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, rcid, billtype_code, pay_account_id, rg_code, create_user, create_date, pay_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB4682', 'ZF2026-4682', 2026, 960.00, 'CCID0001', 'RCID0001', '301', 'BAP001', '000000', 'U001', '2026-03-02 10:00:00', '2026-03-03', 1, 1, 0, 1, 1, '2026-03-03 16:00:00', 'U001', '资料费', '6222000000004682', '某某书店', '农业银行中心支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4682', 'SQ2026-4682', 2026, 'VB4682', 'CCID0001', 'RCID0001', '201', 960.00, 960.00, '资料费', 1, 1, 0, '2026-03-02 10:00:00', 'U001', '2026-03-03 16:00:00', 'U001', '000000', '2026-03-03', '资料费', '6222000000004682', '某某书店', '农业银行中心支行', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4682', 'WF001', 'PAY_VOUCHER', 'PV4682', 'VB4682', 'N003', 'N004', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-02 10:00:00', '回单登记', '2026-03-03 16:00:00', 2026);
-- The agent bank's role enters its refunds at the registers' node.
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R002', 'N003', 'WF001');
