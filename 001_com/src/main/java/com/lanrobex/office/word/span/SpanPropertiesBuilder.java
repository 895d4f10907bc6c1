/*
 * Copies the character styling and links of an Android Spanned into a document ElementTree.
 * applyTo walks the text from one style transition to the next and converts the spans covering
 * each run into one properties object through the per-type converters. It applies that object to
 * the matching range shifted by offset, then a second walk does the same for URL spans as
 * hyperlinks. One builder is shared through a weak reference.
 */
package com.lanrobex.office.word.span;

import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.ElementTree;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;

import java.lang.ref.WeakReference;

public final class SpanPropertiesBuilder {
	/**
	 * Lets the shared builder be collected when unused; getInstance makes a new one whenever the
	 * reference is empty or cleared.
	 */
	private static WeakReference cachedInstance;

	private StyleConverter styleConverter = new StyleConverter();
	private ForegroundColorConverter foregroundConverter = new ForegroundColorConverter();
	private BackgroundColorConverter backgroundConverter = new BackgroundColorConverter();
	private UnderlineConverter underlineConverter = new UnderlineConverter();
	private StrikethroughConverter strikeConverter = new StrikethroughConverter();
	private SuperscriptConverter superscriptConverter = new SuperscriptConverter();
	private SubscriptConverter subscriptConverter = new SubscriptConverter();
	private AbsoluteSizeConverter sizeConverter = new AbsoluteSizeConverter();
	private TypefaceConverter typefaceSpanConverter = new TypefaceConverter();

	/**
	 * Scratch properties filled by convertStyles; kept for the next call while it stays empty, and
	 * dropped once handed out so the caller owns the returned object.
	 */
	private SpanProperties spanProperties;

	/**
	 * Returns null when no span at the run has a converter, so callers skip runs without supported
	 * styling.
	 */
	private ElementProperties convertStyles(CharacterStyle[] spans, DocumentContext ctx) {
		if (spanProperties == null) {
			spanProperties = new SpanProperties();
		}
		for (CharacterStyle span : spans) {
			SpanConverter spanConverter = converterFor(span);
			if (spanConverter != null) {
				spanConverter.apply(span, spanProperties, ctx);
			}
		}
		SpanProperties result = null;
		if (!spanProperties.isEmpty()) {
			result = spanProperties;
			spanProperties = null;
		}
		return result;
	}

	/**
	 * The first matching type wins; other CharacterStyle subclasses, URLSpan among them, get null
	 * and are skipped here.
	 */
	private SpanConverter converterFor(Object span) {
		SpanConverter spanConverter = null;
		if (span instanceof StyleSpan) {
			spanConverter = styleConverter;
		} else if (span instanceof UnderlineSpan) {
			spanConverter = underlineConverter;
		} else if (span instanceof AbsoluteSizeSpan) {
			spanConverter = sizeConverter;
		} else if (span instanceof ForegroundColorSpan) {
			spanConverter = foregroundConverter;
		} else if (span instanceof BackgroundColorSpan) {
			spanConverter = backgroundConverter;
		} else if (span instanceof StrikethroughSpan) {
			spanConverter = strikeConverter;
		} else if (span instanceof SuperscriptSpan) {
			spanConverter = superscriptConverter;
		} else if (span instanceof SubscriptSpan) {
			spanConverter = subscriptConverter;
		} else if (span instanceof TypefaceSpan) {
			spanConverter = typefaceSpanConverter;
		}
		return spanConverter;
	}

	private static SpanPropertiesBuilder getInstance() {
		SpanPropertiesBuilder builder =
				cachedInstance != null ? (SpanPropertiesBuilder) cachedInstance.get() : null;
		if (builder == null) {
			builder = new SpanPropertiesBuilder();
			cachedInstance = new WeakReference(builder);
		}
		return builder;
	}

	public static void applyTo(Spanned spanned, ElementTree target, int offset) {
		int len = spanned.length();
		SpanPropertiesBuilder builder = getInstance();
		// E.g. length 6 with bold over 2..4 gives three runs: 0..2 has no spans and is skipped,
		// 2..4 is applied at offset+2 with length 2, and 4..6 is skipped.
		for (int pos = 0; pos < len; ) {
			int nextFragment = spanned.nextSpanTransition(pos, len, CharacterStyle.class);
			// Spans covering just the first character of the run apply to the whole run, since no
			// style span starts or ends inside it.
			Object[] styleSpans = spanned.getSpans(pos, pos + 1, CharacterStyle.class);
			ElementProperties elementProperties = builder.convertStyles((CharacterStyle[]) styleSpans, target.getDocumentContext());
			if (elementProperties != null) {
				target.applyProperties(offset + pos, nextFragment - pos,
						elementProperties);
			}
			pos = nextFragment;
		}

		for (int pos = 0; pos < len; ) {
			int nextLinkFragment = spanned.nextSpanTransition(pos, len, URLSpan.class);
			URLSpan[] linkSpans = spanned.getSpans(pos, pos + 1, URLSpan.class);
			// Only the first URL span at a position is used.
			if (linkSpans != null && linkSpans.length > 0) {
				target.addHyperlink(offset + pos, nextLinkFragment - pos, linkSpans[0].getURL());
			}
			pos = nextLinkFragment;
		}
	}
}
