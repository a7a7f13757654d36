package com.ralsadex.media.app.area;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The province and city database of the area picker. Created on first open and filled from the
 * asset area.txt (one province a line: code, name, then its cities); names are kept as GBK bytes.
 */
public class AreaDbHelper extends SQLiteOpenHelper {

    private static final String dbName = "area.db";

    private static final int VERSION = 1;

    private final Context context;

    private SQLiteDatabase database;

    public AreaDbHelper(Context context) {
        // The version is 1 and onUpgrade does nothing, so raising VERSION keeps the old tables as
        // they are.
        super(context, dbName, null, VERSION);
        this.context = context;
    }

    /**
     * This must be called before getDatabase, which returns null until then.
     */
    public void open() {
        database = getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table province (id integer primary key, code text, name blob)");
        db.execSQL("create table city (id integer primary key, code text, name blob, pcode text)");
        SQLiteStatement province = db.compileStatement("insert into province (code, name) values (?, ?)");
        SQLiteStatement city = db.compileStatement("insert into city (code, name, pcode) values (?, ?, ?)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("area.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // The split is on single spaces, so two spaces in a row produce an empty name.
                String[] parts = line.trim().split(" ");
                // Lines without a name are skipped, blank lines included.
                if (parts.length < 2) {
                    continue;
                }
                province.bindString(1, parts[0]);
                // Names are stored as GBK bytes, so readers must decode them as GBK.
                province.bindBlob(2, parts[1].getBytes("gbk"));
                province.executeInsert();
                for (int i = 2; i < parts.length; i++) {
                    // A city code is the first two characters of the province code plus the city's
                    // position. Example: for 110000, the first city is 110100 and the second
                    // 110200.
                    city.bindString(1, parts[0].substring(0, 2) + String.format("%02d00", i - 1));
                    city.bindBlob(2, parts[i].getBytes("gbk"));
                    city.bindString(3, parts[0]);
                    city.executeInsert();
                }
            }
            reader.close();
        } catch (IOException e) {
            // A failed read aborts onCreate, so the tables are not left half filled.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
