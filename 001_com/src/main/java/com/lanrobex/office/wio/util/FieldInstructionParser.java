/*
 * Converts between a link target and a HYPERLINK field instruction in both directions.
 * encodeInstruction is static and builds an instruction string from a target. parse, or loadFrom,
 * reads an instruction back by recording start and end offsets of the path and the \l anchor
 * rather than substrings. The getters cut substrings from those offsets on demand, and an end of 0
 * marks a part as absent. nextToken and skipSpaces share the position cursor, which parse resets,
 * so each parse starts fresh.
 */
package com.lanrobex.office.wio.util;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;

/**
 * A class for parsing hyperlink instructions from the simple fields.
 *
 */
public class FieldInstructionParser {
	private String instruction;
	private int anchorStart, anchorEnd;
	private int pathStart, pathEnd;
	private int position, tokenStart, tokenEnd;

	/**
	 * Builds a field instruction from a link target. Quoted parts are kept,
	 * '#' becomes the \l switch and every other token is quoted.
	 * @param instruction
	 * @return
	 */
	public static String encodeInstruction(String instruction) {
		StringBuilder builder = new StringBuilder(FieldProperties.HYPERLINK.length() + instruction.length() + 10);
		builder.append(FieldProperties.HYPERLINK);
		char ch, next;
		int i = 0;
		boolean escaped;
		int to = instruction.length();
		while (i < to) {
			ch = instruction.charAt(i);
			switch (ch) {
				// A quoted run is copied with its opening quote, and a closing quote is always
				// appended, even when the input ends first: "abc becomes "abc" and i steps past
				// the real closing quote.
				case '"':
					builder.append(' ');
					do {
						builder.append(ch);
						i++;
						if (i >= to) {
							break;
						}
						ch = instruction.charAt(i);
					} while (ch != '"');
					builder.append('"');
					i++;
					break;
				// For "page.htm#top", the default branch emits "page.htm" and stops at '#', this
				// case adds \l, and "top" is quoted next, giving HYPERLINK "page.htm" \l "top".
				case '#':
					builder.append(' ');
					builder.append('\\');
					builder.append('l');
					i++;
					break;
				default:
					if (Character.isWhitespace(ch)) {
						i++;
						break;
					}
					// A token starting with a backslash is a switch and is copied without quotes.
					escaped = (ch != '\\');
					builder.append(' ');
					if (escaped) {
						builder.append('"');
					}
					do {
						builder.append(ch);
						i++;
						if (i >= to) {
							break;
						}
						next = instruction.charAt(i);
						// The token stops before whitespace, '#' or a quote without consuming it,
						// so the outer loop handles that character.
						if (next == '#' || next == '"' || Character.isWhitespace(next)) {
							break;
						}
						ch = next;
					} while (true);
					if (escaped) {
						builder.append('"');
					}
					break;
			}
		}
		return builder.toString();
	}

	public String getAnchor() {
		return (anchorEnd <= 0) ? null : instruction.substring(anchorStart, anchorEnd);
	}
	
	public String getPath() {
		return (pathEnd <= 0) ? null : instruction.substring(pathStart, pathEnd);
	}
	
	/**
	 * With only an anchor set, the result is "#anchor"; with both, it is path + "#" + anchor.
	 */
	public String getTarget() {
		final String path = (pathEnd <= 0) ? null : instruction.substring(pathStart, pathEnd);
		if (anchorEnd <= 0) {
			return path;
		}
		String result = '#' + instruction.substring(anchorStart, anchorEnd);
		if (path != null) {
			 result = path + result;
		}
		return result;
	}
	
	public boolean hasPath() {
		return pathEnd > 0;
	}
	
	/**
	 * A quoted token excludes both quotes, and an unquoted one ends at the next space only.
	 * position moves one past the separator, and false is returned when only spaces remain.
	 */
	private boolean nextToken() {
		boolean result;
		skipSpaces();
		final String instruction = this.instruction;
		final int to = instruction.length();
		int i = position;
		if (i < to) {
			tokenStart = i;
			char sep = instruction.charAt(i);
			if (sep == '"') {
				sep = '"';
				tokenStart++;
			} else {
				sep = ' ';
			}
			do {
				i++;
				if (i >= to) {
					break;
				}
			} while (instruction.charAt(i) != sep);
			tokenEnd = i;
			this.position = i + 1;
			result = true;
		} else {
			result = false;
		}
		return result;
	}
	
	public void loadFrom(ElementProperties properties) {
		final String instruction = properties.getString(700, null);
		parse(instruction);
	}

	public void parse(final String instruction) {
		anchorEnd = 0;
		pathEnd = 0;
		position = 0;
		this.instruction = instruction;
		if (instruction == null) {
			return;
		}
		skipSpaces();
		int from = position;
		if (from >= instruction.length()) {
			return;
		}
		char ch = instruction.charAt(from);
		// An instruction that starts with a quote leaves both path and anchor unset.
		if (ch == '"') {
			return;
		}
		if (nextToken()) {
			if (!instruction.substring(tokenStart, tokenEnd).equals(FieldProperties.HYPERLINK)) {
				return;
			}
			while (true) {
				// Scanning stops once both parts are found. Until then each plain token overwrites
				// the path, so for HYPERLINK "a" "b" the path is b.
				if ((pathEnd > 0) && (anchorEnd > 0)) {
					break;
				}
				if (!nextToken()) {
					break;
				}
				// Tokens of one character skip the switch check and are taken as the path.
				if (tokenEnd > tokenStart + 1) {
					ch = instruction.charAt(tokenStart);
					if (ch == '\\') {
						switch (instruction.charAt(tokenStart + 1)) {
						case 'l':
							if (nextToken()) {
								this.anchorStart = tokenStart;
								this.anchorEnd = tokenEnd;
							}
							break;
						// The arguments of \o and \t are consumed and dropped; any other switch is
						// skipped on its own.
						case 'o':
						case 't':
							nextToken(); // skip the switch argument
							break;
						}
						continue;
					}
				}
				this.pathStart = tokenStart;
				this.pathEnd = tokenEnd;
			}
		}
	}

	/**
	 * Only the space character is skipped, not tabs or other whitespace.
	 */
	private void skipSpaces() {
		final String instruction = this.instruction;
		final int to = instruction.length();
		int i = this.position;
		while ((i < to) && (instruction.charAt(i) == ' ')) {
			i++;
		}
		position = i;
	}

}
