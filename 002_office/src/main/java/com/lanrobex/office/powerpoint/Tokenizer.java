/*
 * Lexer that turns a CharStream into Tokens of the kinds listed in TokenNames. getNextToken skips
 * whitespace, then matchSeparator branches on the first character: four punctuation literals match
 * at once, '#' goes through matchHexStart, matchDigits and matchDigitSuffix for the '#x' literals,
 * and anything else goes to the NFA in runNfa. Each path leaves the winning kind and its last
 * index in matchedKind and matchedPos, and returns how many characters it read so getNextToken can
 * push back the excess. Kinds outside continueMask are discarded and scanning repeats; when
 * nothing matches, TokenException is thrown.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.PrintStream;

public class Tokenizer implements TokenNames {
	static final int[] EMPTY_INTS = new int[0];

	/** Lexer state names. */
	public static final String[] lexicalStates = {
		"DEFAULT",
	};

	/** Token kinds that are returned; other matched kinds are skipped. */
	static final long[] continueMask = {
			0x19fe01L,
	};

	/** Token kinds that are skipped. */
	static final long[] skipMask = {
			0x1feL,
	};

	/** Constructor. */
	public Tokenizer(CharStream io) {
		inputStream = io;
	}

	private final int[] stateGenerations = new int[7];
	/**
	 * Two halves of seven slots, 0-6 and 7-13: one holds this character's states and the other
	 * gathers the next character's; stateGenerations stamps each state so addState adds it at most
	 * once per character.
	 */
	private final int[] stateSets = new int[14];
	protected CharStream inputStream;	
	protected char curChar;

	int lexicalState = 0;
	int inputOffset = 0;

	/**
	 * Only state 0 has a successor: state 5 when the active mask includes kinds 5-8, the '#x'
	 * literals; otherwise it is -1, a state that runNfa never matches.
	 */
	private final int nextState(int state, long blockIdx) {
		switch (state) {
		case 0:
			if ((0x1e0L & blockIdx) != 0L)
				return 5;
			return -1;
		default:
			break;
		}
		return -1;
	}

	/**
	 * Hands over to the NFA at index nstate + 1, the character just read.
	 */
	private final int moveFrom(int nstate, long blockIdx) {
		return runNfa(nextState(nstate, blockIdx), nstate + 1);
	}

	private int recordMatch(int pos, int kind) { 
		matchedKind = kind; 
		matchedPos = pos;
		return pos + 1;
	}

	private int matchSeparator() {
		switch (curChar) {
		case '+':
			return recordMatch(0, 12);
		case ',':
			return recordMatch(0, 9);
		case '-':
			return recordMatch(0, 11);
		case '.':
			return recordMatch(0, 10);
		case '#':
			return matchHexStart(0x1e0L);
		default:
			return runNfa(0, 0);
		}
	}
	private int matchHexStart(long blockIdx) {
		try { 
			curChar = inputStream.readNextChar(); 
		}
		catch (IOException e) {
			// If input ends right after '#', nothing is recorded, so getNextToken throws.
			nextState(0, blockIdx); 
			return 1; 
		}
		switch (curChar) {
		case 'x':
			return matchDigits(blockIdx, 0x1e0L);
		default:
			// A '#' without 'x' resumes in NFA state 5 at index 1, which can still produce kind
			// 19.
			return moveFrom(0, blockIdx);
		}
	}
	/**
	 * The third character decides the literal: '9', 'A' and 'D' end kinds 6, 8 and 7 at index 2,
	 * while '2' needs a trailing '0' for kind 5.
	 */
	private int matchDigits(long blockIdx, long nextState) {
		long l1 = nextState & blockIdx;
		if (l1 == 0L)  return moveFrom(0, blockIdx);
		try { curChar = inputStream.readNextChar(); }
		catch (IOException e) { nextState(1, l1); return 2; }
		switch (curChar) {
		case '2':
			return matchDigitSuffix(l1, 0x20L);
		case '9':
			if ((l1 & 0x40L) != 0L) return recordMatch(2, 6); break;
		case 'A': 
			if ((l1 & 0x100L) != 0L) return recordMatch(2, 8); break;
		case 'D': 
			if ((l1 & 0x80L) != 0L) return recordMatch(2, 7); break; 
		}
		// Any other character reaches nextState(1, ...), which is -1, so nothing is recorded and
		// the token fails.
		return moveFrom(1, l1);
	}
	private int matchDigitSuffix(long blockIdx, long nextState) {
		long l1 = nextState & blockIdx;
		if (l1 == 0L)  return moveFrom(1, blockIdx);
		try { curChar = inputStream.readNextChar(); }
		catch (IOException e) { nextState(2, l1); return 3; }
		switch (curChar) {
		case '0':
			if ((l1 & 0x20L) != 0L) return recordMatch(3, 5); break;
		default : break; 
		}
		return moveFrom(2, l1);
	}

	int newStateCount;
	int stateGeneration;
	/**
	 * Best kind so far and the index of its last character; Integer.MAX_VALUE in matchedKind means
	 * there is no match yet.
	 */
	int matchedKind;
	int matchedPos;
	/** Runs the NFA from the given state and returns the position after the last character read. */
	private int runNfa(int startState, int curPos) {
		int startNStateCnt = 0;
		newStateCount = 7;
		int totNStates = 1;
		stateSets[0] = startState;
		int kind = Integer.MAX_VALUE;

		for (;;) {
			if (++stateGeneration == Integer.MAX_VALUE)
				resetStateSets();

			// Each mask has bit n set for character code n, or n + 64 in the next branch; codes of
			// 128 and above match no state.
			if (curChar < 64) {
				long l = 1L << curChar;
				do {
					switch (stateSets[--totNStates]) {
					case 0:
						if ((0x3ff000000000000L & l) != 0L) {
							// Within one character the lowest kind number wins; across characters
							// the last position that produced a kind wins, which gives the longest
							// match.
							if (kind > 20) {
								kind = 20; 
							}
							addState(6);
						} else if ((0x8600000000L & l) != 0L) {
							if (kind > 16) {
								kind = 16; 
							}
						} else if (curChar == 35)
							addState(5); 
						else if ((0x8000040000000000L & l) != 0L) {
							if (kind > 14) {
								kind = 14; 
							}
						}
						break;
					case 1:
						if ((0x8000040000000000L & l) != 0L) {
							kind = 14; 
						}
						break;
					case 3:
						if ((0x8600000000L & l) != 0L) {
							kind = 16;
						}
						break;
					case 4:
						if (curChar == 35)
							addState(5); 
						break;
					case 5:
						if ((0x3ff000000000000L & l) != 0L) {
							if (kind > 19) {
								kind = 19; 
							}
							addState(5); 
						}
						break;
					case 6:
						if ((0x3ff000000000000L & l) != 0L) {
							if (kind > 20) {
								kind = 20; 
							}
							addState(6); 
						}
						break;
					default : break;
					}
				} while(totNStates != startNStateCnt);
			} else if (curChar < 128) {
				long l = 1L << (curChar & 077);
				do {
					switch (stateSets[--totNStates]) {
					case 0:
						if ((0x2000000020L & l) != 0L) {
							if (kind > 15) {
								kind = 15;
							}
						}
						else if ((0x100040L & l) != 0L) {
							if (kind > 13) {
								kind = 13; 
							}
						}
						break;
					case 2:
						if ((0x2000000020L & l) != 0L) {
							if (kind > 15) {
								kind = 15; 
							}
						}
						break;
					case 5:
						if ((0x7eL & l) != 0L) {
							if (kind > 19) {
								kind = 19; 
							}
							stateSets[newStateCount++] = 5;
						}
						break;
					default : break;
					}
				} while(totNStates != startNStateCnt);
			} else {
				int i2 = (curChar & 0xff) >> 6;
				long l2 = 1L << (curChar & 077);
				do {
					switch (stateSets[--totNStates]) {
					default : break;
					}
				} while(totNStates != startNStateCnt);
			}
			// Example: three characters in the kind-20 mask followed by one outside it record
			// matchedPos 0, 1 and 2 and return 4, so getNextToken backs up 4 - 2 - 1 = 1
			// character.
			if (kind != Integer.MAX_VALUE) {
				matchedKind = kind; 
				matchedPos = curPos; 
				kind = Integer.MAX_VALUE; 
			}
			++curPos;
			// swap the halves of the state set; stop when no new states were added
			if ((totNStates = newStateCount) ==
					(startNStateCnt = 7 - (newStateCount = startNStateCnt)))
				return curPos;
			try { curChar = inputStream.readNextChar(); }
			catch(IOException e) { return curPos; }
		}
	}

	private void resetStateSets() {
		// Restarting at MIN_VALUE + 1 with every stamp at MIN_VALUE means no old stamp can equal
		// any new generation.
		stateGeneration = 0x80000001;
		for (int ii = 7; ii-- > 0;)
			stateGenerations[ii] = Integer.MIN_VALUE;
	}

	protected Token makeToken() {
		String text;
		// Fixed images are reused; other kinds take the matched input, and kind 0, end of input,
		// gets the empty string.
		if (tokenImage[matchedKind] == null)
			text = inputStream.getImage();
		else
			text = tokenImage[matchedKind];
		int beginColumn = inputStream.getBeginColumn();
		int endColumn = inputStream.getEndColumn();
		int line = inputStream.getLine();
		int column = inputStream.getColumn();

		Token t = Token.newToken(matchedKind, text);
		t.beginColumn = beginColumn;
		t.line = line;
		t.endColumn = endColumn;
		t.column = column;
		return t;
	}

	public Token getNextToken() {
		// Repeats while the matched kind is outside continueMask, so kinds 1-8 are skipped.
		do {
			try { 
				for (;;) {
					curChar = inputStream.readChar();
					try { inputStream.backup(0);
					// Skips characters whose codes, all 32 or less, are set in this mask before
					// matching starts.
					while (curChar <= 32 && (0x100002600L & (1L << curChar)) != 0L)
						curChar = inputStream.readChar();
					break;
					}
					catch (IOException e) {
					}
				}
			}
			catch (IOException e) { matchedKind = 0;
			// Running out of input before a token starts yields a kind-0 token.
			return makeToken(); }
			matchedKind = Integer.MAX_VALUE;
			matchedPos = 0;
			int curPos = matchSeparator();
			if (matchedKind == Integer.MAX_VALUE) {
				int error_line = inputStream.getLine();
				int error_column = inputStream.getColumn();
				String error_after = null;
				boolean EOFSeen = false;
				// Peeks once to see whether the failure hit end of input; if so, the column moves
				// one past, or to column 0 of the next line after a line break.
				try { inputStream.readNextChar(); inputStream.backup(1); }
				catch (IOException e1) {
					EOFSeen = true;
					error_after = curPos <= 1 ? "" : inputStream.getImage();
					if (curChar == '\n' || curChar == '\r') {
						error_line++;
						error_column = 0;
					}
					else
						error_column++;
				}
				if (!EOFSeen) {
					inputStream.backup(1);
					error_after = curPos <= 1 ? "" : inputStream.getImage();
				}
				throw new TokenException(EOFSeen, lexicalState, error_line, error_column, error_after, curChar, 0);
			}
			// Pushes back the characters read beyond the match, so the next call starts right
			// after it.
			if (matchedPos + 1 < curPos)
				inputStream.backup(curPos - matchedPos - 1);
		} while ((continueMask[matchedKind >> 6] & (1L << (matchedKind & 077))) == 0L);
		return makeToken();
	}

	private void addState(int state) {
		if (stateGenerations[state] != stateGeneration) {
			stateSets[newStateCount++] = state;
			stateGenerations[state] = stateGeneration;
		}
	}


	/** Debug output. */
	public PrintStream debugStream = System.out;
	/** Fixed token texts by kind; null where the text is taken from the input. */
	public static final String[] tokenImage = {
		"",
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		",",
		".",
		"-",
		"+",
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
	};
}
