package com.lanrobex.office.powerpoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the fill choice of a parsed property element into a render value. Each createFill checks
 * the choices in a fixed order (none, solid, gradient, picture, pattern, group) and returns the
 * first one present, or null when none is set.
 */
public class FillFactory {

	private ContentPart context;
	private Map styleCache;
	private PartName styleKey;

	/**
	 * styleCache maps picture part names to their back references. Picture fills look pictures up
	 * in it under styleKey's path.
	 */
	public FillFactory(ContentPart context, PartName styleKey, HashMap styleCache) {
		this.context = context;
		this.styleKey = styleKey;
		this.styleCache = styleCache;
	}
	
	/**
	 * context, styleKey and styleCache stay null here, and picture fills read all three.
	 */
	public FillFactory() {
	}
	

	/**
	 * A path element sends a gradient to createPathGradient. A linear element sends it to
	 * createGradientPaint, and otherwise it goes to createLinearGradient.
	 */
	public AbstractValue createFill(DrawingRunProps fill)
	{
		AbstractValue result=null;
		// noFill wins over every other choice, even when several are set.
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
			// A pattern without a preset name falls back to Pct5.
			PresetPattern pattern=PresetPattern.Pct5;
			pattern=fill.pattFill.pattern!=null?AttributeValueParser.parsePatternType(fill.pattFill.pattern):pattern;
			
			ColorValue foreground = ColorValue.create(fill.pattFill.foreground);
			ColorValue background = ColorValue.create(fill.pattFill.background);

			// PairKey takes the background before the foreground, the reverse of the order in
			// which they are converted.
			result=new PairKey(pattern,background,foreground);
		}
		else if (fill.grpFill != null)
		{
			// A group fill yields IdentityValue, which is distinct from the IdentityProperty used
			// for no fill.
			result = IdentityValue.getInstance();
		}
		return result;
	}
	
	/**
	 * Same order and mapping as the DrawingRunProps overload.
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
	 * Same order and mapping as the DrawingRunProps overload.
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
	 * Same order and mapping as the DrawingRunProps overload.
	 */
	public AbstractValue createFill(GroupShapePropsElement fill)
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
	 * Same order and mapping as the DrawingRunProps overload.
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
	 * Same order and mapping, but this element names its fields gradientFill, patternFill and
	 * groupFill.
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
	 * Only none, solid, gradient and pattern are checked here. A picture or group choice returns
	 * null.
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
	 * Same order and mapping as the DrawingRunProps overload.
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
	 * Same order and mapping as the DrawingRunProps overload.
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
	 * Reached only when style.linear is non-null. Stops go in as colour then position, one pair
	 * per stop, in list order.
	 */
	public static StyleProperties createGradientPaint(final GradientFill style)
	{
		GradientStyleBuilder gradient=new GradientStyleBuilder();
		
		// The unchecked cast requires stops to hold only GradientStop entries.
		for(GradientStop pair : (List<GradientStop>) style.gsList.stops)
		{
			gradient.add(ColorValue.create(pair));
			gradient.add(pair.position);
		}
		
		// The edge mode is always Clamp.
		gradient.add(EnumValue2.of(TileMode.Clamp));
		
		if(style.linear.angle!=null)
		{
			// The angle text goes through parseShapeKind and sets the path type.
			gradient.setPathType(EnumValue2.of(AttributeValueParser.parseShapeKind(style.linear.angle)));
		}
		if(style.linear.fillRect!=null)
		{
			gradient.setLeft(new IntPropertyValue(style.linear.fillRect.left));
			gradient.setRight(new IntPropertyValue(style.linear.fillRect.right));
			gradient.setTop(new IntPropertyValue(style.linear.fillRect.top));
			gradient.setBottom(new IntPropertyValue(style.linear.fillRect.bottom));
		}
		if(style.tileRect!=null)
		{
			// A zero inset is not passed to the builder, so the builder keeps whatever it holds
			// for that side.
			if(style.tileRect.left!=0)
				gradient.add(IntPropertyValue.of(style.tileRect.left));
			
			if(style.tileRect.top!=0)
				gradient.setTileTop(IntPropertyValue.of(style.tileRect.top));
				
			if(style.tileRect.right!=0)
				gradient.setTileRight(IntPropertyValue.of(style.tileRect.right));
			
			if(style.tileRect.bottom!=0)
				gradient.setTileBottom(IntPropertyValue.of(style.tileRect.bottom));
				
		}
		return gradient.build();
	}

	/**
	 * Resolves the picture's embed id against context, then looks its back reference up in
	 * styleCache. Builds a tiled or stretched entry, and returns null when neither mode is set.
	 */
	public OuterShadow createStyleEntry(BlipFill style)
	{
		OuterShadow entry=null;
		
		String target = null;
		// Without a blip, target stays null and is still passed to PartName.
		if(style.blip!=null)
		{
			target = ReferenceResolver.resolve(context, style.blip.embedId);
		}
		
		PartName file=new PartName(styleKey.getPath(),target);
		PrefixedId backReference = (PrefixedId)styleCache.get(file);
		
		
		Rectangle sourceRect = null;
		if (style.sourceRect != null)
		{
			sourceRect = new Rectangle(style.sourceRect.left, style.sourceRect.top, style.sourceRect.right, style.sourceRect.bottom);
		}
		
		// Tile mode takes precedence over stretch when both are present.
		if (style.tile != null)
		{
			PictureAlignment alignment = AttributeValueParser.parseRectangleAlignment(style.tile.alignment);
			TextSpacingMode flip = AttributeValueParser.parseTileFlip(style.tile.flip);
			
			IntPropertyValue scaleX = IntPropertyValue.of(style.tile.sx);
			IntPropertyValue scaleY = IntPropertyValue.of(style.tile.sy);
			
			// The casts narrow tx and ty to int before wrapping.
			PropertyValues translateX = PropertyValues.of(2, (int)style.tile.tx); 
			PropertyValues translateY = PropertyValues.of(2, (int)style.tile.ty);
			
			LineStyle3 tile = new LineStyle3(EnumValue2.of(alignment), EnumValue2.of(flip), scaleX, scaleY, translateX, translateY);
			
			entry = new OuterShadow(backReference, sourceRect, tile);
		}
		else if (style.stretch != null)
		{
			Rectangle fillRect = null;
			if (style.stretch.fillRect != null)
			{
				fillRect = new Rectangle(style.stretch.fillRect.left, style.stretch.fillRect.top, style.stretch.fillRect.right, style.stretch.fillRect.bottom);
			}
			entry = new OuterShadow(backReference, sourceRect, fillRect);
		}
		return entry;
	}

	/**
	 * Follows the same steps as createStyleEntry. Every createFill uses this one for picture
	 * fills.
	 */
	public OuterShadow createStyleEntryCopy(BlipFill style) 
	{
		OuterShadow entry=null;
		
		String target = null;
		if(style.blip!=null)
		{
			target = ReferenceResolver.resolve(context, style.blip.embedId);
		}
		
		PartName file=new PartName(styleKey.getPath(),target);
		PrefixedId backReference = (PrefixedId)styleCache.get(file);
		
		
		Rectangle sourceRect = null;
		if (style.sourceRect != null)
		{
			sourceRect = new Rectangle(style.sourceRect.left, style.sourceRect.top, style.sourceRect.right, style.sourceRect.bottom);
		}
		
		if (style.tile != null)
		{
			PictureAlignment alignment = AttributeValueParser.parseRectangleAlignment(style.tile.alignment);
			TextSpacingMode flip = AttributeValueParser.parseTileFlip(style.tile.flip);
			
			IntPropertyValue scaleX = IntPropertyValue.of(style.tile.sx);
			IntPropertyValue scaleY = IntPropertyValue.of(style.tile.sy);
			
			PropertyValues translateX = PropertyValues.of(2, (int)style.tile.tx); 
			PropertyValues translateY = PropertyValues.of(2, (int)style.tile.ty);
			
			LineStyle3 tile = new LineStyle3(EnumValue2.of(alignment), EnumValue2.of(flip), scaleX, scaleY, translateX, translateY);
			entry = new OuterShadow(backReference, sourceRect, tile);
		}
		else if (style.stretch != null)
		{
			Rectangle fillRect = null;
			if (style.stretch.fillRect != null)
			{
				fillRect = new Rectangle(style.stretch.fillRect.left, style.stretch.fillRect.top, style.stretch.fillRect.right, style.stretch.fillRect.bottom);
			}
			entry = new OuterShadow(backReference, sourceRect, fillRect);
		}
		return entry;
	}
	
	/**
	 * Used when a gradient has neither path nor linear. Stops are added as colour then position.
	 */
	public static RectGradientFill createLinearGradient(final GradientFill style)
	{
		ShapeStyleBuilder fill=new ShapeStyleBuilder();
		
		for(GradientStop pair : (List<GradientStop>) style.gsList.stops)
		{
			fill.add(ColorValue.create(pair));
			fill.add(pair.position);
		}
		
		fill.add(EnumValue2.of(TileMode.Clamp));
		
		// Angles are always (1/60000)°
		fill.add(IntValue2.valueOf(270*60000));
		// 270 * 60000 = 16,200,000 units. Rotation with the shape is off for this default.
		fill.add(BoolValue.valueOf(false));
		
		// Unlike the other two builders, this passes all four insets even when they are zero.
		if(style.tileRect!=null)
		{
			fill.add(IntPropertyValue.of(style.tileRect.left));
			fill.setTileTop(IntPropertyValue.of(style.tileRect.top));
			fill.setTileRight(IntPropertyValue.of(style.tileRect.right));
			fill.setTileBottom(IntPropertyValue.of(style.tileRect.bottom));
		}
		
		return fill.build();
	}

	/**
	 * Reached only when style.path is non-null. The angle and rotate flag come from the path
	 * element.
	 */
	public static RectGradientFill createPathGradient(final GradientFill style)
	{
		ShapeStyleBuilder fill=new ShapeStyleBuilder();
		
		for(GradientStop gsDef : (List<GradientStop>) style.gsList.stops)
		{
			fill.add(ColorValue.create(gsDef));
			fill.add(gsDef.position);
		}
		
		
		fill.add(EnumValue2.of(TileMode.Clamp));
		// Passed without scaling, so it must already be in 1/60000 degree units.
		fill.add(IntValue2.valueOf(style.path.angle));
		fill.add(BoolValue.valueOf(style.path.rotate));
		
		if(style.tileRect!=null)
		{
			if(style.tileRect.left!=0)
				fill.add(IntPropertyValue.of(style.tileRect.left));
			
			if(style.tileRect.top!=0)
				fill.setTileTop(IntPropertyValue.of(style.tileRect.top));
				
			if(style.tileRect.right!=0)
				fill.setTileRight(IntPropertyValue.of(style.tileRect.right));
			
			if(style.tileRect.bottom!=0)
				fill.setTileBottom(IntPropertyValue.of(style.tileRect.bottom));			
		}
		
		return fill.build();
	}
}
