-- Seed rows of the income pay (收入退付, 调库, 收入余额) modules and of the salary interfaces: the income
-- elements and accounts, the income bills' chart of accounts and their element combinations, the
-- non-tax income book the transfer input reads. Runs after 60-modules-other.sql, before 90-views.

-- ---------------------------------------------------------------- income elements
-- 执收单位 (IEN) and 收入项目 (IN_BIS): the income input's element card (ui 115900001) and the income
-- balance input pick them.
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E6201', 'IEN', '执收单位', 'ele_income_enterprise', 1, 23, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E6202', 'IN_BIS', '收入项目', 'ele_income_item', 1, 24, '000000', 2026);
insert into ele_income_enterprise (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('IEN001', '101', '101', '市税务局', 1, 1, 1, 'IEN001', '101', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_income_enterprise (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('IEN002', '102', '102', '市非税收入管理局', 1, 1, 1, 'IEN002', '102', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_income_item (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('INB001', '10101', '10101', '增值税', 1, 1, 1, 'INB001', '10101', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_income_item (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('INB002', '10301', '10301', '行政事业性收费', 1, 1, 1, 'INB002', '10301', '000000', 2026, '2026-01-01 00:00:00');

-- Payer accounts of the income bills (收入账户, account type 41) and the refund payees of each collecting
-- unit (收款人账户, account type 65, owner_code the unit's code).
insert into ele_income_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_name, account_type, is_default, owner_code, payee_name)
values ('BAI6201', '41001', '41001', '国库收入户', 1, 1, 1, 'BAI6201', '41001', '000000', 2026, '2026-01-01 00:00:00', '41001000000001', '市国库收入户', '人民银行营业部', '41', 1, '101', '市国库');
insert into ele_income_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_name, account_type, is_default, owner_code, payee_name)
values ('BAI6202', '41002', '41002', '非税收入专户', 1, 1, 1, 'BAI6202', '41002', '000000', 2026, '2026-01-01 00:00:00', '41001000000002', '市非税收入专户', '工商银行城东支行', '41', 0, '102', '市非税收入管理局');
insert into ele_payee_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_name, payee_name, account_type, owner_code)
values ('PA6201', '6201', '6201', '某某商贸公司', 1, 1, 1, 'PA6201', '6201', '000000', 2026, '2026-01-01 00:00:00', '6222000000000201', '某某商贸公司', '工商银行城东支行', '某某商贸公司', '65', '101');
insert into ele_payee_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_name, payee_name, account_type, owner_code)
values ('PA6202', '6202', '6202', '市国库', 1, 1, 1, 'PA6202', '6202', '000000', 2026, '2026-01-01 00:00:00', '6222000000000202', '市国库', '人民银行营业部', '市国库', '65', '101');
insert into ele_payee_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_name, payee_name, account_type, owner_code)
values ('PA6203', '6203', '6203', '李四', 1, 1, 1, 'PA6203', '6203', '000000', 2026, '2026-01-01 00:00:00', '6222000000000203', '李四', '农业银行中心支行', '李四', '65', '102');
insert into ele_payee_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_name, payee_name, account_type, owner_code)
values ('PA6204', '6204', '6204', '王五', 1, 1, 1, 'PA6204', '6204', '000000', 2026, '2026-01-01 00:00:00', '6222000000000204', '王五', '建设银行城西支行', '王五', '65', '102');
-- The treasury account the transfers (调库) are paid to (清算账户, account type 21).
insert into ele_clear_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_code, bank_name, account_type, is_default, owner_code, payee_name)
values ('BAC6201', '21101', '21101', '市国库调库户', 1, 1, 1, 'BAC6201', '21101', '000000', 2026, '2026-01-01 00:00:00', '21101000000001', '市国库', '001001', '人民银行营业部', '21', 1, '101', '市国库');

-- ---------------------------------------------------------------- income bills' chart of accounts
-- Bill types 391 (调库) and 392 (收入退付) keep their elements in COA6201; the seeded income bills carry
-- CCID6201 (市税务局, 增值税) and CCID6202 (市非税收入管理局, 行政事业性收费).
insert into gl_coa (coa_id, coa_code, coa_name, enabled, rg_code, set_year) values ('COA6201', '6201', '收入退付要素', 1, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD6201', 'COA6201', 'IEN', '-1', 1, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD6202', 'COA6201', 'IN_BIS', '-1', 2, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD6203', 'COA6201', 'BS', '-1', 3, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD6204', 'COA6201', 'AS', '-1', 4, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD6205', 'COA6201', 'BAI', '-1', 5, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD6206', 'COA6201', 'MK', '-1', 6, '000000', 2026);
insert into gl_ccids (ccid, coa_id, rg_code, set_year, ien_id, ien_code, ien_name, in_bis_id, in_bis_code, in_bis_name, bs_id, bs_code, bs_name, bai_id, bai_code, bai_name, mk_id, mk_code, mk_name, in_bs_id, in_bs_code, in_bs_name)
values ('CCID6201', 'COA6201', '000000', 2026, 'IEN001', '101', '市税务局', 'INB001', '10101', '增值税', 'BS001', '2050101', '教育行政运行', 'BAI6201', '41001', '国库收入户', 'MK001', '01', '预算处', 'IBS6201', '1010101', '国内增值税');
insert into gl_ccids (ccid, coa_id, rg_code, set_year, ien_id, ien_code, ien_name, in_bis_id, in_bis_code, in_bis_name, bs_id, bs_code, bs_name, bai_id, bai_code, bai_name, mk_id, mk_code, mk_name, in_bs_id, in_bs_code, in_bs_name)
values ('CCID6202', 'COA6201', '000000', 2026, 'IEN002', '102', '市非税收入管理局', 'INB002', '10301', '行政事业性收费', 'BS001', '2050101', '教育行政运行', 'BAI6202', '41002', '非税收入专户', 'MK001', '01', '预算处', 'IBS6202', '1030101', '行政事业性收费收入');
-- A second refund request waiting for the request check (SR2026-0011, 市非税收入管理局).
insert into pay_income_voucher_bill (id, bill_no, set_year, ccid, billtype_code, pay_money, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, rg_code, create_user, create_date, is_valid, is_end, print_num, export_num, latest_op_date, latest_op_user, last_ver)
values ('IB6201', 'SR2026-0011', 2026, 'CCID6202', '392', 120.00, 'PA6203', '6222000000000203', '李四', '农业银行中心支行', '000000', 'U001', '2026-03-16 09:00:00', 1, 0, 0, 0, '2026-03-16 09:00:00', 'U001', '1');
insert into pay_income_voucher (id, voucher_no, set_year, income_voucher_bill_id, ccid, billtype_code, pay_money, remark, is_valid, is_end, create_date, create_user, latest_op_date, latest_op_user, rg_code, payee_account_id, payee_account_no, payee_account_name, payee_account_bank, pay_summary_name, input_module, last_ver)
values ('IV6201', 'SR2026-0011', 2026, 'IB6201', 'CCID6202', '392', 120.00, '多缴费用退付', 1, 0, '2026-03-16 09:00:00', 'U001', '2026-03-16 09:00:00', 'U001', '000000', 'PA6203', '6222000000000203', '李四', '农业银行中心支行', '退付', 1, '1');
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T6201', 'WF201', 'PAY_INCOME_VOUCHER', 'IV6201', 'IB6201', 'N202', 'N203', 'NEXT', 'CCID6202', 'U001', '2026-03-16 09:00:00', '送审', '2026-03-16 11:00:00', 2026);

-- ---------------------------------------------------------------- transfer input (调库录入)
-- The transfer bills (391) are entered at their own node of the income flow, so the transfer input lists
-- only them; both input nodes lead to the request check.
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N206', 'WF201', '206', '调库录入', 'NODE', 'N203', 2, '000000', 2026);
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N206', 'WF201');
-- The non-tax income book (account set 000101, subject 001 非税收入): income booked by collecting unit and
-- income item, not yet transferred; the transfer input lists what is left after the entered transfers.
insert into ele_accountant_subject (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, coa_id, st_id) values ('AS6201', '001', '001', '非税收入', 1, 1, 1, 'AS6201', '001', '000000', 2026, '2026-01-01 00:00:00', 'COA6201', 'BK001');
insert into gl_acct_voucher_detail (detail_id, vou_id, bill_id, bill_type_id, st_id, vou_date, as_id, as_code, as_name, ien_id, ien_code, ien_name, in_bs_id, in_bs_code, in_bs_name, in_bis_id, in_bis_code, in_bis_name, mk_id, mk_code, mk_name, vou_money, is_transferred, rg_code, set_year)
values ('GD6201', 'GV6201', 'GB6201', '390', 'BK001', '2026-03-01', 'AS6201', '001', '非税收入', 'IEN001', '101', '市税务局', 'IBS6201', '1010101', '国内增值税', null, null, null, 'MK001', '01', '预算处', 20000.00, 0, '000000', 2026);
insert into gl_acct_voucher_detail (detail_id, vou_id, bill_id, bill_type_id, st_id, vou_date, as_id, as_code, as_name, ien_id, ien_code, ien_name, in_bs_id, in_bs_code, in_bs_name, in_bis_id, in_bis_code, in_bis_name, mk_id, mk_code, mk_name, vou_money, is_transferred, rg_code, set_year)
values ('GD6202', 'GV6202', 'GB6202', '390', 'BK001', '2026-03-02', 'AS6201', '001', '非税收入', null, null, null, 'IBS6202', '1030101', '行政事业性收费收入', 'INB002', '10301', '行政事业性收费', 'MK001', '01', '预算处', 8000.00, 0, '000000', 2026);
-- The transfer input's list of what may be transferred (its action's viewOrder 3): the book's income by
-- collecting unit or income item, the amount left and the amount to transfer (entered).
insert into sys_uimanager (ui_id, ui_code, ui_name, ui_type, set_year, columns, title, sys_id) values ('UI115510004_002_3', 'UI115510004_002_3', '调库录入可划解金额', '002', NULL, 0, '调库录入可划解金额', 'PAY');
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D620001', 'UI115510004_002_3', 'in_bs_name', 'text', 1, 1, 'in_bs_name', '收入分类', 1, 0, NULL, NULL, NULL, 130, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D620002', 'UI115510004_002_3', 'ien_name', 'text', 1, 2, 'ien_name', '执收单位', 1, 0, NULL, NULL, NULL, 130, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D620003', 'UI115510004_002_3', 'in_bis_name', 'text', 1, 3, 'in_bis_name', '收入项目', 1, 0, NULL, NULL, NULL, 130, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D620004', 'UI115510004_002_3', 'as_name', 'text', 1, 4, 'as_name', '会计科目', 1, 0, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D620005', 'UI115510004_002_3', 'mk_name', 'text', 1, 5, 'mk_name', '业务处室', 1, 0, NULL, NULL, NULL, 90, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D620006', 'UI115510004_002_3', 'vou_money', 'decimal', 1, 6, 'vou_money', '可划解金额', 1, 0, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D620007', 'UI115510004_002_3', 'trans_money', 'decimal', 1, 7, 'trans_money', '划解金额', 1, 1, NULL, NULL, NULL, 110, 0, 1, NULL);
insert into sys_module_view (module_id, ui_id, disp_order) values ('115510004', 'UI115510004_002_3', 3);

