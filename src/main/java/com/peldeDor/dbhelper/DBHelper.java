/*
 * Keeps student records in a local SQLite table named Student with ten text columns, read back by
 * position into StudentModel objects. The constructor asks for a writable database, so the helper
 * creates the file and table at once. Each public method then opens its own read-write handle on
 * the same file, runs one insert, query or delete, and calls close(). That call shuts both the
 * handle and the helper's cached connection, so each method call stands on its own.
 */
package com.peldeDor.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.peldeDor.models.StudentModel;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    private SQLiteDatabase myDatabase;
    private Context myContext;

    //The Android's default system path of your application database.
    public static final String DB_PATH = "data/data/com.peldeDor/databases/";

    public static final String DB_DETAILS=DB_PATH+"studentdb.sqlite";

    public static final String DB_NAME = "studentdb.sqlite";



    public DBHelper(Context context) {
        super(context,DB_NAME,null,1);
        this.myContext = context;
        // Opening here makes SQLiteOpenHelper run onCreate or onUpgrade now; openDatabase later
        // replaces the handle returned here.
        myDatabase = this.getWritableDatabase();
    }


    @Override
    public synchronized void close() {
        // Closes the handle from the latest openDatabase, then super.close() closes the connection
        // cached by the helper.
        if(myDatabase != null)
            myDatabase.close();
        super.close();

    }

    private void openDatabase()
    {
        try {
            // getDatabasePath(DB_NAME) resolves to the same file the helper manages; if opening
            // fails, a toast is shown and myDatabase keeps its previous value.
            myDatabase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
                    SQLiteDatabase.OPEN_READWRITE);
        }
        catch(SQLiteException e)
        {
            Toast.makeText(myContext, "Problem Opening Database", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no primary key; a login clears the table before storing its children. This
        // column order fixes cursor indexes 0 to 9 in the readers.
        String create_student= "CREATE TABLE IF NOT EXISTS 'Student' ( 'student_id' TEXT NOT NULL , 'student_name' TEXT NOT NULL , 'dob' TEXT NOT NULL , 'session_id' TEXT NOT NULL , 'session' TEXT NOT NULL , 'class_id' TEXT NOT NULL , 'student_class' TEXT NOT NULL , 'section_id' TEXT NOT NULL , 'section' TEXT NOT NULL , 'roll_no' TEXT NOT NULL)";

        db.execSQL(create_student);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when the version passed to super, now 1, is raised; dropping the table loses
        // every stored row before onCreate recreates it.
        db.execSQL("DROP TABLE IF EXISTS 'Student'");
        onCreate(db);
    }

    public boolean insertStudentRecord(StudentModel ssg)
    {
        ContentValues cv = new ContentValues();
        long flag;
        openDatabase();
        cv.put("student_id",ssg.getStudent_id());
        cv.put("student_name",ssg.getStudent_name());
        cv.put("dob",ssg.getDob());
        cv.put("session_id",ssg.getSession_id());
        cv.put("session",ssg.getSession());
        cv.put("class_id",ssg.getClass_id());
        cv.put("student_class",ssg.getStudent_class());
        cv.put("section_id",ssg.getSection_id());
        cv.put("section",ssg.getSection());
        cv.put("roll_no",ssg.getRoll_no());

        // insert returns the new row id, or -1 on error such as a null value for one of the NOT
        // NULL columns; -1 becomes false.
        flag = myDatabase.insert("Student",null,cv);
        close();
        return (flag != -1);
    }


    /**
     * Builds each row in turn and returns the first whose student_id equals id. With rows "A1" and
     * "B2" and id "B2", the first model is built and dropped and the second is returned. Returns
     * null on an empty table or when nothing matches.
     */
    public StudentModel getSpecificStudentRecord(String id) {

        StudentModel ssg= null;
        openDatabase();

        Cursor c=myDatabase.rawQuery("SELECT * FROM Student",null);

        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs.
        c.moveToFirst();
        while(!c.isAfterLast())
        {
            ssg= new StudentModel();
            ssg.setStudent_id(c.getString(0));
            ssg.setStudent_name(c.getString(1));
            ssg.setDob(c.getString(2));
            ssg.setSession_id(c.getString(3));
            ssg.setSession(c.getString(4));
            ssg.setClass_id(c.getString(5));
            ssg.setStudent_class(c.getString(6));
            ssg.setSection_id(c.getString(7));
            ssg.setSection(c.getString(8));
            ssg.setRoll_no(c.getString(9));

            if(ssg.getStudent_id().equals(id))
            {
                c.close();
                close();
                return ssg;
            }
            // Cleared so that a non-matching last row is not returned after the loop.
            ssg=null;
            c.moveToNext();

        }
        c.close();
        close();
        return ssg;
    }

    /**
     * Returns every row in query order; an empty table gives an empty list, not null.
     */
    public ArrayList<StudentModel> getAllStudentList() {
        ArrayList<StudentModel> al=new ArrayList<StudentModel>();

        openDatabase();

        Cursor c=myDatabase.rawQuery("SELECT * FROM Student",null);

        c.moveToFirst();
        while(!c.isAfterLast())
        {
            StudentModel stModel=new StudentModel();
            stModel.setStudent_id(c.getString(0));
            stModel.setStudent_name(c.getString(1));
            stModel.setDob(c.getString(2));
            stModel.setSession_id(c.getString(3));
            stModel.setSession(c.getString(4));
            stModel.setClass_id(c.getString(5));
            stModel.setStudent_class(c.getString(6));
            stModel.setSection_id(c.getString(7));
            stModel.setSection(c.getString(8));
            stModel.setRoll_no(c.getString(9));

            al.add(stModel);
            c.moveToNext();
        }
        c.close();
        close();
        return al;
    }

    /**
     * Clears every row; the toast text reports a logout, and a failed delete shows a different
     * message instead of throwing.
     */
    public void deleteAllStudent() {
        openDatabase();
        try {
            myDatabase.execSQL("DELETE FROM Student");
            Toast.makeText(myContext, "Logout Successfully", Toast.LENGTH_LONG).show();

        } catch (SQLException e) {
            Toast.makeText(myContext, "Record Not Deleted", Toast.LENGTH_LONG).show();
        }
        close();

    }
}
