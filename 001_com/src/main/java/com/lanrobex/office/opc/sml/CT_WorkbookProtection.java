/*
 * Holds workbook protection settings. These are password and character-set strings for the
 * workbook and for revisions, three lock flags, and, for each of the two, a hash algorithm name,
 * hash value, salt value and spin count. It takes no children, since canContain always returns
 * false. serialize copies all fifteen fields into attributes in a fixed order and then walks the
 * member list. Unlike the other elements here, it opens and closes the tag with a null namespace.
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
public class CT_WorkbookProtection extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String workbookPassword;
	@Nullable
	public String workbookPasswordCharacterSet;
	@Nullable
	public String revisionsPassword;
	@Nullable
	public String revisionsPasswordCharacterSet;

	/**
	 * The three lock flags start from the formatter's parse of "false"; every other field starts
	 * null.
	 */
	@Nullable
	public Boolean lockStructure = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean lockWindows = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean lockRevision = ITypeFormatter.BOOLEAN.parse("false");
	/**
	 * The revisions and workbook groups run in parallel: algorithm name, hash value, salt value
	 * and spin count, all held as text except the spin counts, which are Long.
	 */
	@Nullable
	public String revisionsAlgorithmName;
	@Nullable
	public String revisionsHashValue;
	@Nullable
	public String revisionsSaltValue;
	@Nullable
	public Long revisionsSpinCount;
	@Nullable
	public String workbookAlgorithmName;
	@Nullable
	public String workbookHashValue;
	@Nullable
	public String workbookSaltValue;
	@Nullable
	public Long workbookSpinCount;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Container子元素
	 */
	public CT_WorkbookProtection() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement _member) {
		this.members.add(_member);
	}

	public boolean canContain(OfficeElement _obj) {
		return false;

	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String nodeNameString) {
		try {
			CT_WorkbookProtection obj = (CT_WorkbookProtection) element;
			// A null namespace tells the XmlPull serializer to write the tag without a namespace,
			// and endTag uses the same null so the pair matches.
			serializer.startTag(null, nodeNameString);
			// Every attribute is written unconditionally in declaration order, with password and
			// hash text exactly as held in the fields; the class does no hashing or encoding of
			// its own.
			serializer.attribute("", "workbookPassword",
					obj.workbookPassword.toString());
			serializer.attribute("", "workbookPasswordCharacterSet",
					obj.workbookPasswordCharacterSet.toString());
			serializer.attribute("", "revisionsPassword",
					obj.revisionsPassword.toString());
			serializer.attribute("", "revisionsPasswordCharacterSet",
					obj.revisionsPasswordCharacterSet.toString());
			serializer.attribute("", "lockStructure",
					obj.lockStructure.toString());
			serializer.attribute("", "lockWindows", obj.lockWindows.toString());
			serializer.attribute("", "lockRevision",
					obj.lockRevision.toString());
			serializer.attribute("", "revisionsAlgorithmName",
					obj.revisionsAlgorithmName.toString());
			serializer.attribute("", "revisionsHashValue",
					obj.revisionsHashValue.toString());
			serializer.attribute("", "revisionsSaltValue",
					obj.revisionsSaltValue.toString());
			// Spin counts are rendered by Long.toString, so a count of 100000 becomes the
			// attribute text 100000.
			serializer.attribute("", "revisionsSpinCount",
					obj.revisionsSpinCount.toString());
			serializer.attribute("", "workbookAlgorithmName",
					obj.workbookAlgorithmName.toString());
			serializer.attribute("", "workbookHashValue",
					obj.workbookHashValue.toString());
			serializer.attribute("", "workbookSaltValue",
					obj.workbookSaltValue.toString());
			serializer.attribute("", "workbookSpinCount",
					obj.workbookSpinCount.toString());

			Iterator<OfficeElement> iterator = obj.iterateMembers();
			while (iterator.hasNext()) {
				OfficeElement tempObj = iterator.next();
				tempObj.serialize(tempObj, serializer, tempObj.getTagName());
			}

			serializer.endTag(null, nodeNameString);
		} catch (Exception e) {
			System.err.println("CT_WorkbookProtection");
			System.err.println(e);
		}

	}
}
