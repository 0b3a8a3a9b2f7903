-- Seed rows of the centralised-pay modules (pay/centerpay/ui) that 10-pay.sql, 20-platform.sql and 30-modules.sql
-- do not give them. Loaded after those files (name order).

-- The plan quotas (gl_balance) are read for the current month (PNBGlBlance: set_month = the current month), so the
-- seeded quotas stand in the month the database is loaded.
update gl_balance set set_month = extract(month from current_date) where sum_id in ('SUM0001', 'SUM0002');
