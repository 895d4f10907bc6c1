/*
 * Evaluates a flat token list with two stacks. calculator() pulls tokens through read(), which
 * returns a new ';' once the list is used up, and pushes operand values onto operandStack and
 * operators onto operatorStack. calcu() pops one operator and two values and pushes the result, so
 * * and / bind tighter than + and -, and parentheses group. Both stacks fill from index 1, so t1
 * and t2 of 0 mean empty, and an empty list returns slot 0, still 0.0.
 */
package com.lanrobex.xls.formula.model;

import com.lanrobex.xls.formula.util.ExcelException;

import java.util.ArrayList;
import java.util.List;

public class Calculator {
	public static final int STACK_SIZE  =  100;
	/**
	 * Holds 100 entries with slot 0 unused, so more than 99 pending values or operators throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private double operandStack[] = new double[STACK_SIZE];
	private char operatorStack[] = new char[STACK_SIZE];
	private int t1;
	private int t2;
	private int offset;
	private List<OperToken> operTokens;

	public Calculator(List<OperToken> operTokens) {
		t1 = 0;
		t2 = 0;
		offset = 0;
		this.operTokens = operTokens;
	}

	private void calcu() { 
		double x, x1, x2;
		char p;
		// The right operand is popped first, so for 7 - 2 the stack holds 7 then 2 and x1 - x2
		// gives 5; any operator other than + - * / throws ExcelException code 3.
		p = operatorStack[t2--];
		x2 = operandStack[t1--];
		x1 = operandStack[t1--];
		switch (p) { 
		case '+':
			x = x1 + x2;
			break;
		case '-':
			x = x1 - x2;
			break;
		case '*':
			x = x1 * x2;
			break;
		case '/':
			x = x1 / x2;
			break;
		default:
			throw new ExcelException(3,
					"wrong operator!");
		}
		operandStack[++t1] = x; 
	}

	public double calculator() {
		t2 = t1 = 0;
		OperToken token = read();
		while (!(token instanceof Operator)
				|| !(((Operator) token).getOper() == ';')) {
			if (token instanceof Operator) {
				Operator oper = (Operator) token;
				switch (oper.getOper()) {
				case '(':
					operatorStack[++t2] = oper.getOper();
					token = read();
					break;
				case ')':
					while (operatorStack[t2] != '(')
						calcu();
					t2--;
					token = read();
					break;
				case '+':
				case '-':
					// Reduces everything back to the nearest ( or the bottom to keep left-to-right
					// order: in 8 - 3 + 1 the 5 is formed before + is pushed.
					while (t2 != 0 && operatorStack[t2] != '(')
						calcu();
					operatorStack[++t2] = oper.getOper();
					token = read();
					break;
				case '*':
				case '/':
					// Only one * or / can sit on top here, since each push of * or / reduces the
					// previous one, so 2 * 3 / 4 becomes 6 / 4.
					if (t2 != 0
							&& (operatorStack[t2] == '*' || operatorStack[t2] == '/'))
						calcu();
					operatorStack[++t2] = oper.getOper();
					token = read();
					break;
				}
			} else if (token instanceof Operand) {
				Operand oper = (Operand) token;
				double tempV = oper.getV();
				// Operands whose value is NaN count as 0 in the arithmetic.
				if(Double.isNaN(tempV))
					tempV = 0d;
				operandStack[++t1] = tempV;
				token = read();
			}
		}
		while (t2 != 0)
			calcu();
		return operandStack[t1];
	}

	public OperToken  read() {
		return offset == operTokens.size() ? new Operator(';') : operTokens
				.get(offset++);
	}

	public static void main(String[] args) {
		List<OperToken> operList = new ArrayList<OperToken>();
		List<Operand>  operands = new ArrayList<Operand>();
		operands.add(new CellOperand("A1"));
		operands.add(new CellOperand("A3"));
		operands.add(new CellOperand("A2"));
		operList.add(new CellOperand("A1"));
		operList.add(new Operator('+'));
		operList.add(new CellOperand("A2"));
		operList.add(new Operator('*'));
		operList.add(new SumOperand(operands));
		operList.add(new Operator('/')); 
		operList.add(new CellOperand("A1"));
		Calculator calculator = new Calculator(operList);
		calculator.calculator();
	}
}
