/*
 * Holds the values gathered for one shape while its XML is parsed: position, size, child
 * coordinate space, flip, rotation, margins, guides, path, fill, line, font defaults and
 * placeholder data. reset prepares it for each new shape with a theme and a PowerPointBuilder, and
 * element handlers then fill it through the setters and the fill and line consumer methods. For
 * fill and line, whatever arrives first takes priority, and later values only fill parts that are
 * still unset.
 */
package com.lanrobex.office.OOXML.drawing;

import com.lanrobex.office.OOXML.drawing.elements.LineConsumer;
import com.lanrobex.office.OOXML.drawing.elements.fill.FillConsumer;
import com.lanrobex.office.OOXML.drawing.theme.FillStyle;
import com.lanrobex.office.OOXML.drawing.theme.LineStyle2;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.awt.Color;
import com.lanrobex.office.powerpoint.formats.pptx.PowerPointBuilder;

import java.util.Vector;

/**
 * The shape state represents the interim state of a shape during parsing of the XML. Variables like
 * the current transform are stored here, for example.
 * 
 */
public class ShapeState implements FillConsumer, LineConsumer {
	/**
	 * Upper limit for origin plus extent in the child coordinate space; setChildsSize halves by
	 * SCALE_STEP until both axes fit.
	 */
	private static final int MAX_CS = 20000;
	private static final int SCALE_STEP = 2;
	protected Vector<String> _guideFormulaNames;
	protected Vector<String> _guideFormulas;
	/**
	 * reset sets each margin to -1, which marks it as not given.
	 */
	protected int _leftMargin;
	protected int _topMargin;
	protected int _rightMargin;
	protected int _bottomMargin;
	protected String _defaultFont;
	protected int _shapeX;
	protected int _shapeY;
	protected int _shapeW;
	protected int _shapeH;
	/**
	 * Origin and extent of the child coordinate space, possibly scaled down by setChildsSize.
	 */
	protected int _childsCSX;
	protected int _childsCSY;
	protected int _childsCSW;
	protected int _childsCSH;
	protected FillStyle _fill;
	protected PathBuilder _path;
	protected LineStyle2 _line;
	protected Theme2 _theme;
	protected boolean _flipH;
	protected boolean _flipV;
	protected int _rotation;
	
	protected Vector<String> _adjFormulaNames;
	protected Vector<String> _adjFormulas;
	
	protected PowerPointBuilder _powerpointBuilder;

	protected Color _defaultFontColor;
	protected boolean _isPlaceholder;
	
	protected TextBuilder _textBuilder = new TextBuilder();
	protected boolean _isTextBox;
	protected boolean _isCell;
	protected int _placeHolderIdx;
	protected int _placeHolderType;
	protected int _shapeType;
	
	@Override
	public void consumeFill(FillStyle fill)
	{
		
		// A fill is taken only when none is held or the held one has fillType -1, so the first
		// real fill wins.
		if (_fill == null || _fill.fillType == -1)
			_fill = fill;
	}
	
	@Override
	public void consumeLine(LineStyle2 line)
	{
		// The first line style is kept as the object passed in, so later merges write into that
		// object. Each later style only supplies width, color, compound type and dash type where
		// the held value is still -1 or null.
		if (_line == null)
			_line = line;
		else
		{
			if (_line.width == -1)
				_line.width = line.width;
			if (_line.color == null)
				_line.color = line.color;
			if (_line.compoundType == -1)
				_line.compoundType = line.compoundType;
			if (_line.dashType == -1)
				_line.dashType = line.dashType;
		}
	}
	
	public  String getDefaultFont()
	{
		return _defaultFont;
	}

	public  Color getDefaultFontColor() {
		return _defaultFontColor;
	}

	public PowerPointBuilder getPPBuilder() {
		return _powerpointBuilder;
	}
	
	/**
	 * The theme is set again on every call, so the builder always matches the theme from the last
	 * reset.
	 */
	public TextBuilder getTextBuilder(){
		_textBuilder.setTheme(_theme);
		return _textBuilder;
	}

	@Override
	public Theme2 getTheme() {
		return _theme;
	}
	
