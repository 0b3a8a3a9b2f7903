/*
 * Extends the control-record DTO with a details list that is created on first read and a local
 * money string that starts as "0". It also turns plain control records into this type by copying
 * their bean properties.
 */
package com.milatec.pay.domain;

import com.milatec.pay.common.exception.BaseException;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

public class FCtrlRecordPayDTO extends FCtrlRecordDTO {
	private static final long serialVersionUID = -6809722795522472978L;
	private List details;
	private String local_money = "0";

	public FCtrlRecordPayDTO() {
		super();
	}

	public FCtrlRecordPayDTO(FCtrlRecordDTO dto) {
		super();
		try {
			// Copies each property of dto that this class can write; any failure, including a null
			// dto, is rethrown as BaseException.
			PropertyUtils.copyProperties(this, dto);
		} catch (Exception e) {
			throw new BaseException(e);
		}
	}

	public static List copy(List list) {
		List returnList = new ArrayList();
		if (list != null && list.size() > 0) {
			int n = list.size();
			for (int i = 0; i < n; i++) {
				// Each element must be an FCtrlRecordDTO or the cast throws ClassCastException; a
				// null or empty list gives a new empty list.
				FCtrlRecordDTO dto = (FCtrlRecordDTO) list.get(i);
				returnList.add(new FCtrlRecordPayDTO(dto));
			}
		}
		return returnList;
	}

	public List getDetails() {
		// Created on first read, so callers can add to the returned list without a null check.
		if (details == null) {
			details = new ArrayList();
		}
		return details;
	}

	public void setDetails(List details) {
		this.details = details;
	}

	public String getLocal_money() {
		return local_money;
	}

	public void setLocal_money(String local_money) {
		this.local_money = local_money;
	}
}
