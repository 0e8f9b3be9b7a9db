/*
 * Inflates the screen and hands its list view and progress bar to DbService.invitationList, which
 * loads the entries and fills the list. The activity keeps no other state.
 */
package com.daltaria.absensifie

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltaria.absensifie.databinding.ActivityInvitationBinding

/**
 * Lists the invitations that wait for an answer; a tap opens InvitationApprovalActivity.
 */
class InvitationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityInvitationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvitationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.val_invitation_activity_tittle)

        // The DbService is created for this one call and not stored.
        DbService(this).invitationList(binding.lvInvitation, binding.llProgressbar)
    }
}
