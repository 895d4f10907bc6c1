/*
 * Turns a shape path expression that refers to guide formulas into a plain path string. evaluate
 * first fills values from the comma-separated constant list, overwriting entries by index from the
 * adjustments map. parseGuides then evaluates each ';'-separated guide in order into formulas, and
 * every @n in the expression is replaced with the n-th guide's result. values and formulas are
 * rebuilt on each call and shared with the private helpers, and setOffset or setExtent must come
 * before evaluate to affect width, height and the centres.
 */
package com.lanrobex.office.wio.convert.docx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormulaEvaluator {

	// operator indices; they must match the order of OPERATOR_NAMES
	private static final int OPERATOR_SUM = 0, OPERATOR_PROD = 1, OPERATOR_MID = 2, OPERATOR_ABS = 3, OPERATOR_MIN = 4, OPERATOR_MAX = 5, OPERATOR_IF = 6, OPERATOR_MOD = 7,
			OPERATOR_ATAN2 = 8, OPERATOR_SIN = 9, OPERATOR_COS = 10, OPERATOR_COSATAN2 = 11, OPERATOR_SINATAN2 = 12, OPERATOR_SQRT = 13, OPERATOR_SUMANGLE = 14, OPERATOR_ELLIPSE = 15,
			OPERATOR_TAN = 16, OPERATOR_VAL = 17;

	private static final String[] OPERATOR_NAMES = new String[] { "sum", "prod", "mid", "abs", "min", "max", "if", "mod", "atan2", "sin", "cos", "cosatan2", "sinatan2", "sqrt",
			"sumangle", "ellipse", "tan", "val" };

	private String expression;
	private ArrayList<String> formulas;
	private String guides;
	private String valueList;
	private ArrayList<Double> values;
	/**
	 * Pattern ### prints whole numbers only, so every guide result is rounded: 5400.6 becomes 5401
	 * and an atan2 result of 0.785 becomes 1.
	 */
	private DecimalFormat formatter = new DecimalFormat("###");
	/**
	 * Defaults describe a 21600 by 21600 box at the origin, so xcenter and ycenter resolve to
	 * 10800 until setOffset or setExtent change them.
	 */
	private double offsetX = 0, offsetY = 0, width = 21600, height = 21600;

	public FormulaEvaluator(String e, String g, String v) {
		expression = e;
		guides = g;
		valueList = v;
	}

	public void setOffset(double x, double y) {
		offsetX = x;
		offsetY = y;
	}

	public void setExtent(double w, double h) {
		width = w;
		height = h;
	}

	public String evaluate(Map<Integer, Double> adjustments) {
		String expression = this.expression;
		String guides = this.guides;
		String constantList = this.valueList;

		String[] constants = constantList.split(",");
		values = new ArrayList<>();
		String result = null;
		try {
			for (String c : constants) {
				// An empty entry counts as 0, so ",5" gives values 0 and 5; a malformed number or
				// an adjustment index past the list makes evaluate return null.
				values.add(Double.valueOf("".equals(c) ? 0 : Double.parseDouble(c)));
			}
			if (adjustments != null && !adjustments.isEmpty()) {
				for (Integer idx : adjustments.keySet()) {
					values.set(idx, adjustments.get(idx));
				}
			}
		} catch (Exception e) {
			// invalid constants or adjustment indices: no path
			return result;
		}

		parseGuides(guides);

		StringBuilder sb = new StringBuilder();
		// A token is one or two lowercase letters, an optional '/' or '-', then any run of '/',
		// ',', '@', digits and '-'. Only matched tokens are appended, so spaces and other
		// characters between tokens are dropped: "m0,0 l10,10" becomes "m0,0l10,10".
		Pattern xx = Pattern.compile("[a-z][a-z]?[///-]?[///,@0-9///-]*");
		Pattern pattern = Pattern.compile("@[0-9]+");
		Matcher matcher = xx.matcher(expression);
		while (matcher.find()) {
			String s = matcher.group();
			Matcher matcher2 = pattern.matcher(s);
			while (matcher2.find()) {
				String gd = matcher2.group();
				int idx = Integer.parseInt(gd.substring(1));
				// After a letter or a comma the value is inserted as is. After a digit a comma is added
				// first, so a reference written straight after a number gets its own separator.
				// With guides "5400" and "10800", "m@0,0l21600@1e" becomes "m5400,0l21600,10800e".
				// The character before is read from the token as matched, as s changes with each
				// replacement.
				char before = matcher.group().charAt(matcher2.start() - 1);
				if ((before >= 'a' && before <= 'z') || before == ',') {
					s = s.replaceFirst(gd, formulas.get(idx));
				} else if (before >= 'A' && before <= 'Z') {
					s = s.replaceFirst(gd, formulas.get(idx));
				} else {
					s = s.replaceFirst(gd, "," + formulas.get(idx));
				}
			}
			sb.append(s);
		}
		result = sb.toString();
		return result;
	}

	private String format(Double d) {
		return formatter.format(d);
	}

	private void parseGuides(String guides) {
		String[] gl = guides.split(";");
		formulas = new ArrayList<>();
		for (String g : gl) {
			formulas.add(evaluateGuide(g));
		}
	}

	/**
	 * A guide is an operator name and up to three operands separated by single spaces; missing
	 * operands stay empty and count as 0, and an unknown name yields an empty string. With #0 at
	 * 10800, "prod #0 2 3" gives 10800 * 2 / 3 = 7200.
	 */
	private String evaluateGuide(String g) {
		String[] operands = g.split(" ");
		String op1 = "";
		String op2 = "";
		String op3 = "";
		try {
			op1 = resolveOperand(operands[1]);
			op2 = resolveOperand(operands[2]);
			op3 = resolveOperand(operands[3]);
		} catch (ArrayIndexOutOfBoundsException e) {
		}

		for (int i = 0; i < OPERATOR_NAMES.length; i++) {
			if (OPERATOR_NAMES[i].equals(operands[0])) {
				return format(applyOperator(i,
						"".equals(op1) ? 0 : Double.parseDouble(op1),
						"".equals(op2) ? 0 : Double.parseDouble(op2),
						"".equals(op3) ? 0 : Double.parseDouble(op3)));
			}
		}

		return "";
	}

	private String resolveOperand(String op) {
		String result;
		if (op.startsWith("@")) {
			int idx = Integer.parseInt(op.substring(1));
			result = formulas.get(idx);
		} else if (op.startsWith("#")) {
			int idx = Integer.parseInt(op.substring(1));
			result = format(values.get(idx));
		} else if ("width".equals(op)) {
			result = format(Double.valueOf(width));
		} else if ("height".equals(op)) {
			result = format(Double.valueOf(height));
		} else if ("xcenter".equals(op)) {
			result = format(Double.valueOf(offsetX + width / 2));
		} else if ("ycenter".equals(op)) {
			result = format(Double.valueOf(offsetY + height / 2));
		} else if ("xlimo".equals(op)) {
			// TODO xlimo 
			result = op;
		} else if ("ylimo".equals(op)) {
			// TODO ylimo 
			result = op;
		} else if ("hasstroke".equals(op)) {
			// TODO hasstroke 
			result = op;
		} else if ("hasfill".equals(op)) {
			// TODO hasfill 
			result = op;
		} else if ("pixellinewidth".equals(op)) {
			// TODO pixellinewidth 
			result = op;
		} else if ("pixelwidth".equals(op)) {
			// TODO pixelwidth 
			result = op;
		} else if ("pixelheight".equals(op)) {
			// TODO pixelheight 
			result = op;
		} else if ("emuwidth".equals(op)) {
			// TODO emuwidth 
			result = op;
		} else if ("emuheight".equals(op)) {
			// TODO emuheight 
			result = op;
		} else if ("emuwidth2".equals(op)) {
			// TODO emuwidth2 
			result = op;
		} else if ("emuheight2".equals(op)) {
			// TODO emuheight2 
			result = op;
		} else {
			result = op;
		}
		return result;
	}

	/**
	 * Public and static, so one operator can be applied by index without an instance; an index
	 * outside 0 to 17 returns -1.
	 */
	public static double applyOperator(int operator, double v1, double v2, double v3) {
		switch (operator) {
		case OPERATOR_SUM:
			return v1 + v2 - v3;
		case OPERATOR_PROD:
			return v1 * v2 / v3;
		case OPERATOR_MID:
			return (v1 + v2) / 2;
		case OPERATOR_ABS:
			return Math.abs(v1);
		case OPERATOR_MIN:
			return Math.min(v1, v2);
		case OPERATOR_MAX:
			return Math.max(v1, v2);
		case OPERATOR_IF:
			return v1 > 0 ? v2 : v3;
		case OPERATOR_MOD:
			// The length of the vector (v1, v2, v3): mod 3 4 0 gives 5.
			return Math.sqrt(v1 * v1 + v2 * v2 + v3 * v3);
		case OPERATOR_ATAN2:
			// atan2 x y is passed on as Math.atan2(v2, v1), and the result is in radians.
			return Math.atan2(v2, v1);
		case OPERATOR_SIN:
			return Math.sin(v2) * v1;
		case OPERATOR_COS:
			return Math.cos(v2) * v1;
		case OPERATOR_COSATAN2:
			return Math.cos(Math.atan2(v3, v2)) * v1;
		case OPERATOR_SINATAN2:
			return Math.sin(Math.atan2(v3, v2)) * v1;
		case OPERATOR_SQRT:
			return Math.sqrt(v1);
		case OPERATOR_SUMANGLE:
			// Adds v2 and subtracts v3 as degrees converted to radians, on top of v1: sumangle 0
			// 180 0 gives pi.
			return v2 * (Math.PI / 180) - Math.PI / 180 * v3 + v1;
		case OPERATOR_ELLIPSE:
			return v3 * Math.sqrt(1 - v1 / v2 * (v1 / v2));
		case OPERATOR_TAN:
			return Math.tan(v2) * v1;
		case OPERATOR_VAL:
			return v1;
		}
		return -1;
	}
}
