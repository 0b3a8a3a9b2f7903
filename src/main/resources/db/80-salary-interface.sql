-- Seed rows of the salary data interface (pay/interfaces/salary).

-- 115512001/115512002 工资数据接口: TestSalaryInterfacePanel.getStr() lists the pl_configure_batch rows of
-- type 'rule_set' (BatchInputConfigure.getDefaultNames) and keeps those whose code equals the module's
-- defaultCode argument (001). Without such rows the panel stops with "请配置对应的默认值！". Each rule has its own
-- code: 删除 (BatchConfigureBusiness) deletes the rules of a code. 保存 fills the salary vouchers' other elements
-- from the rule chosen (工资默认要素).
insert into pl_configure_batch (id, code, name, value, type) values ('RS2101', '001', '工资默认要素', '<row><defaultSet><d0><pk_id>PK002</pk_id><pk_code>002</pk_code><pk_name>授权支付</pk_name><pm_id>PM001</pm_id><pm_code>0</pm_code><pm_name>集中支付</pm_name><pb_id>PB001</pb_id><pb_code>001</pb_code><pb_name>工商银行城东支行</pb_name><gb_id>GB001</gb_id><gb_code>0</gb_code><gb_name>非政府采购</gb_name><bis_id>BIS001</bis_id><bis_code>01</bis_code><bis_name>年初预算</bis_name><bsi_id>BSI6301</bsi_id><bsi_code>30101</bsi_code><bsi_name>基本工资</bsi_name></d0></defaultSet></row>', 'rule_set');
insert into pl_configure_batch (id, code, name, value, type) values ('RS2102', '002', '工资默认要素(年终)', NULL, 'rule_set');

-- Two salary rows the panel's list (is_flag 0, is_valid 1, pay_money <> 0) shows.
insert into pay_salary_interface (id, voucher_no, set_year, rg_code, pay_money, remark, is_valid, is_flag, balance_type, en_id, en_code, en_name,
    bs_id, bs_name, mk_id, mk_name, pk_code, pk_name, bap_name, payee_account_name, payee_account_no, create_date)
    values ('SI2101', 'GZ0001', 2026, '000000', 12500.00, '12月工资', 1, 0, 2, 'EN001', '001', '示范单位一',
    'BS001', '行政运行', 'MK001', '一般预算', '01', '直接支付', '基本工资', '示范单位一工资户', '6222000000000001', '2026-12-01');
insert into pay_salary_interface (id, voucher_no, set_year, rg_code, pay_money, remark, is_valid, is_flag, balance_type, en_id, en_code, en_name,
    bs_id, bs_name, mk_id, mk_name, pk_code, pk_name, bap_name, payee_account_name, payee_account_no, create_date)
    values ('SI2102', 'GZ0002', 2026, '000000', 8300.50, '12月津贴', 1, 0, 2, 'EN001', '001', '示范单位一',
    'BS001', '行政运行', 'MK001', '一般预算', '01', '直接支付', '津贴补贴', '示范单位一工资户', '6222000000000001', '2026-12-01');

-- The salary vouchers (授权支付凭证 362) draw on the budget of the unit's salary: its economic class 基本工资 and
-- the balance of the elements a checked salary row and the default rule give.
insert into ele_budget_subject_item (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('BSI6301', '30101', '30101', '基本工资', 1, 1, 1, 'BSI6301', '30101', '000000', 2026, '2026-01-01 00:00:00');
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name) values ('CCID6301', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK002', '002', '授权支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI6301', '30101', '基本工资');
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM6301', 'ST001', 'CCID6301', 'COA001', 500000.00, 0, 2600.00, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);
-- The same salary budget through the salary clearing account (21901): a request whose clearing account 修改清算账户 sets
-- to it draws on this balance.
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bac_id, bac_code, bac_name) values ('CCID6302', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK002', '002', '授权支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI6301', '30101', '基本工资', 'BAC5B01', '21901', '财政工资清算账户');
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year, bp_code) values ('SUM6302', 'ST001', 'CCID6302', 'COA001', 500000.00, 0, 0, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026, '001');
-- The same salary budget paid 实拨 (PM002): a request whose pay mode 修改支付方式 sets to it draws on this balance.
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name) values ('CCID6303', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK002', '002', '授权支付', 'PM002', '1', '实拨', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI6301', '30101', '基本工资');
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM6303', 'ST001', 'CCID6303', 'COA001', 500000.00, 0, 0, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);

-- A salary row already saved (is_flag 3): its voucher waits at the first node of the pay voucher flow, where the
-- salary request check (工资数据查询审核) lists it; the voucher names its salary row in budget_id.
insert into pay_salary_interface (id, voucher_no, set_year, rg_code, pay_money, remark, is_valid, is_flag, balance_type, en_id, en_code, en_name, bs_id, bs_code, bs_name, mk_id, mk_name, pk_code, pk_name, bap_name, payee_account_name, payee_account_no, create_date)
values ('SI6301', 'GZ6301', 2026, '000000', 2600.00, '12月工资', 1, 3, 2, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'MK001', '预算处', '01', '直接支付', '基本工资', '市教育局工资户', '6222000000000011', '2026-12-01');
insert into pay_voucher (id, voucher_no, set_year, ccid, rcid, billtype_code, pay_money, input_money, remark, is_valid, is_end, accessory_number, create_date, create_user, latest_op_date, latest_op_user, rg_code, pay_summary_name, origin_model, budget_id, payee_account_name, payee_account_no)
values ('PV6301', 'SQ2026-6301', 2026, 'CCID6301', 'RCID0001', '362', 2600.00, 2600.00, '12月工资', 1, 0, 0, '2026-12-02 09:00:00', 'U001', '2026-12-02 09:00:00', 'U001', '000000', '工资', 2, 'SI6301', '市教育局工资户', '6222000000000011');
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date, set_year)
values ('T6301', 'WF001', 'PAY_VOUCHER', 'PV6301', 'N001', 'N002', 'INPUT', 'RCID0001', 'CCID6301', 'U001', '2026-12-02 09:00:00', '录入', '2026-12-02 09:00:00', 2026);
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L6301', 'WF001', 'PV6301', 'N002', 'N001', 'N002', 'INPUT', 'U001', '录入', '2026-12-02 09:00:00');
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD6301', 'PV6301', '362', 'SUM6301', 'ST001', 'PV6301', '362', 2600.00, '2026-12-02 09:00:00', 2026);

