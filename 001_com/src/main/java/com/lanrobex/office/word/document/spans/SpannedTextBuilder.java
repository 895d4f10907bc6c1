/*
 * Builds a styled CharSequence for a character range of a TextDocument by walking its runs and
 * letting a fixed set of span rules emit Android spans as run properties change. RunIterator moves
 * a cursor over the range and copies text run by run. After each run, buildText asks every rule
 * through applyChange whether its value changed at the new boundary, and after the last run it
 * closes each rule with apply. The rules keep state and are shared through a weakly held cache, so
 * each build first resets them with update.
 */
package com.lanrobex.office.word.document.spans;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.lanrobex.office.util.SpanRange;
import com.lanrobex.office.wio.docmodel.ElementCursor;
import com.lanrobex.office.wio.docmodel.ElementList;
import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.AbstractSpanProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphContext;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertyAccessor;

import java.lang.ref.WeakReference;

import junit.framework.Assert;

public final class SpannedTextBuilder {
    /**
     * Held weakly, so the rule array can be collected between builds and rebuilt on the next call.
     */
    private static WeakReference<SpanRule[]> cachedHandlers = new WeakReference<SpanRule[]>(null);

    public static CharSequence buildText(TextDocument document, int start, int end) {
        Assert.assertTrue(start >= 0);
        Assert.assertTrue(start <= end);
        // An empty range returns null rather than an empty string.
        if (start != end) {
            RunIterator iterator = new RunIterator(document, start, end);
            if (iterator.hasMore()) {
                SpanRule[] handlers = getHandlers();
                // Resets every shared rule so that its value comes from the first run and its span
                // starts at offset 0.
                for (SpanRule rule : handlers) {
                    rule.update(iterator.getProperties(), iterator.getPropertyNode(), iterator.getElementContext(), 0);
                }
                SpannableStringBuilder result = new SpannableStringBuilder();
                // Each run's first character is appended before the run is processed, and appendTo
                // copies the rest. While more runs remain, the builder therefore ends with the
                // next run's first character.
                result.append(iterator.currentChar());
                SpanRange range = new SpanRange();
                do {
                    AbstractSpanProperties properties = iterator.getPropertyNode();
                    boolean hasDecoration = properties.hasDecoration();
                    boolean decorated = hasDecoration && (properties instanceof SpanPropertyAccessor && ((SpanPropertyAccessor)properties).hasShadingIndex());
                    if  (decorated && (end - start == 1)) {
                        // a single image run is replaced by a text placeholder
                        iterator.advance();
                        result = new SpannableStringBuilder();
                        result.append("[image]");
                        // Only the font size rule is applied to the placeholder. apply sets
                        // range.start to the 0 stored by update, so the span covers all 7
                        // characters. createHandlers always includes a FontSizeHandler, so the
                        // method returns inside this loop.
                        for (SpanRule rule : handlers) {
                            if (rule instanceof FontSizeHandler) {
                                FontSizeHandler fontSizeHandler = (FontSizeHandler)rule;
                                Object span = fontSizeHandler.apply(document, range);
                                if (span != null) {
                                    int len = result.length();
                                    result.setSpan(span, range.start, len, fontSizeHandler.getSpanType());
                                }
                                return result;
                            }
                        }
                    }
                    // Moves to the next run boundary, then copies the characters of the current
                    // run that follow the one already appended.
                    iterator.advance();
                    iterator.appendTo(result);
                    // Appends the next run's first character now, so the builder extends one
                    // character past the current run.
                    if (iterator.hasMore()) {
                        result.append(iterator.currentChar());
                    }
                    // Removes the last character of the run just appended. When another run
                    // follows, the next run's first character sits at the end and is stepped over.
                    // Rules are not advanced for such runs, except the last one.
                    if (hasDecoration) {
                        int insertion = result.length() - 1;
                        if (iterator.hasMore()) {
                            --insertion;
                        }
                        result.delete(insertion, insertion + 1);
                    }
                    // Rules are consulted at every undecorated boundary and at the end. While more
                    // runs follow, len excludes the next run's first character, so a span closed
                    // by applyChange ends where the current run ends and the next stretch starts
                    // there.
                    if (!hasDecoration || !iterator.hasMore()) {
                        for (SpanRule rule : handlers) {
                            int len = result.length();
                            Object span;
                            // For example, take the range "ab" split into runs "a" and "b" with
                            // only "a" bold. At the first boundary the builder is "ab", and
                            // applyChange at len 1 returns a bold span from 0 to 1. At the end,
                            // apply on that rule gives null because its value is now null.
                            if (iterator.hasMore()) {
                                --len;
                                span = rule.applyChange(iterator.getProperties(), iterator.getPropertyNode(), iterator.getElementContext(), len, range);
                            } else {
                                span = rule.apply(document, range);
                            }
                            if (span != null) {
                                int type = rule.getSpanType();
                                // Don't let certain spans dangle after the end
                                if (len > range.start && result.charAt(len - 1) == '\n' && type == Spanned.SPAN_EXCLUSIVE_INCLUSIVE) {
                                    // For example, a span meant for 0 to 3 over "ab\n" is set from
                                    // 0 to 2, leaving the newline out of inclusive spans.
                                    // SPAN_PARAGRAPH rules keep the newline.
                                    --len;
                                }
                                result.setSpan(span, range.start, len, type);
                            }
                        }
                    }
                } while (iterator.hasMore());
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the cached rules while they are still reachable; otherwise it creates a new set and
     * caches it.
     */
    private static SpanRule[] getHandlers() {
        SpanRule[] handlers = cachedHandlers.get();
        if (handlers == null) {
            handlers = createHandlers();
            cachedHandlers = new WeakReference<SpanRule[]>(handlers);
        }
        return handlers;
    }

    private static SpanRule[] createHandlers() {
        return new SpanRule[] {
                new StyleHandler(),
                new ForegroundColorHandler(),
                new HighlightHandler(),
                new UnderlineHandler(),
                new StrikethroughHandler(),
                new ScriptPositionHandler(),
                new FontSizeHandler(),
                new TypefaceHandler(),
                new HyperlinkHandler()
        };
    }

    /**
     * Walks an ElementCursor over the range. For each run it exposes the cursor's left state as
     * the ParagraphContext, its right state as the run's span properties, and the cursor itself as
     * the element list. Indexes into the text slice are relative to start.
     */
    private final static class RunIterator {
        private ElementStore document;
        private ElementCursor paragraphCursor;
        private ParagraphContext properties;
        private AbstractSpanProperties propertyNode;
        private ElementList elementContext;
        private CharSequence pendingText;
        private CharSequence replacementText;
        private int start;
        private int end;
        private int position;
        private int previousPosition;
        private boolean valid;
        private CharSequence text;

        public RunIterator(TextDocument document, int start, int end) {
            if (start < 0 || start > end) {
                throw new AssertionError();
            }
            if (end != start) {
                valid = true;
                this.start = start;
                this.end = end;
                this.document = document;
                // getText is given an offset and a length. The slice is read once, and every later
                // index into it subtracts start.
                text = document.getText(start, end - start);
                paragraphCursor = new ElementCursor(document);
                // Places the cursor at start so that the first run's states can be read before any
                // advance.
                paragraphCursor.seek(start);
                this.position = start;
                this.previousPosition = start;
                properties = paragraphCursor.getLeftState();
                pendingText = null;
                if (pendingText != null) {
                    propertyNode = properties.getNumberingProperties();
                    elementContext = null;
                } else {
                    propertyNode = paragraphCursor.getRightState();
                    elementContext = paragraphCursor;
                }
                replacementText = null;
            } else {
                valid = false;
            }
        }

        protected static CharSequence resolveText(TextDocument document, ParagraphContext paragraph) {
            return null;
        }

        private boolean hasPosition() {
            return properties.getElementIndex() >= 0;
        }

        private boolean atPropertyChange() {
            return position == properties.getStartIndex();
        }

        private boolean isAtBoundary() {
            return atPropertyChange() && hasPosition();
        }

        /**
         * Copies from the character after previousPosition up to position, skipping the first
         * character that currentChar already supplied. For example, with start 10,
         * previousPosition 10 and position 14, slice indices 1 to 3 are copied.
         */
        public void appendTo(Editable result) {
            if (replacementText != null) {
                result.append(replacementText, 1, replacementText.length());
            } else {
                result.append(text, previousPosition + 1 - start, position - start);
            }
        }

        /**
         * Reads the character at the start of the current run, relative to start. It must not be
         * called once valid is false.
         */
        public char currentChar() {
            if (!valid) {
                throw new AssertionError();
            } else {
                return pendingText != null ? pendingText.charAt(0) : text.charAt(position - start);
            }
        }

        public ElementList getElementContext() {
            return elementContext;
        }

        public ParagraphContext getProperties() {
            return properties;
        }

        public AbstractSpanProperties getPropertyNode() {
            return propertyNode;
        }

        /**
         * valid is false from the start for an empty range, and it becomes false once advance
         * reaches end.
         */
        public boolean hasMore() {
            return valid;
        }

        /**
         * Steps the cursor to the next run boundary. Reaching or passing end clears valid and
         * clamps position to end, so the final appendTo copies exactly up to the end of the range;
         * in that case the property state is left unchanged.
         */
        public void advance() {
            if (!valid) {
                throw new AssertionError();
            } else {
                if (pendingText == null) {
                    paragraphCursor.advance();
                    previousPosition = position;
                    position = paragraphCursor.getPosition();
                    valid = position < end;
                    if (!valid) {
                        position = end;
                    } else {
                        properties = paragraphCursor.getLeftState();
                        if (pendingText != null) {
                            propertyNode = properties.getNumberingProperties();
                            elementContext = null;
                        } else {
                            propertyNode = paragraphCursor.getRightState();
                            elementContext = paragraphCursor;
                        }
                    }
                    replacementText = null;
                } else {
                    propertyNode = paragraphCursor.getRightState();
                    elementContext = paragraphCursor;
                    replacementText = pendingText;
                    pendingText = null;
                }
            }
        }
    }
}
