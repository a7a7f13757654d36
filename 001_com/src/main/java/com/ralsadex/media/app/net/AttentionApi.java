/*
 * Sends an attention request through RequestManager and reads display values from an AttentionItem
 * by its media type. The caller's RequestListener is wrapped in UrlResultListener, which parses
 * the reply. The accessors each switch on the type. The primary value is an id for all three known
 * types, while the secondary, tertiary and level values exist only for VIDEOAUTHOR. Any other type
 * gives null, or 0 for the level.
 */
package com.ralsadex.media.app.net;

import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.RequestManager;

public class AttentionApi {
    public static void sendRequest(String accessToken, String encryptedToken, String body, RequestListener listener) {
        // The access token goes both to openUrl directly and into ParamBuilder together with the
        // encrypted token and the body.
        RequestManager.getInstance().openUrl(accessToken, ParamBuilder.buildRequestParams(accessToken, encryptedToken, body), new UrlResultListener(listener));
    }

    public static String getPrimaryUrl(AttentionItem item) {
        String url = null;
        // Each case reads only the sub-object matching its type; a null media type makes the enum
        // switch throw NullPointerException.
        switch (item.getMediaType()) {
            case LIVE:
                url = item.getLive().getId();
                break;
            case VIDEO:
                url = item.getVideo().getId();
                break;
            case VIDEOAUTHOR:
                url = item.getAuthor().getId();
                break;
            default:
                break;
        }
        return url;
    }

    public static String getSecondaryUrl(AttentionItem item) {
        String secondaryUrl = null;
        switch (item.getMediaType()) {
            case LIVE:
                break;
            case VIDEO:
                break;
            case VIDEOAUTHOR:
                // For an author the secondary value is the icon and the tertiary value is the
                // name.
                secondaryUrl = item.getAuthor().getIcon();
                break;
            default:
                break;

        }
        return secondaryUrl;
    }

    public static String getTertiaryUrl(AttentionItem item) {
        String tertiaryUrl = null;
        switch (item.getMediaType()) {
            case LIVE:
                break;
            case VIDEO:
                break;
            case VIDEOAUTHOR:
                tertiaryUrl = item.getAuthor().getName();
                break;
            default:
                break;

        }
        return tertiaryUrl;
    }

    /**
     * 获取层级，仅VIDEOAUTHOR类型有值
     *
     * @param item
     * @return
     */
    public static int getLevel(AttentionItem item) {
        int level = 0;

        switch (item.getMediaType()) {
            case LIVE:
                break;
            case VIDEO:
                break;
            case VIDEOAUTHOR:
                level = item.getAuthor().getLevelIcon();
                break;
            default:
                break;

        }
        return level;
    }

}
