/*
 * ArrayAdapter that shows one day per row. The date comes from the model. The time in, time out
 * and duration are first reset to "-", then DbService.detailPresence receives the member and
 * organization hex keys, the date and those three views to fill. A ViewHolder stored in the row's
 * tag saves the findViewById lookups when a row is recycled.
 */
package com.daltaria.absensifie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row a day; DbService.detailPresence fills its time in, time out and duration.
 */
public class LvPresenceHistoryAdapter extends ArrayAdapter<LvPresenceHistoryModel> {

    // View lookup cache
    private static class ViewHolder {
        /**
         * Filled once when a row is inflated and reused on every later bind of that row.
         */
        TextView txt_date, txt_time_in, txt_time_out, txt_duration;
    }

    public LvPresenceHistoryAdapter(ArrayList<LvPresenceHistoryModel> data, Context context) {
        super(context, R.layout.activity_presence_history_list_lv_presence_history, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LvPresenceHistoryModel dataModel = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.activity_presence_history_list_lv_presence_history, parent, false);
            viewHolder.txt_date = convertView.findViewById(R.id.txt_date);
            viewHolder.txt_time_in = convertView.findViewById(R.id.txt_time_in);
            viewHolder.txt_time_out = convertView.findViewById(R.id.txt_time_out);
            viewHolder.txt_duration = convertView.findViewById(R.id.txt_duration);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the holder set in its tag when it was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txt_date.setText(dataModel.getDate());
        // The reset matters for recycled rows, which would otherwise show the previous day's
        // values until detailPresence writes new ones.
        viewHolder.txt_time_in.setText("-");
        viewHolder.txt_time_out.setText("-");
        viewHolder.txt_duration.setText("-");
        // A new DbService runs this lookup on every bind, including each time a row scrolls back
        // into view.
        new DbService(getContext()).detailPresence(dataModel.getUserEmailHex(), dataModel.getOrganizationEmailHex(),
                dataModel.getDate(), viewHolder.txt_time_in, viewHolder.txt_time_out, viewHolder.txt_duration);
        return convertView;
    }
}
