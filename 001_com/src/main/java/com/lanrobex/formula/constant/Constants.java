/*
 * Shared integer codes for the value type each formula tree node yields, plus the formula-text
 * separator and its regex-escaped form for split.
 */
package com.lanrobex.formula.constant;

public class Constants {
	
	//下面定义的一些常量表示的是公式树节点所对应的类型
	public static final int STRING_TYPE = 0;
	
	public static final int NUMBER_TYPE = 1;
	
	public static final int BOOLEAN_TYPE = 2;
	
	public static final int ARRAY_TYPE = 3;
	
	public static final int AREARFERENCE_TYPE = 4;

	/**
	 * 解析公式的时候，使用的分隔符
	 */
	public static final String SEPARATOR = "$$$";
	/**
	 * 在使用split方法的时候，分隔符为正则表达式，
	 * 需要对“$”进行转义。
	 */
	public static final String REGULARSEPARATOR = "\\$\\$\\$";
	

}
