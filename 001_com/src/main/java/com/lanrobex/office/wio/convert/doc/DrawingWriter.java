/*
 * Turns the shapes registered with mapShape into drawing records. writeShapes visits them in
 * ascending drawing id, records a placement anchor for each shape with an around type, and builds
 * one container per shape through ShapeConverter. It then fills shape counts and id ranges into
 * the DG and DGG records. The anchor table, shape map and record builder live on the instance, so
 * writeShapes works on everything mapped so far.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDg;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDgg;
import com.lanrobex.office.wio.convert.doc.drawing.OfficeArtContent;
import com.lanrobex.office.wio.convert.doc.drawing.OfficeArtDrawingBlock;
import com.lanrobex.office.wio.convert.doc.model.ShapeAnchor;
import com.lanrobex.office.wio.convert.doc.model.ShapeAnchorTable;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DrawingWriter {

	DocumentModel documentModel;
	DocConverter context;
	/**
	 * Maps drawing id to content id; mapping the same drawing id again replaces the earlier
	 * content id.
	 */
	Map<Integer, Integer> shapeIdMap = new HashMap<Integer, Integer>();
	ShapeAnchorTable shapeTable = new ShapeAnchorTable();
	OLEOutputStream2 oleStream;
	OfficeArtContent drawingBuilder = new OfficeArtContent();

	public DrawingWriter(DocumentModel documentModel, OLEOutputStream2 oleStream,
			DocConverter context) {
		this.documentModel = documentModel;
		this.oleStream = oleStream;
		this.context = context;
	}	

	public void mapShape(Integer drawingId, Integer contentId) {
		shapeIdMap.put(drawingId, contentId);
	}

	public void writeShapes(int startCp) throws IOException {
		if (shapeIdMap == null || shapeIdMap.isEmpty())
			return;

		// Sorting the keys makes the output follow drawing ids rather than HashMap iteration
		// order.
		Integer[] keys = shapeIdMap.keySet().toArray(new Integer[0]);
		Arrays.sort(keys);
		for (int i = 0; i != keys.length; ++i) {
			Integer mapKey = keys[i];
			Integer shapekey = shapeIdMap.get(mapKey);
			Shape shape = documentModel.getShape(shapekey);
			// Stays -1 for shapes without an around type, which get no anchor table entry.
			int placementId = -1;
			if (shape.hasAroundType()) {
				ShapeAnchor sa = new ShapeAnchor();
				shape.setStringProperty(new StringProperty(String.valueOf(++context.imageCounter)));
				// The shape name must be decimal integer text, or Integer.valueOf throws
				// NumberFormatException.
				sa.setShapeId(Integer.valueOf(shape.getName()));

				TransformProperty trans = shape.getTransform();
				int x = (int) trans.getOffsetX().getValue();
				int y = (int) trans.getOffsetY().getValue();
				// a custom shape may take its position from its first point
				if (shape != null && shape.getLayer() == 20 && shape.isCustom()) {
					int[] firstPoint = DocShapeConverter.getFreeformFirstPoint(shape);
					if (firstPoint != null && firstPoint.length == 2) {
						x = firstPoint[0];
						y = firstPoint[1];
					}
				}
				int cx = (int) trans.getWidth().getValue();
				int cy = (int) trans.getHeight().getValue();
				if (shape.isRotated90() ) {
					// when shape is rotated 90 degree, we need calculate real
					// top, left, right, bottom.
					int centerX = x + cx / 2;
					int centerY = y + cy / 2;
					int tmp = cy;
					cy = cx;
					cx = tmp;
					x = centerX - cx / 2;
					y = centerY - cy / 2;
				}

				sa.setLeft(x);
				sa.setTop(y);
				sa.setRight(x + cx);
				sa.setBottom(y + cy);
				sa.setAroundType(shape.getAroundType());
				placementId = shapeTable.addShapeAnchor(mapKey, sa);
			}

			ShapeConverter inlineShpConverter = new ShapeConverter(shape, placementId, this);
			OliveArtContainer container = inlineShpConverter.buildContainer();
			if (container != null) {
				drawingBuilder.addDrawingRecord(container);
			}
		}

		
		shapeTable.addCharPosition(startCp);

		// update DG
		int shapeCount = 0;
		int lastID = 0;
		if (drawingBuilder.getBlocks() != null && drawingBuilder.getBlocks().length > 0) {
			OfficeArtDrawingBlock block = drawingBuilder.getBlocks()[0];
			if (block.getContainer() != null) {
				OliveArtContainer container = block.getContainer();
				OliveArtDg dg = container.getDg();
				if (dg != null) {
					// The DG gets the count before the extra top-level shape container is added,
					// so only the DGG total includes it; for example, 3 counted shapes plus that
					// container give 4 in the DGG.
					shapeCount = container.countShapes();

					lastID = container.getMaxShapeId();

					dg.setNumShapes(shapeCount);
					dg.setLastMSOSPID(lastID);
					if (container.getSpContainer() != null) {
						shapeCount++;
					}
				}
			}
		}

		// update DGG
		if (drawingBuilder.getRootContainer() != null) {
			OliveArtDgg dgg = drawingBuilder.getRootContainer().getDgg();
			if (dgg != null) {
				dgg.setShapesSaved(shapeCount);
				dgg.setIdClusterCount(1);
				dgg.setDrawingsSaved(1);
				// Example: a highest shape id of 1026 gives a DGG maximum of 2050 and sets cluster
				// 1 to 3.
				dgg.setMaxShapeId(lastID + 1024);
				lastID -= 1024;
				dgg.setCluster(1, lastID + 1);
			}

			// update BStore Container
			OliveArtContainer bstoreContainer = drawingBuilder.getRootContainer().getBStoreContainer();
			if (bstoreContainer != null) {
				// Refreshed last, after every shape's records have been added.
				bstoreContainer.refreshChildCount();
			}
		}

	}

}
