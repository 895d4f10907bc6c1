/*
 * DrawingML node carrying optional bld and animBg attributes plus an ordered child list. The
 * constructor seeds both attributes from literal defaults, so a new instance can be serialized
 * without further setup. serialize writes the start tag, the two attributes, each child in
 * insertion order, then the end tag.
 */
package com.lanrobex.office.opc.dml;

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
public class CT_AnimationChartBuildProperties extends OfficeElement {
	private static final long serialVersionUID = -1L;


	@Nullable
	public String bld;

	@Nullable
	public Boolean animBg;


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_AnimationChartBuildProperties() {
		super();
		// Each field takes its default through the formatter for its type: STRING for bld and
		// BOOLEAN for animBg.
		this.bld = ITypeFormatter.STRING.parse("allAtOnce");
		this.animBg = ITypeFormatter.BOOLEAN.parse("true");
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns false for any element; addMember adds without checking it.
	 */
	public boolean acceptsMember(OfficeElement o) {
		Class<? extends OfficeElement> oc = o.getClass();
		boolean result = false;
		return result;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer xs, String tagName) {
		try {
			CT_AnimationChartBuildProperties classObj = (CT_AnimationChartBuildProperties) obj;
			xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			// Setting bld or animBg to null, which their annotations allow, makes toString throw
			// here; the catch below only prints the error.
			xs.attribute("", "bld", classObj.bld.toString());
			xs.attribute("", "animBg", classObj.animBg.toString());
			Iterator<OfficeElement> iterOfficeElement = classObj.memberIterator();
			while (iterOfficeElement.hasNext()) {
				OfficeElement part = iterOfficeElement.next();
				part.serialize(part, xs, part.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_AnimationChartBuildProperties");
			System.err.println(e);
		}
	}
}
