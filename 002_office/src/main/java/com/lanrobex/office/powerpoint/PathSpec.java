package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The precursor of a path. Later it will be resolved to a {@link PathData} instance.
 */
class PathSpec
{
	double width;
	boolean stroke;
	FillMode pathType;
	boolean extrusionOk;
	double height;
	List commands=new ArrayList();
	public PathSpec()
	{
		super();
	}
	
}
