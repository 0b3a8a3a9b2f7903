-- The code check of the Henan salary interface (115513001). SalaryCodeCheckDialog lists the rows that failed
-- on view UI115513001_002_2 and saves them with 编码修改 after the user corrected their codes: the codes of the
-- compared elements (EN, BS of comparison 001) are editable columns of that list.
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D088001', 'UI115513001_002_2', 'en_code', 'text', 1, 11, 'en_code', '单位编码', 1, 1, NULL, NULL, NULL, 100, 0, 1, NULL);
insert into sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) values ('D088002', 'UI115513001_002_2', 'bs_code', 'text', 1, 12, 'bs_code', '功能分类编码', 1, 1, NULL, NULL, NULL, 100, 0, 1, NULL);
