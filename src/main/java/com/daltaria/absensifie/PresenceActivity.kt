/*
 * Shows the photo just taken and starts recording a presence. The location, user, organization and
 * compressed photo are passed to DbService together with the views it fills.
 */
package com.daltaria.absensifie

import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.daltaria.absensifie.databinding.ActivityPresenceBinding
import java.io.File

class PresenceActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPresenceBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityPresenceBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        title = getString(R.string.val_presence_activity_tittle)
        // The LOCATION extra must be a non-empty ArrayList of Location, or this cast or get(0)
        // throws. Only the first entry is used.
        val location: Location = (intent.getSerializableExtra("LOCATION") as java.util.ArrayList<Location>).get(0)
        val user: String? = intent.getStringExtra("USER")
        val organization: String? = intent.getStringExtra("ORGANIZATION")
        // The log line holds the decoded address with date and time, plus the user and
        // organization.
        Log.i("CEK", "onCreate: "+ HelperGeocoder.decodeCoordinatWithDateTime (applicationContext,location)+" "+user+" "+organization)
        // The compressed file is what gets sent, while the full-size pic.jpg is what gets
        // displayed. Either bitmap is null if its file is missing or cannot be decoded.
        val bitMapCompressed = BitmapFactory.decodeFile(File(getExternalFilesDir(null), "pic-compressed.jpg").getAbsolutePath())
        val bitMap = BitmapFactory.decodeFile(File(getExternalFilesDir(null), "pic.jpg").getAbsolutePath())
        binding.imgFoto.setImageBitmap(bitMap)
        binding.imgFoto.setScaleType(ImageView.ScaleType.FIT_CENTER)
        val service = DbService(this)
        service.precenseProcess(location,user,organization,bitMapCompressed,binding.lvProgressbar,binding.lvCurrentMonthPresence)
    }
}
