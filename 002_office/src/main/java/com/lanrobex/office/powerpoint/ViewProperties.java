/*
 * Reads a presentation's view settings. Two attributes have defaults that are replaced only when
 * present. There is one field per child view-settings element, and each repeated child replaces
 * the earlier handler. Any child not listed throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ViewProperties extends ElementHandler
{
	/**
	 * Default used when "lastView" is absent; any given string is taken without checking it
	 * against known view names.
	 */
	public String lastView = "sldView";
	/**
	 * Stays true unless "showComments" is present and is neither "true" in any case nor "1". For
	 * example, "0" or "false" makes it false.
	 */
	public boolean showComments = true;
	
	public NormalViewProps normalViewProps;
	public OutlineViewProps outlineViewProps;
	/**
	 * Notes-text settings reuse the outline settings handler. In the same way, notes view settings
	 * reuse the slide view handler.
	 */
	public OutlineViewProps notesTextViewProps;
	public SlideViewPropertiesHandler slideViewProps;
	public SlideSorterViewPropertiesHandler sorterViewProps;
	public SlideViewPropertiesHandler notesViewProps;
	public Extent gridSpacing;
	public ExtensionListElement2 extensionList;
	
	
	@Override
	public void readAttributes(Attributes attributes) {

		String lastViewStr = attributes.getValue("lastView");
		if (lastViewStr != null) {
			this.lastView = new String(lastViewStr);
		}
		
		String showCommentsStr = attributes.getValue("showComments");
		if (showCommentsStr != null) {
			this.showComments = Boolean.parseBoolean(showCommentsStr) || "1".equals(showCommentsStr);
		}

	}
	
	
	@Override
	public ElementHandler createChild(String localName) {
		if ("normalViewPr".equals(localName)) {
			normalViewProps = new NormalViewProps();
			return normalViewProps;
		}
		else if ("slideViewPr".equals(localName)) {
			slideViewProps = new SlideViewPropertiesHandler();
			return slideViewProps;
		}
		else if ("outlineViewPr".equals(localName)) {
			outlineViewProps = new OutlineViewProps();
			return outlineViewProps;
		}
		else if ("notesTextViewPr".equals(localName)) {
			notesTextViewProps = new OutlineViewProps();
			return notesTextViewProps;
		}
		else if ("sorterViewPr".equals(localName)) {
			sorterViewProps = new SlideSorterViewPropertiesHandler();
			return sorterViewProps;
		}
		else if ("notesViewPr".equals(localName)) {
			notesViewProps = new SlideViewPropertiesHandler();
			return notesViewProps;
		}
		else if ("gridSpacing".equals(localName)) {
			// Grid spacing is read by the Extent handler.
			gridSpacing = new Extent();
			return gridSpacing;
		}
		else if ("extLst".equals(localName)) {
			extensionList = new ExtensionListElement2();
			return extensionList;
		}
		// Child names are matched case-sensitively, so "NormalViewPr" would land here.
		throw new RuntimeException("Element 'CT_ViewProperties' sholdn't have child element '"
										+ localName
										+ "'!");
	}

}
