-- Module rows of the adjust-subject, imprest and real-pay input panels: they list the voucher bills waiting at the
-- input step with the views of 支付凭证登记 (115500101); the imprest reimbursement (115500703) pays from the imprest
-- fund (pf 901, 88-imprest.sql).
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) select '115500701', '115500701', '调整科目', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PAAdjustSubjectPanel', param || '|planbilltypecode@261|pk_code@1|other@bsi', '1' from sys_module where module_id = '115500101';
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M06', '115500701', 40, '调整科目');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500701', 'UI115500101_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500701', 'UI115500101_003_1', 1);
insert into sys_module_status (module_id, status_id, display_order, display_title) select '115500701', status_id, display_order, display_title from sys_module_status where module_id = '115500101';
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500701', 'N002', 'WF001');
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) select '115500702', '115500702', '调整科目(无预算)', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PAAdjustSubjectNoBudgetPanel', 'PayArg=billtype_code@363|busbilltype_code@301', '1' from sys_module where module_id = '115500101';
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M06', '115500702', 41, '调整科目(无预算)');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500702', 'UI115500101_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500702', 'UI115500101_003_1', 1);
insert into sys_module_status (module_id, status_id, display_order, display_title) select '115500702', status_id, display_order, display_title from sys_module_status where module_id = '115500101';
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500702', 'N002', 'WF001');
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) values ('115500703', '115500703', '备用金核销', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.PAImprestFundCancelVeriPanel', 'PayArg=billtype_code@361|busbilltype_code@301|pf@901|defaultData@en,bs,bsi,pk,pm|dataType@524,531,522', '1');
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M06', '115500703', 42, '备用金核销');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500703', 'UI115500101_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500703', 'UI115500703_003_1', 1);
insert into sys_module_status (module_id, status_id, display_order, display_title) select '115500703', status_id, display_order, display_title from sys_module_status where module_id = '115500101';
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500703', 'N002', 'WF001');
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) select '115500704', '115500704', '实拨凭证录入', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.factpay.PARealVoucherBillInputPanel', param, '1' from sys_module where module_id = '115500101';
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M06', '115500704', 43, '实拨凭证录入');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500704', 'UI115500101_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500704', 'UI115500101_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500704', 'UI115500101_003_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500704', 'UI115500101_003_2', 2);
insert into sys_module_status (module_id, status_id, display_order, display_title) select '115500704', status_id, display_order, display_title from sys_module_status where module_id = '115500101';
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500704', 'N002', 'WF001');
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) select '115500705', '115500705', '实拨指标录入', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.factpay.PARealBudgetBillInputPanel', param, '1' from sys_module where module_id = '115500101';
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M06', '115500705', 44, '实拨指标录入');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500705', 'UI115500101_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500705', 'UI115500101_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500705', 'UI115500101_003_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500705', 'UI115500101_003_2', 2);
insert into sys_module_status (module_id, status_id, display_order, display_title) select '115500705', status_id, display_order, display_title from sys_module_status where module_id = '115500101';
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500705', 'N002', 'WF001');
insert into sys_module (module_id, module_code, module_name, sys_id, module_type, enabled, class_name, param, last_ver) select '115500706', '115500706', '实拨支付凭证录入', 'PAY', '1', 1, 'com.milatec.pay.centerpay.ui.factpay.PARealPayVoucherBillInputPanel', param, '1' from sys_module where module_id = '115500101';
insert into sys_menu_module (menu_id, module_id, display_order, display_title) values ('M06', '115500706', 45, '实拨支付凭证录入');
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500706', 'UI115500101_002_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500706', 'UI115500101_002_2', 2);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500706', 'UI115500101_003_1', 1);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115500706', 'UI115500101_003_2', 2);
insert into sys_module_status (module_id, status_id, display_order, display_title) select '115500706', status_id, display_order, display_title from sys_module_status where module_id = '115500101';
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500706', 'N002', 'WF001');

-- 合同号's list of a contract's quota lines (PAInputGBdetailByContractNO): the catalogue item, the money that may be
-- entered, and the amount typed in.
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D8601', '{9D7BDDE0-F400-11DC-B788-C02BE347D6B2}', 'dir_name', 'text', 1, 6, 'dir_name', '品目', 1, 0, NULL, NULL, NULL, 120, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D8602', '{9D7BDDE0-F400-11DC-B788-C02BE347D6B2}', 'canuse_money', 'decimal', 1, 7, 'canuse_money', '可录金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D8603', '{9D7BDDE0-F400-11DC-B788-C02BE347D6B2}', 'input_money', 'decimal', 1, 8, 'input_money', '录入金额', 1, 1, NULL, NULL, NULL, 110, 0, 1, NULL);

-- 政府采购支付申请录入 (115500107) shows the contract quotas of the selected plan quota (查看合同, by its control
-- argument) and the contract of the selected request (申请合同); 退款审核 (115500303) voids the refund bills it lists.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A8601', 'A8601', '查看合同', 1, 'com.milatec.pay.centerpay.ui.action.PAGovChooseContractAction', NULL, NULL, 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A8602', 'A8602', '申请合同', 1, 'com.milatec.pay.centerpay.ui.action.PAGovContractByPayAction', NULL, NULL, 'PAY');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A8603', 'A8603', '作废', 1, 'com.milatec.pay.centerpay.ui.action.PADesertBillAction', NULL, 'DISCARD', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B8601', 'A8601', '115500107', 7, '查看合同', '查看合同');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B8602', 'A8602', '115500107', 8, '申请合同', '申请合同');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B8603', 'A8603', '115500303', 8, '作废', '作废');
-- The cash settlement method (pay_default_configure cashCode 3): a request entered with it at 115500101 takes the payee
-- account in cash mode.
insert into ele_pay_mode (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('PM003', '3', '3', '现金', 1, 1, 1, 'PM003', '3', '000000', 2026, '2026-01-01 00:00:00');
