package com.torritor.h5.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torritor.h5.core.bean.H5WebInit;
import com.torritor.h5.core.bean.WebLoginSuccessMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存页面登录过的账号，初始化页面时以 user_info 交还给页面
 */
public class DBOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "h5_user.db";
    private static final String TABLE = "user";

    public DBOpenHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, "
                + "user_name TEXT UNIQUE NOT NULL, user_passwords TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 按用户名新增或更新账号
     *
     * @return 是否写入
     */
    public boolean insert(WebLoginSuccessMessage message) {
        ContentValues values = new ContentValues();
        values.put("user_id", message.getUserId());
        values.put("user_name", message.getUsername());
        values.put("user_passwords", message.getPassword());
        SQLiteDatabase db = getWritableDatabase();
        if (db.update(TABLE, values, "user_name = ?", new String[]{message.getUsername()}) > 0) {
            return true;
        }
        return db.insert(TABLE, null, values) != -1;
    }

    public List<H5WebInit.UserInfo> getUserList() {
        List<H5WebInit.UserInfo> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"user_name", "user_passwords"},
                null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                list.add(new H5WebInit.UserInfo().setUsername(cursor.getString(0)).setPassword(cursor.getString(1)));
            }
        }
        return list;
    }
}
