/*
 * Tokenises a formula once, in the constructor, into the list that getTokens returns. A first pass
 * reads the characters after the "=": word characters gather in a buffer that flush turns into an
 * operand when a quote, space, parenthesis, comma or operator ends it, and open parentheses are
 * kept on a stack. A second pass turns each plus or minus that has no operand before it into a
 * prefix sign and copies the tokens into the result. Unbalanced parentheses raise
 * IllegalArgumentException.
 */
package com.lanrobex.xls.formula;

import com.lanrobex.xls.formula.util.ExcelFormulaTokenSubtype;
import com.lanrobex.xls.formula.util.ExcelFormulaTokenType;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a formula such as "=SUM(A1:A3,2)*-B1" into tokens: operands (numbers, text, logical
 * values, errors, references), functions and parentheses with their start and stop, argument
 * separators and operators. Text that does not start with "=" is one text operand.
 */
public class ExcelFormula {
	/**
	 * These are the error literals recognised after a "#". Any other text from the "#" to the end
	 * of the formula becomes one error token.
	 */
	private static final String[] ERRORS = { "#NULL!", "#DIV/0!", "#VALUE!", "#REF!", "#NAME?",
			"#NUM!", "#N/A" };

	private String formula;
	private List<ExcelFormulaToken> tokens = new ArrayList<ExcelFormulaToken>();

	public ExcelFormula(String formula) {
		// Null becomes the empty string, which yields no tokens. Spaces are trimmed before the "="
		// test.
		this.formula = formula == null ? "" : formula.trim();
		parse();
	}

	public List<ExcelFormulaToken> getTokens() {
		return tokens;
	}

	public int getCount() {
		return tokens.size();
	}

	public String getFormula() {
		return formula;
	}

