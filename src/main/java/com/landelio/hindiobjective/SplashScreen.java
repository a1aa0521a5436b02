/*
 * On launch, decides whether the local question database must be filled. If it already has data,
 * the home screen opens after a short delay. If it is empty and a network is up, a JSON file is
 * fetched from Firebase Storage and its questions are inserted before moving on. getFile gets a
 * download URL, downloadFile reads the body on a Needle background thread, InsertDataTask parses
 * and inserts the questions while showing progress, and startActivity(long) opens the home screen
 * and closes this one. A failure anywhere on the download path shows the network message and stops
 * the flow there.
 */
package com.landelio.hindiobjective;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.landelio.hindiobjective.database.DatabaseHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import needle.Needle;
import needle.UiRelatedTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {
    private String TAG = this.getClass().getSimpleName();
    private DatabaseHelper databaseHelper;
    private ProgressBar mProgressBar;
    private TextView mTextViewProgess;
    private CoordinatorLayout mCoordinatorLayout;
    private ProgressBar mProgressBarHorizontal;
    private RelativeLayout mLoadinglayout;
    private TextView mNetMsgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        findViews();
        // Starts the Audience Network SDK here, before HomeScreen and QuizScreen create their
        // banner and interstitial views.
        AudienceNetworkAds.initialize(this);
        databaseHelper = new DatabaseHelper(this);
        mLoadinglayout.setVisibility(View.GONE);
        // Both branches show the spinner, but only the empty-database branch downloads anything,
        // so a filled database never touches the network.
        if (databaseHelper.IS_DATABASE_EMPTY()) {
            mProgressBar.setVisibility(View.VISIBLE);
            if (isNetworkAvailable()) {
                getFile();
            } else {
                mNetMsgView.setVisibility(View.VISIBLE);
            }
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            // The delay keeps the splash visible for 1.5 seconds before the home screen opens.
            startActivity(1500);
        }
    }

    private void findViews() {
        mProgressBar = findViewById(R.id.progressBarSplash);
        mProgressBarHorizontal = findViewById(R.id.progressBar1);
        mTextViewProgess = findViewById(R.id.progessTextView);
        mLoadinglayout = findViewById(R.id.progressLayout);
        mCoordinatorLayout = findViewById(R.id.spashCl);
        mNetMsgView = findViewById(R.id.netMsgView);
    }

    private void getFile() {
        mNetMsgView.setVisibility(View.GONE);
        FirebaseStorage storage = FirebaseStorage.getInstance();
        // The file is looked up by name at the root of the default Firebase Storage instance's
        // reference.
        StorageReference httpsReference = storage.getReference().child("hindi_appdata.json");
        // Fetches a download URL for the file, then reads it. On failure the stack trace is printed
        // and, as with no network, the message shows beside the spinner.
        httpsReference.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                downloadFile(uri.toString());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                e.printStackTrace();
                mNetMsgView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void downloadFile(String path) {
        Needle.onBackgroundThread().execute(new UiRelatedTask<String>() {
            @Override
            protected String doWork() {
                String jsonString = null;
                HttpsURLConnection connection = null;
                try {
                    URL url = new URL(path);
                    connection = (HttpsURLConnection) url.openConnection();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    String line = null;
                    // readLine drops line terminators, so the lines are joined with no separator.
                    // JSON allows this, because line breaks are only whitespace between its
                    // tokens.
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    jsonString = builder.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closes the stream the reader wraps, whether or not the read completed.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return jsonString;
            }

            @Override
            protected void thenDoUiRelatedWork(String result) {
                // A failed read returns null, and then nothing is inserted and the message shows.
                if (result != null) {
                    InsertDataTask task = new InsertDataTask();
                    // AsyncTask.execute must be called on the main thread, and this callback runs
                    // there.
                    task.execute(result);
                } else {
                    mNetMsgView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Parses the downloaded JSON and inserts each question in the background, reporting progress
     * after each insert and opening the home screen when done.
     */
    class InsertDataTask extends AsyncTask<String, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Swaps the indeterminate spinner for the layout that holds the horizontal bar and the
            // percentage text.
            mLoadinglayout.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        protected Integer doInBackground(String... strings) {
            long id = 0;
            try {
                // Expected shape: a top-level object whose keys are category names, each mapped to
                // an array of objects with string fields Question, Options and Answer. Each entry
                // is stored with its key as the category.
                JSONObject jsonObject = new JSONObject(strings[0]);
                Iterator<String> keyItr = jsonObject.keys();
                while (keyItr.hasNext()) {
                    String catName = keyItr.next();
                    JSONArray jsonArray = jsonObject.getJSONArray(catName);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String question = object.getString("Question");
                        String options = object.getString("Options");
                        String answer = object.getString("Answer");
                        id = databaseHelper.insertQuestionData(question, options, answer, catName);
                        // Progress is reported as the row id just returned, not as a separate
                        // counter.
                        publishProgress((int) id);
                    }
                }
            } catch (JSONException e) {
                // A JSONException from a missing key or a bad value ends the loop at that point;
                // onPostExecute still runs afterward.
                e.printStackTrace();
            }
            // Returns the last row id, or 0 if nothing was inserted; onPostExecute does not use
            // it.
            return (int) id;
        }

        @Override
        protected void onPostExecute(Integer lastId) {
            super.onPostExecute(lastId);
            // Runs after insertion whether or not parsing finished, and leaves the last progress
            // showing for one second before leaving.
            startActivity(1000);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            int totalQuestion = 1376;
            mProgressBarHorizontal.setProgress(values[0]);
            // Integer percentage of totalQuestion: id 688 gives 68800 / 1376 = 50, id 1375 gives
            // 99, and id 1376 gives 100.
            int percentage = (values[0] * 100) / totalQuestion;
            mTextViewProgess.setText(percentage + "%");
        }
    }

    /**
     * Shares its name with Activity.startActivity but takes a delay in milliseconds. The call
     * inside resolves to the platform method because its argument is an Intent.
     */
    private void startActivity(long timeout) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, HomeScreen.class));
                // Finishing takes the splash off the back stack, so pressing back on the home
                // screen does not return here.
                finish();
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        }, timeout);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no default network, and the service itself is
        // null-checked first. The info is fetched twice: once for the null check and once for
        // isConnected.
        return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
