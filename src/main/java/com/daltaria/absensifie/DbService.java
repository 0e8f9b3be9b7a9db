/*
 * Reads and writes an attendance app's data in a Firebase Realtime Database and Storage, on behalf
 * of the Google account signed in on the device. Each account's hex-encoded email key names one
 * root node, and that node serves as both the user's own organization (name, coordinates, and a
 * members map holding invitation statuses and daily in/out presences) and the user's memberOf map
 * (organization keys mapped to status strings). The invite, join, reject and remove methods keep
 * the organization's members entry and the member's memberOf entry in step, and each method writes
 * to both sides. The capture path runs from precenseProcess to uploadData to presenceHistoryList,
 * and each step starts the next from a completion callback. The other methods are one-shot or live
 * reads that fill the views passed in and show or hide a progress bar around the work.
 */
package com.daltaria.absensifie;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.common.base.Strings;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Every method does its work asynchronously: it registers Firebase or Volley callbacks and returns
 * at once, so the passed views change later on the main thread and callers must not expect results
 * on return.
 */
public class DbService {

    /**
     * Root reference of the default Realtime Database; every path below starts here with a hex
     * email key.
     */
    private DatabaseReference mDatabase;
    private Context context;

    /**
     * Taken once in the constructor, so a later sign-in or account switch needs a new DbService.
     */
    private GoogleSignInAccount account;
    /**
     * emailHex is the database key for the signed-in user and for that user's own organization;
     * emailPlain is the readable form shown in text.
     */
    private String emailHex,emailPlain;

    private StService stService;

    // One queue, with its worker threads, for every member check of the app.
    private static RequestQueue requestQueue;

    /**
     * The constructor expects a Google account to be signed in already, because it reads the email
     * straight from the last signed-in account to build both key forms.
     */
    public DbService(Context context){

        mDatabase = FirebaseDatabase.getInstance().getReference();

        this.context = context;

        account = GoogleSignIn.getLastSignedInAccount(context);
        emailHex = HexConverter.toHex(account.getEmail());
        emailPlain = account.getEmail();

        stService = new StService();

    }

    /**
     * Fills the signed-in user's own member entry with fake in and out presences for the past 31
     * calendar days, counting back from today and skipping Saturdays and Sundays.
     */
    public void initialDataTest() {

        // The user is a member of their own organization, so the fake presences go under
        // members/<own key> of the user's own node.
        DatabaseReference dbCurrentDates = mDatabase.child(emailHex).child("members").child(emailHex).child("presences");

        Calendar calendar = Calendar.getInstance();
        int day = 31;
        for(int c=0;c<day;c++) {
            // The weekday is tested before the date moves back one day, so today is the first day
            // checked.
            if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                // Because the key "yyyy/MM/dd" contains slashes, child() treats it as a nested
                // path year, month, day, which is the same layout that precenseProcess builds with
                // three separate child calls.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");


                Random random = new Random();

                // nextInt(9) gives 0 to 8, and 0 is then replaced by 9, so each value falls in 1
                // to 9.
                int randIn = random.nextInt(9);
                if(randIn==0)randIn=9;
                int randOut = random.nextInt(9);
                if(randOut==0)randOut=9;

                String currentDate = simpleDateFormat.format(calendar.getTime());
                DbPresenceData dbPresenceIn = new DbPresenceData();
                dbPresenceIn.lat = Double.parseDouble("37.4221031");
                // The random digit goes inside the latitude text. For example, a randIn of 3 gives
                // 37.4321031, which spreads the points slightly apart.
                dbPresenceIn.lat = Double.parseDouble("37.4"+randIn+"21031");
                dbPresenceIn.lon = -122.0862801;
                // Gives in-times from 08:01:00 to 08:09:00 and out-times from 17:11:00 to
                // 17:19:00, all with the +0700 offset, so HelperDuration can later compute a
                // duration for each day.
                dbPresenceIn.time = "08:0"+randIn+":00 +0700";
                dbCurrentDates.child(currentDate).child("in").setValue(dbPresenceIn);

                DbPresenceData dbPresenceOut = new DbPresenceData();
                dbPresenceOut.lat = Double.parseDouble("37.4221031");
                dbPresenceOut.lat = Double.parseDouble("37.4"+randOut+"21031");
                dbPresenceOut.lon = -122.0862801;
                dbPresenceOut.time = "17:1"+randOut+":00 +0700";
                dbCurrentDates.child(currentDate).child("out").setValue(dbPresenceOut);
            }
            // Moves back exactly one calendar day per pass, so the loop covers 31 days whether or
            // not they are weekdays.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

    }



