/*
 * Loads the sum types of one voucher from the business service. It keeps only the rows that
 * PABalanceUtil turns into a balance DTO, storing each DTO and its source row in two lists at the
 * same index. Null rows and rows that yield no DTO are dropped from both lists together, which
 * keeps the index pairing that PAAscendPanel depends on.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PABalanceDTO;
import com.milatec.pf.util.XMLData;

import java.util.ArrayList;
import java.util.List;

/**
 * Balance data and sum types of a voucher.
 */
public class PABalanceInfo {

	/**
     * Balance DTOs, one per usable sum type
     */
    private List balanceDTOList = new ArrayList();

    /**
     * Sum type rows matching balanceDTOList by index
     */
    private List sumTypeList = new ArrayList();
   
    IPayNormalBusiness payNormalBusiness;

    /**
     * @param vou_id
     */
    public PABalanceInfo(String vou_id) {
        super();
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        List sumTypeListTemp = payNormalBusiness.getAscendSumTypeList(vou_id);
        
        XMLData balance;
        PABalanceDTO balanceDTO;

        // An empty sum type list leaves both lists empty, so PAAscendPanel adds no detail tabs.
        for (int i = 0; i < sumTypeListTemp.size(); i++) {
            balance = (XMLData) sumTypeListTemp.get(i);
            balanceDTO = new PABalanceDTO();
            if (balance != null) {
                balanceDTO = PABalanceUtil.getBalanceDTO(balance);
                if (balanceDTO != null) {
                    balanceDTOList.add(balanceDTO);
                    sumTypeList.add(sumTypeListTemp.get(i));
                }
            }
        }
    }

    /**
     * This returns the internal ArrayList itself, so changes made by a caller also change this
     * object's state.
     */
    public List getBalanceDTOList() {
        return balanceDTOList;
    }

    public List getSumTypeList() {
        return sumTypeList;
    }

}
