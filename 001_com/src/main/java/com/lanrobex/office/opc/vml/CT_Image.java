/*
 * Models a VML image shape element that collects child elements and writes itself, with its
 * attributes and children, as XML through an XmlPull serializer. Parsing or building code calls
 * addChild for each child element. addChild appends the child to an ordered list and, for
 * recognised child types, also stores it in a matching public field, so callers can reach it
 * directly. serialize then writes the start tag in the VML namespace and the set attributes in a
 * fixed order. Last come the children, in the order they were added, and then the end tag.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;
import com.lanrobex.office.opc.vml.office.CT_Lock;
import com.lanrobex.office.opc.vml.office.CT_SignatureLine;
import com.lanrobex.office.opc.vml.office.CT_Skew;
import com.lanrobex.office.opc.vml.powerpoint.CT_Rel;
import com.lanrobex.office.opc.vml.word.CT_AnchorLock;
import com.lanrobex.office.opc.vml.word.CT_Border;
import com.lanrobex.office.opc.vml.word.CT_Wrap;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Image extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * Holds every child passed to addChild in arrival order, including duplicates and borders
     * whose position matched no side. serialize writes child elements only from this list, so
     * assigning one of the typed fields below directly, without addChild, leaves that child out of
     * the output.
     */
    private List<OfficeElement> members;
    public CT_AnchorLock ct_anchorLock;
    /**
     * The four border fields are filled only through addChild, using each border's borderPosition;
     * two borders with the same position leave the later one here.
     */
    public CT_Border ct_bottomBorder;
    public CT_Callout ct_callout;
    public CT_ClientData ct_clientData;
    public CT_ClipPath ct_clipPath;
    public CT_Extrusion ct_extrusion;
    public CT_Fill ct_fill;
    public CT_Formulas ct_formulas;
    public CT_Handles ct_handles;
    public CT_ImageData ct_imageData;
    public CT_Border ct_leftBorder;
    public CT_Lock ct_lock;
    public CT_Path ct_path;
    public CT_Rel ct_rel;
    public CT_Border ct_rightBorder;
    public CT_Shadow ct_shadow;
    public CT_SignatureLine ct_signatureLine;
    public CT_Skew ct_skew;
    public CT_Stroke ct_stroke;
    public CT_TextPath ct_textPath;
    public CT_Textbox ct_textbox;
    public CT_Border ct_topBorder;
    public CT_Wrap ct_wrap;
    /**
     * The String attribute fields are written unchanged by serialize; a null field means the
     * attribute is omitted.
     */
    public String allowincell;
    public String allowoverlap;
    public String alt;
    public String bilevel;
    public String blacklevel;
    public String borderbottomcolor;
    public String borderleftcolor;
    public String borderrightcolor;
    public String bordertopcolor;
    public String bullet;
    public String button;
    public String bwmode;
    public String bwnormal;
    public String bwpure;
    public String chromakey;
    public String class2;
    public String clip;
    public String cliptowrap;
    /**
     * These initial values are computed once per instance at construction, so every new CT_Image
     * carries them until a caller overwrites them.
     */
    public String connectortype = ITypeFormatter.STRING.parse("straight");
    public String coordorigin;
    public String coordsize;
    public String cropbottom;
    public String cropleft;
    public String cropright;
    public String croptop;
    public String doubleclicknotify;
    public String fillcolor;
    public String filled;
    public String forcedash;
    public String gain;
    public String gamma;
    public String gfxdata;
    public String grayscale;
    public String hr;
    public String hralign = ITypeFormatter.STRING.parse("left");
    public String href;
    public String hrnoshade;
    /**
     * Written with Float.toString, so a value of 50 appears in the XML as "50.0".
     */
    public Float hrpct;
    public String hrstd;
    public String id;
    public String insetmode = ITypeFormatter.STRING.parse("custom");
    public String insetpen;
    public String ole;
    public String oleicon;
    public String oned;
    public String opacity;
    public String preferrelative;
    public String print;
    public String src;

    /**
     * The BigInteger fields are written in decimal through BigInteger.toString.
     */
    public BigInteger regroupid;
    public String spid;
    public Float spt;
    public String stroked;
    public String strokecolor;
    public String style;
    public String target;
    public String title;
    public String userdrawn;
    public String userhidden;
    public String wrapcoords;
    public BigInteger dgmlayout;
    public BigInteger dgmnodekind;
    public BigInteger dgmlayoutmru;
    public String strokeweight;

    public CT_Image() {
        members = new LinkedList<OfficeElement>();
    }

    /**
     * Returns a live iterator over the child list; calling remove on it drops that child from the
     * serialized output but leaves any typed field that points to it unchanged.
     */
    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    /**
     * Appends first, then assigns at most one typed field by testing the types in the order
     * listed, so the first isInstance match wins. Adding two CT_Fill children leaves ct_fill
     * pointing to the second, yet both stay in the list and both are serialized.
     */
    public void addChild(OfficeElement member) {
        members.add(member);

        if (CT_Path.class.isInstance(member)) {
            ct_path = (CT_Path) member;
        }
        else if (CT_Formulas.class.isInstance(member)) {
            this.ct_formulas = (CT_Formulas) member;
        }
        else if (CT_Handles.class.isInstance(member)) {
            this.ct_handles = (CT_Handles) member;
        }
        else if (CT_Fill.class.isInstance(member)) {
            this.ct_fill = (CT_Fill) member;
        }
        else if (CT_Stroke.class.isInstance(member)) {
            this.ct_stroke = (CT_Stroke) member;
        }
        else if (CT_Shadow.class.isInstance(member)) {
            this.ct_shadow = (CT_Shadow) member;
        }
        else if (CT_Textbox.class.isInstance(member)) {
            this.ct_textbox = (CT_Textbox) member;
        }
        else if (CT_TextPath.class.isInstance(member)) {
            this.ct_textPath = (CT_TextPath) member;
        }
        else if (CT_ImageData.class.isInstance(member)) {
            this.ct_imageData = (CT_ImageData) member;
        }
        else if (CT_Skew.class.isInstance(member)) {
            this.ct_skew = (CT_Skew) member;
        }
        else if (CT_Extrusion.class.isInstance(member)) {
            this.ct_extrusion = (CT_Extrusion) member;
        }
        else if (CT_Callout.class.isInstance(member)) {
            this.ct_callout = (CT_Callout) member;
        }
        else if (CT_Lock.class.isInstance(member)) {
            this.ct_lock = (CT_Lock) member;
        }
        else if (CT_ClipPath.class.isInstance(member)) {
            this.ct_clipPath = (CT_ClipPath) member;
        }
        else if (CT_SignatureLine.class.isInstance(member)) {
            this.ct_signatureLine = (CT_SignatureLine) member;
        }
        else if (CT_Wrap.class.isInstance(member)) {
            this.ct_wrap = (CT_Wrap) member;
        }
        else if (CT_AnchorLock.class.isInstance(member)) {
            this.ct_anchorLock = (CT_AnchorLock) member;
        }
        else if (CT_Border.class.isInstance(member)) {
            // compareTo returning 0 means an exact, case-sensitive match, so a position of "Left"
            // or "inner" sets none of the four fields and the border lives only in the child list.
            CT_Border current = (CT_Border) member;
            // borders are kept per side, chosen by their position name
            if (current.borderPosition.compareTo("left") == 0) {
                ct_leftBorder = current;
            }
            else if (current.borderPosition.compareTo("top") == 0) {
                ct_topBorder = current;
            }
            else if (current.borderPosition.compareTo("right") == 0) {
                ct_rightBorder = current;
            }
            else if (current.borderPosition.compareTo("bottom") == 0) {
                ct_bottomBorder = current;
            }
        }
        else if (CT_ClientData.class.isInstance(member)) {
            this.ct_clientData = (CT_ClientData) member;
        }
        else if (CT_Rel.class.isInstance(member)) {
            this.ct_rel = (CT_Rel) member;
        }
    }

    @Override
    public void serialize(OfficeElement elem, XmlSerializer ser, String tag) {
        try {
            CT_Image type = (CT_Image) elem;
            // Every attribute call below must come after startTag and before the first child is
            // written, because XmlSerializer only accepts attributes while the start tag is still
            // open.
            ser.startTag("urn:schemas-microsoft-com:vml", tag);

            // An attribute field left null is not written. hralign, insetmode and connectortype
            // have defaults and are always written.
            if (type.id != null)
                ser.attribute("", "id", type.id.toString());
            if (type.style != null)
                ser.attribute("", "style", type.style.toString());
            if (type.href != null)
                ser.attribute("", "href", type.href.toString());
            if (type.target != null)
                ser.attribute("", "target", type.target.toString());
            // The field class2 is written under the attribute name "class".
            if (type.class2 != null)
                ser.attribute("", "class", type.class2.toString());
            if (type.title != null)
                ser.attribute("", "title", type.title.toString());
            if (type.alt != null)
                ser.attribute("", "alt", type.alt.toString());
            if (type.coordsize != null)
                ser.attribute("", "coordsize", type.coordsize.toString());
            if (type.coordorigin != null)
                ser.attribute("", "coordorigin", type.coordorigin.toString());
            if (type.wrapcoords != null)
                ser.attribute("", "wrapcoords", type.wrapcoords.toString());
            if (type.print != null)
                ser.attribute("", "print", type.print.toString());
            // From here on, attributes are written either unqualified (empty namespace) or in the
            // office namespace, and the serializer chooses the prefix for the office namespace
            // URI.
            if (type.spid != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "spid", type.spid.toString());
            if (type.oned != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "oned", type.oned.toString());
            if (type.regroupid != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "regroupid", type.regroupid.toString());
            if (type.doubleclicknotify != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "doubleclicknotify", type.doubleclicknotify.toString());
            if (type.button != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "button", type.button.toString());
            if (type.userhidden != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "userhidden", type.userhidden.toString());
            if (type.bullet != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "bullet", type.bullet.toString());
            if (type.hr != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "hr", type.hr.toString());
            if (type.hrstd != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "hrstd", type.hrstd.toString());
            if (type.hrnoshade != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "hrnoshade",
                        type.hrnoshade.toString());
            if (type.hrpct != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "hrpct", type.hrpct.toString());
            // Written with no null check, unlike its neighbours.
            ser.attribute("urn:schemas-microsoft-com:office:office", "hralign", type.hralign.toString());
            if (type.allowincell != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "allowincell",
                        type.allowincell.toString());
            if (type.allowoverlap != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "allowoverlap",
                        type.allowoverlap.toString());
            if (type.userdrawn != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "userdrawn", type.userdrawn.toString());
            if (type.bordertopcolor != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "bordertopcolor",
                        type.bordertopcolor.toString());
            if (type.borderleftcolor != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "borderleftcolor",
                        type.borderleftcolor.toString());
            if (type.borderbottomcolor != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "borderbottomcolor",
                        type.borderbottomcolor.toString());
            if (type.borderrightcolor != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "borderrightcolor",
                        type.borderrightcolor.toString());
            if (type.dgmlayout != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "dgmlayout", type.dgmlayout.toString());
            if (type.dgmnodekind != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "dgmnodekind",
                        type.dgmnodekind.toString());
            if (type.dgmlayoutmru != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "dgmlayoutmru",
                        type.dgmlayoutmru.toString());
            // Written with no null check, like hralign.
            ser.attribute("urn:schemas-microsoft-com:office:office", "insetmode",
                    type.insetmode.toString());
            if (type.chromakey != null)
                ser.attribute("", "chromakey", type.chromakey.toString());
            if (type.filled != null)
                ser.attribute("", "filled", type.filled.toString());
            if (type.fillcolor != null)
                ser.attribute("", "fillcolor", type.fillcolor.toString());
            if (type.opacity != null)
                ser.attribute("", "opacity", type.opacity.toString());
            if (type.stroked != null)
                ser.attribute("", "stroked", type.stroked.toString());
            if (type.strokecolor != null)
                ser.attribute("", "strokecolor", type.strokecolor.toString());
            if (type.strokeweight != null)
                ser.attribute("", "strokeweight", type.strokeweight.toString());
            if (type.insetpen != null)
                ser.attribute("", "insetpen", type.insetpen.toString());
            if (type.spt != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "spt", type.spt.toString());
            // Written with no null check, like hralign and insetmode.
            ser.attribute("urn:schemas-microsoft-com:office:office", "connectortype",
                    type.connectortype.toString());
            if (type.bwmode != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "bwmode", type.bwmode.toString());
            if (type.bwpure != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "bwpure", type.bwpure.toString());
            if (type.bwnormal != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "bwnormal", type.bwnormal.toString());
            if (type.forcedash != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "forcedash",
                        type.forcedash.toString());
            if (type.oleicon != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "oleicon", type.oleicon.toString());
            if (type.ole != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "ole", type.ole.toString());
            if (type.preferrelative != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "preferrelative",
                        type.preferrelative.toString());
            if (type.cliptowrap != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "cliptowrap",
                        type.cliptowrap.toString());
            if (type.clip != null)
                ser.attribute("urn:schemas-microsoft-com:office:office", "clip", type.clip.toString());

            // Image source, crop and colour-adjustment attributes are written unqualified, after
            // all the office-namespace attributes.
            if (type.src != null)
                ser.attribute("", "src", type.src.toString());
            if (type.cropleft != null)
                ser.attribute("", "cropleft", type.cropleft.toString());
            if (type.croptop != null)
                ser.attribute("", "croptop", type.croptop.toString());
            if (type.cropright != null)
                ser.attribute("", "cropright", type.cropright.toString());
            if (type.cropbottom != null)
                ser.attribute("", "cropbottom", type.cropbottom.toString());
            if (type.gain != null)
                ser.attribute("", "gain", type.gain.toString());
            if (type.blacklevel != null)
                ser.attribute("", "blacklevel", type.blacklevel.toString());
            if (type.gamma != null)
                ser.attribute("", "gamma", type.gamma.toString());
            if (type.grayscale != null)
                ser.attribute("", "grayscale", type.grayscale.toString());
            if (type.bilevel != null)
                ser.attribute("", "bilevel", type.bilevel.toString());

            // Each child writes itself under its own getTagName, so children come out in addChild
            // order, not in the order the typed fields are declared.
            for (Iterator<OfficeElement> i = type.memberIterator(); i.hasNext();) {
                OfficeElement e = i.next();
                e.serialize(e, ser, e.getTagName());
            }
            // The namespace and tag must match the startTag call above for the serializer to close
            // the same element.
            ser.endTag("urn:schemas-microsoft-com:vml", tag);

        }
        catch (Exception ex) {
            // Any exception from the cast or the serializer is printed with the class name and
            // swallowed, so the caller sees a normal return. Whatever was already sent to ser
            // stays there, and if the failure came before endTag the element is not closed.
            System.err.println("CT_Image");
            System.err.println(ex);
        }
    }
}
