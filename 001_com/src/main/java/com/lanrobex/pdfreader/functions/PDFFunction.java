/*
 * getFunction reads FunctionType and builds the matching subclass; only types 3 and 4 are built,
 * and any other type throws IOException. It fills domain and range from the dictionary, then lets
 * the subclass parse the rest. calculate clips the inputs, calls doFunction, and clips the
 * outputs.
 */
package com.lanrobex.pdfreader.functions;

import com.lanrobex.pdfreader.pdfObjects.ArrayObject;
import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.ObjectUtil;

import java.io.IOException;

/**
 * A PDF function: its inputs are clipped to the Domain, its outputs to the Range. The function's
 * type (FunctionType) picks the class that reads and evaluates it.
 */
public abstract class PDFFunction {
	private final int type;
	private float[] domain;
	private float[] range;

	protected PDFFunction(int type) {
		this.type = type;
	}

	public static PDFFunction getFunction(PDFObject obj) throws IOException {
		DictionaryObject dict = ObjectUtil.getDictionary(obj);
		if (dict == null) {
			throw new IOException("A function is no dictionary or stream.");
		}
		PDFFunction function;
		int type = dict.getINTValue("FunctionType");
		switch (type) {
		case 3:
			function = new FunctionType3();
			break;
		case 4:
			function = new FunctionType4();
			break;
		default:
			throw new IOException("Unsupported function type " + type + ".");
		}
		// Domain and range are set before parse runs, so both are already filled during it.
		function.domain = floats(dict.getARRAYValue("Domain"));
		function.range = floats(dict.getARRAYValue("Range"));
		function.parse(obj);
		return function;
	}

	private static float[] floats(ArrayObject array) {
		// A missing array gives length 0, so the matching input or output count becomes 0.
		float[] values = new float[array == null ? 0 : array.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = array.getFloatValue(i);
		}
		return values;
	}

	public int getNumInputs() {
		// Domain holds min and max pairs: [0 1 0 1] gives 2 inputs.
		return domain.length / 2;
	}

	public int getNumOutputs() {
		return range.length / 2;
	}

	/** Evaluates the function on inputs clipped to the domain; outputs are clipped to the range. */
	public float[] calculate(float[] inputs) {
		float[] in = new float[getNumInputs()];
		for (int i = 0; i < in.length; i++) {
			// A missing input takes the domain's lower bound; extra inputs are ignored.
			float v = i < inputs.length ? inputs[i] : domain[2 * i];
			in[i] = Math.max(domain[2 * i], Math.min(domain[2 * i + 1], v));
		}
		float[] out = new float[getNumOutputs()];
		// The subclass writes its results into out starting at index 0; the range clip follows.
		doFunction(in, 0, out, 0);
		for (int i = 0; i < out.length; i++) {
			out[i] = Math.max(range[2 * i], Math.min(range[2 * i + 1], out[i]));
		}
		return out;
	}

	protected abstract void parse(PDFObject obj) throws IOException;

	protected abstract void doFunction(float[] inputs, int inputOffset, float[] outputs,
			int outputOffset);
}
