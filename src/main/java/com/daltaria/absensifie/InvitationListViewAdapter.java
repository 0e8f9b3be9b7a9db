/*
 * ArrayAdapter over InvitationListViewModel. Each row reuses a recycled view when one is given,
 * otherwise it inflates the row layout. It then sets only the organization's email text.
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
 * Lists the organizations whose invitations wait for an answer, by email.
 */
public class InvitationListViewAdapter extends ArrayAdapter<InvitationListViewModel> {

    public InvitationListViewAdapter(ArrayList<InvitationListViewModel> data, Context context) {
        // The layout id given to the superclass is the same one getView inflates itself.
        super(context, R.layout.activity_invitation_lv_invitation, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToParent is false because the ListView adds the row itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.activity_invitation_lv_invitation, parent, false);
        }
        // The view is looked up on every bind, since no holder is stored in the row's tag.
        TextView organizationEmail = convertView.findViewById(R.id.txt_organization_email);
        organizationEmail.setText(getItem(position).getEmail());
        return convertView;
    }
}
