package com.SelroNor.android.roll;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<Players> {

    public ListAdapter(Activity context, ArrayList<Players> players)
    {
        // Layout id 0 is passed because getView inflates its own row layout instead of relying on
        // ArrayAdapter's default single TextView.
        super(context, 0, players);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Check if the existing view is being reused, otherwise inflate the view
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_of_numbers, parent, false);
        }

        // Row order matches PlayersList order, so position here is the player's index in that
        // list.
        Players player = getItem(position);

        TextView playername = (TextView) listItemView.findViewById(R.id.player_name);
        playername.setText("Player " + player.getPlayer_name() + ": ");

        TextView rollnumber = (TextView) listItemView.findViewById(R.id.roll_number);
        rollnumber.setText(" " + player.getNumber());

        TextView PlayerAvg = (TextView) listItemView.findViewById(R.id.player_avg);
        // The third column shows the running sum, or in the last round the truncated average,
        // despite the view id.
        PlayerAvg.setText("" + player.getSumOfRolls());

        return listItemView;
    }
}
