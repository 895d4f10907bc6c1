/*
 * Drivers run by hand. main evaluates a sample formula through extract and prints the result, NaN
 * on failure. main2 prints each token of a formula indented by nesting depth. main1 prints whether
 * a sample string matches a regular expression.
 */
package com.lanrobex.xls.formula;

import com.lanrobex.xls.formula.util.ExcelFormulaTokenSubtype;

public class Test {

	public static void main2(String[] args) {
		ExcelFormula formula = new ExcelFormula(
				"=A1+Sum(A2:A4,A7,Sum(A3,2,#REF!))*A1+(A2>=A3)+sdfsdf");
		int len = formula.getCount();
		int indent = 0;
		for (int i = 0; i < len; i++) {
			System.out.print("\ufffd\ufffd" + (i + 1) + ":");
			ExcelFormulaToken token = formula.getTokens().get(i);
			// A Stop is outdented before printing and a Start indents after printing, so tokens
			// between them sit one level deeper than both.
			if (token.subtype == ExcelFormulaTokenSubtype.Stop) {
				// The depth is clamped at zero, so an unmatched Stop cannot make it negative.
				indent -= indent > 0 ? 1 : 0;
			}
			StringBuilder sb = new StringBuilder();
			sb.append("|");
			for (int j = 0; j < indent; j++) {
				sb.append("  |");
			}
			sb.append(token.value);
			System.out.print(sb.toString());
			if (token.subtype == ExcelFormulaTokenSubtype.Start) {
				indent++;
			}
			System.out.println();
		}
	}

	public static void main(String[] args) {
		double num = ExcelFormulaExtract
				.extract("=A1+Sum(A2:A4,A7,Sum(A3,a2,#REF!))*A1+(A2+A3)+A5");
		System.out.println("--------" + num + "---------");
	}

	public static void main1(String[] args) {
		String regExp = "^[1-9]{1}(\\.[0-9]+)?E{1}$";
		String str = "1.021321412E";
		System.out.println(str.matches(regExp) + "----");
	}

}
