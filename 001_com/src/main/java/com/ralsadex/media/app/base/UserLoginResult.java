/*
 * Holds the fields of a login reply as public values, nesting an UpgradeInfo.
 */
package com.ralsadex.media.app.base;

public class UserLoginResult {


    public String loginResult;
    public String loginResultText;
    public UpgradeInfo upgradeInfo;
    public String accessKey;
    public String fileUpdateUrl;
    public String token;
    public String userAgreementUrl;

    @Override
    public String toString() {
        // The nested upgrade info prints through Object's default toString, since UpgradeInfo
        // defines none.
        return "UserLoginResult [loginresult=" + loginResult
                + ", loginresultText=" + loginResultText + ", upgradeInfo="
                + upgradeInfo + ", accesskey=" + accessKey
                + ", fileUpdateUrl=" + fileUpdateUrl + ", token=" + token
                + ", useragreementurl=" + userAgreementUrl + "]";
    }

}
