package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ColorMRU;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/** Presentation properties element. Holds the HTML publishing, web, printing and show properties, the recently
 * used colors and the extension list, and writes them in the PresentationML namespace.
 */
@NotThreadSafe 
public class CT_PresentationProperties extends OfficeElement{
	private static final long serialVersionUID = -1L;

	/**
	 * addMember takes any element without consulting isAllowedChild; members are written in the
	 * order added.
	 */
	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}

	public boolean isAllowedChild(OfficeElement element) {
			Class<CT_HtmlPublishProperties> one_19_2_1_20_htmlPubPr = CT_HtmlPublishProperties.class;
		if(one_19_2_1_20_htmlPubPr.isInstance(element))
			return true;
			Class<CT_WebProperties> two_19_2_1_33_webPr = CT_WebProperties.class;
		if(two_19_2_1_33_webPr.isInstance(element))
			return true;
			Class<CT_PrintProperties> three_19_2_1_21_prnPr = CT_PrintProperties.class;
		if(three_19_2_1_21_prnPr.isInstance(element))
			return true;
			Class<CT_ShowProperties> four_19_2_1_29_showPr = CT_ShowProperties.class;
		if(four_19_2_1_29_showPr.isInstance(element))
			return true;
			Class<CT_ColorMRU> five_19_4_1_1_clrMru = CT_ColorMRU.class;
		if(five_19_4_1_1_clrMru.isInstance(element))
			return true;
			Class<CT_ExtensionList> six_19_2_1_12_extLst_299173 = CT_ExtensionList.class;
		if(six_19_2_1_12_extLst_299173.isInstance(element))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer res, String name) {
		try{
			// Only the argument is serialized; a non-matching type throws ClassCastException
			// before the start tag, so nothing is written.
			CT_PresentationProperties newElement = (CT_PresentationProperties) element;
				// This element has no attributes, so children follow the start tag directly.
				res.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
			Iterator<OfficeElement> it = newElement.memberIterator();
			while(it.hasNext()){
				OfficeElement elt = it.next();
				elt.serialize(elt,res,elt.getTagName());
			}
			res.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
		}catch(Exception e){
			// Errors are printed and swallowed; a failure in a child leaves this start tag
			// unclosed.
			System.err.println("CT_PresentationProperties");
			System.err.println(e);
		}
	}
}
