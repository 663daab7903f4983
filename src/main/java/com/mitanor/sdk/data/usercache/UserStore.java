/*
 * Caches logged-in users in a local SQLite database with two tables, each keyed by user id: s_u
 * holds account logins and s_u_p holds phone logins. init2 must run before any other call, because
 * it creates the database file and tables if they are missing and opens the shared static Db that
 * every table helper uses. The save, persist and remove methods send users to one or both tables
 * and then synchronously tell each registered UserChangeListener what changed. Rows are read back
 * newest first by last_login_time, which every insert and update stamps with the current time.
 */
package com.mitanor.sdk.data.usercache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mitanor.sdk.common.utils.Db;
import com.mitanor.sdk.common.utils.ZFile;
import com.mitanor.sdk.data.model.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 用户信息存储
 */
public final class UserStore extends Db {

    /**
     * Set by init2, and it must be set before UserDbHelper is first referenced, because
     * UserDbHelper.dbPath is built from it once when that class initializes.
     */
    private static String baseDir = null;
    private static String dbFileName = "/user.db";
    /**
     * The shared connection behind every AccountTable and PhoneAccountTable call; it is null until
     * init2 runs.
     */
    private static Db database;

    public static void init2(Context context) {
        baseDir = context.getFilesDir() + "/user_db";
        ZFile.ensureDir(baseDir);
        // This first reference to UserDbHelper.dbPath comes after baseDir is set, which fixes the
        // path to the files dir plus /user_db/user.db.
        File dbFile = new File(UserDbHelper.dbPath);
        // A missing file is created here and onCreate builds both tables, because the helper's
        // overridden open methods only open an existing file.
        if (!dbFile.exists()) {
            ZFile.ensureDir(dbFile.getParent());
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(UserDbHelper.dbPath, null);
            UserDbHelper helper = new UserDbHelper(context);
            helper.onCreate(db);
            db.close();
        }
        // The Db is given a helper built from the application context rather than the caller's
        // context.
        database = new Db();
        database.init(new UserDbHelper(context.getApplicationContext()));
    }

    /**
     * Releases the shared Db; calling it before init2 throws a NullPointerException because
     * database is still null.
     */
    public static void dispose2() {
        database.dispose();
    }

    /**
     * 通过手机号或账号的id获取token
     */
    public static String getTokenByUserId(int userId) {
        // The phone table is checked first, so an id stored in both tables yields the phone token,
        // and an id in neither yields null.
        String token = null;
        if (PhoneAccountTable.existsById(userId)) {
            token = PhoneAccountTable.getTokenById(userId);
        } else if (AccountTable.existsById(userId)) {
            token = AccountTable.getTokenById(userId);
        }
        return token;
    }

    /**
     * 删除一个用户的信息
     */
    public static void removeUser(User user) {
        // Deletes the id from both tables, so the caller need not know which kind of login the
        // user had; onRemoved fires even when no row matched.
        if (user != null) {
            PhoneAccountTable.deleteById(String.valueOf(user.userId));
            AccountTable.deleteById(String.valueOf(user.userId));
            if (listeners.size() > 0) {
                for (UserChangeListener listener : listeners) {
                    listener.onRemoved();
                }
            }
        }
    }

    /**
     * 保存一个用户的信息
     */
    public static void saveUser(User user) {
        // Only rows that already exist are rewritten, since each updateUser returns 0 for an
        // unknown id; a new user must go through persistUser to be inserted. onSaved fires either
        // way.
        if (user != null) {
            AccountTable.updateUser(user);
            PhoneAccountTable.updateUser(user);
            if (listeners.size() > 0) {
                for (UserChangeListener listener : listeners) {
                    listener.onSaved();
                }
            }
        }
    }

    /**
     * 将用户信息持久化到本地缓存
     */
    public static void persistUser(User user, boolean isPhone) {
        if (user != null) {
            // isPhone picks the single table written: false inserts or updates the account row,
            // true the phone row.
            if (!isPhone) {
                AccountTable.upsertUser(user);
            } else {
                PhoneAccountTable.upsertUser(user);
            }
            if (listeners.size() > 0) {
                for (UserChangeListener listener : listeners) {
                    listener.onSwitched();
                }
            }
        }
    }

    public static class UserDbHelper extends SQLiteOpenHelper {
        /**
         * Computed once from baseDir when this class first loads, which is why init2 assigns
         * baseDir before touching it.
         */
        public static String dbPath = baseDir + dbFileName;

        public UserDbHelper(Context context) {
            super(context, dbPath, null, 1);
        }

