/*
 * Downloads rows with a plain GET to /Api/Zgradi and replaces the local ZGRADI table with them,
 * keeping a ProgressDialog up until the reply or error arrives. Unlike the POST-based downloads,
 * the host comes from the WS_IP argument and no body is sent.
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
import com.example.ultrapopis.model.ZgradiModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetZgradi {
    public void getZgradiFromMainDB (String WS_IP, Context context){
        String URL= "http://"+WS_IP+"/Api/Zgradi";
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        ProgressDialog pd = ProgressDialog.show(context, null, "Please wait");
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Parsing and inserting run before the dialog is dismissed, so the dialog
                        // stays up for the whole local write on the main thread.
                        parseAndInsertZgradi(response, context);
                        if (pd != null && pd.isShowing())
                            pd.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pd != null && pd.isShowing())
                    pd.dismiss();
                Toast.makeText(context, "Проблем со конекција до сервер !!!", Toast.LENGTH_LONG).show();
                Log.e("Rest Response Error", error.toString());
            }

        });

        requestQueue.add(arrayRequest);
    }

    public void parseAndInsertZgradi(JSONArray response, Context context){
        LocalDB localDB = new LocalDB(context);
        // All rows are deleted first, so the table ends up holding exactly the entries that
        // parsed; an empty reply empties it.
        String query = "delete from ZGRADI";
        localDB.execQuery(query);

        for (int i=0; i<response.length(); i++)
        {
            try {
                JSONObject object = response.getJSONObject(i);

                ZgradiModel model = new ZgradiModel(
                        -1,
                        object.getString("Edinica"),
                        object.getString("Lokacija"),
                        object.getString("Zgrada"),
                        object.getString("Naziv")
                );
                // Rows are inserted one at a time. An entry missing any of its four keys is
                // skipped, and the rest still go in.
                localDB.addZgradi(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            }
    }
}
