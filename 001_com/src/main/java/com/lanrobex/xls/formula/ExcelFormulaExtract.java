/*
 * Parses an Excel-style formula into a tree of operand objects and evaluates it to a double. The
 * constructor tokenizes the text with ExcelFormula. extractExper and extractFunc then walk that
 * token list through one shared index cursor. Each recurses on a function start or an opening
 * parenthesis and returns at the matching stop token. Expressions become bracketed lists of
 * operands and operators, while function arguments become a flat operand list given to SUM,
 * AVERAGE, MAX or MIN. extract is the only public entry and returns NaN for null input or any
 * caught exception.
 */
package com.lanrobex.xls.formula;

import com.lanrobex.xls.formula.model.AverOperand;
import com.lanrobex.xls.formula.model.CellOperand;
import com.lanrobex.xls.formula.model.ErrorOperand;
import com.lanrobex.xls.formula.model.ExperOperand;
import com.lanrobex.xls.formula.model.FunctionOperand;
import com.lanrobex.xls.formula.model.MaxOperand;
import com.lanrobex.xls.formula.model.MinOperand;
import com.lanrobex.xls.formula.model.NumberOperand;
import com.lanrobex.xls.formula.model.OperToken;
import com.lanrobex.xls.formula.model.Operand;
import com.lanrobex.xls.formula.model.Operator;
import com.lanrobex.xls.formula.model.SumOperand;
import com.lanrobex.xls.formula.util.CalculateUtil;
import com.lanrobex.xls.formula.util.ExcelException;
import com.lanrobex.xls.formula.util.ExcelFormulaTokenSubtype;
import com.lanrobex.xls.formula.util.ExcelFormulaTokenType;

import java.util.ArrayList;
import java.util.List;

public class ExcelFormulaExtract {

	private String formula;
	private List<ExcelFormulaToken> tokens;
	/**
	 * Root of the parsed tree, set once in the constructor; extract asks it for its value.
	 */
	private Operand operand;
	/**
	 * Cursor shared by every nested extractExper/extractFunc call, so when a recursive call
	 * returns, its caller resumes just past the stop token the callee consumed.
	 */
	private int index = 0;

	private ExcelFormulaExtract(String formula) {
		super();
		this.formula = formula;
		// tokens解析
		ExcelFormula excelFormula = new ExcelFormula(this.formula);
		this.tokens = excelFormula.getTokens();
		// 开始解析
		this.operand = extractExper();
	}

	/**
	 * Collects tokens until a Subexpression Stop or the end of the list; the top-level call
	 * normally ends at the end of the list. Operand subtypes other than Range and Number, and
	 * token types not tested below, add nothing.
	 */
	private ExperOperand extractExper() {
		// 公式极为由一个表达是构成的
		List<OperToken> toks = new ArrayList<OperToken>();
		// Every expression list, including the top-level one, is bracketed by '(' and ')'
		// operators.
		toks.add(new Operator('('));
		while (index < tokens.size()) {
			// 取出一个token进行解析
			ExcelFormulaToken tok = getToken();
			// extractFunc consumes the function's arguments and its Function Stop, so this loop
			// never sees them.
			if (tok.type == ExcelFormulaTokenType.Function
					&& tok.subtype == ExcelFormulaTokenSubtype.Start) {
				// ---函数处理
				FunctionOperand funcOperand = extractFunc(tok.value
						.toUpperCase());
				toks.add(funcOperand);
			} else if (tok.type == ExcelFormulaTokenType.Subexpression) {
				// ---括号处理
				if (tok.subtype == ExcelFormulaTokenSubtype.Start) {
					// 新建一个表达式
					ExperOperand exper = extractExper();
					toks.add(exper);
				} else if (tok.subtype == ExcelFormulaTokenSubtype.Stop) {
					// 括号结束退出
					break;
				}
			} else if (tok.type == ExcelFormulaTokenType.Operand) {
				// ---操作数处理
				if (tok.subtype == ExcelFormulaTokenSubtype.Range) {
					// 引用，加入到Range中
					CellOperand rangeOperand = new CellOperand(tok.value);
					toks.add(rangeOperand);
				} else if (tok.subtype == ExcelFormulaTokenSubtype.Number) {
					// 数字，加入到Number中
					NumberOperand numOperand = new NumberOperand(
							Double.parseDouble(tok.value));
					toks.add(numOperand);
				}
			} else if (tok.type == ExcelFormulaTokenType.OperatorInfix) {
				// ---运算符处理
				if (tok.subtype == ExcelFormulaTokenSubtype.Math) {
					// 数算运算符
					Operator theOperator = new Operator(tok.value.charAt(0));
					toks.add(theOperator);
				} else if (tok.subtype == ExcelFormulaTokenSubtype.Logical) {
					// 逻辑运算符
					throw new ExcelException(5,
							"logical operator is not support!");
				}
			}

		}
		toks.add(new Operator(')'));
		return new ExperOperand(toks);
	}

