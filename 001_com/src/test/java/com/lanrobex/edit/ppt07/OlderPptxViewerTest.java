package com.lanrobex.edit.ppt07;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.edit.ppt07.dom.Dom;
import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.util.PptOpenSave;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older .pptx viewer's package: a new presentation opens with its slide, a copied slide is
 * saved as a part of its own, listed in the presentation, and the saved file opens with both.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderPptxViewerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static int open(String file) {
		Presentation.clearPresentation();
		Dom.createDocument(file);
		Presentation.initPresentation();
		return Presentation.getSlideCount();
	}

	@Test
	public void copiedSlideIsSavedAndOpensAgain() throws Exception {
		String created = new File(tmp.getRoot(), "new.pptx").getPath();
		PptOpenSave.CreatePpt(RuntimeEnvironment.getApplication(), created);
		assertEquals(1, open(created));
		assertNotNull(Dom.getInstance().getSlideRelsDocument(Presentation.getSlidePath(0)));

		Presentation.currentSlideIndex = 0;
		assertTrue(Presentation.copySlide());
		String saved = new File(tmp.getRoot(), "saved.pptx").getPath();
		PptOpenSave.modifyDocumentAndSave(saved);
		ZipFile zip = new ZipFile(saved);
		assertNotNull(zip.getEntry("ppt/slides/slide2.xml"));
		assertNotNull(zip.getEntry("ppt/slides/_rels/slide2.xml.rels"));
		zip.close();

		assertEquals(2, open(saved));
		assertEquals("ppt/slides/slide2.xml", Presentation.getSlidePath(1));
		Presentation.clearPresentation();
	}
}
