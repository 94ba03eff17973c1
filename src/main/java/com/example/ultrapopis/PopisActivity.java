/*
 * Stores PopisModel records. The user fills a kancelarija field and a sredstvo field by typing, by
 * a ZXing scan through Capture, or through SearchKancelarijaActivity, and obrabotiScan checks each
 * code against the local tables. The insert button, or Enter in the sredstvo field, stores the
 * pair and reloads that kancelarija's list for DATUM_POPIS; a long press adds or deletes a row
 * according to its getPopisano. stoSkeniras tells obrabotiScan which field a code fills,
 * preskokni_OnFocusChange keeps focus loss from validating while the scanner opens, and the static
 * search and STOBARAS carry a search pick into onActivityResult.
 */
package com.example.ultrapopis;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.ultrapopis.db.LocalDB;
import com.example.ultrapopis.model.KancelariiModel;
import com.example.ultrapopis.model.PopisModel;
import com.example.ultrapopis.model.PopisViewModel;
import com.example.ultrapopis.model.SredstvaModel;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PopisActivity extends AppCompatActivity {

    /**
     * Rows behind the current adapter; every reload replaces both together, so a long-press
     * position indexes the row that was pressed.
     */
    private static List<PopisViewModel> popisViewModels;
    private static String WS_IP = "";
    private static String ANDROID_ID = "";
    /**
     * Set from the extras; it is shown in the header, stamped on each new record, and used to
     * filter the list and deletions.
     */
    private static String DATUM_POPIS = "";
    ListView listViewPopis;
    Button btn_kancelarijaScan;
    EditText kancelarijaEditText;
    EditText kancelarijaOpisEditText;
    Button btn_sredstvoScan;
    EditText sredstvoEditText;
    EditText sredstvoOpisEditText;
    /**
     * Holds "kancelarija", "sredstvo" or empty; obrabotiScan picks its branch by this value and
     * empties it after handling a code.
     */
    String stoSkeniras;
    TextView datumPopisTextView;
    Button btn_insertPopis;
    LocalDB localDB;
    /**
     * True from a scan button press until obrabotiScan runs or the scan comes back empty, so a
     * field losing focus as the scanner opens does not validate its text.
     */
    Boolean preskokni_OnFocusChange = false;
    public static String search;
    /**
     * Set by the two search buttons just before SearchKancelarijaActivity starts, so
     * onActivityResult knows which field receives search; it is emptied after each use.
     */
    public static String STOBARAS = ""; //"KAKVE SE BARA ZAPISI 'KANCELARIJA' 'SREDSTVO'"
    Button btn_search_kancelarija;
    Button btn_search_sredstvo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_popis);

        // Without extras the static values keep whatever an earlier instance stored, or their
        // empty defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            WS_IP = bundle.getString("WS_IP");
            ANDROID_ID = bundle.getString("ANDROID_ID");
            DATUM_POPIS = bundle.getString("DATUM_POPIS");
        }

        localDB = new LocalDB(this);
        listViewPopis = findViewById(R.id.listViewPopis);
        btn_kancelarijaScan = findViewById(R.id.btn_kancelarijaScan);
        kancelarijaEditText = findViewById(R.id.kancelarijaEditText);
        kancelarijaOpisEditText = findViewById(R.id.kancelarijaOpisEditText);
        btn_sredstvoScan = findViewById(R.id.btn_sredstvoScan);
        sredstvoEditText = findViewById(R.id.sredstvoEditText);
        sredstvoOpisEditText = findViewById(R.id.sredstvoOpisEditText);
        datumPopisTextView = findViewById(R.id.datumPopisTextView);
        btn_search_kancelarija = findViewById(R.id.btn_search_kancelarija);
        btn_search_sredstvo = findViewById(R.id.btn_search_sredstvo);
        datumPopisTextView.setText("ДАТУМ НА ПОПИС " + DATUM_POPIS);
        btn_insertPopis = findViewById(R.id.btn_insertPopis);

        sredstvoEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, or an Enter key-down event, submits through the insert button; the event
                // is consumed even when the field is blank, so a blank Enter does nothing.
                if ((actionId == EditorInfo.IME_ACTION_DONE) ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (sredstvoEditText.getText().toString().trim().length() > 0) {
                        btn_insertPopis.performClick();
                    }
                    return true;
                }
                // Other actions are left to the default handling.
                return false;
            }
        });

        btn_search_kancelarija.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                STOBARAS = "KANCELARIJA";
                Intent intent = new Intent(PopisActivity.this, SearchKancelarijaActivity.class);
                // Request code 100 is not checked on return; STOBARAS alone decides which branch
                // handles the result.
                startActivityForResult(intent, 100);
            }
        });

        btn_search_sredstvo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                STOBARAS = "SREDSTVO";
                // Same as the kancelarija search, but the result is routed to the sredstvo field.
                Intent intent = new Intent(PopisActivity.this, SearchKancelarijaActivity.class);
                startActivityForResult(intent, 100);
            }
        });

        btn_insertPopis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields must be non-empty, untrimmed; otherwise the press does nothing.
                if(!kancelarijaEditText.getText().toString().isEmpty() && !sredstvoEditText.getText().toString().isEmpty()) {
                    // Get the current Date and Time
                    Date date = Calendar.getInstance().getTime();
                    // Datum_popisano gets the local time of the press in 24-hour form, while
                    // Datum_popis keeps the fixed DATUM_POPIS.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String strDate = dateFormat.format(date);
                   PopisModel pm=new PopisModel();
                   pm.setIdent(sredstvoEditText.getText().toString());
                   // Ident and Sifra both take the sredstvo text, and PRENESENO starts at "0".
                   pm.setSifra(sredstvoEditText.getText().toString());
                   pm.setKancelarija(kancelarijaEditText.getText().toString());
                   pm.setDatum_popis(DATUM_POPIS);
                   pm.setDatum_popisano(strDate);
                   pm.setEdinica("");
                   pm.setANDROID_ID(ANDROID_ID);
                   pm.setPRENESENO("0");
                    localDB.addPopis(pm);
                    // The cast requires queryPopisISredstvaSoParam to return an ArrayList at
                    // runtime; otherwise a ClassCastException is thrown.
                    popisViewModels = localDB.queryPopisISredstvaSoParam(String.valueOf(kancelarijaEditText.getText()), DATUM_POPIS);
                    PopisViewAdapter adapter = new PopisViewAdapter(PopisActivity.this, R.layout.adapter_view_popis, (ArrayList<PopisViewModel>) popisViewModels);
                    listViewPopis.setAdapter(adapter);

                    // Only the sredstvo fields are cleared, so the kancelarija stays chosen for
                    // the next item.
                    sredstvoEditText.setText("");
                    sredstvoOpisEditText.setText("");
                }
            }
        });

        // Leaving the field with non-blank text validates it as a kancelarija, unless a scan
        // button has set preskokni_OnFocusChange.
        kancelarijaEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!preskokni_OnFocusChange) {
                    // Set before the call so that obrabotiScan takes the kancelarija branch.
                    stoSkeniras = "kancelarija";
                    if (kancelarijaEditText.getText().toString().trim().length() > 0)
                    {
                        obrabotiScan(kancelarijaEditText.getText().toString());
                    }

                    }
                }
            }
        });

        // Same check for the sredstvo field when it loses focus.
        sredstvoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!preskokni_OnFocusChange)
                    {
                        stoSkeniras = "sredstvo";
                        if (sredstvoEditText.getText().toString().trim().length() > 0)
                        {
                            obrabotiScan(sredstvoEditText.getText().toString());

                        }
                    }
                }
           }
        });

        btn_sredstvoScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stoSkeniras = "sredstvo";
                // Raised before the scanner opens so that any focus loss it causes is ignored.
                preskokni_OnFocusChange = true;
                try {
                    // Sets up the ZXing scanner to open Capture with a beep and locked
                    // orientation; the code comes back through onActivityResult, and stoSkeniras
                    // says which field it fills.
                    IntentIntegrator intentIntegrator = new IntentIntegrator(PopisActivity.this);
                    intentIntegrator.setPrompt("For flash use volume up key");
                    intentIntegrator.setBeepEnabled(true);
                    intentIntegrator.setOrientationLocked(true);
                    intentIntegrator.setCaptureActivity(Capture.class);

                    intentIntegrator.initiateScan();

                } catch (Exception e) {
                    // Any setup failure is shown as a short toast with the exception text.
                    Toast toast = Toast.makeText(getApplicationContext(), "Неуспешно скенирање !!! " + e.toString(), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });

        btn_kancelarijaScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same scanner setup as the sredstvo button, but the result is routed to the
                // kancelarija field.
                stoSkeniras = "kancelarija";
                preskokni_OnFocusChange = true;

                IntentIntegrator intentIntegrator = new IntentIntegrator(PopisActivity.this);
                intentIntegrator.setPrompt("For flash use volume up key");
                intentIntegrator.setBeepEnabled(true);
                intentIntegrator.setOrientationLocked(true);

                intentIntegrator.setCaptureActivity(Capture.class);
                intentIntegrator.initiateScan();

            }
        });

        // A plain tap on a row has no effect; rows are changed only by a long press.
        listViewPopis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

        listViewPopis.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with an empty ident are ignored; a getPopisano of 0 offers to add the item,
                // and any other value offers to delete it.
                if (!popisViewModels.get(position).getIdent().isEmpty()) {
                    // Captured as final so the dialog listeners can still use it after the list
                    // has been reloaded.
                    final String odbranIdent = popisViewModels.get(position).getIdent();
                    if (popisViewModels.get(position).getPopisano() == 0) {
                        // Yes stores the item; No has no listener and only closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(PopisActivity.this);
                        builder.setMessage(R.string.dali_dodadi_sredstvo_vo_popis)
                                .setPositiveButton(R.string.positive_button, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Adding needs a kancelarija in the field; if it is empty,
                                        // Yes closes the dialog without storing anything.
                                        if(!kancelarijaEditText.getText().toString().isEmpty()) {
                                            // Get the current Date and Time
                                            Date date = Calendar.getInstance().getTime();
                                            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            String strDate = dateFormat.format(date);
                                            PopisModel pm = new PopisModel();
                                            // The record is built the same way as by the insert
                                            // button, but with the pressed row's ident in place of
                                            // the sredstvo field.
                                            pm.setIdent(odbranIdent);
                                            pm.setSifra(odbranIdent);
                                            pm.setKancelarija(kancelarijaEditText.getText().toString());
                                            pm.setDatum_popis(DATUM_POPIS);
                                            pm.setDatum_popisano(strDate);
                                            pm.setEdinica("");
                                            pm.setANDROID_ID(ANDROID_ID);
                                            pm.setPRENESENO("0");
                                            localDB.addPopis(pm);
                                            popisViewModels = localDB.queryPopisISredstvaSoParam(String.valueOf(kancelarijaEditText.getText()), DATUM_POPIS);
                                            PopisViewAdapter adapter = new PopisViewAdapter(PopisActivity.this, R.layout.adapter_view_popis, (ArrayList<PopisViewModel>) popisViewModels);
                                            listViewPopis.setAdapter(adapter);
                                            sredstvoEditText.setText("");
                                            sredstvoOpisEditText.setText("");
                                        }
                                    }
                                })
                                .setNegativeButton(R.string.negative_button, null);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PopisActivity.this);
                        builder.setMessage(R.string.dali_izbrisi_sredstvo_vo_popis)
                                .setPositiveButton(R.string.positive_button, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The delete receives only the ident and DATUM_POPIS; the
                                        // list is then reloaded for the kancelarija in the field.
                                        localDB.deletePopis(odbranIdent,DATUM_POPIS);
                                        popisViewModels = localDB.queryPopisISredstvaSoParam(String.valueOf(kancelarijaEditText.getText()), DATUM_POPIS);
                                        PopisViewAdapter adapter = new PopisViewAdapter(PopisActivity.this, R.layout.adapter_view_popis, (ArrayList<PopisViewModel>) popisViewModels);
                                        listViewPopis.setAdapter(adapter);
                                        sredstvoEditText.setText("");
                                        sredstvoOpisEditText.setText("");

                                    }
                                })
                                .setNegativeButton(R.string.negative_button, null);
                        // Set the title of the dialog
                        builder.setTitle(R.string.brisenje_sredstvo_vo_popis);
                        AlertDialog dialog = builder.create();
                        dialog.show();

                    }
                }
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A "NISTO" value (the search screen left without a pick) only clears both values, so the
        // fields keep what they held. Search results for either field come next, and anything else
        // is read as a barcode scan.
        if(search == "NISTO") {
                search = "";
                STOBARAS = "";
        } else if (STOBARAS == "KANCELARIJA") {
            // search must be non-null here because trim is called on it; the picked value is then
            // validated like a typed one through obrabotiScan.
            kancelarijaEditText.setText(search.trim());
            stoSkeniras = "kancelarija";
            if (kancelarijaEditText.getText().toString().trim().length() > 0) {
                obrabotiScan(kancelarijaEditText.getText().toString().trim());
            }
            // Both statics are emptied so that a later scan result is not read as a search pick.
            search = "";
            STOBARAS = "";
        }else if (STOBARAS == "SREDSTVO") {
            sredstvoEditText.setText(search.trim());
            stoSkeniras = "sredstvo";
            if (sredstvoEditText.getText().toString().trim().length() > 0) {
                obrabotiScan(sredstvoEditText.getText().toString().trim());
            }
            search = "";
            STOBARAS = "";
        }else {

            // Anything not matched above is treated as a ZXing result; a null IntentResult or any
            // other failure ends in the toast shown by the catch.
            IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            try {
                if (intentResult.getContents() != null)
                {
                    obrabotiScan(intentResult.getContents());
                } else {
                    // A cancelled or empty scan gives null contents, so the state is reset and
                    // focus-loss validation works again.
                    stoSkeniras = "";
                    preskokni_OnFocusChange = false;
                    Toast toast = Toast.makeText(getApplicationContext(), "Неуспешно скенирање !!!", Toast.LENGTH_LONG);
                    toast.show();
                }
            } catch (Exception e) {
                Toast toast = Toast.makeText(getApplicationContext(), "Неуспешно скенирање !!! ", Toast.LENGTH_LONG);
                toast.show();
            }
        }

    }

    /**
     * Looks up a scanned, typed or picked code for the field named by stoSkeniras, and result must
     * be non-null. An empty code only shows a toast and leaves stoSkeniras and the flag unchanged.
     */
    public void obrabotiScan(String result) {
        if (result.isEmpty()) {
            Toast toast = Toast.makeText(getApplicationContext(), "Неуспешно скенирање !!!", Toast.LENGTH_LONG);
            toast.show();
        } else {
            // Trimmed so that surrounding spaces from a scanner or keyboard do not break the
            // match, which compares against the trimmed SIFRA.
            result = result.trim();
            if (stoSkeniras.equals("kancelarija")) {
                List<KancelariiModel> res;
                String query;
                // single quotes are doubled so scanned or typed codes cannot break the SQL literal
                query = " where trim(SIFRA) =  '" + result.trim().replace("'", "''") + "'";
                res = localDB.queryKancelarii(query);
                // If found, the field gets the trimmed code, its description gets the Naziv of the
                // first match, and the list shows that kancelarija's records for DATUM_POPIS. If
                // not found, both fields are cleared.
                if (res != null && !res.isEmpty()) {
                    kancelarijaEditText.setText(result);
                    kancelarijaOpisEditText.setText(res.get(0).getNaziv().toString());
                    popisViewModels = localDB.queryPopisISredstvaSoParam(result,DATUM_POPIS);
                   PopisViewAdapter adapter = new PopisViewAdapter(PopisActivity.this, R.layout.adapter_view_popis, (ArrayList<PopisViewModel>) popisViewModels);
                   listViewPopis.setAdapter(adapter);
                } else {
                    kancelarijaEditText.setText("");
                    kancelarijaOpisEditText.setText("");
                    Toast toast = Toast.makeText(getApplicationContext(), "Внесовте непостоечка канцеларија!!!", Toast.LENGTH_SHORT);
                    toast.show();
                }
                // Resetting here also stops the sredstvo check below from running on the same
                // code.
                stoSkeniras = "";
                preskokni_OnFocusChange = false;
            }

            // For a sredstvo only the fields are filled; nothing is stored until the insert button
            // or a long press adds it.
            if (stoSkeniras.equals("sredstvo")) {
                List<SredstvaModel> res;
                String query;

                query = " where trim(IDENT) =  '" + result.trim().replace("'", "''") + "'";
                res = localDB.querySredstva(query);
                if (res != null && !res.isEmpty()) {
                    sredstvoEditText.setText(result);
                    sredstvoOpisEditText.setText(res.get(0).getNaziv().toString());
                } else {
                    sredstvoEditText.setText("");
                    sredstvoOpisEditText.setText("");
                    Toast toast = Toast.makeText(getApplicationContext(), "Внесовте непостоечко средство!!!", Toast.LENGTH_SHORT);
                    toast.show();
                }
                // Reset in both outcomes so that focus changes validate again.
                stoSkeniras = "";
                preskokni_OnFocusChange = false;
            }

        }
    }
}
