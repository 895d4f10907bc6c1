/*
 * Records an InkML canvas: the optional xml:id and traceFormatRef attributes and a traceFormat
 * child, which is the only child createChild allows.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * For element 'CanvasType'.
 */

public class CanvasElement extends ElementHandler {

	public String xmlId;
	public TraceFormat traceFormat;

	public String traceFormatRef;

	public void parseAttributes(Attributes attrs) {
		String tmpXmlId = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (tmpXmlId != null) {
			xmlId = new String(tmpXmlId);
		}
		String tmptraceFormatRef = attrs.getValue("", "traceFormatRef");
		if (tmptraceFormatRef != null) {
			traceFormatRef = new String(tmptraceFormatRef);
		}
	}

	@Override
	public ElementHandler createChild(String uri, String type) {
		ElementHandler ret = null;
		if ("traceFormat".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			// A second traceFormat child replaces the first in the field; the earlier handler was
			// already returned to its caller but is no longer reachable from this canvas.
			traceFormat = new TraceFormat();
			ret = traceFormat;
		}
		else {
			throw new RuntimeException("Element 'CanvasType' sholdn't have child element '" + type + "'!");
		}
		return ret;
	}

	@Override
	public ElementHandler createChild(String type) {
		return createChild(null, type);
	}
}