	private void parse() {
		// Text without a leading "=" is kept whole as one text operand, for example "abc".
		if (!formula.startsWith("=")) {
			if (formula.length() > 0)
				tokens.add(new ExcelFormulaToken(formula, ExcelFormulaTokenType.Operand,
						ExcelFormulaTokenSubtype.Text));
			return;
		}
		ExcelFormulaTokens raw = new ExcelFormulaTokens();
		ExcelFormulaStack stack = new ExcelFormulaStack();
		StringBuilder word = new StringBuilder();
		// Index 0 is the "=" and is skipped.
		int i = 1;
		while (i < formula.length()) {
			char c = formula.charAt(i);
			if (c == '"') {
				flush(word, raw);
				StringBuilder text = new StringBuilder();
				i++;
				while (i < formula.length()) {
					if (formula.charAt(i) == '"') {
						// A doubled quote inside a literal stands for one quote, so "a""b" gives
						// the text a"b. A literal with no closing quote runs to the end of the
						// formula.
						if (i + 1 < formula.length() && formula.charAt(i + 1) == '"') {
							text.append('"');
							i += 2;
							continue;
						}
						break;
					}
					text.append(formula.charAt(i++));
				}
				raw.add(new ExcelFormulaToken(text.toString(), ExcelFormulaTokenType.Operand,
						ExcelFormulaTokenSubtype.Text));
				// Steps past the closing quote.
				i++;
				continue;
			}
			// A "#" inside a word stays part of that word; only at the start of an operand does it
			// begin an error.
			if (c == '#' && word.length() == 0) {
				String error = null;
				for (String e : ERRORS) {
					if (formula.startsWith(e, i))
						error = e;
				}
				// Unknown error text takes the rest of the formula, so i reaches the end and the
				// loop stops.
				if (error == null)
					error = formula.substring(i);
				raw.add(new ExcelFormulaToken(error, ExcelFormulaTokenType.Operand,
						ExcelFormulaTokenSubtype.Error));
				i += error.length();
				continue;
			}
			// the sign of an exponent, as in 1.5E+3, belongs to the number
			if ((c == '+' || c == '-') && word.toString().matches("^[1-9]{1}(\\.[0-9]+)?E{1}$")) {
				word.append(c);
				i++;
				continue;
			}
			if (Character.isWhitespace(c)) {
				flush(word, raw);
				i++;
				continue;
			}
			switch (c) {
			case '(':
				ExcelFormulaToken start;
				// A word just before "(" is the function name: "SUM(" gives a function start token
				// with value SUM, while a bare "(" starts a subexpression with an empty value.
				if (word.length() > 0) {
					start = new ExcelFormulaToken(word.toString(), ExcelFormulaTokenType.Function,
							ExcelFormulaTokenSubtype.Start);
					word.setLength(0);
				} else {
					start = new ExcelFormulaToken("", ExcelFormulaTokenType.Subexpression,
							ExcelFormulaTokenSubtype.Start);
				}
				raw.add(start);
				stack.Push(start);
				break;
			case ')':
				flush(word, raw);
				// Null means no "(" is open; otherwise the token Pop returns closes the innermost
				// open one.
				ExcelFormulaToken stop = stack.Pop();
				if (stop == null)
					throw new IllegalArgumentException("unbalanced ')' in " + formula);
				raw.add(stop);
				break;
			case ',':
				flush(word, raw);
				ExcelFormulaToken current = stack.getCurrent();
				// A comma directly inside a function call separates arguments. Anywhere else, such
				// as inside a bare parenthesis, it is the union operator.
				if (current != null && current.type == ExcelFormulaTokenType.Function)
					raw.add(new ExcelFormulaToken(",", ExcelFormulaTokenType.Argument));
				else
					raw.add(new ExcelFormulaToken(",", ExcelFormulaTokenType.OperatorInfix,
							ExcelFormulaTokenSubtype.Union));
				break;
			case '+':
			case '-':
			case '*':
			case '/':
			case '^':
				// Every plus and minus is infix here; the second pass decides which ones are
				// signs.
				flush(word, raw);
				raw.add(new ExcelFormulaToken(String.valueOf(c),
						ExcelFormulaTokenType.OperatorInfix, ExcelFormulaTokenSubtype.Math));
				break;
			case '&':
				flush(word, raw);
				raw.add(new ExcelFormulaToken("&", ExcelFormulaTokenType.OperatorInfix,
						ExcelFormulaTokenSubtype.Concatenation));
				break;
			case '%':
				flush(word, raw);
				raw.add(new ExcelFormulaToken("%", ExcelFormulaTokenType.OperatorPostfix));
				break;
			case '<':
			case '>':
			case '=':
				flush(word, raw);
				String op = String.valueOf(c);
				// This builds the two-character comparisons "<=", ">=" and "<>". ++i consumes the
				// second character, and the i++ after the switch moves past it; "=" is always one
				// character.
				if (i + 1 < formula.length() && c != '='
						&& (formula.charAt(i + 1) == '=' || (c == '<' && formula.charAt(i + 1) == '>'))) {
					op += formula.charAt(++i);
				}
				raw.add(new ExcelFormulaToken(op, ExcelFormulaTokenType.OperatorInfix,
						ExcelFormulaTokenSubtype.Logical));
				break;
			default:
				word.append(c);
			}
			i++;
		}
		// Ends a word left at the end of the formula, such as the B1 of "*-B1".
		flush(word, raw);
		// A non-null current token means a "(" was never closed.
		if (stack.getCurrent() != null)
			throw new IllegalArgumentException("unbalanced '(' in " + formula);

		// A sign is a prefix where no operand or closing parenthesis stands before it.
		while (raw.moveNext()) {
			ExcelFormulaToken token = raw.getCurrent();
			if (token.type == ExcelFormulaTokenType.OperatorInfix
					&& (token.value.equals("+") || token.value.equals("-"))) {
				// In "=SUM(A1:A3,2)*-B1" the minus follows the "*" operator and becomes a prefix.
				// In "=2-1" it follows the number 2 and stays infix.
				ExcelFormulaToken previous = raw.isBOF() ? null : raw.getPrevious();
				if (previous == null || !(previous.type == ExcelFormulaTokenType.Operand
						|| previous.type == ExcelFormulaTokenType.OperatorPostfix
						|| previous.subtype == ExcelFormulaTokenSubtype.Stop)) {
					token.type = ExcelFormulaTokenType.OperatorPrefix;
				}
			}
			// Tokens reach the public list only here, after the sign pass.
			tokens.add(token);
		}
	}

	/** Ends the operand being read, if any: a number, TRUE or FALSE, or else a reference. */
	private static void flush(StringBuilder word, ExcelFormulaTokens raw) {
		// An empty buffer, as between two delimiters in a row, adds nothing.
		if (word.length() == 0)
			return;
		String value = word.toString();
		word.setLength(0);
		ExcelFormulaTokenSubtype subtype;
		// This is checked before number parsing and ignores case, so "true" is logical.
		if (value.equalsIgnoreCase("TRUE") || value.equalsIgnoreCase("FALSE")) {
			subtype = ExcelFormulaTokenSubtype.Logical;
		} else {
			try {
				// Whatever Double.parseDouble accepts, such as "2" or "1.5E+3", is a number.
				// Anything else, such as "A1:A3" or a name, becomes a range operand.
				Double.parseDouble(value);
				subtype = ExcelFormulaTokenSubtype.Number;
			} catch (NumberFormatException e) {
				subtype = ExcelFormulaTokenSubtype.Range;
			}
		}
		raw.add(new ExcelFormulaToken(value, ExcelFormulaTokenType.Operand, subtype));
	}
}
