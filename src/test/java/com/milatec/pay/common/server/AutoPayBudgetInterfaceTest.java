package com.milatec.pay.common.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.impl.StdSchedulerFactory;

import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/** The budget interface job, fired once by Quartz with the job data the web context gives it. */
public class AutoPayBudgetInterfaceTest {

    private static final String PENDING = "select v.voucher_no from pay_voucher v where v.is_valid = 1 and v.pay_date is not null"
            + " and not exists (select 1 from pay_budget_interface b where b.voucher_id = v.id) order by v.voucher_no";

    @BeforeClass
    public static void database() {
        TestDatabase.prepare();
    }

    @Test
    public void handsThePaidVouchersToTheBudgetInterface() throws Exception {
        JobDetail job = new JobDetail("autoPayBudget", "test", AutoPayBudgetInterface.class);
        job.getJobDataMap().put("generalDAO", SessionUtil.getServerBean("generalDAO"));
        assertTrue("the seed holds paid vouchers not yet handed on", !TestDatabase.column(PENDING, null).isEmpty());
        job.getJobDataMap().put("currentYear", "2026");
        Properties settings = new Properties();
        settings.setProperty("org.quartz.scheduler.instanceName", "budgetTest");
        settings.setProperty("org.quartz.threadPool.class", "org.quartz.simpl.SimpleThreadPool");
        settings.setProperty("org.quartz.threadPool.threadCount", "1");
        settings.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
        Scheduler scheduler = new StdSchedulerFactory(settings).getScheduler();
        scheduler.scheduleJob(job, new SimpleTrigger("once", "test", new Date()));
        scheduler.start();
        for (int i = 0; i < 100 && !TestDatabase.column(PENDING, null).isEmpty(); i++) {
            Thread.sleep(100);
        }
        scheduler.shutdown(true);

        assertEquals("every paid voucher is in pay_budget_interface", 0, TestDatabase.column(PENDING, null).size());
    }
}
