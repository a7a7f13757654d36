/*
 * Reads server XML responses through XmlReader into ApiResponse, lists, PayCertificate and
 * TCPayResult values. Each top-level parse method builds its own reader from the stream and walks
 * start tags to the end of the document. It hands nested sections to parseAtom,
 * parseQuickChargeList or parseChargeOrderList, each of which stops on its own closing tag, so the
 * caller's next() moves past it. Because parseAtom consumes the atom section, result and resultmsg
 * inside it fill the ApiResponse, while the same names outside it fill the top-level values.
 */
package com.ralsadex.tcpay.data.xml;

import android.util.Base64;

import com.ralsadex.tcpay.data.ChargeOrder;
import com.ralsadex.tcpay.data.TCPayResult;
import com.ralsadex.tcpay.data.ApiResponse;
import com.ralsadex.tcpay.data.PayCertificate;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ResponseParser {

	// Event types reported by XmlReader.getEventType(): 1 = end of document, 2 = start tag, 3 = end tag.

	public static ApiResponse parseAtom(XmlReader reader, boolean token) {
		// Takes result and resultmsg from the text event after their start tags and stops on
		// </atom> or at the end of the document. Exceptions are swallowed, so a partly filled
		// ApiResponse may come back.
		ApiResponse res = new ApiResponse();
		try {
			while ((reader.getEventType() != 1) && !((reader.getEventType() == 3) && reader.getName()
					.equals("atom"))) {
				if (reader.getEventType() == 2) {
					if (reader.getName().equals("result")) {
						reader.next();
						res.result = reader.getText();
					} else if (reader.getName().equals("resultmsg")) {
						reader.next();
						res.message = reader.getText();
					}
				}
				reader.next();
			}
		} catch (Exception e) {
		}
		return res;
	}

	/**
	 * Collects the text of every quickcharge element, in document order, until </quickchargelist>;
	 * other elements are ignored and on error the items read so far are returned.
	 */
	public static List parseQuickChargeList(XmlReader reader) {
		List l = new ArrayList();
		String tmp;
		try {

			while ((reader.getEventType() != 1)
					&& !((reader.getEventType() == 3) && reader.getName().equals(
							"quickchargelist"))) {

				if (reader.getEventType() == 2) {
					if (reader.getName().equals("quickcharge")) {
						tmp = new String();
						reader.next();
						tmp=reader.getText();
						l.add(tmp);
					}
				}
				reader.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	/**
	 * The inner loop starts on the <chargeorder> start tag itself, which matches no field name,
	 * and runs to </chargeorder>. Only the four named fields are copied, and an order is added
	 * even if the document ends before its end tag.
	 */
	public static List parseChargeOrderList(XmlReader reader) {
		List l = new ArrayList();
		try {
			while ((reader.getEventType() != 1)
					&& !((reader.getEventType() == 3) && reader.getName()
							.equals("chargeorderlist"))) {
				if (reader.getEventType() == 2) {

					if (reader.getName().equals("chargeorder")) {
						ChargeOrder bo = new ChargeOrder();
						while ((reader.getEventType() != 1)
								&& !((reader.getEventType() == 3) && reader.getName()
										.equals("chargeorder"))) {

							if (reader.getEventType() == 2) {
								if (reader.getName().equals("orderid")) {
									reader.next();
									bo.setOrderId(reader.getText());
								} else if (reader.getName().equals("ordertime")) {
									reader.next();
									bo.setOrderTime(reader.getText());
								} else if (reader.getName().equals("orderpaystatus")) {
									reader.next();
									bo.setOrderPayStatus(reader.getText());
								} else if (reader.getName().equals("chargenum")) {
									reader.next();
									bo.setChargeNum(reader.getText());
								}
							}
							reader.next();
						}

						l.add(bo);
					}
				}

				reader.next();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	/**
	 * Returns null only when XmlReader construction throws; otherwise the array comes back even if
	 * reading stopped midway on an exception.
	 */
	public static Object[] parseAccountResult(InputStream xml) {
		XmlReader reader = null;
		ApiResponse resp = null;
		String money = null;
		String balance = null;
		String coin = null;
		String result = null;
		String msg = null;
		List quickList = new ArrayList();
		try {
			reader = new XmlReader(xml);
		} catch (Exception e) {
		}

		if (reader != null) {
			try {
				while (reader.getEventType() != 1) {
					// The condition also admits the </data> end tag, but no branch matches the
					// name data, so only start tags change any value.
					if ((reader.getEventType() == 3 && reader.getName().equals("data"))
							|| reader.getEventType() == 2) {
						if (reader.getName().equals("atom")) {
							resp = parseAtom(reader, true);
						} else if (reader.getName().equals("result")) {
							reader.next();
							result = reader.getText();
						} else if (reader.getName().equals("resultmsg")) {
							reader.next();
							msg = reader.getText();
						} else if (reader.getName().equals("money")) {
							reader.next();
							money = reader.getText();
						} else if (reader.getName().equals("coin")) {
							reader.next();
							coin = reader.getText();
						} else if (reader.getName().equals("balance")) {
							reader.next();
							balance = reader.getText();
							// An empty or missing balance becomes "0.00", while absent money and
							// coin stay null and an absent quick list stays empty.
							if (balance == null || balance.isEmpty())
								balance = "0.00";
						} else if (reader.getName().equals("quickchargelist")) {
							quickList = parseQuickChargeList(reader);
						}
					}
					reader.next();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// { response, result, message, balance, quick charge list, money, coin }
			return new Object[] { resp, result, msg, balance, quickList, money, coin };
		}
		return null;
	}

	/**
	 * Uses the same walk as parseAccountResult, collecting result, resultmsg and the
	 * chargeorderlist section; the list stays empty when that section is absent.
	 */
	public static Object[] parseChargeOrderResult(InputStream xml) {

		XmlReader reader = null;
		ApiResponse resp = null;
		String result = null;
		String msg = null;
		List orgerlist = new ArrayList();
		try {
			reader = new XmlReader(xml);
		} catch (Exception e) {
		}

		if (reader != null) {
			try {

				while (reader.getEventType() != 1) {
					if ((reader.getEventType() == 3 && reader.getName().equals("data"))
							|| reader.getEventType() == 2) {

						if (reader.getName().equals("atom")) {
							resp = parseAtom(reader, true);
						} else if (reader.getName().equals("result")) {
							reader.next();
							result = reader.getText();
						} else if (reader.getName().equals("resultmsg")) {
							reader.next();
							msg = reader.getText();
						} else if (reader.getName().equals("chargeorderlist")) {
							orgerlist = parseChargeOrderList(reader);
						}
					}

					reader.next();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// { response, result, message, charge order list }
			return new Object[] { resp, result, msg, orgerlist };
		}

		return null;

	}

	public static Object[] parsePayResult(InputStream xml) {
        XmlReader reader = null;
        ApiResponse resp = null;
        String result = null;
        String msg = null;
        String orderid = null;
        PayCertificate payC = new PayCertificate();
        try {
            reader = new XmlReader(xml);
        } catch (Exception e) {
        }

        if (reader != null) {
            try {

                while (reader.getEventType() != 1) {
                    if ((reader.getEventType() == 3 && reader.getName().equals("data"))
                            || reader.getEventType() == 2) {

                        if (reader.getName().equals("atom")) {
                            resp = parseAtom(reader, true);
                        } else if (reader.getName().equals("result")) {
                            reader.next();
                            result = reader.getText();
                        } else if (reader.getName().equals("resultmsg")) {
                            reader.next();
                            msg = reader.getText();
                        } else if (reader.getName().equals("orderid")) {
                            reader.next();
                            orderid = reader.getText();
                        } else if (reader.getName().equals("paycertificate")) {
                            // result is filled while reading forward, so <result> must come before
                            // <paycertificate>; otherwise payC stays a default PayCertificate.
                            reader.next();
                            String pc = reader.getText();
                            // The certificate is parsed only when the result is OK
                            if ("OK".equals(result) && pc != null && !pc.isEmpty()) {
                                payC = parseCertificate(pc);
                            }
                        }
                    }

                    reader.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // { response, result, message, order id, certificate }
            return new Object[] { resp, result, msg, orderid, payC };
        }
        return null;
	}

	/**
	 * A null input gives null, and input without a dash gives an empty PayCertificate. Otherwise
	 * everything through the first dash is dropped and the rest is split at the next two colons.
	 * For x-A:B:C, the Base64 texts A, B and C decode to label, name and value in the platform
	 * default charset. With fewer than two colons, indexOf returns -1 and substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public static PayCertificate parseCertificate(String pc) {
		PayCertificate cer = new PayCertificate();
		if (pc == null) {
			cer = null;
		} else {
			if (pc.contains("-")) {
				pc = pc.substring(pc.indexOf("-") + 1, pc.length());

				String test = pc.substring(0, pc.indexOf(":"));
				byte[] a = Base64.decode(test, Base64.DEFAULT);
				pc = pc.substring(pc.indexOf(":") + 1, pc.length());

				test = pc.substring(0, pc.indexOf(":"));
				byte[] b = Base64.decode(test, Base64.DEFAULT);
				pc = pc.substring(pc.indexOf(":") + 1, pc.length());

				byte[] c = Base64.decode(pc, Base64.DEFAULT);
				String la = new String(a);
				String lb = new String(b);
				String lc = new String(c);
				cer.label = la;
				cer.name = lb;
				cer.value = lc;
			}
		}
		return cer;
	}



	/**
	 * Returns null when the reader cannot be created. Otherwise it returns { response, TCPayResult
	 * }, whose setters take result, resultmsg, orderid, streamid and cpOrderChecksum from outside
	 * the atom.
	 */
	public static Object[] parseTCPayResult(InputStream xml) {
		XmlReader reader = null;
		ApiResponse resp = null;
		TCPayResult payResult = new TCPayResult();
		
		Object[] returnArr = null;
		
		try {
			reader = new XmlReader(xml);
		} catch (Exception e) {
		}

		 if (reader != null) {
			try {

				while (reader.getEventType() != 1) {
					if ((reader.getEventType() == 3 && reader.getName().equals("data"))
							|| reader.getEventType() == 2) {

						if (reader.getName().equals("atom")) {
							resp = parseAtom(reader, true);
						} else if (reader.getName().equals("result")) {
							reader.next();
							payResult.setCode(reader.getText());
						} else if (reader.getName().equals("resultmsg")) {
							reader.next();
							payResult.setMsg(reader.getText());
						} else if (reader.getName().equals("orderid")) {
							reader.next();
							payResult.setOrderid(reader.getText());
						} else if (reader.getName().equals("streamid")) {
							reader.next();
							payResult.setStreamid(reader.getText());
						} else if (reader.getName().equals("cpOrderChecksum")) {
							reader.next();
							payResult.setCpOrderChecksum(reader.getText());
						}
					}

					reader.next();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			returnArr = new Object[] { resp, payResult };
		}
		 
		return returnArr;

	}
}
