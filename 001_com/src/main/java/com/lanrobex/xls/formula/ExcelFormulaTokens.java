/*
 * Ordered token list with a cursor that starts at -1, before the first token. moveNext advances
 * it, getCurrent, getNext and getPrevious read around it, and reset rewinds to -1.
 */
package com.lanrobex.xls.formula;

import java.util.ArrayList;
import java.util.List;

/// This is the excel formula tokens collection
class ExcelFormulaTokens {

	private List<ExcelFormulaToken> tokens;
	private int index = -1;

	public ExcelFormulaTokens() {
		this(4);
	}

	public ExcelFormulaTokens(int capacity) {
		tokens = new ArrayList<ExcelFormulaToken>(capacity);
	}

	public int getCount() {
		return tokens.size();
	}

	public boolean isBOF() {
		// True both before the first token (-1) and on it (0).
		return index <= 0;
	}

	public boolean isEOF() {
		// Also true for an empty list: size 0 gives 0 - 1 = -1, and index -1 >= -1, so moveNext
		// never advances.
		return index >= tokens.size() - 1;
	}

	public ExcelFormulaToken getCurrent() {
		if (index == -1) {
			return null;
		}
		return tokens.get(index);
	}

	public ExcelFormulaToken getNext() {
		if (isEOF()) {
			return null;
		}
		return tokens.get(index + 1);
	}

	public ExcelFormulaToken getPrevious() {
		if (index < 1) {
			return null;
		}
		return tokens.get(index - 1);
	}

	public ExcelFormulaToken add(ExcelFormulaToken token) {
		tokens.add(token);
		return token;
	}

	public boolean moveNext() {
		if (isEOF()) {
			return false;
		} else {
			index++;
			return true;
		}
	}

	public void reset() {
		index = -1;
	}

}
