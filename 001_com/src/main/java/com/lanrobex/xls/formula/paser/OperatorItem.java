/*
 * Stores, for one operator, parenthesis, comma or function-call text, the two numbers icp and isp,
 * the text itself and, for some kinds, an argument count, and converts the item to a PaserItem.
 * The pairs are 4/5 for + and -, 6/7 for * and /, 9/1 for (, 10/1 for functions, 1/9 for ) and 2/2
 * for a comma; any other text leaves str null.
 */
package com.lanrobex.xls.formula.paser;

/**
 * 操作符类
 *
 */
public class OperatorItem {
	public int icp;
	public int isp;
	public String str;
	public int args;
	OperatorItem(){;}
	public OperatorItem(String op,int args)
	{
		//加减
		if(op.equals("+")||op.equals("-"))
		{
			icp=4;
			isp=5;
			str=new String(op);
		}
		//乘除
		else if(op.equals("*")||op.equals("/"))
		{
			icp=6;
			isp=7;
			str=new String(op);
		}
		//左括号
		else if(op.equals("(")){
			icp=9;
			isp=1;
			str=new String(op);
		}
		//函数
		else if (op.equals("SUM(")||op.equals("MIN(")||op.equals("AVERAGE(")||op.equals("MAX(")) {
			icp=10;
			isp=1;
			str=new String(op);
			this.args=args;
		}
		//右括号
		else if(op.equals(")")){
			icp=1;
			isp=9;
			str=new String(op);
			this.args=args;
		}
		//参数分割
		else if(op.equals(",")){
			icp=2;
			isp=2;
			str=new String(op);
			this.args=args;
		}
	}
	/**
	 * 转成分析类
	 * @return
	 */
	public PaserItem toPaserItem()
	{
		// + - * / become type-4 items, functions and a bare ( become type-5 items carrying args,
		// and ) or a comma give null.
		if(str.equals("+")||str.equals("-")||str.equals("*")||str.equals("/"))
			return new PaserItem(str);

		if(str.equals("SUM(")||str.equals("MIN(")||str.equals("MAX(")||str.equals("AVERAGE(")||str.equals("("))
		{
			return new PaserItem(str,args);
		}
		return null;
	}
}
