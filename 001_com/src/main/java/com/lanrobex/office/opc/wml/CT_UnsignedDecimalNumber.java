package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with a single val attribute in the WordprocessingML namespace. Children can be stored
 * with addMember, but accepts admits none.
 */
@NotThreadSafe
public class CT_UnsignedDecimalNumber extends OfficeElement
{
    private static final long serialVersionUID = -1;

    /**
     * serialize writes this with BigInteger.toString, so 1440 becomes "1440". It must be non-null
     * before serializing.
     */
    @Nonnull
	public java.math.BigInteger val;
        

	@Nonnull
	private List<OfficeElement> members;



	/**
	 * Constructs a new object having no underlying
	 * mkup-elements.
	 */
	public CT_UnsignedDecimalNumber()
	{
        this.members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> getMembers()
    {
        return this.members.iterator();
    }

    public void addMember(OfficeElement member)
    {
        this.members.add(member);
    }

    public boolean accepts(OfficeElement member)
    {
        // This dereferences member, so accepts(null) throws NullPointerException instead of
        // returning false.
        member.getClass();
        return false
            ;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeNameHint)
    {
        try {
            // Fields are read from element, not this. An element of another class throws
            // ClassCastException, which the catch prints.
            CT_UnsignedDecimalNumber obj = (CT_UnsignedDecimalNumber)element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
            // A null val throws here. The catch prints the class name and exception and rethrows
            // it, and nothing after this is written, including the end tag.
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", obj.val.toString());
            for(Iterator<OfficeElement> it = obj.getMembers(); it.hasNext(); )
            {
                OfficeElement p = it.next();
                p.serialize(p, s, p.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
        } catch (Exception e) {
            System.err.println("CT_UnsignedDecimalNumber");
            System.err.println(e);
            throw new RuntimeException(e);
        }
    }
}
