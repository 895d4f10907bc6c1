/*
 * Reads the settings element of a DOCX package in two ways at once. While the element is open, the
 * reader forwards raw events to the parse context as its element listener. When the element
 * closes, the span of bytes the context reports is stored on it as unknown settings data. Child
 * elements are skipped, except clrSchemeMapping: its attributes are translated to theme
 * colour-scheme slot names and handed to the context's theme as colour aliases. Both steps reach
 * the context through the weak reference set by the constructor.
 */
package com.lanrobex.office.wio.convert.docx.settings;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.OOXMLSaxReader.ElementListener;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.UnknownDataTypes;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataElement;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for the settings part. The settings element is kept as unknown
 * data on the context, and its colour scheme mapping is passed to the theme.
 */

public class SettingsHandler extends ElementHandler
{
	/**
	 * Weak reference to the parse context, which serves here both as the element listener and as
	 * the store for unknown data and the theme.
	 */
	protected WeakReference<DocxParseContext> documentRef;
	
	/**
	 * Translates the colour names used in clrSchemeMapping attribute values into theme slot names,
	 * for example "light1" to "lt1" and "followedHyperlink" to "folHlink". The accent names map to
	 * themselves.
	 */
	protected HashMap<String, String> clrSchemeMap;
	
	public SettingsHandler(DocxParseContext context)
	{
		super("settings");
		if(context != null)
		{
			documentRef = new WeakReference<DocxParseContext>(context);
		}
		
		clrSchemeMap = new HashMap<String, String>();
		clrSchemeMap.put("light1", "lt1");
		clrSchemeMap.put("dark1", "dk1");
		clrSchemeMap.put("light2", "lt2");
		clrSchemeMap.put("dark2", "dk2");
		clrSchemeMap.put("accent1", "accent1");
		clrSchemeMap.put("accent2", "accent2");
		clrSchemeMap.put("accent3", "accent3");
		clrSchemeMap.put("accent4", "accent4");
		clrSchemeMap.put("accent5", "accent5");
		clrSchemeMap.put("accent6", "accent6");
		clrSchemeMap.put("hyperlink", "hlink");
		clrSchemeMap.put("followedHyperlink", "folHlink");
	}
	
	@Override
	public void startElement(String name, Attributes attr, OOXMLSaxReader reader)
			throws OOXMLException
	{
		super.startElement(name, attr, reader);
		try
		{
			// The listener is attached to the reader first and then told about the opening tag, so
			// the context sees the settings element from its start tag onward.
			ElementListener dlistener = documentRef.get();
			reader.setListener(dlistener);
			dlistener.onStartElement(name, attr);
		}
		catch (IOException e)
		{
			throw new OOXMLException(e);
		}
	}
	
	@Override
	public void endElement(OOXMLSaxReader reader, String uri) throws SAXException
	{
		super.endElement(reader, uri);
		ElementListener dlistener = documentRef.get();
		try
		{
			// The listener is detached and given the end tag before the span is measured. onEnd
			// supplies the end and getBytesRead the start. If getBytesRead returns 120 and onEnd
			// returns 480, the stored element has start 120 and length 360.
			reader.clearListener();
			dlistener.onEndElement(uri);
			try
			{
				int end = dlistener.onEnd(); 
				int start = (int)dlistener.getBytesRead();
				UnknownDataElement element = new UnknownDataElement(UnknownDataTypes.SETTINGS, start, end - start);
				documentRef.get().addUnknownData(element);
			}
			catch (IOException e)
			{
				throw new OOXMLException(e);
			}
		}
		catch (IOException e)
		{
			throw new OOXMLException(e);
		}
	}
	
	@Override
	public void onChildElement(OOXMLSaxReader reader, String name, Attributes attr)
			throws SAXException
	{
		String localName = getLocalName(name, reader);
		// The mapping is only read when the context has a theme. Without one, clrSchemeMapping is
		// skipped like any other child.
		Theme2 theme = documentRef.get().getPackage();
		
		if(theme != null && localName.compareTo("clrSchemeMapping") == 0)
		{
			HashMap<String, String> clrMap = new HashMap<String, String>();
			
			// Each attribute is copied only when its value is a key of clrSchemeMap. For example,
			// bg1="light1" stores bg1 to lt1. An absent attribute, or a value that is not a key
			// such as "light3", leaves that alias out of the map.
			String val = getAttribute(attr, "bg1", reader);
			if(val != null)
			{
				String result = clrSchemeMap.get(val);
				if(result != null)
				{
					clrMap.put("bg1", result);
				}
			}
			
			val = getAttribute(attr, "t1", reader);
			if(val != null)
			{
				String result = clrSchemeMap.get(val);
				if(result != null)
				{
					clrMap.put("t1", result);
				}
			}

			val = getAttribute(attr, "bg2", reader);
			if(val != null)
			{
				String result = clrSchemeMap.get(val);
				if(result != null)
				{
					clrMap.put("bg2", result);
				}
			}
			
			val = getAttribute(attr, "t2", reader);
			if(val != null)
			{
				String result = clrSchemeMap.get(val);
				if(result != null)
				{
					clrMap.put("t2", result);
				}
			}

			
			val = getAttribute(attr, "accent1", reader);
			if(val != null)
			{
				String result = clrSchemeMap.get(val);
				if(result != null)
				{
					clrMap.put("accent1", result);
				}
			}

			val = getAttribute(attr, "accent2", reader);
			if(val != null)
			{
				String result = clrSchemeMap.get(val);
				if(result != null)
				{
					clrMap.put("accent2", result);
				}
			}
			
			val = getAttribute(attr, "accent3", reader);
			if(val != null)
			{
				String result = clrSchemeMap.get(val);
				if(result != null)
				{
					clrMap.put("accent3", result);
				}
			}

			val = getAttribute(attr, "accent4", reader);
			if(val != null)
			{
				String result = clrSchemeMap.get(val);
				if(result != null)
				{
					clrMap.put("accent4", result);
				}
			}

			val = getAttribute(attr, "accent5", reader);
			if(val != null)
			{
				String result = clrSchemeMap.get(val);
				if(result != null)
				{
					clrMap.put("accent5", result);
				}
			}

			val = getAttribute(attr, "accent6", reader);
			if(val != null)
			{
				String result = clrSchemeMap.get(val);
				if(result != null)
				{
					clrMap.put("accent6", result);
				}
			}

			val = getAttribute(attr, "hyperlink", reader);
			if(val != null)
			{
				String result = clrSchemeMap.get(val);
				if(result != null)
				{
					clrMap.put("hyperlink", result);
				}
			}

			val = getAttribute(attr, "followedHyperlink", reader);
			if(val != null)
			{
				String result = clrSchemeMap.get(val);
				if(result != null)
				{
					clrMap.put("followedHyperlink", result);
				}
			}

			// aliases that are always mapped.
			clrMap.put("background1", "lt1");
			clrMap.put("background2", "lt2");
			clrMap.put("text1", "dk1");
			clrMap.put("text2", "dk2");
			
			// A fresh map is built for each clrSchemeMapping element, so the theme receives only
			// the aliases from this element plus the four fixed ones.
			theme.setColorAliases(clrMap);
		}
		
		// Every child, including clrSchemeMapping after it has been read, is skipped as a whole,
		// so no nested handlers run under settings.
		reader.skipElement();
	}
	
}
