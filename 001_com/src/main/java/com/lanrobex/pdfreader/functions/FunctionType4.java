/*
 * Evaluates a PDF type 4 (PostScript calculator) function. parse turns the decoded stream into
 * tokens once, and each doFunction call pushes the inputs, replays those tokens against a shared
 * operand stack and reads the outputs back. Operators are dispatched by reflection to private
 * methods named "do" plus the operator, and braced procedures become Expression objects that if
 * and ifelse run later. The stack mixes Float inputs, Double, Long and Boolean results, Expression
 * procedures and raw token values, and is cleared after each call.
 */
package com.lanrobex.pdfreader.functions;

import android.util.Log;

import com.lanrobex.pdfreader.pdfObjects.IndirectObject;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.ByteTokenParser;
import com.lanrobex.pdfreader.util.Token;
import com.lanrobex.pdfreader.util.TokenParser;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;

public class FunctionType4 extends PDFFunction {

	/**
	 * Filled by readPS during parse and replayed unchanged by every doFunction call.
	 */
	private LinkedList<Token> tokens = new LinkedList<Token>();

	/**
	 * Index 0 is the top: every push uses addFirst and every pop removeFirst, while doFunction
	 * reads its outputs from the other end.
	 */
	@SuppressWarnings("rawtypes")
	private LinkedList stack = new LinkedList();

	protected FunctionType4() {
		super(4);
	}

