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
    @Nullable
    public String anchor;
    @Nullable
    public String docLocation;
    @Nullable
    public String history;
    @Nullable
    public String id;
    @Nullable
    public String tgtFrame;
    @Nullable
    public String tooltip;
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    public Iterator<OfficeElement> iterateMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }

    public boolean isSupportedChild(OfficeElement member) {
        if (CT_CustomXmlRun.class.isInstance(member) || CT_SmartTagRun.class.isInstance(member) || CT_SdtRun.class.isInstance(member) || CT_DirContentRun.class.isInstance(member) || CT_BdoContentRun.class.isInstance(member) || CT_R.class.isInstance(member) || CT_ProofErr.class.isInstance(member) || CT_PermStart.class.isInstance(member)) {
            return true;
        }
        if (CT_Perm.class.isInstance(member) || CT_Bookmark.class.isInstance(member) || CT_MarkupRange.class.isInstance(member) || CT_MoveBookmark.class.isInstance(member) || CT_MarkupRange.class.isInstance(member) || CT_MoveBookmark.class.isInstance(member) || CT_MarkupRange.class.isInstance(member) || CT_MarkupRange.class.isInstance(member) || CT_MarkupRange.class.isInstance(member) || CT_TrackChange.class.isInstance(member) || CT_Markup.class.isInstance(member) || CT_TrackChange.class.isInstance(member) || CT_Markup.class.isInstance(member) || CT_TrackChange.class.isInstance(member) || CT_Markup.class.isInstance(member) || CT_TrackChange.class.isInstance(member) || CT_Markup.class.isInstance(member) || CT_RunTrackChange.class.isInstance(member) || CT_RunTrackChange.class.isInstance(member) || CT_RunTrackChange.class.isInstance(member) || CT_RunTrackChange.class.isInstance(member) || CT_OMathPara.class.isInstance(member) || CT_OMath.class.isInstance(member) || CT_SimpleField.class.isInstance(member) || CT_Hyperlink.class.isInstance(member)) {
            return true;
        }
        return CT_Rel.class.isInstance(member);
    }

    @Override
    public void serialize(OfficeElement __ele, XmlSerializer __serial1, String __nodeName) {
        try {
            CT_Hyperlink __ele2 = (CT_Hyperlink) __ele;
            __serial1.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", __nodeName);
            // Attributes go out in this fixed order, not in field order, and all of them before
            // any child. A null one is not written.
            if (__ele2.tgtFrame != null) {
                __serial1.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tgtFrame", __ele2.tgtFrame.toString());
            }
            if (__ele2.tooltip != null) {
                __serial1.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tooltip", __ele2.tooltip.toString());
            }
            if (__ele2.docLocation != null) {
                __serial1.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "docLocation", __ele2.docLocation.toString());
            }
            if (__ele2.history != null) {
                __serial1.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "history", __ele2.history.toString());
            }
            if (__ele2.anchor != null) {
                __serial1.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchor", __ele2.anchor.toString());
            }
            // id is written under the relationships namespace, unlike the other five. Moving it to
            // the main namespace would change the attribute written.
            if (__ele2.id != null) {
                __serial1.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", __ele2.id.toString());
            }
            Iterator<OfficeElement> __iterator = __ele2.iterateMembers();
            while (__iterator.hasNext()) {
                OfficeElement __obj__ = __iterator.next();
                // Children are written after all attributes, in the order they were added. Each
                // child uses its own getNodeName() as its tag.
                __obj__.serialize(__obj__, __serial1, __obj__.getTagName());
            }
            __serial1.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", __nodeName);
        } catch (Exception __e) {
            // Errors are reported by class name and exception on stderr only. Callers get no
            // signal that the output is incomplete.
            System.err.println("CT_Hyperlink");
            System.err.println(__e);
        }
    }
}
