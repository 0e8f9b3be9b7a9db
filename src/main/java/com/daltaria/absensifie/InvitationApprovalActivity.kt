/*
 * Receives an organization's email and a provisional name through intent extras whose keys come
 * from string resources. It shows both, asks DbService for the stored name, and lets the bottom
 * navigation join or reject that organization's invitation. Either choice closes the screen.
 */
package com.daltaria.absensifie

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltaria.absensifie.databinding.ActivityInvitationApprovalBinding

/**
 * Joins or rejects one organization's invitation, then closes.
 */
class InvitationApprovalActivity : AppCompatActivity() {
    private lateinit var binding: ActivityInvitationApprovalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvitationApprovalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.val_invitation_approval_activity_tittle)

        // Null when the extra is absent; the value is passed unchanged to every DbService call
        // below.
        val organizationEmail = intent.getStringExtra(getString(R.string.val_SELECTED_EMAIL_FOR_APPROVAL))
        val dbService = DbService(this)
        binding.txtOrganizationEmail.text = organizationEmail
        // Shown until organizationName finds the organization's own name.
        binding.txtOrganizationName.text = intent.getStringExtra(getString(R.string.val_SELECTED_ORGANIZATION_NAME_FOR_APPROVAL))
        dbService.organizationName(organizationEmail, binding.txtOrganizationName)

        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.btn_join -> {
                    dbService.invitationApprovalJoin(organizationEmail)
                    // finish runs right after the DbService call returns, so this screen never
                    // shows an outcome.
                    finish()
                }
                R.id.btn_reject -> {
                    dbService.invitationApprovalReject(organizationEmail)
                    finish()
                }
            }
            // Returning false leaves neither item highlighted; both choices close the screen
            // anyway.
            false
        }
    }
}
