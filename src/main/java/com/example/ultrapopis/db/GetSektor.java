/*
 * Downloads sector rows from the server's /Api/Sektor endpoint and replaces the local SEKTOR table
 * with them. postSektorFromMainDB posts the same androidID/companyID body as the other downloads.
 * On success, Volley's main-thread callback passes the whole reply array to parseAndInsertSektor.
 */
package com.example.ultrapopis.db;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.ultrapopis.model.SektorModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSektor {
    /**
     * Shows no progress dialog and no success message. Only a connection failure is reported, as a
     * fixed toast.
     */
    public void postSektorFromMainDB(String WS_IP, String androidID, String ws_IP_StaticIP, Context context) throws JSONException {
        JSONArray jaRequest = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("androidID", androidID);
        object.put("companyID", WS_IP);
        jaRequest.put(object);
        String URL = "http://" + ws_IP_StaticIP + "/Api/Sektor";

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.POST, URL, jaRequest,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        parseAndInsertSektor(response, context);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Проблем со конекција до сервер !!!", Toast.LENGTH_LONG).show();
                Log.e("Rest Response Error", error.toString());
            }

        });


        requestQueue.add(arrayRequest);
    }
    public void parseAndInsertSektor(JSONArray response, Context context) {
        LocalDB localDB = new LocalDB(context);
        // The table is emptied before parsing, so an empty reply leaves no rows and a partly bad
        // reply leaves only its valid entries.
        localDB.execQuery("delete from SEKTOR");
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject object = response.getJSONObject(i);
                SektorModel model = new SektorModel(
                        -1,
                        object.getString("Edinica"),
                        object.getString("Sektor"),
                        object.getString("Naziv")
                );
                // Each entry is inserted on its own. A missing Edinica, Sektor or Naziv key skips
                // just that entry, and the loop goes on.
                localDB.addSektor(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
