/*
 * Shows a paragraph formatting dialog that loads a paragraph's current properties into alignment
 * icons, indent and spacing number pickers, two spinners and a three-state checkbox, and on OK
 * reports only the values that changed. onCreate inflates the layout, loads the unit labels, gives
 * each picker its formatter, changer and range, and then calls initControls to fill the views from
 * the properties taken from the editor state. applyProperties later reads the same views, compares
 * each value with the starting properties and passes a new ParagraphProperties to the callback
 * only if at least one value differs. Picker values are kept as integers: twentieths of a point
 * for indents and spacing, and 240ths of a line for multiple line spacing. One picker serves every
 * line spacing mode, and the pickerInTwips flag records which formatter it currently holds. The
 * two list buttons skip the property path and report only the chosen list kind.
 */
package com.lanrobex.office.word.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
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
import com.lanrobex.office.word.WordResourceIds.DrawableIds;
import com.lanrobex.office.word.WordResourceIds.LayoutIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.WordResourceIds.ViewIds;
import com.lanrobex.office.word.view.ParagraphState;
import com.lanrobex.widgets.NumberPicker;
import com.lanrobex.widgets.NumberPicker.Changer;
import com.lanrobex.widgets.NumberPicker.OnChangeListener;
import com.lanrobex.widgets.NumberPicker.ValueFormatter;

/**
 * Acts as its own listener for dialog buttons, dismissal and view clicks, so one onClick(View)
 * handles the alignment icons and both list buttons.
 */
public class ParagraphPropertiesDialog extends AlertDialog implements DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, View.OnClickListener {
    /**
     * Callback interface to be invoked when the paragraph properties are set
     * through the dialog.
     * 
     */
    public interface ParagraphCallback {
        /**
         * Called when the properties are changed.
         * 
         * @param properties
         *            the paragraph's new properties
         */
        void onPropertiesChanged(ElementProperties properties);

        /**
         * Called when the user clicks on the insert bulleted list / insert
         * ordered list button.
         * 
         * @param ordered
         *            <code>true</code> when the user clicks on "insert ordered
         *            list", <code>false</code> when the user clicks on "insert
         *            bulleted list".
         */
        void onListChosen(boolean ordered);
    }

    /**
     * One formatter and changer instance of each kind is shared by every picker that uses it, and
     * none of them holds per-picker state.
     */
    private TwipsFormatter twipsFormatter = new TwipsFormatter();
    private TwipsChanger twipsChanger = new TwipsChanger();
    private AutoFormatter autoFormatter = new AutoFormatter();
    private FirstLineChanger firstLineChanger = new FirstLineChanger();
    private LineSpacingFormatter lineFormatter = new LineSpacingFormatter();
    private SpacingChanger spacingChanger = new SpacingChanger();

    /**
     * Starting properties of the paragraph; any value read back from the views is compared against
     * these. It may be null, in which case onCreate skips initControls and applyProperties
     * replaces it with an empty set.
     */
    protected ElementProperties properties;
    private ImageView leftAlignView, rightAlignView, centerAlignView, justifyView;
    // -1 means that no alignment is chosen
    private int alignment = -1;

    /**
     * May be null; applyProperties then dismisses without building anything, and the list buttons
     * report nothing.
     */
    private ParagraphCallback callback;
    Button bulletedButton, orderedButton;
    private ParagraphState editor;

    Context context;
    /**
     * True while the line spacing picker holds the point formatter, false while it holds the line
     * multiple formatter; the setup methods read it to avoid reconfiguring, and resetting the
     * value, when the mode has not changed.
     */
    private boolean pickerInTwips;
    /**
     * Loaded in onCreate before any picker formats a value, because the point formatter appends
     * this label and strips it when parsing.
     */
    protected String pointUnits;
    protected String autoSpacingLabel;

    /**
     * Only stores its arguments and takes a snapshot of the editor's properties; views are not
     * available until onCreate runs.
     */
    public ParagraphPropertiesDialog(Context context, ParagraphState editor, ParagraphCallback callback) {
        super(context);

        this.editor = editor;
        properties = editor.getProperties();
        this.callback = callback;
        this.context = context;
    }

