package com.ralsadex.media.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 签到信息
 */
public class SignInData implements Serializable {
    /**
     * The day count and flags are Strings as parsed. Callers convert them and must handle null or
     * non-numeric values.
     */
    private String continueDay;
    private String month;
    private String todaySignIn;
    /**
     * The reward list stays null until setParams is called.
     */
    private List<SignInParam> params;

    public String getContinueDay() {
        return continueDay;
    }

    public void setContinueDay(String continueDay) {
        this.continueDay = continueDay;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTodaySignIn() {
        return todaySignIn;
    }

    public void setTodaySignIn(String todaySignIn) {
        this.todaySignIn = todaySignIn;
    }

    public List<SignInParam> getParams() {
        return params;
    }

    public void setParams(List<SignInParam> params) {
        this.params = params;
    }

}
