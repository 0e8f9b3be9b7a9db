/*
 * Tests the member screens against a member-check HTTP server that is started with port 0 before
 * each test and stopped after it. Its URL reaches the app through the absensifie.memberCheckUrl
 * system property. Adding goes through the Add dialog, then waits for the progress panel to hide
 * before reading both sides of the link: members under the organization and memberOf under the
 * member. Removal is checked on both sides and in storage, where photos sit in folders named
 * member-organization.
 */
package com.daltaria.absensifie

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import com.google.firebase.storage.FirebaseStorage
import com.sun.net.httpserver.HttpServer
import membercheck.MemberCheckServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MemberTest {

    private val app = RuntimeEnvironment.getApplication()
    private val me = hex("hal@example.com")
    private val ivy = hex("ivy@example.com")
    private lateinit var server: HttpServer

    @Before
    fun signedIn() {
        server = MemberCheckServer.start(0)
        // The server URL goes to the app through this system property, set before sign-in and
        // before any screen is launched.
        System.setProperty("absensifie.memberCheckUrl", MemberCheckServer.url(server))
        db("").removeValue()
        signIn("hal@example.com")
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Walks the view tree depth-first and returns the first EditText it meets, which is how the
     * dialog's input is reached.
     */
    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    /** Adds through the Add dialog and waits until the member-check stand-in has answered. */
    private fun add(members: MemberActivity, email: String) {
        tapNavigation(members, R.id.btn_add)
        findEditText(latestDialog()!!.window!!.decorView)!!.setText(email)
        clickDialog(POSITIVE)
        val progress = members.findViewById<View>(R.id.ll_progressbar)!!
        // Polls up to 200 times, 25 ms apart (about 5 seconds), running the main looper each round
        // so the answer can update the screen.
        for (i in 0 until 200) {
            if (progress.visibility == View.GONE) break
            Thread.sleep(25)
            idle()
        }
        // Fails if the progress panel is still showing after the wait.
        assertEquals(View.GONE, progress.visibility)
        idle()
    }

    @Test
    fun addingAMemberInvitesBothSides() {
        val members = launch<MemberActivity>()
        val list = members.findViewById<ListView>(R.id.member_activity_lv_member)!!
        // At first the only member is the signed-in user.
        assertEquals(1, list.adapter.count)
        add(members, "ivy@example.com")
        // A new invite reads Waiting Confirmation on both sides.
        assertEquals("Waiting Confirmation", value("$me/members/$ivy/invitationStatus"))
        assertEquals("Waiting Confirmation", value("$ivy/memberOf/$me"))
        assertEquals(2, list.adapter.count)
        val row = list.adapter.getView(1, null, list)
        assertEquals("ivy@example.com", row.findViewById<android.widget.TextView>(R.id.txt_email)!!.text.toString())
        assertEquals("Waiting Confirmation", row.findViewById<android.widget.TextView>(R.id.txt_invitation_status)!!.text.toString())

        list.performItemClick(row, 1, 1)
        val remove = nextStarted(members)!!
        assertEquals(MemberRemoveActivity::class.java.name, remove.component!!.className)
        // Clicking a member opens MemberRemoveActivity, with the email as the extra.
        assertEquals("ivy@example.com", remove.getStringExtra(app.getString(R.string.val_SELECTED_EMAIL_MEMBER_TO_REMOVE)))
    }

    @Test
    fun anEmptyOrMalformedEmailIsRefused() {
        val members = launch<MemberActivity>()
        for (email in listOf("", "ivy@")) {
            add(members, email)
            // Each refused email gives a dialog whose message is that email followed by the alert
            // text.
            assertEquals(email + app.getString(R.string.val_alert_cant_add_email_message), dialogMessage())
            clickDialog(POSITIVE)
        }
        // After both attempts there is still a single member.
        assertEquals(1, (value("$me/members") as Map<*, *>).size)
    }

    @Test
    fun reAddingAConfirmedMemberKeepsConfirmed() {
        db("$me/members/$ivy/invitationStatus").setValue("Confirmed")
        db("$ivy/memberOf/$me").setValue("Confirmed")
        add(launch<MemberActivity>(), "ivy@example.com")
        // Re-adding must not downgrade an existing Confirmed link on either side.
        assertEquals("Confirmed", value("$me/members/$ivy/invitationStatus"))
        assertEquals("Confirmed", value("$ivy/memberOf/$me"))
    }

    private fun memberPage() = launch<MemberRemoveActivity>(Intent(app, MemberRemoveActivity::class.java)
        .putExtra(app.getString(R.string.val_SELECTED_EMAIL_MEMBER_TO_REMOVE), "ivy@example.com"))

    @Test
    fun removingAMemberDeletesBothSidesAndPhotos() {
        db("$me/members/$ivy/invitationStatus").setValue("Confirmed")
        db("$ivy/memberOf/$me").setValue("Confirmed")
        // ivy's own organization link must survive the removal.
        db("$ivy/memberOf/$ivy").setValue("Confirmed")
        val photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        // ivy has photos in two organizations; only the folder for this organization must be
        // deleted.
        StService().uploadImage(photo, "$ivy-$me/20261201-in.jpg")
        StService().uploadImage(photo, "$ivy-$ivy/20261201-in.jpg")
        val page = memberPage()
        assertEquals("ivy@example.com", text(page, R.id.txt_email_member))
        tapNavigation(page, R.id.btn_remove)
        clickDialog(POSITIVE)
        assertTrue(page.isFinishing)
        assertNull(value("$me/members/$ivy"))
        assertNull(value("$ivy/memberOf/$me"))
        assertEquals("Confirmed", value("$ivy/memberOf/$ivy"))
        val storage = FirebaseStorage.getInstance().reference
        // The photo under $ivy-$me is gone, while the one under $ivy-$ivy is still there.
        assertFalse(storage.child("$ivy-$me/20261201-in.jpg").getFile(File.createTempFile("photo", ".jpg")).isSuccessful)
        assertTrue(storage.child("$ivy-$ivy/20261201-in.jpg").getFile(File.createTempFile("photo", ".jpg")).isSuccessful)
    }

    @Test
    fun aMemberNodeWithPresencesOnlyIsListed() {
        // A member node with presences but no invitationStatus still counts as a row.
        db("$me/members/$ivy/presences/2026/12/01/in/time").setValue("08:00:00 +0700")
        val list = launch<MemberActivity>().findViewById<ListView>(R.id.member_activity_lv_member)!!
        assertEquals(2, list.adapter.count)
    }

    @Test
    fun removingAMemberWithoutPhotosEndsTheProgress() {
        db("$me/members/$ivy/invitationStatus").setValue("Confirmed")
        val page = memberPage()
        tapNavigation(page, R.id.btn_remove)
        clickDialog(POSITIVE)
        assertNull(value("$me/members/$ivy"))
        // With no photos to delete, the progress panel still hides.
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_progressbar)!!.visibility)
    }

    @Test
    fun memberPageOpensTheMembersHistory() {
        val page = memberPage()
        tapNavigation(page, R.id.btn_presence_history)
        val history = nextStarted(page)!!
        // History opens with the signed-in user as the organization and the chosen member as the
        // user.
        assertEquals("hal@example.com", history.getStringExtra(app.getString(R.string.val_PRESENCE_HISTORY_ORGANIZATION_EMAIL)))
        assertEquals("ivy@example.com", history.getStringExtra(app.getString(R.string.val_PRESENCE_HISTORY_USER_EMAIL)))
    }
}
