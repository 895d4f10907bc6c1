/*
 * Reads an RTF file in one pass and builds a Document tree of paragraphs, text runs, images and
 * tables. parse drives the loop: a backslash goes to readControlWord, which hands each keyword and
 * its number to applyKeyword, braces go to beginGroup and endGroup, and other characters become
 * text, hex digits or picture data. Formatting lives on a stack of GroupState objects, one per
 * open brace, each starting from fields copied off its parent. endGroup applies the closing
 * group's state to the open run and paragraph before popping it. Separate stacks track the open
 * paragraph, run, container, table and row, and the font table, color table and style sheet fill
 * up as they are read and are consulted by later keywords.
 */
package com.lanrobex.edit.rtf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.lanrobex.edit.rtf.rendering.entity.Document;
import com.lanrobex.edit.rtf.rendering.entity.DocumentElement;
import com.lanrobex.edit.rtf.rendering.entity.ImageRun;
import com.lanrobex.edit.rtf.rendering.entity.Paragraph;
import com.lanrobex.edit.rtf.rendering.entity.Paragraph.Alignment;
import com.lanrobex.edit.rtf.rendering.entity.Table;
import com.lanrobex.edit.rtf.rendering.entity.TableCell2;
import com.lanrobex.edit.rtf.rendering.entity.TableRow;
import com.lanrobex.edit.rtf.rendering.entity.TextRun;
import com.lanrobex.edit.rtf.rendering.entity.text.SimpleTextRun;
import com.lanrobex.mfconverter.BitmapFactoryOptions;
import com.lanrobex.mfconverter.MetaFileConverter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * An instance holds all state for a parse. parse clears none of these fields, so a second call
 * starts with whatever the first left behind.
 */
public class RTFParser {

	/**
	 * parse opens both readers and closes bufReader in its finally block.
	 */
	private FileReader reader;
	private BufferedReader bufReader;
	/**
	 * One character of lookahead as returned by read, or -1 at end of input. Every reading method
	 * leaves it on the first character it has not consumed, which is how parse and readControlWord
	 * hand the position to each other.
	 */
	private int nextChar;
	/**
	 * nextChar cast to char. At end of input this is 0xFFFF, which is neither a letter nor a
	 * digit, so the scanning loops in readControlWord stop.
	 */
	private char curChar;
	/**
	 * Set by the \* control symbol through applySymbol. The next keyword clears it, and an unknown
	 * keyword seen while it is set switches its group to rdsSkip.
	 */
	private boolean expectingDest = false;
	/**
	 * Starts true and is cleared by \pard or \info, and nothing sets it back. It splits the file
	 * into a header phase, where font entries are registered and color table semicolons are
	 * collected, and a body phase, where characters go into runs.
	 */
	private boolean textAllowed = true;
	/**
	 * Becomes true once a font switch, list text or picture has created a paragraph. Until then
	 * \par creates no Paragraph and only replaces the open run.
	 */
	private boolean paragraphStarted = false;
	/**
	 * Root of the result; parse pushes it as the bottom of containerStack, so top-level paragraphs
	 * and tables are added here.
	 */
	public Document document = new Document(null);
	/**
	 * Collects the characters of the current \listtext group. endGroup reads a trailing number
	 * from it to set list fields on the open paragraph.
	 */
	private StringBuilder textBuffer = new StringBuilder();

	private Context context;
	/**
	 * The input must open a group before any text or keyword, since the handlers peek at this
	 * stack without checking whether it is empty.
	 */
	private Stack<GroupState> groupStack = new Stack<GroupState>();
	/**
	 * Font table: maps the number given to \f inside the font table to that entry's GroupState.
	 * That state's text holds the collected font name and its fontIndex holds its \fcharset value.
	 */
	private Map<Integer, GroupState> groupsByIndex = new HashMap<Integer, GroupState>();
	/**
	 * Completed color table entries in file order, so the \cf parameter indexes straight into this
	 * list.
	 */
	private List<ColorEntry> colorList = new ArrayList<ColorEntry>();
	/**
	 * Holds the entry being built from \red, \green and \blue; a semicolon in the color table
	 * moves the top entry into colorList.
	 */
	private Stack<ColorEntry> colorStack = new Stack<ColorEntry>();
	/**
	 * Style sheet entries keyed by their \s number.
	 */
	private Map<Integer, StyleEntry> styleMap = new HashMap<Integer, StyleEntry>();
	/**
	 * The top entry is the one that \ql, \qr, \qc, \qj, \ri and \fi modify inside the style sheet.
	 * Entries are never popped, so the top is the one most recently opened.
	 */
	private Stack<StyleEntry> styleStack = new Stack<StyleEntry>();
	/**
	 * Holds at most one run, the one receiving text; handlers replace it by pop and then push
	 * instead of stacking runs.
	 */
	private Stack<TextRun> runStack = new Stack<TextRun>();
	/**
	 * Like runStack, holds at most one paragraph, which is replaced rather than stacked.
	 */
	private Stack<Paragraph> paragraphStack = new Stack<Paragraph>();
	/**
	 * The top Document receives new elements. Table handling pushes a fresh Document for each cell
	 * and wraps it in a TableCell2.
	 */
	private Stack<Document> containerStack = new Stack<Document>();
	/**
	 * Table and row being built by \cell and \row.
	 */
	private Stack<Table> tableStack = new Stack<Table>();
	private Stack<TableRow> rowStack = new Stack<TableRow>();
	/**
	 * Table and row being built by \nestcell and \nestrow.
	 */
	private Stack<Table> outerTableStack = new Stack<Table>();
	private Stack<TableRow> outerRowStack = new Stack<TableRow>();
	/**
	 * Maps byte values 0x80 to 0xFF from \' hex escapes to the string to emit. hexPairToChar uses
	 * it only for values above 0x7F, and entries holding an empty string emit nothing.
	 */
	private static final Map<Integer, String> charCodeMap = new HashMap<Integer, String>();
	static {
		charCodeMap.put(0x80, "\u20AC");
		charCodeMap.put(0x81, "");
		charCodeMap.put(0x82, "\u201A");
		charCodeMap.put(0x83, "\u0192");
		charCodeMap.put(0x84, "\u201E");
		charCodeMap.put(0x85, "\u2026");
		charCodeMap.put(0x86, "\u2020");
		charCodeMap.put(0x87, "\u2021");
		charCodeMap.put(0x88, "\u02C6");
		charCodeMap.put(0x89, "\u2030");
		charCodeMap.put(0x8A, "\u0160");
		charCodeMap.put(0x8B, "\u2039");
		charCodeMap.put(0x8C, "\u0152");
		charCodeMap.put(0x8D, "");
		charCodeMap.put(0x8E, "\u017D");
		charCodeMap.put(0x8F, "");
		charCodeMap.put(0x90, "");
		charCodeMap.put(0x91, "\u2018");
		charCodeMap.put(0x92, "\u2019");
		charCodeMap.put(0x93, "\u201C");
		charCodeMap.put(0x94, "\u201D");
		charCodeMap.put(0x95, "\u2022");
		charCodeMap.put(0x96, "\u2013");
		charCodeMap.put(0x97, "\u2014");
		charCodeMap.put(0x98, "\u02DC");
		charCodeMap.put(0x99, "\u2122");
		charCodeMap.put(0x9A, "\u0161");
		charCodeMap.put(0x9B, "\u203A");
		charCodeMap.put(0x9C, "\u0153");
		charCodeMap.put(0x9D, "");
		charCodeMap.put(0x9E, "\u017E");
		charCodeMap.put(0x9F, "\u0178");
		charCodeMap.put(0xA0, " ");
		charCodeMap.put(0xA1, "\u00A1");
		charCodeMap.put(0xA2, "\u00A2");
		charCodeMap.put(0xA3, "\u00A3");
		charCodeMap.put(0xA4, "\u00A4");
		charCodeMap.put(0xA5, "\u00A5");
		charCodeMap.put(0xA6, "\u00A6");
		charCodeMap.put(0xA7, "\u00A7");
		charCodeMap.put(0xA8, "\u00A8");
		charCodeMap.put(0xA9, "\u00A9");
		charCodeMap.put(0xAA, "\u00AA");
		charCodeMap.put(0xAB, "\u00AB");
		charCodeMap.put(0xAC, "\u00AC");
		charCodeMap.put(0xAD, "");
		charCodeMap.put(0xAE, "\u00AE");
		charCodeMap.put(0xAF, "\u00AF");
		charCodeMap.put(0xB0, "\u00B0");
		charCodeMap.put(0xB1, "\u00B1");
		charCodeMap.put(0xB2, "\u00B2");
		charCodeMap.put(0xB3, "\u00B3");
		charCodeMap.put(0xB4, "\u00B4");
		charCodeMap.put(0xB5, "\u00B5");
		charCodeMap.put(0xB6, "\u00B6");
		charCodeMap.put(0xB7, "\u00B7");
		charCodeMap.put(0xB8, "\u00B8");
		charCodeMap.put(0xB9, "\u00B9");
		charCodeMap.put(0xBA, "\u00BA");
		charCodeMap.put(0xBB, "\u00BB");
		charCodeMap.put(0xBC, "\u00BC");
		charCodeMap.put(0xBD, "\u00BD");
		charCodeMap.put(0xBE, "\u00BE");
		charCodeMap.put(0xBF, "\u00BF");
		charCodeMap.put(0xC0, "\u00C0");
		charCodeMap.put(0xC1, "\u00C1");
		charCodeMap.put(0xC2, "\u00C2");
		charCodeMap.put(0xC3, "\u00C3");
		charCodeMap.put(0xC4, "\u00C4");
		charCodeMap.put(0xC5, "\u00C5");
		charCodeMap.put(0xC6, "\u00C6");
		charCodeMap.put(0xC7, "\u00C7");
		charCodeMap.put(0xC8, "\u00C8");
		charCodeMap.put(0xC9, "\u00C9");
		charCodeMap.put(0xCA, "\u00CA");
		charCodeMap.put(0xCB, "\u00CB");
		charCodeMap.put(0xCC, "\u00CC");
		charCodeMap.put(0xCD, "\u00CD");
		charCodeMap.put(0xCE, "\u00CE");
		charCodeMap.put(0xCF, "\u00CF");
		charCodeMap.put(0xD0, "\u00D0");
		charCodeMap.put(0xD1, "\u00D1");
		charCodeMap.put(0xD2, "\u00D2");
		charCodeMap.put(0xD3, "\u00D3");
		charCodeMap.put(0xD4, "\u00D4");
		charCodeMap.put(0xD5, "\u00D5");
		charCodeMap.put(0xD6, "\u00D6");
		charCodeMap.put(0xD7, "\u00D7");
		charCodeMap.put(0xD8, "\u00D8");
		charCodeMap.put(0xD9, "\u00D9");
		charCodeMap.put(0xDA, "\u00DA");
		charCodeMap.put(0xDB, "\u00DB");
		charCodeMap.put(0xDC, "\u00DC");
		charCodeMap.put(0xDD, "\u00DD");
		charCodeMap.put(0xDE, "\u00DE");
		charCodeMap.put(0xDF, "\u00DF");
		charCodeMap.put(0xE0, "\u00E0");
		charCodeMap.put(0xE1, "\u00E1");
		charCodeMap.put(0xE2, "\u00E2");
		charCodeMap.put(0xE3, "\u00E3");
		charCodeMap.put(0xE4, "\u00E4");
		charCodeMap.put(0xE5, "\u00E5");
		charCodeMap.put(0xE6, "\u00E6");
		charCodeMap.put(0xE7, "\u00E7");
		charCodeMap.put(0xE8, "\u00E8");
		charCodeMap.put(0xE9, "\u00E9");
		charCodeMap.put(0xEA, "\u00EA");
		charCodeMap.put(0xEB, "\u00EB");
		charCodeMap.put(0xEC, "\u00EC");
		charCodeMap.put(0xED, "\u00ED");
		charCodeMap.put(0xEE, "\u00EE");
		charCodeMap.put(0xEF, "\u00EF");
		charCodeMap.put(0xF0, "\u00F0");
		charCodeMap.put(0xF1, "\u00F1");
		charCodeMap.put(0xF2, "\u00F2");
		charCodeMap.put(0xF3, "\u00F3");
		charCodeMap.put(0xF4, "\u00F4");
		charCodeMap.put(0xF5, "\u00F5");
		charCodeMap.put(0xF6, "\u00F6");
		charCodeMap.put(0xF7, "\u00F7");
		charCodeMap.put(0xF8, "\u00F8");
		charCodeMap.put(0xF9, "\u00F9");
		charCodeMap.put(0xFA, "\u00FA");
		charCodeMap.put(0xFB, "\u00FB");
		charCodeMap.put(0xFC, "\u00FC");
		charCodeMap.put(0xFD, "\u00FD");
		charCodeMap.put(0xFE, "\u00FE");
		charCodeMap.put(0xFF, "\u00FF");
	}

