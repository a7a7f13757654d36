/*
 * Defines the server code strings and the integer statuses that the task listeners compare and
 * set. It also serves as a plain holder for one payment result's code, message, checksum, order
 * id, stream id and status.
 */
package com.ralsadex.tcpay.data;

public class TCPayResult {
    /**
     * Compared with the code string the response parser returns; matching uses equals, so case and
     * exact spelling count.
     */
    public static final String CODE_OK = "OK";
    public static final String CODE_ERROR = "ERROR";
    public static final String CODE_ERROR_0001 = "ERROR-0001";
    public static final String CODE_ERROR_0002 = "ERROR-0002";
    public static final String CODE_ERROR_0003 = "ERROR-0003";
    public static final String CODE_ERROR_0004 = "ERROR-0004";
    public static final String CODE_ERROR_0005 = "ERROR-0005";

    /**
     * Statuses are small distinct integers stored on result entities. 0 is also the default of an
     * unset int field, so a fresh entity reads as STATUS_RECHARGE_SUCCESSFULL.
     */
    public static final int STATUS_RECHARGE_SUCCESSFULL = 0;
    public static final int STATUS_RECHARGE_FAILED = 1;
    public static final int STATUS_USER_TOKEN_FAILED = 2;
    public static final int STATUS_CHANNEL_FAILED = 3;
    public static final int STATUS_NETWORK_FAILED = 4;
    public static final int STATUS_SERVER_FAILED = 5;
    public static final int STATUS_MORE_REQUEST = 6;     //重复请求
    public static final int STATUS_RECHARGE_CANCEL = 7;
    public static final int STATUS_USER_LOGOUT = 8;
    public static final int STATUS_PAY_SUCCESSFULL = 9;
    public static final int STATUS_PAY_FAILED = 10;
    public static final int STATUS_AUTHORIZATION_SUCCESSFULL = 11;
    public static final int STATUS_AUTHORIZATION_CANCEL = 12;
    public static final int STATUS_TRANSACTION_FAILED = 13;
    public static final int STATUS_TRANSACTION_TIMEOUT = 14;

    /**
     * Plain per-result fields with setters and getters and no validation; status holds one of the
     * STATUS constants by convention only, since any int is accepted.
     */
    private String code;
    private String msg;
    private String cpOrderChecksum;//识别签名
    private String orderid;//服务器生成的订单号
    private String streamid;//流号
    private int status;//查询结果

    public String getCode() {
        return code;
    }

    public String getCpOrderChecksum() {
        return cpOrderChecksum;
    }


    public String getMsg() {
        return msg;
    }

    public String getOrderid() {
        return orderid;
    }

    public int getStatus() {
        return status;
    }

    public String getStreamid() {
        return streamid;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setCpOrderChecksum(String checksum) {
        this.cpOrderChecksum = checksum;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStreamid(String id) {
        this.streamid=id;
    }
}
