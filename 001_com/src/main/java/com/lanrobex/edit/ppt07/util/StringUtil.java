/*
 * Rewrites compact path strings made of letter command tokens and numbers into comma-separated
 * form, and checks them for curve or arc commands. The parameters table lists every command token
 * that nomalize splits out, each paired with a fixed integer. nomalize only adds delimiters and
 * fills empty fields, so splitting its result on commas gives each command and number its own
 * field.
 */
package com.lanrobex.edit.ppt07.util;

import java.util.HashMap;

public class StringUtil {

	/**
	 * Keys are exactly the one- and two-letter tokens that nomalize handles.
	 */
	public static final HashMap<String, Integer> parameters = new HashMap<String, Integer>();

	static {
		parameters.put("m", 2);
		parameters.put("l", 2);
		parameters.put("c", 6);
		parameters.put("x", 0);
		parameters.put("e", 0);
		parameters.put("t", 2);
		parameters.put("r", 2);
		parameters.put("v", 6);
		parameters.put("nf", 0);
		parameters.put("ns", 0);
		parameters.put("ae", 6);
		parameters.put("al", 6);
		parameters.put("at", 8);
		parameters.put("ar", 8);
		parameters.put("wa", 8);
		parameters.put("wr", 8);
		parameters.put("qx", 2);
		parameters.put("qy", 2);
		parameters.put("qb", 4);
	}
	
	public static String nomalize(String path) {
		// Spaces are dropped and fullwidth commas become ASCII commas first, so the checks below
		// only have to look for commas as separators.
		String s = path.replaceAll(" ", "").replaceAll("\uff0c", ",");
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char tempChar = s.charAt(i);
			switch (tempChar) {
			// For two-letter commands the letter and the next character are copied as one token,
			// and the i++ below skips that second letter.
			case 'a':
			case 'q':
			case 'n':
			case 'w':
				if (i > 0 && s.charAt(i - 1) >= '0' && s.charAt(i - 1) <= '9')
					builder.append(',');
				builder.append(tempChar);
				builder.append(s.charAt(i + 1));
				builder.append(',');
				if (i < s.length() - 2 && (s.charAt(i + 2) >= '0' && s.charAt(i + 2) <= '9' || s.charAt(i + 2) == '-')) {
				} else if (i < s.length() - 2 && s.charAt(i + 2) == ',') {
					// Fills an empty field, for example "wr,,21600" becomes "wr,0,21600".
					builder.append(0);
				}
				i++;
				break;
			case 'm':
			case 'l':
			case 'c':
			case 'x':
			case 'e':
			case 't':
			case 'r':
			case 'v':
				// A comma goes in where a number runs straight into a command, for example
				// "215l1350" becomes "215,l,1350".
				if (i > 0 && s.charAt(i - 1) >= '0' && s.charAt(i - 1) <= '9')
					builder.append(',');
				builder.append(tempChar);
				builder.append(',');
				if (i < s.length() - 1 && (s.charAt(i + 1) >= '0' && s.charAt(i + 1) <= '9' || s.charAt(i + 1) == '-')) {
				} else if (i < s.length() - 1 && s.charAt(i + 1) == ',') {
					builder.append(0);
				}
				break;
			default:
				builder.append(tempChar);
				break;
			}
		}
		return builder.toString();
	}

	public static boolean containArcCommand(String path) {
		boolean result = false;
		String[] commands = { "c", "v", "ae", "al", "at", "ar", "wa", "wr", "qx", "qy" };
		// A plain substring test on the lowercased text, so a "c" anywhere in the string, even
		// inside another token, gives true.
		String s = path.toLowerCase();
		for (int i = 0; i < commands.length; i++) {
			if (s.indexOf(commands[i]) >= 0) {
				result = true;
				break;
			}
		}
		return result;
	}

	public static void main(String... args) {
		String test = nomalize("wr,,21600,21600,12885.809367277803,21396.66925422211,2188.910393101238,4281.6308955414215l1350.0,25920.0xe");
		System.out.println(test.split(",").length);
		System.out.println(test);
	}
}
