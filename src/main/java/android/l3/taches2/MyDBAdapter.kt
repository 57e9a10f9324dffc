/*
 * Wraps one SQLite table of tasks, each row an id, title and priority. The constructor only builds
 * the open helper. open() must run before any query, since every method uses the database handle
 * it sets, and close() releases that handle. Rows come back in the table's own order, and list
 * positions are turned into row ids by walking that same order.
 */
package android.l3.taches2

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MyDBAdapter(context: Context) {
    private var mDB: SQLiteDatabase? = null
    private var mOpenHelper: MyOpenHelper? = null


    val DB_VERSION = 1
    val DB_NAME = "tasks_database.db"
    private val TABLE_TACHES = "table_taches"
    val COL_ID = "_id"
    val COL_TITLE = "title"
    val COL_PRIORITY = "priority"
    private val CREATE_DB = "create table $TABLE_TACHES ($COL_ID integer primary key autoincrement, $COL_TITLE text not null, $COL_PRIORITY integer );"


    init {
        mOpenHelper = MyOpenHelper(context, DB_NAME, null, DB_VERSION)
    }

    fun open() {
        // The first call creates the file and runs MyOpenHelper.onCreate when the database does
        // not exist yet.
        mDB = mOpenHelper?.writableDatabase
    }

    fun close() {
        mDB!!.close()
    }

    @Throws(SQLException::class)
    fun getTask(id: Int): Task? {
        var task: Task? = null
        val c = mDB!!.query(
            TABLE_TACHES,
            arrayOf(
                COL_ID,
                COL_TITLE,
                COL_PRIORITY
            ),
            "$COL_ID = $id", null, null, null, null)
        // Returns null when no row has that id.
        if (c.count > 0) {
            c.moveToFirst()
            task = Task(
                c.getInt(0),
                c.getString(1),
                c.getInt(2))
        }
        c.close()
        return task
    }

    fun getAllTasks(): List<Task> {
        val tasks = ArrayList<Task>()
        val c = mDB!!.query(TABLE_TACHES,
            arrayOf(
                COL_ID,
                COL_TITLE,
                COL_PRIORITY), null, null, null, null, null)
        // On an empty table moveToFirst fails and isAfterLast is already true, so an empty list is
        // returned.
        c.moveToFirst()
        while (!c.isAfterLast) {
            val task = Task(
                c.getInt(0),
                c.getString(1),
                c.getInt(2))
            tasks.add(task)
            c.moveToNext()
        }
        c.close()
        return tasks
    }

    fun insertTask(title: String, priority: Int?): Long {
        val values = ContentValues()
        values.put(COL_TITLE, title)
        values.put(COL_PRIORITY, priority)
        // Returns the new row id, or -1 if SQLite reports an error.
        return mDB!!.insert(TABLE_TACHES, null, values)
    }

    fun updateTask(id: Int, title: String, priority: Int?): Int {
        val values = ContentValues()
        values.put(COL_TITLE, title)
        values.put(COL_PRIORITY, priority)
        // Returns how many rows matched the id, which is 0 when none did.
        return mDB!!.update(TABLE_TACHES, values,
            "$COL_ID=$id", null)
    }

    fun removeTask(id: Int): Int {
        return mDB!!.delete(TABLE_TACHES,
            "$COL_ID = $id", null)
    }

    fun getSize(): Int {
        val c = mDB!!.query(TABLE_TACHES, arrayOf(
            COL_ID), null, null, null, null, null)
        val res = c.count
        c.close()
        return res
    }

    // Maps a list position to the row id, following the table's natural order
    fun fromPositionToId(position: Int): Int {
        val ids = ArrayList<Int>()
        val c = mDB!!.query(TABLE_TACHES,
            arrayOf(
                COL_ID), null, null, null, null, null)
        c.moveToFirst()
        while (!c.isAfterLast) {
            val id = c.getInt(0)
            ids.add(id)
            c.moveToNext()
        }
        c.close()

        // For ids 1, 3 and 4, position 1 gives 3; a position past the end throws
        // IndexOutOfBoundsException.
        return ids.get(position)
    }

    private class MyOpenHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?,
                               version: Int) : SQLiteOpenHelper(context, name, factory, version) {

        override fun onCreate(db: SQLiteDatabase) {
            // The SQL is read through the top-level dbAdapter, so that variable must already hold
            // an instance when the database is first created.
            db.execSQL(dbAdapter?.CREATE_DB)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int,
                               newVersion: Int) {
            // Dropping and recreating the table discards every stored task.
            db.execSQL("drop table " +
                    dbAdapter?.TABLE_TACHES + ';')
            onCreate(db)
        }
    }
}
