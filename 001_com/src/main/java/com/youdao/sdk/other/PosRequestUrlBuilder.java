/*
 * Builds the request URL for the /gorgon/reqpos.s endpoint on a given base URL. It adds the
 * position id, API version "1" and the nsv, device, udid and app version values read from AppInfo
 * for the stored context, then returns getFinalUrlString. Call setPositionId before
 * generateUrlString, or null is passed as the id.
 */
package com.youdao.sdk.other;

import android.content.Context;

class PosRequestUrlBuilder extends UrlBuilder {

    private final Context context;
    private String positionId;

    public PosRequestUrlBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns this so the calls can chain, as in new
     * PosRequestUrlBuilder(ctx).setPositionId(id).generateUrlString(base).
     */
    public PosRequestUrlBuilder setPositionId(String positionId) {
        this.positionId = positionId;
        return this;
    }

    @Override
    public String generateUrlString(String baseUrl) {
        initUrlString(baseUrl, "/gorgon/reqpos.s");
        addIdParam(positionId);
        setApiVersion("1");
        final AppInfo appInfo = AppInfo.getInstance(this.context);
        addNsvParam(appInfo.getNsv());
        setDeviceInfo(appInfo.getDeviceManufacturer(), appInfo.getDeviceModel(), appInfo.getDeviceProduct());
        setUdid(appInfo.getUdid());
        setAppVersion(appInfo.getAppVersion());
        return getFinalUrlString();
    }

    private void addIdParam(String id) {
        addParam("id", id);
    }

    private void addNsvParam(String nsv) {
        addParam("nsv", nsv);
    }
 }
