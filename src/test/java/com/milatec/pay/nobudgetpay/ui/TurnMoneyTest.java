package com.milatec.pay.nobudgetpay.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TurnMoneyTest {

    @Test
    public void amountsShowWithGroupingAndTwoDecimals() {
        assertEquals("-1,234,567.50", TurnMoney.getNumbers("-1234567.5"));
        assertEquals("1,234.00", TurnMoney.getNumbers("1234"));
    }
}
