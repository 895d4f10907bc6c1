package com.lanrobex.edit.ppt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;

import com.lanrobex.edit.R;
import com.lanrobex.edit.ppt07.dom.Dom;
import com.lanrobex.edit.ppt07.menu.MenuFileCreate;
import com.lanrobex.edit.ppt07.menu.MenuFileSaveAs;
import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.rendering.entity.RenderPresentation;
import com.lanrobex.edit.ppt07.rendering.ui.Constants;
import com.lanrobex.edit.ppt07.rendering.ui.OlivePptView;
import com.lanrobex.edit.ppt07.util.MenuUtil;
import com.lanrobex.edit.ppt07.util.PptOpenSave;

/**
 * The older slide viewer of a .pptx file. Coming back to the file already open keeps its edits;
 * leaving asks whether to save them.
 */
public class PptView07 extends PptViewActivity {
	/** The slide view of the file open now; the menus and the outline reach it here. */
	public static OlivePptView oliveView;

	public PptView07() {
		super(Constants.ZOOM_ENUM.length - 1, MenuFileCreate.class, MenuFileSaveAs.class);
	}

	@Override
	protected boolean load(String file) throws Exception {
		if (file == null) {
			return false;
		}
		if (!file.equals(Dom.getFileName())) {
			Presentation.clearPresentation();
			Dom.createDocument(file);
		}
		if (Dom.getInstance() == null) {
			return false;
		}
		Presentation.initPresentation();
		return true;
	}

	@Override
	protected View createPages() {
		oliveView = new OlivePptView(this);
		PPT07ScrollView scrollView = new PPT07ScrollView(this);
		scrollView.addView(oliveView);
		return scrollView;
	}

	/** Leaving asks whether to save the changes first. */
	public void alertConfirmExit() {
		new AlertDialog.Builder(this).setTitle(R.string.confirm_save)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							PptOpenSave.modifyDocumentAndSave(fileName);
							toast(getString(R.string.save_success));
						} catch (Exception e) {
							toast(getString(R.string.save_fail));
						}
						finish();
					}
				}).setNeutralButton(R.string.no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	protected View slideView() {
		return oliveView;
	}

	@Override
	protected void zoomIn() {
		oliveView.zoomIn();
	}

	@Override
	protected void zoomOut() {
		oliveView.zoomOut();
	}

	@Override
	protected void updatePage() {
		oliveView.updatePage();
	}

	@Override
	protected boolean jumpToSlide(int slide) {
		return oliveView.jumpToSlide(slide);
	}

	@Override
	protected String currentNotes() {
		return oliveView.getCurrentNotes();
	}

	@Override
	protected void refreshSlides() {
		oliveView.refresh();
	}

	@Override
	protected int currentSlideIndex() {
		return RenderPresentation.getCurrentSlideIndex();
	}

	@Override
	protected int slideCount() {
		return Presentation.getSlideCount();
	}

	@Override
	protected void initMenu(Menu menu) {
		MenuUtil.initMenu(menu);
	}

	@Override
	protected void switchUI(int itemId) {
		MenuUtil.switchUI(itemId, this, fileName);
	}
}
