/*
 * Lets the user pick a day for the presence history of the user and organization emails passed in
 * as intent extras, then opens PresenceHistoryListActivity for that day. The bottom navigation's
 * page_show item is the only trigger. It either warns that no organization was chosen, or builds a
 * zero-padded year-month-day string from the date picker. In the second case it forwards that
 * string with both emails converted by HexConverter.toHex.
 */
package com.daltaria.absensifie

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltaria.absensifie.databinding.ActivityPresenceHistoryBinding

class PresenceHistoryActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPresenceHistoryBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPresenceHistoryBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setTitle(getString(R.string.val_presence_history_activity_tittle))

        // getStringExtra returns String?, so both values are null when the launching intent omits
        // the extra. userEmail is shown as received, and both are later passed to
        // HexConverter.toHex.
        val organizationEmail = intent.getStringExtra(getString(R.string.val_PRESENCE_HISTORY_ORGANIZATION_EMAIL))
        val userEmail = intent.getStringExtra(getString(R.string.val_PRESENCE_HISTORY_USER_EMAIL))

        binding.txtEmailUser.text = userEmail

        binding.bottomNavigation.setOnNavigationItemSelectedListener { menu ->
            when (menu.itemId) {
                R.id.page_show -> {
                    // An organization extra equal to the val_please_select text blocks navigation.
                    // The dialog's OK button only cancels the dialog, and the user stays on this
                    // screen.
                    if (organizationEmail == getString(R.string.val_please_select)) {
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle(getString(R.string.val_alert_select_organization_first_tittle))
                        builder.setMessage(getString(R.string.val_alert_select_organization_first_message))
                        builder.setPositiveButton(getString(R.string.val_ok)) { dialog, _ ->
                            dialog.cancel()
                        }
                        builder.create().show()
                    } else {
                        // DatePicker months are zero-based, so 1 is added and single digits get a
                        // leading zero. Month index 2 becomes "03", and day 5 becomes "05" below,
                        // giving "<year>-03-05" for dateSelected.
                        val monthSelected = if (binding.dpDate.month + 1 < 10) {
                            "0" + (binding.dpDate.month + 1).toString()
                        } else {
                            (binding.dpDate.month + 1).toString()
                        }
                        val daySelected = if (binding.dpDate.dayOfMonth < 10) {
                            "0" + binding.dpDate.dayOfMonth.toString()
                        } else {
                            binding.dpDate.dayOfMonth.toString()
                        }
                        val dateSelected = binding.dpDate.year.toString() + "-" +
                                monthSelected + "-" + daySelected
                        // The list screen receives the date plus both emails in HexConverter.toHex
                        // form, under the _HEX keys that PresenceHistoryListActivity reads back.
                        val intent = Intent(this, PresenceHistoryListActivity::class.java)
                        intent.putExtra(getString(R.string.val_PRESENCE_HISTORY_DATE), dateSelected)
                        intent.putExtra(
                            getString(R.string.val_PRESENCE_HISTORY_ORGANIZATION_EMAIL_HEX),
                            HexConverter.toHex(organizationEmail)
                        )
                        intent.putExtra(
                            getString(R.string.val_PRESENCE_HISTORY_USER_EMAIL_HEX),
                            HexConverter.toHex(userEmail)
                        )
                        startActivity(intent)
                    }
                }
            }
            // Returning false tells the bottom navigation not to mark the tapped item as selected.
            return@setOnNavigationItemSelectedListener false
        }

    }
}
