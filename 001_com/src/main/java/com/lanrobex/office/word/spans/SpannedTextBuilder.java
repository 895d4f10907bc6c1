package com.lanrobex.office.word.spans;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.lanrobex.office.util.ref.IntRef;
import com.lanrobex.office.wio.docmodel.BufferedPropertiesList;
import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.PropertiesList;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ParagraphNumberingProperties;
import com.lanrobex.office.wio.docmodel.properties.ResolvableProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertyResolver;

import java.lang.ref.WeakReference;

import junit.framework.Assert;

/**
 * Converts a document range into spanned text. Each rule opens a span at the start and closes it
 * when its properties change or the text ends.
 */
public final class SpannedTextBuilder {

    /**
     * Cached span rules. The rules keep state, so only one thread may
     * use this class at the same time.
     */
    private static WeakReference<SpanRule[]> cachedRules = new WeakReference<SpanRule[]>(null);

    /**
     * Builds a sequence of view text for the specified region,
     * and including any rules necessary to format text based on document properties.
     * @param document The document to create a span for.
     * @param start The starting position from which to create text.
     * @param end The end position (exclusive) of the text.
     * @return CharSequence A sequence including the span rules applied to the text.
     */
    public static CharSequence buildSpannedText(TextDocument document, int start, int end) {
        // The asserts run before the empty check, so a negative or reversed range fails even when
        // it would produce no text.
        Assert.assertTrue(start >= 0);
        Assert.assertTrue(start <= end);
        
        // An empty range returns null, not an empty sequence, so callers must handle null.
        if (start == end) return null;
        int position;
        RunIterator iterator = new RunIterator(document, start, end);
        
        if (!iterator.hasMore()) return null;

        // Initialise every rule with the properties at the start of the range.
        SpanRule[] rules = getRules();
        for (SpanRule rule : rules) {
            // Start is 0 because span positions are offsets into result, not document positions.
            rule.applyProperties(iterator.getProperties(), iterator.getCharProperties(), iterator.getElement(), 0);
        }
    
        IntRef outStart;
        SpannableStringBuilder result = new SpannableStringBuilder();
        
        // Add the first character to result.
        result.append(iterator.currentChar());
        
        do {
            ResolvableProperties charProps = iterator.getCharProperties();
            boolean reservedChar = charProps.needsResolution();
            // A one-character range whose reserved character has numbering is replaced by the
            // literal text "[image]". Only the font size span is applied to it.
            if ( reservedChar && charProps instanceof SpanPropertyResolver
                    && ((SpanPropertyResolver) charProps).hasNumbering() && end - start == 1 ) {
                iterator.advance();
                result =  new SpannableStringBuilder();
                result.append("[image]");
                outStart = new IntRef();
                for (SpanRule rule : rules) {
                    if (rule instanceof FontSizeSpanFactory) {
                        FontSizeSpanFactory fontSpan = (FontSizeSpanFactory)rule;
                        // applyProperties set start to 0, so this span covers the whole
                        // placeholder.
                        Object span = fontSpan.createSpan(document, outStart);
                        if (span != null) {
                            position = result.length();
                            // create final span.
                            result.setSpan(span, outStart.value, position, fontSpan.getFlags());
                        }
                        // Returns as soon as the font size rule is reached, whether or not it
                        // produced a span; the other rules are not applied.
                        return result;
                    }
                }
            }
            // Each pass appends the rest of the current run plus the first character of the next
            // run. The next run's first character is therefore already in result when its
            // properties are compared.
            iterator.advance();
            // Append the rest of the characters from the current iterator.
            iterator.appendTo(result);
            if (iterator.hasMore()) {
                // Append the first character of the next run.
                result.append(iterator.currentChar());
            }
            
            // Characters whose properties need resolution are removed from the text.
            if (reservedChar) {
                // Removes the last character of the current run. It sits one position earlier when
                // the next run's first character was already appended. No rule is updated here, so
                // open spans continue across the removed character.
                int positionToRemove = result.length()-1;
                if(iterator.hasMore()) {
                    positionToRemove--;
                }
                result.delete(positionToRemove, positionToRemove+1);
            }
            if (!reservedChar || !iterator.hasMore()) {
                // Close every span that changed at this point, or all spans at the end.
                outStart = new IntRef();
                for (SpanRule rule : rules) {
                    position = result.length();
                    Object span = null;
                    // While runs remain, only rules whose properties changed close a span. At the
                    // end, createSpan closes every open span.
                    if (iterator.hasMore()) {
                        // The last character already belongs to the next run.
                        position--;
                        // position is where the next run's first character lies, and it becomes
                        // the start of the new span.
                        span = rule.updateSpan(iterator.getProperties(), iterator.getCharProperties(), iterator.getElement(), position, outStart);
                    } else {
                        span = rule.createSpan(document, outStart);
                    }
                    if (span != null) {
                        // Example: result "ab\nc" with more runs gives position 3. charAt(2) is
                        // '\n', so the span ends at 2.
                        int flags = rule.getFlags();

                        // Keep a trailing line break out of exclusive-inclusive spans.
                        if (position > outStart.value && result.charAt(position - 1) == '\n' && flags == Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                            position--;

                        result.setSpan(span, outStart.value, position, flags);
                    }
                }
            }
        } while (iterator.hasMore());
        return result;
    }
    
    /**
     * The array is rebuilt if the weak reference was cleared. Fresh rules have no state, which is
     * acceptable because buildSpannedText calls applyProperties on every rule first.
     */
    private static SpanRule[] getRules() {
        SpanRule[] rules = cachedRules.get();
        if (rules == null) {
            rules = createRules();
            cachedRules = new WeakReference<SpanRule[]>(rules);
        }
        return rules;
    }
    
    /**
     * Array order is the order spans are attached at each boundary. The single-reserved-character
     * path needs a FontSizeSpanFactory in this array.
     */
    private static SpanRule[] createRules() {
        return new SpanRule[] {
                new StyleSpanFactory(),
                new ColorSpanFactory(),
                new HighlightSpanFactory(),
                new UnderlineSpanFactory(),
                new StrikethroughSpanFactory(),
                new ScriptSpanFactory(),
                new FontSizeSpanFactory(),
                new FontSpanFactory(),
                new HyperlinkSpanFactory()
            };
    }
    
    /**
     * Iterator that allows iteration over a character run, and provides the
     * document properties for the run.
     * Warning: As PropertiesList and ParagraphNumberingProperties are reference types that reuse 
     * internal buffers to save on memory allocations, do not
     * expect them to have the same value immediately after calling
     * a seek method.
     */
    private final static class RunIterator {
        /**
         * The text being iterated.
         */
        private CharSequence text;
        
        /**
         * The iterator for the document paragraph, to retrieve
         * paragraph properties from.
         */
        private BufferedPropertiesList cursor;
        
        /**
         * The first character of the search range.
         */
        private int start;
        
        /**
         * The end of the search range.
         */
        private int end;
        
        /**
         * The style for the current character range.
         */
        private ResolvableProperties charProperties;
        
        
        /**
         * The paragraph node containing the current character range.
         */
        private ParagraphNumberingProperties properties;

        /**
         * The list element containing the current character range,
         * or null if none, to search for hyperlinks and other references in.
         */
        private PropertiesList element;

        /**
         * The start position of the current character run.
         */
        private int runStart;
        
        /**
         * The end position of the current character run.
         */
        private int runEnd;
        
        /**
         * The active document.
         */
        private DocumentStore document;
        
        /**
         * Text whose first character was already returned; appendTo emits only the rest of it.
         */
        private CharSequence pendingReplacement;
        
        private CharSequence pendingText;
        
        /**
         * False for an empty range, and false once the cursor reaches end.
         */
        private boolean active;
        
        /**
         * Default constructor, creates a run iterator over a section of
         * text defined by the specified range.
         * @param cursor the document to iterate.
         * @param start The first character to process.
         * @param end the end of the range to process.
         */
        public RunIterator(TextDocument cursor, int start, int end) {
            // The same range rule as buildSpannedText, checked again here so direct callers are
            // held to it.
            if (start < 0 || start > end ) throw new AssertionError();
            if (end == start) {
                active = false;
                return;
            }
            active = true;
            this.start = start;
            this.end = end;
            this.document = cursor;
            // text holds only [start, end), so every index into it subtracts start.
            text = document.getText(start, end-start);
            this.cursor = new BufferedPropertiesList(document);
            // Load paragraph and optional element.
            this.cursor.seekTo(start);
            // Both ends start at start, so before any advance currentChar returns the first
            // character of the range.
            runEnd = start;
            runStart = start;
            properties = this.cursor.getParagraphProperties();
            pendingText = null;
            if (pendingText != null) {
                charProperties = properties.getListProperties();
                element = null;
            } else {
                charProperties = this.cursor.getRunProperties();
                element = this.cursor;
            }
            pendingReplacement = null;
        }
        
        /**
         * Appends the raw text for the current character run to the
         * specified character sequence builder.
         * @param to the builder to append the text to.
         */
        public void appendTo(Editable to) {
            if (pendingReplacement != null) {
                // Skip the first character of the replacement text.
                to.append(pendingReplacement, 1, pendingReplacement.length());
            } else {
                // Starts one past runStart because currentChar already supplied the run's first
                // character. Example: start 10 and run [12,16) append text[3..6), which is
                // document positions 13 to 15.
                to.append(text, runStart + 1 - start, runEnd - start);
            }
        }
        
        /**
         * Gets the current character of the iterator.
         * @return char The current character.
         */
        public char currentChar() {
            if (!active) throw new AssertionError();
            // After advance, runEnd is the next run's start, so this returns that run's first
            // character.
            if (pendingText != null)
                return pendingText.charAt(0);
            else
                return text.charAt(runEnd - start);
        }
        
        /**
         * Gets true to continue iterating.
         * @return boolean True if more iterations are pending, false otherwise.
         */
        public boolean hasMore() {
            return active;
        }

        /**
         * Moves to the next character run in the iterator, and updates the properties
         * for the new run.
         */
        public void advance() {
            if (!active) throw new AssertionError();
            if (pendingText == null) {
                cursor.advance();
                runStart = runEnd;
                runEnd = cursor.getPosition();
                // If the cursor moves to or past end, runEnd is clamped to end so appendTo never
                // reads beyond text.
                active = runEnd < end;
                if (!active)
                    runEnd = end;
                else {
                    properties = cursor.getParagraphProperties();
                    if (pendingText != null) {
                        charProperties = properties.getListProperties();
                        element = null;
                    } else {
                        charProperties = cursor.getRunProperties();
                        element = cursor;
                    }
                }
                pendingReplacement = null;
            } else {
                charProperties = cursor.getRunProperties();
                element = cursor;
                pendingReplacement = pendingText;
                pendingText = null;
            }
        }

        public PropertiesList getElement() {
            return element;
        }
        
        public ParagraphNumberingProperties getProperties() {
            return properties;
        }
        
        public ResolvableProperties getCharProperties() {
            return charProperties;
        }
    }
}
