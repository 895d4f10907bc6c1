package com.lanrobex.edit.word07;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.edit.word.rendering.entity.Paragraph;
import com.lanrobex.edit.word.rendering.entity.Run;
import com.lanrobex.edit.word.rendering.entity.TextRun;
import com.lanrobex.edit.word07.command.DeleteSelectionCommand;
import com.lanrobex.edit.word07.command.FormatCommand;
import com.lanrobex.edit.word07.command.InsertStringCommand;
import com.lanrobex.edit.word07.util.DocxOpenSave;
import com.lanrobex.edit.word07.util.Dom;
import com.lanrobex.edit.word07.util.DomInput07;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older .docx editor's document: text typed into a new document's empty paragraph is saved
 * into the package and reads back as a run of that paragraph; edits change only what they name.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderDocxEditorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void openNewDocument() {
		String created = new File(tmp.getRoot(), "new.docx").getPath();
		DocxOpenSave.CreateDocx(RuntimeEnvironment.getApplication(), created);
		Dom.createDocument(created);
	}

	@Test
	public void typedTextIsSavedAndReadBack() throws Exception {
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

	/** A run whose text holds a line break is read back with each piece of text once. */
	@Test
	public void aRunWithABreakReadsBackItsTextOnce() throws Exception {
		addRun("ab", "w:br", "cd");
		String saved = new File(tmp.getRoot(), "saved.docx").getPath();
		DocxOpenSave.modifyDocumentAndSave(saved);
		Dom.createDocument(saved);

		StringBuilder text = new StringBuilder();
		for (Run run : ((Paragraph) DomInput07.getDocument().blockAt(0)).getAllRuns()) {
			text.append(((TextRun) run).getText());
		}
		assertEquals("ab\rcd", text.toString());
	}

	/**
	 * A selection that ends before a run leaves that run; bolding part of a run that holds
	 * text, a tab and text keeps each text once.
	 */
	@Test
	public void deletingAndFormattingTouchOnlyTheSelectedText() {
		addRun("ab");
		addRun("cd");
		addRun("ef");
		new DeleteSelectionCommand("0,1,0", "0,3,-1").execute();
		assertEquals("aef", documentText());

		addRun("gh", "w:tab", "ij");
		new FormatCommand("0,3,0", "0,3,1", 1, -1, -1, -1, -1, null, null).execute();
		assertEquals("aefghij", documentText());
	}

	/**
	 * Appends a run to the first paragraph, after the new document's empty run 0: "w:..." parts
	 * become empty elements, others w:t.
	 */
	private static void addRun(String... parts) {
		Document doc = Dom.getInstance().getDoc();
		Element run = doc.createElement("w:r");
		for (String part : parts) {
			Element child = doc.createElement(part.startsWith("w:") ? part : "w:t");
			if (!part.startsWith("w:")) {
				child.appendChild(doc.createTextNode(part));
			}
			run.appendChild(child);
		}
		doc.getElementsByTagName("w:p").item(0).appendChild(run);
	}

	/** The text of every w:t of the document, in order. */
	private static String documentText() {
		NodeList texts = Dom.getInstance().getDoc().getElementsByTagName("w:t");
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < texts.getLength(); i++) {
			text.append(texts.item(i).getTextContent());
		}
		return text.toString();
	}
}
