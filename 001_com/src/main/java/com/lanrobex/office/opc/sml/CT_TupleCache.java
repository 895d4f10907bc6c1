/*
 * Writes a container element with no attributes of its own. serialize opens the tag, writes each
 * member in insertion order under that member's own tag name, and closes the tag. acceptsChild
 * limits the expected children to five types. Any exception raised while writing, including one
 * from a child, is printed and swallowed.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TupleCache extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Override
	public void serialize(OfficeElement c, XmlSerializer s, String nodeName){
		try{
			CT_TupleCache ct =(CT_TupleCache)c;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			s.startTag(NAMESPACE,nodeName);
			Iterator<OfficeElement> iterator = ct.memberIterator();
			while(iterator.hasNext()){
				OfficeElement e = iterator.next();
				e.serialize(e, s, e.getTagName());
			}	
			s.endTag(NAMESPACE, nodeName);
		}catch(Exception e){
			System.err.println("CT_TupleCache");
			// Not rethrown, so a failing child leaves this element unclosed with no error reaching
			// the caller.
			System.err.println(e);			
		}
	}
		
	public void addMember(OfficeElement c) {
		members.add(c);
	}
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}
	
	/**
	 * This is only a membership test; output order follows the addMember calls, not the order
	 * these types are listed.
	 */
	public boolean acceptsChild(OfficeElement c) {
		return CT_PCDSDTCEntries.class.isInstance(c) ||
				CT_Sets.class.isInstance(c) ||	
				CT_QueryCache.class.isInstance(c) ||	
				CT_ServerFormats.class.isInstance(c) ||	
				CT_ExtensionList.class.isInstance(c);
	}
	
}
