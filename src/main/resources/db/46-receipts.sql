-- Bank receipts for the receipt registers (115500210-115500217) and the pay bills they answer.
-- A receipt (pay_bill_interface) carries the id of its pay bill and its data type (the register's datatype
-- parameter: 301 授权支付凭证回单, 302 直接支付凭证接收, 303 入账通知书回单, 304 划款回单, 306 直接支付凭证回单,
-- 307 日报回单, 308 划款申请回单, 310 退款通知); each detail (pay_voucher_interface) carries the id of its voucher
-- and the bill's id in voucher_bill_id (the registers' pay date filter reads it) and in the column of the bill's
-- kind (acc_bill_id, agent_bill_id, day_bill_id).
-- The vouchers wait at node N003 of the pay voucher flow, the registers' node.

-- The pay voucher bills (and their receipts) are of CCID0002's elements with its clearing account (BAC002).
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bac_id, bac_code, bac_name, pf_id, pf_code, pf_name) values ('CCID4602', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB002', '002', '农业银行中心支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI002', '30211', '差旅费', 'BAC002', '21002', '财政零余额清算账户(农行)', 'PF001', '001', '一般预算资金');

-- 115500210 直接支付凭证接收 (接收): pay voucher bill ZF2026-4601
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4601', 'ZF2026-4601', 2026, 1500.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model, fromctrlid)
values ('PV04601', 'SQ2026-04601', 2026, 'VB4601', 'CCID0504', '201', 1500.00, 1500.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0, 'SUM0002');
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD04601', 'PV04601', '201', 'SUM0002', 'ST001', 'PV04601', '201', 1500.00, '2026-03-10 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4601', 'WF001', 'PAY_VOUCHER', 'PV04601', 'VB4601', 'N002', 'N003', 'NEXT', 'CCID0504', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB4601', 'HD2026-4601', 2026, 1500.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-11 15:00:00', 1, 0, '302', '2026-03-11', '2026-03-11', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV04601', 'SQ2026-04601', 2026, 'VB4601', 'CCID0504', '201', 1500.00, 1500.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '302', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500211 授权支付凭证回单登记 (回单登记): pay voucher bill ZF2026-4611
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4611', 'ZF2026-4611', 2026, 600.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV04611', 'SQ2026-04611', 2026, 'VB4611', 'CCID0504', '201', 600.00, 600.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 'SUM0002', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4611', 'WF001', 'PAY_VOUCHER', 'PV04611', 'VB4611', 'N002', 'N003', 'NEXT', 'CCID0504', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB4611', 'HD2026-4611', 2026, 600.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-11 15:00:00', 1, 0, '301', '2026-03-11', '2026-03-11', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV04611', 'SQ2026-04611', 2026, 'VB4611', 'CCID0504', '201', 600.00, 600.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '301', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500211 (退款回单登记): entry notice RZ2026-4611 of a refund
insert into pay_acc_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AC4611', 'RZ2026-4611', 2026, -300.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, acc_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04613', 'SQ2026-04613', 2026, 'AC4611', 'CCID0002', '201', -300.00, -300.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4613', 'WF001', 'PAY_VOUCHER', 'PV04613', 'AC4611', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('AC4611', 'HD2026-4612', 2026, -300.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-12 15:00:00', 1, 0, '301', '2026-03-12', '2026-03-12', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, acc_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV04613', 'SQ2026-04613', 2026, 'AC4611', 'AC4611', 'CCID0002', '201', -300.00, -300.00, 1, 0, '2026-03-12 15:00:00', 'U001', '000000', '2026-03-12', '301', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500212 直接支付入账通知书回单登记 (回单登记): entry notice RZ2026-4621
insert into pay_acc_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AC4621', 'RZ2026-4621', 2026, 2000.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, acc_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04621', 'SQ2026-04621', 2026, 'AC4621', 'CCID0002', '201', 2000.00, 2000.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4621', 'WF001', 'PAY_VOUCHER', 'PV04621', 'AC4621', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('AC4621', 'HD2026-4621', 2026, 2000.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-11 15:00:00', 1, 0, '303', '2026-03-11', '2026-03-11', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, acc_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV04621', 'SQ2026-04621', 2026, 'AC4621', 'AC4621', 'CCID0002', '201', 2000.00, 2000.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '303', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500212 (退款回单登记): entry notice RZ2026-4622 of a refund
insert into pay_acc_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AC4622', 'RZ2026-4622', 2026, -150.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, acc_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04623', 'SQ2026-04623', 2026, 'AC4622', 'CCID0002', '201', -150.00, -150.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4623', 'WF001', 'PAY_VOUCHER', 'PV04623', 'AC4622', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('AC4622', 'HD2026-4622', 2026, -150.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-12 15:00:00', 1, 0, '303', '2026-03-12', '2026-03-12', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, acc_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV04623', 'SQ2026-04623', 2026, 'AC4622', 'AC4622', 'CCID0002', '201', -150.00, -150.00, 1, 0, '2026-03-12 15:00:00', 'U001', '000000', '2026-03-12', '303', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500213 授权支付划款回单登记 (回单登记): agent bank bill HK2026-4631
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB4631', 'HK2026-4631', 2026, 1200.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04631', 'SQ2026-04631', 2026, 'AB4631', 'CCID0002', '201', 1200.00, 1200.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4631', 'WF001', 'PAY_VOUCHER', 'PV04631', 'AB4631', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('AB4631', 'HD2026-4631', 2026, 1200.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-11 15:00:00', 1, 0, '304', '2026-03-11', '2026-03-11', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, agent_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV04631', 'SQ2026-04631', 2026, 'AB4631', 'AB4631', 'CCID0002', '201', 1200.00, 1200.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '304', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500213 (退款回单登记): agent bank bill HK2026-4632 of a refund
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB4632', 'HK2026-4632', 2026, -100.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04633', 'SQ2026-04633', 2026, 'AB4632', 'CCID0002', '201', -100.00, -100.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4633', 'WF001', 'PAY_VOUCHER', 'PV04633', 'AB4632', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('AB4632', 'HD2026-4632', 2026, -100.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-12 15:00:00', 1, 0, '304', '2026-03-12', '2026-03-12', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, agent_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV04633', 'SQ2026-04633', 2026, 'AB4632', 'AB4632', 'CCID0002', '201', -100.00, -100.00, 1, 0, '2026-03-12 15:00:00', 'U001', '000000', '2026-03-12', '304', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500214 授权支付日报回单登记 (回单登记): daily bill RB2026-4641
insert into pay_day_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('DB4641', 'RB2026-4641', 2026, 900.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, day_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04641', 'SQ2026-04641', 2026, 'DB4641', 'CCID0002', '201', 900.00, 900.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4641', 'WF001', 'PAY_VOUCHER', 'PV04641', 'DB4641', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('DB4641', 'HD2026-4641', 2026, 900.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-11 15:00:00', 1, 0, '307', '2026-03-11', '2026-03-11', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, day_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV04641', 'SQ2026-04641', 2026, 'DB4641', 'DB4641', 'CCID0002', '201', 900.00, 900.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '307', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500214 (退款回单登记): daily bill RB2026-4642 of a refund
insert into pay_day_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('DB4642', 'RB2026-4642', 2026, -50.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, day_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04643', 'SQ2026-04643', 2026, 'DB4642', 'CCID0002', '201', -50.00, -50.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4643', 'WF001', 'PAY_VOUCHER', 'PV04643', 'DB4642', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('DB4642', 'HD2026-4642', 2026, -50.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-12 15:00:00', 1, 0, '307', '2026-03-12', '2026-03-12', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, day_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV04643', 'SQ2026-04643', 2026, 'DB4642', 'DB4642', 'CCID0002', '201', -50.00, -50.00, 1, 0, '2026-03-12 15:00:00', 'U001', '000000', '2026-03-12', '307', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500215 退款通知接收 (退款接收): pay voucher bill ZF2026-4651, receipt HD2026-0003 in db/60-modules-other.sql
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4651', 'ZF2026-4651', 2026, -200.50, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model, fromctrlid)
values ('PV04651', 'SQ2026-04651', 2026, 'VB4651', 'CCID0504', '201', -200.50, -200.50, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0, 'SUM0002');
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD04651', 'PV04651', '201', 'SUM0002', 'ST001', 'PV04651', '201', -200.50, '2026-03-10 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4651', 'WF001', 'PAY_VOUCHER', 'PV04651', 'VB4651', 'N002', 'N003', 'NEXT', 'CCID0504', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);

-- 115500215 (退款接收): pay voucher bill ZF2026-4652
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4652', 'ZF2026-4652', 2026, -80.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model, fromctrlid)
values ('PV04652', 'SQ2026-04652', 2026, 'VB4652', 'CCID0504', '201', -80.00, -80.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0, 'SUM0002');
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD04652', 'PV04652', '201', 'SUM0002', 'ST001', 'PV04652', '201', -80.00, '2026-03-10 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4652', 'WF001', 'PAY_VOUCHER', 'PV04652', 'VB4652', 'N002', 'N003', 'NEXT', 'CCID0504', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB4652', 'HD2026-4652', 2026, -80.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-12 15:00:00', 1, 0, '310', '2026-03-12', '2026-03-12', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV04652', 'SQ2026-04652', 2026, 'VB4652', 'CCID0504', '201', -80.00, -80.00, 1, 0, '2026-03-12 15:00:00', 'U001', '000000', '2026-03-12', '310', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500216 授权支付划款申请回单 (回单登记): agent bank bill HK2026-4661
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB4661', 'HK2026-4661', 2026, 700.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04661', 'SQ2026-04661', 2026, 'AB4661', 'CCID0002', '201', 700.00, 700.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4661', 'WF001', 'PAY_VOUCHER', 'PV04661', 'AB4661', 'N002', 'N003', 'NEXT', 'CCID0002', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('AB4661', 'HD2026-4661', 2026, 700.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-11 15:00:00', 1, 0, '308', '2026-03-11', '2026-03-11', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, agent_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV04661', 'SQ2026-04661', 2026, 'AB4661', 'AB4661', 'CCID0002', '201', 700.00, 700.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '308', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500217 直接支付凭证回单登记 (回单登记): pay voucher bill ZF2026-4671, receipt HD2026-0002 in db/60-modules-other.sql
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4671', 'ZF2026-4671', 2026, 3000.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model, fromctrlid)
values ('PV04671', 'SQ2026-04671', 2026, 'VB4671', 'CCID0504', '201', 3000.00, 3000.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0, 'SUM0002');
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD04671', 'PV04671', '201', 'SUM0002', 'ST001', 'PV04671', '201', 3000.00, '2026-03-10 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4671', 'WF001', 'PAY_VOUCHER', 'PV04671', 'VB4671', 'N002', 'N003', 'NEXT', 'CCID0504', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);

-- 115500217 (工资回单登记): pay voucher bill ZF2026-4672
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4672', 'ZF2026-4672', 2026, 450.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model, fromctrlid)
values ('PV04672', 'SQ2026-04672', 2026, 'VB4672', 'CCID0504', '201', 450.00, 450.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0, 'SUM0002');
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD04672', 'PV04672', '201', 'SUM0002', 'ST001', 'PV04672', '201', 450.00, '2026-03-10 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4672', 'WF001', 'PAY_VOUCHER', 'PV04672', 'VB4672', 'N002', 'N003', 'NEXT', 'CCID0504', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB4672', 'HD2026-4672', 2026, 450.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-11 15:00:00', 1, 0, '306', '2026-03-11', '2026-03-11', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV04672', 'SQ2026-04672', 2026, 'VB4672', 'CCID0504', '201', 450.00, 450.00, 1, 0, '2026-03-11 15:00:00', 'U001', '000000', '2026-03-11', '306', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- 115500217 (工资回单登记, the bank paid nothing: a returned ticket): pay voucher bill ZF2026-4673
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4673', 'ZF2026-4673', 2026, 0.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-10 09:00:00', 0, 0, 0, 1, 0, '2026-03-10 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model, fromctrlid)
values ('PV04674', 'SQ2026-04674', 2026, 'VB4673', 'CCID0504', '201', 0.00, 0.00, '印刷费', 1, 0, 0, '2026-03-10 09:00:00', 'U001', '2026-03-10 09:00:00', 'U001', '000000', '印刷费', '6222000000004601', '某某印刷厂', '工商银行城东支行', 0, 'SUM0002');
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD04674', 'PV04674', '201', 'SUM0002', 'ST001', 'PV04674', '201', 0.00, '2026-03-10 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4674', 'WF001', 'PAY_VOUCHER', 'PV04674', 'VB4673', 'N002', 'N003', 'NEXT', 'CCID0504', 'U001', '2026-03-10 09:00:00', '送审', '2026-03-10 09:00:00', 2026);
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('VB4673', 'HD2026-4673', 2026, 0.00, 'CCID4602', '301', 'BAP001', '000000', 'U001', '2026-03-12 15:00:00', 1, 0, '306', '2026-03-12', '2026-03-12', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PV04674', 'SQ2026-04674', 2026, 'VB4673', 'CCID0504', '201', 0.00, 0.00, 1, 0, '2026-03-12 15:00:00', 'U001', '000000', '2026-03-12', '306', '6222000000004601', '某某印刷厂', '工商银行城东支行', '1');

-- The registers work at node N003 of the pay voucher flow, as 115500211 does (db/45-bank.sql).
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500210', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500212', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500213', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500214', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500215', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500216', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500217', 'N003', 'WF001');

-- The pay voucher bill flow reaches the agent bank's confirmation (N102) from the centre's sending node, where the
-- bank's 退回 sends a bill back to.
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N104', 'WF101', '104', '送代理银行', 'NODE', 'N102', 2, '000000', 2026);

-- 115500010 修改: an authorised pay voucher bill of the pay management type 一款两票 (pfFiltCodes blCheck) with one
-- voucher booked on its quota, waiting for the agent bank's confirmation. Its element combination is its own (no
-- other ccid of COA001 has the same element ids): 修改 looks the ccid up by the elements and books on that ccid's quota.
insert into pay_default_configure (id, parent_id, key, value, descript, enable, is_leaf, belong, create_time) values ('C4601', 'C029', 'blCheck', '003', '一款两票', 1, 1, 1, '2026-01-01 00:00:00');
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, pf_id, pf_code, pf_name) values ('CCID4601', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK002', '002', '授权支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI003', '30209', '物业管理费', 'PF003', '003', '一款两票');
insert into pay_voucher_bill (id, bill_no, set_year, ccid, rcid, billtype_code, pay_money, pay_account_id, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB4691', 'ZF2026-4691', 2026, 'CCID4601', 'RCID0001', '302', 2500.00, 'BAP001', '000000', 'U001', '2026-03-16 09:00:00', 0, 1, 0, '2026-03-16 09:00:00', 'U001', 0, 0, '设备费', '6222000000004691', '某某设备公司', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04691', 'SQ2026-04691', 2026, 'VB4691', 'CCID4601', 'RCID0001', '202', 2500.00, 3000.00, '设备费', 1, 0, 0, '2026-03-16 09:00:00', 'U001', '2026-03-16 09:00:00', 'U001', '000000', '设备费', '6222000000004691', '某某设备公司', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4691', 'WF101', 'PAY_VOUCHER_BILL', 'VB4691', 'N104', 'N102', 'NEXT', 'RCID0001', 'CCID4601', 'U001', '2026-03-16 09:00:00', '送代理银行', '2026-03-16 09:00:00', 2026);
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM4601', 'ST001', 'CCID4601', 'COA001', 10000.00, 0, 2500.00, 1, 1, '2026-01-05 00:00:00', '000000', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD4601', 'PV04691', '202', 'SUM4601', 'ST001', 'PV04691', '202', 2500.00, '2026-03-16 09:00:00', 2026);
-- The vouchers of the bills registered at 115500211 (already or by its 回单登记) carry the GL rows an entered one
-- gets: booked on their quota at input (pay_voucher.fromctrlid), which 修改清算账户 books them on again.
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD4611', 'PV04611', '201', 'SUM0002', 'ST001', 'PV04611', '201', 600.00, '2026-03-10 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD4681', 'PV04681', '201', 'SUM0001', 'ST001', 'PV04681', '201', 1800.00, '2026-03-02 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD4682', 'PV04682', '201', 'SUM0001', 'ST001', 'PV04682', '201', 960.00, '2026-03-02 10:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD4806', 'PV04806', '202', 'SUM0002', 'ST001', 'PV04806', '202', 1600.00, '2026-03-14 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD4807', 'PV04807', '202', 'SUM0002', 'ST001', 'PV04807', '202', 1700.00, '2026-03-14 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD4831', 'PV04831', '202', 'SUM0002', 'ST001', 'PV04831', '202', 5100.00, '2026-03-14 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD4833', 'PV04833', '202', 'SUM0002', 'ST001', 'PV04833', '202', 5300.00, '2026-03-14 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD4902', 'PV04902', '202', 'SUM0002', 'ST001', 'PV04902', '202', 1300.00, '2026-03-16 09:00:00', 2026);

-- Paid vouchers the agent bank (user "bank", data right RULE002: unit EN001, rcid RCID0001) may refund through
-- the web service: getRefundPayInfo / refundPayInput on bill ZF2026-4681, refundPayDetailInput on voucher
-- SQ2026-04682. A refund is entered as a voucher of bill type 365 on a refund bill of type 342.
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT342', '342', '退款凭证单', 'COA001', 'PAY_VOUCHER_BILL', 'BR002', 'WF001', null, 1, '000000', 2026);
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, rcid, billtype_code, pay_account_id, rg_code, create_user, create_date, pay_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB4681', 'ZF2026-4681', 2026, 1800.00, 'CCID5701', 'RCID0001', '301', 'BAP001', '000000', 'U001', '2026-03-02 09:00:00', '2026-03-03', 1, 1, 0, 1, 1, '2026-03-03 16:00:00', 'U001', '会议费', '6222000000004681', '某某宾馆', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV04681', 'SQ2026-04681', 2026, 'VB4681', 'CCID0001', 'RCID0001', '201', 1800.00, 1800.00, '会议费', 1, 1, 0, '2026-03-02 09:00:00', 'U001', '2026-03-03 16:00:00', 'U001', '000000', '2026-03-03', '会议费', '6222000000004681', '某某宾馆', '工商银行城东支行', 'SUM0001', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4681', 'WF001', 'PAY_VOUCHER', 'PV04681', 'VB4681', 'N003', 'N004', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-02 09:00:00', '回单登记', '2026-03-03 16:00:00', 2026);
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, rcid, billtype_code, pay_account_id, rg_code, create_user, create_date, pay_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB4682', 'ZF2026-4682', 2026, 960.00, 'CCID5701', 'RCID0001', '301', 'BAP001', '000000', 'U001', '2026-03-02 10:00:00', '2026-03-03', 1, 1, 0, 1, 1, '2026-03-03 16:00:00', 'U001', '资料费', '6222000000004682', '某某书店', '农业银行中心支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV04682', 'SQ2026-04682', 2026, 'VB4682', 'CCID0001', 'RCID0001', '201', 960.00, 960.00, '资料费', 1, 1, 0, '2026-03-02 10:00:00', 'U001', '2026-03-03 16:00:00', 'U001', '000000', '2026-03-03', '资料费', '6222000000004682', '某某书店', '农业银行中心支行', 'SUM0001', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4682', 'WF001', 'PAY_VOUCHER', 'PV04682', 'VB4682', 'N003', 'N004', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-02 10:00:00', '回单登记', '2026-03-03 16:00:00', 2026);
-- The agent bank's role enters its refunds at the registers' node.
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R002', 'N003', 'WF001');

-- ---------------------------------------------------------------- the bank bills of the registers
-- The registers' 已处理 (002) lists show the bills whose vouchers were registered (sent on from node N003). A bank
-- bill moves in a flow of its own (its own task, by its table): agent bank bills (划款单) in WF461 at node N462,
-- entry notices (入账通知书) in WF462 at N465, daily bills (日报) in WF463 at N468, authorised pay voucher bills in
-- WF464 at N471. Confirming or printing sends a bill waiting at the node on; cancelling takes a bill sent on back.
-- The entry notices, daily bills and voucher bills are made of the agent bank bills' registered vouchers.
insert into sys_wf_flows (wf_id, wf_code, wf_name, wf_table_name, enabled, rg_code, set_year) values ('WF461', '461', '划款单流程', 'PAY_AGENT_BILL', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N461', 'WF461', '461', '开始', 'START', 'N462', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N462', 'WF461', '462', '划款单确认', 'NODE', 'N463', 2, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N463', 'WF461', '463', '结束', 'END', null, 3, '000000', 2026);
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500213', 'N462', 'WF461');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500216', 'N462', 'WF461');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N462', 'WF461');
insert into sys_wf_flows (wf_id, wf_code, wf_name, wf_table_name, enabled, rg_code, set_year) values ('WF462', '462', '入账通知书流程', 'PAY_ACC_BILL', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N464', 'WF462', '464', '开始', 'START', 'N465', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N465', 'WF462', '465', '入账通知书确认', 'NODE', 'N466', 2, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N466', 'WF462', '466', '结束', 'END', null, 3, '000000', 2026);
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500212', 'N465', 'WF462');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N465', 'WF462');
insert into sys_wf_flows (wf_id, wf_code, wf_name, wf_table_name, enabled, rg_code, set_year) values ('WF463', '463', '日报流程', 'PAY_DAY_BILL', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N467', 'WF463', '467', '开始', 'START', 'N468', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N468', 'WF463', '468', '日报确认', 'NODE', 'N469', 2, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N469', 'WF463', '469', '结束', 'END', null, 3, '000000', 2026);
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500214', 'N468', 'WF463');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N468', 'WF463');
insert into sys_wf_flows (wf_id, wf_code, wf_name, wf_table_name, enabled, rg_code, set_year) values ('WF464', '464', '授权支付凭证流程', 'PAY_VOUCHER_BILL', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N470', 'WF464', '470', '开始', 'START', 'N471', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N471', 'WF464', '471', '授权支付凭证打印', 'NODE', 'N472', 2, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N472', 'WF464', '472', '结束', 'END', null, 3, '000000', 2026);
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500211', 'N471', 'WF464');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N471', 'WF464');
-- 115500213 确认划款单: HK2026-4701 waits for its confirmation
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB4701', 'HK2026-4701', 2026, 1100.00, 'CCID0002', '347', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, acc_bill_id, day_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04801', 'SQ2026-04801', 2026, 'AB4701', 'AC4701', 'DB4701', 'CCID0002', '202', 1100.00, 1100.00, '办公费', 1, 0, 0, '2026-03-14 09:00:00', 'U001', '2026-03-14 09:00:00', 'U001', '000000', '2026-03-15', '办公费', '6222000000004701', '某某办公用品公司', '工商银行城东支行', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4801', 'WF001', 'PAY_VOUCHER', 'PV04801', 'AB4701', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '回单登记', '2026-03-15 16:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TAB4701', 'WF461', 'PAY_AGENT_BILL', 'AB4701', 'N461', 'N462', 'INPUT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '生成', '2026-03-14 09:00:00', 2026);
-- 115500213 撤销确认: HK2026-4702 is confirmed
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB4702', 'HK2026-4702', 2026, 1200.00, 'CCID0002', '347', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, acc_bill_id, day_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04802', 'SQ2026-04802', 2026, 'AB4702', 'AC4702', 'DB4702', 'CCID0002', '202', 1200.00, 1200.00, '办公费', 1, 0, 0, '2026-03-14 09:00:00', 'U001', '2026-03-14 09:00:00', 'U001', '000000', '2026-03-15', '办公费', '6222000000004702', '某某办公用品公司', '工商银行城东支行', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4802', 'WF001', 'PAY_VOUCHER', 'PV04802', 'AB4702', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '回单登记', '2026-03-15 16:00:00', 2026);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TAB4702', 'WF461', 'PAY_AGENT_BILL', 'AB4702', 'N462', 'N463', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '确认', '2026-03-15 17:00:00', 2026);
-- 115500213 打印 and 修改清算日期: HK2026-4703 waits to be printed
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB4703', 'HK2026-4703', 2026, 1300.00, 'CCID0002', '347', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, acc_bill_id, day_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04803', 'SQ2026-04803', 2026, 'AB4703', 'AC4703', 'DB4703', 'CCID0002', '202', 1300.00, 1300.00, '办公费', 1, 0, 0, '2026-03-14 09:00:00', 'U001', '2026-03-14 09:00:00', 'U001', '000000', '2026-03-15', '办公费', '6222000000004703', '某某办公用品公司', '工商银行城东支行', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4803', 'WF001', 'PAY_VOUCHER', 'PV04803', 'AB4703', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '回单登记', '2026-03-15 16:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TAB4703', 'WF461', 'PAY_AGENT_BILL', 'AB4703', 'N461', 'N462', 'INPUT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '生成', '2026-03-14 09:00:00', 2026);
-- 115500213 取消打印: HK2026-4704 is printed
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB4704', 'HK2026-4704', 2026, 1400.00, 'CCID0002', '347', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 1, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, acc_bill_id, day_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04804', 'SQ2026-04804', 2026, 'AB4704', 'AC4704', 'DB4704', 'CCID0002', '202', 1400.00, 1400.00, '办公费', 1, 0, 0, '2026-03-14 09:00:00', 'U001', '2026-03-14 09:00:00', 'U001', '000000', '2026-03-15', '办公费', '6222000000004704', '某某办公用品公司', '工商银行城东支行', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4804', 'WF001', 'PAY_VOUCHER', 'PV04804', 'AB4704', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '回单登记', '2026-03-15 16:00:00', 2026);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TAB4704', 'WF461', 'PAY_AGENT_BILL', 'AB4704', 'N462', 'N463', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '确认', '2026-03-15 17:00:00', 2026);
-- 115500213 撤销生成: HK2026-4705 is sent on
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB4705', 'HK2026-4705', 2026, 1500.00, 'CCID0002', '347', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, day_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04805', 'SQ2026-04805', 2026, 'AB4705', 'DB4705', 'CCID0002', '202', 1500.00, 1500.00, '办公费', 1, 0, 0, '2026-03-14 09:00:00', 'U001', '2026-03-14 09:00:00', 'U001', '000000', '2026-03-15', '办公费', '6222000000004705', '某某办公用品公司', '工商银行城东支行', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4805', 'WF001', 'PAY_VOUCHER', 'PV04805', 'AB4705', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '回单登记', '2026-03-15 16:00:00', 2026);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TAB4705', 'WF461', 'PAY_AGENT_BILL', 'AB4705', 'N462', 'N463', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '确认', '2026-03-15 17:00:00', 2026);
-- 115500216 生成清算单: HK2026-4706 is confirmed
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB4706', 'HK2026-4706', 2026, 1600.00, 'CCID0002', '347', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV04806', 'SQ2026-04806', 2026, 'AB4706', 'VB4702', 'CCID0002', '202', 1600.00, 1600.00, '办公费', 1, 0, 0, '2026-03-14 09:00:00', 'U001', '2026-03-14 09:00:00', 'U001', '000000', '2026-03-15', '办公费', '6222000000004706', '某某办公用品公司', '工商银行城东支行', 'SUM0002', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4806', 'WF001', 'PAY_VOUCHER', 'PV04806', 'AB4706', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '回单登记', '2026-03-15 16:00:00', 2026);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TAB4706', 'WF461', 'PAY_AGENT_BILL', 'AB4706', 'N462', 'N463', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '确认', '2026-03-15 17:00:00', 2026);
-- 115500216 退回确认: HK2026-4707 waits
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB4707', 'HK2026-4707', 2026, 1700.00, 'CCID0002', '347', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV04807', 'SQ2026-04807', 2026, 'AB4707', 'VB4703', 'CCID0002', '202', 1700.00, 1700.00, '办公费', 1, 0, 0, '2026-03-14 09:00:00', 'U001', '2026-03-14 09:00:00', 'U001', '000000', '2026-03-15', '办公费', '6222000000004707', '某某办公用品公司', '工商银行城东支行', 'SUM0002', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4807', 'WF001', 'PAY_VOUCHER', 'PV04807', 'AB4707', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '回单登记', '2026-03-15 16:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TAB4707', 'WF461', 'PAY_AGENT_BILL', 'AB4707', 'N461', 'N462', 'INPUT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '生成', '2026-03-14 09:00:00', 2026);
-- 115500216 撤销退回确认: HK2026-4708 is confirmed
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB4708', 'HK2026-4708', 2026, 1800.00, 'CCID0002', '347', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04808', 'SQ2026-04808', 2026, 'AB4708', 'CCID0002', '202', 1800.00, 1800.00, '办公费', 1, 0, 0, '2026-03-14 09:00:00', 'U001', '2026-03-14 09:00:00', 'U001', '000000', '2026-03-15', '办公费', '6222000000004708', '某某办公用品公司', '工商银行城东支行', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4808', 'WF001', 'PAY_VOUCHER', 'PV04808', 'AB4708', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '回单登记', '2026-03-15 16:00:00', 2026);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TAB4708', 'WF461', 'PAY_AGENT_BILL', 'AB4708', 'N462', 'N463', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '确认', '2026-03-15 17:00:00', 2026);
-- 115500216 撤销生成: HK2026-4709 is sent on
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB4709', 'HK2026-4709', 2026, 1900.00, 'CCID0002', '347', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04809', 'SQ2026-04809', 2026, 'AB4709', 'CCID0002', '202', 1900.00, 1900.00, '办公费', 1, 0, 0, '2026-03-14 09:00:00', 'U001', '2026-03-14 09:00:00', 'U001', '000000', '2026-03-15', '办公费', '6222000000004709', '某某办公用品公司', '工商银行城东支行', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4809', 'WF001', 'PAY_VOUCHER', 'PV04809', 'AB4709', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '回单登记', '2026-03-15 16:00:00', 2026);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TAB4709', 'WF461', 'PAY_AGENT_BILL', 'AB4709', 'N462', 'N463', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '确认', '2026-03-15 17:00:00', 2026);
-- 115500212 确认: RZ2026-4701 waits for its confirmation
insert into pay_acc_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AC4701', 'RZ2026-4701', 2026, 2100.00, 'CCID0002', '348', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TAC4701', 'WF462', 'PAY_ACC_BILL', 'AC4701', 'N464', 'N465', 'INPUT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '生成', '2026-03-14 09:00:00', 2026);
-- 115500212 撤销确认: RZ2026-4702 is confirmed
insert into pay_acc_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AC4702', 'RZ2026-4702', 2026, 2200.00, 'CCID0002', '348', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TAC4702', 'WF462', 'PAY_ACC_BILL', 'AC4702', 'N465', 'N466', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '确认', '2026-03-15 17:00:00', 2026);
-- 115500212 打印: RZ2026-4703 waits to be printed
insert into pay_acc_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AC4703', 'RZ2026-4703', 2026, 2300.00, 'CCID0002', '348', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TAC4703', 'WF462', 'PAY_ACC_BILL', 'AC4703', 'N464', 'N465', 'INPUT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '生成', '2026-03-14 09:00:00', 2026);
-- 115500212 取消打印: RZ2026-4704 is printed
insert into pay_acc_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AC4704', 'RZ2026-4704', 2026, 2400.00, 'CCID0002', '348', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 1, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TAC4704', 'WF462', 'PAY_ACC_BILL', 'AC4704', 'N465', 'N466', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '确认', '2026-03-15 17:00:00', 2026);
-- 115500214 日报登记: RB2026-4701 waits
insert into pay_day_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('DB4701', 'RB2026-4701', 2026, 3100.00, 'CCID0002', '349', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TDB4701', 'WF463', 'PAY_DAY_BILL', 'DB4701', 'N467', 'N468', 'INPUT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '生成', '2026-03-14 09:00:00', 2026);
-- 115500214 撤销登记: RB2026-4702 is registered
insert into pay_day_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('DB4702', 'RB2026-4702', 2026, 3200.00, 'CCID0002', '349', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TDB4702', 'WF463', 'PAY_DAY_BILL', 'DB4702', 'N468', 'N469', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '确认', '2026-03-15 17:00:00', 2026);
-- 115500214 打印: RB2026-4703 waits to be printed
insert into pay_day_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('DB4703', 'RB2026-4703', 2026, 3300.00, 'CCID0002', '349', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TDB4703', 'WF463', 'PAY_DAY_BILL', 'DB4703', 'N467', 'N468', 'INPUT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '生成', '2026-03-14 09:00:00', 2026);
-- 115500214 取消打印: RB2026-4704 is printed
insert into pay_day_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('DB4704', 'RB2026-4704', 2026, 3400.00, 'CCID0002', '349', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 1, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TDB4704', 'WF463', 'PAY_DAY_BILL', 'DB4704', 'N468', 'N469', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '确认', '2026-03-15 17:00:00', 2026);
-- 115500214 撤销生成: RB2026-4705 is sent on
insert into pay_day_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('DB4705', 'RB2026-4705', 2026, 3500.00, 'CCID0002', '349', 'BAP001', '000000', '2026-03-15', 'U001', '2026-03-14 09:00:00', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TDB4705', 'WF463', 'PAY_DAY_BILL', 'DB4705', 'N468', 'N469', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '确认', '2026-03-15 17:00:00', 2026);
-- 115500211 重打: ZF2026-4702 is printed
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, pay_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4702', 'ZF2026-4702', 2026, 4200.00, 'CCID4602', '302', 'BAP001', '000000', 'U001', '2026-03-14 09:00:00', '2026-03-15', 1, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001');
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TVB4702', 'WF464', 'PAY_VOUCHER_BILL', 'VB4702', 'N471', 'N472', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '确认', '2026-03-15 17:00:00', 2026);
-- 115500211 撤销确认: ZF2026-4703 is sent on
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, pay_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4703', 'ZF2026-4703', 2026, 4300.00, 'CCID4602', '302', 'BAP001', '000000', 'U001', '2026-03-14 09:00:00', '2026-03-15', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001');
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('TVB4703', 'WF464', 'PAY_VOUCHER_BILL', 'VB4703', 'N471', 'N472', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '确认', '2026-03-15 17:00:00', 2026);

-- 115500217 生成划款单: ZF2026-4705, its voucher registered
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, pay_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4705', 'ZF2026-4705', 2026, 5100.00, 'CCID4602', '302', 'BAP001', '000000', 'U001', '2026-03-14 09:00:00', '2026-03-15', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, agent_account_id, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV04831', 'SQ2026-04831', 2026, 'VB4705', 'CCID0002', '202', 5100.00, 5100.00, '办公费', 1, 0, 0, '2026-03-14 09:00:00', 'U001', '2026-03-14 09:00:00', 'U001', '000000', '2026-03-15', 'BAP001', '办公费', '6222000000004831', '某某办公用品公司', '工商银行城东支行', 'SUM0002', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4831', 'WF001', 'PAY_VOUCHER', 'PV04831', 'VB4705', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '回单登记', '2026-03-15 16:00:00', 2026);
-- 115500210 生成日报: ZF2026-4707, its voucher registered
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, pay_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4707', 'ZF2026-4707', 2026, 5300.00, 'CCID4602', '302', 'BAP001', '000000', 'U001', '2026-03-14 09:00:00', '2026-03-15', 0, 0, 0, 1, 0, '2026-03-14 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, agent_account_id, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV04833', 'SQ2026-04833', 2026, 'VB4707', 'CCID0002', '202', 5300.00, 5300.00, '办公费', 1, 0, 0, '2026-03-14 09:00:00', 'U001', '2026-03-14 09:00:00', 'U001', '000000', '2026-03-15', 'BAP001', '办公费', '6222000000004833', '某某办公用品公司', '工商银行城东支行', 'SUM0002', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4833', 'WF001', 'PAY_VOUCHER', 'PV04833', 'VB4707', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-14 09:00:00', '回单登记', '2026-03-15 16:00:00', 2026);

-- The bank bill actions on the registers' toolbars. The bills a register makes (its busbilltype_code parameter)
-- enter their flow at the register's node there: 生成清算单 of 115500216 clear bills of type 346 (WF465),
-- 生成划款单 of 115500217 agent bank bills of type 347, 生成日报 of 115500210 daily bills of type 349. (A register
-- that prints finds its report by that bill type, so the registers that print make no bills.)
insert into sys_wf_flows (wf_id, wf_code, wf_name, wf_table_name, enabled, rg_code, set_year) values ('WF465', '465', '清算单流程', 'PAY_CLEAR_BILL', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N473', 'WF465', '473', '开始', 'START', 'N474', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N474', 'WF465', '474', '清算单确认', 'NODE', 'N475', 2, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N475', 'WF465', '475', '结束', 'END', null, 3, '000000', 2026);
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500216', 'N474', 'WF465');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N474', 'WF465');
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT347', '347', '划款单', 'COA001', 'PAY_AGENT_BILL', 'BR002', 'WF461', null, 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT349', '349', '日报', 'COA001', 'PAY_DAY_BILL', 'BR002', 'WF463', null, 1, '000000', 2026);
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500217', 'N462', 'WF461');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500210', 'N468', 'WF463');
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT346', '346', '划款清算单', 'COA001', 'PAY_CLEAR_BILL', 'BR002', 'WF465', null, 1, '000000', 2026);
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4601', 'A4601', '确认划款单', 1, 'com.milatec.pay.centerpay.ui.action.PAConfirmAgentBillAction', null, 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4601', 'A4601', '115500213', 10, '确认划款单', '确认划款单');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4602', 'A4602', '撤销确认', 1, 'com.milatec.pay.centerpay.ui.action.PACancelConfirmAgentBillAction', null, 'RECALL', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4602', 'A4602', '115500213', 11, '撤销确认', '撤销确认');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4603', 'A4603', '打印', 1, 'com.milatec.pay.centerpay.ui.action.PAPrintAgentBillAction', null, 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4603', 'A4603', '115500213', 12, '打印', '打印');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4604', 'A4604', '取消打印', 1, 'com.milatec.pay.centerpay.ui.action.PACancelPrintAgentBillAction', null, 'RECALL', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4604', 'A4604', '115500213', 13, '取消打印', '取消打印');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4605', 'A4605', '撤销生成', 1, 'com.milatec.pay.centerpay.ui.action.PACancelAgentBillAction', null, 'RECALL', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4605', 'A4605', '115500213', 14, '撤销生成', '撤销生成');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4606', 'A4606', '修改清算日期', 1, 'com.milatec.pay.centerpay.ui.action.PaAgentBillModifyDateAction', null, null, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4606', 'A4606', '115500213', 15, '修改清算日期', '修改清算日期');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4607', 'A4607', '生成清算单', 1, 'com.milatec.pay.centerpay.ui.action.PAAgentBillToClearBillAction', null, 'INPUT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4607', 'A4607', '115500216', 13, '生成清算单', '生成清算单');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4608', 'A4608', '退回确认', 1, 'com.milatec.pay.centerpay.ui.action.PAConfirmAgentBillReturnAction', null, 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4608', 'A4608', '115500216', 10, '退回确认', '退回确认');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4609', 'A4609', '撤销退回确认', 1, 'com.milatec.pay.centerpay.ui.action.PACancelConfirmAgentBillReturnAction', null, 'RECALL', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4609', 'A4609', '115500216', 11, '撤销退回确认', '撤销退回确认');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4610', 'A4610', '撤销生成', 1, 'com.milatec.pay.centerpay.ui.action.PAAgentCanelAgentBillAction', null, 'RECALL', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4610', 'A4610', '115500216', 12, '撤销生成', '撤销生成');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4611', 'A4611', '确认', 1, 'com.milatec.pay.centerpay.ui.action.PAConfirmAccBillAction', null, 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4611', 'A4611', '115500212', 10, '确认', '确认');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4612', 'A4612', '撤销确认', 1, 'com.milatec.pay.centerpay.ui.action.PACancelAccBillAction', null, 'RECALL', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4612', 'A4612', '115500212', 11, '撤销确认', '撤销确认');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4613', 'A4613', '打印', 1, 'com.milatec.pay.centerpay.ui.action.PAPrintAccountBillAction', null, 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4613', 'A4613', '115500212', 12, '打印', '打印');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4614', 'A4614', '取消打印', 1, 'com.milatec.pay.centerpay.ui.action.PACancelPrintAccountAction', null, 'RECALL', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4614', 'A4614', '115500212', 13, '取消打印', '取消打印');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4615', 'A4615', '日报登记', 1, 'com.milatec.pay.centerpay.ui.action.PARegisterDailyAction', null, 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4615', 'A4615', '115500214', 10, '日报登记', '日报登记');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4616', 'A4616', '撤销登记', 1, 'com.milatec.pay.centerpay.ui.action.PACancelRegisterDailyAction', null, 'RECALL', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4616', 'A4616', '115500214', 11, '撤销登记', '撤销登记');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4617', 'A4617', '打印', 1, 'com.milatec.pay.centerpay.ui.action.PAPrintDailyBillAction', null, 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4617', 'A4617', '115500214', 12, '打印', '打印');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4618', 'A4618', '取消打印', 1, 'com.milatec.pay.centerpay.ui.action.PACancelPrintDailyBillAction', null, 'RECALL', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4618', 'A4618', '115500214', 13, '取消打印', '取消打印');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4619', 'A4619', '撤销生成', 1, 'com.milatec.pay.centerpay.ui.action.PACancelDailyBillAction', null, 'RECALL', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4619', 'A4619', '115500214', 14, '撤销生成', '撤销生成');
-- 打印 of 115500212/213/214 offers the report of the bill's own type (348, 347, 349), reading its table.
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP4601', '347', 'HKD', '划款单', 'bill_no@0', null, 1);
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP4602', '348', 'RZTZS', '入账通知书', 'bill_no@0', null, 1);
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP4603', '349', 'RB', '日报', 'bill_no@0', null, 1);
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4622', 'A4622', '重打', 1, 'com.milatec.pay.centerpay.ui.action.PAAccreditBillPrintedPrintAction', null, null, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4622', 'A4622', '115500211', 12, '重打', '重打');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4623', 'A4623', '撤销确认', 1, 'com.milatec.pay.centerpay.ui.action.PACancelConfirmPayVoucherBillAction', null, 'RECALL', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4623', 'A4623', '115500211', 13, '撤销确认', '撤销确认');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4625', 'A4625', '自动登记', 1, 'com.milatec.pay.centerpay.ui.action.PAStartAutoRegisterAction', null, null, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4625', 'A4625', '115500211', 15, '自动登记', '自动登记');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4626', 'A4626', '生成划款单', 1, 'com.milatec.pay.centerpay.ui.action.PACreateAgentBillAction', null, 'INPUT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4626', 'A4626', '115500217', 10, '生成划款单', '生成划款单');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4628', 'A4628', '生成日报', 1, 'com.milatec.pay.centerpay.ui.action.PACreateDailyAction', null, 'INPUT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4628', 'A4628', '115500210', 10, '生成日报', '生成日报');

