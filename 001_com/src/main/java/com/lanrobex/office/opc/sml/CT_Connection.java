/*
 * Models a spreadsheetml data connection element. It carries an id, optional source and
 * description strings, refresh and reconnection settings, flags and credentials, plus child
 * elements for database, OLAP, web, text and parameter settings. Callers fill the public fields
 * and add members; serialize then writes the start tag, the attributes in a fixed order, each
 * member in insertion order and the end tag. Defaulted fields start from a literal parsed by
 * ITypeFormatter, so a freshly built object writes every defaulted attribute.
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
public class CT_Connection extends OfficeElement {

private static final long serialVersionUID = -1L;
/**
 * Has no default and must be set before serialize, since it is written first and a null here
 * writes no attributes at all.
 */
@Nonnull
  public Long	id;
@Nullable
  public String	sourceFile;
@Nullable
  public String	odcFile;
@Nullable
  public Boolean	keepAlive  = ITypeFormatter.BOOLEAN.parse("false");
/**
 * A Long parsed from "0"; no range is checked before it is written.
 */
@Nullable
  public Long	interval  = ITypeFormatter.LONG.parse("0");
@Nullable
  public String	name;
@Nullable
  public String	description;
@Nullable
  public Long	type;
/**
 * Starts from the literal "1" and is always written, even when unchanged.
 */
@Nullable
  public Long	reconnectionMethod  = ITypeFormatter.LONG.parse("1");
/**
 * Has no default and is written without a null check, so it must be set; a null here stops output
 * after reconnectionMethod.
 */
@Nonnull
  public Short	refreshedVersion;
/**
 * Short fields are written through Short.toString, which gives plain decimal text.
 */
@Nullable
  public Short	minRefreshableVersion  = ITypeFormatter.SHORT.parse("0");
@Nullable
  public Boolean	savePassword  = ITypeFormatter.BOOLEAN.parse("false");
/**
 * Holds the value of the attribute named new, which is a reserved word in Java and so cannot be a
 * field name.
 */
@Nullable
  public Boolean	new2  = ITypeFormatter.BOOLEAN.parse("false");
@Nullable
  public Boolean	deleted  = ITypeFormatter.BOOLEAN.parse("false");
@Nullable
  public Boolean	onlyUseConnectionFile  = ITypeFormatter.BOOLEAN.parse("false");
@Nullable
  public Boolean	background  = ITypeFormatter.BOOLEAN.parse("false");
@Nullable
  public Boolean	refreshOnLoad  = ITypeFormatter.BOOLEAN.parse("false");
@Nullable
  public Boolean	saveData  = ITypeFormatter.BOOLEAN.parse("false");
/**
 * A plain string that starts from the literal "integrated"; its value is not checked before it is
 * written.
 */
@Nullable
  public String	credentials  = ITypeFormatter.STRING.parse("integrated");
@Nullable
  public String	singleSignOnId;

	@Nonnull
	private List<OfficeElement>		members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Six child types are listed; a null child returns false.
	 */
	public boolean acceptsChild(OfficeElement child) {
		// Order among these children is not enforced, and members are written in the order
		// addMember received them.
		if (CT_DbPr.class.isInstance(child))
			return true;
		if (CT_OlapPr.class.isInstance(child))
			return true;
		if (CT_WebPr.class.isInstance(child))
			return true;
		if (CT_TextPr.class.isInstance(child))
			return true;
		if (CT_Parameters.class.isInstance(child))
			return true;
		if (CT_ExtensionList.class.isInstance(child))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
		
		try
		{
		
			CT_Connection real_type_object = (CT_Connection) obj;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
  // All attributes go out in this fixed order, whether or not they still hold their defaults.
  // Optional fields without a default are skipped when null; any other null field throws, so
  // attributes before it stay written and those after it, the members and the end tag are skipped.
  serializer.attribute("", "id", real_type_object.id.toString());
  if (real_type_object.sourceFile != null) serializer.attribute("", "sourceFile", real_type_object.sourceFile.toString());
  if (real_type_object.odcFile != null) serializer.attribute("", "odcFile", real_type_object.odcFile.toString());
  serializer.attribute("", "keepAlive", real_type_object.keepAlive.toString());
  serializer.attribute("", "interval", real_type_object.interval.toString());
  if (real_type_object.name != null) serializer.attribute("", "name", real_type_object.name.toString());
  if (real_type_object.description != null) serializer.attribute("", "description", real_type_object.description.toString());
  if (real_type_object.type != null) serializer.attribute("", "type", real_type_object.type.toString());
  serializer.attribute("", "reconnectionMethod", real_type_object.reconnectionMethod.toString());
  serializer.attribute("", "refreshedVersion", real_type_object.refreshedVersion.toString());
  serializer.attribute("", "minRefreshableVersion", real_type_object.minRefreshableVersion.toString());
  serializer.attribute("", "savePassword", real_type_object.savePassword.toString());
  // The field new2 is written as the attribute new.
  serializer.attribute("", "new", real_type_object.new2.toString());
  serializer.attribute("", "deleted", real_type_object.deleted.toString());
  serializer.attribute("", "onlyUseConnectionFile", real_type_object.onlyUseConnectionFile.toString());
  serializer.attribute("", "background", real_type_object.background.toString());
  serializer.attribute("", "refreshOnLoad", real_type_object.refreshOnLoad.toString());
  serializer.attribute("", "saveData", real_type_object.saveData.toString());
  serializer.attribute("", "credentials", real_type_object.credentials.toString());
  // singleSignOnId is the last attribute and is skipped when null, so it never stops output.
  if (real_type_object.singleSignOnId != null) serializer.attribute("", "singleSignOnId", real_type_object.singleSignOnId.toString());
			Iterator<OfficeElement> iterator;
			iterator = real_type_object.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement elem = iterator.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		
		}
		catch(Exception ex)
		{
			// Failures, including a null required field, are printed and not rethrown, so
			// serialize returns normally.
			System.err.println("CT_Connection");
            System.err.println(ex);
		}
	
	}	

}
