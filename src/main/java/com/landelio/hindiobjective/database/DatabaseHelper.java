/*
 * Stores quiz questions in one SQLite table and reads them back as models ready for display.
 * insertQuestionData writes one row per question, with its options as a JSON array string.
 * getQuestionData selects a topic's rows, parses that array and builds a QuestionModel with
 * per-option colour and clickability lists. IS_DATABASE_EMPTY counts rows. The schema comes from
 * AppConstants, and onCreate and onUpgrade share the one CREATE_TABLE statement.
 */
package com.landelio.hindiobjective.database;

import static com.landelio.hindiobjective.appconstant.AppConstants.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.landelio.hindiobjective.R;
import com.landelio.hindiobjective.model.QuestionModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "quiz_db";
    /**
     * Raising this version makes the framework call onUpgrade, which drops and rebuilds the table,
     * so every stored row is lost.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails. The options
     * argument must be a JSON array string because getQuestionData parses it that way. Every new
     * row starts with favorite set to N.
     */
    public long insertQuestionData(String question, String options, String ans, String topicName) {
        long inserted;
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(COLUMN_QUESTION, question);
        values.put(COLUMN_OPTIONS, options);
        values.put(COLUMN_ANSWER, ans);
        values.put(COLUMN_TOPIC, topicName);
        values.put(COLUMN_FAVORITE, "N");

        inserted = db.insert(TABLE_NAME, null, values);

        // close db connection
        db.close();

        return inserted;
    }

    /**
     * Each returned model has four lists of equal length, one entry per option: the text, a white
     * background, the secondary text colour and true for clickable, so index i of each list
     * describes the same option. Status starts as NOT_ATTEMPTED, and a topic with no rows gives an
     * empty list.
     */
    public List<QuestionModel> getQuestionData(String topicname, Context context) {
        List<QuestionModel> questionModelList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_TOPIC + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(topicname)});

        if (cursor.moveToFirst()) {
            do {
                QuestionModel questionModel = new QuestionModel();
                String questionTxt = cursor.getString(cursor.getColumnIndex(COLUMN_QUESTION));
                String answerTxt = cursor.getString(cursor.getColumnIndex(COLUMN_ANSWER));
                String optionTxt = cursor.getString(cursor.getColumnIndex(COLUMN_OPTIONS));
                List<String> optionList = new ArrayList<>();
                List<Integer> optionColorList = new ArrayList<>();
                List<Integer> optionTextColorList = new ArrayList<>();
                List<Boolean> clickableList = new ArrayList<>();

                // If the options text is not valid JSON, the exception is printed and the question
                // is still added, keeping only the options parsed before the failure.
                try {
                    JSONArray jsonArr = new JSONArray(optionTxt);
                    for (int i = 0; i < jsonArr.length(); i++) {
                        optionList.add(jsonArr.getString(i));
                        optionColorList.add(context.getResources().getColor(R.color.colorWhite));
                        optionTextColorList.add(context.getResources().getColor(R.color.colorTextSecondary));
                        clickableList.add(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                questionModel.setQuestion(questionTxt);
                questionModel.setmOptionList(optionList);
                questionModel.setmBgColorList(optionColorList);
                questionModel.setmTextColorList(optionTextColorList);
                questionModel.setmClickableList(clickableList);
                questionModel.setAnswer(answerTxt);
                questionModel.setQuestionStatus(NOT_ATTEMPTED);
                questionModelList.add(questionModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return questionModelList;
    }


    /**
     * Returns true when the table has no rows, and also when no count row comes back.
     */
    public boolean IS_DATABASE_EMPTY() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT COUNT(*) FROM " + TABLE_NAME;
        Cursor cursor = db.rawQuery(query, null);
        boolean isEmpty = true;
        if (cursor != null && cursor.moveToFirst()) {
            isEmpty = (cursor.getInt(0) == 0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return isEmpty;
    }


}