-- ---------------------------------------------------------------- salary interface (工资数据接口)
-- Two imported salary rows in the salary system's own codes (unit JY01, function GN01), which the code
-- comparison 001 turns into the pay system's codes when 修改 checks them; paid by plan (balance_type 2), so 保存
-- makes their vouchers without a plan of their own.
insert into pay_salary_interface (id, voucher_no, set_year, rg_code, pay_money, remark, is_valid, is_flag, balance_type, en_code, en_name, bs_code, bs_name, mk_id, mk_name, pk_code, pk_name, bap_name, payee_account_name, payee_account_no, create_date)
values ('SI6201', 'GZ6201', 2026, '000000', 15600.00, '11月工资', 1, 0, 2, 'JY01', '教育局', 'GN01', '教育行政', 'MK001', '一般预算', '01', '直接支付', '基本工资', '市教育局工资户', '6222000000000011', '2026-11-28');
insert into pay_salary_interface (id, voucher_no, set_year, rg_code, pay_money, remark, is_valid, is_flag, balance_type, en_code, en_name, bs_code, bs_name, mk_id, mk_name, pk_code, pk_name, bap_name, payee_account_name, payee_account_no, create_date)
values ('SI6202', 'GZ6202', 2026, '000000', 4200.00, '11月津贴', 1, 0, 2, 'JY01', '教育局', 'GN01', '教育行政', 'MK001', '一般预算', '01', '直接支付', '津贴补贴', '市教育局工资户', '6222000000000011', '2026-11-28');
-- The unit's salary account (account type 11) and the salary payee account (收款账户, account type 61) that the
-- salary account set-up (工资账户管理) pairs.
insert into ele_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_code, bank_name, bank_id, account_type, is_default, owner_code, owner_id, en_id, en_code, en_name)
values ('BAP6201', '11902', '11902', '市教育局工资户(农行)', 1, 1, 1, 'BAP6201', '11902', '000000', 2026, '2026-01-01 00:00:00', '11001000000902', '市教育局工资户', '102002', '农业银行中心支行', 'PB002', '11', 0, '001', 'EN001', 'EN001', '001', '市教育局');
insert into ele_payee_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_name, payee_name, account_type, owner_code, en_id, en_code, en_name)
values ('PA6211', '6211', '6211', '市教育局工资户', 1, 1, 1, 'PA6211', '6211', '000000', 2026, '2026-01-01 00:00:00', '6222000000000011', '市教育局工资户', '工商银行城东支行', '市教育局', '61', '001', 'EN001', '001', '市教育局');

