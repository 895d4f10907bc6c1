/*
 * Collects the child elements of one bubble series in order and writes them out as one element in
 * the chart namespace. Callers fill it with addMember, may screen types with canContain, then call
 * serialize, which walks getMembers and has each child write itself under its own tag name.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_BubbleSer extends OfficeElement {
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
     * True when element is an instance of any listed type, subclasses included; null gives false
     * because isInstance(null) is false. addMember does not consult it.
     */
    public boolean canContain(OfficeElement element) {
        return CT_UnsignedInt.class.isInstance(element) ? true :
                (CT_UnsignedInt.class.isInstance(element) ? true :
                    (CT_SerTx.class.isInstance(element) ? true :
                        (CT_ShapeProperties.class.isInstance(element) ? true :
                            (CT_Boolean.class.isInstance(element) ? true :
                                (CT_DPt.class.isInstance(element) ? true :
                                    (CT_DLbls.class.isInstance(element) ? true :
                                        (CT_Trendline.class.isInstance(element) ? true :
                                            (CT_ErrBars.class.isInstance(element) ? true :
                                                (CT_AxDataSource.class.isInstance(element) ? true :
                                                    (CT_NumDataSource.class.isInstance(element) ? true :
                                                        (CT_NumDataSource.class.isInstance(element) ? true :
                                                            (CT_Boolean.class.isInstance(element) ? true : CT_ExtensionList.class.isInstance(element)))))))))))));
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
        try {
            // The cast holds on the normal path, where each parent passes the member as its own
            // element.
            CT_BubbleSer ser = (CT_BubbleSer) element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
            Iterator iterator = ser.getMembers();

            while (iterator.hasNext()) {
                OfficeElement member = (OfficeElement) iterator.next();
                member.serialize(member, serializer, member.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
        } catch (Exception e) {
            System.err.println("CT_BubbleSer");
            System.err.println(e);
        }

    }
}
