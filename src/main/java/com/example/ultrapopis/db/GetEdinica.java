/*
 * Replaces the local EDINICA table with the list returned by the server's /Api/Edinica endpoint.
 * postEdinicaFromMainDB identifies the device by POSTing androidID and companyID to the host in
 * ws_IP_StaticIP. getEdinicaFromMainDB performs a plain GET against the host in WS_IP while a
 * progress dialog blocks the screen. Whichever path succeeds calls parseAndInsertEdinica, which
 * empties the table before inserting one row per reply element. Errors leave the existing rows in
 * place and are reported by toast and log.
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
import com.example.ultrapopis.model.EdinicaModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetEdinica {
    public void postEdinicaFromMainDB(final String WS_IP , final String androidID , final String ws_IP_StaticIP,final Context context) throws JSONException {
        JSONArray jaRequest = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("androidID",androidID);
        // The body is an array, not a bare object, because JsonArrayRequest takes a JSONArray as
        // its request body; the single object sits at index 0.
        object.put("companyID",WS_IP);
        jaRequest.put(object);
        final String URL = "http://"+ws_IP_StaticIP+"/Api/Edinica";

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        JsonArrayRequest arrayRequest = new JsonArrayRequest(
                Request.Method.POST,
                URL,
                jaRequest,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        parseAndInsertEdinica(response,context);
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
        // No result is returned; callers only learn of success through the refreshed EDINICA rows.
        requestQueue.add(arrayRequest);

    }

    public void getEdinicaFromMainDB(final String WS_IP, final Context context){
        String URL = "http://"+WS_IP+"/Api/Edinica";
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        // The dialog has no title and must be cleared by one of the two listeners below.
        final ProgressDialog pd = ProgressDialog.show(context,null,"Please wait");

        JsonArrayRequest arrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                URL,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Parsing runs before dismissal, so the dialog covers the whole
                        // delete-and-insert pass.
                        parseAndInsertEdinica(response,context);
                        if(pd != null && pd.isShowing()){
                            pd.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The isShowing check avoids dismissing a dialog that has already been
                        // closed.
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

    public void  parseAndInsertEdinica(JSONArray response,Context context){
        LocalDB localDB = new LocalDB(context);
        // The delete runs even if the reply is empty, so [] clears the table for good until the
        // next successful sync.
        localDB.execQuery("delete from EDINICA");
        for(int i=0;i<response.length();i++) {
            try {
                JSONObject object = response.getJSONObject(i);
                // Both Edinica and Naziv must be present as strings; otherwise getString throws
                // and this one element is skipped.
                EdinicaModel model = new EdinicaModel(-1, object.getString("Edinica"),
                        object.getString("Naziv"));
                localDB.addEdinica(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
