/*
 * Holds the drawing state shared by the graphics and text interpreters (colour spaces, colours,
 * paint, text state) and the target canvas, and saves and restores it all for q and Q.
 */
package com.lanrobex.pdfreader.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.lanrobex.pdfreader.image.ColorSpace;

import java.util.Stack;

public class GraphicsState {
	ColorSpace strokeColorSpace = ColorSpace.RGB;
	ColorSpace fillColorSpace = ColorSpace.RGB;
	int strokeColor = Color.BLACK;
	int fillColor = Color.BLACK;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	TextState textState = new TextState();

	private Stack<Paint> paintStack = new Stack<Paint>();
	private Stack<Integer> strokeColorStack = new Stack<Integer>();
	private Stack<Integer> fillColorStack = new Stack<Integer>();
	private Stack<TextState> textStateStack = new Stack<TextState>();
	private Stack<ColorSpace> strokeColorSpaceStack = new Stack<ColorSpace>();
	private Stack<ColorSpace> fillColorSpaceStack = new Stack<ColorSpace>();

	final Canvas canvas;

	public GraphicsState(Canvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Saves the canvas matrix and clip, then pushes each value onto its own stack; paint and text
	 * state are copied so later changes don't reach the saved entries.
	 */
	public void save() {
		this.canvas.save();
		this.paintStack.push(new Paint(this.paint));
		this.strokeColorStack.push(this.strokeColor);
		this.strokeColorSpaceStack.push(this.strokeColorSpace);
		this.fillColorStack.push(this.fillColor);
		this.fillColorSpaceStack.push(this.fillColorSpace);
		this.textStateStack.push(new TextState(this.textState));
	}

	/**
	 * Pops every stack in step with save; with no earlier save, Stack.pop throws
	 * EmptyStackException.
	 */
	public void restore() {
		this.canvas.restore();
		this.paint = this.paintStack.pop();
		this.strokeColor = this.strokeColorStack.pop();
		this.strokeColorSpace = this.strokeColorSpaceStack.pop();
		this.fillColor = this.fillColorStack.pop();
		this.fillColorSpace = this.fillColorSpaceStack.pop();
		this.textState = this.textStateStack.pop();
	}

	/**
	 * The fresh Matrix is identity, so dst has the same geometry as path and is what the canvas
	 * receives.
	 */
	protected void drawPath(Path path, Paint paint) {
		Path dst = new Path();
		Matrix matrix = new Matrix();
		path.transform(matrix, dst);
		this.canvas.drawPath(dst, paint);
	}
}
