package com.lanrobex.formula.inter;

import com.lanrobex.formula.Imp.ParseNode;

/**
 * The token interface which is a basic interface in the formula package;
 * so the token will act as the basic interface to take charge of the relative 
 * informations;
 *
 */
public interface Token {
	
	/**
	 * to  get the node value for each token;
	 * @return
	 */
	public String getFormulaValue();
	
	/**
	 * to get the whole formula strings.
	 * @param p the sub tokens;
	 * @return the whole value of the formula;
	 */
	public String getFormulaValue(ParseNode[] p);
	
	/**
	 * get the return type of the formula token.
	 */
	public int getType(ParseNode[] p);

}
