package com.lanrobex.office.wio.units;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;

/**
 * Parser of hyperlink field codes. Field codes have the format
 * <code>&lt;keyword&gt; [&lt;target&gt;] {'\&lt;switch&gt; [&lt;parameter&gt;]}</code>.
 * If <code>&lt;target&gt;</code> or <code>&lt;parameter&gt;</code>
 * contains spaces, it must be quoted using <code>"</code>.
 * The <code>\l</code> switch is followed by an anchor; the <code>\o</code>
 * and <code>\t</code> switches are followed by a parameter that is ignored.
 * <p>
 * When quoting a URL, the following rules are applied:
 * <ul>
 *    <li>A section starting with a quote character is copied as-is up to
 *        the next quote character, preceded by a space and closed
 *        by a <code>"</code>.</li>
 *    <li>A <code>#</code> is replaced by <code> \l</code>.</li>
 *    <li>Whitespace is dropped.</li>
 *    <li>A section starting with a backslash (<code>\</code>) is copied
 *        unquoted, preceded by a space, until a space, a <code>"</code>
 *        or a <code>#</code> is reached.</li>
 *    <li>All other sections are preceded by a space and enclosed
 *        in <code>"</code> until a space, a <code>"</code>
 *        or a <code>#</code> is reached.</li>
 * </ul>
 */

public class FieldCodeParser
{
    /** Current parsing position. */
    private int position;
    /** Start position of last token. */
    private int tokenStart;
    /** End position AFTER last token. */
    private int tokenEnd;
    /** Start position of a <code>\l &lt;anchor&gt;</code> anchor. */
    private int switchStart;
    /** End position AFTER a <code>\l &lt;anchor&gt;</code> anchor
        OR 0 if there has not been one. */
    private int switchEnd;
    /** Start position of a target. */
    private int targetStart;
    /** End position AFTER a target OR 0 if there has not been one. */
    private int targetEnd;
    /** Field code text to parse. */
    private String text;

    /**
     * Quote an URL for use in a hyperlink field code.
     * @param rawURL the <code>String</code> to quote
     * @return the quoted URL
     */
    public static String quote(String rawURL) {
        // Prevent buffer expansion
        StringBuilder result = new StringBuilder(
            FieldProperties.HYPERLINK.length() + rawURL.length() + 10);
        // Write field keyword
        result.append(FieldProperties.HYPERLINK);
        // Loop over all characters
        final int num = rawURL.length();
        // The index advances inside each branch, not in the loop header, because each kind of
        // section consumes a different number of characters.
        for (int i = 0;  i < num;  ) {
            char c = rawURL.charAt(i);
            if (c == '"') {
                // COPY UP TO THE NEXT QUOTE, ADD A SPACE AND CLOSE WITH A QUOTE
                result.append(' ');
                // The first pass appends the opening quote. The loop then copies up to the closing
                // quote but not including it. Example: "a b" becomes " "a b"". An unclosed quote
                // runs to the end of the text and is still closed, so "ab becomes " "ab"".
                do {
                    result.append(c);
                    if (++i < num) {
                        c = rawURL.charAt(i);
                    } else {
                        break;
                    }
                } while (c != '"');
                result.append('"');
                // Steps past the closing quote. For an unclosed quote this moves past the end,
                // which only ends the loop.
                ++i;
            } else if (Character.isWhitespace(c)) {
                // DROP
                ++i;
            } else if (c == '\\') {
                // LEAVE AS-IS WITHOUT QUOTES AND SCAN FOR END OF SECTION
                result.append(' ');
                // Copied unquoted so that a switch such as \o stays a switch and does not become
                // part of the target.
                do {
                    result.append(c);
                    if (++i < num) {
                        c = rawURL.charAt(i);
                    } else {
                        break;
                    }
                } while ((c != '#') && (c != '"') && (!Character.isWhitespace(c)));
            } else if (c == '#') {
                // A fragment becomes the \l anchor switch, and the default branch then quotes the
                // text after it. Example: a#b gives <keyword> "a" \l "b".
                result.append(' ');
                result.append('\\');
                result.append('l');
                ++i;
            } else {
                // QUOTE AND SCAN FOR END OF UNQUOTED SECTION
                result.append(' ');
                result.append('"');
                // Spaces, quotes and # end the section, so each of them starts a new section on
                // the next pass.
                do {
                    result.append(c);
                    if (++i < num) {
                        c = rawURL.charAt(i);
                    } else {
                        break;
                    }
                } while ((c != '#') && (c != '"') && (!Character.isWhitespace(c)));
                result.append('"');
            }
        }
        return result.toString();
    }

    /**
     * Get the anchor as parsed from the field code.
     * If there is none, <code>null</code> is returned.
     * @return the anchor value as it is embedded in the field code.
     */
    public String getAnchor() {
        // A switchEnd of 0 means no anchor. A real anchor always ends after the keyword, so its
        // end is never 0.
        return (switchEnd > 0)  ?  text.substring(switchStart,switchEnd)  :  null;
    }

