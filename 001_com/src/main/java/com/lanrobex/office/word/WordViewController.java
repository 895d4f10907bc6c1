/*
 * Connects a WordView's listener callbacks to the editor screen that owns it. Motion shows the
 * zoom controls, range reports refresh the bold, italic and underline toggles and the navigation
 * bar, and position reports refresh the undo and redo buttons. A tap on interactive content opens
 * an operations dialog. The user's choice there opens, copies or edits a hyperlink, shows comments
 * or notes, hands the position to the view, or shows a format revision. The revision path reads
 * the span properties at a document position, merges the revision's recorded properties into one
 * map, and renders that map as a text block with one line per property found.
 */
package com.lanrobex.office.word;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.MotionEvent;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.helper.UiUtils;
import com.lanrobex.office.word.helper.StringUtils;
import com.lanrobex.office.word.helper.WordAnalytics;
import com.lanrobex.office.word.ui.dialog.CommentsDialog;
import com.lanrobex.office.word.ui.dialog.InteractiveOperationsDialog;
import com.lanrobex.office.word.ui.dialog.NoteDialog;
import com.lanrobex.office.word.ui.edit.InsertTool;
import com.lanrobex.office.word.view.FontFormatSet;
import com.lanrobex.office.word.view.WordView;

import java.util.EnumSet;

/**
 * Holds no state besides the editor reference, so callbacks arriving in any order act only on the
 * editor's current views.
 */
public class WordViewController implements WordView.MotionListener {

	/**
	 * Both the source of wordView, toolBar and navigationBar and the Context used for strings,
	 * dialogs, activities and the clipboard service.
	 */
	final WordEditor editor;

	/**
	 * Package-private, so only this package creates the controller; the editor's views must be in
	 * place before any callback arrives, since every callback dereferences them without checks.
	 */
	WordViewController(WordEditor editor) {
		this.editor = editor;
	}

	@Override
	public void
	onMotion(MotionEvent ev) {
		// The event is not inspected; any motion, whatever its action, brings up the zoom
		// controls.
		editor.showZoomControls();
	}

	@Override
	public void
	onScrollChanged(int x, int y) {
		// The toolbar toggles mirror the format at the reported range. A format that is unset
		// counts as off. While the document is laid out again there is no format, and the toggles
		// stay as they are.
		final FontFormatSet set = editor.wordView.getFormatSet(x, y);
		if (set != null) {
			editor.toolBar.setBoldButtonChecked(set.boldOr(false));
			editor.toolBar.setItalicButtonChecked(set.italicOr(false));
			editor.toolBar.setUnderlineButtonChecked(set.underlineOr(false));
		}
		// Only a range whose start lies before its end counts as a selection, which checks the
		// navigation bar if it is unchecked; nothing here ever unchecks it, so a range with x
		// equal to y leaves the bar as it was.
		if (x < y) {
			// selection
			if (!editor.navigationBar.isChecked()) {
				editor.navigationBar.setChecked(true);
			}
		}
	}

	@Override
	public void
	onPositionChanged(int undoStep, int redoStep) {
		// Each button is enabled exactly when at least one step remains in that direction, so
		// undoStep 3 and redoStep 0 leaves undo on and redo off.
		editor.toolBar.setUndoButtonEnabled(undoStep > 0);
		editor.toolBar.setRedoButtonEnabled(redoStep > 0);
		editor.setReadOnly(editor.wordView.isEditable());
	}

