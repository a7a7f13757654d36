/*
 * Turns the XML bodies returned by the media service into app objects, using an XmlReader that
 * each method walks forward one pull event at a time. Each public entry point wraps the
 * InputStream in a reader and returns null if that fails. It then scans the whole document and
 * hands each known element to a sub-parser, which consumes the element up to its own closing tag;
 * the caller's trailing next() then steps past that tag. Every atom block goes through parseAtom,
 * which also writes session state into SessionHolder and ApiConstants and reacts to a
 * forced-logout code, so parsing has side effects. Every Object array returned here starts with
 * the AtomResult, result and resultMsg, followed by method-specific slots whose order callers rely
 * on.
 */
package com.ralsadex.media.app.parser;

import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.ralsadex.media.MyApplication;
import com.ralsadex.media.app.bean.AdvItem;
import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.bean.AuthorInfo;
import com.ralsadex.media.app.bean.Category;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.bean.Comment;
import com.ralsadex.media.app.bean.CommentPage;
import com.ralsadex.media.app.bean.LiveItem;
import com.ralsadex.media.app.bean.MediaItem;
import com.ralsadex.media.app.bean.MediaType;
import com.ralsadex.media.app.bean.ParentCategory;
import com.ralsadex.media.app.bean.ProgramItem;
import com.ralsadex.media.app.bean.Screenshot;
import com.ralsadex.media.app.bean.SignInData;
import com.ralsadex.media.app.bean.SignInParam;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.entity.AppConfig;
import com.ralsadex.media.app.entity.AreaInfo;
import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.entity.PluginInfo;
import com.ralsadex.media.app.entity.PluginParam;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.entity.UpgradeInfo;
import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.util.AreaRegistry;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.util.PrefUtil;
import com.ralsadex.media.app.util.StringUtil;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static parse methods and no fields of its own. Through parseAtom and parseAppConfig
 * it writes into SessionHolder, ApiConstants and the application's server URL store, so the order
 * in which responses are parsed decides which values those globals end up holding.
 */
public class ResponseParser {

