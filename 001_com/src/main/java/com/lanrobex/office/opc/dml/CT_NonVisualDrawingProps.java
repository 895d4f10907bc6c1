/*
 * Writes a non-visual drawing properties element. It emits an unqualified start tag named by the
 * caller, then five attributes in fixed order (id, name, descr, hidden, title), then the members,
 * then the end tag. Failures are printed to standard error and then rethrown as RuntimeException,
 * so a caller sees them.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_NonVisualDrawingProps extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * id and name start null and must be set before serialize. toString on null throws, and the
     * catch then rethrows it so the caller does not go on writing after an open start tag.
     */
    public Long id;
    public String name;
    /**
     * descr, hidden and title get defaults parsed by the shared formatter, so unlike id and name
     * they already hold a value on a new instance and are written without being assigned.
     */
    public String descr = ITypeFormatter.STRING.parse("");
    public Boolean hidden = ITypeFormatter.BOOLEAN.parse("false");
    public String title = ITypeFormatter.STRING.parse("");
    public CT_Hyperlink hlinkClick;
    public CT_Hyperlink hlinkHover;
    public CT_OfficeArtExtensionList extLst;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    @Override
    public void serialize(OfficeElement ele, XmlSerializer serial,
            String nameString) {
        CT_NonVisualDrawingProps ele_CT_NonVisualDrawingProps;

        try {
            ele_CT_NonVisualDrawingProps = (CT_NonVisualDrawingProps) ele;

            // The empty namespace string writes the tag unqualified, not in the DrawingML main
            // namespace that several sibling elements use.
            serial.startTag("", nameString);

            // Attributes must all be emitted before the member loop, because XmlSerializer accepts
            // attribute calls only directly after startTag. id is a Long, so id = 5L writes
            // id="5".
            serial.attribute("", "id", ele_CT_NonVisualDrawingProps.id
                    .toString());

            serial.attribute("", "name", ele_CT_NonVisualDrawingProps.name
                    .toString());

            serial.attribute("", "descr", ele_CT_NonVisualDrawingProps.descr
                    .toString());

            // hidden goes out through Boolean.toString, so Boolean.TRUE writes hidden="true".
            serial.attribute("", "hidden", ele_CT_NonVisualDrawingProps.hidden
                    .toString());

            serial.attribute("", "title", ele_CT_NonVisualDrawingProps.title
                    .toString());

            for (Iterator<OfficeElement> ChildMember = ele_CT_NonVisualDrawingProps
                    .getMembers(); ChildMember.hasNext();) {
                OfficeElement ele_ChildMember = ChildMember.next();
                ele_ChildMember.serialize(ele_ChildMember, serial,
                        ele_ChildMember.getTagName());
            }

            serial.endTag("", nameString);

        } catch (Exception e) {
            System.err.println("CT_NonVisualDrawingProps");
            System.err.println(e);
            // The original exception is kept as the cause of the RuntimeException.
            throw new RuntimeException(e);
        }
    }

}
