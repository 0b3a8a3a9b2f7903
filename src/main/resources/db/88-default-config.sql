-- A default-value rule for OperationDefaultConfigurePanel (115509003).
-- DefaultSetConfigure lists pl_configure_batch rows of type 'default_set' (tree) and reads the rule's value as the
-- XML that its saveConfigure writes: defaultSet/d0 holds <ele>_code/_id/_name per element (the table shows the
-- _code keys), control/c0 the units the rule applies to.
insert into pl_configure_batch (id, code, name, value, type) values ('DS0901', '001', '直接支付默认值', '<row><defaultSet><d0><en_code>001</en_code><en_id>EN001</en_id><en_name>市教育局</en_name><pb_code>001</pb_code><pb_id>PB001</pb_id><pb_name>工商银行城东支行</pb_name><bis_code>01</bis_code><bis_id>BIS001</bis_id><bis_name>年初预算</bis_name></d0></defaultSet><control><c0><EN><EN001><chr_id>EN001</chr_id><chr_code>001</chr_code><chr_name>市教育局</chr_name></EN001></EN></c0></control></row>', 'default_set');
-- The chart that the batch input rule dialog (BatchInputConfigureDialog) reads by its id: the elements its filter and
-- default value tabs offer.
insert into gl_coa (coa_id, coa_code, coa_name, enabled, rg_code, set_year) values ('{75A5533F-DD48-4BC2-8FA7-09E0BDFDB481}', '9001', '批量录入规则要素', 1, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD9001', '{75A5533F-DD48-4BC2-8FA7-09E0BDFDB481}', 'EN', '-1', 1, '000000', 2026);
insert into gl_coa_detail (coa_detail_id, coa_id, ele_code, level_num, disp_order, rg_code, set_year) values ('CD9002', '{75A5533F-DD48-4BC2-8FA7-09E0BDFDB481}', 'PK', '-1', 2, '000000', 2026);
