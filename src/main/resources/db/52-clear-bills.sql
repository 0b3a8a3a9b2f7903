-- Carry-forward, clear bills, plan divide, bank export, batch input, custom vouchers and adjustments.

-- The clear bill (pay_clear_bill) is a bill type of its own: the clear bill creation (115500404) sums the vouchers of
-- the chosen voucher bills into clear bills of this type.
insert into sys_billnorule (billnorule_id, billnorule_code, billnorule_name, prefix, no_length, rg_code, set_year) values ('BR5201', '521', '清算单编号', 'QSD2026-', 4, '000000', 2026);
insert into sys_billnoruleline (billnoruleline_id, billnorule_id, ele_value, line_no, rg_code, set_year) values ('BR5201L1', 'BR5201', '#', 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT311', '311', '直接支付清算单', 'COA001', 'PAY_CLEAR_BILL', 'BR5201', 'WF001', null, 1, '000000', 2026);

-- The clear notice export (115500403, data_type 521) writes the notice and its vouchers by this interface setting.
insert into pay_is_manager (chr_id, chr_code, chr_name, bill_table, voucher_table, file_type, interface_type, bill_begin_line, voucher_begin_line, split_word, codecomparisonid, gen_file_rule, default_code)
values ('IS5201', '521', '清算额度通知单', 'PAY_CLEAR_BILL', 'PAY_VOUCHER', 'xml', '1', '1', '2', '|', null, '521', null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5201', 'IS5201', 'PAY_CLEAR_BILL', 'BILL_NO', '通知单号', 'S', '通知单号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5202', 'IS5201', 'PAY_CLEAR_BILL', 'CREATE_DATE', '日期', 'S', '生成日期', 2, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5203', 'IS5201', 'PAY_VOUCHER', 'VOUCHER_NO', '凭证号', 'S', '凭证号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5204', 'IS5201', 'PAY_VOUCHER', 'PAY_MONEY', '金额', 'N', '金额', 2, '0', '0.00');

-- The vouchers cleared by the seeded notice PLCB-0501 (its print and print cancel check them): accredited requests
-- through their audit (WF3201).
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, clear_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV5201', 'SQ2026-5201', 2026, 'VB5201', 'PLCB-0501', 'CCID0001', 'RCID0001', '202', 6000.00, 6000.00, '授权额度清算', 1, 0, 0, '2026-02-05 09:00:00', 'U001', '2026-02-05 09:00:00', 'U001', '000000', '办公费', '6222000000000001', '市教育局零余额账户', '工商银行城东支行', 0);

-- The carry-forward defaults (defaultCode 521 of 115500401) and the batch input rule of pay requests (115500602).
insert into pl_configure_batch (id, code, name, value, type) values ('R5201', '521', '直接支付默认要素', '<row><kind>pay</kind><point>2</point><pencentlist><pencent0><code>001</code><name>直接支付</name><pencent>100</pencent></pencent0></pencentlist><defaultSet><d0><remark>年终结转</remark><pay_summary_name>年终结转</pay_summary_name></d0></defaultSet></row>', 'rule_set');

-- The notice export (115500403, INPUT) enters an exported notice (a bill of vouchers in a flow) at the module's node,
-- where its print sends it on and print cancel calls it back.
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500403', 'N003', 'WF001');
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5201', 'WF3201', 'PAY_VOUCHER', 'PV5201', 'N3202', 'N3203', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-02-05 09:00:00', '审核', '2026-02-05 09:00:00', 2026);

-- An accredit quota notice of the budget office (mk 01), not yet sent to the clearing bank: the bank interface export
-- (115500601) counts and writes it.
insert into plan_clear_bill (id, bill_no, plan_money, billtype_code, ccid, set_year, rg_code, create_user, create_date, origin_model, clear_exp_flag, is_valid, is_end)
values ('PLCB5201', 'QS2026-5201', 4200.00, '302', 'CCID0001', 2026, '000000', 'admin', '2026-03-02 09:00:00', 1, 0, 1, 0);
insert into plan_voucher (id, voucher_no, toctrlid, sum_id, plan_money, input_money, advice_money, pl_code, billtype_code, ccid, set_year, set_month, rg_code, create_user, create_date, clear_bill_id, origin_model, is_valid, is_end)
values ('PLV5201', 'JH2026-5201', 'PLSUM-0001', 'PLSUM-0001', 4200.00, 4200.00, 4200.00, '001', '302', 'CCID0001', 2026, '3', '000000', 'admin', '2026-03-02 09:00:00', 'PLCB5201', 1, 1, 0);
-- The voucher it clears, an accredited request through its audit (its print and print cancel check it).
insert into pay_voucher (id, voucher_no, set_year, clear_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV5215', 'SQ2026-5215', 2026, 'PLCB5201', 'CCID0001', 'RCID0001', '202', 4200.00, 4200.00, '授权额度清算', 1, 0, 0, '2026-03-02 09:00:00', 'U001', '2026-03-02 09:00:00', 'U001', '000000', '办公费', '6222000000000001', '市教育局零余额账户', '工商银行城东支行', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5215', 'WF3201', 'PAY_VOUCHER', 'PV5215', 'N3202', 'N3203', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-02 09:00:00', '审核', '2026-03-02 09:00:00', 2026);

-- The voucher bills of the cleared vouchers PV5201 (notice PLCB-0501) and PV0504 (clear bill CB0501).
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num)
values ('VB5201', 'ZF2026-5201', 'BAP001', 2026, 'CCID5701', '302', 6000.00, '000000', 'U001', '2026-02-05 09:00:00', 0, 1, 0, '2026-02-05 09:00:00', 'U001', 0, 0);
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num)
values ('VB5202', 'ZF2026-5202', 'BAP001', 2026, 'CCID4602', '301', 780.00, '000000', 'U001', '2026-03-17 15:00:00', 0, 1, 0, '2026-03-17 15:00:00', 'U001', 0, 0);

-- A pay detail of the custom voucher creation (115500603) waiting at the request audit node.
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV5202', 'SQ2026-5202', 2026, null, 'CCID0001', 'RCID0001', '361', 1520.00, 1520.00, '会议资料', 1, 0, 0, '2026-03-20 09:00:00', 'U001', '2026-03-20 09:00:00', 'U001', '000000', '办公费', '6222000000000003', '某某印刷厂', '工商银行城东支行', 'SUM0001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5202', 'PV5202', '361', 'SUM0001', 'ST001', 'PV5202', '361', 1520.00, '2026-03-20 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5204', 'WF001', 'PAY_VOUCHER', 'PV5202', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-20 09:00:00', '送审', '2026-03-20 09:00:00', 2026);

