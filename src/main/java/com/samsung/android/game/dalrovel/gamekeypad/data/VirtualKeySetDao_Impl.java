/*
 * Stores, looks up and deletes virtual key set records in the `virtualKeySets` table through a
 * Room database. Writes go through two reusable statements built once in the constructor: an
 * insert-or-replace adapter and a delete-by-id statement. Each write runs in its own transaction.
 * Each read acquires a pooled query, binds its arguments, and reads the cursor by column name into
 * `VirtualKeySet` objects. The shared `KeyListConverter` turns the key list into a JSON string on
 * the way in and back into a list on the way out. Queries separate rows by id ranges: 0 for a
 * package default, 1000 and above for custom sets, and 0 and above for the full listing.
 */
package com.samsung.android.game.dalrovel.gamekeypad.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All methods are synchronous and block the calling thread while the database works.
 */
public final class VirtualKeySetDao_Impl extends VirtualKeySetDao {
    private final RoomDatabase __db;
    /**
     * Built once and reused for every insert, so the SQL is prepared only as often as the adapter
     * needs it.
     */
    private final EntityInsertionAdapter<VirtualKeySet> __insertionAdapterOfVirtualKeySet;
    /**
     * A single converter instance serves both writing the key list as JSON and reading it back, so
     * the two directions stay consistent.
     */
    private final KeyListConverter __keyListConverter = new KeyListConverter();
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public VirtualKeySetDao_Impl(RoomDatabase __db2) {
        this.__db = __db2;
        this.__insertionAdapterOfVirtualKeySet = new EntityInsertionAdapter<VirtualKeySet>(__db2) {
            @Override
            public String createQuery() {
                // On a conflict with an existing key, the old row is replaced instead of the
                // insert failing, so insert also works as an update.
                return "INSERT OR REPLACE INTO `virtualKeySets` (`id`,`name`,`keyList`,`gamePackage`,`updateDate`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VirtualKeySet value) {
                // Placeholder positions 1 to 5 follow the column order in the query above;
                // changing one without the other stores values in the wrong columns.
                statement.bindLong(1, (long) value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                // The key list is stored as one text column. A null JSON result is written as SQL
                // NULL rather than as a string.
                String _tmp = VirtualKeySetDao_Impl.this.__keyListConverter.toJson(value.getKeyList());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (value.getGamePackage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getGamePackage());
                }
                // `updateDate` is bound as a plain long with no null branch, unlike the text
                // columns.
                statement.bindLong(5, value.getUpdateDate());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "delete from virtualKeySets where id == ?";
            }
        };
    }

