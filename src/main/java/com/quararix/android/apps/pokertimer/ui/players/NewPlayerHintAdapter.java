/*
 * Lists contact hints as single text rows that show each Contact's name. The row layout's root
 * view must be a TextView, because the inflated view is cast to one directly.
 */
package com.quararix.android.apps.pokertimer.ui.players;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;

import java.util.List;

public class NewPlayerHintAdapter extends ArrayAdapter<NewPlayerPresenter.Contact> {

    private LayoutInflater inflater;

    public NewPlayerHintAdapter(Context context, List<NewPlayerPresenter.Contact> data) {
        super(context, 0, data);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new row on every call and does not use convertView.
        View rowView = inflater.inflate(R.layout.list_item_hint_contact, null);

        NewPlayerPresenter.Contact item = getItem(position);
        ((TextView) rowView).setText(item.getName());

        return rowView;
    }
}
