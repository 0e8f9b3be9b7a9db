/*
 * Shows the check-in or check-out photo for one presence record. It rebuilds a storage path and a
 * file name from the hex-encoded emails, the date and the in/out marker. These go to
 * StService.downloadImage along with the image view and the progress and error layouts.
 */
package com.daltaria.absensifie

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltaria.absensifie.databinding.ActivityPresenceHistoryDetailImageBinding

class PresenceHistoryDetailImageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPresenceHistoryDetailImageBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPresenceHistoryDetailImageBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setTitle(getString(R.string.val_presence_image_activity_tittle))
        val inOut = intent.getStringExtra(getString(R.string.val_PRESENCE_HISTORY_IN_OUT))
        val dateSelection = intent.getStringExtra(getString(R.string.val_PRESENCE_HISTORY_DATE))
        val organizationEmailHex =
            intent.getStringExtra(getString(R.string.val_PRESENCE_HISTORY_ORGANIZATION_EMAIL_HEX))
        val userEmailHex =
            intent.getStringExtra(getString(R.string.val_PRESENCE_HISTORY_USER_EMAIL_HEX))
        // This title replaces the one set just above, for example "Image in" or "Image out".
        setTitle("Image $inOut")
        // Dashes are stripped from the date. User hex U, organization hex O, date "<year>-03-05"
        // and inOut "in" give the path "U-O/<year>0305-in.jpg" and the file name
        // "U-O-<year>0305-in".
        val path = "${userEmailHex}-$organizationEmailHex/${
            dateSelection!!.replace("-", "")
        }-$inOut.jpg"
        val fileName = "${userEmailHex}-${organizationEmailHex}-${
            dateSelection!!.replace("-", "")
        }-$inOut"
        val stService = StService()
        stService.downloadImage(
            this, binding.imgPresence, path, fileName,
            binding.llProgressbar, binding.llErrorinfo, inOut
        )
    }
}
