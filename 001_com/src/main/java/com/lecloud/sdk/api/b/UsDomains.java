/*
 * Registers hosts for the US deployment under the same keys as the default map. It differs from
 * the defaults only for SAAS and STATS; the other nine keys resolve to identical hosts.
 */
package com.lecloud.sdk.api.b;

final class UsDomains extends DomainMap {

	public UsDomains() {
		domains.put("GPC", "api.videocloud.example");
		domains.put("SAAS", "api.usmms.mediacloud.example");
		domains.put("LIVE", "api.live.videocloud.example");
		domains.put("ACTION", "api.live.videocloud.example");
		domains.put("STATS", "apple.us.www.videosite.example");
		domains.put("DEBUG_STATS", "develop.bigdata.videosite.example");
		domains.put("ONLINE_PEOPLE", "api.live.videocloud.example");
		domains.put("FEED_BACK_LOG", "log.cdn.videocloud.example");
		domains.put("ACTION_PLAY_CONTROL", "api.live.videocloud.example");
		domains.put("ACTION_COVER_CONFIG", "api.live.videocloud.example");
		domains.put("MARK", "n.mark.videosite.example");
	}
}