    /**
     * Adds the picker's value under the given key only when the picker is not empty and the value
     * differs from the starting one, creating the result set on first use. An unset key reads as
     * Integer.MAX_VALUE, so any picker value counts as a change. The possibly new set is returned,
     * so callers must reassign it.
     */
    private ParagraphProperties applyPickerProperty(ParagraphProperties paragraphProperties, int prop, int picker) {
        NumberPicker numberPicker = (NumberPicker) findViewById(picker);
        if (!numberPicker.isEmpty()) {
            int temp = numberPicker.getCurrent();
            if (properties.getInt(prop, Integer.MAX_VALUE) != temp) {
                if (paragraphProperties == null) {
                    paragraphProperties = new ParagraphProperties();
                }
                paragraphProperties.putProperty(prop, IntProperty.of(temp));
            }
        }
        return paragraphProperties;
    }

    /**
     * Used for the indent pickers: point formatting, steps of one point, and an empty start so
     * that an unset property shows as blank rather than zero.
     */
    private void setupPicker(int picker, int minimum, int maximum) {
        NumberPicker pick = (NumberPicker) findViewById(picker);
        pick.setFormatter(twipsFormatter);
        pick.setChanger(twipsChanger);
        pick.setRange(minimum, maximum);
        pick.setCurrent(0);
        pick.setEmpty();
    }

    /**
     * Switches the line spacing picker to points with a range of 0 to 30000 and a default of 240,
     * which is 12 points. If the picker is already in points, only the range changes, so the value
     * the user typed survives.
     */
    private void setupSpacingPicker(NumberPicker picker) {
        if (!pickerInTwips) {
            picker.setFormatter(twipsFormatter);
            picker.setChanger(twipsChanger);
            picker.setRange(0, 30000);
            picker.setCurrent(240);
            pickerInTwips = true;
        } else {
            picker.setRange(0, 30000);
        }
    }

    /**
     * Same as the plain spacing setup but with a lower bound of 20, one point, for spinner
     * position 5.
     */
    private void setupMinimumPicker(NumberPicker picker) {
        if (!pickerInTwips) {
            picker.setFormatter(twipsFormatter);
            picker.setChanger(twipsChanger);
            picker.setRange(20, 30000);
            picker.setCurrent(240);
            pickerInTwips = true;
        } else {
            picker.setRange(20, 30000);
        }
    }

    /**
     * Switches the line spacing picker to line multiples only when it currently holds points. The
     * range 15 to 12000 spans 0.06 to 50 lines, and the default 720 is 3 lines.
     */
    private void setupMultipleLinePicker(NumberPicker picker) {
        if (pickerInTwips) {
            picker.setFormatter(lineFormatter);
            picker.setChanger(spacingChanger);
            picker.setRange(15, 50 * 480);
            picker.setCurrent(720);
            pickerInTwips = false;
        }
    }

    /**
     * For space before and after: -1 stands for the auto label, which is why the range starts at
     * -1 and the first line changer is used, since its previous step leads to -1.
     */
    private void setupAutoPicker(int picker) {
        NumberPicker pick = (NumberPicker) findViewById(picker);
        pick.setFormatter(autoFormatter);
        pick.setChanger(firstLineChanger);
        pick.setRange(-1, 30000);
        pick.setCurrent(0);
        pick.setEmpty();
    }

    /**
     * Moves to the next multiple of 20 (one point) in either direction. Integer division truncates
     * toward zero, so negatives need their own formula: next(25) is 40 and next(-25) is -20, while
     * previous(25) is 20 and previous(-25) is -40.
     */
    private static class TwipsChanger implements Changer {
        @Override
        public int next(int current) {
            return current >= 0 ? (current + 20) / 20 * 20 : (current + 1) / 20 * 20;
        }

        @Override
        public int previous(int current) {
            return current > 0 ? (current - 1) / 20 * 20 : (current - 20) / 20 * 20;
        }
    }

    /**
     * Stepping down from 0 or below goes to -1, the auto value, instead of -20; next(-1) gives
     * (0)/20*20 = 0, so stepping up leaves auto again.
     */
    private static class FirstLineChanger extends TwipsChanger {
        @Override
        public int previous(int current) {
            return current > 0 ? super.previous(current) : -1;
        }
    }

