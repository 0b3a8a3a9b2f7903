-- Seed of the bank-facing web services (AgentBankService): a pay voucher bill of unit EN001 that waits for the
-- agent bank's confirmation (module 115500010, role R002 of user "bank"), its voucher, and the fields of the
-- voucher-bill message the service answers with (pay_agent_face_config).

insert into pay_voucher_bill (id, bill_no, set_year, ccid, rcid, billtype_code, pay_money, pay_account_id, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB0101', 'ZF2026-0101', 2026, 'CCID0011', 'RCID0001', '301', 1250.00, 'BAP001', '000000', 'U001', '2026-03-12 09:00:00', 0, 1, 0, '2026-03-12 09:00:00', 'U001', 0, 0, '办公费', '6222000000000101', '某某文具商店', '工商银行城东支行');

insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model, fromctrlid)
values ('PV0101', 'SQ2026-0101', 2026, 'VB0101', 'CCID0011', 'RCID0001', '201', 1250.00, 1250.00, '办公用品', 1, 0, 0, '2026-03-11 09:00:00', 'U001', '2026-03-12 09:00:00', 'U001', '000000', '办公费', '6222000000000101', '某某文具商店', '工商银行城东支行', 0, 'SUM0001');
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD0101', 'PV0101', '201', 'SUM0001', 'ST001', 'PV0101', '201', 1250.00, '2026-03-11 09:00:00', 2026);

-- The voucher-bill flow: sent to the agent bank's confirmation node (status 001 there).
insert into sys_wf_flows (wf_id, wf_code, wf_name, wf_table_name, enabled, rg_code, set_year) values ('WF101', '101', '支付凭证代理银行确认流程', 'PAY_VOUCHER_BILL', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N101', 'WF101', '101', '开始', 'START', 'N104', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N102', 'WF101', '102', '代理银行确认', 'NODE', 'N103', 2, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N103', 'WF101', '103', '结束', 'END', null, 3, '000000', 2026);
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500010', 'N102', 'WF101');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R002', 'N102', 'WF101');
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0101', 'WF101', 'PAY_VOUCHER_BILL', 'VB0101', 'N101', 'N102', 'NEXT', 'RCID0001', 'CCID0011', 'U001', '2026-03-12 09:00:00', '送代理银行', '2026-03-12 09:00:00', 2026);

