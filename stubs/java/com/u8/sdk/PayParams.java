// Stand-in for U8SDK (outside code): what the game pays for.
package com.u8.sdk;

public class PayParams {
	String productId;
	String productName;
	int price;
	int buyNum;
	String roleId;
	String serverId;
	String orderID;

	public String getProductName() {
		return productName;
	}

	public int getPrice() {
		return price;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public String getOrderID() {
		return orderID;
	}
}