    private static class SpacingChanger implements Changer {
        @Override
        public int previous(int current) {
            return ((current - 1) / 120) * 120;
        }

        @Override
        public int next(int current) {
            return ((current + 120) / 120) * 120;
        }
    }

    /**
     * Converts between text and 240ths of a line: parse("1.5") gives 360, and parsing truncates
     * any fraction of a unit.
     */
    private static class LineSpacingFormatter implements ValueFormatter {
        @Override
        public int parse(String s) {
            float value = Float.parseFloat(s);
            return (int) (value * 240);
        }

        @Override
        public String format(int value) {
            // The fraction is scaled to hundredths: rest*5/12 equals rest*100/240, and adding 6
            // rounds to nearest. For 300: integer 1, decimal 60*5 = 300, (306)/12 = 25, giving
            // "1.25"; for 15: 75 becomes 81/12 = 6, giving "0.06".
            int integer = value / 240;
            int decimal = (value - integer * 240) * 5;

            // round
            decimal = (decimal + 6) / 12;
            // Rounding can reach 100 hundredths, which carries into the whole number.
            if (decimal >= 100) {
                integer++;
                decimal = 0;
            }
            if (decimal == 0) {
                return Integer.toString(integer);
            }
            if (decimal >= 10) {
                return integer + "." + decimal;
            }
            return integer + ".0" + decimal;
        }
    }

    /**
     * Converts between text and twentieths of a point. It is an inner class because it reads the
     * unit label loaded by the dialog.
     */
    private class TwipsFormatter implements ValueFormatter {
        @Override
        public int parse(String s) {
            int value = 0;
            // Accepts input with or without the unit suffix; unparsable text becomes 0, and the
            // result is truncated, so "1.57" gives 31.
            if (s.endsWith(pointUnits)) {
                s = s.substring(0, s.length() - pointUnits.length()).trim();
            }
            try {
                float fval = Float.parseFloat(s);
                value = (int) (fval * 20);
            } catch (Exception e) {
                // ignore any error, just return 0.
            }
            return value;
        }

        @Override
        public String format(int value) {
            // Splits the value into whole points and hundredths, since each twentieth is 5
            // hundredths: 21 shows as "1.05" and 30 as "1.50".
            int points = value / 20;
            int rest = (value - points * 20) * 5;

            boolean neg = false;

            // Integer division drops the sign when the whole part is zero: for -10, points is 0
            // and rest is -50. The sign is therefore taken from rest and written separately, which
            // gives "-0.50"; for -30, points -1 becomes 1, giving "-1.50".
            if (rest < 0) {
                neg = true;
                rest = -rest;
                if (points < 0)
                    points = -points;
            }

            String back = "";
            if (!neg)
                back = "" + points;
            else
                back = "-" + points;

            // Whole values such as -40 keep their sign through points itself, because rest is 0
            // and neg stays false.
            if (rest == 0) {
                back += " " + pointUnits;
                return back;
            }
            if (rest >= 10) {
                return back + "." + rest + " " + pointUnits;
            }
            return back + ".0" + rest + " " + pointUnits;
        }
    }

    /**
     * Adds the auto value -1, shown as the auto label and parsed back from it case-insensitively,
     * on top of the point formatting.
     */
    private class AutoFormatter extends TwipsFormatter {
        @Override
        public int parse(String s) {
            if (s.equalsIgnoreCase(autoSpacingLabel)) {
                return -1;
            }
            return super.parse(s);
        }

        @Override
        public String format(int value) {
            if (value == -1) {
                return autoSpacingLabel;
            }
            return super.format(value);
        }
    }

