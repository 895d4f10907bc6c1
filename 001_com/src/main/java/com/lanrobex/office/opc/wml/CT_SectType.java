/*
 * Writes an element carrying one optional val attribute in the WordprocessingML main namespace,
 * using the same start tag, attributes, children, end tag sequence as its sibling element classes.
 * canContain accepts nothing.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SectType extends
		OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	public Iterator<OfficeElement> memberIterator(){
		return this.members.iterator();
	}
	

	public void addMember(OfficeElement oe) {
		this.members.add(oe);
	}

	/**
	 * Copied into the attribute unchanged; no code here limits it to particular values.
	 */
	@Nullable
	public String val;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	// No child elements are allowed
	public boolean canContain(OfficeElement subElement) {
		
		// A null argument throws NullPointerException at getClass() instead of returning false.
		Class subClass=subElement.getClass();
		
		return false;
	}

	@Override
	public void serialize(OfficeElement member,XmlSerializer ser,String name){
		

		try{
			CT_SectType sectType=(CT_SectType)member;
			ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);

			// val is written only when set. The loop below still writes any member added through
			// addMember, which skips canContain.
			if(sectType.val!=null){
				ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", (sectType.val.toString()));
			}

			Iterator it=sectType.memberIterator();
			while(it.hasNext()){
				OfficeElement c=(OfficeElement )it.next();
				c.serialize(c,ser, c.getTagName());
			}


			ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);

		}catch(Exception e){
			// Failures, such as member not being a CT_SectType, are printed and swallowed, so the
			// method returns normally and may leave the element unclosed.
			System.err.println("CT_SectType");
			System.err.println(e);

		}
	}
}
