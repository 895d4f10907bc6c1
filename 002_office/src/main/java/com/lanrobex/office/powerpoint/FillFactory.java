/*
 * Turns the fill choice of several parsed drawing elements into an AbstractValue: each createFill
 * overload tests the same alternatives in a fixed order and returns the first one set. Gradients
 * go to one of three static builders, depending on which sub-element is present. Picture fills go
 * through createStyleEntryCopy, which resolves the embedded relationship against the context part
 * and looks up the cached id in styleCache. Patterns become a PairKey. The three fields are read
 * only on the picture path, so an instance built with the no-argument constructor can serve fills
 * without pictures.
 */
package com.lanrobex.office.powerpoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillFactory {

	/**
	 * The part that blip relationship ids are resolved against.
	 */
	private ContentPart context;
	/**
	 * Maps PartName keys to PrefixedId values; a key with no entry gives a null back reference.
	 */
	private Map styleCache;
	/**
	 * Its getPath value is paired with each resolved target to form the styleCache key.
	 */
	private PartName styleKey;

	public FillFactory(ContentPart context, PartName styleKey, HashMap styleCache) {
		this.context = context;
		this.styleKey = styleKey;
		this.styleCache = styleCache;
	}
	
	/**
	 * Leaves all three fields null. createStyleEntry and createStyleEntryCopy dereference styleKey
	 * and styleCache, so picture fills need the three-argument constructor.
	 */
	public FillFactory() {
	}
	

	/**
	 * When several alternatives are set, branch order decides: noFill beats solidFill, which beats
	 * gradFill, blipFill, pattFill and grpFill in turn; with none set the result is null. A
	 * gradient goes to createPathGradient if it has a path, else to createGradientPaint if it has
	 * a lin element, else to createLinearGradient.
	 */
	public AbstractValue createFill(DrawingRunProps fill)
	{
		AbstractValue result=null;
		// noFill and grpFill map to two different singletons, IdentityProperty and IdentityValue,
		// so the two cases stay distinguishable downstream.
		if(fill.noFill!=null)
			result=IdentityProperty.getInstance();
		else if(fill.solidFill!=null)
		{
			ColorValue color = ColorValue.create(fill.solidFill);
			result=new ObjectRefMatcher(color);
		}
		else if(fill.gradFill!=null)
			result=(fill.gradFill.path!=null?createPathGradient(fill.gradFill):(fill.gradFill.linear!=null?createGradientPaint(fill.gradFill):createLinearGradient(fill.gradFill)));
		else if(fill.blipFill!=null)
		{
			
			// This is null when the blip fill has neither a tile nor a stretch element, and that
			// null becomes the method's result.
			result=createStyleEntryCopy(fill.blipFill);
		}
		else if(fill.pattFill!=null)
		{
			// Pct5 is used only when the pattern element names no preset; otherwise the name is
			// parsed.
			PresetPattern pattern=PresetPattern.Pct5;
			pattern=fill.pattFill.pattern!=null?AttributeValueParser.parsePatternType(fill.pattFill.pattern):pattern;
			
			ColorValue foreground = ColorValue.create(fill.pattFill.foreground);
			ColorValue background = ColorValue.create(fill.pattFill.background);

			// PairKey receives the background before the foreground, the reverse of the order the
			// colours are read above.
			result=new PairKey(pattern,background,foreground);
		}
		else if (fill.grpFill != null)
		{
			result = IdentityValue.getInstance();
		}
		return result;
	}
	
	/**
	 * Same decision order and gradient routing as the DrawingRunProps overload, applied to the
	 * underline fill wrapper.
	 */
	public AbstractValue createFill(TextUnderlineFillGroupWrapper fill)
	{
		AbstractValue result=null;
		if(fill.noFill!=null)
			result=IdentityProperty.getInstance();
		else if(fill.solidFill!=null)
			result=new ObjectRefMatcher(ColorValue.create(fill.solidFill));
		else if(fill.gradFill!=null)
			result=(fill.gradFill.path!=null?createPathGradient(fill.gradFill):(fill.gradFill.linear!=null?createGradientPaint(fill.gradFill):createLinearGradient(fill.gradFill)));
		else if(fill.blipFill!=null)
		{
			result=createStyleEntryCopy(fill.blipFill);
		}
		else if(fill.pattFill!=null)
		{
			PresetPattern pattern=PresetPattern.Pct5;
			pattern=fill.pattFill.pattern!=null?AttributeValueParser.parsePatternType(fill.pattFill.pattern):pattern;
			
			ColorValue foreground = ColorValue.create(fill.pattFill.foreground);
			ColorValue background = ColorValue.create(fill.pattFill.background);
			
			result=new PairKey(pattern,background,foreground);
		}
		else if (fill.grpFill!=null)
			result=IdentityValue.getInstance();
		return result;
	}


	/**
	 * Same decision order as the other overloads. Each alternative is checked for presence only,
	 * so an empty child element still selects its branch.
	 */
	public AbstractValue createFill(FillGroup fill)
	{
		AbstractValue result=null;
		if(fill.noFill!=null)
			result=IdentityProperty.getInstance();
		else if(fill.solidFill!=null)
		{
			ColorValue color = ColorValue.create(fill.solidFill);
			result=new ObjectRefMatcher(color);
		}
		else if(fill.gradFill!=null)
			result=(fill.gradFill.path!=null?createPathGradient(fill.gradFill):(fill.gradFill.linear!=null?createGradientPaint(fill.gradFill):createLinearGradient(fill.gradFill)));
		else if(fill.blipFill!=null)
		{
			
			result=createStyleEntryCopy(fill.blipFill);
		}
		else if(fill.pattFill!=null)
		{
			PresetPattern pattern=PresetPattern.Pct5;
			pattern=fill.pattFill.pattern!=null?AttributeValueParser.parsePatternType(fill.pattFill.pattern):pattern;
			
			ColorValue foreground = ColorValue.create(fill.pattFill.foreground);
			ColorValue background = ColorValue.create(fill.pattFill.background);

			result=new PairKey(pattern,background,foreground);
		}
		else if (fill.grpFill != null)
		{
			result = IdentityValue.getInstance();
		}
		return result;
	}
	
	/**
	 * Same logic, but this element's fields are named gradientFill, pattern and groupFill, and the
	 * preset name sits at pattern.pattern.
	 */
	public AbstractValue createFill(GroupShapePropsElement fill)
	{
		AbstractValue result=null;
		if(fill.noFill!=null)
			result=IdentityProperty.getInstance();
		else if(fill.solidFill!=null)
			result=new ObjectRefMatcher(ColorValue.create(fill.solidFill));
		else if(fill.gradientFill!=null)
			result=(fill.gradientFill.path!=null?createPathGradient(fill.gradientFill):(fill.gradientFill.linear!=null?createGradientPaint(fill.gradientFill):createLinearGradient(fill.gradientFill)));
		else if(fill.blipFill!=null)
		{
			result=createStyleEntryCopy(fill.blipFill);
		}
		else if(fill.pattern!=null)
		{
			PresetPattern pattern=PresetPattern.Pct5;
			pattern=fill.pattern.pattern!=null?AttributeValueParser.parsePatternType(fill.pattern.pattern):pattern;
			
			ColorValue foreground = ColorValue.create(fill.pattern.foreground);
			ColorValue background = ColorValue.create(fill.pattern.background);
			
			result=new PairKey(pattern,background,foreground);
		}
		else if (fill.groupFill != null)
		{
			result=IdentityValue.getInstance();
		}
		return result;
	}
	
	
	/**
	 * Same decision order, used for page backgrounds; the caller also reads shadeToTitle from the
	 * same element separately.
	 */
	public AbstractValue createFill(BackgroundPropertiesNode fill)
	{
		AbstractValue result=null;
		if(fill.noFill!=null)
			result=IdentityProperty.getInstance();
		else if(fill.solidFill!=null)
			result=new ObjectRefMatcher(ColorValue.create(fill.solidFill));
		else if(fill.gradFill!=null)
			result=(fill.gradFill.path!=null?createPathGradient(fill.gradFill):(fill.gradFill.linear!=null?createGradientPaint(fill.gradFill):createLinearGradient(fill.gradFill)));
		else if(fill.blipFill!=null)
		{
			result=createStyleEntryCopy(fill.blipFill);
		}
		else if(fill.pattFill!=null)
		{
			PresetPattern pattern=PresetPattern.Pct5;
			pattern=fill.pattFill.pattern!=null?AttributeValueParser.parsePatternType(fill.pattFill.pattern):pattern;
			
			ColorValue foreground = ColorValue.create(fill.pattFill.foreground);
			ColorValue background = ColorValue.create(fill.pattFill.background);
			
			result=new PairKey(pattern,background,foreground);
		}
		else if (fill.grpFill != null)
		{
			result=IdentityValue.getInstance();
		}
		return result;
	}
	
	/**
	 * Same logic, with the field names gradientFill, patternFill and groupFill used by table cell
	 * properties.
	 */
	public AbstractValue createFill(TableCellProperties fill)
	{
		AbstractValue result=null;
		if(fill.noFill!=null)
			result=IdentityProperty.getInstance();
		else if(fill.solidFill!=null)
		{
			ColorValue color = ColorValue.create(fill.solidFill);
			result=new ObjectRefMatcher(color);
		}
		else if(fill.gradientFill!=null)
			result=(fill.gradientFill.path!=null?createPathGradient(fill.gradientFill):(fill.gradientFill.linear!=null?createGradientPaint(fill.gradientFill):createLinearGradient(fill.gradientFill)));
		else if(fill.blipFill!=null)
		{
			result=createStyleEntryCopy(fill.blipFill);
		}
		else if(fill.patternFill!=null)
		{
			PresetPattern pattern=PresetPattern.Pct5;
			pattern=fill.patternFill.pattern!=null?AttributeValueParser.parsePatternType(fill.patternFill.pattern):pattern;
			
			ColorValue foreground = ColorValue.create(fill.patternFill.foreground);
			ColorValue background = ColorValue.create(fill.patternFill.background);

			result=new PairKey(pattern,background,foreground);
		}
		else if (fill.groupFill != null)
		{
			result = IdentityValue.getInstance();
		}
		return result;
	}

	/**
	 * Line fills are checked for noFill, solidFill, gradFill and pattFill only; a line that sets
	 * just a picture or group fill gets null.
	 */
	public AbstractValue createFill(LineStyle2 fill)
	{
		AbstractValue result=null;
		if(fill.noFill!=null)
			result=IdentityProperty.getInstance();
		else if(fill.solidFill!=null)
		{
			ColorValue color = ColorValue.create(fill.solidFill);
			result=new ObjectRefMatcher(color);
		}
		else if(fill.gradFill!=null)
			result=(fill.gradFill.path!=null?createPathGradient(fill.gradFill):(fill.gradFill.linear!=null?createGradientPaint(fill.gradFill):createLinearGradient(fill.gradFill)));
		else if(fill.pattFill!=null)
		{
			PresetPattern pattern=PresetPattern.Pct5;
			pattern=fill.pattFill.pattern!=null?AttributeValueParser.parsePatternType(fill.pattFill.pattern):pattern;
			
			ColorValue foreground = ColorValue.create(fill.pattFill.foreground);
			ColorValue background = ColorValue.create(fill.pattFill.background);

			result=new PairKey(pattern,background,foreground);
		}
		return result;
	}

	/**
	 * Same decision order as the other overloads, for shape properties.
	 */
	public AbstractValue createFill(ShapePropertiesElement fill)
	{
		AbstractValue result=null;
		if(fill.noFill!=null)
			result=IdentityProperty.getInstance();
		else if(fill.solidFill!=null)
			result=new ObjectRefMatcher(ColorValue.create(fill.solidFill));
		else if(fill.gradFill!=null)
			result=(fill.gradFill.path!=null?createPathGradient(fill.gradFill):(fill.gradFill.linear!=null?createGradientPaint(fill.gradFill):createLinearGradient(fill.gradFill)));
		else if(fill.blipFill!=null)
		{
			result=createStyleEntryCopy(fill.blipFill);
		}
		else if(fill.pattFill!=null)
		{
			PresetPattern pattern=PresetPattern.Pct5;
			pattern=fill.pattFill.pattern!=null?AttributeValueParser.parsePatternType(fill.pattFill.pattern):pattern;
			
			ColorValue foreground = ColorValue.create(fill.pattFill.foreground);
			ColorValue background = ColorValue.create(fill.pattFill.background);
			
			result=new PairKey(pattern,background,foreground);
		}
		else if (fill.grpFill != null)
		{
			result = IdentityValue.getInstance();
		}
		return result;
	}

	/**
	 * Same decision order as the other overloads, for a standalone fill properties element.
	 */
	public AbstractValue createFill(FillPropertiesElement fill)
	{
		AbstractValue result=null;
		if(fill.noFill!=null)
			result=IdentityProperty.getInstance();
		else if(fill.solidFill!=null)
			result=new ObjectRefMatcher(ColorValue.create(fill.solidFill));
		else if(fill.gradFill!=null)
			result=(fill.gradFill.path!=null?createPathGradient(fill.gradFill):(fill.gradFill.linear!=null?createGradientPaint(fill.gradFill):createLinearGradient(fill.gradFill)));
		else if(fill.blipFill!=null)
		{
			result=createStyleEntryCopy(fill.blipFill);
		}
		else if(fill.pattFill!=null)
		{
			PresetPattern pattern=PresetPattern.Pct5;
			pattern=fill.pattFill.pattern!=null?AttributeValueParser.parsePatternType(fill.pattFill.pattern):pattern;
			
			ColorValue foreground = ColorValue.create(fill.pattFill.foreground);
			ColorValue background = ColorValue.create(fill.pattFill.background);
			
			result=new PairKey(pattern,background,foreground);
		}
		else if (fill.grpFill != null)
		{
			result = IdentityValue.getInstance();
		}
		return result;
	}
	

	/**
	 * Reached only when style.path is non-null. Stops go in as colour then position, one pair
	 * per stop, in list order.
	 */
	public static StyleProperties createPathGradient(final GradientFill style)
	{
		// An empty stop list adds no colours or positions, and the rest of the builder setup still
		// runs.
		TextStyleBuilder gradient=new TextStyleBuilder();
		
		for(GradientStop pair : (List<GradientStop>) style.stopList.stops)
		{
			gradient.addColor(ColorValue.create(pair));
			gradient.addPosition(pair.position);
		}
		
		// Every path gradient uses the clamp tile mode, set before any optional parts.
		gradient.setPathType(EnumValue2.of(TileMode.Clamp));
		
		if(style.path.path!=null)
		{
			// The path text goes through parseShapeKind and sets the path type.
			gradient.setAlignment(EnumValue2.of(AttributeValueParser.parseShapeKind(style.path.path)));
		}
		// The four fillToRect edges are passed in the order left, right, top, bottom to
		// setFontSize, setBold, setItalic and setUnderline.
		if(style.path.fillToRect!=null)
		{
			gradient.setFontSize(new IntPropertyValue(style.path.fillToRect.left));
			gradient.setBold(new IntPropertyValue(style.path.fillToRect.right));
			gradient.setItalic(new IntPropertyValue(style.path.fillToRect.top));
			gradient.setUnderline(new IntPropertyValue(style.path.fillToRect.bottom));
		}
		// Tile-rect edges equal to zero are skipped. For example, a tileRect of (0, 5000, 0, 0)
		// sets only the overlay colour slot, with 5000.
		if(style.tileRect!=null)
		{
			if(style.tileRect.left!=0)
				gradient.setMiddleColor(IntPropertyValue.of(style.tileRect.left));
			
			if(style.tileRect.top!=0)
				gradient.setOverlayColor(IntPropertyValue.of(style.tileRect.top));
				
			if(style.tileRect.right!=0)
				gradient.setStartColor(IntPropertyValue.of(style.tileRect.right));
			
			if(style.tileRect.bottom!=0)
				gradient.setEndColor(IntPropertyValue.of(style.tileRect.bottom));
				
		}
		return gradient.buildStyle();
	}

	/**
	 * Builds a picture fill. The blip's relationship id is resolved against context to a target,
	 * the target is joined with styleKey's path into a PartName, and that key fetches a PrefixedId
	 * from styleCache.
	 */
	public OuterShadow createStyleEntry(BlipFill style)
	{
		OuterShadow entry=null;
		
		// This stays null when there is no blip element, and the PartName is then built with a
		// null target.
		String target = null;
		if(style.blip!=null)
		{
			target = ReferenceResolver.resolve(context, style.blip.embedRelId);
		}
		
		PartName file=new PartName(styleKey.getPath(),target);
		// HashMap.get returns null for an unseen key, so backReference can be null while the entry
		// is still built.
		PrefixedId backReference = (PrefixedId)styleCache.get(file);
		
		
		RectPropertyValue sourceRect = null;
		if (style.sourceRect != null)
		{
			sourceRect = new RectPropertyValue(style.sourceRect.left, style.sourceRect.top, style.sourceRect.right, style.sourceRect.bottom);
		}
		
		// tile takes precedence over stretch; with neither present, the method returns null.
		if (style.tile != null)
		{
			PictureAlignment alignment = AttributeValueParser.parseRectangleAlignment(style.tile.algn);
			TileFlip flip = AttributeValueParser.parseTileFlip(style.tile.flip);
			
			IntPropertyValue scaleX = IntPropertyValue.of(style.tile.sx);
			IntPropertyValue scaleY = IntPropertyValue.of(style.tile.sy);
			
			// The offsets are narrowed to int by the cast before being passed to
			// PropertyValues.of.
			PropertyValues translateX = PropertyValues.of(2, (int)style.tile.tx); 
			PropertyValues translateY = PropertyValues.of(2, (int)style.tile.ty);
			
			LineStyle3 tile = new LineStyle3(EnumValue2.of(alignment), EnumValue2.of(flip), scaleX, scaleY, translateX, translateY);
			
			entry = new OuterShadow(backReference, sourceRect, tile);
		}
		else if (style.stretch != null)
		{
			RectPropertyValue fillRect = null;
			// fillRect stays null when the stretch element has no fillRect child.
			if (style.stretch.fillRect != null)
			{
				fillRect = new RectPropertyValue(style.stretch.fillRect.left, style.stretch.fillRect.top, style.stretch.fillRect.right, style.stretch.fillRect.bottom);
			}
			entry = new OuterShadow(backReference, sourceRect, fillRect);
		}
		return entry;
	}

	/**
	 * Runs the same steps as createStyleEntry. This is the variant every createFill overload calls
	 * for picture fills, so a change meant for those overloads belongs here.
	 */
	public OuterShadow createStyleEntryCopy(BlipFill style) 
	{
		OuterShadow entry=null;
		
		String target = null;
		if(style.blip!=null)
		{
			target = ReferenceResolver.resolve(context, style.blip.embedRelId);
		}
		
		PartName file=new PartName(styleKey.getPath(),target);
		PrefixedId backReference = (PrefixedId)styleCache.get(file);
		
		
		RectPropertyValue sourceRect = null;
		if (style.sourceRect != null)
		{
			sourceRect = new RectPropertyValue(style.sourceRect.left, style.sourceRect.top, style.sourceRect.right, style.sourceRect.bottom);
		}
		
		if (style.tile != null)
		{
			PictureAlignment alignment = AttributeValueParser.parseRectangleAlignment(style.tile.algn);
			TileFlip flip = AttributeValueParser.parseTileFlip(style.tile.flip);
			
			IntPropertyValue scaleX = IntPropertyValue.of(style.tile.sx);
			IntPropertyValue scaleY = IntPropertyValue.of(style.tile.sy);
			
			PropertyValues translateX = PropertyValues.of(2, (int)style.tile.tx); 
			PropertyValues translateY = PropertyValues.of(2, (int)style.tile.ty);
			
			LineStyle3 tile = new LineStyle3(EnumValue2.of(alignment), EnumValue2.of(flip), scaleX, scaleY, translateX, translateY);
			entry = new OuterShadow(backReference, sourceRect, tile);
		}
		else if (style.stretch != null)
		{
			RectPropertyValue fillRect = null;
			if (style.stretch.fillRect != null)
			{
				fillRect = new RectPropertyValue(style.stretch.fillRect.left, style.stretch.fillRect.top, style.stretch.fillRect.right, style.stretch.fillRect.bottom);
			}
			entry = new OuterShadow(backReference, sourceRect, fillRect);
		}
		return entry;
	}
	
	/**
	 * Used when a gradient has neither a path nor a lin element. The stops are added as in the
	 * other builders, then a fixed angle of 270 * 60000 = 16,200,000 units (270 degrees) is set
	 * and false is passed to setFillRect.
	 */
	public static RectGradientFill createLinearGradient(final GradientFill style)
	{
		ShapeStyleBuilder fill=new ShapeStyleBuilder();
		
		for(GradientStop pair : (List<GradientStop>) style.stopList.stops)
		{
			fill.addColor(ColorValue.create(pair));
			fill.addPosition(pair.position);
		}
		
		fill.setPathType(EnumValue2.of(TileMode.Clamp));
		
		// Angles are always (1/60000)°
		fill.setFocusRect(IntValue2.valueOf(270*60000));
		fill.setFillRect(BoolValue.valueOf(false));
		
		// Unlike the other two gradient builders, this one sets all four tileRect edges even when
		// they are zero.
		if(style.tileRect!=null)
		{
			fill.setMiddleColor(IntPropertyValue.of(style.tileRect.left));
			fill.setOverlayColor(IntPropertyValue.of(style.tileRect.top));
			fill.setStartColor(IntPropertyValue.of(style.tileRect.right));
			fill.setEndColor(IntPropertyValue.of(style.tileRect.bottom));
		}
		
		return fill.buildRectGradient();
	}

	/**
	 * Reached only when style.linear is non-null. The angle and rotate flag come from the lin
	 * element.
	 */
	public static RectGradientFill createGradientPaint(final GradientFill style)
	{
		ShapeStyleBuilder fill=new ShapeStyleBuilder();
		
		for(GradientStop gsDef : (List<GradientStop>) style.stopList.stops)
		{
			fill.addColor(ColorValue.create(gsDef));
			fill.addPosition(gsDef.position);
		}
		
		
		fill.setPathType(EnumValue2.of(TileMode.Clamp));
		// The lin angle and scaled flag go in exactly as parsed, with no unit conversion.
		fill.setFocusRect(IntValue2.valueOf(style.linear.angle));
		fill.setFillRect(BoolValue.valueOf(style.linear.scaled));
		
		// As in createPathGradient, zero edges are skipped and leave their builder slots unset.
		if(style.tileRect!=null)
		{
			if(style.tileRect.left!=0)
				fill.setMiddleColor(IntPropertyValue.of(style.tileRect.left));
			
			if(style.tileRect.top!=0)
				fill.setOverlayColor(IntPropertyValue.of(style.tileRect.top));
				
			if(style.tileRect.right!=0)
				fill.setStartColor(IntPropertyValue.of(style.tileRect.right));
			
			if(style.tileRect.bottom!=0)
				fill.setEndColor(IntPropertyValue.of(style.tileRect.bottom));			
		}
		
		return fill.buildRectGradient();
	}
}
