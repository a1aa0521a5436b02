/*
 * Shared strings: question status values, an intent key, and the quiz table's name, columns and
 * CREATE TABLE statement, imported statically by DatabaseHelper.
 */
package com.landelio.hindiobjective.appconstant;

public interface AppConstants {
    String NOT_ATTEMPTED = "notattem";
    String RIGHT = "right";
    String WRONG = "wrong";

    String INTENT_DATA = "intentdata";

    String TABLE_NAME = "quiz";
    String COLUMN_ID = "id";
    String COLUMN_QUESTION = "question";
    String COLUMN_OPTIONS = "options";
    String COLUMN_ANSWER = "answer";
    String COLUMN_TOPIC = "topicname";
    String COLUMN_FAVORITE = "favorite";

    String TABLE_TOPIC = "topictable";

    /**
     * Only id is autoincremented; the other five columns are TEXT, so both the favorite flag and
     * the options array are stored as strings.
     */
    String CREATE_TABLE =  "CREATE TABLE " + TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_QUESTION + " TEXT,"
            + COLUMN_OPTIONS + " TEXT,"
            + COLUMN_ANSWER + " TEXT,"
            + COLUMN_TOPIC + " TEXT,"
            + COLUMN_FAVORITE + " TEXT)";

}