-- The fields of the voucher-bill message (column_name of the bill's data, PAY_ACCOUNT_INFO: account no&name&bank).
insert into pay_agent_face_config (id, table_name, column_name, disp_column_name, type, description, disp_order) values ('AF001', 'VW_PAY_VOUCHER_BILL', 'BILL_NO', 'BILL_NO', 1, '凭证号', 1);
insert into pay_agent_face_config (id, table_name, column_name, disp_column_name, type, description, disp_order) values ('AF002', 'VW_PAY_VOUCHER_BILL', 'PAY_MONEY', 'PAY_MONEY', 2, '金额', 2);
insert into pay_agent_face_config (id, table_name, column_name, disp_column_name, type, description, disp_order) values ('AF003', 'VW_PAY_VOUCHER_BILL', 'PAYEE_ACCOUNT_NAME', 'PAYEE_ACCOUNT_NAME', 1, '收款人全称', 3);
insert into pay_agent_face_config (id, table_name, column_name, disp_column_name, type, description, disp_order) values ('AF004', 'VW_PAY_VOUCHER_BILL', 'PAYEE_ACCOUNT_NO', 'PAYEE_ACCOUNT_NO', 1, '收款人账号', 4);
insert into pay_agent_face_config (id, table_name, column_name, disp_column_name, type, description, disp_order) values ('AF005', 'VW_PAY_VOUCHER_BILL', 'PAYEE_ACCOUNT_BANK', 'PAYEE_ACCOUNT_BANK', 1, '收款人开户行', 5);
insert into pay_agent_face_config (id, table_name, column_name, disp_column_name, type, description, disp_order) values ('AF006', 'VW_PAY_VOUCHER_BILL', 'PAY_SUMMARY_NAME', 'PAY_SUMMARY_NAME', 1, '用途', 6);
insert into pay_agent_face_config (id, table_name, column_name, disp_column_name, type, description, disp_order) values ('AF007', 'VW_PAY_VOUCHER_BILL', 'PAY_ACCOUNT_INFO', 'PAY_ACCOUNT', 1, '付款人账号&全称&开户行', 7);

-- The columns of the batch pay file (PABatchPayDialog): the column title of the file's second row -> the field
-- it fills; "element" names the elements (separated by @) whose codes the dialog turns into ids.
insert into pay_default_configure (id, parent_id, key, value, descript, enable, is_leaf, belong, create_time) values ('C101', null, 'requestedField', null, '批量发放文件列', 1, 0, 1, '2026-01-01 00:00:00');
insert into pay_default_configure (id, parent_id, key, value, descript, enable, is_leaf, belong, create_time) values ('C102', 'C101', '序号', 'no', '序号', 1, 1, 1, '2026-01-01 00:00:00');
insert into pay_default_configure (id, parent_id, key, value, descript, enable, is_leaf, belong, create_time) values ('C103', 'C101', '预算单位编码', 'en_code', '预算单位编码', 1, 1, 1, '2026-01-01 00:00:00');
insert into pay_default_configure (id, parent_id, key, value, descript, enable, is_leaf, belong, create_time) values ('C104', 'C101', '收款人全称', 'payee_account_name', '收款人全称', 1, 1, 1, '2026-01-01 00:00:00');
insert into pay_default_configure (id, parent_id, key, value, descript, enable, is_leaf, belong, create_time) values ('C105', 'C101', '收款人账号', 'payee_account_no', '收款人账号', 1, 1, 1, '2026-01-01 00:00:00');
insert into pay_default_configure (id, parent_id, key, value, descript, enable, is_leaf, belong, create_time) values ('C106', 'C101', '收款人开户行', 'payee_account_bank', '收款人开户行', 1, 1, 1, '2026-01-01 00:00:00');
insert into pay_default_configure (id, parent_id, key, value, descript, enable, is_leaf, belong, create_time) values ('C107', 'C101', '金额', 'pay_money', '金额', 1, 1, 1, '2026-01-01 00:00:00');
insert into pay_default_configure (id, parent_id, key, value, descript, enable, is_leaf, belong, create_time) values ('C108', 'C101', 'element', 'en', '转换为id的要素', 1, 1, 1, '2026-01-01 00:00:00');

-- A bank receipt waiting in the interface tables for the receipt job (AutoReceiveThread): bill VB0102 with its
-- voucher PV0102, paid by the bank; the job registers it with the super user's register module (sys_userpara).
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pf_id, pf_code, pf_name, bac_id, bac_code, bac_name)
values ('CCID0102', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PF001', '001', '一般预算', 'BAC001', '21001', '财政零余额清算账户(工行)');

insert into pay_voucher_bill (id, bill_no, set_year, ccid, rcid, billtype_code, pay_money, pay_account_id, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num)
values ('VB0102', 'ZF2026-0102', 2026, 'CCID0011', 'RCID0001', '301', 800.00, 'BAP001', '000000', 'U001', '2026-03-13 09:00:00', 0, 1, 0, '2026-03-13 09:00:00', 'U001', 0, 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model, fromctrlid)
values ('PV0102', 'SQ2026-0102', 2026, 'VB0102', 'CCID0011', 'RCID0001', '201', 800.00, 800.00, '维修费', 1, 0, 0, '2026-03-13 09:00:00', 'U001', '2026-03-13 09:00:00', 'U001', '000000', '维修费', '6222000000000102', '某某维修公司', '工商银行城东支行', 0, 'SUM0001');
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD0102', 'PV0102', '201', 'SUM0001', 'ST001', 'PV0102', '201', 800.00, '2026-03-13 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0102', 'WF001', 'PAY_VOUCHER', 'PV0102', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0011', 'U001', '2026-03-13 09:00:00', '送审', '2026-03-13 09:00:00', 2026);
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500211', 'N003', 'WF001');

insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, rg_code, create_date, is_valid, is_end, rcid, data_type, origin_model, is_convert)
values ('VB0102', 'ZF2026-0102', 2026, 800.00, 'CCID0011', '301', '000000', '2026-12-01 10:00:00', 1, 0, 'RCID0001', '305', 1, -3);
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, pay_date, is_valid, is_end, rg_code, rcid, data_type, origin_model)
values ('PV0102', 'SQ2026-0102', 2026, 'VB0102', 'CCID0102', '201', 800.00, 800.00, '2026-12-01', 1, 0, '000000', 'RCID0001', '305', 1);

insert into sys_userpara (chr_id, chr_code, chr_name, chr_value, rg_code, set_year) values ('P101', 'PAY_COMMON_REGISTER_CODE', '自动回单登记功能', '115500211', '000000', 2026);
insert into sys_userpara (chr_id, chr_code, chr_name, chr_value, rg_code, set_year) values ('P102', 'PAY_ADJUST_REGISTER_CODE', '科目调整回单登记功能', '115500211', '000000', 2026);
