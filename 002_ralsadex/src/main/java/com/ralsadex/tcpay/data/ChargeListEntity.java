/*
 * Carries a charge-list query's outcome: the list is read and written through the QuickList
 * accessors, and status holds a TCPayResult status, which is 0 until set.
 */
package com.ralsadex.tcpay.data;

import java.util.List;

public class ChargeListEntity {

	private List chargeList;
	private int status; //查询结果
	
	public List getQuickList() {
		return chargeList;
       
	}
	public int getStatus() {
		return status;
       
	}
	
	public void setQuickList(List chargeList) {
		this.chargeList=chargeList;
	}
	
	public void setStatus(int status) {
		 this.status = status;
	}
}
