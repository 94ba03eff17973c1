/*
 * Downloads asset rows from /Api/Sredstva and replaces the local SREDSTVA table with them in one
 * batch insert. postSredstvaFromMainDB sends the androidID/companyID body with a long timeout, and
 * its success callback hands the reply to parseAndInsertSredstva_new.
 * parseAndInsertSredstvaFromSredstvaResponse does the same replacement from an already parsed list
 * of SredstvaResponse objects. Both clear the table first, convert each entry into a
 * SredstvaModel, write all collected models with batchInsertSredstva_ok, and show a fixed toast.
 */
package com.example.ultrapopis.db;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.ultrapopis.model.SredstvaModel;
import com.example.ultrapopis.model.WS.SredstvaResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSredstva {
    public void postSredstvaFromMainDB(String WS_IP, String androidID, String ws_IP_StaticIP, Context context) throws JSONException {
        JSONArray jaRequest = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("androidID", androidID);
        object.put("companyID", WS_IP);
        jaRequest.put(object);
        String URL = "http://" + ws_IP_StaticIP + "/Api/Sredstva";

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        Log.d("PREVZEMANJE","postSredstvaFromMainDB");

        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.POST, URL, jaRequest,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("PREVZEMANJE","Zavrsi prevzemanjeto na stedstva");
                        // Runs on the main thread, so the delete, the parsing and the batch insert
                        // of the whole reply all happen there.
                        parseAndInsertSredstva_new(response, context);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Проблем со конекција до сервер !!!", Toast.LENGTH_LONG).show();
                Log.e("Rest Response Error", error.toString());
            }

        });

        // Zgolemi go periodot na timeot
        int timeoutMs = 120000; // 120 sekundi
        // In Volley's DefaultRetryPolicy, each retry grows the timeout by timeout × multiplier.
        // With 1.0, the 120000 ms becomes 240000 ms for the one retry, so up to 360 s can pass
        // before the error callback runs.
        int maxNumRetries = 1; // eden povtoren obid
        float backoffMultiplier = 1.0f; // Ne go koristime multiplikatorot na backoff

        arrayRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxNumRetries, backoffMultiplier));

        requestQueue.add(arrayRequest);
    }
/**
 * Builds the full model list in memory before writing, so the table stays empty from the delete
 * until the single batch insert at the end.
 */
public void parseAndInsertSredstva_new(JSONArray response, Context context) {
    LocalDB localDB = new LocalDB(context);
    Log.d("PREVZEMANJE","Pocna parseAndInsertSredstva");
    // Iscisti prethodni zapisi od tabelata
    localDB.execQuery("delete from SREDSTVA");

    // Inicijaliziraj kola sredstva model
    ArrayList<SredstvaModel> sm = new ArrayList<>();

    for (int i = 0; i < response.length(); i++) {
        try {
            JSONObject object = response.getJSONObject(i);
                // Five constructor arguments are filled with empty strings rather than reply
                // values. NabavuvacId must be numeric, or getInt throws and the entry is skipped.
                SredstvaModel model = new SredstvaModel(
                        -1,
                        object.getString("Edinica"),
                        object.getString("Sifra"),
                        object.getString("Ident"),
                        object.getString("Naziv"),
                        object.getString("Zgrada"),
                        object.getString("Kat"),
                        object.getString("Kancelar"),
                        object.getString("Lokacija"),
                        "",
                        "",
                        "",
                        "",
                        "",
                        object.getString("Sektor"),
                        object.getString("AmGrupa"),
                        object.getInt("NabavuvacId"),
                        object.getString("Nabavuvac"),
                        object.getString("Dobavuvac")
                );
                sm.add(model);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // The logged count is the reply length, which can exceed the number of models when entries
    // were skipped.
    Log.d("PREVZEMANJE","start batchInsertSredstva " +response.length());

    localDB.batchInsertSredstva_ok(sm);
    Log.d("PREVZEMANJE","zavrsi batchInsertSredstva " +response.length());
    Log.d("PREVZEMANJE","Zavrsi parseAndInsertSredstva");
    // Shown whenever the batch insert returns, even if some entries were skipped.
    Toast.makeText(context, "Податоците се успешно превземени !!!", Toast.LENGTH_LONG).show();
}
/**
 * Does the same table replacement as parseAndInsertSredstva_new but reads getters of typed
 * objects. Catching Exception means a null element, which throws NullPointerException, skips only
 * that entry.
 */
public void parseAndInsertSredstvaFromSredstvaResponse(List<SredstvaResponse> response, Context context) {
    LocalDB localDB = new LocalDB(context);
    Log.d("PREVZEMANJE","Pocna Konverzacija na sredstvaResponse vo sredstva list");
    // Iscisti prethodni zapisi od tabelata
    localDB.execQuery("delete from SREDSTVA");

    // Inicijaliziraj kola sredstva model
    ArrayList<SredstvaModel> sm = new ArrayList<>();

    for (int i = 0; i < response.size(); i++) {
        try {
            SredstvaModel model = new SredstvaModel(
                    -1,
                    response.get(i).getEdinica(),
                    response.get(i).getSifra(),
                    response.get(i).getIdent(),
                    response.get(i).getNaziv(),
                    response.get(i).getZgrada(),
                    response.get(i).getKat(),
                    response.get(i).getKancelar(),
                    response.get(i).getLokacija(),
                    "",
                    "",
                    "",
                    "",
                    "",
                    response.get(i).getSektor(),
                    response.get(i).getAmGrupa(),
                    response.get(i).getNabavuvacId(),
                    response.get(i).getNabavuvac(),
                    response.get(i).getDobavuvac()
            );
            sm.add(model);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    Log.d("PREVZEMANJE","start batchInsertSredstva " +response.size());

    localDB.batchInsertSredstva_ok(sm);
    Log.d("PREVZEMANJE","zavrsi batchInsertSredstva " +response.size());
    Log.d("PREVZEMANJE","Zavrsi parseAndInsertSredstva");
    Toast.makeText(context, "Податоците се успешно превземени !!!", Toast.LENGTH_LONG).show();
}


}
