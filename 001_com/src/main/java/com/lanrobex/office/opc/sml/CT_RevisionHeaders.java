/*
 * Holds the attributes of a revision-headers element and a list of child elements, and writes them
 * back as XML through an XmlSerializer. The constructor gives a default, parsed from text through
 * ITypeFormatter, to each attribute except guid and lastGuid, so guid is the one field a caller
 * must set before serialize. addMember appends children in order and iterateMembers hands them to
 * serialize. serialize writes the start tag, the attributes, each child through its own serialize
 * call and tag name, and then the end tag.
 */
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

@NotThreadSafe
public class CT_RevisionHeaders extends OfficeElement{

	private static final long serialVersionUID = (long)-1;

	@Nonnull		public String guid;

	@Nullable		public String lastGuid;

	@Nullable		public Boolean shared;

	@Nullable		public Boolean diskRevisions;

	@Nullable		public Boolean history;

	@Nullable		public Boolean trackRevisions;

	@Nullable		public Boolean exclusive;

	@Nullable		public Long revisionId;

	@Nullable		public Integer version;

	@Nullable		public Boolean keepChangeHistory;

	@Nullable		public Boolean protected2;

	@Nullable		public Long preserveHistory;

		/**
		 * Child elements in insertion order; serialize writes them in this order after the
		 * attributes, and addMember does not consult acceptsChild before appending.
		 */
		@Nonnull	private List<OfficeElement> members;

	public CT_RevisionHeaders()
			{
		super();

		// The list is created before the defaults are loaded. After construction the defaulted
		// attributes are non-null, which serialize relies on because it calls toString on them
		// without a null check.
		this.members = new LinkedList<OfficeElement>();
		//LOAD DEFAULT
		this.shared = ITypeFormatter.BOOLEAN.parse("true");

				this.diskRevisions = ITypeFormatter.BOOLEAN.parse("false");

				this.history = ITypeFormatter.BOOLEAN.parse("true");

				this.trackRevisions = ITypeFormatter.BOOLEAN.parse("true");

				this.exclusive = ITypeFormatter.BOOLEAN.parse("false");

				this.revisionId = ITypeFormatter.LONG.parse("0");

				this.version = ITypeFormatter.INTEGER.parse("1");

				this.keepChangeHistory = ITypeFormatter.BOOLEAN.parse("true");

				this.protected2 = ITypeFormatter.BOOLEAN.parse("false");

				this.preserveHistory = ITypeFormatter.LONG.parse("30");

			}

	/**
	 * Iterate Member
	 * @return this will not be null
	 */
		public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	/**
	 * Add Member
	 * @param member to be added
	 */
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Check Element Accessibility
	 */
	public boolean acceptsChild(OfficeElement elem) {
		// Only CT_RevisionHeader instances, subclasses included, give true; a null elem gives
		// false because Class.isInstance(null) is false.
		return CT_RevisionHeader.class.isInstance(elem);	}

	/**
	 * WriteXml
	 * @param elem The Object Element
	 */
	@Override
	public void serialize(OfficeElement elem, XmlSerializer xmlSerializer, String eltName){
		// Any exception is printed to standard error and not rethrown, so the method returns
		// normally with whatever output was written before the failure. This covers a
		// ClassCastException from a wrong elem and a NullPointerException from an unset field.
		try {
			// The cast uses the elem argument, not this, so the values written are those of the
			// argument; children are called as p.serialize(p, ...) to match.
			CT_RevisionHeaders element = (CT_RevisionHeaders) elem;

		xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",eltName);
				// Attributes are written through toString(); lastGuid only when it is set. guid
				// gets no default, so it must be set first, or the write stops here.
				xmlSerializer.attribute("","guid", element.guid.toString());
				if (element.lastGuid != null)
					xmlSerializer.attribute("","lastGuid", element.lastGuid.toString());
				xmlSerializer.attribute("","shared", element.shared.toString());
				xmlSerializer.attribute("","diskRevisions", element.diskRevisions.toString());
				xmlSerializer.attribute("","history", element.history.toString());
				xmlSerializer.attribute("","trackRevisions", element.trackRevisions.toString());
				xmlSerializer.attribute("","exclusive", element.exclusive.toString());
				xmlSerializer.attribute("","revisionId", element.revisionId.toString());
				xmlSerializer.attribute("","version", element.version.toString());
				xmlSerializer.attribute("","keepChangeHistory", element.keepChangeHistory.toString());
				// The protected2 field is written under the attribute name protected.
				xmlSerializer.attribute("","protected", element.protected2.toString());
				xmlSerializer.attribute("","preserveHistory", element.preserveHistory.toString());

		// Children follow the attributes, because attributes can only be added to the start tag
		// before any nested element is begun.
		Iterator<OfficeElement> iterator = element.iterateMembers();
		OfficeElement p = null ;
		while(iterator.hasNext()){
			 p = iterator.next();
			p.serialize(p,xmlSerializer, p.getTagName());
		}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", eltName);
		} catch (Exception e) {
			System.err.println("CT_RevisionHeaders");
			System.err.println(e);
		}
	}

}
