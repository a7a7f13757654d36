/*
 * Registers hosts for the OTT partner deployment under the same eleven keys as the default map.
 * Only GPC and DEBUG_STATS keep the default hosts. Every other key points at a partner-specific
 * variant, so switching to this map reroutes streaming, stats, feedback and mark traffic but not
 * those two.
 */
package com.lecloud.sdk.api.b;

final class OttDomains extends DomainMap {
	public OttDomains() {
		domains.put("GPC", "api.videocloud.example");
		domains.put("SAAS", "api.mms.mediacloud.cp21.ott.tvpartner.example");
		domains.put("LIVE", "api.live.videocloud.cp21.ott.tvpartner.example");
		domains.put("ACTION", "api.live.videocloud.cp21.ott.tvpartner.example");
		domains.put("STATS", "apple.www.videosite.cp21.ott.tvpartner.example");
		domains.put("DEBUG_STATS", "develop.bigdata.videosite.example");
		domains.put("ONLINE_PEOPLE", "api.live.videocloud.cp21.ott.tvpartner.example");
		domains.put("FEED_BACK_LOG", "log.cdn.videocloud.cp21.ott.tvpartner.example");
		domains.put("ACTION_PLAY_CONTROL", "api.live.videocloud.cp21.ott.tvpartner.example");
		domains.put("ACTION_COVER_CONFIG", "api.live.videocloud.cp21.ott.tvpartner.example");
		domains.put("MARK", "n.mark.videosite.cp21.ott.tvpartner.example");

	}
}
