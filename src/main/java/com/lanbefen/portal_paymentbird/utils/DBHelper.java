/*
 * Keeps operator lists and received notifications in a local SQLite database through
 * SQLiteOpenHelper. The open helper creates all ten tables in onCreate. Eight typed operator
 * tables share one column layout, the utility_offline table holds only an id and a name, and a
 * separate table stores notifications. Callers fill a table with insertOperator or
 * insertUtilityOperator and read it back with the fetch methods. Every method takes its connection
 * from getWritableDatabase, and the insert methods close it afterwards, so the next call reopens
 * it. Any change of DB_VERSION runs onUpgrade, which drops every table, cached notifications
 * included, and rebuilds them empty.
 */
package com.lanbefen.portal_paymentbird.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.lanbefen.portal_paymentbird.pojo.OperatorList;
import com.lanbefen.portal_paymentbird.pojo.operator.OperatorData;
import com.lanbefen.portal_paymentbird.pojo.utility_offline.OperatorListUtilityOfflineData;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * This file name is the database on disk. Changing it starts a fresh empty database and leaves
     * the old file in place.
     */
    private static final String DB_NAME = "operator.db";
    private static final String TAG = "DBHelper";
    /**
     * Raising this number makes the helper call onUpgrade on the next open, which wipes every
     * table this class owns.
     */
    private static final int DB_VERSION = 4;

    public DBHelper(Context context) {
        // No database is opened here. SQLiteOpenHelper opens it, or creates it and runs onCreate,
        // on the first getWritableDatabase call.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The eight typed operator tables share one schema, so fetchAllOperatorByType can read any
        // of them with the same column names.
        String CREATE_TABLE = "CREATE TABLE " + DataTable.TABLE_OPERATORMOBILE + " ("
                + DataTable._ID + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL + " TEXT,"
                + DataTable.COLUMN__OPDATETIME + " TIMESTAMP DEFAULT (datetime('now','localtime')));";
        // These are plain CREATE TABLE statements without IF NOT EXISTS, so they succeed only on a
        // database where the tables are absent. That holds on first creation, and in onUpgrade
        // only because it drops the tables first.
        sqLiteDatabase.execSQL(CREATE_TABLE);

        CREATE_TABLE = "CREATE TABLE " + DataTable.TABLE_OPERATORDATACARD + " ("
                + DataTable._ID + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL + " TEXT,"
                + DataTable.COLUMN__OPDATETIME + " TIMESTAMP DEFAULT (datetime('now','localtime')));";
        sqLiteDatabase.execSQL(CREATE_TABLE);

        CREATE_TABLE = "CREATE TABLE " + DataTable.TABLE_OPERATORDTH + " ("
                + DataTable._ID + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL + " TEXT,"
                + DataTable.COLUMN__OPDATETIME + " TIMESTAMP DEFAULT (datetime('now','localtime')));";
        sqLiteDatabase.execSQL(CREATE_TABLE);

        CREATE_TABLE = "CREATE TABLE " + DataTable.TABLE_OPERATORPOSTPAID + " ("
                + DataTable._ID + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL + " TEXT,"
                + DataTable.COLUMN__OPDATETIME + " TIMESTAMP DEFAULT (datetime('now','localtime')));";
        sqLiteDatabase.execSQL(CREATE_TABLE);

        CREATE_TABLE = "CREATE TABLE " + DataTable.TABLE_OPERATORELELECTRICITY + " ("
                + DataTable._ID + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL + " TEXT,"
                + DataTable.COLUMN__OPDATETIME + " TIMESTAMP DEFAULT (datetime('now','localtime')));";
        sqLiteDatabase.execSQL(CREATE_TABLE);

        CREATE_TABLE = "CREATE TABLE " + DataTable.TABLE_OPERATORINSURANCE + " ("
                + DataTable._ID + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL + " TEXT,"
                + DataTable.COLUMN__OPDATETIME + " TIMESTAMP DEFAULT (datetime('now','localtime')));";
        sqLiteDatabase.execSQL(CREATE_TABLE);

        CREATE_TABLE = "CREATE TABLE " + DataTable.TABLE_OPERATORWATER + " ("
                + DataTable._ID + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL + " TEXT,"
                + DataTable.COLUMN__OPDATETIME + " TIMESTAMP DEFAULT (datetime('now','localtime')));";
        sqLiteDatabase.execSQL(CREATE_TABLE);

        CREATE_TABLE = "CREATE TABLE " + DataTable.TABLE_OPERATORGAS + " ("
                + DataTable._ID + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL + " TEXT,"
                + DataTable.COLUMN__OPDATETIME + " TIMESTAMP DEFAULT (datetime('now','localtime')));";
        sqLiteDatabase.execSQL(CREATE_TABLE);

        // utility_offline has no operator_type or op_img_url column, so only insertUtilityOperator
        // and fetchAllOperatorUtilityOffline match its layout.
        CREATE_TABLE = "CREATE TABLE " + DataTable.TABLE_UTILITYOFFLINE + " ("
                + DataTable._ID + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME + " TEXT,"
                + DataTable.COLUMN__OPDATETIME + " TIMESTAMP DEFAULT (datetime('now','localtime')));";
        sqLiteDatabase.execSQL(CREATE_TABLE);

        // Only the notification table uses IF NOT EXISTS. Its receive time defaults to the local
        // time of insertion, as op_date_time does for the operator tables.
        CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + DataTable.TABLEFCM + " ("
                + DataTable._ID + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_FCM_TITLE + " TEXT,"
                + DataTable.COLUMN_FCM_MESSAGES + " TEXT,"
                + DataTable.COLUMN_FCM_LINK + " TEXT,"
                + DataTable.COLUMN_FCM_ImageURL + " TEXT,"
                + DataTable.COLUMN__GCM_RECEIVE_DATETIME + " TIMESTAMP DEFAULT (datetime('now','localtime')));";
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Neither oldVersion nor newVersion is examined. Every version change, in either step
        // size, takes the same drop-and-recreate path and loses all stored rows.
        Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORMOBILE);
        db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORDTH);
        db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORDATACARD);
        db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORELELECTRICITY);
        db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORINSURANCE);
        db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORPOSTPAID);
        db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORGAS);
        db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORWATER);
        db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_UTILITYOFFLINE);
        db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLEFCM);
        // Recreating through onCreate keeps the upgraded schema identical to a fresh install.
        onCreate(db);
    }

    //operator with type and image, for the typed operator tables
    public void insertOperator(OperatorData operatorData, String tableName) {
        // getWritableDatabase returns the helper's shared connection, and it is closed at the end
        // of this method.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The operator's ourCode is stored as opid, and its service name goes into the
        // operator_type column. fetchAllOperatorByType reads them back into setOpId and setOpType.
        values.put(DataTable.COLUMN_OPID, operatorData.getOurCode());
        values.put(DataTable.CCOLUMN_OPTYPE, operatorData.getServiceName());
        values.put(DataTable.CCOLUMN_OPERATORNAME, operatorData.getOperatorName());
        values.put(DataTable.COLUMN__OPERATORIMAGEURL, operatorData.getImage());
        // The only key is _ID, and it is not supplied, so SQLite assigns a new rowid and no
        // conflict can arise. Inserting the same operator twice therefore adds two rows, and only
        // clearing the table removes them.
        db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_ROLLBACK);
        // Closing the shared connection is harmless to later calls, because SQLiteOpenHelper
        // reopens it on the next getWritableDatabase.
        db.close();
    }

    //operator Name when Type is = Utility Offline
    public void insertUtilityOperator(OperatorListUtilityOfflineData operatorData, String tableName) {
        // This writes only opid, taken from getId, and operator_name, taken from getServiceName.
        // Used on a typed table, it leaves operator_type and op_img_url null.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DataTable.COLUMN_OPID, operatorData.getId());
        values.put(DataTable.CCOLUMN_OPERATORNAME, operatorData.getServiceName());
        db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_ROLLBACK);
        db.close();
    }

    /**
     * Returns a flag, not a count: 1 when the table has at least one row and 0 when it is empty.
     * For example, 5 rows give 1 and 0 rows give 0. tableName is placed into the SQL text as
     * given, so pass one of the DataTable table names.
     */
    public int countNumberOfRecord(String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + tableName, null);
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Builds one OperatorList per row in table order and returns an empty list for an empty table.
     * Columns are looked up by name, so this works for any of the eight typed tables.
     * utility_offline lacks operator_type and op_img_url, so read it with
     * fetchAllOperatorUtilityOffline instead.
     */
    public List<OperatorList> fetchAllOperatorByType(String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        List<OperatorList> operatorListArrayList = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from " + tableName, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                OperatorList operatorList = new OperatorList();
                operatorList.setOpType(cursor.getString(cursor.getColumnIndex(DataTable.CCOLUMN_OPTYPE)));
                operatorList.setOpId(cursor.getString(cursor.getColumnIndex(DataTable.COLUMN_OPID)));
                operatorList.setOpName(cursor.getString(cursor.getColumnIndex(DataTable.CCOLUMN_OPERATORNAME)));
                operatorList.setOpImageURL(cursor.getString(cursor.getColumnIndex(DataTable.COLUMN__OPERATORIMAGEURL)));
                operatorListArrayList.add(operatorList);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return operatorListArrayList;
    }

    /**
     * Empties the nine operator tables but keeps their schema. The notification table is left
     * alone and is cleared only by deleteNotificationList. Because _ID is INTEGER PRIMARY KEY
     * without AUTOINCREMENT, new rows in an emptied table get ids starting again from 1.
     */
    public void deleteAllExistingOperatorOperator() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + DataTable.TABLE_OPERATORMOBILE);
        db.execSQL("delete from " + DataTable.TABLE_OPERATORDTH);
        db.execSQL("delete from " + DataTable.TABLE_OPERATORDATACARD);
        db.execSQL("delete from " + DataTable.TABLE_OPERATORPOSTPAID);
        db.execSQL("delete from " + DataTable.TABLE_OPERATORELELECTRICITY);
        db.execSQL("delete from " + DataTable.TABLE_OPERATORINSURANCE);
        db.execSQL("delete from " + DataTable.TABLE_OPERATORGAS);
        db.execSQL("delete from " + DataTable.TABLE_OPERATORWATER);
        db.execSQL("delete from " + DataTable.TABLE_UTILITYOFFLINE);
    }

    /**
     * Removes every stored notification row in one statement. The connection is left open.
     */
    public void deleteNotificationList() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + DataTable.TABLEFCM);
    }

    /**
     * Maps opid back to id and operator_name back to serviceName, which reverses what
     * insertUtilityOperator wrote. An empty table gives an empty list.
     */
    public List<OperatorListUtilityOfflineData> fetchAllOperatorUtilityOffline() {
        SQLiteDatabase db = this.getWritableDatabase();
        List<OperatorListUtilityOfflineData> operatorListArrayList = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from " + DataTable.TABLE_UTILITYOFFLINE, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                OperatorListUtilityOfflineData operatorList = new OperatorListUtilityOfflineData();
                operatorList.setId(cursor.getString(cursor.getColumnIndex(DataTable.COLUMN_OPID)));
                operatorList.setServiceName(cursor.getString(cursor.getColumnIndex(DataTable.CCOLUMN_OPERATORNAME)));
                operatorListArrayList.add(operatorList);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return operatorListArrayList;
    }


    /**
     * Extending BaseColumns supplies the _ID column name used as the primary key in every table.
     */
    public static final class DataTable implements BaseColumns {
        //notification
        public static final String COLUMN_FCM_TITLE = "notificationTitle";
        public static final String COLUMN_FCM_MESSAGES = "messageBody";
        public static final String COLUMN_FCM_LINK = "link";
        public static final String COLUMN_FCM_ImageURL = "imageURL";
        public static final String COLUMN__GCM_RECEIVE_DATETIME = "fcm_date_time";
        public static final String TABLEFCM = "notification";

        //operator
        public static final String TABLE_OPERATORMOBILE = "operator_mobile";
        public static final String TABLE_OPERATORDTH = "operator_dth";
        public static final String TABLE_OPERATORDATACARD = "operator_datacard";
        public static final String TABLE_OPERATORPOSTPAID = "operator_postpaid";
        public static final String TABLE_OPERATORELELECTRICITY = "operator_electricity";
        public static final String TABLE_OPERATORINSURANCE = "operator_insurance";
        public static final String TABLE_OPERATORGAS = "operator_gas";
        public static final String TABLE_OPERATORWATER = "operator_water";
        public static final String TABLE_UTILITYOFFLINE = "utility_offline";
        /**
         * These column names are shared by all eight typed operator tables. utility_offline uses
         * only opid, operator_name and op_date_time.
         */
        public static final String COLUMN_OPID = "opid";
        public static final String CCOLUMN_OPTYPE = "operator_type";
        public static final String CCOLUMN_OPERATORNAME = "operator_name";
        public static final String COLUMN__OPERATORIMAGEURL = "op_img_url";
        public static final String COLUMN__OPDATETIME = "op_date_time";
    }
}