    @Override
    public void insert(VirtualKeySet virtualKeySet) {
        // Room's guard against blocking database calls made from inside a coroutine transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If the insert throws, `setTransactionSuccessful` is skipped and `endTransaction`
            // rolls the write back.
            this.__insertionAdapterOfVirtualKeySet.insert(virtualKeySet);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is borrowed here and must be released in the finally block;
        // otherwise later callers cannot reuse it.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, (long) id);
        this.__db.beginTransaction();
        try {
            // Deleting an id that does not exist affects zero rows and raises no error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release happens after the transaction ends, so the statement is not handed back
            // while still in use.
            this.__preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public VirtualKeySet getDefaultByGamePackage(String gamePackage) {
        // Id 0 marks the default set for a package. If more than one row matches, only the first
        // row the cursor returns is used.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from virtualKeySets where gamePackage == ? and id == 0", 1);
        // In SQL, `== NULL` is never true, so a null package matches no row and the method returns
        // null.
        if (gamePackage == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, gamePackage);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are found by name rather than by position, so the table's column order does
            // not matter. A missing column throws instead of returning a wrong value.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfKeyList = CursorUtil.getColumnIndexOrThrow(_cursor, "keyList");
            int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePackage");
            int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            VirtualKeySet _result;
            if (_cursor.moveToFirst()) {
                // Constructor arguments run id, name, key list, package, update date. Nullable
                // text columns become Java null, and the key list is decoded from its JSON text.
                _result = new VirtualKeySet(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), this.__keyListConverter.stringToKey(_cursor.isNull(_cursorIndexOfKeyList) ? null : _cursor.getString(_cursorIndexOfKeyList)), _cursor.isNull(_cursorIndexOfGamePackage) ? null : _cursor.getString(_cursorIndexOfGamePackage), _cursor.getLong(_cursorIndexOfUpdateDate));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the query returns both resources even when row
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public VirtualKeySet getByName(String name) {
        // Names are not filtered by id range, so this can return a default, custom or any other
        // row. With duplicate names, the first row the cursor yields wins, and no order is
        // specified.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from virtualKeySets where name == ?", 1);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfKeyList = CursorUtil.getColumnIndexOrThrow(_cursor, "keyList");
            int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePackage");
            int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            VirtualKeySet _result;
            if (_cursor.moveToFirst()) {
                _result = new VirtualKeySet(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), this.__keyListConverter.stringToKey(_cursor.isNull(_cursorIndexOfKeyList) ? null : _cursor.getString(_cursorIndexOfKeyList)), _cursor.isNull(_cursorIndexOfGamePackage) ? null : _cursor.getString(_cursorIndexOfGamePackage), _cursor.getLong(_cursorIndexOfUpdateDate));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public VirtualKeySet getByGamePackageAndId(String packageName, int id) {
        // For example, package `p` with id 0 gives the same row as `getDefaultByGamePackage("p")`.
        // Id 1000 picks a custom set only if it is stored under that package.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from virtualKeySets where gamePackage == ? and id == ?", 2);
        if (packageName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, packageName);
        }
        _statement.bindLong(2, (long) id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfKeyList = CursorUtil.getColumnIndexOrThrow(_cursor, "keyList");
            int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePackage");
            int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            VirtualKeySet _result;
            if (_cursor.moveToFirst()) {
                _result = new VirtualKeySet(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), this.__keyListConverter.stringToKey(_cursor.isNull(_cursorIndexOfKeyList) ? null : _cursor.getString(_cursorIndexOfKeyList)), _cursor.isNull(_cursorIndexOfGamePackage) ? null : _cursor.getString(_cursorIndexOfGamePackage), _cursor.getLong(_cursorIndexOfUpdateDate));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public VirtualKeySet getById(int id) {
        // No package filter is applied, so one id is looked up across all packages. A missing row
        // gives null.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from virtualKeySets where id == ?", 1);
        _statement.bindLong(1, (long) id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfKeyList = CursorUtil.getColumnIndexOrThrow(_cursor, "keyList");
            int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePackage");
            int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            VirtualKeySet _result;
            if (_cursor.moveToFirst()) {
                _result = new VirtualKeySet(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), this.__keyListConverter.stringToKey(_cursor.isNull(_cursorIndexOfKeyList) ? null : _cursor.getString(_cursorIndexOfKeyList)), _cursor.isNull(_cursorIndexOfGamePackage) ? null : _cursor.getString(_cursorIndexOfGamePackage), _cursor.getLong(_cursorIndexOfUpdateDate));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getMaxCustomId() {
        // The 0 is kept only if the cursor has no row at all. Because an aggregate query returns a
        // row even when nothing matches, the value read in that case is the cursor's reading of
        // the NULL that MAX yields.
        int _result = 0;
        // Only ids of 1000 and above count. For example, with ids 0, 3, 1000 and 1005 stored, the
        // result is 1005.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select MAX(id) from virtualKeySets where id >= 1000", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                // Column 0 is the single MAX value, since the query selects nothing else.
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<VirtualKeySet> getAllCustom() {
        // Ids 1000 and above are treated as custom sets, matching the lower bound used in
        // `getMaxCustomId`.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from virtualKeySets where id >= 1000", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfKeyList = CursorUtil.getColumnIndexOrThrow(_cursor, "keyList");
            int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePackage");
            int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            // The list is presized from the row count. An empty table yields an empty list, never
            // null.
            ArrayList<VirtualKeySet> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new VirtualKeySet(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), this.__keyListConverter.stringToKey(_cursor.isNull(_cursorIndexOfKeyList) ? null : _cursor.getString(_cursorIndexOfKeyList)), _cursor.isNull(_cursorIndexOfGamePackage) ? null : _cursor.getString(_cursorIndexOfGamePackage), _cursor.getLong(_cursorIndexOfUpdateDate)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<VirtualKeySet> getAll() {
        // The lower bound of 0 leaves out any row with a negative id. Defaults at 0 and custom
        // sets at 1000 and above are both included.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from virtualKeySets where id >= 0", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfKeyList = CursorUtil.getColumnIndexOrThrow(_cursor, "keyList");
            int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePackage");
            int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            ArrayList<VirtualKeySet> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new VirtualKeySet(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), this.__keyListConverter.stringToKey(_cursor.isNull(_cursorIndexOfKeyList) ? null : _cursor.getString(_cursorIndexOfKeyList)), _cursor.isNull(_cursorIndexOfGamePackage) ? null : _cursor.getString(_cursorIndexOfGamePackage), _cursor.getLong(_cursorIndexOfUpdateDate)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // The converter is created directly as a field here, so no converters need to be supplied
        // from outside.
        return Collections.emptyList();
    }
}
