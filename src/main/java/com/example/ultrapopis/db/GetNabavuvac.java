/*
 * Pulls the supplier list from /Api/OsNabavuvac and stores it in the local NABAVUVAC table. There
 * is only a POST path: it sends androidID and companyID to the host in ws_IP_StaticIP. On success,
 * parseAndInsertNabavuvac clears the table and adds one row per element. On failure the table is
 * unchanged and a toast and log entry are produced.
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
import com.example.ultrapopis.model.NabavuvacModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNabavuvac {
    public void postNabavuvacFromMainDB(final String WS_IP , final String androidID , final String ws_IP_StaticIP,final Context context) throws JSONException {
        JSONArray jaRequest = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("androidID",androidID);
        // WS_IP is sent as companyID; the request host comes from ws_IP_StaticIP.
        object.put("companyID",WS_IP);
        jaRequest.put(object);
        final String URL = "http://"+ws_IP_StaticIP+"/Api/OsNabavuvac";

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        JsonArrayRequest arrayRequest = new JsonArrayRequest(
                Request.Method.POST,
                URL,
                jaRequest,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        parseAndInsertNabavuvac(response,context);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The rows already in NABAVUVAC stay as they are when the request fails.
                        Toast.makeText(context,"Проблем со конекција до сервер !!!",Toast.LENGTH_LONG).show();

                        Log.e("Rest Response Error",error.toString());
                    }
                }
        );
        requestQueue.add(arrayRequest);

    }
    public void  parseAndInsertNabavuvac(JSONArray response,Context context){
        LocalDB localDB = new LocalDB(context);
        // The delete runs before any element is read, so a reply of [] leaves NABAVUVAC empty.
        localDB.execQuery("delete from NABAVUVAC");
        for(int i=0;i<response.length();i++) {
            try {
                JSONObject object = response.getJSONObject(i);
                // Unlike the other tables, the key comes from a numeric id field; a missing or
                // non-numeric id makes getInt throw, and that element is skipped.
                NabavuvacModel model = new NabavuvacModel(-1,object.getInt("id"),object.getString("Naziv"));
                localDB.addNabavuvac(model);
            }catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
