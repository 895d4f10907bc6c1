/*
 * Represents PDF function type 3, whose parse step always throws an IOException reporting the type
 * as unsupported, so no function data is read.
 */
package com.lanrobex.pdfreader.functions;

import com.lanrobex.pdfreader.pdfObjects.PDFObject;

import java.io.IOException;

public class FunctionType3 extends PDFFunction
{

	private int[][] samples;
	
	protected FunctionType3()
	{
		super(3);
	}

	@Override
	protected void parse(PDFObject obj) throws IOException
	{
		throw new IOException("Unsupported function type 3.");
	}

	@Override
	protected void doFunction(float[] inputs, int inputOffset, float[] outputs, int outputOffset)
	{
		float[] inputValues = new float[getNumInputs()];
		for (int i = 0; i < getNumOutputs(); i++)
		{
			
		}

	}

}
