/*
 * Builds a SlideRenderer for one slide by turning the master, layout and slide shape trees into
 * ShapeViews and linking each placeholder view to its counterpart one level up; it also builds
 * styled text from the slide's body placeholder. The three trees must be walked in that order,
 * since each level's lookups use maps filled while walking the level above. Placeholders on the
 * master and layout are not added as children of their level's renderer and serve as parents;
 * other shapes there are added depending on the slide's and layout's show-master-shapes flags. The
 * background comes from the lowest level that sets one.
 */
package com.lanrobex.office.powerpoint.view;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.lanrobex.office.UnitConverter;
import com.lanrobex.office.powerpoint.AppLog;
import com.lanrobex.office.powerpoint.AppendableText;
import com.lanrobex.office.powerpoint.BasicShape;
import com.lanrobex.office.powerpoint.LineDashType;
import com.lanrobex.office.powerpoint.ContainerRecordFactory;
import com.lanrobex.office.powerpoint.DataLabel;
import com.lanrobex.office.powerpoint.ExtendedPropertyReader;
import com.lanrobex.office.powerpoint.FillHolder;
import com.lanrobex.office.powerpoint.ParagraphTarget;
import com.lanrobex.office.powerpoint.Paragraph2;
import com.lanrobex.office.powerpoint.PlaceholderInfo;
import com.lanrobex.office.powerpoint.PlaceholderType;
import com.lanrobex.office.powerpoint.PowerPointDocument;
import com.lanrobex.office.powerpoint.Shape2;
import com.lanrobex.office.powerpoint.ShapeElement4;
import com.lanrobex.office.powerpoint.SpanStyle2;
import com.lanrobex.office.powerpoint.StyleHierarchy;
import com.lanrobex.office.powerpoint.TextBreakType;
import com.lanrobex.office.powerpoint.TextMeasurer;
import com.lanrobex.office.powerpoint.TextMetrics2;
import com.lanrobex.office.powerpoint.TextPlaceholderShape;
import com.lanrobex.office.powerpoint.TextShape;
import com.lanrobex.office.powerpoint.ThemeColorProvider;
import com.lanrobex.office.powerpoint.ThemeRef;

import java.util.HashMap;
import java.util.Iterator;
import com.google.common.base.Preconditions;

public class TextBodyBuilder {
	private PowerPointDocument document;
	private ExtendedPropertyReader defaults;

	public TextBodyBuilder(PowerPointDocument document) {
		this.document = document;
		this.defaults = document.getPropertyReader();
	}

	public int getParagraphCount() {
		return this.defaults.getStrokeWidth();
	}

	public int getCharCount() {
		return this.document.getSlideCount();
	}

	public float getFontScale(TextMetrics2 context) {
		return UnitConverter.emuToUnit(this.document.getPropertyReader().getFontScale(), context.getLeading());
	}

