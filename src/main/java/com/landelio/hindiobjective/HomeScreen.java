/*
 * Shows a fixed list of topic titles, opens the quiz screen for the title that is tapped, and
 * holds two ad views whose lifetime follows this activity. onCreate binds the array to the
 * adapter, loads a banner and starts loading an interstitial. onTopicClick turns a list position
 * back into a title. onBackPressed needs a second press within two seconds before it leaves, and
 * shows the interstitial on that exit if it has loaded. onDestroy releases both ads.
 */
package com.landelio.hindiobjective;

import static com.landelio.hindiobjective.appconstant.AppConstants.*;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.landelio.hindiobjective.adapters.AdapterTopicName;

public class HomeScreen extends AppCompatActivity implements AdapterTopicName.onTopicListener {
    private final String TAG = this.getClass().getSimpleName();
    private RecyclerView mRecyclerView;
    private AdapterTopicName mAdapterTopicName;
    /**
     * Order matters here: the adapter shows these titles by index, and onTopicClick maps a tapped
     * position straight back into this array, so the title sent to the quiz screen is the element
     * at that position.
     */
    String topicNameArray[] = new String[]{
            "हिंदी भाषा : मुख्य तथ्य",
            "वर्णमाला",
            "वर्तनी",
            "संधि",
            "उपसर्ग - प्रत्यय",
            "समास",
            "शब्द भेद",
            "संज्ञा से अव्यय तक",
            "पर्यायवाची शब्द",
            "विलोम शब्द",
            "अनेक शब्दों के लिए एक शब्द",
            "वाक्य-भेद",
            "वाक्य - शुद्धि",
            "मुहावरे",
            "\u0932\u094b\u0915\u094b\u0915\u094d\u0924\u093f\u092f\u093e\u0902 / \u0915\u0939\u093e\u0935\u0924\u0947\u0902",
            "शब्द - शक्ति",
            "रस",
            "छंद",
            "अलंकार",
            "हिंदी साहित्य : मुख्य तथ्य"
    };
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        mRecyclerView = findViewById(R.id.topicRecyclerView);
        // This activity implements onTopicListener and is passed in here, so taps on the list
        // arrive at onTopicClick.
        mAdapterTopicName = new AdapterTopicName(topicNameArray, this, this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapterTopicName);
        loadAds();
        // Loading starts now so the ad may be ready when the user exits; onBackPressed shows it
        // only if isAdLoaded reports true.
        interstitialAd = new InterstitialAd(this, getString(R.string.inter_id));
        interstitialAd.loadAd();
    }

    private void loadAds() {
        adView = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onTopicClick(int pos) {
        String name = topicNameArray[pos];
        Intent intent = new Intent(this, QuizScreen.class);
        // QuizScreen reads this title back from INTENT_DATA and uses it both as its toolbar title
        // and as the key of its question query.
        intent.putExtra(INTENT_DATA, name);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }



    /**
     * The first back press sets this flag and a delayed task clears it two seconds later; a second
     * press while it is true exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {

            if(interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
            super.onBackPressed();
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Example: presses at 0 s and 1.5 s exit. Presses at 0 s and 2.5 s each show the toast
        // again, because the flag was reset at 2 s.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
