/*
 * Holds a link-like element's attribute strings and an ordered list of child content, and writes
 * them as XML. serialize opens a tag in the WordprocessingML main namespace, emits the attributes
 * that are set, lets each child write itself in insertion order, and closes the tag.
 * isSupportedChild decides which child types are accepted, but addMember stores any member.
 * CT_Hyperlink is itself an accepted child type, so links can nest, and serialize then recurses
 * through them.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with six string attributes and ordered child content. An attribute that is null is
 * left out when written.
 */
@NotThreadSafe
public class CT_Hyperlink extends OfficeElement {
    private static final long serialVersionUID = -1;
    /**
     * These public fields are assigned nowhere in this class, so they stay null unless they are
     * set from outside.
     */
    @Nullable
    public String anchor;
    @Nullable
    public String docLocation;
    @Nullable
    public String history;
    /**
     * Unlike the other five attributes, this one is written in the relationships namespace.
     */
    @Nullable
    public String id;
    @Nullable
    public String tgtFrame;
    @Nullable
    public String tooltip;
    /**
     * Mixed child content in insertion order; serialize writes it in exactly this order.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    public Iterator<OfficeElement> iterateMembers() {
        // The iterator is live; adding members while it is in use makes its next step throw
        // ConcurrentModificationException.
        return this.members.iterator();
    }

    public void addMember(OfficeElement member) {
        // Appends without checking isSupportedChild, so an unsupported member is still stored and
        // written.
        this.members.add(member);
    }

    public boolean isSupportedChild(OfficeElement member) {
        // Built from isInstance checks joined by or, so subclasses of any listed type are
        // accepted, and a null member fails every check and falls through to a final false. A
        // match in this first group returns true at once.
        if (CT_CustomXmlRun.class.isInstance(member) || CT_SmartTagRun.class.isInstance(member) || CT_SdtRun.class.isInstance(member) || CT_DirContentRun.class.isInstance(member) || CT_BdoContentRun.class.isInstance(member) || CT_R.class.isInstance(member) || CT_ProofErr.class.isInstance(member) || CT_PermStart.class.isInstance(member)) {
            return true;
        }
        // Reached only when the first group finds no match; a match here also returns true.
        if (CT_Perm.class.isInstance(member) || CT_Bookmark.class.isInstance(member) || CT_MarkupRange.class.isInstance(member) || CT_MoveBookmark.class.isInstance(member) || CT_MarkupRange.class.isInstance(member) || CT_MoveBookmark.class.isInstance(member) || CT_MarkupRange.class.isInstance(member) || CT_MarkupRange.class.isInstance(member) || CT_MarkupRange.class.isInstance(member) || CT_TrackChange.class.isInstance(member) || CT_Markup.class.isInstance(member) || CT_TrackChange.class.isInstance(member) || CT_Markup.class.isInstance(member) || CT_TrackChange.class.isInstance(member) || CT_Markup.class.isInstance(member) || CT_TrackChange.class.isInstance(member) || CT_Markup.class.isInstance(member) || CT_RunTrackChange.class.isInstance(member) || CT_RunTrackChange.class.isInstance(member) || CT_RunTrackChange.class.isInstance(member) || CT_RunTrackChange.class.isInstance(member) || CT_OMathPara.class.isInstance(member) || CT_OMath.class.isInstance(member) || CT_SimpleField.class.isInstance(member) || CT_Hyperlink.class.isInstance(member)) {
            return true;
        }
        // Last test: a member that matches neither group is accepted only if it is a CT_Rel.
        return CT_Rel.class.isInstance(member);
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String nodeName) {
        try {
            CT_Hyperlink src = (CT_Hyperlink) element;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            // Attributes go out in this fixed order, not in field order, and all of them before
            // any child. A null one is not written.
            if (src.tgtFrame != null) {
                // For example, with only anchor and tooltip set, the tag gets tooltip first and
                // then anchor, both in the main namespace.
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tgtFrame", src.tgtFrame.toString());
            }
            if (src.tooltip != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tooltip", src.tooltip.toString());
            }
            if (src.docLocation != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "docLocation", src.docLocation.toString());
            }
            if (src.history != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "history", src.history.toString());
            }
            if (src.anchor != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchor", src.anchor.toString());
            }
            if (src.id != null) {
                // Put last among the attributes, and in the relationships namespace rather than
                // the main one.
                serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", src.id.toString());
            }
            Iterator<OfficeElement> it = src.iterateMembers();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                // A nested CT_Hyperlink child re-enters this same method, so call depth follows
                // how deeply the links nest.
                child.serialize(child, serializer, child.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_Hyperlink");
            // The method returns normally after printing, so a caller cannot tell that the element
            // stopped partway.
            System.err.println(ex);
        }
    }
}
