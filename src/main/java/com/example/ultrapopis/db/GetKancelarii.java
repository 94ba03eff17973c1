/*
 * Fetches office records from /Api/Kancelarii and stores them in the local KANCELARII table.
 * postKancelariiFromMainDB POSTs androidID and companyID to the host in ws_IP_StaticIP.
 * getKancelariiFromMainDB makes an unauthenticated GET to the host in WS_IP under a progress
 * dialog. On success both hand the JSON array to parseAndInsertKancelarii, which deletes every
 * existing row and then builds one KancelariiModel per element from six response fields. On
 * failure the table is not touched, a toast is shown and the error is logged.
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
import com.example.ultrapopis.model.KancelariiModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetKancelarii {
    public void postKancelariiFromMainDB(final String WS_IP , final String androidID , final String ws_IP_StaticIP,final Context context) throws JSONException {
        JSONArray jaRequest = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("androidID",androidID);
        // WS_IP is reused here as the companyID value; the request goes to ws_IP_StaticIP.
        object.put("companyID",WS_IP);
        jaRequest.put(object);
        final String URL = "http://"+ws_IP_StaticIP+"/Api/Kancelarii";

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        JsonArrayRequest arrayRequest = new JsonArrayRequest(
                Request.Method.POST,
                URL,
                jaRequest,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        parseAndInsertKancelarii(response,context);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The toast and log run on the main thread, since Volley posts listener
                        // callbacks there.
                        Toast.makeText(context,"Проблем со конекција до сервер !!!",Toast.LENGTH_LONG).show();
                        Log.e("Rest Response Error",error.toString());
                    }
                }
        );
        requestQueue.add(arrayRequest);

    }
    public void getKancelariiFromMainDB(final String WS_IP, final Context context){
        String URL = "http://"+WS_IP+"/Api/Kancelarii";
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // This modal dialog is shown at once, before the request is queued, and both listeners
        // dismiss it.
        final ProgressDialog pd = ProgressDialog.show(context,null,"Please wait");

        JsonArrayRequest arrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                URL,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Dismissal waits until all rows have been inserted, so the user cannot
                        // act on a half-filled table through this screen.
                        parseAndInsertKancelarii(response,context);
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
                        Toast.makeText(context,"Проблем со конекција до сервер !!!",Toast.LENGTH_LONG).show();
                        Log.e("Rest Response Error",error.toString());
                    }
                }
        );
        requestQueue.add(arrayRequest);
    }

    public void  parseAndInsertKancelarii(JSONArray response,Context context){
        LocalDB localDB = new LocalDB(context);
        // Because the table is cleared up front, a reply of [] or a reply where every element
        // fails to parse leaves KANCELARII empty.
        localDB.execQuery("delete from KANCELARII");
        for(int i=0;i<response.length();i++) {
            try {
                JSONObject object = response.getJSONObject(i);
                // Six fields are read: Edinica, Zgrada, Kat, Kancelar, Sifra and Naziv. The second
                // and eighth constructor arguments are always empty strings, so those model slots
                // never come from the server.
                KancelariiModel kancelariiModel = new KancelariiModel(-1,object.getString("Edinica"),
                        "",object.getString("Zgrada"),object.getString("Kat"),object.getString("Kancelar"),
                        object.getString("Sifra"),
                        "",object.getString("Naziv"));

                localDB.addKancelarii(kancelariiModel);
            }catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
