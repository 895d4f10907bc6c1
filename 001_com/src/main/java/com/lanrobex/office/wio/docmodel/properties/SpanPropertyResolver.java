/*
 * Resolves the formatting of one text span at a time. beginSpan loads the span's own properties
 * from the document store, and each lookup falls back from those to the span's character style,
 * then to its paragraph style, then to the defaults. Both styles are resolved lazily and cached
 * behind flags: every beginSpan drops the character style, but the paragraph style is dropped only
 * when the new span lies outside the cached paragraph. The getters read spanProperties, so
 * beginSpan must run before them, and reset clears the state so the object can be reused.
 */
package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.impl.ElementListIterator;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.Styles;

import java.util.Stack;

public final class SpanPropertyResolver extends ResolvableProperties {
	/**
	 * Holds the properties of the spans begun earlier. beginSpan pushes the current span's
	 * properties before it replaces them, so the top of the stack is the previous span.
	 */
	public Stack<ElementProperties> propertyStack=new Stack<ElementProperties>();
	/**
	 * Direct properties of the current span, read from the document store at spanStart. Most
	 * getters dereference this without a check, so it must not be null when they are called.
	 */
	public ElementProperties spanProperties;;
	private Style paragraphStyle;
	private Style charStyle;
	private boolean charStyleResolved;
	private boolean paragraphStyleResolved;
	private int spanStart;
	/**
	 * Last position of the paragraph whose style is cached in paragraphStyle. beginSpan keeps that
	 * cache only while the new spanStart is no greater than this value.
	 */
	private int paragraphEnd;
	private int spanEnd;
	private DocumentStore docModel;
	/**
	 * Looks the id up through getProperty (span, then character style, then paragraph style) and,
	 * when all of those miss, through the inherited defaults.
	 */
	private Property findProperty(int type) {
		Property result= getProperty(type);
		if (result==null) result=findDefaultProperty(type);
		return result;
	}
	
	private final void resolveParagraphStyle() {
		// Property 0 of the paragraph properties at spanStart is taken as the style index; it is
		// null when the paragraph sets no style.
		final IntProperty pStyle = (IntProperty) docModel.getPropertiesAt(spanStart, ElementPropertiesType.paragraphProperties).getPropertyIfSet(0);
		// Same arithmetic as spanEnd in beginSpan: a start of 10 with a last index of 5 gives
		// paragraphEnd 14.
		paragraphEnd=spanStart+docModel.lastIndexOfProperty(spanStart, ElementPropertiesType.paragraphProperties)-1;
		final Styles styles = document.getStyles();
		// If there are no styles the result is null; if the paragraph names no style the default
		// paragraph style is used; otherwise the named index is looked up.
		paragraphStyle=styles!=null?pStyle!=null?styles.getStyleAt(pStyle.getValue()):styles.getDefaultParagraphStyle():null;
		paragraphStyleResolved=true;
	}

	private final void resolveCharStyle() {
		// Property 0 of the span properties is the character style index, as in
		// resolveParagraphStyle.
		final IntProperty cStyle = (IntProperty) spanProperties.getPropertyIfSet(0);
		final Styles styles = document.getStyles();
		if (styles!=null) {
			if (cStyle==null) {
				charStyle=styles.getDefaultSpanStyle();
			}
			else {
				charStyle = styles.getStyleAt(cStyle.getValue());
				// A span styled by name as "Hyperlink" is checked for a hyperlink field. The scan
				// runs while holding the document root's lock and stops at the first field whose
				// string property 700, trimmed, starts with FieldProperties.HYPERLINK.
				if(charStyle!=null && charStyle.getName().equals("Hyperlink")) {
					boolean hasFieldStart=false;
					synchronized (docModel.getRoot()) {
						final ElementListIterator<FieldProperties> fieldsIterator = docModel.getFieldIterator(spanStart);
						while(fieldsIterator.hasNext() && !hasFieldStart) {
							final FieldProperties fieldProperties = fieldsIterator.next();
							hasFieldStart=fieldProperties.getString(700, "").trim().startsWith(FieldProperties.HYPERLINK);
						}
					}
					// When such a field is found, the span's look is taken from the default span
					// style instead of the Hyperlink style.
					if (hasFieldStart) charStyle=styles.getDefaultSpanStyle();
				}
				}
		}
		else charStyle=null;
		charStyleResolved=true;		
	}
	
