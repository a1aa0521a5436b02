package com.landelio.hindiobjective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.storage.FirebaseStorage;
import com.landelio.hindiobjective.database.DatabaseHelper;
import com.landelio.hindiobjective.model.QuestionModel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import storagestub.StorageServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StorageServer server;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(FirebaseStorage.URL_PROPERTY);
    }

    private ActivityController<SplashScreen> startWithBucket(Path bucket) throws Exception {
        server = new StorageServer(bucket);
        System.setProperty(FirebaseStorage.URL_PROPERTY, server.url());
        return Robolectric.buildActivity(SplashScreen.class).setup();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<String> questions(List<QuestionModel> models) {
        List<String> questions = new ArrayList<>();
        for (QuestionModel model : models) {
            questions.add(model.getQuestion());
        }
        return questions;
    }

    @Test
    public void firstStartDownloadsEveryQuestionAndOpensHome() throws Exception {
        Path bucket = Paths.get("stubs/bucket");
        SplashScreen splash = startWithBucket(bucket).get();
        Intent[] next = new Intent[1];
        AppLoop.runUntil(() -> (next[0] = nextStarted()) != null);

        assertEquals(HomeScreen.class.getName(), next[0].getComponent().getClassName());
        assertEquals("0%", ((TextView) splash.findViewById(R.id.progessTextView)).getText().toString());
        DatabaseHelper db = new DatabaseHelper(context);
        JSONObject bank = new JSONObject(new String(Files.readAllBytes(bucket.resolve("hindi_appdata.json")), StandardCharsets.UTF_8));
        for (Iterator<String> topics = bank.keys(); topics.hasNext(); ) {
            String topic = topics.next();
            JSONArray entries = bank.getJSONArray(topic);
            List<String> expected = new ArrayList<>();
            for (int i = 0; i < entries.length(); i++) {
                expected.add(entries.getJSONObject(i).getString("Question"));
            }
            assertEquals(expected, questions(db.getQuestionData(topic, context)));
        }
    }

    @Test
    public void missingObjectReachesFailureListenerAndShowsMessage() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            SplashScreen splash = startWithBucket(folder.newFolder().toPath()).get();
            AppLoop.runUntil(() -> printed.toString().contains("hindi_appdata.json not found"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            assertNull(nextStarted());
            assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBarSplash).getVisibility());
            assertEquals(View.VISIBLE, splash.findViewById(R.id.netMsgView).getVisibility());
            assertTrue(new DatabaseHelper(context).IS_DATABASE_EMPTY());
        } finally {
            System.setErr(err);
        }
    }

    @Test
    public void bankEntryWithoutAnswerKeepsEarlierRowsAndStillOpensHome() throws Exception {
        Path bucket = folder.newFolder().toPath();
        Files.write(bucket.resolve("hindi_appdata.json"), ("{\"संधि\": ["
                + "{\"Question\": \"Q.001 first\", \"Options\": [\"a\", \"b\"], \"Answer\": \"a\"},"
                + "{\"Question\": \"Q.002 second\", \"Options\": [\"a\", \"b\"]},"
                + "{\"Question\": \"Q.003 third\", \"Options\": [\"a\", \"b\"], \"Answer\": \"b\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        startWithBucket(bucket);
        Intent[] next = new Intent[1];
        AppLoop.runUntil(() -> (next[0] = nextStarted()) != null);

        assertEquals(HomeScreen.class.getName(), next[0].getComponent().getClassName());
        List<String> stored = questions(new DatabaseHelper(context).getQuestionData("संधि", context));
        assertEquals(List.of("Q.001 first"), stored);
    }

    @Test
    public void firstStartWithoutNetworkShowsMessageAndStays() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(View.VISIBLE, splash.findViewById(R.id.netMsgView).getVisibility());
        assertNull(nextStarted());
    }

    @Test
    public void laterStartOpensHomeAfter1500msWithoutDownload() {
        new DatabaseHelper(context).insertQuestionData("Q.001 stored", "[\"a\"]", "a", "संधि");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(nextStarted());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeScreen.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, splash.findViewById(R.id.progressLayout).getVisibility());
    }
}
