package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the points of an InkML trace: points are separated by commas, the values of a point by
 * white space, a sign or a qualifier ("!" explicit, "'" first difference, '"' second difference,
 * e.g. "10 5,'2'1,\"-1-1"). The qualifiers are read past, the values kept as written: a number (a
 * decimal one rounded to the nearest whole number) or one of "T", "F", "*", "?".
 */
public class TraceParser {

	private final Reader reader;

	public TraceParser(InputStream in) {
		reader = new InputStreamReader(in);
	}

	/** The points in order, each a list of its values. */
	public List parse() throws TraceParseException {
		List points = new ArrayList();
		List point = new ArrayList();
		StringBuilder number = new StringBuilder();
		int position = 0;
		try {
			int c;
			while ((c = reader.read()) != -1) {
				position++;
				char ch = (char) c;
				if (Character.isDigit(ch) || ch == '.' || (ch == '-' && number.length() == 0)) {
					number.append(ch);
					continue;
				}
				addNumber(point, number, position);
				if (ch == '-') {
					number.append(ch);
				} else if (ch == ',') {
					if (point.isEmpty()) {
						throw new TraceParseException("Empty point before " + position);
					}
					points.add(point);
					point = new ArrayList();
				} else if (ch == 'T' || ch == 'F' || ch == '*' || ch == '?') {
					point.add(new CharValue(ch));
				} else if (ch != '!' && ch != '\'' && ch != '"' && !Character.isWhitespace(ch)) {
					throw new TraceParseException("Unexpected '" + ch + "' at " + position);
				}
			}
		} catch (IOException e) {
			throw new TraceParseException(e.getMessage());
		}
		addNumber(point, number, position);
		if (!point.isEmpty()) {
			points.add(point);
		}
		return points;
	}

	private static void addNumber(List point, StringBuilder number, int position) throws TraceParseException {
		if (number.length() == 0) {
			return;
		}
		try {
			point.add(new NumberValue((int) Math.round(Double.parseDouble(number.toString()))));
		} catch (NumberFormatException e) {
			throw new TraceParseException("Bad number '" + number + "' before " + position);
		}
		number.setLength(0);
	}

	/** A whole number of a trace. */
	static class NumberValue extends AbstractValue2 {
		private Integer value;

		NumberValue(int value) {
			this.value = Integer.valueOf(value);
		}

		@Override
		public Object getValue() {
			return value;
		}

		@Override
		public void reset() {
			value = Integer.valueOf(0);
		}
	}
}
