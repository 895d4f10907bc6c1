/*
 * Holds the optional attributes of a WordprocessingML write-protection element, all strings except
 * three BigInteger counters, plus a list of child elements. serialize writes each attribute that
 * is set and then each child in insertion order, all between a start tag and end tag named by
 * nodeNameHint. Any exception in serialize is printed to standard error and not rethrown, so the
 * caller returns normally with whatever the serializer already holds.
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
public class CT_WriteProtection
extends OfficeElement
{
    private static final long serialVersionUID = -1;

    @Nullable
	public java.lang.String recommended;

    @Nullable
	public java.lang.String algorithmName;

    @Nullable
	public java.lang.String hashValue;

    @Nullable
	public java.lang.String saltValue;

    /**
     * spinCount, cryptAlgorithmSid and cryptSpinCount are BigInteger, and serialize writes their
     * decimal form through toString; a spinCount of 100000 is written as the string "100000".
     */
    @Nullable
	public java.math.BigInteger spinCount;

    @Nullable
	public java.lang.String cryptProviderType;

    @Nullable
	public java.lang.String cryptAlgorithmClass;

    @Nullable
	public java.lang.String cryptAlgorithmType;

    @Nullable
	public java.math.BigInteger cryptAlgorithmSid;

    @Nullable
	public java.math.BigInteger cryptSpinCount;

    @Nullable
	public java.lang.String cryptProvider;

    @Nullable
	public java.lang.String algIdExt;

    @Nullable
	public java.lang.String algIdExtSource;

    @Nullable
	public java.lang.String cryptProviderTypeExt;

    @Nullable
	public java.lang.String cryptProviderTypeExtSource;

    @Nullable
	public java.lang.String hash;

    @Nullable
	public java.lang.String salt;

	/**
	 * Child elements in insertion order. accepts admits none of them, but addMember adds without
	 * consulting it.
	 */
	@Nonnull
	private List<OfficeElement> members;
        

	/**
	 * Constructs a new object having no underlying
	 * mkup-elements.
	 */
	public CT_WriteProtection()
	{
        this.members = new LinkedList<OfficeElement>();
    }

    /**
     * Hands out the list's own iterator, so serialize walks the live list. Changing the list from
     * elsewhere during serialization throws ConcurrentModificationException on the next step.
     */
    public Iterator<OfficeElement> getMembers()
    {
        return this.members.iterator();
    }

    public void addMember(OfficeElement member)
    {
        this.members.add(member);
    }

    /**
     * Returns false for each non-null member and throws NullPointerException for null through
     * getClass. It has no tie to the list, which addMember fills without any check.
     */
    public boolean accepts(OfficeElement member)
    {
        member.getClass();
        return false
            ;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeNameHint)
    {
        try {
            // element must be a CT_WriteProtection; any other type throws ClassCastException, which
            // the catch prints.
            CT_WriteProtection obj = (CT_WriteProtection)element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
            // A field that is null is skipped and its attribute is left out of the output.
            // The order of these lines fixes the attribute order in the output.
            if (obj.recommended != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "recommended", obj.recommended.toString());
            if (obj.algorithmName != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algorithmName", obj.algorithmName.toString());
            if (obj.hashValue != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hashValue", obj.hashValue.toString());
            if (obj.saltValue != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "saltValue", obj.saltValue.toString());
            // Worked case: if only hashValue and spinCount = 100000 are set, the tag gets
            // hashValue followed by spinCount="100000" and no other attributes.
            if (obj.spinCount != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "spinCount", obj.spinCount.toString());
            if (obj.cryptProviderType != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderType", obj.cryptProviderType.toString());
            if (obj.cryptAlgorithmClass != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmClass", obj.cryptAlgorithmClass.toString());
            if (obj.cryptAlgorithmType != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmType", obj.cryptAlgorithmType.toString());
            if (obj.cryptAlgorithmSid != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmSid", obj.cryptAlgorithmSid.toString());
            if (obj.cryptSpinCount != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptSpinCount", obj.cryptSpinCount.toString());
            if (obj.cryptProvider != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProvider", obj.cryptProvider.toString());
            if (obj.algIdExt != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExt", obj.algIdExt.toString());
            if (obj.algIdExtSource != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExtSource", obj.algIdExtSource.toString());
            if (obj.cryptProviderTypeExt != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderTypeExt", obj.cryptProviderTypeExt.toString());
            if (obj.cryptProviderTypeExtSource != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderTypeExtSource", obj.cryptProviderTypeExtSource.toString());
            if (obj.hash != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hash", obj.hash.toString());
            if (obj.salt != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "salt", obj.salt.toString());
            // Child output has to come after the last attribute call, because the XmlPull
            // serializer throws IllegalStateException for an attribute written once the start tag
            // has content.
            for(Iterator<OfficeElement> it = obj.getMembers(); it.hasNext(); )
            {
                OfficeElement p = it.next();
                // Each child is passed itself and its own tag name, so its serialize reads its own
                // fields and names its own tag.
                p.serialize(p, s, p.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
        } catch (Exception e) {
            System.err.println("CT_WriteProtection");
            System.err.println(e);
        }
    }
}
