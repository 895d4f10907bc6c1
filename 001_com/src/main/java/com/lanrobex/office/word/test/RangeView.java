/*
 * Horizontal test widget with two integer fields and a Select button that reports the entered
 * start and end to a Listener. Both fields start with the first integer from the bundled init.txt,
 * or 0 if it cannot be read.
 */
package com.lanrobex.office.word.test;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Scanner;

public class RangeView extends LinearLayout implements View.OnClickListener {

	private EditText startField;
	private EditText endField;
	private Button selectButton;
	private Listener listener;

	public RangeView(Context context, Listener listener) {
		super(context);
		this.listener = listener;
		setOrientation(HORIZONTAL);

		startField = new EditText(context);
		endField = new EditText(context);
		selectButton = new Button(context);

		int init = 0;
		Scanner scanner = null;
		try {
			scanner = new Scanner(getClass().getResourceAsStream("init.txt"));
			init = scanner.nextInt();
		} catch (Exception e) {
		} finally {
			if (scanner != null) {
				scanner.close();
			}
		}

		startField.setText(String.valueOf(init));
		// Focusing the end field copies the start value into it, so typing only a start gives an
		// equal end.
		endField.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					endField.setText(startField.getText());
				}
			}
		});
		endField.setText(String.valueOf(init));
		selectButton.setText("Select");
		selectButton.setOnClickListener(this);

		// Width 0 with weight 1 for each child splits the row into three equal parts.
		LayoutParams p = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		addView(startField, p);
		addView(endField, p);
		addView(selectButton, p);
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			// Both values are trimmed and parsed; any parse failure, or an exception from the
			// listener, shows a toast. Start and end are not compared, so start may exceed end.
			try {
				int start = Integer
						.parseInt(startField.getText().toString().trim());
				int end = Integer.parseInt(endField.getText().toString()
						.trim());
				listener.onRangeSelected(start, end);
			} catch (Exception e) {
				Toast.makeText(getContext(), "bad number", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	public interface Listener {
		public void onRangeSelected(int start, int end);
	}
}
