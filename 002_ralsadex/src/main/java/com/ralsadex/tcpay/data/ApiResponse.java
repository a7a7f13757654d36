/*
 * Holds a reply's result and message; the task listeners branch on result "1" or "2".
 */
package com.ralsadex.tcpay.data;

public class ApiResponse {
    public String result;
    public String message;

    public ApiResponse(){
    	
    }
}
