/*
 * Gathers the paragraph formatting to show for a selection, keeping only the properties that agree
 * across the selected paragraphs, plus two flags read from numbering. collectProperties first
 * calls resolveProperties, which walks paragraph by paragraph from selStart with a
 * ParagraphContext. It drops each property whose value changes, using allResolved to track which
 * properties still agree and to stop early. It then reads the numbering level of the paragraph at
 * selStart to set the page-break and hidden flags, which callers read through getters.
 */
package com.lanrobex.office.word.view;

import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphContext;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.ResolvedCharProperties;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.ui.dialog.ParagraphSettingsDialog;

import java.util.Arrays;

public class ParagraphInfo {

    private boolean isPageBreakBefore;
    private boolean isHidden;
    private ElementProperties properties;

    public static ParagraphInfo collectProperties(int selStart, int selEnd, ContentSource s) {

        final LoggedDocumentModel m = s.getDocument();
        final TextDocument doc = s.getTextDocument();

        final ElementProperties props = resolveProperties(selStart, selEnd, m, doc, ParagraphSettingsDialog.PROPERTY_IDS);
        final ParagraphInfo paragraphInfo = new ParagraphInfo();
        paragraphInfo.setProperties(props);

        // Numbering props
        final Paragraph para = s.getParagraph(selStart);
        // Numbering is read only when the first paragraph ends within the selection and has an
        // outline level; otherwise both flags stay false.
        if (para.getEnd() <= selEnd && para.hasOutlineLevel()) {
            final ParagraphContext currentContext = new ParagraphContext();
            currentContext.moveTo(m, doc, selStart);
            final ResolvedCharProperties numProps = currentContext.getNumberingProperties();
            if (numProps != null) {
                final int outlineLevel = numProps.getNumberingLevel();
                // Level 23 sets the page-break flag and level 0 the hidden flag; any other level
                // leaves both false.
                if (outlineLevel == 23) {
                    paragraphInfo.isPageBreakBefore = true;
                } else if (outlineLevel == 0) {
                    paragraphInfo.isHidden = true;
                }
            }
        }

        return paragraphInfo;
    }

    public void setProperties(ElementProperties p) {
        this.properties = p;
    }

    public ElementProperties getProperties() {
        return properties;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public boolean isPageBreakBefore() {
        return isPageBreakBefore;
    }

    private static ElementProperties resolveProperties(int selStart, int selEnd, LoggedDocumentModel m, TextDocument doc, int[] propIDs) {
        // A collapsed selection turns selEnd into -1, so the scan loop does not go past the
        // paragraph holding selStart.
        if (selStart == selEnd) selEnd = -1;

        final ParagraphContext currentContext = new ParagraphContext(true);
        int length = propIDs.length;
        final boolean[] resolved = new boolean[length];
        // Each flag starts true, meaning the property still matches the first paragraph;
        // allResolved clears flags as later paragraphs differ.
        Arrays.fill(resolved, true);
        currentContext.moveTo(m, doc, selStart);
        final HashMapElementProperties bestProps = currentContext.copyProperties(propIDs);

        // Each step jumps to the position just after the current paragraph's end, so each
        // paragraph starting before selEnd is visited once.
        for (int position = currentContext.getEndIndex() + 1; position < selEnd; position = currentContext.getEndIndex() + 1) {
            currentContext.moveTo(m, doc, position);
            final boolean isResolved = allResolved(resolved, propIDs, currentContext.copyProperties(propIDs), bestProps);
            if (isResolved)
                break;
        }

        // Properties whose flag was cleared are removed. With two paragraphs that share alignment
        // but differ in indent, only alignment stays in the result.
        for (int i = 0; i < length; i++) {
            if (!resolved[i]) {
                bestProps.removeProperty(propIDs[i]);
            }
        }

        return bestProps;
    }

    /**
     * For each property still flagged, a value present in the current paragraph must equal the
     * first paragraph's value to keep its flag, while a property missing from the current
     * paragraph keeps its flag. Returns true only once no flag remains set; at that point further
     * paragraphs cannot change the result, so the scan ends.
     */
    private static boolean allResolved(boolean[] resolved, int[] propIDs, ElementProperties currentProps, ElementProperties bestProps) {
        boolean isResolved = false;
        for (int i = 0, length = propIDs.length; i < length; i++) {
            if (resolved[i]) {
                Property p1 = currentProps.getProperty(propIDs[i]);
                if (p1 != null) {
                    Property p2 = bestProps.getProperty(propIDs[i]);
                    resolved[i] = p1.isEqual(p2);
                }
                isResolved |= resolved[i];
            }
        }
        return !isResolved;
    }
}