-- ---------------------------------------------------------------- accounts (账户管理)
-- The account kinds the account types belong to: the account dialog shows the kind of the type it adds to.
insert into ele_account_type (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('AT6200', '0', '0', '预算单位账户', 1, 0, 1, 'AT6200', '0', '000000', 2026, '2026-01-01 00:00:00');

-- ---------------------------------------------------------------- printing
-- The income refund and transfer bills print on the income voucher bill template (收入退付凭证 / 调库凭证).
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP6201', '392', 'SRTFPZ', '收入退付凭证', 'bill_no@0', null, 1);
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP6202', '391', 'SRTFPZ', '调库凭证', 'bill_no@0', null, 1);

-- ---------------------------------------------------------------- bank interface settings (银行接口设置)
-- The numbering rule of the bank interface files (an interface's gen_file_rule names it).
insert into sys_billnorule (billnorule_id, billnorule_code, billnorule_name, prefix, no_length, rg_code, set_year) values ('BR6201', '6201', '银行接口文件编号', 'ICBC', 4, '000000', 2026);
insert into sys_billnoruleline (billnoruleline_id, billnorule_id, ele_value, line_no, rg_code, set_year) values ('BR6201L1', 'BR6201', '#', 1, '000000', 2026);
insert into sys_billno (billnoruleline_id, ele_value, max_no, rg_code, set_year) values ('BR6201L1', '#', 0, '000000', 2026);
