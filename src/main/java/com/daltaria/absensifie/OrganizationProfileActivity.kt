/*
 * Lets the user view and change an organization's name and coordinates on a map. DbService fills
 * the text fields while a progress view is shown, and the marker is first drawn either by the
 * layout listener or by onMapReady, whichever runs once both the map and the data are there.
 * Long-press, marker drag and address search all go through setLocationMap, which rewrites the
 * latitude and longitude fields. Saving therefore reads whatever point the map last showed and
 * hands it to DbService.
 */
package com.daltaria.absensifie

import android.app.AlertDialog
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.daltaria.absensifie.databinding.ActivityOrganizationProfileBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.io.IOException

class OrganizationProfileActivity : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerDragListener {
    private lateinit var binding: ActivityOrganizationProfileBinding
    private lateinit var mMap: GoogleMap
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrganizationProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getMapAsync returns at once and mMap is only set later in onMapReady, so any code that
        // runs before that must check ::mMap.isInitialized.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        title = getString(R.string.val_organization_profile_activity_tittle)
        val service = DbService(applicationContext)
        // The name fields and progress view are passed in to be filled. The layout listener below
        // waits for that progress view to become GONE before it reads the coordinate fields.
        service.organizationProfile(binding.txtOrganizationName,binding.txtLatitude, binding.txtLongitude,binding.llProgressbar)
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item: MenuItem ->
            if (item.itemId == R.id.btn_save) {
                val data = DbOrganizationData()
                data.organizationName = binding.txtOrganizationName.text.toString()
                // An empty or non-numeric field is marked, and nothing is saved.
                data.latitude = binding.txtLatitude.text.toString().toDoubleOrNull() ?: run {
                    binding.txtLatitude.error = getString(R.string.val_not_a_number)
                    return@setOnNavigationItemSelectedListener false
                }
                data.longitude = binding.txtLongitude.text.toString().toDoubleOrNull() ?: run {
                    binding.txtLongitude.error = getString(R.string.val_not_a_number)
                    return@setOnNavigationItemSelectedListener false
                }
                // The dialog is built here but not shown here; it is passed to the save call with
                // the progress view. Its Ok button only cancels it.
                val builder: AlertDialog.Builder = AlertDialog.Builder(this@OrganizationProfileActivity)
                builder.setPositiveButton("Ok"){dialogInterface, which ->
                    dialogInterface.cancel()
                }
                val alertDialog: AlertDialog = builder.create()
                service.organizationProfileSave(data,binding.llProgressbar,alertDialog)

            }
            // Returning false keeps the item from staying selected, so save can be tapped again.
            false
        }
        // Remember the progress bar's visibility so the map can be refreshed once loading finishes
        binding.llProgressbar.tag = binding.llProgressbar.visibility
        // Fires on every layout pass. The map is redrawn only when the visibility changes from
        // the value stored in the tag to GONE, using the coordinates the loader wrote into the
        // text fields. A map that is not ready yet is drawn by onMapReady instead.
        binding.llProgressbar.viewTreeObserver.addOnGlobalLayoutListener {
                val currentVisibility = binding.llProgressbar.visibility
                val previousVisibility = binding.llProgressbar.tag as Int
                if (previousVisibility != currentVisibility) {
                    binding.llProgressbar.tag = currentVisibility
                    if (currentVisibility == View.GONE && ::mMap.isInitialized) {
                       val lat= binding.txtLatitude.text.toString().toDouble()
                        val long= binding.txtLongitude.text.toString().toDouble()
                        setLocationMap(lat,long)
                    }
                }
            }

        binding.btnSearch.setOnClickListener {
            // The search asks for at most one match. On an IOException the list stays null.
            val gc = Geocoder(this)
            var list: MutableList<Address>? = null
            try {
                val searchText = binding.txtSearch.text.toString()
                list = gc.getFromLocationName(searchText, 1)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // A null or empty result ends the click with the map unchanged.
            val address = list?.firstOrNull() ?: return@setOnClickListener
            setLocationMap(address.latitude, address.longitude)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.setOnMapLongClickListener(this)
        mMap.setOnMarkerDragListener(this)
        // The profile finished loading before the map came.
        if (binding.llProgressbar.visibility == View.GONE) {
            setLocationMap(binding.txtLatitude.text.toString().toDouble(), binding.txtLongitude.text.toString().toDouble())
        }
    }

    /**
     * A long press moves the single marker to the pressed point.
     */
    override fun onMapLongClick(p0: LatLng) {
        setLocationMap(p0.latitude,p0.longitude)
    }

    override fun onMarkerDragStart(p0: Marker) {

    }

    override fun onMarkerDrag(p0: Marker) {

    }

    /**
     * setLocationMap redraws the marker at the point where it was dropped, and it updates the
     * address and the coordinate fields to match.
     */
    override fun onMarkerDragEnd(p0: Marker) {
        setLocationMap(p0.position.latitude,p0.position.longitude)
    }

    /**
     * Requires mMap to be initialized. It clears every overlay so that only one marker ever
     * exists. It then zooms to level 16 and writes the geocoded address and both coordinates back
     * into the fields. For example, lat -6.2 ends up as the text "-6.2".
     */
    fun setLocationMap(lat:Double, long:Double){
        val vchCurrentLocation =LatLng(lat,long)
        mMap.clear()
        val currentLocationMarker= MarkerOptions().position(vchCurrentLocation)
        val currentLocation = mMap.addMarker(currentLocationMarker)
        // The marker must be draggable, or onMarkerDragEnd never fires for it.
        currentLocation!!.isDraggable = true
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(vchCurrentLocation, 16f))
        binding.txtAddress.setText(HelperGeocoder.decodeCoordinat(this@OrganizationProfileActivity,vchCurrentLocation.latitude,vchCurrentLocation.longitude))
        binding.txtLatitude.setText(lat.toString())
        binding.txtLongitude.setText(long.toString())
    }
}
