package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A point on an audio CD (a:st, a:end): the track and the time in seconds into it (0 when
 * absent).
 */
public class TimePoint extends ElementHandler {
	public int track;
	public long time;

	@Override
	public void parseAttributes(Attributes attributes) {
		track = Integer.parseInt(attributes.getValue("track"));
		String s = attributes.getValue("time");
		if (s != null) {
			time = Long.parseLong(s);
		}
	}
}