	/**
	 * Clears every reference and both cache flags, so the next beginSpan starts with an empty
	 * stack and resolves both styles again.
	 */
	public void reset() {
		spanStart=-1;
		document=null;
		docModel=null;
		spanProperties=null;
		charStyle=null;
		paragraphStyle=null;

		paragraphStyleResolved=charStyleResolved=false;
		propertyStack.removeAllElements();
	}
	
	public int getHighlightColor() {
		final HighlightProperty highlightColor = (HighlightProperty) findProperty(119);
		// An index of 0 means that no highlight is set, which selects the fallback chain below.
		int index = highlightColor.index();
		if(index != 0){
			return highlightColor.getColor();
		}else{
			//no highlight set: fall back to the colour of 109, then to the inverted colour of 108
			ColorProperty textcolor = (ColorProperty) findProperty(109);
			if(!textcolor.isAuto())
				return textcolor.getArgb();
			
			ColorProperty bgcolor = (ColorProperty) findProperty(108);
			if(!bgcolor.isAuto()){
				// This inverts the RGB bits and forces full alpha: a background rgb of 0x000000
				// gives 0xFFFFFFFF.
				return ~bgcolor.getRgb() | 0xff000000;
			}
			// nothing set: white
			return -1; 
		}
	}

	public int getFontSize(){
		return ((IntProperty)findProperty(112)).getValue();
	}
	
	public int getFontSpacing(){
		return ((IntProperty)findProperty(107)).getValue();
	}
	
	
	public int getWidth(){
		final SizeProperty property = (SizeProperty)spanProperties.getPropertyIfSet(122);
		if(property == null) return -1;
		return property.getHeight();
	}
	public int getNumberingId() {
		return spanProperties.getInt(121, -1);
	}
	
	public int getHeight(){
		final SizeProperty property = (SizeProperty)spanProperties.getPropertyIfSet(122);
		if(property == null) return -1;
		return property.getWidth();
	}
	/** 
	  * gets the value of a property resolvable by this object, falling back to the defaults.
	  * 
	  * @param property Property id  
	  * 
	  * @return property value or null.
	  */		
	@Override
	public Property getRawProperty(int property) {
		return findProperty(property);
	}
	
	public int getSpanEnd() { return spanEnd; }
	@Override
	public Property getProperty(int property ) {
		// Lookup order is the span's own property, then the character style, then the paragraph
		// style. Each style is resolved only when an earlier level misses, so properties set
		// directly on the span never touch the styles.
		Property result=spanProperties.getPropertyIfSet(property);
		if (result==null) {
			if (!charStyleResolved) resolveCharStyle();
			result=findSpanStyleProperty(charStyle, property);
			if (result==null) {
				if (!paragraphStyleResolved) resolveParagraphStyle();
				result=findSpanStyleProperty(paragraphStyle, property);
			}
		}
		return result;
	}	
	public int getForegroundColor() {
		// Uses colour 108 unless it is auto. Otherwise it takes the inverse of colour 109 with
		// full alpha, so a 109 rgb of 0x00FFFFFF yields 0xFF000000. If both are auto it uses
		// opaque black.
		final ColorProperty fcolor=(ColorProperty) findProperty(108);
		if (!fcolor.isAuto()) return fcolor.getArgb();
		final ColorProperty bcolor=(ColorProperty) findProperty(109);
		return !bcolor.isAuto()?0xFF000000|~bcolor.getRgb():0xFF000000;
	}
	
	public int getFontKerning() {
		return ((IntProperty)findProperty(106)).getValue();
	}

