/*
 * Stack of open tokens for the tokenizer. Pop discards the removed opening token's value and
 * returns a new Stop token of the same type, so the caller can emit the matching closing token.
 */
package com.lanrobex.xls.formula;

import com.lanrobex.xls.formula.util.ExcelFormulaTokenSubtype;

import java.util.Stack;

/// ExcelFormulaStack
/// This is the tokens stack in parser
class ExcelFormulaStack {
    private Stack<ExcelFormulaToken> stack = new Stack<ExcelFormulaToken>();

    public ExcelFormulaStack() {
    }

    public void Push(ExcelFormulaToken token) {
        stack.push(token);
    }

    /**
     * Returns null instead of throwing when nothing is open.
     */
    public ExcelFormulaToken Pop() {
        if (stack.size() == 0)
            return null;// //Something wrong
        ExcelFormulaToken token = stack.pop();
        ExcelFormulaToken ret = new ExcelFormulaToken("",
                token.type,
                ExcelFormulaTokenSubtype.Stop);
        return ret;
    }

    /**
     * Looks at the innermost open token without removing it; null when the stack is empty.
     */
    public ExcelFormulaToken getCurrent() {
        if (stack.size() > 0) {
            return stack.peek();
        }
        return null;
    }
}
