/*
 * Shows a searchable list of one kind of lookup value, chosen by SearchSredstvaActivity.STOBARAS
 * as SEKTOR, AMGRUPA, NABAVUVAC or DOBAVUVAC, loaded from LocalDB with an empty condition. Picking
 * a row writes that entry's key to SearchSredstvaActivity.searchOpst and finishes; searchOpst is
 * reset to "NISTO" on start, so returning without a pick leaves that marker. Each change in the
 * search field runs filterData, which shows the matching subset through a new adapter while
 * originalDataList keeps every row for mapping picks back to the model lists.
 */
package com.example.ultrapopis;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ultrapopis.db.LocalDB;
import com.example.ultrapopis.model.AmGrupaModel;
import com.example.ultrapopis.model.DobavuvacModel;
import com.example.ultrapopis.model.NabavuvacModel;
import com.example.ultrapopis.model.SektorModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchOpstActivity extends AppCompatActivity {

    EditText etSearchOpst;
    Button btn_search_sredstvo_advance;
    ListView lv_searchOpst;

    LocalDB localDB;
    /**
     * Display rows, built in the same loop order as the model list of the current mode, so their
     * indexes line up.
     */
    String[] lista;
    /**
     * Only the list for the current STOBARAS value is loaded; the other three stay null.
     */
    List<SektorModel> sektorModelList;
    List<AmGrupaModel> amGrupaModelList;
    List<NabavuvacModel> nabavuvacModelList;
    List<DobavuvacModel> dobavuvacModelList;
    ArrayAdapter<String> adapter;

    /**
     * Every row of the current mode; the first adapter wraps it and the click handlers search it
     * to find model indexes.
     */
    private List<String> originalDataList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_search_opst);

        // Every mode hides this button, so it is looked up only to be made invisible.
        btn_search_sredstvo_advance = findViewById(R.id.btn_search_sredstvo_advance);

        // Set before any pick so leaving without a choice hands back "NISTO".
        SearchSredstvaActivity.searchOpst= "NISTO";
        lv_searchOpst = findViewById(R.id.lv_searchOpstList);
        localDB = new LocalDB(this);

        // Each mode loads all its rows and formats them as key, " - ", description, with the key
        // trimmed where it is text.
        if(SearchSredstvaActivity.STOBARAS== "SEKTOR"){
            btn_search_sredstvo_advance.setVisibility(View.INVISIBLE);
            sektorModelList = localDB.querySektor("");
            if (sektorModelList.size()>0) {
                lista = new String[sektorModelList.size()];
                for (int i = 0; i < sektorModelList.size(); i++) {
                    lista[i] = sektorModelList.get(i).getSektor().trim() + " - " + sektorModelList.get(i).getNaziv();
                }
            } else {
                // An empty table leaves lista null, and the list then starts empty.
                lista = null;
            }
        }
        if(SearchSredstvaActivity.STOBARAS == "AMGRUPA"){
            btn_search_sredstvo_advance.setVisibility(View.INVISIBLE);
            amGrupaModelList = localDB.queryAmGrupa("");
            if (amGrupaModelList.size()>0) {
                lista = new String[amGrupaModelList.size()];
                for (int i = 0; i < amGrupaModelList.size(); i++) {
                    lista[i] = amGrupaModelList.get(i).getAmgrupa().trim() + " - " + amGrupaModelList.get(i).getOpis();
                }
            } else {
                lista = null;
            }
        }
        if(SearchSredstvaActivity.STOBARAS == "NABAVUVAC"){
            btn_search_sredstvo_advance.setVisibility(View.INVISIBLE);
            nabavuvacModelList = localDB.queryNabavuvac("");
            if (nabavuvacModelList.size()>0) {
                lista = new String[nabavuvacModelList.size()];
                for (int i = 0; i < nabavuvacModelList.size(); i++) {
                    // The id is numeric and appended as is, e.g. id 7 and name "Store" give "7 -
                    // Store".
                    lista[i] = nabavuvacModelList.get(i).getNabavuvacId() + " - " + nabavuvacModelList.get(i).getNaziv();
                }
            } else {
                lista = null;
            }
        }
        if(SearchSredstvaActivity.STOBARAS == "DOBAVUVAC"){
            btn_search_sredstvo_advance.setVisibility(View.INVISIBLE);
            dobavuvacModelList = localDB.queryDobavuvac("");
            if (dobavuvacModelList.size()>0) {
                lista = new String[dobavuvacModelList.size()];
                for (int i = 0; i < dobavuvacModelList.size(); i++) {
                    lista[i] = dobavuvacModelList.get(i).getDobavuvac().trim() + " - " + dobavuvacModelList.get(i).getDobavuvac_opis();
                }
            } else {
                lista = null;
            }
        }
        if (lista != null) {
            originalDataList.addAll(Arrays.asList(lista));
        }
        // Wraps originalDataList itself, so this adapter always shows the full list.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, originalDataList);
        lv_searchOpst.setAdapter(adapter);

        etSearchOpst = findViewById(R.id.et_searchOpst);

        etSearchOpst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change, from the first character on; clearing the field matches
                // every row again.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each mode finds the tapped row's text in originalDataList to reach its model, returns
        // its key and finishes; entries with an empty key, or id 0 for NABAVUVAC, are ignored and
        // the activity stays open. If two rows have identical text, indexOf maps both to the
        // first.
        lv_searchOpst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(SearchSredstvaActivity.STOBARAS.equals("SEKTOR")) {
                    String selectedItem = (String) parent.getItemAtPosition(position);
                    int originalIndex = originalDataList.indexOf(selectedItem);
                    if (!sektorModelList.get(originalIndex).getSektor().isEmpty()) {
                        SearchSredstvaActivity.searchOpst = sektorModelList.get(originalIndex).getSektor();
                        finish();
                    }
                }
                if(SearchSredstvaActivity.STOBARAS.equals("AMGRUPA")) {
                    String selectedItem = (String) parent.getItemAtPosition(position);
                    int originalIndex = originalDataList.indexOf(selectedItem);
                    if (!amGrupaModelList.get(originalIndex).getAmgrupa().isEmpty()) {
                        SearchSredstvaActivity.searchOpst = amGrupaModelList.get(originalIndex).getAmgrupa();
                        finish();
                    }
                }
                if(SearchSredstvaActivity.STOBARAS.equals("NABAVUVAC")) {
                    String selectedItem = (String) parent.getItemAtPosition(position);
                    int originalIndex = originalDataList.indexOf(selectedItem);
                    if (nabavuvacModelList.get(originalIndex).getNabavuvacId() != 0) {
                        // The numeric id is handed back as a string, e.g. 7 becomes "7".
                        SearchSredstvaActivity.searchOpst = String.valueOf(nabavuvacModelList.get(originalIndex).getNabavuvacId());
                        finish();
                    }
                }
                if(SearchSredstvaActivity.STOBARAS.equals("DOBAVUVAC")) {
                    String selectedItem = (String) parent.getItemAtPosition(position);
                    int originalIndex = originalDataList.indexOf(selectedItem);
                    if (!dobavuvacModelList.get(originalIndex).getDobavuvac().isEmpty()) {
                        SearchSredstvaActivity.searchOpst = dobavuvacModelList.get(originalIndex).getDobavuvac();
                        finish();
                    }
                }
            }
        });
        // Repeats the tap logic and always returns true, consuming the long press so no tap
        // follows it.
        lv_searchOpst.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if(SearchSredstvaActivity.STOBARAS.equals("SEKTOR")) {
                    String selectedItem = (String) parent.getItemAtPosition(position);
                    int originalIndex = originalDataList.indexOf(selectedItem);
                    if (!sektorModelList.get(originalIndex).getSektor().isEmpty()) {
                        SearchSredstvaActivity.searchOpst = sektorModelList.get(originalIndex).getSektor();
                        finish();
                    }
                }
                if(SearchSredstvaActivity.STOBARAS.equals("AMGRUPA")) {
                    String selectedItem = (String) parent.getItemAtPosition(position);
                    int originalIndex = originalDataList.indexOf(selectedItem);
                    if (!amGrupaModelList.get(originalIndex).getAmgrupa().isEmpty()) {
                        SearchSredstvaActivity.searchOpst = amGrupaModelList.get(originalIndex).getAmgrupa();
                        finish();
                    }
                }
                if(SearchSredstvaActivity.STOBARAS.equals("NABAVUVAC")) {
                    String selectedItem = (String) parent.getItemAtPosition(position);
                    int originalIndex = originalDataList.indexOf(selectedItem);
                    if (nabavuvacModelList.get(originalIndex).getNabavuvacId() != 0) {
                        SearchSredstvaActivity.searchOpst = String.valueOf(nabavuvacModelList.get(originalIndex).getNabavuvacId());
                        finish();
                    }
                }
                if(SearchSredstvaActivity.STOBARAS.equals("DOBAVUVAC")) {
                    String selectedItem = (String) parent.getItemAtPosition(position);
                    int originalIndex = originalDataList.indexOf(selectedItem);
                    if (!dobavuvacModelList.get(originalIndex).getDobavuvac().isEmpty()) {
                        SearchSredstvaActivity.searchOpst = dobavuvacModelList.get(originalIndex).getDobavuvac();
                        finish();
                    }
                }



                return true;
            }
        });
    }

    /**
     * Keeps rows whose lowercased text contains the lowercased query, e.g. "lab" matches "01 -
     * LAB"; an empty query keeps every row.
     */
    private void filterData(String query) {
        if (query == null) {
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, originalDataList);
        } else {
            List<String> filteredList = new ArrayList<>();
            for (String item : originalDataList) {
                if (item != null && item.toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            // A new list and adapter per call, so originalDataList is never reduced and later
            // filters start from every row.
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, filteredList);
        }
        lv_searchOpst.setAdapter(adapter);
    }
}