	/**
	 * Collects arguments until a Function Stop. Argument separators add nothing, so all arguments
	 * form one flat list. The name is uppercased by the caller, so "Sum" matches "SUM". For
	 * SUM(A2:A4,A7,2), the strings from getRanges("A2:A4") come first, then A7 and 2.
	 */
	private FunctionOperand extractFunc(String func) {
		// 解析函数参数
		List<Operand> toks = new ArrayList<Operand>();
		while (index < tokens.size()) {
			// 取出一个token进行解析
			ExcelFormulaToken tok = getToken();
			if (tok.type == ExcelFormulaTokenType.Function) {
				if (tok.subtype == ExcelFormulaTokenSubtype.Start) {
					// 函数处理
					FunctionOperand funcOperand = extractFunc(tok.value
							.toUpperCase());
					toks.add(funcOperand);
				} else if (tok.subtype == ExcelFormulaTokenSubtype.Stop) {
					// 函数结束
					break;
				}
			} else if (tok.type == ExcelFormulaTokenType.Subexpression) {
				// ---括号处理
				if (tok.subtype == ExcelFormulaTokenSubtype.Start) {
					// 新建一个表达式
					ExperOperand exper = extractExper();
					toks.add(exper);
				} else if (tok.subtype == ExcelFormulaTokenSubtype.Stop) {
					// 括号结束退出
					break;
				}
			} else if (tok.type == ExcelFormulaTokenType.Operand) {
				// ---操作数处理
				if (tok.subtype == ExcelFormulaTokenSubtype.Range) {
					// 引用，加入到Range中
					// 检查引用是否有范围段 如A1:B2
					List<String> list = CalculateUtil.getRanges(tok.value);
					for (int i = 0; i < list.size(); i++) {
						CellOperand rangeOperand = new CellOperand(list.get(i));
						toks.add(rangeOperand);
					}

				} else if (tok.subtype == ExcelFormulaTokenSubtype.Number) {
					// 数字，加入到Number中
					NumberOperand numOperand = new NumberOperand(
							Double.parseDouble(tok.value));
					toks.add(numOperand);
				} else if (tok.subtype == ExcelFormulaTokenSubtype.Error) {
					// 错误数据类型
					ErrorOperand errorOperand = new ErrorOperand(tok.value);
					toks.add(errorOperand);
				}
			} else if (tok.type == ExcelFormulaTokenType.Argument) {
				// ---参数分隔符，跳过
				if (tok.subtype == ExcelFormulaTokenSubtype.Nothing) {
				}
			}
		}
		FunctionOperand f = null;

		// An unsupported name is rejected only after all of its arguments have been consumed.
		if (func.equals("SUM"))
			f = new SumOperand(toks);
		else if (func.equals("AVERAGE"))
			f = new AverOperand(toks);
		else if (func.equals("MAX"))
			f = new MaxOperand(toks);
		else if (func.equals("MIN"))
			f = new MinOperand(toks);
		else {
			throw new ExcelException(4,
					"this function is not support!");
		}
		return f;
	}

	private ExcelFormulaToken getToken() {
		// Post-increment returns the current token and advances the shared cursor; both loops
		// check index < tokens.size() before calling.
		return tokens.get(index++);
	}

	/**
	 * Null gives NaN. A missing leading '=' is added, so "1+2" and "=1+2" parse the same. An
	 * exception from tokenizing, parsing or evaluation is also returned as NaN, so NaN signals
	 * failure.
	 */
	public static double extract(String formu) {
		if (formu == null) {
			return Double.NaN;
		} else {
			if (!formu.startsWith("="))
				formu = "=" + formu;
		}
		try {
			ExcelFormulaExtract extractor = new ExcelFormulaExtract(formu);
			Operand result = extractor.operand;
			return result.getV();
		} catch (Exception e) {
			return Double.NaN;
		}
	}
}
