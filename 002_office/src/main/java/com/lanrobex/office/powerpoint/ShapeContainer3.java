/*
 * A container record that parses its children once and sorts them into typed fields and arrays,
 * while writeTo emits the full children array in its original order. Single-instance types keep
 * their last occurrence, ShapeInfoContainer children are split by shape type, and anchors, texts
 * and nested ShapeContainer3 records are collected into arrays. The fields point at the same child
 * objects, so reassigning a field does not change what is written.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Record type 0xF144
 */
public class ShapeContainer3 extends RecordContainer {

	private AnimationSettingsAtom shapeAtom;
	private SizeAtom2[] clientAnchors;
	private ShapeInfoContainer[] properties;
	private BuildListContainer[] clientTexts;
	private ShapeAnimationContainer shapeProps;
	private RootContainer transform;
	private TextContainer clientData;
	private GeometryContainer blipRef;
	private AnimationPairContainer shapeIds;
	private LineStyleContainer shapeOptions;
	private AnimationEffectContainer groupData;
	private ShapeOptionsContainer textOptions;
	private OutlineContainer clientTextBox;
	private ShapeInfoAtom cellData;
	private ShapeBoundsAtom anchorAtom;
	private ShapeInfoContainer geometry;
	private ShapeInfoContainer[] extraProperties;
	private ShapeContainer3[] childShapes;
	private AtomList flags;

	public ShapeContainer3() {
		super();

		setVersion((short)0x000f);
		setInstance(1);
		setType((short)0xf144);

		shapeAtom = new AnimationSettingsAtom();
		addChild(shapeAtom);

		// The default constructor holds only the AnimationSettingsAtom child; childShapes starts
		// empty, but properties, extraProperties, clientAnchors and clientTexts stay null.
		childShapes = new ShapeContainer3[0];
	}
	
	public ShapeContainer3(byte[] bytes, int start, int len){
		super();
        // The children start at start + 8, after this record's 8-byte header, and len counts that
        // header.
        readHeader(bytes, start);

        // Read all the children
        children = BaseRecord.parseRecords(bytes, start+8, len-8);

        // Look for interesting children in our list
        ArrayList<ShapeInfoContainer> properties = new ArrayList<ShapeInfoContainer>();
        ArrayList<ShapeInfoContainer> secondaryProperties = new ArrayList<ShapeInfoContainer>();
        ArrayList<SizeAtom2> clientAnchors = new ArrayList<SizeAtom2>();
        ArrayList<BuildListContainer> clientTexts = new ArrayList<BuildListContainer>();
        ArrayList<ShapeContainer3> records = new ArrayList<ShapeContainer3>();
        // This is an else-if chain, so a child goes to the first type test it passes; reordering
        // the branches can move a record if one of these classes extends another.
        for(int i=0; i<children.length; i++){
            if(children[i] instanceof AnimationSettingsAtom){
            	shapeAtom = (AnimationSettingsAtom)children[i];
            }
            else if (children[i] instanceof AtomList) {
            	flags = (AtomList)children[i];
            }
            else if (children[i] instanceof ShapeAnimationContainer) {
            	shapeProps = (ShapeAnimationContainer)children[i];
            }
            else if (children[i] instanceof RootContainer) {
            	transform = (RootContainer)children[i];
            }
            else if(children[i] instanceof TextContainer){
            	clientData = (TextContainer)children[i];
            }
            else if (children[i] instanceof GeometryContainer) {
            	blipRef = (GeometryContainer)children[i];
            }
            else if (children[i] instanceof AnimationPairContainer) {
            	shapeIds = (AnimationPairContainer)children[i];
            }
            else if (children[i] instanceof LineStyleContainer) {
            	shapeOptions = (LineStyleContainer)children[i];
            }
            else if (children[i] instanceof ShapeOptionsContainer) {
            	textOptions = (ShapeOptionsContainer)children[i];
            }
            else if (children[i] instanceof AnimationEffectContainer) {
            	groupData = (AnimationEffectContainer)children[i];
            }
            else if (children[i] instanceof OutlineContainer) {
            	clientTextBox = (OutlineContainer)children[i];
            }
            else if (children[i] instanceof ShapeInfoAtom) {
            	cellData = (ShapeInfoAtom)children[i];
            }
            else if (children[i] instanceof ShapeBoundsAtom) {
            	anchorAtom = (ShapeBoundsAtom)children[i];
            }
            else if (children[i] instanceof ShapeInfoContainer){
                ShapeInfoContainer shape = (ShapeInfoContainer)children[i];
                short type = shape.getShapeType();
                // Shape type 6 goes to geometry, where the last one wins; 2 or 4 go to properties
                // and 3 or 5 to extraProperties. Any other type is kept only in children. For
                // example, types [2, 6, 5, 4] give two properties, one extra property and geometry
                // set.
                if (type == 6) {
                	geometry = shape;
                }
                else if (type == 2 || type == 4) {
                	properties.add(shape);
                }
                else if (type == 3 || type == 5) {
                	secondaryProperties.add(shape);
                }
            }
            else if(children[i] instanceof SizeAtom2){
                clientAnchors.add((SizeAtom2)children[i]);
            }
            else if(children[i] instanceof BuildListContainer){
                clientTexts.add((BuildListContainer)children[i]);
            }
            else if(children[i] instanceof ShapeContainer3){
                // Nested shape containers are kept in the order they appear.
                records.add((ShapeContainer3)children[i]);
            }            
        }

        // All four arrays and childShapes are non-null after parsing, though they may be empty.
        this.properties = properties.toArray(new ShapeInfoContainer[properties.size()]);
        extraProperties = secondaryProperties.toArray(new ShapeInfoContainer[secondaryProperties.size()]);
        this.clientAnchors = clientAnchors.toArray(new SizeAtom2[clientAnchors.size()]);
        this.clientTexts = clientTexts.toArray(new BuildListContainer[clientTexts.size()]);
        childShapes = records.toArray(new ShapeContainer3[records.size()]);		
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getVersion(), getType(), children, out);
	}
}
