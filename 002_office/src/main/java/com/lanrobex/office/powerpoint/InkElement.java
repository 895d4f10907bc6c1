/*
 * Keeps an InkML ink element's optional documentID and sorts each child element into one of seven
 * lists by name, with every child in the InkML namespace. createChild creates the matching
 * handler, appends it to its list and returns it so the caller can parse that child; any other
 * name or namespace raises a RuntimeException naming the child.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * For element 'InkType'.
 */

public class InkElement extends ElementHandler {

	public String documentID;
	public List definitions = new ArrayList();
	public List contexts = new ArrayList();
	public List traces = new ArrayList();
	public List traceGroups = new ArrayList();
	public List traceViews = new ArrayList();
	public List annotations = new ArrayList();
	public List annotationXMLs = new ArrayList();

	/**
	 * documentID is read with no namespace and stays null when absent.
	 */
	public void parseAttributes(Attributes attrs) {
		String tmpdocumentID = attrs.getValue("", "documentID");
		if (tmpdocumentID != null) {
			documentID = new String(tmpdocumentID);
		}
	}

	@Override
	public ElementHandler createChild(String uri, String type) {
		// Each list keeps document order within its own kind, but the order between kinds, such as
		// a context that comes before a trace, is not recorded.
		ElementHandler ret = null;
		if ("definitions".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			ret = new Definitions();
			definitions.add(ret);
		}
		else if ("context".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			ret = new Context2();
			contexts.add(ret);
		}
		else if ("trace".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			ret = new Trace();
			traces.add(ret);
		}
		else if ("traceGroup".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			ret = new TraceGroup();
			traceGroups.add(ret);
		}
		else if ("traceView".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			ret = new TraceView();
			traceViews.add(ret);
		}
		else if ("annotation".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			ret = new AnnotationType();
			annotations.add(ret);
		}
		else if ("annotationXML".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			// annotationXML children are kept apart from plain annotation children, in their own
			// list.
			ret = new ExternalReference();
			annotationXMLs.add(ret);
		}
		else {
			throw new RuntimeException("Element 'InkType' sholdn't have child element '" + type + "'!");
		}
		return ret;
	}

	@Override
	public ElementHandler createChild(String type) {
		// This overload passes a null URI, so matching relies on how isNamespace handles null.
		return createChild(null, type);
	}
}
