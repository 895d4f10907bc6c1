/*
 * Serializes a cell alignment element. All nine attributes are public fields with no defaults, so
 * a fresh instance writes a bare element. Set fields are written in a fixed order: horizontal,
 * vertical, wrapText, textRotation, indent, relativeIndent, justifyLastLine, shrinkToFit,
 * readingOrder, which is not their declaration order. Members follow, then the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_CellAlignment extends OfficeElement
{
private static final long serialVersionUID = -1L;

    private List<OfficeElement>               members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }
    public String  horizontal;
    public String  vertical;
    public Integer  relativeIndent;
    public Boolean  justifyLastLine;
    public Boolean  wrapText;
    public Long  textRotation;
    public Boolean  shrinkToFit;
    public Long  indent;
    public Long  readingOrder;
    @Override
    public void serialize(OfficeElement self, XmlSerializer serializer,String tagName)
    	{
    		
    		try {
    			CT_CellAlignment e = (CT_CellAlignment) self;

    			serializer.startTag("", tagName);

    			// horizontal, vertical and wrapText are null-checked on this object and the rest
    			// on e, so callers pass the object itself as self.
    			if(horizontal!=null)
    			{
    				serializer.attribute("", "horizontal", e.horizontal.toString());
    			}
    			if(vertical!=null)      
    			{
    				serializer.attribute("", "vertical", e.vertical.toString());
    			}
    			// wrapText is written only when true; false and null both omit it, unlike
    			// justifyLastLine and shrinkToFit, which write "0" for false.
    			if(wrapText!=null&&e.wrapText==true)
    			{
    				serializer.attribute("", "wrapText", "1");
    			}
    			// Numbers are written as given, for example a textRotation of 90 writes
    			// textRotation="90"; no range check is done here.
    			if(e.textRotation!=null)
    			{
    				serializer.attribute("", "textRotation", e.textRotation.toString());
    			}
    			if(e.indent!=null)
    			{
    				serializer.attribute("", "indent", e.indent.toString());
    			}
    			if(e.relativeIndent!=null)
    			{
    				serializer.attribute("", "relativeIndent", e.relativeIndent.toString());
    			}
    			if(e.justifyLastLine!=null)
    			{
    				serializer.attribute("", "justifyLastLine", e.justifyLastLine ? "1" : "0");
    			}
    			if(e.shrinkToFit!=null)
    			{
    				serializer.attribute("", "shrinkToFit", e.shrinkToFit ? "1" : "0");
    			}
    			if(e.readingOrder!=null)
    			{
    				serializer.attribute("", "readingOrder", e.readingOrder.toString());
    			}
    			Iterator<OfficeElement> memIt1 = e.memberIterator();
    			while(memIt1.hasNext())
    			{
    				OfficeElement mem = memIt1.next();
    				mem.serialize(mem, serializer, mem.getTagName());
    			}
    			serializer.endTag("", tagName);

    		} catch (Exception ex) {
    			// Errors are printed to standard error and swallowed.
    			System.err.println("CT_CellAlignment");
    			System.err.println(ex);
    		}

    	}

}