-- The clearing bank interface of the bank interface export (115500601, codes 522): its files are named by the
-- number rule 521.
insert into pay_is_manager (chr_id, chr_code, chr_name, bill_table, voucher_table, file_type, interface_type, bill_begin_line, voucher_begin_line, split_word, codecomparisonid, gen_file_rule, default_code)
values ('IS5202', '522', '人行清算接口', 'PLAN_CLEAR_BILL', 'PLAN_VOUCHER', 'txt', '1', '1', '2', ',', null, '521', null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5205', 'IS5202', 'PLAN_CLEAR_BILL', 'BILL_NO', '通知单号', 'S', '通知单号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5206', 'IS5202', 'PLAN_CLEAR_BILL', 'PLAN_MONEY', '金额', 'N', '金额', 2, '0', '0.00');
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5207', 'IS5202', 'PLAN_VOUCHER', 'VOUCHER_NO', '计划号', 'S', '计划号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5208', 'IS5202', 'PLAN_VOUCHER', 'PLAN_MONEY', '金额', 'N', '金额', 2, '0', '0.00');

-- Last year's carry-forward (115500401): 年终结转 writes off the quotas still open (the defaults of rule 521); a quota of
-- one more kind of spending left over.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5201', 'A5201', '年终结转', 1, 'com.milatec.pay.centerpay.ui.action.PAWriteOffPlanAction', NULL, NULL, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5201', 'A5201', '115500401', 1, '年终结转', '年终结转');
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name)
values ('CCID5201', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI003', '30209', '物业管理费');
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM5201', 'ST001', 'CCID5201', 'COA001', 3000.00, 0, 1200.00, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);

-- The plan bound divide (115500405): 结转修改 edits a divided sum (input view 001), 生成计划 makes the new year's plans
-- of the divided sums (direct and accredit bill types as module arguments).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5202', 'A5202', '生成计划', 1, 'com.milatec.pay.centerpay.ui.action.PACreatePlanAndPlanBillAction', NULL, NULL, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5202', 'A5202', '115500405', 3, '生成计划', '生成计划');
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500405_001_1', 'UI115500405_001_1', '计划额度分配要素', '001', NULL, 2, '计划额度分配要素', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5201', 'UI115500405_001_1', 'en_id', 'treeassist', 1, 1, 'en_id', '预算单位', 1, 1, NULL, NULL, 'EN', 100, 1, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5202', 'UI115500405_001_1', 'bs_id', 'treeassist', 1, 2, 'bs_id', '功能分类', 1, 1, NULL, NULL, 'BS', 100, 1, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5203', 'UI115500405_001_1', 'bsi_id', 'treeassist', 1, 3, 'bsi_id', '经济分类', 1, 1, NULL, NULL, 'BSI', 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5204', 'UI115500405_001_1', 'pk_id', 'treeassist', 1, 4, 'pk_id', '支付方式', 1, 1, NULL, NULL, 'PK', 100, 1, 1, NULL);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500405', 'UI115500405_001_1', 1);
-- A sum divided last year (marked divided, status 2), not yet made a plan.
insert into plan_remain_sum (plan_remain_id, voucher_no, fromctrlid, set_year, ccid, rcid, billtype_code, pay_money, remain_money, divided_money, remark, is_valid, is_end, create_date, create_user, status, en_id, en_code, en_name, rg_code)
values ('PRS5201', 'JZ2026-5201', 'SUM0001', 2026, 'CCID0001', 'RCID0001', '361', 2000.00, 2000.00, 2000.00, '上年结转额度', 1, 0, '2026-01-02 10:00:00', 'U001', 2, 'EN001', '001', '市教育局', '000000');
insert into plan_divide_relation (divided_id, plan_remain_sum_id, divided_money, is_plan, voucher_no, set_year, rg_code, ccid, billtype_code, pay_money, remark, is_valid, is_end, create_date, create_user, en_id, en_code, en_name, bs_id, bs_code, bs_name, bsi_id, bsi_code, bsi_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, pay_summary_name, op_user)
values ('PDR5201', 'PRS5201', 2000.00, 0, 'JZ2026-5201', 2026, '000000', 'CCID0001', '361', 2000.00, '上年结转', 1, 0, '2026-01-03 10:00:00', 'U001', 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'BSI001', '30201', '办公费', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', '办公费', 'U001');
-- The plan bill type the divided sums are edited under (PayCarryForwardBusinessImpl.updateDividePlanRelation).
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT261', '261', '结转计划', 'COA001', 'PLAN_VOUCHER', 'BR5201', null, null, 1, '000000', 2026);

-- The subject adjustments (115500701 with budget, 115500702 without) enter adjustment vouchers through their dialogs,
-- delete, send on and blank out the adjustment bills; the imprest reimbursement (115500703) sends on and blanks out its
-- bills.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5203', 'A5203', '录入', 1, 'com.milatec.pay.centerpay.ui.action.PAAdjustSubjectInputAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5204', 'A5204', '删除', 1, 'com.milatec.pay.centerpay.ui.action.PAAdjustSubjectDelAction', NULL, 'DELETE', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5205', 'A5205', '送审', 1, 'com.milatec.pay.centerpay.ui.action.PAAuditAdjustSubjectAction', NULL, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5206', 'A5206', '作废', 1, 'com.milatec.pay.centerpay.ui.action.PABlankoutAdjustSubjectAction', NULL, 'DISCARD', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5207', 'A5207', '录入', 1, 'com.milatec.pay.centerpay.ui.action.PAAdjustSubjectNobudgetInputAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5208', 'A5208', '送审', 1, 'com.milatec.pay.centerpay.ui.action.PAImprestFundCancelVeriSubmitToAuditAction', NULL, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5209', 'A5209', '作废', 1, 'com.milatec.pay.centerpay.ui.action.PAImprestFundCancelVeriRepealAction', NULL, 'DISCARD', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5210', 'A5203', '115500701', 1, '录入', '录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5211', 'A5204', '115500701', 2, '删除', '删除');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5212', 'A5205', '115500701', 3, '送审', '送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5213', 'A5206', '115500701', 4, '作废', '作废');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5214', 'A0007', '115500701', 5, '刷新', '刷新');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5220', 'A5207', '115500702', 1, '录入', '录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5221', 'A5204', '115500702', 2, '删除', '删除');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5222', 'A5205', '115500702', 3, '送审', '送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5223', 'A5206', '115500702', 4, '作废', '作废');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5224', 'A0007', '115500702', 5, '刷新', '刷新');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5230', 'A5208', '115500703', 3, '送审', '送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5231', 'A5209', '115500703', 4, '作废', '作废');
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500701_003_3', 'UI115500701_003_3', '调整科目公共查询', '003', NULL, 4, '调整科目公共查询', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5211', 'UI115500701_003_3', 'en_id', 'treeassist', 1, 1, 'en_id', '预算单位', 1, 1, NULL, NULL, 'EN', 100, 0, 1, NULL);
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500701_003_2', 'UI115500701_003_2', '调出额度查询', '003', NULL, 4, '调出额度查询', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5212', 'UI115500701_003_2', 'bsi_id', 'treeassist', 1, 1, 'bsi_id', '经济分类', 1, 1, NULL, NULL, 'BSI', 100, 0, 1, NULL);
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500701_003_4', 'UI115500701_003_4', '调入额度查询', '003', NULL, 4, '调入额度查询', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5213', 'UI115500701_003_4', 'bsi_id', 'treeassist', 1, 1, 'bsi_id', '经济分类', 1, 1, NULL, NULL, 'BSI', 100, 0, 1, NULL);
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500701_002_3', 'UI115500701_002_3', '调出额度列表', '002', NULL, 0, '调出额度列表', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5214', 'UI115500701_002_3', 'en_name', 'text', 1, 1, 'en_name', '预算单位', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5215', 'UI115500701_002_3', 'bs_name', 'text', 1, 2, 'bs_name', '功能分类', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5216', 'UI115500701_002_3', 'bsi_name', 'text', 1, 3, 'bsi_name', '经济分类', 1, 0, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5217', 'UI115500701_002_3', 'pk_name', 'text', 1, 4, 'pk_name', '支付方式', 1, 0, NULL, NULL, NULL, 80, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5218', 'UI115500701_002_3', 'canuse_money', 'decimal', 1, 5, 'canuse_money', '可用金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5219', 'UI115500701_002_3', 'pay_money', 'decimal', 1, 6, 'pay_money', '调整金额', 1, 1, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500701_002_5', 'UI115500701_002_5', '调入额度列表', '002', NULL, 0, '调入额度列表', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5220', 'UI115500701_002_5', 'en_name', 'text', 1, 1, 'en_name', '预算单位', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5221', 'UI115500701_002_5', 'bs_name', 'text', 1, 2, 'bs_name', '功能分类', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5222', 'UI115500701_002_5', 'bsi_name', 'text', 1, 3, 'bsi_name', '经济分类', 1, 0, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5223', 'UI115500701_002_5', 'pk_name', 'text', 1, 4, 'pk_name', '支付方式', 1, 0, NULL, NULL, NULL, 80, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5224', 'UI115500701_002_5', 'canuse_money', 'decimal', 1, 5, 'canuse_money', '可用金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5225', 'UI115500701_002_5', 'pay_money', 'decimal', 1, 6, 'pay_money', '调整金额', 1, 1, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500701_001_1', 'UI115500701_001_1', '调出要素', '001', NULL, 2, '调出要素', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5226', 'UI115500701_001_1', 'pay_summary_name', 'text', 1, 1, 'pay_summary_name', '摘要', 1, 1, NULL, NULL, NULL, 150, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5231', 'UI115500701_001_1', 'bap_id', 'treeassist', 1, 2, 'bap_id', '付款账户', 1, 1, NULL, NULL, 'BAP', 100, 1, 1, NULL);
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500701_001_2', 'UI115500701_001_2', '调入要素', '001', NULL, 2, '调入要素', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5227', 'UI115500701_001_2', 'remark', 'text', 1, 1, 'remark', '备注', 1, 1, NULL, NULL, NULL, 150, 0, 1, NULL);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500701', 'UI115500701_003_3', 3);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500701', 'UI115500701_003_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500701', 'UI115500701_003_4', 4);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500701', 'UI115500701_002_3', 3);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500701', 'UI115500701_002_5', 5);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500701', 'UI115500701_001_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500701', 'UI115500701_001_2', 2);
-- The pay details of an outgoing quota, by economic subject (the module's other@bsi): the amount to take back is typed
-- into pay_money.
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500701_002_4', 'UI115500701_002_4', '计划支付明细', '002', NULL, 0, '计划支付明细', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5228', 'UI115500701_002_4', 'bsi_name', 'text', 1, 1, 'bsi_name', '经济分类', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5229', 'UI115500701_002_4', 'use_money', 'decimal', 1, 2, 'use_money', '已支付金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5230', 'UI115500701_002_4', 'pay_money', 'decimal', 1, 3, 'pay_money', '调整金额', 1, 1, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500701', 'UI115500701_002_4', 4);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500702', 'UI115500701_003_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500702', 'UI115500701_002_3', 3);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500702', 'UI115500702_001_1', 1);
-- A direct quota of the subject adjustment (115500701) with 2000.00 paid on office costs, and the quota the payment
-- moves to.
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bap_id, bap_code, bap_name)
values ('CCID5202', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS002', '2100101', '卫生行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI001', '30201', '办公费', 'BAP001', '11001', '市教育局零余额账户');
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bap_id, bap_code, bap_name)
values ('CCID5203', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS002', '2100101', '卫生行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI002', '30211', '差旅费', 'BAP001', '11001', '市教育局零余额账户');
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM5202', 'ST001', 'CCID5202', 'COA001', 8000.00, 0, 2000.00, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM5203', 'ST001', 'CCID5203', 'COA001', 6000.00, 0, 0, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);
insert into pay_voucher (id, voucher_no, set_year, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5211', 'SQ2026-5211', 2026, 'CCID5202', 'RCID0001', '361', 2000.00, 2000.00, '办公用品', 1, 1, 0, '2026-02-12 09:00:00', 'U001', '2026-02-12 09:00:00', 'U001', '000000', '办公费', '6222000000000008', '某某文具公司', '工商银行城东支行', 'SUM5202', '001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5211', 'PV5211', '361', 'SUM5202', 'ST001', 'PV5211', '361', 2000.00, '2026-02-12 09:00:00', 2026);
-- The no-budget adjustment (115500702) moves part of a paid accredit voucher to another economic subject: the subject
-- and the amount are entered below the voucher list. Its vouchers (bill type 363)
-- draw on no quota.
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT363', '363', '无指标调整凭证', 'COA001', 'PAY_VOUCHER', 'BR001', 'WF001', null, 1, '000000', 2026);
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500702_001_1', 'UI115500702_001_1', '无指标调整要素', '001', NULL, 2, '无指标调整要素', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5232', 'UI115500702_001_1', 'bsi_id', 'treeassist', 1, 1, 'bsi_id', '经济分类', 1, 1, NULL, NULL, 'BSI', 100, 1, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5233', 'UI115500702_001_1', 'canuse_money', 'decimal', 1, 2, 'canuse_money', '调整金额', 1, 1, NULL, NULL, NULL, 110, 1, 1, NULL);
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, pf_id, pf_code, pf_name)
values ('CCID5204', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS002', '2100101', '卫生行政运行', 'PK002', '002', '授权支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI001', '30201', '办公费', 'PF001', '001', '一般预算资金');
insert into pay_voucher (id, voucher_no, set_year, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, pa_code, origin_model)
values ('PV5212', 'SQ2026-5212', 2026, 'CCID5204', 'RCID0001', '361', 900.00, 900.00, '会议用品', 1, 1, 0, '2026-02-14 09:00:00', 'U001', '2026-02-14 09:00:00', 'U001', '000000', '办公费', '6222000000000008', '某某文具公司', '工商银行城东支行', '001', 0);
-- Adjustment bills waiting at the adjustment node (N002): to send on, to blank out, to delete, and imprest
-- reimbursements to send on and to repeal.
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num)
values ('VB5203', 'ZF2026-5203', 'BAP001', 2026, 'CCID5701', '301', 0.00, '000000', 'U001', '2026-03-21 09:00:00', 0, 1, 0, '2026-03-21 09:00:00', 'U001', 0, 0);
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num)
values ('VB5204', 'ZF2026-5204', 'BAP001', 2026, 'CCID4602', '301', 0.00, '000000', 'U001', '2026-03-21 10:00:00', 0, 1, 0, '2026-03-21 10:00:00', 'U001', 0, 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, fromctrlid, origin_model)
values ('PV5203', 'SQ2026-5203', 2026, 'VB5203', 'CCID0001', 'RCID0001', '361', -300.00, -300.00, '调出', 1, 0, 0, '2026-03-21 09:00:00', 'U001', '2026-03-21 09:00:00', 'U001', '000000', '科目调整', 'SUM0001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5203', 'PV5203', '361', 'SUM0001', 'ST001', 'PV5203', '361', -300.00, '2026-03-21 09:00:00', 2026);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, fromctrlid, origin_model)
values ('PV5204', 'SQ2026-5204', 2026, 'VB5204', 'CCID0002', 'RCID0001', '361', -200.00, -200.00, '调出', 1, 0, 0, '2026-03-21 10:00:00', 'U001', '2026-03-21 10:00:00', 'U001', '000000', '科目调整', 'SUM0002', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5204', 'PV5204', '361', 'SUM0002', 'ST001', 'PV5204', '361', -200.00, '2026-03-21 10:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5205', 'WF001', 'PAY_VOUCHER', 'PV5203', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID0001', 'U001', '2026-03-21 09:00:00', '录入', '2026-03-21 09:00:00', 2026);
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L5201', 'WF001', 'PV5203', 'N002', 'N001', 'N002', 'INPUT', 'U001', '录入', '2026-03-21 09:00:00');
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5206', 'WF001', 'PAY_VOUCHER', 'PV5204', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID0002', 'U001', '2026-03-21 10:00:00', '录入', '2026-03-21 10:00:00', 2026);
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num)
values ('VB5205', 'ZF2026-5205', 'BAP001', 2026, 'CCID5701', '301', 0.00, '000000', 'U001', '2026-03-22 09:00:00', 0, 1, 0, '2026-03-22 09:00:00', 'U001', 0, 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, fromctrlid, origin_model)
values ('PV5205', 'SQ2026-5205', 2026, 'VB5205', 'CCID0001', 'RCID0001', '361', -150.00, -150.00, '备用金报账', 1, 0, 0, '2026-03-22 09:00:00', 'U001', '2026-03-22 09:00:00', 'U001', '000000', '科目调整', 'SUM0001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5205', 'PV5205', '361', 'SUM0001', 'ST001', 'PV5205', '361', -150.00, '2026-03-22 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5207', 'WF001', 'PAY_VOUCHER', 'PV5205', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID0001', 'U001', '2026-03-22 09:00:00', '录入', '2026-03-22 09:00:00', 2026);
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num)
values ('VB5206', 'ZF2026-5206', 'BAP001', 2026, 'CCID4602', '301', 0.00, '000000', 'U001', '2026-03-22 10:00:00', 0, 1, 0, '2026-03-22 10:00:00', 'U001', 0, 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, fromctrlid, origin_model)
values ('PV5206', 'SQ2026-5206', 2026, 'VB5206', 'CCID0002', 'RCID0001', '361', -120.00, -120.00, '调出', 1, 0, 0, '2026-03-22 10:00:00', 'U001', '2026-03-22 10:00:00', 'U001', '000000', '科目调整', 'SUM0001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5206', 'PV5206', '361', 'SUM0001', 'ST001', 'PV5206', '361', -120.00, '2026-03-22 10:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5208', 'WF001', 'PAY_VOUCHER', 'PV5206', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID0002', 'U001', '2026-03-22 10:00:00', '录入', '2026-03-22 10:00:00', 2026);

-- The clear notice (plan_clear_bill) prints as its own bill type: the notice export (115500403) previews it.
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT312', '312', '清算额度通知单', 'COA001', 'PLAN_CLEAR_BILL', 'BR5201', 'WF001', null, 1, '000000', 2026);
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP5201', '312', 'QSTZD', '清算额度通知单', 'bill_no@0', null, 1);
-- The clear bill creation (115500404) prints its clear bills as well.
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5232', 'A0031', '115500404', 4, '打印', '打印');
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP5202', '311', 'QSD', '直接支付清算单', 'bill_no@0', null, 1);
-- The clear bill creation (115500404) also confirms clear bills (and takes the confirmation back), uploads them to the
-- exchange (data_type 521) and exports them to the clearing bank's interface (code 001).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5210', 'A5210', '上传', 1, 'com.milatec.pay.centerpay.ui.action.PAUploadPayClearBillAction', NULL, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5211', 'A5211', '银行导出', 1, 'com.milatec.pay.centerpay.ui.action.PAClearBankExportAction', NULL, NULL, 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5212', 'A5212', '确认', 1, 'com.milatec.pay.centerpay.ui.action.PAClearBillMarkAction', NULL, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5213', 'A5213', '取消确认', 1, 'com.milatec.pay.centerpay.ui.action.PAClearBillMarkCancelAction', NULL, 'RECALL', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5233', 'A5212', '115500404', 5, '确认', '确认');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5234', 'A5213', '115500404', 6, '取消确认', '取消确认');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5235', 'A5210', '115500404', 7, '上传', '上传');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5236', 'A5211', '115500404', 8, '银行导出', '银行导出');
-- The clearing bank interface of the clear bills (code 523): a line per clear bill, then a line per voucher.
insert into pay_is_manager (chr_id, chr_code, chr_name, bill_table, voucher_table, file_type, interface_type, bill_begin_line, voucher_begin_line, split_word, billclassname, detailclassname, codecomparisonid, gen_file_rule, default_code)
values ('IS5203', '523', '清算单银行接口', 'PAY_CLEAR_BILL', 'PAY_VOUCHER', 'txt', '1', '1', '2', ',', 'com.milatec.pay.domain.PayClearBillDTO', 'com.milatec.pay.domain.PayVoucherDTO', null, '521', null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5209', 'IS5203', 'PAY_CLEAR_BILL', 'BILL_NO', '清算单号', 'S', '清算单号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5210', 'IS5203', 'PAY_CLEAR_BILL', 'PAY_MONEY', '金额', 'N', '金额', 2, '0', '0.00');
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5211', 'IS5203', 'PAY_VOUCHER', 'VOUCHER_NO', '凭证号', 'S', '凭证号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5212', 'IS5203', 'PAY_VOUCHER', 'PAY_MONEY', '金额', 'N', '金额', 2, '0', '0.00');
-- The custom voucher creation (115500603) corrects the use of the vouchers it formed.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5214', 'A5214', '修改用途', 1, 'com.milatec.pay.centerpay.ui.action.PAModifySummrayAction', NULL, NULL, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5237', 'A5214', '115500603', 3, '修改用途', '修改用途');
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num)
values ('VB5207', 'ZF2026-5207', 'BAP001', 2026, 'CCID5701', '301', 0.00, '000000', 'U001', '2026-03-22 11:00:00', 0, 1, 0, '2026-03-22 11:00:00', 'U001', 0, 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, fromctrlid, origin_model)
values ('PV5207', 'SQ2026-5207', 2026, 'VB5207', 'CCID0001', 'RCID0001', '361', -80.00, -80.00, '备用金报账', 1, 0, 0, '2026-03-22 11:00:00', 'U001', '2026-03-22 11:00:00', 'U001', '000000', '科目调整', 'SUM0001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5207', 'PV5207', '361', 'SUM0001', 'ST001', 'PV5207', '361', -80.00, '2026-03-22 11:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5209', 'WF001', 'PAY_VOUCHER', 'PV5207', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID0001', 'U001', '2026-03-22 11:00:00', '录入', '2026-03-22 11:00:00', 2026);
-- The database link last year's plan remains are synchronised from (同步结余 of 115500401).
insert into sys_userpara (chr_id, chr_code, chr_name, chr_value, rg_code, set_year) values ('P5203', 'DBLinkName', '上年数据库链接', 'PAY2025', '000000', 2026);

-- Pay voucher sending (115500604, on the voucher bill panel): the voucher bills whose vouchers wait at the request audit
-- node are exported to a file or uploaded to the exchange (data_type 524), each sending them on; with the salary
-- (salary_type 524) when the bills carry it.
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115500604', '115500604', '支付凭证发送', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.factpay.PARealApprFundsVoucherCheck', 'PayArg=billtype_code@361|data_type@524|salary_type@524', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M06', '115500604', 29, '支付凭证发送');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500604', 'UI115500503_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500604', 'UI115500503_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500604', 'UI115500503_003_1', 1);
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500604', '001', 1, '待发送');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115500604', '002', 2, '已发送');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500604', 'N003', 'WF001');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5215', 'A5215', '导出', 1, 'com.milatec.pay.centerpay.ui.action.PAExportPayVoucherBillAction', NULL, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5216', 'A5216', '上传', 1, 'com.milatec.pay.centerpay.ui.action.PAUploadPayVoucherBillAction', NULL, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5217', 'A5217', '凭证工资上传', 1, 'com.milatec.pay.centerpay.ui.action.PAUploadVoucherAndSalaryAction', NULL, 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5240', 'A5215', '115500604', 1, '导出', '导出');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5241', 'A5216', '115500604', 2, '上传', '上传');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5242', 'A5217', '115500604', 3, '凭证工资上传', '凭证工资上传');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5243', 'A0007', '115500604', 4, '刷新', '刷新');
insert into pay_is_manager (chr_id, chr_code, chr_name, bill_table, voucher_table, file_type, interface_type, bill_begin_line, voucher_begin_line, split_word, billclassname, detailclassname, codecomparisonid, gen_file_rule, default_code)
values ('IS5204', '524', '支付凭证发送', 'PAY_VOUCHER_BILL', 'PAY_VOUCHER', 'xml', '1', '1', '2', ',', 'com.milatec.pay.domain.PayVoucherBillDTO', 'com.milatec.pay.domain.PayVoucherDTO', null, '521', null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5213', 'IS5204', 'PAY_VOUCHER_BILL', 'BILL_NO', '凭证单号', 'S', '凭证单号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5214', 'IS5204', 'PAY_VOUCHER_BILL', 'PAY_MONEY', '金额', 'N', '金额', 2, '0', '0.00');
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5215', 'IS5204', 'PAY_VOUCHER', 'VOUCHER_NO', '凭证号', 'S', '凭证号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5216', 'IS5204', 'PAY_VOUCHER', 'PAY_MONEY', '金额', 'N', '金额', 2, '0', '0.00');
-- Three voucher bills to send.
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num)
values ('VB5208', 'ZF2026-5208', 'BAP001', 2026, 'CCID5701', '301', 960.00, '000000', 'U001', '2026-03-23 09:00:00', 0, 1, 0, '2026-03-23 09:00:00', 'U001', 0, 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV5208', 'SQ2026-5208', 2026, 'VB5208', 'CCID0001', 'RCID0001', '361', 960.00, 960.00, '办公用品', 1, 0, 0, '2026-03-23 09:00:00', 'U001', '2026-03-23 09:00:00', 'U001', '000000', '办公费', '6222000000000008', '某某文具公司', '工商银行城东支行', 'SUM0001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5208', 'PV5208', '361', 'SUM0001', 'ST001', 'PV5208', '361', 960.00, '2026-03-23 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5210', 'WF001', 'PAY_VOUCHER', 'PV5208', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-23 09:00:00', '送审', '2026-03-23 09:00:00', 2026);
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num)
values ('VB5209', 'ZF2026-5209', 'BAP001', 2026, 'CCID4602', '301', 430.00, '000000', 'U001', '2026-03-23 10:00:00', 0, 1, 0, '2026-03-23 10:00:00', 'U001', 0, 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV5209', 'SQ2026-5209', 2026, 'VB5209', 'CCID0002', 'RCID0001', '361', 430.00, 430.00, '办公用品', 1, 0, 0, '2026-03-23 10:00:00', 'U001', '2026-03-23 10:00:00', 'U001', '000000', '办公费', '6222000000000008', '某某文具公司', '工商银行城东支行', 'SUM0001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5209', 'PV5209', '361', 'SUM0001', 'ST001', 'PV5209', '361', 430.00, '2026-03-23 10:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5211', 'WF001', 'PAY_VOUCHER', 'PV5209', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0002', 'U001', '2026-03-23 10:00:00', '送审', '2026-03-23 10:00:00', 2026);
insert into pay_voucher_bill (id, bill_no, pay_account_id, set_year, ccid, billtype_code, pay_money, rg_code, create_user, create_date, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, print_num, export_num)
values ('VB5210', 'ZF2026-5210', 'BAP001', 2026, 'CCID5701', '301', 275.00, '000000', 'U001', '2026-03-23 11:00:00', 0, 1, 0, '2026-03-23 11:00:00', 'U001', 0, 0);
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV5210', 'SQ2026-5210', 2026, 'VB5210', 'CCID0001', 'RCID0001', '361', 275.00, 275.00, '办公用品', 1, 0, 0, '2026-03-23 11:00:00', 'U001', '2026-03-23 11:00:00', 'U001', '000000', '办公费', '6222000000000008', '某某文具公司', '工商银行城东支行', 'SUM0001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5210', 'PV5210', '361', 'SUM0001', 'ST001', 'PV5210', '361', 275.00, '2026-03-23 11:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5212', 'WF001', 'PAY_VOUCHER', 'PV5210', 'N002', 'N003', 'NEXT', 'RCID0001', 'CCID0001', 'U001', '2026-03-23 11:00:00', '送审', '2026-03-23 11:00:00', 2026);

