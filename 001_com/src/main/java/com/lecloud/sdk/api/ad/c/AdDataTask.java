/*
 * Runs in the background to fetch pre-roll ad data: it copies the fields of the ad context into an
 * ArkAdReqParam and hands that to CommonAdDataService.getAdData, whose return value is the task's
 * result. The ad context must be set with setAdContext before the task runs, because
 * doInBackground reads it without a null check. The player status delegate is optional. When it is
 * set, it is attached to the request, so the ad service can query player state.
 */
package com.lecloud.sdk.api.ad.c;

import android.provider.Settings;

import com.lecloud.sdk.api.ad.ILeTvAdContext;
import com.lecloud.sdk.api.ad.d.DeviceUtils;
import com.letv.adlib.model.services.CommonAdDataService;
import com.letv.adlib.sdk.types.ArkAdReqParam;
import com.letv.adlib.sdk.types.ArkAdReqParam.AdReqType;
import com.letv.adlib.sdk.types.ArkAdReqParam.LetvAdZoneType;
import com.letv.adlib.sdk.utils.IPlayerStatusDelegate;

import java.util.HashMap;

public final class AdDataTask extends AsyncTaskBase {
    private IPlayerStatusDelegate playerStatusDelegate;
    private ILeTvAdContext adContext;

    public final void setAdContext(ILeTvAdContext adContext) {
        this.adContext = adContext;
    }

    public final void setPlayerStatusDelegate(IPlayerStatusDelegate delegate) {
        this.playerStatusDelegate = delegate;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        ArkAdReqParam arkAdReqParam = new ArkAdReqParam();
        arkAdReqParam.arkId = this.adContext.getArkId();
        arkAdReqParam.ext = this.adContext.getExt();
        arkAdReqParam.streamId = this.adContext.getSid();
        String uuid = DeviceUtils.getUuid(this.adContext.getContext());
        // Uuid spaces become underscores, for example "ab cd" becomes "ab_cd"; a null or empty
        // uuid is sent as "-".
        arkAdReqParam.uuid = uuid != null && uuid.length() > 0 ? uuid.replace(" ", "_") : "-";
        arkAdReqParam.vlen = this.adContext.getVlen();
        arkAdReqParam.vid = this.adContext.getVid();
        arkAdReqParam.dynamicParams = new HashMap();
        // The Android ID goes in the free-form dynamic parameters, not in a dedicated field.
        arkAdReqParam.dynamicParams.put("androidId", Settings.Secure.getString(this.adContext.getContext().getContentResolver(), "android_id"));
        // Every request from this task asks for the pre-roll zone.
        arkAdReqParam.adZoneType = LetvAdZoneType.PREROLL;
        // Numeric request types map as 1 vod, 2 live, 3 loop, 4 offline; any other value, such as
        // 0, falls back to vod.
        switch (this.adContext.getAdReqType()) {
            case 1:
                arkAdReqParam.adReqType = AdReqType.REQ_Vod;
                break;
            case 2:
                arkAdReqParam.adReqType = AdReqType.REQ_Live;
                break;
            case 3:
                arkAdReqParam.adReqType = AdReqType.REQ_Loop;
                break;
            case 4:
                arkAdReqParam.adReqType = AdReqType.REQ_Offline;
                break;
            default:
                arkAdReqParam.adReqType = AdReqType.REQ_Vod;
                break;
        }
        // Without a delegate the request's own delegate field is left untouched.
        if (this.playerStatusDelegate != null) {
            arkAdReqParam.iPlayerStatusDelegate = this.playerStatusDelegate;
        }
        return CommonAdDataService.getAdData(arkAdReqParam);
    }
}