    /**
     * Sets up the signed-in user's organization on first use and does nothing if the user's root
     * node already exists.
     */
    public void initialData() {

        //VerifyIfUserHasOrganization
        mDatabase.child(emailHex).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Only a missing node triggers creation, so running this again never overwrites an
                // existing name, location or member list.
                if(!dataSnapshot.exists()){
                    DbOrganizationData data = new DbOrganizationData();
                    // The location starts at 0,0 until the user saves real coordinates through
                    // organizationProfileSave.
                    data.setLatitude(0);
                    data.setLongitude(0);
                    data.organizationName = "Organization Of "+ emailPlain;


                    // setValue replaces the whole node, so the self-membership writes are chained
                    // after its success; written earlier, they would be wiped out.
                    mDatabase.child(emailHex).setValue(data).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {

                            // The creator is added as a confirmed member of their own
                            // organization, and the memberOf link is written only after this write
                            // succeeds, so both sides agree.
                            mDatabase.child(emailHex).child("members").child(emailHex).child("invitationStatus").setValue("Confirmed")
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {

                                            mDatabase.child(emailHex).child("memberOf").child(emailHex).setValue("Confirmed");

                                        }
                                    });

                        }
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Invites an email to the signed-in user's organization. An HTTP check on the email runs
     * first, and only an accepted email gets database entries.
     */
    public void addMember(String addEmailPlain, LinearLayout ll_progressbar, AlertDialog alertDialog) {

        ll_progressbar.setVisibility(View.VISIBLE);

        // Used as the child key for the invitee both under this organization's members and as the
        // invitee's own root node.
        final String addEmailHex = HexConverter.toHex(addEmailPlain);

        // The endpoint can be replaced through a JVM system property. The email is URI-encoded so
        // that characters such as + or @ survive as one query value.
        String url = System.getProperty("absensifie.memberCheckUrl", "https://member-check.example/isgoogleaccount/index.php") + "?email=" + Uri.encode(addEmailPlain);
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Any occurrence of the text "true" in the serialized JSON counts as a valid
                // account, whatever key it appears under.
                if (response.toString().contains("true")) {

                    // This write happens only if no status exists yet, so inviting someone who is
                    // already Confirmed or Waiting leaves their status unchanged.
                    mDatabase.child(emailHex).child("members").child(addEmailHex).child("invitationStatus").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (!dataSnapshot.exists()) {
                                mDatabase.child(emailHex).child("members").child(addEmailHex).child("invitationStatus").setValue("Waiting Confirmation");
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });

                    // The invitee's side is checked and written on its own, so each side can be
                    // restored independently when only one of the two entries is missing.
                    mDatabase.child(addEmailHex).child("memberOf").child(emailHex).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (!dataSnapshot.exists()) {
                                mDatabase.child(addEmailHex).child("memberOf").child(emailHex).setValue("Waiting Confirmation");
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                } else {
                    // The rejected email is placed before the message resource, so the resource
                    // text must read as a continuation of the address.
                    alertDialog.setTitle(context.getString(R.string.val_alert_cant_add_email_tittle));
                    alertDialog.setMessage(addEmailPlain + context.getString(R.string.val_alert_cant_add_email_message));
                    alertDialog.show();
                }

                // Runs in both branches of the check. The database writes above are still in
                // flight when the bar hides, and the members list updates on its own through its
                // live listener.
                ll_progressbar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Wraps the Volley message in an exception only to print a stack trace; the user
                // sees error.toString() in the dialog below.
                try {
                    throw new Exception(error.getMessage());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                ll_progressbar.setVisibility(View.GONE);
                alertDialog.setTitle(context.getString(R.string.val_alert_cant_add_email_tittle));
                alertDialog.setMessage(error.toString());
                alertDialog.show();
            }
        });

        // The shared queue is built lazily from the application context, so it does not keep the
        // calling activity alive after that activity is closed.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Removes a member from the signed-in user's organization, deletes the member's link back to
     * it, and then has StService delete the member's stored images.
     */
    public void removeMember(String memberEmailPlain, String userEmailPlain,LinearLayout ll_progress) {
        String memberEmailHex = HexConverter.toHex(memberEmailPlain);
        String userEmailHex = HexConverter.toHex(userEmailPlain);

        //Delete Member on Member List with email Address
        DatabaseReference dbOrganizationMembers = mDatabase.child(emailHex).child("members");
        // removeValue on the member key deletes the whole member entry, including its
        // invitationStatus and all its presences.
        dbOrganizationMembers.child(memberEmailHex).removeValue();
        DatabaseReference dbMemberOf = mDatabase.child(memberEmailHex).child("memberOf");
        // The member's memberOf entry is keyed by this organization, which is the signed-in user's
        // own key, not the userEmailPlain argument.
        dbMemberOf.child(emailHex).removeValue();

        // Progress bar handling is passed on to StService, so this method does not hide the bar
        // itself.
        stService.deleteMemberImageData(memberEmailHex,userEmailHex,ll_progress);

    }

    /**
     * Fills the profile edit fields from the signed-in user's organization node in a single read.
     */
    public void organizationProfile(final TextInputEditText txtOrganizationName, final TextInputEditText txtOrganizationLatitude, final TextInputEditText txtOrganizationLongitude, final LinearLayout ll_progress) {
        ll_progress.setVisibility(View.VISIBLE);
        mDatabase.child(emailHex).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Maps the node onto DbOrganizationData, ignoring the members child. The code
                // expects the node created by initialData to exist.
                DbOrganizationData data = dataSnapshot.getValue(DbOrganizationData.class);

                txtOrganizationName.setText(data.organizationName);
                // The coordinates are shown through String.valueOf, so a freshly created
                // organization shows 0.0 in both fields.
                txtOrganizationLatitude.setText(String.valueOf(data.latitude));
                txtOrganizationLongitude.setText(String.valueOf(data.longitude));

                ll_progress.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Shows the organization name stored for any given email, such as the organization the user
     * selected; a missing name leaves the TextView unchanged.
     */
    public void organizationName(String emailPlain, final TextView txtOrganizationName) {

        // This local variable hides the field, so the lookup uses the argument's key, not the
        // signed-in user's key.
        String emailHex = HexConverter.toHex(emailPlain);

        mDatabase.child(emailHex).child("organizationName").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()){
                    txtOrganizationName.setText(dataSnapshot.getValue().toString());
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Shows the geocoded text for the coordinates of the organization belonging to the given
     * email, followed by that email.
     */
    public void organizationLocation(String emailPlain, final TextView txtOrganizationLatAndLon) {

        String emailHex = HexConverter.toHex(emailPlain);

        mDatabase.child(emailHex).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()){
                    DbOrganizationData data = dataSnapshot.getValue(DbOrganizationData.class);
                    // emailPlain here is the method argument, which hides the field of the same
                    // name, so the organization's email is appended, not the signed-in user's
                    // email.
                    txtOrganizationLatAndLon.setText(HelperGeocoder.decodeCoordinat(context,data.latitude,data.longitude)+" "+emailPlain);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Shows how far the device's current location is from the given organization's saved
     * coordinates, using HelperDistance and the suffix " Meter".
     */
    public void btnCapture(String organizationEmailPlain, final TextView txtDistance, final Location currentLocation) {

        String emailHex = HexConverter.toHex(organizationEmailPlain);

        mDatabase.child(emailHex).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()){
                    DbOrganizationData data = dataSnapshot.getValue(DbOrganizationData.class);
                    // currentLocation must be non-null when the read completes, because it is
                    // dereferenced inside the callback and not when the method is called.
                    txtDistance.setText(HelperDistance.distance(currentLocation.getLatitude(),currentLocation.getLongitude(),data.latitude,data.longitude)+" Meter");
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Lists the members of the signed-in user's organization and opens the remove screen when a
     * row is clicked.
     */
    public void organizationMember(final ListView listMember, final LinearLayout ll_progress) {
        ll_progress.setVisibility(View.VISIBLE);
        // addValueEventListener stays registered, so this callback runs again after every change
        // under members and rebuilds the adapter and click handler each time.
        mDatabase.child(emailHex).child("members").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                final ArrayList<DbMemberData> dataModels = new ArrayList<>();

                // Each child key is a member's hex email; its invitationStatus is "Confirmed",
                // "Waiting Confirmation" or missing.
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                    // A member node left with presences only (after a reject or a removal) has no
                    // invitationStatus; it is listed with "-".
                    Object status = postSnapshot.child("invitationStatus").getValue();
                    String invitationStatus = status == null ? "-" : status.toString();
                    String emailHex = postSnapshot.getKey();
                    dataModels.add(new DbMemberData(emailHex,invitationStatus));
                }
                MemberListViewAdapter memberListViewAdapter = new MemberListViewAdapter(dataModels, context);
                listMember.setAdapter(memberListViewAdapter);
                listMember.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                            // The click handler captures the list built in this same callback, so
                            // the positions always match the adapter that is currently set.
                            DbMemberData dataModel = dataModels.get(position);
                            Intent intent = new Intent(listMember.getContext(), MemberRemoveActivity.class);
                            // Passes whatever DbMemberData.getEmail returns for the row; the model
                            // was built from the hex key.
                            intent.putExtra(context.getString(R.string.val_SELECTED_EMAIL_MEMBER_TO_REMOVE),dataModel.getEmail());
                            listMember.getContext().startActivity(intent);

                    }
                });

                ll_progress.setVisibility(View.GONE);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Saves the organization profile and reports the result in the given dialog.
     */
    public void organizationProfileSave(DbOrganizationData data,final LinearLayout ll_progress, final AlertDialog alertDialog) {

        ll_progress.setVisibility(View.VISIBLE);
        // updateChildren only replaces the keys in data.toMap(), so the members and memberOf
        // children survive a save, which a setValue on the node would not allow.
        mDatabase.child(emailHex).updateChildren(data.toMap()).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

                // Hides the progress bar whether the save succeeded or failed, because the
                // complete listener runs in both cases.
                ll_progress.setVisibility(View.GONE);
                // A failed save is shown by the failure listener below.
                if (!task.isSuccessful()) return;
                alertDialog.setMessage(context.getString(R.string.val_alert_organization_profile_success_save_message));
                alertDialog.setTitle(context.getString(R.string.val_alert_organization_profile_success_save_tittle));
                alertDialog.show();

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // Only the message changes on failure, so the dialog keeps whatever title it was
                // given before.
                alertDialog.setMessage(e.getLocalizedMessage());
                alertDialog.show();
            }
        });


    }

    /**
     * Lists the organizations that have invited the signed-in user and are still waiting for an
     * answer, and opens the approval screen on click.
     */
    public void invitationList(final ListView listInvitationList, final LinearLayout ll_progress) {

        ll_progress.setVisibility(View.VISIBLE);
        // Live listener on the user's own memberOf map, so the list updates whenever an invite is
        // accepted, rejected or added.
        mDatabase.child(emailHex).child("memberOf").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                final ArrayList<InvitationListViewModel> dataModels = new ArrayList<>();

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                    // Each value is the status string written by addMember, invitationApprovalJoin
                    // or initialData; a non-string value would still be converted to text.
                    String invitationStatus = postSnapshot.getValue().toString();
                    String emailHex = postSnapshot.getKey();
                    // The key is an organization's hex email, turned back into a readable address
                    // for the model and the logs.
                    final String emailPlain = HexConverter.toPlain(emailHex);

                    // A one-element array lets the anonymous listener below assign a value that
                    // the enclosing code can read.
                    final String[] organizationName = {""};
                    mDatabase.child(emailHex).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            DbOrganizationData data = dataSnapshot.getValue(DbOrganizationData.class);
                            organizationName[0] = data.organizationName;
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });

                    String dataModelOrganizationName = organizationName[0];
                    if(dataModelOrganizationName.equals("")){
                        dataModelOrganizationName = emailPlain;
                    }

                    Log.i("invitationStatus",invitationStatus);
                    Log.i("emailOrganizationPlain",emailPlain);
                    Log.i("organizationName",dataModelOrganizationName);
                    // Only pending entries become rows. Confirmed organizations, including the
                    // user's own, appear in organizationList instead.
                    if(invitationStatus.equals("Waiting Confirmation")){
                        dataModels.add(new InvitationListViewModel(emailPlain));
                    }
                }
                InvitationListViewAdapter invitationListViewAdapter = new InvitationListViewAdapter(dataModels, context);
                listInvitationList.setAdapter(invitationListViewAdapter);
                listInvitationList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                    public void onItemClick(AdapterView<?> l, View v, int position, long id) {

                        InvitationListViewModel dataModel = dataModels.get(position);
                        Intent intent = new Intent(listInvitationList.getContext(), InvitationApprovalActivity.class);
                        // Both extras carry the organization's email; the model holds no separate
                        // organization name.
                        intent.putExtra(context.getString(R.string.val_SELECTED_EMAIL_FOR_APPROVAL),dataModel.getEmail());
                        intent.putExtra(context.getString(R.string.val_SELECTED_ORGANIZATION_NAME_FOR_APPROVAL),dataModel.getEmail());
                        listInvitationList.getContext().startActivity(intent);
                    }
                });

                ll_progress.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Lists every organization the signed-in user belongs to or has been invited to, whatever the
     * status, so the user can pick one to record presences for.
     */
    public void organizationList(final ListView listOrganization, final LinearLayout ll_progress) {

        ll_progress.setVisibility(View.VISIBLE);
        // Reads the same memberOf map as invitationList, but keeps every entry, including the
        // user's own organization written by initialData.
        mDatabase.child(emailHex).child("memberOf").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                final ArrayList<SelectOrganizationActivityLvOrganizationModel> dataModels = new ArrayList<>();

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                    String invitationStatus = postSnapshot.getValue().toString();
                    String emailHex = postSnapshot.getKey();
                    String orgEmail = HexConverter.toPlain(emailHex);

                    // The status string is stored with the row so the click handler can tell a
                    // confirmed membership from a pending one.
                    dataModels.add(new SelectOrganizationActivityLvOrganizationModel(orgEmail,invitationStatus));

                }
                SelectOrganizationActivityLvOrganizationAdapter organizationAdapter = new SelectOrganizationActivityLvOrganizationAdapter(dataModels, context);
                listOrganization.setAdapter(organizationAdapter);
                listOrganization.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                    public void onItemClick(AdapterView<?> l, View v, int position, long id) {

                        final SelectOrganizationActivityLvOrganizationModel dataModel = dataModels.get(position);
                        // A confirmed organization is selected at once; any other status first
                        // asks the user to join.
                        if(dataModel.txtInvitationStatus.equals("Confirmed")) {

                            // commit writes synchronously, so the chosen organization is saved in
                            // SETTINGS before CameraActivity starts and reads it.
                            SharedPreferences.Editor preferences = context.getSharedPreferences("SETTINGS",Context.MODE_PRIVATE).edit();
                            preferences.putString(context.getString(R.string.val_SELECTED_ORGANIZATION_EMAIL),dataModel.getTxtOrganizationEmail());
                            preferences.commit();

                            Intent intent = new Intent(listOrganization.getContext(), CameraActivity.class);
                            // CLEAR_TASK with NEW_TASK empties the back stack, so Back from the
                            // camera screen does not return to this list.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                            listOrganization.getContext().startActivity(intent);
                        }else{
                            // The dialog is built on the list's context because an AlertDialog
                            // needs an activity window to show in.
                            new AlertDialog.Builder(listOrganization.getContext())
                                    .setTitle(context.getString(R.string.val_alert_select_and_join_organization_tittle))
                                    .setMessage(context.getString(R.string.val_alert_select_and_join_organization_message))
                                    .setPositiveButton(context.getString(R.string.val_alert_select_and_join_organization_positive_button), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // The join writes are started but not awaited; the
                                            // organization is selected and the camera opened right
                                            // away.
                                            invitationApprovalJoin(dataModel.getTxtOrganizationEmail());

                                            SharedPreferences.Editor preferences = context.getSharedPreferences("SETTINGS",Context.MODE_PRIVATE).edit();
                                            preferences.putString(context.getString(R.string.val_SELECTED_ORGANIZATION_EMAIL),dataModel.getTxtOrganizationEmail());
                                            preferences.commit();

                                            Intent intent = new Intent(listOrganization.getContext(), CameraActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                                            listOrganization.getContext().startActivity(intent);

                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, null)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }

                    }
                });

                ll_progress.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Confirms the signed-in user's membership in the given organization by setting the same
     * status on both sides.
     */
    public void invitationApprovalJoin(String orgEmailPlain) {


        String orgEmailHex = HexConverter.toHex(orgEmailPlain);

        // The two writes run independently, so if only one of them succeeds, the two sides can
        // disagree until a later write.
        mDatabase.child(emailHex).child("memberOf").child(orgEmailHex).setValue("Confirmed");

        mDatabase.child(orgEmailHex).child("members").child(emailHex).child("invitationStatus").setValue("Confirmed");

    }

    /**
     * Declines an invite by deleting both status entries; setValue(null) removes a node in
     * Firebase.
     */
    public void invitationApprovalReject(String orgEmailPlain) {

        String orgEmailHex = HexConverter.toHex(orgEmailPlain);

        mDatabase.child(emailHex).child("memberOf").child(orgEmailHex).setValue(null);

        // Only invitationStatus is removed, so any presences under this member entry stay.
        // organizationMember then lists such an entry with "-".
        mDatabase.child(orgEmailHex).child("members").child(emailHex).child("invitationStatus").setValue(null);

    }

    /**
     * Records one presence for the user at the given organization. The day's first capture is
     * stored as "in" and any later capture as "out", and the photo is then uploaded and the
     * history list refreshed.
     */
    public void precenseProcess(final Location location, String userEmailPalin, String organizationEmailPlain, final Bitmap bitmap, final LinearLayout ll_progress, final ListView listView) {
        ll_progress.setVisibility(View.VISIBLE);

        final String userEmailHex = HexConverter.toHex(userEmailPalin);
        final String organizationEmailHex = HexConverter.toHex(organizationEmailPlain);


        // The timestamp comes from HelperGeocoder for the given location, not from the device
        // clock directly, and every string below is derived from it.
        Date currentDate = HelperGeocoder.decodeCoordinatDate(location);

        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        yearFormat.setTimeZone(TimeZone.getDefault());
        final String year = yearFormat.format(currentDate);

        SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.getDefault());
        monthFormat.setTimeZone(TimeZone.getDefault());
        final String month = monthFormat.format(currentDate);

        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
        dayFormat.setTimeZone(TimeZone.getDefault());
        final String day = dayFormat.format(currentDate);

        // The time string includes the zone offset, for example "08:05:00 +0700", which
        // HelperDuration later parses together with the date.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss Z", Locale.getDefault());
        timeFormat.setTimeZone(TimeZone.getDefault());
        final String currentTime = timeFormat.format(currentDate);

        // Compact date used only in the photo file name, such as <yyyyMMdd>-in.jpg.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        final String currentDateWithoutSlash = simpleDateFormat.format(currentDate);

        // Nested year, month and day children make the same path that the slash-joined
        // "yyyy/MM/dd" keys address in the other methods.
        final DatabaseReference dbCurrentDate = mDatabase.child(organizationEmailHex).child("members").child(userEmailHex).child("presences").child(year).child(month).child(day);

        final DatabaseReference dbCurrentDateIn = dbCurrentDate.child("in");
        final DatabaseReference dbCurrentDateOut = dbCurrentDate.child("out");

        // The in slot is checked first; whether it exists decides which slot this capture writes.
        dbCurrentDateIn.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                DbPresenceData data = new DbPresenceData();
                data.lat = location.getLatitude();
                data.lon = location.getLongitude();
                data.time = currentTime;

                // With no in yet, this capture becomes the arrival. Otherwise it goes to out, so a
                // third capture on the same day replaces the earlier out.
                if (!dataSnapshot.exists()) {
                    dbCurrentDateIn.setValue(data).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            String fileName = currentDateWithoutSlash + "-in.jpg";
                            // The upload starts on completion whether the write succeeded or
                            // failed. The date is passed in the yyyy-MM-dd form that
                            // presenceHistoryList parses.
                            uploadData(year + "-" + month + "-" + day,bitmap,fileName,ll_progress, listView,userEmailHex,organizationEmailHex);
                        }
                    });
                }else{
                    // The out write and its upload mirror the in branch, and only the file suffix
                    // differs.
                    dbCurrentDateOut.setValue(data).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            String fileName = currentDateWithoutSlash + "-out.jpg";
                            uploadData(year + "-" + month + "-" + day,bitmap,fileName,ll_progress,listView,userEmailHex,organizationEmailHex);
                        }
                    });
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Uploads the captured photo to Firebase Storage and then redraws the last five days of
     * history, whether the upload succeeded or failed.
     */
    private void uploadData(final String date, final Bitmap bitmap, final String fileName, final LinearLayout ll_progress, final ListView listView, String userEmailHex, String organizationEmailHex) {

        StorageReference ref = FirebaseStorage.getInstance().getReference();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100 keeps the most detail but makes the largest file for the upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] data = baos.toByteArray();

        // Storage folder name joins the user and organization keys with a hyphen, so each user has
        // a separate folder for each organization.
        String uploadFileLocation = userEmailHex+"-"+organizationEmailHex;

        UploadTask uploadTask = ref.child(uploadFileLocation).child(fileName).putBytes(data);
        uploadTask
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        // The list is refreshed after a failed upload too; this is also the path
                        // that hides the progress bar shown by precenseProcess.
                        presenceHistoryList(listView, ll_progress, date, userEmailHex ,organizationEmailHex,5);
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                        presenceHistoryList(listView, ll_progress, date, userEmailHex ,organizationEmailHex,5);


                    }
                });

    }

    /**
     * Shows viewTotal rows, one per day, counting back from currentDate. The rows hold only the
     * date and the two keys; reading each day's data is left to the adapter.
     */
    public void presenceHistoryList(final ListView listView, final LinearLayout ll_progress, String currentDate, final String userEmailHex, final String organizationEmailHex,int viewTotal) {


        Calendar calendarViewDateCounter= Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            // On a parse failure the calendar keeps the current time, so the list then starts from
            // today.
            calendarViewDateCounter.setTime(sdf.parse(currentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // One day is added first because the loop subtracts a day before formatting. With
        // viewTotal 5 the rows are currentDate and the four days before it, newest first.
        calendarViewDateCounter.add(Calendar.DATE, 1);

        final ArrayList<LvPresenceHistoryModel> arrayPresenceHistory = new ArrayList<>();

        // A viewTotal of zero or less adds no rows and leaves an empty adapter.
        for(int c=1;c<=viewTotal;c++) {

            SimpleDateFormat sdfViewDateCounter = new SimpleDateFormat("yyyy-MM-dd");
            calendarViewDateCounter.add(Calendar.DATE, -1);
            String currentDateViewCounter = sdfViewDateCounter.format(calendarViewDateCounter.getTime());
            arrayPresenceHistory.add(new LvPresenceHistoryModel(currentDateViewCounter,userEmailHex,organizationEmailHex));

        }

        LvPresenceHistoryAdapter lvPresenceHistoryAdapter = new LvPresenceHistoryAdapter(arrayPresenceHistory, context);
        listView.setAdapter(lvPresenceHistoryAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The model is taken from the adapter, not from a captured list, so the click
                // always matches the adapter that is currently set.
                final LvPresenceHistoryModel lvPresenceHistoryModel = (LvPresenceHistoryModel) parent.getAdapter().getItem(position);
                final TextView txt_time_in = view.findViewById(R.id.txt_time_in);
                final TextView txt_time_out = view.findViewById(R.id.txt_time_out);
                final TextView txt_duration = view.findViewById(R.id.txt_duration);

                Intent intent = new Intent(listView.getContext(), PresenceHistoryDetailActivity.class);
                intent.putExtra(context.getString(R.string.val_PRESENCE_HISTORY_DATE), lvPresenceHistoryModel.getDate());
                intent.putExtra(context.getString(R.string.val_PRESENCE_HISTORY_ORGANIZATION_EMAIL_HEX), lvPresenceHistoryModel.getOrganizationEmailHex());
                intent.putExtra(context.getString(R.string.val_PRESENCE_HISTORY_USER_EMAIL_HEX), lvPresenceHistoryModel.getUserEmailHex());
                // The times and duration are copied from the row's own TextViews as they are at
                // click time, so the detail screen shows whatever the row currently displays.
                intent.putExtra(context.getString(R.string.val_PRESENCE_HISTORY_USER_TIME_IN), txt_time_in.getText());
                intent.putExtra(context.getString(R.string.val_PRESENCE_HISTORY_USER_TIME_OUT), txt_time_out.getText());
                intent.putExtra(context.getString(R.string.val_PRESENCE_HISTORY_USER_DURATION), txt_duration.getText());
                listView.getContext().startActivity(intent);

            }
        });
        ll_progress.setVisibility(View.GONE);


    }

    /**
     * Fills the in time, out time and duration for one day, reading the stored presences for a
     * yyyy-MM-dd date.
     */
    public void detailPresence(String userEmailHex, String organizationEmailHex, final String date, final TextView txt_time_in, final TextView txt_time_out, final TextView txt_duration) {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Year, month and day are formatted separately to build the same nested path that
        // precenseProcess writes.
        String year = new SimpleDateFormat("yyyy").format(calendar.getTime());
        String month = new SimpleDateFormat("MM").format(calendar.getTime());
        String day = new SimpleDateFormat("dd").format(calendar.getTime());

        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The key layout is organization, then members, then user, then presences, then
        // year/month/day. The user's own node is not used here.
        DatabaseReference dbCurrentDate = mDatabase.child(organizationEmailHex).child("members").child(userEmailHex).child("presences").child(year).child(month).child(day);

        final DatabaseReference dbCurrentDateIn = dbCurrentDate.child("in");
        final DatabaseReference dbCurrentDateOut = dbCurrentDate.child("out");

        dbCurrentDateIn.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Without an in record the out record is not read, and all three fields show "-"
                // even if an out exists.
                if (dataSnapshot.exists()) {
                    DbPresenceData dataIn = dataSnapshot.getValue(DbPresenceData.class);
                    txt_time_in.setText(dataIn.time);

                    // The out read is nested inside the in callback, so txt_time_in already holds
                    // the in time when the duration is computed.
                    dbCurrentDateOut.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {
                                DbPresenceData dataOut = dataSnapshot.getValue(DbPresenceData.class);
                                txt_time_out.setText(dataOut.time);


                                // Joins the date with a stored time such as "08:05:00 +0700" to
                                // make the full date-time text that HelperDuration receives.
                                String dateTimeIn = date + " " + txt_time_in.getText();
                                String dateTimeOut = date + " " + txt_time_out.getText();
                                String duration = HelperDuration.duration(dateTimeIn, dateTimeOut);
                                txt_duration.setText(duration);

                            } else {

                                // An in with no out shows the in time only, with dashes for the
                                // out time and duration.
                                txt_time_out.setText("-");
                                txt_duration.setText("-");
                            }

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                } else {

                    txt_time_in.setText("-");
                    txt_time_out.setText("-");
                    txt_duration.setText("-");
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Shows the geocoded place of the day's in record and its distance from the organization's
     * saved coordinates.
     */
    public void loadLocationIn(String userEmailHex, final String organizationEmailHex, final String date, final TextView txtLocation, final TextView txtDistance, final LinearLayout ll_progressbar) {
        ll_progressbar.setVisibility(View.VISIBLE);

        // Turns yyyy-MM-dd into yyyy/MM/dd so the single child() call below addresses the nested
        // year, month and day nodes.
        final String dateWithSlash = date.replace("-","/");

        DatabaseReference dbRef = mDatabase.child(organizationEmailHex).child("members").child(userEmailHex).child("presences").child(dateWithSlash).child("in");
        dbRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()){
                    final DbPresenceData data = dataSnapshot.getValue(DbPresenceData.class);
                    // The place text comes from HelperGeocoder with the stored latitude and
                    // longitude of the in record.
                    txtLocation.setText(HelperGeocoder.decodeCoordinat(context,data.lat,data.lon));
                    mDatabase.child(organizationEmailHex).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if(dataSnapshot.exists()) {
                                DbOrganizationData organizationData = dataSnapshot.getValue(DbOrganizationData.class);
                                // A second read fetches the organization's current coordinates, so
                                // the distance uses its location as saved now, not as it was on
                                // that day.
                                txtDistance.setText(HelperDistance.distance(data.lat, data.lon, organizationData.latitude, organizationData.longitude) + " meter from organization loaction");
                            }else{
                                txtDistance.setText("-");
                            }
                            ll_progressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                }else{
                    // With no in record the distance field is left unchanged, and only the place
                    // shows "-".
                    txtLocation.setText("-");
                    ll_progressbar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Same as loadLocationIn but for the day's out record; only the final child key differs.
     */
    public void loadLocationOut(String userEmailHex, final String organizationEmailHex, final String date, final TextView txtLocation, final TextView txtDistance, final LinearLayout ll_progressbar) {
        ll_progressbar.setVisibility(View.VISIBLE);

        final String dateWithSlash = date.replace("-","/");

        // The date path is built from the yyyy-MM-dd argument by the same replacement as in
        // loadLocationIn.
        DatabaseReference dbRef = mDatabase.child(organizationEmailHex).child("members").child(userEmailHex).child("presences").child(dateWithSlash).child("out");
        dbRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()){
                    final DbPresenceData data = dataSnapshot.getValue(DbPresenceData.class);
                    txtLocation.setText(HelperGeocoder.decodeCoordinat(context,data.lat,data.lon));
                    mDatabase.child(organizationEmailHex).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if(dataSnapshot.exists()) {
                                DbOrganizationData organizationData = dataSnapshot.getValue(DbOrganizationData.class);
                                txtDistance.setText(HelperDistance.distance(data.lat, data.lon, organizationData.latitude, organizationData.longitude) + " meter from organization loaction");
                            }else{
                                txtDistance.setText("-");
                            }
                            ll_progressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                }else{
                    txtLocation.setText("-");
                    ll_progressbar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    /**
     * Builds a report for the signed-in user's organization with one row for each member and each
     * of viewTotal days ending at currentDate. Each row holds the times, the duration and the
     * distances from the organization.
     */
    public void generatePresenceReport(final LinearLayout ll_progress, String currentDate, int viewTotal, final ListView listView) {

        ll_progress.setVisibility(View.VISIBLE);
        Calendar calendarViewDateCounter= Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            calendarViewDateCounter.setTime(sdf.parse(currentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The date list is built the same way as in presenceHistoryList: the first entry is
        // currentDate and each later entry is one day earlier.
        calendarViewDateCounter.add(Calendar.DATE, 1);

        final ArrayList<String> arrayPresenceHistory = new ArrayList<>();

        for(int c=1;c<=viewTotal;c++) {

            SimpleDateFormat sdfViewDateCounter = new SimpleDateFormat("yyyy-MM-dd");
            calendarViewDateCounter.add(Calendar.DATE, -1);
            String currentDateViewCounter = sdfViewDateCounter.format(calendarViewDateCounter.getTime());
            arrayPresenceHistory.add(currentDateViewCounter);

        }

        // Rows are added from many separate callbacks, so their order follows the order in which
        // the reads finish, not member by member or date by date.
        final ArrayList<PresenceReportGenerateActivityLvReportModel> lvData = new ArrayList<>();
        // The organization node is read first because its coordinates are needed for every
        // distance in the report.
        mDatabase.child(emailHex).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()){

                    {
                        final DbOrganizationData organizationData = dataSnapshot.getValue(DbOrganizationData.class);

                        // One read of the whole members map provides both the member keys and the
                        // count used to tell when the report is complete.
                        mDatabase.child(emailHex).child("members").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {

                                if(dataSnapshot.exists()){

                                    // The number of members, so that the progress bar waits
                                    // for every member's rows.
                                    final long memberCount = dataSnapshot.getChildrenCount();

                                    // For every member key, one in read and one nested out read
                                    // are issued for each date. For example, 3 members and 5 days
                                    // give 15 read pairs.
                                    for (final DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                                        // Shown again on every pass, so the bar stays visible
                                        // while the reads are in flight.
                                        ll_progress.setVisibility(View.VISIBLE);

                                        final String memberEmailHex = postSnapshot.getKey();
                                        final String emailPlain = HexConverter.toPlain(postSnapshot.getKey());
                                       // This loop variable hides the currentDate parameter, so
                                       // the callbacks below see the date of their own row.
                                       for(final String currentDate : arrayPresenceHistory){

                                            // The yyyy-MM-dd date becomes the nested yyyy/MM/dd
                                            // path for this member.
                                            final DatabaseReference dbDate = mDatabase.child(emailHex).child("members").child(memberEmailHex).child("presences").child(currentDate.replace("-","/"));

                                            dbDate.child("in").addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(DataSnapshot dataSnapshot) {

                                                    // An empty DbPresenceData stands for a missing in
                                                    // record; its time stays unset and is tested below
                                                    // with isNullOrEmpty.
                                                    final DbPresenceData dataIn = new DbPresenceData();
                                                    if(dataSnapshot.exists()){
                                                        DbPresenceData data = dataSnapshot.getValue(DbPresenceData.class);
                                                        dataIn.time = data.time;
                                                        dataIn.lat = data.lat;
                                                        dataIn.lon = data.lon;
                                                    }

                                                    dbDate.child("out").addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                                            // The out value is replaced only when a record
                                                            // exists, so a missing out also reaches the checks
                                                            // below with an unset time.
                                                            DbPresenceData dataOut = new DbPresenceData();
                                                            if(dataSnapshot.exists()){
                                                                dataOut = dataSnapshot.getValue(DbPresenceData.class);
                                                            }

                                                            String duration = "";
                                                            // A duration needs both times; a day with only an in
                                                            // or only an out gets "-".
                                                            if(!Strings.isNullOrEmpty(dataIn.time) && !Strings.isNullOrEmpty(dataOut.time)){
                                                                String dateTimeIn = currentDate + " " + dataIn.time;
                                                                String dateTimeOut = currentDate + " " + dataOut.time;
                                                                duration = HelperDuration.duration(dateTimeIn, dateTimeOut);
                                                            }

                                                            Log.i("CEK", "onDataChange: " + organizationData.getOrganizationName());
                                                            String timeIn = "";
                                                            String distanceIn = "";
                                                            // A distance is computed only for a side that has a
                                                            // time, so a missing record never yields a distance
                                                            // from default coordinates.
                                                            if(!Strings.isNullOrEmpty(dataIn.time)){
                                                                timeIn = dataIn.time;
                                                                distanceIn = HelperDistance.distance(dataIn.lat,dataIn.lon,organizationData.latitude,organizationData.longitude)+"";
                                                            }
                                                            String timeOut = "";
                                                            String distanceOut = "";
                                                            if(!Strings.isNullOrEmpty(dataOut.time)){
                                                                timeOut = dataOut.time;
                                                                distanceOut = HelperDistance.distance(dataOut.lat,dataOut.lon,organizationData.latitude,organizationData.longitude)+"";
                                                            }

                                                            // Empty fields are turned into "-" so every column
                                                            // of the report shows something.
                                                            if(duration.equals(""))duration = "-";
                                                            if(timeIn.equals(""))timeIn = "-";
                                                            if(timeOut.equals(""))timeOut = "-";
                                                            if(distanceIn.equals(""))distanceIn = "-";
                                                            if(distanceOut.equals(""))distanceOut = "-";

                                                            // The readable member email is used in the row,
                                                            // converted once for each member before the date
                                                            // loop.
                                                            lvData.add(new PresenceReportGenerateActivityLvReportModel(
                                                                    emailPlain
                                                                    ,currentDate
                                                                    ,duration
                                                                    ,timeIn
                                                                    ,timeOut
                                                                    ,distanceIn
                                                                    ,distanceOut
                                                            ));

                                                            // A new adapter is set after every row, so the list
                                                            // grows as each out read completes.
                                                            PresenceReportGenerateActivityLvReportAdapter lvReportAdapter = new PresenceReportGenerateActivityLvReportAdapter(lvData, context);
                                                            listView.setAdapter(lvReportAdapter);

                                                            // The progress bar is hidden once the row count
                                                            // equals the number of dates times the member
                                                            // count.
                                                            if(lvData.size() == arrayPresenceHistory.size()* memberCount){
                                                                ll_progress.setVisibility(View.GONE);
                                                            }

                                                        }

                                                        @Override
                                                        public void onCancelled(DatabaseError databaseError) {

                                                        }
                                                    });

                                                }

                                                @Override
                                                public void onCancelled(DatabaseError databaseError) {

                                                }
                                            });



                                        }

                                    }

                                } else {
                                    // An organization with no members has nothing to read, so the
                                    // bar is hidden right away.
                                    ll_progress.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });

                    }

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });



    }


}