-- The imprest force pay (强列支出 of 115500703): the imprest quotas used up but not reimbursed are written off
-- against a new ordinary plan of the same elements (the module's defaultData@ element codes) through an adjustment
-- bill of vouchers 369 and an imprest plan adjustment 265. Its query (the module's list query too) picks elements
-- only; its lower list shows the quotas it cannot take.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5218', 'A5218', '强列支出', 1, 'com.milatec.pay.centerpay.ui.action.PAImprestForcePayAction', NULL, 'INPUT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5244', 'A5218', '115500703', 5, '强列支出', '强列支出');
-- The force-paid bills go to the exchange with their plan bills (dataType@: the bill 524, the plan agent bills 531, the
-- plan clear bills 522).
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5224', 'A5224', '上传', 1, 'com.milatec.pay.centerpay.ui.action.PAUploadImprestAccAndPlanBillAction', NULL, 'NEXT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5250', 'A5224', '115500703', 6, '上传', '上传');
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500703_003_1', 'UI115500703_003_1', '备用金核销查询', '003', NULL, 4, '备用金核销查询', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5234', 'UI115500703_003_1', 'en_id', 'treeassist', 1, 1, 'en_id', '预算单位', 1, 1, NULL, NULL, 'EN', 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5235', 'UI115500703_003_1', 'bs_id', 'treeassist', 1, 2, 'bs_id', '功能分类', 1, 1, NULL, NULL, 'BS', 100, 0, 1, NULL);
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115500703_002_4', 'UI115500703_002_4', '未能强列支出额度', '002', NULL, 0, '未能强列支出额度', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5236', 'UI115500703_002_4', 'en_name', 'text', 1, 1, 'en_name', '预算单位', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5237', 'UI115500703_002_4', 'bsi_name', 'text', 1, 2, 'bsi_name', '经济分类', 1, 0, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5238', 'UI115500703_002_4', 'avi_money', 'decimal', 1, 3, 'avi_money', '额度金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5239', 'UI115500703_002_4', 'use_money', 'decimal', 1, 4, 'use_money', '已用金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5240', 'UI115500703_002_4', 'minus_money', 'decimal', 1, 5, 'minus_money', '冲销金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500703', 'UI115500703_002_4', 4);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT369', '369', '备用金调整凭证', 'COA001', 'PAY_VOUCHER', 'BR001', 'WF001', null, 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT265', '265', '备用金调整计划', 'COA001', 'PLAN_VOUCHER', 'BR5201', null, null, 1, '000000', 2026);
-- The imprest plan of 市教育局 for printing (2400.00), paid in full through the imprest account.
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bap_id, bap_code, bap_name, pf_id, pf_code, pf_name)
values ('CCID5205', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS002', '2100101', '卫生行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI002', '30211', '差旅费', 'BAP5F01', '11051', '市教育局备用金零余额账户', 'PF5F01', '901', '备用金');
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM5204', 'ST002', 'CCID5205', 'COA001', 2400.00, 0, 2400.00, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);
insert into pay_voucher (id, voucher_no, set_year, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, pa_code, origin_model)
values ('PV5213', 'BY2026-5213', 2026, 'CCID5205', 'RCID0001', '361', 2400.00, 2400.00, '备用金', 1, 1, 0, '2026-02-16 09:00:00', 'U001', '2026-02-16 09:00:00', 'U001', '000000', '差旅费', '11001000000051', '市教育局备用金零余额账户', '工商银行城东支行', 'SUM5204', '001', 0);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5213', 'PV5213', '361', 'SUM5204', 'ST002', 'PV5213', '361', 2400.00, '2026-02-16 09:00:00', 2026);

-- The agent bank's bills sent to the bank: the transfer bills (115500213, data_type 525), the daily reports
-- (115500214, 526) and the entry notices (115500212, 527) are exported to a file and uploaded to the exchange from the
-- registers' processed lists.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5219', 'A5219', '导出', 1, 'com.milatec.pay.centerpay.ui.action.PAExportPayAgentBillAction', NULL, NULL, 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5220', 'A5220', '上传', 1, 'com.milatec.pay.centerpay.ui.action.PAUploadPayAgentBillAction', NULL, NULL, 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5221', 'A5221', '导出', 1, 'com.milatec.pay.centerpay.ui.action.PAExportPayDayBillAction', NULL, NULL, 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5222', 'A5222', '上传', 1, 'com.milatec.pay.centerpay.ui.action.PAUploadPayDayBillAction', NULL, NULL, 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5223', 'A5223', '上传', 1, 'com.milatec.pay.centerpay.ui.action.PAUploadPayAccountBillAction', NULL, NULL, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5245', 'A5219', '115500213', 20, '导出', '导出');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5246', 'A5220', '115500213', 21, '上传', '上传');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5247', 'A5221', '115500214', 20, '导出', '导出');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5248', 'A5222', '115500214', 21, '上传', '上传');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5249', 'A5223', '115500212', 20, '上传', '上传');
insert into pay_is_manager (chr_id, chr_code, chr_name, bill_table, voucher_table, file_type, interface_type, bill_begin_line, voucher_begin_line, split_word, billclassname, detailclassname, codecomparisonid, gen_file_rule, default_code)
values ('IS5205', '525', '划款单', 'PAY_AGENT_BILL', 'PAY_VOUCHER', 'txt', '1', '1', '2', ',', 'com.milatec.pay.domain.PayAgentBillDTO', 'com.milatec.pay.domain.PayVoucherDTO', null, '521', null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5217', 'IS5205', 'PAY_AGENT_BILL', 'BILL_NO', '单号', 'S', '单号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5218', 'IS5205', 'PAY_AGENT_BILL', 'PAY_MONEY', '金额', 'N', '金额', 2, '0', '0.00');
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5219', 'IS5205', 'PAY_VOUCHER', 'VOUCHER_NO', '凭证号', 'S', '凭证号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5220', 'IS5205', 'PAY_VOUCHER', 'PAY_MONEY', '金额', 'N', '金额', 2, '0', '0.00');
insert into pay_is_manager (chr_id, chr_code, chr_name, bill_table, voucher_table, file_type, interface_type, bill_begin_line, voucher_begin_line, split_word, billclassname, detailclassname, codecomparisonid, gen_file_rule, default_code)
values ('IS5206', '526', '日报', 'PAY_DAY_BILL', 'PAY_VOUCHER', 'txt', '1', '1', '2', ',', 'com.milatec.pay.domain.PayDayBillDTO', 'com.milatec.pay.domain.PayVoucherDTO', null, '521', null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5221', 'IS5206', 'PAY_DAY_BILL', 'BILL_NO', '单号', 'S', '单号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5222', 'IS5206', 'PAY_DAY_BILL', 'PAY_MONEY', '金额', 'N', '金额', 2, '0', '0.00');
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5223', 'IS5206', 'PAY_VOUCHER', 'VOUCHER_NO', '凭证号', 'S', '凭证号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5224', 'IS5206', 'PAY_VOUCHER', 'PAY_MONEY', '金额', 'N', '金额', 2, '0', '0.00');
insert into pay_is_manager (chr_id, chr_code, chr_name, bill_table, voucher_table, file_type, interface_type, bill_begin_line, voucher_begin_line, split_word, billclassname, detailclassname, codecomparisonid, gen_file_rule, default_code)
values ('IS5207', '527', '入账通知书', 'PAY_ACC_BILL', 'PAY_VOUCHER', 'txt', '1', '1', '2', ',', 'com.milatec.pay.domain.PayAccBillDTO', 'com.milatec.pay.domain.PayVoucherDTO', null, '521', null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5225', 'IS5207', 'PAY_ACC_BILL', 'BILL_NO', '单号', 'S', '单号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5226', 'IS5207', 'PAY_ACC_BILL', 'PAY_MONEY', '金额', 'N', '金额', 2, '0', '0.00');
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5227', 'IS5207', 'PAY_VOUCHER', 'VOUCHER_NO', '凭证号', 'S', '凭证号', 1, null, null);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order, exp_default_value, data_format) values ('ISC5228', 'IS5207', 'PAY_VOUCHER', 'PAY_MONEY', '金额', 'N', '金额', 2, '0', '0.00');
-- A transfer bill, a daily report and an entry notice of 市教育局's accredit payment of 2600.00, registered.
insert into pay_agent_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AB5201', 'HK2026-5201', 2026, 2600.00, 'CCID0002', '302', 'BAP001', '000000', '2026-03-18', 'U001', '2026-03-17 09:00:00', 0, 0, 0, 1, 0, '2026-03-17 09:00:00', 'U001', 0);
insert into pay_day_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('DB5201', 'RB2026-5201', 2026, 2600.00, 'CCID0002', '302', 'BAP001', '000000', '2026-03-18', 'U001', '2026-03-17 09:00:00', 0, 0, 0, 1, 0, '2026-03-17 09:00:00', 'U001', 0);
insert into pay_acc_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, clear_date, create_user, create_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user, origin_model)
values ('AC5201', 'RZ2026-5201', 2026, 2600.00, 'CCID0002', '302', 'BAP001', '000000', '2026-03-18', 'U001', '2026-03-17 09:00:00', 0, 0, 0, 1, 0, '2026-03-17 09:00:00', 'U001', 0);
insert into pay_voucher (id, voucher_no, set_year, agent_bill_id, acc_bill_id, day_bill_id, ccid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, origin_model)
values ('PV5214', 'SQ2026-5214', 2026, 'AB5201', 'AC5201', 'DB5201', 'CCID0002', '202', 2600.00, 2600.00, '差旅费', 1, 0, 0, '2026-03-17 09:00:00', 'U001', '2026-03-17 09:00:00', 'U001', '000000', '2026-03-18', '差旅费', '6222000000005214', '某某旅行社', '工商银行城东支行', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5213', 'WF001', 'PAY_VOUCHER', 'PV5214', 'AB5201', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-17 09:00:00', '回单登记', '2026-03-18 16:00:00', 2026);

-- A bank receipt of the accredit voucher bills sent twice (115500211): 删除回单 takes it out of the register.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5225', 'A5225', '删除回单', 1, 'com.milatec.pay.centerpay.ui.action.PADeletePayBillInterfaceAction', NULL, NULL, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5251', 'A5225', '115500211', 20, '删除回单', '删除回单');
insert into pay_bill_interface (id, bill_no, set_year, pay_money, ccid, billtype_code, agent_account_id, rg_code, create_user, create_date, is_valid, is_end, data_type, pay_date, clear_date, last_ver)
values ('BI5201', 'HD2026-5201', 2026, 640.00, 'CCID0002', '301', 'BAP001', '000000', 'U001', '2026-03-19 15:00:00', 1, 0, '301', '2026-03-19', '2026-03-19', '1');
insert into pay_voucher_interface (id, voucher_no, set_year, voucher_bill_id, ccid, billtype_code, pay_money, input_money, is_valid, is_end, create_date, create_user, rg_code, pay_date, data_type, payee_account_no, payee_account_name, payee_account_bank, last_ver)
values ('PI5201', 'SQ2026-5215', 2026, 'BI5201', 'CCID0002', '201', 640.00, 640.00, 1, 0, '2026-03-19 15:00:00', 'U001', '000000', '2026-03-19', '301', '6222000000005215', '某某印刷厂', '工商银行城东支行', '1');
-- The agent bank's receipts of accredit voucher bills (data type 301) come as exchange files too: 导入回单 of the register
-- reads one into the register.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5226', 'A5226', '导入回单', 1, 'com.milatec.pay.centerpay.ui.action.PACommonImportAction', NULL, NULL, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5252', 'A5226', '115500211', 21, '导入回单', '导入回单');
insert into pay_is_manager (chr_id, chr_code, chr_name, bill_table, voucher_table, file_type, interface_type, billclassname, detailclassname, reference_id)
values ('IS5208', '301', '授权支付凭证回单', 'PAY_BILL_INTERFACE', 'PAY_VOUCHER_INTERFACE', 'xml', '2', 'mappingfiles.pay.PayBillInterface', 'mappingfiles.pay.PayVoucherInterface', 'voucher_bill_id');
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5229', 'IS5208', 'PAY_BILL_INTERFACE', 'ID', 'id', 'S', '主键', 1);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5230', 'IS5208', 'PAY_BILL_INTERFACE', 'BILL_NO', 'bill_no', 'S', '凭证单号', 2);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5231', 'IS5208', 'PAY_BILL_INTERFACE', 'PAY_MONEY', 'pay_money', 'N', '金额', 3);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5232', 'IS5208', 'PAY_BILL_INTERFACE', 'SET_YEAR', 'set_year', 'N', '年度', 4);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5233', 'IS5208', 'PAY_VOUCHER_INTERFACE', 'ID', 'id', 'S', '主键', 1);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5234', 'IS5208', 'PAY_VOUCHER_INTERFACE', 'VOUCHER_NO', 'voucher_no', 'S', '凭证号', 2);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5235', 'IS5208', 'PAY_VOUCHER_INTERFACE', 'PAY_MONEY', 'pay_money', 'N', '金额', 3);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5236', 'IS5208', 'PAY_VOUCHER_INTERFACE', 'PAY_DATE', 'pay_date', 'S', '支付日期', 4);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5237', 'IS5208', 'PAY_VOUCHER_INTERFACE', 'SET_YEAR', 'set_year', 'N', '年度', 5);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5238', 'IS5208', 'PAY_BILL_INTERFACE', 'CCID', 'ccid', 'S', '要素', 5);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5239', 'IS5208', 'PAY_VOUCHER_INTERFACE', 'CCID', 'ccid', 'S', '要素', 6);
insert into pay_is_column_config (id, is_id, table_name, column_name, disp_column_name, type, description, export_order) values ('ISC5240', 'IS5208', 'PAY_BILL_INTERFACE', 'PAY_DATE', 'pay_date', 'S', '支付日期', 6);

