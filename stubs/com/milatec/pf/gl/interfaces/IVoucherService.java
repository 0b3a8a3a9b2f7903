/* Stand-in for the platform's IVoucherService (outside code, not served by any registry). */
package com.milatec.pf.gl.interfaces;

import java.util.List;

import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;

/**
 * The GL voucher service: books business vouchers against the balances (gl_balance) they draw on,
 * answers the balances with the money left, and makes the element combinations (ccid) of
 * vouchers. A voucher over the money left on its balance is refused with an exception.
 */
public interface IVoucherService {

    /** The ccid of the voucher's element values in its bill type's chart of accounts. */
    String getCCID(FVoucherDTO dto);

    /** Books the vouchers (each with its details); returns them. */
    List saveBatch(List dtoList);

    /** Books the vouchers not yet booked; returns them. */
    List auditBatch(List dtoList);

    /** Books the voucher again with its present money and balance; returns them. */
    List updateBatch(List dtoList);

    /** Takes the vouchers' bookings back. */
    List deleteBatch(List dtoList);

    /** Books the voucher (its details when it has some). */
    void audit(FVoucherDTO dto);

    /** Takes the voucher's bookings (its details' when it has some) back. */
    void delete(FVoucherDTO dto);

    /** The balances the bill type draws on, as FCtrlRecordDTO, matching the conditions. */
    List findSumCtrlRecords(String billtypeCode, FPaginationDTO page, ConditionObj obj);

    /** The balances of the account (sum type code or id), as FCtrlRecordDTO. */
    List getSumCtrlRecordsByAccount(String account, FPaginationDTO page, ConditionObj obj);

    /** The accounts (gl_sum_type rows) the bill type draws on; condition is SQL or null. */
    List getAccountsByBillTypeCode(String billtypeCode, String condition);

    /** The conditions as the SQL the balance query of the bill type uses. */
    String getCondition(String billtypeCode, ConditionObj obj);
}
