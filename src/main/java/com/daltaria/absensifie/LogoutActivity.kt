/*
 * Shows the signed-in email, keeps a GPS-derived location line up to date, and offers three
 * bottom-navigation actions: continue to CameraActivity, refresh the location, or sign out. The
 * location text and the visibility of the progress view are the shared state. setLocationDetail
 * and locationListenerGPS write them, and the select-location branch reads both to decide whether
 * it may go on. A refresh registers locationListenerGPS for GPS updates and shows the progress
 * view until a fix arrives; onDestroy unregisters the listener. A permission grant and the GPS
 * provider being switched on both re-enter the refresh branch by selecting its menu item, while
 * onResume and a disabled provider prompt the user to open the location settings.
 */
package com.daltaria.absensifie

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.daltaria.absensifie.databinding.ActivityLogoutBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class LogoutActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLogoutBinding
    var locationManager: LocationManager? = null
    var mContext: Context? = null
    /**
     * Created during construction on the main thread, so posted tasks run there. It is used only
     * to hide the progress view after a delay.
     */
    val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(getString(R.string.val_logout_activity_tittle))

        // The extra key comes from a string resource. If the extra is missing, the email view is
        // left empty.
        val GET_LOGIN_EMAIL = getIntent().getStringExtra(getString(R.string.val_LOGIN_EMAIL))
        binding.txtEmail.text = GET_LOGIN_EMAIL
        mContext = this
        locationManager =
            getSystemService(LOCATION_SERVICE) as LocationManager
        // The request is made only when neither fine nor coarse location is granted, and it asks
        // for fine location alone under REQUEST_LOCATION. Location is read only once granted;
        // onRequestPermissionsResult then refreshes it.
        if (!locationPermitted()) {
            //permissions, array dari izin yang diminta.
            //requestCode, kode request, kode untuk permintaan izin.
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                CameraActivity.REQUEST_LOCATION
            )
            // Puts the waiting text in place, which keeps the select-location item blocked until a
            // location is read.
            setLocationDetail(null)
        } else {
            // A minimum time and distance of zero ask for every GPS fix. Each fix goes to
            // locationListenerGPS, which overwrites the text shown.
            locationManager!!.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                0,
                0f,
                locationListenerGPS
            )
            // Shows the cached fix at once, or the waiting text if there is none, until the
            // listener reports a fresh fix.
            setLocationDetail(locationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER))
        }
        //navigation bar
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.page_select_location -> {
                    // Together these conditions mean no location has been read and no refresh is
                    // running. The check compares against the exact text that setLocationDetail
                    // writes for a null location, so the two strings must stay identical.
                    if (binding.txtLocation.text.equals("Waiting for current location...") && binding.lvProgres.visibility == View.GONE) {
                        val adb = AlertDialog.Builder(mContext!!)
                        adb.setTitle("Info")
                        adb.setMessage("Please refresh current location first!")
                        adb.setNegativeButton("Ok") { dialogInterface, i ->
                            dialogInterface.cancel()
                        }
                        val ad = adb.create()
                        ad.show()
                        return@setOnNavigationItemSelectedListener false
                    }
                    // A visible progress view means a refresh is still waiting for its first fix,
                    // so going on is refused.
                    if (binding.lvProgres.visibility != View.GONE) {
                        val adb = AlertDialog.Builder(mContext!!)
                        adb.setTitle("Info")
                        adb.setMessage("Please wait until loading current location done!")
                        adb.setNegativeButton("Ok") { dialogInterface, i ->
                            dialogInterface.cancel()
                        }
                        val ad = adb.create()
                        ad.show()
                        return@setOnNavigationItemSelectedListener false
                    } else {
                        val myIntent = Intent(this, CameraActivity::class.java)
                        // Together these flags start CameraActivity as the root of a fresh task,
                        // so this screen is gone from the back stack.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(myIntent)
                    }
                }
                R.id.page_refresh_location -> {
                    // Without location permission it is asked for again; a grant refreshes.
                    if (!locationPermitted()) {
                        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), CameraActivity.REQUEST_LOCATION)
                        return@setOnNavigationItemSelectedListener false
                    }
                    // Stays visible until onLocationChanged or the delayed hide below clears it.
                    // While visible, it blocks the select-location item.
                    binding.lvProgres.visibility = View.VISIBLE
                    locationManager =
                        mContext!!.getSystemService(LOCATION_SERVICE) as LocationManager
                    locationManager!!.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        0,
                        0f,
                        locationListenerGPS
                    )
                    val lastKnownLocation = locationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if (lastKnownLocation != null) {
                        // With a cached fix, the progress view is hidden after 2000 ms even if no
                        // new fix arrives. Without one, it stays until onLocationChanged runs.
                        handler.postDelayed({ binding.lvProgres.visibility = View.GONE }, 2000)
                    }
                    setLocationDetail(lastKnownLocation)
                }
                R.id.page_logout -> {
                    // SIGN OUT
                    val gso =
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .build()
                    // Build a GoogleSignInClient with the options specified by gso.
                    val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
                    // The sign-out call returns a task that is not awaited, so the steps below run
                    // at once.
                    mGoogleSignInClient.signOut()
                    val sp = getSharedPreferences("SETTINGS", MODE_PRIVATE)
                    val spe = sp.edit()
                    // commit writes synchronously, so every entry of the SETTINGS file is gone
                    // before LoginActivity starts.
                    spe.clear().commit()
                    val loginPageIntent = Intent(this, LoginActivity::class.java)
                    // Clearing the task means Back from the login screen cannot return here.
                    loginPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(loginPageIntent)
                }
            }
            // Returning false from every branch leaves no item marked as selected. Tapping the
            // same item again, or setting selectedItemId in code, therefore runs its branch again.
            false
        }
    }

    /** True when fine or coarse location is granted. */
    private fun locationPermitted() = ActivityCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, which matches the single fine-location permission this
        // activity requests.
        if (requestCode == CameraActivity.REQUEST_LOCATION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            binding.bottomNavigation.selectedItemId = R.id.page_refresh_location
        }
    }

    override fun onDestroy() {
        // Unregistering before the activity goes away stops callbacks that would write into the
        // views of a destroyed screen.
        locationManager?.removeUpdates(locationListenerGPS)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Check if the location service is enabled every time
        isLocationEnabled()
    }

    private fun isLocationEnabled() {
        // Runs on every resume and whenever the provider is disabled, so with GPS off a new dialog
        // appears each time. Returning from the settings screen resumes the activity, which checks
        // again.
        if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                val adb = AlertDialog.Builder(mContext!!)
                adb.setTitle("Enable Location")
                adb.setMessage("Your locations setting is not enabled. Please enabled it in settings menu.")
                adb.setPositiveButton(
                    "Location Settings"
                ) { dialogInterface, i ->
                    val intent =
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                }
                adb.setNegativeButton(
                    "Cancel"
                ) { dialogInterface, i -> dialogInterface.cancel() }
                val ad = adb.create()
                ad.show()
        }
    }


    //location
    var locationListenerGPS: LocationListener = object : LocationListener {
        // A fix ends any pending refresh, so the progress view is hidden and the select-location
        // item becomes usable.
        override fun onLocationChanged(location: Location) {
            setLocationDetail(location)
            binding.lvProgres.visibility = View.GONE
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
        override fun onProviderEnabled(provider: String) {
            // Turning the GPS provider on refreshes the location shown here.
            binding.bottomNavigation.selectedItemId = R.id.page_refresh_location
        }

        override fun onProviderDisabled(provider: String) {
            // Prompting user to open the settings to turn on Location Services
            isLocationEnabled()
        }
    }
    /**
     * The default text is the same string the select-location check compares against. For a
     * non-null location it is replaced by the text HelperGeocoder builds from that location and
     * the activity context.
     */
    private fun setLocationDetail(location: Location?) {
        var Keterangan: String? = "Waiting for current location..."
        if (location != null) {
            Keterangan = HelperGeocoder.decodeCoordinatWithDateTime(mContext, location)
        }
        binding.txtLocation.text = Keterangan
    }
}