-- Cash clear requests (现金结报, pay_cash_clear, bill type 531) of the units' ended accredit cash payments (the lower
-- list): entered and sent on at 现金结报录入 (115505301), checked or sent back at 现金结报审核 (115505302), finally
-- checked (ended, with a clear date) at 现金结报终审 (115505303), whose 撤销终审 takes the final check back.
insert into sys_billnorule (billnorule_id, billnorule_code, billnorule_name, prefix, no_length, rg_code, set_year) values ('BR5301', '531', '现金结报单编号', 'XJ2026-', 4, '000000', 2026);
insert into sys_billnoruleline (billnoruleline_id, billnorule_id, ele_value, line_no, rg_code, set_year) values ('BR5301L1', 'BR5301', '#', 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT531', '531', '现金结报单', 'COA001', 'PAY_CASH_CLEAR', 'BR5301', 'WF5301', null, 1, '000000', 2026);
insert into sys_wf_flows (wf_id, wf_code, wf_name, wf_table_name, enabled, rg_code, set_year) values ('WF5301', '531', '现金结报流程', 'PAY_CASH_CLEAR', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N5301', 'WF5301', '5311', '开始', 'START', 'N5302', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N5302', 'WF5301', '5312', '现金结报录入', 'NODE', 'N5303', 2, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N5303', 'WF5301', '5313', '现金结报审核', 'NODE', 'N5304', 3, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N5304', 'WF5301', '5314', '现金结报终审', 'NODE', 'N5305', 4, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N5305', 'WF5301', '5315', '结束', 'END', null, 5, '000000', 2026);
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N5302', 'WF5301');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N5303', 'WF5301');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N5304', 'WF5301');
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115505301', '115505301', '现金结报录入', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PACashClearPanel', 'PayArg=billtype_code@531', '1');
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115505302', '115505302', '现金结报审核', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PACashClearPanel', 'PayArg=billtype_code@531', '1');
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115505303', '115505303', '现金结报终审', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PACashClearPanel', 'PayArg=billtype_code@531|isUpdate@true', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M04', '115505301', 40, '现金结报录入');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M04', '115505302', 41, '现金结报审核');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M04', '115505303', 42, '现金结报终审');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115505301', 'N5302', 'WF5301');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115505302', 'N5303', 'WF5301');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115505303', 'N5304', 'WF5301');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115505301', '001', 1, '待送审');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115505301', '002', 2, '已送审');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115505301', '003', 3, '被退回');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115505302', '001', 1, '待审核');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115505302', '002', 2, '已审核');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115505303', '001', 1, '待终审');
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115505303', '002', 2, '已终审');
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115505301_002_1', 'UI115505301_002_1', '现金结报列表', '002', NULL, 0, '现金结报列表', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5301', 'UI115505301_002_1', 'voucher_no', 'text', 1, 1, 'voucher_no', '结报单号', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5302', 'UI115505301_002_1', 'en_name', 'text', 1, 2, 'en_name', '预算单位', 1, 0, NULL, NULL, NULL, 150, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5303', 'UI115505301_002_1', 'pay_summary_name', 'text', 1, 3, 'pay_summary_name', '资金用途', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5304', 'UI115505301_002_1', 'pay_money', 'decimal', 1, 4, 'pay_money', '金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5305', 'UI115505301_002_1', 'create_date', 'text', 1, 5, 'create_date', '录入日期', 1, 0, NULL, NULL, NULL, 130, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5306', 'UI115505301_002_1', 'clear_date', 'text', 1, 6, 'clear_date', '结报日期', 1, 0, NULL, NULL, NULL, 130, 0, 1, NULL);
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115505301_002_2', 'UI115505301_002_2', '结报余额列表', '002', NULL, 0, '结报余额列表', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5307', 'UI115505301_002_2', 'en_code', 'text', 1, 1, 'en_code', '单位编码', 1, 0, NULL, NULL, NULL, 80, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5308', 'UI115505301_002_2', 'en_name', 'text', 1, 2, 'en_name', '预算单位', 1, 0, NULL, NULL, NULL, 150, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5309', 'UI115505301_002_2', 'avi_money', 'decimal', 1, 3, 'avi_money', '总金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5310', 'UI115505301_002_2', 'use_money', 'decimal', 1, 4, 'use_money', '已结报金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5311', 'UI115505301_002_2', 'canuse_money', 'decimal', 1, 5, 'canuse_money', '可结报金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115505301_003_1', 'UI115505301_003_1', '现金结报查询', '003', NULL, 4, '现金结报查询', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5312', 'UI115505301_003_1', 'voucher_no', 'text', 1, 1, 'voucher_no', '结报单号', 1, 1, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115505301_001_1', 'UI115505301_001_1', '现金结报要素', '001', NULL, 2, '现金结报要素', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D5313', 'UI115505301_001_1', 'en_id', 'treeassist', 1, 1, 'en_id', '预算单位', 1, 1, NULL, NULL, 'EN', 150, 1, 1, NULL);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115505301', 'UI115505301_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115505301', 'UI115505301_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115505301', 'UI115505301_003_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115505301', 'UI115505301_001_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115505302', 'UI115505301_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115505302', 'UI115505301_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115505302', 'UI115505301_003_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115505303', 'UI115505301_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115505303', 'UI115505301_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115505303', 'UI115505301_003_1', 1);
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5301', 'A5301', '录入', 1, 'com.milatec.pay.centerpay.ui.action.PACashClearInputAction', NULL, 'INPUT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5302', 'A5302', '修改', 1, 'com.milatec.pay.centerpay.ui.action.PACashClearModifyAction', NULL, 'EDIT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5303', 'A5303', '删除', 1, 'com.milatec.pay.centerpay.ui.action.PACashClearDeleteAction', NULL, 'DELETE', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5304', 'A5304', '送审', 1, 'com.milatec.pay.centerpay.ui.action.PACashClearAuditAction', NULL, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5305', 'A5305', '撤销送审', 1, 'com.milatec.pay.centerpay.ui.action.PACashClearCancelAuditAction', NULL, 'RECALL', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5306', 'A5306', '审核', 1, 'com.milatec.pay.centerpay.ui.action.PACashClearCheckAction', NULL, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5307', 'A5307', '退回', 1, 'com.milatec.pay.centerpay.ui.action.PACashClearBackAction', NULL, 'BACK', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5308', 'A5308', '撤销退回', 1, 'com.milatec.pay.centerpay.ui.action.PACashClearCancelBackAction', NULL, 'RECALL', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5309', 'A5309', '终审', 1, 'com.milatec.pay.centerpay.ui.action.PACashClearCheckFinalAction', NULL, 'NEXT', 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5310', 'A5310', '撤销终审', 1, 'com.milatec.pay.centerpay.ui.action.PACashClearCancelCheckAction', NULL, 'RECALL', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5301', 'A5301', '115505301', 1, '录入', '录入');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5302', 'A5302', '115505301', 2, '修改', '修改');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5303', 'A5303', '115505301', 3, '删除', '删除');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5304', 'A5304', '115505301', 4, '送审', '送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5305', 'A5305', '115505301', 5, '撤销送审', '撤销送审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5306', 'A0007', '115505301', 6, '刷新', '刷新');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5307', 'A5306', '115505302', 1, '审核', '审核');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5308', 'A5307', '115505302', 2, '退回', '退回');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5309', 'A5308', '115505302', 3, '撤销退回', '撤销退回');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5310', 'A0007', '115505302', 4, '刷新', '刷新');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5311', 'A5309', '115505303', 1, '终审', '终审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5312', 'A5310', '115505303', 2, '撤销终审', '撤销终审');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5313', 'A0007', '115505303', 3, '刷新', '刷新');
-- 市教育局's cash clear requests: two entered (to edit and send on, to delete), one sent to the check (to take back),
-- two at the check (to check, to send back), one at the final check.
insert into pay_cash_clear (id, voucher_no, set_year, billtype_code, pay_money, rg_code, create_date, create_user, is_valid, is_end, pay_summary_name, rcid, ccid, latest_op_date, latest_op_user)
values ('CC5301', 'XJ2026-5301', 2026, '531', 100.00, '000000', '2026-03-23 09:00:00', 'U001', 1, 0, '差旅费', 'RCID0001', 'CCID5204', '2026-03-23 09:00:00', 'U001');
insert into pay_cash_clear (id, voucher_no, set_year, billtype_code, pay_money, rg_code, create_date, create_user, is_valid, is_end, pay_summary_name, rcid, ccid, latest_op_date, latest_op_user)
values ('CC5302', 'XJ2026-5302', 2026, '531', 120.00, '000000', '2026-03-23 09:10:00', 'U001', 1, 0, '办公费', 'RCID0001', 'CCID5204', '2026-03-23 09:10:00', 'U001');
insert into pay_cash_clear (id, voucher_no, set_year, billtype_code, pay_money, rg_code, create_date, create_user, is_valid, is_end, pay_summary_name, rcid, ccid, latest_op_date, latest_op_user)
values ('CC5303', 'XJ2026-5303', 2026, '531', 130.00, '000000', '2026-03-23 09:20:00', 'U001', 1, 0, '会议费', 'RCID0001', 'CCID5204', '2026-03-23 09:20:00', 'U001');
insert into pay_cash_clear (id, voucher_no, set_year, billtype_code, pay_money, rg_code, create_date, create_user, is_valid, is_end, pay_summary_name, rcid, ccid, latest_op_date, latest_op_user)
values ('CC5304', 'XJ2026-5304', 2026, '531', 140.00, '000000', '2026-03-23 09:30:00', 'U001', 1, 0, '差旅费', 'RCID0001', 'CCID5204', '2026-03-23 09:30:00', 'U001');
insert into pay_cash_clear (id, voucher_no, set_year, billtype_code, pay_money, rg_code, create_date, create_user, is_valid, is_end, pay_summary_name, rcid, ccid, latest_op_date, latest_op_user)
values ('CC5305', 'XJ2026-5305', 2026, '531', 150.00, '000000', '2026-03-23 09:40:00', 'U001', 1, 0, '培训费', 'RCID0001', 'CCID5204', '2026-03-23 09:40:00', 'U001');
insert into pay_cash_clear (id, voucher_no, set_year, billtype_code, pay_money, rg_code, create_date, create_user, is_valid, is_end, pay_summary_name, rcid, ccid, latest_op_date, latest_op_user)
values ('CC5306', 'XJ2026-5306', 2026, '531', 160.00, '000000', '2026-03-23 09:50:00', 'U001', 1, 0, '差旅费', 'RCID0001', 'CCID5204', '2026-03-23 09:50:00', 'U001');
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5301', 'WF5301', 'PAY_CASH_CLEAR', 'CC5301', 'N5301', 'N5302', 'INPUT', 'RCID0001', 'CCID5204', 'U001', '2026-03-23 09:00:00', '录入', '2026-03-23 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5302', 'WF5301', 'PAY_CASH_CLEAR', 'CC5302', 'N5301', 'N5302', 'INPUT', 'RCID0001', 'CCID5204', 'U001', '2026-03-23 09:10:00', '录入', '2026-03-23 09:10:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5303', 'WF5301', 'PAY_CASH_CLEAR', 'CC5303', 'N5302', 'N5303', 'NEXT', 'RCID0001', 'CCID5204', 'U001', '2026-03-23 09:20:00', '送审', '2026-03-23 09:20:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5304', 'WF5301', 'PAY_CASH_CLEAR', 'CC5304', 'N5302', 'N5303', 'NEXT', 'RCID0001', 'CCID5204', 'U001', '2026-03-23 09:30:00', '送审', '2026-03-23 09:30:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5305', 'WF5301', 'PAY_CASH_CLEAR', 'CC5305', 'N5302', 'N5303', 'NEXT', 'RCID0001', 'CCID5204', 'U001', '2026-03-23 09:40:00', '送审', '2026-03-23 09:40:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5306', 'WF5301', 'PAY_CASH_CLEAR', 'CC5306', 'N5303', 'N5304', 'NEXT', 'RCID0001', 'CCID5204', 'U001', '2026-03-23 09:50:00', '审核', '2026-03-23 09:50:00', 2026);

