/*
 * Shows the user's menu and routes each tapped entry to another screen. The three rows built here
 * are matched to actions only by list position, so their order and the when branches must stay
 * aligned. The history and last entries read the signed-in Google account and pass its email on as
 * an intent extra. The history entry also passes the organization email saved in the SETTINGS
 * preferences.
 */
package com.daltaria.absensifie

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltaria.absensifie.databinding.ActivityUserBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn

class UserActivity : AppCompatActivity() {

    private lateinit var binding: ActivityUserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = getString(R.string.val_user_activity_tittle)

        //CREATE MENU
        val menu = ArrayList<UserActivityLvMenuModel>()
        // Adding, removing or reordering rows shifts the positions. The third row, labelled as
        // user detail, is handled by position 2, which opens LogoutActivity.
        menu.add(UserActivityLvMenuModel(getString(R.string.val_menu_invitation),getString(R.string.val_menu_invitation_detail),R.drawable.outline_insert_invitation_24))
        menu.add(UserActivityLvMenuModel(getString(R.string.val_menu_presence_history),getString(R.string.val_menu_presence_history_detail),R.drawable.outline_history_24))
        menu.add(UserActivityLvMenuModel(getString(R.string.val_user_detail),getString(R.string.val_user_detail_description),R.drawable.outline_people_24))

        val menuAdapter = UserActivityLvMenuAdapter(menu,this)
        binding.activityUserLvMenu.adapter = menuAdapter

        //MENU INTERACTION
        binding.activityUserLvMenu.setOnItemClickListener { parent, view, position, id ->

            when(position){

                //INVITATION
                0->{

                    startActivity(Intent(this,InvitationActivity::class.java))
                }

                //PRESENCE HISTORY
                1->{

                    //GET SELECTED ORGANIZATION EMAIL
                    val sharedpreferences = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                    // Without a saved selection, the organization email falls back to the
                    // please-select text, so the history screen receives that string instead of an
                    // email.
                    val organizationEmail = sharedpreferences.getString(getString(R.string.val_SELECTED_ORGANIZATION_EMAIL), getString(R.string.val_please_select))!!

                    //GET USER EMAIL
                    val account = GoogleSignIn.getLastSignedInAccount(this)!!
                    // These entries require a signed-in account; getLastSignedInAccount returns
                    // null otherwise, and the !! on the line above throws.
                    val userEmail = account.email

                    //GOTO PRESENCE HISTORY ACTIVITY
                    val launchPresenceHistoryActivity = Intent(this, PresenceHistoryActivity::class.java)
                    launchPresenceHistoryActivity.putExtra(getString(R.string.val_PRESENCE_HISTORY_ORGANIZATION_EMAIL),organizationEmail)
                    launchPresenceHistoryActivity.putExtra(getString(R.string.val_PRESENCE_HISTORY_USER_EMAIL),userEmail)
                    startActivity(launchPresenceHistoryActivity)
                }

                //LOGOUT
                2->{
                    //GET LOGIN DATA
                    val account = GoogleSignIn.getLastSignedInAccount(this)!!
                    val userEmail = account.email

                    val logoutIntent = Intent(this,LogoutActivity::class.java)
                    // This key is a literal rather than a string resource like the history extras,
                    // so LogoutActivity has to read the same literal.
                    logoutIntent.putExtra("LOGIN_EMAIL", userEmail)
                    startActivity(logoutIntent)
                }
            }
        }
    }
}
