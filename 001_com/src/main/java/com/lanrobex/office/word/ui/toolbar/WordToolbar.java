/*
 * Configures the word editor's toolbar from a fixed static list of tool singletons. Most clicks
 * log an analytics event, then cast the tool to BaseAction and execute it on the WordView. Five
 * items get their click listener replaced after setup so that they call a WordToolbarListener
 * instead. Public setters enable, check or re-icon single items by looking them up through the
 * same singletons. While the toolbar is attached, it also registers with the InsertTool singleton
 * so that image requests reach the listener as edit clicks.
 */
package com.lanrobex.office.word.ui.toolbar;

import android.content.Context;
import android.view.View;

import com.lanrobex.office.word.helper.WordAnalytics;
import com.lanrobex.office.word.ui.edit.CopyTool;
import com.lanrobex.office.word.ui.edit.FindTool;
import com.lanrobex.office.word.ui.edit.InsertTool;
import com.lanrobex.office.word.ui.edit.KeyboardTool;
import com.lanrobex.office.word.ui.edit.PasteTool;
import com.lanrobex.office.word.ui.edit.RedoTool;
import com.lanrobex.office.word.ui.edit.UndoTool;
import com.lanrobex.office.word.ui.file.FileTool;
import com.lanrobex.office.word.ui.file.SaveTool;
import com.lanrobex.office.word.ui.format.BoldTool;
import com.lanrobex.office.word.ui.format.FontTool;
import com.lanrobex.office.word.ui.format.ItalicTool;
import com.lanrobex.office.word.ui.format.UnderlineTool;
import com.lanrobex.office.word.ui.bottomtools.misc.DisplaySettingsTool;
import com.lanrobex.office.word.ui.bottomtools.misc.VoiceInputTool;
import com.lanrobex.office.word.ui.bottomtools.misc.WebSearchTool;
import com.lanrobex.office.word.ui.bottomtools.navigation.BookmarkTool;
import com.lanrobex.office.word.ui.bottomtools.navigation.FullScreenTool;
import com.lanrobex.office.word.ui.bottomtools.navigation.PageDownTool;
import com.lanrobex.office.word.ui.bottomtools.navigation.PageUpTool;
import com.lanrobex.office.word.ui.bottomtools.format.IndentTool;
import com.lanrobex.office.word.ui.bottomtools.format.ListTool;
import com.lanrobex.office.word.ui.bottomtools.format.ParagraphTool;
import com.lanrobex.office.word.view.WordView;

/**
 * Word's Bottom Toolbar.
 */
public class WordToolbar extends BottomToolbar {

	/**
	 * These tools are static and shared by every WordToolbar, while each instance builds its own
	 * views for them; getItemView matches by reference, so getInstance must keep returning these
	 * same objects.
	 */
	private static final ToolItem fileButton = FileTool.getInstance();
	private static final ToolItem saveButton = SaveTool.getInstance();
	private static final ToolItem printButton = CopyTool.getInstance();
	private static final ToolItem shareButton = PasteTool.getInstance();
	private static final ToolItem undoButton = UndoTool.getInstance();
	private static final ToolItem redoButton = RedoTool.getInstance();
	private static final ToolItem moreButton = KeyboardTool.getInstance();
	private static final ToolItem boldButton = BoldTool.getInstance();
	private static final ToolItem italicButton = ItalicTool.getInstance();
	private static final ToolItem underlineButton = UnderlineTool.getInstance();
	private static final ToolItem strikeButton = FontTool.getInstance();
	private static final ToolItem alignLeftButton = IndentTool.getInstance();
	private static final ToolItem alignCenterButton = ListTool.getInstance();
	private static final ToolItem alignRightButton = ParagraphTool.getInstance();
	private static final ToolItem editButton = InsertTool.getInstance();
	private static final ToolItem findButton = FindTool.getInstance();
	private static final ToolItem pageLayoutButton = WebSearchTool.getInstance();
	private static final ToolItem previewButton = PageUpTool.getInstance();

	private static final ToolItem rulerButton = PageDownTool.getInstance();
	private static final ToolItem viewModeButton = BookmarkTool.getInstance();
	private static final ToolItem fullScreenButton = FullScreenTool.getInstance();

	private static final ToolItem webSearchButton = DisplaySettingsTool.getInstance();
	private static final ToolItem wordCountButton = VoiceInputTool.getInstance();
	
	/**
	 * Array order is display order from left to right, with the items held in printButton and
	 * shareButton last. Every tool used by the setters below must appear here, or getItemView
	 * returns null and those setters throw.
	 */
	private static final ToolItem[] toolItems = { fileButton, saveButton,
			undoButton, redoButton, moreButton, boldButton, italicButton,
			underlineButton, strikeButton, alignLeftButton, alignCenterButton,
			alignRightButton, editButton, findButton, pageLayoutButton,
			previewButton, rulerButton, viewModeButton, fullScreenButton,
			webSearchButton, wordCountButton, printButton, shareButton };

