/*
 * Holds TLS settings as public, mutable fields: keystore passwords, a bks keystore type, a PKCS12
 * format, the https protocol and port 8444.
 */
package com.ralsadex.tcpay.data;

public class SslConfig {
	public String storePassword = "YOUR_STORE_PASSWORD";
	public String keyPassword = "YOUR_KEY_PASSWORD";
	public String serverPassword = "YOUR_SERVER_PASSWORD";
	public String clientPassword = "YOUR_CLIENT_PASSWORD";
	public String keystoreType = "bks";
	public String keystoreFormat = "PKCS12";
	public String protocol = "https";
	public int port = 8444;
}