	/**
	 * Must run before each shape. It leaves the guides, path, placeholder index, shape type and
	 * the text builder's stored defaults as they were.
	 */
	public void reset(Theme2 theme, PowerPointBuilder ppbuilder) {
		this._powerpointBuilder = ppbuilder;
		this._theme = theme;
		
		this._adjFormulaNames = null;
		this._adjFormulas = null;	
		
		_shapeX = 0;
		_shapeY = 0;
		_shapeW = 0;
		_shapeH = 0;
		_childsCSX = 0;
		_childsCSY = 0;
		_childsCSW = 0;
		_childsCSH = 0;
		
		_rotation = 0;
		
		_flipH = false;
		_flipV = false;
		
		_fill = null;
		_line = null;
		_defaultFont = null;
		_defaultFontColor = null;
		_isTextBox = false;
		_isCell = false;
		_textBuilder.setTheme(theme);
		_isPlaceholder = false;
		// Text handling stays off unless setPlaceHolder turns it on again.
		_textBuilder.setEnabled(false);
		_placeHolderType = 0;
		
		_leftMargin = -1;
		_rightMargin = -1;
		_topMargin = -1;
		_bottomMargin = -1;
	}
	
	public void setAdjValues(Vector<String> adjFormulaNames,
			Vector<String> adjFormulas) {
		this._adjFormulaNames = adjFormulaNames;
		this._adjFormulas = adjFormulas;
	}
	
	/**
	 * Stores the extent, then halves origin and extent together until both origin+extent sums are
	 * at most 20000, doubling cs at each step. Example: origin 0,0 with extent 50000 by 30000
	 * becomes 25000 by 15000 (cs 2), then 12500 by 7500 (cs 4). Because the origin is scaled here
	 * as well, it must already be set.
	 */
	public void setChildsSize(int cx, int cy) {
		
		int cs = 1;
		_childsCSW = cx;
		_childsCSH = cy;
		
		while(_childsCSX + _childsCSW > MAX_CS || _childsCSY + _childsCSH > MAX_CS)
		{
			_childsCSX /= SCALE_STEP;
			_childsCSY /= SCALE_STEP;
			_childsCSW /= SCALE_STEP;
			_childsCSH /= SCALE_STEP;
			cs*=SCALE_STEP;
		}
				
		// A zero extent leaves the builder alone; a nonzero one is reported even when cs stays 1.
		if (cx!=0 || cy != 0)
		{
			_powerpointBuilder.setChangedCS(true, cs);
		}
	}
	
	public void setChildsTopLeftPoint(int cx, int cy) {

		_childsCSX = cx;
		_childsCSY = cy;
		
		// Only a nonzero origin marks the coordinate space as changed, with factor 1.
		if (cx!=0 || cy != 0)
		{
			_powerpointBuilder.setChangedCS(true, 1);
		}
	}

	public  void setDafultFontColor(Color color) {
		this._defaultFontColor = color;
	}

	public  void setDefaultFont(String font) {
		this._defaultFont = font;
	}
	
	public void setHFlip(boolean hFlip){
		this._flipH = hFlip;
	}

	public void setMargins(int leftMargin, int topMargin, int rightMargin,
			int bottomMargin) {
		this._leftMargin = leftMargin;
		this._topMargin = topMargin;
		this._rightMargin = rightMargin;
		this._bottomMargin = bottomMargin;
		
	}
	
	public void setPath(PathBuilder path){
		this._path = path;
	}
	
	/**
	 * Marking a placeholder also enables the text builder, which reset turned off.
	 */
	public void setPlaceHolder(int type, int idx) {
		_isPlaceholder = true;
		_textBuilder.setEnabled(true);
		_placeHolderType = type;
		_placeHolderIdx = idx;
	}

	public void setRotation(int rotation){
		this._rotation = rotation;
	}
	
	public void setShapeGuides( final Vector<String> formulaNames, final Vector<String> formulas){
		this._guideFormulaNames = formulaNames;
		this._guideFormulas = formulas;
	}
	
	public void setShapeSize(int cx, int cy){
		this._shapeW = cx;
		this._shapeH = cy;
	}
	
	public void setShapeTopLeftPoint(int x, int y){
		this._shapeX = x;
		this._shapeY = y;
	
	}

	public void setShapeType(int type){
		this._shapeType = type;
	}
	
	public void setTableCell(boolean isCell) {
		this._isCell = isCell;
	}
	
	public void setTextBox(boolean isTextBox) {
		this._isTextBox = isTextBox;
	}

	public void setVFlip(boolean vFlip){
		this._flipV = vFlip;
	}

}
