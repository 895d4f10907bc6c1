/*
 * Turns a shape type into a path string in which every formula reference is replaced by a computed
 * number. getPathByShape loads the shape's path, guide formulas and default adjust values, then
 * overrides adjust values from the caller's map. It evaluates the formulas in order through
 * initialFormulasValues and finally rewrites each path command. The adjust and formula lists are
 * static fields rebuilt by each call and read by the helper methods, so one call's values stay in
 * place until the next call replaces them.
 */
package com.lanrobex.ppt03.util;

import com.lanrobex.ppt03.constant.ShapePathes;
import com.lanrobex.office.drawing.oliveart.shape.ShapeNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShapePathGenerator {

	/**
	 * Coordinate space of the formulas: the words width and height in a formula both evaluate to
	 * 21600.
	 */
	private static final int WIDTH = 21600, HEIGHT = 21600;
	private static ArrayList<Integer> adj_val = new ArrayList<Integer>();
	private static ArrayList<Double> formulas_val = new ArrayList<Double>();
	/**
	 * A name's position in this array is the case number getValue runs for it, so reordering or
	 * inserting names changes which math each formula name gets.
	 */
	private static final String[] ALL_FORMULAS = { "sum", "prod", "mid", "abs",
			"min", "max", "if", "sqrt", "mod", "sin", "cos", "tan", "atan2",
			"sinatan2", "cosatan2", "sumangle", "ellipse", "val" };

	private ShapePathGenerator() {
	}

	/**
	 * Looks up the shape type code of a type or preset name. An unknown name, or any failure, gives null.
	 */
	public static String getPathByShape(String shap_type_name,
			HashMap<Integer, Integer> vMap) {
		String val = null;
		try {
			Short type = ShapeNames.getShapeCode(ShapeNames.normalizeName(shap_type_name));
			val = type == null ? null : getPathByShape(type.intValue(), vMap);

		} catch (Exception e) {
			return val;
		}
		return val;
	}

	/**
	 * Returns null when the type has no entry, when an adjust value does not parse, or when a vMap
	 * key is not an existing adjust index. In that last case set throws and the catch turns it
	 * into null. For example, defaults 5400 with vMap {0=10800} give adj_val [10800].
	 */
	public static String getPathByShape(int type, HashMap<Integer, Integer> vMap) {
		adj_val = new ArrayList<Integer>();

		ShapePathes.PathParameters pp = ShapePathes.shapes.get(new Integer(type));
		String path = null;
		String formulas;
		if (pp != null) {
			path = pp.getPath();
			formulas = pp.getFormulas();
			String[] adjValues = pp.getAdjustValues().split(",");
			try {
				for (String a : adjValues) {
					// An empty entry counts as 0, so an empty default string still yields one
					// adjust value, at index 0.
					adj_val.add(Integer.valueOf("".equals(a) ? 0 : Integer
							.parseInt(a)));
				}
				for (Integer pos : vMap.keySet()) {
					adj_val.set(pos, vMap.get(pos));
				}
			} catch (Exception e) {
				return null;
			}

			initialFormulasValues(formulas);
			StringBuilder sb = new StringBuilder();
			Pattern p = Pattern
					.compile("[a-z][a-z]?[///-]?[///,@0-9///-]*");
			Matcher m = p.matcher(path);
			while (m.find()) {
				String command = m.group();
				Pattern p2 = Pattern.compile("@[0-9]+");
				Matcher m2 = p2.matcher(command);
				int idx = 0;
				while (m2.find()) {
					String tmp = m2.group();
					idx = Integer.parseInt(tmp.substring(1));
					// The character just before @n decides the separator. After a command letter
					// the value goes in directly; otherwise a comma is added so the value does not
					// merge with the preceding number. With formula values 10.0 and 20.0, m@0@1
					// becomes m10.0,20.0.
					if ((command.charAt(m2.start() - 1) >= 'a')
							&& (command.charAt(m2.start() - 1) <= 'z')) {
						command = command.replaceFirst(tmp,
								Double.toString(formulas_val.get(idx)));

					} else if ((command.charAt(m2.start() - 1) >= 'A')
							&& (command.charAt(m2.start() - 1) <= 'Z')) {
						command = command.replaceFirst(tmp,
								Double.toString(formulas_val.get(idx)));

					} else {
						command = command.replaceFirst(tmp,
								"," + Double.toString(formulas_val.get(idx)));
					}

				}

				sb.append(command);
			}
			path = sb.toString();

		}

		return path;
	}

	private static void initialFormulasValues(String guideFormulas) {

		String[] gf = guideFormulas.split(";");
		formulas_val = new ArrayList<Double>();
		double val;
		for (String function : gf) {
			val = getFormulasVal(function);

			formulas_val.add(Double.valueOf(val));
		}

	}

	/**
	 * Splits one formula on spaces into a name and up to three arguments. Unset arguments stay -1,
	 * and a name outside ALL_FORMULAS yields -1. For example, with adjust value 5400, sum #0 0
	 * width gives 5400 + 0 - 21600 = -16200.
	 */
	private static double getFormulasVal(String function) {

		String[] formulasArray = function.split(" ");
		double val = -1;
		double a = -1, b = -1, c = -1;
		try {
			a = assignValue(formulasArray[1]);
			b = assignValue(formulasArray[2]);
			c = assignValue(formulasArray[3]);
		} catch (ArrayIndexOutOfBoundsException e) {
			// formulas may take fewer than three arguments
		}
		for (int i = 0; i < ALL_FORMULAS.length; i++) {
			if (ALL_FORMULAS[i].equals(formulasArray[0])) {
				val = getValue(i, a, b, c);
				break;
			}
		}

		return val;

	}

	private static double assignValue(String param) {
		int idx;
		double val;
		if (param.startsWith("@")) {
			idx = Integer.parseInt(param.substring(1));
			val = formulas_val.get(idx).doubleValue();
		} else if (param.startsWith("#")) {
			idx = Integer.parseInt(param.substring(1));
			val = adj_val.get(idx).doubleValue();
		} else if ("width".equals(param)) {
			val = WIDTH;
		} else if ("height".equals(param)) {
			val = HEIGHT;
		} else {
			val = Double.parseDouble(param);
		}

		return val;
	}

	private static double getValue(int function, double a, double b, double c) {
		double val = -1;
		switch (function) {
		case 0: {
			val = a + b - c;
			break;
		}
		case 1: {
			val = a * b / c;
			break;
		}
		case 2: {
			val = (a + b) / 2;
			break;
		}
		case 3: {
			val = Math.abs(a);
			break;
		}
		case 4: {
			val = Math.min(a, b);
			break;
		}
		case 5: {
			val = Math.max(a, b);
			break;
		}
		case 6: {
			val = a > 0 ? b : c;
			break;
		}
		case 7: {
			val = Math.sqrt(a);
			break;
		}
		// mod takes the length of the vector (a, b, c); for 3, 4, 0 that is 5.
		case 8: {
			val = Math.sqrt(a * a + b * b + c * c);
			break;
		}
		case 9: {
			val = Math.sin(b) * a;
			break;
		}
		case 10: {
			val = Math.cos(b) * a;
			break;
		}
		case 11: {
			val = Math.tan(b) * a;
			break;
		}
		case 12: {
			val = Math.atan2(b, a);
			break;
		}
		case 13: {
			val = Math.sin(Math.atan2(c, b)) * a;
			break;
		}
		case 14: {
			val = Math.cos(Math.atan2(c, b)) * a;
			break;
		}
		// Angles b and c are converted from radians to degrees before being combined with a.
		case 15: {
			val = Math.toDegrees(b) - Math.toDegrees(c) + a;
			break;
		}
		// With a = 5, b = 10 and c = 8 this gives sqrt(1 - 0.25) * 8, about 6.93.
		case 16: {
			val = Math.sqrt(1 - a / b * (a / b)) * c;
			break;
		}
		case 17: {
			val = a;
			break;
		}

		default: {

			break;
		}
		}
		return val;
	}

}
