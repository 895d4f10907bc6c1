package com.lanrobex.widgets;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.office.resources.ResourceIds;

import java.util.Formatter;

/**
 * A widget that displays a numeric value and buttons next to it for increase or decreasing the value.
 * The purpose of this widget is displaying the number in a compact form and letting users to quickly
 * modify it. 
 */
public class NumberPicker extends LinearLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener {
	
	
	/**
	 * Interface to decide how the numeric value must be presented to the users. The implementations
	 * must take care of parsing/formatting values, so an implementation is possible that does some 
	 * additional things, as long as it provides a correct conversion on its
	 * own. Specifically:
	 * 1) Values formatted as text should be accepted by the parse method 
	 * 2) formatted values must fall within the bounds of NumberPicker
	 */
	public interface ValueFormatter{
		/**
		 * Parse the user-provided input and convert it to a numeric value 
		 */
		int parse(String value);
		
		/**
		 * Format the numeric value into a text that could be presented to the user.
		 * the exact formatting used when converting the values into text is up to 
		 * the implementation, but the bounds of the result must fall in the min/max
		 * range set on the number picker
		 */
		String format(int value);
	}
	
	/** 
	 * Callback that provides a way to control how and by how much 
	 * the increment/decrement buttons alter the current value   
	 */
	public interface Changer{

		/** Decrease the current value by one "step". */
		int previous(int currentValue);

		/** Increase the current value by one "step". */
		int next(int currentValue);
	}
	
	/** Callback invoked when a value of the NumberPicker is changed */
	public interface OnChangeListener{
		/** 
		 * Notification that a different value has been set. 
		 * 
		 * @param picker the NumberPicker that states changed
		 * @param oldValue old numerical value
		 * @param oldEmpty true if the value was empty before the change
		 * @param newValue new numerical value
		 * @param newEmpty if a new value from is empty
		 */
		void onValueChanged(NumberPicker picker, int oldValue, boolean oldEmpty, int newValue, boolean newEmpty);
	}

