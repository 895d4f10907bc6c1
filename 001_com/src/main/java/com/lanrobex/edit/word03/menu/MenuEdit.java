/*
 * Hosts the edit menu as a list dialog. The activity sets no layout of its own, and every choice,
 * the cancel button and a cancel all finish it. Choices act on the static WordView03.oliveView:
 * show the keyboard, start or end selecting, or cut, copy and paste through the system clipboard.
 * Cut and copy read the text between the two carets' cps with DomInput03.getText. Cut and paste
 * then change the document through a fresh CommandManager.
 */
package com.lanrobex.edit.word03.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.word.WordView03;
import com.lanrobex.edit.word.rendering.WordSelection;
import com.lanrobex.edit.word03.command.CommandManager;
import com.lanrobex.edit.word03.util.DomInput03;

public class MenuEdit extends Activity
{
	/**
	 * These are values of the dialog's which index, so they must follow the item order of
	 * word_menu_edit_array.
	 */
	public static final int MENU_EDIT_INPUT = 0;
	public static final int MENU_EDIT_SELECT = 1;
	public static final int MENU_EDIT_UNSELECT = 2;
	public static final int MENU_EDIT_CUT = 3;
	public static final int MENU_EDIT_COPY = 4;
	public static final int MENU_EDIT_PASTE = 5;
	/**
	 * The cancel button closes the host activity along with the dialog.
	 */
	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener()
	{

		public void onClick(DialogInterface dialog, int which)
		{

			MenuEdit.this.finish();
			dialog.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog is the whole user interface of this activity.
		showAlertDialog(getTaskId());
	}

	private void showAlertDialog(int id)
	{
		new AlertDialog.Builder(MenuEdit.this)
				.setTitle(R.string.word_menu_edit)
				.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					// Back or an outside touch also finishes the activity, so it never stays open
					// without its dialog.
					public void onCancel(DialogInterface dialog)
					{
						MenuEdit.this.finish();
						dialog.dismiss();
					}
				})
				.setNegativeButton(R.string.cancel, cancelButton)
				.setItems(R.array.word_menu_edit_array,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
									int which)
							{
								switch (which)
								{
								// Shows the soft keyboard for the document view and gives the
								// caret focus.
								case MENU_EDIT_INPUT:
									InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
									imm.showSoftInput(WordView03.oliveView, 0);
									WordView03.setCaretFocus();
									MenuEdit.this.finish();
									break;

								case MENU_EDIT_SELECT:
									WordView03.oliveView.setSelecting(true);
									MenuEdit.this.finish();
									break;

								case MENU_EDIT_UNSELECT:
									WordView03.oliveView.cancelSelecting();// 取消执行selecting
									WordView03.oliveView.getSelection()
											.clearSelection();// 清除caret
									WordView03.oliveView.postInvalidate();
									// 重绘屏幕
									MenuEdit.this.finish();
									break;
								case MENU_EDIT_CUT:
									// 获得caret
									WordSelection selectionCut = WordView03.oliveView
											.getSelection();

									// Cut needs an active selection with both carets set;
									// otherwise the activity just closes.
									if (selectionCut.isSelecting())
									{
										if (selectionCut.getStartCaret() != null
												&& selectionCut.getEndCaret() != null)
										{
											ClipboardManager cmCut = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
											int startCp = WordView03.oliveView
													.getCpByCaret(selectionCut
															.getStartCaret());
											int endCp = WordView03.oliveView
													.getCpByCaret(selectionCut
															.getEndCaret());
											// The text is read and put on the clipboard before the
											// delete, because the delete changes the document that
											// getText reads.
											String cutText = DomInput03
													.getText(startCp, endCp);
											cmCut.setText(cutText);
											// 删除命令
											CommandManager cmm = new CommandManager(
													WordView03.oliveView);
											// CommandManager.delete clears the selection itself,
											// so cut has no separate clearing step.
											cmm.delete(selectionCut);
											Toast.makeText(MenuEdit.this,
													R.string.text_to_clipboard,
													Toast.LENGTH_SHORT).show();
										}
									}
									MenuEdit.this.finish();
									break;
								case MENU_EDIT_COPY:
									// 获得caret
									WordSelection selectionCopy = WordView03.oliveView
											.getSelection();
									if (selectionCopy.isSelecting())
									{
										if (selectionCopy.getStartCaret() != null
												&& selectionCopy.getEndCaret() != null)
										{
											ClipboardManager cmCopy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
											int startCp = WordView03.oliveView
													.getCpByCaret(selectionCopy
															.getStartCaret());
											int endCp = WordView03.oliveView
													.getCpByCaret(selectionCopy
															.getEndCaret());
											String copyText = DomInput03
													.getText(startCp, endCp);
											cmCopy.setText(copyText);
										}
									}
									// Copy leaves the document untouched and clears the selection
									// even when nothing was copied.
									WordView03.oliveView.cancelSelecting();// 取消执行selecting
									WordView03.oliveView.getSelection()
											.clearSelection();// 清除caret
									WordView03.oliveView.postInvalidate();
									MenuEdit.this.finish();
									break;
								case MENU_EDIT_PASTE:
									// 粘贴事件
									ClipboardManager cmPaste = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
									// Paste needs clipboard text and a caret. An active selection
									// is deleted first, so the text goes in at the caret position
									// that the delete set.
									if (cmPaste.hasText()
											&& WordView03.oliveView.getCaret() != null)
									{
										WordSelection selection = WordView03.oliveView.getSelection();
										CommandManager cmm = new CommandManager(WordView03.oliveView);
										if(selection.isSelecting()) {
											if(selection.getStartCaret() != null && selection.getEndCaret() != null) {
												cmm.delete(selection);
											}
										}										
										// Carriage returns are dropped here, and insert also
										// strips ENTER characters.
										String text = cmPaste.getText()
												.toString()
												.replaceAll("\r", "");
										cmm.insert(WordView03.oliveView.getCaret(), text);
									}
									MenuEdit.this.finish();
									break;
								// Unknown indices only close the menu.
								default:
									MenuEdit.this.finish();
									break;
								}
							}
						}).show();
	}
}
