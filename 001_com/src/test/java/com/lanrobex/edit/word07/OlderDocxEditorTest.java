package com.lanrobex.edit.word07;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.edit.word.rendering.entity.Paragraph;
import com.lanrobex.edit.word.rendering.entity.TextRun;
import com.lanrobex.edit.word07.command.InsertStringCommand;
import com.lanrobex.edit.word07.util.DocxOpenSave;
import com.lanrobex.edit.word07.util.Dom;
import com.lanrobex.edit.word07.util.DomInput07;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older .docx editor's document: text typed into a new document's empty paragraph is saved
 * into the package and reads back as a run of that paragraph.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderDocxEditorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void typedTextIsSavedAndReadBack() throws Exception {
		String created = new File(tmp.getRoot(), "new.docx").getPath();
		DocxOpenSave.CreateDocx(RuntimeEnvironment.getApplication(), created);
		Dom.createDocument(created);
		assertEquals(1, DomInput07.getDocument().getBlockCount());

		// "0,-1,-1": the first paragraph, which has no run yet
		new InsertStringCommand("0,-1,-1", "Hello").execute();
		String saved = new File(tmp.getRoot(), "saved.docx").getPath();
		DocxOpenSave.modifyDocumentAndSave(saved);

		Dom.createDocument(saved);
		assertEquals(saved, Dom.getInstance().getFilename());
		Paragraph paragraph = (Paragraph) DomInput07.getDocument().blockAt(0);
		assertTrue(paragraph.getAllRuns().get(0) instanceof TextRun);
		assertEquals("Hello", ((TextRun) paragraph.getAllRuns().get(0)).getText());
	}
}
