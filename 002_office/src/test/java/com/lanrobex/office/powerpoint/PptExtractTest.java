/*
 * Builds a minimal binary .ppt byte by byte, packs it with POI into a compound file holding the
 * Current User, PowerPoint Document and Pictures streams, then runs StreamExtractor over it. The
 * offsets written into the directory and edit records must match where each record lands in the
 * concatenated stream. The asserts then look the document, master, slide and picture up in the
 * EntityCache by part name.
 */
package com.lanrobex.office.powerpoint;

import static com.lanrobex.office.powerpoint.PptRecordRulesTest.concat;
import static com.lanrobex.office.powerpoint.PptRecordRulesTest.ints;
import static com.lanrobex.office.powerpoint.PptRecordRulesTest.record;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanrobex.office.TempFileManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A .ppt written in code is read into the cache: the document, its master and slide, its picture. */
@RunWith(RobolectricTestRunner.class)
public class PptExtractTest {

    @Test
    public void aPresentationIsReadIntoItsParts() throws Exception {
        byte[] documentAtom = record(1, 1001, new byte[40]);
        byte[] slides = record(0x0F, 4080, record(0, 1011, ints(3, 0, 0, 256, 0)));
        byte[] masters = record(0x1F, 4080, record(0, 1011, ints(2, 0, 0, 0x80000000, 0)));
        byte[] document = record(0x0F, 1000, concat(documentAtom, slides, masters));
        byte[] master = record(0x0F, 1016, new byte[0]);
        byte[] slideAtom = new byte[24];
        LittleEndianReader.writeInt(slideAtom, 12, 0x80000000);
        byte[] slide = record(0x0F, 1006, record(2, 1007, slideAtom));
        // The stream is concatenated in this order at 500, so each offset is the total length of
        // the records before it: the document at 0, then the master and then the slide.
        int masterAt = document.length;
        int slideAt = masterAt + master.length;
        int directoryAt = slideAt + slide.length;
        // The directory lists the offsets 0, masterAt and slideAt in that order; the asserts below
        // find the master under 2 and the slide under 3.
        byte[] directory = record(0, 0x1772, concat(ints((3 << 20) | 1), ints(0, masterAt, slideAt)));
        // The edit record follows the directory; it carries directoryAt at byte 12, and the
        // current-user record carries editAt.
        int editAt = directoryAt + directory.length;
        byte[] edit = new byte[28];
        LittleEndianReader.writeInt(edit, 12, directoryAt);
        LittleEndianReader.writeInt(edit, 16, 1);
        byte[] stream = concat(document, master, slide, directory, record(0, 0x0FF5, edit));
        byte[] currentUser = record(0, 0x0FF6, concat(ints(20, 0xE391C05F, editAt), new byte[12]));
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // Seventeen bytes come before the PNG bytes; the assert at the end expects the image file
        // to hold only the PNG bytes.
        byte[] pictures = record(0x6E00, 0xF01E, concat(new byte[17], png));

        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "tiny.ppt");
        POIFSFileSystem fs = new POIFSFileSystem();
        fs.createDocument(new ByteArrayInputStream(currentUser), "Current User");
        fs.createDocument(new ByteArrayInputStream(stream), "PowerPoint Document");
        fs.createDocument(new ByteArrayInputStream(pictures), "Pictures");
        OutputStream out = new FileOutputStream(file);
        fs.writeFilesystem(out);
        out.close();

        // The cache, temp files and file are all set before extract runs; dispose is then called
        // on the class itself, not on this instance.
        EntityCache cache = new EntityCache(new PowerPointDocument(file, context));
        StreamExtractor extractor = new StreamExtractor();
        extractor.setCache(cache);
        extractor.setTempFiles(new TempFileManager(new AndroidFileStorage(context)));
        extractor.setFile(file);
        extractor.extract();
        StreamExtractor.dispose();

        BaseRecord doc = ((PictureEntry) cache.getEntity(new PartName("/", "DocumentContainer"))).getData();
        assertEquals(3, ((DocumentContainerRecord) doc).getSlideList().getGroups()[0].getSheet().getPersistRef());
        assertTrue(cache.hasPart(new PartName("/", "MainMasterContainer", 2)));
        BaseRecord read = ((PictureEntry) cache.getEntity(new PartName("/", "SlideContainer", 3))).getData();
        assertEquals(0x80000000, ((DocumentContainer3) read).getDocumentAtom().getMasterId());
        // The slide has no notes, so no notes part is cached for persist id 3.
        assertFalse(cache.hasPart(new PartName("/", "NotesContainer", 3)));
        ImageCache picture = (ImageCache) cache.getEntity(new PartName("/", "OliveArtPicture", 0));
        assertEquals("png", picture.getName());
        assertArrayEquals(png, Files.readAllBytes(picture.getImageFile().toPath()));

    }
}
