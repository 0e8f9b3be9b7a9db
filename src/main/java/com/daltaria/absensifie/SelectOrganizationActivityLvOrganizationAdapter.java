/*
 * Shows a list of organizations, one row per model: getView reuses or inflates the row layout,
 * keeps its two TextViews in a ViewHolder tagged on the row, writes the organization email from
 * the model, and passes that email together with the name TextView to DbService. The model's
 * invitation status is not shown in the row.
 */
package com.daltaria.absensifie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SelectOrganizationActivityLvOrganizationAdapter extends ArrayAdapter<SelectOrganizationActivityLvOrganizationModel> {

    private ArrayList<SelectOrganizationActivityLvOrganizationModel> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        /**
         * Email and name labels from the row layout, looked up once per inflated row.
         */
        TextView organizationEmail;
        TextView organizationName;
    }

    public SelectOrganizationActivityLvOrganizationAdapter(ArrayList<SelectOrganizationActivityLvOrganizationModel> data, Context context) {
        super(context, R.layout.activity_select_organization_lv_organization,data);
        this.dataSet = data;
        this.mContext=context;

    }



    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        SelectOrganizationActivityLvOrganizationModel dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.activity_select_organization_lv_organization, parent, false);

            viewHolder.organizationEmail = convertView.findViewById(R.id.txt_organization_email);
            viewHolder.organizationName = convertView.findViewById(R.id.txt_organization_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        lastPosition = position;


        // A new DbService is built on every bind with the adapter's context, instead of one being
        // shared across rows.
        DbService dbService = new DbService(getContext());

        viewHolder.organizationEmail.setText(dataModel.getTxtOrganizationEmail());
        // The model holds no name, so filling the name label is left to DbService, which gets the
        // email and the label itself.
        dbService.organizationName(dataModel.getTxtOrganizationEmail(), viewHolder.organizationName);


        // Return the completed view to render on screen
        viewHolder.organizationName.setTag(position);
        return convertView;
    }
}
