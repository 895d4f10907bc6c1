/*
 * Converts three cached parts of a presentation into one PresentationPropertyRegistry keyed by
 * numeric ids. buildProperties fills a new registry by calling the three write methods in turn and
 * only then publishes it, so getProperties returns null before the first build and the previous
 * registry while a build is running. Each write method does nothing when the cache lacks its part,
 * and the three methods use disjoint id sets, so their order never makes one overwrite another.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class ShapeOptionsWriter {

    /**
     * Null until buildProperties finishes once; replaced as a whole by each later build.
     */
    private PresentationPropertyRegistry properties;

    /**
     * The three part names select which cached parts are read; a null viewPropertiesPartName is
     * tolerated, since writeSlideProperties checks for it.
     */
    public void buildProperties(EntityCache cache, PartName shapeOptionsPartName, PartName hyperlinkPartName, PartName viewPropertiesPartName) {
        PresentationPropertyRegistry registry = new PresentationPropertyRegistry();
        writeShapeProperties(registry, shapeOptionsPartName, cache);
        writeHyperlinks(registry, hyperlinkPartName, cache);
        writeSlideProperties(registry, viewPropertiesPartName, cache);
        // Assigned last, so a write method that throws leaves the previous registry in place.
        properties = registry;
    }

    /**
     * Writes ids 2201 to 2220 (2211 excepted) plus 2229 from the part's PresentationHandler body;
     * the part must be a ContentPart and its body that handler, or the casts throw
     * ClassCastException.
     */
    public void writeShapeProperties(PresentationPropertyRegistry target, PartName partName, EntityCache cache) {
        if (cache.hasPart(partName)) {
            ContentPart part = (ContentPart) cache.getEntity(partName);
            PresentationHandler options = (PresentationHandler) part.getBody();

            // The first slide number and the flags below are written every time the part exists,
            // whatever their value.
            target.put(2201, IntProperty2.valueOf(options.firstSlideNum));
            // Slide size is optional: without it ids 2202 to 2204 stay unset, and 2204 also needs
            // a size type, which parsePaperSize turns into an enum value.
            if (options.slideSize != null) {
                // Width and height are tagged as type 2 values after the (int) narrowing.
                target.put(2202, PropertyValues.of(2, (int) options.slideSize.cx));
                target.put(2203, PropertyValues.of(2, (int) options.slideSize.cy));
                if (options.slideSize.type != null) {
                    target.put(2204, EnumValue2.of(AttributeValueParser.parsePaperSize(options.slideSize.type)));
                }
            }
            // Unlike the slide size, the notes size is read with no null check, so the handler
            // must always carry one.
            target.put(2205, PropertyValues.of(2, (int) options.notesSize.cx));
            target.put(2206, PropertyValues.of(2, (int) options.notesSize.cy));
            target.put(2207, BoolValue.valueOf(options.showSpecialPlsOnTitleSld));
            target.put(2208, BoolValue.valueOf(options.rtl));
            target.put(2209, IntPropertyValue.of(options.serverZoom));
            target.put(2210, BoolValue.valueOf(options.removePersonalInfoOnSave));
            target.put(2212, BoolValue.valueOf(options.compatMode));
            target.put(2213, BoolValue.valueOf(options.strictFirstAndLastChars));
            target.put(2214, BoolValue.valueOf(options.embedTrueTypeFonts));
            target.put(2215, BoolValue.valueOf(options.saveSubsetFonts));
            target.put(2216, BoolValue.valueOf(options.autoCompressPictures));
            // The bookmark id seed is narrowed to int before storage.
            target.put(2217, IntProperty2.valueOf((int) options.bookmarkIdSeed));
            // Kinsoku settings are optional; inside them only the language is checked, and the two
            // character lists are stored as given.
            if (options.kinsoku != null) {
                if (options.kinsoku.language != null) {
                    target.put(2218, new LocaleProperty(options.kinsoku.language));
                }
                target.put(2219, new StringPropertyValue(options.kinsoku.invalidStartChars));
                target.put(2220, new StringPropertyValue(options.kinsoku.invalidEndChars));
            }
            // Each of the ten levels that is set gets its own registry, stored under ids 804 to
            // 813 in level order of a container kept under 2229. A level's run properties go in
            // a nested registry under id 220.
            if (options.defaultTextStyle != null) {
                // One container collects every level that is set; it is stored under 2229 even
                // when no level is set, as long as a default text style exists.
                ContainerRecordFactory container = new ContainerRecordFactory();
                TextStyleHandler textStyle = options.defaultTextStyle;
                // One writer serves every level; its paragraph overload fills a
                // ShapeAttributeRegistry and its run overload a PresentationRecordRegistry.
                TextStyleWriter writer = new TextStyleWriter();
                // The default paragraph properties take the first slot, 804, ahead of the nine
                // numbered levels.
                if (textStyle.defPPr != null) {
                    {
                        ShapeAttributeRegistry paragraphProps = new ShapeAttributeRegistry();
                        writer.write(textStyle.defPPr, paragraphProps);
                        // Run properties are optional per level; without them the level's registry
                        // has no entry 220.
                        if (textStyle.defPPr.defaultRunProps != null) {
                            PresentationRecordRegistry runProps = new PresentationRecordRegistry();
                            writer.write(textStyle.defPPr.defaultRunProps, runProps);
                            paragraphProps.put(220, ValueWrapper.of(runProps));
                        }
                        container.put(804, ValueWrapper.of(paragraphProps));
                    }
                }
                // Level 1 goes under 805; each further level adds one, so level 9 lands at 813.
                if (textStyle.lvl1pPr != null) {
                    {
                        ShapeAttributeRegistry paragraphProps = new ShapeAttributeRegistry();
                        writer.write(textStyle.lvl1pPr, paragraphProps);
                        if (textStyle.lvl1pPr.defaultRunProps != null) {
                            PresentationRecordRegistry runProps = new PresentationRecordRegistry();
                            writer.write(textStyle.lvl1pPr.defaultRunProps, runProps);
                            paragraphProps.put(220, ValueWrapper.of(runProps));
                        }
                        container.put(805, ValueWrapper.of(paragraphProps));
                    }
                }
                // Level 2 uses id 806; a missing level just leaves its id absent rather than
                // shifting the later ones.
                if (textStyle.lvl2pPr != null) {
                    {
                        ShapeAttributeRegistry paragraphProps = new ShapeAttributeRegistry();
                        writer.write(textStyle.lvl2pPr, paragraphProps);
                        if (textStyle.lvl2pPr.defaultRunProps != null) {
                            PresentationRecordRegistry runProps = new PresentationRecordRegistry();
                            writer.write(textStyle.lvl2pPr.defaultRunProps, runProps);
                            paragraphProps.put(220, ValueWrapper.of(runProps));
                        }
                        container.put(806, ValueWrapper.of(paragraphProps));
                    }
                }
                if (textStyle.lvl3pPr != null) {
                    {
                        ShapeAttributeRegistry paragraphProps = new ShapeAttributeRegistry();
                        writer.write(textStyle.lvl3pPr, paragraphProps);
                        if (textStyle.lvl3pPr.defaultRunProps != null) {
                            PresentationRecordRegistry runProps = new PresentationRecordRegistry();
                            writer.write(textStyle.lvl3pPr.defaultRunProps, runProps);
                            paragraphProps.put(220, ValueWrapper.of(runProps));
                        }
                        container.put(807, ValueWrapper.of(paragraphProps));
                    }
                }
                if (textStyle.lvl4pPr != null) {
                    {
                        ShapeAttributeRegistry paragraphProps = new ShapeAttributeRegistry();
                        writer.write(textStyle.lvl4pPr, paragraphProps);
                        if (textStyle.lvl4pPr.defaultRunProps != null) {
                            PresentationRecordRegistry runProps = new PresentationRecordRegistry();
                            writer.write(textStyle.lvl4pPr.defaultRunProps, runProps);
                            paragraphProps.put(220, ValueWrapper.of(runProps));
                        }
                        container.put(808, ValueWrapper.of(paragraphProps));
                    }
                }
                if (textStyle.lvl5pPr != null) {
                    {
                        ShapeAttributeRegistry paragraphProps = new ShapeAttributeRegistry();
                        writer.write(textStyle.lvl5pPr, paragraphProps);
                        if (textStyle.lvl5pPr.defaultRunProps != null) {
                            PresentationRecordRegistry runProps = new PresentationRecordRegistry();
                            writer.write(textStyle.lvl5pPr.defaultRunProps, runProps);
                            paragraphProps.put(220, ValueWrapper.of(runProps));
                        }
                        container.put(809, ValueWrapper.of(paragraphProps));
                    }
                }
                if (textStyle.lvl6pPr != null) {
                    {
                        ShapeAttributeRegistry paragraphProps = new ShapeAttributeRegistry();
                        writer.write(textStyle.lvl6pPr, paragraphProps);
                        if (textStyle.lvl6pPr.defaultRunProps != null) {
                            PresentationRecordRegistry runProps = new PresentationRecordRegistry();
                            writer.write(textStyle.lvl6pPr.defaultRunProps, runProps);
                            paragraphProps.put(220, ValueWrapper.of(runProps));
                        }
                        container.put(810, ValueWrapper.of(paragraphProps));
                    }
                }
                if (textStyle.lvl7pPr != null) {
                    {
                        ShapeAttributeRegistry paragraphProps = new ShapeAttributeRegistry();
                        writer.write(textStyle.lvl7pPr, paragraphProps);
                        if (textStyle.lvl7pPr.defaultRunProps != null) {
                            PresentationRecordRegistry runProps = new PresentationRecordRegistry();
                            writer.write(textStyle.lvl7pPr.defaultRunProps, runProps);
                            paragraphProps.put(220, ValueWrapper.of(runProps));
                        }
                        container.put(811, ValueWrapper.of(paragraphProps));
                    }
                }
                if (textStyle.lvl8pPr != null) {
                    {
                        ShapeAttributeRegistry paragraphProps = new ShapeAttributeRegistry();
                        writer.write(textStyle.lvl8pPr, paragraphProps);
                        if (textStyle.lvl8pPr.defaultRunProps != null) {
                            PresentationRecordRegistry runProps = new PresentationRecordRegistry();
                            writer.write(textStyle.lvl8pPr.defaultRunProps, runProps);
                            paragraphProps.put(220, ValueWrapper.of(runProps));
                        }
                        container.put(812, ValueWrapper.of(paragraphProps));
                    }
                }
                if (textStyle.lvl9pPr != null) {
                    {
                        ShapeAttributeRegistry paragraphProps = new ShapeAttributeRegistry();
                        writer.write(textStyle.lvl9pPr, paragraphProps);
                        if (textStyle.lvl9pPr.defaultRunProps != null) {
                            PresentationRecordRegistry runProps = new PresentationRecordRegistry();
                            writer.write(textStyle.lvl9pPr.defaultRunProps, runProps);
                            paragraphProps.put(220, ValueWrapper.of(runProps));
                        }
                        container.put(813, ValueWrapper.of(paragraphProps));
                    }
                }
                // The container is wrapped so it can sit in the registry as a single value.
                target.put(2229, ValueWrapper.of(container));
            }
        }
    }

    /**
     * Reads ids 2221 to 2226 from the part's HyperlinkOptions body; only the presence of the
     * click, hover and play links is kept, each as ValueWrapper.NULL.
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
            // The show type takes the first of present, browse and kiosk that is set, checked in
            // that order; with none set, 2224 is left unset.
            if (options.showOptions != null) {
                if (options.showOptions.present != null) {
                    target.put(2224, EnumValue2.of(ShowType.Present));
                } else if (options.showOptions.browse != null) {
                    target.put(2224, EnumValue2.of(ShowType.Browse));
                } else if (options.showOptions.kiosk != null) {
                    target.put(2224, EnumValue2.of(ShowType.Kiosk));
                }
                // A style reference is kept as a ColorValue under 2226 whichever show type was
                // chosen.
                if (options.showOptions.styleRef != null) {
                    target.put(2226, ColorValue.create(options.showOptions.styleRef));
                }
            }
            // Recently used colours become one ListValue under 2225, built by addEntries.
            if (options.colorMru != null) {
                List<ColorValue> values = new ArrayList<ColorValue>();
                addEntries(values, options.colorMru);
                target.put(2225, new ListValue(values));
            }
        }
    }

    /**
     * Writes 2228 for the last view when it is set and 2211 for showing comments; a null part name
     * skips the part just as a missing one does.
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
     * Appends colours by kind, not in document order: all scRGB entries first, then sRGB, HSL,
     * system, scheme and preset ones; every list in colorMru must be non-null, since each is asked
     * isEmpty before its loop.
     */
    public void addEntries(List<ColorValue> values, ColorMRU colorMru) {
        {
            List<ScRgbColor> entries = colorMru.scRgbColors;
            if (!entries.isEmpty()) {
                for (ScRgbColor scRgbColor : entries) {
                    // scRGB components are handed to rgbPercent as they are.
                    values.add(ColorValue.rgbPercent(scRgbColor.red, scRgbColor.green, scRgbColor.blue));
                }
            }
        }
        {
            List<SrgbColor> entries = colorMru.srgbColors;
            if (!entries.isEmpty()) {
                for (SrgbColor scRgbColor : entries) {
                    // The stored characters are read as a hex number, so "FF8000" gives 16744448;
                    // text that is not hex, or above 7FFFFFFF, makes Integer.valueOf throw
                    // NumberFormatException.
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
                    // System colours are parsed by the same theme-colour parser as scheme colours
                    // and stored as scheme colours too.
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
                    // Preset names go through parsePresetColor before becoming preset colour
                    // values.
                    values.add(ColorValue.presetColor(AttributeValueParser.parsePresetColor(preset.value)));
                }
            }
        }
    }

    /**
     * Returns the registry from the most recent completed build, or null before the first.
     */
    public PresentationPropertyRegistry getProperties() {
        return properties;
    }

}
