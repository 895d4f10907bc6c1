package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects shape, hyperlink and view settings from cached content parts into one registry keyed by
 * numeric property ids.
 */
public class ShapeOptionsWriter {

    private PresentationPropertyRegistry properties;

    /**
     * Fills a fresh registry and assigns it only after all three writers return, so a throwing
     * writer leaves the previously built registry in place.
     */
    public void buildProperties(EntityCache cache, PartName shapeOptionsPartName, PartName hyperlinkPartName, PartName viewPropertiesPartName) {
        PresentationPropertyRegistry registry = new PresentationPropertyRegistry();
        writeShapeProperties(registry, shapeOptionsPartName, cache);
        writeHyperlinks(registry, hyperlinkPartName, cache);
        writeSlideProperties(registry, viewPropertiesPartName, cache);
        properties = registry;
    }

    /**
     * Does nothing when the part is absent. The body must be a ShapeOptions. offset is read
     * without a null check, so it must be set.
     */
    public void writeShapeProperties(PresentationPropertyRegistry target, PartName partName, EntityCache cache) {
        if (cache.hasPart(partName)) {
            ContentPart part = (ContentPart) cache.getEntity(partName);
            ShapeOptions options = (ShapeOptions) part.getBody();

            target.put(2201, IntegerValue.of(options.shapeId));
            if (options.size != null) {
                // Width and height are stored only together, both as type-2 width values; paper
                // size is added only when it is present too.
                target.put(2202, PropertyValues.of(2, options.size.width));
                target.put(2203, PropertyValues.of(2, options.size.height));
                if (options.size.paperSize != null) {
                    target.put(2204, EnumValue2.of(AttributeValueParser.parsePaperSize(options.size.paperSize)));
                }
            }
            // The int cast drops the fraction toward zero, so an offset of 12.7 is stored as 12
            // and -3.9 as -3.
            target.put(2205, PropertyValues.of(2, (int) options.offset.x));
            target.put(2206, PropertyValues.of(2, (int) options.offset.y));
            target.put(2207, BoolValue.valueOf(options.flipH));
            target.put(2208, BoolValue.valueOf(options.flipV));
            target.put(2209, IntPropertyValue.of(options.rotation));
            target.put(2210, BoolValue.valueOf(options.filled));
            target.put(2212, BoolValue.valueOf(options.stroked));
            target.put(2213, BoolValue.valueOf(options.shadowed));
            target.put(2214, BoolValue.valueOf(options.hasText));
            target.put(2215, BoolValue.valueOf(options.locked));
            target.put(2216, BoolValue.valueOf(options.hidden));
            target.put(2217, IntegerValue.of((int) options.layer));
            // Only the locale is checked for null; name and alternate are stored whenever names is
            // present.
            if (options.names != null) {
                if (options.names.locale != null) {
                    target.put(2218, new LocaleProperty(options.names.locale));
                }
                target.put(2219, new StringPropertyValue(options.names.name));
                target.put(2220, new StringPropertyValue(options.names.alternate));
            }
            // Each of the ten levels that is set gets its own registry, stored under ids 804 to
            // 813 in level order. A level's run properties go in a nested registry under id 220.
            if (options.textStyle != null) {
                ContainerRecordFactory container = new ContainerRecordFactory();
                TextStyleHandler textStyle = options.textStyle;
                TextStyleWriter writer = new TextStyleWriter();
                if (textStyle.level1 != null) {
                    {
                        ShapeAttributeRegistry obj = new ShapeAttributeRegistry();
                        writer.write(textStyle.level1, obj);
                        if (textStyle.level1.runProperties != null) {
                            PresentationRecordRegistry obj2 = new PresentationRecordRegistry();
                            writer.write(textStyle.level1.runProperties, obj2);
                            obj.put(220, ValueWrapper.of(obj2));
                        }
                        container.put(804, ValueWrapper.of(obj));
                    }
                }
                if (textStyle.level2 != null) {
                    {
                        ShapeAttributeRegistry obj = new ShapeAttributeRegistry();
                        writer.write(textStyle.level2, obj);
                        if (textStyle.level2.runProperties != null) {
                            PresentationRecordRegistry obj2 = new PresentationRecordRegistry();
                            writer.write(textStyle.level2.runProperties, obj2);
                            obj.put(220, ValueWrapper.of(obj2));
                        }
                        container.put(805, ValueWrapper.of(obj));
                    }
                }
                if (textStyle.level3 != null) {
                    {
                        ShapeAttributeRegistry obj = new ShapeAttributeRegistry();
                        writer.write(textStyle.level3, obj);
                        if (textStyle.level3.runProperties != null) {
                            PresentationRecordRegistry obj2 = new PresentationRecordRegistry();
                            writer.write(textStyle.level3.runProperties, obj2);
                            obj.put(220, ValueWrapper.of(obj2));
                        }
                        container.put(806, ValueWrapper.of(obj));
                    }
                }
                if (textStyle.level4 != null) {
                    {
                        ShapeAttributeRegistry obj = new ShapeAttributeRegistry();
                        writer.write(textStyle.level4, obj);
                        if (textStyle.level4.runProperties != null) {
                            PresentationRecordRegistry obj2 = new PresentationRecordRegistry();
                            writer.write(textStyle.level4.runProperties, obj2);
                            obj.put(220, ValueWrapper.of(obj2));
                        }
                        container.put(807, ValueWrapper.of(obj));
                    }
                }
                if (textStyle.level5 != null) {
                    {
                        ShapeAttributeRegistry obj = new ShapeAttributeRegistry();
                        writer.write(textStyle.level5, obj);
                        if (textStyle.level5.runProperties != null) {
                            PresentationRecordRegistry obj2 = new PresentationRecordRegistry();
                            writer.write(textStyle.level5.runProperties, obj2);
                            obj.put(220, ValueWrapper.of(obj2));
                        }
                        container.put(808, ValueWrapper.of(obj));
                    }
                }
                if (textStyle.level6 != null) {
                    {
                        ShapeAttributeRegistry obj = new ShapeAttributeRegistry();
                        writer.write(textStyle.level6, obj);
                        if (textStyle.level6.runProperties != null) {
                            PresentationRecordRegistry obj2 = new PresentationRecordRegistry();
                            writer.write(textStyle.level6.runProperties, obj2);
                            obj.put(220, ValueWrapper.of(obj2));
                        }
                        container.put(809, ValueWrapper.of(obj));
                    }
                }
                if (textStyle.level7 != null) {
                    {
                        ShapeAttributeRegistry obj = new ShapeAttributeRegistry();
                        writer.write(textStyle.level7, obj);
                        if (textStyle.level7.runProperties != null) {
                            PresentationRecordRegistry obj2 = new PresentationRecordRegistry();
                            writer.write(textStyle.level7.runProperties, obj2);
                            obj.put(220, ValueWrapper.of(obj2));
                        }
                        container.put(810, ValueWrapper.of(obj));
                    }
                }
                if (textStyle.level8 != null) {
                    {
                        ShapeAttributeRegistry obj = new ShapeAttributeRegistry();
                        writer.write(textStyle.level8, obj);
                        if (textStyle.level8.runProperties != null) {
                            PresentationRecordRegistry obj2 = new PresentationRecordRegistry();
                            writer.write(textStyle.level8.runProperties, obj2);
                            obj.put(220, ValueWrapper.of(obj2));
                        }
                        container.put(811, ValueWrapper.of(obj));
                    }
                }
                if (textStyle.level9 != null) {
                    {
                        ShapeAttributeRegistry obj = new ShapeAttributeRegistry();
                        writer.write(textStyle.level9, obj);
                        if (textStyle.level9.runProperties != null) {
                            PresentationRecordRegistry obj2 = new PresentationRecordRegistry();
                            writer.write(textStyle.level9.runProperties, obj2);
                            obj.put(220, ValueWrapper.of(obj2));
                        }
                        container.put(812, ValueWrapper.of(obj));
                    }
                }
                if (textStyle.level10 != null) {
                    {
                        ShapeAttributeRegistry obj = new ShapeAttributeRegistry();
                        writer.write(textStyle.level10, obj);
                        if (textStyle.level10.runProperties != null) {
                            PresentationRecordRegistry obj2 = new PresentationRecordRegistry();
                            writer.write(textStyle.level10.runProperties, obj2);
                            obj.put(220, ValueWrapper.of(obj2));
                        }
                        container.put(813, ValueWrapper.of(obj));
                    }
                }
            }
        }
    }

