/*
 * Holds a label, name and value as public fields with no logic.
 */
package com.ralsadex.tcpay.data;

public class PayCertificate {
	public String label;
	public String name;
	public String value;
	public PayCertificate(){
		super();
	}
}
