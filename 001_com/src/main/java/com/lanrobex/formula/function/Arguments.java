package com.lanrobex.formula.function;

import com.lanrobex.formula.Imp.AreaReferenceToken;
import com.lanrobex.formula.Imp.MissArgumentToken;
import com.lanrobex.formula.Imp.ParseNode;
import com.lanrobex.formula.constant.Constants;

import java.util.ArrayList;

/**
 * The argument values of a function: an area gives each of its cells' values, a missing argument
 * none, anything else its own value.
 */
class Arguments {

	static String[] values(ParseNode[] children) {
		ArrayList<String> values = new ArrayList<String>();
		for (ParseNode child : children) {
			if (child.getRoot() instanceof MissArgumentToken)
				continue;
			if (child.getRoot() instanceof AreaReferenceToken) {
				for (String value : child.toString().split(Constants.REGULARSEPARATOR))
					values.add(value);
			} else if (child.getType() == Constants.BOOLEAN_TYPE) {
				values.add(Boolean.parseBoolean(child.toString()) ? "1" : "0");
			} else {
				values.add(child.toString());
			}
		}
		return values.toArray(new String[values.size()]);
	}

	/** The values that are numbers; text and empty cells are left out. */
	static ArrayList<Double> numbers(ParseNode[] children) {
		ArrayList<Double> numbers = new ArrayList<Double>();
		for (String value : values(children)) {
			try {
				numbers.add(Double.parseDouble(value));
			} catch (NumberFormatException e) {
				// not a number: skipped, as in a spreadsheet
			}
		}
		return numbers;
	}

	/** The one number that a function such as ABS takes. */
	static double single(ParseNode[] children) {
		if (children.length != 1)
			throw new IllegalArgumentException("one argument expected");
		ArrayList<Double> numbers = numbers(children);
		if (numbers.isEmpty())
			throw new NumberFormatException("not a number: " + children[0]);
		return numbers.get(0);
	}

	/** A condition: a boolean as it reads, a number true unless 0. */
	static boolean truth(String value) {
		if (value.equalsIgnoreCase("TRUE") || value.equalsIgnoreCase("FALSE"))
			return Boolean.parseBoolean(value);
		return Double.parseDouble(value) != 0;
	}
}
