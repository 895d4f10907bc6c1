/*
 * Models a WordprocessingML element whose attributes are all optional strings or big integers, and
 * writes it out through an XmlPull XmlSerializer. Callers set the public fields and may append
 * child elements with addMember. serialize then opens the element under the caller-supplied tag,
 * writes one namespaced attribute per non-null field, lets each child write itself, and closes the
 * tag. The members list is the only state shared between the add and write paths, and nothing
 * guards it, matching the NotThreadSafe marker.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DocProtect extends OfficeElement {
    private static final long serialVersionUID = -1L;
	/**
	 * Holds the children in insertion order; serialize writes them in that same order, after all
	 * attributes.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> iterateMembers(){
		return members.iterator();
	}
	/**
	 * Appends without consulting acceptsChild, so any element given here ends up in the output.
	 */
	public void addMember(OfficeElement member){
		members.add(member);
	}
	/**
	 * Returns false for every argument, so no element type is reported as an allowed child.
	 */
	public boolean acceptsChild(OfficeElement member){
		Class<?> clz = member.getClass();
		return false;
	}
    @Nullable
    public String edit;
    @Nullable
    public String formatting;
    @Nullable
    public String enforcement;
    @Nullable
    public String algorithmName;
    @Nullable
    public String hashValue;
    @Nullable
    public String saltValue;
    /**
     * Written with BigInteger.toString, so a value of 100000 appears as the decimal text "100000".
     */
    @Nullable
    public BigInteger spinCount;
    @Nullable
    public String cryptProviderType;
    @Nullable
    public String cryptProviderTypeExt;
    @Nullable
    public String cryptProviderTypeExtSource;
    @Nullable
    public String algIdExt;
    @Nullable
    public String algIdExtSource;
    @Nullable
    public String cryptAlgorithmClass;
    @Nullable
    public String cryptAlgorithmType;
    @Nullable
    public BigInteger cryptAlgorithmSid;
    @Nullable
    public BigInteger cryptSpinCount;
    @Nullable
    public String cryptProvider;
    @Nullable
    public String hash;
    @Nullable
    public String salt;
	/**
	 * Attribute fields left null are omitted. A failure while writing is printed with the class
	 * name to stderr and rethrown as a RuntimeException.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String tag){
		try {
			// An element of another type fails here, before startTag, so nothing is written.
			CT_DocProtect cat = (CT_DocProtect)element;
			// Every attribute and child below goes between this start tag and the endTag call, and
			// both use the same tag string.
			out.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			// Attributes are emitted in this fixed order, which is not the field declaration
			// order; for example, algIdExt and cryptProviderTypeExt come after cryptProvider here.
			// Reordering these lines changes the output text. An empty string is not null, so it
			// still produces an attribute with an empty value.
			if(cat.edit != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "edit", cat.edit.toString());
			if(cat.formatting != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "formatting", cat.formatting.toString());
			if(cat.enforcement != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "enforcement", cat.enforcement.toString());
			if(cat.algorithmName != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algorithmName", cat.algorithmName.toString());
			if(cat.hashValue != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hashValue", cat.hashValue.toString());
			if(cat.saltValue != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "saltValue", cat.saltValue.toString());
			if(cat.spinCount != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "spinCount", cat.spinCount.toString());
			if(cat.cryptProviderType != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderType", cat.cryptProviderType.toString());
			if(cat.cryptAlgorithmClass != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmClass", cat.cryptAlgorithmClass.toString());
			if(cat.cryptAlgorithmType != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmType", cat.cryptAlgorithmType.toString());
			if(cat.cryptAlgorithmSid != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmSid", cat.cryptAlgorithmSid.toString());
			if(cat.cryptSpinCount != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptSpinCount", cat.cryptSpinCount.toString());
			if(cat.cryptProvider != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProvider", cat.cryptProvider.toString());
			if(cat.algIdExt != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExt", cat.algIdExt.toString());
			if(cat.algIdExtSource != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExtSource", cat.algIdExtSource.toString());
			if(cat.cryptProviderTypeExt != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderTypeExt", cat.cryptProviderTypeExt.toString());
			if(cat.cryptProviderTypeExtSource != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderTypeExtSource", cat.cryptProviderTypeExtSource.toString());
			if(cat.hash != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hash", cat.hash.toString());
			if(cat.salt != null) out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "salt", cat.salt.toString());
			// Children come only after every attribute, because the XmlPull serializer accepts
			// attribute calls only directly after startTag.
			for(Iterator<OfficeElement> iter = cat.iterateMembers(); iter.hasNext();){
				OfficeElement ele = iter.next();
				// Each child is passed itself as the element and writes under the name its
				// getTagName returns. A child that throws stops this loop and reaches the catch
				// below with the end tag unwritten.
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}catch(Exception e)	{
			System.err.println("CT_DocProtect");
			System.err.println(e);
			// The original exception is kept as the cause. Output written before the failure stays
			// in the serializer.
			throw new RuntimeException(e);
		}
	}
}
