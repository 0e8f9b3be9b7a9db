/*
 * Shows one member's email, passed in by intent, and offers to remove that member from the
 * signed-in user's organization or to open the member's presence history. The signed-in Google
 * account's email serves as the organization key for both actions.
 */
package com.daltaria.absensifie

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.daltaria.absensifie.databinding.ActivityMemberRemoveBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn

class MemberRemoveActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMemberRemoveBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberRemoveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(getString(R.string.val_member_activity_title))

        val GET_SELECTED_EMAIL_MEMBER = getIntent().getStringExtra(getString(R.string.val_SELECTED_EMAIL_MEMBER_TO_REMOVE))
        val account = GoogleSignIn.getLastSignedInAccount(this)
        // The !! throws if no Google account is signed in, so this screen must only be opened
        // after sign-in.
        val EMAIL_ADMIN_USER = account!!.email
        val dbService: DbService = DbService(this)
        binding.txtEmailMember.text = GET_SELECTED_EMAIL_MEMBER
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.btn_remove -> {
                    //add alert dialog
                    val dialogAlert = AlertDialog.Builder(this)
                    dialogAlert.setTitle(getString(R.string.val_alert_remove_member_tittle))
                    dialogAlert.setMessage(getString(R.string.val_alert_remove_member_message))
                    //when remove pressed
                    dialogAlert.setPositiveButton(
                        getString(R.string.val_remove)
                    ) { dialogInterface, i ->
                        //perform remove from member fundtion
                        dbService.removeMember(GET_SELECTED_EMAIL_MEMBER,EMAIL_ADMIN_USER,binding.llProgressbar)
                        // Leaves the screen right after starting the removal, without waiting for
                        // removeMember to finish.
                        onBackPressed()
                    }
                    dialogAlert.setNegativeButton(
                        getString(R.string.val_cancel)
                    ) { dialogInterface, i -> dialogInterface.cancel() }
                    val dialog = dialogAlert.create()
                    dialog.show()
                }
                R.id.btn_presence_history -> {
                    val intent = Intent(this,PresenceHistoryActivity::class.java).apply {
                        // The admin's email is sent as the organization email and the selected
                        // member's email as the user email, so the history shown is that member's
                        // history within this organization.
                        putExtra(getString(R.string.val_PRESENCE_HISTORY_ORGANIZATION_EMAIL),EMAIL_ADMIN_USER)
                        putExtra(getString(R.string.val_PRESENCE_HISTORY_USER_EMAIL),GET_SELECTED_EMAIL_MEMBER)
                    }
                    startActivity(intent)
                }
            }
            // Returning false keeps both items unselected, so each can be used again.
            false
        }
    }
//end override onCreate
}
