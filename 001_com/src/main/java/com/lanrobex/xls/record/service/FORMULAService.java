/*
 * Converts BIFF FORMULA records between their binary form and readable formula text, and compiles
 * typed formula text back into token bytes. read and write move the fixed header and token bytes
 * between the streams and the shared formula field, and convertTokenToString replays those tokens
 * on a string stack. The reverse path in expression2bytes runs four steps in a fixed order:
 * tokenize with expression2PaserItems, fold leading minus signs with AdjustPaserList, reorder into
 * postfix with paserItems2Icp, then concatenate item bytes with icp2bytes. Any step that fails
 * makes the whole conversion return null.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.StaticFunctionsAndHashMaps;
import com.lanrobex.xls.ToolFun;
import com.lanrobex.xls.Token;
import com.lanrobex.xls.formula.paser.Int;
import com.lanrobex.xls.formula.paser.OperatorItem;
import com.lanrobex.xls.formula.paser.PaserItem;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.model.WorkBookXLS;
import com.lanrobex.xls.record.atom.FORMULA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Stack;

public class FORMULAService extends IOService {
	
	/**
	 * Record shared by read, write and convertTokenToString; Tokens2Expression replaces it with a
	 * record that holds only tokens.
	 */
	private FORMULA formula;
	
	/**
	 * Reads the fields in the same order that write emits them, then reads whatever bytes the
	 * declared length leaves over as the token array.
	 */
	@Override
	public void read(RecordInputStream ris) throws IOException {
		formula = new FORMULA();
		formula.setType(ris.readShort());
		formula.setLength(ris.readShort());
		formula.setRowIndex(ris.readShort());
		formula.setColIndex(ris.readShort());
		formula.setXFIndex(ris.readShort());
		formula.setValue(ris.readBytes(8));
		formula.setOflags(ris.readShort());
		formula.setNoUsed(ris.readInt());
		formula.setTokenSize(ris.readShort());
		// The declared length covers 22 header bytes after type and length (row 2, column 2, XF 2,
		// value 8, flags 2, unused 4, token size 2), so a length of 30 leaves 8 token bytes.
		int tokenLength = formula.getLength() - 22;
		if (tokenLength < 0) {
			throw new IOException("Invalid FORMULA record length: " + formula.getLength());
		}
		formula.setTokens(ris.readBytes(tokenLength));
	}

	/**
	 * Manual check: round-trips one expression, then prints the double that bytes2double decodes
	 * from a fixed 8-byte array.
	 */
	public static void main(String[] argv) throws IOException {
		testAll("AVERAGE(A1:C1)");
		byte[] bytes = {(byte)0xae, 0x47, (byte)0xe1, 0x7a, 0x14, (byte)0xae, (byte)0xf3, 0x3f};
		System.out.println(ToolFun.bytes2double(bytes, 0));
	}

	/**
	 * Round-trips an expression: it compiles the text to token bytes, prints them in hex, and
	 * decodes them back into text on the same output line.
	 */
	static void testAll(String expression) throws IOException {
		System.out.print(expression);
		byte[] bytes = expression2bytes(expression);
		if (bytes == null) {
			System.out.println("Can't resolve!");
		} else {
			printbytes(bytes);
			FORMULAService service = new FORMULAService();
			String s = service.Tokens2Expression(bytes);
			System.out.println(s);
		}
	}

	/**
	 * Prints bytes in hex, 16 per row, and starts a new line before each row, including the first.
	 */
	static void printbytes(byte[] bytes) {
		for (int i = 0; i < bytes.length; i++) {
			if (i % 16 == 0)
				System.out.println();
			System.out.printf("0x%x, ", bytes[i]);
		}
		System.out.println();
	}

	/**
	 * Decodes a bare token array without a record header; it overwrites any record previously read
	 * into this service.
	 */
	public String Tokens2Expression(byte[] tokens) throws IOException {
		formula = new FORMULA();
		formula.setTokens(tokens);
		return convertTokenToString();
	}

	/**
	 * Writes the header and tokens as stored; it does not recompute the length or token size from
	 * the token array.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(formula.getType());
		ros.writeShort(formula.getLength());
		ros.writeShort(formula.getRowIndex());
		ros.writeShort(formula.getColIndex());
		ros.writeShort(formula.getXFIndex());
		ros.writeBytes(formula.getValue());
		ros.writeShort(formula.getOflags());
		ros.writeInt(formula.getNoUsed());
		ros.writeShort(formula.getTokenSize());
		ros.writeBytes(formula.getTokens());

	}

	public FORMULA getFormula() {
		return formula;
	}

	public void setFormula(FORMULA formula) {
		this.formula = formula;
	}

	/**
	 * Decodes the token array in postfix order. Operands push their text, and operators pop their
	 * operands and push the combined text. Returns null when an operator finds too few operands,
	 * or when a token or function index is not handled.
	 */
	public String convertTokenToString() throws IOException {

		// decode Token
		RecordInputStream ris = new RecordInputStream(formula.getTokens());

		// read the type of each Token

		int lengthOfToken = formula.getTokens().length;

		// Holds partial expression text; a well-formed token stream leaves exactly one entry, the
		// full formula.
		Stack<String> tokenStack = new Stack<String>();
		
		// Each token kind is tested by its own if rather than an else chain, so tokenParsed is the
		// only record that some branch consumed the current token.
		while (ris.offset < lengthOfToken) {
			short typeOfFunction;
			boolean tokenParsed = false;

			// -- first byte is ptgType and offset is 1
			byte ptg = ris.readByte();
			StringBuffer stringBuffer = new StringBuffer();

			// PtgInt
			if (ptg == Token.ptgInt) {
				// Masks to 16 bits so that values from 32768 to 65535 print as positive numbers
				// instead of negative shorts.
				String tmpIntString = ptgToString((long) (ris.readShort() & 0xffff));
				tokenStack.push(tmpIntString);
				tokenParsed = true;
			}

			// PtgNum
			if (ptg == Token.ptgNum) {
				byte[] longBytes = new byte[8];
				for (int i = 0; i < 8; i++)
					longBytes[i] = ris.readByte();
				String tmpLongString = ptgToString(ToolFun.bytes2double(longBytes, 0));
				tokenStack.push(tmpLongString);
				tokenParsed = true;
			}

			// ptgRef
			if (ptg == Token.ptgRef || ptg == Token.ptgRefV) {
				// Rows are stored from zero and shown from one. Only the low byte of the column
				// word is kept, and it is turned into letters, so row 0 with column 2 prints as
				// the third column's letter followed by 1.
				String tmpRowIndex2 = ptgToString((long) (ris.readShort() & 0xffff) + 1);
				String tmpColIndex = ptgToString((short) (ris.readShort() & 0x00ff));
				String tmpIndex = new StringBuilder().append(characterOfCell(tmpColIndex)).append(tmpRowIndex2).toString();
				tokenStack.push(tmpIndex);
				tokenParsed = true;
			}

			// ptgRefErr
			if (ptg == Token.ptgRefErr) {
				// OFFSET, which means there are four bytes need to be skipped.
				ris.readInt();
				// print Errors
				tokenStack.push("#Ref");
				tokenParsed = true;
			}

			// ptgArea
			if (ptg == Token.ptgArea) {
				// The area token stores both rows before both columns, which is why the reads come
				// in this order even though the text is built column-first.
				String tmpFirstRow = ptgToString((long) (ris.readShort() & 0xffff) + 1);
				String tmpLastRow = ptgToString((long) (ris.readShort() & 0xffff) + 1);
				String tmpFirstColumn = ptgToString((short) (ris.readShort() & 0x00ff));
				String tmpLastColumn = ptgToString((short) (ris.readShort() & 0x00ff));
				String tmpAreaIndex = new StringBuilder().append(characterOfCell(tmpFirstColumn)).append(tmpFirstRow).append(':')
						.append(characterOfCell(tmpLastColumn)).append(tmpLastRow).toString();
				tokenStack.push(tmpAreaIndex);
				tokenParsed = true;
			}

			// PtgAdd
			if (ptg == Token.ptgAdd) {
				// The right operand is on top of the stack, so it is popped first. Popping "A1"
				// then "2" therefore yields "2+A1", not "A1+2".
				if (tokenStack.size() < 2)
					return null;
				String rightOperand;
				String leftOperand;
				rightOperand = tokenStack.pop();
				leftOperand = tokenStack.pop();
				stringBuffer.append(leftOperand);
				stringBuffer.append(new String("+"));
				stringBuffer.append(rightOperand);
				tokenStack.push(stringBuffer.toString());
				tokenParsed = true;
			}

			// PtgSub
			if (ptg == Token.ptgSub) {
				if (tokenStack.size() < 2)
					return null;
				String rightOperand;
				String leftOperand;
				rightOperand = tokenStack.pop();
				leftOperand = tokenStack.pop();
				stringBuffer.append(leftOperand);
				stringBuffer.append(new String("-"));
				stringBuffer.append(rightOperand);
				tokenStack.push(stringBuffer.toString());
				tokenParsed = true;
			}

			// PtgMul
			if (ptg == Token.ptgMul) {
				if (tokenStack.size() < 2)
					return null;
				String rightOperand;
				String leftOperand;
				rightOperand = tokenStack.pop();
				leftOperand = tokenStack.pop();
				stringBuffer.append(leftOperand);
				stringBuffer.append(new String("*"));
				stringBuffer.append(rightOperand);
				tokenStack.push(stringBuffer.toString());
				tokenParsed = true;
			}

			// PtgDiv
			if (ptg == Token.ptgDiv) {
				if (tokenStack.size() < 2)
					return null;
				String rightOperand;
				String leftOperand;
				rightOperand = tokenStack.pop();
				leftOperand = tokenStack.pop();
				stringBuffer.append(leftOperand);
				stringBuffer.append(new String("/"));
				stringBuffer.append(rightOperand);
				tokenStack.push(stringBuffer.toString());
				tokenParsed = true;
			}

			// PtgMissArg
			if (ptg == Token.ptgMissArg) {
				// A missing argument becomes an empty string, which leaves a blank slot between
				// commas once a function joins its arguments.
				stringBuffer.append(new String(""));
				tokenStack.push(stringBuffer.toString());
				tokenParsed = true;
			}

			// PtgParen
			if (ptg == Token.ptgParen) {
				if (tokenStack.size() < 1)
					return null;
				stringBuffer.append(new String("("));
				stringBuffer.append(tokenStack.pop());
				stringBuffer.append(new String(")"));
				tokenStack.push(stringBuffer.toString());
				tokenParsed = true;
			}

			// PtgAttr
			if (ptg == Token.ptgAttr) {
				// get the type of Attr
				byte tmpGrbit = ris.readByte();
				// read the reserved field
				ris.readShort();

				// Only the attribute whose 0x10 bit is set changes the text, wrapping the top
				// entry in SUM(...). Other attribute tokens are consumed, three bytes in all, and
				// leave the stack untouched.
				if ((tmpGrbit & 0x10) != 0) {
					if (tokenStack.size() < 1)
						return null;
					stringBuffer.append(tokenStack.pop());
					stringBuffer.insert(0, new String("SUM("));
					stringBuffer.append(new String(")"));
					tokenStack.push(stringBuffer.toString());
				}
				tokenParsed = true;
			}

			// ptgFuncVar
			if (ptg == Token.ptgFuncVar) {
				// The argument count is one byte and the function index is two. A count of zero
				// empties the temporary stack, and the check below then returns null.
				short numberOfVariable = ris.readByte();
				typeOfFunction = ris.readShort();
				if (tokenStack.size() < numberOfVariable)
					return null;

				// Moving the arguments onto a second stack reverses them back into source order;
				// for AVERAGE(A1,B1), B1 is popped first but printed last.
				Stack<String> stackTemp = new Stack<String>();
				for (short i = 0; i < numberOfVariable; i++)
					stackTemp.push(tokenStack.pop());

				if (stackTemp.size() == 0)
					return null;
				stringBuffer.append(stackTemp.pop());
				for (short i = 1; i < numberOfVariable; i++) {
					stringBuffer.append(new String(","));
					stringBuffer.append(stackTemp.pop());
				}

				// the stringBuffer is SUM which means that the type of function
				// is 4
				if (!(typeOfFunction == 4)) {
					// Function indexes map to names: 4 gives SUM, 5 AVERAGE, 6 MIN, 7 MAX, 36 AND
					// and 37 OR.
					if (typeOfFunction == 5) {
						stringBuffer.insert(0, new String("AVERAGE("));
						stringBuffer.append(new String(")"));
						tokenStack.push(stringBuffer.toString());
						tokenParsed = true;
					} else if (typeOfFunction == 6) {
						stringBuffer.insert(0, new String("MIN("));
						stringBuffer.append(new String(")"));
						tokenStack.push(stringBuffer.toString());
						tokenParsed = true;
					} else if (typeOfFunction == 7) {
						stringBuffer.insert(0, new String("MAX("));
						stringBuffer.append(new String(")"));
						tokenStack.push(stringBuffer.toString());
						tokenParsed = true;
					} else if (typeOfFunction == 36) {
						stringBuffer.insert(0, new String("AND("));
						stringBuffer.append(new String(")"));
						tokenStack.push(stringBuffer.toString());
						tokenParsed = true;
					} else if (typeOfFunction == 37) {
						stringBuffer.insert(0, new String("OR("));
						stringBuffer.append(new String(")"));
						tokenStack.push(stringBuffer.toString());
						tokenParsed = true;
					} else {
						// Any other function marks the shared workbook as not editable before
						// giving up, so callers see both null and that flag.
						WorkBookXLS.getInstance().setEditable(false);
						return null;
					}
				} else {
					stringBuffer.insert(0, new String("SUM("));
					stringBuffer.append(new String(")"));
					tokenStack.push(stringBuffer.toString());
					tokenParsed = true;
				}
			}

			// An unrecognized token takes the same path as an unknown function: the workbook is
			// marked not editable and null is returned.
			if (!tokenParsed) {
				WorkBookXLS.getInstance().setEditable(false);
				return null;
			}
		}

		// With an empty token array the loop never runs, and this pop throws EmptyStackException.
		return tokenStack.pop();
	}

	/**
	 * Returns null if tokenizing fails or if AdjustPaserList rejects the item list; otherwise it
	 * returns the postfix items as bytes.
	 */
	public static byte[] expression2bytes(String expression) {
		ArrayList<PaserItem> list = expression2PaserItems(expression);
		byte[] bytes;
		if (list == null)
			bytes = null;
		else if (!AdjustPaserList(list))
			bytes = null;
		else {
			ArrayList<PaserItem> newList = paserItems2Icp(list);
			bytes = icp2bytes(newList);
		}
		return bytes;
	}

	/**
	 * Splits the text into operand, operator and function items. Spaces are removed and letters
	 * are uppercased first, and bytes are scanned one at a time. A run of non-delimiter bytes is
	 * flushed as a single item whenever a delimiter or the end of the text is reached. Invalid
	 * operands return null, and unbalanced parentheses or commas outside any parenthesis return
	 * null through the caught EmptyStackException.
	 */
	public static ArrayList<PaserItem> expression2PaserItems(String str) {
		byte[] stdStr = null;
		boolean isTF;

		byte tempbyte;
		StringBuffer strBufferTemp;
		StringBuffer strBuffer;
		ArrayList<PaserItem> list;
		try {
			strBuffer = new StringBuffer();
			strBuffer.append(str);
			// The search restarts at the deleted index, so runs of adjacent spaces are all
			// removed.
			for (int i = strBuffer.indexOf(" "); i != -1; i = strBuffer.indexOf(" ", i))
				strBuffer.deleteCharAt(i);

			strBufferTemp = new StringBuffer();
			
			int pos = 0;
			stdStr = strBuffer.toString().toUpperCase().getBytes();
			int length = stdStr.length;
			boolean flag = true;
			list = new ArrayList<PaserItem>();
			// One counter per open parenthesis: '(' pushes it, each ',' increments it, and ')'
			// pops it so its value travels on the ')' item as that group's argument count.
			Stack<Int> argCount = new Stack<Int>();

			while (pos < length) {
				tempbyte = stdStr[pos];
				pos++;
				isTF = true;
				byte TempCount = 1;

				// The delimiter bytes are the ASCII codes for + - * / ( ) and the comma.
				if (tempbyte == 0x2b || tempbyte == 0x2d || tempbyte == 0x2a
						|| tempbyte == 0x2f || tempbyte == 0x28
						|| tempbyte == 0x29 || tempbyte == 0x2c)
					isTF = false;

				// A comma with no open parenthesis makes peek throw, and the whole tokenization
				// then returns null.
				if (tempbyte == 0x2c)
					argCount.peek().Increase();
				if (tempbyte == 0x28) {
					Int count = new Int();
					argCount.push(count);
				}
				if (tempbyte == 0x29) {
					Int Out = argCount.pop();
					TempCount = Out.value;
				}
				// Letters, digits, dots and colons build up the current operand, except for the
				// last byte, which is handled in the flush branch.
				if (isTF && pos < length) {
					byte[] tt = new byte[1];
					tt[0] = tempbyte;
					String ttStr = new String(tt);
					strBufferTemp.append(ttStr);

				} else {

					// The final byte is added to the buffer here so that a trailing operand such
					// as the 1 in "A1" is flushed before the loop ends.
					if (pos >= length && tempbyte != 0x29) {
						byte[] tt = new byte[1];
						tt[0] = tempbyte;
						String ttStr = new String(tt);
						strBufferTemp.append(ttStr);
					}

					if (strBufferTemp.length() != 0) {
						byte[] tempbytes = strBufferTemp.toString().getBytes();

						// The order of these checks sets priority: a dot means a decimal number
						// and a colon means an area, before names are tested. "A1:C3" therefore
						// becomes an area item, and "A1" only reaches the letter branch.
						if (strBufferTemp.indexOf(".") != -1) {
							if (!isValidate(tempbytes, 1))
								return null;
							 
							double db;
							try {
								db = Double.parseDouble(strBufferTemp.toString());
							} catch (NumberFormatException e) {
								return null;
							}
							
							PaserItem item = new PaserItem(1, db);
							item.type = 1;
							list.add(item);
						} else if (strBufferTemp.indexOf(":") != -1) {
							if (!isValidate(tempbytes, 3))
								return null;
							PaserItem item = new PaserItem(3, strBufferTemp.toString());
							list.add(item);
						} else if (strBufferTemp.toString().equals("SUM")) {
							PaserItem item = new PaserItem("SUM(", 0);
							list.add(item);
						} else if (strBufferTemp.toString().equals("AVERAGE")) {
							PaserItem item = new PaserItem("AVERAGE(", 0);
							list.add(item);
						} else if (strBufferTemp.toString().equals("MIN")) {
							PaserItem item = new PaserItem("MIN(", 0);
							list.add(item);
						} else if (strBufferTemp.toString().equals("MAX")) {
							PaserItem item = new PaserItem("MAX(", 0);
							list.add(item);
						} else if (tempbytes[0] >= 'A' && tempbytes[0] <= 'Z') {
							if (!isValidate(tempbytes, 2))
								return null;
							PaserItem item = new PaserItem(2, strBufferTemp.toString());
							list.add(item);
						} else {
							if (!isValidate(tempbytes, 0))
								return null;
							// Only digits are checked, so values above 32767 wrap through
							// shortValue and values above 65535 are stored as doubles. Strings
							// beyond int range throw NumberFormatException, which is not caught here.
							int iv = Integer.valueOf(strBufferTemp.toString());
							if (iv > 65535) {
								PaserItem item = new PaserItem(1, (double) iv);
								item.type = 1;
								list.add(item);
							} else {
								short ii = (short) iv;
								PaserItem item = new PaserItem(ii);
								list.add(item);
							}
						}
						// The buffer has not been cleared yet, so flag always ends false here.
						// When '(' directly follows a function name, no separate "(" item is
						// added, because the function item already carries its parenthesis.
						if (tempbyte == 0x28 && strBufferTemp.length() == 0)
							flag = true;
						else
							flag = false;
						strBufferTemp.delete(0, strBufferTemp.length());
					} else {


						flag = true;
					}
				}
				if (tempbyte == 0x2b) {

					PaserItem item = new PaserItem("+");
					list.add(item);
				}
				if (tempbyte == 0x2d) {
					PaserItem item = new PaserItem("-");
					list.add(item);
				}
				if (tempbyte == 0x2a) {
					PaserItem item = new PaserItem("*");
					list.add(item);
				}
				if (tempbyte == 0x2f) {
					PaserItem item = new PaserItem("/");
					list.add(item);
				}
				if (tempbyte == 0x28 && flag) {
					PaserItem item = new PaserItem("(");
					list.add(item);
				}
				if (tempbyte == 0x29) {
					PaserItem item = new PaserItem(")");
					item.args = TempCount;
					list.add(item);
				}
				// TempCount is reused to hold 44, the comma byte, once its argument count has
				// already been stored on any ')' item.
				TempCount = 44;
				if (tempbyte == TempCount) {
					PaserItem item = new PaserItem(",");
					list.add(item);

				}

			}

		} catch (EmptyStackException e) {
			// Any EmptyStackException from the counter stack discards all partial items, so
			// callers only see null.
			list = null;
		}
		return list;
	}

	/**
	 * Converts the item list from infix to postfix by priority. An incoming operator's icp is
	 * compared with the isp of the operator on top of the stack, and operands are copied straight
	 * to the output.
	 */
	public static ArrayList<PaserItem> paserItems2Icp(ArrayList<PaserItem> list) {
		PaserItem pItem;
		OperatorItem oItem;
		Stack<OperatorItem> operatorStack = new Stack<OperatorItem>();
		ArrayList<PaserItem> newList = new ArrayList<PaserItem>();
		for (int i = 0; i < list.size(); i++) {
			pItem = list.get(i);
			// Types 0 to 3 are operands: integer, double, cell reference and area.
			if (pItem.type == 0 || pItem.type == 1
					|| pItem.type == 2 || pItem.type == 3)
				newList.add(list.get(i));
			if (pItem.type == 4) {
				oItem = new OperatorItem(pItem.tokens, pItem.args);
				if (operatorStack.empty())
					operatorStack.push(oItem);
				else {
					OperatorItem oItemTemp = operatorStack.peek();
					// A higher-priority incoming operator is pushed unless it is a comma; commas
					// only serve to pop waiting operators and are never kept on the stack.
					if (oItem.icp > oItemTemp.isp) {
						if (!oItem.str.regionMatches(0, ",", 0,
								oItem.str.length()))
							operatorStack.push(oItem);
					} else {
						// Equal priorities mark a closing match. The stacked item is emitted and
						// takes on the incoming item's argument count, which is how a ')' hands
						// its count to its function.
						if (oItem.icp == oItemTemp.isp) {
							oItemTemp = operatorStack.pop();
							oItemTemp.args = oItem.args;
							newList.add(oItemTemp.toPaserItem());
						} else {
							// Pops while the incoming priority is not higher, and stops after a
							// matching equal-priority item or when the stack runs out.
							while (oItem.icp <= oItemTemp.isp) {
								OperatorItem myItem = operatorStack.pop();
								if (oItem.icp == oItemTemp.isp)
									myItem.args = oItem.args;
								newList.add(myItem.toPaserItem());
								if (oItem.str.regionMatches(0, ",", 0,
										oItem.str.length()))
									;
								if (oItem.icp == oItemTemp.isp
										|| operatorStack.empty())
									break;
								oItemTemp = operatorStack.peek();
							}
							// Items whose icp is 1 or 2 only trigger popping and are never pushed
							// themselves.
							if (oItem.icp != 1 && oItem.icp != 2)
								operatorStack.push(oItem);
						}
					}
				}
			}
			// Function items follow the same priority rules, except that they are pushed after
			// popping unless they exactly match the top.
			if (pItem.type == 5) {
				oItem = new OperatorItem(pItem.funcs, pItem.args);
				if (operatorStack.empty()) {
					operatorStack.push(oItem);
				} else {
					OperatorItem oItemTemp = operatorStack.peek();
					if (oItem.icp > oItemTemp.isp)
						operatorStack.push(oItem);
					else {
						if (oItem.icp == oItemTemp.isp) {
							OperatorItem oItemTemp1 = operatorStack.pop();
							newList.add(oItemTemp1.toPaserItem());
						} else {
							while (oItem.icp < oItemTemp.isp) {
								newList.add(operatorStack.pop().toPaserItem());
								oItemTemp = operatorStack.peek();
							}
							operatorStack.push(oItem);
						}
					}
				}
			}
		}

		// Whatever remains on the stack is appended last, so the most recently pushed operator
		// comes out first.
		while (!operatorStack.empty())
			newList.add(operatorStack.pop().toPaserItem());

		return newList;

	}

	/**
	 * Makes two passes: the first sums each item's byte length to size the array, and the second
	 * copies the bytes in postfix order. tobytes is called twice per item.
	 */
	public static byte[] icp2bytes(ArrayList<PaserItem> list) {
		byte[] bytes;
		byte[] temp;
		int length = 0;
		for (int i = 0; i < list.size(); i++) {
			temp = list.get(i).tobytes();
			length += temp.length;
		}
		bytes = new byte[length];
		int start = 0;
		for (int i = 0; i < list.size(); i++) {
			temp = list.get(i).tobytes();
			ToolFun.appandbytesbybytes(bytes, start, temp);
			start += temp.length;
		}
		return bytes;
	}

	/**
	 * The column arrives as decimal text from the Short overload of ptgToString and is parsed back
	 * into a number before conversion.
	 */
	private String characterOfCell(String tmpColumnIndex) {
		String tmpCharacterOfCell = new String();
		int tmpColumnIndexNumber = Integer.parseInt(tmpColumnIndex);
		return tmpCharacterOfCell += decimalToCharacter(tmpColumnIndexNumber);
	}

	/**
	 * Bijective base-26: indexes below 26 map to one letter, and larger ones recurse on index/26 -
	 * 1. For 27, that gives the letter for 0 followed by the letter for 1. The shared alphabet map
	 * is filled on first use.
	 */
	private String decimalToCharacter(int tmpColumnIndexNumber) {
		if (StaticFunctionsAndHashMaps.alphabetMap.isEmpty())
			StaticFunctionsAndHashMaps.createAlphabetMap();
		return tmpColumnIndexNumber < 26 ? StaticFunctionsAndHashMaps.alphabetMap
				.get(tmpColumnIndexNumber).toString()
				: new StringBuilder().append(decimalToCharacter(tmpColumnIndexNumber / 26 - 1))
						.append(StaticFunctionsAndHashMaps.alphabetMap.get(tmpColumnIndexNumber % 26).toString()).toString();
	}

	/**
	 * The cast at each call site picks the overload, and each one returns the boxed value's
	 * decimal text.
	 */
	private String ptgToString(Long readLong) {
		return readLong.toString();
	}

	private String ptgToString(Double readDouble) {
		return readDouble.toString();
	}

	private String ptgToString(Short readShort) {
		return readShort.toString();
	}

	/**
	 * Checks operand text by type: 0 is a plain integer, 1 is a decimal number, 2 is a cell
	 * reference and 3 is an area. Any other type returns false.
	 */
	public static boolean isValidate(byte[] bytes, int type) {
		int i;
		long rowIndex;
		// Only digits are allowed; an empty array passes.
		if (type == 0) {
			for (i = 0; i < bytes.length; i++) {
				if (bytes[i] < 48 || bytes[i] > 57)
					return false;
			}
			return true;
		} else if (type == 1) {
			// Digits and dots pass in any number and order, so "1.2.3" passes here and is rejected
			// later by Double.parseDouble.
			for (i = 0; i < bytes.length; i++) {
				if (bytes[i] != 46 && (bytes[i] < 48 || bytes[i] > 57))
					return false;
			}
			return true;
		} else if (type == 2) {
			// A cell reference needs one or two uppercase letters followed by digits only.
			int pos = 0;
			for (i = 0; i < bytes.length && bytes[i] >= 65 && bytes[i] <= 90; i++)
				pos++;

			// Rejects a reference with no letters, with letters only, or with three or more
			// leading letters.
			if (pos == 0 || pos == bytes.length || pos >= 3)
				return false;
			if (pos == 2) {
				if (bytes[0] > 73)
					return false;

				if (bytes[0] == 73 && bytes[1] > 86)
					return false;
			}

			for (; i < bytes.length; i++)
				if (bytes[i] < 48 || bytes[i] > 57)
					return false;

			byte[] rowBytes = new byte[bytes.length - pos];
			for (int j = 0; j < rowBytes.length; j++)
				rowBytes[j] = bytes[j + pos];
			// Rows from 1 to 32768 pass, since the zero-based index must lie within 0 to 32767.
			// Digit strings beyond int range throw NumberFormatException.
			int Temp = Integer.valueOf(new String(rowBytes));
			int k = 1;
			rowIndex = Temp - k;
			if (rowIndex < 0 || rowIndex > 32767) {
				return false;
			}

			return true;
		} else if (type == 3)
		{
			// An area is split at its first colon, and each side is checked with the same letter,
			// column and row rules as a single reference; "A1:C3" passes.
			int pos = 0;
			for (i = 0; i < bytes.length && bytes[i] != 58; i++)
				pos++;

			if (pos == 0 || pos == bytes.length) {
				return false;
			}

			int xpos = 0;
			for (i = 0; i < pos && bytes[i] >= 65 && bytes[i] <= 90; i++)
				xpos++;

			if (xpos == 0 || xpos == pos || xpos >= 3) {
				return false;
			}
			if (xpos == 2) {
				if (bytes[0] > 73)
					return false;

				if (bytes[0] == 73 && bytes[1] > 86)
					return false;
			}
			for (; i < pos; i++) {
				// Number for row
				if (bytes[i] < 48 || bytes[i] > 57)
					return false;
			}

			byte[] rowBytes = new byte[pos - xpos];
			for (int j = 0; j < rowBytes.length; j++)
				rowBytes[j] = bytes[xpos + j];
			rowIndex = Integer.valueOf(new String(rowBytes)) - 1;
			if (rowIndex < 0 || rowIndex > 32767) {
				return false;
			}

			// xpos is reset to just after the colon and counts the letters of the second corner,
			// with the same one- or two-letter limit.
			xpos = pos + 1;
			for (i = pos + 1; i < bytes.length && bytes[i] >= 65 && bytes[i] <= 90; i++)
				xpos += 1;

			if (xpos == pos + 1 || xpos == bytes.length || xpos > pos + 3) {
				return false;
			}

			if (xpos == pos + 3) {
				if (bytes[pos + 1] > 73) {
					return false;
				}
				if (bytes[pos + 1] == 73) {
					if (bytes[pos + 2] > 86)
						return false;
				}
			}
			for (; i < bytes.length; i++) {
				// Number for row
				if (bytes[i] < 48 || bytes[i] > 57)
					return false;
			}

			byte[] rowBytes1 = new byte[bytes.length - xpos];
			for (int j = 0; j < rowBytes1.length; j++)
				rowBytes1[j] = bytes[j + xpos];
			int Temp1 = Integer.valueOf(new String(rowBytes1));
			int k1 = 1;
			rowIndex = Temp1 - k1;
			if (rowIndex < 0 || rowIndex > 32767) {
				return false;
			}

			return true;
		}

		return false;
	}

	// 此处处理以负号开头的表达式
	public static boolean AdjustPaserList(ArrayList<PaserItem> list) {
		// Folds a minus sign into a following integer or double literal when the minus opens the
		// list, or follows a comma, a "(", or a SUM, MIN, MAX or AVERAGE item. The integer becomes
		// a negated double, and the minus item is removed.
		for (int i = 0; i < list.size(); i++) {
			PaserItem Current = list.get(i);
			if (Current.type == 4 && Current.tokens.equals("-")) {
				// After a removal the loop index still advances, so the literal that just absorbed
				// the minus is not examined again.
				if (i == 0 && i + 1 < list.size()) {
					PaserItem Next = list.get(i + 1);
					if (Next.type == 0) {
						Next.type = 1;
						Next.num = (double) Next.ii * -1.0;
						list.remove(i);
					} else if (Next.type == 1) {
						Next.num *= -1.0;
						list.remove(i);
					} else if (Next.type == 4 && Next.tokens.equals("(")) {
						// A minus before a parenthesis cannot be folded, so the next item is
						// marked "~!" and the whole expression is rejected.
						Next.tokens = (new String("~!"));
						return false;
					}
				} else if (i + 1 < list.size()) {
					PaserItem Prev = list.get(i - 1);
					PaserItem Next = list.get(i + 1);
					// In other positions, such as after an operand, the minus stays in the list as
					// a binary operator. A minus with nothing after it is simply dropped.
					if (Prev.type == 4
							&& (Prev.tokens.equals(",") || Prev.tokens
									.equals("("))) {
						if (Next.type == 0) {
							Next.type = 1;
							Next.num = (double) Next.ii * -1.0;
							list.remove(i);
						} else if (Next.type == 1) {
							Next.num *= -1.0;
							list.remove(i);
						} else if (Next.type == 4 && Next.tokens.equals("(")) {
							Next.tokens = (new String("~!"));
							return false;
						}
					} else if (Prev.type == 5
							&& (Prev.funcs.equals("SUM(")
									|| Prev.funcs.equals("MIN(")
									|| Prev.funcs.equals("MAX(") || Prev.funcs
									.equals("AVERAGE("))) {
						if (Next.type == 0) {
							Next.type = 1;
							Next.num = (double) Next.ii * -1.0;
							list.remove(i);
						} else if (Next.type == 1) {
							Next.num *= -1.0;
							list.remove(i);
						} else if (Next.type == 4 && Next.tokens.equals("(")) {
							Next.tokens = (new String("~!"));
							return false;
						}

					}
				} else
					list.remove(i);
			}
		}
		return true;
	}
}
