package com.milatec.pay.interfaces.salary.ui.util;

import static com.milatec.pay.testsupport.DesktopModules.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.milatec.pay.centerpay.exception.CenterPayException;

/** The salary text file: structure.txt and codeCheck.txt beside the data file give its columns and code names. */
public class FileParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTheColumnsOfStructureAndNamesTheCodes() throws Exception {
        write(folder.getRoot(), "structure.txt", "分隔符,\n1^pa_code^人员编码\n2^pa_name^姓名\n3^pay_money^实发工资\n");
        write(folder.getRoot(), "codeCheck.txt", "P01^一号人员\n1200.50^金额不换名\n");
        File data = write(folder.getRoot(), "工资.txt", "P01,张三,1200.50\nP02,李四,800\n");

        List rows = new FileParser().parserTxt(data.getPath());

        assertEquals(2, rows.size());
        Map first = (Map) rows.get(0);
        assertEquals("P01-一号人员", first.get("pa_code"));
        assertEquals("张三", first.get("pa_name"));
        assertEquals("1200.50", first.get("pay_money"));
        assertEquals("P02", ((Map) rows.get(1)).get("pa_code"));
    }

    @Test
    public void withoutCodeFileTheValuesStay() throws Exception {
        write(folder.getRoot(), "structure.txt", "分隔符,\n1^pa_code^人员编码\n2^pay_money^实发工资\n");
        File data = write(folder.getRoot(), "工资.txt", "P01,100\n");

        List rows = new FileParser().parserTxt(data.getPath());

        assertEquals("P01", ((Map) rows.get(0)).get("pa_code"));
    }

    @Test(expected = CenterPayException.class)
    public void aDataFileWithoutStructureFileIsRefused() throws Exception {
        File data = write(folder.getRoot(), "工资.txt", "P01,100\n");
        new FileParser().parserTxt(data.getPath());
    }

    @Test
    public void aLineWithTooFewValuesGivesNoList() throws Exception {
        write(folder.getRoot(), "structure.txt", "分隔符,\n1^pa_code^人员编码\n2^pay_money^实发工资\n");
        File data = write(folder.getRoot(), "工资.txt", "P01,100\nP02\n");
        assertNull(parseAndCloseTheMessage(data));
    }

    @Test
    public void aPipeSeparatedLineWithAnEmptyLastValueIsRead() throws Exception {
        write(folder.getRoot(), "structure.txt", "分隔符|\n1^pa_code^人员编码\n2^pa_name^姓名\n3^remark^备注\n");
        File data = write(folder.getRoot(), "工资.txt", "P01|张三|\n");

        List rows = new FileParser().parserTxt(data.getPath());

        assertEquals(1, rows.size());
        assertEquals("张三", ((Map) rows.get(0)).get("pa_name"));
        assertEquals("", ((Map) rows.get(0)).get("remark"));
    }

    /** The mismatch is told in a modal message, which is closed once it shows. */
    private List parseAndCloseTheMessage(final File data) throws Exception {
        Thread closer = new Thread() {
            public void run() {
                for (int i = 0; i < 100; i++) {
                    Window[] windows = Window.getWindows();
                    for (int w = 0; w < windows.length; w++) {
                        if (windows[w] instanceof JDialog && windows[w].isShowing()) {
                            final Window shown = windows[w];
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    shown.dispose();
                                }
                            });
                            return;
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        closer.start();
        List rows = new FileParser().parserTxt(data.getPath());
        closer.join();
        return rows;
    }
}
