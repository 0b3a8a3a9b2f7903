package com.milatec.pay.henan.interfaces.salary.ui.util;

import static com.milatec.pay.testsupport.DesktopModules.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.testsupport.TestDatabase;

/** The salary pre-import as SalaryControlPanel runs it: the tables emptied, the file parsed and saved. */
public class ParseSalaryFileByTxtTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void database() {
        TestDatabase.prepare();
    }

    @Test
    public void savesTheLinesWithMoneyAndTheNamesOfTheirCodes() throws Exception {
        write(folder.getRoot(), "structure.txt", "en_code^单位编码\npa_code^人员编码\npay_money^实发工资\n");
        write(folder.getRoot(), "codeCheck.txt", "@en_code\n001^单位一\n002^单位二\n");
        File data = write(folder.getRoot(), "国库数据2008-01.txt", "001^P01^1200.50\n002^P02^0\n002^P03^800\n");

        ISalaryInterfaceBusiness business = BusinessFactory.getSalaryInterfaceBusinessOfHenan();
        business.doTruncateAllTable();
        assertTrue(new ParseSalaryFileByTxt(business, data, "^").parseFile());

        List rows = TestDatabase.column("select pa_code || ' ' || en_code || ' ' || en_name"
                + " from pay_salary_data order by pa_code", null);
        assertEquals(2, rows.size());
        assertEquals("P01 001 单位一", rows.get(0));
        assertEquals("P03 002 单位二", rows.get(1));
        List total = TestDatabase.column("select sum(pay_money) from pay_salary_data", null);
        assertEquals(0, new BigDecimal("2000.50").compareTo(new BigDecimal((String) total.get(0))));
    }
}
