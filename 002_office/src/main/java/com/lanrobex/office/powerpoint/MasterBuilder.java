/*
 * Builds the master slide's root element from the main master record for the current slide index.
 * It loads the slide shapes, then looks up the master part. It creates the element only when that
 * part holds a SlideMasterContainer, and otherwise returns null. For a master, it attaches the
 * colour scheme, the background fill and three text-style level sets built from the foreground,
 * background and accent placeholder definitions.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

public class MasterBuilder extends SlideShapeBuilder {

    private ShapeElement4 master;

    /**
     * This id map is kept here instead of being passed to the superclass, and only
     * TextStyleListBuilder reads it.
     */
    private Map shapeMap;

    public MasterBuilder(int documentIndex, PowerPointDocument doc, Map pictureCache,
            Map idmap, EntityCache entities, PageType pageType) {
        super(documentIndex, doc, pictureCache, entities, pageType);
        this.shapeMap = idmap;
    }

    public ShapeElement4 buildMaster() {
        this.loadSlideShapes();

        ShapeElement4 root = null;

        PartName partName = new PartName("/", "MainMasterContainer", this.slideIndex);
        if (this.slideContext.hasPart(partName)) {
            // The entity is cast without a check, so a part holding another entity type throws
            // ClassCastException here.
            PictureEntry picture = (PictureEntry) this.slideContext.getEntity(partName);
            BaseRecord masterRecord = picture.getData();

            if (masterRecord instanceof SlideMasterContainer) {
                SlideMasterContainer masterContainer = (SlideMasterContainer) masterRecord;

                MasterContainer master = masterContainer.getTextStyles();

                BasicShape rootContext = this.buildSlideRoot(master);

                ThemeColorSchemeReader colorSchemeReader = new ThemeColorSchemeReader(this.slideIndex,
                        this.document);

                PropertyLookup documentContext = colorSchemeReader
                        .findMasterColorScheme(this.slideContext);

                this.master = new ShapeElement4(this.document, documentContext, rootContext);

                FillHolder backgroundContext = null;

                // The background fill is set only when both the container and its background shape
                // exist; otherwise the element keeps its initial fill.
                if (master.getContainer() != null) {
                    if (master.getContainer().getBackgroundShape() != null) {
                        backgroundContext = this.buildShapeNode(master
                                .getContainer().getBackgroundShape());
                    }
                }

                if (backgroundContext != null) {
                    this.master.setFill(backgroundContext);
                }

                TextStyleListBuilder listBuilder = new TextStyleListBuilder(
                        this.shapeMap, this.background);

                PlaceholderDefinition foregroundScheme = masterContainer.findForegroundScheme();

                PlaceholderDefinition backgroundScheme = masterContainer.findBackgroundScheme();

                PlaceholderDefinition accentScheme = masterContainer.findAccentScheme();

                // Without an accent scheme the default placeholder is used
                if (accentScheme == null) {
                    accentScheme = this.footerPlaceholder;
                }

                if (foregroundScheme != null) {
                    // Each buildLevels call gets its own level (1 for foreground, 0 for
                    // background, 4 for accent) and target scheme, plus the same background,
                    // foreground and accent trio as context; the results go to the side, top and
                    // bottom edges.
                    ContainerRecordFactory factory = listBuilder.buildLevels(1,
                            foregroundScheme, backgroundScheme, foregroundScheme, accentScheme);

                    this.master.setSideEdge(factory);
                }

                if (backgroundScheme != null) {
                    ContainerRecordFactory factory = listBuilder.buildLevels(0,
                            backgroundScheme, backgroundScheme, foregroundScheme, accentScheme);

                    this.master.setTopEdge(factory);
                }

                // Because a missing accent scheme was replaced by footerPlaceholder, this branch
                // runs whenever either one is non-null.
                if (accentScheme != null) {
                    ContainerRecordFactory factory = listBuilder.buildLevels(4,
                            accentScheme, backgroundScheme, foregroundScheme, accentScheme);

                    this.master.setBottomEdge(factory);
                }

                root = this.master;
            }
        }

        return root;
    }
}
