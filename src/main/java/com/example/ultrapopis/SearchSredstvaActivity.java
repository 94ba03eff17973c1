/*
 * Collects up to four filter values for an asset search (SEKTOR, AMGRUPA, NABAVUVAC id and
 * DOBAVUVAC) and hands them to SearchKancelarijaActivity through its static fields before closing.
 * Each search button records in STOBARAS which field is being looked up and opens
 * SearchOpstActivity. onActivityResult then takes the picked value from the static searchOpst,
 * puts it in the matching field and passes it to obrabotiScan. obrabotiScan checks the code
 * against LocalDB and fills the paired description field on a match, or clears both fields and
 * shows a toast otherwise. The stoSkeniras field selects which check it runs. Results that match
 * no lookup are parsed as ZXing barcode scans and go through the same check.
 */
package com.example.ultrapopis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ultrapopis.db.LocalDB;
import com.example.ultrapopis.model.AmGrupaModel;
import com.example.ultrapopis.model.DobavuvacModel;
import com.example.ultrapopis.model.NabavuvacModel;
import com.example.ultrapopis.model.SektorModel;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

public class SearchSredstvaActivity extends AppCompatActivity {

    LocalDB localDB;
    /**
     * Which lookup is in progress. A search button sets it before launching the lookup, and
     * onActivityResult clears it once the result is applied.
     */
    public static String STOBARAS;
    /**
     * Value picked in the lookup screen. onActivityResult reads it instead of the result Intent,
     * and it is reset to empty after each use.
     */
    public static String searchOpst;
    EditText sektorEditText;
    EditText amgrupaEditText;
    EditText nabavuvacEditText;
    EditText dobavuvacEditText;

    EditText sektorOpisEditText;
    EditText amgrupaOpisEditText;
    EditText nabavuvacOpisEditText;
    EditText dobavuvacOpisEditText;
    Button btn_prikaziSredstva;
    Button btn_search_sektor;
    Button btn_search_amgrupa;
    Button btn_search_nabavuvac;
    Button btn_search_dobavuvac;