-- ---------------------------------------------------------------- vouchers made into bank bills
-- Two lists of the vouchers the registers' node N003 has done with, where the actions that make a bill of each
-- voucher work: 授权支付凭证生成 (authorised pay vouchers into voucher bills of type 302, printed on the voucher
-- form) on the authorised pay check panel, 直接支付入账通知书生成 (direct pay vouchers into entry notices of type 348,
-- which enter the entry notice flow at N465) on the audit panel. Their views are those of 115500104 and 115500102.
-- Seeded vouchers to try them on: SQ2026-04808 (生成授权支付凭证), SQ2026-04809 (打印), SQ2026-04805 (生成入账通知书).
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115504601', '115504601', '授权支付凭证生成', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PAAccreditCheckPanel', 'PayArg=busbilltype_code@302', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M02', '115504601', 22, '授权支付凭证生成');
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115504602', '115504602', '直接支付入账通知书生成', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PAAudit', 'PayArg=busbilltype_code@348', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M02', '115504602', 23, '直接支付入账通知书生成');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504601', 'UI115500104_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504601', 'UI115500104_003_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504601', 'UI115500104_004_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504601', 'UI115500104_004_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504601', 'UI115500104_004_3', 3);
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115504601', '001', 1, '待处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115504601', '002', 2, '已处理');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115504601', 'N003', 'WF001');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504602', 'UI115500102_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504602', 'UI115500102_003_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504602', 'UI115500102_004_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504602', 'UI115500102_004_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504602', 'UI115500102_004_3', 3);
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115504602', '001', 1, '待处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115504602', '002', 2, '已处理');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115504602', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115504602', 'N465', 'WF462');
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT348', '348', '入账通知书', 'COA001', 'PAY_ACC_BILL', 'BR002', 'WF462', null, 1, '000000', 2026);
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4629', 'A4629', '生成授权支付凭证', 1, 'com.milatec.pay.centerpay.ui.action.PACreateAccreditBillAction', null, 'INPUT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4629', 'A4629', '115504601', 1, '生成授权支付凭证', '生成授权支付凭证');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4620', 'A4620', '打印', 1, 'com.milatec.pay.centerpay.ui.action.PAPrintAccreditBillAction', null, 'INPUT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4620', 'A4620', '115504601', 2, '打印', '打印');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4621', 'A4621', '取消打印', 1, 'com.milatec.pay.centerpay.ui.action.PACancelPrintAccreditBillAction', null, 'DELETE', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4621', 'A4621', '115504601', 3, '取消打印', '取消打印');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4627', 'A4627', '生成入账通知书', 1, 'com.milatec.pay.centerpay.ui.action.PACreateAccountBillAction', null, 'INPUT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4627', 'A4627', '115504602', 1, '生成入账通知书', '生成入账通知书');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4630', 'A0007', '115504601', 4, '刷新', '刷新');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4631', 'A0007', '115504602', 2, '刷新', '刷新');

