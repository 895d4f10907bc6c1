/*
 * Turns parsed table styles into property registries. loadShapes reads the table style list part
 * from the cache, converts each style into a registry and appends it to the shapes list, which
 * getShapes returns. Each style gets its id, its name and a background fill, plus one nested
 * registry for each table part present: the whole table, the bands, the first and last rows and
 * columns, and the corner cells. A part's registry holds bold and italic flags, a font marker, the
 * text color, the cell borders and the cell fill. Fills and lines given inline are converted at
 * once; those given by a theme index become providers that resolve the index later against a
 * lookup and keep this converter as their owner.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ShapeConverter {
    /**
     * Grows with each loadShapes call and is returned as is by getShapes; nothing here clears it.
     */
    private List shapes = new ArrayList();

    /**
     * Property keys are 2401 for the id, 2402 for the name and 2403 for the background fill. Keys
     * 2405 to 2417 hold the part styles in the order tested below, from the whole table to the
     * north-west cell.
     */
    public SlideRecordRegistry convertShape(TableStyle shape){
    	SlideRecordRegistry shape1 = new SlideRecordRegistry();
        // The braces are turned into spaces and trimmed away, so an id wrapped in braces and a
        // bare id parse the same way. An id that is still not a UUID makes fromString throw
        // IllegalArgumentException.
        UUID uuid = UUID.fromString(shape.styleId.replace('{',' ').replace('}',' ').trim());
        shape1.setProperty(2401, new UuidProperty(uuid));
        shape1.setProperty(2402, new StringPropertyValue(shape.styleName));
        if (shape.tableBackground != null) {
        	//直线部分
            if (shape.tableBackground.fill != null) {
                // An inline fill wins over a fill reference. The reference becomes an indexed
                // effect keyed by the reference's index, cast to int.
                shape1.setProperty(2403, ReferenceProperty.of(PropertyBinding.of(new FillFactory().createFill(shape.tableBackground.fill))));
            } else if (shape.tableBackground.fillRef != null) {
                shape1.setProperty(2403, ReferenceProperty.of(new IndexedEffect(this, (int) shape.tableBackground.fillRef.index, shape.tableBackground.fillRef)));
            }
        }
        // Each part style that is present is converted on its own; a missing part leaves its key
        // unset.
        if(shape.wholeTable != null)
        {
        	shape1.setProperty(2405, ValueWrapper.of(convertShapeStyle(shape.wholeTable)));
        }
        if(shape.band1H != null)
        {
          shape1.setProperty(2406, ValueWrapper.of(convertShapeStyle(shape.band1H)));
        }
        if(shape.band2H != null)
          shape1.setProperty(2407, ValueWrapper.of(convertShapeStyle(shape.band2H)));
        if(shape.band1V != null)
          shape1.setProperty(2408, ValueWrapper.of(convertShapeStyle(shape.band1V)));
        if(shape.band2V != null)
          shape1.setProperty(2409, ValueWrapper.of(convertShapeStyle(shape.band2V)));
        if(shape.lastCol != null)
          shape1.setProperty(2410, ValueWrapper.of(convertShapeStyle(shape.lastCol)));
        if(shape.firstCol != null)
          shape1.setProperty(2411, ValueWrapper.of(convertShapeStyle(shape.firstCol)));
        if(shape.lastRow != null)
          shape1.setProperty(2412, ValueWrapper.of(convertShapeStyle(shape.lastRow)));
        if(shape.seCell != null)
          shape1.setProperty(2413, ValueWrapper.of(convertShapeStyle(shape.seCell)));
        if(shape.swCell != null)
          shape1.setProperty(2414, ValueWrapper.of(convertShapeStyle(shape.swCell)));
        if(shape.firstRow != null)
          shape1.setProperty(2415, ValueWrapper.of(convertShapeStyle(shape.firstRow)));
        if(shape.neCell != null)
          shape1.setProperty(2416, ValueWrapper.of(convertShapeStyle(shape.neCell)));
        if(shape.nwCell != null)
          shape1.setProperty(2417, ValueWrapper.of(convertShapeStyle(shape.nwCell)));
        
        return shape1;
    }
    
    

    public void loadShapes(EntityCache myPart, PartName partName) {

        // A missing part leaves the list unchanged.
        if (!myPart.hasPart(partName))
            return;
        // The entity must be a ContentPart whose body is a TableStyleListElement; anything else
        // makes the cast throw ClassCastException.
        ContentPart part = (ContentPart) myPart.getEntity(partName);
        TableStyleListElement styleList = (TableStyleListElement) part.getBody();
        // The cast is unchecked, so an item that is not a TableStyle throws
        // ClassCastException during the loop.
        for (TableStyle obj : (List<TableStyle>) styleList.tableStyles) {
            SlideRecordRegistry o = convertShape(obj);
            shapes.add(o);
        }
    }

    /**
     * Keys are 2501 for bold, 2502 for italic, 2503 for the font marker, 2504 for the theme text
     * color, 2505 to 2512 for the borders and 2513 for the cell fill.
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

            // A font reference and a font color both only mark 2503 with PropertyValue.NULL;
            // neither value is converted here.
            if (obj.textStyle.fontRef != null) {
                shape1.setProperty(2503, PropertyValue.NULL);
            } else if (obj.textStyle.fontColor != null) {
                shape1.setProperty(2503, PropertyValue.NULL);
            }

            if (ThemeColorResolver.fromTextStyle(obj.textStyle) != null) {
                shape1.setProperty(2504, ThemeColorResolver.fromTextStyle(obj.textStyle));
            }
        }
        if (obj.cellStyle != null) {
            if (obj.cellStyle.borders != null) {
                // Borders map to keys as follows: left 2505, right 2506, top 2507, bottom 2508,
                // inside horizontal 2509, inside vertical 2510, and the two diagonals 2511 and
                // 2512. Each border goes through convertBlip, which throws if the border has
                // neither an inline line nor a reference.
                if (obj.cellStyle.borders.left != null) {
                    shape1.setProperty(2505, convertBlip(obj.cellStyle.borders.left));
                }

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

                if (obj.cellStyle.borders.tl2br != null) {
                    shape1.setProperty(2511, convertBlip(obj.cellStyle.borders.tl2br));
                }

                if (obj.cellStyle.borders.tr2bl != null) {
                    shape1.setProperty(2512, convertBlip(obj.cellStyle.borders.tr2bl));
                }
            }

            // Uses the same choice as the table background: an inline fill first, otherwise an
            // indexed fill provider that asks the lookup for the fill at the reference's index.
            if (obj.cellStyle.fill != null) {
                shape1.setProperty(2513, ReferenceProperty.of(PropertyBinding.of(new FillFactory().createFill(obj.cellStyle.fill))));
            } else if (obj.cellStyle.fillRef != null) {
                shape1.setProperty(2513, ReferenceProperty.of(new IndexedFillProvider(this, (int) obj.cellStyle.fillRef.index, obj.cellStyle.fillRef)));
            }
        }
        return shape1;
    }

    /**
     * An inline line is converted now and wrapped as a fixed binding, and a line reference becomes
     * a BlipIndexProvider keyed by its index. A border with neither throws RuntimeException, which
     * stops the whole style list load.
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
     * Only "def" and "off" give false, and only "on" gives true; any other text, null included,
     * throws.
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
     * Returns the live list, so changes a caller makes to it show up here too.
     */
    public List getShapes() {
        return this.shapes;
    }
}
