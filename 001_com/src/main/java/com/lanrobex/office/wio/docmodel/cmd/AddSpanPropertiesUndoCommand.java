/*
 * Applies a set of span properties to a text range, recorded against a document version. First,
 * `applySpanProperties` prepares split holders for range ends that fall inside a span. It inserts
 * them through `redo`, then appends the properties to every span holder inside the range,
 * remembering each one. `undo` and `redo` only toggle the split holders and recommit the range.
 * `dispose` later truncates the appended properties back to the recorded version.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.tree.IndexedListIterator;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adds properties to the given span range, splitting the spans at its bounds where needed.
 */
public class AddSpanPropertiesUndoCommand extends UndoCommand {
	
	private static final long serialVersionUID = -1791784700080742715L;
	private TextDocument _textDocument;
    private int _startPos;
    public int _endPos;
    private ElementProperties _spanProps;
    private PropertiesHolder _startAdded;
    private PropertiesHolder _endAdded;

    private ArrayList _clearHolders = new ArrayList();
    private int _documentVersion;
    
    /**
     * Both positions are stored minus one. The same convention is followed by `getKey` lookups and
     * `commitRanges(_startPos+1, ...)`.
     */
    public AddSpanPropertiesUndoCommand(TextDocument doc, int _startPos,
			int _endPos, ElementProperties props) {
		this._textDocument = doc;
		this._startPos = _startPos-1;
		this._endPos = _endPos-1;
		this._spanProps = props;
		// The host id serves as the version stamp for every append and truncate this command does.
		this._documentVersion = this._textDocument.getHostId();
    }
    
    /**
     * Must be called once, before any `undo`/`redo`, because it creates the split holders that
     * `redo` inserts.
     */
    public void applySpanProperties(){
		IElementsTree<PropertiesHolder> spans = this._textDocument.getSpans();
		// A start of 0 gives `_startPos` -1, so no start split is made.
		if (this._startPos >= 0) {
			int k = spans.getKey(this._startPos);
            // A key different from `_startPos` means no span boundary lies there. A copy of the
            // covering span is prepared so that inserting it at `_startPos` splits that span.
            if (this._startPos != k) {
            	this._startAdded = new PropertiesHolder(spans.getValue(k)
                				   .copy(), this._documentVersion);
            }
        }
		int k = spans.getKey(this._endPos);
        // The end copy is stamped one version earlier and then carries the new properties at the
        // current version. The piece up to `_endPos` is therefore already styled.
        if (this._endPos != k) {
        	this._endAdded = new PropertiesHolder(
        		spans.getValue(k).copy(), this._documentVersion-1); 
        	this._endAdded.append(_spanProps, this._documentVersion);
        }

		
        redo();

        // Visits span holders from `_startPos+1` through `_endPos`. It skips the node at `_endPos`
        // when `_endAdded` exists, since that holder already has the properties.
        IndexedListIterator<PropertiesHolder> spansp = spans.getPreparator(this._startPos+1);
		while (spansp.hasNext() && spansp.getNodeIndex() <= this._endPos 
				&& (_endAdded == null || spansp.getNodeIndex() != this._endPos)) {
			PropertiesHolder spanPr = spansp.next();
			spanPr.append(_spanProps, this._documentVersion);
			_clearHolders.add(spanPr);
		}
    	
    }

	@Override
	public void dispose() {
		
		// Truncation strips the properties appended at `_documentVersion` from each span recorded
		// by `applySpanProperties`.
		Iterator i = this._clearHolders.iterator();
		while(i.hasNext()){
			((PropertiesHolder)i.next()).truncate(this._documentVersion);
		}
		_clearHolders.clear();
		
		// drop the image referenced by these properties if it is the last one in the collection
		int index = this._spanProps.getInt(121, -1);
		if (index >= 0) {
			List<ImageSource> images = this._textDocument.getHost().getImages();
			if(images.size() - 1 == index){
				images.remove(index);
			}
		}
		this._textDocument = null;
		this._spanProps = null;
		this._startAdded = null;
		this._endAdded = null;
	}

	@Override
	public void redo() {
		IElementsTree<PropertiesHolder> spans = this._textDocument.getSpans();
		// Inserts a split holder only where no key exists yet, so repeated `redo` calls do not
		// double-insert.
		if(_startAdded != null && !(spans.getKey(this._startPos) == this._startPos)){
			spans.insert(_startAdded, this._startPos);
		}
		if(_endAdded != null && !(spans.getKey(this._endPos) == this._endPos)){
			spans.insert(_endAdded, this._endPos);
		}
		
		// For example, a construction with 3 and 8 stores 2 and 7, so this commits 5 characters
		// from 3.
		this._textDocument.commitRanges(this._startPos + 1, this._endPos - this._startPos);
	}

	@Override
	public void undo() {
		
		IElementsTree<PropertiesHolder> spans = this._textDocument.getSpans();
		// Each split holder is taken out by `incrementKeys` on its key, and only if that key is
		// still exactly at the split position.
		if(_startAdded != null){
			int key = spans.getKey(this._startPos);
			if (key == this._startPos) {
				spans.incrementKeys(key, key + 1);
			}
		}
		if(_endAdded != null){
			int key = spans.getKey(this._endPos);
			if (key == this._endPos) {
				spans.incrementKeys(key, key + 1);
			}
		}
		this._textDocument.commitRanges(this._startPos + 1, this._endPos - this._startPos);
	}
}
