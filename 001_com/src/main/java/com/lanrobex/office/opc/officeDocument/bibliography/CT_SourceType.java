/*
 * Models one bibliography source entry: a list of child values, such as strings, authors, a
 * language and a source type, written in insertion order inside a single bibliography-namespace
 * element. acceptsChild tells a caller whether a candidate child fits, addMember appends without
 * checking, and serialize walks the list depth-first so each child writes its own subtree under
 * its own tag name. The output order is therefore the order of the addMember calls, not any order
 * implied by acceptsChild. Any exception while writing is caught and printed to standard error,
 * and serialize returns normally.
 */
package com.lanrobex.office.opc.officeDocument.bibliography;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_LangType;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_StringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SourceType extends OfficeElement {
    private static final long serialVersionUID = -1L;


    /**
     * Child list; LinkedList keeps insertion order and allows null, and this class reaches it only
     * through iterateMembers and addMember.
     */
    @Nonnull
    private List<OfficeElement> members;

    public CT_SourceType() {
		this.members = new LinkedList<OfficeElement>();
	}

	/**
	 * The iterator is over the live list: calling addMember while it is in use makes the next call
	 * to next() throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement element) {
		this.members.add(element);
	}

	/**
	 * flag starts false, and each line ORs in one more check. Once flag is true, the later
	 * isInstance calls are skipped by short-circuit evaluation. A null element is not accepted.
	 * The only distinct types named are
	 * ST_StringType, CT_AuthorType, ST_LangType and ST_SourceTypeType, so any edit should keep
	 * every line ORing into flag rather than assigning it.
	 */
	public boolean acceptsChild(OfficeElement element) {
		boolean flag = false;
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		// Example: a CT_AuthorType element leaves flag false through the two lines above, sets it
		// here, and every later line keeps it true.
		flag = flag || (CT_AuthorType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag ||(ST_StringType.class.isInstance(element));
		flag = flag ||(ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		// An ST_LangType element that is not also an ST_StringType or CT_AuthorType first turns
		// flag true here.
		flag = flag || (ST_LangType.class.isInstance(element));
		
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		// Likewise, an ST_SourceTypeType element first turns flag true here unless an earlier
		// class also matches it.
		flag = flag || (ST_SourceTypeType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		flag = flag || (ST_StringType.class.isInstance(element));
		return flag;
	}

	@Override
	 public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
			try{
				// Because the cast comes before startTag, an element of another type writes
				// nothing, and the ClassCastException goes to the catch below.
				CT_SourceType src = (CT_SourceType)element;
				serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
				for (Iterator iterator = src.iterateMembers(); iterator.hasNext();)
				{
					OfficeElement child = (OfficeElement)iterator.next();
					// Each child decides its own attributes; for example, an ST_SourceTypeType
					// child adds its unnamed attribute inside its own tag.
					child.serialize(child, serializer, child.getTagName());
				}
				serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
			}catch(Exception e){
				System.err.println("CT_SourceType");
				System.err.println(e);
			}
		}
	
	
}
