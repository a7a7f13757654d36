/*
 * Reads server replies from an InputStream through XmlReader and turns them into plain result
 * objects for login, auth and session replies, live-room details, chat history and chat messages.
 * Each public parser builds its own reader and walks events until event type 1 or the closing
 * "data" tag. Nested elements ("atom", "msg", "chatMsg", "userInfo", "gift") go to private helpers
 * that consume the reader up to that element's closing tag, so the caller's trailing next() steps
 * past it. Every parser catches its own exceptions and returns whatever it has filled so far.
 */
package com.ralsadex.media.app.parser;

import com.ralsadex.media.app.device.DeviceInfoLegacy;
import com.ralsadex.media.app.device.ProfileSummary;
import com.ralsadex.media.app.device.LiveInfo2;
import com.ralsadex.media.app.device.ProfileDetail;
import com.ralsadex.media.app.device.ProfileData;
import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.socket.Base64Util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ResponseParser2 {

	/**
	 * Fills an AtomResult from the children of an "atom" element and stops at event type 1 or at
	 * event type 3 named "atom", so the caller resumes right after this element. For each
	 * recognised child it steps once to reach the text and reads it, and the trailing next() then
	 * moves on; unrecognised names and all other events just advance. A "uid" value is written to
	 * the shared DeviceInfoLegacy.userId unless it is null or a single space, in which case the
	 * previous id is kept. On an exception the partly filled result is returned.
	 */
	public static AtomResult parseAtom(XmlReader xmlReader, boolean isBack) {
		AtomResult atomResult = new AtomResult();
		try {
			while (xmlReader.getEventType() != 1 && (xmlReader.getEventType() != 3 || !xmlReader.getName().equals("atom"))) {
				if (xmlReader.getEventType() == 2) {
					if (xmlReader.getName().equals("uid")) {
						xmlReader.next();
						String str = xmlReader.getText();
						if (str != null && !str.equals(" ")) {
							DeviceInfoLegacy.userId = str;
						}
					} else if (xmlReader.getName().equals("sequenceid")) {
						xmlReader.next();
						atomResult.sequenceId = xmlReader.getText();
					} else if (xmlReader.getName().equals("result")) {
						xmlReader.next();
						atomResult.result = xmlReader.getText();
					} else if (xmlReader.getName().equals("resultmsg")) {
						xmlReader.next();
						atomResult.resultMsg = xmlReader.getText();
					} else if (xmlReader.getName().equals("act")) {
						// The act text is stepped over and not kept.
						xmlReader.next();
					}
				} else {
					xmlReader.next();
					continue;
				}
				xmlReader.next();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return atomResult;
	}

	/**
	 * Returns {AtomResult, result, resultmsg} for a login-style reply, or null if no XmlReader can
	 * be built from the stream. The atom element is handed whole to parseAtom, so a "result"
	 * inside it goes to the AtomResult and only a "result" outside it lands in slot 1. A slot
	 * stays null when its element is absent, and for a repeated element the last one wins.
	 */
	public static Object[] parseLogin(InputStream inputStream) {
		XmlReader xmlReader = null;
		try {
			xmlReader = new XmlReader(inputStream);
		} catch (Exception ex) {
		}

		if (xmlReader != null) {
			AtomResult atomResult = null;
			String loginResult = null;
			String loginResultMsg = null;
			try {
				while (xmlReader.getEventType() != 1 && (xmlReader.getEventType() != 3 || !xmlReader.getName().equals("data"))) {
					if (xmlReader.getEventType() == 2) {
						if (xmlReader.getName().equals("atom")) {
							boolean isLoginParser = true;
							atomResult = parseAtom(xmlReader, isLoginParser);
						} else if (xmlReader.getName().equals("result")) {
							xmlReader.next();
							loginResult = xmlReader.getText();
							System.out.println("loginresult==" + loginResult);
						} else if (xmlReader.getName().equals("resultmsg")) {
							xmlReader.next();
							loginResultMsg = xmlReader.getText();
						}
					} else {
						xmlReader.next();
						continue;
					}
					xmlReader.next();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return new Object[] { atomResult, loginResult, loginResultMsg };
		}
		return null;
	}

	/**
	 * Auth replies share the login layout, so the same three-slot array comes back.
	 */
	public static Object[] parseAuth(InputStream inputStream) {
		return parseLogin(inputStream);
	}

	/**
	 * Session replies are read with the login parser as well.
	 */
	public static Object[] parseSession(InputStream inputStream) {
		return parseLogin(inputStream);
	}

	/**
	 * Returns {AtomResult, result, resultmsg, LiveInfo2}, or null if no reader can be built. The
	 * LiveInfo2 is created up front, so slot 3 is present even when no live fields arrive. Author
	 * fields (authorId, nickName, gender, icon) are written into liveInfo.author. Names are
	 * matched at any depth outside atom, so a nested element with one of these names also lands
	 * there.
	 */
	public static Object[] parseLiveDetail(InputStream inputStream) {
		XmlReader xmlReader = null;
		try {
			xmlReader = new XmlReader(inputStream);
		} catch (Exception ex) {
		}
		if (xmlReader != null) {
			AtomResult atomResult = null;
			String liveResult = null;
			String liveResultMsg = null;
			LiveInfo2 liveInfo = new LiveInfo2();
			try {
				while (xmlReader.getEventType() != 1 && (xmlReader.getEventType() != 3 || !xmlReader.getName().equals("data"))) {
					if (xmlReader.getEventType() == 2) {
						if (xmlReader.getName().equals("atom")) {
							boolean isLoginParser = true;
							atomResult = parseAtom(xmlReader, isLoginParser);
						} else if (xmlReader.getName().equals("result")) {
							xmlReader.next();
							liveResult = xmlReader.getText();
						} else if (xmlReader.getName().equals("resultmsg")) {
							xmlReader.next();
							liveResultMsg = xmlReader.getText();
						} else if (xmlReader.getName().equals("liveStatus")) {
							xmlReader.next();
							liveInfo.liveStatus = xmlReader.getText();
						} else if (xmlReader.getName().equals("liveId")) {
							xmlReader.next();
							liveInfo.liveId = xmlReader.getText();
						} else if (xmlReader.getName().equals("liveTitle")) {
							xmlReader.next();
							liveInfo.liveTitle = xmlReader.getText();
						} else if (xmlReader.getName().equals("liveToken")) {
							xmlReader.next();
							liveInfo.liveToken = xmlReader.getText();
						} else if (xmlReader.getName().equals("liveUrl")) {
							xmlReader.next();
							liveInfo.liveUrl = xmlReader.getText();
						} else if (xmlReader.getName().equals("liveStart")) {
							xmlReader.next();
							liveInfo.liveStart = xmlReader.getText();
						} else if (xmlReader.getName().equals("authorId")) {
							xmlReader.next();
							liveInfo.author.userId = xmlReader.getText();
						} else if (xmlReader.getName().equals("nickName")) {
							xmlReader.next();
							liveInfo.author.nickName = xmlReader.getText();
						} else if (xmlReader.getName().equals("gender")) {
							xmlReader.next();
							liveInfo.author.gender = xmlReader.getText();
						} else if (xmlReader.getName().equals("icon")) {
							xmlReader.next();
							liveInfo.author.userIcon = xmlReader.getText();
						} else if (xmlReader.getName().equals("liveIcon")) {
							xmlReader.next();
							liveInfo.liveIcon = xmlReader.getText();
						}
					} else {
						xmlReader.next();
						continue;
					}
					xmlReader.next();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return new Object[] { atomResult, liveResult, liveResultMsg, liveInfo };
		}
		return null;
	}

	/**
	 * Collects one ProfileData per "msg" element into a list returned as the only slot, or returns
	 * null when no reader can be built. The extra next() before parseMsg moves off the msg start
	 * tag, so parseMsg begins on the event after it. An empty reply gives an empty list.
	 */
	public static Object[] parseChatHistory(InputStream inputStream) {
		XmlReader xmlReader = null;
		try {
			xmlReader = new XmlReader(inputStream);
		} catch (Exception ex) {
		}
		if (xmlReader != null) {
			List list = new ArrayList();
			try {
				while (xmlReader.getEventType() != 1 && (xmlReader.getEventType() != 3 || !xmlReader.getName().equals("data"))) {
					if (xmlReader.getEventType() == 2) {
						if (xmlReader.getName().equals("act")) {
							xmlReader.next();
							// The act text is read only to step over it.
							xmlReader.getText();
						} else if (xmlReader.getName().equals("msg")) {
							xmlReader.next();
							ProfileData chatInfo = parseMsg(xmlReader);
							list.add(chatInfo);
						}
					} else {
						xmlReader.next();
						continue;
					}
					xmlReader.next();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return new Object[] { list };
		}
		return null;
	}

	/**
	 * Works like parseChatHistory but for "chatMsg" elements, which are passed to parseChatMsg
	 * while the reader is still on their start tag. That helper's loop steps over the start tag
	 * because its name matches no branch.
	 */
	public static Object[] parseChatMessages(InputStream inputStream) {
		XmlReader xmlReader = null;
		try {
			xmlReader = new XmlReader(inputStream);
		} catch (Exception ex) {
		}
		if (xmlReader != null) {
			List list = new ArrayList();
			try {
				while (xmlReader.getEventType() != 1 && (xmlReader.getEventType() != 3 || !xmlReader.getName().equals("data"))) {
					if (xmlReader.getEventType() == 2) {
						if (xmlReader.getName().equals("act")) {
							xmlReader.next();
							xmlReader.getText();
						} else if (xmlReader.getName().equals("chatMsg")) {
							ProfileData chatInfo = parseChatMsg(xmlReader);
							list.add(chatInfo);
						}
					} else {
						xmlReader.next();
						continue;
					}
					xmlReader.next();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return new Object[] { list };
		}
		return null;
	}

	/**
	 * Builds one ProfileData from a "chatMsg" element and stops on its closing tag. userInfo and
	 * gift are filled in place through the objects the ProfileData already holds.
	 */
	private static ProfileData parseChatMsg(XmlReader xmlReader) {
		ProfileData data = new ProfileData();
		try {
			while (xmlReader.getEventType() != 1 && (xmlReader.getEventType() != 3 || !xmlReader.getName().equals("chatMsg"))) {
				if (xmlReader.getEventType() == 2) {
					if (xmlReader.getName().equals("userInfo")) {
						data.userInfo = parseUserInfo(xmlReader, data.userInfo);
					} else if (xmlReader.getName().equals("msgType")) {
						xmlReader.next();
						data.msgType = xmlReader.getText();
					} else if (xmlReader.getName().equals("msgContent")) {
						xmlReader.next();
						// msgContent arrives as Base64 of UTF-8 bytes, the form buildChatXml
						// sends. If decoding fails, the content becomes a single space rather than
						// staying null.
						try {
							data.content = new String(Base64Util.decode(xmlReader.getText()), "UTF-8");

						} catch (Exception ex) {
							data.content = " ";
						}
					} else if (xmlReader.getName().equals("gift")) {
						data.gift = parseGift(xmlReader, data.gift);
					}
				} else {
					xmlReader.next();
					continue;
				}
				xmlReader.next();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return data;
	}

	/**
	 * Builds one ProfileData from a "msg" element. Both liveId and onlineNum are written to
	 * content, so the later one wins: a msg with liveId "8" followed by onlineNum "120" ends with
	 * content "120".
	 */
	private static ProfileData parseMsg(XmlReader xmlReader) {
		ProfileData data = new ProfileData();
		try {
			while (xmlReader.getEventType() != 1 && (xmlReader.getEventType() != 3 || !xmlReader.getName().equals("msg"))) {
				if (xmlReader.getEventType() == 2) {
					if (xmlReader.getName().equals("userInfo")) {
						data.userInfo = parseUserInfo(xmlReader, data.userInfo);
					} else if (xmlReader.getName().equals("msgType")) {
						xmlReader.next();
						data.msgType = xmlReader.getText();
					} else if (xmlReader.getName().equals("liveId")) {
						xmlReader.next();
						data.content = xmlReader.getText();
					} else if (xmlReader.getName().equals("gift")) {
						data.gift = parseGift(xmlReader, data.gift);
					} else if (xmlReader.getName().equals("onlineNum")) {
						xmlReader.next();
						data.content = xmlReader.getText();
					} else if (xmlReader.getName().equals("hotNum")) {
						xmlReader.next();
						data.hotNum = xmlReader.getText();
					} else if (xmlReader.getName().equals("liveRoomId")) {
						xmlReader.next();
						data.liveRoomId = xmlReader.getText();
					}
				} else {
					xmlReader.next();
					continue;
				}
				xmlReader.next();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return data;
	}

	/**
	 * Writes the recognised userInfo children into the given object and returns that same object,
	 * stopping on the closing userInfo tag. If data is null, the first recognised child throws;
	 * the exception is printed and null is returned, with the reader left inside the element.
	 */
	private static ProfileDetail parseUserInfo(XmlReader xmlReader, ProfileDetail data) {
		try {
			while (xmlReader.getEventType() != 1 && (xmlReader.getEventType() != 3 || !xmlReader.getName().equals("userInfo"))) {
				if (xmlReader.getEventType() == 2) {
					if (xmlReader.getName().equals("userId")) {
						xmlReader.next();
						data.userId = xmlReader.getText();
					} else if (xmlReader.getName().equals("nickName")) {
						xmlReader.next();
						data.nickName = xmlReader.getText();
					} else if (xmlReader.getName().equals("from")) {
						xmlReader.next();
						data.from = xmlReader.getText();
					} else if (xmlReader.getName().equals("userIcon")) {
						xmlReader.next();
						data.userIcon = xmlReader.getText();
					} else if (xmlReader.getName().equals("userLevel")) {
						xmlReader.next();
						data.userLevel = xmlReader.getText();
					} else if (xmlReader.getName().equals("gender")) {
						xmlReader.next();
						data.gender = xmlReader.getText();
					}
				} else {
					xmlReader.next();
					continue;
				}
				xmlReader.next();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return data;
	}

	/**
	 * Follows the same in-place pattern as parseUserInfo for the gift fields, ending on the
	 * closing gift tag, and returns the passed ProfileSummary filled.
	 */
	private static ProfileSummary parseGift(XmlReader xmlReader, ProfileSummary data) {
		try {
			while (xmlReader.getEventType() != 1 && (xmlReader.getEventType() != 3 || !xmlReader.getName().equals("gift"))) {
				if (xmlReader.getEventType() == 2) {
					if (xmlReader.getName().equals("giftId")) {
						xmlReader.next();
						data.giftId = xmlReader.getText();
					} else if (xmlReader.getName().equals("giftTitle")) {
						xmlReader.next();
						data.giftTitle = xmlReader.getText();
					} else if (xmlReader.getName().equals("giftPic")) {
						xmlReader.next();
						data.giftPic = xmlReader.getText();
					} else if (xmlReader.getName().equals("giftNum")) {
						xmlReader.next();
						data.giftNum = xmlReader.getText();
					}
				} else {
					xmlReader.next();
					continue;
				}
				xmlReader.next();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return data;
	}
}
