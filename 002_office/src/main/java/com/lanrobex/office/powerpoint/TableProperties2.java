/*
 * Reads table property flags from attributes and keeps one handler per recognized child element.
 * readAttributes turns each of seven optional flags into a boolean, and startChild creates, stores
 * and returns a handler for each known child so parsing continues into it; an unknown child
 * throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TableProperties2 extends ElementHandler {

    /**
     * Each flag stays false unless its attribute is present and reads as true.
     */
    public boolean rtl = false;
    public boolean firstRow = false;
    public boolean firstCol = false;
    public boolean lastRow = false;
    public boolean lastCol = false;
    public boolean bandRow = false;
    public boolean bandCol = false;
    
    /**
     * The fill fields are set independently, one per child that appears, so more than one can be
     * non-null if the element has several fill children.
     */
    public NoFillProperties noFill;
    public SolidColorFill solidFill;
    public GradientFill gradFill;
    public BlipFill blipFill;
    public PatternFill pattFill;
    public GroupFillPropertiesElement grpFill;
    
    public EffectListHandler effectLst;
    public BlendContainer effectDag;
    
    public TableStyle tableStyle;
    public GuidType tableStyleId;
    
    public ExtensionList extLst;

    @Override
	public void readAttributes(Attributes attributes) {
		String rtlStr = attributes.getValue("rtl");
		if(rtlStr != null){
			// Accepts "true" in any case, or "1"; any other value, such as "0" or "false", gives
			// false.
			rtl = Boolean.parseBoolean(rtlStr) || "1".equals(rtlStr);
		}
		
		// rtlStr is reused to hold the raw value of each flag in turn.
		rtlStr = attributes.getValue("firstRow");
		if(rtlStr != null){
			firstRow = Boolean.parseBoolean(rtlStr) || "1".equals(rtlStr);
		}
		
		rtlStr = attributes.getValue("firstCol");
		if(rtlStr != null){
			firstCol = Boolean.parseBoolean(rtlStr) || "1".equals(rtlStr);
		}
		
		rtlStr = attributes.getValue("lastRow");
		if(rtlStr != null){
			lastRow = Boolean.parseBoolean(rtlStr) || "1".equals(rtlStr);
		}
		
		rtlStr = attributes.getValue("lastCol");
		if(rtlStr != null){
			lastCol = Boolean.parseBoolean(rtlStr) || "1".equals(rtlStr);
		}
		
		rtlStr = attributes.getValue("bandRow");
		if(rtlStr != null){
			bandRow = Boolean.parseBoolean(rtlStr) || "1".equals(rtlStr);
		}
		
		rtlStr = attributes.getValue("bandCol");
		if(rtlStr != null){
			bandCol = Boolean.parseBoolean(rtlStr) || "1".equals(rtlStr);
		}
    }
	

	@Override
	public ElementHandler startChild(String uri) {

		ElementHandler inst = null;
		
		// Each recognized child gets a fresh handler, so a repeated child overwrites the handler
		// kept for its earlier occurrence.
		if ("noFill".equals(uri)) {
			inst = noFill = new NoFillProperties();
		} else if ("solidFill".equals(uri)) {
			inst = solidFill = new SolidColorFill();
		} else if ("gradFill".equals(uri)) {
			inst = gradFill = new GradientFill();
		} else if ("blipFill".equals(uri)) {
			inst = blipFill = new BlipFill();
		} else if ("pattFill".equals(uri)) {
			inst = pattFill = new PatternFill();
		} else if ("grpFill".equals(uri)) {
			inst = grpFill = new GroupFillPropertiesElement();
		} else if ("effectLst".equals(uri)) {
			inst = effectLst = new EffectListHandler();
		} else if ("effectDag".equals(uri)) {
			inst = effectDag = new BlendContainer();
		} else if ("tableStyle".equals(uri)) {
			inst = tableStyle = new TableStyle();
		} else if ("tableStyleId".equals(uri)) {
			inst = tableStyleId = new GuidType();
		} else if ("extLst".equals(uri)) {
			inst = extLst = new ExtensionList();
		} else {
			// Unknown children stop the parse with a RuntimeException rather than being skipped.
			throw new RuntimeException("Element 'CT_TableProperties' sholdn't have child element '"+uri+"'!");
		}

		return inst;
	}
	
	
}
