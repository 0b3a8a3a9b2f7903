/*
 * Runs voucher SQL through GeneralDAO, quoting ids into the text with single quotes doubled. Bill
 * numbers are eight-digit strings kept per bookset: the next number is the highest valid one plus
 * one, and the usable list adds unused numbers below that highest one.
 */
package com.milatec.pay.nobudgetpay.dao.hibernate;

import com.milatec.pay.nobudgetpay.dao.IPayNoBudgetVoucherDAO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

import java.util.ArrayList;
import java.util.List;

public class PayNoBudgetVoucherDAO extends GeneralDAO  implements IPayNoBudgetVoucherDAO{

	/**
	 * Looks up the accountant subject's coa and lists each detail element's code and name with the
	 * coa id.
	 */
	public List getCoaDetail(String as_id) {
		String sql = new StringBuffer()
						 .append("select a.ele_code,a.ele_name,b.coa_id from ")
						 .append("sys_element a, gl_coa_detail b, ele_accountant_subject c ")
						 .append("where c.chr_id = '")
						 .append(String.valueOf(as_id).replace("'", "''"))
						 .append("'")
						 .append(" and b.coa_id = c.coa_id")
						 .append("  and a.ele_code = b.ele_code")
						 .toString();
		return findBySql(sql);
	}
	public List loadPayNoBudgetVoucherByBill(String bill_id){
		String sql = new StringBuffer()
						 .append("select * from vw_pay_nobudget_voucher t where t.nobudget_voucher_bill_id= '")
						 .append(String.valueOf(bill_id).replace("'", "''"))
						 .append("'")
						 .toString();
		return findBySql(sql);
	}
    /**
     * Pads max+1 with eight zeros and keeps the last eight characters. For example, max 42 gives
     * 0000000043, which is cut to 00000043. With no valid bills, nvl yields 1, giving 00000001.
     * The aggregate always returns one row, so get(0) has a row to read.
     */
    public String getNextBillNo(String bookset_id){
    	String sql = new StringBuffer()
								 .append("select substr(billno,length(billno)-7,length(billno))as bill_no from (")
								 .append("select '00000000'||(nvl(max(bill_no),0)+1)as billno from ")
								 .append("pay_nobudget_voucher_bill ")
								 .append("where is_valid=1 and bookset_id='")
								 .append(String.valueOf(bookset_id).replace("'", "''"))
								 .append("')")
								 .toString();
    	List list = findBySql(sql);
    	XMLData data = (XMLData)list.get(0);
    	return data.get("bill_no").toString();
    }
    /**
     * The first entry is always the next number. Unless that is 00000001, connect by level
     * generates 1 through max, pads each number the same way, and subtracts the numbers in use.
     * For example, max 5 with 1, 2 and 5 used adds 00000003 and 00000004.
     */
    public List getUseableBillNo(String bookset_id){
		List useableList = new ArrayList();
    	String nextBillno = getNextBillNo(bookset_id);
    	useableList.add(nextBillno);
    	if(!"00000001".equals(nextBillno)){//不等于初始时
    		String sql = new StringBuffer()
    					 .append("select substr(billno,length(billno)-7,length(billno))as bill_no from (")
    					 .append("select '00000000'||to_char(minno+level-1) as billno from ")
    					 .append("(select '1'  minno, max(bill_no) maxno from pay_nobudget_voucher_bill where is_valid=1 and bookset_id='")
    					 .append(String.valueOf(bookset_id).replace("'", "''"))
    					 .append("')connect by level <= maxno-minno+1)  minus (")
    					 .append("select bill_no from pay_nobudget_voucher_bill ")
    					 .append("where is_valid=1 and bookset_id='")
    					 .append(String.valueOf(bookset_id).replace("'", "''"))
    					 .append("')")
    					 .toString();
    	    List list = findBySql(sql);
    	    if(list!=null&&list.size()>0){
	    		for(int i=0;i<list.size();i++){
	    			XMLData data = (XMLData)list.get(i);
	    			String bill_no = data.get("bill_no").toString();
	    			useableList.add(bill_no);
	    	    }
    	    }
	    	
    	}
    	return useableList;
    }
    /**
     * Deletes every voucher whose bill id is in the quoted list and always returns true. Expects a
     * non-null, non-empty list.
     */
    public boolean deletePayNoBudgetVoucher(List billIDList){
    	StringBuffer bf = new StringBuffer();
    	for(int i=0;i<billIDList.size();i++){
			bf.append(new StringBuffer().append("'").append(String.valueOf(billIDList.get(i)).replace("'", "''")).append("'").toString());
			if(i!=billIDList.size()-1){
				bf.append(",");
			}
		}
    	String sql = new StringBuffer()
						 .append("delete pay_nobudget_voucher where id in( ")
						 .append("select id from pay_nobudget_voucher t where t.nobudget_voucher_bill_id in (")
						 .append(bf.toString())
						 .append("))")
						 .toString();
    	executeBySql(sql);
    	return true;
    }
}
