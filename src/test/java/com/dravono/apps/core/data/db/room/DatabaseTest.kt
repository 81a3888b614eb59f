/*
 * Robolectric tests for the app's two Room databases: replacing contacts, purging rows, migrating
 * files of exported schema versions, an event's timezone flag, and the migration helpers. Each
 * test reaches the databases through the application's component. The checks count and read rows
 * with raw SQL, so they do not rely on DAO queries.
 */
package com.dravono.apps.core.data.db.room

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.valsafen.android.internal.cache.CacheEntity
import com.valsafen.android.internal.cache.SettingsEntity
import com.valsafen.android.internal.file.FileEntity
import com.valsafen.android.internal.migration.MigrationCallback
import com.valsafen.android.internal.migration.MigrationFactory
import com.valsafen.android.internal.records.ContactEntity
import com.valsafen.android.internal.records.EventEntity
import com.valsafen.android.internal.records.ScheduleEntity
import com.valsafen.android.internal.user.UserEntity
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Builds an Event whose name is derived from its id and whose timezone id is fixed; only type, the
 * toggle and tabs vary. For example, event("1") is named Event 1.
 */
fun event(id: String, type: EventType = EventType.PHYSICAL, toggled: Boolean = false, tabs: List<com.dravono.apps.core.data.db.room.model.event.MyVisitTabType> = emptyList()) =
    Event(id, "Event $id", type, "Europe/Berlin", null, tabs, false, true, toggled, null, null)

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val app = ApplicationProvider.getApplicationContext<DravonoApp>()

    // The table name is backquoted so it is taken literally. moveToFirst is needed because a fresh
    // cursor sits before its first row.
    private fun count(database: androidx.room.RoomDatabase, table: String): Int =
        database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM `$table`").use { it.moveToFirst(); it.getInt(0) }

    /** Creates a database file in the shape of an exported schema version, as an older app left it. */
    private fun createOldFile(name: String, schema: String, vararg inserts: String) {
        // getDatabasePath gives the file the app opens under that name; mkdirs creates its
        // directory in case it does not exist yet.
        val file = app.getDatabasePath(name).apply { parentFile!!.mkdirs() }
        // Room's exported schema JSON for that version; its database object holds the entities and
        // the version number.
        val database = JSONObject(File("src/main/schemas/$schema.json").readText()).getJSONObject("database")
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            val entities = database.getJSONArray("entities")
            for (i in 0 until entities.length()) {
                val entity = entities.getJSONObject(i)
                // Each createSql names its table with the ${TABLE_NAME} placeholder, which is
                // replaced before the statement runs.
                db.execSQL(entity.getString("createSql").replace("\${TABLE_NAME}", entity.getString("tableName")))
            }
            // The inserts run after all tables exist and must match the old columns in order,
            // since they give no column names.
            inserts.forEach(db::execSQL)
            // The user version is set last and marks the file as that schema version. Room reads
            // it on open and runs its migrations from there.
            db.version = database.getInt("version")
        }
    }

    @Test
    fun replaceContactsLeavesExactlyTheGivenContacts() {
        val database = app.component.appDatabase()
        // Ids 1 and 2 exist before; the replacement keeps id 1 with a new name, leaves out 2 and
        // adds 3.
        database.contactDao().insertAll(listOf(ContactEntity("1", "Old"), ContactEntity("2", "Gone"))).blockingAwait()
        val contacts = listOf(ContactEntity("1", "Ada"), ContactEntity("3", "Bob"))

        database.replaceContacts(contacts).blockingAwait()

        // Read back ordered by id, so the comparison does not depend on insertion order.
        val rows = database.openHelper.readableDatabase.query("SELECT id, name FROM contacts ORDER BY id").use {
            generateSequence { if (it.moveToNext()) ContactEntity(it.getString(0), it.getString(1)) else null }.toList()
        }
        // Data class equality: the table holds exactly the two given rows, with id 1 renamed and
        // id 2 gone.
        assertEquals(contacts, rows)
    }

    @Test
    fun deleteAllRowsKeepsUsersAndNonPurgeableRows() {
        val database = app.component.appDatabase()
        val nonPurgeable = app.component.nonPurgeableDatabase()
        // One row goes into each table of both databases, so each count after the purge shows
        // whether that table was cleared.
        database.contactDao().insertAll(listOf(ContactEntity("1", "Ada"))).blockingAwait()
        database.eventDao().insertAll(listOf(EventEntity("1"))).blockingAwait()
        database.scheduleDao().insertAll(listOf(ScheduleEntity("1"))).blockingAwait()
        database.cacheDao().insertAll(listOf(CacheEntity("1"))).blockingAwait()
        database.sessionDao().insertAll(listOf(event("1"))).blockingAwait()
        database.userDao().insertAll(listOf(UserEntity("me"))).blockingAwait()
        nonPurgeable.fileDao().insertAll(listOf(FileEntity("f"))).blockingAwait()
        nonPurgeable.settingsDao().put(SettingsEntity(SettingsEntity.CURRENT_EVENT_ID, "1"))

        database.deleteAllRows().blockingAwait()

        // Every listed table but user drops to zero; Event is the table that sessionDao() wrote
        // to.
        assertEquals(listOf(0, 0, 0, 0, 0, 1), listOf("contacts", "events", "schedules", "cache", "Event", "user").map { count(database, it) })
        // The non-purgeable database keeps both its file row and the current event setting.
        assertEquals(1, count(nonPurgeable, "files"))
        assertEquals("1", nonPurgeable.settingsDao().get(SettingsEntity.CURRENT_EVENT_ID))
    }

    @Test
    fun appDatabaseMigratesAVersion6File() {
        // A version 6 file with one row in the old contact table; it is written before
        // appDatabase() opens the database, so Room sees version 6.
        createOldFile("app.db", "com.dravono.apps.core.data.db.room.AppDatabase/6", "INSERT INTO contact VALUES ('1', 'Ada')")
        val database = app.component.appDatabase()

        // The row now sits in contacts, and inserting a user shows that the user table exists
        // after the migration.
        assertEquals(1, count(database, "contacts"))
        database.userDao().insertAll(listOf(UserEntity("me"))).blockingAwait()
        assertEquals(1, count(database, "user"))
    }

    @Test
    fun nonPurgeableDatabaseMigratesAVersion7File() {
        // The same for the non-purgeable database at version 7, with one settings row.
        createOldFile("non_purgeable.db", "com.dravono.apps.core.data.db.room.NonPurgeableDatabase/7", "INSERT INTO settings VALUES ('current_event_id', 'e1')")
        val database = app.component.nonPurgeableDatabase()

        // The setting survives the migration, and the files table exists afterwards.
        assertEquals("e1", database.settingsDao().get(SettingsEntity.CURRENT_EVENT_ID))
        database.fileDao().insertAll(listOf(FileEntity("f"))).blockingAwait()
        assertEquals(1, count(database, "files"))
    }

    @Test
    fun deviceTimezoneIsTheTypeDefaultFlippedByTheToggle() {
        // VIRTUAL defaults to the device timezone and the toggle turns it off; PHYSICAL defaults
        // off and the toggle turns it on; HYBRID without the toggle is off.
        assertEquals(true, event("1", EventType.VIRTUAL).isDeviceTimezone)
        assertEquals(false, event("1", EventType.VIRTUAL, toggled = true).isDeviceTimezone)
        assertEquals(false, event("1", EventType.HYBRID).isDeviceTimezone)
        assertEquals(true, event("1", EventType.PHYSICAL, toggled = true).isDeviceTimezone)
    }

    @Test
    fun factoryMigrationRunsTheLambdaAndTheCallbackDefaultDoesNothing() {
        val db = app.component.appDatabase().openHelper.writableDatabase
        // Start 3 and end 4; the lambda gets whatever database migrate() is called with.
        val migration = MigrationFactory.create(3, 4) { it.execSQL("CREATE TABLE extra (id TEXT)") }
        // An object with no overrides uses the interface's default migrate, which leaves extra
        // uncreated, as the next check shows.
        object : MigrationCallback {}.migrate(db)
        // A lambda, so the count can be read again after the migration.
        val tables = { db.query("SELECT COUNT(*) FROM sqlite_master WHERE name = 'extra'").use { it.moveToFirst(); it.getInt(0) } }
        assertEquals(0, tables())

        migration.migrate(db)

        // The versions come from create's arguments, and the lambda ran, so extra now exists.
        assertEquals(listOf(3, 4, 1), listOf(migration.startVersion, migration.endVersion, tables()))
    }
}
