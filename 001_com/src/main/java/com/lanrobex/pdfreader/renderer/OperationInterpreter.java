/*
 * Runs a page's operations in order against one GraphicsState, sending those between BT and ET to
 * the text interpreter first and everything else to the graphics interpreter.
 */
package com.lanrobex.pdfreader.renderer;

import android.graphics.Canvas;
import android.util.Log;

import com.lanrobex.pdfreader.analyzer.elements.PDFOperation;

import java.util.ArrayList;
import java.util.Iterator;

public class OperationInterpreter {

	private ArrayList<PDFOperation> operations;
	private GraphicsState gs;
	private GraphicsInterpreter gi;
	private TextInterpreter ti;

	public OperationInterpreter(ArrayList<PDFOperation> operations,
			Canvas canvas) {
		this.operations = operations;
		this.gs = new GraphicsState(canvas);
		this.gi = new GraphicsInterpreter(gs);
		this.ti = new TextInterpreter(gs);
	}
	
	public OperationInterpreter(ArrayList<PDFOperation> operations,
			GraphicsState gs) {
		this.operations = operations;
		this.gs = gs;
		this.gi = new GraphicsInterpreter(gs);
		this.ti = new TextInterpreter(gs);
	}

	public void execute() {
		int totalOperationNum = this.operations.size();
		int executedOperationNum = 0;
		int currentPercent = 0; 
		
		Iterator<PDFOperation> opIterator = this.operations.iterator();
		while (opIterator.hasNext()) {
			/* record executing progress */
			int temp = (executedOperationNum*100/totalOperationNum)/10;
			if (temp != currentPercent) {
				currentPercent = temp;
				Log.i("op executing", new StringBuilder(String.valueOf(currentPercent)).append("0% accomplished.").toString()); 
			}
			
			PDFOperation op = opIterator.next();
			String operator = op.getOperator();
			// The inner loop consumes operations up to and including ET, which is itself passed to
			// ti.execute; if the list ends first, endText still runs. Operations the text
			// interpreter rejects fall back to the graphics interpreter.
			if (operator.equals("BT")) {
				this.ti.beginText();
				while (!operator.equals("ET") && opIterator.hasNext()) {
					op = opIterator.next();
					operator = op.getOperator();
					boolean executed = this.ti.execute(op);
					if (!executed) {
						this.gi.execute(op);
					}
					
					executedOperationNum++;
				}
				this.ti.endText();
			} else {
				this.gi.execute(op);
				
				executedOperationNum++;
			}
		}
	}
}