	/**
	 * The filter reads keyFilter when it is called, not when it is built. This works even though
	 * keyFilter is assigned after this object is created.
	 */
	private class DelegatingFilter implements InputFilter{
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			return keyFilter.filter(source, start, end, dest, dstart, dend);
		}
	}

	/**
	 * Formatter that shows values as plain integers.
	 */
	public static final ValueFormatter PLAIN_FORMATTER = new ValueFormatter() {
		/** {@inheritDoc} */
		@Override
		public int parse(String value) {
			return Integer.parseInt(value);
		}
		
		/** {@inheritDoc} */
		@Override
		public String format(int value) {
			return Integer.toString(value);
		}
	};

	/**
	 * Formatter that shows values with at least two digits, padded with a leading zero.
	 */
	public static final ValueFormatter PADDED_FORMATTER = new ValueFormatter() {
		private final Object[] args = new Object[1];
		private final StringBuilder buffer = new StringBuilder();
		private final Formatter formatter = new Formatter(buffer); 
		
		/** {@inheritDoc} */
		@Override
		public int parse(String value) {
			return Integer.parseInt(value);
		}
		
		/** {@inheritDoc} */
		@Override
		public String format(int value) {
			// The buffer is emptied before each call because the Formatter appends to it. With
			// "%02d", 7 gives "07", 123 gives "123" and -5 gives "-5".
			args[0] = Integer.valueOf(value);
			
			buffer.delete(0, buffer.length());
			formatter.format("%02d", args);
			return formatter.toString();
		}
	};

	/**
	 * Standard actions increases the value by one and decreases by one, respectively.<br>
	 * Used as an internal default when there are no custom {@link Changer}s.
	 */
	private static class DefaultChanger implements Changer {
		@Override
		public int previous(int currentValue) {
			return currentValue-1;
		}
		
		@Override
		public int next(int currentValue) {
			return currentValue+1;
		}
	}
	
	private class RangeKeyListener extends NumberKeyListener{
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			CharSequence sourceString = source.subSequence(start, end); 
			
			// This is the text as it would read after the edit. For example, dest "12" with the
			// cursor at the end and source "5" gives "125".
			String stringToAccept = String.valueOf(dest.subSequence(0, dstart))+sourceString+dest.subSequence(dend, dest.length());
			if( !"".equals(stringToAccept) ){
				try{
					int formattedValue = parseValue(stringToAccept);
					// bounds checking
					if(formattedValue>maximum){
						sourceString = "";
					}else{
						sourceString = sourceString.toString();
					}
				}catch(NumberFormatException nfe){
					// partial input such as "-" is accepted; it is validated when committed
				}
			}
			
			return sourceString;
		}
		
		@Override
		protected char[] getAcceptedChars() {
			return ACCEPTED_CHARS;
		}
		@Override
		public int getInputType() {
			return InputType.TYPE_CLASS_NUMBER;
		}
	}
	
	/**
	 * List of characters allowed on the number picker, "." is accepted despite being
	 * unusable.
	 */
	private static final char[] ACCEPTED_CHARS = new char[]{ '0',
		'1',
		'2',
		'3',
		'4',
		'5',
		'6',
		'7',
		'8',
		'9' ,'.', '-'};
	
	/**
	 * Called in a loop while the increment or decrement buttons are pressed.
	 */
	private final Runnable repeatRunnable = new Runnable() {
		@Override
		public void run() {
			// Runs again every 'speed' ms until a button release clears both flags.
			if (incrementing) {
				setValueClamped(changer.next(value));
				handler.postDelayed(this, speed);
			} else if (decrementing) {
				setValueClamped(changer.previous(value));
				handler.postDelayed(this, speed);
			}
		}
	};

	/**
	 * A handler to postpone executions to the UI thread.
	 */
	private final Handler handler;

	/** 
	 * Current numeric value.
	 */
	protected int value;
	
	/** The currently set minimum */ 
	private int minimum;
	/** The currently set maximum */
	private int maximum;
	/** The listener observing the values being changed, might be null*/
	private OnChangeListener changeListener;
	/** Object in charge of changing value by pressing next or previous */
	private Changer changer;
	/** The previous set value */
	private int previousValue;
	/** True if the previous value was empty */
	private boolean wasEmpty;
	/** True if the current value is empty */
	private boolean empty;
	/** Controls if the events should be propagated to the listener (used to prevent infinite loops) */
	private boolean notifying;
	/** The value formatter object, or null if raw values should be used */
	private ValueFormatter formatter;
	/** True while a long click on the increment button is in progress */
	private boolean incrementing;
	/** True while a long click on the decrement button is in progress */
	private boolean decrementing;
	/** Amount of delay between two consecutive calls to the changing values while holding a button */
	private long speed;

	/** The decrement button */
	private NumberPickerButton decrementButton;
	/** The increment button */
	private NumberPickerButton incrementButton;
	/** The input text editor */
	protected final EditText inputField;
	/** Filter that allow only numbers to be inputted */
	private final InputFilter keyFilter;
	
	
	/** Constructor. Calls the inherited constructor from View, using default styles and view id. */
	public NumberPicker(Context context){
		this(context, null);
	}
	/** Constructor. Calls the inherited constructor from View, using default styles and view id. */
	public NumberPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/** Constructor. */
	public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		
		speed = 300;
		
		this.changer = new DefaultChanger();
		this.notifying = true;
		this.setOrientation(HORIZONTAL);
		// create components
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// The layout must be inflated before the child views below can be found.
		inflater.inflate(ResourceIds.LayoutIds.number_picker, this, true);
		
		handler = new Handler();
		DelegatingFilter delegatingFilter = new DelegatingFilter();
		keyFilter = new RangeKeyListener();
		
		View view = findViewById(ResourceIds.ViewIds.increment);
		// The buttons are wired only when the layout supplies NumberPickerButtons. setEnabled
		// skips buttons that are absent.
		if (view instanceof NumberPickerButton) {
			incrementButton = (NumberPickerButton) view;
			incrementButton.setOnClickListener(this);
			incrementButton.setOnLongClickListener(this);
			incrementButton.setNumberPicker(this);
	
			decrementButton = (NumberPickerButton) findViewById(ResourceIds.ViewIds.decrement);
			decrementButton.setOnClickListener(this);
			decrementButton.setOnLongClickListener(this);
			decrementButton.setNumberPicker(this);
		} 
		
		inputField = (EditText) findViewById(ResourceIds.ViewIds.timepicker_input);
		inputField.setOnFocusChangeListener(this);
		InputFilter[] filters = new InputFilter[]{delegatingFilter};
		inputField.setFilters(filters);
		inputField.setRawInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		inputField.addTextChangedListener(this);
		// Passes a disabled state read from attrs on to the buttons and the input field.
		if (!isEnabled()) {
			setEnabled(false);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void afterTextChanged(Editable etxt) {
		// The notifying flag guards against re-entry if the listener sets the text again. update
		// is false so the text the user is typing is not rewritten.
		if(notifying){
			notifying = false; // avoid recursive calls
			commitView(inputField, false);
			if (previousValue != value || wasEmpty != empty) {
				notifyListener();
			}
			notifying = true;
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
		// no-op
	}

	/**
	 * A call from a NumberPickerButton, used to notify the picker to cease changing the value
	 */
	public void stopDecrementing() {
		decrementing = false;
	}
	
	/**
	 * A call from a NumberPickerButton, used to notify the picker to cease changing the value
	 */
	public void stopIncrementing() {
		incrementing = false;
	}
	
	/** Set the current value, wrapping it if it falls outsize boundaries. The previous number
	 * is replaced and updates are notified to the listener */
	private void setValueClamped(int val){
		// Values outside the range wrap to the opposite bound. With range 0..59, next(59) = 60
		// becomes 0, and previous(0) = -1 becomes 59.
		wasEmpty = empty;
		empty = false;
		
		if (val <= maximum) {
			if (val >= minimum) {
				// regular update
			} else {
				// wrap from <minimum> to <maximum>
				val = maximum; 
			}
		} else {
			// wrap from <maximum> to <minimum>
			val = minimum;
		}
		
		previousValue = value;
		this.value = val;
		notifyListener();
		updateText();
	}
	
	/** Format the current value as text using the rules specified by the formatter. */
	protected String formatValue(int value) {
		// An empty picker shows "" but keeps its last number in value.
		if(empty){
			return "";
		}else if(formatter==null){
			return String.valueOf(value);
		}else{
			return formatter.format(value);
		}
	}
	
	/**
	 * Gets the current value.
	 * 
	 * @return the current value
	 */
	public int getCurrent() {
		// Typed text is committed first, with update true. This makes the field show the accepted
		// value and drop any invalid or out-of-range input.
		commitView(inputField, true);
		return value;
	}
	
	/**
	 * Convert the value from text using the rules specified by the formatter.
	 */
	private int parseValue(String value) {
		if(formatter==null){
			return Integer.parseInt(value);
		}else{
			return formatter.parse(value);
		}
	}
	
	/** Whether to consider the content empty instead of a valid number */
	public boolean isEmpty(){
		return empty;
	}
	
	/** Notify the related listener when a value changes, if there's any. */
	private void notifyListener(){
		if(changeListener!=null){
			changeListener.onValueChanged(this, previousValue, wasEmpty, value, empty);
		}
		// The baseline is resynced so the next notification reports changes from this state.
		previousValue = value;
		wasEmpty = empty;
	}
	
	/** Handler for the click of buttons */
	@Override
	public void onClick(View view) {
		// Commits any typed text first, so the step starts from what the user entered.
		commitView(inputField, true);
		
		if (!inputField.hasFocus()) {
			inputField.requestFocus();
		}
		
		if (ResourceIds.ViewIds.increment == view.getId()) {
			setValueClamped(changer.next(value));
		} else if (ResourceIds.ViewIds.decrement == view.getId()) {
			setValueClamped(changer.previous(value));
		}
	}

	/** Handler for the focus changes */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if(!hasFocus){
			commitView(view, true);
		}
	}
	
	/** Prepare the fields to start changing value */
	@Override
	public boolean onLongClick(View v) {
		// Clearing focus commits typed text through onFocusChange before repeating starts.
		inputField.clearFocus();
		if (ResourceIds.ViewIds.increment == v.getId()) {
			incrementing = true;
			handler.post(repeatRunnable);
		} else if (ResourceIds.ViewIds.decrement == v.getId()) {
			decrementing = true;
			handler.post(repeatRunnable);
		}
		// Returning true consumes the long click, so no extra onClick step follows on release.
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// no-op
	}

	/** Set the {@link com.lanrobex.widgets.NumberPicker.Changer} that 
	 * control how the Increase and decrease stepping are done.
	 */	
	public void setChanger(Changer changer) {
		this.changer = changer;
	}
	
	/** Change the current value of the field, using the intermediate
	 * formatter as a filter.
	 */
	public void setCurrent(int value) {
		// No range check is done here. The listener is reached only through the text watcher
		// triggered by updateText.
		this.value = value;
		empty = false;
		updateText();
	}
	
	public void setEmpty() {
		this.empty = true;
		updateText();
	}

	/** {@inheritDoc} */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (incrementButton != null) {
			incrementButton.setEnabled(enabled);
		}
		if (decrementButton != null) {
			decrementButton.setEnabled(enabled);
		}
		inputField.setEnabled(enabled);
	}

	/**
	 * Change the formatter that decides how values are displayed
	 * 
	 * @param formatter the new formatter, or null to use unformatted numbers instead
	 */
	public void setFormatter(ValueFormatter formatter) {
		this.formatter = formatter;
	}
	
	/** Set the {@link com.lanrobex.widgets.NumberPicker.OnChangeListener}
	 * that will be notified when the value is altered.
	 */
	public void setOnChangeListener(OnChangeListener listener) {
		this.changeListener = listener;
	}

	/** Define the minimum/maximum range of values allowed on this picker */
	public void setRange(int minimum, int maximum) {
		// The current value is clamped to the bounds, not wrapped. The order of minimum and
		// maximum is not checked.
		this.minimum = minimum;
		this.maximum = maximum;
		if (value < minimum) {
			value = minimum;
		} else if (value > maximum) {
			value = maximum;
		}
		updateText();
	}
	
	/** Set the delay in milliseconds between repeated changes while a button is held, initially 300. */
	public void setSpeed(long speed) {
		this.speed = speed;
	}

	/** Update the text value of the field, using the rules specified by the formatter */
	protected void updateText() {
		inputField.setText(formatValue(value));
		// Moves the cursor to the end so further typing appends.
		inputField.setSelection(inputField.getText().length());
	}
	
	/** Accept modifications to a string controlled by this picker */
	private void commitText(CharSequence text, boolean update) {
		// Empty text marks the picker empty but leaves value unchanged, so it can be restored
		// later.
		if (text.length() == 0) {
			if(!empty){
				wasEmpty = empty;
				empty = true;
				notifyListener();
			}
		} else {
			try {
				int out = parseValue(text.toString());
				// ignore out-of-bounds values
				if(out>=minimum && out<=maximum){
					// The check on empty makes a picker that was cleared notify again even when
					// the same number is retyped.
					if ((value != out)||empty) {
						previousValue = value;
						value = out;
						wasEmpty = empty;
						empty = false;
						notifyListener();
					}
				}
			} catch (NumberFormatException e) {
				// ignore invalid values
			}
		}
		
		if(update){
			updateText();
		}
	}
	
	/**
	 * Commit the changes to a text view and typed to its number picker, sharing code between focusout and button onclick
	 */
	private void commitView(View view, boolean update) {
		commitText(String.valueOf(((TextView) view).getText()), update);
	}
}
