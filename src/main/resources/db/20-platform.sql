-- Platform tables and seed rows (H2 2.3, MODE=Oracle), loaded after 10-pay.sql on an empty database:
-- elements (sys_element, ele_relation, the ele_* value tables), charts of accounts and element
-- combinations (gl_coa, gl_coa_detail, gl_ccids), the GL balances and their bookings (gl_sum_type,
-- gl_balance, gl_bus_voucher_detail), bill types and numbering rules (sys_billtype, sys_billnorule,
-- sys_billtype_valueset), the workflow (sys_wf_*), data rights (sys_rule, sys_rule_detail,
-- sys_rule_rcid), the accounting books (gl_acct_voucher_detail). sys_user_role_rule, sys_billnoruleline
-- and sys_billno are made by 10-pay.sql.
-- Seeds: the year 2026 of region 000000; one flow for the pay vouchers (开始 -> 支付凭证登记 (module
-- 115500101) -> 用款申请审核 (115500102, 115500103) -> 结束) with the tasks, logs and bookings of the
-- pay vouchers of 10-pay.sql.

-- ---------------------------------------------------------------- elements
create table if not exists sys_element (
    chr_id VARCHAR2(60) not null,
    ele_code VARCHAR2(60) not null,
    ele_name VARCHAR2(200),
    ele_source VARCHAR2(100),
    max_level NUMBER(10) default 1,
    ref_mode NUMBER(10) default 0,
    is_rightfilter NUMBER(10) default 0,
    is_view NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    display_order NUMBER(10),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_sys_element primary key (chr_id)
);
create unique index if not exists ix_sys_element_code on sys_element (ele_code);

-- The element sec_ele_code's values carry the codes of the element pri_ele_code (column <pri>_code).
create table if not exists ele_relation (
    relation_id VARCHAR2(60) not null,
    pri_ele_code VARCHAR2(60) not null,
    sec_ele_code VARCHAR2(60) not null,
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_ele_relation primary key (relation_id)
);

create table if not exists ele_enterprise (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    chr_code4 VARCHAR2(60), chr_code5 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_ele_enterprise primary key (chr_id)
);
create table if not exists ele_budget_subject (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    chr_code4 VARCHAR2(60), chr_code5 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_ele_budget_subject primary key (chr_id)
);
create table if not exists ele_budget_subject_item (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_ele_budget_subject_item primary key (chr_id)
);
create table if not exists ele_pay_kind (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_ele_pay_kind primary key (chr_id)
);
create table if not exists ele_pay_mode (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_ele_pay_mode primary key (chr_id)
);
create table if not exists ele_pay_bank (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    bank_code VARCHAR2(60),
    bank_name VARCHAR2(300),
    constraint pk_ele_pay_bank primary key (chr_id)
);
create table if not exists ele_manage_branch (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_ele_manage_branch primary key (chr_id)
);
create table if not exists ele_gov_buy (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_ele_gov_buy primary key (chr_id)
);
create table if not exists ele_budget_item_source (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_ele_budget_item_source primary key (chr_id)
);
create table if not exists ele_account (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    account_no VARCHAR2(100),
    account_name VARCHAR2(300),
    bank_code VARCHAR2(60),
    bank_name VARCHAR2(300),
    bank_id VARCHAR2(60),
    account_type VARCHAR2(60),
    is_default NUMBER(10) default 0,
    owner_code VARCHAR2(60),
    owner_id VARCHAR2(60),
    en_id VARCHAR2(60),
    en_code VARCHAR2(60),
    en_name VARCHAR2(300),
    payee_name VARCHAR2(300),
    company VARCHAR2(300),
    contact VARCHAR2(100),
    phone VARCHAR2(60),
    remark VARCHAR2(1000),
    constraint pk_ele_account primary key (chr_id)
);
create table if not exists ele_clear_account (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    account_no VARCHAR2(100),
    account_name VARCHAR2(300),
    bank_code VARCHAR2(60),
    bank_name VARCHAR2(300),
    bank_id VARCHAR2(60),
    account_type VARCHAR2(60),
    is_default NUMBER(10) default 0,
    owner_code VARCHAR2(60),
    owner_id VARCHAR2(60),
    en_id VARCHAR2(60),
    en_code VARCHAR2(60),
    en_name VARCHAR2(300),
    payee_name VARCHAR2(300),
    company VARCHAR2(300),
    contact VARCHAR2(100),
    phone VARCHAR2(60),
    remark VARCHAR2(1000),
    constraint pk_ele_clear_account primary key (chr_id)
);
create table if not exists ele_bank (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    bank_code VARCHAR2(60),
    bank_name VARCHAR2(300),
    clearflag NUMBER(10) default 0,
    agentflag NUMBER(10) default 0,
    constraint pk_ele_bank primary key (chr_id)
);
create table if not exists ele_payee_account (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    account_no VARCHAR2(100),
    account_name VARCHAR2(300),
    bank_code VARCHAR2(60),
    bank_name VARCHAR2(300),
    account_type VARCHAR2(60),
    is_default NUMBER(10) default 0,
    owner_code VARCHAR2(60),
    owner_id VARCHAR2(60),
    en_id VARCHAR2(60),
    en_code VARCHAR2(60),
    en_name VARCHAR2(300),
    payee_name VARCHAR2(300),
    company VARCHAR2(300),
    contact VARCHAR2(100),
    phone VARCHAR2(60),
    remark VARCHAR2(1000),
    constraint pk_ele_payee_account primary key (chr_id)
);
create table if not exists ele_pay_summary (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    pay_summary_name VARCHAR2(300),
    remark VARCHAR2(1000),
    constraint pk_ele_pay_summary primary key (chr_id)
);
create table if not exists ele_region (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_ele_region primary key (chr_id)
);
create table if not exists ele_income_account (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    account_no VARCHAR2(100),
    account_name VARCHAR2(300),
    bank_code VARCHAR2(60),
    bank_name VARCHAR2(300),
    account_type VARCHAR2(60),
    is_default NUMBER(10) default 0,
    owner_code VARCHAR2(60),
    owner_id VARCHAR2(60),
    en_id VARCHAR2(60),
    en_code VARCHAR2(60),
    en_name VARCHAR2(300),
    payee_name VARCHAR2(300),
    company VARCHAR2(300),
    contact VARCHAR2(100),
    phone VARCHAR2(60),
    remark VARCHAR2(1000),
    constraint pk_ele_income_account primary key (chr_id)
);
create table if not exists ele_fund_nature (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_ele_fund_nature primary key (chr_id)
);
create table if not exists ele_income_enterprise (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_ele_income_enterprise primary key (chr_id)
);
create table if not exists ele_income_item (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_ele_income_item primary key (chr_id)
);
create table if not exists ele_accountant_subject (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    coa_id VARCHAR2(60),
    st_id VARCHAR2(60),
    constraint pk_ele_accountant_subject primary key (chr_id)
);
create table if not exists ele_book_set (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_ele_book_set primary key (chr_id)
);
create table if not exists ele_account_type (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    ele_code VARCHAR2(60),
    ele_source VARCHAR2(100),
    owner_code VARCHAR2(60),
    owner_field VARCHAR2(60),
    bank_field VARCHAR2(60),
    owner_type_id VARCHAR2(60),
    bank_type_id VARCHAR2(60),
    constraint pk_ele_account_type primary key (chr_id)
);
create table if not exists ele_gp_barn (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    en_id VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_ele_gp_barn primary key (chr_id)
);
create table if not exists ele_gp_provider (
    chr_id VARCHAR2(60) not null,
    chr_code VARCHAR2(60),
    disp_code VARCHAR2(60),
    chr_name VARCHAR2(300),
    level_num NUMBER(10) default 1,
    is_leaf NUMBER(10) default 1,
    enabled NUMBER(10) default 1,
    parent_id VARCHAR2(60),
    chr_id1 VARCHAR2(60), chr_code1 VARCHAR2(60),
    chr_id2 VARCHAR2(60), chr_code2 VARCHAR2(60),
    chr_id3 VARCHAR2(60), chr_code3 VARCHAR2(60),
    is_deleted NUMBER(10) default 0,
    create_date VARCHAR2(30),
    create_user VARCHAR2(60),
    latest_op_date VARCHAR2(30),
    latest_op_user VARCHAR2(60),
    last_ver VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    account_no VARCHAR2(100),
    account_name VARCHAR2(300),
    bank_code VARCHAR2(60),
    bank_name VARCHAR2(300),
    account_type VARCHAR2(60),
    is_default NUMBER(10) default 0,
    owner_code VARCHAR2(60),
    owner_id VARCHAR2(60),
    en_id VARCHAR2(60),
    en_code VARCHAR2(60),
    en_name VARCHAR2(300),
    payee_name VARCHAR2(300),
    company VARCHAR2(300),
    contact VARCHAR2(100),
    phone VARCHAR2(60),
    remark VARCHAR2(1000),
    constraint pk_ele_gp_provider primary key (chr_id)
);

insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E001', 'EN', '预算单位', 'ele_enterprise', 1, 1, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E002', 'BS', '功能分类', 'ele_budget_subject', 1, 2, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E003', 'BSI', '经济分类', 'ele_budget_subject_item', 1, 3, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E004', 'PK', '支付类型', 'ele_pay_kind', 1, 4, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E005', 'PM', '支付方式', 'ele_pay_mode', 1, 5, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E006', 'PB', '代理银行', 'ele_pay_bank', 1, 6, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E007', 'MK', '业务处室', 'ele_manage_branch', 1, 7, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E008', 'GB', '政府采购', 'ele_gov_buy', 1, 8, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E009', 'BIS', '指标来源', 'ele_budget_item_source', 1, 9, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E010', 'BAP', '付款账户', 'ele_account', 1, 10, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E011', 'BAC', '清算账户', 'ele_clear_account', 1, 11, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E012', 'CB', '清算银行', 'ele_bank', 1, 12, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E013', 'PAYEE_ACCOUNT', '收款人账户', 'ele_payee_account', 1, 13, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E014', 'PAY_SUMMARY', '用途摘要', 'ele_pay_summary', 1, 14, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E015', 'RG', '区划', 'ele_region', 1, 15, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E016', 'BAI', '收入账户', 'ele_income_account', 1, 16, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E017', 'PF', '资金性质', 'ele_fund_nature', 1, 17, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E018', 'AS', '会计科目', 'ele_accountant_subject', 1, 18, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E019', 'BOOKSET', '账套', 'ele_book_set', 1, 19, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E020', 'ACCOUNT_TYPE', '账户类型', 'ele_account_type', 1, 20, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E021', 'GPBARN', '政府采购项目', 'ele_gp_barn', 1, 21, '000000', 2026);
insert into sys_element (chr_id, ele_code, ele_name, ele_source, max_level, display_order, rg_code, set_year) values ('E022', 'GPPROVIDER', '政府采购供应商', 'ele_gp_provider', 1, 22, '000000', 2026);
insert into ele_relation (relation_id, pri_ele_code, sec_ele_code, rg_code, set_year) values ('REL001', 'EN', 'BAC', '000000', 2026);
insert into ele_relation (relation_id, pri_ele_code, sec_ele_code, rg_code, set_year) values ('REL002', 'EN', 'BAP', '000000', 2026);

