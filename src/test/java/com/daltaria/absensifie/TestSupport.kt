/*
 * Helpers act on the app only through Robolectric: launch builds and resumes an activity,
 * nextStarted takes the intents it records, and idle runs the main looper so posted work finishes
 * before a check. Database helpers reach the shared FirebaseDatabase instance by path; the
 * sign-in, dialog, navigation and location helpers play the user's and the device's part, and the
 * time helpers turn local time strings into the form a presence stores.
 */
package com.daltaria.absensifie

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Helpers the tests share: they act as the user, the device or another account would.

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun hex(email: String): String = HexConverter.toHex(email)

fun db(path: String) = FirebaseDatabase.getInstance().reference.child(path)

/** The value stored at a path of the database stand-in. */
fun value(path: String): Any? {
    // found stays null if the path holds nothing or the read is cancelled, so null does not tell
    // the two apart.
    var found: Any? = null
    db(path).addListenerForSingleValueEvent(object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) { found = snapshot.value }
        override fun onCancelled(error: DatabaseError) {}
    })
    idle()
    return found
}

inline fun <reified T : Activity> launch(intent: Intent = Intent(RuntimeEnvironment.getApplication(), T::class.java)): T {
    // setup takes the activity through create, start, resume and becoming visible; the default
    // intent names T explicitly.
    val activity = Robolectric.buildActivity(T::class.java, intent).setup().get()
    idle()
    return activity
}

/**
 * Each call removes one recorded start, so a second call returns the next one, or null.
 */
fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

/** Signs in from the launcher through the sign-in stand-in's screen; returns the screen it opens. */
fun signIn(email: String): Intent? {
    val login = launch<LoginActivity>()
    login.findViewById<Button>(R.id.btn_sign_in)!!.performClick()
    // Robolectric records this start without running it, so the sign-in screen is built from it by
    // hand.
    val request = shadowOf(login).nextStartedActivity
    val screen = Robolectric.buildActivity(GoogleSignInActivity::class.java, request).setup().get()
    val form = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
    (form.getChildAt(0) as EditText).setText(email)
    form.getChildAt(1).performClick()
    // Hands the sign-in screen's result back to the login screen as its activity result.
    shadowOf(login).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    idle()
    return nextStarted(login)
}

/** androidx's FileProvider keeps each authority's roots for the process; each test has new folders. */
fun forgetFileProviderRoots() {
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
    // The field is private and static, so it is made accessible before the read.
    cache.isAccessible = true
    (cache.get(null) as MutableMap<*, *>).clear()
}

fun selectOrganization(email: String) {
    RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0).edit()
        .putString(RuntimeEnvironment.getApplication().getString(R.string.val_SELECTED_ORGANIZATION_EMAIL), email).commit()
}

fun tapNavigation(activity: Activity, itemId: Int) {
    activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = itemId
    idle()
}

fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id)!!.text.toString()

/**
 * A dismissed dialog gives null, so only a dialog still on screen is returned.
 */
fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

fun dialogMessage(): String? = latestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

fun clickDialog(which: Int) {
    // Handles both framework and AppCompat alert dialogs; with no dialog or another kind nothing
    // is clicked, though the looper still runs.
    when (val dialog = latestDialog()) {
        is android.app.AlertDialog -> dialog.getButton(which).performClick()
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
    }
    idle()
}

const val POSITIVE = DialogInterface.BUTTON_POSITIVE

fun gpsFix(latitude: Double, longitude: Double, time: Long = System.currentTimeMillis()): Location {
    val location = Location(LocationManager.GPS_PROVIDER)
    location.latitude = latitude
    location.longitude = longitude
    location.time = time
    location.accuracy = 1f
    return location
}

fun simulateFix(location: Location) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
    // Robolectric delivers the fix to the location listeners registered with the manager.
    shadowOf(manager).simulateLocation(location)
    idle()
}

fun localTime(time: String): Long = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time)!!.time

/** A local "yyyy-MM-dd HH:mm:ss" as a presence stores it. */
fun storedTime(time: String): String = SimpleDateFormat("HH:mm:ss Z", Locale.getDefault()).format(Date(localTime(time)))

/** Files a capture made at a local time, through the capture's own DbService.precenseProcess. */
fun fileCapture(user: String, organization: String, time: String, latitude: Double) {
    val app = RuntimeEnvironment.getApplication()
    DbService(app).precenseProcess(gpsFix(latitude, 106.8, localTime(time)), user, organization,
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), LinearLayout(app), ListView(app))
    idle()
}
