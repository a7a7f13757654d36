package com.ralsadex.media.app.parser;

import android.util.Base64;

import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.entity.UserInfo;

/**
 * Request bodies of the API server: each builder wraps an atom header (SessionHolder.buildAtomXml)
 * and the action's fields in <data>, as XmlBuilder does for the socket. Values are appended as
 * given; callers pass free text through StringUtil.encode or Base64 first.
 */
public class ParamBuilder {

	/**
	 * Layout is <data>, then the atom header for sequenceId and action, then the fields, then
	 * </data>. With no fields, only the atom sits inside.
	 */
	private static String data(String sequenceId, String action, String fields) {
		StringBuffer sb = new StringBuffer();
		sb.append("<data>");
		sb.append(SessionHolder.buildAtomXml(sequenceId, action));
		sb.append(fields);
		sb.append("</data>");
		return sb.toString();
	}

	/**
	 * Nothing is escaped here, so a value containing < or & breaks the XML. Callers must encode
	 * free text first. String concatenation turns a null value into the text "null"; tag("page",
	 * 2) gives <page>2</page>.
	 */
	private static String tag(String name, Object value) {
		return "<" + name + ">" + value + "</" + name + ">";
	}

	/* ---只有atom的请求--- */
	public static String buildRequestParams(String sequenceId, String action) {
		// An empty fields string leaves only the atom inside <data>.
		return data(sequenceId, action, "");
	}

	public static String buildUserInfoParams(String sequenceId, String action) {
		return buildRequestParams(sequenceId, action);
	}

	public static String userInfo(String sequenceId, String action) {
		return buildRequestParams(sequenceId, action);
	}

	public static String buildQueryParams(String sequenceId, String action) {
		return buildRequestParams(sequenceId, action);
	}

	public static String buildParams(String sequenceId, String action) {
		return buildRequestParams(sequenceId, action);
	}

	public static String buildHotKeyParams(String sequenceId, String action) {
		return buildRequestParams(sequenceId, action);
	}

	public static String buildAttentionListParams(String sequenceId, String action) {
		return buildRequestParams(sequenceId, action);
	}

	public static String buildLoopPullParams() {
		// The fixed builders all use sequence id "11"; only the builders that take a sequenceId
		// vary it.
		return data("11", "looppull", "");
	}

	public static String loginPageParams() {
		return data("11", "loginpage", "");
	}

	public static String categoryParams() {
		return data("11", "livecategory", "");
	}

	public static String buildCategoryParams() {
		return categoryParams();
	}

	public static String build() {
		return data("11", "videocategory", "");
	}

	public static String topListCategory() {
		return data("11", "toplistcategory", "");
	}

	/** 签到信息查询 */
	public static String buildSignInParams() {
		return data("11", "signinresult", "");
	}

	/** 用户签到 */
	public static String buildUserSignInParams() {
		return data("11", "usersignin", "");
	}

	/* ---账号--- */
	public static String buildLoginParams(String loginType, String userName, String password, String trdInfo) {
		// Password and trdinfo go in exactly as given, so any encoding must happen before this
		// call.
		return data("11", "userlogin", tag("logintype", loginType) + tag("username", userName) + tag("password", password)
				+ tag("trdinfo", trdInfo));
	}

	public static String userLogin(String loginType, String userName, String password, String trdInfo) {
		return buildLoginParams(loginType, userName, password, trdInfo);
	}

	public static String buildVerifyCodeParams(String phone, String method) {
		return data("11", "smsverifycode", tag("phone", phone) + tag("method", method));
	}

	public static String smsVerifyCode(String phone, String method) {
		return buildVerifyCodeParams(phone, method);
	}

	public static String userReg(String phone, String verifyCode, String password, String nickname) {
		return data("11", "userreg", tag("phone", phone) + tag("verifycode", verifyCode) + tag("password", password)
				+ tag("nickname", nickname));
	}

	public static String buildChangePwdParams(String phone, String password, String verifyCode) {
		return data("11", "changepwd", tag("phone", phone) + tag("password", password) + tag("verifycode", verifyCode));
	}

	public static String buildChangePhoneParams(String password, String phone, String verifyCode) {
		return data("11", "changeregphone", tag("password", password) + tag("phone", phone) + tag("verifycode", verifyCode));
	}

	public static String buildBindPhoneParams(String phone, String verifyCode) {
		return data("11", "bindphone", tag("phone", phone) + tag("verifycode", verifyCode));
	}

	/* ---资料--- */
	public static String buildFileQueryParams(String fileMd5) {
		return data("11", "filequery", tag("filemd5", fileMd5));
	}

	public static String buildUserInfoEditParams(String nickname, String userLogo) {
		return data("11", "userinfoedit", tag("nickname", nickname) + tag("userlogo", userLogo));
	}

	/** Only the fields set on the UserInfo are sent. */
	public static String buildEditParams(String sequenceId, String action, UserInfo userInfo) {
		// If nothing is set, only the atom is sent. Empty strings count as non-null and are sent
		// as empty tags.
		StringBuffer sb = new StringBuffer();
		if (userInfo.userLogoUrl != null) sb.append(tag("userlogo", userInfo.userLogoUrl));
		if (userInfo.nickname != null) sb.append(tag("nickname", userInfo.nickname));
		if (userInfo.gender != null) sb.append(tag("gender", userInfo.gender));
		if (userInfo.industry != null) sb.append(tag("industry", userInfo.industry));
		if (userInfo.profession != null) sb.append(tag("profession", userInfo.profession));
		if (userInfo.birthday != null) sb.append(tag("birthday", userInfo.birthday));
		if (userInfo.constellation != null) sb.append(tag("constellation", userInfo.constellation));
		if (userInfo.area != null) sb.append(tag("area", userInfo.area));
		if (userInfo.mobilePhone != null) sb.append(tag("mobilephone", userInfo.mobilePhone));
		return data(sequenceId, action, sb.toString());
	}

