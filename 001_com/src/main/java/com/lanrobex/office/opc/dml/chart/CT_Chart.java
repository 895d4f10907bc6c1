/*
 * Models the chart element whose accepted children, per canContain, include title, view, surface,
 * plot area, legend and blank-display types, keeping them in an ordered list. serialize opens one
 * chart-namespace tag, has each member write itself under the name from its getTagName, then
 * closes the tag.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Chart extends OfficeElement {
    private static final long serialVersionUID = -1;
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement element) {
        this.members.add(element);
    }

    /**
     * Checks element against each accepted type in turn and stops at the first match; any element
     * outside them, or null, gives false.
     */
    public boolean canContain(OfficeElement element) {
        return CT_Title.class.isInstance(element) ? true :
                (CT_Boolean.class.isInstance(element) ? true :
                    (CT_PivotFmts.class.isInstance(element) ? true :
                        (CT_View3D.class.isInstance(element) ? true :
                            (CT_Surface.class.isInstance(element) ? true :
                                (CT_Surface.class.isInstance(element) ? true :
                                    (CT_Surface.class.isInstance(element) ? true :
                                        (CT_PlotArea.class.isInstance(element) ? true :
                                            (CT_Legend.class.isInstance(element) ? true :
                                                (CT_Boolean.class.isInstance(element) ? true :
                                                    (CT_DispBlanksAs.class.isInstance(element) ? true :
                                                        (CT_Boolean.class.isInstance(element) ? true : CT_ExtensionList.class.isInstance(element))))))))))));
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
        try {
            CT_Chart chart = (CT_Chart) element;
            // No attributes are written for this element, so the start tag is followed straight by
            // the children.
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
            Iterator iterator = chart.getMembers();

            while (iterator.hasNext()) {
                OfficeElement member = (OfficeElement) iterator.next();
                member.serialize(member, serializer, member.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
        } catch (Exception e) {
            System.err.println("CT_Chart");
            System.err.println(e);
        }

    }
}