        @Override
        public synchronized SQLiteDatabase getWritableDatabase() {
            return SQLiteDatabase.openDatabase(dbPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }

        @Override
        public synchronized SQLiteDatabase getReadableDatabase() {
            return SQLiteDatabase.openDatabase(dbPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Columns are read back by name through getColumnIndex, so the index notes are
            // informational; s_u_p has no user or session column.
            db.execSQL("create table s_u ( "
                    + "id int primary key," // 0
                    + "user varchar(100)," // 1
                    + "login_alias varchar(100)," // 2 登陆别名
                    + "session varchar(100)," // 3
                    + "token varchar(100)," // 4
                    + "last_login_time long" // 5
                    + ");");
            db.execSQL("create table s_u_p ( "
                    + "id int primary key," // 0
                    + "phone varchar(11)," // 1
                    + "login_alias varchar(100)," // 2
                    + "token varchar(100)," // 3
                    + "last_login_time long" // 4
                    + ");");
        }

        /**
         * Drops and recreates both tables, discarding every cached user.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + "s_u");
            db.execSQL("DROP TABLE IF EXISTS " + "s_u_p");
            onCreate(db);
        }

    }

    public static class AccountTable {
        // (id, user, login_alias, session, token, last_login_time)
        static final String[] columns = new String[]{
                "id", "user", "login_alias", "session", "token",
                "last_login_time",
        };

        static User[] loadAllUsers() {
            return loadUsers(-1);
        }

        /**
         * Returns at most count users, newest first; a negative count means all rows, and a null
         * cursor or any exception yields an empty array.
         */
        static User[] loadUsers(int count) {
            Cursor cursor = null;
            try {
                cursor = database.query("s_u", columns, null, null, null, null,
                        "last_login_time desc");
                if (cursor == null) {
                    return new User[0];
                }
                // Example: with 5 rows, count 3 gives c = 3, while count 10 and count -1 both give
                // 5.
                int c = count < 0 || cursor.getCount() < count ? cursor
                        .getCount() : count;
                cursor.moveToFirst();
                User[] users = new User[c];
                int idx = 0;
                // The idx bound stops filling once c users are read, even if the cursor holds more
                // rows.
                while (!cursor.isAfterLast() && idx < c) {
                    User user = new User();
                    user.userId = cursor.getInt(cursor.getColumnIndex("id"));
                    user.user = cursor.getString(cursor.getColumnIndex("user"));
                    user.loginAlias = cursor.getString(cursor
                            .getColumnIndex("login_alias"));
                    user.token = cursor.getString(cursor.getColumnIndex("token"));
                    user.session = cursor.getString(cursor.getColumnIndex("session"));
                    user.lastLoginTime = cursor.getLong(cursor
                            .getColumnIndex("last_login_time"));
                    users[idx++] = user;
                    cursor.moveToNext();
                }
                return users;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return new User[0];
        }

        public static String getTokenById(int id) {
            String token = null;
            // The id is the primary key, so at most one row matches and the ordering has no
            // effect.
            Cursor cursor = database.query("s_u", columns, "id=?",
                    new String[]{String.valueOf(id)}, null, null, "last_login_time desc");
            if (cursor != null) {
                cursor.moveToFirst();
                token = cursor.getString(cursor.getColumnIndex("token"));
                cursor.close();
            }
            return token;
        }

        public static List<User> getAllUsers() {
            User[] users = loadAllUsers();

            // Copied into an ArrayList so callers get a list that can grow or shrink, unlike the
            // fixed-size Arrays.asList view.
            return new ArrayList<User>(Arrays.asList(users));
        }

        public static int deleteById(String id) {
            return database.delete("s_u", "id=?", new String[]{id});
        }

        public static void upsertUser(User user) {
            // insertUser returns false when the id is already stored, so that case falls through
            // to an update of the existing row.
            if (!UserStore.AccountTable.insertUser(user)) {
                UserStore.AccountTable.updateUser(user);
            }
        }

        public static int updateUser(User user) {
            // Returns the number of rows changed, which is 0 when the id is not stored; the id
            // itself is never rewritten.
            if (!database.exist("s_u", "id=?",
                    new String[]{String.valueOf(user.userId)})) {
                return 0;
            }

            ContentValues values = new ContentValues();
            // The display name merges both fields: a null phone keeps user, a null user keeps
            // phone, and user abc with phone 123 becomes abc(123).
            values.put(
                    "user",
                    user.phone == null ? user.user : (user.user == null ? user.phone : (user.user + "(" + user.phone + ")")));
            values.put("token", user.token);
            values.put("session", user.session);
            values.put("login_alias", user.loginAlias);
            // Refreshing the timestamp on every update moves this user to the front of loadUsers
            // results.
            values.put("last_login_time", System.currentTimeMillis());
            return database.update("s_u", values, "id=?",
                    new String[]{String.valueOf(user.userId)});
        }

        public static boolean existsById(int userId) {
            return database.exist("s_u", "id=?", new String[]{String.valueOf(userId)});
        }

        /**
         * 存储一个用户的信息
         *
         * @param user 要存储的用户
         * @return 如果没有成功存储用户，或者这个用户已经存储过，则返回false
         */
        static boolean insertUser(User user) {
            if (user == null) {
                return false;
            }
            // An already-stored id returns false without writing, which upsertUser takes as the
            // cue to update instead.
            if (database.exist("s_u", "id=?",
                    new String[]{String.valueOf(user.userId)})) {
                return false;
            }

            ContentValues values = new ContentValues();
            values.put("id", user.userId);
            values.put(
                    "user",
                    user.phone == null ? user.user : (user.user == null ? user.phone : (user.user + "(" + user.phone + ")")));
            values.put("token", user.token);
            values.put("session", user.session);
            values.put("login_alias", user.loginAlias);
            values.put("last_login_time", new Date().getTime());
            return database.insert("s_u", values) > 0;
        }
    }

    public static class PhoneAccountTable {
        // (id, phone, login_alias, token, last_login_time)
        static final String[] columns = new String[]{
                "id", "phone", "login_alias", "token", "last_login_time"
        };

        static User[] loadAllUsers() {
            return loadUsers(-1);
        }

        /**
         * Same as AccountTable.loadUsers but for phone logins, so user and session stay unset on
         * the returned users.
         */
        static User[] loadUsers(int count) {
            Cursor cursor = null;
            try {
                cursor = database.query("s_u_p", columns, null, null, null,
                        null, "last_login_time desc");
                if (cursor == null) {
                    return new User[0];
                }
                int c = count < 0 || cursor.getCount() < count ? cursor
                        .getCount() : count;
                cursor.moveToFirst();
                User[] users = new User[c];
                int idx = 0;
                while (!cursor.isAfterLast() && idx < c) {
                    User user = new User();
                    user.userId = cursor.getInt(cursor.getColumnIndex("id"));
                    user.phone = cursor.getString(cursor.getColumnIndex("phone"));
                    user.loginAlias = cursor.getString(cursor.getColumnIndex("login_alias"));
                    user.token = cursor.getString(cursor.getColumnIndex("token"));
                    user.lastLoginTime = cursor.getLong(cursor
                            .getColumnIndex("last_login_time"));
                    users[idx++] = user;
                    cursor.moveToNext();
                }
                return users;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return new User[0];
        }

        public static String getTokenById(int id) {
            String token = null;
            Cursor cursor = database.query("s_u_p", columns, "id=?", new String[]{String.valueOf(id)}, null, null, "last_login_time desc");
            if (cursor != null) {
                cursor.moveToFirst();
                token = cursor.getString(cursor.getColumnIndex("token"));
                cursor.close();
            }
            return token;
        }

        public static List<User> getAllUsers() {
            User[] users = loadAllUsers();

            return new ArrayList<User>(Arrays.asList(users));
        }

        public static int deleteById(String id) {
            return database.delete("s_u_p", "id=?", new String[]{id});
        }

        public static boolean existsById(int userId) {
            return database.exist("s_u_p", "id=?", new String[]{String.valueOf(userId)});
        }

        /**
         * 插入或者更新一个用户
         */
        public static void upsertUser(User user) {
            if (!UserStore.PhoneAccountTable.insertUser(user)) {
                UserStore.PhoneAccountTable.updateUser(user);
            }
        }

        /**
         * Unlike AccountTable.updateUser, the phone is stored as given rather than merged into a
         * display name; unknown ids return 0.
         */
        public static int updateUser(User user) {
            int count = 0;
            if (database.exist("s_u_p", "id=?", new String[]{String.valueOf(user.userId)})) {
                ContentValues values = new ContentValues();
                values.put("phone", user.phone);
                values.put("login_alias", user.loginAlias);
                values.put("token", user.token);
                values.put("last_login_time", System.currentTimeMillis());
                count = database.update("s_u_p", values, "id=?", new String[]{String.valueOf(user.userId)});
            }
            return count;
        }

        /**
         * 存储一个用户的信息
         *
         * @param user 要存储的用户
         * @return 如果没有成功存储用户，或者这个用户已经存储过，则返回false
         */
        static boolean insertUser(User user) {
            boolean result = false;
            // Writes only for a non-null user whose id is not stored yet; otherwise result stays
            // false.
            if (user != null && !database.exist("s_u_p", "id=?", new String[]{String.valueOf(user.userId)})) {
                ContentValues values = new ContentValues();
                values.put("id", user.userId);
                values.put("phone", user.phone);
                values.put("login_alias", user.loginAlias);
                values.put("token", user.token);
                values.put("last_login_time", new Date().getTime());
                if (database.insert("s_u_p", values) > 0) {
                    result = true;
                }
            }
            return result;
        }

    }

    /**
     * Shared by all callers and notified synchronously on the calling thread; a listener that adds
     * or removes listeners inside a callback makes the for-each loop throw
     * ConcurrentModificationException.
     */
    public static List<UserChangeListener> listeners = new ArrayList<>();

    public interface UserChangeListener {
        void onSaved();

        void onSwitched();

        void onRemoved();
    }

    /**
     * The null check rebuilds the list if the public field was set to null; duplicates are kept,
     * so a listener added twice is notified twice.
     */
    public static void addListener(UserChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Removes a single occurrence, so a listener added twice must be removed twice.
     */
    public static void removeListener(UserChangeListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
}
