/*
 * Screen that exchanges data with the server and starts the popis. onCreate copies WS_IP,
 * ANDROID_ID, DATUM_POPIS and WS_IP_StaticIP from the launching intent into static fields, which
 * the static helpers postDataFromMainDB and fetchDataSredstva also read, so those helpers see real
 * values only after an instance has been created. The download icon posts parameters through
 * GetParam, empties both DataHolder lists and starts FetchDataTaskSredstva. The upload icon posts
 * through GetParam's put method. The date field opens a picker whose result goes to DATUM_POPIS
 * and the PARAM table, and the popis icon fills Sredstva from LocalDB before opening
 * PopisActivity.
 */
package com.example.ultrapopis;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ultrapopis.db.GetAmGrupa;
import com.example.ultrapopis.db.GetDobavuvac;
import com.example.ultrapopis.db.GetEdinica;
import com.example.ultrapopis.db.GetKancelarii;
import com.example.ultrapopis.db.GetLokacii;
import com.example.ultrapopis.db.GetNabavuvac;
import com.example.ultrapopis.db.GetParam;
import com.example.ultrapopis.db.GetSektor;
import com.example.ultrapopis.db.GetSredstva;
import com.example.ultrapopis.db.LocalDB;
import com.example.ultrapopis.model.WS.GlobalRequest;
import com.example.ultrapopis.model.WS.SredstvaResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

public class PrevzemiActivity extends AppCompatActivity {

    /**
     * Static so the static helpers can read these values. They keep the last values set by any
     * instance and stay empty strings until an intent with extras arrives.
     */
    private static String WS_IP = "";
    private static String ANDROID_ID = "";
    private static String DATUM_POPIS = "";
    private static String WS_IP_StaticIP = "";

