/*
 * Models a view-settings element with five optional string attributes and an ordered child list,
 * and writes them through XmlPull. Only attributes whose field is non-null appear, so a fresh
 * instance serializes as a bare element holding just its children.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TrackChangesView extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * All five attributes are optional, and none is written unless set.
	 */
	@Nullable
	public String markup;
	@Nullable
	public String comments;
	@Nullable
	public String insDel;
	@Nullable
	public String formatting;
	@Nullable
	public String inkAnnotations;

	/**
	 * Live iterator over the backing LinkedList; it fails fast if the list changes mid-iteration.
	 */
	public Iterator<OfficeElement> memberIterator() {
		List<OfficeElement> list = members;
		return list.iterator();
	}

	/**
	 * Appends at the end, keeping duplicates and members of any type.
	 */
	public void addMember(OfficeElement member) {
		members.add(member);
	}
	
	public boolean acceptsMember(OfficeElement member) {
		Class class_ = member.getClass();
		
		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer xml, String TAG){
		try{
			CT_TrackChangesView other = (CT_TrackChangesView) element;
			xml.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
			// The order of these checks fixes the attribute order in the output.
			if (other.markup != null)
				xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "markup", other.markup.toString());
			if (other.comments != null)
				xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "comments", other.comments.toString());
			if (other.insDel != null)
				xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "insDel", other.insDel.toString());
			if (other.formatting != null)
				xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "formatting", other.formatting.toString());
			if (other.inkAnnotations != null)
				xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "inkAnnotations", other.inkAnnotations.toString());
			Iterator iterator = other.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement member = (OfficeElement) iterator.next();
				// Each child is written with the tag name it reports.
				member.serialize(member, xml, member.getTagName());
			}
			xml.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
		} catch (Exception e) {
			System.err.println("CT_TrackChangesView");
			System.err.println(e);
		}
	}
	
}
