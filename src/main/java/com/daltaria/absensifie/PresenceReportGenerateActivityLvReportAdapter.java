/*
 * Turns each report row model into a list row: getView inflates the row layout only when no
 * recycled view is given, caches its seven TextViews in a ViewHolder stored as the row's tag, then
 * copies the model's seven strings into them. Items come from the list handed to the constructor,
 * which ArrayAdapter reads for getItem and getCount.
 */
package com.daltaria.absensifie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class PresenceReportGenerateActivityLvReportAdapter  extends ArrayAdapter<PresenceReportGenerateActivityLvReportModel> {

    private ArrayList<PresenceReportGenerateActivityLvReportModel> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        /**
         * One reference per label in the row layout, filled once when the row is inflated so that
         * later binds skip findViewById.
         */
        TextView txt_email,txt_date,txt_time_in,txt_time_out,txt_duration,txt_distance_in,txt_distance_out;

    }

    public PresenceReportGenerateActivityLvReportAdapter(ArrayList<PresenceReportGenerateActivityLvReportModel> data, Context context) {
        // ArrayAdapter reads items from this same list, so changes made to it show only after
        // notifyDataSetChanged.
        super(context, R.layout.activity_presence_report_generate_lv_report,data);
        this.dataSet = data;
        this.mContext=context;

    }



    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        PresenceReportGenerateActivityLvReportModel dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Passing parent with false gives the row the list's layout parameters without
            // attaching it, because the list adds the returned view itself.
            convertView = inflater.inflate(R.layout.activity_presence_report_generate_lv_report, parent, false);

            viewHolder.txt_email = convertView.findViewById(R.id.txt_email);
            viewHolder.txt_date = convertView.findViewById(R.id.txt_date);
            viewHolder.txt_duration = convertView.findViewById(R.id.txt_duration);
            viewHolder.txt_time_in = convertView.findViewById(R.id.txt_time_in);
            viewHolder.txt_time_out = convertView.findViewById(R.id.txt_time_out);
            viewHolder.txt_distance_in = convertView.findViewById(R.id.txt_distance_in);
            viewHolder.txt_distance_out = convertView.findViewById(R.id.txt_distance_out);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the holder set when it was inflated above, so this cast
            // relies on every row coming from this method.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        lastPosition = position;


        // Every label is set on each call because a recycled row still shows the previous item's
        // text.
        viewHolder.txt_date.setText(dataModel.getTxt_date());
        viewHolder.txt_email.setText(dataModel.getTxt_email());
        viewHolder.txt_duration.setText(dataModel.getTxt_duration());
        viewHolder.txt_time_in.setText(dataModel.getTxt_time_in());
        viewHolder.txt_time_out.setText(dataModel.getTxt_time_out());
        viewHolder.txt_distance_in.setText(dataModel.getTxt_distance_in());
        viewHolder.txt_distance_out.setText(dataModel.getTxt_distance_out());


        // Return the completed view to render on screen
        viewHolder.txt_date.setTag(position);
        return convertView;
    }
}
