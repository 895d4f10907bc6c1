/*
 * Reads a tile fill's offsets, scales, flip and alignment from attributes, leaving each at zero or
 * null when absent; it accepts no children and throws for any.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public  class TileInfo  extends ElementHandler	{
	/**
	 * Offsets are parsed as long and scales as int, so a scale beyond the int range throws
	 * NumberFormatException where an offset of the same size would not.
	 */
	public long tx;
	public long ty;
	public int sx;
	public int sy;
	public String flip;
	public String algn;
	
	//attributes:
		@Override
		public void readAttributes(Attributes attrs) {
			String txS = attrs.getValue("tx");
			if(txS !=null){
				tx = Long.parseLong(txS);
			}
			
			String tyS = attrs.getValue("ty");
			if(tyS !=null){
				ty = Long.parseLong(tyS);
			}
			
			String sxS = attrs.getValue("sx");
			if(sxS !=null){
				sx = Integer.parseInt(sxS);
			}
			
			String syS = attrs.getValue("sy");
			if(syS !=null){
				sy = Integer.parseInt(syS);
			}
			
			String flipS = attrs.getValue("flip");
			if(flipS !=null){
				this.flip = new String(flipS);
			}
			
			String algnS = attrs.getValue("algn");
			if(algnS !=null){
				this.algn = new String(algnS);
			}
		}
		
	//subnodes
		@Override
		public ElementHandler startChild(String qName) {
			throw new RuntimeException("Element 'CT_TileInfoProperties' sholdn't have child element '"+qName+"'!");
		}
		
}
