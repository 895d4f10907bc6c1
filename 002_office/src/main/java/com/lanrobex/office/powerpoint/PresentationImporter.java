/*
 * Imports a presentation package, a ZIP archive in the OOXML layout, into an EntityCache. Each
 * part becomes an entity: XML parts become ContentPart entities, images become ImageFile2
 * entities, chart packages become MediaFile entities, and slide hyperlinks become NamedProperty
 * entities. load opens the archive and gives it to one loader per part kind. It then walks the
 * relationship graph from [Content_Types].xml and the root relationships to the presentation part,
 * and from there to the masters, property parts, themes and slides. Every write step first asks
 * the cache whether the part is already present, so a part reached by several paths is parsed and
 * copied once. Progress goes to the FileLoader's listener, and cancellation is checked between
 * parts.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.office.TempFileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * All import state lives in fields that load sets before any write method runs, so an instance
 * serves one import at a time, and the public write and copy methods depend on a load in progress.
 */
public class PresentationImporter {

    /**
     * Archive opened by load and shared by every loader and by both copy methods. It is closed
     * when load ends, so ZIP reads after that point fail.
     */
    private ZipFile zipFile;
    /**
     * Creates the temporary files that receive copied image and package bytes. The entities keep
     * those File objects rather than the bytes.
     */
    private TempFileManager tempFileManager;
    
    /**
     * Destination for every part. Its hasEntity and hasPart checks skip parts it already holds,
     * including parts added before this import started.
     */
    private EntityCache outputPackage;
    /**
     * Used in two ways: checkCancelled is called before each part is read, and getListener
     * receives the progress values.
     */
    private FileLoader progressMonitor;
    
    /**
     * Loader fields, each built around zipFile in load; the field a write method calls, not its
     * declared type, decides which class parses that part kind. This one parses
     * [Content_Types].xml in writeContentTypes.
     */
    private LayoutXmlParser contentTypesLoader;
    /**
     * Parses the root relationships and looks up, from them, the paths of the office document, the
     * core properties, the thumbnail and the extended properties.
     */
    private PackageRelsReader packageRelsLoader;
    /**
     * Parses the core properties part in writeCoreProperties.
     */
    private NotesXmlParser corePropertiesLoader;
    private AppPropertiesLoader appPropertiesLoader;
    private PresentationLoader presentationLoader;
    private SlideMasterLoader slideMasterLoader;
    private PresentationViewLoader handoutMasterLoader;
    private PresentationZipLoader notesSlideLoader;
    private NotesMasterLoader notesMasterLoader;
    private ThemeLoader viewPropertiesLoader;
    private TableStylesLoader tableStylesLoader;
    private ThemeXmlParser commentAuthorsLoader;
    private SlideLayoutLoader slideLayoutLoader;
    /**
     * Parses theme parts and their relationships, both for a slide master's own theme and for the
     * themes listed by the presentation.
     */
    private SlideLoader themeLoader;
    private SlideXmlParser commentsLoader;
    private PresentationPropertiesLoader presentationPropertiesLoader;
    /**
     * Parses chart parts and, through parseRelsOf, a chart's relationships part.
     */
    private PresentationXmlParser chartLoader;
    /**
     * Parses slide parts and the relationships of each slide in writeSlides.
     */
    private SlideLoader2 slideLoader;
    /**
     * Parses customXml parts reached from slide relationships.
     */
    private MasterXmlParser customXmlLoader;

