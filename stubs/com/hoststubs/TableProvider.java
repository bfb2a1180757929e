// Host stand-in base (Robolectric lacks these phone providers): one in-memory SQLite table with _id.
package com.hoststubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import java.util.Arrays;
import java.util.List;

/** A uri ending in a numeric id narrows each call to that row; value keys that are not columns are dropped. */
public abstract class TableProvider extends ContentProvider {
    private final String table;
    private final List<String> columns;
    private SQLiteDatabase db;

    protected TableProvider(String table, String... columns) {
        this.table = table;
        this.columns = Arrays.asList(columns);
    }

    @Override
    public boolean onCreate() {
        // Opens an in-memory database, so rows last only as long as this provider object, unlike
        // the platform providers, which keep their data on storage.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + String.join(", ", columns) + ")");
        return true;
    }

    protected static boolean hasId(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    private static String where(Uri uri, String sel) {
        return !hasId(uri) ? sel : sel == null ? "_id=?" : "_id=? AND (" + sel + ")";
    }

    private static String[] args(Uri uri, String[] args) {
        if (!hasId(uri)) return args;
        String[] all = new String[args == null ? 1 : args.length + 1];
        all[0] = uri.getLastPathSegment();
        if (args != null) System.arraycopy(args, 0, all, 1, args.length);
        return all;
    }

    private ContentValues known(ContentValues values) {
        ContentValues kept = new ContentValues(values);
        for (String key : values.keySet()) if (!columns.contains(key)) kept.remove(key);
        return kept;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String sel, String[] args, String sortOrder) {
        return db.query(table, projection, where(uri, sel), args(uri, args), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table, null, known(values)));
    }

    @Override
    public int delete(Uri uri, String sel, String[] args) {
        return db.delete(table, where(uri, sel), args(uri, args));
    }

    @Override
    public int update(Uri uri, ContentValues values, String sel, String[] args) {
        return db.update(table, known(values), where(uri, sel), args(uri, args));
    }

    /**
     * Null for every uri here, whereas the platform contacts provider reports a MIME type;
     * MediaStoreProvider overrides this.
     */
    @Override
    public String getType(Uri uri) { return null; }

    /** One column of the row an id uri names, or null. */
    protected String value(Uri uri, String column) {
        if (!hasId(uri)) return null;
        try (Cursor c = query(uri, new String[] {column}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
