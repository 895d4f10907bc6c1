package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Turns each shape definition into a registry keyed by numeric property ids. The shapes list
 * accumulates across calls to loadShapes, in the order read.
 */
public class ShapeConverter {
    private List shapes = new ArrayList();

    public SlideRecordRegistry convertShape(ShapeDefinition shape){
    	SlideRecordRegistry shape1 = new SlideRecordRegistry();
        // Braces become spaces and are trimmed so a braced id still parses. An id not in UUID form
        // makes fromString throw IllegalArgumentException.
        UUID uuid = UUID.fromString(shape.id.replace('{',' ').replace('}',' ').trim());
        shape1.setProperty(2401, new UuidProperty(uuid));
        shape1.setProperty(2402, new StringPropertyValue(shape.name));
        // An explicit line takes precedence over a line reference. With neither present, 2403 is
        // left unset.
        if (shape.lineStyle != null) {
        	//直线部分
            if (shape.lineStyle.ln != null) {
                shape1.setProperty(2403, ReferenceProperty.of(PropertyBinding.of(new FillFactory().createFill(shape.lineStyle.ln))));
            } else if (shape.lineStyle.lnRef != null) {
                shape1.setProperty(2403, ReferenceProperty.of(new IndexedEffect(this, (int) shape.lineStyle.lnRef.index, shape.lineStyle.lnRef)));
            }
        }
        if(shape.style1 != null)
        {
        	// Each style slot has its own id, running from style1 at 2405 to style13 at 2417.
        	// Absent slots are simply skipped.
        	shape1.setProperty(2405, ValueWrapper.of(convertShapeStyle(shape.style1)));
        }
        if(shape.style2 != null)
        {
          shape1.setProperty(2406, ValueWrapper.of(convertShapeStyle(shape.style2)));
        }
        if(shape.style3 != null)
          shape1.setProperty(2407, ValueWrapper.of(convertShapeStyle(shape.style3)));
        if(shape.style4 != null)
          shape1.setProperty(2408, ValueWrapper.of(convertShapeStyle(shape.style4)));
        if(shape.style5 != null)
          shape1.setProperty(2409, ValueWrapper.of(convertShapeStyle(shape.style5)));
        if(shape.style6 != null)
          shape1.setProperty(2410, ValueWrapper.of(convertShapeStyle(shape.style6)));
        if(shape.style7 != null)
          shape1.setProperty(2411, ValueWrapper.of(convertShapeStyle(shape.style7)));
        if(shape.style8 != null)
          shape1.setProperty(2412, ValueWrapper.of(convertShapeStyle(shape.style8)));
        if(shape.style9 != null)
          shape1.setProperty(2413, ValueWrapper.of(convertShapeStyle(shape.style9)));
        if(shape.style10 != null)
          shape1.setProperty(2414, ValueWrapper.of(convertShapeStyle(shape.style10)));
        if(shape.style11 != null)
          shape1.setProperty(2415, ValueWrapper.of(convertShapeStyle(shape.style11)));
        if(shape.style12 != null)
          shape1.setProperty(2416, ValueWrapper.of(convertShapeStyle(shape.style12)));
        if(shape.style13 != null)
          shape1.setProperty(2417, ValueWrapper.of(convertShapeStyle(shape.style13)));
        
        return shape1;
    }
    
    

    public void loadShapes(EntityCache myPart, PartName partName) {

        // A missing part returns without touching the list, so earlier shapes are kept.
        if (!myPart.hasPart(partName))
            return;
        ContentPart part = (ContentPart) myPart.getEntity(partName);
        TableStyleListElement styleList = (TableStyleListElement) part.getBody();
        // The cast is unchecked, so an item that is not a ShapeDefinition throws
        // ClassCastException during the loop.
        for (ShapeDefinition obj : (List<ShapeDefinition>) styleList.items) {
            SlideRecordRegistry o = convertShape(obj);
            shapes.add(o);
        }
    }

