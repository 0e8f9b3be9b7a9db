/*
 * Shows the organization chosen in the SETTINGS preferences and keeps comparing it with live GPS
 * fixes. DbService fills in its name and location, and each fix is shown as an address and time
 * and passed on to update the distance text. Capture goes ahead only when both an organization
 * email and a fix are present. The camera app writes pic.jpg, onActivityResult shrinks it into
 * pic-compressed.jpg, and then it hands the fix, the signed-in email and the organization email to
 * PresenceActivity. The options menu only maps item ids to other screens.
 */
package com.daltaria.absensifie

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.daltaria.absensifie.databinding.ActivityCameraBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import java.io.File
import java.io.FileOutputStream

/**
 * The hub: shows the selected organization and how far the current GPS fix is from it, captures a
 * presence photo through the camera app, and its menu opens the other screens.
 */
class CameraActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCameraBinding
    private lateinit var dbService: DbService
    private lateinit var locationManager: LocationManager
    /**
     * Null when no organization was chosen in SETTINGS; capture() then refuses, and setLocation
     * skips the distance update.
     */
    private var organizationEmail: String? = null
    /**
     * Latest fix, set only by setLocation; capture() waits until it is non-null, and
     * onActivityResult sends it to PresenceActivity.
     */
    private var currentLocation: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.val_camera_activity_tittle)

        dbService = DbService(this)
        organizationEmail = getSharedPreferences("SETTINGS", MODE_PRIVATE)
            .getString(getString(R.string.val_SELECTED_ORGANIZATION_EMAIL), null)
        organizationEmail?.let {
            dbService.organizationName(it, binding.txtOrganizationName)
            dbService.organizationLocation(it, binding.txtOrganizationLocation)
        }

        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Updates start at once when either fine or coarse location is already granted; only when
        // neither is granted is fine location requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // The answer comes back through onRequestPermissionsResult under REQUEST_LOCATION.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
        } else {
            startLocationUpdates()
        }

        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            if (item.itemId == R.id.page_capture) {
                capture()
            }
            // Returning false keeps the capture item from being shown as selected, so it can be
            // tapped again.
            false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any granted entry starts updates; with only fine location requested, that is the
        // fine-location grant.
        if (requestCode == REQUEST_LOCATION && grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
            startLocationUpdates()
        }
    }

    private fun startLocationUpdates() {
        // A minimum time of 0 and a minimum distance of 0 ask for every update the GPS provider
        // delivers.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, locationListener)
        // A cached fix, if GPS has one, fills the screen before the first live update; null leaves
        // it waiting.
        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { setLocation(it) }
    }

    private val locationListener = LocationListener { location -> setLocation(location) }

    private fun setLocation(location: Location) {
        currentLocation = location
        binding.txtLocation.text = HelperGeocoder.decodeCoordinatWithDateTime(this, location)
        organizationEmail?.let { dbService.btnCapture(it, binding.txtDistance, location) }
    }

    private fun capture() {
        if (organizationEmail == null) {
            showAlert(getString(R.string.val_alert_select_organization_first_tittle), getString(R.string.val_alert_select_organization_first_message))
            return
        }
        if (currentLocation == null) {
            showAlert(getString(R.string.val_info), getString(R.string.val_alert_waiting_location))
            return
        }
        // The same file name is reused, so each capture overwrites the previous photo; the content
        // URI is what lets the camera app write into this app's external files directory.
        val photo = FileProvider.getUriForFile(this, "com.daltaria.absensifie", File(getExternalFilesDir(null), "pic.jpg"))
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, photo)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE)
    }

    private fun showAlert(title: String, message: String) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.val_ok)) { dialog, _ -> dialog.cancel() }
            .show()
    }

    /**
     * The camera app wrote pic.jpg; a smaller copy is what PresenceActivity uploads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes and cancelled captures are ignored.
        if (requestCode != REQUEST_IMAGE_CAPTURE || resultCode != RESULT_OK) {
            return
        }
        // If the file can't be decoded, nothing is written and PresenceActivity is not opened.
        val picture = BitmapFactory.decodeFile(File(getExternalFilesDir(null), "pic.jpg").absolutePath) ?: return
        // Scales the longest side down to COMPRESSED_SIZE and never up: a 4000×3000 photo gives
        // 640/4000 = 0.16 and becomes 640×480, while a 500×300 picture gives min(1.0, 1.28) = 1.0
        // and keeps its size.
        val scale = minOf(1.0, COMPRESSED_SIZE.toDouble() / maxOf(picture.width, picture.height))
        // maxOf(1, …) keeps each side at least one pixel for very thin images, since
        // createScaledBitmap rejects a width or height of zero.
        val compressed = Bitmap.createScaledBitmap(picture, maxOf(1, (picture.width * scale).toInt()), maxOf(1, (picture.height * scale).toInt()), true)
        FileOutputStream(File(getExternalFilesDir(null), "pic-compressed.jpg")).use {
            // JPEG quality 50 out of 100 trades image detail for a smaller upload.
            compressed.compress(Bitmap.CompressFormat.JPEG, 50, it)
        }
        val intent = Intent(this, PresenceActivity::class.java)
        intent.putParcelableArrayListExtra("LOCATION", arrayListOf(currentLocation))
        // The email of the account signed in through LoginActivity.
        intent.putExtra("USER", GoogleSignIn.getLastSignedInAccount(this)!!.email)
        intent.putExtra("ORGANIZATION", organizationEmail)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_camera, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val screen = when (item.itemId) {
            R.id.menu_select_organization -> SelectOrganizationActivity::class.java
            R.id.menu_user -> UserActivity::class.java
            R.id.menu_member -> MemberActivity::class.java
            R.id.menu_organization_profile -> OrganizationProfileActivity::class.java
            R.id.menu_presence_report -> PresenceReportActivity::class.java
            else -> return super.onOptionsItemSelected(item)
        }
        startActivity(Intent(this, screen))
        return true
    }

    companion object {
        /**
         * The permission request and the camera result come back through different callbacks, so
         * these codes are never compared with each other.
         */
        const val REQUEST_LOCATION = 123
        const val REQUEST_IMAGE_CAPTURE = 1
        /**
         * The target length in pixels of the longer side of the compressed photo.
         */
        const val COMPRESSED_SIZE = 640
    }
}
