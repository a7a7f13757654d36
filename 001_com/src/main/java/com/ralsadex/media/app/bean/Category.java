/*
 * Bean with a token, a user id and a login flag. setCategoryId and setCategoryName reuse the token
 * and userId fields, so getToken and getUserId return whatever either pair of setters wrote last.
 */
package com.ralsadex.media.app.bean;

public class Category {

    private String token;
    private String userId;// 用户id
    private boolean loggedIn;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The parser fills the category id into token and the category name into userId. */
    public void setCategoryId(String categoryId) {
        this.token = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.userId = categoryName;
    }

    /**
     * Starts false until setLoggedIn is called.
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
