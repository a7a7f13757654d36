package com.ralsadex.media.app.entity;

/**
 * 登录/配置应答
 */
public class AppConfig {
    /**
     * result and resultMsg are raw strings. Fields not set from the reply stay null.
     */
    public String result;
    public String resultMsg;
    public UpgradeInfo upgradeInfo;
    public String fileUploadUrl;
    public String userAgreementUrl;
    public String token;
}
