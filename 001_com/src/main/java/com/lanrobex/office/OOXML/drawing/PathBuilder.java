/*
 * Collects drawing paths as lists of numbered commands with string arguments, and tracks the
 * largest width and height among all started paths. startPath must run before addCommand, because
 * addCommand appends to the current path. reset drops every path and both maxima.
 */
package com.lanrobex.office.OOXML.drawing;

import java.util.Vector;

public class PathBuilder {
	public static class PathCommand {
		public String[] args;
		public int type;
	}
	
	public static class Path2 {
		Vector<PathCommand> commands = new Vector<PathBuilder.PathCommand>();
	}
	
	Path2 currentPath;
	private int maxHeight;
	private int maxWidth;
	
	Vector<Path2> paths = new Vector<PathBuilder.Path2>();
	
	public void addCommand(int type, String[] args){
		PathCommand c = new PathCommand();
		c.type = type;
		c.args = args;
		
		// Throws NullPointerException if no path has been started since construction or reset.
		currentPath.commands.add(c);
	}
	public void reset(){
		paths = new Vector<PathBuilder.Path2>();
		currentPath = null;
		maxHeight = maxWidth = 0;
	}
	public void startPath(int w, int h, boolean fill, boolean stroke){
		currentPath = new Path2();
		paths.add(currentPath);
		
		if(w>maxWidth) maxWidth = w;
		if(h>maxHeight) maxHeight = h;
		
		// When fill or stroke is off, commands 6 and 7 are queued at once, so they come before any
		// drawing command of this path.
		if(fill == false) addCommand(6, null);
		if(stroke == false) addCommand(7, null);
	}
}
