/*
 * Shows one presence record's date, time in, time out and duration from intent extras. It also
 * asks DbService to fill the check-in and check-out location and distance fields for the same
 * user, organization and date. The hex-encoded emails and the date arrive from the launching
 * screen and are passed on unchanged, both to DbService and to PresenceHistoryDetailImageActivity.
 * The bottom navigation opens that image screen for the in or out record, unless the matching time
 * is "-"; in that case an info dialog appears instead.
 */
package com.daltaria.absensifie

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.daltaria.absensifie.databinding.ActivityPresenceHistoryDetailBinding

class PresenceHistoryDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPresenceHistoryDetailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityPresenceHistoryDetailBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        val view = binding.root
        setContentView(view)
        setTitle(getString(R.string.val_presence_detail_activity_tittle))

        // These extras are put into the text views as received, so a missing extra leaves its view
        // empty.
        val dateSelection = intent.getStringExtra(getString(R.string.val_PRESENCE_HISTORY_DATE))
        val organizationEmailHex =
            intent.getStringExtra(getString(R.string.val_PRESENCE_HISTORY_ORGANIZATION_EMAIL_HEX))
        val userEmailHex =
            intent.getStringExtra(getString(R.string.val_PRESENCE_HISTORY_USER_EMAIL_HEX))

        val timeIn = intent.getStringExtra(getString(R.string.val_PRESENCE_HISTORY_USER_TIME_IN))
        val timeOut = intent.getStringExtra(getString(R.string.val_PRESENCE_HISTORY_USER_TIME_OUT))
        val duration = intent.getStringExtra(getString(R.string.val_PRESENCE_HISTORY_USER_DURATION))

        binding.txtDate.text = dateSelection
        binding.txtTimeIn.text = timeIn
        binding.txtTimeOut.text = timeOut
        binding.txtDuration.text = duration

        // Both loads get the same progress layout, userEmailHex, organizationEmailHex and
        // dateSelection. They differ only in which location and distance views they receive.
        val dbService = DbService(this)
        dbService.loadLocationIn(
            userEmailHex,
            organizationEmailHex,
            dateSelection,
            binding.txtLocationIn,
            binding.txtDistanceIn,
            binding.llProgressbar
        )

        dbService.loadLocationOut(
            userEmailHex,
            organizationEmailHex,
            dateSelection,
            binding.txtLocationOut,
            binding.txtDistanceOut,
            binding.llProgressbar
        )

        // The intent gets the shared date and email extras before the branch. The in and out cases
        // then only add the val_PRESENCE_HISTORY_IN_OUT value, which the image screen uses to
        // build its path.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { menu ->
            val intent = Intent(this, PresenceHistoryDetailImageActivity::class.java)
            intent.putExtra(getString(R.string.val_PRESENCE_HISTORY_DATE), dateSelection)
            intent.putExtra(
                getString(R.string.val_PRESENCE_HISTORY_ORGANIZATION_EMAIL_HEX),
                organizationEmailHex
            )
            intent.putExtra(getString(R.string.val_PRESENCE_HISTORY_USER_EMAIL_HEX), userEmailHex)

            when (menu.itemId) {
                R.id.page_image_in -> {
                    // A time-in of "-" gets the image-not-available dialog instead of navigation,
                    // and the dialog's OK button only dismisses it.
                    if (timeIn == "-") {
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle(getString(R.string.val_info))
                        builder.setMessage(getString(R.string.val_alert_image_not_availble))
                        builder.setNegativeButton(getString(R.string.val_ok)) { dialog, _ ->
                            dialog.cancel()
                        }
                        val alertDialog = builder.create()
                        alertDialog.show()
                    } else {
                        // The literal "in" becomes the suffix of both the image path and the file
                        // name in PresenceHistoryDetailImageActivity.
                        intent.putExtra(getString(R.string.val_PRESENCE_HISTORY_IN_OUT), "in")
                        startActivity(intent)
                    }
                }

                R.id.page_image_out -> {
                    // This mirrors the time-in branch for check-out, checking timeOut and sending
                    // "out".
                    if (timeOut == "-") {
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle(getString(R.string.val_info))
                        builder.setMessage(getString(R.string.val_alert_image_not_availble))
                        builder.setNegativeButton(getString(R.string.val_ok)) { dialog, _ ->
                            dialog.cancel()
                        }
                        val alertDialog = builder.create()
                        alertDialog.show()
                    } else {
                        intent.putExtra(getString(R.string.val_PRESENCE_HISTORY_IN_OUT), "out")
                        startActivity(intent)
                    }
                }
            }
            // Returning false keeps the tapped item from being marked as selected in the bottom
            // navigation.
            return@setOnNavigationItemSelectedListener false
        }
    }
}
