package com.ralsadex.tcpay.data;

import java.io.Serializable;

/**
 * One line of a consume order's goods list; every value is sent as the text it holds.
 */
public class Goods implements Serializable {

	private String id;
	private String type;
	private String name;
	/**
	 * The only numeric field. The others are stored exactly as given, with no parsing or rounding.
	 */
	private int count;
	private String price;
	private String money;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
