/*
 * Runs formulas through ExcelFormula and compares one "type/subtype:value" string per token, so
 * each assertion checks both the order of the tokens and how each one is classified.
 */
package com.lanrobex.xls.formula;

import static org.junit.Assert.assertEquals;

import com.lanrobex.xls.formula.util.ExcelFormulaTokenSubtype;
import com.lanrobex.xls.formula.util.ExcelFormulaTokenType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Splitting a cell formula into tokens, as the old spreadsheet's formula evaluation reads them. */
@RunWith(RobolectricTestRunner.class)
public class ExcelFormulaTest {

	/**
	 * Uses the enum names for type and subtype; a Stop token has an empty value, which gives
	 * strings such as "Function/Stop:".
	 */
	private static List<String> describe(String formula) {
		List<String> result = new ArrayList<String>();
		for (ExcelFormulaToken token : new ExcelFormula(formula).getTokens())
			result.add(token.type + "/" + token.subtype + ":" + token.value);
		return result;
	}

	@Test
	public void functionsOperandsAndOperators() {
		// The minus after "*" must come out as a prefix operator, the space after the comma must
		// give no token, and 1.5E+3 must stay one number instead of splitting at its "+".
		assertEquals(List.of("Function/Start:SUM", "Operand/Range:A1:A3", "Argument/Nothing:,",
				"Operand/Number:2", "Function/Stop:", "OperatorInfix/Math:*",
				"OperatorPrefix/Math:-", "Subexpression/Start:", "Operand/Range:B1",
				"OperatorInfix/Logical:>=", "Operand/Number:1.5E+3", "Subexpression/Stop:"),
				describe("=SUM(A1:A3, 2)*-(B1>=1.5E+3)"));
	}

	@Test
	public void textErrorsAndLogicalValues() {
		// The doubled quotes inside the text shrink to single ones, and the % after TRUE is a
		// postfix operator.
		assertEquals(List.of("Operand/Text:say \"hi\"", "OperatorInfix/Concatenation:&",
				"Operand/Error:#DIV/0!", "OperatorInfix/Logical:<>", "Operand/Logical:TRUE",
				"OperatorPostfix/Nothing:%"), describe("=\"say \"\"hi\"\"\"&#DIV/0!<>TRUE%"));
		// without "=" the whole text is one value
		assertEquals(List.of("Operand/Text:A1+1"), describe("A1+1"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void unbalancedParenthesesAreRefused() {
		// The tokens are built in the constructor, so the unbalanced input fails as soon as it is
		// constructed.
		new ExcelFormula("=SUM(A1");
	}

	@Test
	public void commaOutsideAFunctionIsAUnion() {
		// Index 0 is the subexpression start and index 1 is A1, so index 2 is the comma; inside
		// parentheses that no function opened, the comma is a union operator rather than an
		// Argument as in the SUM case.
		ExcelFormulaToken union = new ExcelFormula("=(A1,B2)").getTokens().get(2);
		assertEquals(ExcelFormulaTokenType.OperatorInfix, union.type);
		assertEquals(ExcelFormulaTokenSubtype.Union, union.subtype);
	}
}
