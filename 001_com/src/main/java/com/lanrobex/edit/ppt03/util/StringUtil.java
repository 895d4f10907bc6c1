/*
 * Normalizes path strings made of command letters and numbers into one comma-separated token list,
 * and checks a path for a fixed set of command tokens. `parameters` holds a number for each one-
 * or two-letter command token.
 */
package com.lanrobex.edit.ppt03.util;

import java.util.HashMap;

public class StringUtil {
	public final static HashMap<String,Integer> parameters;
	static{
		parameters=new HashMap<String,Integer>();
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
	/**
	 * Spaces are removed and full-width commas become ASCII commas before tokenizing. Example:
	 * "m10,20l30,40" becomes "m,10,20,l,30,40".
	 */
	public  static String nomalize(String pathL) {
		pathL = pathL.replaceAll(" ", "").replaceAll("，", ",");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pathL.length(); i++) {
			char tempChar = pathL.charAt(i);
			switch (tempChar) {
			case 'm':
			case 'c':
			case 'e':
			case 'l':
			case 'x':
			case 't':
			case 'r':
			case 'v':
				// A comma is inserted only when a digit comes right before the command, separating
				// it from the previous number.
				if(i>0 && pathL.charAt(i-1)>='0' && pathL.charAt(i-1)<='9'){
					sb.append(',');
				}
				sb.append(tempChar);
				sb.append(',');
				// A comma right after a command is read as an omitted first argument and filled
				// with 0, so "m,10" becomes "m,0,10".
				if(i<pathL.length()-1 && pathL.charAt(i+1)==','){
					//append defult value
					sb.append(0);
				}
				break;
			case 'a':
			case 'w':
			case 'q':
			case 'n':
				if(i>0 && pathL.charAt(i-1)>='0' && pathL.charAt(i-1)<='9'){
					sb.append(',');
				}
				//特殊cmd：ae / al /  at
				sb.append(tempChar);
				// Expects a second letter to follow; it is copied with the first, and i++ below
				// skips it.
				sb.append(pathL.charAt(i+1));
				sb.append(',');
				if(i<pathL.length()-2 && pathL.charAt(i+2)==','){
					//append defult value
					sb.append(0);
				}
				
				i++;
				break;
				
			default:
				sb.append(tempChar);
				break;
			}
		}

		return sb.toString();
	}
	/**
	 * Case-insensitive substring search that stops at the first listed token found anywhere in the
	 * string.
	 */
	public static boolean containArcCommand(String pathL) {
		boolean isArcCmd = false;
		String[] arcCmds = {"c", "v", "ae", "al", "at", "ar", "wa", "wr", "qx", "qy"}; 
		String commands = pathL.toLowerCase();
		for(int i=0; i<arcCmds.length; i++){
			if(commands.indexOf(arcCmds[i]) >= 0){
				isArcCmd = true;
				break;
			}
		}
		
		return isArcCmd;
	}
	
	/**
	 * Prints the token count and normalized form of a sample path.
	 */
	public static void main(String... args){
		String test = "wr,,21600,21600,12885.809367277803,21396.66925422211,2188.910393101238,4281.6308955414215l1350.0,25920.0xe";
		test = nomalize(test);
		String[] flags = test.split(",");
		
		System.out.println(flags.length);
		System.out.println(test);
	}
}