	/**
	 * Returns null when the document has no slide shape at index. The layout and its resolved
	 * master must exist, or checkNotNull throws NullPointerException.
	 */
	public SlideRenderer buildTextLayout(TextMetrics2 context, int index) {
		TextPlaceholderShape slide = this.document.getSlideShape(index);
		if(slide != null) {
			SpannableStringBuilder text = this.buildParagraphs(context, slide);
			DataLabel layout = Preconditions.checkNotNull(slide.getLayoutShape());
			ShapeElement4 master = Preconditions.checkNotNull(layout.resolveProperties());
			StyleHierarchy defaultStyle = ContainerRecordFactory.WRAPPED;
			new StyleHierarchy(this.document.getPropertyReader().getCustomGeometry()).setParent(defaultStyle);
			// Master placeholder views are kept two ways, by makeKey and by index alone when one
			// is present; a later shape with the same key replaces an earlier one in either map.
			HashMap masterByType = new HashMap();
			HashMap masterByIndex = new HashMap();
			BasicShape masterShapes = master.getShapes();
			DefaultFlipRenderer masterCtx = new DefaultFlipRenderer(context, master, masterShapes);
			Iterator masterIterator = masterShapes.listChildren();

			ShapeView fallbackLayout;
			while(masterIterator.hasNext()) {
				Shape2 layoutById = (Shape2) masterIterator.next();
				ShapeView layeredRenderer = ShapeViewFactory.create(context, master, layoutById, masterCtx);
				if(layoutById.hasRecord()) {
					PlaceholderInfo layoutByIndex = layoutById.getShapeTree();
					masterByType.put(this.makeKey(layoutByIndex.getPlaceholderType(), layoutByIndex.getPlaceholderIndex()), layeredRenderer);
					if(layoutByIndex.getPlaceholderIndex() != null) {
						masterByIndex.put(layoutByIndex.getPlaceholderIndex(), layeredRenderer);
					}
				} else if(slide.isMasterShapesShown() && layout.isMasterShapesShown()) {
					masterCtx.addChild(layeredRenderer);
				}
			}

			HashMap renderByName = new HashMap();
			HashMap layoutById1 = new HashMap();
			BasicShape layoutById2 = layout.getShapes();
			DefaultFlipRenderer shapeById = new DefaultFlipRenderer(context, layout, layoutById2);
			Iterator layoutIterator = layoutById2.listChildren();

			Integer key;
			while(layoutIterator.hasNext()) {
				Shape2 layoutShape = (Shape2) layoutIterator.next();
				fallbackLayout = ShapeViewFactory.create(context, layout, layoutShape, shapeById);
				if(layoutShape.hasRecord()) {
					PlaceholderInfo layeredRenderer1 = layoutShape.getShapeTree();
					Integer key1 = layeredRenderer1.getPlaceholderIndex();
					String parent = this.makeKey(layeredRenderer1.getPlaceholderType(), key1);
					// A layout placeholder inherits from the master view with the same index, else
					// from the one with the same key; with no match it keeps only its own
					// properties.
					ShapeView key2 = null;
					if(key1 != null) {
						key2 = (ShapeView) masterByIndex.get(key1);
					}

					if(key2 == null) {
						key2 = (ShapeView) masterByType.get(parent);
					}

					if(key2 != null) {
						fallbackLayout.setParent(key2);
					}

					renderByName.put(parent, fallbackLayout);
					if(key1 != null) {
						layoutById1.put(key1, fallbackLayout);
					}
				} else if(slide.isMasterShapesShown()) {
					shapeById.addChild(fallbackLayout);
				}
			}

			BasicShape slideShapes = slide.getShapes();
			DefaultFlipRenderer layeredRenderer2 = new DefaultFlipRenderer(context, slide, slideShapes);
			Iterator slideIterator = slideShapes.listChildren();

			String key11;
			while(slideIterator.hasNext()) {
				Shape2 parent1 = (Shape2) slideIterator.next();
				fallbackLayout = ShapeViewFactory.create(context, slide, parent1, layeredRenderer2);
				if(parent1.hasRecord()) {
					PlaceholderInfo key21 = parent1.getShapeTree();
					key = key21.getPlaceholderIndex();
					key11 = this.makeKey(key21.getPlaceholderType(), key);
					// look the parent up by index first, then by key, layout before master
					ShapeView fill = null;
					if(key != null) {
						fill = (ShapeView) layoutById1.get(key);
						if(fill == null) {
							fill = (ShapeView) masterByIndex.get(key);
						}
					}

					if(fill == null) {
						fill = (ShapeView) renderByName.get(key11);
						if(fill == null) {
							fill = (ShapeView) masterByType.get(key11);
						}
					}

					// An unmatched slide placeholder is still added and drawn, just without a
					// parent, and its key is logged as a warning.
					if(fill != null) {
						fallbackLayout.setParent(fill);
					} else {
						AppLog.warn(key11);
					}
				}

				// Every slide shape is added, placeholder or not.
				layeredRenderer2.addChild(fallbackLayout);
			}

			SlideRenderer renderer = new SlideRenderer(this.document, masterCtx, shapeById, layeredRenderer2);
			renderer.setNote(text);
			// Background precedence is slide over layout over master, and the chosen fill is
			// always resolved with the master's format info.
			FillHolder background = master.getBackground();
			if(layout.getBackground() != null) {
				background = layout.getBackground();
			}

			if(slide.getBackground() != null) {
				background = slide.getBackground();
			}

			if(background != null) {
				renderer.setBackground(background.getFill(master.getFormatInfo()), background.getFillValue());
			}

			renderer.resetShapes();
			return renderer;
		} else {
			return null;
		}
	}

