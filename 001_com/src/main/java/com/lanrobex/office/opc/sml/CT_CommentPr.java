/*
 * Models a spreadsheetml comment properties element with eleven defaulted flag and alignment
 * attributes, an optional altText and child elements. serialize writes the start tag, then the
 * attributes, then each member in the order it was added, then the end tag. Only CT_ObjectAnchor
 * passes acceptsChild.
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
public class CT_CommentPr extends OfficeElement {

private static final long serialVersionUID = -1L;
/**
 * Each defaulted field starts from a literal parsed by ITypeFormatter, so a fresh object writes
 * every one of them; a field set to null makes serialize throw at that attribute.
 */
@Nullable
  public Boolean	locked  = ITypeFormatter.BOOLEAN.parse("true");
@Nullable
  public Boolean	defaultSize  = ITypeFormatter.BOOLEAN.parse("true");
@Nullable
  public Boolean	print  = ITypeFormatter.BOOLEAN.parse("true");
@Nullable
  public Boolean	disabled  = ITypeFormatter.BOOLEAN.parse("false");
@Nullable
  public Boolean	autoFill  = ITypeFormatter.BOOLEAN.parse("true");
@Nullable
  public Boolean	autoLine  = ITypeFormatter.BOOLEAN.parse("true");
@Nullable
  public String	altText;
/**
 * textHAlign and textVAlign are plain strings, and nothing checks them against particular values
 * before they are written.
 */
@Nullable
  public String	textHAlign  = ITypeFormatter.STRING.parse("left");
@Nullable
  public String	textVAlign  = ITypeFormatter.STRING.parse("top");
@Nullable
  public Boolean	lockText  = ITypeFormatter.BOOLEAN.parse("true");
@Nullable
  public Boolean	justLastX  = ITypeFormatter.BOOLEAN.parse("false");
@Nullable
  public Boolean	autoScale  = ITypeFormatter.BOOLEAN.parse("false");

	@Nonnull
	private List<OfficeElement>		members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * A null child gives false, since isInstance returns false for null.
	 */
	public boolean acceptsChild(OfficeElement child) {
		if (CT_ObjectAnchor.class.isInstance(child))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
		
		try
		{
		
			CT_CommentPr real_type_object = (CT_CommentPr) obj;
			// Opens the element in the spreadsheetml namespace, while every attribute below is
			// written with the empty namespace.
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
  // Every attribute that is set is written on each call, defaults included, in the order the fields
  // are declared.
  serializer.attribute("", "locked", real_type_object.locked.toString());
  serializer.attribute("", "defaultSize", real_type_object.defaultSize.toString());
  serializer.attribute("", "print", real_type_object.print.toString());
  serializer.attribute("", "disabled", real_type_object.disabled.toString());
  serializer.attribute("", "autoFill", real_type_object.autoFill.toString());
  serializer.attribute("", "autoLine", real_type_object.autoLine.toString());
  // altText has no default, so it is written only when it is set.
  if (real_type_object.altText != null)
      serializer.attribute("", "altText", real_type_object.altText.toString());
  serializer.attribute("", "textHAlign", real_type_object.textHAlign.toString());
  serializer.attribute("", "textVAlign", real_type_object.textVAlign.toString());
  serializer.attribute("", "lockText", real_type_object.lockText.toString());
  serializer.attribute("", "justLastX", real_type_object.justLastX.toString());
  serializer.attribute("", "autoScale", real_type_object.autoScale.toString());
			// Members come only after all attributes, because XmlSerializer accepts no attributes
			// once child content has started.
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
			// The exception is only printed, so a null defaulted field leaves the element without
			// its remaining attributes, members and end tag while the caller carries on.
			System.err.println("CT_CommentPr");
            System.err.println(ex);
		}
	
	}	

}
