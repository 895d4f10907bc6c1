/*
 * Builds the settings screen from XML and fills three list preferences at runtime: screen
 * orientation, text file encoding and web search engine, each given a default when no value is
 * stored. A change to one of these keys, reported through the shared-preference listener, logs an
 * analytics event and applies or announces the new value, and any change refreshes all summaries
 * to show the selected labels. The listener is registered only between onResume and onPause, so
 * the defaults set in onCreate do not trigger it.
 */
package com.lanrobex.office.word;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import com.lanrobex.office.word.helper.StringUtils;
import com.lanrobex.office.word.helper.UiUtils;
import com.lanrobex.office.word.helper.WordAnalytics;
import com.lanrobex.office.word.helper.WordPreferences;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

public class WordPreferencesActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Maps search engine values to their labels; filled in onCreate and read when announcing a
	 * search engine change.
	 */
	static Map<String, String> searchEngineLabels = new HashMap<String, String>();
	private ListPreference orientationPreference;
	private ListPreference encodingPreference;
	private ListPreference searchEnginePreference;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Applied before super.onCreate so this screen opens in the configured orientation.
		WordPreferences.applyScreenOrientation(this);
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(WordResourceIds.XmlIds.preferences);
		setTitle(WordResourceIds.StringIds.word_settings);
		orientationPreference = (ListPreference) findPreference("pref_key_word_screen_orientation");
		encodingPreference = (ListPreference) findPreference("pref_key_word_text_file_encoding");
		searchEnginePreference = (ListPreference) findPreference("pref_key_websearch_engine");
		{
			String sensor = getString(WordResourceIds.StringIds.word_screen_orientation_sensor);
			String portrait = getString(WordResourceIds.StringIds.word_screen_orientation_portrait);
			String landscape = getString(WordResourceIds.StringIds.word_screen_orientation_landscape);
			String[] labels = new String[] { sensor, portrait, landscape, };
			String[] values = new String[] {
					"sensor",
					"portrait",
					"landscape" };
			orientationPreference.setEntries(labels);
			orientationPreference.setEntryValues(values);
			// A missing value defaults to "sensor"; the same pattern gives the encoding list the
			// platform default charset and the search engine list "baidu".
			if (StringUtils.isEmpty(orientationPreference.getValue())) {
				orientationPreference
						.setValue("sensor");
			}
		}
		{
			Resources res = getResources();
			String[] canonicalNames = res
					.getStringArray(WordResourceIds.ArrayIds.char_encoding_canonical_names);
			String[] displayNames = res
					.getStringArray(WordResourceIds.ArrayIds.char_encoding_display_names);
			Map<String, String> labels = new HashMap<String, String>();
			// The two resource arrays are paired by index, so the display-name array must be at
			// least as long as the canonical-name array.
			for (int i = 0; i < canonicalNames.length; i++) {
				labels.put(canonicalNames[i], displayNames[i]);
			}
			Charset defaultCharset = Charset.defaultCharset();
			SortedMap<String, Charset> availableCharsets = Charset
					.availableCharsets();
			List<String> displayList = new ArrayList<String>();
			// The first entry has the empty value and the default label; the rest follow
			// Charset.availableCharsets in its sorted order.
			displayList
					.add(getString(WordResourceIds.StringIds.word_defaultString));
			List<String> valueList = new ArrayList<String>();
			valueList.add("");
			for (Charset charset : availableCharsets.values()) {
				String charName = charset.name();
				String title = charset.displayName();
				// Known charsets get the resource label plus the canonical name, e.g. a label
				// "Unicode" for "UTF-8" shows as "Unicode (UTF-8)"; others keep
				// Charset.displayName.
				if (labels.containsKey(charName)) {
					title = labels.get(charName) + " (" + charName + ")";
				}
				displayList.add(title);
				valueList.add(charName);
			}
			encodingPreference.setEntries(displayList.toArray(new String[0]));
			encodingPreference.setEntryValues(valueList.toArray(new String[0]));
			if (StringUtils.isEmpty(encodingPreference.getValue())) {
				encodingPreference.setValue(defaultCharset.name());
			}
		}
		{
			String label1 = getString(WordResourceIds.StringIds.word_websearch_engine_baidu);
			String label2 = getString(WordResourceIds.StringIds.word_websearch_engine_google);
			String[] labels = new String[] { label1, label2 };
			String[] values = new String[] {
					"baidu",
					"google" };
			searchEnginePreference.setEntries(labels);
			searchEnginePreference.setEntryValues(values);
			if (StringUtils.isEmpty(searchEnginePreference.getValue())) {
				searchEnginePreference
						.setValue("baidu");
			}
			// Values and labels are paired by index, matching the entry order set above.
			for (int i = 0; i < labels.length; i++) {
				searchEngineLabels.put(values[i], labels[i]);
			}
		}
		updateSummaries();
	}

	/**
	 * Each summary shows the label of the selected entry, taken from getEntry for the current
	 * value.
	 */
	private void updateSummaries() {
		orientationPreference.setSummary(orientationPreference.getEntry());
		encodingPreference.setSummary(encodingPreference.getEntry());
		searchEnginePreference.setSummary(searchEnginePreference.getEntry());
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if ("pref_key_word_screen_orientation".equals(key)) {
			WordAnalytics.logUserEvent("other-settings-orientation-"
					+ WordPreferences.getScreenOrientation(this));
			// Reapplied at once so this screen rotates as soon as the choice changes;
			// BaseDocumentActivity reapplies it when this screen returns.
			WordPreferences.applyScreenOrientation(this);
		} else if ("pref_key_word_text_file_encoding".equals(key)) {
			WordAnalytics.logUserEvent("other-settings-encoding");
			UiUtils.showShortText(
					this,
					getString(
							WordResourceIds.StringIds.word_text_file_encoding_changed,
							encodingPreference.getValue()));
		} else if ("pref_key_websearch_engine".equals(key)) {
			WordAnalytics.logUserEvent("other-settings-wordsearchengine-"
					+ WordPreferences.getSearchEngine(this));
			// The label comes from searchEngineLabels, which onCreate filled for every offered
			// engine value.
			UiUtils.showShortText(
					this,
					getString(
							WordResourceIds.StringIds.word_websearch_engine_changed,
							searchEngineLabels.get(WordPreferences
									.getSearchEngine(this))));
		}
		// Runs for every key so all three summaries stay in step with the stored values.
		updateSummaries();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

}
