/*
 * Turns the val attribute of a highlight element into a HighlightProperty and passes it to the
 * sink given at construction. Known colour names are looked up in a static table, built by the
 * first handler that is constructed, and any other name becomes HighlightProperty.NONE.
 */
package com.lanrobex.office.wio.convert.docx.shared.handlers;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * Delegate to parse highlights
 */

public class HighlightHandler extends ElementHandler
{
	public interface HighlightSink
	{
		void applyHighlight(HighlightProperty hx);
	};
	
	protected WeakReference<HighlightSink> owner;
	
	/**
	 * Static, so every handler shares one table. It stays null until a handler is constructed or
	 * after clearCache.
	 */
	private static HashMap<String, HighlightProperty> highlightMap;
	
	public HighlightHandler(String tagname, HighlightSink sink)
	{
		super(tagname);
		assert sink != null;
		owner = new WeakReference<HighlightSink>(sink);
		
		// The table is filled only when it is null, so after the first construction later handlers
		// reuse the same entries.
		if(highlightMap == null)
		{
			highlightMap = new HashMap<String, HighlightProperty>();
			
			highlightMap.put("black", HighlightProperty.BLACK);
			highlightMap.put("blue", HighlightProperty.BLUE);
			highlightMap.put("cyan", HighlightProperty.CYAN);
			highlightMap.put("darkBlue", HighlightProperty.DARK_BLUE);
			highlightMap.put("darkCyan", HighlightProperty.DARK_CYAN);
			highlightMap.put("darkGray", HighlightProperty.DARK_GRAY);
			highlightMap.put("darkGreen", HighlightProperty.DARK_GREEN);
			highlightMap.put("darkMagenta", HighlightProperty.DARK_MAGENTA);
			highlightMap.put("darkRed", HighlightProperty.DARK_RED);
			highlightMap.put("darkYellow", HighlightProperty.DARK_YELLOW);
			highlightMap.put("green", HighlightProperty.GREEN);
			highlightMap.put("lightGray", HighlightProperty.LIGHT_GRAY);
			highlightMap.put("magenta", HighlightProperty.MAGENTA);
			highlightMap.put("red", HighlightProperty.RED);
			highlightMap.put("white", HighlightProperty.WHITE);
			highlightMap.put("yellow", HighlightProperty.YELLOW);
		}
	}
	
	/**
	 * Drops the shared table. The next handler constructed builds it again.
	 */
	public static final void clearCache()
	{
		highlightMap = null;
	}
	
	@Override
	public void startElement(String name, Attributes attr, OOXMLSaxReader reader)
			throws OOXMLException
	{
		super.startElement(name, attr, reader);
		if(owner != null)
		{
			// Name matching is exact and case-sensitive: "darkBlue" maps to DARK_BLUE, while
			// "darkblue" or "none" falls through to NONE. When val is absent, the sink is not
			// called at all.
			String text = getAttribute(attr, "val", reader);
			if(text != null)
			{
				HighlightProperty hx = highlightMap.get(text);
				if(hx != null)
				{
					owner.get().applyHighlight(hx);
				}
				else
				{
					owner.get().applyHighlight(HighlightProperty.NONE);
				}
			}
		}
	}
}
