/*
 * Models one element of file sharing settings: a read-only recommendation flag and six optional
 * values. The constructor seeds readOnlyRecommended by parsing "false" through the shared boolean
 * formatter and leaves the rest null. serialize writes the tag with a null namespace rather than
 * the spreadsheetml namespace used by the other elements here. It writes readOnlyRecommended every
 * time, the optional attributes only when they are set, and then any stored members.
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

/**
 * File sharing settings; accepts no child elements. Only readOnlyRecommended has a default; the
 * six other fields are optional and are written only when set.
 */
@NotThreadSafe
public class CT_FileSharing extends OfficeElement
{
    private static final long serialVersionUID = -1L;
    @Nullable
    public Boolean readOnlyRecommended;
    @Nullable
    public String userName;
    @Nullable
    public String reservationPassword;
    @Nullable
    public String algorithmName;
    @Nullable
    public String hashValue;
    @Nullable
    public String saltValue;
    /**
     * Written in decimal when set, so 100000 gives spinCount="100000".
     */
    @Nullable
    public Long spinCount;
    @Nonnull
    private List<OfficeElement> members;

    public CT_FileSharing() {
        super();
        // Seeded so that the one attribute written unconditionally has a value on a fresh
        // instance.
        this.readOnlyRecommended = ITypeFormatter.BOOLEAN.parse("false");
        this.members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> iterateMembers() {
        return this.members.iterator();
    }
    
    public void addMember(final OfficeElement elem) {
        this.members.add(elem);
    }
    
    /**
     * A null member throws NullPointerException from getClass; every other member gets false.
     */
    public boolean acceptsChild(final OfficeElement member) {
        final Class<?> memberClass = member.getClass();
        return false;
    }
    
    @Override
    public void serialize(final OfficeElement elem, final XmlSerializer
        xmlSerialize, final String name) {
            try {
                final CT_FileSharing elemFileSharing = (CT_FileSharing)elem;
                // Uses a null namespace, and endTag below must pass the same namespace and name
                // for the pair to match.
                xmlSerialize.startTag(null, name);
                // Written without a null check. If a caller clears readOnlyRecommended, toString
                // throws and the catch skips every later attribute and the end tag.
                xmlSerialize.attribute("", "readOnlyRecommended", elemFileSharing.readOnlyRecommended.toString());
                // Attributes are written in this order; optional fields that are null are omitted.
                if (elemFileSharing.userName != null) {
                    xmlSerialize.attribute("", "userName", elemFileSharing.userName.toString());
                }
                if (elemFileSharing.reservationPassword != null) {
                    xmlSerialize.attribute("", "reservationPassword", elemFileSharing.reservationPassword.toString());
                }
                if (elemFileSharing.algorithmName != null) {
                    xmlSerialize.attribute("", "algorithmName", elemFileSharing.algorithmName.toString());
                }
                if (elemFileSharing.hashValue != null) {
                    xmlSerialize.attribute("", "hashValue", elemFileSharing.hashValue.toString());
                }
                if (elemFileSharing.saltValue != null) {
                    xmlSerialize.attribute("", "saltValue", elemFileSharing.saltValue.toString());
                }
                if (elemFileSharing.spinCount != null) {
                    xmlSerialize.attribute("", "spinCount", elemFileSharing.spinCount.toString());
                }
                // Members are written after all attributes, because the serializer refuses
                // attribute calls once content has started. addMember does not consult
                // acceptsChild, so anything stored here is emitted.
                final Iterator<OfficeElement> iterator = elemFileSharing.iterateMembers();
                while (iterator.hasNext()) {
                    final OfficeElement ielem = iterator.next();
                    ielem.serialize(ielem, xmlSerialize, ielem.getTagName());
                }
                xmlSerialize.endTag(null, name);
            }
            catch (Exception e) {
                System.err.println("CT_FileSharing");
                System.err.println(e);
            }
    }
}
