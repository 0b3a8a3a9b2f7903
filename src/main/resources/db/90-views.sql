-- Views the payment code reads (created after every table: 10-pay.sql, 20-platform.sql, 30-modules.sql, 40-plan.sql).
-- A pay table with a ccid shows the element values of its combination (every column of gl_ccids but those the
-- pay table has itself: <element>_id, _code, _name of each element the platform defines, and coa_id);
-- the voucher and bill views also show the bill number and the names of the users.

create view vw_pay_voucher as
select t.*,
       c.* except (ccid, rg_code, set_year),
       b.bill_no, b.print_date, b.print_num, b.confirm_date, b.export_date, b.pay_account_id,
       pa.account_no as pay_account_no, pa.account_name as pay_account_name, pa.bank_name as pay_account_bank,
       aa.account_no as agent_account_no, aa.account_name as agent_account_name, aa.bank_name as agent_account_bank,
       u.user_name as create_user_name
  from pay_voucher t
  left join gl_ccids c on c.ccid = t.ccid
  left join pay_voucher_bill b on b.id = t.voucher_bill_id
  left join ele_account pa on pa.chr_id = b.pay_account_id
  left join ele_account aa on aa.chr_id = t.agent_account_id
  left join sys_user u on u.user_id = t.create_user;

create view vw_pay_voucher_bill as
select t.*,
       c.* except (ccid, rg_code, set_year),
       pa.account_no as pay_account_no, pa.account_name as pay_account_name, pa.bank_name as pay_account_bank,
       aa.account_no as agent_account_no, aa.account_name as agent_account_name, aa.bank_name as agent_account_bank,
       u.user_name as create_user_name,
       (select min(v.fromctrlid) from pay_voucher v where v.voucher_bill_id = t.id) as fromctrlid
  from pay_voucher_bill t
  left join gl_ccids c on c.ccid = t.ccid
  left join ele_account pa on pa.chr_id = t.pay_account_id
  left join ele_account aa on aa.chr_id = t.agent_account_id
  left join sys_user u on u.user_id = t.create_user;

create view vw_pay_acc_bill as
select t.*,
       c.* except (ccid, rg_code, set_year)
  from pay_acc_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_agent_bill as
select t.*,
       c.* except (ccid, rg_code, set_year)
  from pay_agent_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_clear_bill as
select t.*,
       c.* except (ccid, rg_code, set_year)
  from pay_clear_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_day_bill as
select t.*,
       c.* except (ccid, rg_code, set_year)
  from pay_day_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_en_bill as
select t.*,
       c.* except (ccid, rg_code, set_year)
  from pay_en_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_en_voucher as
select t.*,
       c.* except (ccid, rg_code, set_year)
  from pay_en_voucher t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_cash_clear as
select t.*,
       c.* except (ccid, rg_code, set_year)
  from pay_cash_clear t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_income_voucher as
select t.*,
       c.* except (ccid, rg_code, set_year)
  from pay_income_voucher t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_income_voucher_bill as
select t.*,
       c.* except (ccid, rg_code, set_year)
  from pay_income_voucher_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_nobudget_voucher as
select t.*,
       c.* except (ccid, coa_id, rg_code, set_year)
  from pay_nobudget_voucher t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_nobudget_voucher_bill as
select t.*,
       c.* except (ccid, rg_code, set_year)
  from pay_nobudget_voucher_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_voucher_interface as
select t.*,
       c.* except (bis_name, ccid, en_name, rg_code, set_year)
  from pay_voucher_interface t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_special_bill as
select t.*,
       c.* except (ccid, set_year)
  from pay_special_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_bill_interface as
select t.*,
       c.* except (bac_code, bac_id, bac_name, bap_code, bap_id, bap_name, bis_code, bis_id, bis_name, bs_code, bs_id, bs_name, bsi_code, bsi_id, bsi_name, cb_code, cb_id, cb_name, ccid, en_code, en_id, en_name, gb_code, gb_id, gb_name, gpbarn_code, gpbarn_id, gpbarn_name, gpplan_code, gpplan_id, gpplan_name, mk_code, mk_id, mk_name, pb_code, pb_id, pb_name, pf_code, pf_id, pf_name, pk_code, pk_id, pk_name, pm_code, pm_id, pm_name, rg_code, set_year)
  from pay_bill_interface t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_en_voucher_interface as
