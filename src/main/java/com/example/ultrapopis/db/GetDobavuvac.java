/*
 * Keeps the local DOBAVUVAC table in step with the server's /Api/Komitent list. There are two ways
 * in. postDobavuvacFromMainDB POSTs a one-element array with androidID and companyID to the host
 * in ws_IP_StaticIP. getDobavuvacFromMainDB sends a bodyless GET to the host in WS_IP behind a
 * modal progress dialog. Both success paths end in parseAndInsertDobavuvac, which clears the table
 * and inserts one row per element; both failure paths leave the table unchanged, show a toast and
 * log the error.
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
import com.example.ultrapopis.model.DobavuvacModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDobavuvac {
    public void postDobavuvacFromMainDB(final String WS_IP , final String androidID , final String ws_IP_StaticIP,final Context context) throws JSONException {
        JSONArray jaRequest = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("androidID",androidID);
        // In the POST variant WS_IP only fills the companyID value and the host is ws_IP_StaticIP;
        // in the GET variant below, WS_IP is the host itself.
        object.put("companyID",WS_IP);
        jaRequest.put(object);
        final String URL = "http://"+ws_IP_StaticIP+"/Api/Komitent";

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        JsonArrayRequest arrayRequest = new JsonArrayRequest(
                Request.Method.POST,
                URL,
                jaRequest,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        parseAndInsertDobavuvac(response,context);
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
        // The call returns right away; the table is replaced later, when the listener runs on the
        // main thread.
        requestQueue.add(arrayRequest);
    }
    public void getDobavuvacFromMainDB(final String WS_IP, final Context context){
        String URL = "http://"+WS_IP+"/Api/Komitent";
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        // The dialog is shown before the request is queued, so both the success and the error
        // listener must dismiss it or it stays on screen.
        final ProgressDialog pd = ProgressDialog.show(context,null,"Please wait");

        JsonArrayRequest arrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                URL,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Rows are inserted before the dismiss, so the dialog stays visible while
                        // the local writes run on the main thread.
                        parseAndInsertDobavuvac(response,context);
                        if(pd != null && pd.isShowing()){
                            pd.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(pd != null && pd.isShowing()){
                            pd.dismiss();
                        }
                        // Here the dialog is dismissed first, so the toast is not shown behind it.
                        Toast.makeText(context,"Проблем со конекција до сервер !!!",Toast.LENGTH_LONG).show();

                        Log.e("Rest Response Error",error.toString());
                    }
                }
        );
        requestQueue.add(arrayRequest);
    }

    public void  parseAndInsertDobavuvac(JSONArray response,Context context){
        LocalDB localDB = new LocalDB(context);
        // Clearing first means an empty reply array leaves DOBAVUVAC empty, and any element that
        // fails to parse is simply absent afterwards.
        localDB.execQuery("delete from DOBAVUVAC");
        for(int i=0;i<response.length();i++) {
            try {
                JSONObject object = response.getJSONObject(i);
                // Each element must carry string fields Komitent and Naziv; getString throws if
                // either is missing.
                DobavuvacModel model = new DobavuvacModel(-1, object.getString("Komitent"),
                        object.getString("Naziv"));
                localDB.addDobavuvac(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
