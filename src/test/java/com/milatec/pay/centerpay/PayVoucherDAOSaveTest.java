package com.milatec.pay.centerpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import mappingfiles.pay.PayVoucher;

import org.junit.BeforeClass;
import org.junit.Test;

import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.BeanFactoryUtil;

/** Saves a voucher through its DAO (Hibernate mapping of pay_voucher) and reads it back. */
public class PayVoucherDAOSaveTest {

    @BeforeClass
    public static void database() {
        TestDatabase.prepare();
    }

    @Test
    public void savesAndReadsBackAVoucher() throws Exception {
        IPayVoucherDAO dao = (IPayVoucherDAO) BeanFactoryUtil.getSpringBeanFactory("pay-local.xml")
                .getBean("pay.centerpay.payVoucherDAO");

        PayVoucher voucher = new PayVoucher();
        voucher.setVoucher_no("TEST-0001");
        voucher.setSet_year(2026);
        voucher.setRg_code("000000");
        voucher.setBilltype_code("201");
        voucher.setPay_money(new BigDecimal("1234.56"));
        voucher.setInput_money(new BigDecimal("1234.56"));
        voucher.setRemark("saved by the test");
        voucher.setIs_valid(1);
        voucher.setCreate_user("U001");
        dao.insert(voucher);
        String id = voucher.getId();
        assertNotNull("insert gives the voucher an id", id);

        PayVoucher read = dao.findById(id);
        assertNotNull(read);
        assertEquals("TEST-0001", read.getVoucher_no());
        assertEquals(0, new BigDecimal("1234.56").compareTo(read.getPay_money()));
        assertEquals(2026, read.getSet_year());

        // the same row through the view the lists read
        PayVoucherDTO dto = dao.findDTOByid(id);
        assertNotNull(dto);
        assertEquals("TEST-0001", dto.getVoucher_no());
        assertEquals(1, TestDatabase.column("select id from pay_voucher where id = ?", new Object[] { id }).size());

        dao.delete(new String[] { id });
        assertNull(dao.findById(id));
    }
}
