/*
 * Uploads local POPIS rows that are not yet marked sent to /Api/addPopis, then marks the ones the
 * server accepts. putPopisToMainDB selects rows with PRENESENO='0' for the given companyID, turns
 * them into a JSON array with popisToJsonArray, and posts it. The reply goes to parseAndUpdate,
 * which sets PRENESENO='1' for each ident that the server reports with a positive WsStatus. Rows
 * left at '0' are selected again by the next upload.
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
import com.example.ultrapopis.R;
import com.example.ultrapopis.model.PopisModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PutPopis {
    public void putPopisToMainDB(String WS_IP, String androidID, String ws_IP_StaticIP, Context context) throws JSONException {
        LocalDB localDB = new LocalDB(context);
        String URL= "http://"+ws_IP_StaticIP+"/Api/addPopis";
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // The rows are read before the dialog appears. When none match, an empty array is still
        // posted.
        List<PopisModel> popisModels = localDB.getPopisForWS_companyID(" where POPIS.PRENESENO='0' ", WS_IP);

        JSONArray jaRequest = popisToJsonArray(popisModels);
        ProgressDialog pd = ProgressDialog.show(context, null, "Please wait");

        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.POST, URL, jaRequest,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        parseAndUpdate(response, context);
                        // The toast appears after any successful reply, however many rows were
                        // actually marked.
                        Toast.makeText(context, R.string.succesUpload, Toast.LENGTH_LONG).show();
                        if (pd != null && pd.isShowing())
                            pd.dismiss();


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pd != null && pd.isShowing())
                    pd.dismiss();
                Toast.makeText(context, R.string.errorConnectingToServer, Toast.LENGTH_LONG).show();
                Log.e("Rest Response Error", error.toString());
            }

        });

        requestQueue.add(arrayRequest);

    }
    public void parseAndUpdate(JSONArray response, Context context) {
        LocalDB db = new LocalDB(context);

        for (int i=0; i<response.length(); i++)
        {
            try {
                JSONObject object = response.getJSONObject(i);
                // Any WsStatus above 0 counts as accepted. A value of 0 or below leaves the row
                // unsent for the next upload.
                if(object.getInt("WsStatus") > 0) {

                    // Matches by ident alone, so every local POPIS row with that ident is marked,
                    // whatever its companyID. Quotes are doubled, as in the other SQL literals.
                    String query = "update POPIS set PRENESENO = '1' where ident ='"+object.getString("ident").replace("'", "''")+"' ";
                    db.execQuery(query);

                }

            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Produces one object per row, in list order; an empty list gives []. The ident value sent
     * here is the key that parseAndUpdate later matches on.
     */
    public JSONArray popisToJsonArray(List<PopisModel> popisModels) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i=0; i<popisModels.size(); i++){
            JSONObject object = new JSONObject();
            object.put("ID",popisModels.get(i).getId());
            object.put("ident",popisModels.get(i).getIdent());
            object.put("sifra",popisModels.get(i).getSifra());
            object.put("kancelarija",popisModels.get(i).getKancelarija());
            object.put("datum_popis",popisModels.get(i).getDatum_popis());
            object.put("datum_popisano",popisModels.get(i).getDatum_popisano());
            object.put("edinica",popisModels.get(i).getEdinica());
            object.put("android_id", popisModels.get(i).getANDROID_ID());
            object.put("companyID", popisModels.get(i).getCompanyID());

            array.put(object);
        }
        return array;
    }
}
