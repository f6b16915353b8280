/*
 * Reads and writes the app's SQLite database of cases, question groups, questions, answer options
 * and exam scores, turning each row into a model object. The one-argument constructor stores the
 * database file's full path in the static DB_PATH. Every data method then opens that file itself,
 * runs one SQL statement, copies the rows into models and closes the cursor and database before
 * returning. The opened handle goes into the static db field, which all instances share. The two
 * write methods also set the haveAnyEntry preference through Functions, and getRandomQuestion
 * fills a list held by PracticeTestsFragment instead of a new one.
 */
package com.zendalix.apenglishliteratureprep.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zendalix.apenglishliteratureprep.fragments.PracticeTestsFragment;
import com.zendalix.apenglishliteratureprep.models.ExamScoresModel;
import com.zendalix.apenglishliteratureprep.models.HeaderSection;
import com.zendalix.apenglishliteratureprep.models.ItemSection;
import com.zendalix.apenglishliteratureprep.models.OptionsModel;
import com.zendalix.apenglishliteratureprep.models.QuestionsModel;
import com.zendalix.apenglishliteratureprep.utilities.Functions;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Extends SQLiteAssetHelper, but the data methods do not use the helper's own database getters.
 * They open the file at DB_PATH directly with SQLiteDatabase.openDatabase.
 */
public class DBAssetsHelper extends SQLiteAssetHelper {

    private static final int DATABASE_VERSION = 1;
    /**
     * Shared by every instance and reassigned each time a data method opens the file, so it only
     * ever points at the most recently opened handle.
     */
    public static SQLiteDatabase db;
    /**
     * Empty until the one-argument constructor runs. After that it holds the full file path, the
     * directory plus DATABASE_NAME, that every data method opens, so at least one instance must be
     * built that way before any query.
     */
    public static String DB_PATH = "";
    public static String DATABASE_NAME = "db.sqlite";

    public DBAssetsHelper(Context context) {
        // The super call receives DB_PATH as it stood before this constructor, which is empty on
        // the very first construction. The assignment below only affects code that runs later.
        super(context, DATABASE_NAME, DB_PATH, null, DATABASE_VERSION);

        // External file storage path
        DB_PATH = Objects.requireNonNull(context.getExternalFilesDir(null)).getPath()
                + "/"
                + DATABASE_NAME;
    }

    private SQLiteAssetHelper sqLiteAssetHelper;

    /**
     * Passes whatever DB_PATH holds at call time and leaves it unchanged. The data methods on this
     * instance work only if the one-argument constructor has already set the path.
     */
    public DBAssetsHelper(Context context, String test) {
        super(context, DATABASE_NAME, DB_PATH, null, DATABASE_VERSION);
    }

    /**
     * Lists every tCase row as a HeaderSection holding its pID and sName, in the order SQLite
     * returns them. An empty table gives an empty list.
     */
    public ArrayList<HeaderSection> getHeaderSection() {
        db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);