-- 工资数据接口 lists the salary rows whose voucher the request check voided (is_flag 5) under 已作废, where 保存 makes
-- their new vouchers (LoadSalaryData, loadRowsCount: state 004).
insert into sys_module_status (module_id, status_id, display_order, display_title) values ('115512001', '004', 4, '已作废');

-- The salary actions on the lists they work on: the requests' pay account, clearing account and pay mode are changed on
-- the salary request lists (工资数据查询审核 and its Henan one); the Henan account pairing (SalaryBankManageDialog) is
-- offered by the Henan salary interface.
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A8001', 'A8001', '修改付款账户', 1, 'com.milatec.pay.interfaces.salary.ui.action.ModifyBapAction', NULL, 'EDIT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B8001', 'A8001', '115512003', 4, '修改付款账户', '修改付款账户');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A8002', 'A8002', '修改清算账户', 1, 'com.milatec.pay.interfaces.salary.ui.action.ModifyBacAction', NULL, 'EDIT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B8002', 'A8002', '115512003', 5, '修改清算账户', '修改清算账户');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A8003', 'A8003', '修改支付方式', 1, 'com.milatec.pay.interfaces.salary.ui.action.ModifyPMAction', NULL, 'EDIT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B8003', 'A8003', '115512003', 6, '修改支付方式', '修改支付方式');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A8004', 'A8004', '修改付款账户', 1, 'com.milatec.pay.henan.interfaces.salary.ui.action.ModifyBapAction', NULL, 'EDIT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B8004', 'A8004', '115513002', 3, '修改付款账户', '修改付款账户');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A8005', 'A8005', '修改支付方式', 1, 'com.milatec.pay.henan.interfaces.salary.ui.action.ModifyPMAction', NULL, 'EDIT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B8005', 'A8005', '115513002', 4, '修改支付方式', '修改支付方式');
insert into sys_action (action_id, action_code, action_name, enabled, class_name, param, action_type, sys_id) values ('A8006', 'A8006', '账户对应', 1, 'com.milatec.pay.henan.interfaces.salary.ui.action.SalaryManageSaveAction', NULL, 'INPUT', 'PAY');
insert into sys_button (button_id, action_id, module_id, display_order, display_title, tips) values ('B8006', 'A8006', '115513001', 6, '账户对应', '账户对应');

-- 指标检查 of 工资数据接口 (SalaryBudgetCheckDialog.getWhere): the salary budget filter values of the filter elements
-- (filtELEs); a value of several codes adds no condition.
insert into pay_default_configure (id, parent_id, key, value, descript, enable, is_leaf, belong, create_time) values ('C8001', null, 'salaryFiltCodes', '001,2050101', '统发工资指标过滤条件值', 1, 1, 1, '2026-01-01 00:00:00');

-- 指标检查 of 工资数据接口(导入) (TestSalaryInterfacePanel, SalaryInterfaceDAO.loadSalaryAndBudget): a checked salary row
-- is matched to the salary budgets (sum type {F7EEB8D8-0FEB-11DB-ABE7-FCEC33A1D808}) of the pay kind centerPKCode names
-- (004, module argument pk@centryPay) by its unit and, through ele_budget_subject, its function code (eleFiltCodes).
insert into pay_default_configure (id, parent_id, key, value, descript, enable, is_leaf, belong, create_time) values ('C8002', null, 'eleFiltCodes', 'EN|BS', '其他辅助项', 1, 1, 1, '2026-01-01 00:00:00');
insert into gl_sum_type (sum_type_id, sum_type_code, sum_type_name, coa_id, rg_code, set_year) values ('{F7EEB8D8-0FEB-11DB-ABE7-FCEC33A1D808}', '801', '统发工资指标', 'COA001', '000000', 2026);
insert into ele_pay_kind (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('PK8001', '004', '004', '中心支付', 1, 1, 1, 'PK8001', '004', '000000', 2026, '2026-01-01 00:00:00');
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name) values ('CCID8001', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK8001', '004', '中心支付');
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM8001', '{F7EEB8D8-0FEB-11DB-ABE7-FCEC33A1D808}', 'CCID8001', 'COA001', 360000.00, 0, 0, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);

-- 保存 of a 按预算 salary row (发放方式 1, the file naming its salary budget in budget_id): SalaryInterfaceBusiness.appendBudgetEle
-- reads that budget among the balances of bill type 263 (VoucherService.findSumCtrlRecords: its ctrl_sum_type_id).
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT263', '263', '授权支付计划', 'COA001', 'PLAN_VOUCHER', 'BR5201', null, '{F7EEB8D8-0FEB-11DB-ABE7-FCEC33A1D808}', 1, '000000', 2026);