	@Override
	protected void parse(PDFObject obj) throws IOException {
		if (!(obj instanceof IndirectObject)) {
			throw new IOException("Invalid param of function type 4.");
		}
		byte[] buf = ((IndirectObject) obj).getDecodedStream();

		readPS(buf);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doFunction(float[] inputs, int inputOffset,
			float[] outputs, int outputOffset) {
		Log.i("", "");
		// Inputs are pushed in order, so the last input ends on top; for inputs {0.2, 0.7}, 0.7
		// sits at index 0.
		int inputCount = inputs.length;
		for (int i = 0; i < inputCount; i++) {
			stack.addFirst(new Float(inputs[i]));
		}

		Iterator<Token> it = tokens.iterator();
		Token token;
		// Only a first token of type 5 starts evaluation; any other first token leaves the stack
		// holding just the inputs.
		if (it.hasNext()) {
			token = it.next();
			// type 5 opens a procedure
			if (token.getType() == 5) {
				doExpression(it);
			}
		}

		// Outputs are taken from the bottom of the stack, so the value pushed earliest fills
		// outputs[0]; values beyond outputs.length are discarded by the clear below.
		int outputsize = Math.min(stack.size(), outputs.length);
		for (int i = 0; i < outputsize; i++) {
			outputs[i] = Float.parseFloat(stack.removeLast().toString());
		}

		stack.clear();
	}

	@SuppressWarnings("unchecked")
	private void doExpression(Iterator<Token> it) {
		Token token;
		while (it.hasNext()) {
			token = it.next();
			// type 4 closes a procedure, type 2 is an operator
			if (token.getType() == 4) {
				break;
			} else if (token.getType() == 2) {
				operate(token.getName());
			} else if (token.getType() == 5) {
				// A nested procedure is parsed, not run, and pushed as one Expression so if or
				// ifelse can pop it.
				Expression proc = parseExpression(it);
				pushExpression(proc);
			} else {
				stack.addFirst(token.getValue());
			}
		}

	}

	// operators are dispatched by name to the matching "do" method
	private void operate(String operator) {
		// For example "ne" resolves to done and "or" to door. Any failure, including an unknown
		// name or an exception thrown inside the operator, is logged and skipped, leaving the
		// stack without whatever the operator had already popped.
		try {
			Method method;
			method = FunctionType4.class.getDeclaredMethod("do" + operator);
			method.invoke(this);
		} catch (Exception e) {
			Log.e("FunctionType4", "op [" + operator + "]", e);
		}

	}

	@SuppressWarnings("unchecked")
	private Expression parseExpression(Iterator<Token> it) {
		// Records operator names as Strings and numbers as Doubles, recursing for nested braces,
		// so the returned list ends at the matching closing token.
		Expression proc = new Expression();
		Token token;
		while (it.hasNext()) {
			token = it.next();
			if (token.getType() == 4) {
				break;
			} else if (token.getType() == 2) {
				proc.add(token.getName());
			} else if (token.getType() == 5) {
				proc.add(parseExpression(it));
			} else {
				proc.add(new Double(token.getValue()));
			}
		}
		return proc;
	}

	private void readPS(byte[] buf) {
		// Tokens are gathered until the parser returns null or yields a type -2 token, which is
		// not stored.
		TokenParser tp = new ByteTokenParser(buf);
		Token token;
		while (true) {
			token = tp.nextToken();
			if (token == null) {
				break;
			} else if (token.getType() == -2) {
				break;
			} else
				tokens.add(token);
		}
	}

	private void doadd() {
		double d2 = popDouble();
		double d1 = popDouble();
		d1 += d2;
		pushDouble(d1);
	}

	private void dosub() {
		double d2 = popDouble();
		double d1 = popDouble();
		d1 -= d2;
		pushDouble(d1);
	}

	private void domul() {
		double d2 = popDouble();
		double d1 = popDouble();
		d1 *= d2;
		pushDouble(d1);
	}

	private void dodiv() {
		double d2 = popDouble();
		double d1 = popDouble();
		d1 /= d2;
		pushDouble(d1);
	}

	/**
	 * Long division truncates toward zero, so -7 3 idiv gives -2, and a zero divisor throws an
	 * exception that operate catches after both operands are gone.
	 */
	private void doidiv() {
		long i2 = popLong();
		long i1 = popLong();
		i1 /= i2;
		pushLong(i1);
	}

	private void domod() {
		// The remainder takes the dividend's sign: -7 3 mod gives -1.
		long i2 = popLong();
		long i1 = popLong();
		pushLong(i1 % i2);
	}

	private void doneg() {
		double d = popDouble();
		pushDouble(-d);
	}

	private void doabs() {
		double d = popDouble();
		pushDouble(Math.abs(d));
	}

	private void doceiling() {
		double d = popDouble();
		pushDouble(Math.ceil(d));
	}

	private void dofloor() {
		double d = popDouble();
		pushDouble(Math.floor(d));
	}

	/**
	 * Math.round rounds halves upward, so -2.5 gives -2, and the result is pushed as a Long.
	 */
	private void doround() {
		double d = popDouble();
		pushLong(Math.round(d));
	}

	private void dotruncate() {
		// The cast drops the fraction toward zero, so -2.7 becomes -2.0, but the value stays a
		// Double.
		double d = popDouble();
		d = (long) d;
		pushDouble(d);
	}

	private void dosqrt() {
		double d = popDouble();
		pushDouble(Math.sqrt(d));
	}

	private void dosin() {
		double d = popDouble();
		d = Math.toRadians(d);
		pushDouble(Math.sin(d));
	}

	private void docos() {
		double d = popDouble();
		d = Math.toRadians(d);
		pushDouble(Math.cos(d));
	}

	/**
	 * Angles come out in degrees within [0, 360); a zero denominator gives 90, or 270 when the
	 * numerator is negative. For example num -1, den 1 gives atan2 -45, shifted to 315.
	 */
	private void doatan() {
		double den = popDouble();
		double num = popDouble();
		if (den == 0)
			pushDouble(num < 0 ? 270D : 90D);
		else {
			double result = Math.atan2(num, den);
			result = Math.toDegrees(result);
			if (result < 0)
				result += 360D;
			pushDouble(result);
		}
	}

	private void doexp() {
		double exponent = popDouble();
		double base = popDouble();
		pushDouble(Math.pow(base, exponent));
	}

	private void doln() {
		double d = popDouble();
		pushDouble(Math.log(d));
	}

	private void dolog() {
		double d = popDouble();
		pushDouble(Math.log10(d));
	}

	private void docvi() {
		double d = popDouble();
		pushLong((long) d);
	}

	private void docvr() {
		Object num = popObject();
		pushDouble(Double.parseDouble(num.toString()));
	}

	private void doeq() {
		Object any1 = popObject();
		Object any2 = popObject();
		pushBoolean(valuesEqual(any1, any2));
	}

	private void done() {
		Object any1 = popObject();
		Object any2 = popObject();
		pushBoolean(!valuesEqual(any1, any2));
	}

	/**
	 * Numbers compare by double value, so Long 1 equals Double 1.0; anything else uses equals,
	 * where any two Expressions count as equal whatever they contain.
	 */
	private boolean valuesEqual(Object any1, Object any2) {
		if (any1 instanceof Number && any2 instanceof Number) {
			return ((Number) any1).doubleValue() == ((Number) any2).doubleValue();
		}
		return any1.equals(any2);
	}

	private void dogt() {
		double d2 = popDouble();
		double d1 = popDouble();
		pushBoolean(d1 > d2);
	}

	private void doge() {
		double d2 = popDouble();
		double d1 = popDouble();
		pushBoolean(d1 >= d2);
	}

	private void dolt() {
		double d2 = popDouble();
		double d1 = popDouble();
		pushBoolean(d1 < d2);
	}

	private void dole() {
		double d2 = popDouble();
		double d1 = popDouble();
		pushBoolean(d1 <= d2);
	}

	private void doand() {
		long i2 = popLong();
		long i1 = popLong();
		pushLong(i1 & i2);
	}

	private void door() {
		long i2 = popLong();
		long i1 = popLong();
		pushLong(i1 | i2);
	}

	private void doxor() {
		long i2 = popLong();
		long i1 = popLong();
		pushLong(i1 ^ i2);
	}

	private void donot() {
		long i = popLong();
		pushLong(~i);
	}

	/**
	 * A positive count shifts left and a negative one shifts right with sign extension: 1 3
	 * bitshift gives 8 and -8 -2 bitshift gives -2.
	 */
	private void dobitshift() {
		long s = popLong();
		long n = popLong();
		pushLong(s >= 0 ? n << (int) s : n >> (int) -s);
	}

	private void dotrue() {
		pushBoolean(true);

	}

	private void dofalse() {
		pushBoolean(false);

	}

	private void doif() {
		Expression proc = popExpression();
		if (popBoolean())
			proc.execute();
	}

	private void doifelse() {
		// The else procedure is on top, the then procedure below it, and the condition under both.
		Expression proc2 = popExpression();
		Expression proc1 = popExpression();

		if (popBoolean())
			proc1.execute();
		else
			proc2.execute();
	}

	private void dopop() {
		stack.removeFirst();
	}

	private void doexch() {
		Object any1 = popObject();
		Object any2 = popObject();
		pushObject(any1);
		pushObject(any2);
	}

	private void dodup() {
		Object obj = popObject();
		pushObject(obj);
		pushObject(obj);
	}

	@SuppressWarnings("unchecked")
	private void docopy() {
		// Each addFirst shifts the list by one, so get(n - 1) walks up through the copied block;
		// with top-first a b, 2 copy yields a b a b.
		long count = popLong();
		int n = (int) count;
		for (int i = 0; i < n; i++) {
			stack.addFirst(stack.get(n - 1));
		}
	}

	@SuppressWarnings("unchecked")
	private void doindex() {
		// The index counts from the top after n itself is removed, so 0 index duplicates the new
		// top.
		int n = (int) Double.parseDouble(stack.removeFirst().toString());
		if (n < 0 || n >= stack.size()) {
			throw new IndexOutOfBoundsException("index " + n);
		}
		Object object = stack.get(n);
		stack.addFirst(object);
	}

	@SuppressWarnings("unchecked")
	private void doroll() {
		int j = (int) popDouble();
		int n = (int) popDouble();
		if (n < 0 || n > stack.size()) {
			throw new IndexOutOfBoundsException("roll " + n);
		}
		if (n == 0) {
			return;
		}
		// The remainder keeps the sign of j, so -4 with n 3 becomes -1 and rolls once the other
		// way.
		j %= n;
		if (j < 0) {
			// roll the opposite way
			for (int i = 0; i < -j; i++) {
				Object any = stack.remove(n - 1);
				stack.addFirst(any);
			}
		} else {
			// Each step moves the top item down to depth n - 1; with bottom-to-top a b c, 3 1 roll
			// gives c a b.
			for (int i = 0; i < j; i++) {
				Object any = stack.removeFirst();
				stack.add(n - 1, any);
			}
		}
	}

	/**
	 * Only text equal to "true", ignoring case, yields true; a number such as 1 yields false.
	 */
	private boolean popBoolean() {
		Object object = stack.removeFirst();
		return Boolean.valueOf(object.toString());
	}

	@SuppressWarnings("unchecked")
	private void pushBoolean(boolean arg) {
		stack.addFirst(arg);
	}

	private double popDouble() {
		Object object = stack.removeFirst();
		return Double.parseDouble(object.toString());
	}

	@SuppressWarnings("unchecked")
	private void pushDouble(double arg) {
		stack.addFirst(arg);
	}

	private Expression popExpression() {
		return (Expression) stack.removeFirst();
	}

	@SuppressWarnings("unchecked")
	private void pushExpression(Expression expression) {
		stack.addFirst(expression);
	}

	/**
	 * The top value must be a number. A real value is truncated toward zero.
	 */
	private long popLong() {
		return ((Number) stack.removeFirst()).longValue();
	}

	@SuppressWarnings("unchecked")
	private void pushLong(long arg) {
		stack.addFirst(arg);
	}

	private Object popObject() {
		return stack.removeFirst();
	}

	@SuppressWarnings("unchecked")
	private void pushObject(Object obj) {
		stack.addFirst(obj);
	}

	@SuppressWarnings("rawtypes")
	class Expression extends LinkedList {
		@Override
		public boolean equals(Object obj) {
			return obj instanceof Expression;
		}

		@SuppressWarnings("unchecked")
		public void execute() {
			Iterator<Object> it = iterator();
			Object object;
			while (it.hasNext()) {
				object = it.next();
				if (object instanceof String) {
					operate(object.toString());
				} else {
					stack.addFirst(object);
				}
			}
		}
	}
}
