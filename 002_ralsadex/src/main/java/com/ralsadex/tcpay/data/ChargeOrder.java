/*
 * Holds one charge order's id, payment status, time and amount, all kept as strings with no
 * parsing or checks, so any format the caller supplies comes back unchanged.
 */
package com.ralsadex.tcpay.data;

public class ChargeOrder {

	private String orderId; //订单号
	private String orderPayStatus;//订单状态
	private String orderTime;//订单时间
	private String chargeNum;//金额
	
	public String getOrderId() {
		return orderId;
	}
	public String getOrderPayStatus() {
		return orderPayStatus;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public String getChargeNum() {
		return chargeNum;
	}
	
	public void setOrderId(String id) {
		this.orderId=id;
	}
	public void setOrderPayStatus(String status) {
		this.orderPayStatus=status;
	}
	
	public void setOrderTime(String time) {
		this.orderTime=time;
	}
	
	public void setChargeNum(String num) {
		this.chargeNum=num;
	}
}
