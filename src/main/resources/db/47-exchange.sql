-- Seed of the data exchange: where the exchange is (this machine) and the interface settings of the messages that go
-- through it. The exchange client's folders are those of exchange.properties; PAY_EXCHANGE_DIR (10-pay.sql) names
-- its incoming folder, which the file readers ParseFile and ParseFileAfterImprove scan.
insert into sys_userpara (chr_id, chr_code, chr_name, chr_value, rg_code, set_year) values ('P4701', 'PAY_EXCHANGE_IP', '交换中心地址', '127.0.0.1', '000000', 2026);
insert into sys_userpara (chr_id, chr_code, chr_name, chr_value, rg_code, set_year) values ('P4702', 'PAY_EXCHANGE_PORT', '交换中心端口', '8088', '000000', 2026);

-- Bank receipts (data type 305, read by the receipt job AutoReceiveThread): a receipt bill into pay_bill_interface,
-- its vouchers into pay_voucher_interface (linked by voucher_bill_id).
insert into pay_is_manager (chr_id, chr_code, chr_name, bill_table, voucher_table, file_type, interface_type, billclassname, detailclassname, reference_id)
values ('IS4701', '305', '支付凭证回单', 'PAY_BILL_INTERFACE', 'PAY_VOUCHER_INTERFACE', 'xml', '2', 'mappingfiles.pay.PayBillInterface', 'mappingfiles.pay.PayVoucherInterface', 'voucher_bill_id');
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4701', 'IS4701', 'PAY_BILL_INTERFACE', 'ID', 'id', 'S', '主键', 1);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4702', 'IS4701', 'PAY_BILL_INTERFACE', 'BILL_NO', 'bill_no', 'S', '凭证单号', 2);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4703', 'IS4701', 'PAY_BILL_INTERFACE', 'PAY_MONEY', 'pay_money', 'N', '金额', 3);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4704', 'IS4701', 'PAY_BILL_INTERFACE', 'SET_YEAR', 'set_year', 'N', '年度', 4);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4705', 'IS4701', 'PAY_BILL_INTERFACE', 'IS_CONVERT', 'is_convert', 'N', '转换状态', 5);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4706', 'IS4701', 'PAY_BILL_INTERFACE', 'ORIGIN_MODEL', 'origin_model', 'N', '来源', 6);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4707', 'IS4701', 'PAY_VOUCHER_INTERFACE', 'ID', 'id', 'S', '主键', 1);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4708', 'IS4701', 'PAY_VOUCHER_INTERFACE', 'VOUCHER_NO', 'voucher_no', 'S', '凭证号', 2);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4709', 'IS4701', 'PAY_VOUCHER_INTERFACE', 'PAY_MONEY', 'pay_money', 'N', '金额', 3);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4710', 'IS4701', 'PAY_VOUCHER_INTERFACE', 'PAY_DATE', 'pay_date', 'S', '支付日期', 4);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4711', 'IS4701', 'PAY_VOUCHER_INTERFACE', 'SET_YEAR', 'set_year', 'N', '年度', 5);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4712', 'IS4701', 'PAY_BILL_INTERFACE', 'CCID', 'ccid', 'S', '要素组合', 7);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4713', 'IS4701', 'PAY_BILL_INTERFACE', 'RCID', 'rcid', 'S', '权限组合', 8);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4714', 'IS4701', 'PAY_VOUCHER_INTERFACE', 'CCID', 'ccid', 'S', '要素组合', 6);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4715', 'IS4701', 'PAY_VOUCHER_INTERFACE', 'RCID', 'rcid', 'S', '权限组合', 7);
-- ZF2026-4711 was sent to the bank (its voucher waits at N003); its receipt comes in through the exchange folder.
insert into pay_voucher_bill (id, bill_no, set_year, ccid, rcid, billtype_code, pay_money, pay_account_id, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num)
values ('VB4711', 'ZF2026-4711', 2026, 'CCID4602', 'RCID0001', '301', 650.00, 'BAP001', '000000', 'U001', '2026-03-13 09:00:00', 0, 1, 0, '2026-03-13 09:00:00', 'U001', 0, 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model, fromctrlid)
values ('PV4711', 'SQ2026-4711', 2026, 'VB4711', 'CCID0011', 'RCID0001', '201', 650.00, 650.00, '维修费', 1, 0, 0, '2026-03-13 09:00:00', 'U001', '2026-03-13 09:00:00', 'U001', '000000', '维修费', '6222000000004711', '某某维修公司', '工商银行城东支行', 0, 'SUM0001');
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD4711', 'PV4711', '201', 'SUM0001', 'ST001', 'PV4711', '201', 650.00, '2026-03-13 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4711', 'WF001', 'PAY_VOUCHER', 'PV4711', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0011', 'U001', '2026-03-13 09:00:00', '送审', '2026-03-13 09:00:00', 2026);

