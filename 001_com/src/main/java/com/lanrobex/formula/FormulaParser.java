/*
 * Turns formula text into a ParseNode tree by recursive descent, one method per precedence level,
 * each calling the next tighter level for its operands. Every method shares one cursor, pos, which
 * only moves forward; parse resets it to 0, and getRoot is null until parse has run. Binary
 * operators fold to the left, so 1-2-3 builds (1-2)-3. The two static sheet fields are not read in
 * this file.
 */
package com.lanrobex.formula;

import com.lanrobex.formula.Imp.AddToken;
import com.lanrobex.formula.Imp.AreaReference;
import com.lanrobex.formula.Imp.AreaReferenceToken;
import com.lanrobex.formula.Imp.BaseToken;
import com.lanrobex.formula.Imp.BoolToken;
import com.lanrobex.formula.Imp.CellReference;
import com.lanrobex.formula.Imp.CellReferenceToken;
import com.lanrobex.formula.Imp.ConcatToken;
import com.lanrobex.formula.Imp.DivideToken;
import com.lanrobex.formula.Imp.EqualToken;
import com.lanrobex.formula.Imp.IntToken;
import com.lanrobex.formula.Imp.LargerEqualToken;
import com.lanrobex.formula.Imp.LargerToken;
import com.lanrobex.formula.Imp.LessEqualToken;
import com.lanrobex.formula.Imp.LessToken;
import com.lanrobex.formula.Imp.MissArgumentToken;
import com.lanrobex.formula.Imp.MultiplyToken;
import com.lanrobex.formula.Imp.NotEqualToken;
import com.lanrobex.formula.Imp.NumberToken;
import com.lanrobex.formula.Imp.ParseNode;
import com.lanrobex.formula.Imp.PercentToken;
import com.lanrobex.formula.Imp.PowerToken;
import com.lanrobex.formula.Imp.SubtractToken;
import com.lanrobex.formula.function.FunctionFactory;

import java.util.ArrayList;

/**
 * Parses a cell formula, given without its leading "=", into a tree of tokens whose toString()
 * is the formula's value. References are read from the sheet set in sheet03 (an .xls) or, when
 * that is null, sheet07 (an .xlsx), which the caller sets around the evaluation.
 * Precedence, lowest first: comparisons, "&", "+" and "-", "*" and "/", "^", a sign, "%".
 */
public class FormulaParser {
	public static com.lanrobex.edit.excel03.ui.entity.Sheet sheet03;
	public static com.lanrobex.edit.excel07.ui.entity.Sheet sheet07;

	private final String formula;
	private int pos;
	private ParseNode root;

	public FormulaParser(String formula) {
		this.formula = formula;
	}

	/**
	 * Anything left after the lowest level, such as a stray ')', is an error rather than being
	 * ignored; blanks are skipped first so trailing spaces pass.
	 */
	public void parse() {
		pos = 0;
		root = comparison();
		skipBlanks();
		if (pos < formula.length())
			throw new IllegalArgumentException("unexpected '" + formula.charAt(pos) + "' at " + pos);
	}

	public ParseNode getRoot() {
		return root;
	}

	private void skipBlanks() {
		while (pos < formula.length() && Character.isWhitespace(formula.charAt(pos)))
			pos++;
	}

	/** Consumes the text if it comes next (after blanks). */
	private boolean take(String text) {
		skipBlanks();
		if (formula.startsWith(text, pos)) {
			pos += text.length();
			return true;
		}
		return false;
	}

	private ParseNode comparison() {
		ParseNode left = concatenation();
		while (true) {
			BaseToken op;
			// Two-character operators come before their one-character prefixes; otherwise a<=b
			// would match '<' and then fail on '='.
			if (take("<="))
				op = LessEqualToken.instance;
			else if (take(">="))
				op = LargerEqualToken.instance;
			else if (take("<>"))
				op = NotEqualToken.instance;
			else if (take("<"))
				op = LessToken.instance;
			else if (take(">"))
				op = LargerToken.instance;
			else if (take("="))
				op = EqualToken.instance;
			else
				return left;
			left = new ParseNode(op, left, concatenation());
		}
	}

	private ParseNode concatenation() {
		ParseNode left = additive();
		while (take("&"))
			left = new ParseNode(ConcatToken.instance, left, additive());
		return left;
	}

	private ParseNode additive() {
		ParseNode left = term();
		while (true) {
			if (take("+"))
				left = new ParseNode(AddToken.instance, left, term());
			else if (take("-"))
				left = new ParseNode(SubtractToken.instance, left, term());
			else
				return left;
		}
	}

	private ParseNode term() {
		ParseNode left = power();
		while (true) {
			if (take("*"))
				left = new ParseNode(MultiplyToken.instance, left, power());
			else if (take("/"))
				left = new ParseNode(DivideToken.instance, left, power());
			else
				return left;
		}
	}