    /**
     * Keeps the first line picker in step with the spinner: positions 0 and 1 carry no amount, so
     * the picker is cleared, while positions 2 and 3 need one and get 700 if the picker is blank.
     */
    private class FirstLineTypeListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            NumberPicker smallIndent = (NumberPicker) findViewById(ViewIds.first_line_indent);
            if (pos == 0 || pos == 1) {
                smallIndent.setEmpty();
            } else if (smallIndent.isEmpty()) {
                smallIndent.setCurrent(700);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Puts the shared line spacing picker in the mode that the chosen position needs. Positions 0
     * to 3 use fixed amounts, so the picker is switched to line multiples and left empty.
     */
    private class LineSpacingTypeListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            NumberPicker picker = (NumberPicker) findViewById(ViewIds.line_spacing_number);
            switch (pos) {
                case 6:
                    setupMultipleLinePicker(picker);
                    break;
                case 5:
                    setupMinimumPicker(picker);
                    break;
                case 4:
                    setupSpacingPicker(picker);
                    break;
                default:
                    if (pos <= 3) {
                        setupMultipleLinePicker(picker);
                        picker.setEmpty();
                    }
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Links a picker back to its spinner: entering a value into an empty picker while the spinner
     * is at or below the threshold selects the target position, and clearing the picker while the
     * spinner is above the threshold resets the spinner to 0. For the first line indent, threshold
     * 1 and target 2 mean that typing an amount while "None" is selected picks the positive
     * indent.
     */
    private class SpinnerLinkListener implements OnChangeListener {

        Spinner spinner;
        int thresholdPosition;
        int targetPosition;

        SpinnerLinkListener(Spinner spin, int from, int to) {
            spinner = spin;
            thresholdPosition = from;
            targetPosition = to;
        }

        @Override
        public void onValueChanged(NumberPicker picker, int oldVal, boolean oldEmpty, int newVal, boolean newEmpty) {
            if (oldEmpty && !newEmpty && spinner.getSelectedItemPosition() <= thresholdPosition) {
                spinner.setSelection(targetPosition, true);
            } else if (!oldEmpty && newEmpty && spinner.getSelectedItemPosition() > thresholdPosition) {
                spinner.setSelection(0);
            }

        }
    }

    /**
     * Builds the changed-property set by reading every view against the starting properties, sends
     * it only if something changed, and always dismisses.
     */
    private void applyProperties() {
        if (callback == null) {
            dismiss();
            return;
        }

        ParagraphProperties props = null;
        if (properties == null) {
            properties = new ParagraphProperties();
        }

        // Alignment -1 means no icon is selected, which leaves the stored alignment untouched.
        if (alignment != -1 && properties.getInt(208, -1) != alignment) {
            props = new ParagraphProperties();
            props.putProperty(208, IntProperty.of(alignment));
        }

        /*
         * Position 0 of the first line type means "None", position 1 a zero
         * first line indent, position 2 a positive first line indent and
         * position 3 a negative ("Hanging") one.
         */
        int firstLineType = ((Spinner) findViewById(ViewIds.first_line_type)).getSelectedItemPosition();
        // Position 1 writes an explicit zero, while position 0 leaves key 202 unchanged.
        int firstLineValue = 0;
        if (firstLineType > 0) {
            if (firstLineType > 1) {
                firstLineValue = ((NumberPicker) findViewById(ViewIds.first_line_indent)).getCurrent();
                if (firstLineType == 3) {
                    firstLineValue = -firstLineValue;
                }
            }

            // The default firstLineValue + 1 can never equal firstLineValue, so an unset property
            // always counts as changed.
            if (properties.getInt(202, firstLineValue + 1) != firstLineValue) {
                if (props == null) {
                    props = new ParagraphProperties();
                }
                props.putProperty(202, IntProperty.of(firstLineValue));
            }
        }

        /*
         * A hanging indentation is the left indent combined with a negative
         * first line indent, so the left indent is shifted by it.
         */

        NumberPicker leftIndent = (NumberPicker) findViewById(ViewIds.left_indent);
        // Example: a left indent of 720 with a hanging indent of 360 stores first line -360 and
        // left 720 + 360 = 1080; initControls reverses this by adding -360 back for display.
        if (!leftIndent.isEmpty()) {
            int left = leftIndent.getCurrent();
            if (firstLineValue < 0) {
                left -= firstLineValue;
            }

            if (properties.getInt(200, Integer.MAX_VALUE) != left) {
                if (props == null) {
                    props = new ParagraphProperties();
                }
                props.putProperty(200, IntProperty.of(left));
            }
        }

        // Right indent and the two spacing pickers map directly to one key each with no
        // adjustment; an auto value of -1 is stored like any other number.
        props = applyPickerProperty(props, 201, ViewIds.right_indent);
        props = applyPickerProperty(props, 203, ViewIds.space_before);
        props = applyPickerProperty(props, 204, ViewIds.space_after);

        Spinner lineSpacingTypeView = (Spinner) findViewById(ViewIds.line_spacing_type);
        int lineSpacingType = lineSpacingTypeView.getSelectedItemPosition();
        // Position 0 leaves line spacing unchanged. Positions 1 to 3 store rule 0 with 240, 360 or
        // 480, and positions 4 to 6 take the amount from the shared picker.
        if (lineSpacingType > 0) {
            IntProperty lineSpacingRule = null;
            int lineSpacingValue = 0;
            if (lineSpacingType > 3) {
                if (lineSpacingType == 4) {
                    lineSpacingRule = IntProperty.of(1);
                    NumberPicker picker = (NumberPicker) findViewById(ViewIds.line_spacing_number);
                    // Positions 4 and 5 treat an empty picker as impossible and throw, whereas
                    // position 6 falls back to 0.
                    if (picker.isEmpty()) {
                        throw new AssertionError();
                    }
                    lineSpacingValue = picker.getCurrent();
                } else if (lineSpacingType == 5) {
                    lineSpacingRule = IntProperty.of(2);
                    NumberPicker picker = (NumberPicker) findViewById(ViewIds.line_spacing_number);
                    if (picker.isEmpty()) {
                        throw new AssertionError();
                    }
                    lineSpacingValue = picker.getCurrent();
                } else if (lineSpacingType == 6) {
                    lineSpacingRule = IntProperty.of(0);
                    NumberPicker picker = (NumberPicker) findViewById(ViewIds.line_spacing_number);
                    if (!picker.isEmpty()) {
                        lineSpacingValue = picker.getCurrent();
                    }
                }
            } else {
                lineSpacingRule = IntProperty.of(0);
                if (lineSpacingType == 1) {
                    lineSpacingValue = 240;
                } else if (lineSpacingType == 2) {
                    lineSpacingValue = 360;
                } else {
                    lineSpacingValue = 480;
                }
            }
            // Rule and amount are compared as a pair and written together, so a change to either
            // one rewrites both keys.
            IntProperty testRule = (IntProperty) properties.getPropertyIfSet(205);
            int testValue = properties.getInt(206, -1);
            if (!lineSpacingRule.matches(testRule) || testValue != lineSpacingValue) {
                if (props == null) {
                    props = new ParagraphProperties();
                }
                props.putProperty(205, lineSpacingRule);
                props.putProperty(206, IntProperty.of(lineSpacingValue));
            }
        }

        ThreeStateCheckBox stateCheckBox = (ThreeStateCheckBox) findViewById(ViewIds.add_space_for_same_style);
        int state = stateCheckBox.getState();
        // state 2 is the undetermined state, 1 the checked one
        if (state != 2) {
            boolean value = state == 1;
            // An unset key always counts as a change, so a determined checkbox state is written
            // even when it matches the default.
            if (properties.getPropertyIfSet(207) == null || properties.getBoolean(207, true) != value) {
                if (props == null) {
                    props = new ParagraphProperties();
                }
                props.putProperty(207, value ? BooleanProperty.TRUE : BooleanProperty.FALSE);
            }
        }

        if (props != null) {
            callback.onPropertiesChanged(props);
        }
        dismiss();
    }

    /**
     * Fills each view from the starting properties: unset keys leave pickers empty and spinners at
     * 0, and the checkbox undetermined. Listeners that change other views are attached here.
     */
    protected void initControls() {
        IntProperty property = null;

        property = (IntProperty) properties.getPropertyIfSet(208);

        leftAlignView = (ImageView) findViewById(ViewIds.font_alignment_left);
        rightAlignView = (ImageView) findViewById(ViewIds.font_alignment_right);
        centerAlignView = (ImageView) findViewById(ViewIds.font_alignment_center);
        justifyView = (ImageView) findViewById(ViewIds.font_alignment_justify);

        leftAlignView.setOnClickListener(this);
        rightAlignView.setOnClickListener(this);
        centerAlignView.setOnClickListener(this);
        justifyView.setOnClickListener(this);

        // Keys 0, 1, 2 and 3 light the left, center, right and justify icons. Any other stored
        // value is kept in alignment but highlights nothing.
        if (property == null) {
            clearHighlight(leftAlignView);
            clearHighlight(rightAlignView);
            clearHighlight(centerAlignView);
            clearHighlight(justifyView);
        } else {
            alignment = property.getValue();
            switch (alignment) {
                case 0:
                    setHighlighted(leftAlignView);
                    clearHighlight(rightAlignView);
                    clearHighlight(centerAlignView);
                    clearHighlight(justifyView);
                    break;
                case 1:
                    clearHighlight(leftAlignView);
                    clearHighlight(rightAlignView);
                    setHighlighted(centerAlignView);
                    clearHighlight(justifyView);
                    break;
                case 2:
                    clearHighlight(leftAlignView);
                    setHighlighted(rightAlignView);
                    clearHighlight(centerAlignView);
                    clearHighlight(justifyView);
                    break;
                case 3:
                    clearHighlight(leftAlignView);
                    clearHighlight(rightAlignView);
                    clearHighlight(centerAlignView);
                    setHighlighted(justifyView);
                    break;
            }
        }

        NumberPicker indent = (NumberPicker) findViewById(ViewIds.right_indent);
        property = (IntProperty) properties.getPropertyIfSet(201);
        if (property == null) {
            indent.setEmpty();
        } else {
            indent.setCurrent(property.getValue());
        }

        // The first line spinner listener is set before the selection below, so the restored
        // position also passes through FirstLineTypeListener; positions 2 and 3 already have a
        // value, so nothing is overwritten.
        Spinner spinner = (Spinner) findViewById(ViewIds.first_line_type);
        spinner.setOnItemSelectedListener(new FirstLineTypeListener());

        /*
         * The first line indent is shown as a positive number; its sign only
         * decides the spinner position.
         */
        NumberPicker smallIndent = (NumberPicker) findViewById(ViewIds.first_line_indent);
        // The first line indent must be read before the left indent, because a negative first line
        // value changes the left indent shown.
        property = (IntProperty) properties.getPropertyIfSet(202);
        int firstLineIndent = 0;
        if (property == null) {
            smallIndent.setEmpty();
            spinner.setSelection(0);
        } else {
            firstLineIndent = property.getValue();
            if (firstLineIndent == 0) {
                smallIndent.setEmpty();
                spinner.setSelection(1);
            } else if (firstLineIndent > 0) {
                smallIndent.setCurrent(firstLineIndent);
                spinner.setSelection(2);
                // A positive first line indent does not shift the left indent
                firstLineIndent = 0;
            } else {
                smallIndent.setCurrent(-firstLineIndent);
                spinner.setSelection(3);
            }
        }
        // Attached only after the initial value is placed, so filling in the picker cannot move
        // the spinner.
        smallIndent.setOnChangeListener(new SpinnerLinkListener(spinner, 1, 2));

        indent = (NumberPicker) findViewById(ViewIds.left_indent);
        property = (IntProperty) properties.getPropertyIfSet(200);
        if (property == null) {
            indent.setEmpty();
        } else {
            // firstLineIndent is zero here unless the stored indent is negative, and then it turns
            // the stored left edge back into the left indent the user entered.
            indent.setCurrent(property.getValue() + firstLineIndent);
        }

        NumberPicker beneath = (NumberPicker) findViewById(ViewIds.space_before);
        property = (IntProperty) properties.getPropertyIfSet(203);
        if (property == null) {
            beneath.setEmpty();
        } else {
            beneath.setCurrent(property.getValue());
        }
        beneath = (NumberPicker) findViewById(ViewIds.space_after);
        property = (IntProperty) properties.getPropertyIfSet(204);
        if (property == null) {
            beneath.setEmpty();
        } else {
            beneath.setCurrent(property.getValue());
        }

        // The line spacing listener may later reconfigure or clear the shared picker when the
        // restored selection is delivered.
        Spinner lineSpacing = (Spinner) findViewById(ViewIds.line_spacing_type);
        lineSpacing.setOnItemSelectedListener(new LineSpacingTypeListener());

        NumberPicker spacing = (NumberPicker) findViewById(ViewIds.line_spacing_number);
        IntProperty lineSpacingRule = (IntProperty) properties.getPropertyIfSet(205);
        IntProperty lineSpacingValue = (IntProperty) properties.getPropertyIfSet(206);
        // Nothing is restored unless both rule and amount are set; the spinner then stays at
        // position 0.
        if (lineSpacingRule != null && lineSpacingValue != null) {
            int testValue = lineSpacingValue.getValue();
            switch (lineSpacingRule.getValue()) {
                case 0:
                    // pickerInTwips is forced to the opposite mode before each setup call, so the
                    // setup actually installs the formatter and range instead of returning early.
                    pickerInTwips = true;
                    setupMultipleLinePicker(spacing);
                    // Rule 0 with 240, 360 or 480 maps to a preset position; any other amount,
                    // such as 300, selects position 6 and shows 1.25 in the picker.
                    switch (testValue) {
                        case 240:
                            lineSpacing.setSelection(1);
                            break;
                        case 360:
                            lineSpacing.setSelection(2);
                            break;
                        case 480:
                            lineSpacing.setSelection(3);
                            break;
                        default:
                            lineSpacing.setSelection(6);
                            spacing.setCurrent(testValue);
                            break;
                    }
                    break;
                case 1:
                    lineSpacing.setSelection(4);
                    pickerInTwips = false;
                    setupSpacingPicker(spacing);
                    spacing.setCurrent(testValue);
                    break;
                case 2:
                    lineSpacing.setSelection(5);
                    pickerInTwips = false;
                    setupMinimumPicker(spacing);
                    spacing.setCurrent(testValue);
                    break;
            }
        }
        // With threshold 3 and target 6, typing an amount while a preset or nothing is selected
        // switches to custom line multiples.
        spacing.setOnChangeListener(new SpinnerLinkListener(lineSpacing, 3, 6));

        ThreeStateCheckBox combo = (ThreeStateCheckBox) findViewById(ViewIds.add_space_for_same_style);
        BooleanProperty bprop = (BooleanProperty) properties.getPropertyIfSet(207);
        if (bprop == null) {
            // The checkbox uses 2 for undetermined and 1 for checked, matching what
            // applyProperties expects.
            combo.setState(2);
        } else {
            combo.setState(bprop.getValue() ? 1 : 0);
        }
    }

    /**
     * Icons are marked only by swapping their background drawable; the alignment field holds the
     * actual selection.
     */
    private void setHighlighted(View view) {
        Resources res = getContext().getResources();
        view.setBackgroundDrawable(res.getDrawable(DrawableIds.word_dialog_bg_hl));
    }

    private void clearHighlight(View view) {
        Resources res = getContext().getResources();
        view.setBackgroundDrawable(res.getDrawable(DrawableIds.word_dialog_bg));
    }

    @Override
    public void onClick(View view) {
        // Clicking the selected alignment icon again clears the choice back to -1, and clicking
        // another icon highlights it alone.
        if (view.getId() == ViewIds.font_alignment_left) {
            if (alignment != 0) {
                setHighlighted(leftAlignView);
                clearHighlight(rightAlignView);
                clearHighlight(centerAlignView);
                clearHighlight(justifyView);
                alignment = 0;
            } else {
                clearHighlight(leftAlignView);
                alignment = -1;
            }
        } else if (view.getId() == ViewIds.font_alignment_center) {
            if (alignment != 1) {
                clearHighlight(leftAlignView);
                clearHighlight(rightAlignView);
                setHighlighted(centerAlignView);
                clearHighlight(justifyView);
                alignment = 1;
            } else {
                clearHighlight(centerAlignView);
                alignment = -1;
            }
        } else if (view.getId() == ViewIds.font_alignment_right) {
            if (alignment != 2) {
                clearHighlight(leftAlignView);
                setHighlighted(rightAlignView);
                clearHighlight(centerAlignView);
                clearHighlight(justifyView);
                alignment = 2;
            } else {
                clearHighlight(rightAlignView);
                alignment = -1;
            }
        } else if (view.getId() == ViewIds.font_alignment_justify) {
            if (alignment != 3) {
                clearHighlight(leftAlignView);
                clearHighlight(rightAlignView);
                clearHighlight(centerAlignView);
                setHighlighted(justifyView);
                alignment = 3;
            } else {
                clearHighlight(justifyView);
                alignment = -1;
            }
        } else if (view.getId() == ViewIds.bt_word_insert_ordered_list) {
            // The list buttons report their choice and close the dialog without applying any other
            // pending changes.
            insertOrderedList();
            dismiss();
        } else if (view.getId() == ViewIds.bt_word_insert_bulleted_list) {
            insertBulletedList();
            dismiss();
        }
    }

    public void insertBulletedList() {
        if (callback != null) {
            callback.onListChosen(false);
        }
    }

    public void insertOrderedList() {
        if (callback != null) {
            callback.onListChosen(true);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button applies changes. Other values do nothing here, so cancelling
        // relies on its caller to dismiss.
        if (which == DialogInterface.BUTTON1) {
            applyProperties();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // setView runs before super.onCreate, which builds the dialog content around the custom
        // view; the zero spacing values place it flush with the frame.
        View display = inflater.inflate(LayoutIds.word_paragraph_properties_dialog, null);
        setView(display, 0, 0, 0, 0);
        // Both labels must be loaded before any picker formats its value, because the formatters
        // use them.
        pointUnits = context.getString(StringIds.word_point_units);
        autoSpacingLabel = context.getString(StringIds.word_auto_spacing);

        // The layout has its own OK and Cancel buttons, which are routed into the same
        // DialogInterface click handler that built-in buttons would use.
        display.findViewById(ViewIds.buttons).findViewById(ViewIds.positiveButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ParagraphPropertiesDialog.this.onClick(ParagraphPropertiesDialog.this, BUTTON1);
                    }
                });

        display.findViewById(ViewIds.buttons).findViewById(ViewIds.negativeButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // BUTTON2 does nothing in onClick, so this path closes the dialog without
                        // reading any view.
                        ParagraphPropertiesDialog.this.onClick(ParagraphPropertiesDialog.this, BUTTON2);
                        ParagraphPropertiesDialog.this.dismiss();
                    }
                });
        super.onCreate(savedInstanceState);

        // Pickers are configured only after super.onCreate, when findViewById can reach the
        // inflated views. Indents span -2880 to 2880, which is ±144 points, and the first line
        // amount cannot be negative because its sign comes from the spinner.
        setupPicker(ViewIds.left_indent, -2880, 2880);
        setupPicker(ViewIds.right_indent, -2880, 2880);
        setupPicker(ViewIds.first_line_indent, 0, 2880);
        setupAutoPicker(ViewIds.space_before);
        setupAutoPicker(ViewIds.space_after);
        bulletedButton = (Button) findViewById(ViewIds.bt_word_insert_bulleted_list);
        orderedButton = (Button) findViewById(ViewIds.bt_word_insert_ordered_list);
        bulletedButton.setOnClickListener(this);
        orderedButton.setOnClickListener(this);
        // The list buttons are highlighted from the editor state, at most one of them.
        if (editor.isSpecialType()) {
            bulletedButton.setBackgroundResource(DrawableIds.word_dialog_bg_hl);
        } else if (editor.isDefaultType()) {
            orderedButton.setBackgroundResource(DrawableIds.word_dialog_bg_hl);
        }
        // Without starting properties every control keeps the empty state set above.
        if (properties != null) {
            initControls();
        }

        // Hide the first child of the enclosing LinearLayout
        ViewParent recursor = display.getParent();
        // Walks up from the inflated view to the nearest LinearLayout ancestor and hides its first
        // child, which sits above the custom content; if no such ancestor exists, nothing is
        // hidden.
        while (recursor != null) {
            if (recursor instanceof LinearLayout) {
                break;
            }
            recursor = recursor.getParent();
        }
        if (recursor != null) {
            LinearLayout root = (LinearLayout) recursor;
            View headTitle = root.getChildAt(0);
            if (headTitle != null) {
                headTitle.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
