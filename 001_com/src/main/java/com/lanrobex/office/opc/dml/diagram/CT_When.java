/*
 * Models a conditional branch element in a diagram layout: eleven string attributes plus an
 * ordered list of layout children. The constructor gives eight attributes defaults parsed through
 * ITypeFormatter but leaves func, op and val null, so those three must be set before serialize.
 * serialize opens one DrawingML diagram element named by its third argument, writes every
 * attribute, then lets each child write itself in insertion order.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_When extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;

	@Nullable
	public String name;
	@Nullable
	public String axis;
	@Nullable
	public String ptType;
	@Nullable
	public String hideLastTrans;
	@Nullable
	public String st;
	@Nullable
	public String cnt;
	@Nullable
	public String step;
	@Nonnull
	public String func;
	@Nullable
	public String arg;
	@Nonnull
	public String op;
	@Nonnull
	public String val;

	public CT_When() {
		super();
		members = new LinkedList<OfficeElement>();
		name = ITypeFormatter.STRING.parse("");
		axis = ITypeFormatter.STRING.parse("none");
		ptType = ITypeFormatter.STRING.parse("all");
		hideLastTrans = ITypeFormatter.STRING.parse("true");
		// Numeric-looking attributes such as st, cnt and step are kept as strings and written
		// verbatim.
		st = ITypeFormatter.STRING.parse("1");
		cnt = ITypeFormatter.STRING.parse("0");
		step = ITypeFormatter.STRING.parse("1");
		arg = ITypeFormatter.STRING.parse("none");

	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement memb) {
		members.add(memb);
	}

	/**
	 * Accepts exactly nine types, subclasses included, among them CT_LayoutNode, CT_ForEach and
	 * CT_Choose, so layout nodes can sit under this element; null gives false.
	 */
	public boolean isAllowedChild(OfficeElement child) {
		if (CT_Algorithm.class.isInstance(child)) {
			return true;
		}
		if (CT_Shape.class.isInstance(child)) {
			return true;
		}
		if (CT_PresentationOf.class.isInstance(child)) {
			return true;
		}
		if (CT_Constraints.class.isInstance(child)) {
			return true;
		}
		if (CT_Rules.class.isInstance(child)) {
			return true;
		}
		if (CT_ForEach.class.isInstance(child)) {
			return true;
		}
		if (CT_LayoutNode.class.isInstance(child)) {
			return true;
		}
		if (CT_Choose.class.isInstance(child)) {
			return true;
		}
		if (CT_OfficeArtExtensionList.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer xs,
			String prefix) {
		try {

			CT_When docObj = (CT_When) obj;

			xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", prefix);

			// All eleven attributes are written unconditionally and in this fixed order; a null
			// field, such as an unset func, op or val, throws NullPointerException that the catch
			// wraps.
			xs.attribute("", "name", docObj.name.toString());
			xs.attribute("", "axis", docObj.axis.toString());
			xs.attribute("", "ptType", docObj.ptType.toString());
			xs.attribute("", "hideLastTrans", docObj.hideLastTrans.toString());
			xs.attribute("", "st", docObj.st.toString());
			xs.attribute("", "cnt", docObj.cnt.toString());
			xs.attribute("", "step", docObj.step.toString());
			xs.attribute("", "func", docObj.func.toString());
			xs.attribute("", "arg", docObj.arg.toString());
			xs.attribute("", "op", docObj.op.toString());
			xs.attribute("", "val", docObj.val.toString());

			// Children follow the attributes because XmlSerializer accepts attributes only before
			// any nested tag.
			Iterator<OfficeElement> it = docObj.getMembers();
			while (it.hasNext()) {
				OfficeElement nxt = it.next();
				nxt.serialize(nxt, xs, nxt.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", prefix);
		} catch (Exception ex) {
			// Failures are printed and passed on to the caller.
			System.err.println("CT_When");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}



}
