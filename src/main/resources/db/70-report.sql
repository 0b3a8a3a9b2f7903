-- Printing: the reports CommonPrintDialog offers per bill type (sys_billtype_report: the template under
-- reports/, its title, arg_list "property@0" = the first selected row's value, "@1" = all rows' values joined):
-- pay requests (365, 201) print the request (ZFSQ), voucher bills (301, 302) the voucher (ZFPZ02, SQZFPZ). Also the
-- budget-execution template DisplayPanel previews (setting payExecutingReport), and the payee of the accredited
-- voucher bill VB0003, which holds the one voucher PV0005, as its print shows it.
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP365', '365', 'ZFSQ', '用款申请书', 'voucher_no@0', null, 1);
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP201', '201', 'ZFSQ', '用款申请书', 'voucher_no@0', null, 1);
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP301', '301', 'ZFPZ02', '直接支付凭证', 'bill_no@0|check_no@0|pay_money@0', null, 1);
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP302', '302', 'SQZFPZ', '授权支付凭证', 'bill_no@0|check_no@0|pay_money@0', null, 1);
-- The no-budget bills (the audit module names the request type 393 as its busbilltype_code, the bills are 394).
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP393', '393', 'WYSZFPZ', '无预算支付凭证', 'bill_no@0', null, 1);
insert into sys_billtype_report (id, billtype_id, report_file, report_title, arg_list, para_list, display_order)
values ('RP394', '394', 'WYSZFPZ', '无预算支付凭证', 'bill_no@0', null, 1);

insert into pay_default_configure (id, parent_id, key, value, descript, enable, is_leaf, belong, create_time)
values ('C701', null, 'payExecutingReport', 'payExecuting', '预算执行情况报表', 1, 1, 1, '2026-01-01 00:00:00');