	/**
	 * The context is used only for display metrics when endGroup renders a metafile picture.
	 */
	public RTFParser(Context context) {
		this.context = context;
	}

	/**
	 * FileReader decodes the file with the platform default charset; non-ASCII text is expected to
	 * arrive as \' hex escapes. Each branch of the loop must leave nextChar on the next unread
	 * character. That is why the brace and plain-character branches read once more, while
	 * readControlWord reads ahead by itself.
	 */
	public void parse(File source) throws IOException {
		reader = new FileReader(source);
		bufReader = new BufferedReader(reader);
		try {
		nextChar = bufReader.read();
		// document must sit at the bottom of containerStack before any keyword can add a paragraph
		// to it.
		containerStack.push(this.document);
		while (nextChar != -1) {
			curChar = (char) nextChar;
			switch (curChar) {
			// readControlWord consumes the word and its delimiter itself, so no read follows here.
			case '\\':
				readControlWord();
				break;
			case '{':
				beginGroup();
				nextChar = bufReader.read();
				break;
			case '}':
				endGroup();
				nextChar = bufReader.read();
				break;
			// Raw line breaks are not text and are dropped. Only \par and backslash-escaped line
			// breaks end a paragraph.
			case 0x0a:
			case 0x0d:
				nextChar = bufReader.read();
				break;
			default:
				// Outside a picture, the group's input mode decides what the character is: plain
				// text, one digit of a \' escape, or binary.
				if (!groupStack.peek().inPict) {
					if (groupStack.peek().risState == RIS.risNorm) {
						// Inside \listtext, text feeds only textBuffer and never reaches a run.
						if (groupStack.peek().listTextPending) {
							textBuffer.append(curChar);
						} else {
							// nextChar still equals curChar here, so the character itself is
							// appended.
							appendTextChar(nextChar);
						}

					} else if (groupStack.peek().risState == RIS.risHex) {
						groupStack.peek().rawBuffer.append(curChar);
						if (groupStack.peek().listTextPending) {
							textBuffer.append(curChar);
						}
						if (!runStack.isEmpty()) {
							runStack.peek().builder.append(curChar);
						}
						// rawBuffer keeps every escape of the group, so its parity stays correct
						// only because digits always come in pairs.
						if (groupStack.peek().rawBuffer.length() % 2 == 0) {
							groupStack.peek().risState = RIS.risNorm;
						}
						// For fontIndex 134, each time the buffer length reaches a multiple of
						// four (two bytes), the group text is rebuilt by decoding the whole buffer
						// as GB2312. The run text is set from its own digits when the group
						// closes.
						if (groupStack.peek().fontIndex == 134) {
							if (groupStack.peek().rawBuffer.length() % 4 == 0) {
								groupStack.peek().text = decodeGb2312(groupStack.peek().rawBuffer);
							}
						} else if (groupStack.peek().fontIndex == 0) {
							if (groupStack.peek().rawBuffer.length() % 2 == 0) {
								groupStack.peek().text += hexPairToChar(groupStack.peek().rawBuffer);
								if (!runStack.isEmpty()) {
									String ch = hexPairToChar(runStack.peek().builder);
									String newText = runStack.peek().getText() + ch;
									runStack.peek().setText(newText);
								}
							}

						}
					} else {
						// stop parsing at binary data
						return;
					}
				} else {
					// Inside \pict, non-control characters are the picture's hex digits, gathered
					// for endGroup to decode; pictures under \nonshppict are not gathered.
					if (!groupStack.peek().inNonShpPict) {
						try {
							if (groupStack.peek().destState != RDS.rdsSkip) {
								groupStack.peek().rawBuffer.append(curChar);
							}
						} catch (OutOfMemoryError e) {
							groupStack.peek().rawBuffer = null;
							groupStack.peek().destState = RDS.rdsSkip;
						}
					}
				}
				nextChar = bufReader.read();
				break;
			}
		}
		} finally {
			bufReader.close();
		}
	}

