/*
 * Lists presence history for the date and the hex-encoded user and organization emails sent by
 * PresenceHistoryActivity. It makes the progress layout visible, then calls
 * DbService.presenceHistoryList with the list view, that same progress layout and the three
 * extras.
 */
package com.daltaria.absensifie

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.daltaria.absensifie.databinding.ActivityPresenceHistoryListBinding

class PresenceHistoryListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPresenceHistoryListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityPresenceHistoryListBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        val view = binding.root
        setContentView(view)
        setTitle(getString(R.string.val_presence_history_activity_tittle))

        val dateSelection = intent.getStringExtra(getString(R.string.val_PRESENCE_HISTORY_DATE))
        val organizationEmailHex =
            intent.getStringExtra(getString(R.string.val_PRESENCE_HISTORY_ORGANIZATION_EMAIL_HEX))
        val userEmailHex =
            intent.getStringExtra(getString(R.string.val_PRESENCE_HISTORY_USER_EMAIL_HEX))

        val dbService = DbService(this)
        binding.llProgress.visibility = View.VISIBLE
        // The arguments are passed in the order date, user, organization, which differs from the
        // order the extras are read above. The 31 is passed as given.
        dbService.presenceHistoryList(
            binding.lvPresenceHistory,
            binding.llProgress,
            dateSelection,
            userEmailHex,
            organizationEmailHex,
            31
        )
    }


}