	public int getBackgroundColor() {
		final ColorProperty bcolor=(ColorProperty)findProperty(113);
		// When 113 is missing or auto, the foreground colour from getForegroundColor is returned.
		return bcolor!=null&&!bcolor.isAuto()?bcolor.getArgb():getForegroundColor();
	}
	
	public void beginSpan(DocumentModel document, DocumentStore docModel, int spanStart) {
		// The outgoing span's properties are kept on the stack before they are replaced, so
		// peekProperties can compare the new span with the previous one.
		if (this.spanProperties!=null) propertyStack.push(this.spanProperties);
		spanInitialized=spanFlagged=false;
		this.spanProperties=docModel.getPropertiesAt(spanStart, ElementPropertiesType.spanProperties);
		// Example: a span starting at 10 whose property run has a last index of 5 gets spanEnd 14.
		spanEnd=spanStart+docModel.lastIndexOfProperty(spanStart, ElementPropertiesType.spanProperties)-1;
		charStyleResolved=false;
		// The cached paragraph style stays valid only when the new span moves forward and still
		// starts within the cached paragraph. A span that starts at or before the old start, or
		// after paragraphEnd, forces a fresh resolve.
		if (paragraphStyleResolved && (this.spanStart>=spanStart || paragraphEnd<spanStart)) paragraphStyleResolved=false;
		this.spanStart=spanStart;
		this.document=document;
		this.docModel=docModel;
	}

	public ElementProperties peekProperties() {
		return !propertyStack.isEmpty()?propertyStack.peek():null;
	}
	
	/**
	 * Compares the revision data (138, then its 1805 entry) of the current span with that of the
	 * previous span on the stack. It returns false if the current span has revision data and the
	 * previous one has none. With no previous span the result is false; in the other cases where a
	 * comparison cannot be made it is true.
	 */
	public boolean isRevisionNeutral() {
		boolean isNeutral=false;
		if (peekProperties()!=null) {
			isNeutral=true;
			final ContainerProperty peekRevProperties=(ContainerProperty) peekProperties().getPropertyIfSet(138);
			final ContainerProperty spanRevProperties=(ContainerProperty) spanProperties.getPropertyIfSet(138);
			if (spanRevProperties!=null) {
				if (peekRevProperties==null) return false;
				final RevisionsProperties peekRev=(RevisionsProperties) peekRevProperties.getProperties();
				final RevisionsProperties spanRev=(RevisionsProperties) spanRevProperties.getProperties();
				final ContainerProperty currentRevProperties = (ContainerProperty) peekRev.getPropertyIfSet(1805);
				final ContainerProperty changedRevProperties= (ContainerProperty) spanRev.getPropertyIfSet(1805);
				if (currentRevProperties!=null&&changedRevProperties!=null) {
					final SpanProperties currentRevisionProperties = (SpanProperties) currentRevProperties.getProperties();
					final SpanProperties changedRevisionProperties= (SpanProperties) changedRevProperties.getProperties();
					final HashMapElementProperties currentChanges = peekProperties().difference(currentRevisionProperties);
					final HashMapElementProperties changedRevisionChanges = spanProperties.difference(changedRevisionProperties);
					if (currentChanges!=null&&changedRevisionChanges!=null) {
						final HashMapElementProperties spanRevisionChanges = changedRevisionChanges.difference(currentChanges);
						if (spanRevisionChanges!=null&&!spanRevisionChanges.isEmpty()) return spanRevisionChanges._properties.size()==0;
					}
				}				
			}
		}
		return isNeutral;
	}
	private boolean spanInitialized=false;
	private boolean spanFlagged=false;
	public boolean isBold() {
		return ((BooleanProperty)findProperty(105)).getValue();
	}
	
	public boolean hasFieldStart() {
		return getPropertyIfSet(124)!=null;
	}
	public boolean hasFieldSeparator() {
		return getPropertyIfSet(125)!=null;
	}

