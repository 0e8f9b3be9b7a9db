/*
 * Drives the capture flow under Robolectric. CameraActivity gets a simulated GPS fix, and the
 * capture tab fires an image-capture request. The test plays the camera app by writing a JPEG into
 * the requested Uri and answering RESULT_OK, and the intent started next is launched as
 * PresenceActivity. Assertions then read the in/out presence values and the uploaded photo back.
 * Setup signs in first and grants fine location last, so camera screens can take fixes. Most tests
 * call selectOrganization before capturing; the refusal test leaves it out on purpose.
 */
package com.daltaria.absensifie

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.provider.MediaStore
import android.widget.ListView
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CaptureTest {

    private val app = RuntimeEnvironment.getApplication()
    private val email = "eva@example.com"
    /**
     * The hex form of the email is the key in the database paths and storage folder names used
     * below, both as organization and as member.
     */
    private val me = hex(email)

    @Before
    fun signedIn() {
        db("").removeValue()
        forgetFileProviderRoots()
        signIn(email)
        // Granted after sign-in; LoginTest shows that no location listener registers without this
        // permission, so no fix would arrive.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** Captures through CameraActivity, playing the camera app; returns the PresenceActivity intent. */
    private fun capture(fix: Location): Intent {
        val camera = launch<CameraActivity>()
        // The fix comes before the capture tap, and its time, not the wall clock, dates the
        // presence: the first test uses a fix three days old and finds the record under that day.
        simulateFix(fix)
        tapNavigation(camera, R.id.page_capture)
        val request = nextStarted(camera)!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        // The request must carry an output Uri with the app's own authority, because the photo is
        // read back from there.
        val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.daltaria.absensifie", output.authority)
        app.contentResolver.openOutputStream(output)!!.use {
            // A 1600x1200 JPEG at quality 90; the app writes a compressed copy 640 pixels wide,
            // which the first test checks.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result carries null data, so the app must take the photo from the Uri it chose, not
        // from the result intent.
        shadowOf(camera).receiveResult(request, Activity.RESULT_OK, null)
        idle()
        return nextStarted(camera)!!
    }

    @Test
    fun captureFilesInAndUploadsThePhoto() {
        selectOrganization(email)
        // 86_400_000 ms is one day, so the fix is three days old; every date string below is
        // formatted from this same instant with the default locale.
        val earlier = System.currentTimeMillis() - 3 * 86_400_000L
        val presence = capture(gpsFix(-6.2, 106.8, earlier))
        assertEquals(PresenceActivity::class.java.name, presence.component!!.className)
        assertEquals(email, presence.getStringExtra("USER"))
        assertEquals(email, presence.getStringExtra("ORGANIZATION"))
        // The 1600-wide capture is scaled down to width 640 in pic-compressed.jpg under the
        // external files dir.
        val compressed = BitmapFactory.decodeFile(File(app.getExternalFilesDir(null), "pic-compressed.jpg").path)
        assertEquals(640, compressed.width)

        val activity = launch<PresenceActivity>(presence)
        val day = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(earlier))
        // The day is split into year, month and day nodes, and each day holds an in child and an
        // out child.
        val inPath = "$me/members/$me/presences/$day/in"
        assertEquals(-6.2, value("$inPath/lat"))
        assertEquals(SimpleDateFormat("HH:mm:ss Z", Locale.getDefault()).format(Date(earlier)), value("$inPath/time"))
        // The first capture of a day fills only in.
        assertNull(value("$me/members/$me/presences/$day/out"))

        val photo = File.createTempFile("photo", ".jpg")
        val stamp = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date(earlier))
        // The photo is stored as <me>-<me>/<yyyyMMdd>-in.jpg; a successful download shows the
        // upload happened.
        val download = FirebaseStorage.getInstance().reference.child("$me-$me/$stamp-in.jpg").getFile(photo)
        assertTrue(download.isSuccessful)
        assertEquals(640, BitmapFactory.decodeFile(photo.path).width)
        val list = activity.findViewById<ListView>(R.id.lv_current_month_presence)!!.adapter
        assertEquals(5, list.count)
        // The first row of the current-month list is the day of the fix.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(earlier)), (list.getItem(0) as LvPresenceHistoryModel).date)
    }

    @Test
    fun secondCaptureOfTheDayGoesToOut() {
        selectOrganization(email)
        val now = System.currentTimeMillis()
        // Two captures a minute apart: the first goes to in, the second to out with its own
        // latitude.
        launch<PresenceActivity>(capture(gpsFix(-6.2, 106.8, now - 60_000)))
        launch<PresenceActivity>(capture(gpsFix(-6.3, 106.9, now)))
        val day = "$me/members/$me/presences/" + SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(now))
        assertEquals(-6.2, value("$day/in/lat"))
        assertEquals(-6.3, value("$day/out/lat"))
        val stamp = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date(now))
        // The second photo of the day takes the -out suffix.
        assertTrue(FirebaseStorage.getInstance().reference.child("$me-$me/$stamp-out.jpg").getFile(File.createTempFile("photo", ".jpg")).isSuccessful)
    }

    @Test
    fun captureIsRefusedWithoutSelectedOrganization() {
        val camera = launch<CameraActivity>()
        simulateFix(gpsFix(-6.2, 106.8))
        tapNavigation(camera, R.id.page_capture)
        // With no selected organization the capture tab only shows this alert and starts no camera
        // request.
        assertEquals(app.getString(R.string.val_alert_select_organization_first_message), dialogMessage())
        assertNull(nextStarted(camera))
    }

    @Test
    fun cancelledCaptureStartsNothing() {
        selectOrganization(email)
        val camera = launch<CameraActivity>()
        simulateFix(gpsFix(-6.2, 106.8))
        tapNavigation(camera, R.id.page_capture)
        // RESULT_CANCELED must not lead on to PresenceActivity.
        shadowOf(camera).receiveResult(nextStarted(camera)!!, Activity.RESULT_CANCELED, null)
        idle()
        assertNull(nextStarted(camera))
    }

    @Test
    fun cameraShowsOrganizationAndDistance() {
        selectOrganization(email)
        db(me).updateChildren(mapOf("latitude" to -6.2, "longitude" to 106.8))
        val camera = launch<CameraActivity>()
        // The fix lies 0.01 degree of longitude east of the organization, which the screen shows
        // as 1107 meters.
        simulateFix(gpsFix(-6.2, 106.81))
        assertEquals("Organization Of $email", text(camera, R.id.txt_organization_name))
        // The location line reads latitude, longitude, then the organization email.
        assertEquals("-6.2, 106.8 $email", text(camera, R.id.txt_organization_location))
        assertEquals("1107 Meter", text(camera, R.id.txt_distance))
    }

    @Test
    fun menuOpensTheScreens() {
        val camera = launch<CameraActivity>()
        // Each options-menu item must start its own screen, checked by class name.
        mapOf(
            R.id.menu_select_organization to SelectOrganizationActivity::class.java,
            R.id.menu_user to UserActivity::class.java,
            R.id.menu_member to MemberActivity::class.java,
            R.id.menu_organization_profile to OrganizationProfileActivity::class.java,
            R.id.menu_presence_report to PresenceReportActivity::class.java
        ).forEach { (item, screen) ->
            assertTrue(shadowOf(camera).clickMenuItem(item))
            assertEquals(screen.name, nextStarted(camera)!!.component!!.className)
        }
    }
}
