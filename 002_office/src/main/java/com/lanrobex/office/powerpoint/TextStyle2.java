/*
 * Loads a slide master part from the entity cache into shape-converter state: a name, an enabled
 * flag, a background writer, a shape context built from the shape tree, and up to three text-level
 * style factories. load changes nothing when the part is absent. loadWithTarget applies the part's
 * target style to a color map the caller supplies. Each getter returns null when its level was
 * missing from the part or load has not yet found the part.
 */
package com.lanrobex.office.powerpoint;

import java.util.HashMap;

public class TextStyle2 extends ShapeConverter2 {
	private String typeface;
	private boolean enabled;

	private ContainerRecordFactory fillStyle;
	private ContainerRecordFactory lineStyle;
	private ContainerRecordFactory effectStyle;

	public TextStyle2(PowerPointDocument document, PartName base,
			ContentPart content, HashMap rels, Class owner, String typeface) {
		super(document, owner, typeface, base, content, rels);
	}

	public void load(EntityCache cache, PartName key) {
		if (cache.hasPart(key)) {
			// The cached entity must be a ContentPart whose body is a SlideMasterElement, or the
			// casts fail.
			SlideMasterElement slide = (SlideMasterElement) ((ContentPart) cache.getEntity(key)).getBody();
			enabled = slide.enabled;
			CommonSlideDataNode common = slide.commonData;
			// A null name leaves any earlier typeface in place.
			if (common.name != null)
				typeface = common.name;
			// Background properties take precedence over a background reference. A background with
			// neither sets shapeWriter to null.
			if (null != common.bg) {
				FillHolder ele = null;
				if (null != common.bg.bgPr){
					FillFactory factory = new FillFactory(relationships, partName,idMap);
					AbstractValue value = factory.createFill(common.bg.bgPr);
					ele = new FillHolder(document,common.bg.bgPr.shadeToTitle);
					ele.setFill(value);
				}
				else if (null != common.bg.bgRef)
				{
					ele = new FillHolder(document,false);
					// The reference index is narrowed to int, and the actual fill is resolved
					// later through IndexedText.
					int idx = (int)common.bg.bgRef.index;
					ele.setFillSource(new IndexedText(this,idx,common.bg.bgRef));
				}
				shapeWriter = ele;
			}
			shapeContext = createShapeContext(common.spTree);
			
			// Each level gets its own factory only when present. For example, a part with only
			// level one leaves the line and effect getters returning null.
			if (null!=slide.styles){
				if (null != slide.styles.levelOne) {
					fillStyle = new ContainerRecordFactory();
					applyTextLevel(fillStyle,slide.styles.levelOne);
				}
				if (null != slide.styles.levelTwo) {
					lineStyle = new ContainerRecordFactory();
					applyTextLevel(lineStyle,slide.styles.levelTwo);
				}
				if (null != slide.styles.levelThree) {
					effectStyle = new ContainerRecordFactory();
					applyTextLevel(effectStyle,slide.styles.levelThree);
				}
			}
		}
	}

	public void loadWithTarget(EntityCache cache, PartName key, SchemeColorMap scheme) {
		if (cache.hasPart(key)) {
			SlideMasterElement slide = (SlideMasterElement) ((ContentPart) cache.getEntity(key)).getBody();
			if (null != slide.targetStyle)
				applyTextLevel(scheme,slide.targetStyle);
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public ContainerRecordFactory getFillStyle() {
		return fillStyle;
	}

	public ContainerRecordFactory getLineStyle() {
		return lineStyle;
	}

	public ContainerRecordFactory getEffectStyle() {
		return effectStyle;
	}
}
