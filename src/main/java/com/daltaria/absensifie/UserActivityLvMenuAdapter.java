package com.daltaria.absensifie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class UserActivityLvMenuAdapter extends ArrayAdapter<UserActivityLvMenuModel> implements View.OnClickListener{

    private ArrayList<UserActivityLvMenuModel> dataSet;
    private Context mContext;

    public UserActivityLvMenuAdapter(ArrayList<UserActivityLvMenuModel> data, Context context) {
        // The -1 layout id is never inflated by the superclass, because getView below builds every
        // row itself.
        super(context, -1 ,data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set on imgIcon in getView. A view without that tag would fail
        // this cast.
        int position=(Integer) v.getTag();
        // The icon takes the tap, so it hands it on to the list as a tap on its row.
        View row = (View) v.getParent();
        ((AdapterView<?>) row.getParent()).performItemClick(row, position, getItemId(position));

    }

    public static class ViewHolder {

        public TextView txtTitle;
        public TextView txtDescription;
        public ImageView imgIcon;

    }
    /**
     * Gives each item its own view type, paired with getItemViewType returning the position, so a
     * convertView is reused only for the same position. ListView reads this count when the adapter
     * is set. An empty list then yields 0, which it rejects, and items added later get types past
     * the count.
     */
    @Override
    public int getViewTypeCount() {
        return super.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    private int lastPosition = -1;

    @Override
    public View getView(int position,View convertView, ViewGroup parent) {
        // Get the data item for this position
        UserActivityLvMenuModel userModel = getItem(position);


        // Check if an existing view is being reused, otherwise inflate the view

        ViewHolder viewHolder; // view lookup cache stored in tag

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        userModel.getDescription();

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.activity_user_lv_menu, parent, false);

            viewHolder.txtTitle = convertView.findViewById(R.id.firstLine);
            viewHolder.txtDescription = convertView.findViewById(R.id.secondLine);
            viewHolder.imgIcon = convertView.findViewById(R.id.icon);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        lastPosition = position;


        viewHolder.txtTitle.setText(userModel.getTitle());

        viewHolder.txtDescription.setText(userModel.getDescription());
        viewHolder.imgIcon.setImageResource(userModel.getIcon());

        viewHolder.imgIcon.setOnClickListener(this);
        viewHolder.imgIcon.setTag(position);
        // Return the completed view to render on screen
        return convertView;
    }
}