-- A voucher bill's clearing account (清算账户, BAC) is an element of its ccid: 修改清算账户 of 授权支付凭证回单登记
-- (115500211) changes it on the ticked registered bills (已处理) and their vouchers before they are cleared.
-- ZF2026-5301 of 市教育局 clears through BAC001.
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD5301', 'COA001', 'BAC', '-1', 10, '000000', 2026);
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bac_id, bac_code, bac_name)
values ('CCID5301', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB002', '002', '农业银行中心支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI002', '30211', '差旅费', 'BAC001', '21001', '财政零余额清算账户(工行)');
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM5301', 'ST001', 'CCID5301', 'COA001', 3000.00, 0, 430.00, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD5301', 'PV5301', '202', 'SUM5301', 'ST001', 'PV5301', '202', 430.00, '2026-03-24 09:00:00', 2026);
insert into pay_voucher_bill (id, bill_no, set_year, pay_money, ccid, billtype_code, pay_account_id, rg_code, create_user, create_date, pay_date, print_num, export_num, accessory_number, is_valid, is_end, latest_op_date, latest_op_user)
values ('VB5301', 'ZF2026-5301', 2026, 430.00, 'CCID5301', '302', 'BAP001', '000000', 'U001', '2026-03-24 09:00:00', '2026-03-25', 0, 0, 0, 1, 0, '2026-03-24 09:00:00', 'U001');
insert into pay_voucher (id, voucher_no, set_year, voucher_bill_id, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_date, pay_summary_name, payee_account_no, payee_account_name, payee_account_bank, fromctrlid, origin_model)
values ('PV5301', 'SQ2026-5301', 2026, 'VB5301', 'CCID5301', 'RCID0001', '202', 430.00, 430.00, '差旅费', 1, 0, 0, '2026-03-24 09:00:00', 'U001', '2026-03-24 09:00:00', 'U001', '000000', '2026-03-25', '差旅费', '6222000000005301', '某某旅行社', '工商银行城东支行', 'SUM5301', 0);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T5307', 'WF001', 'PAY_VOUCHER', 'PV5301', 'VB5301', 'N003', 'N004', 'NEXT', 'CCID5301', 'U001', '2026-03-24 09:00:00', '回单登记', '2026-03-25 16:00:00', 2026);
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5311', 'A5311', '修改清算账户', 1, 'com.milatec.pay.centerpay.ui.action.PAModifyBacAction', NULL, NULL, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5314', 'A5311', '115500211', 22, '修改清算账户', '修改清算账户');

-- 批量导入 of 支付凭证登记 (115500101) reads an Excel file whose second row names the columns of requestedField
-- (45-bank.sql): 下载模板 saves that file from the web application's download folder.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A5312', 'A5312', '下载模板', 1, 'com.milatec.pay.common.action.FileDownloadAction', 'fileName=batch-pay.xls', NULL, 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B5315', 'A5312', '115500101', 19, '下载模板', '下载模板');
