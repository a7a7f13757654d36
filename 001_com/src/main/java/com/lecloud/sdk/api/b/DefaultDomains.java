/*
 * Registers the default host for each service key in the inherited domains map. The OTT and US
 * maps register the same eleven keys. Here LIVE, ACTION, ONLINE_PEOPLE, ACTION_PLAY_CONTROL and
 * ACTION_COVER_CONFIG all share one host.
 */
package com.lecloud.sdk.api.b;

final class DefaultDomains extends DomainMap {
    
	public DefaultDomains(){
		domains.put("GPC", "api.videocloud.example");
		domains.put("SAAS", "api.mms.mediacloud.example");
		domains.put("LIVE", "api.live.videocloud.example");
		domains.put("ACTION", "api.live.videocloud.example");
		domains.put("STATS", "apple.www.videosite.example");
		domains.put("DEBUG_STATS", "develop.bigdata.videosite.example");
		domains.put("ONLINE_PEOPLE", "api.live.videocloud.example");
		domains.put("FEED_BACK_LOG", "log.cdn.videocloud.example");
		domains.put("ACTION_PLAY_CONTROL", "api.live.videocloud.example");
		domains.put("ACTION_COVER_CONFIG", "api.live.videocloud.example");
		domains.put("MARK", "n.mark.videosite.example");
	}
}
