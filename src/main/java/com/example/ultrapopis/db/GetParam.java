/*
 * Fetches device parameters from the server's /Api/GetParams endpoint and stores them in the local
 * PARAM table. Depending on the returned active flag, it then either starts the full data download
 * or an upload. Every public fetch method builds the same one-element JSON array body holding
 * androidID and companyID, posts it with Volley, and hands the first element of the reply to
 * parseAndInsertParam. The variants differ only in threading: one hops between a single-thread
 * executor and the main looper, one parses on the executor and reports back through mainHandler,
 * and two do all their work in Volley's main-thread callbacks.
 */
package com.example.ultrapopis.db;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.ultrapopis.LoadingActivity;
import com.example.ultrapopis.PrevzemiActivity;
import com.example.ultrapopis.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetParam {
    /**
     * A single worker thread shared by every call on this instance, so queued request-setup and
     * parse tasks run one at a time, in submission order.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * A main-looper handler that the executor-based variant uses to move dialog dismissal, toasts
     * and the follow-up download back onto the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Returns at once after starting LoadingActivity. The outcome arrives later, either as a toast
     * or as a call to PrevzemiActivity.postDataFromMainDB.
     */
    public void postParamFromMainDbAndGetAllData(String WS_IP, String androidID, String ws_IP_StaticIP, Context context, ProgressBar progressBar) throws JSONException {
        //otvori loadingActivity
        Intent loadingIntent = new Intent(context, LoadingActivity.class);
        context.startActivity(loadingIntent);

        executorService.execute(() -> {
            try {
                // The body is an array with one object, e.g.
                // [{"androidID":"a1","companyID":"c1"}]. companyID comes from the WS_IP argument,
                // while the host in the URL comes from ws_IP_StaticIP.
                JSONArray jaRequest = new JSONArray();
                JSONObject object = new JSONObject();
                object.put("androidID", androidID);
                object.put("companyID", WS_IP);
                jaRequest.put(object);
                String URL = "http://" + ws_IP_StaticIP + "/Api/GetParams";

                // The queue is created on the executor thread, but the request itself is built and
                // added on the main thread below.
                RequestQueue requestQueue = Volley.newRequestQueue(context);
                runOnUiThread(() -> {
                    JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.POST, URL, jaRequest,
                            response -> {
                                try {
                                    // Only the first element of the reply is read. An empty array
                                    // makes getJSONObject(0) throw JSONException, which ends in
                                    // the error toast below.
                                    JSONObject subjsonobj = response.getJSONObject(0);
                                    boolean isSuccess = parseAndInsertParam(subjsonobj, context);
                                    if (isSuccess) {
                                        // Runs only after PARAM has been updated and the server
                                        // reported active == 1.
                                        PrevzemiActivity.postDataFromMainDB(context);
                                    } else {
                                        // Reached for any active value other than 1. PARAM has
                                        // already been written with that AKTIVEN value, so the
                                        // device is also marked inactive locally.
                                        showToast(context, R.string.nonActiveDevice);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToast(context, R.string.errorConnectingToServer);
                                } finally {
                                    runOnUiThread(() -> {
                                    });
                                }
                            },
                            error -> {
                                // Volley calls this for timeouts, connection failures and non-2xx
                                // replies. The toast goes through the main looper like the other
                                // messages.
                                runOnUiThread(() -> {
                                    showToast(context, R.string.errorConnectingToServer);
                                });
                                Log.e("Rest Response Error", error.toString());
                            });
                    requestQueue.add(arrayRequest);

                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }
//after using the GetParam, shutdown the executor service to release resources
    public void shutdown() {
        // Stops accepting new tasks but lets an already queued task finish.
        executorService.shutdown();
        try {
            // awaitTermination blocks the calling thread for up to 60 seconds, so a caller on the
            // UI thread waits that long if a task is still running. After the timeout, running
            // tasks are interrupted.
            if (!executorService.awaitTermination(60, TimeUnit.SECONDS)) {
                executorService.shutdownNow();
            }
        } catch (InterruptedException e) {
            // An interrupted wait still forces shutdownNow instead of leaving the executor
            // running.
            executorService.shutdownNow();
        }
    }
    /**
     * Goes through runOnUiThread so it can be called from the executor thread as well as from
     * Volley callbacks.
     */
    private void showToast(Context context, int messageResId) {
        runOnUiThread(() -> Toast.makeText(context, messageResId, Toast.LENGTH_LONG).show());
    }
    /**
     * Creates a new main-looper Handler on each call, which has the same effect as posting to
     * mainHandler.
     */
    private void runOnUiThread(Runnable runnable) {
        // Post the runnable to the main thread
        new Handler(Looper.getMainLooper()).post(runnable);
    }
    /**
     * Shows a ProgressDialog and enqueues the request on the calling thread, which must therefore
     * be able to show a dialog. The JSON parsing and the PARAM write run on the executor. Every
     * outcome is then posted back through mainHandler, with the dialog dismissed first.
     */
    public void postParamFromMainDbAndGetAllData_ok(String WS_IP, String androidID, String ws_IP_StaticIP, Context context) throws JSONException {
        JSONArray jaRequest = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("androidID", androidID);
        object.put("companyID", WS_IP);
        jaRequest.put(object);
        String URL = "http://" + ws_IP_StaticIP + "/Api/GetParams";

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        ProgressDialog pd = ProgressDialog.show(context, null, "Please wait");

        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.POST, URL, jaRequest,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Dispatch the work to the ExecutorService
                        executorService.execute(() -> {
                            try {
                                // Runs on the executor thread, so the local database write inside
                                // parseAndInsertParam stays off the UI thread.
                                JSONObject subJsonObj = response.getJSONObject(0);
                                boolean isSuccess = parseAndInsertParam(subJsonObj, context);

                                // Update UI components on the main thread
                                mainHandler.post(() -> {
                                    // isSuccess is effectively final, which lets this main-thread
                                    // lambda read the value computed on the executor.
                                    if (pd != null && pd.isShowing()) {
                                        pd.dismiss();
                                    }
                                    if (isSuccess) {
                                        try {
                                            PrevzemiActivity.postDataFromMainDB(context);
                                        } catch (JSONException e) {
                                            // A JSONException from starting the download is
                                            // rethrown unchecked on the main thread rather than
                                            // shown as a toast.
                                            throw new RuntimeException(e);
                                        }
                                    } else {
                                        Toast.makeText(context, R.string.nonActiveDevice, Toast.LENGTH_LONG).show();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Show error on the main thread
                                mainHandler.post(() -> {
                                    if (pd != null && pd.isShowing()) {
                                        pd.dismiss();
                                    }
                                    Toast.makeText(context, R.string.errorConnectingToServer, Toast.LENGTH_LONG).show();
                                });
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Show error on the main thread
                mainHandler.post(() -> {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    Toast.makeText(context, R.string.errorConnectingToServer, Toast.LENGTH_LONG).show();
                    Log.e("Rest Response Error", error.toString());
                });
            }
        });


        requestQueue.add(arrayRequest);
    }
    /**
     * Sends the same request as above, but everything after the reply runs inside Volley's
     * listeners on the main thread, including the PARAM database write.
     */
    public void postParamFromMainDbAndGetAllData_VRATI_ORIGINAL(String WS_IP, String androidID, String ws_IP_StaticIP, Context context) throws JSONException {
        JSONArray jaRequest = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("androidID", androidID);
        object.put("companyID", WS_IP);
        jaRequest.put(object);
        String URL = "http://" + ws_IP_StaticIP + "/Api/GetParams";

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        ProgressDialog pd = ProgressDialog.show(context, null, "Please wait");


        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.POST, URL, jaRequest,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // za enonaso vrakanje inicijaliziraj go JSONOBJECT, inaku JSONOBJECT[] dr
                            JSONObject subjsonobj = response.getJSONObject(0);
                            boolean isSuccess = parseAndInsertParam(subjsonobj, context);
                            if (isSuccess) {
                                PrevzemiActivity.postDataFromMainDB(context);
                            } else {
                                //za nonActive Device
                                Toast.makeText(context, R.string.nonActiveDevice, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, R.string.errorConnectingToServer, Toast.LENGTH_LONG).show();
                        }
                        // The dialog is dismissed after every outcome of the response branch,
                        // including after the follow-up download has been started.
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

    /**
     * Runs the same parameter check, but an active device triggers PutPopis.putPopisToMainDB,
     * which uploads unsent POPIS rows, instead of a download.
     */
    public void postParamFromMainDbAndPutAllData(String WS_IP, String androidID, String ws_IP_StaticIP, Context context) throws JSONException {
        JSONArray jaRequest = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("androidID", androidID);
        object.put("companyID", WS_IP);
        jaRequest.put(object);
        String URL = "http://" + ws_IP_StaticIP + "/Api/GetParams";

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        ProgressDialog pd = ProgressDialog.show(context, null, "Please wait");


        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.POST, URL, jaRequest,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // za enonaso vrakanje inicijaliziraj go JSONOBJECT, inaku JSONOBJECT[] dr
                            JSONObject subjsonobj = response.getJSONObject(0);
                            boolean isSuccess = parseAndInsertParam(subjsonobj, context);
                            if (isSuccess) {
                                // PutPopis shows its own ProgressDialog. This method's dialog is
                                // dismissed right after the upload has been enqueued, not when the
                                // upload finishes.
                                PutPopis pu = new PutPopis();
                                try {
                                    pu.putPopisToMainDB(WS_IP, androidID, ws_IP_StaticIP, context);
                                } catch (JSONException e) {
                                    // A JSONException while building the upload body is only
                                    // logged. No toast is shown, and this method's dialog is still
                                    // dismissed.
                                    e.printStackTrace();
                                }
                            } else {
                                //za nonActive Device
                                Toast.makeText(context, R.string.nonActiveDevice, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, R.string.errorConnectingToServer, Toast.LENGTH_LONG).show();
                        }
                        if (pd != null && pd.isShowing())
                            pd.dismiss();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pd != null && pd.isShowing())
                    pd.dismiss();
                // Uses a fixed literal message instead of the errorConnectingToServer string
                // resource used by the other variants.
                Toast.makeText(context, "Проблем со конекција до сервер !!!", Toast.LENGTH_LONG).show();
                Log.e("Rest Response Error", error.toString());
            }

        });

        requestQueue.add(arrayRequest);
    }
    /**
     * Writes the reply's edinica and active values into PARAM and returns whether the device is
     * active. A missing WSMessage, edinica or active key throws JSONException before anything is
     * written.
     */
    public boolean parseAndInsertParam (JSONObject response, Context context) throws JSONException {
        LocalDB localDB = new LocalDB(context);

       String WSMessage = response.getString("WSMessage");
       String Edinica   = response.getString("edinica");
       int aktiven      = response.getInt("active");

       // With no WHERE clause, every PARAM row gets the same values. Single quotes in edinica are
       // doubled to keep the SQL literal intact, e.g. ab'c becomes 'ab''c'. aktiven is an int, so
       // it is inserted unquoted.
       String query = "update PARAM set EDINICA='"+Edinica.replace("'", "''")+"', AKTIVEN = "+aktiven+"  ";
       localDB.execQuery(query);

        // Only exactly 1 counts as active; 0, 2 or -1 all return false.
        return aktiven == 1;

    }
}