	private ParseNode power() {
		ParseNode left = sign();
		// 2^3^2 builds (2^3)^2, which is 64, and since sign sits below power, -2^2 builds (0-2)^2,
		// which is 4.
		while (take("^"))
			left = new ParseNode(PowerToken.instance, left, sign());
		return left;
	}

	/** A leading "-" is 0 minus the operand; a leading "+" changes nothing. */
	private ParseNode sign() {
		// Signs may stack through recursion, --3 being 0-(0-3), and a sign applies to the operand
		// together with its %.
		if (take("-"))
			return new ParseNode(SubtractToken.instance, new ParseNode(new IntToken(0)), sign());
		if (take("+"))
			return sign();
		ParseNode operand = primary();
		while (take("%"))
			operand = new ParseNode(PercentToken.instance, operand);
		return operand;
	}

	private ParseNode primary() {
		skipBlanks();
		// An empty formula, or one ending in an operator such as 1+, fails here.
		if (pos >= formula.length())
			throw new IllegalArgumentException("formula ends too early");
		if (take("(")) {
			ParseNode inner = comparison();
			expect(")");
			return inner;
		}
		char c = formula.charAt(pos);
		if (Character.isDigit(c) || c == '.')
			return number();
		String name = name();
		if (name.length() == 0)
			throw new IllegalArgumentException("unexpected '" + c + "' at " + pos);
		// Tested before TRUE and FALSE, so a name followed by '(' is always a function call;
		// upper-casing the name makes the lookup ignore case.
		if (take("("))
			return function(name.toUpperCase());
		if (name.equalsIgnoreCase("TRUE") || name.equalsIgnoreCase("FALSE"))
			return new ParseNode(BoolToken.valueOf(name.equalsIgnoreCase("TRUE")));
		// Blanks around ':' are skipped; a missing or malformed second corner is rejected by
		// AreaReference or CellReference.
		if (take(":"))
			return new ParseNode(new AreaReferenceToken(new AreaReference(name + ":" + name())));
		// Any other name must be a cell; X alone is rejected by CellReference.
		return new ParseNode(new CellReferenceToken(new CellReference(name)));
	}

	private ParseNode number() {
		int start = pos;
		// Dots are not counted, so 1.2.3 is taken whole and then rejected by Double.parseDouble.
		while (pos < formula.length()
				&& (Character.isDigit(formula.charAt(pos)) || formula.charAt(pos) == '.'))
			pos++;
		// An exponent part is read whole: 1.5E-3 gives 0.0015.
		if (pos < formula.length() && Character.toUpperCase(formula.charAt(pos)) == 'E') {
			pos++;
			if (pos < formula.length() && (formula.charAt(pos) == '+' || formula.charAt(pos) == '-'))
				pos++;
			while (pos < formula.length() && Character.isDigit(formula.charAt(pos)))
				pos++;
		}
		String text = formula.substring(start, pos);
		// Up to nine digits always fit an int, so 42 becomes IntToken(42), while 1234567890, 4.0
		// and 1E3 become NumberTokens.
		if (text.matches("\\d{1,9}"))
			return new ParseNode(new IntToken(Integer.parseInt(text)));
		return new ParseNode(new NumberToken(Double.parseDouble(text)));
	}

	/** Letters, digits and "$" of a function name or a cell reference. */
	private String name() {
		skipBlanks();
		int start = pos;
		while (pos < formula.length()
				&& (Character.isLetterOrDigit(formula.charAt(pos)) || formula.charAt(pos) == '$'))
			pos++;
		return formula.substring(start, pos);
	}

	/** The arguments, separated by ","; an empty one is a missing argument. */
	private ParseNode function(String name) {
		BaseToken function = FunctionFactory.getInstance().getFunction(name);
		if (function == null)
			throw new IllegalArgumentException("unknown function " + name);
		ArrayList<ParseNode> arguments = new ArrayList<ParseNode>();
		// An immediate ')' means no arguments, so RAND() gets zero children rather than one
		// missing argument.
		if (!take(")")) {
			do {
				skipBlanks();
				// At the end of the text c counts as ')', which makes the argument missing, and
				// expect then reports the absent ')'; in IF(A1,,2) the middle argument is a
				// MissArgumentToken.
				char c = pos < formula.length() ? formula.charAt(pos) : ')';
				arguments.add(c == ',' || c == ')' ? new ParseNode(MissArgumentToken.instance)
						: comparison());
			} while (take(","));
			expect(")");
		}
		return new ParseNode(function, arguments.toArray(new ParseNode[arguments.size()]));
	}

	private void expect(String text) {
		if (!take(text))
			throw new IllegalArgumentException("'" + text + "' expected at " + pos);
	}
}