    /**
     * Assigned near the end of onCreate, after the date field's click listener is registered. That
     * listener reads this field only when clicked, so by then it is already set.
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener;

    TextView popisEditTextDate;
    ImageView popisImageView;
    ImageView downloadImageView;
    ImageView uploadImageView;
    TextView sredstvaBezIdent;

    private GetParam getParam;

    LocalDB localDB;

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getSupportActionBar().hide();

        setContentView(R.layout.activity_prevzemi);

        getParam = new GetParam();

        progressBar = findViewById(R.id.progressBar);

        Bundle extras = getIntent().getExtras();

        // Without extras, the static fields keep their earlier values. With extras but a missing
        // key, Bundle.getString returns null and overwrites the field.
        if (extras != null) {
            WS_IP = extras.getString("WS_IP");
            ANDROID_ID = extras.getString("ANDROID_ID");
            DATUM_POPIS = extras.getString("DATUM_POPIS");
            WS_IP_StaticIP = extras.getString("WS_IP_StaticIP");
        }

        localDB = new LocalDB(this);

        //Download ikona - download na baza
        downloadImageView = findViewById(R.id.downloadImageView);
        //Upload ikona - upload na baza
        uploadImageView = findViewById(R.id.uploadImageView);
        //Na Popis-ot kluak
        popisImageView = findViewById(R.id.popisImageView);
        //Datum Popis textView
        popisEditTextDate = findViewById(R.id.popisEditTextDate);
        //Colku sredstva bez ident
        sredstvaBezIdent = findViewById(R.id.sredstvaBezIdentTV);

        //ZAdej datum na textView
        if(!TextUtils.isEmpty(DATUM_POPIS)) {
            // The field's layout text stays in place until a date is known.
            popisEditTextDate.setText(DATUM_POPIS);
        }

        popisImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty covers both null and "", so either value blocks the popis and
                // shows a toast.
                if (TextUtils.isEmpty(DATUM_POPIS)) {
                    Toast.makeText(getApplicationContext(), R.string.odberi_datum_popis, Toast.LENGTH_LONG).show();
                } else {
                    // An AsyncTask can be executed only once, so each click builds a new task.
                    PopulateSredstvaTask task = new PopulateSredstvaTask();
                    task.execute();
                }
            }
        });

        sredstvaBezIdent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PrevzemiActivity.this, SredstvaBezIdentActivity.class));
            }
        });

        downloadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same progressBar is handed to FetchDataTaskSredstva in prevzemiSredstva.
                progressBar.setVisibility(View.VISIBLE);

                try {
                    // A JSONException is only printed. The handler then continues, so the lists
                    // are still emptied and the Sredstva download still starts.
                    getParam.postParamFromMainDbAndGetAllData_ok(WS_IP, ANDROID_ID, WS_IP_StaticIP, PrevzemiActivity.this);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //Iscisti gi prethodnite inicijalizacii ako nesto ima u datahodler
                DataHolder.getInstance().setDataListSredstava(new ArrayList<>());
                // Both lists are emptied before prevzemiSredstva runs, so the new download never
                // starts on top of older data.
                DataHolder.getInstance().setSredstvaModelList(new ArrayList<>());
                //Za da moze da se prezemat novi podatoci, prazni gi listite

                //Vovedi ja novata Async metoda asekronnoo za povlekuvanje na Sredstva
                prevzemiSredstva();

                //zapisi u localDB
                localDB.isActiv(ANDROID_ID);

            }
        });

        //Na upload ikona, prakjanje na podatocite kon serverot
        uploadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //get param od baza i potoa post kon serverot
                GetParam gp = new GetParam();

                try {
                    // Uses its own GetParam instance rather than the getParam field. A
                    // JSONException is printed and the click ends.
                    gp.postParamFromMainDbAndPutAllData(WS_IP, ANDROID_ID, WS_IP_StaticIP, PrevzemiActivity.this);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        });

        //Start the date picker on click
        popisEditTextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker always opens on today's date, not on the stored DATUM_POPIS.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(
                        PrevzemiActivity.this,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        onDateSetListener,
                        year,month,day);

                // Makes the dialog window's background transparent, so only the Holo picker
                // content is drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

            }
        });

        onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                // DatePicker months are zero-based. Day 5 and month index 2 become "05" and "03",
                // and %04d pads the year to four digits, giving dd/MM/yyyy.
                String day_str = String.format("%02d", day);
                String month_str = String.format("%02d", (month+1));
                String year_str = String.format("%04d", year);

                String date = day_str + "/" + month_str + "/" + year_str;

                popisEditTextDate.setText(date);

                // set the global DATUM_POPIS
                DATUM_POPIS = date;

                //Set DATUM_POPIS TO LOCAL DB
                localDB.execQuery("UPDATE PARAM set DATUM_POPIS = '" + date + "'");

            }
        };

    }

    /**
     * Wraps one GlobalRequest in a list, since the server body is a JSON array. It hands
     * FetchDataTaskSredstva the same progressBar that the download click made visible.
     */
    public void prevzemiSredstva() {
        // Initialize the list of Sredstva data objects to request
        List<GlobalRequest> requests = new ArrayList<>();

        // Creating the request dynamically :)
        GlobalRequest request1 = new GlobalRequest();
        // CompanyID is filled with WS_IP, not with a separate company value.
        request1.setAndroidID(ANDROID_ID);
        request1.setCompanyID(WS_IP);

        // Adding the individual request to the requests list
        requests.add(request1);

        // Create a FetchDataTask instance
        FetchDataTaskSredstva fetchDataTask = new FetchDataTaskSredstva(this, progressBar);
        // Execute the AsyncTask, passing the list of requests as a parameter
        fetchDataTask.execute(requests);
    }

