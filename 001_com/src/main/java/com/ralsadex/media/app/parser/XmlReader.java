package com.ralsadex.media.app.parser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * The pull reader the parsers walk: XmlPullParser's plain next() semantics (text and whitespace
 * are TEXT events), getText() null on tags.
 */
public class XmlReader {

	private final XmlPullParser parser;

	public XmlReader(InputStream in) throws XmlPullParserException {
		parser = Xml.newPullParser();
		// The stream is decoded as UTF-8 whatever its XML declaration says.
		parser.setInput(in, "UTF-8");
	}

	public int getEventType() throws XmlPullParserException {
		return parser.getEventType();
	}

	public int next() throws XmlPullParserException, IOException {
		return parser.next();
	}

	public String getName() {
		return parser.getName();
	}

	/**
	 * Whitespace between tags also comes back as text here.
	 */
	public String getText() {
		return parser.getText();
	}
}
