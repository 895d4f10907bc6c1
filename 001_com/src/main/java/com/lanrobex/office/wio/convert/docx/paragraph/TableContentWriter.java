/*
 * Writes document content that may hold nested tables, turning the flat run of positions in
 * docModel into tbl, tr and tc elements. writeRows hands each element to rowWalker and, around
 * that, opens tables when the depth reported by docModel rises and closes cells, rows and tables
 * when the position reaches the boundaries kept in a GridState. One GridState per open table sits
 * on cellStack while cellIndex tracks the depth, so the two must change together. Subclasses set
 * docModel and the walker's document before calling writeRows, and the XmlWriter passed in must be
 * a PropertiesWriter2.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.NamespacedWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.docmodel.ExtendedDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;
import java.util.TreeSet;

public abstract class TableContentWriter extends NamespacedWriter {
   
   /**
    * The document model currently being written.
    */
   protected ExtendedDocument docModel;
   
   protected DocxImageSink context;
   
   /**
    * Writes one element at a time and returns the position after it; its document is set by
    * subclasses, not by the constructor.
    */
   protected TableWalker rowWalker;

   /**
    * Table nesting depth that has been opened so far.
    */
   protected int cellIndex;
   
   /**
    * Grid state of each open table, the innermost one on top.
    */
   protected Stack<GridState> cellStack;
   
   /**
    * Column edges of a table grid and the end positions of the current
    * cell, row and table.
    */
   static class GridState {
      int currentEdge;
      /**
       * Sorted cumulative x positions of cell edges over all rows, starting at 0; null when no
       * grid could be built.
       */
      TreeSet<Integer> edges;   
      Iterator<Integer> edgeIterator;
      
      /**
       * Absolute positions where the current cell, the table and the current row end.
       */
      int cellBoundary; 
      int tableBoundary;
      int rowBoundary;
      
      /**
       * Walks every row of the table from the start position, summing cell widths left to right;
       * indexOfProperty gives a length from the position, so adding it yields an absolute end.
       * Rows with widths 2000, 3000 and 1000, 4000 give edges 0, 1000, 2000 and 5000, the TreeSet
       * keeping the shared 5000 once.
       */
      public void computeEdges(int startPosition, int cellIndex, ExtendedDocument docModel) {
         int position = startPosition;
         TreeSet<Integer> edges = new TreeSet<Integer>();
         edges.add(0);
         
         int tableEnd = position + docModel.indexOfProperty(position, cellIndex, ElementPropertiesType.tableProperties);
         while (position < tableEnd) {

            int rowEnd = position + docModel.indexOfProperty(position, cellIndex,ElementPropertiesType.tableRowProperties);
            // Each row measures from 0, so the edges of different rows line up.
            int currentEdge = 0;
            while (position < rowEnd) {

               int cellEnd = position + docModel.indexOfProperty(position, cellIndex, ElementPropertiesType.cellProperties);
               ElementProperties cellProperties = docModel.getPropertiesInRange(position, cellIndex,ElementPropertiesType.cellProperties);
               WidthProperty w = (WidthProperty) cellProperties.getPropertyIfSet(503);

               // no grid is written when a cell has no width or an auto width
               if (w == null || w.getType() == 3) { 
                  // Returning here keeps edges null, which startCell and writeTableGrid both read
                  // as no grid.
                  return;
               }
               
               currentEdge += w.getValue();
               edges.add(currentEdge);
               position = cellEnd;

            }
         }
         this.edges = edges;
      }

      /**
       * Advances {@link #edgeIterator} to the edge at {@link #currentEdge}
       * plus the given width and returns the number of grid columns passed.
       * If there is no grid or no such edge, 1 is returned.
       */
      public int matchEdge(int width) {
         int result = 1;
         if (edges != null) {
            int now = currentEdge+width;
            int i = 1;
            // The iterator keeps its place from the previous cell in the row. With edges 0, 1000,
            // 2000, 5000 after reset, a 2000 cell skips 1000, stops at 2000 and returns 2; a
            // following 3000 cell reaches 5000 at the first step and returns 1. With no match the
            // iterator ends exhausted and currentEdge stays put.
            while (edgeIterator.hasNext()) {
               int next = (int)edgeIterator.next();
               if (next == now) {
                  result = i;
                  currentEdge = now;
                  break;
               }
               i++;
            }
         }
         return result;
      }
      
      /**
       * Restarts matching at the left of the grid for a new row; the first edge, 0, becomes
       * currentEdge and is consumed, so matchEdge starts from the next one.
       */
      public void reset() {
         if (edges != null) {
            edgeIterator = edges.iterator();
            if (edgeIterator.hasNext()) currentEdge = (int)edgeIterator.next();
         }
      } 

   }

   private void closeCell(XmlWriter c) throws IOException {
		c.writeCloseTag(DocxTags.TABLE_CELL);
	}

	private void closeRow(XmlWriter c) throws IOException {
		c.writeCloseTag(DocxTags.TABLE_ROW);
	}

	private void closeTable(XmlWriter c) throws IOException {
		c.writeCloseTag(DocxTags.TABLE);
	}

	/**
	 * With a grid and a width, the cell's properties go through writeSpacingWithLevel with the
	 * column count from matchEdge; with a grid but no width only the tc tag is written; without a
	 * grid or without properties, writeSpacing receives them.
	 */
	private void startCell(XmlWriter c, ElementProperties p, GridState state) throws IOException, OOXMLException {
		c.writeOpenTag(DocxTags.TABLE_CELL);
		if (state.edges != null && p != null) {
            WidthProperty w = (WidthProperty) p.getPropertyIfSet(503);
            if (w != null) {
               int column = state.matchEdge((int)w.getValue());
               if (column >= 1) {
                  ((PropertiesWriter2)c).writeSpacingWithLevel(p, column);
               }
            }
		} else {
		   ((PropertiesWriter2)c).writeSpacing(p);
		}
	}

	private void startRow(XmlWriter c, ElementProperties p, GridState state) throws IOException, OOXMLException {
		c.writeOpenTag(DocxTags.TABLE_ROW);
      ((PropertiesWriter2)c).writeRowProperties(p); 

      state.reset();
	}

   /**
    * Opens the table, writes its properties through writeCellProperties, then writes one grid
    * column per gap between adjacent edges; edges 0, 1000, 2000, 5000 give columns 1000, 1000 and
    * 3000. Without edges the table stays open with no tblGrid.
    */
   private void writeTableGrid(XmlWriter c, ElementProperties p, TreeSet<Integer> edges) throws IOException, OOXMLException {
		c.writeOpenTag(DocxTags.TABLE);
		((PropertiesWriter2)c).writeCellProperties(p);

		if (edges == null || edges.size() < 1) {
		   return;
		}
		
		c.writeOpenTag(DocxTags.TABLE_GRID);

		// one grid column for each gap between consecutive edges
		Iterator<Integer> edgeIterator = edges.iterator();
		int oldEdge = (int)edgeIterator.next();

		while (edgeIterator.hasNext()) {
			int newEdge = (int)edgeIterator.next();
			c.writeStartTagName(DocxTags.GRID_COLUMN);
         c.writeIntAttribute(DocxTags.WIDTH, newEdge-oldEdge);
         c.writeSelfClose();
			oldEdge = newEdge;
		}

		c.writeCloseTag(DocxTags.TABLE_GRID);
	}

	
   /**
    * Writes the content between the given positions, opening and closing
    * table, row and cell elements at their boundaries and reporting the
    * progress to the context.
	 */
	protected void writeRows(XmlWriter c, int position, int endPosition) throws IOException, OOXMLException {
	   ElementProperties p;

      for (int tablePosition = position; tablePosition < endPosition; ) {
         // The value getRunEnd returns here is used as the table nesting depth at this position.
         int depth = docModel.getRunEnd(tablePosition);
         
         // Opens one table per missing level, so going from depth 0 to 2 opens an outer and an
         // inner table, each with its first row and cell, and pushes their states with the
         // innermost last.
         while (cellIndex < depth) {
            cellIndex++;
            p = docModel.getPropertiesInRange(tablePosition, cellIndex, ElementPropertiesType.tableProperties);
	         GridState state = new GridState();
            // Boundaries are stored as absolute positions so that later checks compare them
            // directly with tablePosition.
            state.cellBoundary = tablePosition + docModel.indexOfProperty(tablePosition, cellIndex, ElementPropertiesType.cellProperties);
            state.rowBoundary = tablePosition + docModel.indexOfProperty(tablePosition, cellIndex, ElementPropertiesType.tableRowProperties);
            state.tableBoundary = tablePosition + docModel.indexOfProperty(tablePosition, cellIndex, ElementPropertiesType.tableProperties);
            state.computeEdges(tablePosition, cellIndex, docModel);
            writeTableGrid(c, p, state.edges);
      	   startRow(c, docModel.getPropertiesInRange(tablePosition, cellIndex, ElementPropertiesType.tableRowProperties), state);
      	   startCell(c, docModel.getPropertiesInRange(tablePosition, cellIndex, ElementPropertiesType.cellProperties), state);
      	   cellStack.push(state);
         }

         // write the next element and continue after it
         tablePosition = rowWalker.writeElement(tablePosition, c);

         GridState state;
         // Progress is reported relative to the range being written, as the length done and the
         // total length.
         context.updateWriteProgress(tablePosition-position, endPosition-position);
         context.finishWriting();
         
         if (cellStack.isEmpty())
            continue;
         
         state = cellStack.peek();
  	      if (tablePosition != state.tableBoundary) {
  	         // The row end is tested before the cell end because the last cell of a row ends where
  	         // the row does; both cases close the cell, but only the row case also opens a new
  	         // row.
  	         if (tablePosition == state.rowBoundary) {
  	            closeCell(c);
  	            closeRow(c);
  	            state.cellBoundary = tablePosition + docModel.indexOfProperty(tablePosition, cellIndex, ElementPropertiesType.cellProperties);
  	            state.rowBoundary = tablePosition + docModel.indexOfProperty(tablePosition, cellIndex, ElementPropertiesType.tableRowProperties);
            	   startRow(c, docModel.getPropertiesInRange(tablePosition, cellIndex, ElementPropertiesType.tableRowProperties), state);
            	   startCell(c, docModel.getPropertiesInRange(tablePosition, cellIndex,ElementPropertiesType.cellProperties), state);
  	         } else if (tablePosition == state.cellBoundary) {
  	            closeCell(c);
  	            state.cellBoundary = tablePosition + docModel.indexOfProperty(tablePosition, cellIndex, ElementPropertiesType.cellProperties);
         	   startCell(c, docModel.getPropertiesInRange(tablePosition, cellIndex,ElementPropertiesType.cellProperties), state);

  	         }
  	         continue;
  	      }

  	      // At the table end the cell, row and table are closed in that order and the innermost
  	      // state is dropped, so cellIndex and the stack size fall together.
  	      closeCell(c);
         closeRow(c);
         closeTable(c);
 
         cellIndex--;
         cellStack.pop();
      }
	}

	public TableContentWriter(DocxImageSink sink, byte[] name) {
		super(name);
		this.context = sink;
		// Unless the document came from a DOCX file, a fixed set of prefixes is declared with w as
		// the main namespace; otherwise the namespaces and current namespace held by the context
		// are reused.
		if (!context.isImportedFromDocx()) {
			namespaces = new LinkedList<XMLNamespace>();
			XMLNamespace compat = new XMLNamespace("ve", "http://schemas.openxmlformats.org/markup-compatibility/2006");
			namespaces.add(compat);
			XMLNamespace vml = new XMLNamespace("o", "urn:schemas-microsoft-com:office:office");
			namespaces.add(vml);
			XMLNamespace docr = new XMLNamespace("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			namespaces.add(docr);
			XMLNamespace mathml = new XMLNamespace("m", "http://schemas.openxmlformats.org/officeDocument/2006/math");
			namespaces.add(mathml);
			XMLNamespace vml2 = new XMLNamespace("v", "urn:schemas-microsoft-com:vml");
			namespaces.add(vml2);
			XMLNamespace wp = new XMLNamespace("wp", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
			namespaces.add(wp);
			XMLNamespace w10 = new XMLNamespace("w10", "urn:schemas-microsoft-com:office:word");
			namespaces.add(w10);
			XMLNamespace wne = new XMLNamespace("wne", "http://schemas.microsoft.com/office/word/2006/wordml");
			namespaces.add(wne);
			namespace = new XMLNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
			namespaces.add(namespace);
		} else {
			namespaces = context.getNamespaces();
			namespace = context.getCurrentNamespace();
		}
		rowWalker = new TableWalker(sink, null);
		cellStack = new Stack<GridState>();
	}

}