    /**
     * Get the target as parsed from the field code
     * WITHOUT any anchor part.
     * If there is none, <code>null</code> is returned.
     * @return the target value as it is embedded in the field code.
     */
    public String getTarget() {
        return (targetEnd > 0)  ?  text.substring(targetStart,targetEnd)  :  null;
    }

    /**
     * Get the target as parsed from the field code
     * WITH any anchor part.
     * If there is none, <code>null</code> is returned.
     * @return the target value as it is embedded in the field code.
     */
    public String getFullTarget() {
        // Rebuilds the form that quote() takes apart by putting the # back in front of the anchor.
        // An anchor without a target gives "#anchor".
        String result =  (targetEnd > 0)  ?  text.substring(targetStart,targetEnd)  :  null;
        if (switchEnd > 0) {
            String anchor = "#" + text.substring(switchStart,switchEnd);
            // Append to target
            if (result != null) {
                result = result + anchor;
            } else {
                result = anchor;
            }
        }

        return result;
    }

    /**
     * Check if there is a target.
     * @return <code>true</code> if there is a target
     */
    public boolean hasTarget() {
        return (targetEnd > 0);
    }

    /**
     * Find next quoted or unquoted token in the text.
     * Sets tokenStart and tokenEnd.
     * A quoted token ends at the closing <code>"</code>,
     * an unquoted token at the first space character.
     * @return <code>true</code> if there was a token to find.
     */
    private boolean nextToken() {
        // An unquoted token ends only at a space, not at tabs or quotes. A quoted token with no
        // closing quote runs to the end of the text.
        boolean result = false;
        skipSpaces();
        String text = this.text;
        final int num = text.length();
        if (position < num) {
            tokenStart = position;
            char endChar = ' ';
            if (text.charAt(position) == '"') {
                // Quoted token: skip the opening quote
                endChar = '"';
                ++tokenStart;
            }
            // The pre-increment skips the first character, which is either the opening quote or
            // the token's own first character.
            while (++position < num) {
                if (text.charAt(position) == endChar) {
                    break;
                }
            }
            // tokenEnd excludes the terminator. position then steps over it, so the next scan
            // starts after the closing quote or space. At the end of the text position becomes
            // length + 1, which the bounds checks treat as exhausted.
            tokenEnd = position;
            ++position;
            result = true;
        }
        return result;
    }

    /**
     * Parse the field code of a given element properties object.
     * After that, the  *Start and *End members will be set.
     * @param props the props of the field element containing
     *              the field instructions
     */
    public void load(ElementProperties props) {
        String text = props.getString(700, null);
        parse(text);
    }

    /**
     * Parse a given field code.
     * After that, the  *Start and *End members will be set.
     * @param fieldCode the raw field code text.
     */
    public void parse(String fieldCode) {
        // Only the end markers and the position are reset. Old start values stay in place but are
        // never read while their ends are 0.
        switchEnd = 0;
        targetEnd = 0;
        position  = 0;
        text      = fieldCode;
        // With null input both ends stay 0, so every getter returns null and hasTarget returns
        // false.
        if (fieldCode != null) {
            skipSpaces();
            // A code that is empty, all spaces or starts with a quote has no keyword, so nothing
            // is parsed.
            if ((position >= text.length())  ||  (text.charAt(position) == '"')) {
                // No field at text start?
            } else {
                // The keyword must match exactly, including case. A field with any other keyword
                // yields neither target nor anchor.
                if (!nextToken()  ||  !text.substring(tokenStart,tokenEnd).equals(FieldProperties.HYPERLINK)) {
                    // Not an HYPERLINK field!
                    return;
                }

                // Parse target and switches
                while (((targetEnd <= 0)  ||  (switchEnd <= 0))  &&  nextToken()) {
                    // There are two "switches" (\o and \t) that are followed by another token
                    // that we must ignore
                    if ((tokenEnd > tokenStart+1)  &&  (text.charAt(tokenStart) == '\\')) {
                        // Only a backslash followed by at least one more character counts as a
                        // switch. Switches other than \l, \o and \t are dropped without consuming
                        // a parameter.
                        switch (text.charAt(tokenStart+1)) {
                        case 'l':
                            // A trailing \l with no token after it leaves the anchor unset.
                            if (nextToken()) {
                                switchStart = tokenStart;
                                switchEnd   = tokenEnd;
                            }
                            break;
                        case 'o':
                        case 't':
                            // Ignore following token!
                            nextToken();
                            break;
                        }
                    } else {
                        // While the loop is still running, which means until an anchor has also
                        // been seen, a later plain token replaces an earlier target.
                        targetStart = tokenStart;
                        targetEnd   = tokenEnd;
                    }
                }
            }
        }
    }

    /**
     * Skip spaces starting from a current position.
     * Update the position variable until it points to the
     * position of a non-space character or the end of the text.
     */
    private void skipSpaces() {
        // Only ' ' is skipped here. quote(), by contrast, drops every whitespace character.
        String text = this.text;
        final int num = text.length();
        int position = this.position;
        while (position < num) {
            if (text.charAt(position) == ' ') {
                ++position;
            } else {
                break;
            }
        }
        this.position = position;
    }
}