	public static String buildFeedbackParams(String feedbackType, String content, String contact) {
		return data("11", "feedback", tag("feedbacktype", feedbackType) + tag("content", content) + tag("contact", contact));
	}

	/* ---列表--- */
	public static String listParams(String resType, String resId, String page) {
		// page is passed as text here. The int overloads below format it by concatenation, so 3
		// becomes <page>3</page>.
		return data("11", "recommend", tag("restype", resType) + tag("resid", resId) + tag("page", page));
	}

	public static String buildRecommendParams(String resType, String resId, String page) {
		return listParams(resType, resId, page);
	}

	/**
	 * This has the same name as the list builder above, but sends only page, under the caller's
	 * sequenceId and action.
	 */
	public static String buildRecommendParams(String sequenceId, String action, int page) {
		return data(sequenceId, action, tag("page", page));
	}

	public static String liveListParams(String categoryId, String page) {
		return data("11", "livelist", tag("categoryid", categoryId) + tag("page", page));
	}

	public static String buildListParams(String categoryId, String page) {
		return liveListParams(categoryId, page);
	}

	/**
	 * This three-argument build is the video list; build() and build(String) send other requests,
	 * so the argument count picks the request.
	 */
	public static String build(String queryType, String queryId, String page) {
		return data("11", "videolist", tag("querytype", queryType) + tag("queryid", queryId) + tag("page", page));
	}

	public static String buildVideoListParams(String authorId, int page) {
		// Author videos use querytype AUTHOR with the author id; page 2 becomes <page>2</page>.
		return build("AUTHOR", authorId, String.valueOf(page));
	}

	public static String build(String categoryId) {
		return data("11", "toplistres", tag("categoryid", categoryId));
	}

	public static String buildSearchParams(String keyword, String searchType, int page) {
		return data("11", "searchkey", tag("keyword", keyword) + tag("searchtype", searchType) + tag("page", page));
	}

	public static String buildFrontPageParams(String keyword, String searchType) {
		return data("11", "searchfrontpage", tag("keyword", keyword) + tag("searchtype", searchType));
	}

	/* ---资源--- */
	public static String buildVideoDetailParams(String videoId) {
		return data("11", "videodetail", tag("resid", videoId));
	}

	public static String buildLiveDetailParams(String roomId) {
		return data("11", "livedetail", tag("resid", roomId));
	}

	public static String buildAuthorInfoParams(String sequenceId, String authorId) {
		// Unlike the other resource builders, the caller picks the sequenceId here.
		return data(sequenceId, "authorinfo", tag("resid", authorId));
	}

	/** 点赞/关注等资源操作, the action is the request's own */
	public static String buildActionParams(String action, String resourceType, String resourceId) {
		// Every resource operation sends the same two tags; only the action differs.
		return data("11", action, tag("resourcetype", resourceType) + tag("resourceid", resourceId));
	}

	/**
	 * This shares its name with the two-argument buildRequestParams, but takes an action first and
	 * sends the resource fields.
	 */
	public static String buildRequestParams(String action, String resourceType, String resourceId) {
		return buildActionParams(action, resourceType, resourceId);
	}

	public static String buildAttentionParams(String action, String resourceType, String resourceId) {
		return buildActionParams(action, resourceType, resourceId);
	}

	public static String buildLiveParams(String action, String resourceType, String resourceId) {
		return buildActionParams(action, resourceType, resourceId);
	}

	/* ---评论--- */
	public static String buildCommentParams(String resourceType, String resourceId, String page) {
		return data("11", "commentlist", tag("resourcetype", resourceType) + tag("resourceid", resourceId) + tag("page", page));
	}

	/** content goes Base64 (UTF-8), as the comment list sends it back */
	public static String buildCommentAddParams(String content, String resourceType, String resourceId) {
		// If encoding throws, a single space is sent as the content.
		String encoded = " ";
		try {
			// NO_WRAP keeps the Base64 text on one line, so no newline lands inside the tag.
			encoded = Base64.encodeToString(content.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (Exception e) {
		}
		return data("11", "commentadd", tag("content", encoded) + tag("resourcetype", resourceType) + tag("resourceid", resourceId));
	}

	public static String buildCommentDelete(String commentId) {
		return data("11", "commentdel", tag("commentid", commentId));
	}

	public static String buildVideoReportParams(String resourceType, String resourceId, String content) {
		return data("11", "videoreport", tag("resourcetype", resourceType) + tag("resourceid", resourceId) + tag("content", content));
	}

	/* ---充值同步--- */
	public static String buildChargeSyncParams(String chargeMoney, String livePlatform, String orderId, String chargeChannel) {
		// The amount and order id go as the given strings; no number format is applied here.
		return data("11", "chargesynchronize", tag("chargemoney", chargeMoney) + tag("liveplatform", livePlatform)
				+ tag("orderid", orderId) + tag("chargechannel", chargeChannel));
	}

	public static String buildChargeParams(String chargeMoney, String livePlatform, String orderId, String chargeChannel) {
		return buildChargeSyncParams(chargeMoney, livePlatform, orderId, chargeChannel);
	}
}