-- The direct pay notices the bank sends (data type 000000801201), which 下载 and 导入 of 直接支付通知单接收 (115504902)
-- read in: a notice into pay_bill_interface, its vouchers into pay_en_voucher_interface (linked by en_bill_id).
insert into pay_is_manager (chr_id, chr_code, chr_name, bill_table, voucher_table, file_type, interface_type, billclassname, detailclassname, reference_id)
values ('IS4703', '000000801201', '直接支付通知单', 'PAY_BILL_INTERFACE', 'PAY_EN_VOUCHER_INTERFACE', 'xml', '2', 'mappingfiles.pay.PayBillInterface', 'mappingfiles.pay.PayEnVoucherInterface', 'en_bill_id');
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4721', 'IS4703', 'PAY_BILL_INTERFACE', 'ID', 'id', 'S', '主键', 1);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4722', 'IS4703', 'PAY_BILL_INTERFACE', 'BILL_NO', 'bill_no', 'S', '通知单号', 2);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4723', 'IS4703', 'PAY_BILL_INTERFACE', 'PAY_MONEY', 'pay_money', 'N', '金额', 3);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4724', 'IS4703', 'PAY_BILL_INTERFACE', 'SET_YEAR', 'set_year', 'N', '年度', 4);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4725', 'IS4703', 'PAY_BILL_INTERFACE', 'CCID', 'ccid', 'S', '要素组合', 5);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4726', 'IS4703', 'PAY_BILL_INTERFACE', 'BILLTYPE_CODE', 'billtype_code', 'S', '单据类型', 6);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4727', 'IS4703', 'PAY_BILL_INTERFACE', 'IS_CONVERT', 'is_convert', 'N', '转换状态', 7);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4728', 'IS4703', 'PAY_EN_VOUCHER_INTERFACE', 'ID', 'id', 'S', '主键', 1);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4729', 'IS4703', 'PAY_EN_VOUCHER_INTERFACE', 'VOUCHER_NO', 'voucher_no', 'S', '凭证号', 2);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4730', 'IS4703', 'PAY_EN_VOUCHER_INTERFACE', 'PAY_MONEY', 'pay_money', 'N', '金额', 3);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4731', 'IS4703', 'PAY_EN_VOUCHER_INTERFACE', 'SET_YEAR', 'set_year', 'N', '年度', 4);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4732', 'IS4703', 'PAY_EN_VOUCHER_INTERFACE', 'CCID', 'ccid', 'S', '要素组合', 5);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4733', 'IS4703', 'PAY_EN_VOUCHER_INTERFACE', 'BILLTYPE_CODE', 'billtype_code', 'S', '单据类型', 6);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4734', 'IS4703', 'PAY_EN_VOUCHER_INTERFACE', 'PAYEE_ACCOUNT_NO', 'payee_account_no', 'S', '收款账号', 7);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4735', 'IS4703', 'PAY_EN_VOUCHER_INTERFACE', 'PAYEE_ACCOUNT_NAME', 'payee_account_name', 'S', '收款人', 8);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4736', 'IS4703', 'PAY_EN_VOUCHER_INTERFACE', 'PAYEE_ACCOUNT_BANK', 'payee_account_bank', 'S', '收款银行', 9);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4737', 'IS4703', 'PAY_EN_VOUCHER_INTERFACE', 'EN_ID', 'en_id', 'S', '预算单位ID', 10);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC4738', 'IS4703', 'PAY_EN_VOUCHER_INTERFACE', 'EN_CODE', 'en_code', 'S', '预算单位', 11);

-- Consign settings (data type 470) sent to the agent bank by 授权支付审核(计划); the bank's reply comes back to
-- PAPayConsignSettingCallBack, which marks the setting in pay_consign_setting.
insert into pay_is_manager (chr_id, chr_code, chr_name, bill_table, file_type, interface_type, callbackclass)
values ('IS4702', '470', '托收额度设置', 'PAY_CONSIGN_SETTING', 'xml', '1', 'com.milatec.pay.interfaces.bs.PAPayConsignSettingCallBack');

-- The consign setting on the accredited-pay check (its module argument datatype@470); the file readers' start and
-- stop on the direct-pay voucher receiving.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4701', 'A4701', '设置托收额度', 1, 'com.milatec.pay.centerpay.ui.action.PAPayConsignSettingAction', null, null, 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4702', 'A4702', '启动报文解析', 1, 'com.milatec.pay.centerpay.ui.action.PAStartParseFileThread', null, null, 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A4703', 'A4703', '停止报文解析', 1, 'com.milatec.pay.centerpay.ui.action.PAStropParseFileThread', null, null, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4701', 'A4701', '115500105', 8, '设置托收额度', '设置托收额度并发送给代理银行');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4702', 'A4702', '115500210', 4, '启动报文解析', '启动报文解析');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B4703', 'A4703', '115500210', 5, '停止报文解析', '停止报文解析');

-- An accredited pay request waiting at the accredited-pay check (WF3201, 32-pay-requests.sql), whose consign setting
-- is to be sent.
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV4701', 'SQ2026-4701', 2026, null, 'CCID3201', 'RCID0001', '202', 2400.00, 2400.00, '水电费托收', 1, 0, 0, '2026-03-22 09:00:00', 'U001', '2026-03-22 10:00:00', 'U001', '000000', '水电费', '6222000000004701', '市供电公司', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T4701', 'WF3201', 'PAY_VOUCHER', 'PV4701', 'N3201', 'N3202', 'INPUT', 'RCID0001', 'CCID3201', 'U001', '2026-03-22 10:00:00', '录入', '2026-03-22 10:00:00', 2026);

-- Two consign settings sent and waiting for the agent bank's reply.
insert into pay_consign_setting (id, plan_id, update_time, set_year, en_disp_code) values ('CS4701', 'PV0101', '2026-03-12 10:00:00', 2026, '001');
insert into pay_consign_setting (id, plan_id, update_time, set_year, en_disp_code) values ('CS4702', 'PV0505', '2026-03-18 10:00:00', 2026, '001');
