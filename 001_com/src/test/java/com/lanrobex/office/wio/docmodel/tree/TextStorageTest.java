package com.lanrobex.office.wio.docmodel.tree;

import static org.junit.Assert.assertEquals;

import com.lanrobex.office.wio.docmodel.cmd.TextTreeDeleteTextUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.TextTreeInsertTextUndoCommand;
import com.lanrobex.tempFiles.TempDirFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The text and the element keys of a document, which every edit of the model goes through. */
@RunWith(RobolectricTestRunner.class)
public class TextStorageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String text(TextTree tree) {
		return tree.subSequence2(0, tree.length2()).toString();
	}

	@Test
	public void typingAndDeletingAreUndoneAndRedone() throws Exception {
		TextTree tree = new TextTree(TempDirFactory.createDirectory(folder.newFolder().getPath()), "txt0", true);
		tree.appendText("Hello world\n");

		TextTreeInsertTextUndoCommand typed = tree.insertText(5, ",", null);
		// typing on merges into the same step
		typed = tree.insertText(6, " dear", typed);
		assertEquals("Hello, dear world\n", text(tree));
		TextTreeDeleteTextUndoCommand deleted = tree.deleteText(0, 7, null);
		assertEquals("dear world\n", text(tree));

		deleted.undo();
		typed.undo();
		assertEquals("Hello world\n", text(tree));
		typed.redo();
		deleted.redo();
		assertEquals("dear world\n", text(tree));
	}

	@Test
	public void elementKeysFollowInsertedAndRemovedText() {
		// paragraphs are keyed at their last character: "ab\n" and "cde\n"
		ElementsTree<String> paragraphs = new ElementsTree<String>();
		paragraphs.insert("first", 2);
		paragraphs.insert("second", 6);
		assertEquals(2, paragraphs.getKey(0));
		assertEquals(6, paragraphs.getKey(3));
		assertEquals("second", paragraphs.getValue(4));

		// two characters typed at 1 move both paragraph ends
		paragraphs.insertSpace(1, 2);
		assertEquals(4, paragraphs.getKey(0));
		assertEquals(8, paragraphs.getKey(5));

		// removing the first paragraph's text pulls the second one forward
		paragraphs.removeRange(0, 5);
		assertEquals(3, paragraphs.getKey(0));
		assertEquals("second", paragraphs.getValue(0));
	}

	@Test
	public void deletesMergedOverSeveralPiecesAreUndoneAsOne() throws Exception {
		TextTree tree = new TextTree(TempDirFactory.createDirectory(folder.newFolder().getPath()), "txt0", true);
		tree.appendText("Hello world\n");
		tree.insertText(5, ", dear", null);
		TextTreeDeleteTextUndoCommand deleted = tree.deleteText(11, 1, null);
		// a selection ending where the last delete began joins the same step
		deleted = tree.deleteText(0, 11, deleted);
		assertEquals("world\n", text(tree));

		deleted.undo();
		assertEquals("Hello, dear world\n", text(tree));
	}
}
