package com.milatec.pay.henan.interfaces.salary.ui.util;

import static com.milatec.pay.testsupport.DesktopModules.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.milatec.pay.domain.OriginSalaryDTO;

/** The treasury salary file: eight "^" fields a line, its codes named from the code file beside it. */
public class FileParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTheLinesAndNamesTheirCodes() throws Exception {
        File data = write(folder.getRoot(), "国库数据2005-02.txt",
                "在职^01^11^0101^201^301^9001^1500.00\n离休^02^12^0101^202^302^9002^980.5\n");
        write(folder.getRoot(), "国库编码2005-02.txt", "01^省级\n02^市级\n11^工资\n0101^省国库\n201^行政\n301^一般\n9001^工行\n");

        List rows = new FileParser().parser(data.getPath());

        assertEquals(2, rows.size());
        OriginSalaryDTO first = (OriginSalaryDTO) rows.get(0);
        assertEquals("在职", first.getRq());
        assertEquals("01-省级", first.getZcmj());
        assertEquals("0101-省国库", first.getGk());
        assertEquals("9001-工行", first.getYh());
        assertEquals(new BigDecimal("1500.00"), first.getSfgz());
    }

    @Test
    public void aBadAmountGivesNoList() throws Exception {
        File data = write(folder.getRoot(), "国库数据2005-02.txt", "在职^01^11^0101^201^301^9001^一千\n");
        write(folder.getRoot(), "国库编码2005-02.txt", "01^省级\n");

        assertNull(new FileParser().parser(data.getPath()));
    }
}
