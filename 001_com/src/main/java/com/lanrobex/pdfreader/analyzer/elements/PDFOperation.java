/*
 * One content-stream operation: the operator keyword and the operands that came before it.
 */
package com.lanrobex.pdfreader.analyzer.elements;

import com.lanrobex.pdfreader.pdfObjects.PDFObject;

import java.util.ArrayList;
import java.util.List;

//表示PDF的一个操作，包括操作数和操作符
public class PDFOperation {

	private String operator;
	/**
	 * Kept in parse order; getOperands returns this list itself, so changes made through it affect
	 * the operation.
	 */
	private ArrayList<PDFObject> operands;
	

	public PDFOperation(){
		operands = new ArrayList<PDFObject>();
	}
	
	public void addOperand(PDFObject operand){
		operands.add(operand);
	}
	
	public List<PDFObject> getOperands(){
		return operands;
	}

	/**
	 * Operand texts are joined with no separator.
	 */
	public String getOperandsString(){
		StringBuffer operationBuffer = new StringBuffer();
		for(int i = 0; i < operands.size(); i++){
			PDFObject operand = operands.get(i);
			operationBuffer.append(operand.toString());
		}
		return operationBuffer.toString();
	}
	
	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator){
		this.operator = operator;
	}
	
	/**
	 * Prints the PDFOPERATION prefix, the operands joined without separators, a space, the
	 * operator and a newline. The operator prints as null until setOperator is called.
	 */
	public String toString(){
		StringBuffer operationBuffer = new StringBuffer();
		operationBuffer.append("PDFOPERATION:  ");
		for(int i = 0; i < operands.size(); i++){
			PDFObject operand = operands.get(i);
			operationBuffer.append(operand.toString());
		}
		operationBuffer.append(" " + operator + "\n");
		return operationBuffer.toString();
	}

}