	public boolean hasDrawing() {
		return spanProperties.getPropertyIfSet(132)!=null;
	}

	public boolean hasPicture() {
		return spanProperties.getPropertyIfSet(131)!=null;
	}
	
	public boolean hasNonRevisionChanges() {
		// The span's properties are copied into a map, so property removal happens on the copy and
		// not on the span.
		final HashMapElementProperties diff = new HashMapElementProperties();
		spanProperties.copyTo(diff);
		final ContainerProperty spanRevProperties=(ContainerProperty) diff.getPropertyIfSet(138);
		boolean b=spanRevProperties!=null;
		if (b){
			final RevisionsProperties spanRev=(RevisionsProperties) spanRevProperties.getProperties();
			b=spanRev!=null;
			if (b) {
				final ContainerProperty changedRevProperties= (ContainerProperty) spanRev.getPropertyIfSet(1805);
				b=changedRevProperties!=null;
				if (b) {
					final SpanProperties changedRevisionProperties= (SpanProperties) changedRevProperties.getProperties();
					b=changedRevisionProperties!=null;
					final HashMapElementProperties diff2 = new HashMapElementProperties();
					HashMapElementProperties diff3;
					int cnt=0;
					if (b) {
						// diff3 holds what differs between the span and the properties stored in
						// its revision entry 1805. Entries with ids above 130 are then removed, so
						// only ordinary formatting differences count. Example: with keys 105, 131
						// and 138 at indexes 0 to 2, 131 is removed at p=1, and at p=2 index 2-1=1
						// now holds 138, which is removed as well.
						diff3=diff.difference(changedRevisionProperties);
						cnt=diff3._properties.size();
						int s1=0;
						for (int p=0;p<cnt;p++) {
							final int propId=diff3._properties.keyAt(p-s1);
							if (propId>130) {
								diff3.removeProperty(propId);s1++; //NB: removing an element shifts subsequent indexes.
							}
						}
						b=!diff3.isEmpty();						
					}						
				}
			}
		}
		return b;
	}
	
	public boolean hasNumbering() {
		return spanProperties.getInt(121, -1)!=-1; 
	}

	public boolean hasTabStops() {
		// Property 139 serves both as the tab-stop flag and as the leader value; -1 means it is
		// not set.
		return spanProperties.getInt(139, -1)!=-1; 
	}

	public int getTabLeader() {
		return spanProperties.getInt(139, -1); 
	}

	public boolean isUnderline() {
		return ((BooleanProperty)findProperty(104)).getValue();
	}

	public int getVerticalAlign(){
		return ((IntProperty)findProperty(114)).getValue();
	}
	
	@Override
	public boolean needsResolution() {
		// True when the span is hidden, numbered, starts or separates a field, or carries tab
		// stops.
		return isHiddenText()||hasNumbering()||hasFieldSeparator()||hasFieldStart()||hasTabStops();
	}
	
	public boolean isHiddenText() {
		return getBoolean(126, false);
	}
	
	public int getFontFamily() {
		return ((IntProperty)findProperty(100)).getValue();
	}
	
	public boolean isAlignLeft(){
		final IntProperty property = ((IntProperty) findProperty(115));
		// Values 1 to 4 of property 115 select left, center, right and justify; a missing property
		// gives false.
		return property!=null&&property.getValue()==1;
	}
	public boolean isAlignCenter(){
		final IntProperty property = (IntProperty)findProperty(115);
		return property!=null&&property.getValue()==2;
	}
	public boolean isAlignRight(){
		final IntProperty property = ((IntProperty)findProperty(115));
		return property!=null&&property.getValue()==3;
	}
	public boolean isAlignJustify(){
		final IntProperty property = ((IntProperty)findProperty(115));
		return property!=null&&property.getValue()==4;
	}
	
	public boolean isAllCaps() {
		return ((BooleanProperty)findProperty(127)).getValue();
	}

	public boolean isOutline() {
		return ((BooleanProperty)findProperty(128)).getValue();
	}
}
