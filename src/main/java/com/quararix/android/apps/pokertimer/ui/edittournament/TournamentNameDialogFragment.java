/*
 * Edits the tournament name in a single-line field that accepts only certain characters, up to a
 * maximum length. The fragment watches its own field, so the name field tracks the current text.
 * That value is saved in onSaveInstanceState, restored in onCreate ahead of the arguments, and
 * written back into the field by onCreateDialog, so typed text survives recreation. OK sends the
 * trimmed text to the hosting activity, which must implement IEditTournamentActivity.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;

public class TournamentNameDialogFragment extends BaseDialogFragment implements TextWatcher {
    private Context context;
    private EditText nameInput;
    private IEditTournamentActivity activity;

    private static final String CURRENT_TOURNAMENT_NAME_KEY = "CURRENT_TOURNAMENT_NAME_KEY";
    private String name;

    public static TournamentNameDialogFragment newInstance(String name) {
        TournamentNameDialogFragment fragment = new TournamentNameDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putString(CURRENT_TOURNAMENT_NAME_KEY, name);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Created with the fragment, so every dialog built by this instance shares one filter.
     */
    private SymbolTypeAndLengthFilter filter = new SymbolTypeAndLengthFilter(Constants.TOURNAMENT_MAX_NAME_LENGTH);

    @Override
    public void afterTextChanged(Editable editable) {
        // Keeps name in step with the field, so onSaveInstanceState can store edits that have not
        // been confirmed yet.
        name = editable.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.context = activity;
        // The cast throws ClassCastException if the host does not implement
        // IEditTournamentActivity.
        setActivity((IEditTournamentActivity) activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Saved state wins over the arguments, so edits made before a configuration change are not
        // replaced by the original name.
        if(savedInstanceState != null) {
            name = savedInstanceState.getString(CURRENT_TOURNAMENT_NAME_KEY);
        } else if(arguments != null) {
            name = arguments.getString(CURRENT_TOURNAMENT_NAME_KEY);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.DialogStyle);

        nameInput = new EditText(contextThemeWrapper);
        nameInput.setSingleLine();
        nameInput.setFilters(new InputFilter[]{filter});
        // The filter checks characters and length as text is entered, and the watcher copies the
        // text into name.
        nameInput.addTextChangedListener(this);

        FormatTextUtils.setTextValue(nameInput, name);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextThemeWrapper);
        alertDialog.setTitle(getResources().getString(R.string.edit_tournament_name_title))
               .setView(nameInput)
               .setPositiveButton(getResources().getString(android.R.string.ok), this)
               .setNegativeButton(getResources().getString(R.string.cancel), this);

        return alertDialog.create();
    }

    @Override
    public void onNegativeButtonClicked() {
        dismiss();
    }

    @Override
    public void onPositiveButtonClicked() {
        // Leading and trailing spaces, which the filter allows, are trimmed before reporting.
        activity.setTournamentName(nameInput.getText().toString().trim());

        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(CURRENT_TOURNAMENT_NAME_KEY, name);

        super.onSaveInstanceState(outState);
    }

    private void setActivity(IEditTournamentActivity activity) {
        this.activity = activity;
    }

    /**
     * Extends the length filter with a character check that runs first.
     */
    private class SymbolTypeAndLengthFilter extends InputFilter.LengthFilter {
        public SymbolTypeAndLengthFilter(int max) {
            super(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // One invalid character rejects the whole inserted chunk: pasting "A-B" inserts
            // nothing, while "AB" goes on to the length check.
            for (int i = start; i < end; i++) {
                if (!isValidChar(source.charAt(i))) {
                    return "";
                }
            }

            // Accepted text then passes through LengthFilter, which cuts it to what still fits
            // under Constants.TOURNAMENT_MAX_NAME_LENGTH.
            return super.filter(source, start, end, dest, dstart, dend);
        }

        private boolean isValidChar(char ch) {
            boolean result;

            if(Character.isLetterOrDigit(ch)) {
                result = true;
            } else {
                // Apart from letters and digits, only space, '#', '_', '&' and the apostrophe are
                // allowed.
                result = ch == ' ' || ch == '#' || ch == '_' || ch == '&' || ch == '\'';
            }
            return result;
        }
    }
}
