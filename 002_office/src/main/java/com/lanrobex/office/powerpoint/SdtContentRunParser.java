/*
 * Parse handler for a content element that reads no attributes. For each child name it recognises,
 * it creates a fresh handler, appends it to the public list for that name and returns it to the
 * caller. Unrecognised child names abort parsing with a RuntimeException. Each list preserves
 * document order among elements of its own name. The relative order of different kinds, such as a
 * run followed by a bookmark, is not recorded anywhere.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class SdtContentRunParser extends ElementHandler {

    // Children elements
    public List customXmlList = new ArrayList();
    /**
     * Every list starts empty, is raw-typed and public, and holds handler objects; a list stays
     * empty when its element never occurs.
     */
    public List smartTagList = new ArrayList();
    public List sdtList = new ArrayList();
    public List runList = new ArrayList();
    public List proofErrList = new ArrayList();
    public List permStartList = new ArrayList();
    public List permEndList = new ArrayList();
    public List bookmarkStartList = new ArrayList();
    public List bookmarkEndList = new ArrayList();
    public List moveFromRangeStartList = new ArrayList();
    public List moveFromRangeEndList = new ArrayList();
    public List moveToRangeStartList = new ArrayList();
    public List moveToRangeEndList = new ArrayList();
    public List commentRangeStartList = new ArrayList();
    public List commentRangeEndList = new ArrayList();
    public List customXmlInsRangeStartList = new ArrayList();
    public List customXmlInsRangeEndList = new ArrayList();
    public List customXmlDelRangeStartList = new ArrayList();
    public List customXmlDelRangeEndList = new ArrayList();
    public List customXmlMoveFromRangeStartList = new ArrayList();
    public List customXmlMoveFromRangeEndList = new ArrayList();
    public List customXmlMoveToRangeStartList = new ArrayList();
    public List customXmlMoveToRangeEndList = new ArrayList();
    public List insList = new ArrayList();
    public List delList = new ArrayList();
    public List moveFromList = new ArrayList();
    public List moveToList = new ArrayList();
    public List oMathParaList = new ArrayList();
    public List oMathList = new ArrayList();
    public List fldSimpleList = new ArrayList();
    public List hyperlinkList = new ArrayList();
    public List subDocList = new ArrayList();

    public SdtContentRunParser() {
    }

    /**
     * Any attributes on this element are ignored.
     */
    @Override
    public void readAttributes(Attributes attrs) {
    }

    /**
     * Matching uses the local name only, so the child's namespace prefix does not affect the
     * choice. Every call for a known name builds a new handler, so a repeated element gets its own
     * entry instead of replacing an earlier one.
     */
    @Override
    public com.lanrobex.office.powerpoint.ElementHandler createChild(String localName) {
        com.lanrobex.office.powerpoint.ElementHandler handler;
        if ("customXml".equals(localName)) {
            handler = new CustomXmlRun();
            customXmlList.add(handler);
        } else if ("smartTag".equals(localName)) {
            handler = new SmartTag();
            smartTagList.add(handler);
        } else if ("sdt".equals(localName)) {
            handler = new SdtRun();
            sdtList.add(handler);
        } else if ("r".equals(localName)) {
            // Each r child becomes a RunElement in runList; three runs give a list of size three,
            // in document order.
            handler = new RunElement();
            runList.add(handler);
        } else if ("proofErr".equals(localName)) {
            handler = new ProofingError();
            proofErrList.add(handler);
        } else if ("permStart".equals(localName)) {
            handler = new PermissionRangeStart();
            permStartList.add(handler);
        } else if ("permEnd".equals(localName)) {
            handler = new PermEnd();
            permEndList.add(handler);
        } else if ("bookmarkStart".equals(localName)) {
            handler = new BookmarkStart();
            bookmarkStartList.add(handler);
        } else if ("bookmarkEnd".equals(localName)) {
            // MarkupRange serves bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart
            // and commentRangeEnd alike, so the list a handler sits in is the only record of which
            // element it came from.
            handler = new MarkupRange();
            bookmarkEndList.add(handler);
        } else if ("moveFromRangeStart".equals(localName)) {
            // moveFromRangeStart and moveToRangeStart share RangeStart in the same way.
            handler = new RangeStart();
            moveFromRangeStartList.add(handler);
        } else if ("moveFromRangeEnd".equals(localName)) {
            handler = new MarkupRange();
            moveFromRangeEndList.add(handler);
        } else if ("moveToRangeStart".equals(localName)) {
            handler = new RangeStart();
            moveToRangeStartList.add(handler);
        } else if ("moveToRangeEnd".equals(localName)) {
            handler = new MarkupRange();
            moveToRangeEndList.add(handler);
        } else if ("commentRangeStart".equals(localName)) {
            handler = new MarkupRange();
            commentRangeStartList.add(handler);
        } else if ("commentRangeEnd".equals(localName)) {
            handler = new MarkupRange();
            commentRangeEndList.add(handler);
        } else if ("customXmlInsRangeStart".equals(localName)) {
            // The four custom XML range pairs follow one pattern: each start becomes a
            // TrackChangeElement and each end a MarkupReference, split into eight lists by name.
            handler = new TrackChangeElement();
            customXmlInsRangeStartList.add(handler);
        } else if ("customXmlInsRangeEnd".equals(localName)) {
            handler = new MarkupReference();
            customXmlInsRangeEndList.add(handler);
        } else if ("customXmlDelRangeStart".equals(localName)) {
            handler = new TrackChangeElement();
            customXmlDelRangeStartList.add(handler);
        } else if ("customXmlDelRangeEnd".equals(localName)) {
            handler = new MarkupReference();
            customXmlDelRangeEndList.add(handler);
        } else if ("customXmlMoveFromRangeStart".equals(localName)) {
            handler = new TrackChangeElement();
            customXmlMoveFromRangeStartList.add(handler);
        } else if ("customXmlMoveFromRangeEnd".equals(localName)) {
            handler = new MarkupReference();
            customXmlMoveFromRangeEndList.add(handler);
        } else if ("customXmlMoveToRangeStart".equals(localName)) {
            handler = new TrackChangeElement();
            customXmlMoveToRangeStartList.add(handler);
        } else if ("customXmlMoveToRangeEnd".equals(localName)) {
            handler = new MarkupReference();
            customXmlMoveToRangeEndList.add(handler);
        } else if ("ins".equals(localName)) {
            // ins, del, moveFrom and moveTo all become RunTrackChange handlers; only the target
            // list tells them apart.
            handler = new RunTrackChange();
            insList.add(handler);
        } else if ("del".equals(localName)) {
            handler = new RunTrackChange();
            delList.add(handler);
        } else if ("moveFrom".equals(localName)) {
            handler = new RunTrackChange();
            moveFromList.add(handler);
        } else if ("moveTo".equals(localName)) {
            handler = new RunTrackChange();
            moveToList.add(handler);
        } else if ("oMathPara".equals(localName)) {
            // oMathPara and oMath get different handler types and separate lists.
            handler = new MathParaHandler();
            oMathParaList.add(handler);
        } else if ("oMath".equals(localName)) {
            handler = new MathRun();
            oMathList.add(handler);
        } else if ("fldSimple".equals(localName)) {
            handler = new FldSimpleElement();
            fldSimpleList.add(handler);
        } else if ("hyperlink".equals(localName)) {
            handler = new HyperlinkElement2();
            hyperlinkList.add(handler);
        } else if ("subDoc".equals(localName)) {
            handler = new RelationshipRef();
            subDocList.add(handler);
        } else {
            // Nothing is added to any list before this throw, so a rejected child leaves every
            // list unchanged.
            throw new RuntimeException("Element 'CT_SdtContentRun' sholdn't have child element '" + localName + "'!");
        }
        // The returned handler is the same object held in its list, so whatever the caller later
        // reads into it is visible through that list.
        return handler;
    }
}