    /**
     * Runs the Get* posts in a fixed order: Edinica, Kancelarii, Lokacii, Nabavuvac, Sektor,
     * AmGrupa, Dobavuvac, then Sredstva. A JSONException from any of them propagates and skips the
     * rest. It reads the static fields, so it needs a prior onCreate.
     */
    public static void postDataFromMainDB(Context context) throws JSONException {
        Log.d("PREVZEMANJE", "postEdinicaFromMainDB");

        GetEdinica ge = new GetEdinica();
        ge.postEdinicaFromMainDB(WS_IP, ANDROID_ID, WS_IP_StaticIP, context);

        Log.d("PREVZEMANJE", "postEdinicaFromMainDB");

        GetKancelarii gk = new GetKancelarii();
        gk.postKancelariiFromMainDB(WS_IP, ANDROID_ID, WS_IP_StaticIP, context);

        Log.d("PREVZEMANJE", "postKancelariiFromMainDB");

        GetLokacii gl = new GetLokacii();
        gl.postLokaciiFromMainDB(WS_IP, ANDROID_ID, WS_IP_StaticIP, context);

        Log.d("PREVZEMANJE", "postLokaciiFromMainDB");

        GetNabavuvac gn = new GetNabavuvac();
        gn.postNabavuvacFromMainDB(WS_IP, ANDROID_ID, WS_IP_StaticIP, context);

        Log.d("PREVZEMANJE", "postNabavuvacFromMainDB");

        GetSektor gs = new GetSektor();
        gs.postSektorFromMainDB(WS_IP, ANDROID_ID, WS_IP_StaticIP, context);

        Log.d("PREVZEMANJE", "postSektorFromMainDB");

        GetAmGrupa gam = new GetAmGrupa();
        gam.postAmGrupaFromMainDB(WS_IP, ANDROID_ID, WS_IP_StaticIP, context);

        Log.d("PREVZEMANJE", "postAmGrupaFromMainDB");

        GetDobavuvac gdob = new GetDobavuvac();
        gdob.postDobavuvacFromMainDB(WS_IP, ANDROID_ID, WS_IP_StaticIP, context);

        Log.d("PREVZEMANJE", "postDobavuvacFromMainDB");

        GetSredstva gsred = new GetSredstva();
        gsred.postSredstvaFromMainDB(WS_IP, ANDROID_ID, WS_IP_StaticIP, context);

        Log.d("PREVZEMANJE", "postSredstvaFromMainDB");
    }



    //Iskoristi go za vo Async da se koristi!
    public static List<SredstvaResponse> fetchDataSredstva(List<GlobalRequest> requests) throws IOException {

        // A new OkHttpClient is built on each call. execute() below is synchronous, so Android
        // requires this method to run off the main thread.
        OkHttpClient client = new OkHttpClient();
        Gson gson = new Gson();

        // Convert the entire list of requests to a JSON array
        String json = gson.toJson(requests);

        RequestBody body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));

        // The host comes from WS_IP_StaticIP, and the request is always a POST to /Api/Sredstva.
        Request request = new Request.Builder()
                .url("http://" + WS_IP_StaticIP + "/Api/Sredstva")
                .post(body)
                .build();

        // try-with-resources closes the response and its body when the block exits, on every path.
        try (Response response = client.newCall(request).execute()) {
            // This IOException is caught by the catch below. Callers therefore get null for a
            // non-success status, a network failure or bad JSON, rather than an exception.
            if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);

            String responseBody = response.body().string();
            // TypeToken keeps the generic element type, so Gson builds SredstvaResponse objects
            // rather than maps.
            Type listType = new TypeToken<List<SredstvaResponse>>(){}.getType();
            return gson.fromJson(responseBody, listType);
        } catch (Exception e) {
            Log.d("PREVZEMANJE", "Exception " + e.toString());
            return null;
        }
    }


    /**
     * Fills Sredstva from LocalDB off the UI thread, then opens PopisActivity if populateSredstva
     * reports success.
     */
    private class PopulateSredstvaTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Show the progress bar while populating
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The Boolean from populateSredstva(false) is passed unchanged to onPostExecute.
            return localDB.populateSredstva(false);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The progress bar is hidden before branching, so it goes away on both success and
            // failure.
            progressBar.setVisibility(View.GONE);

            // Open the Popis screen on success
            if (result) {
                // Passes ANDROID_ID, WS_IP and DATUM_POPIS from the static fields as they are when
                // the task finishes.
                Intent popisIntent = new Intent(PrevzemiActivity.this, PopisActivity.class);
                popisIntent.putExtra("ANDROID_ID", ANDROID_ID);
                popisIntent.putExtra("WS_IP", WS_IP);
                popisIntent.putExtra("DATUM_POPIS", DATUM_POPIS);

                startActivity(popisIntent);
            } else {
                // Handle populate data failed
                Toast.makeText(getApplicationContext(), "Failed to populate data", Toast.LENGTH_LONG).show();
            }
        }
    }

}
