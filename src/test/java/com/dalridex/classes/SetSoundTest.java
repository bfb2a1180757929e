/*
 * Tests the use-sound screen's actions that save the sound as ringtone, contact ringtone,
 * notification or alarm, against the media store and contacts stub providers registered by
 * AppStart. Every test starts from the @Before state: permissions granted, loader dismissed and
 * the first sound's screen open. assertSet is the shared check: the target URI points at a media
 * row whose file is non-empty and whose four flags match, and the latest toast names the sound and
 * the action. Other tests cover the write-settings dialog, the runtime permission request with
 * code 2000, the refusal paths and the SMS-app warning.
 */
package com.dalridex.classes;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_CONTACTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.adapters.RingtoneItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SetSoundTest {
    /**
     * These are granted before launch so the default path reaches the write without a prompt;
     * tests that need a refusal deny WRITE_EXTERNAL_STORAGE again.
     */
    private static final String[] GRANTED = {WRITE_EXTERNAL_STORAGE, READ_CONTACTS, WRITE_CONTACTS};
    /**
     * Kept so that a test can pause and resume the same activity, which is how a return from a
     * settings page is modelled.
     */
    private ActivityController<GlavnaActivity> controller;
    private GlavnaActivity activity;
    private RingtoneItem item;

    /** Starts the app with access granted (launch, then Continue; the controller serves resume)
     *  and opens the first sound's use-sound screen. */
    @Before
    public void openUseSoundScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GRANTED);
        controller = AppStart.launch();
        activity = controller.get();
        activity.findViewById(R.id.loader_continue_btn).performClick();
        // Adapter item 0 is the first sound, and its name is what every toast must start with.
        item = (RingtoneItem) ((ListView) activity.findViewById(R.id.mainListView)).getAdapter().getItem(0);
        AppStart.openUseSoundScreen(activity, 0);
    }

    private void click(int buttonId) {
        activity.findViewById(buttonId).performClick();
        // 500 ms of looper time lets any write, dialog or slide that the button posted run before
        // the asserts.
        AppStart.idle(500);
    }

    private void allowWriteSettings(int mode) {
        // Sets the write-settings app-op for this app's uid and package, so MODE_ERRORED makes the
        // access appear refused and MODE_ALLOWED grants it.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), activity.getPackageName(), mode);
    }

    private Uri systemSound(int type) {
        return RingtoneManager.getActualDefaultRingtoneUri(activity, type);
    }

    /** The media row holds the written file and the flags ringtone, notification, alarm, music. */
    private void assertSet(Uri uri, String flags, int toastText) {
        try (Cursor c = activity.getContentResolver().query(uri, new String[]{"_data", "is_ringtone", "is_notification", "is_alarm", "is_music"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertTrue(new File(c.getString(0)).length() > 0);
            // The flags are joined as digits in the order ringtone, notification, alarm, music, so
            // "1000" means ringtone only and "0010" means alarm only.
            assertEquals(flags, "" + c.getInt(1) + c.getInt(2) + c.getInt(3) + c.getInt(4));
        }
        // The toast must begin with the sound's name, a space and the action's string.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(item.getRingtoneName() + " " + activity.getString(toastText)));
    }

    @Test
    public void setsRingtone() {
        click(R.id.set_as_ringtone_rl);
        assertSet(systemSound(RingtoneManager.TYPE_RINGTONE), "1000", R.string.set_as_ringtone);
    }

    @Test
    public void setsContactRingtoneForPickedContact() {
        ContentValues ana = new ContentValues();
        ana.put("display_name", "Ana");
        // The stub provider returns the new contact's URI, which is later handed back as the
        // picker's result.
        Uri contact = activity.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, ana);
        click(R.id.set_as_contact_rl);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // Delivering RESULT_OK with the contact URI completes the pick as the contacts app would.
        shadowOf(activity).receiveResult(picker.intent, GlavnaActivity.RESULT_OK, new Intent().setData(contact));
        try (Cursor c = activity.getContentResolver().query(contact, new String[]{"custom_ringtone"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            // The contact's custom_ringtone column holds a media URI, which is checked with the
            // same flags as a system ringtone.
            assertSet(Uri.parse(c.getString(0)), "1000", R.string.set_as_contact_ringtone);
        }
        // The toast must end with the picked contact's display name.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" Ana"));
    }

    @Test
    public void setsNotificationWithoutSmsApp() {
        click(R.id.set_as_notif_rl);
        assertSet(systemSound(RingtoneManager.TYPE_NOTIFICATION), "0100", R.string.set_as_notification);
    }

    @Test
    public void setsAlarm() {
        click(R.id.set_as_alarm_rl);
        assertSet(systemSound(RingtoneManager.TYPE_ALARM), "0010", R.string.set_as_alarm);
    }

    @Test
    public void missingWriteSettingsExplainsOpensTheSystemPageAndRepeatsOnceGranted() {
        allowWriteSettings(AppOpsManager.MODE_ERRORED);
        click(R.id.set_as_ringtone_rl);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's positive button opens the system write-settings page for this package.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(100);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, page.getAction());
        assertEquals("package:" + activity.getPackageName(), page.getDataString());
        // Nothing is written while the access is missing.
        assertNull(systemSound(RingtoneManager.TYPE_RINGTONE));
        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        // Pausing and resuming models a return from the settings page; now that access is allowed,
        // the held-back ringtone write runs on resume.
        controller.pause().resume();
        AppStart.idle(100);
        assertSet(systemSound(RingtoneManager.TYPE_RINGTONE), "1000", R.string.set_as_ringtone);
        // A second resume must not run it again, so the toast count stays at one.
        controller.pause().resume();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void missingPermissionIsRequestedAndTheActionRepeatsOnGrant() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);
        click(R.id.set_as_alarm_rl);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 2000 is the code of the app's storage-permission request, and the grant is fed back with
        // the same code.
        assertEquals(2000, request.requestCode);
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertNull(systemSound(RingtoneManager.TYPE_ALARM));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Answering with a grant repeats the alarm action that was waiting on the permission.
        activity.onRequestPermissionsResult(2000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertSet(systemSound(RingtoneManager.TYPE_ALARM), "0010", R.string.set_as_alarm);
    }

    @Test
    public void refusalWithRationaleOffersNothingAndRefusalForGoodOffersTheSettingsPage() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        click(R.id.set_as_notif_rl);
        // With the rationale flag on, the denial counts as an ordinary refusal and no settings
        // page is started.
        activity.onRequestPermissionsResult(2000, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // The last page started is still the permission request, not the settings page.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        // Asked again with no rationale, the host answers at once with a refusal for good.
        click(R.id.set_as_notif_rl);
        // With the rationale flag off, the refusal counts as permanent, so the app starts the
        // app-details settings page for a result with code 2000.
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.intent.getAction());
        assertEquals(2000, page.requestCode);
        assertNull(systemSound(RingtoneManager.TYPE_NOTIFICATION));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Even though the page returns RESULT_CANCELED, the app checks the permission again; it is
        // now granted, so the notification is set.
        shadowOf(activity).receiveResult(page.intent, GlavnaActivity.RESULT_CANCELED, null);
        assertSet(systemSound(RingtoneManager.TYPE_NOTIFICATION), "0100", R.string.set_as_notification);
    }

    @Test
    public void smsWarningShowsTheDefaultSmsAppUntilDontShowAgainIsTicked() {
        PackageInfo sms = new PackageInfo();
        sms.packageName = "com.example.sms";
        sms.applicationInfo = new ApplicationInfo();
        sms.applicationInfo.packageName = sms.packageName;
        sms.applicationInfo.nonLocalizedLabel = "Messages";
        // Installs a package and makes it the default SMS app, which makes the notification action
        // show its warning first.
        shadowOf(activity.getPackageManager()).installPackage(sms);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(sms.packageName);

        click(R.id.set_as_notif_rl);
        DialogFragment warning = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        // The warning text starts with the SMS app's label, and no toast has appeared yet, so
        // nothing is set before OK is tapped.
        assertTrue(((TextView) warning.requireView().findViewById(R.id.sms_notif_warning_text)).getText().toString().startsWith("Messages"));
        assertNull(ShadowToast.getLatestToast());
        // Ticking the don't-show-again box makes OK store notif_disabled as true in the default
        // preferences.
        warning.requireView().findViewById(R.id.sms_notif_dont_show_cb).performClick();
        warning.requireView().findViewById(R.id.sms_notif_ok_btn).performClick();
        AppStart.idle(100);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("notif_disabled", false));
        assertSet(systemSound(RingtoneManager.TYPE_NOTIFICATION), "0100", R.string.set_as_notification);

        ShadowToast.reset();
        click(R.id.set_as_notif_rl);
        // With the preference set, the second tap sets the notification straight away, without a
        // dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_alert"));
        assertSet(systemSound(RingtoneManager.TYPE_NOTIFICATION), "0100", R.string.set_as_notification);
    }
}
