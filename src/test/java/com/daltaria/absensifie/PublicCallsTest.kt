/*
 * Checks three app services under Robolectric: the update screen's link falling back from the
 * store app to a web page, DbService.initialDataTest seeding a month of weekday presences, and an
 * image uploaded through StService being shown again by the presence photo screen.
 */
package com.daltaria.absensifie

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PublicCallsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * A made-up ResolveInfo lets the package manager resolve an intent to a package of the given
     * name.
     */
    private fun handler(name: String) = ResolveInfo().apply {
        activityInfo = ActivityInfo().apply { packageName = name; this.name = "$name.Main" }
    }

    @Test
    fun updateOpensTheStoreElseItsWebPage() {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.daltaria.absensifie"))
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.daltaria.absensifie"))
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so with only the web address resolvable the first tap must take the
        // web link.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(web, handler("browser"))
        val update = launch<UpdateAppActivity>()
        assertTrue(update.findViewById<ImageView>(R.id.imageView)!!.drawable is BitmapDrawable)
        update.findViewById<android.view.View>(R.id.btn_update)!!.performClick()
        assertEquals(web.data, nextStarted(update)!!.data)
        shadowOf(app.packageManager).addResolveInfoForIntent(market, handler("store"))
        update.findViewById<android.view.View>(R.id.btn_update)!!.performClick()
        assertEquals(market.data, nextStarted(update)!!.data)
    }

    @Test
    fun initialDataTestWritesWeekdaysOnly() {
        signIn("ned@example.com")
        DbService(app).initialDataTest()
        idle()
        // Presences sit under organization, then member, then a yyyy/MM/dd path; the signed-in
        // user fills both places, as their own organization.
        val presences = hex("ned@example.com") + "/members/" + hex("ned@example.com") + "/presences/"
        val day = Calendar.getInstance()
        // Covers today and the 30 days before it, stepping back one day each pass.
        for (i in 0 until 31) {
            val path = presences + SimpleDateFormat("yyyy/MM/dd").format(day.time)
            val weekday = day.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY
            if (weekday) {
                // The patterns accept 08:01 to 08:09 in and 17:11 to 17:19 out, each required to
                // carry +0700 whatever the device's zone.
                assertTrue((value("$path/in/time") as String).matches(Regex("08:0[1-9]:00 \\+0700")))
                assertTrue((value("$path/out/time") as String).matches(Regex("17:1[1-9]:00 \\+0700")))
            } else {
                assertNull(value(path))
            }
            day.add(Calendar.DAY_OF_MONTH, -1)
        }
    }

    @Test
    fun anUploadedImageIsShownByThePhotoScreen() {
        signIn("ola@example.com")
        val me = hex("ola@example.com")
        // The object name joins the organization and user hex codes with a dash, then the day's
        // digits and -out; the photo screen gets those same parts as four extras, its date with
        // dashes, and has to rebuild the name to find the image.
        val upload = StService().uploadImage(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), "$me-$me/20261201-out.jpg")
        idle()
        assertTrue(upload.isSuccessful)
        val image = launch<PresenceHistoryDetailImageActivity>(Intent(app, PresenceHistoryDetailImageActivity::class.java)
            .putExtra(app.getString(R.string.val_PRESENCE_HISTORY_IN_OUT), "out")
            .putExtra(app.getString(R.string.val_PRESENCE_HISTORY_DATE), "2026-12-01")
            .putExtra(app.getString(R.string.val_PRESENCE_HISTORY_ORGANIZATION_EMAIL_HEX), me)
            .putExtra(app.getString(R.string.val_PRESENCE_HISTORY_USER_EMAIL_HEX), me))
        val shown = (image.findViewById<ImageView>(R.id.img_presence)!!.drawable as BitmapDrawable).bitmap
        // A width of 64 matches the uploaded bitmap, so the screen shows that image.
        assertEquals(64, shown.width)
    }
}
