/*
 * Reads web publishing settings. Six boolean attributes and three string attributes each override
 * a field default only when present. The only child accepted is one extension list; a repeat
 * replaces the earlier one, and any other child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class WebProperties extends ElementHandler
{
	/**
	 * No default; stays null unless "encoding" is given.
	 */
	public String encoding;
	/**
	 * Defaults are used when an attribute is absent. Note that resizeGraphics, organizeInFolders
	 * and useLongFilenames default to true.
	 */
	public boolean showAnimation = false;
	public boolean resizeGraphics = true;
	public boolean allowPng = false;
	public boolean relyOnVml = false;
	public boolean organizeInFolders = true;
	public boolean useLongFilenames = true;
	public String imageSize = "800x600";
	
	public String colorMode = "whiteTextOnBlack";
	
	public ExtensionListElement2 extensionList;
	
	@Override
	public void readAttributes(Attributes attributes) {

		String showAnimationStr = attributes.getValue("showAnimation");
		if (showAnimationStr != null) {
			// Each flag becomes true only for "true" in any case or "1". Any other present value,
			// such as "0" or "on", sets it to false even where the default is true.
			this.showAnimation = Boolean.parseBoolean(showAnimationStr) || "1".equals(showAnimationStr);
		}
		
		String resizeGraphicsStr = attributes.getValue("resizeGraphics");
		if (resizeGraphicsStr != null) {
			this.resizeGraphics = Boolean.parseBoolean(resizeGraphicsStr) || "1".equals(resizeGraphicsStr);
		}
		
		String allowPngStr = attributes.getValue("allowPng");
		if (allowPngStr != null) {
			this.allowPng = Boolean.parseBoolean(allowPngStr) || "1".equals(allowPngStr);
		}
		
		String relyOnVmlStr = attributes.getValue("relyOnVml");
		if (relyOnVmlStr != null) {
			this.relyOnVml = Boolean.parseBoolean(relyOnVmlStr) || "1".equals(relyOnVmlStr);
		}
		
		String organizeInFoldersStr = attributes.getValue("organizeInFolders");
		if (organizeInFoldersStr != null) {
			this.organizeInFolders = Boolean.parseBoolean(organizeInFoldersStr) || "1".equals(organizeInFoldersStr);
		}
		
		String useLongFilenamesStr = attributes.getValue("useLongFilenames");
		if (useLongFilenamesStr != null) {
			this.useLongFilenames = Boolean.parseBoolean(useLongFilenamesStr) || "1".equals(useLongFilenamesStr);
		}
		
		// The XML names are shortened: imgSz fills imageSize and clr fills colorMode. Values are
		// copied as given, without validation.
		String imgSz = attributes.getValue("imgSz");
		if (imgSz != null) this.imageSize = new String(imgSz);
		
		String encoding = attributes.getValue("encoding");
		if (encoding != null) this.encoding = new String(encoding);
		
		String clr = attributes.getValue("clr");
		if (clr != null) this.colorMode = new String(clr);
	}
	
	
	@Override
	public ElementHandler createChild(String localName) {
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionListElement2();
			return extensionList;
		}
		throw new RuntimeException("Element 'CT_WebProperties' sholdn't have child element '"
										+ localName
										+ "'!");
	}

}
