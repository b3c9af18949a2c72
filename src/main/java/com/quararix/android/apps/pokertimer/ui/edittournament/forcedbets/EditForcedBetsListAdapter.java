/*
 * Binds each ForcedBet to a row with a level number and three editable fields: small blind, big
 * blind and ante. Each field has its own BetTextWatchListener, which parses the typed text, clamps
 * it to the bet's maximum and writes it into the row's ForcedBet, so the list objects themselves
 * hold the edit state. Touch events record which row and field the user picked, so getView can
 * restore focus after the list rebuilds rows. Losing focus raises a zero blind to the tournament
 * minimum. Rows up to lastBlockedPosition are shown disabled.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament.forcedbets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.ForcedBet;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;

import java.util.List;

/**
 * Adapter used to show ForcedBets list in the edit forced bets screen.
 */
public class EditForcedBetsListAdapter extends ArrayAdapter<ForcedBet> implements View.OnFocusChangeListener,
        View.OnTouchListener {

    /**
     * Index of the last read-only row; -1 leaves all rows editable.
     */
    private int lastBlockedPosition = -1;

    /**
     * Per-row cache of views and their watchers, stored as a view tag so recycled rows skip
     * findViewById and reuse the same watcher objects.
     */
    private static class ItemHolder {

        private TextView textLevelNumber;

        private EditText smallBlindEdit;

        private BetTextWatchListener smallBlindEditWatcher;

        private EditText bigBlindEdit;

        private BetTextWatchListener bigBlindEditWatcher;

        private EditText textAnte;

        private BetTextWatchListener textAnteWatcher;
    }

    private final LayoutInflater inflater;

    /**
     * Resource id and adapter position of the field last touched, set in onTouch; -1 means nothing
     * has been touched yet.
     */
    private int focusedViewId = -1;

    private int focusedPosition = -1;

    private static final String TAG = "EditForcedBetsListAdapter";

    public EditForcedBetsListAdapter(Context context, List<ForcedBet> objects, int lastBlockedPosition) {
        super(context, 0, objects);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.lastBlockedPosition = lastBlockedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemHolder holder;

        boolean enableItem = false;

        // A new row is inflated when there is nothing to recycle, or when the recycled row holds
        // the touched field but is being reused for another position; reusing that row would hand
        // the focused field to a different level.
        if (convertView == null || (focusedPosition == ((Integer) convertView.getTag(R.integer.view_holder_position)).intValue()
                && focusedPosition != position)) {

            convertView = inflater.inflate(R.layout.list_item_edit_forced_bets, null);
            holder = new ItemHolder();

            holder.textLevelNumber = (TextView) convertView.findViewById(R.id.edit_forced_bet_level_text_number);

            holder.smallBlindEdit = (EditText) convertView.findViewById(R.id.textSmallBlind);
            holder.smallBlindEditWatcher = new BetTextWatchListener(getContext(), holder.smallBlindEdit, BetTextWatchListener.SMALL_BLIND_WATCHER);

            holder.bigBlindEdit = (EditText) convertView.findViewById(R.id.textBigBlind);
            holder.bigBlindEditWatcher = new BetTextWatchListener(getContext(), holder.bigBlindEdit, BetTextWatchListener.BIG_BLIND_WATCHER);

            holder.textAnte = (EditText) convertView.findViewById(R.id.edit_forced_bet_level_text_ante);
            holder.textAnteWatcher = new BetTextWatchListener(getContext(), holder.textAnte, BetTextWatchListener.ANTE_WATCHER);

            convertView.setTag(R.integer.view_holder_id, holder);
        } else
            holder = (ItemHolder) convertView.getTag(R.integer.view_holder_id);

        // Watchers are detached while setText fills in the model values; otherwise each setText
        // would run afterTextChanged and write into the ForcedBet the watcher was bound to for its
        // previous position.
        holder.smallBlindEdit.removeTextChangedListener(holder.smallBlindEditWatcher);
        holder.bigBlindEdit.removeTextChangedListener(holder.bigBlindEditWatcher);
        holder.textAnte.removeTextChangedListener(holder.textAnteWatcher);

        // Levels are shown one-based: position 0 is level 1.
        holder.textLevelNumber.setText(String.valueOf(position + 1));

        holder.smallBlindEdit.setText(String.valueOf(getItem(position).getSmallBlind()));
        holder.bigBlindEdit.setText(String.valueOf(getItem(position).getBigBlind()));
        holder.textAnte.setText(String.valueOf(getItem(position).getAnte()));

        holder.smallBlindEdit.addTextChangedListener(holder.smallBlindEditWatcher);
        holder.bigBlindEdit.addTextChangedListener(holder.bigBlindEditWatcher);
        holder.textAnte.addTextChangedListener(holder.textAnteWatcher);

        // Example: with lastBlockedPosition 2, positions 0 to 2 are disabled and positions from 3
        // onward are enabled.
        enableItem = position > lastBlockedPosition;
        holder.textAnte.setEnabled(enableItem);
        holder.smallBlindEdit.setEnabled(enableItem);
        holder.bigBlindEdit.setEnabled(enableItem);
        holder.textLevelNumber.setEnabled(enableItem);

        //set tags in order to find out which field is focused
        convertView.setTag(R.integer.view_holder_position, position);
        // Each field carries its position tag so onTouch can tell which row it belongs to.
        holder.textAnte.setTag(R.integer.view_holder_position, position);
        holder.textAnte.setOnFocusChangeListener(this);
        holder.textAnte.setOnTouchListener(this);
        // From here on, typing in the ante field updates this position's ForcedBet.
        holder.textAnteWatcher.setItem(getItem(position));

        holder.bigBlindEdit.setTag(R.integer.view_holder_position, position);
        holder.bigBlindEdit.setOnFocusChangeListener(this);
        holder.bigBlindEdit.setOnTouchListener(this);
        holder.bigBlindEditWatcher.setItem(getItem(position));

        holder.smallBlindEdit.setTag(R.integer.view_holder_position, position);
        holder.smallBlindEdit.setOnFocusChangeListener(this);
        holder.smallBlindEdit.setOnTouchListener(this);
        holder.smallBlindEditWatcher.setItem(getItem(position));


        //set focus on last focused item
        if (position == focusedPosition) {
            // Gives focus back to the same field in the rebuilt row, so focus survives list
            // refreshes and scrolling.
            View toFocus = convertView.findViewById(focusedViewId);
            toFocus.requestFocus();
        }

        return convertView;
    }

    /**
     * OnFocusChange handler which adjust blinds value. If bets equal zero, set it to be 1.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        int id = v.getId();

        if (id == R.id.textBigBlind || id == R.id.textSmallBlind) {
            EditText et = (EditText) v;
            // This runs only on losing focus: a zero blind is replaced by
            // Tournament.MIN_BLIND_LIMIT, and that setText runs the attached watcher, which stores
            // the new value.
            if (!hasFocus && Integer.valueOf(et.getText().toString()) == 0) {
                et.setText(String.valueOf(Tournament.MIN_BLIND_LIMIT));
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only a finished tap is recorded, on the field where the finger was lifted.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            focusedPosition = (Integer) v.getTag(R.integer.view_holder_position);
            focusedViewId = v.getId();

        }

        // Returning false lets the EditText handle the touch normally, so it still takes focus and
        // places the cursor.
        return false;
    }

    /**
     * Replaces the contents; a null list leaves the adapter empty.
     */
    public void setData(List<ForcedBet> items) {

        clear();
        if (items != null) {
            addAll(items);
        }
    }

    public void setLastBlockedPosition(int position) {
        this.lastBlockedPosition = position;
    }

    /**
     * Keeps one bet field of one row in sync with its ForcedBet. watcherType selects which of the
     * three values it handles, and setItem must be called before any text change reaches it.
     */
    private static class BetTextWatchListener implements TextWatcher {

        private Context context;

        private EditText text;

        private ForcedBet forcedBet;

        private int watcherType;

        public static final int ANTE_WATCHER = 0;
        public static final int BIG_BLIND_WATCHER = 1;
        public static final int SMALL_BLIND_WATCHER = 2;

        private BetTextWatchListener(Context context, EditText text, int watcherType) {
            this.text = text;
            this.watcherType = watcherType;
            this.context = context;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //not implemented
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //not implemented
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Text that does not parse, such as an empty field after the last digit is deleted,
            // counts as zero.
            Long betValue = 0L;

            try {
                betValue = Long.parseLong(s.toString());
            } catch (NumberFormatException e) {
                Log.w(TAG, "Value is not correct", e);
            }

            // Stops when the typed value already equals the stored one. If the setTextValue call
            // below changes the text and re-enters this method, the value now matches the stored
            // one and the method returns here.
            if (checkIfZeroState(betValue.intValue())) {
                return;
            }

            // Clamping works on the long value, so an entry too large for an int is caught before
            // intValue. Example: typing a big blind above ForcedBet.MAX_BIG_BLIND stores
            // MAX_BIG_BLIND, shows it in the field and pops a warning toast.
            betValue = restrictValue(betValue);

            setBetValue(betValue.intValue());
            FormatTextUtils.setTextValue(text, betValue.intValue());
        }

        /**
         * Returns true when nothing needs storing. Example: the model ante is 0 and the user
         * clears the field; the empty text parses to 0, equals the stored 0, and the field is
         * rewritten to 0 with this watcher detached so the rewrite does not come back here.
         */
        private boolean checkIfZeroState(int betValue) {

            int prevBetValue;

            switch (watcherType) {
                case ANTE_WATCHER:
                    prevBetValue = forcedBet.getAnte();
                    break;
                case BIG_BLIND_WATCHER:
                    prevBetValue = forcedBet.getBigBlind();
                    break;
                case SMALL_BLIND_WATCHER:
                    prevBetValue = forcedBet.getSmallBlind();
                    break;
                default:
                    prevBetValue = 0;
            }

            if (betValue == prevBetValue && betValue != 0) {
                return true;
            } else if (betValue == prevBetValue && betValue == 0) {

                text.removeTextChangedListener(this);
                FormatTextUtils.setTextValue(text, betValue);
                text.addTextChangedListener(this);

                return true;
            }

            return false;
        }

        /**
         * Caps the value at the maximum for this watcher's bet type and warns the user when the
         * cap applies.
         */
        private Long restrictValue(Long betValue) {
            Long maxValue = 0L;
            switch (watcherType) {
                case ANTE_WATCHER:
                    maxValue = (long) ForcedBet.MAX_ANTE;
                    break;
                case BIG_BLIND_WATCHER:
                    maxValue = (long) ForcedBet.MAX_BIG_BLIND;
                    break;
                case SMALL_BLIND_WATCHER:
                    maxValue = (long) ForcedBet.MAX_SMALL_BLIND;
                    break;
            }
            if (betValue > maxValue) {
                showLimitWarning(maxValue.intValue());
                return maxValue;
            }
            return betValue;
        }

        /**
         * Writes into the ForcedBet set by setItem, which is the same object held in the
         * presenter's list.
         */
        private void setBetValue(int value) {
            switch (watcherType) {
                case ANTE_WATCHER:
                    forcedBet.setAnte(value);
                    break;
                case BIG_BLIND_WATCHER:
                    forcedBet.setBigBlind(value);
                    break;
                case SMALL_BLIND_WATCHER:
                    forcedBet.setSmallBlind(value);
                    break;
            }
        }

        private void setItem(ForcedBet forcedBet) {
            this.forcedBet = forcedBet;
        }

        /**
         * The maximum is passed as the format argument of limit_reached_message.
         */
        private void showLimitWarning(int maxValue) {
            Toast.makeText(context, context.getString(R.string.limit_reached_message, maxValue),
                    Toast.LENGTH_LONG).show();
        }


    }

}
