-- Views the payment code reads (created after every table: 10-pay.sql, 20-platform.sql, 30-modules.sql, 40-plan.sql).
-- A pay table with a ccid shows the element values of its combination (gl_ccids: <element>_id, _code, _name);
-- the voucher and bill views also show the bill number and the names of the users.

create view vw_pay_voucher as
select t.*,
       c.en_id,
       c.bs_id,
       c.bsi_id,
       c.pk_id,
       c.pm_id,
       c.pb_id,
       c.mk_id,
       c.gb_id,
       c.bis_id,
       c.bap_id,
       c.bac_id,
       c.cb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id,
       b.bill_no, b.print_date, b.print_num, b.confirm_date, b.export_date, u.user_name as create_user_name
  from pay_voucher t
  left join gl_ccids c on c.ccid = t.ccid
  left join pay_voucher_bill b on b.id = t.voucher_bill_id
  left join sys_user u on u.user_id = t.create_user;

create view vw_pay_voucher_bill as
select t.*,
       c.en_id,
       c.bs_id,
       c.bsi_id,
       c.pk_id,
       c.pm_id,
       c.pb_id,
       c.mk_id,
       c.gb_id,
       c.bis_id,
       c.bap_id,
       c.bac_id,
       c.cb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id,
       u.user_name as create_user_name
  from pay_voucher_bill t
  left join gl_ccids c on c.ccid = t.ccid
  left join sys_user u on u.user_id = t.create_user;

create view vw_pay_acc_bill as
select t.*,
       c.en_id,
       c.bs_id,
       c.bsi_id,
       c.pk_id,
       c.pm_id,
       c.pb_id,
       c.mk_id,
       c.gb_id,
       c.bis_id,
       c.bap_id,
       c.bac_id,
       c.cb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id
  from pay_acc_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_agent_bill as
select t.*,
       c.en_id,
       c.bs_id,
       c.bsi_id,
       c.pk_id,
       c.pm_id,
       c.pb_id,
       c.mk_id,
       c.gb_id,
       c.bis_id,
       c.bap_id,
       c.bac_id,
       c.cb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id
  from pay_agent_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_clear_bill as
select t.*,
       c.en_id,
       c.bs_id,
       c.bsi_id,
       c.pk_id,
       c.pm_id,
       c.pb_id,
       c.mk_id,
       c.gb_id,
       c.bis_id,
       c.bap_id,
       c.bac_id,
       c.cb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id
  from pay_clear_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_day_bill as
select t.*,
       c.en_id,
       c.bs_id,
       c.bsi_id,
       c.pk_id,
       c.pm_id,
       c.pb_id,
       c.mk_id,
       c.gb_id,
       c.bis_id,
       c.bap_id,
       c.bac_id,
       c.cb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id
  from pay_day_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_en_bill as
select t.*,
       c.en_id,
       c.bs_id,
       c.bsi_id,
       c.pk_id,
       c.pm_id,
       c.pb_id,
       c.mk_id,
       c.gb_id,
       c.bis_id,
       c.bap_id,
       c.bac_id,
       c.cb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id
  from pay_en_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_en_voucher as
select t.*,
       c.en_id,
       c.bs_id,
       c.bsi_id,
       c.pk_id,
       c.pm_id,
       c.pb_id,
       c.mk_id,
       c.gb_id,
       c.bis_id,
       c.bap_id,
       c.bac_id,
       c.cb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id
  from pay_en_voucher t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_cash_clear as
select t.*,
       c.en_id,
       c.bs_id,
       c.bsi_id,
       c.pk_id,
       c.pm_id,
       c.pb_id,
       c.mk_id,
       c.gb_id,
       c.bis_id,
       c.bap_id,
       c.bac_id,
       c.cb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id
  from pay_cash_clear t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_income_voucher as
select t.*,
       c.en_id,
       c.bs_id,
       c.bsi_id,
       c.pk_id,
       c.pm_id,
       c.pb_id,
       c.mk_id,
       c.gb_id,
       c.bis_id,
       c.bap_id,
       c.bac_id,
       c.cb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id
  from pay_income_voucher t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_income_voucher_bill as
select t.*,
       c.en_id,
       c.bs_id,
       c.bsi_id,
       c.pk_id,
       c.pm_id,
       c.pb_id,
       c.mk_id,
       c.gb_id,
       c.bis_id,
       c.bap_id,
       c.bac_id,
       c.cb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id
  from pay_income_voucher_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_nobudget_voucher as
select t.*,
       c.en_id,
       c.bs_id,
       c.bsi_id,
       c.pk_id,
       c.pm_id,
       c.pb_id,
       c.mk_id,
       c.gb_id,
       c.bis_id,
       c.bap_id,
       c.bac_id,
       c.cb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id
  from pay_nobudget_voucher t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_nobudget_voucher_bill as
select t.*,
       c.en_id,
       c.bs_id,
       c.bsi_id,
       c.pk_id,
       c.pm_id,
       c.pb_id,
       c.mk_id,
       c.gb_id,
       c.bis_id,
       c.bap_id,
       c.bac_id,
       c.cb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id
  from pay_nobudget_voucher_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_voucher_interface as
select t.*,
       c.en_id,
       c.bs_id,
       c.bsi_id,
       c.pk_id,
       c.pm_id,
       c.pb_id,
       c.mk_id,
       c.gb_id,
       c.bis_id,
       c.bap_id,
       c.bac_id,
       c.cb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id
  from pay_voucher_interface t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_special_bill as
select t.*,
       c.en_id,
       c.bs_id,
       c.bsi_id,
       c.pk_id,
       c.pm_id,
       c.pb_id,
       c.mk_id,
       c.gb_id,
       c.bis_id,
       c.bap_id,
       c.bac_id,
       c.cb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id,
       c.rg_code
  from pay_special_bill t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_bill_interface as
select t.*
  from pay_bill_interface t
  left join gl_ccids c on c.ccid = t.ccid;

create view vw_pay_en_voucher_interface as
select t.*,
       c.gb_id,
       c.pf_id,
       c.gpbarn_id,
       c.gpplan_id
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
create view vw_pay_ien_balance as
select t.* from pay_income_balance t where t.ien_id is not null;
create view vw_pay_in_bis_balance as
select t.* from pay_income_balance t where t.in_bis_id is not null;

-- Salary rows checked against their budget (the salary interface rows with their remaining money).
create view vw_pay_salary_budget as
select s.* from pay_salary_interface s where s.is_valid = 1;

-- Oracle's dictionary view of table columns, read by the salary interface and the export settings.
create view user_tab_columns as
select table_name, column_name, data_type, character_maximum_length as data_length,
       numeric_precision as data_precision, numeric_scale as data_scale,
       case when is_nullable = 'YES' then 'Y' else 'N' end as nullable, ordinal_position as column_id
  from information_schema.columns
 where table_schema = 'PUBLIC';