    /**
     * A present link only marks its id with the NULL value; nothing from the link itself is
     * stored.
     */
    public void writeHyperlinks(PresentationPropertyRegistry target, PartName partName, EntityCache cache) {
        if (cache.hasPart(partName)) {
            ContentPart part = (ContentPart) cache.getEntity(partName);
            HyperlinkOptions options = (HyperlinkOptions) part.getBody();
            if (options.clickLink != null) {
                target.put(2221, ValueWrapper.NULL);
            }
            if (options.hoverLink != null) {
                target.put(2222, ValueWrapper.NULL);
            }
            if (options.playLink != null) {
                target.put(2223, ValueWrapper.NULL);
            }
            // Only the first of present, browse and kiosk that is set is stored. If none is set,
            // 2224 stays unset while styleRef is still handled.
            if (options.showOptions != null) {
                if (options.showOptions.present != null) {
                    target.put(2224, EnumValue2.of(ShowType.Present));
                } else if (options.showOptions.browse != null) {
                    target.put(2224, EnumValue2.of(ShowType.Browse));
                } else if (options.showOptions.kiosk != null) {
                    target.put(2224, EnumValue2.of(ShowType.Kiosk));
                }
                if (options.showOptions.styleRef != null) {
                    target.put(2226, ColorValue.create(options.showOptions.styleRef));
                }
            }
            // Colours are appended grouped by kind, in the order used by addEntries, not in
            // document order.
            if (options.colorMru != null) {
                List<ColorValue> values = new ArrayList<ColorValue>();
                addEntries(values, options.colorMru);
                target.put(2225, new ListValue(values));
            }
        }
    }

