/*
 * Downloads the AmGrupa list from the server and mirrors it into the local AMGRUPA table.
 * postAmGrupaFromMainDB POSTs a one-element JSON array holding androidID and companyID to
 * /Api/AmGrupa on the host in ws_IP_StaticIP. Volley delivers the reply on the main thread, which
 * hands it to parseAndInsertAmGrupa. That method wipes the table and inserts one row per array
 * element, so after a successful reply the table holds only what that reply contained.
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
import com.example.ultrapopis.model.AmGrupaModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAmGrupa {
    public void postAmGrupaFromMainDB(final String WS_IP , final String androidID , final String ws_IP_StaticIP,final Context context) throws JSONException {
        JSONArray jaRequest = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("androidID",androidID);
        // The WS_IP argument is sent under the companyID key, while the host in the URL comes from
        // ws_IP_StaticIP.
        object.put("companyID",WS_IP);
        jaRequest.put(object);
        final String URL = "http://"+ws_IP_StaticIP+"/Api/AmGrupa";

        // A fresh Volley queue is created and started on every call rather than being shared
        // between calls.
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        JsonArrayRequest arrayRequest = new JsonArrayRequest(
                Request.Method.POST,
                URL,
                jaRequest,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        parseAndInsertAmGrupa(response,context);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On any network or HTTP failure the local table is left as it was; the
                        // user sees a long toast and the error is logged.
                        Toast.makeText(context,"Проблем со конекција до сервер !!!",Toast.LENGTH_LONG).show();

                        Log.e("Rest Response Error",error.toString());
                    }
                }
        );
        requestQueue.add(arrayRequest);

    }

    public void  parseAndInsertAmGrupa(JSONArray response,Context context){
        LocalDB localDB = new LocalDB(context);
        // The table is cleared before the loop, so a reply of [] leaves AMGRUPA empty.
        localDB.execQuery("delete from AMGRUPA");
        for(int i=0;i<response.length();i++) {
            try {
                JSONObject object = response.getJSONObject(i);
                AmGrupaModel model = new AmGrupaModel(-1, object.getString("AmGrupa"),
                        object.getString("Opis"));
                localDB.addAmGrupa(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
