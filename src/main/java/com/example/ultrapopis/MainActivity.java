/*
 * Start screen that shows the device ANDROID_ID and fills the address field and the date from the
 * first PARAM row. Tapping the logo opens a web page in a browser. The button writes the typed
 * address, the device ID and the date back to PARAM, then starts PrevzemiActivity with these
 * values and the fixed static address as extras. The static fields outlive the activity, so WS_IP
 * and DATUM_POPIS keep their earlier or default values unless PARAM returns a row.
 */
package com.example.ultrapopis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ultrapopis.db.LocalDB;
import com.example.ultrapopis.model.ParamModel;

import java.util.List;

public class MainActivity extends AppCompatActivity {
    private static String WS_IP_StaticIP = "ws.popis.example"; //staticIP
    private static String WS_IP = "192.168.0.23:99";
    private static String ANDROID_ID = "";
    private static String DATUM_POPIS = "";
    Button btn_vlezi;
    ImageView logoView;
    EditText editTextWsIP;
    LocalDB localDB;
    TextView androidIDTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);
        localDB = new LocalDB(this);

        ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        androidIDTV = findViewById(R.id.androidIDTV);
        androidIDTV.setText("ANDROID ID " + ANDROID_ID);
        logoView = findViewById(R.id.LogoView);
        btn_vlezi = findViewById(R.id.btn_vlezi);
        editTextWsIP = findViewById(R.id.editTextWsIP);
        String s = "";
        List<ParamModel> res = localDB.queryParam(s);
        // Only the first row is used; with no rows the field stays as the layout defines it and
        // WS_IP keeps its current value.
        if (res != null && !res.isEmpty()) {
            s = res.get(0).getWsIP().toString();
            WS_IP = s;
            editTextWsIP.setText(s);
            DATUM_POPIS=res.get(0).getDatum_popis();
        }

        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri uri = Uri.parse("https://www.popis.example");
                i.setData(uri);
                startActivity(i);
            }
        });


        btn_vlezi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                localDB = new LocalDB(MainActivity.this);
                WS_IP=editTextWsIP.getText().toString();
                // single quotes are doubled so the typed address cannot break the SQL literal
                String query = "update PARAM set WS_IP= '" + WS_IP.replace("'", "''") + "',ANDROID_ID='" + ANDROID_ID + "',DATUM_POPIS='" + DATUM_POPIS + "'  ";
                // The UPDATE has no WHERE clause, so every PARAM row gets these values; an empty
                // DATUM_POPIS is written as an empty string.
                localDB.execQuery(query);

                Intent intent = new Intent(MainActivity.this, PrevzemiActivity.class);
                intent.putExtra("ANDROID_ID", ANDROID_ID);
                intent.putExtra("WS_IP", WS_IP);
                intent.putExtra("DATUM_POPIS", DATUM_POPIS);
                // WS_IP_StaticIP is never changed here, so the fixed address always goes along
                // with the typed one.
                intent.putExtra("WS_IP_StaticIP", WS_IP_StaticIP);

                startActivity(intent);

            }
        });

    }

}
