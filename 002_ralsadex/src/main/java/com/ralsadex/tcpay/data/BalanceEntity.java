/*
 * Carries a balance query's outcome from BalanceQueryTaskListener to its listener: balance,
 * exchangeable money and coins as strings, a quick list, and a TCPayResult status code.
 */
package com.ralsadex.tcpay.data;

import java.util.List;

public class BalanceEntity {

    private String balance; //余额
    private String exchage_money;//可兑换金额
    private String exchage_coin;//可兑换币数
    private List quickList;
    /**
     * Starts at 0, the value of STATUS_RECHARGE_SUCCESSFULL, until setStatus is called.
     */
    private int status; //查询结果

    public String getBalance() {
        return balance;
    }

    public List getQuickList() {
        return quickList;
    }

    public String getExchageCoin() {
        return exchage_coin;
    }

    public String getExchageMoney() {
        return exchage_money;
    }

    public int getStatus() {
        return status;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setQuickList(List quickList) {
        this.quickList = quickList;
    }

    public void setExchageCoin(String coin) {
        this.exchage_coin = coin;
    }


    public void setExchageMoney(String money) {
        this.exchage_money = money;
    }


    public void setStatus(int status) {
        this.status = status;
    }
}