-- ---------------------------------------------------------------- direct pay notices (直接支付通知单, pay_en_bill)
-- 直接支付通知单生成 lists the vouchers the registers' node N003 has done with, as 直接支付入账通知书生成 does, and
-- makes a notice of type 350 of each (its vouchers carry its id in en_bill_id); a notice enters its own flow (WF491)
-- at N492. Seeded voucher to try it on: SQ2026-04901.
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115504901', '115504901', '直接支付通知单生成', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PAAudit', 'PayArg=busbilltype_code@350', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M02', '115504901', 24, '直接支付通知单生成');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504901', 'UI115500102_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504901', 'UI115500102_003_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504901', 'UI115500102_004_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504901', 'UI115500102_004_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504901', 'UI115500102_004_3', 3);
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115504901', '001', 1, '待处理');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115504901', '002', 2, '已处理');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115504901', 'N003', 'WF001');
insert into sys_wf_flows (wf_id, wf_code, wf_name, wf_table_name, enabled, rg_code, set_year) values ('WF491', '491', '直接支付通知单流程', 'PAY_EN_BILL', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N491', 'WF491', '491', '开始', 'START', 'N492', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N492', 'WF491', '492', '直接支付通知单打印', 'NODE', 'N493', 2, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N493', 'WF491', '493', '结束', 'END', null, 3, '000000', 2026);
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115504901', 'N492', 'WF491');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N492', 'WF491');
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT350', '350', '直接支付通知单', 'COA001', 'PAY_EN_BILL', 'BR002', 'WF491', null, 1, '000000', 2026);
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4901', 'A4901', '生成直接支付通知单', 1, 'com.milatec.pay.centerpay.ui.action.PACreatePayEnBillAction', null, 'INPUT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4901', 'A4901', '115504901', 1, '生成直接支付通知单', '生成直接支付通知单');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4902', 'A0007', '115504901', 2, '刷新', '刷新');
insert into pay_voucher (id, voucher_no, set_year, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04901', 'SQ2026-04901', 2026, 'CCID0002', '201', 2300.00, 2300.00, '办公费', 1, 0, 0, '2026-03-16 09:00:00', 'U001', '2026-03-16 09:00:00', 'U001', '000000', '2026-03-17', '办公费', '6222000000004901', '某某办公用品公司', '工商银行城东支行', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4901', 'WF001', 'PAY_VOUCHER', 'PV04901', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-16 09:00:00', '回单登记', '2026-03-17 16:00:00', 2026);

-- 直接支付通知单接收 lists the direct pay notices the bank sends in (data type 000000801201); 接收 takes a notice's
-- vouchers (pay_en_voucher_interface, by en_bill_id) in as pay vouchers waiting at N003 and deletes the notice and
-- its details, 删除 only deletes them. Each notice also has its detail among the receipts' details, where the list
-- finds it. Seeded notices: TZ2026-4901 (接收), TZ2026-4902 (删除).
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115504902', '115504902', '直接支付通知单接收', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PADirectPayBillReceivePanel', 'PayArg=datatype@000000801201', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M02', '115504902', 25, '直接支付通知单接收');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504902', 'UI115500210_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504902', 'UI115500210_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504902', 'UI115500210_003_1', 1);
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115504902', '001', 1, '待处理');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115504902', 'N003', 'WF001');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4903', 'A4903', '接收', 1, 'com.milatec.pay.centerpay.ui.action.PAAdmitPayEnBillAction', null, 'INPUT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4903', 'A4903', '115504902', 1, '接收', '接收');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4904', 'A4904', '删除', 1, 'com.milatec.pay.centerpay.ui.action.PADeletePayEnBillAction', null, null, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4904', 'A4904', '115504902', 2, '删除', '删除');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4905', 'A0007', '115504902', 3, '刷新', '刷新');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4906', 'A4906', '下载', 1, 'com.milatec.pay.centerpay.ui.action.PADownloadPayEnBillAction', null, null, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4906', 'A4906', '115504902', 4, '下载', '从交换中心下载直接支付通知单');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4907', 'A4907', '导入', 1, 'com.milatec.pay.centerpay.ui.action.PAImportPayEnBillAction', null, null, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4907', 'A4907', '115504902', 5, '导入', '导入直接支付通知单文件');
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, rg_code, create_user, create_date, is_valid, is_end, data_type, is_convert, last_ver)
values ('EB4901', 'TZ2026-4901', 2026, 800.00, 'CCID4602', '350', '000000', 'U001', '2026-03-18 10:00:00', 1, 0, '000000801201', 1, '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('EV4901', 'SQ2026-04911', 2026, 'EB4901', 'CCID0002', '201', 800.00, 800.00, 1, 0, '2026-03-18 10:00:00', 'U001', '000000', '000000801201', '6222000000004911', '某某印刷厂', '工商银行城东支行', '1');
insert into pay_en_voucher_interface (id, voucher_no, set_year, en_bill_id, ccid, billtype_code, pay_money, remark, is_valid, is_end, create_date, create_user, rg_code, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, data_type, is_convert, last_ver)
values ('EV4901', 'SQ2026-04911', 2026, 'EB4901', 'CCID0002', '201', 800.00, '印刷费', 1, 0, '2026-03-18 10:00:00', 'U001', '000000', 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB002', '002', '农业银行中心支行', 'MK001', '01', '预算处', 'BIS001', '01', '年初预算', 'BSI002', '30211', '差旅费', '印刷费', '6222000000004911', '某某印刷厂', '工商银行城东支行', '000000801201', 1, '1');
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, rg_code, create_user, create_date, is_valid, is_end, data_type, is_convert, last_ver)
values ('EB4902', 'TZ2026-4902', 2026, 450.00, 'CCID4602', '350', '000000', 'U001', '2026-03-18 10:00:00', 1, 0, '000000801201', 1, '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('EV4902', 'SQ2026-04912', 2026, 'EB4902', 'CCID0002', '201', 450.00, 450.00, 1, 0, '2026-03-18 10:00:00', 'U001', '000000', '000000801201', '6222000000004912', '某某印刷厂', '工商银行城东支行', '1');
insert into pay_en_voucher_interface (id, voucher_no, set_year, en_bill_id, ccid, billtype_code, pay_money, remark, is_valid, is_end, create_date, create_user, rg_code, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, data_type, is_convert, last_ver)
values ('EV4902', 'SQ2026-04912', 2026, 'EB4902', 'CCID0002', '201', 450.00, '印刷费', 1, 0, '2026-03-18 10:00:00', 'U001', '000000', 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB002', '002', '农业银行中心支行', 'MK001', '01', '预算处', 'BIS001', '01', '年初预算', 'BSI002', '30211', '差旅费', '印刷费', '6222000000004912', '某某印刷厂', '工商银行城东支行', '000000801201', 1, '1');

-- 授权支付凭证生成 取消打印: SQ2026-04902 is printed (its voucher bill, numbered as the voucher, waits at N003)
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, print_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB4902', 'SQ2026-04902', 2026, 1300.00, 'CCID4602', '302', 'BAP001', '000000', 'U001', '2026-03-18 09:00:00', '2026-03-18', 1, 0, 0, 1, 0, '2026-03-18 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV04902', 'SQ2026-04902', 2026, 'VB4902', 'CCID0002', '202', 1300.00, 1300.00, '办公费', 1, 0, 0, '2026-03-16 09:00:00', 'U001', '2026-03-16 09:00:00', 'U001', '000000', '2026-03-17', '办公费', '6222000000004902', '某某办公用品公司', '工商银行城东支行', 'SUM0002', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4902', 'WF001', 'PAY_VOUCHER', 'PV04902', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-16 09:00:00', '回单登记', '2026-03-17 16:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4903', 'WF001', 'PAY_VOUCHER_BILL', 'VB4902', 'N001', 'N003', 'INPUT', 'CCID0002', 'U001', '2026-03-18 09:00:00', '打印', '2026-03-18 09:00:00', 2026);

-- 直接支付通知单打印 lists the direct pay notices of the vouchers the registers' node N003 has done with; 打印 sends a
-- notice from its print node N492 to the end of its flow, 取消打印 takes it back, 导出 writes each notice with its
-- vouchers to an exchange file (export configuration 998). Seeded notices: TZ2026-4951 (to print), TZ2026-4952
-- (printed).
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115504903', '115504903', '直接支付通知单打印', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PAPayEnBillPanel', null, '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M02', '115504903', 26, '直接支付通知单打印');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115504903', '002', 1, '已生成');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115504903', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115504903', 'N492', 'WF491');
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115504903_002_1', 'UI115504903_002_1', '直接支付通知单列表', '002', NULL, 0, '直接支付通知单列表', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D4951', 'UI115504903_002_1', 'bill_no', 'text', 1, 1, 'bill_no', '通知单号', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D4952', 'UI115504903_002_1', 'en_name', 'text', 1, 2, 'en_name', '预算单位', 1, 0, NULL, NULL, NULL, 150, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D4953', 'UI115504903_002_1', 'pay_money', 'decimal', 1, 3, 'pay_money', '金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D4954', 'UI115504903_002_1', 'create_date', 'text', 1, 4, 'create_date', '生成日期', 1, 0, NULL, NULL, NULL, 130, 0, 1, NULL);
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115504903_003_1', 'UI115504903_003_1', '直接支付通知单查询', '003', NULL, 4, '直接支付通知单查询', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D4955', 'UI115504903_003_1', 'bill_no', 'text', 1, 1, 'bill_no', '通知单号', 1, 1, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504903', 'UI115504903_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115504903', 'UI115504903_003_1', 1);
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4951', 'A4951', '打印', 1, 'com.milatec.pay.centerpay.ui.action.PAPrintPayEnBillAction', null, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4952', 'A4952', '取消打印', 1, 'com.milatec.pay.centerpay.ui.action.PACancelPrintPayEnBillAction', null, 'RECALL', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4953', 'A4953', '导出', 1, 'com.milatec.pay.centerpay.ui.action.PAExportPayEnBillAction', null, null, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4951', 'A4951', '115504903', 1, '打印', '打印');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4952', 'A4952', '115504903', 2, '取消打印', '取消打印');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4953', 'A4953', '115504903', 3, '导出', '导出');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4954', 'A0007', '115504903', 4, '刷新', '刷新');
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP4951', '350', 'ZFTZD', '直接支付通知单', 'bill_no@0', null, 1);
insert into pay_is_manager (chr_id, chr_code, chr_name, bill_table, voucher_table, file_type, interface_type, bill_begin_line, voucher_begin_line, split_word, billclassname, detailclassname, codecomparisonid, gen_file_rule, default_code)
values ('IS4951', '998', '直接支付通知单', 'PAY_EN_BILL', 'PAY_VOUCHER', 'xml', '1', '1', '2', ',', 'com.milatec.pay.domain.PayEnBillDTO', 'com.milatec.pay.domain.PayVoucherDTO', null, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC4951', 'IS4951', 'PAY_EN_BILL', 'ID', '通知单ID', 'S', '通知单ID', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC4952', 'IS4951', 'PAY_EN_BILL', 'PAY_MONEY', '金额', 'N', '金额', 2, '0', '0.00');
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC4953', 'IS4951', 'PAY_VOUCHER', 'VOUCHER_NO', '凭证号', 'S', '凭证号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC4954', 'IS4951', 'PAY_VOUCHER', 'PAY_MONEY', '金额', 'N', '金额', 2, '0', '0.00');
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC4955', 'IS4951', 'PAY_VOUCHER', 'PAYEE_ACCOUNT_NO', '收款账号', 'S', '收款账号', 3, null, null);
insert into pay_en_bill (id, bill_no, set_year, ccid, billtype_code, pay_money, rg_code, create_user, create_date, is_valid, is_end, latest_op_date, latest_op_user)
values ('EB4951', 'TZ2026-4951', 2026, 'CCID0002', '350', 600.00, '000000', 'U001', '2026-03-18 11:00:00', 1, 0, '2026-03-18 11:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, en_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04951', 'SQ2026-04951', 2026, 'EB4951', 'CCID0002', '201', 600.00, 600.00, '办公费', 1, 0, 0, '2026-03-16 09:00:00', 'U001', '2026-03-16 09:00:00', 'U001', '000000', '2026-03-17', '办公费', '6222000000004951', '某某办公用品公司', '工商银行城东支行', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4951', 'WF001', 'PAY_VOUCHER', 'PV04951', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-16 09:00:00', '回单登记', '2026-03-17 16:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4952', 'WF491', 'PAY_EN_BILL', 'EB4951', 'N491', 'N492', 'INPUT', 'CCID0002', 'U001', '2026-03-18 11:00:00', '生成直接支付通知单', '2026-03-18 11:00:00', 2026);
insert into pay_en_bill (id, bill_no, set_year, ccid, billtype_code, pay_money, rg_code, create_user, create_date, is_valid, is_end, latest_op_date, latest_op_user)
values ('EB4952', 'TZ2026-4952', 2026, 'CCID0002', '350', 700.00, '000000', 'U001', '2026-03-18 11:10:00', 1, 0, '2026-03-18 11:10:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, en_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV04952', 'SQ2026-04952', 2026, 'EB4952', 'CCID0002', '201', 700.00, 700.00, '印刷费', 1, 0, 0, '2026-03-16 09:10:00', 'U001', '2026-03-16 09:10:00', 'U001', '000000', '2026-03-17', '印刷费', '6222000000004952', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4953', 'WF001', 'PAY_VOUCHER', 'PV04952', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-16 09:10:00', '回单登记', '2026-03-17 16:10:00', 2026);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4954', 'WF491', 'PAY_EN_BILL', 'EB4952', 'N492', 'N493', 'NEXT', 'CCID0002', 'U001', '2026-03-18 11:10:00', '打印', '2026-03-18 11:20:00', 2026);