        ArrayList<HeaderSection> list = new ArrayList<>();
        String query = "SELECT * FROM  tCase";
        Cursor cursor = db.rawQuery(query, null);
        try {
            // moveToFirst is false for an empty result, which skips the do-while so no row is read
            // when none exists.
            if (cursor.moveToFirst()) {
                do {
                    int pId = cursor.getInt(cursor.getColumnIndex("pID"));
                    String name = cursor.getString(cursor.getColumnIndex("sName"));
                    HeaderSection section = new HeaderSection();
                    section.setpId(pId);
                    section.setName(name);
                    list.add(section);

                } while (cursor.moveToNext());
            }

        } catch (Throwable e) {
            // A read error still returns the rows read so far
            try {
                cursor.close();
                db.close();
                return list;
            } catch (Exception ignored) {
                // Reached only when closing fails during error handling. In that case the original
                // read error is thrown instead of the close error.
                throw e;
            }
        }
        // On the normal path any close failure is ignored, so the rows already read are still
        // returned.
        try {
            cursor.close();
            db.close();

        } catch (Exception ignored) {
        }
        return list;

    }

    /**
     * Lists every tQuestionGroup row as an ItemSection with its pId, iNo, group name and iCaseId.
     */
    public ArrayList<ItemSection> getItemSection() {
        db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
        ArrayList<ItemSection> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM  tQuestionGroup", null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    int pId = cursor.getInt(cursor.getColumnIndex("pId"));
                    int no = cursor.getInt(cursor.getColumnIndex("iNo"));
                    String groupName = cursor.getString(cursor.getColumnIndex("sQuestionGroupName"));
                    int caseId = cursor.getInt(cursor.getColumnIndex("iCaseId"));

                    ItemSection section = new ItemSection();
                    section.setpID(pId);
                    section.setiNo(no);
                    section.setqName(groupName);
                    section.setiCaseId(caseId);

                    list.add(section);

                } while (cursor.moveToNext());
            }

        } catch (Throwable e) {
            // Same recovery as getHeaderSection: a read error returns the partial list, and the
            // original error is rethrown only if closing also fails.
            try {
                cursor.close();
                db.close();
                return list;
            } catch (Exception ignored) {
                throw e;
            }
        }
        try {
            cursor.close();
            db.close();

        } catch (Exception ignored) {
        }
        return list;

    }

    /**
     * Returns the answer options stored for question qId, one OptionsModel per tOptions row.
     */
    public ArrayList<OptionsModel> getOptions(int qId) {
        db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
        ArrayList<OptionsModel> list = new ArrayList<>();
        // LIKE without % or _ wildcards acts as an equality test on the text form. For example,
        // qId 12 gives WHERE QuestionID LIKE '12', which matches 12 but not 120 or 112.
        String query = "SELECT * FROM  tOptions WHERE QuestionID LIKE " + "'" + qId + "'";
        Cursor cursor = db.rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    int questionID = cursor.getInt(cursor.getColumnIndex("QuestionID"));
                    int pId = cursor.getInt(cursor.getColumnIndex("pId"));
                    String sOptions = cursor.getString(cursor.getColumnIndex("sOption"));
                    String sOptionNo = cursor.getString(cursor.getColumnIndex("sOptionNo"));
                    OptionsModel model = new OptionsModel();
                    model.setQuestionID(questionID);
                    model.setpId(pId);
                    model.setsOptions(sOptions);
                    model.setsOptionNo(sOptionNo);
                    list.add(model);

                } while (cursor.moveToNext());
            }

        } catch (Throwable e) {
            try {
                cursor.close();
                db.close();
                return list;
            } catch (Exception ignored) {
                throw e;
            }
        }
        try {
            cursor.close();
            db.close();

        } catch (Exception ignored) {
        }
        return list;
    }

    /**
     * Writes bookmarkValue into iBookmarked of the tQuestions row whose pId matches, then sets the
     * haveAnyEntry preference.
     */
    public boolean updateBookmark(int pId, int bookmarkValue, Context con) {

        try {
            db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
            ContentValues values = new ContentValues();
            values.put("iBookmarked", bookmarkValue);
            // update returns the number of changed rows, which is not read here. An unknown pId
            // therefore still yields true and still sets the preference.
            db.update("tQuestions", values, "pId" + "=" + "'" + pId + "'", null);
            Functions.setBooleanPrefData("haveAnyEntry", true, con);
            db.close();
            return true;
        } catch (Exception e) {
            Log.d("checkError", "updateBookmark: " + e.getMessage());
            return false;
        }

    }

    /**
     * Returns the tQuestions rows whose column named by questionType matches questionNo, using the
     * same text LIKE match as getOptions.
     */
    public ArrayList<QuestionsModel> getQuestions(int questionNo, String questionType) {
        db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);

        ArrayList<QuestionsModel> list = new ArrayList<>();
        // questionType is spliced in as a column name, so it must name a real tQuestions column.
        // For example, getQuestions(3, "GroupNo") builds SELECT * FROM  tQuestions WHERE GroupNo
        // LIKE '3'.
        String query = "SELECT * FROM  tQuestions WHERE " + questionType + " LIKE " + "'" + questionNo + "'";
        Cursor cursor = db.rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    int ibookmarked = cursor.getInt(cursor.getColumnIndex("iBookmarked"));
                    String sTestAnsStatus = cursor.getString(cursor.getColumnIndex("sTestAns"));
                    String sAnswer = cursor.getString(cursor.getColumnIndex("sAnswers"));
                    String sChoosedOption = cursor.getString(cursor.getColumnIndex("sChoosedOption"));
                    int CaseID = cursor.getInt(cursor.getColumnIndex("CaseID"));
                    int pId = cursor.getInt(cursor.getColumnIndex("pId"));
                    String sCurrectAnswer = cursor.getString(cursor.getColumnIndex("sCorrectAns"));
                    String sQuestion = cursor.getString(cursor.getColumnIndex("sQuestion"));
                    int iEvidenceBased = cursor.getInt(cursor.getColumnIndex("iEvidenceBased"));
                    int GroupNo = cursor.getInt(cursor.getColumnIndex("GroupNo"));

                    QuestionsModel model = new QuestionsModel();
                    model.setiBookmarked(ibookmarked);
                    model.setsTestAns(sTestAnsStatus);
                    model.setsAnswer(sAnswer);
                    model.setsChoosedOption(sChoosedOption);
                    model.setCaseID(CaseID);
                    model.setpId(pId);
                    model.setsCurrectAnswer(sCurrectAnswer);
                    model.setsQuestion(sQuestion);
                    model.setiEvidenceBased(iEvidenceBased);
                    model.setGroupNo(GroupNo);
                    list.add(model);

                } while (cursor.moveToNext());
            }

        } catch (Throwable e) {
            try {
                cursor.close();
                db.close();
                return list;
            } catch (Exception ignored) {
                throw e;
            }
        }
        try {
            cursor.close();
            db.close();

        } catch (Exception ignored) {
        }
        return list;

    }

    /**
     * Appends one tExamScores row built from the arguments and sets haveAnyEntry. It returns false
     * only when an exception is thrown.
     */
    public boolean insertExamScores(int sCorrect, int sIncorrect,
                                    int sUnanswered,
                                    int sTotalTime,
                                    int sAvgTime,
                                    String sExamType,
                                    int SNoOfQuestions,
                                    String sExamDate,
                                    String sCorrectAnswers,
                                    Context con) {
        try {
            db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
            ContentValues values = new ContentValues();
            values.put("sCorrect", sCorrect);
            values.put("sIncorrect", sIncorrect);
            // The key sUnanswerd is spelled as the column is, and getCurrentExamScore and
            // getExamScores read it back under the same name, so a rename must change all three.
            values.put("sUnanswerd", sUnanswered);
            values.put("STotalTime", sTotalTime);
            values.put("sAvgTime", sAvgTime);
            values.put("sExamType", sExamType);
            values.put("SNoOfQuestions", SNoOfQuestions);
            values.put("sExamDate", sExamDate);
            values.put("sCorrectAnswers", sCorrectAnswers);

            // The row id returned by insert is not read, so true means only that no exception
            // occurred. The readers below treat the largest pId as the newest score.
            db.insert("tExamScores", null, values);
            Functions.setBooleanPrefData("haveAnyEntry", true, con);
            db.close();
            return true;
        } catch (Exception e) {
            Log.d("checkError", "insertScores: " + e.getMessage());
            return false;

        }


    }

    /**
     * Returns a list with at most one element: the tExamScores row with the largest pId. When the
     * table has no rows, the list is empty.
     */
    public ArrayList<ExamScoresModel> getCurrentExamScore() {
        db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
        ArrayList<ExamScoresModel> list = new ArrayList<>();
        // With pIds 4, 7 and 9 in the table, ORDER BY pId DESC LIMIT 1 reads only the row with pId
        // 9.
        String query = "SELECT * FROM  tExamScores ORDER BY pId DESC LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    int pId = cursor.getInt(cursor.getColumnIndex("pId"));
                    int sCorrect = cursor.getInt(cursor.getColumnIndex("sCorrect"));
                    int sIncorrect = cursor.getInt(cursor.getColumnIndex("sIncorrect"));
                    int sUnanswered = cursor.getInt(cursor.getColumnIndex("sUnanswerd"));
                    int STotalTime = cursor.getInt(cursor.getColumnIndex("STotalTime"));
                    int sAvgTime = cursor.getInt(cursor.getColumnIndex("sAvgTime"));
                    String sExamType = cursor.getString(cursor.getColumnIndex("sExamType"));
                    int SNoOfQuestions = cursor.getInt(cursor.getColumnIndex("SNoOfQuestions"));
                    String sExamDate = cursor.getString(cursor.getColumnIndex("sExamDate"));
                    String sCorrectAnswers = cursor.getString(cursor.getColumnIndex("sCorrectAnswers"));

                    ExamScoresModel model = new ExamScoresModel();
                    model.setpId(pId);
                    model.setsCorrect(sCorrect);
                    model.setsIncorrect(sIncorrect);
                    model.setsUnanswerd(sUnanswered);
                    model.setsTotalTime(STotalTime);
                    model.setsAvgTime(sAvgTime);
                    model.setsExamType(sExamType);
                    model.setsNoOfQuestions(SNoOfQuestions);
                    model.setsExamDate(sExamDate);
                    model.setsCorrectAnswer(sCorrectAnswers);
                    list.add(model);

                } while (cursor.moveToNext());
            }

        } catch (Throwable e) {
            try {
                cursor.close();
                db.close();
                return list;
            } catch (Exception ignored) {
                throw e;
            }
        }
        try {
            cursor.close();
            db.close();

        } catch (Exception ignored) {
        }
        return list;
    }

    /**
     * Returns every tExamScores row, largest pId first, each mapped the same way as in
     * getCurrentExamScore.
     */
    public ArrayList<ExamScoresModel> getExamScores() {
        db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);

        ArrayList<ExamScoresModel> list = new ArrayList<>();
        String query = "SELECT * FROM  tExamScores ORDER BY pId DESC";
        Cursor cursor = db.rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    int pId = cursor.getInt(cursor.getColumnIndex("pId"));
                    int sCorrect = cursor.getInt(cursor.getColumnIndex("sCorrect"));
                    int sIncorrect = cursor.getInt(cursor.getColumnIndex("sIncorrect"));
                    int sUnanswered = cursor.getInt(cursor.getColumnIndex("sUnanswerd"));
                    int STotalTime = cursor.getInt(cursor.getColumnIndex("STotalTime"));
                    int sAvgTime = cursor.getInt(cursor.getColumnIndex("sAvgTime"));
                    String sExamType = cursor.getString(cursor.getColumnIndex("sExamType"));
                    int SNoOfQuestions = cursor.getInt(cursor.getColumnIndex("SNoOfQuestions"));
                    String sExamDate = cursor.getString(cursor.getColumnIndex("sExamDate"));
                    String sCorrectAnswers = cursor.getString(cursor.getColumnIndex("sCorrectAnswers"));

                    ExamScoresModel model = new ExamScoresModel();
                    model.setpId(pId);
                    model.setsCorrect(sCorrect);
                    model.setsIncorrect(sIncorrect);
                    model.setsUnanswerd(sUnanswered);
                    model.setsTotalTime(STotalTime);
                    model.setsAvgTime(sAvgTime);
                    model.setsExamType(sExamType);
                    model.setsNoOfQuestions(SNoOfQuestions);
                    model.setsExamDate(sExamDate);
                    model.setsCorrectAnswer(sCorrectAnswers);
                    list.add(model);

                } while (cursor.moveToNext());
            }

        } catch (Throwable e) {
            try {
                cursor.close();
                db.close();
                return list;
            } catch (Exception ignored) {
                throw e;
            }
        }
        try {
            cursor.close();
            db.close();

        } catch (Exception ignored) {
        }
        return list;
    }

    /**
     * Draws up to num random rows from the group numbered groupNo. If the group has fewer rows,
     * all of them are returned. A negative num removes the limit in SQLite.
     */
    public ArrayList<QuestionsModel> getRandomQuestion(int groupNo, int num) {
        // Rows are appended to the static PracticeTestsFragment.questionsModelArrayList, which
        // this method never clears, so rows from earlier calls stay in it. Calling with group 1
        // and then group 2, five rows each, leaves up to ten entries.
        db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);

        // ORDER BY RANDOM() shuffles the group's rows before LIMIT cuts them, so each call can
        // pick a different subset.
        String query = "SELECT * FROM tQuestions WHERE GroupNo = " + groupNo + " ORDER BY RANDOM() LIMIT " + num + " ";
        Cursor cursor = db.rawQuery(query, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    int ibookmarked = cursor.getInt(cursor.getColumnIndex("iBookmarked"));
                    String sTestAnsStatus = cursor.getString(cursor.getColumnIndex("sTestAns"));
                    String sAnswer = cursor.getString(cursor.getColumnIndex("sAnswers"));
                    String sChoosedOption = cursor.getString(cursor.getColumnIndex("sChoosedOption"));
                    int CaseID = cursor.getInt(cursor.getColumnIndex("CaseID"));
                    int pId = cursor.getInt(cursor.getColumnIndex("pId"));
                    String sCurrectAnswer = cursor.getString(cursor.getColumnIndex("sCorrectAns"));
                    String sQuestion = cursor.getString(cursor.getColumnIndex("sQuestion"));
                    int iEvidenceBased = cursor.getInt(cursor.getColumnIndex("iEvidenceBased"));
                    int GroupNo = cursor.getInt(cursor.getColumnIndex("GroupNo"));

                    QuestionsModel model = new QuestionsModel();
                    model.setiBookmarked(ibookmarked);
                    model.setsTestAns(sTestAnsStatus);
                    model.setsAnswer(sAnswer);
                    model.setsChoosedOption(sChoosedOption);
                    model.setCaseID(CaseID);
                    model.setpId(pId);
                    model.setsCurrectAnswer(sCurrectAnswer);
                    model.setsQuestion(sQuestion);
                    model.setiEvidenceBased(iEvidenceBased);
                    model.setGroupNo(GroupNo);
                    PracticeTestsFragment.questionsModelArrayList.add(model);
                } while (cursor.moveToNext());
            }

        } finally {
            // There is no catch here, unlike the methods above. A read error reaches the caller
            // after the cursor and database are closed, and the shared list keeps any rows added
            // before the error.
            try {
                cursor.close();
                db.close();

            } catch (Exception ignored) {
            }
        }
        // Returns the shared list itself rather than a new one, so the caller and
        // PracticeTestsFragment hold the same object.
        return PracticeTestsFragment.questionsModelArrayList;
    }

    /**
     * Picks up to limit bookmarked questions (iBookmarked = 1, the value updateBookmark writes
     * when given 1) in random order. The result goes into a new list on each call.
     */
    public ArrayList<QuestionsModel> getBookMarkQuestion(int limit) {
        db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);

        ArrayList<QuestionsModel> questionsModelArrayList = new ArrayList<>();

        String query = "SELECT * FROM tQuestions WHERE iBookmarked = 1 ORDER BY RANDOM() LIMIT " + limit + " ";
        Cursor cursor = db.rawQuery(query, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    int ibookmarked = cursor.getInt(cursor.getColumnIndex("iBookmarked"));
                    String sTestAnsStatus = cursor.getString(cursor.getColumnIndex("sTestAns"));
                    String sAnswer = cursor.getString(cursor.getColumnIndex("sAnswers"));
                    String sChoosedOption = cursor.getString(cursor.getColumnIndex("sChoosedOption"));
                    int CaseID = cursor.getInt(cursor.getColumnIndex("CaseID"));
                    int pId = cursor.getInt(cursor.getColumnIndex("pId"));
                    String sCurrectAnswer = cursor.getString(cursor.getColumnIndex("sCorrectAns"));
                    String sQuestion = cursor.getString(cursor.getColumnIndex("sQuestion"));
                    int iEvidenceBased = cursor.getInt(cursor.getColumnIndex("iEvidenceBased"));
                    int GroupNo = cursor.getInt(cursor.getColumnIndex("GroupNo"));

                    QuestionsModel model = new QuestionsModel();
                    model.setiBookmarked(ibookmarked);
                    model.setsTestAns(sTestAnsStatus);
                    model.setsAnswer(sAnswer);
                    model.setsChoosedOption(sChoosedOption);
                    model.setCaseID(CaseID);
                    model.setpId(pId);
                    model.setsCurrectAnswer(sCurrectAnswer);
                    model.setsQuestion(sQuestion);
                    model.setiEvidenceBased(iEvidenceBased);
                    model.setGroupNo(GroupNo);
                    questionsModelArrayList.add(model);
                } while (cursor.moveToNext());
            }

        } finally {
            // A read error reaches the caller after the cursor and database are closed, as in
            // getRandomQuestion.
            try {
                cursor.close();
                db.close();

            } catch (Exception ignored) {
            }
        }
        return questionsModelArrayList;
    }

    /**
     * Deletes the tExamScores row with this pId and returns how many rows were removed, which is 0
     * when none matched.
     */
    public int removeRecord(Integer pID) {
        db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
        try {
            return db.delete("tExamScores", "pId = '" + pID + "'", null);
        } finally {
            // finally closes the database even when delete throws, and the exception still reaches
            // the caller.
            db.close();
        }
    }

}