insert into ele_enterprise (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('EN001', '001', '001', '市教育局', 1, 1, 1, 'EN001', '001', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_enterprise (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('EN002', '002', '002', '市卫生局', 1, 1, 1, 'EN002', '002', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_budget_subject (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('BS001', '2050101', '2050101', '教育行政运行', 1, 1, 1, 'BS001', '2050101', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_budget_subject (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('BS002', '2100101', '2100101', '卫生行政运行', 1, 1, 1, 'BS002', '2100101', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_budget_subject_item (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('BSI001', '30201', '30201', '办公费', 1, 1, 1, 'BSI001', '30201', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_budget_subject_item (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('BSI002', '30211', '30211', '差旅费', 1, 1, 1, 'BSI002', '30211', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_budget_subject_item (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('BSI003', '30209', '30209', '物业管理费', 1, 1, 1, 'BSI003', '30209', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_pay_kind (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('PK001', '001', '001', '直接支付', 1, 1, 1, 'PK001', '001', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_pay_kind (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('PK002', '002', '002', '授权支付', 1, 1, 1, 'PK002', '002', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_pay_mode (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('PM001', '0', '0', '集中支付', 1, 1, 1, 'PM001', '0', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_pay_mode (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('PM002', '1', '1', '实拨', 1, 1, 1, 'PM002', '1', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_pay_bank (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, bank_code, bank_name) values ('PB001', '001', '001', '工商银行城东支行', 1, 1, 1, 'PB001', '001', '000000', 2026, '2026-01-01 00:00:00', '102001', '工商银行城东支行');
insert into ele_pay_bank (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, bank_code, bank_name) values ('PB002', '002', '002', '农业银行中心支行', 1, 1, 1, 'PB002', '002', '000000', 2026, '2026-01-01 00:00:00', '103001', '农业银行中心支行');
insert into ele_manage_branch (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('MK001', '01', '01', '预算处', 1, 1, 1, 'MK001', '01', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_gov_buy (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('GB001', '0', '0', '非政府采购', 1, 1, 1, 'GB001', '0', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_gov_buy (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('GB002', '1', '1', '政府采购', 1, 1, 1, 'GB002', '1', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_budget_item_source (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('BIS001', '01', '01', '年初预算', 1, 1, 1, 'BIS001', '01', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_bank (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, bank_code, bank_name, clearflag) values ('CB001', '001', '001', '人民银行国库处', 1, 1, 1, 'CB001', '001', '000000', 2026, '2026-01-01 00:00:00', '001001', '人民银行国库处', 1);
insert into ele_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_code, bank_name, bank_id, account_type, is_default, owner_code, owner_id, en_id, en_code, en_name) values ('BAP001', '11001', '11001', '市教育局零余额账户', 1, 1, 1, 'BAP001', '11001', '000000', 2026, '2026-01-01 00:00:00', '11001000000001', '市教育局零余额账户', '102001', '工商银行城东支行', 'PB001', '1', 1, '001', 'EN001', 'EN001', '001', '市教育局');
insert into ele_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_code, bank_name, bank_id, account_type, is_default, owner_code, owner_id, en_id, en_code, en_name) values ('BAP002', '11002', '11002', '市卫生局零余额账户', 1, 1, 1, 'BAP002', '11002', '000000', 2026, '2026-01-01 00:00:00', '11001000000002', '市卫生局零余额账户', '103001', '农业银行中心支行', 'PB002', '1', 1, '002', 'EN002', 'EN002', '002', '市卫生局');
insert into ele_clear_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_code, bank_name, bank_id, account_type, is_default, owner_code, en_id, en_code, en_name) values ('BAC001', '21001', '21001', '财政零余额清算账户(工行)', 1, 1, 1, 'BAC001', '21001', '000000', 2026, '2026-01-01 00:00:00', '21001000000001', '财政零余额清算账户', '001', '人民银行国库处', 'CB001', '2', 1, '001', 'EN001', '001', '市教育局');
insert into ele_clear_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_code, bank_name, bank_id, account_type, is_default, owner_code, en_id, en_code, en_name) values ('BAC002', '21002', '21002', '财政零余额清算账户(农行)', 1, 1, 1, 'BAC002', '21002', '000000', 2026, '2026-01-01 00:00:00', '21001000000002', '财政零余额清算账户', '001', '人民银行国库处', 'CB001', '2', 1, '002', 'EN002', '002', '市卫生局');
insert into ele_payee_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_name, payee_name, owner_code, owner_id, en_id, en_code, en_name) values ('PA001', '001', '001', '某某科技有限公司', 1, 1, 1, 'PA001', '001', '000000', 2026, '2026-01-01 00:00:00', '6222000000000001', '某某科技有限公司', '工商银行城东支行', '某某科技有限公司', '001', 'EN001', 'EN001', '001', '市教育局');
insert into ele_payee_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_name, payee_name, owner_code, owner_id, en_id, en_code, en_name) values ('PA002', '002', '002', '某某印务公司', 1, 1, 1, 'PA002', '002', '000000', 2026, '2026-01-01 00:00:00', '6222000000000002', '某某印务公司', '建设银行城西支行', '某某印务公司', '001', 'EN001', 'EN001', '001', '市教育局');
insert into ele_payee_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_name, payee_name, owner_code, owner_id, en_id, en_code, en_name) values ('PA003', '003', '003', '张三', 1, 1, 1, 'PA003', '003', '000000', 2026, '2026-01-01 00:00:00', '6222000000000003', '张三', '农业银行中心支行', '张三', '001', 'EN001', 'EN001', '001', '市教育局');
insert into ele_payee_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_name, payee_name, owner_code, owner_id, en_id, en_code, en_name) values ('PA004', '004', '004', '某某快递公司', 1, 1, 1, 'PA004', '004', '000000', 2026, '2026-01-01 00:00:00', '6222000000000004', '某某快递公司', '农业银行中心支行', '某某快递公司', '001', 'EN001', 'EN001', '001', '市教育局');
insert into ele_payee_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_name, payee_name, owner_code, owner_id, en_id, en_code, en_name) values ('PA005', '005', '005', '某某物业公司', 1, 1, 1, 'PA005', '005', '000000', 2026, '2026-01-01 00:00:00', '6222000000000005', '某某物业公司', '工商银行城东支行', '某某物业公司', '001', 'EN001', 'EN001', '001', '市教育局');
insert into ele_payee_account (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, account_no, account_name, bank_name, payee_name, owner_code, owner_id, en_id, en_code, en_name) values ('PA006', '006', '006', '某某酒店', 1, 1, 1, 'PA006', '006', '000000', 2026, '2026-01-01 00:00:00', '6222000000000006', '某某酒店', '中国银行营业部', '某某酒店', '001', 'EN001', 'EN001', '001', '市教育局');
insert into ele_pay_summary (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, pay_summary_name) values ('PS001', '001', '001', '办公费', 1, 1, 1, 'PS001', '001', '000000', 2026, '2026-01-01 00:00:00', '办公费');
insert into ele_pay_summary (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, pay_summary_name) values ('PS002', '002', '002', '印刷费', 1, 1, 1, 'PS002', '002', '000000', 2026, '2026-01-01 00:00:00', '印刷费');
insert into ele_pay_summary (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, pay_summary_name) values ('PS003', '003', '003', '差旅费', 1, 1, 1, 'PS003', '003', '000000', 2026, '2026-01-01 00:00:00', '差旅费');
insert into ele_pay_summary (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, pay_summary_name) values ('PS004', '004', '004', '邮电费', 1, 1, 1, 'PS004', '004', '000000', 2026, '2026-01-01 00:00:00', '邮电费');
insert into ele_pay_summary (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, pay_summary_name) values ('PS005', '005', '005', '物业管理费', 1, 1, 1, 'PS005', '005', '000000', 2026, '2026-01-01 00:00:00', '物业管理费');
insert into ele_pay_summary (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, pay_summary_name) values ('PS006', '006', '006', '会议费', 1, 1, 1, 'PS006', '006', '000000', 2026, '2026-01-01 00:00:00', '会议费');
insert into ele_region (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('RG001', '000000', '000000', '本级', 1, 1, 1, 'RG001', '000000', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_fund_nature (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('PF001', '001', '001', '一般预算资金', 1, 1, 1, 'PF001', '001', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_accountant_subject (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, coa_id, st_id) values ('AS001', '101', '101', '支付凭证科目', 1, 1, 1, 'AS001', '101', '000000', 2026, '2026-01-01 00:00:00', 'COA001', 'BS001');
insert into ele_book_set (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date) values ('BK001', '000101', '000101', '本级账套', 1, 1, 1, 'BK001', '000101', '000000', 2026, '2026-01-01 00:00:00');
insert into ele_account_type (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, ele_code, ele_source, owner_code, owner_field, bank_field, owner_type_id, bank_type_id, parent_id) values ('AT001', '1', '1', '单位零余额账户', 1, 1, 1, 'AT001', '1', '000000', 2026, '2026-01-01 00:00:00', 'BAP', 'ele_account', 'EN', 'pay_account_id', 'pb_code', 'en', 'bank', 'AT6200');
insert into ele_account_type (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, ele_code, ele_source, owner_code, owner_field, bank_field) values ('AT002', '2', '2', '财政零余额清算账户', 1, 1, 1, 'AT002', '2', '000000', 2026, '2026-01-01 00:00:00', 'BAC', 'ele_clear_account', 'PB', 'clear_account_id', 'pb_code');
insert into ele_account_type (chr_id, chr_code, disp_code, chr_name, level_num, is_leaf, enabled, chr_id1, chr_code1, rg_code, set_year, create_date, ele_code, ele_source, owner_code, owner_field, bank_field) values ('AT003', '3', '3', '收款人账户', 1, 1, 1, 'AT003', '3', '000000', 2026, '2026-01-01 00:00:00', 'PAYEE_ACCOUNT', 'ele_payee_account', 'EN', 'payee_account_id', 'payee_account_bank');

-- ---------------------------------------------------------------- charts of accounts, combinations
create table if not exists gl_coa (
    coa_id VARCHAR2(60) not null,
    coa_code VARCHAR2(60),
    coa_name VARCHAR2(200),
    enabled NUMBER(10) default 1,
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_gl_coa primary key (coa_id)
);

-- level_num -1: the element's own (detail) value.
create table if not exists gl_coa_detail (
    coa_detail_id VARCHAR2(60) not null,
    coa_id VARCHAR2(60) not null,
    ele_code VARCHAR2(60) not null,
    level_num VARCHAR2(10) default '-1',
    disp_order NUMBER(10),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_gl_coa_detail primary key (coa_detail_id)
);

create table if not exists gl_ccids (
    ccid VARCHAR2(60) not null,
    coa_id VARCHAR2(60),
    en_id VARCHAR2(60), en_code VARCHAR2(60), en_name VARCHAR2(300),
    bs_id VARCHAR2(60), bs_code VARCHAR2(60), bs_name VARCHAR2(300),
    bsi_id VARCHAR2(60), bsi_code VARCHAR2(60), bsi_name VARCHAR2(300),
    pk_id VARCHAR2(60), pk_code VARCHAR2(60), pk_name VARCHAR2(300),
    pm_id VARCHAR2(60), pm_code VARCHAR2(60), pm_name VARCHAR2(300),
    pb_id VARCHAR2(60), pb_code VARCHAR2(60), pb_name VARCHAR2(300),
    mk_id VARCHAR2(60), mk_code VARCHAR2(60), mk_name VARCHAR2(300),
    gb_id VARCHAR2(60), gb_code VARCHAR2(60), gb_name VARCHAR2(300),
    bis_id VARCHAR2(60), bis_code VARCHAR2(60), bis_name VARCHAR2(300),
    bap_id VARCHAR2(60), bap_code VARCHAR2(60), bap_name VARCHAR2(300),
    bac_id VARCHAR2(60), bac_code VARCHAR2(60), bac_name VARCHAR2(300),
    cb_id VARCHAR2(60), cb_code VARCHAR2(60), cb_name VARCHAR2(300),
    pf_id VARCHAR2(60), pf_code VARCHAR2(60), pf_name VARCHAR2(300),
    gpbarn_id VARCHAR2(60), gpbarn_code VARCHAR2(60), gpbarn_name VARCHAR2(300),
    gpplan_id VARCHAR2(60), gpplan_code VARCHAR2(60), gpplan_name VARCHAR2(300),
    dir_id VARCHAR2(60), dir_code VARCHAR2(60), dir_name VARCHAR2(300),
    ien_id VARCHAR2(60), ien_code VARCHAR2(60), ien_name VARCHAR2(300),
    in_bis_id VARCHAR2(60), in_bis_code VARCHAR2(60), in_bis_name VARCHAR2(300),
    in_bs_id VARCHAR2(60), in_bs_code VARCHAR2(60), in_bs_name VARCHAR2(300),
    bai_id VARCHAR2(60), bai_code VARCHAR2(60), bai_name VARCHAR2(300),
    as_id VARCHAR2(60), as_code VARCHAR2(60), as_name VARCHAR2(300),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_gl_ccids primary key (ccid)
);

insert into gl_coa (coa_id, coa_code, coa_name, enabled, rg_code, set_year) values ('COA001', '001', '支付凭证科目', 1, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD001', 'COA001', 'EN', '-1', 1, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD002', 'COA001', 'BS', '-1', 2, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD003', 'COA001', 'BSI', '-1', 3, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD004', 'COA001', 'PK', '-1', 4, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD005', 'COA001', 'PM', '-1', 5, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD006', 'COA001', 'PB', '-1', 6, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD007', 'COA001', 'MK', '-1', 7, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD008', 'COA001', 'GB', '-1', 8, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD009', 'COA001', 'BIS', '-1', 9, '000000', 2026);
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bap_id, bap_code, bap_name) values ('CCID0001', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI001', '30201', '办公费', 'BAP001', '11001', '市教育局零余额账户');
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bap_id, bap_code, bap_name) values ('CCID0002', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB002', '002', '农业银行中心支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI002', '30211', '差旅费', 'BAP001', '11001', '市教育局零余额账户');
-- The elements of CCID0001 and CCID0002 with the pay fashion (PF) chosen at input and the clearing account (BAC) a
-- voucher bill made of them is given: the seeded vouchers drawing on those quotas that wait for the bank's receipt,
-- and their bills, are of them. The quotas' own combinations carry neither: a request entered by its elements alone
-- (no pay fashion, no clearing account) finds its quota by them.
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bap_id, bap_code, bap_name, bac_id, bac_code, bac_name, pf_id, pf_code, pf_name) values ('CCID0011', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB001', '001', '工商银行城东支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI001', '30201', '办公费', 'BAP001', '11001', '市教育局零余额账户', 'BAC001', '21001', '财政零余额清算账户(工行)', 'PF001', '001', '一般预算资金');
insert into gl_ccids (ccid, coa_id, rg_code, set_year, en_id, en_code, en_name, bs_id, bs_code, bs_name, pk_id, pk_code, pk_name, pm_id, pm_code, pm_name, pb_id, pb_code, pb_name, mk_id, mk_code, mk_name, gb_id, gb_code, gb_name, bis_id, bis_code, bis_name, bsi_id, bsi_code, bsi_name, bap_id, bap_code, bap_name, bac_id, bac_code, bac_name, pf_id, pf_code, pf_name) values ('CCID0504', 'COA001', '000000', 2026, 'EN001', '001', '市教育局', 'BS001', '2050101', '教育行政运行', 'PK001', '001', '直接支付', 'PM001', '0', '集中支付', 'PB002', '002', '农业银行中心支行', 'MK001', '01', '预算处', 'GB001', '0', '非政府采购', 'BIS001', '01', '年初预算', 'BSI002', '30211', '差旅费', 'BAP001', '11001', '市教育局零余额账户', 'BAC002', '21002', '财政零余额清算账户(农行)', 'PF001', '001', '一般预算资金');

-- ---------------------------------------------------------------- GL: accounts, balances, bookings
create table if not exists gl_sum_type (
    sum_type_id VARCHAR2(60) not null,
    sum_type_code VARCHAR2(60),
    sum_type_name VARCHAR2(200),
    coa_id VARCHAR2(60),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_gl_sum_type primary key (sum_type_id)
);

-- One balance of an account (account_id = gl_sum_type.sum_type_id) for an element combination;
-- the money left is avi_money - minus_money - use_money (aving_money: the money in transit).
create table if not exists gl_balance (
    sum_id VARCHAR2(60) not null,
    account_id VARCHAR2(60) not null,
    ccid VARCHAR2(60),
    coa_id VARCHAR2(60),
    avi_money NUMBER(20,2) default 0,
    minus_money NUMBER(20,2) default 0,
    aving_money NUMBER(20,2) default 0,
    use_money NUMBER(20,2) default 0,
    bp_code VARCHAR2(60),
    set_month NUMBER(10) default 1,
    is_valid NUMBER(10) default 1,
    create_date VARCHAR2(30),
    latest_op_date VARCHAR2(30),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_gl_balance primary key (sum_id)
);

-- The bookings: a voucher (vou_id) drew money from a balance (fromctrlid).
create table if not exists gl_bus_voucher_detail (
    detail_id VARCHAR2(60) not null,
    vou_id VARCHAR2(60) not null,
    billtype_code VARCHAR2(60),
    fromctrlid VARCHAR2(60),
    fromctrltype VARCHAR2(60),
    toctrlid VARCHAR2(60),
    toctrltype VARCHAR2(60),
    money NUMBER(20,2) default 0,
    create_date VARCHAR2(30),
    set_year NUMBER(10),
    constraint pk_gl_bus_voucher_detail primary key (detail_id)
);
create index if not exists ix_gl_bus_voucher_detail_vou on gl_bus_voucher_detail (vou_id);

insert into gl_sum_type (sum_type_id, sum_type_code, sum_type_name, coa_id, rg_code, set_year) values ('ST001', '001', '预算指标', 'COA001', '000000', 2026);
insert into gl_sum_type (sum_type_id, sum_type_code, sum_type_name, coa_id, rg_code, set_year) values ('ST002', '651', '用款计划', 'COA001', '000000', 2026);
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM0001', 'ST001', 'CCID0001', 'COA001', 121935.00, 0, 62475.00, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);
insert into gl_balance (sum_id, account_id, ccid, coa_id, avi_money, minus_money, use_money, set_month, is_valid, create_date, rg_code, set_year) values ('SUM0002', 'ST001', 'CCID0002', 'COA001', 48270.00, 0, 41870.50, extract(month from current_date), 1, '2026-01-05 00:00:00', '000000', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD0001', 'PV0001', '201', 'SUM0001', 'ST001', 'PV0001', '201', 10000.00, '2026-03-01 09:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD0002', 'PV0002', '201', 'SUM0001', 'ST001', 'PV0002', '201', 5000.00, '2026-03-01 09:10:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD0003', 'PV0003', '201', 'SUM0002', 'ST001', 'PV0003', '201', 8000.00, '2026-03-04 15:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD0004', 'PV0004', '201', 'SUM0002', 'ST001', 'PV0004', '201', 200.50, '2026-03-04 15:20:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD0005', 'PV0005', '202', 'SUM0001', 'ST001', 'PV0005', '202', 3000.00, '2026-02-09 10:00:00', 2026);
insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year) values ('GBD0006', 'PV0006', '201', 'SUM0002', 'ST001', 'PV0006', '201', 1200.00, '2026-03-10 08:30:00', 2026);

-- ---------------------------------------------------------------- bill types, numbering
-- ctrl_sum_type_id: the account whose balances the bills draw on (none: the bills are not booked).
create table if not exists sys_billtype (
    billtype_id VARCHAR2(60) not null,
    billtype_code VARCHAR2(60) not null,
    billtype_name VARCHAR2(200),
    coa_id VARCHAR2(60),
    table_name VARCHAR2(100),
    billnorule_id VARCHAR2(60),
    wf_id VARCHAR2(60),
    ctrl_sum_type_id VARCHAR2(60),
    enabled NUMBER(10) default 1,
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_sys_billtype primary key (billtype_id)
);
create unique index if not exists ix_sys_billtype_code on sys_billtype (billtype_code);

-- The fields a bill of the type must carry.
create table if not exists sys_billtype_valueset (
    billtype_code VARCHAR2(60) not null,
    field_code VARCHAR2(60) not null,
    field_name VARCHAR2(200),
    is_must NUMBER(10) default 1,
    constraint pk_sys_billtype_valueset primary key (billtype_code, field_code)
);

-- A numbering rule: prefix and the length the number is zero-padded to; it counts per rule line
-- (sys_billnoruleline, ele_value '#' for every bill) in sys_billno.
create table if not exists sys_billnorule (
    billnorule_id VARCHAR2(60) not null,
    billnorule_code VARCHAR2(60),
    billnorule_name VARCHAR2(200),
    prefix VARCHAR2(60),
    no_length NUMBER(10) default 4,
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_sys_billnorule primary key (billnorule_id)
);

insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT201', '201', '直接支付用款申请', 'COA001', 'PAY_VOUCHER', 'BR001', 'WF001', 'ST001', 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT202', '202', '授权支付用款申请', 'COA001', 'PAY_VOUCHER', 'BR001', 'WF3201', 'ST001', 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT361', '361', '直接支付凭证', 'COA001', 'PAY_VOUCHER', 'BR001', 'WF001', 'ST001', 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT362', '362', '授权支付凭证', 'COA001', 'PAY_VOUCHER', 'BR001', 'WF001', 'ST001', 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT301', '301', '直接支付凭证单', 'COA001', 'PAY_VOUCHER_BILL', 'BR002', 'WF001', null, 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT302', '302', '授权支付凭证单', 'COA001', 'PAY_VOUCHER_BILL', 'BR002', 'WF001', null, 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT365', '365', '用款申请', 'COA001', 'PAY_EN_VOUCHER', 'BR003', 'WF001', 'ST001', 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT371', '371', '实拨申请', 'COA001', 'PAY_EN_VOUCHER', 'BR003', 'WF501', 'ST001', 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT381', '381', '计划退款', 'COA001', 'PAY_VOUCHER', 'BR001', 'WF3202', 'ST001', 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT382', '382', '指标退款', 'COA001', 'PAY_VOUCHER', 'BR001', 'WF3202', 'ST001', 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT391', '391', '调库', 'COA6201', 'PAY_INCOME_VOUCHER', 'BR004', null, null, 1, '000000', 2026);
insert into sys_billtype (billtype_id, billtype_code, billtype_name, coa_id, table_name, billnorule_id, wf_id, ctrl_sum_type_id, enabled, rg_code, set_year) values ('BT392', '392', '收入退付', 'COA6201', 'PAY_INCOME_VOUCHER', 'BR004', null, null, 1, '000000', 2026);
insert into sys_billtype_valueset (billtype_code, field_code, field_name, is_must) values ('201', 'PAYEE_ACCOUNT_NO', '收款人账号', 1);
insert into sys_billtype_valueset (billtype_code, field_code, field_name, is_must) values ('202', 'PAYEE_ACCOUNT_NO', '收款人账号', 1);
insert into sys_billtype_valueset (billtype_code, field_code, field_name, is_must) values ('361', 'PAYEE_ACCOUNT_NO', '收款人账号', 1);
insert into sys_billtype_valueset (billtype_code, field_code, field_name, is_must) values ('362', 'PAYEE_ACCOUNT_NO', '收款人账号', 1);
insert into sys_billnorule (billnorule_id, billnorule_code, billnorule_name, prefix, no_length, rg_code, set_year) values ('BR001', '001', '用款申请编号', 'SQ2026-', 4, '000000', 2026);
insert into sys_billnoruleline (billnoruleline_id, billnorule_id, ele_value, line_no, rg_code, set_year) values ('BR001L1', 'BR001', '#', 1, '000000', 2026);
insert into sys_billno (billnoruleline_id, ele_value, max_no, rg_code, set_year) values ('BR001L1', '#', 7, '000000', 2026);
insert into sys_billnorule (billnorule_id, billnorule_code, billnorule_name, prefix, no_length, rg_code, set_year) values ('BR002', '002', '支付凭证单编号', 'ZF2026-', 4, '000000', 2026);
insert into sys_billnoruleline (billnoruleline_id, billnorule_id, ele_value, line_no, rg_code, set_year) values ('BR002L1', 'BR002', '#', 1, '000000', 2026);
insert into sys_billno (billnoruleline_id, ele_value, max_no, rg_code, set_year) values ('BR002L1', '#', 3, '000000', 2026);
insert into sys_billnorule (billnorule_id, billnorule_code, billnorule_name, prefix, no_length, rg_code, set_year) values ('BR003', '003', '单位用款申请编号', 'YK2026-', 4, '000000', 2026);
insert into sys_billnoruleline (billnoruleline_id, billnorule_id, ele_value, line_no, rg_code, set_year) values ('BR003L1', 'BR003', '#', 1, '000000', 2026);
insert into sys_billno (billnoruleline_id, ele_value, max_no, rg_code, set_year) values ('BR003L1', '#', 0, '000000', 2026);
insert into sys_billnorule (billnorule_id, billnorule_code, billnorule_name, prefix, no_length, rg_code, set_year) values ('BR004', '004', '收入退付编号', 'SR2026-', 4, '000000', 2026);
insert into sys_billnoruleline (billnoruleline_id, billnorule_id, ele_value, line_no, rg_code, set_year) values ('BR004L1', 'BR004', '#', 1, '000000', 2026);
insert into sys_billno (billnoruleline_id, ele_value, max_no, rg_code, set_year) values ('BR004L1', '#', 3, '000000', 2026);

-- ---------------------------------------------------------------- workflow
create table if not exists sys_wf_flows (
    wf_id VARCHAR2(60) not null,
    wf_code VARCHAR2(60),
    wf_name VARCHAR2(200),
    wf_table_name VARCHAR2(100),
    enabled NUMBER(10) default 1,
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_sys_wf_flows primary key (wf_id)
);

-- node_type START, NODE or END; next_node_id: where NEXT sends a bill from the node.
create table if not exists sys_wf_nodes (
    node_id VARCHAR2(60) not null,
    wf_id VARCHAR2(60) not null,
    node_code VARCHAR2(60),
    node_name VARCHAR2(200),
    node_type VARCHAR2(10) default 'NODE',
    next_node_id VARCHAR2(60),
    disp_order NUMBER(10),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_sys_wf_nodes primary key (node_id)
);

create table if not exists sys_wf_module_node (
    module_id VARCHAR2(60) not null,
    node_id VARCHAR2(60) not null,
    wf_id VARCHAR2(60),
    constraint pk_sys_wf_module_node primary key (module_id, node_id)
);

create table if not exists sys_wf_role_node (
    role_id VARCHAR2(60) not null,
    node_id VARCHAR2(60) not null,
    wf_id VARCHAR2(60),
    constraint pk_sys_wf_role_node primary key (role_id, node_id)
);

-- A bill's task: from current_node_id it went to next_node_id, where it waits, by action_type_code.
create table if not exists sys_wf_current_tasks (
    task_id VARCHAR2(60) not null,
    wf_id VARCHAR2(60),
    wf_table_name VARCHAR2(100),
    entity_id VARCHAR2(60) not null,
    bill_id VARCHAR2(60),
    current_node_id VARCHAR2(60),
    next_node_id VARCHAR2(60),
    action_type_code VARCHAR2(20),
    rcid VARCHAR2(60),
    ccid VARCHAR2(60),
    create_user VARCHAR2(60),
    create_date VARCHAR2(30),
    operation_name VARCHAR2(200),
    operation_date VARCHAR2(30),
    operation_remark VARCHAR2(1000),
    set_year NUMBER(10),
    constraint pk_sys_wf_current_tasks primary key (task_id)
);
create unique index if not exists ix_sys_wf_current_tasks_entity on sys_wf_current_tasks (entity_id);

-- Tasks of finished (sent past the last node) or discarded bills.
create table if not exists sys_wf_end_tasks (
    task_id VARCHAR2(60) not null,
    wf_id VARCHAR2(60),
    wf_table_name VARCHAR2(100),
    entity_id VARCHAR2(60) not null,
    bill_id VARCHAR2(60),
    current_node_id VARCHAR2(60),
    next_node_id VARCHAR2(60),
    action_type_code VARCHAR2(20),
    rcid VARCHAR2(60),
    ccid VARCHAR2(60),
    create_user VARCHAR2(60),
    create_date VARCHAR2(30),
    operation_name VARCHAR2(200),
    operation_date VARCHAR2(30),
    operation_remark VARCHAR2(1000),
    set_year NUMBER(10),
    constraint pk_sys_wf_end_tasks primary key (task_id)
);
create unique index if not exists ix_sys_wf_end_tasks_entity on sys_wf_end_tasks (entity_id);

-- The log: every action on a bill, at node_id.
create table if not exists sys_wf_complete_tasks (
    log_seq BIGINT generated by default as identity,
    task_id VARCHAR2(60) not null,
    wf_id VARCHAR2(60),
    entity_id VARCHAR2(60) not null,
    node_id VARCHAR2(60),
    current_node_id VARCHAR2(60),
    next_node_id VARCHAR2(60),
    action_type_code VARCHAR2(20),
    create_user VARCHAR2(60),
    operation_name VARCHAR2(200),
    operation_date VARCHAR2(30),
    operation_remark VARCHAR2(1000),
    constraint pk_sys_wf_complete_tasks primary key (log_seq)
);
create index if not exists ix_sys_wf_complete_tasks_entity on sys_wf_complete_tasks (entity_id);

-- Accounts set on flow nodes (flow node / account relation of the control-property module).
create table if not exists sys_wf_account (
    id VARCHAR2(60) not null,
    module_id VARCHAR2(60),
    module_dispname VARCHAR2(200),
    chr_id VARCHAR2(60),
    chr_dispname VARCHAR2(200),
    billtype_id VARCHAR2(60),
    billtype_dispname VARCHAR2(200),
    verify_set_mode VARCHAR2(60),
    value_set_verify VARCHAR2(1000),
    value_set_evaluate VARCHAR2(1000),
    node_id VARCHAR2(60),
    constraint pk_sys_wf_account primary key (id)
);

insert into sys_wf_flows (wf_id, wf_code, wf_name, wf_table_name, enabled, rg_code, set_year) values ('WF001', '001', '支付凭证流程', 'PAY_VOUCHER', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N001', 'WF001', '001', '开始', 'START', 'N002', 1, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N002', 'WF001', '002', '支付凭证登记', 'NODE', 'N003', 2, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N003', 'WF001', '003', '用款申请审核', 'NODE', 'N004', 3, '000000', 2026);
insert into sys_wf_nodes (node_id, wf_id, node_code, node_name, node_type, next_node_id, disp_order, rg_code, set_year) values ('N004', 'WF001', '004', '结束', 'END', null, 4, '000000', 2026);
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500101', 'N002', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500102', 'N003', 'WF001');
insert into sys_wf_module_node (module_id, node_id, wf_id) values ('115500103', 'N003', 'WF001');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N002', 'WF001');
insert into sys_wf_role_node (role_id, node_id, wf_id) values ('R001', 'N003', 'WF001');
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year) values ('T0001', 'WF001', 'PAY_VOUCHER', 'PV0001', 'N002', 'N003', 'NEXT', 'CCID0011', 'U001', '2026-03-02 09:00:00', null, '2026-03-02 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year) values ('T0002', 'WF001', 'PAY_VOUCHER', 'PV0002', 'N002', 'N003', 'NEXT', 'CCID0011', 'U001', '2026-03-02 09:00:00', null, '2026-03-02 09:00:00', 2026);
insert into sys_wf_current_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year) values ('T0003', 'WF001', 'PAY_VOUCHER', 'PV0006', 'N001', 'N002', 'INPUT', 'CCID0002', 'U001', '2026-03-10 08:30:00', null, '2026-03-10 08:30:00', 2026);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year) values ('T0004', 'WF001', 'PAY_VOUCHER', 'PV0003', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-05 10:30:00', null, '2026-03-05 10:30:00', 2026);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year) values ('T0005', 'WF001', 'PAY_VOUCHER', 'PV0004', 'N003', 'N004', 'NEXT', 'CCID0002', 'U001', '2026-03-05 10:30:00', null, '2026-03-05 10:30:00', 2026);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year) values ('T0006', 'WF001', 'PAY_VOUCHER', 'PV0005', 'N003', 'N004', 'NEXT', 'CCID0001', 'U001', '2026-02-10 14:00:00', null, '2026-02-10 14:00:00', 2026);
insert into sys_wf_end_tasks (task_id, wf_id, wf_table_name, entity_id, current_node_id, next_node_id, action_type_code, ccid, create_user, create_date, operation_name, operation_date, set_year) values ('T0007', 'WF001', 'PAY_VOUCHER', 'PV0007', 'N002', 'N002', 'DISCARD', 'CCID0001', 'U001', '2026-03-03 09:30:00', null, '2026-03-03 09:30:00', 2026);
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0001', 'WF001', 'PV0001', 'N002', 'N001', 'N002', 'INPUT', 'U001', '录入', '2026-03-01 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0002', 'WF001', 'PV0002', 'N002', 'N001', 'N002', 'INPUT', 'U001', '录入', '2026-03-01 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0003', 'WF001', 'PV0003', 'N002', 'N001', 'N002', 'INPUT', 'U001', '录入', '2026-03-01 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0004', 'WF001', 'PV0004', 'N002', 'N001', 'N002', 'INPUT', 'U001', '录入', '2026-03-01 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0005', 'WF001', 'PV0005', 'N002', 'N001', 'N002', 'INPUT', 'U001', '录入', '2026-03-01 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0006', 'WF001', 'PV0006', 'N002', 'N001', 'N002', 'INPUT', 'U001', '录入', '2026-03-01 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0007', 'WF001', 'PV0007', 'N002', 'N001', 'N002', 'INPUT', 'U001', '录入', '2026-03-01 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0008', 'WF001', 'PV0001', 'N002', 'N002', 'N003', 'NEXT', 'U001', '送审', '2026-03-01 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0009', 'WF001', 'PV0002', 'N002', 'N002', 'N003', 'NEXT', 'U001', '送审', '2026-03-01 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0010', 'WF001', 'PV0003', 'N002', 'N002', 'N003', 'NEXT', 'U001', '送审', '2026-03-01 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0011', 'WF001', 'PV0004', 'N002', 'N002', 'N003', 'NEXT', 'U001', '送审', '2026-03-01 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0012', 'WF001', 'PV0005', 'N002', 'N002', 'N003', 'NEXT', 'U001', '送审', '2026-03-01 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0013', 'WF001', 'PV0003', 'N003', 'N003', 'N004', 'NEXT', 'U001', '审核', '2026-03-01 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0014', 'WF001', 'PV0004', 'N003', 'N003', 'N004', 'NEXT', 'U001', '审核', '2026-03-01 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0015', 'WF001', 'PV0005', 'N003', 'N003', 'N004', 'NEXT', 'U001', '审核', '2026-03-01 09:00:00');
insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id, next_node_id, action_type_code, create_user, operation_name, operation_date) values ('L0016', 'WF001', 'PV0007', 'N002', 'N002', 'N002', 'DISCARD', 'U001', '作废', '2026-03-01 09:00:00');

-- A bill's status at a node: 001 waiting there, 003 sent back to it, 002 done there (sent on),
-- 004 discarded there.
create view vw_sys_wf_stride_all_all as
select t.next_node_id as node_id, case when t.action_type_code = 'BACK' then '003' else '001' end as status_code,
       t.entity_id, t.bill_id, t.rcid, t.ccid, t.wf_id, t.wf_table_name
  from sys_wf_current_tasks t
union all
select t.current_node_id, '002', t.entity_id, t.bill_id, t.rcid, t.ccid, t.wf_id, t.wf_table_name
  from sys_wf_current_tasks t where t.current_node_id is not null
union all
select t.current_node_id, case when t.action_type_code = 'DISCARD' then '004' else '002' end,
       t.entity_id, t.bill_id, t.rcid, t.ccid, t.wf_id, t.wf_table_name
  from sys_wf_end_tasks t;

create view vw_sys_wf_current_end_tasks as
select * from sys_wf_current_tasks
union all
select * from sys_wf_end_tasks;

-- ---------------------------------------------------------------- data rights
-- right_type 0: every bill; 1: the bills of the units (ele_code EN, ele_value = chr_id) of sys_rule_detail.
create table if not exists sys_rule (
    rule_id VARCHAR2(60) not null,
    rule_code VARCHAR2(60),
    rule_name VARCHAR2(200),
    right_type VARCHAR2(10) default '1',
    remark VARCHAR2(1000),
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_sys_rule primary key (rule_id)
);

create table if not exists sys_rule_detail (
    rule_id VARCHAR2(60) not null,
    ele_code VARCHAR2(60) not null,
    ele_value VARCHAR2(60) not null,
    constraint pk_sys_rule_detail primary key (rule_id, ele_code, ele_value)
);

-- A bill's right combination (rcid) stands for its unit.
create table if not exists sys_rule_rcid (
    rcid VARCHAR2(60) not null,
    en_id VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_sys_rule_rcid primary key (rcid)
);

insert into sys_rule (rule_id, rule_code, rule_name, right_type, rg_code, set_year) values ('RULE001', '001', '全部单据', '0', '000000', 2026);
insert into sys_rule (rule_id, rule_code, rule_name, right_type, rg_code, set_year) values ('RULE002', '002', '市教育局单据', '1', '000000', 2026);
insert into sys_rule_detail (rule_id, ele_code, ele_value) values ('RULE002', 'EN', 'EN001');
insert into sys_rule_rcid (rcid, en_id, set_year) values ('RCID0001', 'EN001', 2026);

-- ---------------------------------------------------------------- GL views
-- The balances with their element values and the money left.
create view vw_gl_balance_pay as
select b.sum_id, b.account_id as sum_type_id, t.sum_type_code, t.sum_type_name, b.ccid, b.coa_id,
       b.avi_money, b.minus_money, b.aving_money, b.use_money, b.avi_money - b.minus_money - b.use_money as canuse_money,
       0 as input_money, 0 as divided_money,
       b.set_month, b.set_year, b.rg_code, b.is_valid,
       c.en_id, c.en_code, c.en_name,
       c.bs_id, c.bs_code, c.bs_name,
       c.bsi_id, c.bsi_code, c.bsi_name,
       c.pk_id, c.pk_code, c.pk_name,
       c.pm_id, c.pm_code, c.pm_name,
       c.pb_id, c.pb_code, c.pb_name,
       c.mk_id, c.mk_code, c.mk_name,
       c.gb_id, c.gb_code, c.gb_name,
       c.bis_id, c.bis_code, c.bis_name,
       c.bap_id, c.bap_code, c.bap_name,
       c.bac_id, c.bac_code, c.bac_name,
       c.cb_id, c.cb_code, c.cb_name,
       c.pf_id, c.pf_code, c.pf_name,
       c.gpbarn_id, c.gpbarn_code, c.gpbarn_name,
       c.gpplan_id, c.gpplan_code, c.gpplan_name,
       c.dir_id, c.dir_code, c.dir_name, b.bp_code
  from gl_balance b
  join gl_sum_type t on t.sum_type_id = b.account_id
  left join gl_ccids c on c.ccid = b.ccid;

create view vw_gl_bus_voucher_detail as
select detail_id, vou_id, billtype_code, fromctrlid, fromctrltype, toctrlid, toctrltype, money, create_date, set_year
  from gl_bus_voucher_detail;

-- The accounting books: the entries (vouchers) of the bills kept in a book set (st_id = ele_book_set),
-- by accountant subject (as_*); is_transferred 1 once the income went on to the treasury.
create table if not exists gl_acct_voucher_detail (
    detail_id VARCHAR2(60) not null,
    vou_id VARCHAR2(60),
    bill_id VARCHAR2(60),
    bill_type_id VARCHAR2(60),
    st_id VARCHAR2(60),
    vou_date VARCHAR2(30),
    as_id VARCHAR2(60), as_code VARCHAR2(60), as_name VARCHAR2(300),
    en_id VARCHAR2(60), en_code VARCHAR2(60), en_name VARCHAR2(300),
    bs_id VARCHAR2(60), bs_code VARCHAR2(60), bs_name VARCHAR2(300),
    bsi_id VARCHAR2(60), bsi_code VARCHAR2(60), bsi_name VARCHAR2(300),
    ien_id VARCHAR2(60), ien_code VARCHAR2(60), ien_name VARCHAR2(300),
    in_bs_id VARCHAR2(60), in_bs_code VARCHAR2(60), in_bs_name VARCHAR2(300),
    in_bis_id VARCHAR2(60), in_bis_code VARCHAR2(60), in_bis_name VARCHAR2(300),
    mk_id VARCHAR2(60), mk_code VARCHAR2(60), mk_name VARCHAR2(300),
    vou_money NUMBER(20,2) default 0,
    is_transferred NUMBER(10) default 0,
    rg_code VARCHAR2(60),
    set_year NUMBER(10),
    constraint pk_gl_acct_voucher_detail primary key (detail_id)
);

-- Book entries of income not yet transferred to the treasury.
create view vw_gl_notaxtogk as
select * from gl_acct_voucher_detail where is_transferred = 0;

-- The bills kept in the books.
create view vw_gl_hadkeep as
select distinct bill_id, bill_type_id, st_id, set_year from gl_acct_voucher_detail;
