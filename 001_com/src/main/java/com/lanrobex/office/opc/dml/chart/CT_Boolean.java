/*
 * Represents a chart element whose only content is a Boolean val attribute and writes it as XML.
 * The constructor parses "true" through the boolean formatter as the default. serialize opens the
 * tag, writes val as an attribute, writes any members, and closes the tag. acceptsChild accepts no
 * children.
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
public class CT_Boolean extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
    public Boolean val;

    @Nonnull
    private List<OfficeElement> members;

    public CT_Boolean() {
        // val starts as the parsed value of "true", so a freshly built instance serializes with
        // that value unless changed.
        this.val=ITypeFormatter.BOOLEAN.parse("true");
        this.members=new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }
    

	public boolean acceptsChild(OfficeElement element) {
		// The class lookup has no effect on the result. Every candidate child is rejected.
		final Class<?> clazz = element.getClass();
		return  false;
	}
	
	@Override
	public void serialize(OfficeElement element, final XmlSerializer serializer,
			String elementName) {
        try {
            final CT_Boolean self = (CT_Boolean) element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
            {
                
                // Boolean.toString yields "true" or "false", so a val of Boolean.FALSE is written
                // as val="false". A null val throws here, the catch prints it, and no end tag
                // follows.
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
            System.err.println("CT_Boolean");
            System.err.println(e);
        }
	}

}
