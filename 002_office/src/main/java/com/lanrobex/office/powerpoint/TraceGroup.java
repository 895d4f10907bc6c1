package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * For element 'TraceGroupType': traces and nested groups in document order. Annotations are read
 * past.
 */
public class TraceGroup extends ElementHandler {

	public List traces = new ArrayList();
	public List traceGroups = new ArrayList();

	@Override
	public ElementHandler createChild(String uri, String type) {
		ElementHandler ret;
		if ("trace".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			ret = new Trace();
			traces.add(ret);
		} else if ("traceGroup".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			ret = new TraceGroup();
			traceGroups.add(ret);
		} else {
			ret = new UnknownElement();
		}
		return ret;
	}
}
