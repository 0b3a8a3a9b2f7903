/* Stand-in for the plan system's PayVoucherDTO (outside code, not served by any registry). */
package com.milatec.plan.domain;

/**
 * The plan system's view of a pay voucher: the same record as the payment system's pay voucher
 * (rows of vw_pay_voucher).
 */
public class PayVoucherDTO extends com.milatec.pay.domain.PayVoucherDTO {

    private static final long serialVersionUID = 1L;
}