	/**
	 * Called with nextChar on the backslash. For example, \fs24 followed by a space calls
	 * applyKeyword("fs", 24, true) and consumes the space, \b0 calls ("b", 0, true), and \b alone
	 * calls ("b", 0, false).
	 */
	public void readControlWord() throws IOException {
		StringBuilder word = new StringBuilder();
		StringBuilder num = new StringBuilder();
		boolean param = false;

		nextChar = bufReader.read();
		curChar = (char) nextChar;
		// A backslash at end of input is ignored; nextChar stays -1, so parse's loop ends.
		if (nextChar == -1) {
			return;
		}
		if (Character.isLetter(curChar)) {
			while (Character.isLetter(curChar)) {
				word.append(curChar);
				nextChar = bufReader.read();
				curChar = (char) nextChar;
			}
		} else {
			// control symbol
			word.append(curChar);
			// Only the listed symbols are consumed here. Any other symbol, such as an escaped line
			// break, stays in nextChar and parse then handles it as an ordinary character.
			applyKeyword(word.toString(), 0, false);
			if (curChar == '\'' || curChar == '*' || curChar == '~' || curChar == '{' || curChar == '}' || curChar == '\\') {
				nextChar = bufReader.read();
			}
			return;
		}

		// A minus sign becomes part of the number. If no digit follows, the sign is consumed and
		// the keyword is applied with parameter 0 and no parameter.
		if (curChar == '-') {
			num.append(curChar);
			nextChar = bufReader.read();
			curChar = (char) nextChar;
		}

		if (Character.isDigit(curChar)) {
			param = true;
			while (Character.isDigit(curChar)) {
				num.append(curChar);
				nextChar = bufReader.read();
				curChar = (char) nextChar;
			}
			// A number beyond int range makes Integer.valueOf throw NumberFormatException, which
			// propagates out of parse.
			applyKeyword(word.toString(), Integer.valueOf(num.toString()), param);
		} else {
			applyKeyword(word.toString(), 0, param);
		}
		// One space after a keyword is its delimiter and is dropped; any other character stays in
		// nextChar.
		if (curChar == ' ') {
			nextChar = bufReader.read();
		}
	}

	/**
	 * The child inherits destState, the table and footer flags, character toggles, font size and
	 * name, and the paragraph style. Every other field, including color, fontIndex, inPict,
	 * inTableProps, listTextPending, hasField and cellWidths, starts fresh in each group. Values
	 * are copied field by field, so a child's changes never reach its parent.
	 */
	public void beginGroup() throws IOException {
		GroupState state = new GroupState();
		if (!groupStack.isEmpty()) {
			state.destState = groupStack.peek().destState;
			state.inFontTable = groupStack.peek().inFontTable;
			state.inStylesheet = groupStack.peek().inStylesheet;
			state.inFooterRight = groupStack.peek().inFooterRight;
			state.inNonShpPict = groupStack.peek().inNonShpPict;
			state.charFormat.bold = groupStack.peek().charFormat.bold;
			state.charFormat.underline = groupStack.peek().charFormat.underline;
			state.charFormat.italic = groupStack.peek().charFormat.italic;
			state.fontSize = groupStack.peek().fontSize;
			state.fontName = groupStack.peek().fontName;
			state.paraStyle.firstInd = groupStack.peek().paraStyle.firstInd;
			state.paraStyle.leftInd = groupStack.peek().paraStyle.leftInd;
			state.paraStyle.rightInd = groupStack.peek().paraStyle.rightInd;
			state.paraStyle.justification = groupStack.peek().paraStyle.justification;
		}
		groupStack.push(state);
	}

	/**
	 * Turns each pair of hex digits into one byte; an odd trailing digit is ignored, and null
	 * gives null. For example, "ff10" gives {-1, 16}, because 0xff cast to byte is -1. A non-hex
	 * character throws NumberFormatException.
	 */
	public static byte[] hexToBytes(StringBuilder hex) {
		if (hex != null) {
			int[] hexInt = new int[hex.length() / 2];
			byte[] hexByte = new byte[hex.length() / 2];
			for (int i = 0; i < hex.length() / 2; i++) {
				hexInt[i] = Integer.valueOf(hex.substring(i * 2, i * 2 + 2), 16);
				hexByte[i] = (byte) hexInt[i];
			}
			return hexByte;
		} else {
			return null;
		}
	}

