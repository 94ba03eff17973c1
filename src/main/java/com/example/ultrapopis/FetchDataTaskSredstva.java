/*
 * Runs PrevzemiActivity.fetchDataSredstva off the UI thread with the first list passed to execute.
 * Then, on the UI thread, it hands any non-null result to GetSredstva with the stored context and
 * hides the progress bar.
 */
package com.example.ultrapopis;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.example.ultrapopis.db.GetSredstva;
import com.example.ultrapopis.db.LocalDB;
import com.example.ultrapopis.model.WS.GlobalRequest;
import com.example.ultrapopis.model.WS.SredstvaResponse;

import java.io.IOException;
import java.util.List;

public class FetchDataTaskSredstva extends AsyncTask<List<GlobalRequest>, Void, List<SredstvaResponse>> {
    private ProgressBar progressBar;

    private Context context;
    private LocalDB dbHelper;
    public FetchDataTaskSredstva(Context context, ProgressBar progressBar) {
        this.context = context;
        this.dbHelper = new LocalDB(context);
        this.progressBar=progressBar;
    }

    @Override
    protected List<SredstvaResponse> doInBackground(List<GlobalRequest>... params) {
        // Only the first argument to execute is used and any further lists are ignored; calling
        // execute with no list throws ArrayIndexOutOfBoundsException.
        List<GlobalRequest> requests = params[0];
        List<SredstvaResponse> response=null;
        try {
            response = PrevzemiActivity.fetchDataSredstva(requests);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(List<SredstvaResponse> response) {
        GetSredstva gs=new GetSredstva();

        // After an IOException the response is null, so nothing is stored; the GetParams call
        // beside this task tells the user why.
        if (response != null) {
            // Handle the response here
            gs.parseAndInsertSredstvaFromSredstvaResponse(response, context);
        }
        // Hidden whether or not data arrived, so the bar never stays visible after a failed fetch.
        progressBar.setVisibility(View.GONE);
    }
}
