/*
 * Models frame properties in the WordprocessingML namespace as fifteen optional attribute fields
 * plus an ordered child list. serialize opens the tag under the caller's name and writes each set
 * attribute in field order. It then serializes the children in insertion order using each child's
 * own tag name, and closes the tag. acceptsChild turns down every type, but addMember appends
 * without asking it, so acceptsChild does not limit what serialize writes.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Frame properties element with fifteen attributes, each written when its field is set. A field
 * left null is omitted from the output.
 */
@NotThreadSafe
public class CT_FramePr
    extends OfficeElement
{
    private static final long serialVersionUID = -1L;
	@Nonnull
    private java.util.List<OfficeElement> members = new java.util.LinkedList<OfficeElement> ();
    @Nullable
    public String dropCap;
    /**
     * lines is the only non-string field; serialize writes its decimal form, so
     * BigInteger.valueOf(3) becomes lines="3".
     */
    @Nullable
    public java.math.BigInteger lines;
    /**
     * This field and every later one is passed through as given, so its text must already be in
     * the form the attribute takes; nothing here validates or converts it.
     */
    @Nullable
    public String w;
    @Nullable
    public String h;
    @Nullable
    public String vSpace;
    @Nullable
    public String hSpace;
    @Nullable
    public String wrap;
    @Nullable
    public String hAnchor;
    @Nullable
    public String vAnchor;
    @Nullable
    public String x;
    @Nullable
    public String xAlign;
    @Nullable
    public String y;
    @Nullable
    public String yAlign;
    @Nullable
    public String hRule;
    @Nullable
    public String anchorLock;
    
    /**
     * The iterator runs over the live list, so removals made through it change the children
     * serialize emits.
     */
    public java.util.Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	} 
    public void addMember(OfficeElement element) {
		members.add(element);
	} 
    
	public boolean acceptsChild(OfficeElement ele) {
		// A null ele throws NullPointerException from getClass(); every non-null element is
		// rejected.
		ele.getClass();
		return false;
	} 
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer,String name){
		try{
			// ele is cast instead of using this; an argument that is not a CT_FramePr throws
			// ClassCastException, which the catch block below handles.
			CT_FramePr el = ((CT_FramePr) ele);
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
						// Attributes are written in field order; a field left null is skipped.
						if (el.dropCap != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","dropCap",el.dropCap.toString());
			// Example: with only lines set to 3 and x set to "720", the start tag carries
			// lines="3" x="720" and no other attributes.
			if (el.lines != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","lines",el.lines.toString());
			if (el.w != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","w",el.w.toString());
			if (el.h != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","h",el.h.toString());
			if (el.vSpace != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","vSpace",el.vSpace.toString());
			if (el.hSpace != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","hSpace",el.hSpace.toString());
			if (el.wrap != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","wrap",el.wrap.toString());
			if (el.hAnchor != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","hAnchor",el.hAnchor.toString());
			if (el.vAnchor != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","vAnchor",el.vAnchor.toString());
			if (el.x != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","x",el.x.toString());
			if (el.xAlign != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","xAlign",el.xAlign.toString());
			if (el.y != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","y",el.y.toString());
			if (el.yAlign != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","yAlign",el.yAlign.toString());
			if (el.hRule != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","hRule",el.hRule.toString());
			if (el.anchorLock != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","anchorLock",el.anchorLock.toString());
						// Children follow all attributes because XmlSerializer accepts attribute
						// calls only directly after startTag.
						java.util.Iterator<OfficeElement> cilIter = el.iterateMembers();
			while (cilIter.hasNext()) {
				OfficeElement cil = cilIter.next();
				cil.serialize(cil,serializer,cil.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
		}catch(Exception exception){
			System.err.println("CT_FramePr");
			System.err.println(exception);
		}
	}
}