	/**
	 * Pairs digits the same way as hexToBytes, then decodes the bytes as GB2312. It returns null
	 * if that charset is unsupported, and input must not be null.
	 */
	public static String decodeGb2312(StringBuilder input) {
		int[] hexInt = new int[input.length() / 2];
		byte[] hexByte = new byte[input.length() / 2];
		for (int i = 0; i < input.length() / 2; i++) {
			hexInt[i] = Integer.valueOf(input.substring(i * 2, i * 2 + 2), 16);
			hexByte[i] = (byte) hexInt[i];
		}
		String ch = null;
		try {
			ch = new String(hexByte, "gb2312");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ch;
	}

	/**
	 * Reads only the last two characters, so callers can pass a buffer that keeps every escape of
	 * the group. Values up to 0x7F map straight to a char, so "41" gives "A"; higher values come
	 * from charCodeMap. The buffer needs at least two characters.
	 */
	public static String hexPairToChar(StringBuilder hex) {
		int pos = hex.length();
		String result = null;
		int numerical = Integer.valueOf(hex.substring(pos - 2, pos), 16);

		if (numerical <= 0x7f) {
			result = String.valueOf((char) numerical);
		} else {
			result = charCodeMap.get(numerical);
		}
		return result;
	}


	/**
	 * Returns the integer after the last dot when text starts with a digit and fontIndex is not 2,
	 * and -1 otherwise. For example, "1.2" gives 2, "3" and "3." give 3, "1.x" fails to parse and
	 * gives -1, and "a" gives -1. text must not be empty.
	 */
	public static int parseNumberSuffix(StringBuilder text, int fontIndex) {
		int result = 0;
		int returnResult = -1;
		if (Character.isDigit(text.charAt(0)) && fontIndex != 2) {
			String textString = text.toString();
			String[] parsed = textString.split("\\.");
			try {
				result = Integer.valueOf(parsed[parsed.length - 1]);
				returnResult = result;
			} catch (NumberFormatException e) {
				return returnResult;
			}
		}
		return returnResult;
	}

	/**
	 * Packs a ColorEntry's channels into an opaque color int for TextRun.setColor; an all-zero
	 * entry gives opaque black.
	 */
	public static int rgbToArgb(int red, int green, int blue) {
		int result = Color.rgb(blue, green, red);
		if (result != 0) {
			result |= 0xff000000;
		}
		return result;
	}

	/**
	 * Runs before the pop, so it sees the closing group's formatting. In order, it copies
	 * formatting to the open run if this group saw \f, refreshes the open paragraph's alignment
	 * and indent, turns a finished \pict into an ImageRun, applies \listtext numbering, and
	 * replaces GB2312 run text with its decoded form. An unmatched } makes peek throw
	 * EmptyStackException.
	 */
	public void endGroup() throws IOException {
		// hasField is set by \f, so only groups that selected a font push their formatting onto
		// the run.
		if (!runStack.isEmpty() && groupStack.peek().hasField) {
			runStack.peek().setBold(groupStack.peek().charFormat.bold);
			runStack.peek().setItalic(groupStack.peek().charFormat.underline); // Italic!
			runStack.peek().setUnderline(groupStack.peek().charFormat.italic);// Underline!
			runStack.peek().setFontName(groupStack.peek().fontName);
			runStack.peek().setFontSize(groupStack.peek().fontSize);
			runStack.peek().setColor(
					rgbToArgb(groupStack.peek().color.red, groupStack.peek().color.green, groupStack.peek().color.blue));
		}
		Alignment newAlign = null;
		if (!paragraphStack.isEmpty()) {
			// justification holds a JUST ordinal. justL and justF both render as LEFT, justR as
			// RIGHT and justC as CENTER; the same mapping recurs wherever a paragraph is aligned.
			switch (groupStack.peek().paraStyle.justification) {
			case 0:
				newAlign = Alignment.LEFT;
				break;
			case 1:
				newAlign = Alignment.RIGHT;
				break;
			case 2:
				newAlign = Alignment.CENTER;
				break;
			case 3:
				newAlign = Alignment.LEFT;
				break;
			}
			paragraphStack.peek().setAlignment(newAlign);

			int i = groupStack.peek().paraStyle.firstInd;
			paragraphStack.peek().setFirstLineIndent(i);
		}

		// Only \pict groups outside \nonshppict become images, using the hex payload that parse
		// gathered into rawBuffer.
		if (groupStack.peek().inPict && !groupStack.peek().inNonShpPict) {
			byte[] rawPic = RTFParser.hexToBytes(groupStack.peek().rawBuffer);
			android.graphics.Bitmap bitmap = null;

			// A \pict group must name its format before it closes, because switching on a null
			// pictType throws NullPointerException.
			switch (groupStack.peek().pictType) {
			case emf:
			case wmf:
				if (rawPic != null) {
					ByteArrayInputStream stream = new ByteArrayInputStream(rawPic);
					MetaFileConverter converter = new MetaFileConverter(stream);
					Rect bounds = converter.getBounds();
					// With a fresh Options, the picture is rendered at the bounds the converter
					// reports when both are non-zero; otherwise outWidth and outHeight keep their
					// initial values.
					BitmapFactory.Options opt = new BitmapFactory.Options();
					if ((bounds.width() != 0 && bounds.height() != 0) || opt.inJustDecodeBounds) {
						opt.outWidth = bounds.width();
						opt.outHeight = bounds.height();
					}
	
					if (opt.inJustDecodeBounds == false) {
						int metawidth = opt.outWidth;
						int metaheight = opt.outHeight;
						if (opt.inSampleSize > 1) {
							metawidth = metawidth / opt.inSampleSize;
							metaheight = metaheight / opt.inSampleSize;
						}
						// The screen's vertical dpi is passed to the converter together with the
						// options.
						DisplayMetrics metric = context.getResources().getDisplayMetrics();
						bitmap = converter.convert(metawidth, metaheight, new BitmapFactoryOptions(opt, metric.ydpi));
					}
				}
				break;

			// Bitmap formats are decoded directly. decodeByteArray returns null for data it cannot
			// read, and the ImageRun is added even then.
			default:
				if (rawPic != null) {
					bitmap = android.graphics.BitmapFactory.decodeByteArray(rawPic, 0, rawPic.length);
				}
				break;
			}

			// With no paragraph open, the picture starts one in the current container and sets
			// paragraphStarted, so later \par keywords create paragraphs. Otherwise the image
			// joins the open paragraph.
			if (paragraphStack.isEmpty()) {
				paragraphStarted = true;
				Paragraph newParagraph = new Paragraph();
				switch (groupStack.peek().paraStyle.justification) {
				case 0:
					newAlign = Alignment.LEFT;
					break;
				case 1:
					newAlign = Alignment.RIGHT;
					break;
				case 2:
					newAlign = Alignment.CENTER;
					break;
				case 3:
					newAlign = Alignment.LEFT;
					break;
				}
				newParagraph.setAlignment(newAlign);
				int i = groupStack.peek().paraStyle.firstInd;
				newParagraph.setFirstLineIndent(i);
				paragraphStack.push(newParagraph);
				ImageRun newImage = new ImageRun(bitmap);
				newParagraph.addItem(newImage);
				containerStack.peek().addElement(newParagraph);
			} else {
				ImageRun run = new ImageRun(bitmap);
				switch (groupStack.peek().paraStyle.justification) {
				case 0:
					newAlign = Alignment.LEFT;
					break;
				case 1:
					newAlign = Alignment.RIGHT;
					break;
				case 2:
					newAlign = Alignment.CENTER;
					break;
				case 3:
					newAlign = Alignment.LEFT;
					break;
				}
				paragraphStack.peek().setAlignment(newAlign);
				int i = groupStack.peek().paraStyle.firstInd;
				paragraphStack.peek().setFirstLineIndent(i);
				paragraphStack.peek().addItem(run);
			}
		}

		// A number after the last dot of the list text goes to setSpaceAfter and sets the
		// page-break flag. For example, "1.2" gives 2. In both cases spaceBefore is raised to 1 if
		// it is still 0. A paragraph must be open here; the \f handler creates one for list text.
		if (groupStack.peek().listTextPending) {
			if (textBuffer.length() != 0) {
				int fontIndex = groupStack.peek().fontIndex;
				int newLevel = parseNumberSuffix(textBuffer, fontIndex);
				if (newLevel != -1) {
					if (paragraphStack.peek().getSpaceBefore() == 0) {
						paragraphStack.peek().setSpaceBefore(1);
					}
					paragraphStack.peek().setSpaceAfter(newLevel);
					paragraphStack.peek().setPageBreakBefore(true);
				} else {
					if (paragraphStack.peek().getSpaceBefore() == 0) {
						paragraphStack.peek().setSpaceBefore(1);
					}
				}
			}
		}

		// GB2312 text is decoded once more from the complete digits. The run's text is replaced by
		// decoding its builder, into which parse appended the same hex digits.
		if (!groupStack.peek().inPict) {
			if (groupStack.peek().fontIndex == 134) {
				groupStack.peek().text = decodeGb2312(groupStack.peek().rawBuffer);
				if (!runStack.isEmpty()) {
					String newText = decodeGb2312(runStack.peek().builder);
					runStack.peek().setText(newText);
				}
			}
		}
		// After the pop, the parent's formatting applies again to the text that follows.
		groupStack.pop();
	}

	/**
	 * Keywords with special handling are matched by name first; any other keyword is looked up in
	 * keywords and routed by its KWD kind. Almost every branch clears expectingDest, so only the
	 * keyword right after \* can mark a destination as skipped. param is 0 when no number was
	 * written, and hasParam tells the two cases apart.
	 */
	public void applyKeyword(String keyword, int param, boolean hasParam) {
		Alignment newAlign = null;
		// A tab becomes four spaces, each inserted at the run's length minus one, the same
		// position appendTextChar uses for body text.
		if (keyword.equals("tab")) {
			expectingDest = false;
			if (!runStack.isEmpty()) {
				for (int i = 0; i < 4; i++) {
					int pos = runStack.peek().getLength();
					runStack.peek().insertChar(' ', pos - 1);
				}
			}
		} else if (keyword.equals("outlinelevel")) {
			expectingDest = false;
			if (!paragraphStack.isEmpty()) {
				paragraphStack.peek().setSpaceBefore(1);
			}
		} else if (keyword.equals("listtext")) {
			expectingDest = false;
			textBuffer = new StringBuilder();
			groupStack.peek().listTextPending = true;
		} else if (keyword.equals("emfblip")) {
			expectingDest = false;
			groupStack.peek().pictType = RTFParser.PICTTYPE.emf;
		} else if (keyword.equals("pngblip")) {
			expectingDest = false;
			groupStack.peek().pictType = RTFParser.PICTTYPE.png;
		} else if (keyword.equals("jpegblip")) {
			expectingDest = false;
			groupStack.peek().pictType = RTFParser.PICTTYPE.jpeg;
		} else if (keyword.equals("wmetafile")) {
			expectingDest = false;
			groupStack.peek().pictType = RTFParser.PICTTYPE.wmf;
		} else if (keyword.equals("ilvl")) {
			expectingDest = false;
			if (!paragraphStack.isEmpty()) {
				paragraphStack.peek().setSpaceBefore(param + 1);
			}
		} else if (keyword.equals("footerr")) {
			expectingDest = false;
			groupStack.peek().inFooterRight = true;
		} else if (keyword.equals("shppict")) {
			expectingDest = false;
		} else if (keyword.equals("nonshppict")) {
			expectingDest = false;
			groupStack.peek().inNonShpPict = true;
		} else if (keyword.equals("pict")) {
			expectingDest = false;
			groupStack.peek().inPict = true;
		} else if (keyword.equals("clwWidth")) {
			expectingDest = false;
			if (groupStack.peek().cellWidths == null) {
				groupStack.peek().cellWidths = new ArrayList<Integer>();
			}
			groupStack.peek().cellWidths.add(param / 15);
		} else if (keyword.equals("nestcell")) {
			expectingDest = false;
			if (tableStack.isEmpty()) {
				int count = containerStack.peek().getElementCount();
				DocumentElement e = containerStack.peek().getElement(count - 1);
				containerStack.peek().removeElement(e);

				Table newTable = new Table(0);
				newTable.setDocument(containerStack.peek());
				tableStack.push(newTable);
				containerStack.peek().addElement(newTable);
				Document newContainer = new Document(null);
				containerStack.push(newContainer);
				if (outerTableStack.isEmpty()) {
					Table newOuterTable = new Table(0);
					newOuterTable.setDocument(containerStack.peek());
					outerTableStack.push(newOuterTable);
					containerStack.peek().addElement(newOuterTable);
					Document newOuterContainer = new Document(null);
					newOuterContainer.addElement(e);
					containerStack.push(newOuterContainer);
				}
				if (!outerRowStack.isEmpty()) {
					TableCell2 newCell = new TableCell2(outerRowStack.peek());
					containerStack.peek().addElement(newCell);
					newCell.setContent(containerStack.peek());
					outerRowStack.peek().addCell(newCell);
				} else {
					TableRow newRow = new TableRow(outerTableStack.peek());
					TableCell2 newCell = new TableCell2(newRow);
					containerStack.peek().addElement(newCell);
					newCell.setContent(containerStack.peek());
					newRow.addCell(newCell);
					outerRowStack.push(newRow);
				}
			} else {
				if (outerTableStack.isEmpty()) {
					int count = containerStack.peek().getElementCount();
					DocumentElement e = containerStack.peek().getElement(count - 1);
					containerStack.peek().removeElement(e);
					Table newOuterTable = new Table(0);
					newOuterTable.setDocument(containerStack.peek());
					outerTableStack.push(newOuterTable);
					containerStack.peek().addElement(newOuterTable);
					Document newOuterContainer = new Document(null);
					newOuterContainer.addElement(e);
					containerStack.push(newOuterContainer);
				}
				if (!outerRowStack.isEmpty()) {
					TableCell2 newCell = new TableCell2(outerRowStack.peek());
					containerStack.peek().addElement(newCell);
					newCell.setContent(containerStack.peek());
					outerRowStack.peek().addCell(newCell);
				} else {
					TableRow newRow = new TableRow(outerTableStack.peek());
					TableCell2 newCell = new TableCell2(newRow);
					containerStack.peek().addElement(newCell);
					newCell.setContent(containerStack.peek());
					newRow.addCell(newCell);
					outerRowStack.push(newRow);
				}
			}
			if (!paragraphStack.isEmpty()) {
				paragraphStack.pop();
			}
			containerStack.pop();
			Document newParaCon = new Document(null);
			containerStack.push(newParaCon);
		} else if (keyword.equals("nesttableprops")) {
			expectingDest = false;
			groupStack.peek().inTableProps = true;
		} else if (keyword.equals("cell")) {
			expectingDest = false;
			if (tableStack.isEmpty()) {
				if (!paragraphStack.isEmpty()) {
					paragraphStack.pop();
				}
				int count = containerStack.peek().getElementCount();
				DocumentElement e = containerStack.peek().getElement(count - 1);
				containerStack.peek().removeElement(e);
				Table newTable = new Table(0);
				newTable.setDocument(containerStack.peek());
				tableStack.push(newTable);
				containerStack.peek().addElement(newTable);
				Document newContainer = new Document(null);
				newContainer.addElement(e);
				containerStack.push(newContainer);
			}
			if (!rowStack.isEmpty()) {
				TableCell2 newCell = new TableCell2(rowStack.peek());
				containerStack.peek().addElement(newCell);
				newCell.setContent(containerStack.peek());
				rowStack.peek().addCell(newCell);
			} else {
				TableRow newRow = new TableRow(tableStack.peek());
				TableCell2 newCell = new TableCell2(newRow);
				containerStack.peek().addElement(newCell);
				newCell.setContent(containerStack.peek());
				newRow.addCell(newCell);
				rowStack.push(newRow);
			}
			if (!paragraphStack.isEmpty()) {
				paragraphStack.pop();
			}
			containerStack.pop();
			Document newParaCon = new Document(null);
			containerStack.push(newParaCon);

			// After the formatting is reapplied, \f is replayed with the group's last font number.
			// Since the paragraph was just popped, in the body this opens a new paragraph and run
			// in the empty container, so the next cell starts in the same font.
			if (!runStack.isEmpty() && groupStack.peek().hasField) {
				runStack.peek().setBold(groupStack.peek().charFormat.bold);
				runStack.peek().setItalic(groupStack.peek().charFormat.underline);// Italic!
				runStack.peek().setUnderline(groupStack.peek().charFormat.italic);// Underline!
				runStack.peek().setFontName(groupStack.peek().fontName);
				runStack.peek().setFontSize(groupStack.peek().fontSize);
				runStack.peek().setColor(
						rgbToArgb(groupStack.peek().color.red, groupStack.peek().color.green, groupStack.peek().color.blue));
			}
			applyKeyword("f", groupStack.peek().fieldIndex, hasParam);
		} else if (keyword.equals("lastrow")) {
			expectingDest = false;
			if (groupStack.peek().inTableProps) {
				if (!outerRowStack.isEmpty()) {
					outerRowStack.peek().setHeader(true);
				}
			} else {
				if (!rowStack.isEmpty()) {
					rowStack.peek().setHeader(true);
				}
			}
		} else if (keyword.equals("nestrow")) {
			expectingDest = false;
			Iterator<TableCell2> it = outerRowStack.peek().cellIterator();
			int i = 0;
			while (it.hasNext()) {
				it.next().setWidth(groupStack.peek().cellWidths.get(i));
				i++;
			}
			outerTableStack.peek().addRow(outerRowStack.peek());
			if (outerRowStack.peek().isHeader()) {
				containerStack.pop();
				outerTableStack.pop();
			}
			outerRowStack.pop();
		} else if (keyword.equals("row")) {
			expectingDest = false;
			Iterator<TableCell2> it = rowStack.peek().cellIterator();
			int i = 0;
			while (it.hasNext()) {
				it.next().setWidth(groupStack.peek().cellWidths.get(i));
				i++;
			}
			groupStack.peek().cellWidths = null;
			tableStack.peek().addRow(rowStack.peek());
			if (rowStack.peek().isHeader()) {
				containerStack.pop();
				tableStack.pop();
			}
			rowStack.pop();
		} else if (keyword.equals("irow") && param == 0) {
			expectingDest = false;
			if (!groupStack.peek().inTableProps) {
				if (!paragraphStack.isEmpty()) {
					paragraphStack.pop();
				}
				if (tableStack.isEmpty()) {
					Table newTable = new Table(0);
					newTable.setDocument(containerStack.peek());
					tableStack.push(newTable);
					containerStack.peek().addElement(newTable);
					Document newContainer = new Document(null);
					containerStack.push(newContainer);
				}
			}
		} else if (keyword.equals("field")) {
			expectingDest = false;
		} else if (keyword.equals("par") || keyword.equals("\n") || keyword.equals("\r")) {
			expectingDest = false;
			if (paragraphStarted) {
				if (groupStack.peek().inFooterRight) {
					return;
				}
				Paragraph pr = new Paragraph();
				pr.setDocument(containerStack.peek());
				if (paragraphStack.isEmpty()) {
					paragraphStack.push(pr);
				} else {
					paragraphStack.pop();
					paragraphStack.push(pr);
				}

				containerStack.peek().addElement(pr);
			}
			if (!runStack.isEmpty()) {
				runStack.pop();
			}
			SimpleTextRun run = new SimpleTextRun("");
			runStack.push(run);
			if (!paragraphStack.isEmpty()) {
				paragraphStack.peek().addItem(run);
			}
		} else if (keyword.equals("fonttbl")) {
			expectingDest = false;
			groupStack.peek().inFontTable = true;
		} else if (keyword.equals("plain")) {
			expectingDest = false;
			groupStack.peek().charFormat.bold = false;
			groupStack.peek().charFormat.underline = false;
			groupStack.peek().charFormat.italic = false;
			groupStack.peek().fontSize = 12; // default font size
			// a fresh entry, so that the shared color table entry set by \cf stays intact
			groupStack.peek().color = new ColorEntry();
		} else if (keyword.equals("pard")) {
			expectingDest = false;
			textAllowed = false;
			groupStack.peek().paraStyle.leftInd = 0;
			groupStack.peek().paraStyle.rightInd = 0;
			groupStack.peek().paraStyle.firstInd = 0;
			groupStack.peek().paraStyle.justification = JUST.justL.ordinal();
		} else if (keyword.equals("stylesheet")) {
			expectingDest = false;
			groupStack.peek().inStylesheet = true;
			StyleEntry newStyle = new StyleEntry();
			styleMap.put(0, newStyle);
			styleStack.push(newStyle);
		} else if (keyword.equals("s")) {
			expectingDest = false;
			if (groupStack.peek().inStylesheet) {
				StyleEntry newStyle = new StyleEntry();
				styleMap.put(param, newStyle);
				styleStack.push(newStyle);
			} else {
				StyleEntry style = styleMap.get(param);
				if (style != null) {
					groupStack.peek().paraStyle.justification = style.justification;
					groupStack.peek().paraStyle.leftInd = style.leftInd;
					groupStack.peek().paraStyle.rightInd = style.rightInd;
					groupStack.peek().paraStyle.firstInd = style.firstInd;
				}
			}
		} else if (keyword.equals("ql")) {
			expectingDest = false;
			if (groupStack.peek().inStylesheet) {
				styleStack.peek().justification = JUST.justL.ordinal();
			} else {
				groupStack.peek().paraStyle.justification = JUST.justL.ordinal();
			}
		} else if (keyword.equals("qr")) {
			expectingDest = false;
			if (groupStack.peek().inStylesheet) {
				styleStack.peek().justification = JUST.justR.ordinal();
			} else {
				groupStack.peek().paraStyle.justification = JUST.justR.ordinal();
			}
		} else if (keyword.equals("qc")) {
			expectingDest = false;
			if (groupStack.peek().inStylesheet) {
				styleStack.peek().justification = JUST.justC.ordinal();
			} else {
				groupStack.peek().paraStyle.justification = JUST.justC.ordinal();
			}
		} else if (keyword.equals("qj")) {
			expectingDest = false;
			if (groupStack.peek().inStylesheet) {
				styleStack.peek().justification = JUST.justF.ordinal();
			} else {
				groupStack.peek().paraStyle.justification = JUST.justF.ordinal();
			}
		} else if (keyword.equals("li")) {
			expectingDest = false;
			if (param == -360) {
				if (groupStack.peek().inStylesheet) {
					styleStack.peek().leftInd = param;
				} else {
					groupStack.peek().paraStyle.leftInd = param;
				}
			}
		} else if (keyword.equals("ri")) {
			expectingDest = false;
			if (groupStack.peek().inStylesheet) {
				styleStack.peek().rightInd = param;
			}
		} else if (keyword.equals("fi")) {
			expectingDest = false;
			if (groupStack.peek().inStylesheet) {
				styleStack.peek().firstInd = Math.max(0, param);
			} else {
				groupStack.peek().paraStyle.firstInd = Math.max(0, param);
			}
		} else if (keyword.equals("f")) {
			expectingDest = false;
			if (textAllowed) {
				if (groupStack.peek().inFontTable) {
					groupsByIndex.put(param, groupStack.peek());
				}
			} else {
				groupStack.peek().fieldIndex = param;
				if (groupStack.peek().inFooterRight) {
					return;
				}
				// A font number missing from the table gives null, and the group keeps its
				// previous name and charset.
				GroupState fontGroup = groupsByIndex.get(param);
				// List text goes to textBuffer, so no run is made. A charset of 0 sets the
				// paragraph's page-break flag.
				if (groupStack.peek().listTextPending) {
					if (fontGroup != null) {
						groupStack.peek().fontIndex = fontGroup.fontIndex;
					}
					if (!paragraphStack.isEmpty()) {
						if (groupStack.peek().fontIndex == 0) {
							paragraphStack.peek().setPageBreakBefore(true);
						}
					} else {
						paragraphStarted = true;
						Paragraph paraRun = new Paragraph();
						paragraphStack.push(paraRun);
						containerStack.peek().addElement(paraRun);
						if (groupStack.peek().fontIndex == 0) {
							paragraphStack.peek().setPageBreakBefore(true);
						}
					}
					return;
				}
				// With a paragraph open, the run is replaced by an empty one appended to it, and
				// the paragraph takes the group's alignment and indent.
				if (!paragraphStack.isEmpty()) {
					SimpleTextRun run = new SimpleTextRun("");
					if (runStack.isEmpty()) {
						runStack.push(run);
					} else {
						runStack.pop();
						runStack.push(run);
					}
					switch (groupStack.peek().paraStyle.justification) {
					case 0:
						newAlign = Alignment.LEFT;
						break;
					case 1:
						newAlign = Alignment.RIGHT;
						break;
					case 2:
						newAlign = Alignment.CENTER;
						break;
					case 3:
						newAlign = Alignment.LEFT;
						break;
					}
					paragraphStack.peek().setAlignment(newAlign);
					int i = groupStack.peek().paraStyle.firstInd;
					paragraphStack.peek().setFirstLineIndent(i);
					paragraphStack.peek().addItem(run);
				} else {
					paragraphStarted = true;
					Paragraph paraRun = new Paragraph();
					switch (groupStack.peek().paraStyle.justification) {
					case 0:
						newAlign = Alignment.LEFT;
						break;
					case 1:
						newAlign = Alignment.RIGHT;
						break;
					case 2:
						newAlign = Alignment.CENTER;
						break;
					case 3:
						newAlign = Alignment.LEFT;
						break;
					}
					paraRun.setAlignment(newAlign);
					paraRun.setFirstLineIndent(groupStack.peek().paraStyle.firstInd);
					paragraphStack.push(paraRun);
					SimpleTextRun run = new SimpleTextRun("");
					if (runStack.isEmpty()) {
						runStack.push(run);
					} else {
						runStack.pop();
						runStack.push(run);
					}
					paraRun.addItem(run);
					containerStack.peek().addElement(paraRun);
				}

				// The entry's name and charset are copied before the run's setters below, so the
				// run receives this font.
				if (fontGroup != null) {
					groupStack.peek().fontName = fontGroup.text;
					groupStack.peek().fontIndex = fontGroup.fontIndex;
				}

				runStack.peek().setBold(groupStack.peek().charFormat.bold);
				runStack.peek().setItalic(groupStack.peek().charFormat.underline);// Italic!
				runStack.peek().setUnderline(groupStack.peek().charFormat.italic);// Underline!
				runStack.peek().setFontName(groupStack.peek().fontName);
				runStack.peek().setFontSize(groupStack.peek().fontSize);
				runStack.peek().setColor(
						rgbToArgb(groupStack.peek().color.red, groupStack.peek().color.green, groupStack.peek().color.blue));
			}
			// Tells endGroup and \cell to copy this group's formatting onto the run. The early
			// returns above skip this line.
			groupStack.peek().hasField = true;
		} else if (keyword.equals("fcharset")) {
			expectingDest = false;
			groupStack.peek().fontIndex = param;
		} else if (keyword.equals("cf")) {
			expectingDest = false;
			if (param >= 0 && param < colorList.size()) {
				groupStack.peek().color = colorList.get(param);
			} else {
				groupStack.peek().color = new ColorEntry();
			}
		} else if (keyword.equals("colortbl")) {
			expectingDest = false;
			groupStack.peek().inColorTable = true;
			ColorEntry newEntry = new ColorEntry();
			colorStack.push(newEntry);
		} else if (keyword.equals("fs")) {
			expectingDest = false;

			groupStack.peek().fontSize = param / 2;
		} else if (keyword.equals("red")) {
			expectingDest = false;
			if (!colorStack.isEmpty()) {
				colorStack.peek().red = param;
			} else {
				ColorEntry entry = new ColorEntry();
				entry.red = param;
				colorStack.push(entry);
			}
		} else if (keyword.equals("green")) {
			expectingDest = false;
			if (!colorStack.isEmpty()) {
				colorStack.peek().green = param;
			} else {
				ColorEntry entry = new ColorEntry();
				entry.green = param;
				colorStack.push(entry);
			}
		} else if (keyword.equals("blue")) {
			expectingDest = false;
			if (!colorStack.isEmpty()) {
				colorStack.peek().blue = param;
			} else {
				ColorEntry entry = new ColorEntry();
				entry.blue = param;
				colorStack.push(entry);
			}
		} else {
			// A linear search; when i reaches keywords.length, the word is unknown.
			int i;
			for (i = 0; i < keywords.length; i++) {
				if (keyword.equals(keywords[i].name)) {
					break;
				}

			}
			if (i == keywords.length) {
				// unknown keyword: skip its destination if it followed \*
				if (expectingDest) {
					groupStack.peek().destState = RDS.rdsSkip;
				}
				expectingDest = false;
				return;
			} else {

				expectingDest = false;
				// kwdChar appends the mapped character as text, kwdDest lets checkInfoDest react
				// to \info, kwdProp passes a value to applyToggle, and kwdSpec switches the input
				// mode in applySymbol.
				switch (keywords[i].kind) {
				case kwdChar:
					appendTextChar(keywords[i].index);
					break;
				case kwdDest:
					checkInfoDest(keyword, keywords[i].index, param);
					break;
				case kwdProp:
					// The entry's default replaces param when the entry always passes its default
					// or no number was written. So \b gives 1 and \b0 keeps 0, while \sbkpage
					// always uses its default.
					if (keywords[i].hasParam || !hasParam) {
						param = keywords[i].defaultValue;
					}
					applyToggle(keywords[i].index, param);
					break;
				case kwdSpec:
					applySymbol(keywords[i].index);
					break;
				}
			}
		}
	}

	/**
	 * In a skipped destination, only \bin still applies. The case labels are IPFN ordinals.
	 */
	public void applySymbol(int index) {
		if (groupStack.peek().destState == RDS.rdsSkip && index != RTFParser.IPFN.ipfnBin.ordinal()) {
			return;
		}
		switch (index) {
		case 0: // ipfnBin
			groupStack.peek().risState = RIS.risBin;
			break;
		case 1: // ipfnHex
			groupStack.peek().risState = RIS.risHex;
			break;
		case 2: // ipfnSkipDest
			expectingDest = true;
			break;
		default:
			break;
		}
	}

	/**
	 * Only \info has an effect: unless its group is already skipped, it ends the header phase by
	 * clearing textAllowed.
	 */
	public void checkInfoDest(String keyword, int index, int param) {
		if (groupStack.peek().destState == RDS.rdsSkip) {
			return;
		}
		if (keyword.equals("info")) {
			textAllowed = false;
		}
	}

	/**
	 * In the header phase, characters other than ';' extend the group's text, such as a font name,
	 * and a ';' inside the color table completes the pending entry. In the body, every character,
	 * ';' included, extends the group's text and goes into the open run at length minus one.
	 * Nothing is added in a skipped destination.
	 */
	public void appendTextChar(int character) {
		switch (groupStack.peek().destState) {
		case rdsNorm:
			if ((char) character != ';' && textAllowed) {
				groupStack.peek().text = groupStack.peek().text + (char) character;
			}
			if ((char) character == ';' && textAllowed && groupStack.peek().inColorTable) {
				colorList.add(colorStack.peek());
				colorStack.pop();
			}
			if (textAllowed == false) {
				groupStack.peek().text += (char) character;
				if (!runStack.isEmpty()) {
					int pos = runStack.peek().getLength();
					runStack.peek().insertChar((char) character, pos - 1);
				}
			}
			break;
		default:
			return;
		}
	}

	/**
	 * One keyword table row: the word, a default value, whether that default always replaces a
	 * written parameter, the kind, and an index whose meaning depends on the kind (an IPROP, IPFN
	 * or IDEST ordinal, or a character code).
	 */
	class KeywordEntry {
		String name;
		int defaultValue;
		boolean hasParam;
		KWD kind;
		int index;

		public KeywordEntry(String n, int dV, boolean bool, KWD kw, int i) {
			name = n;
			defaultValue = dV;
			hasParam = bool;
			kind = kw;
			index = i;
		}
	}

	/**
	 * Only words not caught earlier by name in applyKeyword are looked up here; the first matching
	 * row wins.
	 */
	KeywordEntry[] keywords = {
	// szKeyword dflt fPassDflt kwd idx
			new KeywordEntry("b", 1, false, KWD.kwdProp, IPROP.ipropBold.ordinal()),
			new KeywordEntry("ul", 1, false, KWD.kwdProp, IPROP.ipropUnderline.ordinal()),
			new KeywordEntry("i", 1, false, KWD.kwdProp, IPROP.ipropItalic.ordinal()),
			new KeywordEntry("li", 0, false, KWD.kwdProp, IPROP.ipropLeftInd.ordinal()),
			new KeywordEntry("ri", 0, false, KWD.kwdProp, IPROP.ipropRightInd.ordinal()),
			new KeywordEntry("fi", 0, false, KWD.kwdProp, IPROP.ipropFirstInd.ordinal()),
			new KeywordEntry("cols", 1, false, KWD.kwdProp, IPROP.ipropCols.ordinal()),
			new KeywordEntry("sbknone", SBK.sbkNon.ordinal(), true, KWD.kwdProp, IPROP.ipropSbk.ordinal()),
			new KeywordEntry("sbkcol", SBK.sbkCol.ordinal(), true, KWD.kwdProp, IPROP.ipropSbk.ordinal()),
			new KeywordEntry("sbkeven", SBK.sbkEvn.ordinal(), true, KWD.kwdProp, IPROP.ipropSbk.ordinal()),
			new KeywordEntry("sbkodd", SBK.sbkOdd.ordinal(), true, KWD.kwdProp, IPROP.ipropSbk.ordinal()),
			new KeywordEntry("sbkpage", SBK.sbkPg.ordinal(), true, KWD.kwdProp, IPROP.ipropSbk.ordinal()),
			new KeywordEntry("pgnx", 0, false, KWD.kwdProp, IPROP.ipropPgnX.ordinal()),
			new KeywordEntry("pgny", 0, false, KWD.kwdProp, IPROP.ipropPgnY.ordinal()),
			new KeywordEntry("pgndec", PGN.pgDec.ordinal(), true, KWD.kwdProp, IPROP.ipropPgnFormat.ordinal()),
			new KeywordEntry("pgnucrm", PGN.pgURom.ordinal(), true, KWD.kwdProp, IPROP.ipropPgnFormat.ordinal()),
			new KeywordEntry("pgnlcrm", PGN.pgLRom.ordinal(), true, KWD.kwdProp, IPROP.ipropPgnFormat.ordinal()),
			new KeywordEntry("pgnucltr", PGN.pgULtr.ordinal(), true, KWD.kwdProp, IPROP.ipropPgnFormat.ordinal()),
			new KeywordEntry("pgnlcltr", PGN.pgLLtr.ordinal(), true, KWD.kwdProp, IPROP.ipropPgnFormat.ordinal()),
			new KeywordEntry("qc", JUST.justC.ordinal(), true, KWD.kwdProp, IPROP.ipropJust.ordinal()),
			new KeywordEntry("ql", JUST.justL.ordinal(), true, KWD.kwdProp, IPROP.ipropJust.ordinal()),
			new KeywordEntry("qr", JUST.justR.ordinal(), true, KWD.kwdProp, IPROP.ipropJust.ordinal()),
			new KeywordEntry("qj", JUST.justF.ordinal(), true, KWD.kwdProp, IPROP.ipropJust.ordinal()),
			new KeywordEntry("paperw", 12240, false, KWD.kwdProp, IPROP.ipropXaPage.ordinal()),
			new KeywordEntry("paperh", 15480, false, KWD.kwdProp, IPROP.ipropYaPage.ordinal()),
			new KeywordEntry("margl", 1800, false, KWD.kwdProp, IPROP.ipropXaLeft.ordinal()),
			new KeywordEntry("margr", 1800, false, KWD.kwdProp, IPROP.ipropXaRight.ordinal()),
			new KeywordEntry("margt", 1440, false, KWD.kwdProp, IPROP.ipropYaTop.ordinal()),
			new KeywordEntry("margb", 1440, false, KWD.kwdProp, IPROP.ipropYaBottom.ordinal()),
			new KeywordEntry("pgnstart", 1, true, KWD.kwdProp, IPROP.ipropPgnStart.ordinal()),
			new KeywordEntry("facingp", 1, true, KWD.kwdProp, IPROP.ipropFacingp.ordinal()),
			new KeywordEntry("landscape", 1, true, KWD.kwdProp,
					IPROP.ipropLandscape.ordinal()),

			new KeywordEntry("par", 0, false, KWD.kwdChar, 0xA),
			new KeywordEntry("\n", 0, false, KWD.kwdChar, 0xA),
			new KeywordEntry("\r", 0, false, KWD.kwdChar, 0xA),
			new KeywordEntry("tab", 0, false, KWD.kwdChar, 0x9),
			new KeywordEntry("ldblquote", 0, false, KWD.kwdChar, '\"'),
			new KeywordEntry("rdblquote", 0, false, KWD.kwdChar, '\"'),

			new KeywordEntry("bin", 0, false, KWD.kwdSpec, IPFN.ipfnBin.ordinal()),
			new KeywordEntry("*", 0, false, KWD.kwdSpec, IPFN.ipfnSkipDest.ordinal()),
			new KeywordEntry("'", 0, false, KWD.kwdSpec, IPFN.ipfnHex.ordinal()),

			new KeywordEntry("author", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("buptim", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("colortbl", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("comment", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("creatim", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("doccomm", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("fonttbl", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("footer", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("footerf", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("footerl", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("footerr", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("footnote", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("ftncn", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("ftnsep", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("ftnsepc", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("header", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("headerf", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("headerl", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("headerr", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("info", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("keywords", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("operator", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("pict", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("printim", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("private1", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("revtim", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("rxe", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("stylesheet", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("subject", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("tc", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("title", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("txe", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),
			new KeywordEntry("xe", 0, false, KWD.kwdDest, IDEST.idestSkip.ordinal()),

			new KeywordEntry("{", 0, false, KWD.kwdChar, '{'),
			new KeywordEntry("}", 0, false, KWD.kwdChar, '}'),
			new KeywordEntry("\\", 0, false, KWD.kwdChar, '\\'),

	};

	/**
	 * Sets one of the three CharToggles flags, for IPROP ordinals 0 to 2, to param == 1. So \b
	 * gives true through its default of 1, and \b0 and \b2 give false. Paragraph properties reach
	 * here but change nothing, and section and document properties match no case.
	 */
	public void applyToggle(int index, int param) {
		if (groupStack.peek().destState == RDS.rdsSkip) {
			return;
		}
		switch (propActions[index].propType) {
		case propChp:
			boolean toggle = (param == 1) ? true : false;
			switch (index) {
			case 0:
				groupStack.peek().charFormat.bold = toggle;
				break;
			case 1:
				groupStack.peek().charFormat.underline = toggle;
				break;
			case 2:
				groupStack.peek().charFormat.italic = toggle;
				break;
			default:
				break;
			}
			break;
		case propPap:
			break;
		}
	}

	// indexed by IPROP ordinal
	PropDescriptor[] propActions = {
	// CHARACTER PROPERTIES
			new PropDescriptor(ACTN.actnByte, PROPTYPE.propChp), // bold
			new PropDescriptor(ACTN.actnByte, PROPTYPE.propChp), // italic
			new PropDescriptor(ACTN.actnByte, PROPTYPE.propChp), // underline
			// PARAGRAPH PROPERTIES
			new PropDescriptor(ACTN.actnWord, PROPTYPE.propPap), // left indent
			new PropDescriptor(ACTN.actnWord, PROPTYPE.propPap), // right indent
			new PropDescriptor(ACTN.actnWord, PROPTYPE.propPap), // first line indent
			// SECTION PROPERTIES
			new PropDescriptor(ACTN.actnWord, PROPTYPE.propSep), // columns
			new PropDescriptor(ACTN.actnWord, PROPTYPE.propSep), // page number x
			new PropDescriptor(ACTN.actnWord, PROPTYPE.propSep), // page number y
			// DOCUMENT PROPERTIES
			new PropDescriptor(ACTN.actnWord, PROPTYPE.propDop), // page width
			new PropDescriptor(ACTN.actnWord, PROPTYPE.propDop), // page height
			new PropDescriptor(ACTN.actnWord, PROPTYPE.propDop), // left margin
			new PropDescriptor(ACTN.actnWord, PROPTYPE.propDop), // right margin
			new PropDescriptor(ACTN.actnWord, PROPTYPE.propDop), // top margin
			new PropDescriptor(ACTN.actnWord, PROPTYPE.propDop), // bottom margin
			new PropDescriptor(ACTN.actnWord, PROPTYPE.propDop), // page number start
			new PropDescriptor(ACTN.actnByte, PROPTYPE.propSep), // section break
			new PropDescriptor(ACTN.actnByte, PROPTYPE.propSep), // page number format
			new PropDescriptor(ACTN.actnByte, PROPTYPE.propDop), // facing pages
			new PropDescriptor(ACTN.actnByte, PROPTYPE.propDop), // landscape
			new PropDescriptor(ACTN.actnByte, PROPTYPE.propPap), // justification
			new PropDescriptor(ACTN.actnSpec, PROPTYPE.propPap), // pard
			new PropDescriptor(ACTN.actnSpec, PROPTYPE.propChp), // plain
			new PropDescriptor(ACTN.actnSpec, PROPTYPE.propSep), // sectd
	};

	/**
	 * Pairs an action kind with a property group; applyToggle reads only propType.
	 */
	class PropDescriptor {
		ACTN action;
		PROPTYPE propType;

		public PropDescriptor(ACTN action, PROPTYPE propType) {
			this.action = action;
			this.propType = propType;
		}
	}

	public static enum ACTN {
		actnSpec, actnByte, actnWord
	}

	public static enum PROPTYPE {
		propChp, propPap, propSep, propDop
	}

	/**
	 * Ordinals index propActions and are stored as the index of kwdProp rows; ipropMax equals the
	 * number of descriptors and has none of its own.
	 */
	public enum IPROP {
		ipropBold, ipropItalic, ipropUnderline, ipropLeftInd, ipropRightInd, ipropFirstInd, ipropCols, ipropPgnX, ipropPgnY, ipropXaPage, ipropYaPage, ipropXaLeft, ipropXaRight, ipropYaTop, ipropYaBottom, ipropPgnStart, ipropSbk, ipropPgnFormat, ipropFacingp, ipropLandscape, ipropJust, ipropPard, ipropPlain, ipropSectd, ipropMax,
	};

	/**
	 * Stored in kwdDest rows; checkInfoDest ignores the index.
	 */
	public enum IDEST {
		idestPict, idestSkip
	};

	public enum IPFN {
		ipfnBin, ipfnHex, ipfnSkipDest
	};

	/**
	 * paraStyle.justification and StyleEntry.justification hold these ordinals, which paragraph
	 * code maps 0 to 3 onto Alignment.
	 */
	public enum JUST {
		justL, justR, justC, justF
	};

	/**
	 * Ordinals serve only as default values in the keyword table, and applyToggle ignores section
	 * properties.
	 */
	public enum PGN {
		pgDec, pgURom, pgLRom, pgULtr, pgLLtr
	};

	public enum SBK {
		sbkNon, sbkCol, sbkEvn, sbkOdd, sbkPg
	};

	/**
	 * Per-group input mode: risHex lasts for two hex digits, and risBin ends the parse.
	 */
	public static enum RIS {
		risNorm, risBin, risHex
	};

	/**
	 * rdsSkip is inherited by child groups and stops appendTextChar, applyToggle, checkInfoDest
	 * and applySymbol (except \bin). The keywords matched by name in applyKeyword do not check it.
	 */
	public static enum RDS {
		rdsNorm, rdsSkip
	};

	/**
	 * Selects the branch that applyKeyword takes for a table row.
	 */
	public static enum KWD {
		kwdChar, kwdDest, kwdProp, kwdSpec
	};

	/**
	 * emf and wmf go through MetaFileConverter, and every other value goes through BitmapFactory.
	 */
	public static enum PICTTYPE {
		emf, wmf, png, jpeg, gif
	};

	/**
	 * Each group owns one of these, and beginGroup copies the flags into the child's own instance.
	 */
	class CharToggles {
		boolean bold = false;
		boolean italic = false;
		boolean underline = false;
	}

	/**
	 * \cf shares entries from colorList by reference, while \plain and out-of-range \cf install
	 * fresh ones.
	 */
	class ColorEntry {
		int red = 0;
		int green = 0;
		int blue = 0;

		public ColorEntry() {
		}

		/**
		 * Red 255, green 0 and blue 0 give "red255,green0,blue0".
		 */
		public String toString() {
			String rgb = "";
			rgb += "red" + this.red + "," + "green" + this.green + ","
					+ "blue" + this.blue;
			return rgb;
		}
	}

	/**
	 * Serves both as a style sheet entry and as each group's paragraph style.
	 */
	class StyleEntry {
		int leftInd = 0;
		int rightInd = 0;
		int firstInd = 0;
		int justification = JUST.justL.ordinal();
	}

	/**
	 * For a font table entry, the GroupState outlives its group through groupsByIndex, so \f can
	 * look up the name and charset later.
	 */
	class GroupState {
		RDS destState = RDS.rdsNorm;
		RIS risState = RIS.risNorm;
		String fontName;
		int fontIndex = 0;// The encoding method of the text
		int fontSize = 12;
		/**
		 * The last font number selected by \f in the body; \cell replays it.
		 */
		int fieldIndex;
		boolean inFontTable = false;
		boolean inStylesheet = false;
		boolean inColorTable = false;
		boolean inTableProps = false;
		boolean inPict = false;
		boolean inNonShpPict = false;
		boolean inFooterRight = false;
		/**
		 * Set by \listtext. While it is set, text goes to textBuffer, and endGroup applies the
		 * list numbering.
		 */
		boolean listTextPending = false;
		boolean hasField = false;
		PICTTYPE pictType;
		List<Integer> cellWidths;
		CharToggles charFormat = new CharToggles();

		/**
		 * The group's accumulated text: a font entry's name, or body characters and decoded hex
		 * characters.
		 */
		String text = new String("");
		/**
		 * Holds the hex digits of \' escapes, or a picture's hex payload inside \pict; parse sets
		 * it to null if it runs out of memory.
		 */
		StringBuilder rawBuffer = new StringBuilder();
		StyleEntry paraStyle = new StyleEntry();
		ColorEntry color = new ColorEntry();// Color of the text
	}
}
