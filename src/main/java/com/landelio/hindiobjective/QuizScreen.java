/*
 * Loads the questions for one topic, named by the INTENT_DATA extra, and shows them one per page
 * in a horizontal pager. A horizontal strip of question numbers is kept in step with the pager,
 * and counters show the total, right and wrong answers. The two adapters own quizDataList and
 * quizNumberModels. bgTask fills private copies off the main thread, appends them to these lists
 * only in its UI callback, and then notifies both adapters. Paging scrolls and highlights the
 * strip, tapping a number moves the pager, and each answer reported by AdapterQuiz marks the
 * current number and raises a counter.
 */
package com.landelio.hindiobjective;

import static com.landelio.hindiobjective.appconstant.AppConstants.*;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.landelio.hindiobjective.adapters.AdapterQuiz;
import com.landelio.hindiobjective.adapters.AdapterQuizNumber;
import com.landelio.hindiobjective.database.DatabaseHelper;
import com.landelio.hindiobjective.model.QuestionModel;
import com.landelio.hindiobjective.model.QuizNumberModel;
import com.landelio.hindiobjective.utills.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import needle.Needle;
import needle.UiRelatedTask;

public class QuizScreen extends AppCompatActivity implements AdapterQuizNumber.onAdapterQuizListener, AdapterQuiz.IUserAnswerListener {
    private final String TAG = this.getClass().getSimpleName();
    private List<QuestionModel> quizDataList = new ArrayList<>();
    private List<QuizNumberModel> quizNumberModels = new ArrayList<>();
    private ProgressBar mProgressBar;
    private RecyclerView mQuizNoRecyclerView;
    private ViewPager2 mViewPager2;
    private LinearLayoutManager mLinearLayoutManager;
    private AdapterQuizNumber mAdapterQuizNumber;
    private AdapterQuiz mAdapterQuiz;
    private TextView mTotalQuesView, mRightAnsCountView, mWrongAnsCountView;
    private DatabaseHelper mDatabaseHelper;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_screen);
        String name = getIntent().getStringExtra(INTENT_DATA);
        initializeToolbar(name);
        findViews();
        loadAds();
        // Keeps the spinner drawn above the pager and the strip, which stay empty until bgTask's
        // results arrive.
        mProgressBar.bringToFront();
        mDatabaseHelper = new DatabaseHelper(this);
        // The adapter is created over the still-empty quizDataList. bgTask later adds to that same
        // list object rather than replacing it, so the adapter sees the questions once it is
        // notified.
        mAdapterQuiz = new AdapterQuiz(quizDataList, this, this);
        // Started before the adapters are attached below. Its results are applied in a callback on
        // the main thread, and that callback cannot run until onCreate returns.
        bgTask(name);
        mQuizNoRecyclerView.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mQuizNoRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapterQuizNumber = new AdapterQuizNumber(quizNumberModels, this, this);
        mQuizNoRecyclerView.setAdapter(mAdapterQuizNumber);
        DividerItemDecoration divider = new DividerItemDecoration(getResources().getDimensionPixelSize(R.dimen._4sdp), 0);
        mQuizNoRecyclerView.addItemDecoration(divider);
        mViewPager2.setAdapter(mAdapterQuiz);
        mViewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps the number strip in step with swipes: the selected page's number is scrolled into
        // view and highlighted. Taps on the strip go through onAdapterQuizClick, which moves the
        // pager and so also ends up here.
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mLinearLayoutManager.scrollToPosition(position);
                mAdapterQuizNumber.updateSelectionView(position);
            }
        });
    }

    private void findViews() {
        mProgressBar = findViewById(R.id.progressBarQuiz);
        mQuizNoRecyclerView = findViewById(R.id.qNoRecyclerView);
        mViewPager2 = findViewById(R.id.viewPager);
        mTotalQuesView = findViewById(R.id.totalQuesTextview);
        mRightAnsCountView = findViewById(R.id.rightTextView);
        mWrongAnsCountView = findViewById(R.id.wrongTextView);
    }

    private void initializeToolbar(String name) {
        Toolbar toolbar = findViewById(R.id.quizToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(name);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is treated as a back press, which finishes the screen with the
        // same slide-out animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            return super.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    private void bgTask(String value) {
        Needle.onBackgroundThread().execute(new UiRelatedTask<Boolean>() {
            // Built off the adapters' lists, which only the main thread may change.
            private final List<QuestionModel> questions = new ArrayList<>();
            private final List<QuizNumberModel> numbers = new ArrayList<>();

            @Override
            protected Boolean doWork() {
                // addAll returns true only if the query gave at least one question, so flag also
                // serves as the not-empty test. An empty topic leaves the spinner showing and the
                // counters unchanged.
                boolean flag = questions.addAll(mDatabaseHelper.getQuestionData(value, QuizScreen.this));
                // The questions are shuffled before the numbers are built, so number i labels the
                // question at pager position i in the shuffled order.
                Collections.shuffle(questions);
                if (flag) {
                    int size = questions.size();
                    for (int i = 0; i < size; i++) {
                        // Example: three questions give numbers 0, 1 and 2, each marked
                        // NOT_ATTEMPTED.
                        numbers.add(i, new QuizNumberModel(i, NOT_ATTEMPTED));
                    }
                }
                return flag;
            }

            @Override
            protected void thenDoUiRelatedWork(Boolean result) {
                if (result) {
                    // The results are appended to the lists the adapters already hold, and then
                    // both adapters are told the whole data set changed.
                    quizDataList.addAll(questions);
                    quizNumberModels.addAll(numbers);
                    mProgressBar.setVisibility(View.GONE);
                    mAdapterQuizNumber.notifyDataSetChanged();
                    mAdapterQuiz.notifyDataSetChanged();
                    // Set from the list size after the append; for example, 25 questions give
                    // "25".
                    mTotalQuesView.setText(""+quizDataList.size());
                }
            }
        });
    }

    @Override
    public void onAdapterQuizClick(int position) {
        // Changing the page fires onPageSelected, which updates the strip's highlight.
        mViewPager2.setCurrentItem(position);
    }

    @Override
    public void onUserAnswerUpdatation(String action) {
        // The answer is taken to belong to the page now showing, so the number at that index is
        // the one updated.
        int currentPos = mViewPager2.getCurrentItem();
        mAdapterQuizNumber.updateQuestionNumberUI(currentPos, action);
        if (action.equalsIgnoreCase(RIGHT)) {
            // The counters live only in the TextViews: the shown text is parsed, increased by one
            // and written back, so "4" becomes "5". The text must be a plain integer or parseInt
            // throws. Actions other than RIGHT and WRONG, compared ignoring case, change only the
            // number strip.
            int i = Integer.parseInt(mRightAnsCountView.getText().toString());
            mRightAnsCountView.setText((i + 1) + "");
        } else if (action.equalsIgnoreCase(WRONG)) {
            int i = Integer.parseInt(mWrongAnsCountView.getText().toString());
            mWrongAnsCountView.setText((i + 1) + "");
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadAds() {
        // Builds a banner from the banner_id string and adds it to this screen's own container
        // before loading it.
        adView = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_containerQuiz);
        adContainer.addView(adView);
        adView.loadAd();
    }
}
