package com.landelio.hindiobjective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.landelio.hindiobjective.database.DatabaseHelper;
import com.landelio.hindiobjective.model.QuestionModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(context);

    @Test
    public void emptinessFollowsTheTable() {
        assertTrue(db.IS_DATABASE_EMPTY());
        db.insertQuestionData("Q.001 x", "[\"a\"]", "a", "रस");
        assertFalse(db.IS_DATABASE_EMPTY());
    }

    @Test
    public void malformedOptionsKeepTheQuestion() {
        db.insertQuestionData("Q.001 x", "[\"a\", \"b\"", "a", "रस");
        List<QuestionModel> questions = db.getQuestionData("रस", context);

        assertEquals(1, questions.size());
        QuestionModel question = questions.get(0);
        assertEquals("a", question.getAnswer());
        assertTrue(question.getmOptionList().isEmpty());
        assertTrue(question.getmBgColorList().isEmpty());
    }
}
