/*
 * Holds the argument-group size of every path operator in two tables: one keyed by SEG_ code for
 * execution and one keyed by operator text for parsing. It also rewrites raw command strings into
 * comma-separated tokens that PathConverter.getPathDescriptor splits, and the string table's keys
 * decide which tokens count as operators. containArcCommand reports whether a string holds any
 * curve or arc operator, and main prints a sample normalization.
 */
package com.lanrobex.draw.util;

import com.lanrobex.draw.entity.PathDescriptor;

import java.util.HashMap;

public class StringUtil {

	// 用于获取每个操作符的操作数参数个数
	public final static HashMap<Integer, Integer> parametersOfInteger = new HashMap<Integer, Integer>();
	// 用于获取每个操作符的操作数参数个数
	public final static HashMap<String, Integer> parametersOfString = new HashMap<String, Integer>();

	static {
		// Each code must carry the same count as its operator letter in the table below, e.g.
		// SEG_ARC_TO and "at" are both 8; 0 marks operators that take no arguments.
		parametersOfInteger.put(PathDescriptor.SEG_ANGLEELLIPSE, 6);
		parametersOfInteger.put(PathDescriptor.SEG_ANGLEELLIPSE_TO, 6);
		parametersOfInteger.put(PathDescriptor.SEG_ARC, 8);
		parametersOfInteger.put(PathDescriptor.SEG_ARC_TO, 8);
		parametersOfInteger.put(PathDescriptor.SEG_CLOCKWISE_ARC, 8);
		parametersOfInteger.put(PathDescriptor.SEG_CLOCKWISE_ARC_TO, 8);
		parametersOfInteger.put(PathDescriptor.SEG_CLOSE, 0);
		parametersOfInteger.put(PathDescriptor.SEG_CUBIC_BEZ_TO, 6);
		parametersOfInteger.put(PathDescriptor.SEG_LINE_TO, 2);
		parametersOfInteger.put(PathDescriptor.SEG_MOVE_TO, 2);
		parametersOfInteger.put(PathDescriptor.SEG_NOFILL, 0);
		parametersOfInteger.put(PathDescriptor.SEG_NOSTROKE, 0);
		parametersOfInteger.put(PathDescriptor.SEG_QUAD_BEZ_TO, 4);
		parametersOfInteger.put(PathDescriptor.SEG_QX, 2);
		parametersOfInteger.put(PathDescriptor.SEG_QY, 2);
		parametersOfInteger.put(PathDescriptor.SEG_R_CUBIC_BEZ_TO, 6);
		parametersOfInteger.put(PathDescriptor.SEG_R_LINE_TO, 2);
		parametersOfInteger.put(PathDescriptor.SEG_R_MOVE_TO, 2);
		parametersOfInteger.put(PathDescriptor.SEG_END, 0);
	}

	static {
		parametersOfString.put("m", 2);
		parametersOfString.put("l", 2);
		parametersOfString.put("c", 6);
		parametersOfString.put("x", 0);
		parametersOfString.put("e", 0);
		parametersOfString.put("t", 2);
		parametersOfString.put("r", 2);
		parametersOfString.put("v", 6);
		parametersOfString.put("nf", 0);
		parametersOfString.put("ns", 0);
		parametersOfString.put("ae", 6);
		parametersOfString.put("al", 6);
		parametersOfString.put("at", 8);
		parametersOfString.put("ar", 8);
		parametersOfString.put("wa", 8);
		parametersOfString.put("wr", 8);
		parametersOfString.put("qx", 2);
		parametersOfString.put("qy", 2);
		parametersOfString.put("qb", 4);
	}

	/**
	 * <p>
	 * 将路径字符串进行规则化，以方便解析其中的函数和操作数。
	 * </p>
	 * <p>
	 * 先将空格过滤，然后在每个操作符的前后加入','（操作符前面是数字时才在前面加入','），
	 * 如果操作符之后紧跟','，则补入数字0。
	 * </p>
	 * <p>
	 * 以a、n、q、w开头的操作符由两个字母组成，比如nfns可以拆分为nf,ns。
	 * </p>
	 * 
	 * @param pathL
	 *            :用函数+操作数的形式表示的路径描述字符串。
	 */
	public static String nomalize(String pathL) {
		// Example: "m10,20l30,40x" becomes "m,10,20,l,30,40,x,". A comma is put before an operator
		// only when a digit precedes it, so "xe" becomes "x,e,".
		String re = pathL.replaceAll(" ", "");
		String temp = re.replaceAll("\ufffd\ufffd", ",");
		StringBuilder sb = new StringBuilder();
		char tempChar;
		for (int i = 0; i < temp.length(); i++) {
			tempChar = temp.charAt(i);
			switch (tempChar) {
			// 两个字母的操作符：<number><,><operation><,><0>
			case 'a':
			case 'n':
			case 'q':
			case 'w':
				if (i > 0 && (temp.charAt(i - 1) >= '0' && temp.charAt(i - 1) <= '9')) {// 前面的数字是x或者y的坐标，要加个逗号
					sb.append(',');
				}
				sb.append(tempChar);
				sb.append(temp.charAt(i + 1));
				sb.append(',');
				// 操作符后紧跟','时补一个0
				if ((i < temp.length() - 2) && (temp.charAt(i + 2) == ',')) {
					sb.append(0);
				}
				// Skips the second letter already copied.
				i++;
				break;
			// 一个字母的操作符：<number><,><operation><,><0>
			case 'm':
			case 'l':
			case 'c':
			case 'x':
			case 'e':
			case 't':
			case 'r':
			case 'v':
				if (i > 0 && (temp.charAt(i - 1) >= '0' && temp.charAt(i - 1) <= '9')) {// 前面的数字是x或者y的坐标，要加个逗号
					sb.append(',');
				}
				sb.append(tempChar);
				sb.append(',');
				// 操作符后紧跟','时补一个0
				if ((i < temp.length() - 1) && (temp.charAt(i + 1) == ',')) {
					sb.append(0);
				}
				break;
			default:
				sb.append(tempChar);
			}
		}
		return sb.toString();
	}

	/**
	 * Case-insensitive substring search that stops at the first hit. Because it looks for bare
	 * letters such as "c" or "v" anywhere, any such character in the string counts, not only an
	 * operator token.
	 */
	public static boolean containArcCommand(String path) {
		String[] arcCommand = new String[] { "c", "v", "ae", "al", "at", "ar",
				"wa", "wr", "qx", "qy" };
		boolean re = false;
		String temp = path.toLowerCase();
		for (int i = 0; i < arcCommand.length; i++) {
			if (temp.indexOf(arcCommand[i]) >= 0) {
				re = true;
				break;
			}
		}
		return re;
	}

	/**
	 * Prints the token count and normalized text for one clockwise-arc sample followed by a line,
	 * close and end.
	 */
	public static void main(String... strings) {
		String pathstr = "wr,,21600,21600,12885.809367277803,21396.66925422211,2188.910393101238,4281.6308955414215l1350.0,25920.0xe";
		pathstr = nomalize(pathstr);
		System.out.println(pathstr.split(",").length);
		System.out.println(pathstr);
	}
}
