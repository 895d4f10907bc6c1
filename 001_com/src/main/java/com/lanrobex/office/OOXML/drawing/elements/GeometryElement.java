/*
 * Parses a geometry element's avLst, gdLst and pathLst in order, collecting adjust values and
 * guides as parallel name and formula lists, and paths into a PathBuilder. startElement clears all
 * three and sets the shape type to 0, and endElement hands the results to the shape state.
 * GuideList.reset creates new vectors, so lists handed over earlier stay intact. The same
 * PathBuilder object, however, is handed over each time, and the next reset replaces its content.
 */
package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.OptionalChildHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.drawing.PathBuilder;
import com.lanrobex.office.OOXML.drawing.ShapeState;
import com.lanrobex.office.OOXML.drawing.elements.path.PathElement;

import java.util.Vector;

import org.xml.sax.Attributes;

public class GeometryElement extends TagSequenceHandler {
	static class GuideList implements GuideElement.Listener
	{
		/**
		 * Null until reset runs, so onGuide before reset would throw NullPointerException.
		 */
		Vector<String> names;
		Vector<String> formulas;
		
		/**
		 * Names and formulas are recorded in matching order.
		 */
		@Override
		public void onGuide(String name, String formula) {
			
			names.add(name);
			formulas.add(formula);
		}
		public void reset(){
			names = new Vector<String>();
			formulas = new Vector<String>();
		}
	}

	ShapeState shapeState;
	GuideList avList = new GuideList();
	GuideList gdList = new GuideList();
	PathBuilder pathBuilder = new PathBuilder();
	
	public GeometryElement(ShapeState shapeState) {
		super(null);	
		this.shapeState = shapeState;
		
		tags = new TagDescriptor[]
				{
					new TagDescriptor(-1000, "avLst", new OptionalChildHandler("gd", new GuideElement(avList)))
					, new TagDescriptor (-1000, "gdLst", new OptionalChildHandler("gd", new GuideElement(gdList)))
					, new TagDescriptor (-1000, "pathLst", new OptionalChildHandler("path", new PathElement(pathBuilder)))
				};
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		// The super call comes first, so all children have been parsed before the results are
		// passed on.
		super.endElement(reader);
		
		shapeState.setAdjValues(avList.names, avList.formulas);
		shapeState.setShapeGuides(gdList.names, gdList.formulas);
		shapeState.setPath(pathBuilder);
	}
	

	@Override
	public void startElement(String uri, Attributes attributes,
			OOXMLSaxReader reader) throws OOXMLException {
		
		avList.reset();
		gdList.reset();
		pathBuilder.reset();
		shapeState.setShapeType(0);
		super.startElement(uri, attributes, reader);
	}

}
