/*
 * Holds one effect style of up to four parts: an effect list, a blend container, a 3D scene and a
 * 3D shape, each created when its child appears.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class EffectStyleItemHandler extends ElementHandler
{
	public BlendContainer effectDag;
	public EffectListHandler effectList;
	public Scene3D scene3D;
	public Shape3DHandler shape3D;
	
	@Override
	public void readAttributes(Attributes attributes)
	{
	}
	
	@Override
	public ElementHandler startChild(String qName)
	{
		// A repeated child replaces the stored handler, and names other than these four throw.
		if( "effectLst".equals(qName) ) {
			effectList = new EffectListHandler();
			return effectList;
		} else if( "effectDag".equals(qName) ) {
			effectDag = new BlendContainer();
			return effectDag;
		} else if( "scene3d".equals(qName) ) {
			scene3D = new Scene3D();
			return scene3D;
		} else if( "sp3d".equals(qName) ) {
			shape3D = new Shape3DHandler();
			return shape3D;
		}
		throw new RuntimeException("Element 'CT_EffectStyleItem' sholdn't have child element '" + qName + "'!");
	}
}