	@Override
	public void onInteractiveContent(final int cp,
			EnumSet<WordView.InteractiveContent> contents) {
		// With nothing interactive at cp no dialog is shown, so the set passed to the dialog
		// always holds at least one kind.
		if (contents.isEmpty()) {
			return;
		}
		final WordView wordView = editor.wordView;
		final LayoutContext wordDoc = wordView.getWordDoc();
		final String moreText = editor.getString(WordResourceIds.StringIds.word_view_more);
		final String smallText;
		// The dialog's subtitle is the hyperlink's field code whenever a link is among the
		// contents, even if comments or notes are there too; otherwise the generic more text is
		// used.
		if (contents.contains(WordView.InteractiveContent.HYPERLINK)) {
			smallText = wordDoc.getFieldCode(cp);
		} else {
			smallText = moreText;
		}
		InteractiveOperationsDialog dialog = new InteractiveOperationsDialog(editor, smallText, contents);
		// The listener runs later, when the user picks an operation, and works on the cp, wordDoc
		// and wordView captured now.
		dialog.setListener(new InteractiveOperationsDialog.OperationListener() {
			@Override
			public void onOperationSelected(InteractiveOperationsDialog.InteractiveOperation operation) {
				switch (operation) {
				case OPEN_HYPERLINK: {
					WordAnalytics.logUserEvent("view-double-tap-open-hyperlink");
					// The field code is read again here rather than reusing smallText, so the
					// action uses the document's state at the moment of the pick.
					String hyperLink = wordDoc.getFieldCode(cp);
					// A code that StringUtils reports as empty makes this operation do nothing.
					if (!StringUtils.isEmpty(hyperLink)) {
						// A code starting with '#' is never sent to the system; the text after the
						// '#' goes to setFilePath, so '#part2' passes 'part2'.
						if (hyperLink.startsWith("#")) {
							String start = hyperLink.substring(1);
							wordView.setFilePath(start);
						} else {
							// Any other code is parsed as a URI and sent with ACTION_VIEW for
							// whichever installed app handles it.
							Intent intent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(hyperLink));
							// Catching the exception keeps a link that no app can handle from
							// crashing the editor; the user gets no message in that case.
							try {
								editor.startActivity(intent);
							} catch (ActivityNotFoundException e) {
								// no activity can handle this link
							}
						}
					}
					break;
				}
				case COPY_HYPERLINK: {
					WordAnalytics.logUserEvent("view-double-tap-copy-hyperlink");
					// The raw field code is copied as plain text through the android.text
					// ClipboardManager, and a confirmation message follows.
					String hyperLink = wordDoc.getFieldCode(cp);
					final ClipboardManager clipboard = (ClipboardManager) editor
							.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(hyperLink);
					editor.showMessage(StringIds.word_hyperlink_copied_to_clipboard);
					break;
				}
				case EDIT_HYPERLINK: {
					WordAnalytics.logUserEvent("view-double-tap-edit-hyperlink");
					// Only the view is passed, not cp, so the edit works from whatever the view
					// holds at that moment.
					InsertTool.insertHyperlink(wordView);
					break;
				}
				case VIEW_COMMENTS: {
					WordAnalytics.logUserEvent("view-double-tap-view-comments");
					showCommentsDialog(cp);
					break;
				}
				// Foot notes and end notes share one handler, and NoteDialog gets the position
				// together with the document model.
				case VIEW_FOOT_NOTE:
				case VIEW_END_NOTE: {
					WordAnalytics.logUserEvent("view-double-tap-view-foot/end-note");
					showNoteDialog(cp);
					break;
				}
				case VIEW_FORMAT_REVISION: {
					WordAnalytics.logUserEvent("view-double-tap-view-revision");
					showRevisionFormat(cp);
					break;
				}
				case SELECT_TEXT: {
					WordAnalytics.logUserEvent("view-double-tap-select");
					// This operation hands cp to setCurrentPage and does nothing else.
					wordView.setCurrentPage(cp);
					break;
				}
				// Any other operation is ignored.
				default:
					break;
				}
			}
		});
		// The dialog shows at once, and this method returns before the user chooses anything.
		dialog.show();
	}

	/**
	 * Each call builds a new dialog over the current document model, so nothing carries over
	 * between taps.
	 */
	private void showNoteDialog(int pos) {
		NoteDialog dialog = new NoteDialog(editor, editor.wordView.getWordDoc(), pos);
		dialog.show();
	}

	/**
	 * Unlike showNoteDialog this one is package-visible, so other classes in this package can open
	 * comments at a position directly.
	 */
	final void showCommentsDialog(int pos) {
		new CommentsDialog(editor, editor.wordView.getWordDoc(), pos).show();
	}

	/**
	 * Follows two nested containers from the span properties at pos down to a format revision,
	 * then shows the merged properties as text; if either container is missing it returns silently
	 * and no dialog appears.
	 */
	final void showRevisionFormat(int pos) {
		ElementProperties elementProperties = editor.wordView.getWordDoc().getTextModel().getPropertiesAt(pos, ElementPropertiesType.spanProperties);
		// get the revision reference
		ContainerProperty revisionContainer = (ContainerProperty) elementProperties.getProperty(138);
		// No revision container at this position means no dialog at all, rather than an empty one.
		if(revisionContainer==null){
			return;
		}
		RevisionsProperties revisionProperties=(RevisionsProperties) revisionContainer.getProperties();
		// The format revision is looked up inside the revision properties; when it is absent the
		// method also returns without a dialog.
		ContainerProperty formatRevisionContainer = (ContainerProperty) revisionProperties.getProperty(1805);
		if(formatRevisionContainer==null){
			return;
		}
		SpanProperties formatRevisionSpan=(SpanProperties) formatRevisionContainer.getProperties();
		// A new map is filled in two passes: first the span's current properties, then the
		// revision's recorded span properties. formatRevisionText reads this single combined set.
		HashMapElementProperties formatRevisionElementProperty = new HashMapElementProperties();
		elementProperties.copyTo(formatRevisionElementProperty);
		formatRevisionSpan.copyTo(formatRevisionElementProperty);
		String revisionText=formatRevisionText(formatRevisionElementProperty);
		// The title comes from the revision string resource, and the body is the built text, which
		// is empty when none of the probed ids are present.
		UiUtils.showInfoDialog(editor, editor.getString(StringIds.word_view_revision), revisionText);
	}
	
	/**
	 * Probes a fixed list of property ids in a fixed order and casts each result to the type it is
	 * read as here. Each id that is present adds one line ending in a newline, an absent id adds
	 * nothing, and a map holding none of them yields an empty string.
	 */
	private String formatRevisionText(ElementProperties pro) {
		String proString = "";
		Context context = editor;
		IntProperty fontChange = (IntProperty) pro
				.getProperty(100);
		// Listed codes map to a font name; any other value, negative ones included, is reported
		// with the other-font string.
		if (fontChange != null) {
			proString += context.getString(StringIds.word_revision_font)
					+ "：";
			if (fontChange.getValue() == 3) {
				proString += context.getString(StringIds.word_revision_songti) + "\n";
			} else if (fontChange.getValue() == 2) {
				proString += "Arial\n";
			} else if (fontChange.getValue() == 5) {
				proString += "Calibri\n";
			} else if (fontChange.getValue() == 6) {
				proString += "Cambria Math\n";
			} else if (fontChange.getValue() == 7) {
				proString += "Courier New\n";
			} else if (fontChange.getValue() == 1) {
				proString += "Symbol\n";
			} else if (fontChange.getValue() == 8) {
				proString += "Tahoma\n";
			} else if (fontChange.getValue() == 0) {
				proString += context.getString(StringIds.word_revision_moren) + "\n";
			} else if (fontChange.getValue() == 9) {
				proString += "Verdana\n";
			} else if (fontChange.getValue() == 10) {
				proString += "Wingdings\n";
			} else {
				proString += context.getString(StringIds.word_revision_other) + "\n";
			}
		}

		/* 是否改变斜体 */
		BooleanProperty italicChange = (BooleanProperty) pro
				.getProperty(104);
		if (italicChange != null) {
			// Either value adds a line; only an absent property adds none, and the same holds for
			// bold below.
			if (italicChange.getValue() == true) {
				proString += context.getString(StringIds.word_revision_italic) + "\n";
			} else {
				proString += context.getString(StringIds.word_revision_non_italic) + "\n";
			}
		}

		/* 是否改变粗体 */
		BooleanProperty boldChange = (BooleanProperty) pro
				.getProperty(105);
		if (boldChange != null) {
			if (boldChange.getValue() == true) {
				proString += context.getString(StringIds.word_revision_bold) + "\n";
			} else {
				proString += context.getString(StringIds.word_revision_non_bold) + "\n";
			}
		}

		/* 下划线变化(ST_Underline) */
		IntProperty underlineChange = (IntProperty) pro
				.getProperty(106);
		// Values 0 to 17 each map to an underline label; any other value adds nothing, not even a
		// heading.
		if (underlineChange != null) {
			if (underlineChange.getValue() == 0) {
				proString += context.getString(StringIds.word_revision_non_underline) + "\n";
			} else if (underlineChange.getValue() == 1) {
				proString += context.getString(StringIds.word_revision_underline) + "\n";
			} else if (underlineChange.getValue() == 2) {
				proString += context.getString(StringIds.word_revision_double_underline) + "\n";
			} else if (underlineChange.getValue() == 3) {
				proString += context.getString(StringIds.word_revision_bold_underline) + "\n";
			} else if (underlineChange.getValue() == 4) {
				proString += context.getString(StringIds.word_revision_dot_underline) + "\n";
			} else if (underlineChange.getValue() == 5) {
				proString += context.getString(StringIds.word_revision_dash_underline) + "\n";
			} else if (underlineChange.getValue() == 6) {
				proString += context.getString(StringIds.word_revision_dot_short_underline) + "\n";
			} else if (underlineChange.getValue() == 7) {
				proString += context.getString(StringIds.word_revision_dot_dot_short_underline) + "\n";
			} else if (underlineChange.getValue() == 9) {
				proString += context.getString(StringIds.word_revision_wavyline) + "\n";
			} else if (underlineChange.getValue() == 8) {
				proString += context.getString(StringIds.word_revision_long_dashed_underline) + "\n";
			} else if (underlineChange.getValue() == 10) {
				proString += context.getString(StringIds.word_revision_double_wavyline) + "\n";
			} else if (underlineChange.getValue() == 11) {
				proString += context.getString(StringIds.word_revision_bold_wavyline) + "\n";
			} else if (underlineChange.getValue() == 12) {
				proString += context.getString(StringIds.word_revision_dot_dot_short_bold_underline) + "\n";
			} else if (underlineChange.getValue() == 13) {
				proString += context.getString(StringIds.word_revision_dot_short_bold_underline) + "\n";
			} else if (underlineChange.getValue() == 14) {
				proString += context.getString(StringIds.word_revision_bold_dash_underline) + "\n";
			} else if (underlineChange.getValue() == 15) {
				proString += context.getString(StringIds.word_revision_long_bold_dash_dunerline) + "\n";
			} else if (underlineChange.getValue() == 16) {
				proString += context.getString(StringIds.word_revision_bold_dot_underline) + "\n";
			} else if (underlineChange.getValue() == 17) {
				proString += context.getString(StringIds.word_revision_only_word_underline) + "\n";
			}
		}

		/* 字体大小 */
		IntProperty fontSize = (IntProperty) pro.getProperty(107);
		if (fontSize != null) {
			// The stored value counts halves of the displayed unit and is halved with integer
			// division, so 21 shows as 10.
			int font = fontSize.getValue() / 2;
			proString += context.getString(StringIds.word_revision_font) + "："
					+ font + context.getString(StringIds.word_revision_point) + "\n";
		}

		/* 字体颜色 */
		ColorProperty colorChange = (ColorProperty) pro.getProperty(108);
		// Only exact ARGB matches get a colour name, with several fixed values accepted per name
		// and white read as automatic. Anything else prints the full ARGB word in hex with alpha
		// included, so 0xff123456 prints ff123456. The same ladder is repeated for the underline
		// and both shading colours, so a change to one must be made to all four.
		if (colorChange != null) {
			proString += context.getString(StringIds.word_revision_font_color) + "：";
			if(colorChange.getArgb()==0xffff4444||colorChange.getArgb()==0xffff0000){
				proString += context.getString(StringIds.word_revision_color_red) + "\n";;
			}else if(colorChange.getArgb()==0xffffbb33||colorChange.getArgb()==0xffffff00){
				proString += context.getString(StringIds.word_revision_color_yellow) + "\n";;
			}else if(colorChange.getArgb()==0xff0086ff||colorChange.getArgb()==0xff0000ff||colorChange.getArgb()==0xff0070c0){
				proString += context.getString(StringIds.word_revision_color_blue) + "\n";;
			}else if(colorChange.getArgb()==0xff99cc00||colorChange.getArgb()==0xff00ff00||colorChange.getArgb()==0xff00b050){
				proString += context.getString(StringIds.word_revision_color_green) + "\n";;
			}else if(colorChange.getArgb()==0xffaa66cc || colorChange.getArgb()==0xff7030a0){
				proString += context.getString(StringIds.word_revision_color_purple) + "\n";;
			}else if(colorChange.getArgb()==0xffffffff){
				proString += context.getString(StringIds.word_revision_automatic_setup) + "\n";;
			}else{
				proString += context.getString(StringIds.word_revision_custom_colors) + "(RGB( "+ Integer.toHexString(colorChange.getArgb()) +" ))\n";
			}
		}

		// For this id and the next two only presence matters; the property's value is never read.
		ColorProperty wideningSpace = (ColorProperty) pro.getProperty(109);
		if (wideningSpace != null) {
			proString += context.getString(StringIds.word_revision_pattern_char) + "\n";
		}

		ColorProperty reduceSpace = (ColorProperty) pro.getProperty(110);
		if (reduceSpace != null) {
			proString += context.getString(StringIds.word_revision_shade_char) + "\n";
		}

		IntProperty delSpaceColor = (IntProperty) pro.getProperty(111);
		if (delSpaceColor != null) {
			proString += context.getString(StringIds.word_revision_pattern_char) + "\n";
		}

		/* 文字位置 */
		IntProperty position = (IntProperty) pro.getProperty(112);
		if (position != null) {
			// 0, 1 and 2 map to normal, superscript and subscript; other values add nothing.
			if (position.getValue() == 0) {
				proString += context.getString(StringIds.word_revision_non_script) + "\n";
			} else if (position.getValue() == 1) {
				proString += context.getString(StringIds.word_revision_superscript) + "\n";
			} else if (position.getValue() == 2) {
				proString += context.getString(StringIds.word_revision_subscript) + "\n";
			}
		}

		/* 下划线颜色 */
		ColorProperty underlineColor = (ColorProperty) pro.getProperty(113);
		if (underlineColor != null) {
			proString += context.getString(StringIds.word_revision_underline_color) + "：";
			if(underlineColor.getArgb()==0xffff4444||underlineColor.getArgb()==0xffff0000){
				proString += context.getString(StringIds.word_revision_color_red) + "\n";;
			}else if(underlineColor.getArgb()==0xffffbb33||underlineColor.getArgb()==0xffffff00){
				proString += context.getString(StringIds.word_revision_color_yellow) + "\n";;
			}else if(underlineColor.getArgb()==0xff0086ff||underlineColor.getArgb()==0xff0000ff||underlineColor.getArgb()==0xff0070c0){
				proString += context.getString(StringIds.word_revision_color_blue) + "\n";;
			}else if(underlineColor.getArgb()==0xff99cc00||underlineColor.getArgb()==0xff00ff00||underlineColor.getArgb()==0xff00b050){
				proString += context.getString(StringIds.word_revision_color_green) + "\n";;
			}else if(underlineColor.getArgb()==0xffaa66cc || underlineColor.getArgb()==0xff7030a0){
				proString += context.getString(StringIds.word_revision_color_purple) + "\n";;
			}else if(underlineColor.getArgb()==0xffffffff){
				proString += context.getString(StringIds.word_revision_automatic_setup) + "\n";;
			}else{
				proString += context.getString(StringIds.word_revision_custom_colors) + "(RGB( "+ Integer.toHexString(underlineColor.getArgb()) +" ))\n";
			}
		}

		/* 删除线(ST_Strike) */
		IntProperty delLine = (IntProperty) pro.getProperty(114);
		if (delLine != null) {
			// 0, 1 and 2 map to none, single and double strikethrough; other values add nothing.
			if (delLine.getValue() == 0) {
				proString += context.getString(StringIds.word_revision_non_strikethrough) + "\n";
			} else if (delLine.getValue() == 1) {
				proString += context.getString(StringIds.word_revision_strikethrough) + "\n";
			} else if (delLine.getValue() == 2) {
				proString += context.getString(StringIds.word_revision_double_strikethrough) + "\n";
			}
		}

		/* 边框(ST_Border) */
		IntProperty frame = (IntProperty) pro.getProperty(115);
		// Presence alone adds the border line; the value is not read.
		if (frame != null) {
			proString += context.getString(StringIds.word_revision_border_char) + "\n";
		}

		/* 隐藏字体 */
		BooleanProperty hideFont = (BooleanProperty) pro.getProperty(116);
		if (hideFont != null) {
			if (hideFont.getValue() == true) {
				proString += context.getString(StringIds.word_revision_hidden) + "\n";
			} else {
				proString += context.getString(StringIds.word_revision_non_hidden) + "\n";
			}
		}

		/* 间距 */
		IntProperty spacing = (IntProperty) pro.getProperty(117);
		if (spacing != null) {
			// The value is divided by ten with truncation toward zero, so 25 shows 2 as widening
			// and -25 shows -2 as tightening, keeping its sign; exactly 0 reads as neither.
			if (spacing.getValue() > 0) {
				int f1 = spacing.getValue() / 10;
				proString += context.getString(StringIds.word_revision_widened_quantity) + "："
						+ f1 + context.getString(StringIds.word_revision_point) + "\n";
			} else if (spacing.getValue() == 0) {
				proString += context.getString(StringIds.word_revision_non_windened_tightening) + "\n";
			} else {
				int f1 = spacing.getValue() / 10;
				proString += context.getString(StringIds.word_revision_tightening_quantity)
						+ "：" + f1 + context.getString(StringIds.word_revision_point) + "\n";
			}
		}

		/* 高亮显示 */
		HighlightProperty highlight = (HighlightProperty) pro.getProperty(119);
		if (highlight != null) {
			// Index 0 reads as no highlight; every other index gives the same highlight line
			// without naming a colour.
			if (highlight.index() == 0) {
				proString += context.getString(StringIds.word_revision_non_highlight) + "\n";
			} else {
				proString += context.getString(StringIds.word_revision_highlight) + "\n";
			}
		}
		
		/* 修订边框 */
		BorderProperty revisionBorder = (BorderProperty) pro
				.getProperty(120);
		if (revisionBorder != null) {
			proString += context.getString(StringIds.word_revision_border_revision) + "\n";
		}
		
		/* 字体语言方向 */
		BooleanProperty fontLanDirection = (BooleanProperty) pro.getProperty(123);
		// False reads as left-to-right and true as right-to-left, the same mapping the paragraph
		// direction uses further down.
		if (fontLanDirection != null) {
			if (fontLanDirection.getValue() == false)
				proString += context.getString(StringIds.word_revision_ltr) + "\n";
			else
				proString += context.getString(StringIds.word_revision_rtl) + "\n";
		}
		
		/* 字符缩放 */
		IntProperty charSpacing = (IntProperty) pro.getProperty(129);
		// The scale is shown as the raw stored value followed by a percent sign, so 90 shows 90%.
		if (charSpacing != null) {
			proString += context.getString(StringIds.word_revision_char_scale) + "："
					+ charSpacing.getValue() + "%\n";
		}
		
		/* 增加减少 */
		IntProperty increaseReduce = (IntProperty) pro.getProperty(130);
		if (increaseReduce != null) {
			// Halved with truncation toward zero like the font size: 3 shows 1 as an increase and
			// -3 shows -1 as a reduction.
			if (increaseReduce.getValue() > 0) {
				proString += context.getString(StringIds.word_revision_increase_quantity) + "："
						+ increaseReduce.getValue() / 2 + context.getString(StringIds.word_revision_point) + "\n";
			} else if (increaseReduce.getValue() == 0) {
				proString += context.getString(StringIds.word_revision_non_increase_reduce) + "\n";
			} else {
				proString += context.getString(StringIds.word_revision_reduce_quantity) + "：" + increaseReduce.getValue() / 2 + context.getString(StringIds.word_revision_point) + "\n";
			}
		}

		/* 左缩进 */
		IntProperty left = (IntProperty) pro.getProperty(200);
		// This and the next two indents are skipped when zero. Otherwise the value is divided by
		// 240 with integer division, so 480 shows 2 but 120 shows 0.
		if (left != null) {
			if (left.getValue() != 0) {
				proString += context.getString(StringIds.word_revision_indentation) + "：" + 
						context.getString(StringIds.word_revision_left) + left.getValue() / 240 + context.getString(StringIds.word_revision_character) + "\n";
			}
		}

		/* 右缩进 */
		IntProperty right = (IntProperty) pro.getProperty(201);
		if (right != null) {
			if (right.getValue() != 0) {
				proString += context.getString(StringIds.word_revision_indentation) + "：" + 
						context.getString(StringIds.word_revision_right) + right.getValue() / 240 + context.getString(StringIds.word_revision_character) + "\n";
			}
		}

		/* 首行缩进 */
		IntProperty firstlineIndent = (IntProperty) pro.getProperty(202);
		if (firstlineIndent != null) {
			if (firstlineIndent.getValue() != 0) {
				proString += context.getString(StringIds.word_revision_indentation) + "：" + 
						context.getString(StringIds.word_revision_firstLine) + "："
						+ firstlineIndent.getValue() / 240 + context.getString(StringIds.word_revision_character) + "\n";
			}
		}
		
		/* 段落之前的距离 */
		IntProperty spaceBefore = (IntProperty) pro.getProperty(203);
		// Spacing before and after are each divided by 100 with integer division, so 150 shows 1;
		// the before line also carries two extra spaces after the colon.
		if (spaceBefore != null) {
			proString += context.getString(StringIds.word_revision_para_before) + "："
					+ "  " + spaceBefore.getValue() / 100 + context.getString(StringIds.word_revision_line) + "\n";
		}
		
		/* 段落之后的距离 */
		IntProperty spaceAfter = (IntProperty) pro.getProperty(204);
		if (spaceAfter != null) {
			proString += context.getString(StringIds.word_revision_para_after) + "："
					+ spaceAfter.getValue() / 100 + context.getString(StringIds.word_revision_line) + "\n";
		}
		
		/* 行距 */
		IntProperty lineSpacingType = (IntProperty) pro.getProperty(205);
		IntProperty lineSpacing = (IntProperty) pro.getProperty(206);
		// The type and the value must both be present. For type 0 the value over 240 is compared
		// exactly, which works because 240, 360 and 480 give exactly 1.0, 1.5 and 2.0 as floats.
		if (lineSpacingType != null && lineSpacing != null) {
			int lines = lineSpacing.getValue();
			float l = (float)lines;
			if (lineSpacingType.getValue() == 0) {
				if (l / 240.0f == 1.0f) {
					proString += context.getString(StringIds.word_revision_single_line) + "\n";
				} else if (l / 240.0f == 1.5f) {
					proString += context.getString(StringIds.word_revision_one_point_five_line) + "\n";
				} else if (l / 240.0f == 2.0f) {
					proString += context.getString(StringIds.word_revision_two_line) + "\n";
				} else {
					proString += context.getString(StringIds.word_revision_multiple_line)
							+ lineSpacing.getValue() / 240 + context.getString(StringIds.word_revision_char) + "\n";
				}
			} else if (lineSpacingType.getValue() == 1) {
				proString += context.getString(StringIds.word_revision_minimum)
						+ lineSpacing.getValue() / 20 + context.getString(StringIds.word_revision_point) + "\n";
			} else if (lineSpacingType.getValue() == 2) {
				proString += context.getString(StringIds.word_revision_fixedvalue) + lineSpacing.getValue() / 20
						+ context.getString(StringIds.word_revision_point) + "\n";
			}
		}

		/* 段落对齐方式 */
		IntProperty alignment = (IntProperty) pro.getProperty(208);
		if (alignment != null) {
			int f = alignment.getValue();
			// 0 to 4 map to left, center, right, justify and distributed; other values add
			// nothing.
			if (f == 0) {
				proString += context.getString(StringIds.word_revision_left) + "\n";
			} else if (f == 1) {
				proString += context.getString(StringIds.word_revision_center) + "\n";
			} else if (f == 2) {
				proString += context.getString(StringIds.word_revision_right) + "\n";
			} else if (f == 3) {
				proString += context.getString(StringIds.word_revision_justify) + "\n";
			} else if (f == 4) {
				proString += context.getString(StringIds.word_revision_distributed) + "\n";
			}
		}

		/* 列表取消或插入 */
		IntProperty listChange = (IntProperty) pro.getProperty(209);
		if(listChange!=null){
			// -1 reads as a cancelled list; any other value, zero included, reads as an inserted
			// list.
			if (listChange.getValue() == -1) {
				proString += context.getString(StringIds.word_revision_cancelled_list) + "\n";
			} else {
				proString += context.getString(StringIds.word_revision_insert_list) + "\n";
			}
		}
		
		/* 底纹前景颜色 */
		ColorProperty paraFrontGround = (ColorProperty) pro.getProperty(211);
		if (paraFrontGround != null) {
			proString += context.getString(StringIds.word_revision_shade_foreground_color) + "：";
			if(paraFrontGround.getArgb()==0xffff4444||paraFrontGround.getArgb()==0xffff0000){
				proString += context.getString(StringIds.word_revision_color_red) + "\n";;
			}else if(paraFrontGround.getArgb()==0xffffbb33||paraFrontGround.getArgb()==0xffffff00){
				proString += context.getString(StringIds.word_revision_color_yellow) + "\n";;
			}else if(paraFrontGround.getArgb()==0xff0086ff||paraFrontGround.getArgb()==0xff0000ff||paraFrontGround.getArgb()==0xff0070c0){
				proString += context.getString(StringIds.word_revision_color_blue) + "\n";;
			}else if(paraFrontGround.getArgb()==0xff99cc00||paraFrontGround.getArgb()==0xff00ff00||paraFrontGround.getArgb()==0xff00b050){
				proString += context.getString(StringIds.word_revision_color_green) + "\n";;
			}else if(paraFrontGround.getArgb()==0xffaa66cc || paraFrontGround.getArgb()==0xff7030a0){
				proString += context.getString(StringIds.word_revision_color_purple) + "\n";;
			}else if(paraFrontGround.getArgb()==0xffffffff){
				proString += context.getString(StringIds.word_revision_automatic_setup) + "\n";;
			}else{
				proString += context.getString(StringIds.word_revision_custom_colors) + "(RGB( "+ Integer.toHexString(paraFrontGround.getArgb()) +" ))\n";
			}
		}


		/* 底纹背景颜色 */
		ColorProperty paraBackGround = (ColorProperty) pro
				.getProperty(212);
		if (paraBackGround != null) {
			proString += context.getString(StringIds.word_revision_shade_background_color) + "：";
			if(paraBackGround.getArgb()==0xffff4444||paraBackGround.getArgb()==0xffff0000){
				proString += context.getString(StringIds.word_revision_color_red) + "\n";;
			}else if(paraBackGround.getArgb()==0xffffbb33||paraBackGround.getArgb()==0xffffff00){
				proString += context.getString(StringIds.word_revision_color_yellow) + "\n";;
			}else if(paraBackGround.getArgb()==0xff0086ff||paraBackGround.getArgb()==0xff0000ff||paraBackGround.getArgb()==0xff0070c0){
				proString += context.getString(StringIds.word_revision_color_blue) + "\n";;
			}else if(paraBackGround.getArgb()==0xff99cc00||paraBackGround.getArgb()==0xff00ff00||paraBackGround.getArgb()==0xff00b050){
				proString += context.getString(StringIds.word_revision_color_green) + "\n";;
			}else if(paraBackGround.getArgb()==0xffaa66cc || paraBackGround.getArgb()==0xff7030a0){
				proString += context.getString(StringIds.word_revision_color_purple) + "\n";;
			}else if(paraBackGround.getArgb()==0xffffffff){
				proString += context.getString(StringIds.word_revision_automatic_setup) + "\n";;
			}else{
				proString += context.getString(StringIds.word_revision_custom_colors) + "(RGB( "+ Integer.toHexString(paraBackGround.getArgb()) +" ))\n";
			}
		}

		/* 底纹样式 */
		IntProperty paraPatternShows = (IntProperty) pro
				.getProperty(213);
		// Presence alone adds the shading pattern line; the value is not read.
		if (paraPatternShows != null) {
			proString += context.getString(StringIds.word_revision_para_pattern_shows) + "\n";
		}
		
		/* 段落方向 */
		BooleanProperty charDirection = (BooleanProperty) pro
				.getProperty(220);
		if (charDirection != null) {
			if (charDirection.getValue() == true)
				proString += context.getString(StringIds.word_revision_rtl) + "\n";
			else
				proString += context.getString(StringIds.word_revision_ltr) + "\n";
		}
		
		// Lines appear in the order the ids are probed above, not in the order the properties were
		// stored.
		return proString;
	}
	
	@Override
	public void onLinkClick(final String href) {
		// The link text goes straight to loadFile, without the '#' handling or the ACTION_VIEW
		// fallback used by the interactive dialog.
		editor.wordView.loadFile(href);
	}

}
