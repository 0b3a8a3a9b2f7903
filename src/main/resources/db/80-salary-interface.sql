-- Seed rows of the salary data interface (pay/interfaces/salary).

-- 115512001/115512002 工资数据接口: TestSalaryInterfacePanel.getStr() lists the pl_configure_batch rows of
-- type 'rule_set' (BatchInputConfigure.getDefaultNames) and keeps those whose code equals the module's
-- defaultCode argument (001). Without such rows the panel stops with "请配置对应的默认值！". Each rule has its own
-- code: 删除 (BatchConfigureBusiness) deletes the rules of a code.
INSERT INTO pl_configure_batch (id, code, name, value, type) VALUES ('RS2101', '001', '工资默认要素', NULL, 'rule_set');
INSERT INTO pl_configure_batch (id, code, name, value, type) VALUES ('RS2102', '002', '工资默认要素(年终)', NULL, 'rule_set');

-- Two salary rows the panel's list (is_flag 0, is_valid 1, pay_money <> 0) shows.
INSERT INTO pay_salary_interface (id, voucher_no, set_year, rg_code, pay_money, remark, is_valid, is_flag, en_id, en_code, en_name,
    bs_id, bs_name, mk_id, mk_name, pk_code, pk_name, bap_name, payee_account_name, payee_account_no, create_date)
    VALUES ('SI2101', 'GZ0001', 2026, '000000', 12500.00, '12月工资', 1, 0, 'EN001', '001', '示范单位一',
    'BS001', '行政运行', 'MK001', '一般预算', '01', '直接支付', '基本工资', '示范单位一工资户', '6222000000000001', '2026-12-01');
INSERT INTO pay_salary_interface (id, voucher_no, set_year, rg_code, pay_money, remark, is_valid, is_flag, en_id, en_code, en_name,
    bs_id, bs_name, mk_id, mk_name, pk_code, pk_name, bap_name, payee_account_name, payee_account_no, create_date)
    VALUES ('SI2102', 'GZ0002', 2026, '000000', 8300.50, '12月津贴', 1, 0, 'EN001', '001', '示范单位一',
    'BS001', '行政运行', 'MK001', '一般预算', '01', '直接支付', '津贴补贴', '示范单位一工资户', '6222000000000001', '2026-12-01');
