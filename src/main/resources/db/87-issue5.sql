-- Issue 5: rows for the Henan salary interface list and the account management list.

-- Henan SalaryInterfacePanel (115513001): SalaryInterfaceDAO lists "select * from pay_salary_data".
insert into pay_salary_data (id, voucher_no, bill_no, set_year, rg_code, create_date, en_code, en_name, pay_money, pa_name, clear_account_no, clear_account_name, clear_account_bank, bs_code, bs_name, bap_code, bap_name, mk_code, mk_name, payee_account_name, payee_account_no, remark) values ('SD0901', 'GZ0901', 'GZ0901', 2026, '000000', '2026-01-05 00:00:00', '001', '市教育局', 120000.00, '市教育局', '11001000000001', '市教育局零余额账户', '工商银行城东支行', '2050101', '教育行政运行', '30101', '基本工资', '1', '一般公共预算', '市教育局工资专户', '62220000000901', '1月工资');
insert into pay_salary_data (id, voucher_no, bill_no, set_year, rg_code, create_date, en_code, en_name, pay_money, pa_name, clear_account_no, clear_account_name, clear_account_bank, bs_code, bs_name, bap_code, bap_name, mk_code, mk_name, payee_account_name, payee_account_no, remark) values ('SD0902', 'GZ0902', 'GZ0902', 2026, '000000', '2026-01-05 00:00:00', '002', '市卫生局', 86000.00, '市卫生局', '11001000000002', '市卫生局零余额账户', '农业银行中心支行', '2100101', '卫生行政运行', '30101', '基本工资', '1', '一般公共预算', '市卫生局工资专户', '62220000000902', '1月工资');

-- AccountManagePanel (115516001): AccountInfoDAO reads owner_type_id / bank_type_id of the account type and joins
-- ele_bank on clearflag / agentflag.
alter table ele_account_type add column if not exists owner_type_id VARCHAR2(60);
alter table ele_account_type add column if not exists bank_type_id VARCHAR2(60);
update ele_account_type set owner_type_id = 'en', bank_type_id = 'pb' where chr_id = 'AT001';
alter table ele_bank add column if not exists clearflag NUMBER(10) default 0;
alter table ele_bank add column if not exists agentflag NUMBER(10) default 0;
update ele_bank set clearflag = 1 where chr_id = 'CB001';
insert into ele_bank (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, bank_code, bank_name, clearflag, agentflag) values ('CB0901', '102001', '102001', '工商银行城东支行', 1, 1, 1, 'CB0901', '102001', '000000', 2026, '2026-01-01 00:00:00', '102001', '工商银行城东支行', 0, 1);
insert into ele_bank (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, bank_code, bank_name, clearflag, agentflag) values ('CB0902', '103001', '103001', '农业银行中心支行', 1, 1, 1, 'CB0902', '103001', '000000', 2026, '2026-01-01 00:00:00', '103001', '农业银行中心支行', 0, 1);
-- The account list (ui 115030112) shows the owning unit under the name AccountInfoDAO gives it.
update sys_uidetail set field_name = 'owner', id = 'owner' where ui_detail_id = 'D001196';
