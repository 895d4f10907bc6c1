package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Reads a transform effect's scale, skew and translation attributes; each absent one keeps its
 * field default, so a bare element yields sx and sy of 100000 and zeros elsewhere. Child elements
 * are not allowed.
 */
public class TransformEffect  extends ElementHandler	{
	
	public int sx = 100000;
	public int sy = 100000;
	public int kx = 0;
	public int ky = 0;		
	/**
	 * Translations parse as long and the other four as int; a value outside its type's range
	 * throws NumberFormatException.
	 */
	public long tx = 0;
	public long ty = 0;
	
	//attributes:
		@Override
		public void readAttributes(Attributes attrs) {
			String sxS = attrs.getValue("sx");
			if(sxS !=null){
				sx = Integer.parseInt(sxS);
			}
			
			String syS = attrs.getValue("sy");
			if(syS !=null){
				sy = Integer.parseInt(syS);
			}
			
			String kxS = attrs.getValue("kx");
			if(kxS !=null){
				kx = Integer.parseInt(kxS);
			}
			
			String kyS = attrs.getValue("ky");
			if(kyS !=null){
				ky = Integer.parseInt(kyS);
			}
			
			String txS = attrs.getValue("tx");
			if(txS !=null){
				tx = Long.parseLong(txS);
			}
			
			String tyS = attrs.getValue("ty");
			if(tyS !=null){
				ty = Long.parseLong(tyS);
			}
		}

		@Override
		public ElementHandler startChild(String qName) {
			throw new RuntimeException("Element 'CT_TransformEffect' sholdn't have child element '"+qName+"'!");
		}
	
}
