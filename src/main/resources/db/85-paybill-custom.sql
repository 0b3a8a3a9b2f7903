-- The custom merge of details into vouchers (PACreatePayBillCustom, 115500603) lists in its upper list the pay
-- details waiting at its workflow node (PNBCommon.figureLoadPayReqSql): it takes the details that passed the request
-- audit, node N003 of the voucher flow WF001; one detail not yet on a voucher bill waits there.
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500603', 'N003', 'WF001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV0801', 'SQ2026-0801', 2026, null, 'CCID0002', 'RCID0001', '201', 360.00, 360.00, '会议资料', 1, 0, 0, '2026-03-19 09:00:00', 'U001', '2026-03-19 10:00:00', 'U001', '000000', '印刷费', '6222000000000002', '某某印务公司', '建设银行城西支行', 0);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T0801', 'WF001', 'PAY_VOUCHER', 'PV0801', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0002', 'U001', '2026-03-19 10:00:00', '送审', '2026-03-19 10:00:00', 2026);
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0801', 'WF001', 'PV0801', 'N002', 'N001', 'N002', 'INPUT', 'U001', '录入', '2026-03-19 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0802', 'WF001', 'PV0801', 'N002', 'N002', 'N003', 'NEXT', 'U001', '送审', '2026-03-19 10:00:00');
