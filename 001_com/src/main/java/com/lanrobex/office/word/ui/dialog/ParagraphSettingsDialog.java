/*
 * Shows a dialog for editing paragraph properties, which are keyed by integer ids, and reports
 * only the values that changed. onCreate inflates the layout and gives each NumberPicker a
 * formatter, a stepper and a range; bindValues then copies the current ElementProperties into the
 * pickers, spinners, preset images and tri-state checkbox. Spinner listeners and
 * SpinnerSyncListener keep each spinner consistent with its picker. The shared formatterAttached
 * flag records which formatter the line spacing picker holds. On OK, applyChanges compares each
 * control with the original properties, collects the differences in a ParagraphProperties and
 * passes them to the ResultListener.
 */
package com.lanrobex.office.word.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.lanrobex.customUi.ThreeStateCheckBox;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.word.AppResources;
import com.lanrobex.office.word.view.ParagraphInfo;
import com.lanrobex.widgets.NumberPicker;

/**
 * 段落属性对话框。
 * 
 */
public class ParagraphSettingsDialog extends AlertDialog implements
		DialogInterface.OnClickListener, DialogInterface.OnDismissListener,
		View.OnClickListener {

	/**
	 * Reconfigures the line spacing picker for the selected row. Rows 0–3 are fixed multiples, so
	 * the picker gets the line formatter and is emptied. Rows 4 and 5 switch to point values with
	 * minimums of 0 and 20. Row 6 takes a custom multiple.
	 */
	private class SpacingSpinnerListener implements
			AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			NumberPicker lineDist = (NumberPicker) findViewById(AppResources.IdIds.lineSpacingPicker);
			if (position <= 3) {
				setupSpacingPicker(lineDist);
				lineDist.setEmpty();
				return;
			}

			switch (position) {
			case 4:
				setupLengthPicker(lineDist);
				break;
			case 5:
				setupDistancePicker(lineDist);
				break;
			case 6:
				// For an empty picker, forcing the flag to true makes setupSpacingPicker run fully
				// and seed 720, shown as "3". A filled picker is reconfigured only if it currently
				// holds the point formatter.
				if (lineDist.isEmpty()) {
					formatterAttached = true;
				}
				setupSpacingPicker(lineDist);
				break;
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	/**
	 * Rows 0 and 1 carry no offset, so the picker is emptied. Rows 2 and 3 need a magnitude.
	 */
	private class FirstLineSpinnerListener implements
			AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			NumberPicker indentOffsetPicker = (NumberPicker) findViewById(AppResources.IdIds.firstLinePicker);
			switch (position) {
			case 0:
			case 1:
				indentOffsetPicker.setEmpty();
				break;
			default:
				if (indentOffsetPicker.isEmpty()) {
					// An empty picker is seeded with 700, which PointFormatter shows as "35"
					// followed by unitLabel.
					indentOffsetPicker.setCurrent(DEFAULT_MULTIPLE_VALUE);
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	// 首行缩进的默认值
	private static final int DEFAULT_MULTIPLE_VALUE = 700;
	// property ids edited by this dialog
	public final static int[] PROPERTY_IDS = new int[11];
	static {
		PROPERTY_IDS[0] = 208;
		PROPERTY_IDS[1] = 200;
		PROPERTY_IDS[2] = 201;
		PROPERTY_IDS[3] = 202;
		PROPERTY_IDS[4] = 203;
		PROPERTY_IDS[5] = 204;
		PROPERTY_IDS[6] = 205;
		PROPERTY_IDS[7] = 206;
		PROPERTY_IDS[8] = 207;
		PROPERTY_IDS[9] = 209;
		PROPERTY_IDS[10] = 210;
	};

	/**
	 * Moves to the neighbouring multiple of 120 strictly below or above, which is half a line on
	 * the 240-per-line scale. For example, previous(300) = 240, previous(360) = 240, next(300) =
	 * 360 and next(360) = 480. There is no negative branch; the spacing picker's range of 15–24000
	 * keeps values positive.
	 */
	private static class Step120Mapper implements NumberPicker.Stepper {
		@Override
		public int previous(int value) {
			return (((value - 1) / 120) * 120);
		}

		@Override
		public int next(int value) {
			return (((value + 120) / 120) * 120);
		}

	}

	/**
	 * Snaps to the next multiple of 20 below or above. The sign branches compensate for integer
	 * division truncating toward zero. For example, previous(30) = 20, previous(0) = -20,
	 * previous(-10) = -20, next(-30) = -20, next(-20) = 0 and next(30) = 40.
	 */
	private static class Step20Mapper implements NumberPicker.Stepper {

		@Override
		public int previous(int value) {
			if (value > 0) {
				return ((value - 1) / 20) * 20;
			} else {
				return ((value - 20) / 20) * 20;
			}
		}

		@Override
		public int next(int value) {
			if (value >= 0) {
				return ((value + 20) / 20) * 20;
			} else {
				return ((value + 1) / 20) * 20;
			}
		}

	}

	/**
	 * Stepping down from 0 or below lands on -1, the value AutoPointFormatter shows as autoText.
	 * next(-1) takes the negative branch, (0 / 20) * 20 = 0, so stepping up leaves the auto state
	 * at 0.
	 */
	private static class AutoStepper extends Step20Mapper {
		@Override
		public int previous(int value) {
			return value > 0 ? super.previous(value) : -1;
		}
	}

	/**
	 * Stored integers are 20 per displayed unit and are shown with two decimals. Each step of 1 is
	 * 0.05, hence the factor of 5 applied to the remainder.
	 */
	private class PointFormatter implements NumberPicker.Formatter {

		@Override
		public int parse(String input) {
			// Text that cannot be parsed gives 0, because the exception is swallowed. The product
			// is truncated, so "1.52" becomes 30.
			int value = 0;
			if (input.endsWith(unitLabel)) {
				// Removes the label and the space that format puts between number and label.
				input = input.substring(0, input.length() - unitLabel.length()).trim();
			}
			try {
				value = (int) (Float.parseFloat(input) * 20);
			} catch (Exception e) {
			}

			return value;
		}

		@Override
		public String format(int value) {
			boolean neg = false;
			// Worked values: 30 gives "1.50" and 21 gives "1.05". -30 has intpart -1 and remainder
			// -50, giving "-1.50". -10 has intpart 0 and gives "-0.50". -40 has remainder 0 and
			// gives "-2".
			int intpart = value / 20;
			int fraction = (value - intpart * 20) * 5;
			// A negative remainder means a negative value. The sign moves into the text so both
			// parts print as magnitudes, and the explicit minus covers values between -20 and 0,
			// where intpart is 0.
			if (fraction < 0) {
				neg = true;
				fraction = -fraction;
				if (intpart < 0) {
					intpart = -intpart;
				}
			}
			String text;
			if (!neg) {
				text = "" + intpart;
			} else {
				text = "-" + intpart; // negative zero range
			}

			if (fraction == 0) {
				return text + " " + unitLabel;
			} else if (fraction >= 10) {
				return text + "." + fraction + " " + unitLabel;
			} else {
				// Single-digit hundredths need the leading zero, so 21 shows as "1.05", not "1.5".
				return text + ".0" + fraction + " " + unitLabel;
			}
		}
	}

	/** 返回近似的浮点数来表示行高。 */
	private static class LineSpacingFormatter implements NumberPicker.Formatter {

		@Override
		public int parse(String input) {
			// Parses a decimal multiple, so "1.5" gives 360. Unlike PointFormatter, text that
			// cannot be parsed throws NumberFormatException.
			return (int) (sLineFactor * Float.parseFloat(input));
		}

		@Override
		public String format(int value) {
			// The remainder becomes hundredths of a line: rem * 100 / 240 = rem * 5 / 12, and the
			// + 6 rounds to the nearest. For example, 250 gives intpart 1 and (10 * 5 + 6) / 12 =
			// 4, so "1.04"; 360 gives "1.50".
			int intpart = value / sLineFactor;
			int fraction = ((value - intpart * sLineFactor) * 5 + 6) / 12;
			// Rounding reaches 100 when the remainder is 239, since (1195 + 6) / 12 = 100. The
			// result then carries into the integer part, so 479 shows as "2".
			if (fraction >= 100) {
				intpart++;
				fraction = 0;
			}
			if (fraction == 0) {
				return Integer.toString(intpart);
			} else if (fraction >= 10) {
				return intpart + "." + fraction;
			} else {
				return intpart + ".0" + fraction;
			}
		}
	}

	/**
	 * -1 stands for the auto state in both directions. Text matching autoText, ignoring case,
	 * parses to -1.
	 */
	private class AutoPointFormatter extends PointFormatter {
		@Override
		public int parse(java.lang.String input) {
			return input.equalsIgnoreCase(autoText) ? -1 : super.parse(input);
		};

		@Override
		public String format(int value) {
			return value == -1 ? autoText : super.format(value);
		};
	}

	/**
	 * applyChanges passes only the changed properties. The in-layout buttons report confirmation
	 * or cancellation through setConfirmed.
	 */
	public interface ResultListener {
		public void applyProperties(ElementProperties properties);

		public void setConfirmed(boolean confirmed);
	}

	/**
	 * Keeps a spinner in step with its picker. Rows up to lowIndex take no picker value. Emptying
	 * the picker while a higher row is selected resets the spinner to 0. Filling an empty picker
	 * while a row at or below lowIndex is selected selects targetIndex.
	 */
	private class SpinnerSyncListener implements NumberPicker.OnChangedListener {
		Spinner spinner;
		int targetIndex;
		int lowIndex;

		@Override
		public void onChanged(NumberPicker picker, int oldValue, boolean oldEmpty,
				int newValue, boolean newEmpty) {
			if (!oldEmpty) {
				if (newEmpty) {
					if (spinner.getSelectedItemPosition() > lowIndex) {
						spinner.setSelection(0);
					}
				}
			} else {
				if (!newEmpty) {
					if (spinner.getSelectedItemPosition() <= lowIndex) {
						spinner.setSelection(targetIndex, true);
					}
				}
			}
		}

		SpinnerSyncListener(Spinner spinner, int lowIndex, int targetIndex) {
			this.spinner = spinner;
			this.lowIndex = lowIndex;
			this.targetIndex = targetIndex;
		}
	}

	ParagraphInfo docView;
	private ImageView presetImageNone;
	private ImageView presetImageTwo;

	Context context;

	private ImageView presetImageOne;

	private ImageView presetImageThree;

	/**
	 * -1 means no preset is chosen; 0–3 match the four preset images.
	 */
	private int selectedPresetIndex = -1;

	/**
	 * True while the line spacing picker holds pointFormatter, false while it holds lineFormatter,
	 * and false at the start. The setup methods test and flip it, so each switch reinstalls the
	 * formatter, stepper and seed value only once.
	 */
	private boolean formatterAttached;

	private PointFormatter pointFormatter = new PointFormatter();

	private Step20Mapper stepper20 = new Step20Mapper();

	private AutoPointFormatter autoPointFormatter = new AutoPointFormatter();

	private AutoStepper autoStepper = new AutoStepper();

	private LineSpacingFormatter lineFormatter = new LineSpacingFormatter();

	private Step120Mapper stepper120 = new Step120Mapper();

	protected String unitLabel;

	protected String autoText;

	/**
	 * 段落属性
	 */
	protected ElementProperties properties;

	private ResultListener listener;

	Button okButton;

	Button cancelButton;

	/**
	 * 240 units make one line: LineSpacingFormatter shows 240 as "1", and applyChanges writes 240,
	 * 360 and 480 for the three fixed spacing rows.
	 */
	private static final int sLineFactor = 240;

	public ParagraphSettingsDialog(Context context, ParagraphInfo docView,
			ResultListener listener) {
		super(context);
		this.docView = docView;
		this.properties = docView.getProperties();
		this.listener = listener;
		this.context = context;

	}

	/**
	 * Also registers the dialog as its own dismiss listener, which the constructor alone does not
	 * do.
	 */
	public static ParagraphSettingsDialog create(Context context,
			ParagraphInfo docView, ResultListener listener) {
		ParagraphSettingsDialog pane = new ParagraphSettingsDialog(context,
				docView, listener);
		pane.setOnDismissListener(pane);
		return pane;
	}

	/**
	 * Adds the picker's value under propId when the picker is filled and the value differs from
	 * the stored one. The Integer.MAX_VALUE default lies outside every picker range, so a missing
	 * property always counts as changed. changes is created lazily and returned, so callers must
	 * keep the returned reference.
	 */
	private ParagraphProperties putIntFromPicker(ParagraphProperties changes,
			int propId, int pickerId) {
		NumberPicker picker = (NumberPicker) this.findViewById(pickerId);
		if (!picker.isEmpty()) {
			int val = picker.getCurrent();
			if (properties.getIntValue(propId,
					Integer.MAX_VALUE) != val) {
				if (changes == null) {
					changes = new ParagraphProperties();
				}
				changes.putProperty(propId, IntProperty.of(val));
			}
		}
		return changes;
	}

	/**
	 * Setting 0 and then emptying leaves the picker blank until bindValues or the user fills it.
	 */
	private void setupPicker(int id, int min, int max) {
		NumberPicker picker = (NumberPicker) this.findViewById(id);
		picker.setFormatter(this.pointFormatter);
		picker.setStepper(this.stepper20);
		picker.setRange(min, max);
		picker.setCurrent(0);
		picker.setEmpty();
	}

	/**
	 * If the point formatter is already in place, only the range changes and the current value is
	 * kept. Otherwise the formatter, stepper and seed value 240 (shown as "12") are installed and
	 * the flag is set.
	 */
	private void setupLengthPicker(NumberPicker picker) {
		if (formatterAttached) {
			picker.setRange(0, 30000);
		} else {
			picker.setFormatter(this.pointFormatter);
			picker.setStepper(this.stepper20);
			picker.setRange(0, 30000);
			picker.setCurrent(240);
			formatterAttached = true;
		}
	}

	/**
	 * Works like setupLengthPicker but with a minimum of 20, shown as "1".
	 */
	private void setupDistancePicker(NumberPicker picker) {
		if (formatterAttached) {
			picker.setRange(20, 30000);
		} else {
			picker.setFormatter(this.pointFormatter);
			picker.setStepper(this.stepper20);
			picker.setRange(20, 30000);
			picker.setCurrent(240);
			formatterAttached = true;
		}
	}

	/**
	 * Does nothing while the line formatter is attached, so the current multiple is kept.
	 * Otherwise it switches to 120-step multiples with range 15–24000, shown as "0.06" to "100",
	 * and seeds 720, shown as "3".
	 */
	private void setupSpacingPicker(NumberPicker picker) {
		if (formatterAttached) {
			picker.setFormatter(this.lineFormatter);
			picker.setStepper(this.stepper120);
			picker.setRange(15, 24000);
			picker.setCurrent(SLineFactor3);
			formatterAttached = false;
		}
	}

	private static final int SLineFactor3 = 3 * sLineFactor;

	/**
	 * The range starts at -1 so the picker can hold the auto value that AutoStepper reaches.
	 */
	private void setupAutoPicker(int id) {
		NumberPicker picker = (NumberPicker) this.findViewById(id);
		picker.setFormatter(this.autoPointFormatter);
		picker.setStepper(this.autoStepper);
		picker.setRange(-1, 30000);
		picker.setCurrent(0);
		picker.setEmpty();
	}

	/**
	 * changes stays null until the first difference is found, so an unchanged dialog calls no
	 * listener method. The dialog is dismissed even when listener is null.
	 */
	private void applyChanges() {
		if (listener != null) {
			ParagraphProperties changes = null;
			if (properties == null) {
				// Replacing a missing property set with an empty one makes every comparison below
				// treat all values as unset.
				properties = new ParagraphProperties();
			}
			{
				// -1 means no preset was picked; then, or with the same preset, 208 is left unchanged.
				if (selectedPresetIndex != -1
						&& properties.getIntValue(208, -1) != selectedPresetIndex) {
					changes = new ParagraphProperties();
					changes.putProperty(208,
							IntProperty.of(selectedPresetIndex));
				}
			}
			// Shared with the left indent block: a negative first-line offset is stored as it is,
			// while its magnitude is added to the left indent.
			int indentOffset = 0;
			// 1st line indentation
			{
				Spinner spinner = (Spinner) this
						.findViewById(AppResources.IdIds.firstLineTypeSpinner);
				int pos = spinner.getSelectedItemPosition();
				// Spinner rows: 0 leaves 202 untouched, 1 writes 0, 2 writes the picker value and
				// 3 writes its negation. For example, row 3 with 360 writes -360.
				if (pos > 0) {
					if (pos > 1) {
						NumberPicker picker = (NumberPicker) this
								.findViewById(AppResources.IdIds.firstLinePicker);
						indentOffset = picker.getCurrent();
						if (pos == 3) {
							indentOffset = -indentOffset;
						}
					}

					// The default indentOffset + 1 never equals indentOffset, so an absent
					// property is always written.
					if (properties.getIntValue(
							202,
							indentOffset + 1) != indentOffset) {
						if (changes == null) {
							changes = new ParagraphProperties();
						}
						changes.putProperty(
								202,
								IntProperty.of(indentOffset));
					}
				}
			}
			// indentation
			{
				NumberPicker picker = (NumberPicker) this
						.findViewById(AppResources.IdIds.leftIndentPicker);
				if (!picker.isEmpty()) {
					int val = picker.getCurrent();
					// Example: a shown left indent of 720 with row 3 and 360 stores 200 = 1080.
					// bindValues reverses this by showing 1080 - 360.
					if (indentOffset < 0) {
						val += -indentOffset;
					}

					if (properties.getIntValue(
							200,
							Integer.MAX_VALUE) != val) {
						if (changes == null) {
							changes = new ParagraphProperties();
						}
						changes.putProperty(200,
								IntProperty.of(val));
					}
				}
			}

			// Right indent and the spacing before and after follow the filled-and-different rule;
			// -1 from the auto pickers is written like any other value.
			changes = putIntFromPicker(changes,
					201, AppResources.IdIds.rightIndentPicker);
			changes = putIntFromPicker(changes,
					203, AppResources.IdIds.spaceBeforePicker);
			changes = putIntFromPicker(changes,
					204, AppResources.IdIds.spaceAfterPicker);

			// line spacing
			{
				Spinner spinner = (Spinner) this
						.findViewById(AppResources.IdIds.lineSpacingSpinner);
				int pos = spinner.getSelectedItemPosition();
				// Rows 1–3 map to rule 0 with the fixed values 240, 360 and 480. Rows 4, 5 and 6
				// map to rules 1, 2 and 0 with the picker's value. Row 0 leaves both properties
				// untouched.
				if (pos > 0) {
					IntProperty newType;
					int value;
					if (pos <= 3) {
						newType = IntProperty.of(0);
						switch (pos) {
						case 1:
							value = sLineFactor;
							break;
						case 2:
							value = sLineFactor * 3 / 2;
							break;
						default:
							value = sLineFactor * 2;
							break;
						}
					} else {
						switch (pos) {
						case 4:
							newType = IntProperty.of(1);
							break;
						case 5:
							newType = IntProperty.of(2);
							break;
						case 6:
							newType = IntProperty.of(0);
							break;
						default:
							newType = null;
							break;
						}
						if (newType != null) {
							NumberPicker picker = (NumberPicker) findViewById(AppResources.IdIds.lineSpacingPicker);
							// An empty picker for rows 4–6 is treated as a state that cannot
							// occur.
							if (picker.isEmpty()) {
								throw new AssertionError();
							}
							value = picker.getCurrent();
						} else {
							value = 0;
						}
					}

					IntProperty orgType = (IntProperty) properties
							.getProperty(205);
					int orgValue = properties
							.getIntValue(
									206, -1);
					// Rule and value are written together whenever either one differs, so the
					// listener receives them as a pair.
					if (!newType.isSameValue(orgType)
							|| orgValue != value) {
						if (changes == null) {
							changes = new ParagraphProperties();
						}
						changes.putProperty(
								205,
								newType);
						changes.putProperty(
								206,
								IntProperty.of(value));
					}
				}
			}
			{
				ThreeStateCheckBox checkBox = (ThreeStateCheckBox) this
						.findViewById(AppResources.IdIds.optionCheckBox);
				int state = checkBox.getState();
				// State 2 is the third state that bindValues sets for an absent property, and it
				// leaves 207 untouched. State 1 means on and 0 means off.
				if (state != 2) {
					boolean on = state == 1;
					// A missing property is written too, so the choice is kept.
					if (properties.getPropertyIfSet(207) == null
							|| properties.getBooleanValue(
							207,
							true) != on) {
						if (changes == null) {
							changes = new ParagraphProperties();
						}
						changes.putProperty(
								207,
								on ? BooleanProperty.TRUE : BooleanProperty.FALSE);
					}
				}
			}

			if (changes != null) {
				listener.applyProperties(changes);
			}
		}
		this.dismiss();
	}

	/**
	 * Absent properties leave pickers empty, which applyChanges reads as leave unchanged. Each
	 * SpinnerSyncListener is attached only after its picker has its initial value, so seeding the
	 * picker does not move the spinner.
	 */
	protected void bindValues() {
		ElementProperties properties = this.properties;
		{

			// Select Preset
			{
				IntProperty preset = (IntProperty) properties
						.getProperty(208);
				this.presetImageNone = (ImageView) findViewById(AppResources.IdIds.presetImageNone);
				this.presetImageTwo = (ImageView) findViewById(AppResources.IdIds.presetImageTwo);
				this.presetImageOne = (ImageView) findViewById(AppResources.IdIds.presetImageOne);
				this.presetImageThree = (ImageView) findViewById(AppResources.IdIds.presetImageThree);
				this.presetImageNone.setOnClickListener(this);
				this.presetImageTwo.setOnClickListener(this);
				this.presetImageOne.setOnClickListener(this);
				this.presetImageThree.setOnClickListener(this);				
				// A preset value outside 0–3 is kept in selectedPresetIndex, but no image
				// background changes.
				if (preset != null) {
					this.selectedPresetIndex = preset.getValue();
					switch (this.selectedPresetIndex) {
					case 0:
						highlight(this.presetImageNone);
						unhighlight(this.presetImageTwo);
						unhighlight(this.presetImageOne);
						unhighlight(this.presetImageThree);
						break;
					case 1:
						unhighlight(this.presetImageNone);
						unhighlight(this.presetImageTwo);
						highlight(this.presetImageOne);
						unhighlight(this.presetImageThree);
						break;
					case 2:
						unhighlight(this.presetImageNone);
						highlight(this.presetImageTwo);
						unhighlight(this.presetImageOne);
						unhighlight(this.presetImageThree);
						break;
					case 3:
						unhighlight(this.presetImageNone);
						unhighlight(this.presetImageTwo);
						unhighlight(this.presetImageOne);
						highlight(this.presetImageThree);
						break;

					}
				}else{
					unhighlight(this.presetImageNone);
					unhighlight(this.presetImageTwo);
					unhighlight(this.presetImageOne);
					unhighlight(this.presetImageThree);
				}
			}
			// right offset
			{
				NumberPicker picker = (NumberPicker) this
						.findViewById(AppResources.IdIds.rightIndentPicker);
				IntProperty prop = (IntProperty) properties
						.getProperty(201);
				if (prop == null) {
					picker.setEmpty();
				} else {
					picker.setCurrent(prop.getValue());
				}
			}
			// indentation
			Spinner spinner;
			{
				spinner = (Spinner) this.findViewById(AppResources.IdIds.firstLineTypeSpinner);
				spinner.setOnItemSelectedListener(new FirstLineSpinnerListener());

				NumberPicker firstLine = (NumberPicker) this
						.findViewById(AppResources.IdIds.firstLinePicker);
				int indentOffset = 0;

				IntProperty prop = (IntProperty) properties
						.getProperty(202);
				// The spinner rows mirror applyChanges: absent gives row 0, zero gives row 1,
				// positive gives row 2, and negative gives row 3 with the magnitude shown.
				if (prop == null) {
					firstLine.setEmpty();
					spinner.setSelection(0);
				} else {
					int flio = prop.getValue();
					if (flio == 0) {
						firstLine.setEmpty();
						spinner.setSelection(1);
					} else {
						if (flio > 0) {
							firstLine.setCurrent(flio);
							spinner.setSelection(2);
						} else {
							// a negative first line offset also shifts the shown left indent
							indentOffset = flio;
							firstLine.setCurrent(-flio);
							spinner.setSelection(3);
						}
					}
				}
				// With lowIndex 1 and target 2, typing a value while row 0 or 1 is selected
				// switches to row 2.
				firstLine.setOnChangeListener(new SpinnerSyncListener(spinner, 1, 2));
			}

			{
				NumberPicker picker = (NumberPicker) this
						.findViewById(AppResources.IdIds.leftIndentPicker);
				IntProperty prop = (IntProperty) properties
						.getProperty(200);
				if (prop == null) {
					picker.setEmpty();
				} else {
					// indentOffset is zero or negative, so with row 3 the shown left indent is the
					// stored value minus the offset's magnitude.
					picker.setCurrent(prop.getValue() + indentOffset);
				}
			}

			// space before, space after

			{
				NumberPicker picker = (NumberPicker) this
						.findViewById(AppResources.IdIds.spaceBeforePicker);
				IntProperty prop = (IntProperty) properties
						.getProperty(203);
				if (prop == null) {
					picker.setEmpty();
				} else {
					picker.setCurrent(prop.getValue());
				}
			}
			{
				NumberPicker picker = (NumberPicker) this
						.findViewById(AppResources.IdIds.spaceAfterPicker);
				IntProperty prop = (IntProperty) properties
						.getProperty(204);
				if (prop == null) {
					picker.setEmpty();
				} else {
					picker.setCurrent(prop.getValue());
				}
			}

			// line spacing

			NumberPicker lineDist;
			{
				spinner = (Spinner) this.findViewById(AppResources.IdIds.lineSpacingSpinner);
				spinner.setOnItemSelectedListener(new SpacingSpinnerListener());

				lineDist = (NumberPicker) this
						.findViewById(AppResources.IdIds.lineSpacingPicker);
				IntProperty ruleProp = (IntProperty) properties
						.getProperty(205);
				IntProperty valueProp = (IntProperty) properties
						.getProperty(206);
				// Only a complete rule and value pair is shown; otherwise the spinner and picker
				// keep their earlier state.
				if (ruleProp != null && valueProp != null) {
					int value = valueProp.getValue();
					switch (ruleProp.getValue()) {
					case 0:
						// Setting the flag first forces setupSpacingPicker to install the line
						// formatter. The three exact values select their fixed rows; any other
						// value selects row 6 and goes into the picker.
						formatterAttached = true;
						setupSpacingPicker(lineDist);
						switch (value) {
						case sLineFactor:
							spinner.setSelection(1);
							break;
						case sLineFactor * 3 / 2:
							spinner.setSelection(2);
							break;
						case sLineFactor * 2:
							spinner.setSelection(3);
							break;
						default:
							spinner.setSelection(6);
							lineDist.setCurrent(value);
							break;
						}
						break;
					case 1:
						spinner.setSelection(4);
						// Clearing the flag forces the point formatter, stepper and seed value to
						// be installed before the stored value is set.
						formatterAttached = false;
						setupLengthPicker(lineDist);
						lineDist.setCurrent(value);
						break;
					case 2:
						spinner.setSelection(5);
						formatterAttached = false;
						setupDistancePicker(lineDist);
						lineDist.setCurrent(value);
						break;
					}
				}
			}
			// With lowIndex 3 and target 6, entering a value while a fixed row is selected
			// switches to row 6.
			lineDist.setOnChangeListener(new SpinnerSyncListener(spinner, 3, 6));

			{
				ThreeStateCheckBox checkBox = (ThreeStateCheckBox) this
						.findViewById(AppResources.IdIds.optionCheckBox);
				BooleanProperty prop = (BooleanProperty) properties
						.getProperty(207);
				// An absent property maps to state 2, which applyChanges skips.
				if (prop == null) {
					checkBox.setState(2);
				} else {
					checkBox.setState(prop.getValue() ? 1 : 0);
				}
			}
		}

	}

	/**
	 * Each call loads the drawable from resources again; the selected and normal backgrounds show
	 * which preset is chosen.
	 */
	private void highlight(View selectView) {
		selectView.setBackgroundDrawable(this.getContext().getResources()
				.getDrawable(AppResources.DrawableIds.selectedBackground));
	}

	private void unhighlight(View selectView) {
		selectView.setBackgroundDrawable(this.getContext().getResources()
				.getDrawable(AppResources.DrawableIds.normalBackground));
	}

	/**
	 * The preset images act as a choice that can be cleared: clicking the selected image
	 * unhighlights it and returns the index to -1. button2 reports confirmation and button1
	 * reports cancellation to the listener. Both then dismiss without applying property changes.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == AppResources.IdIds.presetImageNone) {
			if (this.selectedPresetIndex != 0) {
				highlight(this.presetImageNone);
				unhighlight(this.presetImageTwo);
				unhighlight(this.presetImageOne);
				unhighlight(this.presetImageThree);
				this.selectedPresetIndex = 0;
			} else {
				unhighlight(this.presetImageNone);
				this.selectedPresetIndex = -1;
			}
		} else if (v.getId() == AppResources.IdIds.presetImageOne) {
			if (this.selectedPresetIndex != 1) {
				unhighlight(this.presetImageNone);
				unhighlight(this.presetImageTwo);
				highlight(this.presetImageOne);
				unhighlight(this.presetImageThree);
				this.selectedPresetIndex = 1;
			} else {
				unhighlight(this.presetImageOne);
				this.selectedPresetIndex = -1;
			}
		} else if (v.getId() == AppResources.IdIds.presetImageTwo) {
			if (this.selectedPresetIndex != 2) {
				unhighlight(this.presetImageNone);
				highlight(this.presetImageTwo);
				unhighlight(this.presetImageOne);
				unhighlight(this.presetImageThree);
				this.selectedPresetIndex = 2;
			} else {
				unhighlight(this.presetImageTwo);
				this.selectedPresetIndex = -1;
			}
		} else if (v.getId() == AppResources.IdIds.presetImageThree) {
			if (this.selectedPresetIndex != 3) {
				unhighlight(this.presetImageNone);
				unhighlight(this.presetImageTwo);
				unhighlight(this.presetImageOne);
				highlight(this.presetImageThree);
				this.selectedPresetIndex = 3;
			} else {
				unhighlight(this.presetImageThree);
				this.selectedPresetIndex = -1;
			}
		} else if(v.getId() == AppResources.IdIds.button2){
			this.confirmEdit();
			this.dismiss();
		} else if(v.getId() == AppResources.IdIds.button1){
			this.cancelEdit();
			this.dismiss();
		}
	}
	

	/**
	 * Only tells the listener the outcome; neither this method nor confirmEdit applies properties.
	 */
	public void cancelEdit(){
		if (listener != null) {
			listener.setConfirmed(false);
		}
	}

	public void confirmEdit(){
		if (listener != null) {
			listener.setConfirmed(true);
		}
	}
	public void onShown() {
	}

	public void onHidden() {
	}

	/**
	 * Only BUTTON_POSITIVE does any work, and applyChanges dismisses the dialog itself.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE) {
			applyChanges();
		}
	}

	/**
	 * setView must come before super.onCreate, which installs the content. The pickers are looked
	 * up through the dialog only after that call.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Context context = getContext();
		View view = LayoutInflater.from(context).inflate(
				AppResources.LayoutIds.paragraphSettings, null);
		setView(view, 0, 0, 0, 0);
		// These are read before any picker is configured, because PointFormatter and
		// AutoPointFormatter append or compare these strings when formatting and parsing.
		this.unitLabel = context.getString(AppResources.DimenIds.unitLabel);
		this.autoText = context.getString(AppResources.DimenIds.autoText);

		View titlePane = ((View) (view)).findViewById(AppResources.IdIds.titlePane);

		titlePane.findViewById(AppResources.IdIds.titleOkButton)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The title OK button goes through the same path as a positive dialog
						// button, so it applies the changes.
						ParagraphSettingsDialog.this.onClick(
								ParagraphSettingsDialog.this,
								DialogInterface.BUTTON_POSITIVE);
					}
				});
		titlePane.findViewById(AppResources.IdIds.titleCancelButton)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// onClick ignores BUTTON_NEGATIVE, so this explicit dismiss is what closes
						// the dialog.
						ParagraphSettingsDialog.this.onClick(
								ParagraphSettingsDialog.this,
								DialogInterface.BUTTON_NEGATIVE);
						dismiss();
					}
				});
		super.onCreate(savedInstanceState);

		// Indents span -2880 to 2880, shown as -144 to 144. The first line picker holds only a
		// magnitude, because its sign comes from the spinner row.
		setupPicker(AppResources.IdIds.leftIndentPicker, -2880, 2880);
		setupPicker(AppResources.IdIds.rightIndentPicker, -2880, 2880); // right

		setupPicker(AppResources.IdIds.firstLinePicker, 0, 2880); // firstline positive
		setupAutoPicker(AppResources.IdIds.spaceBeforePicker); // before
		setupAutoPicker(AppResources.IdIds.spaceAfterPicker); // after
		okButton = (Button) this.findViewById(AppResources.IdIds.button1);
		cancelButton = (Button) this.findViewById(AppResources.IdIds.button2);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// The page-break flag takes precedence; the hidden flag marks the other button only when
		// no page break is set.
		if (docView.isPageBreakBefore()) {
			okButton.setBackgroundResource(AppResources.DrawableIds.selectedBackground);
		} else if(docView.isHidden()) {
			cancelButton.setBackgroundResource(AppResources.DrawableIds.selectedBackground);
		}
		// Without properties the controls stay in their blank setup state.
		if (properties != null) {
			bindValues();
		}

		// hide the first child of the enclosing dialog layout
		ViewParent parent = view.getParent();
		// Climbs from the inflated view to the nearest LinearLayout ancestor and hides that
		// layout's first child. If there is no such ancestor, nothing is hidden.
		while (parent != null && !(parent instanceof LinearLayout)) {
			parent = parent.getParent();
		}
		if (parent != null) {
			LinearLayout layout = (LinearLayout) parent;
			View child = layout.getChildAt(0);
			if (child != null) {
				child.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Empty, so the dismiss listener that create registers does nothing when the dialog closes.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
