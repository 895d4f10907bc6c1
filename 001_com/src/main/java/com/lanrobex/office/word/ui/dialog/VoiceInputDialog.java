/*
 * Runs the platform speech recogniser while the dialog is shown and passes the best recognised
 * text to the word view. Only one of three panels is visible at a time: listening, partial result
 * or failure. A recogniser is created in onStart and destroyed in onStop, and every listening
 * round, first or retried, goes through startListening.
 */
package com.lanrobex.office.word.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrobex.office.word.WordResourceIds.LayoutIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.WordResourceIds.ViewIds;
import com.lanrobex.office.word.view.WordViewImpl;

import java.util.ArrayList;

/**
 * Listens through the system speech recogniser and types the best result at the cursor of the
 * view. While listening the microphone shows; a failure shows its message until the user tries
 * again or cancels.
 */
public class VoiceInputDialog extends BaseDialog implements RecognitionListener {

    private final WordViewImpl view;
    /**
     * Set in onStart and cleared in onStop, so it is null outside that window.
     */
    private SpeechRecognizer recognizer;
    private View listeningView;
    private View failureView;
    private View resultView;
    private TextView failureText;
    private TextView resultText;

    public VoiceInputDialog(WordViewImpl view) {
        super(view.getContext());
        this.view = view;
        setTitle(StringIds.word_voice_input);
        View content = LayoutInflater.from(view.getContext()).inflate(LayoutIds.word_voice_layout, null);
        listeningView = content.findViewById(ViewIds.word_voice_input_wrapper);
        failureView = content.findViewById(ViewIds.word_voice_input_failure_wrapper);
        resultView = content.findViewById(ViewIds.word_voice_result_wrapper);
        failureText = (TextView) content.findViewById(ViewIds.word_voice_input_failure_text);
        resultText = (TextView) content.findViewById(ViewIds.word_voice_result_text);
        setContentView(content);
        setNegativeButton(StringIds.word_voice_cancel, this);
        // Try again restarts recognition on the current recogniser and switches back to the
        // listening panel.
        setPositiveButton(StringIds.word_voice_tryagain, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startListening();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new recogniser is made on every start because onStop destroys the previous one; this
        // dialog receives all of its callbacks.
        recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        recognizer.setRecognitionListener(this);
        startListening();
    }

    @Override
    protected void onStop() {
        // Destroying here releases the recogniser whenever the dialog stops, and the null check
        // covers a stop with no live recogniser.
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        super.onStop();
    }

    /**
     * Shows the listening panel first, which hides any earlier failure or partial text, then asks
     * for free-form speech.
     */
    private void startListening() {
        show(listeningView);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getContext().getPackageName());
        // Only one result is requested, so onResults reads the first entry.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        recognizer.startListening(intent);
    }

    /**
     * Makes only the given panel visible and hides the other two; any other view hides all three.
     */
    private void show(View part) {
        listeningView.setVisibility(part == listeningView ? View.VISIBLE : View.GONE);
        failureView.setVisibility(part == failureView ? View.VISIBLE : View.GONE);
        resultView.setVisibility(part == resultView ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // A missing or empty result list is handled as ERROR_NO_MATCH, so the failure panel shows
        // the hint and nothing is passed on.
        if (texts == null || texts.isEmpty()) {
            onError(SpeechRecognizer.ERROR_NO_MATCH);
            return;
        }
        // The first entry is the best match, and the dialog closes once it has been handed to the
        // view.
        view.loadFile(texts.get(0));
        dismiss();
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        // Partial text replaces the listening panel as it arrives, while an empty update leaves
        // the current panel unchanged.
        ArrayList<String> texts = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (texts != null && !texts.isEmpty()) {
            resultText.setText(texts.get(0));
            show(resultView);
        }
    }

    @Override
    public void onError(int error) {
        // Network errors and network timeouts show the no-connection message, and every other
        // error code shows the general hint.
        failureText.setText(error == SpeechRecognizer.ERROR_NETWORK || error == SpeechRecognizer.ERROR_NETWORK_TIMEOUT
                ? StringIds.word_network_not_connected : StringIds.word_voice_input_hint);
        show(failureView);
    }

    /**
     * The remaining listener callbacks do nothing, so the panels change only on results, partial
     * results and errors.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