	/**
	 * Returns null when the slide has no body placeholder. spanStart follows the write position in
	 * the output, which drifts from the source position because break runs become one newline,
	 * empty-text runs are dropped, and a newline is added after each paragraph.
	 */
	private SpannableStringBuilder buildParagraphs(TextMetrics2 context, TextPlaceholderShape slide) {
		TextShape body = slide.getBodyPlaceholder();
		if(body != null) {
			ThemeRef shapePhs = slide.getPlaceholderShape();
			ThemeColorProvider rspan = shapePhs.getProvider();
			AppendableText par = body.getText();
			StyleHierarchy parStyle = new StyleHierarchy(shapePhs.getValueText());
			Paragraph2 pr = new Paragraph2(parStyle);
			SpanStyle2 sr = new SpanStyle2(parStyle);
			SpannableStringBuilder spannedText = new SpannableStringBuilder();
			int limit = par.length() - 1;
			int position = 0;
			// position of the next character in the built text
			int spanStart = 0;

			// Paragraph runs are read while position is below the text length minus one; within
			// each paragraph, span runs are walked to its end.
			while(position < limit) {
				int parStart = body.getNextIndex(position, ParagraphTarget.ParagraphProperties);
				int parLen = body.getRunLength(parStart, ParagraphTarget.ParagraphProperties);
				pr.load(body, parStart);

				int spanPos = parStart;
				while(spanPos < parStart + parLen) {
					int spanLen = body.getRunLength(spanPos, ParagraphTarget.SpanProperties);
					sr.setSpan(body, pr, spanPos);
					if(sr.hasUnderline()) {
						TextBreakType breakType = sr.getUnderline();
						// A Br run becomes a single newline whatever its length, so the output
						// moves by 1 while the source moves by spanLen.
						if(breakType == TextBreakType.Br) {
							spannedText.append('\n');
							++spanStart;
							spanPos += spanLen;
							continue;
						}

						if(breakType == TextBreakType.EmptyText) {
							spanPos += spanLen;
							continue;
						}
					}

					sr.applyStyle(context, rspan);
					TextMeasurer textState = context.getTextState();
					spannedText.append(par.subSequence(spanPos, spanPos + spanLen));
					// StyleSpan takes a Typeface style: 1 for bold, 2 for italic, 3 for both, and
					// 0 for neither.
					int style = 0;
					if(textState.isBold()) {
						style = textState.isItalic()?3:1;
					} else if(textState.isItalic()) {
						style = 2;
					}

					// Example: after a paragraph "Hi" and its newline, spanStart is 3, so a
					// 4-character run gets its spans from 3 to 7.
					int spanEnd = spanStart + spanLen;
					spannedText.setSpan(new StyleSpan(style), spanStart, spanEnd, 34);
					if(textState.getEffectType() != LineDashType.NONE) {
						spannedText.setSpan(new UnderlineSpan(), spanStart, spanEnd, 34);
					}

					spanStart += spanLen;
					spanPos += spanLen;
				}

				// Each paragraph ends with a newline that counts in spanStart but has no source
				// character, while position moves past the whole paragraph run.
				spannedText.append('\n');
				position += parLen;
				++spanStart;
			}

			return spannedText;
		} else {
			return null;
		}
	}

	private String makeKey(PlaceholderType type, Integer index) {
		// Throws IllegalArgumentException when both type and index are null.
		if(type == null && index == null) {
			throw new IllegalArgumentException();
		} else {
			return String.valueOf(type) + "_" + 0;
		}
	}
}