    /**
     * Unlike the other writers, this one accepts a null part name. showComments is always written
     * when the part exists; lastView only when it is set.
     */
    public void writeSlideProperties(PresentationPropertyRegistry target, PartName partName, EntityCache cache) {
        if (partName != null && cache.hasPart(partName)) {
            ContentPart part = (ContentPart) cache.getEntity(partName);
            ViewProperties props = (ViewProperties) part.getBody();
            if (props.lastView!=null)
            	target.put(2228, EnumValue2.of(AttributeValueParser.parseViewType(props.lastView)));
            target.put(2211, BoolValue.valueOf(props.showComments));
        }
    }

    /**
     * Appends in a fixed order: scRGB, sRGB, HSL, system, scheme, preset. Every list on colorMru
     * must be non-null, because isEmpty is called on each.
     */
    public void addEntries(List<ColorValue> values, ColorMRU colorMru) {
        {
            List<ScRgbColor> entries = colorMru.scRgbColors;
            if (!entries.isEmpty()) {
                for (ScRgbColor scRgbColor : entries) {
                    values.add(ColorValue.rgbPercent(scRgbColor.red, scRgbColor.green, scRgbColor.blue));
                }
            }
        }
        {
            List<SrgbColor> entries = colorMru.srgbColors;
            if (!entries.isEmpty()) {
                for (SrgbColor scRgbColor : entries) {
                    // The characters are parsed as base-16, so "FF8000" becomes 0xFF8000
                    // (16744448). Non-hex text throws NumberFormatException.
                    values.add(ColorValue.rgbHex(Integer.valueOf(new String(scRgbColor.value), 16)));
                }
            }
        }
        {
            List<HslColor> entries = colorMru.hslColors;
            if (!entries.isEmpty()) {
                for (HslColor hslColor : entries) {
                    values.add(ColorValue.hslColor(hslColor.hue, hslColor.saturation, hslColor.luminance));
                }
            }
        }
        {
            List<SysColor> entries = colorMru.sysColors;
            if (!entries.isEmpty()) {
                for (SysColor sysColor : entries) {
                    // System colour values go through the theme-colour parser and are stored as
                    // scheme colours, like the next group.
                    values.add(ColorValue.schemeColor(AttributeValueParser.parseThemeColor(sysColor.value)));
                }
            }
        }
        {
            List<SchemeColor> entries = colorMru.schemeColors;
            if (!entries.isEmpty()) {
                for (SchemeColor scheme : entries) {
                    values.add(ColorValue.schemeColor(AttributeValueParser.parseThemeColor(scheme.value)));
                }
            }
        }
        {
            List<PresetColor> entries = colorMru.presetColors;
            if (!entries.isEmpty()) {
                for (PresetColor preset : entries) {
                    values.add(ColorValue.presetColor(AttributeValueParser.parsePresetColor(preset.value)));
                }
            }
        }
    }

    /**
     * Null until buildProperties has completed once.
     */
    public PresentationPropertyRegistry getProperties() {
        return properties;
    }

}
