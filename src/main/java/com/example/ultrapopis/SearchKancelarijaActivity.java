/*
 * Lets the user pick an office or an asset from a searchable list and hands the pick back by
 * writing its code to PopisActivity.search before finishing. PopisActivity.STOBARAS chooses the
 * mode: office rows come from LocalDB.queryKancelarii, asset rows from DataHolder. Typing in the
 * three fields runs filterData, which shows a subset of originalDataList through a new adapter and
 * leaves the full list intact so picks can be mapped back to the model lists. In asset mode a
 * button opens SearchSredstvaActivity; on return, onActivityResult builds a where clause from the
 * static Izbran fields and reloads the assets from LocalDB.
 */
package com.example.ultrapopis;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ultrapopis.db.LocalDB;
import com.example.ultrapopis.model.KancelariiModel;
import com.example.ultrapopis.model.SredstvaModel;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchKancelarijaActivity extends AppCompatActivity {

    /**
     * etSearch matches anywhere in a row; zgradaET must match the row's start and katET the two
     * characters at index 2 and 3.
     */
    EditText zgradaET, katET, etSearch;
    Button btn_search_sredstvo_advance;
    ListView lv_searchKancelarija;

    LocalDB localDB;
    /**
     * Display rows, built in the same order as the model list they came from, so an index into one
     * is an index into the other.
     */
    String[] lista;
    KancelariiModel kancelariiModel;
    /**
     * Filled only in office mode; the click handlers read it by the row's index in
     * originalDataList.
     */
    List<KancelariiModel> kancelariiModelList;
    /**
     * Filled only in asset mode, either from DataHolder or from the conditional query in
     * onActivityResult.
     */
    List<SredstvaModel> sredstvaModelList;
    ArrayAdapter<String> adapter;
    /**
     * "NISTO" means no selection; onActivityResult adds a condition only for values that differ
     * from it, and treats IzbranNabavuvacId 0 the same way.
     */
    public static String IzbranSektor = "NISTO";
    public static String IzbranAmGrupa = "NISTO";
    public static String IzbranDobavuvac = "NISTO";
    public static String STOBARAS;
    public static Integer IzbranNabavuvacId = 0;
    /**
     * The full, unfiltered rows; the first adapter wraps this list itself, and filtered adapters
     * are built from it.
     */
    private List<String> originalDataList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_search_kancelarija);
        Log.d("VIKTOR", "SE STARTUVA PREBARUVNJE");
        btn_search_sredstvo_advance = findViewById(R.id.btn_search_sredstvo_advance);
        zgradaET = findViewById(R.id.zgrada_ET);
        katET = findViewById(R.id.katET);
        etSearch = findViewById(R.id.et_search);
        // Set before any pick so that leaving without a choice hands back the "NISTO" marker.
        PopisActivity.search = "NISTO";
        lv_searchKancelarija = findViewById(R.id.lv_searchKancelarijaList);
        localDB = new LocalDB(this);
        // Office mode shows the building and floor fields, hides the advanced button and loads
        // every office with an empty condition.
        if(PopisActivity.STOBARAS== "KANCELARIJA"){
            btn_search_sredstvo_advance.setVisibility(View.INVISIBLE);
            zgradaET.setVisibility(View.VISIBLE);
            katET.setVisibility(View.VISIBLE);
            kancelariiModelList = localDB.queryKancelarii("");
            lista = new String[kancelariiModelList.size()];
            for (int i = 0; i < kancelariiModelList.size(); i++) {
                // Only the code is trimmed, e.g. code " 0102 " and name "Room" give "0102 - Room",
                // whose leading characters the building and floor filters test.
                lista[i] =  kancelariiModelList.get(i).getSifra().trim() + " - " + kancelariiModelList.get(i).getNaziv();
                }
        }
        if(PopisActivity.STOBARAS == "SREDSTVO"){
            Log.d("VIKTOR", "SE STARTUVA PREBARUVNJE SREDSTVO");
            btn_search_sredstvo_advance.setVisibility(View.VISIBLE);
            zgradaET.setVisibility(View.INVISIBLE);
            katET.setVisibility(View.INVISIBLE);
            // Asset rows and models both come from DataHolder; a row's index in originalDataList
            // is used directly as the index into sredstvaModelList.
            lista = DataHolder.getInstance().getDataListSredstava().toArray(new String[0]);
            sredstvaModelList = DataHolder.getInstance().getSredstvaModelList();
        }
        // lista stays null when STOBARAS is neither mode, and the list then starts empty.
        if (lista !=null){
            Log.d("VIKTOR", "SE NAPOLNI LISTATA PREBARUVNJE SREDSTVO " +lista.length);
            originalDataList.addAll(Arrays.asList(lista));
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, originalDataList);
        lv_searchKancelarija.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The main search filters only from three characters on; shorter text leaves the
                // last result shown.
                if(s.toString().length() >= 3) {
                    filterData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        zgradaET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Building changes refilter with an empty query, which every row contains, so only
                // the building and floor tests decide and etSearch text is not applied.
                filterData("");
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        katET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same as the building field: an empty query, so only the building and floor tests
                // apply.
                filterData("");
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lv_searchKancelarija.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Finds the tapped row's text in originalDataList to get its index in the model
               // list, returns that office's code and finishes; if two rows have identical text,
               // indexOf maps both to the first.
               if(PopisActivity.STOBARAS.equals("KANCELARIJA")) {
                   if (!kancelariiModelList.get(position).getSifra().isEmpty()) {
                       String selectedItem = (String) parent.getItemAtPosition(position);
                       int originalIndex = originalDataList.indexOf(selectedItem);
                       PopisActivity.search = kancelariiModelList.get(originalIndex).getSifra();
                       finish();
                   }
               }
               // In asset mode the returned value is the asset's ident, not its code.
               if(PopisActivity.STOBARAS.equals("SREDSTVO")) {
                   if (!sredstvaModelList.get(position).getSifra().isEmpty()) {
                       String selectedItem = (String) parent.getItemAtPosition(position);
                       int originalIndex = originalDataList.indexOf(selectedItem);
                       PopisActivity.search = sredstvaModelList.get(originalIndex).getIdent();
                       finish();
                   }
               }
           }
       }
        );
        // Does the same as a tap and always returns true, consuming the long press so no tap fires
        // after it.
        lv_searchKancelarija.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if(PopisActivity.STOBARAS=="KANCELARIJA") {
                    if (!kancelariiModelList.get(position).getSifra().isEmpty()) {
                        String selectedItem = (String) parent.getItemAtPosition(position);
                        int originalIndex = originalDataList.indexOf(selectedItem);
                        PopisActivity.search = kancelariiModelList.get(originalIndex).getSifra();
                        finish();
                        return true;
                    }
                }
                if(PopisActivity.STOBARAS=="SREDSTVO") {
                    if (!sredstvaModelList.get(position).getSifra().isEmpty())
                        {
                        String selectedItem = (String) parent.getItemAtPosition(position);
                        int originalIndex = originalDataList.indexOf(selectedItem);
                        PopisActivity.search = sredstvaModelList.get(originalIndex).getIdent();
                        finish();
                        return true;
                    }
                }
                return true;
            }
        });
        // Opens the advanced asset filter; its choices come back through the static Izbran fields
        // read in onActivityResult.
        btn_search_sredstvo_advance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent searchIntent = new Intent(SearchKancelarijaActivity.this, SearchSredstvaActivity.class);
                    startActivityForResult(searchIntent, 100);
            }
        });
    }
    // ovde se vrsi filtriranjot po parametri.
        private void filterData(String query) {
            // Building and floor text are lowercased but not trimmed, so a stray space becomes
            // part of the match.
            String zgrada = zgradaET.getText().toString().toLowerCase();
            String kat = katET.getText().toString().toLowerCase();
            // With no query and both fields blank the full list is shown again.
            if (query == null && (zgrada.trim().length() == 0 && kat.trim().length() == 0)) {
                adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, originalDataList);
            } else {
                List<String> filteredList = new ArrayList<>();

                for (String item : originalDataList) {
                    // A row stays when it contains the query (case-insensitive), starts with the
                    // building text and has the floor text within its characters 2 and 3; a blank
                    // field skips its test. E.g. row "0102 - office", building "01", floor "02":
                    // starts with "01" and substring(2, 4) is "02", so it is kept.
                    if (item != null && item.toLowerCase().contains(query.toLowerCase()) &&
                            (item.toLowerCase().startsWith(zgrada) || zgrada.trim().length() == 0) &&
                            (item.toLowerCase().substring(2, 4).contains(kat) || kat.trim().length() == 0)) {
                        Log.e("KAT",item.toLowerCase().substring(2, 4));
                        filteredList.add(item);
                    }
                }
                // Filtering builds a new adapter over a new list, so originalDataList is never
                // reduced.
                adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, filteredList);
            }
            lv_searchKancelarija.setAdapter(adapter);
        }
        private void filterDataBackup(String query) {
        if (query == null) {
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, originalDataList);
        } else {
            List<String> filteredList = new ArrayList<>();
            String zgrada = String.valueOf(zgradaET.getText());
            String kat = String.valueOf(katET.getText());
            if(zgrada.trim().length()>0) {
                for (String item : originalDataList) {
                    if (item != null && item.toLowerCase().contains(query.toLowerCase()) &&
                            (item.toLowerCase().startsWith(zgrada) || zgrada.length() == 0)&&
                            (item.toLowerCase().substring(3, 5).equals(kat)||kat.length() == 0)
                            ) {
                        filteredList.add(item);
                    }
                }
            } else {
                for (String item : originalDataList) {
                    if (item != null && item.toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
            }
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, filteredList);
        }
        lv_searchKancelarija.setAdapter(adapter);
    }

    //Go back from activity and filter the contents by parameters

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does not check requestCode or resultCode; it rebuilds the asset list on every return.
        super.onActivityResult(requestCode, resultCode, data);
        String uslov = "";
        if(IzbranSektor!="NISTO") {
            // Single quotes in the value are doubled for SQL, e.g. sector "A'B" gives "  where
            // trim(SEKTOR) =  'A''B'".
            uslov = uslov + "  where trim(SEKTOR) =  '" + IzbranSektor.trim().replace("'", "''") + "'";
        }
        if(IzbranAmGrupa!="NISTO") {
            // The first condition present opens with " where " and each later one is joined with "
            // and ". E.g. sector "A" and IzbranNabavuvacId 7 give "  where trim(SEKTOR) =  'A' and
            // NABAVUVAC_ID = 7".
            uslov = uslov.trim().length()>0 ? uslov+" and " : uslov + " where ";
            uslov = uslov + "  trim(AMGRUPA) =  '" + IzbranAmGrupa.trim().replace("'", "''") + "'";
        }
        if(IzbranNabavuvacId!= 0) {
            uslov = uslov.trim().length()>0 ? uslov+" and " : uslov + " where ";
            uslov = uslov + "  NABAVUVAC_ID = " + IzbranNabavuvacId ;
        }
        if(IzbranDobavuvac!="NISTO") {
            uslov = uslov.trim().length()>0 ? uslov+" and " : uslov + " where ";
            uslov = uslov + "  trim(DOBAVUVAC) =  '" + IzbranDobavuvac.trim().replace("'", "''") + "'";
        }
        // Only asset mode reloads; in office mode a return changes nothing.
        if(PopisActivity.STOBARAS == "SREDSTVO") {
            btn_search_sredstvo_advance.setVisibility(View.VISIBLE);
            sredstvaModelList = localDB.querySredstva(uslov);
            if (sredstvaModelList.size()>0) {
                lista = new String[sredstvaModelList.size()];

                for (int i = 0; i < sredstvaModelList.size(); i++) {
                    String nabavuvac = "";
                    // The supplier name goes on a second line only when it is not blank, e.g.
                    // ident " 55", name "Desk", supplier "N1" give "55 - Desk\nN1".
                    if (sredstvaModelList.get(i).getNabavuvac().trim().length()>0) nabavuvac = "\n"+sredstvaModelList.get(i).getNabavuvac().trim();
                    lista[i] = sredstvaModelList.get(i).getIdent().trim() + " - " + sredstvaModelList.get(i).getNaziv() +  nabavuvac ;
                }
            } else {
                // null marks that the conditions matched nothing, which selects the fallback
                // below.
                lista = null;
            }
            if(lista !=null) {
                // Refilled in place; the click handlers map picks back through this same list.
                originalDataList.clear();
                originalDataList.addAll(Arrays.asList(lista));
            } else {
                // iskoci poraka deka ne se najdni podatoci za tie uslovi!
                Toast.makeText(getApplicationContext(),"Не се најдени податоци за дадените услови!!!", Toast.LENGTH_SHORT).show();
                // vratime pocetni podatoci bez uslovi.
                sredstvaModelList = DataHolder.getInstance().getSredstvaModelList();
                lista = DataHolder.getInstance().getDataListSredstava().toArray(new String[0]);
            }
            // Reached with either the query result or the DataHolder fallback, so the list is
            // rebuilt in both cases.
            if(lista !=null) {
                originalDataList.clear();
                originalDataList.addAll(Arrays.asList(lista));
                // A text filter may have left its own adapter on the list, so the rebuilt list is
                // shown through a new one.
                adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, originalDataList);
                lv_searchKancelarija.setAdapter(adapter);
            }
            IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        }
    }

}
