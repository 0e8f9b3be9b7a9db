/*
 * Exercises OrganizationProfileActivity and its map. The fields load from the organization node. A
 * long click or a marker drag moves the single marker and refills latitude, longitude and address.
 * Saving writes the name and coordinates back. open() waits for getMapAsync before returning, so
 * each test holds the live map. Saving must change only these values; the member links written at
 * sign-in and in setup are checked afterwards.
 */
package com.daltaria.absensifie

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrganizationProfileTest {

    private val app = RuntimeEnvironment.getApplication()
    private val me = hex("jo@example.com")

    @Before
    fun signedIn() {
        db("").removeValue()
        signIn("jo@example.com")
        db(me).updateChildren(mapOf("organizationName" to "Jo Co", "latitude" to -6.2, "longitude" to 106.8))
        db("$me/memberOf/${hex("kim@example.com")}").setValue("Confirmed")
        idle()
    }

    private fun open(): Pair<OrganizationProfileActivity, GoogleMap> {
        val profile = launch<OrganizationProfileActivity>()
        var map: GoogleMap? = null
        (profile.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        idle()
        return Pair(profile, map!!)
    }

    private fun field(profile: OrganizationProfileActivity, id: Int) = profile.findViewById<TextInputEditText>(id)!!

    private fun marker(map: GoogleMap): LatLng {
        // Every position change must keep exactly one marker.
        assertEquals(1, map.markers.size)
        return map.markers[0].position
    }

    @Test
    fun loadMoveAndSave() {
        val (profile, map) = open()
        assertEquals("Jo Co", text(profile, R.id.txt_organization_name))
        assertEquals("-6.2", text(profile, R.id.txt_latitude))
        assertEquals(View.GONE, profile.findViewById<View>(R.id.ll_progressbar)!!.visibility)
        assertEquals(-6.2, marker(map).latitude, 0.0)
        // The address text shown here is just latitude and longitude.
        assertEquals("-6.2, 106.8", text(profile, R.id.txt_address))

        map.performLongClick(LatLng(-6.3, 106.9))
        assertEquals(106.9, marker(map).longitude, 0.0)
        assertEquals("-6.3", text(profile, R.id.txt_latitude))
        assertEquals("-6.3, 106.9", text(profile, R.id.txt_address))

        map.dragMarker(map.markers[0], LatLng(-6.4, 107.05))
        assertEquals("-6.4", text(profile, R.id.txt_latitude))
        assertEquals("107.05", text(profile, R.id.txt_longitude))
        // Dragging also moves the camera target to the new point.
        assertEquals(107.05, map.cameraPosition.target.longitude, 0.0)

        // Typing lays the screen out again (the soft keyboard resizes it) while the field is empty.
        field(profile, R.id.txt_latitude).setText("")
        profile.window.decorView.requestLayout()
        idle()
        // Not a number: nothing is saved and the field tells why.
        field(profile, R.id.txt_latitude).setText("south")
        tapNavigation(profile, R.id.btn_save)
        // A non-numeric latitude saves nothing, so the stored value stays -6.2, and the field gets
        // an error.
        assertEquals(-6.2, value("$me/latitude"))
        assertNotNull(field(profile, R.id.txt_latitude).error)
        field(profile, R.id.txt_latitude).setText("-6.45")
        field(profile, R.id.txt_organization_name).setText("Jo Corp")
        tapNavigation(profile, R.id.btn_save)
        assertEquals(app.getString(R.string.val_alert_organization_profile_success_save_message), dialogMessage())
        assertEquals("Jo Corp", value("$me/organizationName"))
        assertEquals(-6.45, value("$me/latitude"))
        // The longitude saved is the one from the drag, 107.05, since only the latitude field was
        // retyped.
        assertEquals(107.05, value("$me/longitude"))
        // Saving keeps the member links on both sides.
        assertEquals("Confirmed", value("$me/members/$me/invitationStatus"))
        assertEquals("Confirmed", value("$me/memberOf/${hex("kim@example.com")}"))
    }

    @Test
    fun aSearchWithNoResultChangesNothing() {
        val (profile, map) = open()
        field(profile, R.id.txt_search).setText("Nowhere at all")
        profile.findViewById<View>(R.id.btn_search)!!.performClick()
        idle()
        assertEquals("-6.2", text(profile, R.id.txt_latitude))
        assertEquals("106.8", text(profile, R.id.txt_longitude))
        // A search with no result leaves the fields and the marker unchanged.
        assertEquals(-6.2, marker(map).latitude, 0.0)
    }
}
