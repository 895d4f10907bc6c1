/*
 * Writes a normal-view element with five unprefixed attributes, three boolean flags and two
 * bar-state strings, followed by its children in insertion order. All five attributes start from a
 * parsed default, so none needs assigning before serialize. Setting any of them to null makes
 * serialize fail at that attribute, and the catch only prints the error.
 */
package com.lanrobex.office.opc.pml;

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
public class CT_NormalViewProperties extends OfficeElement{

	private static final long serialVersionUID = -1L;

	/* child elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/* attribute fields */
	@Nullable
	public Boolean showOutlineIcons = ITypeFormatter.BOOLEAN.parse(("true"));
	/**
	 * snapVertSplitter and preferSingleView default from "false", whereas showOutlineIcons
	 * defaults from "true".
	 */
	@Nullable
	public Boolean snapVertSplitter = ITypeFormatter.BOOLEAN.parse(("false"));
	/**
	 * The bar-state strings default from "restored" and are written verbatim; no check limits them
	 * to particular values.
	 */
	@Nullable
	public String vertBarState = ITypeFormatter.STRING.parse(("restored"));
	@Nullable
	public String horzBarState = ITypeFormatter.STRING.parse(("restored"));
	@Nullable
	public Boolean preferSingleView = ITypeFormatter.BOOLEAN.parse(("false"));

	/* access to the child elements */
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	public boolean isAcceptedChild(OfficeElement member){
		// Accepts CT_NormalViewPortion and CT_ExtensionList instances. The test is by type only,
		// so it cannot tell which portion a child stands for, and the written order is simply the
		// order of the addMember calls.
		return CT_NormalViewPortion.class.isInstance(member) ||
		CT_NormalViewPortion.class.isInstance(member) ||
		CT_ExtensionList.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement resultToWrite,
			XmlSerializer xmlSerializer, String nodeName) {
		try {
			CT_NormalViewProperties elementToWrite = (CT_NormalViewProperties) resultToWrite;
			xmlSerializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

			xmlSerializer.attribute("", "showOutlineIcons", elementToWrite.showOutlineIcons.toString());
			xmlSerializer.attribute("", "snapVertSplitter", elementToWrite.snapVertSplitter.toString());
			xmlSerializer.attribute("", "vertBarState", elementToWrite.vertBarState.toString());
			xmlSerializer.attribute("", "horzBarState", elementToWrite.horzBarState.toString());
			xmlSerializer.attribute("", "preferSingleView", elementToWrite.preferSingleView.toString());

			for (Iterator<OfficeElement> childIterator = elementToWrite.memberIterator(); childIterator
					.hasNext();) {
				OfficeElement object = childIterator.next();
				object.serialize(object, xmlSerializer, object.getTagName());
			}

			xmlSerializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

		} catch (Exception e) {
			System.err.println("CT_NormalViewProperties");
			System.err.println(e);
		}
	}

}
