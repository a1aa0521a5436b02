package com.landelio.hindiobjective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void tappingATopicOpensItsQuiz() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        RecyclerView topics = home.findViewById(R.id.topicRecyclerView);
        assertEquals(20, topics.getAdapter().getItemCount());

        TextView row = topics.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.topicNameView);
        assertEquals("संधि", row.getText().toString());
        row.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuizScreen.class.getName(), intent.getComponent().getClassName());
        assertEquals("संधि", intent.getStringExtra("intentdata"));

        QuizScreen quiz = Robolectric.buildActivity(QuizScreen.class, intent).setup().get();
        assertEquals("संधि", quiz.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        home.onBackPressed();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void screensCarryABannerStandIn() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        LinearLayout banner = home.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        Intent intent = new Intent(home, QuizScreen.class).putExtra("intentdata", "समास");
        QuizScreen quiz = Robolectric.buildActivity(QuizScreen.class, intent).setup().get();
        LinearLayout quizBanner = quiz.findViewById(R.id.banner_containerQuiz);
        assertTrue(quizBanner.getChildAt(0) instanceof AdView);
    }
}