    /**
     * Chooses which field obrabotiScan validates. The check ignores case, so both "SEKTOR" and
     * "sektor" select the sector branch.
     */
    String stoSkeniras;
    /**
     * Set back to false each time a scan or lookup outcome is handled.
     */
    Boolean preskokni_OnFocusChange=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_search_sredstva);

        // Used only by obrabotiScan to confirm that an entered or scanned code exists.
        localDB = new LocalDB(this);

        btn_search_sektor = findViewById(R.id.btn_search_sektor);
        btn_search_amgrupa = findViewById(R.id.btn_search_amgrupa);
        btn_search_nabavuvac = findViewById(R.id.btn_search_nabavuvac);
        btn_search_dobavuvac = findViewById(R.id.btn_search_dobavuvac);
        btn_prikaziSredstva = findViewById(R.id.btn_prikaziSredstva);
        sektorEditText = findViewById(R.id.sektorEditText);
        amgrupaEditText = findViewById(R.id.amgrupaEditText);
        nabavuvacEditText = findViewById(R.id.nabavuvacEditText);
        dobavuvacEditText = findViewById(R.id.dobavuvacEditText);
        sektorOpisEditText = findViewById(R.id.sektorOpisEditText);
        amgrupaOpisEditText = findViewById(R.id.amgrupaOpisEditText);
        nabavuvacOpisEditText = findViewById(R.id.nabavuvacOpisEditText);
        dobavuvacOpisEditText = findViewById(R.id.dobavuvacOpisEditText);


        btn_prikaziSredstva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty or blank field becomes the marker "NISTO" rather than an empty string.
                // The description fields are never copied; only the codes are passed on.
                if (sektorEditText.getText().toString().trim().length()>0){
                    SearchKancelarijaActivity.IzbranSektor = sektorEditText.getText().toString().trim();
                } else {
                    SearchKancelarijaActivity.IzbranSektor = "NISTO";}

                if (amgrupaEditText.getText().toString().trim().length()>0){
                    SearchKancelarijaActivity.IzbranAmGrupa = amgrupaEditText.getText().toString().trim();
                } else {
                    SearchKancelarijaActivity.IzbranAmGrupa = "NISTO";}

                if (nabavuvacEditText.getText().toString().trim().length()>0){
                    // The layout keeps the field to at most 9 digits, so Integer.valueOf always
                    // gets a decimal integer that fits.
                    SearchKancelarijaActivity.IzbranNabavuvacId = Integer.valueOf(nabavuvacEditText.getText().toString().trim());
                } else {
                    // Zero stands for "no nabavuvac chosen", because this filter is an int and
                    // cannot take the "NISTO" marker.
                    SearchKancelarijaActivity.IzbranNabavuvacId = 0;}

                if (dobavuvacEditText.getText().toString().trim().length()>0){
                    SearchKancelarijaActivity.IzbranDobavuvac = dobavuvacEditText.getText().toString().trim();
                } else {
                    SearchKancelarijaActivity.IzbranDobavuvac = "NISTO"; }
                // Closing the screen returns to the previous activity, which can then read the
                // values just stored in SearchKancelarijaActivity.
                finish();
            }
        });


        btn_search_sektor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                STOBARAS = "SEKTOR";
                Intent searchIntent = new Intent(SearchSredstvaActivity.this,  SearchOpstActivity.class);
                // Request code 100 is not checked on return. STOBARAS, set just above, decides how
                // the result is applied, so it must be assigned before the launch.
                startActivityForResult(searchIntent,100);
            }
        });

        btn_search_amgrupa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                STOBARAS = "AMGRUPA";
                Intent searchIntent = new Intent(SearchSredstvaActivity.this,  SearchOpstActivity.class);
                startActivityForResult(searchIntent,100);
            }
        });

        btn_search_nabavuvac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                STOBARAS = "NABAVUVAC";
                Intent searchIntent = new Intent(SearchSredstvaActivity.this,  SearchOpstActivity.class);
                startActivityForResult(searchIntent,100);
            }
        });

        btn_search_dobavuvac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                STOBARAS = "DOBAVUVAC";
                Intent searchIntent = new Intent(SearchSredstvaActivity.this,  SearchOpstActivity.class);
                startActivityForResult(searchIntent,100);
            }
        });




    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A lookup left without a pick ("NISTO") is handled first and keeps the fields as they
        // were. Otherwise STOBARAS decides the branch, and any result that matches none of these
        // values falls through to barcode handling. searchOpst must not be null at this point.
        if (searchOpst == "NISTO") {
            searchOpst = "";
            STOBARAS = "";
        }
        else if (STOBARAS == "SEKTOR") {
            // The pick is trimmed before it is shown. A blank pick such as "  " leaves the field
            // empty and skips obrabotiScan, so no "does not exist" toast appears.
            sektorEditText.setText(searchOpst.trim());
            // Upper case here, unlike the other branches. It still matches, because obrabotiScan
            // lowercases stoSkeniras before comparing.
            stoSkeniras = "SEKTOR";
            if (sektorEditText.getText().toString().trim().length()>0){
                obrabotiScan(sektorEditText.getText().toString().trim());}
            searchOpst = "";
            STOBARAS = "";
        }
        else if (STOBARAS == "AMGRUPA") {
            amgrupaEditText.setText(searchOpst.trim());
            stoSkeniras = "amgrupa";
            if (amgrupaEditText.getText().toString().trim().length()>0){
                obrabotiScan(amgrupaEditText.getText().toString().trim());}
            searchOpst = "";
            STOBARAS = "";
        }
        else if (STOBARAS == "NABAVUVAC") {
            nabavuvacEditText.setText(searchOpst.trim());
            stoSkeniras = "nabavuvac";
            if (nabavuvacEditText.getText().toString().trim().length()>0){
                obrabotiScan(nabavuvacEditText.getText().toString().trim());}
            searchOpst = "";
            STOBARAS = "";
        }
        else if (STOBARAS == "DOBAVUVAC") {
            dobavuvacEditText.setText(searchOpst.trim());
            stoSkeniras = "dobavuvac";
            if (dobavuvacEditText.getText().toString().trim().length()>0){
                obrabotiScan(dobavuvacEditText.getText().toString().trim());}
            searchOpst = "";
            STOBARAS = "";
        }
        else {

                // Not a search result, so treat it as a barcode scan result
                IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                try {
                    if (scanningResult.getContents() != null) {
                        obrabotiScan(scanningResult.getContents());

                    }
                    else {
                        // A scan with no contents, for example one the user cancelled, clears the
                        // pending target so a later result is not checked against a stale field.
                        stoSkeniras = "";
                        preskokni_OnFocusChange = false;

                        Toast toast = Toast.makeText(getApplicationContext(),
                                "Неуспешно скенирање !!!", Toast.LENGTH_LONG);
                        toast.show();
                    }
                } catch (Exception e) {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "Неуспешно скенирање !!! " , Toast.LENGTH_LONG);
                    toast.show();
                }
        }
    }

    /**
     * Validates a code for the field named by stoSkeniras. An empty result only shows the
     * failed-scan toast and leaves the fields unchanged.
     */
    public void obrabotiScan(String result) {
        if (!result.isEmpty()) {

            // These blocks are separate ifs, not else-ifs. Each one clears stoSkeniras at its end,
            // which keeps the blocks after it from also running on the same result.
            if (stoSkeniras.toLowerCase().equals("sektor")) {
                // Single quotes are doubled so the value stays inside the SQL literal; for
                // example, A'B becomes 'A''B'. Both sides are trimmed, so padding in stored codes
                // does not block a match.
                List<SektorModel> res = localDB.querySektor(" where trim(SEKTOR) =  '" + result.trim().replace("'", "''")+"'");
                if (res != null && !res.isEmpty()) {
                    sektorEditText.setText(result);
                    // Only the first matching row supplies the description.
                    sektorOpisEditText.setText(res.get(0).getNaziv().toString());

                } else {
                    // An unknown code clears both the code and its description. The show button
                    // then sends "NISTO" for this filter instead of the invalid code.
                    sektorEditText.setText("");
                    sektorOpisEditText.setText("");
                    Toast.makeText(getApplicationContext(), "Внесовте непостоечки сектор!!!", Toast.LENGTH_SHORT).show();
                }
                stoSkeniras = "";
                preskokni_OnFocusChange = false;
            }


            if (stoSkeniras.toLowerCase().equals("amgrupa")) {
                List<AmGrupaModel> res = localDB.queryAmGrupa(" where trim(AMGRUPA) =  '" + result.trim().replace("'", "''") + "'");
                if (res != null && !res.isEmpty()) {
                    amgrupaEditText.setText(result);
                    amgrupaOpisEditText.setText(res.get(0).getOpis().toString());
                } else {
                    amgrupaEditText.setText("");
                    amgrupaOpisEditText.setText("");
                    Toast.makeText(getApplicationContext(), "Внесовте непостоечка група!!!", Toast.LENGTH_SHORT).show();
                }
                stoSkeniras = "";
                preskokni_OnFocusChange = false;
            }

            if (stoSkeniras.toLowerCase().equals("nabavuvac")) {
                List<NabavuvacModel> res = null;
                try {
                    // Parsing first means only a number reaches the query. For example, " 42 "
                    // becomes the clause " where NABAVUVAC_ID =  42", while "12a" throws and ends
                    // in the not-found branch.
                    long nabavuvacId = Long.parseLong(result.trim());
                    res = localDB.queryNabavuvac(" where NABAVUVAC_ID =  " + nabavuvacId + "");
                } catch (NumberFormatException e) {
                    res = null;
                }
                if (res != null && !res.isEmpty()) {
                    // The untrimmed input is written back. Lookup results arrive already trimmed,
                    // so only a scanned value can keep surrounding spaces here.
                    nabavuvacEditText.setText(result);
                    nabavuvacOpisEditText.setText(res.get(0).getNaziv().toString());
                } else {
                    nabavuvacEditText.setText("");
                    nabavuvacOpisEditText.setText("");
                    Toast.makeText(getApplicationContext(), "Внесовте непостоечки набавувач!!!", Toast.LENGTH_SHORT).show();
                }
                stoSkeniras = "";
                preskokni_OnFocusChange = false;
            }

            if (stoSkeniras.toLowerCase().equals("dobavuvac")) {
                // Quotes are escaped and values trimmed the same way as in the sector and group
                // lookups.
                List<DobavuvacModel> res = localDB.queryDobavuvac(" where trim(DOBAVUVAC) =  '" + result.trim().replace("'", "''") + "'");
                if (res != null && !res.isEmpty()) {
                    dobavuvacEditText.setText(result);
                    dobavuvacOpisEditText.setText(res.get(0).getDobavuvac_opis().toString());
                } else {
                    dobavuvacEditText.setText("");
                    dobavuvacOpisEditText.setText("");
                    Toast.makeText(getApplicationContext(), "Внесовте непостоечки Добавуавч!!!", Toast.LENGTH_SHORT).show();
                }
                stoSkeniras = "";
                preskokni_OnFocusChange = false;
            }
        }else  {
            // Reached only for an empty result, which can arrive from a scan. The lookup path
            // never calls this method with an empty value.
            Toast toast = Toast.makeText(getApplicationContext(),
                    "Неуспешно скенирање !!!", Toast.LENGTH_LONG);
            toast.show();
        }
    }



}