	public interface WordToolbarListener {
		public void onFileClick();

		public void onSaveClick();

		public void onEditClick();

		public void onFindReplaceClick();

		public void onFullScreenClick();

		public void onWebSearchClick();
	}

	/**
	 * Receives the five redirected clicks and the image requests; while it is null those are
	 * ignored.
	 */
	private WordToolbarListener listener2;

	private final WordView wordView;

	/**
	 * Kept in a field so the same object is registered on attach and cleared on detach.
	 */
	private final InsertTool.ImageRequestListener imageRequestListener = new InsertTool.ImageRequestListener() {

		@Override
		public void onImageRequested() {
			if (listener2 != null) {
				listener2.onEditClick();
			}
		}
	};

	public WordToolbar(Context c, WordView wordView) {
		super(c);
		this.wordView = wordView;

		// Must run before any getItemView call below, since the item views exist only after this.
		setToolItems(toolItems);
		setOnToolbarItemClickListener(new OnToolbarItemClickListener() {

			@Override
			public void onItemClick(ToolbarItemView item) {
				// Every tool in toolItems is assumed to be a BaseAction; any other ToolItem would
				// throw ClassCastException on click.
				BaseAction toolItem = (BaseAction) item.getToolItem();
				WordAnalytics.logUserEvent("toolbar-" + toolItem.getEventName());
				toolItem.execute(WordToolbar.this.wordView, item);
			}
		});

		// Undo and redo start disabled; a disabled item view does not fire its click listener
		// until it is enabled again.
		setUndoButtonEnabled(false);
		setRedoButtonEnabled(false);

		// setOnClickListener replaces the generic listener from setToolItems, so this item and the
		// next four skip the tool's execute and log fixed event names instead.
		getItemView(FileTool.getInstance()).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						WordAnalytics.logUserEvent("toolbar-file");
						if (listener2 != null) {
							listener2.onFileClick();
						}
					}
				});
		getItemView(SaveTool.getInstance()).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						WordAnalytics.logUserEvent("toolbar-save");
						if (listener2 != null) {
							listener2.onSaveClick();
						}
					}
				});
		getItemView(FindTool.getInstance()).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						WordAnalytics.logUserEvent("toolbar-find/replace");
						if (listener2 != null) {
							listener2.onFindReplaceClick();
						}
					}
				});
		getItemView(FullScreenTool.getInstance()).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						WordAnalytics.logUserEvent("toolbar-full-screen");
						if (listener2 != null) {
							listener2.onFullScreenClick();
						}
					}
				});
		// The display settings item calls onWebSearchClick and logs no event.
		getItemView(DisplaySettingsTool.getInstance()).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener2 != null) {
					listener2.onWebSearchClick();
				}
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		// Points the shared InsertTool at imageRequestListener once attached; detaching sets it
		// back to null, so a detached toolbar stops forwarding image requests.
		super.onAttachedToWindow();
		((InsertTool) InsertTool.getInstance()).setListener(imageRequestListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		((InsertTool) InsertTool.getInstance()).setListener(null);
		super.onDetachedFromWindow();
	}

	public void setOnWordToolbarItemClickListener(WordToolbarListener listener) {
		this.listener2 = listener;
	}

	/**
	 * Each setter below finds its view through the tool singleton, so the tool must be in
	 * toolItems or the call throws NullPointerException.
	 */
	public void setSaveButtonEnabled(boolean enable) {
		getItemView(SaveTool.getInstance()).setEnabled(enable);
	}

	public void setUndoButtonEnabled(boolean enable) {
		getItemView(UndoTool.getInstance()).setEnabled(enable);
	}

	public void setRedoButtonEnabled(boolean enable) {
		getItemView(RedoTool.getInstance()).setEnabled(enable);
	}

	/**
	 * Checking changes only the drawn look through the pressed state; it does not run the tool.
	 */
	public void setBoldButtonChecked(boolean checked) {
		getItemView(BoldTool.getInstance()).setChecked(checked);
	}

	public void setItalicButtonChecked(boolean checked) {
		getItemView(ItalicTool.getInstance()).setChecked(checked);
	}

	public void setUnderlineButtonChecked(boolean checked) {
		getItemView(UnderlineTool.getInstance()).setChecked(checked);
	}

	public void setFullScreenButtonChecked(boolean checked) {
		getItemView(FullScreenTool.getInstance()).setChecked(checked);
	}

	/**
	 * A click on the full-screen item does not change this flag here; within this class only
	 * setFullScreenButtonChecked does.
	 */
	public boolean isFullScreenChecked() {
		return getItemView(FullScreenTool.getInstance()).isChecked();
	}

	/**
	 * Targets the WebSearchTool view, held in the pageLayoutButton field; the label stays
	 * unchanged.
	 */
	public void setWebSearchButtonIcon(int iconRes) {
		getItemView(WebSearchTool.getInstance()).setIcon(iconRes);
	}
}
