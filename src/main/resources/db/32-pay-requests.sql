-- Set-up rows of the pay request input, audit and refund modules (115500101-115500105, 115500301, 115500302):
-- views, buttons and actions their panels and dialogs read. Loaded after 30-modules.sql (name order).

-- The pay request dialog (PAInputDialog) reads the settlement mode control (source PM: cash or transfer payee
-- account) and the pay management option control (source of the blankCheck setting, PF) from the input view.
INSERT INTO sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) VALUES ('D3201', 'UI115500101_001_1', 'pm_id', 'treeassist', 1, 7, 'pm_id', '结算方式', 1, 1, NULL, NULL, 'PM', 100, 0, 1, NULL);
INSERT INTO sys_uidetail (ui_detail_id, ui_id, field_name, disp_mode, is_enabled, field_index, id, title, visible, editable, value, ref_model, source, width, is_must_input, enabled, query_relation_sign) VALUES ('D3202', 'UI115500101_001_1', 'pf_id', 'treeassist', 1, 8, 'pf_id', '支付管理选项', 1, 1, NULL, NULL, 'PF', 100, 0, 1, NULL);
