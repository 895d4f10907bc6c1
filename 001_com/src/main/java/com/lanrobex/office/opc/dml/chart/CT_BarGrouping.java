/*
 * Holds the bar grouping setting as a string val attribute and writes it as an XML element. The
 * constructor sets val from the default "clustered" through the string formatter. serialize writes
 * it as the val attribute right after the start tag, before any child, because attributes are only
 * allowed while the start tag is open. acceptsChild allows no children.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_BarGrouping extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Marked nullable, but serialize always writes it. The constructor's default is kept until a
	 * caller assigns a different grouping name.
	 */
	@Nullable
    public String val;

    @Nonnull
    private List<OfficeElement> members;

    public CT_BarGrouping() {
        // The default is parsed through ITypeFormatter.STRING, the same conversion path used for
        // other string attributes.
        this.val=ITypeFormatter.STRING.parse("clustered");
        this.members=new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }


	public boolean acceptsChild(OfficeElement element) {
		final Class<?> clazz = element.getClass();
		return  false;
	}
	
	
	@Override
	public void serialize(OfficeElement element, final XmlSerializer serializer,
			String elementName) {
        try {
            final CT_BarGrouping self = (CT_BarGrouping) element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
            {
                
                // If val has been set to null, toString throws here and the catch prints the
                // error. The element's end tag is then never written.
                serializer.attribute("", "val", self.val.toString());
                
                
                {
                    final Iterator<OfficeElement> it = self.iterateMembers();
                    while (it.hasNext()) {
                        final OfficeElement member = it.next();
                        member.serialize(member, serializer, member.getTagName());
                    }
                }
                
            }
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
        } catch (final Exception e) {
            System.err.println("CT_BarGrouping");
            System.err.println(e);
        }
	}

}
