package com.lanrobex.office.excel.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import com.lanrobex.office.excel.R;
import com.lanrobex.widgets.NumberPicker;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFStyleGetter;

/**
 * Alignment dialog that writes the horizontal alignment, vertical alignment and indent back to
 * cellStyle when OK is pressed.
 */
public class AlignmentDialog extends AlertDialog implements
		DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

	int alignMode;

	HSSFCellStyle cellStyle;

	DialogCallback listener;

	/** The view that populates the Alignment dialog */
	View dialogView;

	public AlignmentDialog(DialogCallback listener, Context context,
			HSSFCellStyle source, boolean enabled, boolean hasText) {
		super(context);
		this.listener = listener;
		this.cellStyle = source;
		// A disabled dialog gives mode 0 even when hasText is true. Mode 1 is enabled with no
		// text, and mode 2 is enabled with text.
		if (!enabled) {
			alignMode = 0;
		} else if (!hasText) {
			alignMode = 1;
		} else {
			alignMode = 2;
		}
	}


	/**
	 * Copy the information gathered from the options ino the correct style
	 * fields
	 */
	private void applyAlignment() {
		int selection = 0;
		switch (horizontalSpinner().getSelectedItemPosition()) {
		case 0: // General
			cellStyle.setAlignment((short) 0);
			break;
		case 1: // Left
			cellStyle.setAlignment((short) 1);
			break;
		case 2: // Centre
			cellStyle.setAlignment((short) 2);
			break;
		case 3: // Right
			cellStyle.setAlignment((short) 3);
			break;
		case 4: // Justify
			// Spinner positions and style codes differ from Justify onward: position 4 writes code
			// 5. loadAlignment must keep the reverse mapping in step.
			cellStyle.setAlignment((short) 5);
			break;
		}

		selection = verticalSpinner().getSelectedItemPosition();
		switch (selection) {
		case 0: // Top
			cellStyle.setVerticalAlignment((short) 0);
			break;
		case 1: // Centre
			cellStyle.setVerticalAlignment((short) 1);
			break;
		case 2: // Bottom
			cellStyle.setVerticalAlignment((short) 2);
			break;
		}

		selection = horizontalSpinner().getSelectedItemPosition();
		// The indent is written only for Left and Right. Other alignments keep the stored
		// indention.
		if (selection == 1 || selection == 3) {
			// Set the indent level for left and right only.
			cellStyle.setIndention((short) indentPicker().getCurrent());
		}

		listener.applyStyle(cellStyle);
	}


	protected Spinner horizontalSpinner() {
		return (Spinner) findViewById(R.id.horizontal_alignment_spinner);
	}


	/**
	 * By ID find the NumberPicker for the indent amount.
	 *
	 * @return NumberPicker that controls the indent level
	 */
	protected NumberPicker indentPicker() {
		return (NumberPicker) findViewById(R.id.indent_picker);
	}


	/**
	 * Copy the information from the style fields into the options
	 */
	public void loadAlignment() {
		int posH = 0;
		int posV = 0;

		// An alignment code that is not listed leaves the spinner at General.
		switch (HSSFStyleGetter.getAlignment(cellStyle)) {
		case 0: // General
			posH = 0;
			break;
			
		case 1: // Left
			posH = 1;
			break;
			
		case 2: // Centre
			posH = 2;
			break;
			
		case 3: // Right
			posH = 3;
			break;
			
		case 5: // Justify
			posH = 4;
			break;
		}

		horizontalSpinner().setSelection(posH);

		switch (HSSFStyleGetter.getVerticalAlignment(cellStyle)) {
		case 0: // Top
			posV = 0;
			break;
		case 1: // Centre
			posV = 1;
			break;
		case 2: // Bottom
			posV = 2;
			break;
		}

		verticalSpinner().setSelection(posV);

		int indentLevel = HSSFStyleGetter.getIndention(cellStyle);
		indentPicker().setCurrent(indentLevel);
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int button) {
		if (button == DialogInterface.BUTTON_POSITIVE) {
			applyAlignment();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Context context = getContext();
		LayoutInflater inflater = LayoutInflater.from(context);

		dialogView = inflater.inflate(R.layout.alignment_dialog, null);
		setView(dialogView);
		setTitle(R.string.alignment_dialog_title);

		// The buttons are set before super.onCreate, which builds the layout that shows them.
		setButton(BUTTON_POSITIVE, context.getString(R.string.ok), this);
		setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), this);
		super.onCreate(savedInstanceState);
		
		// The picker can only be found once super.onCreate has installed dialogView.
		NumberPicker numberPicker = indentPicker();
		numberPicker.setFormatter(NumberPicker.DEFAULT_FORMATTER);
		numberPicker.setRange(0, 250);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		dialogView = null;
		
	}

	@Override
	protected void onStart() {
		// Reloads from cellStyle on every start, so cancelled edits do not carry over to the next
		// showing.
		loadAlignment();
	}

	/**
	 * By ID finds the spinner that holds the vertical options.
	 *
	 * @return Spinner vertical options
	 */
	protected Spinner verticalSpinner() {
		return (Spinner) findViewById(R.id.vertical_alignment_spinner);
	}
}
