/*
 * Keeps at most one handler per effect kind in an effect list: startChild matches eight child
 * names, stores a new handler in the matching field and returns it.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class EffectListHandler extends ElementHandler
{
	public BlurEffect blur;
	public FillOverlayEffect fillOverlay;
	public GlowEffect glow;
	public InnerShadowEffectElement innerShadow;
	public OuterShadowEffect outerShadow;
	public PresetShadowEffect presetShadow;
	public ReflectionEffect reflection;
	public SoftEdgeEffect softEdge;
	
	@Override
	public void readAttributes(Attributes attributes)
	{
	}
	
	/**
	 * A field left null means that effect was absent. If a name repeats, the later handler
	 * overwrites the earlier one; any name not listed here throws a RuntimeException.
	 */
	@Override
	public ElementHandler startChild(String qName)
	{
		if( "blur".equals(qName) ) {
			blur = new BlurEffect();
			return blur;
		} else if( "fillOverlay".equals(qName) ) {
			fillOverlay = new FillOverlayEffect();
			return fillOverlay;
		} else if( "glow".equals(qName) ) {
			glow = new GlowEffect();
			return glow;
		} else if( "innerShdw".equals(qName) ) {
			innerShadow = new InnerShadowEffectElement();
			return innerShadow;
		} else if( "outerShdw".equals(qName) ) {
			outerShadow = new OuterShadowEffect();
			return outerShadow;
		} else if( "prstShdw".equals(qName) ) {
			presetShadow = new PresetShadowEffect();
			return presetShadow;
		} else if( "reflection".equals(qName) ) {
			reflection = new ReflectionEffect();
			return reflection;
		} else if( "softEdge".equals(qName) ) {
			softEdge = new SoftEdgeEffect();
			return softEdge;
		}
		throw new RuntimeException("Element 'CT_EffectList' sholdn't have child element '" + qName + "'!");
	}
}
