package com.lanrobex.office.word.ui.dialog;

import com.lanrobex.office.util.text.CharUtils;

public class WordStatistics {

    private long _numCharsNoSpaces;
    private long _numParagraphs;
    private long _numWords;
    private long _numSpacingChars;
    private long _numSections;
    
    /**
     * True when the next non-spacing character starts a new word; it starts true so the first
     * letter counts.
     */
    private boolean _lastCharIsSeparator;
    private char _lastChar;
    private boolean _finished;
    /**
     * Visible characters in the current paragraph; a paragraph is counted only when this is above
     * zero, so empty paragraphs are skipped.
     */
    private long _paragraphLength;

    public WordStatistics() {
        reset();
    }

    private boolean isCjk(char ch) {
        // Accepts 0x4E00 through 0x9FCF, both inclusive.
        if (ch < 0x4e00 || ch > 0x9fcf) {
            return false;
        }
        return true;
    }

    private boolean isFullWidth(char ch) {
        // The bounds are exclusive, so this accepts 0xFF01 through 0xFFEE.
        return (ch > 0xFF00 && ch < 0xFFEF);
    }

    public void endParagraph() {
        if (_lastChar == '\ue000') {
            _paragraphLength++;
            _numCharsNoSpaces++;
            if (_lastCharIsSeparator) {
                _numWords++;
            }
        }
        if (_paragraphLength > 0) {
            _numParagraphs++;
        }

        // Clears the state so the first character of the next paragraph starts a new word.
        _lastCharIsSeparator = true;
        _lastChar = 0;
    }

    public void markSeparator() {
        // the next character starts a new word
        _lastCharIsSeparator = true;
    }

    public void addChar(char ch) {
        if (_lastChar == '\ue000') {
            _lastCharIsSeparator = true;
        }

        switch (ch) {
        case '\ue000':
        case '\ue00b':
            break;

        case '\ue001':
            _lastCharIsSeparator = true;
            break;

        case '\ue002':
            _numSpacingChars++;
            _lastCharIsSeparator = true;
            break;

        case '\u2013':
        case '\u2014':
            // a dash counts as a character and separates words
            _numCharsNoSpaces++;
            _lastCharIsSeparator = true;
            break;

        case '-':
            // "--" is treated like a dash, a single '-' like any other character
            if (_lastChar == '-') {
                _numCharsNoSpaces++;
                _lastCharIsSeparator = true;
                break;
            }
            // fall through
        default:
            // Ignorable characters change no count and no separator state, but they still become
            // _lastChar below.
            if (CharUtils.isIgnorable(ch))
                break;
            else if (isFullWidth(ch) || isCjk(ch)) {
                // each CJK or full-width character counts as a word
                _numCharsNoSpaces++;
                _lastCharIsSeparator = true;
                _numWords++;
                _paragraphLength++;
            }
            else {
                final boolean spacing = isWhitespace(ch);

                if (!spacing) {
                    _paragraphLength++;
                    _numCharsNoSpaces++;
                }
                else {
                    _numSpacingChars++;
                }

                if (_lastCharIsSeparator && !spacing) {
                    _numWords++;
                }

                // A spacing character opens a new word; a visible one continues the current word.
                _lastCharIsSeparator = spacing;
            }
            break;
        }
        _lastChar = ch;
    }

    public void addParagraphText(CharSequence text, int tabType) {
        addText(text);
        // Counts one spacing character for the gap after a list label, except when tabType is 2.
        if (tabType != 2) {
            _numSpacingChars++;
        }

        // The paragraph text after the label always starts a new word.
        _lastCharIsSeparator = true;
    }

    public void addText(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            addChar(text.charAt(i));
        }
    }

    public void addChars(char chars[], int pos, int limit) {
        for (int i = pos; i < limit; i++) {
            addChar(chars[i]);
        }
    }

    protected boolean isWhitespace(char ch) {
        if
                (ch == ' '
                || ch >= 0x0009 && ch <= 0x000d
                || ch == 0x0085 // NEXT LINE
                || ch == 0x00A0 // (non-breaking space)
                ) {
            return true;
        }
        return false;
    }

    public void setFinished() {
        synchronized (this) {
            _finished = true;
        }
    }

    public long getNumCharsNoSpaces() {
        return _numCharsNoSpaces;
    }

    public long getNumParagraphs() {
        return _numParagraphs;
    }

    public long getNumSections() {
        return _numSections;
    }

    public long getNumCharsWithSpaces() {
        return _numSpacingChars + _numCharsNoSpaces;
    }

    public long getNumWords() {
        return _numWords;
    }

    public boolean isFinished() {
        synchronized (this) {
            return _finished;
        }
    }

    /**
     * Does not take the instance lock, so callers must hold it, as the counting thread does.
     */
    public void reset() {
        _lastCharIsSeparator = true;
        _lastChar = 0;
        _finished = false;

        _numCharsNoSpaces = 0;
        _numSpacingChars = 0;
        _numWords = 0;
        _numParagraphs = 0;
        _numSections = 0;

        _paragraphLength = 0;
    }

    public void setNumSections(long numSections) {
        _numSections = numSections;
    }

    public void resetParagraphLength() {
        _paragraphLength = 0;
    }

    public void addSection() {
        _numSections++;
    }

    @Override
	public String toString() {
        return String.format(
                "WordStatistics [_finished=%s, _lastChar=%s, _lastCharIsSeparator=%s, _numCharsNoSpaces=%s, _numParagraphs=%s, _numSections=%s, _numSpacingChars=%s, _numWords=%s, _paragraphLength=%s]",
                _finished, _lastChar, _lastCharIsSeparator, _numCharsNoSpaces, _numParagraphs, _numSections, _numSpacingChars, _numWords,
                _paragraphLength);
    }


}
