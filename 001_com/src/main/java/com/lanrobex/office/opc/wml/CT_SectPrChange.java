/*
 * Records a section-properties change as a required numeric id, a required author, an optional
 * date and child elements, and writes it as one element in the WordprocessingML main namespace.
 * CT_SectPrBase is the only type canContain accepts, but addMember appends without asking it.
 * serialize uses the member argument, not this, for every value it writes.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SectPrChange extends
		OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	public Iterator<OfficeElement> memberIterator(){
		return this.members.iterator();
	}
	


	public void addMember(OfficeElement oe) {
		this.members.add(oe);
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	
	public boolean canContain(OfficeElement subElement) {
		
		if(
		
		CT_SectPrBase.class.isInstance(subElement)
		
		){
			return true;
		}
		else{
			
			return false;
		}
	}
	
	
	/**
	 * Written with BigInteger.toString(), so the attribute holds the decimal form, e.g. 42 becomes
	 * "42". It starts null, and nothing enforces the annotation, so an unset id makes serialize
	 * fail.
	 */
	@Nonnull
	public BigInteger id;

	
	@Nonnull
	public String author;

	@Nullable
	public Date date;

	@Override
	public void serialize(OfficeElement member,XmlSerializer ser,String name){
		

		try{
			CT_SectPrChange sectPrChange=(CT_SectPrChange)member;
			ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);

			// id and author must be non-null. The optional date is written in UTC xsd:dateTime
			// form.
			ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", (sectPrChange.id.toString()));
			ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", (sectPrChange.author.toString()));
			if(sectPrChange.date!=null) ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", formatDateTime(sectPrChange.date));

			Iterator it=sectPrChange.memberIterator();
			while(it.hasNext()){
				OfficeElement c=(OfficeElement )it.next();
				c.serialize(c,ser, c.getTagName());
			}


			ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);

		}catch(Exception e){
			// Failures are only printed, so the caller sees a normal return while the serializer
			// may be left inside the open tag.
			System.err.println("CT_SectPrChange");
			System.err.println(e);

		}
	}
}
