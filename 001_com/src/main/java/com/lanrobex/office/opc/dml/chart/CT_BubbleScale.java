/*
 * Holds the bubble scale of a bubble chart as a string val attribute and writes it as XML. The
 * constructor sets val by parsing the default "100%" through the string formatter. serialize
 * writes the val attribute only when val is non-null, then any members, then the end tag. Unlike
 * the other elements, a failure is rethrown after being printed.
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
public class CT_BubbleScale extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Nullable by design here, because serialize checks for null before writing. Setting it to
	 * null leaves the attribute out.
	 */
	@Nullable
    public String val;

    @Nonnull
    private List<OfficeElement> members;

    public CT_BubbleScale() {
        // The default "100%" is stored as text, not as a number. serialize writes it back
        // unchanged as val="100%".
        this.val=ITypeFormatter.STRING.parse("100%");
        this.members=new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }


	public boolean acceptsChild(OfficeElement element) {
		// The class lookup has no effect on the result, and every child is rejected.
		final Class<?> clazz = element.getClass();
		return  false;
	}
	
	
	@Override
	public void serialize(OfficeElement element, final XmlSerializer serializer,
			String elementName) {
        try {
            final CT_BubbleScale self = (CT_BubbleScale) element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
            {
                
                // Written while the start tag is open. A null val is omitted, so the schema
                // default applies.
                if (self.val != null) {
                    serializer.attribute("", "val", self.val.toString());
                }
                
                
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
            System.err.println("CT_BubbleScale");
            System.err.println(e);
            // serialize declares no checked exceptions, so the error is wrapped in
            // RuntimeException to reach the caller. When the parent is a CT_BubbleChart, its catch
            // prints the wrapped error and does not rethrow.
            throw new RuntimeException(e);
        }
	}

}
