package com.example.ultrapopis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.ultrapopis.db.LocalDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Job 1: the manifest's launcher shows the device id; btn_vlezi saves PARAM and opens Prevzemi. */
    @Test
    public void launcherShowsAndroidIdAndEntersWithTheTypedAddress() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ANDROID ID a1b2c3d4e5f60718", ((TextView) main.findViewById(R.id.androidIDTV)).getText().toString());
        ((EditText) main.findViewById(R.id.editTextWsIP)).setText("firma.test");
        main.findViewById(R.id.btn_vlezi).performClick();

        assertEquals("firma.test", new LocalDB(app).queryParam("").get(0).getWsIP());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PrevzemiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a1b2c3d4e5f60718", next.getStringExtra("ANDROID_ID"));
        assertEquals("firma.test", next.getStringExtra("WS_IP"));
        assertEquals("", next.getStringExtra("DATUM_POPIS"));
        assertEquals("ws.popis.example", next.getStringExtra("WS_IP_StaticIP"));
    }

    /** Job 2: the logo opens the web page in a browser. */
    @Test
    public void logoOpensTheWebPage() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.LogoView).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://www.popis.example"), view.getData());
    }
}
