package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

/**
 *A class to create instances of {@link ShapeDefinition} by describing the paths and adjusts and geometry adjustments in it.
 */
public class GeometryBuilder
{
	private PathSpec currentPath;
	private ShapeDefinition geometry=new ShapeDefinition();

	/**
	 * Sets the bounds of the shape with potentially complicated formulas.
	 * @param x the X coordinate of the left edge
	 * @param y the Y coordinate of the top edge
	 * @param width the width of the shape
	 * @param height the height of the shape
	 * @return itself, for chaining purposes
	 */
	public GeometryBuilder setBounds(Evaluable x, Evaluable y, Evaluable width, Evaluable height)
	{
		Preconditions.checkState(currentPath==null);
		geometry.setBounds(new BoundsFormulas());
		geometry.bounds.xFormula=x;
		geometry.bounds.yFormula=y;
		geometry.bounds.widthFormula=width;
		geometry.bounds.heightFormula=height;
		return this;
	}

	/**
	 * Adds the definition of an adjustment
	 *
	 * @param name the name of the adjustment
	 * @param formula the formula with which the adjustment is defined
	 * @return itself, for chaining puroses
	 */
	public GeometryBuilder addAdjust(String name, Expression formula)
	{
		geometry.adjusts.add(new NamedFormula(name, formula));
		return this;
	}
	/**
	 * Adds a guide to the shape.
	 *
	 * @param name the name of the guide
	 * @param formula the formula with which the guide is defined
	 * @return itself, for chaining puroses
	 */
	public GeometryBuilder addGuide(String name, Expression formula)
	{
		geometry.guides.add(new NamedFormula(name, formula));
		return this;
	}
	/**
	 * Start a new path definition.
	 * @return itself, for chaining purposes
	 */
	public GeometryBuilder beginPath()
	{
		if (null!=currentPath)
			geometry.paths.add(currentPath);
		currentPath=new PathSpec();
		return this;
	}
	/**
	 * Sets the width of the coordinate system used for paths in 
	 * the path currently being defined
	 * @param width the width to use in path coordinates
	 * @return itself, for chaining purposes
	 */
	public GeometryBuilder setWidth(double width)
	{
		currentPath.width=width;
		return this;
	}
	/**
	 * Sets the height of the coordinate system used for paths in 
	 * the path currently being defined
	 * @param height the height to use in path coordinates
	 * @return itself, for chaining purposes
	 */
	public GeometryBuilder setHeight(double height)
	{
		currentPath.height=height;
		return this;
	}
	/**
	 * Specifies if the path may be used for text extrusion.
	 * @param extrusionOk the flag to set on the current path
	 * @return itself, for chaining purposes
	 */
	public GeometryBuilder setExtrusionOk(boolean extrusionOk)
	{
		currentPath.extrusionOk=extrusionOk;
		return this;
	}
	/**
	 * Specifies if the path is to be stroked.
	 * @param stroke the flag to set on the current path
	 * @return itself, for chaining purposes
	 */
	public GeometryBuilder setStroke(boolean stroke)
	{
		currentPath.stroke=stroke;
		return this;
	}
	/**
	 * Specifies how to fill the path if necessary (for example, manually
	 * draw the background)
	 * @param pathType the fill mode of the current path
	 * @return itself, for chaining purposes
	 */
	public GeometryBuilder setPathType(FillMode pathType)
	{
		currentPath.pathType=pathType;
		return this;
	}
	/**
	 * Add a move to command to the current path
	 * @param x the X Coordinate of the new "current" point
	 * @param y the Y Coordinate of the new "current" point
	 * @return itself, for chaining purposes
	 */
	public GeometryBuilder addMoveTo(Evaluable x, Evaluable y)
	{
		currentPath.commands.add(new MoveToPathCommand(x, y));
		return this;
	}
	/**
	 * Add a close sub path command
	 * @return itself, for chaining purposes
	 */
	public GeometryBuilder addClose()
	{
		currentPath.commands.add(new ClosePathCommand());
		return this;
	}
	/**
	 * Add a line to command to the current path
	 * @param x the X Coordinate of the new "current" point
	 * @param y the Y Coordinate of the new "current" point
	 * @return itself, for chaining purporses
	 */
	public GeometryBuilder addLineTo(Evaluable x, Evaluable y)
	{
		currentPath.commands.add(new LineToPathCommand(x, y));
		return this;
	}
	/**
	 * Add a quadratic bezier curve to command to the current path
	 * @param x1 the X Coordinate of the bezier anchor
	 * @param y1 the Y Coordinate of the bezier anchor
	 * @param x2 the X Coordinate of the new "current" point
	 * @param y2 the Y Coordinate of the new "current" point
	 * @return itself, for chaining purporses
	 */
	public GeometryBuilder addQuadBezierTo(Evaluable x1, Evaluable y1, Evaluable x2, Evaluable y2)
	{
		currentPath.commands.add(new QuadBezierPathCommand(x1, y1, x2, y2));
		return this;
	}
	
	/**
	 * Add an arc to command to the current path.
	 * 
	 * @param rx the horizontal radius of the arc
	 * @param ry the vertical radius of the arc
	 * @param startAngle the angle on the arc of the line that joins the start point of the arc with its center
	 * @param sweepAngle the angle on the arc of the line that joins the end point of the arc with its center
	 * @return itself, for chaining purposes
	 */
	public GeometryBuilder addArcTo(Evaluable rx, Evaluable ry, Evaluable startAngle, Evaluable sweepAngle)
	{
		currentPath.commands.add(new ArcToPathCommand(rx, ry, startAngle, sweepAngle));
		return this;
	}
	/**
	 * Add a cubic bezier curve to command to the current path
	 * @param x1 the X Coordinate of the first bezier anchor
	 * @param y1 the Y Coordinate of the first bezier anchor
	 * @param x2 the X Coordinate of the second bezier anchor
	 * @param y2 the Y Coordinate of the second bezier anchor
	 * @param x3 the X Coordinate of the new "current" point
	 * @param y3 the Y Coordinate of the new "current" point
	 * @return itself, for chaining purporses
	 */
	public GeometryBuilder addCubicBezierTo(Evaluable x1, Evaluable y1, Evaluable x2, Evaluable y2, Evaluable x3, Evaluable y3)
	{
		currentPath.commands.add(new CubicBezierCommand(x1, y1, x2, y2, x3, y3));
		return this;
	}
	/**
	 * Create a {@link ShapeDefinition} instance based on the commands accepted up to this moment
	 * @return the Geometry object
	 */
	public ShapeDefinition build()
	{
		if (geometry.bounds==null)
		{
			BoundsFormulas bounds=new BoundsFormulas();
			bounds.xFormula=new ConstantExpression(0);
			bounds.yFormula=new ConstantExpression(0);
			bounds.widthFormula=new NamedValueFormula("w");
			bounds.heightFormula=new NamedValueFormula("h");
			geometry.setBounds(bounds);
		}
		if (null!=currentPath)
			geometry.paths.add(currentPath);
		return geometry;
	}
}
