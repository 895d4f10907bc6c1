/*
 * Models an office-namespace proxy element with start, end, idref and connectloc attributes and
 * ordered children, serialized through an XmlSerializer. The constructor gives start and end
 * initial values. idref and connectloc get none, so they must be assigned before serialize is
 * called.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Proxy extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String start;

	@Nullable
	public String end;

	@Nullable
	public String idref;

	@Nullable
	public Integer connectloc;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * start and end are initialised by parsing the literal false through ITypeFormatter.STRING.
	 */
	public CT_Proxy() {
		this.start = ITypeFormatter.STRING.parse("false");

		this.end = ITypeFormatter.STRING.parse("false");
	}

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	public void addChild(OfficeElement child) {
		this.members.add(child);
	}

	/**
	 * Returns false for every non-null child; a null child throws NullPointerException from
	 * getClass.
	 */
	public boolean acceptsChild(OfficeElement child) {
		Class<?> typeCheck = child.getClass();

		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String name) {
		try {
			CT_Proxy theObject = (CT_Proxy) element;
			String namespace;
			namespace = "urn:schemas-microsoft-com:office:office";
			out.startTag(namespace, name);
			namespace = "";
			// All four attributes are written without null checks. A null field throws
			// NullPointerException at its line, and the catch below handles it.
			out.attribute(namespace, "start", theObject.start.toString());
			namespace = "";
			out.attribute(namespace, "end", theObject.end.toString());
			namespace = "";
			out.attribute(namespace, "idref", theObject.idref.toString());
			namespace = "";
			out.attribute(namespace, "connectloc",
					theObject.connectloc.toString());

			for (Iterator<OfficeElement> it = theObject.childIterator(); it
					.hasNext();) {
				OfficeElement o = it.next();
				o.serialize(o, out, o.getTagName());
			}
			namespace = "urn:schemas-microsoft-com:office:office";
			out.endTag(namespace, name);
		} catch (Exception e) {
			// The error is printed with the class name, and serialize returns normally without
			// rethrowing.
			System.err.println("CT_Proxy");
			System.err.println(e);
		}
	}

}