    public void load(File file, EntityCache outputPackage, FileLoader progressMonitor, TempFileManager tempFileManager) throws IOException, ParserConfigurationException, SAXException {
        // Opened before the try block: if the archive cannot be opened there is nothing to close,
        // and every later failure reaches the finally block that closes it.
        this.zipFile = new ZipFile(file);
        try {
        this.tempFileManager = tempFileManager;
        // Every loader receives the same open archive handle; the pairing of loader class to part
        // kind made here is what the write methods rely on.
        this.contentTypesLoader = new LayoutXmlParser(zipFile);
        this.packageRelsLoader = new PackageRelsReader(zipFile);
        this.corePropertiesLoader = new NotesXmlParser(zipFile);
        this.appPropertiesLoader = new AppPropertiesLoader(zipFile);

        this.slideLayoutLoader = new SlideLayoutLoader(zipFile);
        this.presentationLoader = new PresentationLoader(zipFile);
        this.slideMasterLoader = new SlideMasterLoader(zipFile);
        this.themeLoader = new SlideLoader(zipFile);
        this.notesMasterLoader = new NotesMasterLoader(zipFile);
        this.commentAuthorsLoader = new ThemeXmlParser(zipFile);
        this.tableStylesLoader = new TableStylesLoader(zipFile);
        this.handoutMasterLoader = new PresentationViewLoader(zipFile);
        this.slideLoader = new SlideLoader2(zipFile);
        this.notesSlideLoader = new PresentationZipLoader(zipFile);
        this.commentsLoader = new SlideXmlParser(zipFile);
        this.chartLoader = new PresentationXmlParser(zipFile);
        this.presentationPropertiesLoader = new PresentationPropertiesLoader(zipFile);
        this.viewPropertiesLoader = new ThemeLoader(zipFile);
        this.customXmlLoader = new MasterXmlParser(zipFile);
        
        // Must be assigned before the first reportProgress call, which reads progressMonitor, and
        // before any write method, which reads outputPackage.
        this.outputPackage = outputPackage;
        this.progressMonitor = progressMonitor;

        // Progress only rises: 0, 1000, 1500, 2500, 3500, 4500, 5500, then 500 per step up to
        // 9000. The slides get the last span up to 10000, with no reports in between.
        reportProgress(0);
        reportProgress(1000);

        // Write the content types
        writeContentTypes();
        // The root relationships read next are the source for every package-level path used below.
        reportProgress(1500);

        // Write out the root relationships
        RelationshipsHandler rootRelationships = writeRootRelationships();

        // Write out the core properties
        writeCoreProperties(rootRelationships);
        reportProgress(2500);
        // The thumbnail and the application properties are optional; both methods add nothing when
        // the root relationships give no path for them.
        writeThumbnail(rootRelationships);
        writeAppProperties(rootRelationships);
        reportProgress(3500);

        // Write out the presentation part
        String path = packageRelsLoader.getOfficeDocumentPath(rootRelationships);
        // The presentation part is named relative to the package root. The same path is passed on
        // as the base for the presentation's relationships part.
        PartName presentationPart = new PartName("/", path);
        // Single-valued parts start as null, and each write method below skips a null name, so an
        // absent relationship means the part is not written.
        List<PartName> slideMasters = new ArrayList<PartName>();
        PartName handoutMaster = null;
        List<PartName> themes = new ArrayList<PartName>();
        PartName tableStyles = null;
        PartName commentAuthors = null;
        PartName presentationProperties = null;
        PartName viewProperties = null;
        List<PartName> slides = new ArrayList<PartName>();

        RelationshipsHandler presentationRelationships = writePresentation(rootRelationships, presentationPart, path);
        reportProgress(4500);

        // Sorts presentation relationships by their OOXML type URI. List kinds (masters, themes,
        // slides) keep every match in document order. Single kinds keep the last match if one
        // appears twice. Other types, such as notesMaster, are ignored here; the notes master is
        // reached through notes slides.
        for (Relationship relationship : (List<Relationship>) presentationRelationships.getRelationships().relationships) {
            if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/commentAuthors".equals(relationship.type)) {
                // Each target is resolved against the presentation part's path, since relationship
                // targets are relative to their source part.
                commentAuthors = new PartName(presentationPart.getPath(), relationship.target);
            } else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles".equals(relationship.type)) {
                tableStyles = new PartName(presentationPart.getPath(), relationship.target);
            } else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme".equals(relationship.type)) {
                themes.add(new PartName(presentationPart.getPath(), relationship.target));
            } else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/handoutMaster".equals(relationship.type)) {
                handoutMaster = new PartName(presentationPart.getPath(), relationship.target);
            } else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideMaster".equals(relationship.type)) {
                slideMasters.add(new PartName(presentationPart.getPath(), relationship.target));
            } else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide".equals(relationship.type)) {
                slides.add(new PartName(presentationPart.getPath(), relationship.target));
            } else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps".equals(relationship.type)) {
                presentationProperties = new PartName(presentationPart.getPath(), relationship.target);
            } else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/viewProps".equals(relationship.type)) {
                viewProperties = new PartName(presentationPart.getPath(), relationship.target);
            }
        }
        // The order below matters. Masters run first, so their layouts and themes enter the cache
        // before writeThemes and writeSlides revisit them and skip them.
        reportProgress(5500);

        // Write the slide masters
        writeSlideMasters(slideMasters);
        // The handout master is written next; writeHandoutMaster does nothing when no
        // handoutMaster relationship was found.
        reportProgress(6000);

        // Write the handout master
        writeHandoutMaster(handoutMaster);
        reportProgress(6500);

        // Write comment authors
        writeCommentAuthors(commentAuthors);
        // Presentation properties follow, skipped when no presProps relationship was found.
        reportProgress(7000);

        // Write presentation properties
        writePresentationProperties(presentationProperties);
        reportProgress(7500);

        // Write view properties
        writeViewProperties(viewProperties);
        reportProgress(8000);

        // Write the themes
        writeThemes(themes);
        // Table styles come last before the slides; writeTableStyles still checks for cancellation
        // when no table styles part exists.
        reportProgress(8500);

        // Write the table styles
        writeTableStyles(tableStyles);
        reportProgress(9000);

        // Write out the slides
        writeSlides(slides);

        } finally {
            // Runs on success, cancellation or failure alike. After this, zipFile cannot be read,
            // so copyEntryToFile and copyEntryBytes fail outside load.
            zipFile.close();
        }
        // Outside the try block, so 10000 is reported only when every step above finished without
        // an exception.
        reportProgress(10000);
    }
    
    /** Copies ZIP entry contents to an external file. */
    public void copyEntryToFile(File outFile, String path) throws IOException {

        // ZIP entry names have no leading slash, which is why callers pass getPath().substring(1).
        // A missing entry yields null here, and ZipFile.getInputStream then throws
        // NullPointerException.
        ZipEntry zipEntry = zipFile.getEntry(path);
        InputStream in = zipFile.getInputStream(zipEntry);
        try {
            // The output is opened inside the input's try block, so the input stream is still
            // closed if the file cannot be created. The output closes first, then the input.
            OutputStream out = new FileOutputStream(outFile);
            try {
                // Copies in 1024-byte chunks until read returns -1, writing only the count read.
                // For example, a 2500-byte entry is written as 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                for (;;) {
                    int read = in.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
    
    /** Copies ZIP entry contents to an external file. */
    public void copyEntryBytes(File outFile, String path) throws IOException {

        // Same entry lookup and chunked copy as copyEntryToFile; writeSlides uses this one for a
        // chart's embedded package.
        ZipEntry zipEntry = zipFile.getEntry(path);
        InputStream in = zipFile.getInputStream(zipEntry);
        try {
            OutputStream out = new FileOutputStream(outFile);
            try {
                byte[] buffer = new byte[1024];
                for (;;) {
                    int read = in.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
    
    /** Write out the content types */
    public void writeContentTypes() throws IOException, ParserConfigurationException, SAXException {
        // Cancellation is checked before the fixed-name part is read.
        progressMonitor.checkCancelled();
        PartName partName = new PartName("/", "[Content_Types].xml");
        ContentPart part = new ContentPart(partName);
        // Parses and adds only when the cache lacks a part of this name; otherwise the method has
        // no effect.
        if (!outputPackage.hasEntity(part)) {
            part.setContent((ContentTypesPart) contentTypesLoader.parseEntry("[Content_Types].xml"));
            part.setDescriptor(ContentType2.ContentTypes);
            outputPackage.addEntity(part);
        }
    }

    /** Write out the root relationships */
    public RelationshipsHandler writeRootRelationships() throws IOException, ParserConfigurationException, SAXException {
        // Returns the parsed root relationships only when this call adds them. When the cache
        // already holds the .rels part, the result is null.
        progressMonitor.checkCancelled();
        PartName partName = new PartName("/_rels/", ".rels");
        ContentPart part = new ContentPart(partName);
        RelationshipsHandler relationships = null;
        if (!outputPackage.hasEntity(part)) {
            relationships = (RelationshipsHandler) packageRelsLoader.parseRootRels();
            part.setContent(relationships);
            part.setDescriptor(ContentType2.Relationships);
            outputPackage.addEntity(part);
        }
        return relationships;
    }

    /** Write out the core properties */
    public void writeCoreProperties(RelationshipsHandler rootRelationships) throws IOException, ParserConfigurationException, SAXException {
        progressMonitor.checkCancelled();
        // The core properties path comes from the root relationships and is used as given, with no
        // null check, unlike the thumbnail and application properties.
        String path = packageRelsLoader.getCorePropertiesPath(rootRelationships);
        PartName partName = new PartName("/", path);
        ContentPart part = new ContentPart(partName);
        if (!outputPackage.hasEntity(part)) {
            part.setContent((CorePropertiesPart) corePropertiesLoader.parseEntry(path));
            part.setDescriptor(ContentType2.CoreProperties);
            outputPackage.addEntity(part);
        }
    }
    
    /** Write out the thumbnail */
    public void writeThumbnail(RelationshipsHandler rootRelationships) throws IOException {
        progressMonitor.checkCancelled();
        // A null path means the root relationships list no thumbnail, and nothing is added.
        String path = packageRelsLoader.getThumbnailPath(rootRelationships);
        
        if (path != null) {
            PartName partName = new PartName("/", path);
            ImageFile2 part = new ImageFile2(partName);
            if (!outputPackage.hasEntity(part)) {
                // The extension keeps its dot: /docProps/thumbnail.jpeg gives the index of the
                // last dot and the substring .jpeg. The path must contain a dot, since
                // substring(-1) throws.
                int index = partName.getPath().lastIndexOf(".");
                String extension = partName.getPath().substring(index);
                // The temp file name is built from the part's name and extension, so the copied
                // file keeps its image type.
                File outFile = tempFileManager.createTempFile("TempDirectory", partName.getName(), extension);
                
                // Strips the leading slash of the part path to get the ZIP entry name.
                copyEntryToFile(outFile, partName.getPath().substring(1));
                part.setFile(outFile);
                outputPackage.addEntity(part);
            }
        }
    }    

    /** Write out the application properties */
    public void writeAppProperties(RelationshipsHandler rootRelationships) throws IOException, ParserConfigurationException, SAXException {
        progressMonitor.checkCancelled();
        // A null path means no extended-properties relationship, and the method adds nothing.
        String path = packageRelsLoader.getExtendedPropertiesPath(rootRelationships);
        if (path != null) {
            PartName partName = new PartName("/", path);
            ContentPart part = new ContentPart(partName);
            if (!outputPackage.hasEntity(part)) {
                // This loader is called through parseXml rather than parseEntry.
                part.setContent((AppPropertiesPart) appPropertiesLoader.parseXml(path));
                
                part.setDescriptor(ContentType2.ApplicationProperties);
                outputPackage.addEntity(part);
            }
        }
    }    

    /** Writes out a presentation part */
    public RelationshipsHandler writePresentation(RelationshipsHandler rootRelationships, PartName partName, String path) throws IOException, ParserConfigurationException, SAXException {
        // The presentation part and its relationships are checked against the cache separately, so
        // either one can be added while the other is already present.
        progressMonitor.checkCancelled();
        ContentPart part = new ContentPart(partName);
        if (!outputPackage.hasEntity(part)) {
            part.setContent((PresentationPart) presentationLoader.parseXml(path));
            part.setDescriptor(ContentType2.Presentation);
            outputPackage.addEntity(part);
        }

        progressMonitor.checkCancelled();
        // The relationships part name uses a fixed file name, _rels/presentation.xml.rels, on the
        // presentation path; the other parts derive it from their own name.
        PartName relationshipPartName = new PartName(path, "_rels/presentation.xml.rels");
        ContentPart relationshipPart = new ContentPart(relationshipPartName);
        // Stays null when the cache already had this relationships part. The caller receives that
        // null, so relationships are only returned when added here.
        RelationshipsHandler relationships = null;
        if (!outputPackage.hasEntity(relationshipPart)) {
            relationships = (RelationshipsHandler) presentationLoader.parseRelationships(path);
            relationshipPart.setContent(relationships);
            relationshipPart.setDescriptor(ContentType2.Relationships);
            outputPackage.addEntity(relationshipPart);
        }
        return relationships;
    }

    /** Write all of the slide masters */
    public void writeSlideMasters(List<PartName> slideMasters) throws IOException, ParserConfigurationException, SAXException {
        // Masters are written in the order the presentation listed them; each call checks the
        // cache on its own.
        for (PartName slideMaster : slideMasters) {
            writeSlideMaster(slideMaster);
        }
    }

    /** Writes out a single slide master */
    public void writeSlideMaster(PartName partName) throws IOException, ParserConfigurationException, SAXException {
        // Writes the master, then its relationships. Only when those relationships are new does it
        // follow them to the master's layouts, theme and images.
        progressMonitor.checkCancelled();

        // Write the slide master
        ContentPart part = new ContentPart(partName);
        if (!outputPackage.hasEntity(part)) {
            // The leading slash is dropped to form the ZIP entry name the loader reads.
            part.setContent((SlideMasterParser) slideMasterLoader.parsePart(partName.getPath().substring(1)));
            part.setDescriptor(ContentType2.SlideMaster);
            outputPackage.addEntity(part);
        }

        progressMonitor.checkCancelled();
        // The relationships part name is _rels/ plus the part's name plus .rels, resolved against
        // the part's path. A master named slideMaster1.xml gives _rels/slideMaster1.xml.rels.
        PartName relationshipPartName = new PartName(partName.getPath(), "_rels/" + partName.getName() + ".rels");
        ContentPart relationshipPart = new ContentPart(relationshipPartName);
        if (!outputPackage.hasEntity(relationshipPart)) {
            // Parsed only when the relationships part is new, so a master whose relationships were
            // already cached is not followed again.
            RelationshipsHandler relationships = (RelationshipsHandler) slideMasterLoader.parseRelationships(partName.getPath().substring(1));
            relationshipPart.setContent(relationships);
            relationshipPart.setDescriptor(ContentType2.Relationships);
            outputPackage.addEntity(relationshipPart);

            List<PartName> slideLayouts = new ArrayList<PartName>();
            List<PartName> images = new ArrayList<PartName>();
            PartName theme = null;
            
            // Three separate checks, but each relationship has one type, so at most one applies.
            // If several theme relationships appear, the last one wins.
            for (Relationship relationship : (List<Relationship>) relationships.getRelationships().relationships) {
                if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout".equals(relationship.type)) {
                    slideLayouts.add(new PartName(partName.getPath(), relationship.target));
                }
                // External targets lie outside the package, so there is no ZIP entry to copy; only
                // internal image targets are collected.
                if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image".equals(relationship.type) && !"External".equals(relationship.targetMode)) {
                    images.add(new PartName(partName.getPath(), relationship.target));
                }
                if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme".equals(relationship.type)) {
                    theme = new PartName(partName.getPath(), relationship.target);
                }
            }

            if (!slideLayouts.isEmpty()) {
                // Write the slide layouts + parts
                for (PartName slideLayout : slideLayouts) {
                    progressMonitor.checkCancelled();
                    ContentPart slideLayoutPart = new ContentPart(slideLayout);
                    // Layouts shared by several masters, or already cached, are parsed only once.
                    if (!outputPackage.hasEntity(slideLayoutPart)) {
                        slideLayoutPart.setContent((SlideLayoutParser) slideLayoutLoader.parsePart(slideLayout.getPath().substring(1)));
                        slideLayoutPart.setDescriptor(ContentType2.SlideLayout);
                        outputPackage.addEntity(slideLayoutPart);
                    }

                    // Write the layout's relationships
                    progressMonitor.checkCancelled();
                    // Built like the master's relationships name: _rels/ plus the layout's name
                    // plus .rels, on the layout's path.
                    PartName relPart = new PartName(slideLayout.getPath(), "_rels/" + slideLayout.getName() + ".rels");
                    ContentPart relationshipsPart = new ContentPart(relPart);
                    // A layout's images are copied only when its relationships part is new. The
                    // relationships part itself is added only after all those copies succeed, so
                    // an exception during a copy leaves it out.
                    if (!outputPackage.hasEntity(relationshipsPart)) {
                        RelationshipsHandler rels = (RelationshipsHandler) slideLayoutLoader.parseRelationships(slideLayout.getPath().substring(1));
                        for (Relationship relationship : (List<Relationship>) rels.getRelationships().relationships) {
                            if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image".equals(relationship.type) && !"External".equals(relationship.targetMode)) {
                                progressMonitor.checkCancelled();
                                PartName imgPartName = new PartName(slideLayout.getPath(), relationship.target);
                                ImageFile2 imgPart = new ImageFile2(imgPartName);
                                if (!outputPackage.hasEntity(imgPart)) {
                                    // The extension from the last dot in the path names the temp
                                    // file, and the path must contain a dot.
                                    int index = imgPartName.getPath().lastIndexOf(".");
                                    String extension = imgPartName.getPath().substring(index);
                                    File outFile = tempFileManager.createTempFile("TempDirectory", imgPartName.getName(), extension);
                                    
                                    copyEntryToFile(outFile, imgPartName.getPath().substring(1));
                                    imgPart.setFile(outFile);
                                    outputPackage.addEntity(imgPart);
                                }

                            }
                        }
                        relationshipsPart.setContent(rels);
                        relationshipsPart.setDescriptor(ContentType2.Relationships);
                        outputPackage.addEntity(relationshipsPart);
                    }
                }
            }

            // A master without a theme relationship skips this block.
            if (theme != null) {
                progressMonitor.checkCancelled();
                ContentPart themePart = new ContentPart(theme);
                if (!outputPackage.hasEntity(themePart)) {
                    // Parsed by themeLoader, the same loader writeTheme uses, so a theme reached
                    // from a master and again from the presentation is parsed once.
                    themePart.setContent((ThemeParser) themeLoader.parsePart(theme.getPath().substring(1)));
                    themePart.setDescriptor(ContentType2.Theme);
                    outputPackage.addEntity(themePart);
                }

                PartName themeRelationshipsPartName = new PartName(theme.getPath(), "_rels/" + theme.getName() + ".rels");
                // Checked by part name with hasPart, not with hasEntity on a ContentPart. The
                // theme's images are followed only when this relationships part is new.
                if (!outputPackage.hasPart(themeRelationshipsPartName)) {
                    ContentPart themeRelationshipsPart = new ContentPart(themeRelationshipsPartName);
                    RelationshipsHandler rels = (RelationshipsHandler) themeLoader.parseRelationships(theme.getPath().substring(1));
                    themeRelationshipsPart.setContent(rels);
                    themeRelationshipsPart.setDescriptor(ContentType2.Relationships);
                    outputPackage.addEntity(themeRelationshipsPart);

                    // Write the theme's images
                    if (rels != null) {
                        for (Relationship relationship : (List<Relationship>) rels.getRelationships().relationships) {
                            progressMonitor.checkCancelled();
                            if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image".equals(relationship.type) && !"External".equals(relationship.targetMode)) {
                                PartName imgPartName = new PartName(theme.getPath(), relationship.target);
                                ImageFile2 imgPart = new ImageFile2(imgPartName);
                                if (!outputPackage.hasEntity(imgPart)) {
                                    int index = imgPartName.getPath().lastIndexOf(".");
                                    String extension = imgPartName.getPath().substring(index);
                                    File outFile = tempFileManager.createTempFile("TempDirectory", imgPartName.getName(), extension);
                                    
                                    copyEntryToFile(outFile, imgPartName.getPath().substring(1));                       
                                    imgPart.setFile(outFile);
                                    outputPackage.addEntity(imgPart);
                                }

                            }
                        }
                    }
                }
            }

            // Images the master references directly are copied after its layouts and theme, each
            // skipped when an entity with that name is already cached.
            if (!images.isEmpty()) {
                for (PartName img : images) {
                    progressMonitor.checkCancelled();
                    ImageFile2 imgPart = new ImageFile2(img);
                    if (!outputPackage.hasEntity(imgPart)) {
                        int index = img.getPath().lastIndexOf(".");
                        String extension = img.getPath().substring(index);
                        File outFile = tempFileManager.createTempFile("TempDirectory", img.getName(), extension);
                        
                        copyEntryToFile(outFile, img.getPath().substring(1));                       
                        imgPart.setFile(outFile);
                        outputPackage.addEntity(imgPart);
                    }
                }
            }
        }
    }

    /** Writes out a single notes master */
    public void writeNotesMaster(PartName partName) throws IOException, ParserConfigurationException, SAXException {
        // Called only for notesMaster relationships of notes slides. A null name makes it a no-op.
        if (partName != null) {
            progressMonitor.checkCancelled();
            ContentPart part = new ContentPart(partName);
            if (!outputPackage.hasEntity(part)) {
                part.setContent((NotesMasterPart) notesMasterLoader.parseXml(partName.getPath().substring(1)));
                part.setDescriptor(ContentType2.NotesMaster);
                outputPackage.addEntity(part);
            }

            progressMonitor.checkCancelled();
            PartName relationshipPartName = new PartName(partName.getPath(), "_rels/" + partName.getName() + ".rels");
            ContentPart relationshipPart = new ContentPart(relationshipPartName);
            if (!outputPackage.hasEntity(relationshipPart)) {
                // Images are copied before the relationships part is added; on a later call the
                // cached relationships part stops the whole image pass.
                RelationshipsHandler relationships = (RelationshipsHandler) notesMasterLoader.parseRelationships(partName.getPath().substring(1));
                for (Relationship relationship : (List<Relationship>) relationships.getRelationships().relationships) {
                    if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image".equals(relationship.type) && !"External".equals(relationship.targetMode)) {
                        progressMonitor.checkCancelled();
                        PartName imgPartName = new PartName(partName.getPath(), relationship.target);
                        ImageFile2 imgPart = new ImageFile2(imgPartName);
                        if (!outputPackage.hasEntity(imgPart)) {
                            int index = imgPartName.getPath().lastIndexOf(".");
                            String extension = imgPartName.getPath().substring(index);
                            File outFile = tempFileManager.createTempFile("TempDirectory", imgPartName.getName(), extension);
                            
                            copyEntryToFile(outFile, imgPartName.getPath().substring(1));                       
                            imgPart.setFile(outFile);
                            outputPackage.addEntity(imgPart);
                        }
                    }
                }
                relationshipPart.setContent(relationships);
                relationshipPart.setDescriptor(ContentType2.Relationships);
                outputPackage.addEntity(relationshipPart);
            }
        }
    }

    /** Write out the handout master */
    public void writeHandoutMaster(PartName partName) throws IOException, ParserConfigurationException, SAXException {
        // A null name means the presentation had no handoutMaster relationship, and nothing is
        // written.
        if (partName != null) {
            progressMonitor.checkCancelled();
            ContentPart part = new ContentPart(partName);
            if (!outputPackage.hasEntity(part)) {
                part.setContent((HandoutMasterPart) handoutMasterLoader.parsePart(partName.getPath().substring(1)));
                part.setDescriptor(ContentType2.handoutMaster);
                outputPackage.addEntity(part);
            }

            progressMonitor.checkCancelled();
            PartName relationshipPartName = new PartName(partName.getPath(), "_rels/" + partName.getName() + ".rels");
            ContentPart relationshipPart = new ContentPart(relationshipPartName);
            if (!outputPackage.hasEntity(relationshipPart)) {
                // Same pattern as the notes master: internal image targets are copied, then the
                // relationships part is added.
                RelationshipsHandler relationships = (RelationshipsHandler) handoutMasterLoader.parseRelationships(partName.getPath().substring(1));
                for (Relationship relationship : (List<Relationship>) relationships.getRelationships().relationships) {
                    if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image".equals(relationship.type) && !"External".equals(relationship.targetMode)) {
                        progressMonitor.checkCancelled();
                        PartName imgPartName = new PartName(partName.getPath(), relationship.target);
                        ImageFile2 imgPart = new ImageFile2(imgPartName);
                        if (!outputPackage.hasEntity(imgPart)) {
                            int index = imgPartName.getPath().lastIndexOf(".");
                            String extension = imgPartName.getPath().substring(index);
                            File outFile = tempFileManager.createTempFile("TempDirectory", imgPartName.getName(), extension);
                            
                            copyEntryToFile(outFile, imgPartName.getPath().substring(1));   
                            imgPart.setFile(outFile);
                            outputPackage.addEntity(imgPart);
                        }
                    }
                }
                relationshipPart.setContent(relationships);
                relationshipPart.setDescriptor(ContentType2.Relationships);
                outputPackage.addEntity(relationshipPart);
            }
        }
    }

    /** Writes out the comment authors */
    public void writeCommentAuthors(PartName partName) throws IOException, ParserConfigurationException, SAXException {
        // Comment authors, presentation properties and view properties are single parts with no
        // relationships followed; each is skipped for a null name or a cached part.
        if (partName != null) {
            progressMonitor.checkCancelled();
            ContentPart part = new ContentPart(partName);
            if (!outputPackage.hasEntity(part)) {
                part.setContent((CommentAuthorsPart) commentAuthorsLoader.parseEntry(partName.getPath().substring(1)));
                part.setDescriptor(ContentType2.CommentAuthors);
                outputPackage.addEntity(part);
            }
        }
    }

    /** Writes out the presentation properties */
    public void writePresentationProperties(PartName partName) throws IOException, ParserConfigurationException, SAXException {
        if (partName != null) {
            progressMonitor.checkCancelled();
            ContentPart part = new ContentPart(partName);
            if (!outputPackage.hasEntity(part)) {
                part.setContent((PresentationPropertiesPart) presentationPropertiesLoader.parsePart(partName.getPath().substring(1)));
                part.setDescriptor(ContentType2.PresentationProperties);
                outputPackage.addEntity(part);
            }
        }
    }

    /** Writes out the view properties */
    public void writeViewProperties(PartName partName) throws IOException, ParserConfigurationException, SAXException {
        if (partName != null) {
            progressMonitor.checkCancelled();
            ContentPart part = new ContentPart(partName);
            if (!outputPackage.hasEntity(part)) {
                part.setContent((ViewPropertiesPart) viewPropertiesLoader.parsePart(partName.getPath().substring(1)));
                part.setDescriptor(ContentType2.ViewProperties);
                outputPackage.addEntity(part);
            }
        }
    }

    /** Write out the themes */
    public void writeThemes(List<PartName> themes) throws IOException, ParserConfigurationException, SAXException {
        // Themes listed by the presentation; those already written through a master are found in
        // the cache and skipped.
        for (PartName theme : themes) {
            writeTheme(theme);
        }
    }

    /** Writes out a single theme */
    public void writeTheme(PartName partName) throws IOException, ParserConfigurationException, SAXException {
        progressMonitor.checkCancelled();
        ContentPart part = new ContentPart(partName);
        if (!outputPackage.hasEntity(part)) {
            // The leading slash is dropped to form the ZIP entry name for themeLoader.
            part.setContent((ThemeParser) themeLoader.parsePart(partName.getPath().substring(1)));
            part.setDescriptor(ContentType2.Theme);
            outputPackage.addEntity(part);
        }

        progressMonitor.checkCancelled();
        PartName relationshipPartName = new PartName(partName.getPath(), "_rels/" + partName.getName() + ".rels");
        ContentPart relationshipPart = new ContentPart(relationshipPartName);
        if (!outputPackage.hasEntity(relationshipPart)) {
            // The image loop below runs only when this relationships part is new and was parsed as
            // non-null.
            RelationshipsHandler relationships = (RelationshipsHandler) themeLoader.parseRelationships(partName.getPath().substring(1));
            relationshipPart.setContent(relationships);
            relationshipPart.setDescriptor(ContentType2.Relationships);
            outputPackage.addEntity(relationshipPart);

            // Write out the images
            if (relationships != null) {
                for (Relationship relationship : (List<Relationship>) relationships.getRelationships().relationships) {
                    progressMonitor.checkCancelled();
                    // Cancellation is checked for every relationship here, not only for the
                    // images.
                    if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image".equals(relationship.type) && !"External".equals(relationship.targetMode)) {
                        PartName imgPartName = new PartName(partName.getPath(), relationship.target);
                        ImageFile2 imgPart = new ImageFile2(imgPartName);
                        if (!outputPackage.hasEntity(imgPart)) {
                            int index = imgPartName.getPath().lastIndexOf(".");
                            String extension = imgPartName.getPath().substring(index);
                            File outFile = tempFileManager.createTempFile("TempDirectory", imgPartName.getName(), extension);
                            
                            copyEntryToFile(outFile, imgPartName.getPath().substring(1));                   
                            imgPart.setFile(outFile);
                            outputPackage.addEntity(imgPart);
                        }

                    }
                }
            }
        }
    }

    /** Writes out the table styles */
    public void writeTableStyles(PartName partName) throws IOException, ParserConfigurationException, SAXException {
        // Cancellation is checked before the null test, so a presentation without table styles
        // still gets one check here.
        progressMonitor.checkCancelled();
        if (partName != null) {
            ContentPart part = new ContentPart(partName);
            if (!outputPackage.hasEntity(part)) {
                part.setContent((TableStyleParser) tableStylesLoader.parsePart(partName.getPath().substring(1)));
                part.setDescriptor(ContentType2.TableStyles);
                outputPackage.addEntity(part);
            }
        }
    }

    /** Writes out all of the slides */
    public void writeSlides(List<PartName> slides) throws IOException, ParserConfigurationException, SAXException {
        // An empty list skips everything. Each slide is handled fully, its parts and the targets
        // of its relationships, before the next.
        if (!slides.isEmpty()) {
             for (PartName slide : slides) {

                progressMonitor.checkCancelled();
                ContentPart part = new ContentPart(slide);
                if (!outputPackage.hasEntity(part)) {
                    part.setContent((SlideParser) slideLoader.parsePart(slide.getPath().substring(1)));
                    part.setDescriptor(ContentType2.Slide);
                    outputPackage.addEntity(part);
                }

                // Load the slide's relationships
                progressMonitor.checkCancelled();
                // Parsed for every slide, even when its relationships part is already cached,
                // because the dispatch loop below needs the relationship list either way.
                RelationshipsHandler rels = (RelationshipsHandler) slideLoader.parseRelationships(slide.getPath().substring(1));

                PartName slideRelations = new PartName(slide.getPath(), "_rels/" + slide.getName() + ".rels");
                ContentPart relationshipsPart = new ContentPart(slideRelations);
                if (!outputPackage.hasEntity(relationshipsPart)) {
                    relationshipsPart.setContent(rels);
                    relationshipsPart.setDescriptor(ContentType2.Relationships);
                    outputPackage.addEntity(relationshipsPart);
                }

                // Dispatches on relationship type through an else-if chain; types not named here,
                // such as tags or vmlDrawing, are ignored.
                for (Relationship relationship : (List<Relationship>) rels.getRelationships().relationships) {

                    if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image".equals(relationship.type)) {
                        // External images have no ZIP entry to copy.
                        if ("External".equals(relationship.targetMode)) {
                            continue;
                        }

                        progressMonitor.checkCancelled();
                        // Skip relationships whose target is "NULL"
                        if ("NULL".equals(relationship.target)) {
                            continue;
                        }

                        // An image shared by several slides is copied to a temp file only on its
                        // first appearance.
                        PartName imagePartName = new PartName(slide.getPath(), relationship.target);
                        ImageFile2 imagePart = new ImageFile2(imagePartName);
                        if (!outputPackage.hasEntity(imagePart)) {
                            int index = imagePartName.getPath().lastIndexOf(".");
                            String extension = imagePartName.getPath().substring(index);
                            File outFile = tempFileManager.createTempFile("TempDirectory", imagePartName.getName(), extension);
                            
                            copyEntryToFile(outFile, imagePartName.getPath().substring(1));                   
                            imagePart.setFile(outFile);
                            outputPackage.addEntity(imagePart);
                        }
                    } else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout".equals(relationship.type)) {
                        progressMonitor.checkCancelled();
                        // Usually already cached from the master pass. It is added here only when
                        // no master listed it, and its own relationships are not written on this
                        // path.
                        PartName slideLayoutPartName = new PartName(slide.getPath(), relationship.target);
                        ContentPart slideLayoutPart = new ContentPart(slideLayoutPartName);
                        if (!outputPackage.hasEntity(slideLayoutPart)) {
                            slideLayoutPart.setContent((SlideLayoutParser) slideLayoutLoader.parsePart(slideLayoutPartName.getPath().substring(1)));
                            slideLayoutPart.setDescriptor(ContentType2.SlideLayout);
                            outputPackage.addEntity(slideLayoutPart);
                        }

                    } 
                    else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide".equals(relationship.type)) {
                        progressMonitor.checkCancelled();
                        PartName notesSlideName = new PartName(slide.getPath(), relationship.target);
                        ContentPart notesSlidePart = new ContentPart(notesSlideName);
                        // The notes relationships and the notes master are followed only when the
                        // notes slide is newly added.
                        if (!outputPackage.hasEntity(notesSlidePart)) {
                            notesSlidePart.setContent((NotesSlidePart) notesSlideLoader.parsePart(notesSlideName.getPath().substring(1)));
                            notesSlidePart.setDescriptor(ContentType2.NotesSlide);
                            outputPackage.addEntity(notesSlidePart);

                            progressMonitor.checkCancelled();
                            // Write out the notes relationships part

                            PartName notesSlideRelations = new PartName(notesSlideName.getPath(), "_rels/" + notesSlideName.getName() + ".rels");
                            ContentPart notesSlideRelationshipsPart = new ContentPart(notesSlideRelations);
                            if (!outputPackage.hasEntity(notesSlideRelationshipsPart)) {
                                RelationshipsHandler notesRels = (RelationshipsHandler) notesSlideLoader.parseRelationships(notesSlideName.getPath().substring(1));
                                notesSlideRelationshipsPart.setContent(notesRels);
                                notesSlideRelationshipsPart.setDescriptor(ContentType2.Relationships);
                                outputPackage.addEntity(notesSlideRelationshipsPart);

                                // Write out the notes master part

                                for (Relationship notesRelationship : (List<Relationship>) notesRels.getRelationships().relationships) {
                                    if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesMaster".equals(notesRelationship.type)) {
                                        writeNotesMaster(new PartName(notesSlideName.getPath(), notesRelationship.target));
                                    }
                                }
                            }
                        }

                    }
                    else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink".equals(relationship.type)) {
                        progressMonitor.checkCancelled();
                        // Keyed by the slide path and the relationship id, not by the target. The
                        // target, such as a web address, is stored as the property's name, and
                        // nothing is copied because a hyperlink has no package part.
                        PartName name = new PartName(slide.getPath(), relationship.relationshipId);
                        NamedProperty prop = new NamedProperty(name);
                        if (!outputPackage.hasEntity(prop)) {
                            prop.setName(relationship.target);
                            outputPackage.addEntity(prop);
                        }
                    }
                    else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments".equals(relationship.type)) {
                        progressMonitor.checkCancelled();
                        // Comments parts are parsed by commentsLoader and added without following
                        // any relationships.
                        PartName commentsPartName = new PartName(slide.getPath(), relationship.target);
                        ContentPart commentsPart = new ContentPart(commentsPartName);
                        if (!outputPackage.hasEntity(commentsPart)) {
                            commentsPart.setContent((CommentsPart) commentsLoader.parseEntry(commentsPartName.getPath().substring(1)));
                            commentsPart.setDescriptor(ContentType2.Comments);
                            outputPackage.addEntity(commentsPart);
                        }
                    }
                    else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart".equals(relationship.type)) {
                        progressMonitor.checkCancelled();
                        // The chart's relationships and embedded packages are visited only when
                        // the chart part itself is new.
                        PartName chartPartName = new PartName(slide.getPath(), relationship.target);
                        ContentPart chartPart = new ContentPart(chartPartName);
                        if (!outputPackage.hasEntity(chartPart)) {
                            chartPart.setContent((ChartPart2) chartLoader.parseEntry(chartPartName.getPath().substring(1)));
                            chartPart.setDescriptor(ContentType2.Charts);
                            outputPackage.addEntity(chartPart);
                            
                            progressMonitor.checkCancelled();
                            // The chart's relationships part name follows the usual
                            // _rels/name.rels pattern on the chart's path.
                            PartName chartRelsPartName = new PartName(chartPartName.getPath(), "_rels/" + chartPartName.getName() + ".rels");
                            ContentPart chartRelsPart = new ContentPart(chartRelsPartName);
                            // a chart may have no relationships part (LibreOffice writes none)
                            if (!outputPackage.hasPart(chartRelsPartName) && zipFile.getEntry(chartRelsPartName.getPath().substring(1)) != null) {
                                RelationshipsHandler chartRels = (RelationshipsHandler) chartLoader.parseRelsOf(chartPartName.getPath().substring(1));
                                chartRelsPart.setContent(chartRels);
                                chartRelsPart.setDescriptor(ContentType2.Relationships);
                                outputPackage.addEntity(chartRelsPart);
                                
                                // Only package relationships are acted on. Each one is copied on
                                // every pass that reaches here, with no cache check of its own,
                                // and stored as a MediaFile rather than an ImageFile2.
                                for (Relationship chartRelationship : (List<Relationship>) chartRels.getRelationships().relationships) {
                                    if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/package".equals(chartRelationship.type)) {
                                        PartName packagePartName = new PartName(chartPartName.getPath(), chartRelationship.target);
                                        // The extension comes from the last dot of the package
                                        // path, so that path must contain a dot, as with images.
                                        int index = packagePartName.getPath().lastIndexOf(".");
                                        String extension = packagePartName.getPath().substring(index);
                                        File outFile = tempFileManager.createTempFile("TempDirectory", packagePartName.getName(), extension);
                                        
                                        copyEntryBytes(outFile, packagePartName.getPath().substring(1)); 
                                        MediaFile mediaFile = new MediaFile(packagePartName);
                                        mediaFile.setFile(outFile);
                                        outputPackage.addEntity(mediaFile);
                                        
                                    }
                                }
                            }
                        }
                    }
                    else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/customXml".equals(relationship.type)) {
                        progressMonitor.checkCancelled();
                        // customXml parts are added as single parts; their own relationships are
                        // not followed.
                        PartName customPartName = new PartName(slide.getPath(), relationship.target);
                        ContentPart customPart = new ContentPart(customPartName);
                        if (!outputPackage.hasEntity(customPart)) {
                            customPart.setContent((CustomXmlPart) customXmlLoader.parseEntry(customPartName.getPath().substring(1)));
                            customPart.setDescriptor(ContentType2.CustomXML);
                            outputPackage.addEntity(customPart);
                        }
                    } 
                    
                }
            }
        }
    }
    
    /**
     * The listener is fetched from the monitor on every call rather than stored.
     */
    private void reportProgress(int progress) {
        progressMonitor.getListener().onProgress(progress);
    }

}