select t.*,
       c.* except (bac_code, bac_id, bac_name, bap_code, bap_id, bap_name, bis_code, bis_id, bis_name, bs_code, bs_id, bs_name, bsi_code, bsi_id, bsi_name, cb_code, cb_id, cb_name, ccid, en_code, en_id, en_name, mk_code, mk_id, mk_name, pb_code, pb_id, pb_name, pk_code, pk_id, pk_name, pm_code, pm_id, pm_name, rg_code, set_year)
  from pay_en_voucher_interface t
  left join gl_ccids c on c.ccid = t.ccid;

-- The pay state query: every voucher with its bill's state spelled out.
create view vw_query_pay_voucher_status as
select v.*,
       case when v.is_valid = 0 then '已作废'
            when v.clear_date is not null then '已清算'
            when v.pay_date is not null then '已支付'
            when v.voucher_bill_id is not null then '已生成支付凭证'
            else '未生成支付凭证' end as pay_status
  from vw_pay_voucher v;

-- Real-pay (实拨) vouchers, read by the Suzhou real-pay-by-detail module.
create view vw_pay_realpay as
select v.* from vw_pay_voucher v
 where exists (select 1 from pay_real_midtable m where m.vou_id = v.id)
    or v.billtype_code in (select b.billtype_code from pay_voucher_bill b where b.id = v.voucher_bill_id and b.data_type = '3');

-- Income balances, by income kind (ien) and by income category (in_bis).
-- Every collecting unit (income item) with its balance row, if it has one yet: the balance input enters both.
create view vw_pay_ien_balance as
select t.ctrl_id, e.chr_id as ien_id, e.chr_code as ien_code, e.chr_name as ien_name, t.in_bis_id, t.in_bis_code, t.in_bis_name,
       t.old_income_money, t.income_money, t.old_pay_money, t.pay_avi_money, t.use_money
  from ele_income_enterprise e left join pay_income_balance t on t.ien_id = e.chr_id;
create view vw_pay_in_bis_balance as
select t.ctrl_id, t.ien_id, t.ien_code, t.ien_name, e.chr_id as in_bis_id, e.chr_code as in_bis_code, e.chr_name as in_bis_name,
       t.old_income_money, t.income_money, t.old_pay_money, t.pay_avi_money, t.use_money
  from ele_income_item e left join pay_income_balance t on t.in_bis_id = e.chr_id;

-- Salary rows (their codes compared) matched to their budget by the Henan 指标检查 (salary_budget_trans): the budget's
-- balance and agent bank.
create view vw_pay_salary_budget as
select a.* except (fromctrlid, is_flag, pb_id, pb_code, pb_name), t.sum_id as fromctrlid, 0 as is_flag, b.pb_id, b.pb_code, b.pb_name
  from pay_salary_data a
  join salary_budget_trans t on t.en_code = a.en_code and t.bs_code = a.bs_code
  join vw_gl_balance_pay b on b.sum_id = t.sum_id
 where a.is_flag = 1;

-- Accounts: the pay accounts with the id of their bank (bank_id, the agent bank), and the clearing accounts.
create view vw_paymentaccount as
select a.* from ele_account a;
create view vw_clearbankaccount as
select a.* from ele_clear_account a;

-- Vouchers booked on a balance (gl_bus_voucher_detail: toctrlid is the balance's sum_id), as the balance
-- explanations list them: pay vouchers, government procurement vouchers, income vouchers.
create view vw_budget_useable_voucher as
select v.*, d.toctrlid
  from vw_pay_voucher v
  join gl_bus_voucher_detail d on d.vou_id = v.id;
create view vw_gp_barn as
select v.*, d.toctrlid
  from vw_pay_voucher v
  join gl_bus_voucher_detail d on d.vou_id = v.id
 where v.gpbarn_id is not null;
create view vw_income_voucher_detail as
select v.*, d.toctrlid
  from vw_pay_income_voucher v
  join gl_bus_voucher_detail d on d.vou_id = v.id;

-- Oracle's dictionary view of table columns, read by the salary interface and the export settings.
create view user_tab_columns as
select table_name, column_name, data_type, character_maximum_length as data_length,
       numeric_precision as data_precision, numeric_scale as data_scale,
       case when is_nullable = 'YES' then 'Y' else 'N' end as nullable, ordinal_position as column_id
  from information_schema.columns
 where table_schema = 'PUBLIC';
