/*
 * Adapter for the history list that can switch into a checkable mode, in which each row shows a
 * checkbox and tapping the row's button or checkbox toggles it. Checked rows are kept by position
 * in a SparseBooleanArray. The fragment reads them through getCheckedCount and
 * getCheckedItemPositions and is told of every change through changeMarkButtonState. Outside
 * checkable mode the row controls take no clicks, and the check marks are cleared on each
 * notifyDataSetChanged.
 */
package com.quararix.android.apps.pokertimer.ui.statistic;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.History;

import java.util.List;

public class HistoryListAdapter extends ArrayAdapter<History> implements View.OnClickListener {

    /**
     * Field initializers run after the super constructor, so getContext already returns the
     * context here.
     */
    private final LayoutInflater inflater =
            (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    private boolean checkableMode = false;
    private IHistoryFragment fragment;
    /**
     * Keys are row positions. onClick deletes unchecked keys, so only checked rows are stored and
     * size() is the checked count.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    public HistoryListAdapter(Context context, int resource, List<History> objects, IHistoryFragment fragment) {
        super(context, resource, objects);
        this.fragment = fragment;
    }

    /**
     * Puts every position from 0 to getCount()-1, so afterwards the checked count equals the row
     * count and the fragment switches the mark item to unselect all.
     */
    public void checkAll() {
        if (mCheckStates != null) {
            int count = getCount();
            for (int i = 0; i < count; i++) {
                mCheckStates.put(i, true);
            }
        }
        fragment.changeMarkButtonState();
    }

    public int getCheckedCount() {
        if (mCheckStates != null) {
            return mCheckStates.size();
        } else {
            return -1;
        }
    }

    /**
     * Returns null when nothing is checked. Otherwise it returns the positions in ascending key
     * order, for example {0, 2} when the first and third rows are checked.
     */
    public Integer[] getCheckedItemPositions() {
        Integer[] checkedPositions = null;

        if (mCheckStates != null && mCheckStates.size() != 0) {
            checkedPositions = new Integer[mCheckStates.size()];
            for (int i = 0; i < mCheckStates.size(); i++)
                checkedPositions[i] = mCheckStates.keyAt(i);
        }
        return checkedPositions;
    }

    /**
     * Reuses convertView with the ViewItemHolder kept in its tag, so every field below must be set
     * on each call or a recycled row keeps another row's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItemHolder viewItemHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_history_game, null);
            viewItemHolder = new ViewItemHolder();
            viewItemHolder.buttonGame = (ImageButton) convertView.findViewById(R.id.list_item_history_game_button);
            viewItemHolder.textGameName = (TextView) convertView.findViewById(R.id.list_item_history_game_name);
            viewItemHolder.textGameDate = (TextView) convertView.findViewById(R.id.list_item_history_game_date);
            viewItemHolder.checkBoxGameSelect = (CheckBox) convertView.findViewById(R.id.list_item_history_game_checkbox);

            viewItemHolder.buttonGame.setOnClickListener(this);
            viewItemHolder.checkBoxGameSelect.setOnClickListener(this);
            convertView.setTag(viewItemHolder);
        } else {
            viewItemHolder = (ViewItemHolder) convertView.getTag();
        }

        viewItemHolder.textGameName.setText(getItem(position).getName());

        viewItemHolder.textGameDate.setText(
                DateFormat.getDateFormat(getContext()).format(getItem(position).getStartTime()));

        // The button and checkbox take clicks only in checkable mode.
        viewItemHolder.buttonGame.setFocusable(checkableMode);
        viewItemHolder.buttonGame.setClickable(checkableMode);
        viewItemHolder.checkBoxGameSelect.setClickable(checkableMode);

        if (checkableMode) {
            viewItemHolder.checkBoxGameSelect.setVisibility(View.VISIBLE);
            viewItemHolder.checkBoxGameSelect.setChecked(mCheckStates.get(position));
        } else {
            viewItemHolder.checkBoxGameSelect.setVisibility(View.GONE);
        }

        // The position tag tells onClick which row was tapped. It must be refreshed on each call
        // because recycled views move between positions.
        viewItemHolder.buttonGame.setTag(position);
        viewItemHolder.checkBoxGameSelect.setTag(position);
        return convertView;
    }

    public boolean isCheckable() {
        return checkableMode;
    }

    @Override
    public void notifyDataSetChanged() {
        if (!checkableMode) {
            mCheckStates.clear();
        }
        super.notifyDataSetChanged();
    }

    /**
     * Climbs from the tapped view to the row root to reach the holder. A checkbox has already
     * toggled itself, so its new state is read, while the button toggles the checkbox by hand.
     * Example: tapping the button of unchecked row 2 checks it and puts key 2; tapping it again
     * deletes key 2.
     */
    @Override
    public void onClick(View view) {
        boolean isChecked = false;
        View root;

        if ((root = findParentRecursively(view, R.id.history_item_parent)) != null) {
            ViewItemHolder viewItemHolder = (ViewItemHolder) root.getTag();
            if (viewItemHolder != null) {
                int position = (int) view.getTag();

                if (view == viewItemHolder.checkBoxGameSelect)
                    isChecked = viewItemHolder.checkBoxGameSelect.isChecked();

                if (view == viewItemHolder.buttonGame) {
                    isChecked = !viewItemHolder.checkBoxGameSelect.isChecked();
                    viewItemHolder.checkBoxGameSelect.setChecked(isChecked);
                }

                if (isChecked)
                    mCheckStates.put(position, isChecked);
                else
                    mCheckStates.delete(position);

                fragment.changeMarkButtonState();
            }
        }
    }

    public void setCheckable(boolean checkable) {
        checkableMode = checkable;
    }

    /**
     * A null list leaves the adapter empty.
     */
    public void setData(List<History> data) {
        clear();
        if (data != null) {
            addAll(data);
        }
    }

    public void unCheckAll() {
        if (mCheckStates != null) {
            mCheckStates.clear();
        }
        fragment.changeMarkButtonState();
    }

    /**
     * Returns v itself when it has the id. Otherwise it walks up through the parents and returns
     * null when the top is reached without a match.
     */
    private View findParentRecursively(View v, int parentResId) {
        if (v.getId() == parentResId) {
            return v;
        } else {
            View parent = (View) v.getParent();
            if (parent == null) {
                return null;
            } else {
                return findParentRecursively(parent, parentResId);
            }
        }
    }

    private static class ViewItemHolder {
        private ImageButton buttonGame;
        private CheckBox checkBoxGameSelect;
        private TextView textGameDate;
        private TextView textGameName;
    }
}