    /**
     * Reads one atom block into an AtomResult. isFirstResp decides whether the uid is written into
     * SessionHolder; the sequence id is written on every call. Any exception is logged and
     * swallowed, and the partly filled result is returned, so this method never returns null and
     * never throws to its many callers.
     */
    public static AtomResult parseAtom(XmlReader reader,boolean isFirstResp) {
        AtomResult atomResult = new AtomResult();
        try {
            // The loop starts wherever the caller left the reader, at or before the atom start
            // tag. It exits on end of document or on the closing atom tag, leaving the reader on
            // that tag so the caller's own trailing next() moves past the whole block.
            while(true){
                if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                    break;
                }else if(reader.getEventType() == XmlPullParser.END_TAG && reader.getName().equals("atom")){
                    break;
                }else if(reader.getEventType() == XmlPullParser.START_TAG){
                    if(reader.getName().equals("uid")){
                        // Each leaf element is read the same way: next() moves from the start tag
                        // onto its text event and getText() returns it. The loop's bottom next()
                        // then lands on the end tag, which matches no branch and is simply passed.
                        reader.next();
                        String uid = reader.getText();
                        // Only a first response overwrites the session user id, both through the
                        // setter and directly on the static field; ordinary responses leave the
                        // stored id unchanged even when their uid differs.
                        if(isFirstResp){
                            SessionHolder.setUserId(uid);
                            SessionHolder.userId = uid;
                        }
                    }else if(reader.getName().equals("sequenceid")){
                        reader.next();
                        // The sequence id is replaced by every atom parsed, whatever isFirstResp
                        // is, so SessionHolder ends up holding the value from the most recently
                        // parsed response.
                        SessionHolder.sequenceId = reader.getText();
                    }else if(reader.getName().equals("familyid")){
                        // The familyid text is stepped onto and discarded; act below is treated
                        // the same way.
                        reader.next();
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        atomResult.result = reader.getText();
                        // "2": the account has been logged in on another device
                        if (atomResult.result != null && atomResult.result.equals("2")) {
                            // The user id is restored from preferences under the key
                            // is_complete_user_id, falling back to a single space when nothing is
                            // stored, and is pushed into SessionHolder through both the field and
                            // the setter.
                            SessionHolder.userId = PrefUtil.getString(MyApplication.getInstance().getApplicationContext(), "is_complete_user_id", " ");
                            SessionHolder.setUserId(SessionHolder.userId);
                            // kickedOffline acts as a one-shot latch: only the first forced-logout
                            // result seen while the flag is false sets it and may show the toast,
                            // and the toast appears only in debug mode. Nothing in this class
                            // clears the flag.
                            if (!ApiConstants.kickedOffline) {
                                ApiConstants.kickedOffline = true;
                                if (MyApplication.getInstance().debugMode)
                                    Toast.makeText(MyApplication.getInstance().getApplicationContext(), "帐号在其它设备登录，您被迫下线", Toast.LENGTH_SHORT).show();
                            }
                            // The notification with code 6 and tag ATOM sits outside the latch, so
                            // it fires on every forced-logout result, not only the first one.
                            MyApplication.getInstance().notifyMainInterfaces(6, "ATOM", null, null);
                        }
                    }else if(reader.getName().equals("resultmsg")){
                        reader.next();
                        atomResult.resultMsg = reader.getText();
                    }else if(reader.getName().equals("act")){
                        reader.next();
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            // Errors are logged with the exception text and swallowed; result and resultMsg keep
            // whatever was read before the failure.
            LogUtil.log("TAG", e+"---");
        }
        return atomResult;
    }

    /**
     * Parses the start-up configuration. The atom block is parsed with isFirstResp true, so its
     * uid becomes the session user id. Returns null only when no reader can be built over the
     * stream; a failure part way through still returns the AppConfig holding the fields read up to
     * that point.
     */
    public static AppConfig parseAppConfig(InputStream inputStream) {
        AppConfig appConfig = new AppConfig();
        Map<String, String> serverUrls = new HashMap<>();
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        // A failed reader construction becomes a null return rather than a thrown exception, so
        // callers must check for null before reading any field.
        if (reader == null)
            return null;
        try {
            // The walk ends only at end of document. Each branch leaves the reader on the
            // element's text or on a closing tag, and the next() at the bottom advances one event
            // per pass.
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        // The returned AtomResult is not kept; the call is made for its effects on
                        // SessionHolder and for the forced-logout handling inside parseAtom.
                        parseAtom(reader, true);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        appConfig.result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        appConfig.resultMsg = reader.getText();
                    } else if (reader.getName().equals("upgrade")) {
                        reader.next();
                        // The reader steps past the upgrade start tag and parseUpgradeInfo reads
                        // up to its closing tag. That method yields null when the block has no
                        // usable url, so a null upgradeInfo means no upgrade was offered or its
                        // block could not be used.
                        appConfig.upgradeInfo = parseUpgradeInfo(reader);
                    } else if (reader.getName().equals("fileuploadurl")) {
                        reader.next();
                        appConfig.fileUploadUrl = reader.getText();
                        // The upload URL is published to ApiConstants as soon as it is read,
                        // before the rest of the document is parsed, so a later parse failure does
                        // not undo it.
                        ApiConstants.fileUploadUrl = appConfig.fileUploadUrl;
                    } else if (reader.getName().equals("useragreementurl")) {
                        reader.next();
                        appConfig.userAgreementUrl = reader.getText();
                    } else if (reader.getName().equals("token")) {
                        reader.next();
                        appConfig.token = reader.getText();
                        // Like the upload URL, the token is published at once, into appVersion,
                        // the field that holds the login token, so requests made after this point
                        // carry it even if the rest of the document fails to parse.
                        ApiConstants.appVersion = appConfig.token;
                    } else if (reader.getName().equals("server")) {
                        reader.next();
                        // Each server element adds its name/url pairs to the same map, so several
                        // server elements accumulate into one set of URLs.
                        parseServerList(reader, serverUrls);
                    }
                }
                reader.next();
            }

            // The collected server URLs are saved only after the whole document has been read
            // without an exception. Any error skips this save, although the AppConfig is still
            // returned with the fields read so far.
            MyApplication.getInstance().saveServerUrls(serverUrls, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return appConfig;
    }

    /**
     * Collects name/url pairs until the closing server tag. name is remembered across elements, so
     * each url is stored under the latest name: <name>a</name><url>x</url> stores x under a. A url
     * that precedes every name is stored under the starting value of name, a repeated name
     * replaces the earlier url, and errors are printed and swallowed, leaving the pairs already
     * put in the map.
     */
    private static void parseServerList(XmlReader reader, Map<String, String> serverUrls) {
        try {
            String name = "";
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("server")) {
                        break;
                    }
                }
                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("name")) {
                        reader.next();
                        name = reader.getText();
                    } else if (reader.getName().equals("url")) {
                        reader.next();
                        serverUrls.put(name, reader.getText());
                    }
                }
                reader.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads version, desc, type and url up to the closing upgrade tag. Returns null when parsing
     * throws or when url is missing or only whitespace: a url of "  " trims to empty and drops the
     * whole upgrade. Otherwise returns the filled UpgradeInfo.
     */
    private static UpgradeInfo parseUpgradeInfo(XmlReader reader) {
        UpgradeInfo upgradeInfo = null;
        try {
            upgradeInfo = new UpgradeInfo();
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("upgrade")) {
                        break;
                    }
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("version")) {
                        reader.next();
                        upgradeInfo.version = reader.getText();
                    } else if (reader.getName().equals("desc")) {
                        reader.next();
                        upgradeInfo.desc = reader.getText();
                    } else if (reader.getName().equals("type")) {
                        reader.next();
                        upgradeInfo.type = reader.getText();
                    } else if (reader.getName().equals("url")) {
                        reader.next();
                        upgradeInfo.url = reader.getText();
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (upgradeInfo.url == null || TextUtils.isEmpty(upgradeInfo.url.trim()))
            return null;
        return upgradeInfo;
    }

    /**
     * Reads only the atom block and the top-level result and resultmsg and returns them as
     * {atomResult, result, resultMsg}. The result and resultmsg inside the atom are consumed by
     * parseAtom, so slots 1 and 2 hold only values from elements outside the atom. atomResult
     * stays null when no atom element is present, and the atom is parsed with isFirstResp false,
     * so the session user id is left alone.
     */
    public static Object[] parseAtomResult(InputStream inputStream) {
        AtomResult atomResult = null;
        String result = null, resultMsg = null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg};
    }


    /**
     * Same scan and same three-slot array as parseAtomResult. The one difference is that the atom
     * is parsed with isFirstResp true, so a uid in this response replaces the session user id.
     */
    public static Object[] parseAtomResultSync(InputStream inputStream) {
        AtomResult atomResult = null;
        String result = null, resultMsg = null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, true);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg};
    }

    /**
     * Behaves exactly like parseAtomResult: the atom is parsed with isFirstResp false and the same
     * three slots are returned.
     */
    public static Object[] parseAtomResultAlt(InputStream inputStream) {
        AtomResult atomResult = null;
        String result = null, resultMsg = null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg};
    }

 

    /**
     * Reads result, resultmsg and an exist value in key:value form and returns them with a
     * one-entry map built from that value: exist "phone:1" yields the map {phone=1}. atomResult
     * starts as an empty AtomResult, and parseAtom never returns null, so slot 0 is never null. A
     * parse error returns null for the whole call.
     */
    public static Object[] parseExistCheck(InputStream inputStream) {
        AtomResult atomResult = new AtomResult();
        String result = null, resultMsg = null, exist = null;
        Map<String, String> map = new HashMap<>();
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("exist")) {
                        reader.next();
                        exist = reader.getText();
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }

        // The split runs outside the try. If no exist element was read, exist is null; if the
        // value has no colon, arr has one element. Either case throws out of this method to the
        // caller. Only the first two pieces are kept, so "a:b:c" maps a to b.
        String[] arr = exist.split(":");
        map.put(arr[0], arr[1]);
        return new Object[]{atomResult, result, resultMsg, map};
    }

    
    /**
     * Returns {atomResult, result, resultMsg, userInfo}. userInfo comes from the userinfo element
     * through parseUserInfo and is null when the element is absent or its parse failed.
     */
    public static Object[] parseUserInfoResult(InputStream inputStream) {
        AtomResult atomResult = null;
        String result = null, resultMsg = null;
        UserInfo userInfo =  null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("userinfo")) {
                        reader.next();
                         // The reader steps past the userinfo start tag, and parseUserInfo reads
                         // up to its closing tag.
                         userInfo = parseUserInfo(reader);
                     }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg, userInfo};
    }

    /**
     * Fills a UserInfo from the children of a userinfo element and stops at its closing tag. It is
     * also used for the userinfo nested in comments and in user live lists. Any exception,
     * including one from the constellation lookup, discards the whole object and returns null.
     */
    public static UserInfo parseUserInfo(XmlReader reader) {
        UserInfo userInfo = null;
        try {
            userInfo = new UserInfo();
            // The start tag matches no field, so the result is the same whether or not the caller
            // stepped past it before calling.
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("userinfo")) {
                        break;
                    }
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {

                    if (reader.getName().equals("userid")) {
                        reader.next();
                        userInfo.userId = reader.getText();
                    } else if (reader.getName().equals("username")) {
                        reader.next();
                        userInfo.userName = reader.getText();
                    } else if (reader.getName().equals("nickname")) {
                        reader.next();
                        userInfo.nickname= reader.getText();
                        // The raw nickname is run through StringUtil.passThrough before it is kept.
                        userInfo.nickname= StringUtil.passThrough(userInfo.nickname);
                    } else if (reader.getName().equals("gender")) {
                        reader.next();
                        // Gender text becomes a display label: "0" gives 女 (female), and every
                        // other value, including a missing or empty one, gives 男 (male).
                        if("0".equals(reader.getText())){
                            userInfo.gender= "女";
                        }else{
                            userInfo.gender= "男";
                        }
                    } else if (reader.getName().equals("mobilephone")) {
                        reader.next();
                        userInfo.mobilePhone=reader.getText();
                    } else   if (reader.getName().equals("userlogourl")) {
                        reader.next();
                        userInfo.userLogoUrl=reader.getText();
                    } else   if (reader.getName().equals("birthday")) {
                        reader.next();
                        userInfo.birthday=reader.getText();
                    } else   if (reader.getName().equals("area")) {
                        reader.next();
                        userInfo.area=reader.getText();
                    } else  if (reader.getName().equals("constellation")) {
                        reader.next();
                        String value = reader.getText();
                        // An empty constellation is treated as "1" so the lookup below always
                        // receives a number to parse.
                        if (StringUtil.isEmpty(value))
                            value = "1";
                        userInfo.constellation= value;
                        // The constellation number is looked up in AreaRegistry's map, and the
                        // stored text is cut at the first full-width opening parenthesis, keeping
                        // only what comes before it. A non-numeric value, or a number the map has
                        // no entry for, makes this line throw, which sends the method to its catch
                        // and returns null for the whole user.
                        String arr[] = ((String) AreaRegistry.getAreaMap().get(Integer.parseInt(value))).split("（");
                        userInfo.constellationName= arr[0];
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return userInfo;
    }
    
    /**
     * Returns {atomResult, result, resultMsg, areaInfo}. The area element is read by parseArea,
     * and a failed or absent area leaves slot 3 null.
     */
    public static Object[] parseAreaResult(InputStream inputStream) {
        AtomResult atomResult = null;
        String result = null, resultMsg = null;
        AreaInfo ade =  null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("area")) {
                        reader.next();
                        ade = parseArea(reader);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg, ade};
    }

    /**
     * Copies the eight area fields from the children of an area element into an AreaInfo, stopping
     * at the closing area tag. An exception returns null rather than a partial object.
     */
    private static AreaInfo parseArea(XmlReader reader) {
        AreaInfo aEntry = null;
        try {
            aEntry = new AreaInfo();
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("area")) {
                        break;
                    }
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {

                    if (reader.getName().equals("areaid")) {
                        reader.next();
                        aEntry.areaId = reader.getText();
                    } else if (reader.getName().equals("arealevel")) {
                        reader.next();
                        aEntry.areaLevel= reader.getText();
                    } else if (reader.getName().equals("areaname")) {
                        reader.next();
                        aEntry.areaName= reader.getText();
                    } else if (reader.getName().equals("areapyname")) {
                        reader.next();
                        aEntry.areaPyName=reader.getText();
                    } else if (reader.getName().equals("areaenname")) {
                        reader.next();
                        aEntry.areaEnName=reader.getText();
                    } else  if (reader.getName().equals("areacode")) {
                        reader.next();
                        aEntry.areaCode=reader.getText();
                    } else  if (reader.getName().equals("areapostcode")) {
                        reader.next();
                        aEntry.areaPostCode=reader.getText();
                    } else  if (reader.getName().equals("areashortname")) {
                        reader.next();
                        aEntry.areaShortName=reader.getText();
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return aEntry;
    }
    
    /**
     * 视频列表
     * */
    public static Object[] parseVideoListResult(InputStream inputStream) {
        // Parses a paged video list. Unlike the parsers that leave missing fields null, this one
        // defaults result, resultMsg, totalPage and totalNum to "0". Returns null on a parse
        // error. The seven slots are atomResult, result, resultMsg, totalPage, the video list,
        // totalNum and the atom's own result code. atomResult starts as an empty object, so
        // reading its result for the last slot cannot fail even when no atom is present.
        AtomResult atomResult = new AtomResult();
        String result = "0", resultMsg = "0", totalPage = "0",totalNum = "0";
        ArrayList<ChannelEntry> channelVideos = new ArrayList<>();//视频列表
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("totalPage")) {
                        reader.next();
                        totalPage = reader.getText();
                    } else if (reader.getName().equals("totalNum")) {
                        reader.next();
                        totalNum = reader.getText();
                    } else if (reader.getName().equals("videolist")) {
                        // The videolist start tag is handed to parseVideoList without stepping
                        // past it; that method scans from the current tag until the closing
                        // videolist tag.
                        channelVideos = parseVideoList(reader);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new Object[]{atomResult,result, resultMsg,totalPage,channelVideos,totalNum,atomResult.result};
    }
    
    /**
     * 直播列表
     * */
    public static Object[] parseLiveListResult(InputStream inputStream) {
        // Live version of the video list parser, returning six slots: atomResult, result,
        // resultMsg, totalPage, the live list and the atom's result code. totalNum and page are
        // stepped onto and dropped. String slots default to "0", and a parse error returns null.
        AtomResult atomResult = new AtomResult();
        String result = "0", resultMsg = "0", totalPage = "0";
        ArrayList<ChannelEntry> channelVideos = new ArrayList<>();//直播列表
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("totalPage")) {
                        reader.next();
                        totalPage = reader.getText();
                    } else if (reader.getName().equals("totalNum")) {
                        reader.next();
                        reader.getText();
                    } else if (reader.getName().equals("page")) {
                        reader.next();
                        reader.getText();
                    }else if (reader.getName().equals("livelist")) {
                        channelVideos = parseLiveList(reader);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new Object[]{atomResult,result, resultMsg,totalPage,channelVideos,atomResult.result};
    }
    
    /**
     * 视频详情
     * */
    public static Object[] parseVideoDetailResult(InputStream inputStream) {
        // Reads one video whose fields sit directly in the response, not inside a video element,
        // into a single ChannelEntry. Tags are matched by name anywhere outside the atom block, so
        // a field name repeated later in the document replaces the earlier value. Returns
        // {atomResult, result, resultMsg, entry, isLike}, with isLike "0" when no like element
        // appears; a parse error returns null.
        AtomResult atomResult = new AtomResult();
        String result = "0", resultMsg = "0", isLike = "0";
        ChannelEntry channelVideos = new ChannelEntry();
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("id")) {
                        reader.next();
                        channelVideos.setId(reader.getText());
                    } else if (reader.getName().equals("title")) {
                        reader.next();
                        channelVideos.setTitle(reader.getText());
                    } else if (reader.getName().equals("type")) {
                        reader.next();
                        channelVideos.setType(reader.getText());
                    } else if (reader.getName().equals("desc")) {
                        reader.next();
                        channelVideos.setDesc(reader.getText());
                    } else if (reader.getName().equals("videourl")) {
                        reader.next();
                        channelVideos.setVideoUrl(reader.getText());
                    } else if (reader.getName().equals("shareurl")) {
                        reader.next();
                        channelVideos.setShareUrl(reader.getText());
                    } else if (reader.getName().equals("attention")) {
                        reader.next();
                        channelVideos.setAttention(reader.getText());
                    } else if (reader.getName().equals("authorid")) {
                        reader.next();
                        channelVideos.setAuthorId(reader.getText());
                    } else if (reader.getName().equals("authoricon")) {
                        reader.next();
                        channelVideos.setAuthorIcon(reader.getText());
                    } else if (reader.getName().equals("authornickname")) {
                        reader.next();
                        channelVideos.setAuthorNickname(reader.getText());
                    } else if (reader.getName().equals("sceenshot")) {
                        // screenshots are skipped here
                    } else if (reader.getName().equals("videoicon")) {
                        reader.next();
                        channelVideos.setVideoIcon(reader.getText());
                    } else if (reader.getName().equals("shareenable")) {
                        reader.next();
                        channelVideos.setShareEnable(reader.getText());
                    } else if (reader.getName().equals("viewnum")) {
                        reader.next();
                        channelVideos.setViewNum(reader.getText());
                    }else if (reader.getName().equals("likenum")) {
                        reader.next();
                        channelVideos.setLikeNum(reader.getText());
                    } else if (reader.getName().equals("from")) {
                        reader.next();
                        channelVideos.setFrom(reader.getText());
                    } else if (reader.getName().equals("createDate")) {
                        reader.next();
                        channelVideos.setCreateDate(reader.getText());
                    } else if (reader.getName().equals("like")) {
                        reader.next();
                        // The like flag is not stored on the entry; it travels back as its own
                        // slot.
                        isLike = reader.getText();
                    }
                 }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new Object[]{atomResult,result, resultMsg,channelVideos,isLike};
    }
    
    /**
     * 分类视频
     * */
    public static Object[] parseCategoryVideoResult(InputStream inputStream) {
        // Reads a category list and a video list from one response and returns atomResult, result,
        // resultMsg, totalPage, the categories and the videos. totalNum and page are read past and
        // not kept. Both lists start empty, so a response lacking either element still yields an
        // empty list rather than null. A parse error returns null.
        AtomResult atomResult = new AtomResult();
        String result = "0", resultMsg = "0", totalPage = "0";
        ArrayList<Category> catlist = new ArrayList<>();//分类列表
        ArrayList<ChannelEntry> channelVideos = new ArrayList<>();//视频列表
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("totalPage")) {
                        reader.next();
                        totalPage = reader.getText();
                    }else if (reader.getName().equals("catlist")) {
                        // catlist is handed over on its start tag, and parseCategoryList returns
                        // on the closing catlist tag.
                        catlist = parseCategoryList(reader);
                    } else if (reader.getName().equals("totalNum")) {
                        reader.next();
                        reader.getText();
                    } else if (reader.getName().equals("page")) {
                        reader.next();
                        reader.getText();
                    } else if (reader.getName().equals("videolist")) {
                        channelVideos = parseVideoList(reader);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new Object[]{atomResult,result, resultMsg,totalPage,catlist,channelVideos};
    }
    
    /**
     * 分类直播
     * */
    public static Object[] parseCategoryLiveResult(InputStream inputStream) {
        // Live counterpart of the category video parser, with the same six slots. Its message
        // branch matches a tag named resultMsg with a capital M, unlike the other parsers in this
        // class, so slot 2 keeps its "0" default unless an element with exactly that name appears.
        AtomResult atomResult = new AtomResult();
        String result = "0", resultMsg = "0", totalPage = "0";
        ArrayList<Category> catlist = new ArrayList<>();//分类列表
        ArrayList<ChannelEntry> channelVideos = new ArrayList<>();//直播列表
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultMsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("totalPage")) {
                        reader.next();
                        totalPage = reader.getText();
                    }else if (reader.getName().equals("catlist")) {
                        catlist = parseCategoryList(reader);
                    } else if (reader.getName().equals("totalNum")) {
                        reader.next();
                        reader.getText();
                    } else if (reader.getName().equals("page")) {
                        reader.next();
                        reader.getText();
                    } else if (reader.getName().equals("livelist")) {
                        channelVideos = parseLiveList(reader);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new Object[]{atomResult,result, resultMsg,totalPage,catlist,channelVideos};
    }
    
    
    
    /**
     * Builds one Category per category element until the closing catlist tag. A nested loop reads
     * each category's id and name and stops at the closing category tag, after which the outer
     * next() moves past it. An exception returns the categories completed so far; the category
     * being read when it happened is not added.
     */
    private static ArrayList<Category> parseCategoryList(XmlReader reader) {
        ArrayList<Category> catlist =  new  ArrayList<>();
        try {
            Category category = null;
            while(true){
                if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                    break;
                }else if(reader.getEventType() == XmlPullParser.END_TAG){
                    if(reader.getName().equals("catlist")){
                        break;
                    }
                }
                if(reader.getEventType() == XmlPullParser.START_TAG){
                    if(reader.getName().equals("category")){
                        category = new Category();
                        while (true) {
                            if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                                break;
                            }else if(reader.getEventType() == XmlPullParser.END_TAG){
                                if(reader.getName().equals("category")){
                                    break;
                                }
                            }
                            if(reader.getEventType() == XmlPullParser.START_TAG){
                                if(reader.getName().equals("categoryid")){
                                    reader.next();
                                    category.setCategoryId(reader.getText());
                                }else  if(reader.getName().equals("categoryname")){
                                    reader.next();
                                    category.setCategoryName(reader.getText());
                                }
                            }
                            reader.next();
                        }
                        catlist.add(category);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return catlist;
        }
        return catlist;
    }
    
    /**
     * Collects one ChannelEntry per video element until the closing videolist tag, marking each
     * with item type "2" once its fields are read. On an exception the entries completed so far
     * are returned, and the one being read is dropped.
     */
    private static ArrayList<ChannelEntry> parseVideoList(XmlReader reader) {
        ArrayList<ChannelEntry> channelVideos =  new  ArrayList<>();
        try {
            ChannelEntry channelVideo = null;
            while(true){
                if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                    break;
                }else if(reader.getEventType() == XmlPullParser.END_TAG){
                    if(reader.getName().equals("videolist")){
                        break;
                    }
                }
                if(reader.getEventType() == XmlPullParser.START_TAG){
                    if(reader.getName().equals("video")){
                        channelVideo = new ChannelEntry();
                        // The inner loop stops on the closing video tag, and the outer loop's
                        // next() then moves past it before looking for the next video.
                        while (true) {
                            if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                                break;
                            }else if(reader.getEventType() == XmlPullParser.END_TAG){
                                if(reader.getName().equals("video")){
                                    break;
                                }
                            }
                            if(reader.getEventType() == XmlPullParser.START_TAG){
                                if(reader.getName().equals("id")){
                                    reader.next();
                                    channelVideo.setId(reader.getText());
                                }else if(reader.getName().equals("title")){
                                    reader.next();
                                    channelVideo.setTitle(reader.getText());
                                }else if(reader.getName().equals("type")){
                                    reader.next();
                                    channelVideo.setType(reader.getText());
                                }else if(reader.getName().equals("desc")){
                                    reader.next();
                                    channelVideo.setDesc(reader.getText());
                                }else if(reader.getName().equals("videourl")){
                                    reader.next();
                                    channelVideo.setVideoUrl(reader.getText());
                                }else if(reader.getName().equals("shareurl")){
                                    reader.next();
                                    channelVideo.setShareUrl(reader.getText());
                                }
                                else if(reader.getName().equals("authorid")){
                                    reader.next();
                                    channelVideo.setAuthorId(reader.getText());
                                }else if(reader.getName().equals("authoricon")){
                                    reader.next();
                                    channelVideo.setAuthorIcon(reader.getText());
                                }else if(reader.getName().equals("authornickname")){
                                    reader.next();
                                    channelVideo.setAuthorNickname(reader.getText());
                                }else if(reader.getName().equals("sceenshot")){
                                    // screenshots are skipped here
                                }else if(reader.getName().equals("videoicon")){
                                    reader.next();
                                    channelVideo.setVideoIcon(reader.getText());
                                }else if(reader.getName().equals("shareenable")){
                                    reader.next();                                   
                                    channelVideo.setShareEnable(reader.getText());
                                }else if(reader.getName().equals("viewnum")){
                                    reader.next();
                                    channelVideo.setViewNum(reader.getText());
                                }else if(reader.getName().equals("likenum")){
                                    reader.next();
                                    channelVideo.setLikeNum(reader.getText());
                                }else if(reader.getName().equals("from")){
                                    reader.next();
                                    channelVideo.setFrom(reader.getText());
                                }else if(reader.getName().equals("createDate")){
                                    reader.next();
                                    channelVideo.setCreateDate(reader.getText());
                                }else if(reader.getName().equals("attention")){
                                    reader.next();
                                    channelVideo.setAttention(reader.getText());
                                }
                            }
                            reader.next();
                        }
                        // Item type "2" is also what parseLiveList and parseHotLiveList assign,
                        // while parseHotVideoList assigns "3".
                        channelVideo.setItemType("2");
                        channelVideos.add(channelVideo);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return channelVideos;
        }
        return channelVideos;
    }
    
    
    /**
     * Live version of parseVideoList: reads live elements until the closing livelist tag, fills
     * live-specific fields such as platform, open token and mark, and marks each entry with item
     * type "2". On an exception the finished entries are returned without the one being read.
     */
    private static ArrayList<ChannelEntry> parseLiveList(XmlReader reader) {
        ArrayList<ChannelEntry> channelLive =  new  ArrayList<>();
        try {
            ChannelEntry channelLiveVideo = null;
            while(true){
                if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                    break;
                }else if(reader.getEventType() == XmlPullParser.END_TAG){
                    if(reader.getName().equals("livelist")){
                        break;
                    }
                }
                if(reader.getEventType() == XmlPullParser.START_TAG){
                    if(reader.getName().equals("live")){
                        channelLiveVideo = new ChannelEntry();
                        while (true) {
                            if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                                break;
                            }else if(reader.getEventType() == XmlPullParser.END_TAG){
                                if(reader.getName().equals("live")){
                                    break;
                                }
                            }
                            if(reader.getEventType() == XmlPullParser.START_TAG){
                                if(reader.getName().equals("id")){
                                    reader.next();
                                    channelLiveVideo.setId(reader.getText());
                                }else if(reader.getName().equals("title")){
                                    reader.next();
                                    channelLiveVideo.setTitle(reader.getText());
                                }else if(reader.getName().equals("type")){
                                    reader.next();
                                    channelLiveVideo.setType(reader.getText());
                                }else if(reader.getName().equals("desc")){
                                    reader.next();
                                    channelLiveVideo.setDesc(reader.getText());
                                }else if(reader.getName().equals("liveicon")){
                                    reader.next();
                                    channelLiveVideo.setLiveIcon(reader.getText());
                                }else if(reader.getName().equals("authorid")){
                                    reader.next();
                                    channelLiveVideo.setAuthorId(reader.getText());
                                }else if(reader.getName().equals("authoricon")){
                                    reader.next();
                                    channelLiveVideo.setAuthorIcon(reader.getText());
                                }else if(reader.getName().equals("authornickname")){
                                    reader.next();
                                    channelLiveVideo.setAuthorNickname(reader.getText());
                                }else if(reader.getName().equals("sceenshot")){
                                    // screenshots are skipped here
                                }else if(reader.getName().equals("liveplatform")){
                                    reader.next();
                                    channelLiveVideo.setLivePlatform(reader.getText());
                                }else if(reader.getName().equals("opentoken")){
                                    reader.next();
                                    channelLiveVideo.setOpenToken(reader.getText());
                                }else if(reader.getName().equals("mark")){
                                    reader.next();
                                    channelLiveVideo.setMark(reader.getText());
                                }else if(reader.getName().equals("viewnum")){
                                    reader.next();
                                    channelLiveVideo.setViewNum(reader.getText());
                                }
                            }
                            reader.next();
                        }
                        channelLiveVideo.setItemType("2");
                        channelLive.add(channelLiveVideo);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return channelLive;
        }
        return channelLive;
    }
    
    /**
     * Returns atomResult, result, resultMsg, totalPage and the recommendation list. String slots
     * default to "0", the list is empty when no recommendlist appears, and a parse error returns
     * null.
     */
    public static Object[] parseRecommendListResult(InputStream inputStream) {
        AtomResult atomResult = new AtomResult();
        String result = "0", resultMsg = "0", totalPage = "0";
        ArrayList<ChannelEntry> channelRecommends = new ArrayList<>();//推荐列表
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("totalPage")) {
                        reader.next();
                        totalPage = reader.getText();
                    }else if (reader.getName().equals("recommendlist")) {
                        channelRecommends = parseRecommendList(reader);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new Object[]{atomResult,result, resultMsg,totalPage,channelRecommends};
    }
    
    // 主页
    public static Object[] parseHomeResult(InputStream inputStream) {
        // Parses the home screen in one pass: carousel ads, hot lives, hot videos, a recommendmore
        // flag and recommendations, each list filled by its own sub-parser and left empty when its
        // element is missing. The eight slots are atomResult, result, resultMsg, recommendmore,
        // the ad list, the hot live list, the hot video list and the recommendation list. Any
        // parse error discards all of it and returns null.
        AtomResult atomResult = new AtomResult();
        String result = "0", resultMsg = "0", recommendmore = "0";
        ArrayList<AdvItem> loopAdvList = new ArrayList<>();//轮播图列表
        ArrayList<ChannelEntry> hotLiveList = new ArrayList<>();//直播列表
        ArrayList<ChannelEntry> hotVideoList = new ArrayList<>();//视频列表
        ArrayList<ChannelEntry> recommendList = new ArrayList<>();//推荐列表
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("loopadvs")) {
                        loopAdvList = parseLoopAdvs(reader);
                    } else if (reader.getName().equals("hotlivelist")) {
                        hotLiveList = parseHotLiveList(reader);
                    }else if (reader.getName().equals("hotvideolist")) {
                        hotVideoList = parseHotVideoList(reader);
                    }else if (reader.getName().equals("recommendmore")) {
                        reader.next();
                        // recommendmore is kept as raw text, "0" when the element is missing.
                        recommendmore = reader.getText();
                    }else if (reader.getName().equals("recommendlist")) {
                        recommendList = parseRecommendList(reader);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new Object[]{atomResult,result, resultMsg,recommendmore,loopAdvList,hotLiveList,hotVideoList,recommendList};
    }
    
    /**
     * Reads recommend elements until the closing recommendlist tag. An item may be a live or a
     * video, so every field either kind can carry is accepted, and the item type is derived from
     * the type element instead of being fixed. Completed entries are returned on error.
     */
    private static ArrayList<ChannelEntry> parseRecommendList(XmlReader reader) {
        ArrayList<ChannelEntry> recommendVideos =  new  ArrayList<>();
        try {
            ChannelEntry recommendVideo = null;
            while(true){
                if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                    break;
                }else if(reader.getEventType() == XmlPullParser.END_TAG){
                    if(reader.getName().equals("recommendlist")){
                        break;
                    }
                }
                if(reader.getEventType() == XmlPullParser.START_TAG){
                    if(reader.getName().equals("recommend")){
                        recommendVideo = new ChannelEntry();
                        while (true) {
                            if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                                break;
                            }else if(reader.getEventType() == XmlPullParser.END_TAG){
                                if(reader.getName().equals("recommend")){
                                    break;
                                }
                            }
                            if(reader.getEventType() == XmlPullParser.START_TAG){
                                // The type text decides the item type: LIVE gives "2", VIDEO gives
                                // "3", and anything else, including missing text, gives "4". An
                                // item with no type element keeps whatever item type ChannelEntry
                                // starts with.
                                if(reader.getName().equals("type")){
                                    reader.next();
                                    String type = reader.getText();
                                    if("LIVE".equals(type)){
                                        recommendVideo.setItemType("2");
                                    }else if("VIDEO".equals(type)){
                                        recommendVideo.setItemType("3");
                                    }else{
                                        recommendVideo.setItemType("4");
                                    }
                                } else if(reader.getName().equals("id")){
                                    reader.next();
                                    recommendVideo.setId(reader.getText());
                                }else if(reader.getName().equals("title")){
                                    reader.next();
                                    recommendVideo.setTitle(reader.getText());
                                }else if(reader.getName().equals("type")){
                                    reader.next();
                                    recommendVideo.setType(reader.getText());
                                }else if(reader.getName().equals("liveicon")){
                                    reader.next();
                                    recommendVideo.setLiveIcon(reader.getText());
                                }else if(reader.getName().equals("authorid")){
                                    reader.next();
                                    recommendVideo.setAuthorId(reader.getText());
                                }else if(reader.getName().equals("authoricon")){
                                    reader.next();
                                    recommendVideo.setAuthorIcon(reader.getText());
                                }else if(reader.getName().equals("authornickname")){
                                    reader.next();
                                    recommendVideo.setAuthorNickname(reader.getText());
                                }else if(reader.getName().equals("sceenshot")){
                                    // screenshots are skipped here
                                }else if(reader.getName().equals("liveplatform")){
                                    reader.next();
                                    recommendVideo.setLivePlatform(reader.getText());
                                }else if(reader.getName().equals("opentoken")){
                                    reader.next();
                                    recommendVideo.setOpenToken(reader.getText());
                                }else if(reader.getName().equals("viewnum")){
                                    reader.next();
                                    recommendVideo.setViewNum(reader.getText());
                                }else if(reader.getName().equals("desc")){
                                    reader.next();
                                    recommendVideo.setDesc(reader.getText());
                                }else if(reader.getName().equals("videourl")){
                                    reader.next();
                                    recommendVideo.setVideoUrl(reader.getText());
                                }else if(reader.getName().equals("shareurl")){
                                    reader.next();
                                    recommendVideo.setShareUrl(reader.getText());
                                }else if(reader.getName().equals("attention")){
                                    reader.next();
                                    recommendVideo.setAttention(reader.getText());
                                }else if(reader.getName().equals("videoicon")){
                                    reader.next();
                                    recommendVideo.setVideoIcon(reader.getText());
                                }else if(reader.getName().equals("shareenable")){
                                    reader.next();
                                    recommendVideo.setShareEnable(reader.getText());
                                }else if(reader.getName().equals("from")){
                                    reader.next();
                                    recommendVideo.setFrom(reader.getText());
                                }else if(reader.getName().equals("createDate")){
                                    reader.next();
                                    recommendVideo.setCreateDate(reader.getText());
                                }else if(reader.getName().equals("mark")){
                                    reader.next();
                                    recommendVideo.setMark(reader.getText());
                                }
                            }
                            reader.next();
                        }
                        // Each recommend element yields an entry, even one whose fields were all
                        // absent.
                        recommendVideos.add(recommendVideo);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return recommendVideos;
        }
        return recommendVideos;
    }
    
    /**
     * 解析hotVideoList节点
     */
    private static ArrayList<ChannelEntry> parseHotVideoList(XmlReader reader) {
        // Reads video elements inside hotvideolist into entries marked with item type "3",
        // distinct from the "2" given to live entries. The entries completed before an error are
        // returned.
        ArrayList<ChannelEntry> hotVideoList =  new  ArrayList<>();
        try {
            ChannelEntry hotVideo = null;
            while(true){
                if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                    break;
                }else if(reader.getEventType() == XmlPullParser.END_TAG){
                    if(reader.getName().equals("hotvideolist")){
                        break;
                    }
                }
                if(reader.getEventType() == XmlPullParser.START_TAG){
                    //视频
                    if(reader.getName().equals("video")){
                        hotVideo = new ChannelEntry();
                        while (true) {
                            if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                                break;
                            }else if(reader.getEventType() == XmlPullParser.END_TAG){
                                if(reader.getName().equals("video")){
                                    break;
                                }
                            }
                            if(reader.getEventType() == XmlPullParser.START_TAG){
                                if(reader.getName().equals("id")){
                                    reader.next();
                                    hotVideo.setId(reader.getText());
                                }else if(reader.getName().equals("title")){
                                    reader.next();
                                    hotVideo.setTitle(reader.getText());
                                }else if(reader.getName().equals("desc")){
                                    reader.next();
                                    hotVideo.setDesc(reader.getText());
                                }else if(reader.getName().equals("videourl")){
                                    reader.next();
                                    hotVideo.setVideoUrl(reader.getText());
                                }else if(reader.getName().equals("shareurl")){
                                    reader.next();
                                    hotVideo.setShareUrl(reader.getText());
                                }else if(reader.getName().equals("attention")){
                                    reader.next();
                                    hotVideo.setAttention(reader.getText());
                                }else if(reader.getName().equals("type")){
                                    reader.next();
                                    hotVideo.setType(reader.getText());
                                }else if(reader.getName().equals("authorid")){
                                    reader.next();
                                    hotVideo.setAuthorId(reader.getText());
                                }else if(reader.getName().equals("authoricon")){
                                    reader.next();
                                    hotVideo.setAuthorIcon(reader.getText());
                                }else if(reader.getName().equals("authornickname")){
                                    reader.next();
                                    hotVideo.setAuthorNickname(reader.getText());
                                }else if(reader.getName().equals("videoicon")){
                                    reader.next();
                                    hotVideo.setVideoIcon(reader.getText());
                                }else if(reader.getName().equals("sceenshot")){
                                    // screenshots are skipped here
                                }else if(reader.getName().equals("shareenable")){
                                    reader.next();
                                    hotVideo.setShareEnable(reader.getText());
                                }else if(reader.getName().equals("viewnum")){
                                    reader.next();
                                    hotVideo.setViewNum(reader.getText());
                                }else if(reader.getName().equals("from")){
                                    reader.next();
                                    hotVideo.setFrom(reader.getText());
                                }else if(reader.getName().equals("createDate")){
                                    reader.next();
                                    hotVideo.setCreateDate(reader.getText());
                                }
                            }
                            reader.next();
                        }
                        // The item type is set after all fields, so it is applied only to entries
                        // whose inner loop finished without an exception.
                        hotVideo.setItemType("3");
                        hotVideoList.add(hotVideo);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return hotVideoList;
        }
        return hotVideoList;
    }

    /**
     * 解析hotLiveList节点
     */
    private static ArrayList<ChannelEntry> parseHotLiveList(XmlReader reader) {
        // Reads live elements inside hotlivelist into entries with item type "2". Compared with
        // parseLiveList, it also keeps attention and status but does not read desc. Completed
        // entries are returned on error.
        ArrayList<ChannelEntry> hotLiveList =  new  ArrayList<>();
        try {
            ChannelEntry hotLive = null;
            while(true){
                if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                    break;
                }else if(reader.getEventType() == XmlPullParser.END_TAG){
                    if(reader.getName().equals("hotlivelist")){
                        break;
                    }
                }
                if(reader.getEventType() == XmlPullParser.START_TAG){
                    //直播
                    if(reader.getName().equals("live")){
                        hotLive = new ChannelEntry();
                        while (true) {
                            if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                                break;
                            }else if(reader.getEventType() == XmlPullParser.END_TAG){
                                if(reader.getName().equals("live")){
                                    break;
                                }
                            }
                            if(reader.getEventType() == XmlPullParser.START_TAG){
                                if(reader.getName().equals("id")){
                                    reader.next();
                                    hotLive.setId(reader.getText());
                                }else if(reader.getName().equals("title")){
                                    reader.next();
                                    hotLive.setTitle(reader.getText());
                                }else if(reader.getName().equals("type")){
                                    reader.next();
                                    hotLive.setType(reader.getText());
                                }else if(reader.getName().equals("liveicon")){
                                    reader.next();
                                    hotLive.setLiveIcon(reader.getText());
                                }else if(reader.getName().equals("authorid")){
                                    reader.next();
                                    hotLive.setAuthorId(reader.getText());
                                }else if(reader.getName().equals("authoricon")){
                                    reader.next();
                                    hotLive.setAuthorIcon(reader.getText());
                                }else if(reader.getName().equals("authornickname")){
                                    reader.next();
                                    hotLive.setAuthorNickname(reader.getText());
                                }else if(reader.getName().equals("sceenshot")){
                                    // screenshots are skipped here
                                }else if(reader.getName().equals("liveplatform")){
                                    reader.next();
                                    hotLive.setLivePlatform(reader.getText());
                                }else if(reader.getName().equals("opentoken")){
                                    reader.next();
                                    hotLive.setOpenToken(reader.getText());
                                }else if(reader.getName().equals("viewnum")){
                                    reader.next();
                                    hotLive.setViewNum(reader.getText());
                                }else if(reader.getName().equals("attention")){
                                    reader.next();
                                    hotLive.setAttention(reader.getText());
                                   } else if(reader.getName().equals("mark")){
                                    reader.next();
                                    hotLive.setMark(reader.getText());
                                }else if(reader.getName().equals("status")){
                                    reader.next();
                                    hotLive.setStatus(reader.getText());
                                   }
                            }
                            reader.next();
                        }
                        hotLive.setItemType("2");
                        hotLiveList.add(hotLive);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return hotLiveList;
        }
        return hotLiveList;
    }
    
    /**
     * 解析loopAdvs节点
     */
    private static ArrayList<AdvItem> parseLoopAdvs(XmlReader reader) {
        // Reads adv elements inside loopadvs into AdvItem objects, one per adv, including the
        // required field that parsePullMsgList does not read. Items finished before an error are
        // returned.
        ArrayList<AdvItem> loopAdvList =  new  ArrayList<>();
        try {
            AdvItem loopAdv = null;
            while(true){
                if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                    break;
                }else if(reader.getEventType() == XmlPullParser.END_TAG){
                    if(reader.getName().equals("loopadvs")){
                        break;
                    }
                }
                if(reader.getEventType() == XmlPullParser.START_TAG){
                    //轮播图
                    if(reader.getName().equals("adv")){
                        loopAdv = new AdvItem();
                        while (true) {
                            if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                                break;
                            }else if(reader.getEventType() == XmlPullParser.END_TAG){
                                if(reader.getName().equals("adv")){
                                    break;
                                }
                            }
                            if(reader.getEventType() == XmlPullParser.START_TAG){
                                if(reader.getName().equals("id")){
                                    reader.next();
                                    loopAdv.setId(reader.getText());
                                }else if(reader.getName().equals("type")){
                                    reader.next();
                                    loopAdv.setType(reader.getText());
                                }else if(reader.getName().equals("pic")){
                                    reader.next();
                                    loopAdv.setPic(reader.getText());
                                }else if(reader.getName().equals("title")){
                                    reader.next();
                                    loopAdv.setTitle(reader.getText());
                                }else if(reader.getName().equals("desc")){
                                    reader.next();
                                    loopAdv.setDesc(reader.getText());
                                }else if(reader.getName().equals("value")){
                                    reader.next();
                                    loopAdv.setValue(reader.getText());
                                }else if(reader.getName().equals("required")){
                                    reader.next();
                                    loopAdv.setRequired(reader.getText());
                                }
                            }
                            reader.next();
                        }
                        loopAdvList.add(loopAdv);
                    }

                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return loopAdvList;
        }
        return loopAdvList;
    }
    
    /**
     * Reads only the atom, result and resultmsg and returns them as three slots, ignoring every
     * other element. A failure part way through returns what was read rather than null.
     */
    public static Object[] parseResultMsgOnly(InputStream inputStream) {
        AtomResult atomResult = null;
        String result = null, resultMsg = null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg};
    }

    /**
     * Same scan and same three-slot return as parseResultMsgOnly.
     */
    public static Object[] parseResultOnly(InputStream inputStream) {
        AtomResult atomResult = null;
        String result = null, resultMsg = null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg};
    }

    /**
     * Adds a top-level totalNum as slot 3 to the three common slots; it stays null when absent.
     */
    public static Object[] parseTotalNumResult(InputStream inputStream) {
        AtomResult atomResult = null;
        String result = null, resultMsg = null, totalNum = null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("totalNum")) {
                        reader.next();
                        totalNum = reader.getText();
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg, totalNum};
    }

    /**
     * Reads a paged list of followed or recommended items. Either a recommendlist or an
     * attentionlist element fills the item list, and if both appear the later one wins. Slots are
     * atomResult, result, resultMsg, totalNum, totalPage and the item list; the list is null when
     * neither element appears or its parse failed.
     */
    public static Object[] parseAttentionResult(InputStream inputStream,boolean isUpdateStatus) {
        AtomResult atomResult = null;
        String result = null, resultMsg = null, totalNum = null, totalPage = null;
        List<AttentionItem> itemList = null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("totalNum")) {
                        reader.next();
                        totalNum = reader.getText();
                    } else if (reader.getName().equals("totalPage")) {
                        reader.next();
                        totalPage = reader.getText();
                    } else if (reader.getName().equals("page")) {
                        // "page" and "totalPage" fill the same slot
                        reader.next();
                        totalPage = reader.getText();
                    } else if (reader.getName().equals("recommendlist")) {
                        reader.next();
                        // The list start tag is stepped past before parsing;
                        // parseRecommendOrAttention then reads until the closing tag of either
                        // list.
                        itemList = parseRecommendOrAttention(reader,isUpdateStatus);
                    } else if (reader.getName().equals("attentionlist")) {
                        reader.next();
                        itemList = parseRecommendOrAttention(reader,isUpdateStatus);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg, totalNum, totalPage, itemList};
    }

    /**
     * Builds one AttentionItem per recommend or attention element, stopping at the closing tag of
     * either list name. Each item's live, video and author children go to their own parsers, which
     * consume them whole, so an attention field inside a video or author never reaches the
     * item-end check here. Any exception discards the whole list and returns null.
     */
    private static List<AttentionItem> parseRecommendOrAttention(XmlReader reader,boolean isUpdateStatus) {
        List<AttentionItem> datas = null;
        try {
            datas = new ArrayList<AttentionItem>();
            AttentionItem attentionInfo = null;
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("recommendlist") || reader.getName().equals("attentionlist")) {
                        break;
                    }
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {

                    if (reader.getName().equals("recommend") || reader.getName().equals("attention")) {
                        attentionInfo = new AttentionItem();
                        while (true) {

                            if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                                break;
                            } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                                if (reader.getName().equals("recommend") || reader.getName().equals("attention")) {
                                    break;
                                }
                            }

                            if (reader.getEventType() == XmlPullParser.START_TAG) {

                                // The type text sets the media type: LIVE and VIDEO map to their
                                // MediaType values, and any other text, or none, maps to
                                // VIDEOAUTHOR.
                                if (reader.getName().equals("type")) {
                                    reader.next();
                                    String type = reader.getText();
                                    if("LIVE".equals(type)){
                                        attentionInfo.setMediaType(MediaType.LIVE);
                                    }else if("VIDEO".equals(type)){
                                        attentionInfo.setMediaType(MediaType.VIDEO);
                                    }else{
                                        attentionInfo.setMediaType(MediaType.VIDEOAUTHOR);
                                    }
                                } else if (reader.getName().equals("live")) {
                                    reader.next();
                                    attentionInfo.setLive(parseLiveItem(reader));
                                } else if (reader.getName().equals("video")) {
                                    reader.next();
                                    attentionInfo.setVideo(parseVideoItem(reader));
                                } else if (reader.getName().equals("author")) {
                                    reader.next();
                                    attentionInfo.setAuthor(parseAuthor(reader));
                                }
                            }
                            reader.next();
                        }
                        datas.add(attentionInfo);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return datas;
    }

    /**
     * Reads a video element into a MediaItem, URL-decoding every text field with the one-argument
     * URLDecoder.decode, which uses the platform default charset and turns + into a space:
     * "a%20b+c" becomes "a b c". The nested author goes to parseAuthor and screenshots to
     * parseScreenshots. An exception is printed and the partly filled item is returned, never
     * null.
     */
    private static MediaItem parseVideoItem(XmlReader reader) {
        MediaItem videoInfo = new MediaItem();
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("video")) {
                        break;
                    }
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("id")) {
                        reader.next();
                        // A text that is not valid percent-encoding, such as a lone %, makes
                        // decode throw IllegalArgumentException, which ends this video's parse and
                        // keeps the fields read so far.
                        videoInfo.setId(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("title")) {
                        reader.next();
                        videoInfo.setTitle(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("desc")) {
                        reader.next();
                        videoInfo.setDesc(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("videourl")) {
                        reader.next();
                        videoInfo.setVideoUrl(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("shareurl")) {
                        reader.next();
                        videoInfo.setShareUrl(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("attention")) {
                        reader.next();
                        videoInfo.setAttention(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("author")) {
                        reader.next();
                        videoInfo.setAuthor(parseAuthor(reader));
                    } else if (reader.getName().equals("videoicon")) {
                        reader.next();
                        videoInfo.setVideoIcon(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("sceenshot")) {
                        reader.next();
                        // Unlike the ChannelEntry list parsers, the media item parsers keep
                        // screenshots, collected by parseScreenshots up to the closing sceenshot
                        // tag.
                        videoInfo.setScreenshots(parseScreenshots(reader));
                    } else if (reader.getName().equals("shareenable")) {
                        reader.next();
                        videoInfo.setShareEnable(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("viewnum")) {
                        reader.next();
                        videoInfo.setViewNum(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("from")) {
                        reader.next();
                        videoInfo.setFrom(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("createDate")) {
                        reader.next();
                        videoInfo.setCreateDate(URLDecoder.decode(reader.getText()));
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoInfo;
    }


    /**
     * Reads a live element into a LiveItem without URL decoding. The object is created only when
     * an id element is met, so a field before the id throws inside the try, and the method returns
     * null or the item built so far. An id repeated later starts a fresh LiveItem and drops the
     * fields set before it.
     */
    private static LiveItem parseLiveItem(XmlReader reader) {
        LiveItem liveInfo = null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("live")) {
                        break;
                    }
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("id")) {
                        // Creating the item here makes id the first field the server must send for
                        // each live.
                        liveInfo = new LiveItem();
                        reader.next();
                        liveInfo.setId(reader.getText());
                    } else if (reader.getName().equals("title")) {
                        reader.next();
                        liveInfo.setTitle(reader.getText());
                    } else if (reader.getName().equals("desc")) {
                        reader.next();
                        liveInfo.setDesc(reader.getText());
                    } else if (reader.getName().equals("author")) {
                        reader.next();
                        liveInfo.setAuthor(parseAuthor(reader));
                    } else if (reader.getName().equals("liveicon")) {
                        reader.next();
                        liveInfo.setLiveIcon(reader.getText());
                    } else if (reader.getName().equals("sceenshot")) {
                        reader.next();
                        liveInfo.setScreenshots(parseScreenshots(reader));
                    } else if (reader.getName().equals("liveplatform")) {
                        reader.next();
                        liveInfo.setLivePlatform(reader.getText());
                    } else if (reader.getName().equals("opentoken")) {
                        reader.next();
                        liveInfo.setOpenToken(reader.getText());
                    } else if (reader.getName().equals("viewnum")) {
                        reader.next();
                        liveInfo.setViewNum(reader.getText());
                    }else if (reader.getName().equals("status")) {
                       reader.next();
                       liveInfo.setStatus(reader.getText());
                       }else if (reader.getName().equals("mark")) {
                        reader.next();
                        liveInfo.setMark(reader.getText());
                        }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveInfo;
    }

    /**
     * Reads a plugin element, creating the PluginInfo when downloadUrl appears. A field that
     * precedes downloadUrl throws and ends the parse early, so the result is null unless
     * downloadUrl came first.
     */
    private static PluginInfo parsePluginInfo(XmlReader reader) {
        PluginInfo pi = null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("plugin")) {
                        break;
                    }
                }
                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("downloadUrl")) {
                        pi = new PluginInfo();
                        reader.next();
                        pi.downloadUrl = reader.getText();
                    } else if (reader.getName().equals("pluginName")) {
                        reader.next();
                        pi.pluginName = reader.getText();
                    } else if (reader.getName().equals("pluginApkMd5")) {
                        reader.next();
                        pi.apkMd5 = reader.getText();
                    } else if (reader.getName().equals("pluginApkSize")) {
                        reader.next();
                        pi.apkSize = reader.getText();
                    } else if (reader.getName().equals("versionName")) {
                        reader.next();
                        pi.versionName = reader.getText();
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Fills pInfo's parameter list from the params groups under pluginParams, clearing any earlier
     * entries first. A PluginParam is created at each params tag and added to the list when its
     * valueType is read, so valueType is expected last in a group: fields read after it still
     * change the object already in the list, and a group without valueType is never added. type is
     * stored on the PluginInfo itself.
     */
    private static void parsePluginParams(XmlReader reader, PluginInfo pInfo) {
        if (pInfo.params != null){
            pInfo.params.clear();
        }
            try {
                PluginParam param = null;
                while (true) {
                    if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                        break;
                    } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                        if (reader.getName().equals("pluginParams")) {
                            break;
                        }
                    }
                    if (reader.getEventType() == XmlPullParser.START_TAG) {

                        if (reader.getName().equals("params")) {
                            param = new PluginParam();
                        } else if (reader.getName().equals("type")) {
                            reader.next();
                            pInfo.type = reader.getText();
                        } else if (reader.getName().equals("paramKey")) {
                            reader.next();
                            param.key = reader.getText();
                        } else if (reader.getName().equals("paramValue")) {
                            reader.next();
                            param.value = reader.getText();
                        } else if (reader.getName().equals("valueType")) {
                            reader.next();
                            param.valueType = reader.getText();
                            // This is the only place a param enters the list, once its valueType
                            // has been read.
                            pInfo.params.add(param);
                        }
                    }
                    reader.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return ;
    }

    /**
     * Collects the text of each pic element under a sceenshot element into Screenshot objects, in
     * document order, stopping at the closing sceenshot tag.
     */
    private static List<Screenshot> parseScreenshots(XmlReader reader) {
        ArrayList<Screenshot> datas = new ArrayList<Screenshot>();
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("sceenshot")) {
                        break;
                    }
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    // A Screenshot is created for every start tag but kept only for pic tags.
                    Screenshot ss = new Screenshot();
                    if (reader.getName().equals("pic")) {
                        reader.next();
                        ss.setPic(reader.getText());
                        datas.add(ss);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Reads an author element into AuthorInfo without decoding. The media type comes from the type
     * text, mapped as in parseRecommendOrAttention. Errors leave a partly filled author, never
     * null. parseAuthorInfo differs only in URL-decoding the nickname.
     */
    private static AuthorInfo parseAuthor(XmlReader reader) {
        AuthorInfo author = new AuthorInfo();
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("author")) {
                        break;
                    }
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("type")) {
                        reader.next();
                        String type = reader.getText();
                        if("LIVE".equals(type)){
                            author.setMediaType(MediaType.LIVE);
                        }else if("VIDEO".equals(type)){
                            author.setMediaType(MediaType.VIDEO);
                        }else{
                            author.setMediaType(MediaType.VIDEOAUTHOR);
                        }
                    } else if (reader.getName().equals("authorid")) {
                        reader.next();
                        author.setAuthorId(reader.getText());
                    } else if (reader.getName().equals("authoricon")) {
                        reader.next();
                        author.setAuthorIcon(reader.getText());
                    } else if (reader.getName().equals("authornickname")) {
                        reader.next();
                        author.setAuthorNickname(reader.getText());
                    } else if (reader.getName().equals("attention")) {
                        reader.next();
                        author.setAttention(reader.getText());
                    }else if (reader.getName().equals("gender")) {
                        reader.next();
                        author.setGender(reader.getText());
                        }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return author;
    }

    /**
     * Standalone upgrade check: returns atomResult, result, resultMsg and the UpgradeInfo from
     * parseUpgradeBody. The last slot is null when the block is missing, fails to parse or has no
     * usable url.
     */
    public static Object[] parseUpgradeResult(InputStream inputStream) {
        UpgradeInfo upgradeInfo = null;
        String result = null, resultMsg = null;
        AtomResult atomResult = null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("upgrade")) {
                        reader.next();
                        upgradeInfo = parseUpgradeBody(reader);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg, upgradeInfo};
    }

    /**
     * Same fields and rules as parseUpgradeInfo: reads up to the closing upgrade tag and returns
     * null on an error or when url is blank after trimming.
     */
    private static UpgradeInfo parseUpgradeBody(XmlReader reader) {
        UpgradeInfo upgradeInfo = null;
        try {
            upgradeInfo = new UpgradeInfo();
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("upgrade")) {
                        break;
                    }
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("version")) {
                        reader.next();
                        upgradeInfo.version = reader.getText();
                    } else if (reader.getName().equals("desc")) {
                        reader.next();
                        upgradeInfo.desc = reader.getText();
                    } else if (reader.getName().equals("type")) {
                        reader.next();
                        upgradeInfo.type = reader.getText();
                    } else if (reader.getName().equals("url")) {
                        reader.next();
                        upgradeInfo.url = reader.getText();
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (upgradeInfo.url == null || TextUtils.isEmpty(upgradeInfo.url.trim()))
            return null;
        return upgradeInfo;
    }

    /**
     * Returns atomResult, result, resultMsg, a LiveItem and a PluginInfo. Params attach to
     * whichever PluginInfo exists when pluginParams is reached. A plugin element that comes after
     * pluginParams replaces that object and loses the params, so plugin has to precede
     * pluginParams for both to end up together.
     */
    public static Object[] parsePluginResult(InputStream inputStream) {
        PluginInfo pInfo = null;
        LiveItem liveItem = null;
        String result = null, resultMsg = null;
        AtomResult atomResult = null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("live")) {
                        reader.next();
                        liveItem = parseLiveItem(reader);
                    } else if (reader.getName().equals("plugin")) {
                        reader.next();
                        pInfo = parsePluginInfo(reader);
                    } else if (reader.getName().equals("pluginParams")) {
                        reader.next();
                        // A pluginParams with no earlier plugin gets a fresh PluginInfo, so
                        // parsePluginParams has an object to fill.
                        if (pInfo == null) {
                            pInfo = new PluginInfo();
                        }
                        parsePluginParams(reader, pInfo);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg, liveItem, pInfo};
    }

    /**
     * Returns the three common slots plus the list from parseLiveList, null when no livelist
     * element appears. Unlike parseLiveListResult, the string slots default to null and errors
     * keep partial results instead of returning null.
     */
    public static Object[] parseLiveListWithResult(InputStream inputStream) {
        AtomResult atomResult = null;
        String result = null, resultMsg = null;
        List<ChannelEntry> channelLive = null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("livelist")) {
                        reader.next();
                        channelLive = parseLiveList(reader);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg, channelLive};
    }

    /**
     * Returns the three common slots plus the pull messages as AdvItem objects; the list is null
     * when no pullmsglist element appears.
     */
    public static Object[] parsePullMsgResult(InputStream inputStream) {
        AtomResult atomResult = null;
        String result = null, resultMsg = null;
        List<AdvItem> msgList = null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("pullmsglist")) {
                        msgList = parsePullMsgList(reader);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg, msgList};
    }

    /**
     * Reads pullmsg elements into AdvItem objects with id, type, pic, title, desc and value; the
     * required field read for carousel ads is not read here. Completed messages are returned on
     * error.
     */
    private static ArrayList<AdvItem> parsePullMsgList(XmlReader reader) {
        ArrayList<AdvItem> msgList =  new  ArrayList<>();
        try {
            AdvItem msg = null;
            while(true){
                if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                    break;
                }else if(reader.getEventType() == XmlPullParser.END_TAG){
                    if(reader.getName().equals("pullmsglist")){
                        break;
                    }
                }
                if(reader.getEventType() == XmlPullParser.START_TAG){
                    if(reader.getName().equals("pullmsg")){
                        msg = new AdvItem();
                        while (true) {
                            if(reader.getEventType() == XmlPullParser.END_DOCUMENT){
                                break;
                            }else if(reader.getEventType() == XmlPullParser.END_TAG){
                                if(reader.getName().equals("pullmsg")){
                                    break;
                                }
                            }
                            if(reader.getEventType() == XmlPullParser.START_TAG){
                                if(reader.getName().equals("id")){
                                    reader.next();
                                    msg.setId(reader.getText());
                                }else if(reader.getName().equals("type")){
                                    reader.next();
                                    msg.setType(reader.getText());
                                }else if(reader.getName().equals("pic")){
                                    reader.next();
                                    msg.setPic(reader.getText());
                                }else if(reader.getName().equals("title")){
                                    reader.next();
                                    msg.setTitle(reader.getText());
                                }else if(reader.getName().equals("desc")){
                                    reader.next();
                                    msg.setDesc(reader.getText());
                                }else if(reader.getName().equals("value")){
                                    reader.next();
                                    msg.setValue(reader.getText());
                                }
                            }
                            reader.next();
                        }
                        msgList.add(msg);
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return msgList;
        }
        return msgList;
    }

    /**
     * Same as parseVideoItem, URL-decoding each text field, except that the nested author goes to
     * parseAuthorInfo, so its nickname is decoded as well.
     */
    private static MediaItem parseVideoDetail(XmlReader reader) {
        MediaItem videoInfo = new MediaItem();
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("video")) {
                        break;
                    }
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("id")) {
                        reader.next();
                        videoInfo.setId(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("title")) {
                        reader.next();
                        videoInfo.setTitle(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("desc")) {
                        reader.next();
                        videoInfo.setDesc(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("videourl")) {
                        reader.next();
                        videoInfo.setVideoUrl(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("shareurl")) {
                        reader.next();
                        videoInfo.setShareUrl(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("attention")) {
                        reader.next();
                        videoInfo.setAttention(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("author")) {
                        reader.next();
                        videoInfo.setAuthor(parseAuthorInfo(reader));
                    } else if (reader.getName().equals("videoicon")) {
                        reader.next();
                        videoInfo.setVideoIcon(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("sceenshot")) {
                        reader.next();
                        videoInfo.setScreenshots(parseScreenshots(reader));
                    } else if (reader.getName().equals("shareenable")) {
                        reader.next();
                        videoInfo.setShareEnable(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("viewnum")) {
                        reader.next();
                        videoInfo.setViewNum(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("from")) {
                        reader.next();
                        videoInfo.setFrom(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("createDate")) {
                        reader.next();
                        videoInfo.setCreateDate(URLDecoder.decode(reader.getText()));
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoInfo;
    }

    /**
     * Collects the text of every key element outside the atom block, in document order and keeping
     * duplicates. The atom is parsed with isFirstResp true, so this response can replace the
     * session user id.
     */
    public static Object[] parseKeyList(InputStream inputStream) {
        AtomResult atomResult = null;
        String result = null, resultMsg = null;
        List<String> keyList = new ArrayList<String>();
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, true);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("key")) {
                        reader.next();
                        keyList.add(reader.getText());
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg, keyList};
    }

    /**
     * Parses a combined search with a searchlive and a searchvideo section, each carrying its own
     * totalNum. Slots are atomResult, result, resultMsg, live items, live total, videos and video
     * total. The list slots are never null, and the totals are null when absent. Errors are logged
     * and the partial results returned.
     */
    public static Object[] parseSearchResult(InputStream inputStream) {
        String result = null, resultMsg = null, liveTotalNum = null, videoTotalNum = null;
        AtomResult atomResult = null;
        List<LiveItem> datas = new ArrayList<LiveItem>();
        List<MediaItem> videos = new ArrayList<MediaItem>();
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("searchlive")) {
                        // The inner loop starts on the section's own start tag, which matches no
                        // child branch, and runs to the closing searchlive tag. The outer loop's
                        // next() then steps past it, so a totalNum inside this section is never
                        // seen by the outer loop.
                        while (true) {

                            if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                                break;
                            } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                                if (reader.getName().equals("searchlive")) {
                                    break;
                                }
                            }

                            if (reader.getEventType() == XmlPullParser.START_TAG) {
                                if (reader.getName().equals("totalNum")) {
                                    reader.next();
                                    liveTotalNum = reader.getText();
                                } else if (reader.getName().equals("live")) {
                                    reader.next();
                                    // parseLiveDetail returns null for a live whose fields could
                                    // not begin with an id, and that null is still added to the
                                    // list.
                                    datas.add(parseLiveDetail(reader));
                                }
                            }
                            reader.next();
                        }
                    } else if (reader.getName().equals("searchvideo")) {
                        while (true) {

                            if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                                break;
                            } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                                if (reader.getName().equals("searchvideo")) {
                                    break;
                                }
                            }

                            if (reader.getEventType() == XmlPullParser.START_TAG) {
                                if (reader.getName().equals("totalNum")) {
                                    reader.next();
                                    videoTotalNum = reader.getText();
                                } else if (reader.getName().equals("video")) {
                                    reader.next();
                                    // Videos use parseVideoDetail, so their texts and their
                                    // author's nickname are URL-decoded.
                                    videos.add(parseVideoDetail(reader));
                                }
                            }
                            reader.next();
                        }
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            LogUtil.log("GGG", "------------------------------解析错误"+e);
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg, datas, liveTotalNum, videos, videoTotalNum};
    }

    /**
     * Paged search with lives and videos placed directly in the response rather than in sections.
     * Slots are atomResult, result, resultMsg, totalNum, totalPage, the live list and the video
     * list. The page value is stepped onto and discarded, and the lists are never null.
     */
    public static Object[] parseSearchPageResult(InputStream inputStream) {
        AtomResult atomResult = null;
        String result = null, resultMsg = null, totalNum = null, totalPage = null;
        List<LiveItem> datas = new ArrayList<LiveItem>();
        List<MediaItem> videos = new ArrayList<MediaItem>();
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("totalNum")) {
                        reader.next();
                        totalNum = reader.getText();
                    } else if (reader.getName().equals("totalPage")) {
                        reader.next();
                        totalPage = reader.getText();
                    } else if (reader.getName().equals("page")) {
                        reader.next();
                    } else if (reader.getName().equals("live")) {
                        reader.next();
                        datas.add(parseLiveDetail(reader));
                    } else if (reader.getName().equals("video")) {
                        reader.next();
                        videos.add(parseVideoDetail(reader));
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg, totalNum, totalPage, datas, videos};
    }

    /**
     * URL-decoding variant of parseLiveItem that uses parseAuthorInfo for the author. The same
     * id-first rule applies, so a live with no id before its other fields yields null.
     */
    private static LiveItem parseLiveDetail(XmlReader reader) {
        LiveItem liveInfo = null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("live")) {
                        break;
                    }
                }
                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("id")) {
                        liveInfo = new LiveItem();
                        reader.next();
                        liveInfo.setId(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("title")) {
                        reader.next();
                        liveInfo.setTitle(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("desc")) {
                        reader.next();
                        liveInfo.setDesc(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("author")) {
                        reader.next();
                        liveInfo.setAuthor(parseAuthorInfo(reader));
                    } else if (reader.getName().equals("liveicon")) {
                        reader.next();
                        liveInfo.setLiveIcon(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("sceenshot")) {
                        reader.next();
                        liveInfo.setScreenshots(parseScreenshots(reader));
                    } else if (reader.getName().equals("liveplatform")) {
                        reader.next();
                        liveInfo.setLivePlatform(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("opentoken")) {
                        reader.next();
                        liveInfo.setOpenToken(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("viewnum")) {
                        reader.next();
                        liveInfo.setViewNum(URLDecoder.decode(reader.getText()));
                    }else if (reader.getName().equals("status")) {
                       reader.next();
                       liveInfo.setStatus(URLDecoder.decode(reader.getText()));
                       }else if (reader.getName().equals("mark")) {
                        reader.next();
                        liveInfo.setMark(URLDecoder.decode(reader.getText()));
                        }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveInfo;
    }

    /**
     * Same as parseAuthor except that the nickname is URL-decoded; id, icon, attention and gender
     * stay as sent.
     */
    private static AuthorInfo parseAuthorInfo(XmlReader reader) {
        AuthorInfo author = new AuthorInfo();
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("author")) {
                        break;
                    }
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("type")) {
                        reader.next();
                        String type = reader.getText();
                        if("LIVE".equals(type)){
                            author.setMediaType(MediaType.LIVE);
                        }else if("VIDEO".equals(type)){
                            author.setMediaType(MediaType.VIDEO);
                        }else{
                            author.setMediaType(MediaType.VIDEOAUTHOR);
                        }
                    } else if (reader.getName().equals("authorid")) {
                        reader.next();
                        author.setAuthorId(reader.getText());
                    } else if (reader.getName().equals("authoricon")) {
                        reader.next();
                        author.setAuthorIcon(reader.getText());
                    } else if (reader.getName().equals("authornickname")) {
                        reader.next();
                        author.setAuthorNickname(URLDecoder.decode(reader.getText()));
                    } else if (reader.getName().equals("attention")) {
                        reader.next();
                        author.setAttention(reader.getText());
                    }else if (reader.getName().equals("gender")) {
                        reader.next();
                        author.setGender(reader.getText());
                        }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return author;
    }

    /**
     * Reads a page of comments, plus totalNum, totalPage and page, into a CommentPage. The page
     * object is filled after the loop, so even when parsing fails part way it carries the counts
     * and comments read up to the failure. Returns atomResult, result, resultMsg and the
     * CommentPage.
     */
    public static Object[] parseCommentPage(InputStream inputStream) {
        String result = null, resultMsg = null, totalNum = null, totalPage = null, page = null;
        AtomResult atomResult = null;
        CommentPage commentPage = new CommentPage();
        List<Comment> commentList = new ArrayList<Comment>();
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("totalNum")) {
                        reader.next();
                        totalNum = reader.getText();
                    } else if (reader.getName().equals("totalPage")) {
                        reader.next();
                        totalPage = reader.getText();
                    } else if (reader.getName().equals("page")) {
                        reader.next();
                        page = reader.getText();
                    } else if (reader.getName().equals("comment")) {
                        reader.next();
                        commentList.add(parseComment(reader));
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        commentPage.setTotalNum(totalNum);
        commentPage.setTotalPage(totalPage);
        commentPage.setPage(page);
        commentPage.setComments(commentList);
        return new Object[]{atomResult, result, resultMsg, commentPage};
    }

    /**
     * Fills a Comment from a comment element up to its closing tag. The nested userinfo goes to
     * parseUserInfo, which may return null. An error leaves the comment partly filled rather than
     * null.
     */
    public static Comment parseComment(XmlReader reader) {
        Comment czitem = new Comment();
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("comment")) {
                        break;
                    }
                }
                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("commentid")) {
                        reader.next();
                        czitem.setCommentId(reader.getText());
                    } else if (reader.getName().equals("content")) {
                        reader.next();
                        // The content arrives Base64-encoded; it is decoded with DEFAULT flags and
                        // turned into a String with the platform default charset, so "aGk="
                        // becomes "hi". Invalid Base64 throws and ends this comment's parse.
                        czitem.setContent(new String(Base64.decode(reader.getText(), Base64.DEFAULT)));
                    } else if (reader.getName().equals("publish")) {
                        reader.next();
                        czitem.setPublish(reader.getText());
                    } else if (reader.getName().equals("resourcetype")) {
                        reader.next();
                        czitem.setResourceType(reader.getText());
                    } else if (reader.getName().equals("resourceid")) {
                        reader.next();
                        czitem.setResourceId(reader.getText());
                    } else if (reader.getName().equals("userinfo")) {
                        reader.next();
                        czitem.setUserInfo(parseUserInfo(reader));
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return czitem;
    }

    /**
     * Returns the three common slots plus a commentid read from anywhere outside the atom block.
     */
    public static Object[] parseCommentId(InputStream inputStream) {
        String result = null, resultMsg = null, commentId = null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        AtomResult atomResult = null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {

                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("commentid")) {
                        reader.next();
                        commentId = reader.getText();
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg, commentId};
    }

    /**
     * Same three-slot result as parseResultOnly.
     */
    public static Object[] parseSimpleResult(InputStream inputStream) {
        AtomResult atomResult = null;
        String result = null, resultMsg = null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg};
    }

    /**
     * Reads sign-in state: the consecutive-day count, month, today's flag and a list of param
     * entries, each parsed by parseSignInParam. SignInData is filled after the loop, so a failure
     * part way still returns the values read. Slots are atomResult, result, resultMsg and the
     * SignInData.
     */
    public static Object[] parseSignIn(InputStream inputStream) {
        String result = null, resultMsg = null, continueDay = null, month = null, todaySignin = null;
        AtomResult atomResult = null;
        SignInData signInData = new SignInData();
        List<SignInParam> paramList = new ArrayList<SignInParam>();
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("continueday")) {
                        reader.next();
                        continueDay = reader.getText();
                    } else if (reader.getName().equals("month")) {
                        reader.next();
                        month = reader.getText();
                    } else if (reader.getName().equals("todaysignin")) {
                        reader.next();
                        todaySignin = reader.getText();
                    } else if (reader.getName().equals("param")) {
                        reader.next();
                        paramList.add(parseSignInParam(reader));
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        signInData.setContinueDay(continueDay);
        signInData.setMonth(month);
        signInData.setTodaySignIn(todaySignin);
        signInData.setParams(paramList);
        return new Object[]{atomResult, result, resultMsg, signInData};
    }

    /**
     * Reads the title and award icon URL from one param element, stopping at its closing tag;
     * errors return the partly filled param.
     */
    public static SignInParam parseSignInParam(XmlReader reader) {
        SignInParam signInParam = new SignInParam();
        try {
            while (true) {
                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("param")) {
                        break;
                    }
                }
                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("title")) {
                        reader.next();
                        signInParam.setTitle(reader.getText());
                    } else if (reader.getName().equals("awardiconurl")) {
                        reader.next();
                        signInParam.setAwardIconUrl(reader.getText());
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signInParam;
    }

    /**
     * Returns the three common slots plus the text of a signintoast element, null when absent.
     */
    public static Object[] parseSignInToast(InputStream inputStream) {
        String result = null, resultMsg = null, signInToast = null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        AtomResult atomResult = null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("signintoast")) {
                        reader.next();
                        signInToast = reader.getText();
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg, signInToast};
    }

    /**
     * Groups child categories under parent categories. A top-level categoryname starts a new
     * ParentCategory with a fresh child list, each later childcat is appended to that list, and
     * the parent is added to the result when a closing childcatlist follows. The atom is parsed
     * with isFirstResp true. Returns atomResult, result, resultMsg and the list of parents.
     */
    public static Object[] parseChildCategories(InputStream inputStream) {
        String result = null, resultMsg = null;
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        AtomResult atomResult = null;
        List<ProgramItem> datas = null;
        List<ParentCategory> parentCats0 = new ArrayList<ParentCategory>();
        ParentCategory parentCategory = null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                // Besides start tags, this branch also admits the closing data tag; no name below
                // matches it, so that tag only takes the branch's own next().
                if (reader.getEventType() == XmlPullParser.END_TAG && reader.getName().equals("data")
                        || reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, true);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("categoryname")) // 父二级分类
                    {
                        parentCategory = new ParentCategory();
                        datas = new ArrayList<ProgramItem>();
                        reader.next();
                        parentCategory.setCategoryName(reader.getText());
                    } else if (reader.getName().equals("childcat")) // 子二级分类
                    {
                        reader.next();
                        // A childcat before any categoryname finds datas and parentCategory still
                        // null; the call throws and the method returns the parents gathered so
                        // far.
                        datas.add(parseSubCategory(reader));
                        parentCategory.setChildCategories(datas);
                    }
                    // Instead of the loop's usual trailing next(), this branch advances itself and
                    // jumps back to the top with continue, so it can inspect the event that
                    // directly follows the handled element.
                    reader.next();
                    // a closing childcatlist right after a handled element completes the current parent category
                    if (reader.getEventType() == XmlPullParser.END_TAG) {
                        if (reader.getName().equals("childcatlist")) {
                            parentCats0.add(parentCategory);
                        }
                    }
                    continue;
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg, parentCats0};
    }

    /**
     * Reads one childcat into a ProgramItem that is created when categoryid is met. A field before
     * the id throws, and the method returns what exists, null if no id was read; the caller still
     * adds that null to the parent's list.
     */
    private static ProgramItem parseSubCategory(XmlReader reader) {
        ProgramItem entity = null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (reader.getEventType() == XmlPullParser.END_TAG) {
                    if (reader.getName().equals("childcat")) {
                        break;
                    }
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("categoryid")) {
                        entity = new ProgramItem();
                        reader.next();
                        entity.setCategoryId(reader.getText());
                    } else if (reader.getName().equals("categoryname")) {
                        reader.next();
                        entity.setCategoryName(reader.getText());

                    } else if (reader.getName().equals("categorydesc")) {
                        reader.next();
                        entity.setCategoryDesc(reader.getText());
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Collects every userinfo and every live element found outside the atom block into two lists,
     * in document order. A failed userinfo or an id-less live is added as null. Returns
     * atomResult, result, resultMsg, users and lives.
     */
    public static Object[] parseUserLiveList(InputStream inputStream) {
        AtomResult atomResult = null;
        String result = null, resultMsg = null;
        List<UserInfo> users = new ArrayList<UserInfo>();
        List<LiveItem> lives = new ArrayList<LiveItem>();
        XmlReader reader = null;
        try {
            reader = new XmlReader(inputStream);
        } catch (Exception e) {
            reader = null;
        }
        if (reader == null)
            return null;
        try {
            while (true) {

                if (reader.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (reader.getEventType() == XmlPullParser.START_TAG) {
                    if (reader.getName().equals("atom")) {
                        atomResult = parseAtom(reader, false);
                    } else if (reader.getName().equals("result")) {
                        reader.next();
                        result = reader.getText();
                    } else if (reader.getName().equals("resultmsg")) {
                        reader.next();
                        resultMsg = reader.getText();
                    } else if (reader.getName().equals("userinfo")) {
                        reader.next();
                        // parseUserInfo consumes the whole userinfo element, so its children never
                        // reach the live branch below.
                        users.add(parseUserInfo(reader));
                    } else if (reader.getName().equals("live")) {
                        reader.next();
                        lives.add(parseLiveItem(reader));
                    }
                }
                reader.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{atomResult, result, resultMsg, users, lives};
    }

}
