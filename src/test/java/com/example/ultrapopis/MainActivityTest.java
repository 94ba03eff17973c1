/*
 * Robolectric tests of the start screen. They set the device id, launch MainActivity, type a
 * company address and click the enter button, then check the PARAM row it saves and the extras of
 * the PrevzemiActivity it starts. A second test checks that tapping the logo fires a browser view
 * intent.
 */
package com.example.ultrapopis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ultrapopis.db.LocalDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The manifest's launcher shows the device id; btn_vlezi saves PARAM and opens Prevzemi. */
    @Test
    public void launcherShowsAndroidIdAndEntersWithTheTypedAddress() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The id must be written before the activity is built, because the screen reads it during
        // setup and shows it in androidIDTV.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, TestData.ACTIVE_DEVICE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // Only the first match is checked, so this asserts that MainActivity is the launcher entry
        // the package manager resolves first.
        assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ANDROID ID " + TestData.ACTIVE_DEVICE, ((TextView) main.findViewById(R.id.androidIDTV)).getText().toString());
        ((EditText) main.findViewById(R.id.editTextWsIP)).setText(TestData.COMPANY);
        main.findViewById(R.id.btn_vlezi).performClick();

        // btn_vlezi must write the typed address into the local PARAM table before it moves on;
        // the first PARAM row is read back here.
        assertEquals(TestData.COMPANY, new LocalDB(app).queryParam("").get(0).getWsIP());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PrevzemiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TestData.ACTIVE_DEVICE, next.getStringExtra("ANDROID_ID"));
        assertEquals(TestData.COMPANY, next.getStringExtra("WS_IP"));
        // No date has been chosen on this screen yet, so the date extra is expected to be empty.
        assertEquals("", next.getStringExtra("DATUM_POPIS"));
        // The static host extra is a fixed value from MainActivity, not the typed address.
        assertEquals("ws.popis.example", next.getStringExtra("WS_IP_StaticIP"));
    }

    /** The logo opens the web page in a browser. */
    @Test
    public void logoOpensTheWebPage() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.LogoView).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://www.popis.example"), view.getData());
    }
}
