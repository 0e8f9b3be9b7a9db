/*
 * Covers sign-in, the policy screen, and LogoutActivity's account and location handling. A first
 * sign-in writes an organization for the user, with the user as a confirmed member, and leads to
 * PolicyActivity. Agreeing stores AGREE under POLICY_AGREEMENT in the SETTINGS preferences and
 * opens CameraActivity on a cleared task. A later launch of the sign-in screen reads that value
 * and goes straight to the camera, and logout removes it. The location tests need fine-location
 * permission and an enabled GPS provider, and expect the listener to be gone once the activity is
 * destroyed.
 */
package com.daltaria.absensifie

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun clear() {
        db("").removeValue()
        idle()
    }

    @Test
    fun launcherIsTheSignInScreen() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)
        val activity = launch<LoginActivity>(launch)
        assertNotNull(activity.findViewById<Button>(R.id.btn_sign_in)!!)
        // Without a prior sign-in, the launcher screen starts nothing by itself.
        assertNull(nextStarted(activity))
    }

    @Test
    fun signInCreatesOrganizationThenPolicyThenCamera() {
        // signIn gives back the intent that sign-in started.
        val next = signIn("ana@example.com")!!
        val me = hex("ana@example.com")
        // A new user gets an organization named after the email and is Confirmed on both sides:
        // under the organization's members and under the user's memberOf.
        assertEquals("Organization Of ana@example.com", value("$me/organizationName"))
        assertEquals("Confirmed", value("$me/members/$me/invitationStatus"))
        assertEquals("Confirmed", value("$me/memberOf/$me"))
        assertEquals(PolicyActivity::class.java.name, next.component!!.className)

        val policy = launch<PolicyActivity>(next)
        tapNavigation(policy, R.id.page_policy_agree)
        assertEquals("AGREE", app.getSharedPreferences("SETTINGS", 0).getString("POLICY_AGREEMENT", null))
        val camera = nextStarted(policy)!!
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK is set, so going back from the camera does not return to policy
        // or login.
        assertTrue(camera.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // Signed in and agreed: the launcher goes straight on to the camera.
        assertEquals(CameraActivity::class.java.name, nextStarted(launch<LoginActivity>())!!.component!!.className)
    }

    @Test
    fun cancelledSignInStays() {
        val login = launch<LoginActivity>()
        login.findViewById<Button>(R.id.btn_sign_in)!!.performClick()
        val request = shadowOf(login).nextStartedActivity
        // A cancelled result from the sign-in request leaves the user on this screen and starts
        // nothing.
        shadowOf(login).receiveResult(request, android.app.Activity.RESULT_CANCELED, null)
        idle()
        assertNull(nextStarted(login))
        assertNull(value(hex("")))
    }

    @Test
    fun initialDataLeavesAnExistingOrganization() {
        val me = hex("bo@example.com")
        // An existing organization must survive sign-in: its name and latitude stay, and the user
        // is not added as a member.
        db(me).setValue(mapOf("organizationName" to "Bo's shop", "latitude" to 1.5, "members" to mapOf("x" to mapOf("invitationStatus" to "Confirmed"))))
        signIn("bo@example.com")
        assertEquals("Bo's shop", value("$me/organizationName"))
        assertEquals(1.5, value("$me/latitude"))
        assertNull(value("$me/members/$me"))
    }

    @Test
    fun policyDisagreeAndLink() {
        val policy = launch<PolicyActivity>()
        policy.findViewById<android.view.View>(R.id.txt_policy_url)!!.performClick()
        // The policy link opens with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, nextStarted(policy)!!.action)
        // Disagreeing records DISAGREE, finishes the screen and starts nothing.
        tapNavigation(policy, R.id.page_policy_disagree_and_exit)
        assertEquals("DISAGREE", app.getSharedPreferences("SETTINGS", 0).getString("POLICY_AGREEMENT", null))
        assertTrue(policy.isFinishing)
        assertNull(nextStarted(policy))
    }

    @Test
    fun logoutShowsAccountAndSignsOut() {
        signIn("cy@example.com")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val user = launch<UserActivity>()
        val list = user.findViewById<android.widget.ListView>(R.id.activity_user_lv_menu)!!
        // Position 2 of the user menu opens LogoutActivity.
        list.performItemClick(null, 2, 2)
        val logout = launch<LogoutActivity>(nextStarted(user)!!)
        assertEquals("cy@example.com", text(logout, R.id.txt_email))
        assertEquals("Waiting for current location...", text(logout, R.id.txt_location))

        // No fix yet: the camera is refused.
        tapNavigation(logout, R.id.page_select_location)
        assertEquals("Please refresh current location first!", dialogMessage())
        assertNull(nextStarted(logout))

        simulateFix(gpsFix(-6.2, 106.8))
        // Only the start of the text is checked; whatever follows the coordinates is free.
        assertTrue(text(logout, R.id.txt_location).startsWith("-6.2, 106.8"))
        tapNavigation(logout, R.id.page_select_location)
        assertEquals(CameraActivity::class.java.name, nextStarted(logout)!!.component!!.className)

        // AGREE is stored first so that logout's removal of the key can be seen.
        app.getSharedPreferences("SETTINGS", 0).edit().putString("POLICY_AGREEMENT", "AGREE").commit()
        tapNavigation(logout, R.id.page_logout)
        assertNull(app.getSharedPreferences("SETTINGS", 0).getString("POLICY_AGREEMENT", null))
        val login = launch<LoginActivity>(nextStarted(logout)!!)
        // After logout the sign-in screen no longer skips ahead to the camera.
        assertNull(nextStarted(login))
    }

    @Test
    fun gpsOffAsksToEnableIt() {
        signIn("di@example.com")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        // With GPS disabled at launch, the screen shows the settings dialog.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val logout = launch<LogoutActivity>()
        assertEquals("Your locations setting is not enabled. Please enabled it in settings menu.", dialogMessage())

        // Turned on as asked: the screen stays and shows the next fix.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        idle()
        // Re-enabling the provider without answering the dialog keeps the screen open, and fixes
        // reach it again.
        assertFalse(logout.isFinishing)
        simulateFix(gpsFix(-6.2, 106.8))
        assertTrue(text(logout, R.id.txt_location).startsWith("-6.2, 106.8"))
    }

    @Test
    fun locationWaitsForPermissionAndStopsAtDestroy() {
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        // Set up without the permission: refreshing the location registers no listener and the
        // text still waits.
        val controller = Robolectric.buildActivity(LogoutActivity::class.java).setup()
        idle()
        tapNavigation(controller.get(), R.id.page_refresh_location)
        assertTrue(manager.locationUpdateListeners.isEmpty())
        assertEquals("Waiting for current location...", text(controller.get(), R.id.txt_location))

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A granted permission result makes the screen register exactly one listener.
        controller.get().onRequestPermissionsResult(123, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(1, manager.locationUpdateListeners.size)
        // Destroying the activity must remove its listener, or updates would keep reaching a dead
        // screen.
        controller.destroy()
        assertTrue(manager.locationUpdateListeners.isEmpty())
    }
}
