/*
 * Holds a login response as public string fields plus an UpgradeInfo, and toString prints every
 * field under the label UserLoginResult.
 */
package com.ralsadex.media.app.device;

import com.ralsadex.media.app.entity.UpgradeInfo;

public class AppConfig {
	public String loginResult;
    
    public String loginResultText;
    
    public UpgradeInfo upgradeInfo;
    
    public String accessKey;
    
    public String fileUpdateUrl;
    
    public String token;
    
    public String userAgreementUrl;

    @Override
    public String toString() {
        return "UserLoginResult [loginresult=" + loginResult + ", loginresultText=" + loginResultText
                + ", upgradeInfo=" + upgradeInfo + ", accesskey=" + accessKey + ", fileUpdateUrl="
                + fileUpdateUrl + ", token=" + token + ", useragreementurl=" + userAgreementUrl + "]";
    }
}
