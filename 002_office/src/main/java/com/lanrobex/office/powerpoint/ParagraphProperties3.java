/*
 * Models a text paragraph's properties element: its attributes become margins, indent, level, tab
 * size, alignment strings and line-break flags, and its child elements go to new handlers for
 * spacing, bullets, tab stops, default run properties and extensions. Attributes are read once in
 * readAttributes; each child then arrives through startChild, which creates the matching handler,
 * stores it in its field and returns it so the parser fills it. Fields for absent attributes or
 * children keep their Java defaults of zero, false or null.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ParagraphProperties3 extends ElementHandler {
	
	/**
	 * Leaves every field at its default; state comes only from the parsing callbacks.
	 */
	public ParagraphProperties3() {
		
	}
		
	public String align;
	public boolean latinLineBreak;
	public String fontAlign;
	public boolean eaLineBreak;
	public boolean hangingPunct;
	public int level;
	public int marginLeft;
	public int indent;
	public int defaultTabSize;
	public int marginRight;
	public boolean rtl;
	/**
	 * Line spacing and the space before and after each hold a TextSpacing, which in turn carries
	 * either a percentage or a points child.
	 */
	public TextSpacing lineSpacing;
	public TextSpacing spaceBefore;
	public TextSpacing spaceAfter;
	public TextTabStopList tabList;
	public DrawingRunProps defaultRunProps;
	/**
	 * The bullet fields mirror alternative child elements; the handler keeps whichever appear, so
	 * several can be set at once if the input has them.
	 */
	public BulletColorTx bulletColorTx;
	public Color2 bulletColor;
	public BulletSizeTx bulletSizeTx;
	public BulletSizePct bulletSizePct;
	public BulletSizePts bulletSizePts;
	public BulletFontTx bulletFontTx;
	public TextFont bulletFont;
	public BulletNone bulletNone;
	public BulletAutoNum bulletAutoNum;
	public BulletChar bulletChar;
	public BulletPicture bulletBlip;
	public ExtensionList extensionList;
	
	//attributes	
		@Override
		public void readAttributes(Attributes attrs) {
			// Attributes are fetched by qualified name; a value that is not a valid int throws
			// NumberFormatException, leaving earlier fields set and later ones unread.
			String marL = attrs.getValue("marL");
			if(marL !=null){
				marginLeft = Integer.parseInt(marL);
			}
			
			String marR = attrs.getValue("marR");
			if(marR !=null){
				marginRight = Integer.parseInt(marR);
			}
			
			String lvl = attrs.getValue("lvl");
			if(lvl !=null){
				level = Integer.parseInt(lvl);
			}
			
			String indent = attrs.getValue("indent");
			if(indent !=null){
				this.indent = Integer.parseInt(indent);
			}
			
			String algn = attrs.getValue("algn");
			if(algn !=null){
				align = new String(algn);
			}
			
			String defTabSz = attrs.getValue("defTabSz");
			if(defTabSz !=null){
				defaultTabSize = Integer.parseInt(defTabSz);
			}
			
			String rtl_ = attrs.getValue("rtl");
			if(rtl_ !=null){
				// Boolean attributes count "true" in any case or "1" as true; any other present
				// value, for example "0", sets false.
				this.rtl = Boolean.parseBoolean(rtl_) || "1".equals(rtl_);
			}
			
			String eaLnBrk = attrs.getValue("eaLnBrk");
			if(eaLnBrk !=null){
				this.eaLineBreak = Boolean.parseBoolean(eaLnBrk) || "1".equals(eaLnBrk);
			}
			
			String fontAlgn = attrs.getValue("fontAlgn");
			if(fontAlgn !=null){
				this.fontAlign = new String(fontAlgn);
			}
			
			String latinLnBrk = attrs.getValue("latinLnBrk");
			if(latinLnBrk !=null){
				this.latinLineBreak = Boolean.parseBoolean(latinLnBrk) || "1".equals(latinLnBrk);
			}
			
			String hangingPunctS = attrs.getValue("hangingPunct");
			if(hangingPunctS !=null){
				this.hangingPunct = Boolean.parseBoolean(hangingPunctS) || "1".equals(hangingPunctS);
			}
		}
	
	//subnodes children
		@Override
		public ElementHandler startChild(String qName) {
			ElementHandler result = null;
			// Names are compared exactly, so a prefixed name such as "a:lnSpc" does not match and
			// falls to the exception. A repeated child replaces the handler stored earlier.
			if("lnSpc".equals(qName)) {
				result = lineSpacing = new TextSpacing();
			} else if("spcBef".equals(qName)) {
				result = spaceBefore = new TextSpacing();
			} else if("spcAft".equals(qName)) {
				result = spaceAfter = new TextSpacing();
			} else if("buClrTx".equals(qName)) {
				result = bulletColorTx = new BulletColorTx();
			} else if("buClr".equals(qName)) {
				result = bulletColor = new Color2();
			} else if("buSzTx".equals(qName)) {
				result = bulletSizeTx = new BulletSizeTx();
			} else if("buSzPct".equals(qName)) {
				result = bulletSizePct = new BulletSizePct();
			} else if("buSzPts".equals(qName)) {
				result = bulletSizePts = new BulletSizePts();
			} else if("buFontTx".equals(qName)) {
				result = bulletFontTx = new BulletFontTx();
			} else if("buFont".equals(qName)) {
				result = bulletFont = new TextFont();
			} else if("buNone".equals(qName)) {
				result = bulletNone = new BulletNone();
			} else if("buAutoNum".equals(qName)) {
				result = bulletAutoNum = new BulletAutoNum();
			} else if("buChar".equals(qName)) {
				result = bulletChar = new BulletChar();
			} else if("buBlip".equals(qName)) {
				result = bulletBlip = new BulletPicture();
			} else if("tabLst".equals(qName)) {
				result = tabList = new TextTabStopList();
			} else if("defRPr".equals(qName)) {
				result = defaultRunProps = new DrawingRunProps();
			} else if("extLst".equals(qName)) {
				result = extensionList = new ExtensionList();
			} else {
				throw new RuntimeException("Element 'CT_TextParagraphProperties' sholdn't have child element '"+qName+"'!");
			}
			return result;
		}
	
}
