/*
 * Models one sheet view: display flags, view mode, top-left cell, grid colour, zoom levels and
 * workbook view id, plus child elements added with addMember. serialize writes the start tag, then
 * every attribute whose field is non-null in a fixed order, then each child under its own tag
 * name, then the end tag. Flags that start false appear only when true. Flags that start true, and
 * all numeric or string fields with initial values, are written unless set to null, so a fresh
 * instance already emits many attributes. A failure is printed and not rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_SheetView extends OfficeElement {

	private static final long serialVersionUID = -1L;
		
	public Boolean windowProtection=ITypeFormatter.BOOLEAN.parse("false"); //false
	public Boolean showFormulas=ITypeFormatter.BOOLEAN.parse("false"); //false
	public Boolean showGridLines=ITypeFormatter.BOOLEAN.parse("true"); //true
	public Boolean showRowColHeaders=ITypeFormatter.BOOLEAN.parse("true"); //true
	public Boolean showZeros=ITypeFormatter.BOOLEAN.parse("true"); //true
	public Boolean rightToLeft=ITypeFormatter.BOOLEAN.parse("false"); //false
	public Boolean tabSelected=ITypeFormatter.BOOLEAN.parse("false"); //false
	public Boolean showRuler=ITypeFormatter.BOOLEAN.parse("true"); //true
	public Boolean showOutlineSymbols=ITypeFormatter.BOOLEAN.parse("true"); //true
	public Boolean defaultGridColor=ITypeFormatter.BOOLEAN.parse("true"); //true
	public Boolean showWhiteSpace=ITypeFormatter.BOOLEAN.parse("true"); //true
	public String view=ITypeFormatter.STRING.parse("normal"); //normal
	public String topLeftCell=null;
	/**
	 * colorId, zoomScale and the three other zoom fields start from parsed strings, so each is
	 * written even if never touched; set one to null to drop it.
	 */
	public Long colorId=ITypeFormatter.LONG.parse("64"); //64
	public Long zoomScale=ITypeFormatter.LONG.parse("100"); //100
	public Long zoomScaleNormal=ITypeFormatter.LONG.parse("0"); //0
	public Long zoomScaleSheetLayoutView=ITypeFormatter.LONG.parse("0"); //0
	public Long zoomScalePageLayoutView=ITypeFormatter.LONG.parse("0"); //0
	/**
	 * Starts null, so workbookViewId is left out unless a caller sets it.
	 */
	public Long workbookViewId=null;
	
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public void addMember(OfficeElement e) {
		members.add(e);
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerlizer,
			String tagName) {
		try{
			CT_SheetView ent = (CT_SheetView) ele;
			xmlSerlizer.startTag(null, tagName);
			
			// A flag that defaults to false is written as "1" only when true. One that defaults to
			// true, such as showGridLines, is written as "1" or "0" once set.
			if (windowProtection!=null && windowProtection) {
				xmlSerlizer.attribute("", "windowProtection", "1");
			}

			if (showFormulas!=null && showFormulas) {
				xmlSerlizer.attribute("", "showFormulas", "1");
			}

			// Example: showGridLines=false writes showGridLines="0", while rightToLeft=false
			// writes nothing. Setting showGridLines to null is the only way to omit it.
			if (showGridLines!=null) {
				xmlSerlizer.attribute("", "showGridLines", showGridLines ? "1" : "0");
			}

			if (showRowColHeaders!=null) {
				xmlSerlizer.attribute("", "showRowColHeaders", showRowColHeaders ? "1" : "0");
			}

			if (showZeros!=null) {
				xmlSerlizer.attribute("", "showZeros", showZeros ? "1" : "0");
			}

			if (rightToLeft!=null && rightToLeft) {
				xmlSerlizer.attribute("", "rightToLeft", "1");
			}

			if (tabSelected!=null && tabSelected) {
				xmlSerlizer.attribute("", "tabSelected", "1");
			}

			if (showRuler!=null) {
				xmlSerlizer.attribute("", "showRuler", showRuler ? "1" : "0");
			}

			if (showOutlineSymbols!=null) {
				xmlSerlizer.attribute("", "showOutlineSymbols", showOutlineSymbols ? "1" : "0");
			}

			if (defaultGridColor!=null) {
				xmlSerlizer.attribute("", "defaultGridColor", defaultGridColor ? "1" : "0");
			}

			if (showWhiteSpace!=null) {
				xmlSerlizer.attribute("", "showWhiteSpace", showWhiteSpace ? "1" : "0");
			}

			// String and number fields go out through toString; the serializer escapes the
			// attribute text, but nothing here checks its content.
			if (view!=null) {
				xmlSerlizer.attribute("", "view", ent.view.toString());
			}

			if (topLeftCell!=null) {
				xmlSerlizer.attribute("", "topLeftCell", ent.topLeftCell.toString());
			}

			if (colorId!=null) {
				xmlSerlizer.attribute("", "colorId", ent.colorId.toString());
			}

			if (zoomScale!=null) {
				xmlSerlizer.attribute("", "zoomScale", ent.zoomScale.toString());
			}

			if (zoomScaleNormal!=null) {
				xmlSerlizer.attribute("", "zoomScaleNormal", ent.zoomScaleNormal.toString());
			}

			if (zoomScaleSheetLayoutView!=null) {
				xmlSerlizer.attribute("", "zoomScaleSheetLayoutView", ent.zoomScaleSheetLayoutView.toString());
			}

			if (zoomScalePageLayoutView!=null) {
				xmlSerlizer.attribute("", "zoomScalePageLayoutView", ent.zoomScalePageLayoutView.toString());
			}

			if (workbookViewId!=null) {
				xmlSerlizer.attribute("", "workbookViewId", ent.workbookViewId.toString());
			}

			
			// Children follow every attribute, since the serializer accepts attributes only before
			// the first nested start tag.
			for(Iterator<OfficeElement> i=ent.getMembers(); i.hasNext();){
				OfficeElement e = i.next();
				e.serialize(e, xmlSerlizer, e.getTagName());
			}

			xmlSerlizer.endTag(null, tagName);
		}
		catch(Exception e) {
			System.err.println("CT_SheetView");
			System.err.println(e);
	    }
	}
}
