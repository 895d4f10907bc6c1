package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Handler for an inline drawing element (CT_Inline, per the exception text). It reads four wrap
 * distances from attributes and creates one child handler for each recognized child element. Any
 * other child aborts the parse.
 */
public class Inline extends com.lanrobex.office.powerpoint.ElementHandler{
	
	/**	 
	 * This attribute specifies the distance in EMU (English Metric Units - 1/360,000 of a centimeter, also called DrawingML units) which is to be maintained between the wrapped object and any inline text.
	 * 
	 * This attribute can be used to set the distance between the top of the object and any inline text (i.e. the distance from the top of the
	 * object where the text will wrap) for an inline graphic.
	 */
	public long distTop;
	/**
	 * This attribute specifies the distance in EMU (English Metric Units - 1/360,000 of a centimeter, also called DrawingML units) which is to be maintained between the wrapped object and any inline text.
	 * 
	 * This attribute can be used to set the distance between the bottom of the object and any inline text (i.e. the distance from the bottom of
	 * the object where the text will wrap) for an inline graphic.
	 */
	public long distBottom;
	/**
	 * This attribute specifies the distance in EMUs (English Metric Units - 1/360,000 of a centimeter, also called DrawingML units) which is to be maintained between the wrapped object and any inline text.
	 * 
	 * This attribute can be used to set the distance between the left of the object and any inline text (i.e. the distance from the left of the
	 * object where the text will wrap) for an inline graphic.
	 */
	public long distLeft;
	/**
	 * This attribute specifies the distance in EMUs (English Metric Units - 1/360,000 of a centimeter, also called DrawingML units) which is to be maintained between the wrapped object and any inline text.
	 * 
	 * This attribute can be used to set the distance between the right of the object and any inline text (i.e. the distance from the right of the
	 * object where the text will wrap) for an inline graphic.
	 */
	public long distRight;
	
	/**
	 * Inline Size
	 * 
	 * This element specifies the size of the object inline with the document text.
	 */
	public Extent extent;
	/**
	 * Effect Extent
	 * 
	 * This element specifies the extents of expanded area around the DrawingML object that the DrawingML effects takes up around that object for the purposes of preventing clipping or overlapping of other objects within a document.
	 */
	public EffectExtent effectExtent;
	/**
	 * Inline Properties
	 * 
	 * This element specifies the non-visual drawing object properties and extra information about an inline graphical object contained within a document (inline with the text itself).
	 */
	public DocPrElement docPr;
	/**
	 * Inline Drawing Object Non-Visual Graphic Frame Properties
	 * 
	 * This element specifies the non-visual properties for a graphicFrame element contained within an inline drawing.
	 */
	public NonVisualGraphicFrameProperties cNvGraphicFramePr;
	/**
	 * Graphic Object
	 * 
	 * This element specifies the existence of a single graphic object as inline document content. This graphic object is application/drawingml based.
	 * 
	 * The a:graphic element is the root element.
	 */
	public GraphicElement graphic;

	/**
	 * Each distance is optional. An absent attribute leaves the field unchanged, which is 0 for a
	 * fresh instance. A non-numeric value throws NumberFormatException. The lookup uses the empty
	 * namespace, so only unprefixed attributes match. Values stay in EMU: distT="114300" is 114300
	 * / 360000 = 0.3175 cm.
	 */
	@Override
	public void readAttributes(Attributes attrs) {
		//This attribute specifies the distance in EMUs (English Metric Units - 1/360,000 of a centimeter, also called DrawingML units) which is to be maintained between the wrapped object and any inline text. This attribute can be used to set the distance between the top of the object and any inline text (i.e. the distance from the top of the object where the text will wrap) for an inline graphic.
		String distTStr = attrs.getValue("", "distT");
		if (distTStr != null) {
			// Long.parseLong accepts a leading sign, so a negative distance is stored as given.
			this.distTop = Long.parseLong(distTStr);
		}
		
		//This attribute specifies the distance in EMUs (English Metric Units - 1/360,000 of a centimeter, also called DrawingML units) which is to be maintained between the wrapped object and any inline text. This attribute can be used to set the distance between the bottom of the object and any inline text (i.e. the distance from the bottom of the object where the text will wrap) for an inline graphic.
		String distBStr = attrs.getValue("", "distB");
		if (distBStr != null) {
			this.distBottom = Long.parseLong(distBStr);
		}
		//This attribute specifies the distance in EMUs (English Metric Units - 1/360,000 of a centimeter, also called DrawingML units) which is to be maintained between the wrapped object and any inline text. This attribute can be used to set the distance between the left of the object and any inline text (i.e. the distance from the left of the object where the text will wrap) for an inline graphic.
		String distLStr = attrs.getValue("", "distL");
		if (distLStr != null) {
			this.distLeft = Long.parseLong(distLStr);
		}
		//This attribute specifies the distance in EMUs (English Metric Units - 1/360,000 of a centimeter, also called DrawingML units) which is to be maintained between the wrapped object and any inline text. This attribute can be used to set the distance between the right of the object and any inline text (i.e. the distance from the right of the object where the text will wrap) for an inline graphic.
		String distRStr = attrs.getValue("", "distR");
		if (distRStr != null) {
			this.distRight = Long.parseLong(distRStr);
		}
	}

	/**
	 * Matching is by local name only, so the element prefix is ignored. A repeated child replaces
	 * the earlier handler in its field. The new handler is returned so the parser feeds it that
	 * child's attributes and content.
	 */
	@Override
	public ElementHandler startChild(String localName) {
		if ("extent".equals(localName)) {
			//Inline Size 
			//This element specifies the size of the object inline with the document text.
			this.extent = new Extent();
			return this.extent;
		} else if("effectExtent".equals(localName)) {
			//Effect Extent 
			//This element specifies the extents of expanded area around the DrawingML object that the DrawingML effects takes up around that 
			//object for the purposes of preventing clipping or overlapping of other objects within a document.
			this.effectExtent = new EffectExtent();
			return this.effectExtent;
		} else if("docPr".equals(localName)) {
			//Inline Properties 
			//This element specifies the non-visual drawing object properties and extra information about an 
			//inline graphical object contained within a document (inline with the text itself).
			this.docPr = new DocPrElement();
			return this.docPr;
		} else if("cNvGraphicFramePr".equals(localName)) {
			//Inline Drawing Object Non-Visual Graphic Frame Properties 
			//This element specifies the non-visual properties for a graphicFrame element contained within an inline drawing.
			this.cNvGraphicFramePr = new NonVisualGraphicFrameProperties();
			return this.cNvGraphicFramePr;
		} else if("graphic".equals(localName)) {
			//Graphic Object 
			//This element specifies the existence of a single graphic object as inline document content. This graphic object is application/drawingml based.
			//The a:graphic element is the root element.
			this.graphic = new GraphicElement();
			return this.graphic;
		} else {
			// A child outside the five known names ends parsing with an unchecked exception
			// instead of being skipped.
			throw new RuntimeException("Element 'CT_Inline' sholdn't have child element '"+localName+"'!");
		}
	}
	
}
