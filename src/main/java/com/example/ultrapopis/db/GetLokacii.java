/*
 * Refreshes the local LOKACII table from the server's /Api/Lokacija endpoint.
 * postLokaciiFromMainDB POSTs a one-element array carrying androidID and companyID to the host in
 * ws_IP_StaticIP. getLokaciiFromMainDB GETs the same path from the host in WS_IP while showing a
 * progress dialog. Both success listeners call parseAndInsertLokacii, which removes all rows and
 * inserts one LokaciiModel per reply element. Both error listeners keep the current rows, show a
 * long toast and log the Volley error.
 */
package com.example.ultrapopis.db;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.ultrapopis.model.LokaciiModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLokacii {
    public void postLokaciiFromMainDB(final String WS_IP , final String androidID , final String ws_IP_StaticIP,final Context context) throws JSONException {
        JSONArray jaRequest = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("androidID",androidID);
        // The WS_IP parameter is only sent as companyID here; the host is ws_IP_StaticIP.
        object.put("companyID",WS_IP);
        jaRequest.put(object);
        final String URL = "http://"+ws_IP_StaticIP+"/Api/Lokacija";

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        JsonArrayRequest arrayRequest = new JsonArrayRequest(
                Request.Method.POST,
                URL,
                jaRequest,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        parseAndInsertLokacii(response,context);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context,"Проблем со конекција до сервер !!!",Toast.LENGTH_LONG).show();

                        Log.e("Rest Response Error",error.toString());
                    }
                }
        );
        // Queuing is asynchronous; the table changes only when onResponse later runs.
        requestQueue.add(arrayRequest);

    }

    public void getLokaciiFromMainDB(final String WS_IP, final Context context){
        String URL = "http://"+WS_IP+"/Api/Lokacija";
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        // Shown before the request is queued, so every completion path below has to dismiss it.
        final ProgressDialog pd = ProgressDialog.show(context,null,"Please wait");

        JsonArrayRequest arrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                URL,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Inserts finish before the dialog closes, so the user waits through the
                        // full rewrite of LOKACII.
                        parseAndInsertLokacii(response,context);
                        if(pd != null && pd.isShowing()){
                            pd.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error the dialog is closed first and the table keeps its previous
                        // contents.
                        if(pd != null && pd.isShowing()){
                            pd.dismiss();
                        }
                        Toast.makeText(context,"Проблем со конекција до сервер !!!",Toast.LENGTH_LONG).show();

                        Log.e("Rest Response Error",error.toString());
                    }
                }
        );
        requestQueue.add(arrayRequest);
    }

    public void  parseAndInsertLokacii(JSONArray response,Context context){
        LocalDB localDB = new LocalDB(context);
        // Deleting before parsing means an empty array empties the table, and rows that fail to
        // parse are lost until the next sync.
        localDB.execQuery("delete from LOKACII");
        for(int i=0;i<response.length();i++) {
            try {
                JSONObject object = response.getJSONObject(i);
                // Three string fields are required: Edinica, Lokacija and Naziv.
                LokaciiModel model = new LokaciiModel(-1, object.getString("Edinica"),
                        object.getString("Lokacija"),
                        object.getString("Naziv"));
                localDB.addLokacii(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