    /**
     * Builds one table part style. Every property is optional and stays unset when its source is
     * null.
     */
    private Records2500Registry convertShapeStyle(TablePartStyle obj) {
        Records2500Registry shape1 = new Records2500Registry();

        if (obj.textStyle != null) {
            if (obj.textStyle.bold != null) {
                shape1.setProperty(2501, BoolValue.valueOf(parseBoolFlag(obj.textStyle.bold)));
            }

            if (obj.textStyle.italic != null) {
                shape1.setProperty(2502, BoolValue.valueOf(parseBoolFlag(obj.textStyle.italic)));
            }

            // A font reference and a font color both store the NULL value here. The resolved color
            // itself goes to 2504.
            if (obj.textStyle.fontRef != null) {
                shape1.setProperty(2503, PropertyValue.NULL);
            } else if (obj.textStyle.fontColor != null) {
                shape1.setProperty(2503, PropertyValue.NULL);
            }

            // The color is looked up twice. A null result leaves 2504 unset.
            if (ThemeColorResolver.fromTextStyle(obj.textStyle) != null) {
                shape1.setProperty(2504, ThemeColorResolver.fromTextStyle(obj.textStyle));
            }
        }
        if (obj.cellStyle != null) {
            if (obj.cellStyle.borders != null) {
                if (obj.cellStyle.borders.left != null) {
                    shape1.setProperty(2505, convertBlip(obj.cellStyle.borders.left));
                }

                // The ids do not follow source order: top uses 2507, while right uses 2506.
                if (obj.cellStyle.borders.top != null) {
                    shape1.setProperty(2507, convertBlip(obj.cellStyle.borders.top));
                }

                if (obj.cellStyle.borders.right != null) {
                    shape1.setProperty(2506, convertBlip(obj.cellStyle.borders.right));
                }

                if (obj.cellStyle.borders.bottom != null) {
                    shape1.setProperty(2508, convertBlip(obj.cellStyle.borders.bottom));
                }

                if (obj.cellStyle.borders.insideH != null) {
                    shape1.setProperty(2509, convertBlip(obj.cellStyle.borders.insideH));
                }

                if (obj.cellStyle.borders.insideV != null) {
                    shape1.setProperty(2510, convertBlip(obj.cellStyle.borders.insideV));
                }

                if (obj.cellStyle.borders.diagonalDown != null) {
                    shape1.setProperty(2511, convertBlip(obj.cellStyle.borders.diagonalDown));
                }

                if (obj.cellStyle.borders.diagonalUp != null) {
                    shape1.setProperty(2512, convertBlip(obj.cellStyle.borders.diagonalUp));
                }
            }

            // An explicit fill takes precedence over a fill reference.
            if (obj.cellStyle.fill != null) {
                shape1.setProperty(2513, ReferenceProperty.of(PropertyBinding.of(new FillFactory().createFill(obj.cellStyle.fill))));
            } else if (obj.cellStyle.fillRef != null) {
                shape1.setProperty(2513, ReferenceProperty.of(new IndexedFillProvider(this, (int) obj.cellStyle.fillRef.index, obj.cellStyle.fillRef)));
            }
        }
        return shape1;
    }

    /**
     * An explicit line takes precedence over a reference. A border entry with neither throws
     * RuntimeException, which aborts conversion of the whole style.
     */
    private ReferenceProperty convertBlip(ThemeableLineStyle lnRef) {
        ReferenceProperty result;

        if (lnRef.ln != null) {
            result = ReferenceProperty.of(PropertyBinding.of(ValueWrapper.of(LineStyleConverter.toLineProperties(lnRef.ln))));
        } else if (lnRef.lnRef != null) {
            result = ReferenceProperty.of(
                    new BlipIndexProvider(this, (int) lnRef.lnRef.index, lnRef.lnRef));
        } else throw new RuntimeException();
        return result;
    }

    /**
     * "def" and "off" map to false and "on" maps to true. Any other value, including null, throws.
     */
    private boolean parseBoolFlag(String obj) {
        boolean result = false;

        if ("def".equals(obj) || "off".equals(obj))
            result = false;
        else if ("on".equals(obj))
            result = true;
        else
            throw new RuntimeException("Illgal type:" + obj);


        return result;
    }

    /**
     * Returns the live list rather than a copy, so callers' changes show up here.
     */
    public List getShapes() {
        return this.shapes;
    }
}
