/*
 * Describes an InkML inkSource: a required xml:id, five optional descriptive attributes and device
 * children such as traceFormat, sampleRate, latency, activeArea, sourceProperty and
 * channelProperties. parseAttributes fills the strings, and createChild creates the handler for
 * each child, stores it and returns it so the caller can parse it. Unknown children raise a
 * RuntimeException naming the child.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * For element 'InkSourceType'. The 'xml:id' attribute is required; manufacturer,
 * model, serialNo, specificationRef and description are optional.
 */

public class InkSourceElement extends ElementHandler {

	public String manufacturer;
	public String model;
	public String serialNo;
	public String specificationRef;
	public String description;
	public String xmlId;
	public TraceFormat traceFormat;
	public SampleRate sampleRate;
	public LatencyElement latency;
	public ActiveArea activeArea;
	public List sourceProperties = new ArrayList();
	public ChannelProperties channelProperties;

	public void parseAttributes(Attributes attrs) {
		// Without xml:id this lookup returns null, and the new String call below throws a
		// NullPointerException. The optional attributes that follow are null-checked instead.
		String tmpXmlId = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
		// required attribute
		xmlId = new String(tmpXmlId);
		// The optional attributes have no namespace and stay null when missing.
		String tmpmanufacturer = attrs.getValue("", "manufacturer");
		if (tmpmanufacturer != null) {
			manufacturer = new String(tmpmanufacturer);
		}
		String tmpmodel = attrs.getValue("", "model");
		if (tmpmodel != null) {
			model = new String(tmpmodel);
		}
		String tmpserialNo = attrs.getValue("", "serialNo");
		if (tmpserialNo != null) {
			serialNo = new String(tmpserialNo);
		}
		String tmpspecificationRef = attrs.getValue("", "specificationRef");
		if (tmpspecificationRef != null) {
			specificationRef = new String(tmpspecificationRef);
		}
		String tmpdescription = attrs.getValue("", "description");
		if (tmpdescription != null) {
			description = new String(tmpdescription);
		}
	}

	@Override
	public ElementHandler createChild(String uri, String type) {
		// Five child kinds are single-valued fields, so a repeated one replaces the earlier
		// handler. Only sourceProperty keeps every occurrence, in a list.
		ElementHandler ret = null;
		if ("traceFormat".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			traceFormat = new TraceFormat();
			ret = traceFormat;
		}
		else if ("sampleRate".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			sampleRate = new SampleRate();
			ret = sampleRate;
		}
		else if ("latency".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			latency = new LatencyElement();
			ret = latency;
		}
		else if ("activeArea".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			activeArea = new ActiveArea();
			ret = activeArea;
		}
		else if ("sourceProperty".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			ret = new SourceProperty();
			sourceProperties.add(ret);
		}
		else if ("channelProperties".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			channelProperties = new ChannelProperties();
			ret = channelProperties;
		}
		else {
			throw new RuntimeException("Element 'InkSourceType' sholdn't have child element '" + type + "'!");
		}
		return ret;
	}

	@Override
	public ElementHandler createChild(String type) {
		return createChild(null, type);
	}
}
