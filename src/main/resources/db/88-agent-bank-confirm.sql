-- The agent bank's voucher confirmation (PaAgentAffirmVoucherPanel, module 115500010) for the desktop start's user
-- admin (role R001): a pay voucher bill waiting at the agent bank's node N102 of flow WF101 (45-bank.sql), its
-- voucher (on CCID0102 of 45-bank.sql, which has the fund type pf_code the confirmation reads), and the right of
-- role R001 at that node.
insert into pay_voucher_bill (id, bill_no, set_year, ccid, rcid, billtype_code, pay_money, pay_account_id, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank)
values ('VB8801', 'ZF2026-8801', 2026, 'CCID0102', 'RCID0001', '301', 2300.00, 'BAP001', '000000', 'U001', '2026-03-16 09:00:00', 0, 1, 0, '2026-03-16 09:00:00', 'U001', 0, 0, '印刷费', '6222000000008801', '某某印刷厂', '工商银行城东支行');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV8801', 'SQ2026-8801', 2026, 'VB8801', 'CCID0102', 'RCID0001', '201', 2300.00, 2300.00, '资料印刷', 1, 0, 0, '2026-03-15 09:00:00', 'U001', '2026-03-16 09:00:00', 'U001', '000000', '印刷费', '6222000000008801', '某某印刷厂', '工商银行城东支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T8801', 'WF101', 'PAY_VOUCHER_BILL', 'VB8801', 'N101', 'N102', 'NEXT', 'RCID0001', 'CCID0102', 'U001', '2026-03-16 09:00:00', '送代理银行', '2026-03-16 09:00:00', 2026);
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N102', 'WF101');
