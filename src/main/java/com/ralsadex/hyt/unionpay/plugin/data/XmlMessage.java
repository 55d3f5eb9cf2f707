/*
 * Reflection-based XML mapping shared by PayRequest and PayResponse; CardBindTask serializes a
 * request, passes it to the gateway and parses the reply into a new PayResponse.
 */
package com.ralsadex.hyt.unionpay.plugin.data;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;

/**
 * A document of the form &lt;upay&gt;&lt;field&gt;text&lt;/field&gt;...&lt;/upay&gt;: each child element
 * is the String field of the same name. Fields left null are not written.
 */
public abstract class XmlMessage {

	public Object convertXmlStringToObject(String xml, Object obj) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG)
					continue;
				// Each start tag, the upay root included, is compared with the object's own
				// declared field names; a match reads the element's text into that field.
				for (Field field : obj.getClass().getDeclaredFields()) {
					if (field.getName().equals(parser.getName())) {
						field.setAccessible(true);
						// nextText requires a text-only element and leaves the parser on its end
						// tag.
						field.set(obj, parser.nextText());
					}
				}
			}
			return obj;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public String convertObjectToXmlString(Object obj) {
		try {
			StringWriter out = new StringWriter();
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(out);
			serializer.startDocument("UTF-8", null);
			serializer.startTag(null, "upay");
			// Only the runtime class's own fields are written, in the order reflection returns
			// them; a non-String field would fail the cast below.
			for (Field field : obj.getClass().getDeclaredFields()) {
				field.setAccessible(true);
				if (field.get(obj) != null)
					serializer.startTag(null, field.getName()).text((String) field.get(obj)).endTag(null, field.getName());
			}
			serializer.endTag(null, "upay");
			serializer.endDocument();
			return out.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
