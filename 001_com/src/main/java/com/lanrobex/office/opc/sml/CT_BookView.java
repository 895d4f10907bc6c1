/*
 * Serializes a workbook view element whose attributes are public fields, most pre-set to defaults
 * parsed through ITypeFormatter. serialize writes each non-null field as an attribute in a fixed
 * order, Booleans as "1" or "0" and numbers through toString, then writes members and closes the
 * tag. Because the defaulted fields start non-null, their values are written even when unchanged;
 * setting a field to null is the way to leave its attribute out.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_BookView extends OfficeElement
{
private static final long serialVersionUID = -1L;

    private List<OfficeElement>               members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }
    
    /**
     * Defaults are parsed from text when the object is built, so visibility, the show flags,
     * tabRatio, firstSheet, activeTab and autoFilterDateGrouping carry those values into the
     * output unless changed or nulled.
     */
    public String  visibility=ITypeFormatter.STRING.parse("visible");
    public Boolean  minimized=ITypeFormatter.BOOLEAN.parse("false");
    public Boolean  showHorizontalScroll = ITypeFormatter.BOOLEAN.parse("true");
    public Boolean  showVerticalScroll=ITypeFormatter.BOOLEAN.parse("true");
    public Boolean  showSheetTabs=ITypeFormatter.BOOLEAN.parse("true");
    /**
     * The window position and size fields have no default and are written only once set.
     */
    public Integer  xWindow;
    public Integer  yWindow;
    public Long  windowWidth;
    public Long  windowHeight;
    public Long  tabRatio = ITypeFormatter.LONG.parse("600");
    public Long  firstSheet= ITypeFormatter.LONG.parse("0");
    public Long  activeTab= ITypeFormatter.LONG.parse("0");
    public Boolean  autoFilterDateGrouping= ITypeFormatter.BOOLEAN.parse("true");
    
    @Override
    public void serialize(OfficeElement self, XmlSerializer serializer,String tagName)
	{
		
		try {
			// The null checks below read this object's fields while the values come from e, so
			// callers pass the object itself as self.
			CT_BookView e = (CT_BookView) self;

			serializer.startTag(null, tagName);

	        if(visibility!=null)
	        {        serializer.attribute("", "visibility", e.visibility.toString());     }
	        // minimized is written only when true, as "1"; false or null leaves it out. The flags
	        // that default to true are written as "1" or "0" once set.
	        if(minimized!=null&&minimized)    
	        {         serializer.attribute("", "minimized", "1");}
	        if(showHorizontalScroll!=null)
	        {        serializer.attribute("", "showHorizontalScroll", showHorizontalScroll ? "1" : "0"); }
	        if(showVerticalScroll!=null)
	        {        serializer.attribute("", "showVerticalScroll", showVerticalScroll ? "1" : "0");}
	        if(showSheetTabs!=null)
	        {        serializer.attribute("", "showSheetTabs", showSheetTabs ? "1" : "0");}
	        if(xWindow!=null)
	        {        serializer.attribute("", "xWindow", e.xWindow.toString());  }
	        if(yWindow!=null)
	        {        serializer.attribute("", "yWindow", e.yWindow.toString());  }
	        if(windowWidth!=null)
	        {        serializer.attribute("", "windowWidth", e.windowWidth.toString());  }
	        if(windowHeight!=null)
	        {        serializer.attribute("", "windowHeight", e.windowHeight.toString());  }
	        // tabRatio is written as the Long's decimal text, so the default 600 gives
	        // tabRatio="600".
	        if(tabRatio!=null)
	        {serializer.attribute("", "tabRatio", e.tabRatio.toString());}
	        if(firstSheet!=null)
	        {        serializer.attribute("", "firstSheet", e.firstSheet.toString());  }
	        if(activeTab!=null)
	        {        serializer.attribute("", "activeTab", e.activeTab.toString());   }
	        if(autoFilterDateGrouping!=null)
	        {        serializer.attribute("", "autoFilterDateGrouping", autoFilterDateGrouping ? "1" : "0");   }

			Iterator<OfficeElement> memIt1 = e.memberIterator();
			while(memIt1.hasNext())
			{
				OfficeElement mem = memIt1.next();
				// Each member is passed itself as self and writes under the tag name it reports.
				mem.serialize(mem, serializer, mem.getTagName());
			}
			serializer.endTag(null, tagName);

		} catch (Exception ex) {
			// Failures are printed to standard error and not rethrown.
			System.err.println("CT_BookView");
			System.err.println(ex);
		}

	}

}
