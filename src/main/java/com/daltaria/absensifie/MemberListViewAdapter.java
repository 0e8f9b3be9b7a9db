/*
 * ArrayAdapter over DbMemberData, with each row built from the generated member row binding. Each
 * row shows the email that DbMemberData decodes from its hex key and the invitation status as
 * stored.
 */
package com.daltaria.absensifie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.daltaria.absensifie.databinding.ActivityMemberLvMemberBinding;

import java.util.ArrayList;

/**
 * Lists an organization's members with their invitation status.
 */
public class MemberListViewAdapter extends ArrayAdapter<DbMemberData> {

    public MemberListViewAdapter(ArrayList<DbMemberData> data, Context context) {
        super(context, R.layout.activity_member_lv_member, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DbMemberData dataModel = getItem(position);
        ActivityMemberLvMemberBinding binding;
        if (convertView == null) {
            binding = ActivityMemberLvMemberBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            convertView = binding.getRoot();
            // Storing the binding in the tag lets a recycled row reuse its view references without
            // another lookup.
            convertView.setTag(binding);
        } else {
            binding = (ActivityMemberLvMemberBinding) convertView.getTag();
        }
        // getEmail decodes the hex key again on each bind.
        binding.txtEmail.setText(dataModel.getEmail());
        binding.txtInvitationStatus.setText(dataModel.getInvitationStatus());
        return convertView;
    }
}
