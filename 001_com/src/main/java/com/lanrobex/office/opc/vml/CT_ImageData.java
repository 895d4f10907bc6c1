/*
 * Models a VML image-data element: its public fields hold optional attribute values, and serialize
 * writes them plus any held children through an XmlPull serializer. Attributes are spread over
 * three namespaces: unqualified for the source, crop and colour settings; the office namespace for
 * link, title and OLE settings; and the relationships namespace for relationship ids. A null field
 * is simply not written, and the order of output is fixed by serialize, not by the field
 * declarations.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_ImageData extends OfficeElement {

    private static final long serialVersionUID = -1L;
    /**
     * The child list starts empty and is private to this class; serialize writes whatever it
     * holds, in list order, inside the element.
     */
    private List<OfficeElement> members;
    /**
     * id is written unqualified, while id2 is written as "id" in the relationships namespace, so
     * both can appear on one element without clashing; href and href2 pair up the same way across
     * the office and relationships namespaces.
     */
    public String id;
    public String pict;
    public String src;
    public String cropleft;
    public String croptop;
    public String cropright;
    public String cropbottom;
    public String gain;
    public String blacklevel;
    public String gamma;
    public String grayscale;
    public String bilevel;
    public String chromakey;
    public String embosscolor;
    public String recolortarget;
    public String href;
    public String althref;
    /**
     * The Float fields are written with Float.toString, so an oleid of 3 becomes "3.0".
     */
    public Float oleid;
    public String detectmouseclick;
    public Float movie;
    public String id2;
    public String title;
    public String relid;
    public String href2;

    public CT_ImageData() {
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    @Override
    public void serialize(OfficeElement elem, XmlSerializer ser, String tag) {
        try {
            CT_ImageData type = (CT_ImageData) elem;
            // XmlSerializer.flush pushes pending output to the stream before this element starts;
            // if an enclosing start tag is still open, flushing closes it.
            ser.flush();
            ser.startTag("urn:schemas-microsoft-com:vml", tag);
            if (type.id != null) {
                ser.attribute("", "id", type.id.toString());
            }
            if (type.src != null) {
                ser.attribute("", "src", type.src.toString());
            }
            if (type.cropleft != null) {
                ser.attribute("", "cropleft", type.cropleft.toString());
            }
            if (type.croptop != null) {
                ser.attribute("", "croptop", type.croptop.toString());
            }
            if (type.cropright != null) {
                ser.attribute("", "cropright", type.cropright.toString());
            }
            if (type.cropbottom != null) {
                ser.attribute("", "cropbottom", type.cropbottom.toString());
            }
            if (type.gain != null) {
                ser.attribute("", "gain", type.gain.toString());
            }
            if (type.blacklevel != null) {
                ser.attribute("", "blacklevel", type.blacklevel.toString());
            }
            if (type.gamma != null) {
                ser.attribute("", "gamma", type.gamma.toString());
            }
            if (type.grayscale != null) {
                ser.attribute("", "grayscale", type.grayscale.toString());
            }
            if (type.bilevel != null) {
                ser.attribute("", "bilevel", type.bilevel.toString());
            }
            if (type.chromakey != null) {
                ser.attribute("", "chromakey", type.chromakey.toString());
            }
            if (type.embosscolor != null) {
                ser.attribute("", "embosscolor", type.embosscolor.toString());
            }
            if (type.recolortarget != null) {
                ser.attribute("", "recolortarget", type.recolortarget.toString());
            }
            // These attributes go in the office namespace, and the serializer supplies the prefix
            // bound to that URI.
            if (type.href != null) {
                ser.attribute("urn:schemas-microsoft-com:office:office", "href", type.href.toString());
            }
            if (type.althref != null) {
                ser.attribute("urn:schemas-microsoft-com:office:office", "althref", type.althref.toString());
            }
            if (type.title != null) {
                ser.attribute("urn:schemas-microsoft-com:office:office", "title", type.title.toString());
            }
            if (type.oleid != null) {
                ser.attribute("urn:schemas-microsoft-com:office:office", "oleid", type.oleid.toString());
            }
            if (type.detectmouseclick != null) {
                ser.attribute("urn:schemas-microsoft-com:office:office", "detectmouseclick",
                        type.detectmouseclick.toString());
            }
            if (type.movie != null) {
                ser.attribute("urn:schemas-microsoft-com:office:office", "movie", type.movie.toString());
            }
            if (type.relid != null) {
                ser.attribute("urn:schemas-microsoft-com:office:office", "relid", type.relid.toString());
            }
            // Relationship attributes come last: id2, then pict, then href2, each under the
            // relationships namespace URI.
            if (type.id2 != null) {
                ser.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id",
                        type.id2.toString());
            }
            if (type.pict != null) {
                ser.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "pict",
                        type.pict.toString());
            }
            if (type.href2 != null) {
                ser.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "href",
                        type.href2.toString());
            }

            // Children are written after all attributes, since the first child closes this
            // element's start tag.
            for (Iterator<OfficeElement> i = type.memberIterator(); i.hasNext();) {
                OfficeElement e = i.next();
                e.serialize(e, ser, e.getTagName());
            }
            ser.endTag("urn:schemas-microsoft-com:vml", tag);

        }
        catch (Exception ex) {
            // Failures are printed with the class name and swallowed, so the caller sees a normal
            // return; output already sent to ser stays, and the end tag is missing if the failure
            // came before it.
            System.err.println("CT_ImageData");
            System.err.println(ex);
        }
    }

}
