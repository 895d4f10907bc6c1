package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>
 * Java class for CT_Missing complex type.
 * 
 * <pre>
 * &lt;complexType name="CT_Missing">
 *   &lt;sequence>
 * 	  &lt;element name="tpls" type="CT_Tuples" minOccurs="0"/>
 *    &lt;element name="x" type="CT_X" minOccurs="0"/>
 *   &lt;/sequence>
 *   &lt;attribute name="u" type="xsd:boolean" />
 *   &lt;attribute name="f" type="xsd:boolean" />
 *   &lt;attribute name="c" type="ST_Xstring" />
 *   &lt;attribute name="cp" type="xsd:unsignedInt" />
 *   &lt;attribute name="in" type="xsd:unsignedInt" />	
 *   &lt;attribute name="bc" type="ST_UnsignedIntHex"/>
 *   &lt;attribute name="fc" type="ST_UnsignedIntHex"/>
 * 	 &lt;attribute name="i" type="xsd:boolean" default="false"/>
 *   &lt;attribute name="un" type="xsd:boolean" default="false"/>
 *   &lt;attribute name="st" type="xsd:boolean" default="false"/>
 *   &lt;attribute name="b" type="xsd:boolean" default="false"/>
 * &lt;/complexType>
 * 
 * </pre>
 * 
 * 
 */
@NotThreadSafe
public class CT_Missing extends OfficeElement {
	/**
	 * Missing-value item with optional tpls and x children.
	 */
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * u, f, c, cp, in, bc and fc have no default and start null. writeElement leaves out any of
	 * them that is still null.
	 */
	@Nullable
	public Boolean u;

	@Nullable
	public Boolean f;

	@Nullable
	public String c;

	@Nullable
	public Long cp;

	@Nullable
	public Long in;

	/**
	 * Kept as text and written unchanged. Nothing here checks or converts hex.
	 */
	@Nullable
	public String bc;

	@Nullable
	public String fc;

	/**
	 * These four start at the schema default of false, so they always appear in the output.
	 */
	@Nullable
	public Boolean i = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean un = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean st = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean b = ITypeFormatter.BOOLEAN.parse("false");

	public CT_Missing() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	public boolean canContain(OfficeElement obj) {
		// Children are written in the order they were added. To match the schema sequence, tpls
		// must be added before x.
		if (CT_Tuples.class.isInstance(obj))
			return true;
		if (CT_X.class.isInstance(obj))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String nodeName) {
		try {
			// An element of any other type fails this cast, and the failure is only printed.
			CT_Missing ele = (CT_Missing) element;
			out.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
			if (ele.u != null)
				out.attribute("", "u", ele.u.toString());
			if (ele.f != null)
				out.attribute("", "f", ele.f.toString());
			if (ele.c != null)
				out.attribute("", "c", ele.c.toString());
			if (ele.cp != null)
				out.attribute("", "cp", ele.cp.toString());
			if (ele.in != null)
				out.attribute("", "in", ele.in.toString());
			if (ele.bc != null)
				out.attribute("", "bc", ele.bc.toString());
			if (ele.fc != null)
				out.attribute("", "fc", ele.fc.toString());
			out.attribute("", "i", ele.i.toString());
			out.attribute("", "un", ele.un.toString());
			out.attribute("", "st", ele.st.toString());
			out.attribute("", "b", ele.b.toString());
			for (Iterator<OfficeElement> it = ele.iterateMembers(); it.hasNext();) {
				OfficeElement e = it.next();
				e.serialize(e, out, e.getTagName());
			}
			out.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
		} catch (Exception e) {
			// Failures are printed to stderr and not rethrown.
			System.err.println("CT_Missing");
			System.err.println(e);
		}
	}
}
