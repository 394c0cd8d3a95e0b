/*
 * Caches a list of app entries in one SQLite table named by TABLE_NAME. The cached list is
 * replaced by calling deleteGPads, then insertGpAd once per entry. getGpAds reads every row back
 * as Result objects in the same shape the server returns.
 */
package com.zenmevo.retrofit.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmevo.retrofit.get_apps.Result;

import java.util.ArrayList;
import java.util.HashMap;

public class DBHelper extends SQLiteOpenHelper {
 
   public static final String DATABASE_NAME = "gpad.db";
   public static final String TABLE_NAME = "table_gpad";
   public static final String GPAD_COLUMN_ID = "id";
   public static final String GPAD_COLUMN_STATUS = "status";
   public static final String GPAD_COLUMN_APP_NAME = "app_name";
    public static final String GPAD_COLUMN_MESSAGE = "message";
    public static final String GPAD_COLUMN_PAKAGE = "pakage";
    public static final String GPAD_COLUMN_ICON_URL = "icon_url";
   private HashMap hp;

    /**
     * id is an integer primary key, so SQLite fills it in on each insert; insertGpAd never
     * supplies it.
     */
    String gpAd = "create table " +TABLE_NAME+
            " ("+GPAD_COLUMN_ID+" integer primary key NOT NULL, "+GPAD_COLUMN_STATUS+" integer, "+GPAD_COLUMN_APP_NAME +" text, "+GPAD_COLUMN_MESSAGE+" text, "
            +GPAD_COLUMN_PAKAGE+" text, "+GPAD_COLUMN_ICON_URL+" text)";

 
   public DBHelper(Context context)
   {
      // Schema version 1; raising this number makes onUpgrade run on existing installs, which
      // drops all cached rows.
      super(context, DATABASE_NAME , null, 1);
   }
 
   @Override
   public void onCreate(SQLiteDatabase db) {
      db.execSQL(gpAd);
   }
 
   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Drops the table and then recreates it, so no rows survive an upgrade.
      db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
      onCreate(db);
   }
 
   public boolean insertGpAd (int status, String  app_name, String  message, String  pakage, String  icon_url)
   {
      SQLiteDatabase db = this.getWritableDatabase();
      ContentValues contentValues = new ContentValues();
      contentValues.put(GPAD_COLUMN_STATUS, status);
      contentValues.put(GPAD_COLUMN_APP_NAME, app_name);
        contentValues.put(GPAD_COLUMN_MESSAGE, message);
        contentValues.put(GPAD_COLUMN_PAKAGE, pakage);
        contentValues.put(GPAD_COLUMN_ICON_URL, icon_url);

        // A failed insert is caught here and only printed, so the rest of the batch of inserts can
        // still proceed.
        try {
          db.insertOrThrow(TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }

      // Callers get true whether or not the row was written.
      return true;
   }
 
      public ArrayList<Result> getGpAds()
   {
      ArrayList<Result> array_list = new ArrayList<Result>();
 
      SQLiteDatabase db = this.getReadableDatabase();
      Cursor res =  db.rawQuery( "select * from "+TABLE_NAME, null );
      // On an empty table moveToFirst leaves the cursor after the last row, so the loop is skipped
      // and an empty list is returned.
      res.moveToFirst();
 
      while(res.isAfterLast() == false){
         Result result = new Result();
         // Status is stored as an integer column and widened back to long for Result.
         result.setStatus((long) res.getInt(res.getColumnIndex(GPAD_COLUMN_STATUS)));
         result.setMessage(res.getString(res.getColumnIndex(GPAD_COLUMN_MESSAGE)));
         result.setAppName(res.getString(res.getColumnIndex(GPAD_COLUMN_APP_NAME)));
         result.setIconUrl(res.getString(res.getColumnIndex(GPAD_COLUMN_ICON_URL)));
         result.setPakage(res.getString(res.getColumnIndex(GPAD_COLUMN_PAKAGE)));
         array_list.add(result);
         res.moveToNext();
      }
      res.close();
      return array_list;
   }

   public void deleteGPads() {
       SQLiteDatabase db = this.getWritableDatabase();
       // Removes every row but keeps the table, so insertGpAd can refill it at once.
       db.execSQL("delete from "+ TABLE_NAME);
   }
}
