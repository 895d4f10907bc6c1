/*
 * Keeps a document's styles in a list keyed by style name and remembers one default style, with
 * its index, for each style kind. addStyle goes through getOrAdd and then records the style as the
 * default for its kind when its default flag is set; readExternal rebuilds those records from the
 * stored list. It also holds default paragraph and span property sets, which initDefaults fills
 * when they are absent and which are written after the list in serialised form.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.util.NamedObjectsList;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.ThemeFontProperty;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public class Styles extends NamedObjectsList {
	public static final int INVALID_STYLE_INDEX = -1; 
	
	private ParagraphStyle _defaultParagraphStyle;
	private SpanStyle _defaultSpanStyle;
	private TableStyle _defaultTableStyle;
	private NumberingStyle _defaultNumberingStyle;
	private int _defaultSpanStyleId = INVALID_STYLE_INDEX;
	private int _defaultParagraphStyleId = INVALID_STYLE_INDEX;
	private int _defaultTableStyleId = INVALID_STYLE_INDEX;
	private int _defaultNumberingStyleId = INVALID_STYLE_INDEX;
    /**
     * Default property sets are not keyed to any style; they are set through initDefaults, the
     * setters or readExternal.
     */
    ElementProperties _defaultParagraphProperties;
	ElementProperties _defaultSpanProperties;
    private void registerDefault(Style style, int id) {
        // Only styles flagged as default are recorded. A later default of the same kind replaces
        // the earlier one, and a kind outside the four constants is ignored.
        if (style.isDefault()) {
            switch (style.getStyleType()) {
            case Style.PARAGRAPH:
                _defaultParagraphStyle=(ParagraphStyle) style;
                _defaultParagraphStyleId = id;
                break;
            case Style.SPAN:
                _defaultSpanStyle=(SpanStyle) style;
                _defaultSpanStyleId   = id;
                break;
            case Style.TABLE:
                _defaultTableStyle=(TableStyle) style;
                _defaultTableStyleId  = id;
                break;
            case Style.NUMBERING:
                _defaultNumberingStyle=(NumberingStyle) style;
                _defaultNumberingStyleId  = id;
                break;
            }
        }
    }
	@Override
    protected String computeKey(Serializable object) {
		// Styles are keyed by their name, so getStyleIdByName looks them up through the same key.
		return getStyleName((Style) object);
	}
	
    public Styles() {
		super();
	}
    public Styles(Styles parent, boolean toRemove[]) {
		super(parent,toRemove);
	}
	public int addStyle(Style style) {
		// The id comes from getOrAdd, and the same id is stored as the default index when the
		// style is a default.
		int id = getOrAdd(style);
		registerDefault(style, id);
		return id;
	}
	public void addBuiltinStyles(DocumentModel doc){
		// Each StyleResolver lookup is called for its side effect; the returned indexes are not
		// used here.
		StyleResolver.getDefaultParagraphFontIndex(doc);
		StyleResolver.getNormalIndex(doc);
		StyleResolver.getNormalTableIndex(doc);	
    	StyleResolver.getNoListIndex(doc);
    	StyleResolver.getStyleIndex("Hyperlink",doc);
	}
	public int getDefaultNumberingStyleId() { 
		return _defaultNumberingStyleId;
	}
	
	public ElementProperties getDefaultParagraphProperties() {
		return _defaultParagraphProperties;
	}
	public ParagraphStyle getDefaultParagraphStyle() {
		return _defaultParagraphStyle;
	}
	public int getDefaultParagraphStyleId() {
		return _defaultParagraphStyleId;
	}

    public ElementProperties getDefaultSpanProperties() {
		return _defaultSpanProperties;
	}

	public SpanStyle getDefaultSpanStyle() {
		return _defaultSpanStyle;
	}

	public int getDefaultSpanStyleId() {
		return _defaultSpanStyleId;
	}

	public int getDefaultTableStyleId() {
		return _defaultTableStyleId;
	}
	
	public int getHyperlinkStyleId() {
		final int styleIdByName = getStyleIdByName("Hyperlink");
		// Both branches of the conditional return styleIdByName, so the result is exactly what
		// getStyleIdByName("Hyperlink") returns.
		return styleIdByName == Styles.INVALID_STYLE_INDEX?Styles.INVALID_STYLE_INDEX:styleIdByName;		
	}

	protected String getStyleName(Style style) {
		return style.getName();
	}

	public Style getStyleAt(int styleId) {
		return (Style) getObject(styleId);
    }
	
	/** Links a paragraph style and its character style to each other. */
	public void linkStyles(int styleId, int linkedStyleId) {
		((SpanStyle) getStyleAt(styleId)).setLinkStyleId(linkedStyleId);
		((SpanStyle) getStyleAt(linkedStyleId)).setLinkStyleId(styleId);
	}

	public int getStyleIdByName(String styleName) {
		return indexOfKey(styleName);
	}
    public int getStyleCount() {
        return size();
    }
	public void initDefaults(DocumentModel doc) {
		// Runs only for a null field, so property sets loaded from a stream or set earlier are
		// never overwritten.
		if (_defaultParagraphProperties==null) {
            final ParagraphProperties initParagraphProperties = new ParagraphProperties();
		    initParagraphProperties.putProperty(204, IntProperty.of(200));
		    initParagraphProperties.putProperty(206, IntProperty.of(276));
		    initParagraphProperties.putProperty(205, IntProperty.of(0));
		    _defaultParagraphProperties=initParagraphProperties;
		}
		if (_defaultSpanProperties==null) {
			final SpanProperties initSpanProperties = new SpanProperties();
			initSpanProperties.putProperty(107, IntProperty.of(22));
		    // Font properties 100, 102 and 103 all use the id found for this font name, each
		    // wrapped as a ThemeFontProperty with the same second argument 7.
		    final int fontId = doc.findFontId("Calibri");
			initSpanProperties.putProperty(100, new ThemeFontProperty(fontId, 7));
			initSpanProperties.putProperty(102, new ThemeFontProperty(fontId, 7));
			initSpanProperties.putProperty(103, new ThemeFontProperty(fontId, 7));
			_defaultSpanProperties=initSpanProperties;
		}
	}

	public void onReindex(int start, int n) {}
	
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// After the superclass restores the list, each non-null entry is checked for the default
		// flag, and its list position is used as its id.
		final int n=objects.size();
		for (int p=0;p<n;p++) {
			Style style=(Style) objects.get(p);
			if (style!=null) registerDefault(style, p);
		}
		// The default property sets are read after the list, in the same order writeExternal
		// writes them; changing either side alone breaks deserialisation.
		_defaultParagraphProperties=(ElementProperties) in.readObject();
		_defaultSpanProperties=(ElementProperties) in.readObject();
	}
	public void setDefaultParagraphProperties(ElementProperties props) {
		 _defaultParagraphProperties=props;
	}
	
	public void setDefaultSpanProperties(ElementProperties props) {
		 _defaultSpanProperties=props;
	}


	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeObject(_defaultParagraphProperties);
		out.writeObject(_defaultSpanProperties);
	}
}
