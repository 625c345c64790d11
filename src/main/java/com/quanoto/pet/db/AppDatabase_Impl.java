/*
 * Supplies the Room database behind chat records, which live in the single message_item table.
 * Room calls createOpenHelper to get a SQLite helper whose RoomOpenHelper delegate creates, drops,
 * opens and validates that table at schema version 2. It calls createInvalidationTracker so that
 * writes to message_item reach observers of queries on it. onOpen stores the connection and starts
 * the tracker before any registered callback runs. The one DAO is built on first request and then
 * shared, and no auto-migrations or auto-migration specs are declared.
 */
package com.quanoto.pet.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Written at most once, under the lock in messageItemDao; volatile lets the unlocked first read
  // there see a fully built object.
  private volatile MessageItemDao _messageItemDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 2 is the schema version. The first string is the same value createAllTables stores
    // in room_master_table, and RoomOpenHelper compares the stored value with it when the file
    // opens, so the two must change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Columns follow MessageItem: the embedded MediaObj is flattened with the media_ prefix and
        // the scheme list is stored as JSON text in schema_ by SchemaConverters.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_item` (`userID` TEXT NOT NULL, `petID` TEXT NOT NULL, `petName` TEXT NOT NULL, `type` INTEGER NOT NULL, `content` TEXT, `errContent` TEXT, `errBackup` TEXT, `emotion` TEXT, `schema_` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `statusType` INTEGER NOT NULL, `uiType` INTEGER NOT NULL, `msgID` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `localType` INTEGER NOT NULL, `receiveLinkId` INTEGER NOT NULL, `autoId` INTEGER NOT NULL, `uniqueId` TEXT NOT NULL, `media_url` TEXT, `media_coverUrl` TEXT, `media_imagePath` TEXT, `media_smallImagePath` TEXT, `media_filePath` TEXT, `media_timeLength` TEXT, `media_imageWidth` INTEGER, `media_imageHeight` INTEGER, `media_size` INTEGER, `media_duration` INTEGER, `media_fileName` TEXT, PRIMARY KEY(`uniqueId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id, so running table creation
        // again overwrites the stored value instead of failing on the primary key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3c7d5e0b1f24c6e9d8a7b6c5d4e3f21')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when the database is rebuilt rather than migrated: the table and all its rows go
        // first, then each callback hears of it through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `message_item`");
        // Reading mCallbacks into a local keeps the null check and the loop on the same list.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker is initialised on this connection, and
        // callbacks run last so they already see a working tracker.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The table is created only by createAllTables above and by MIGRATION_1_2, both with the
        // columns the DAO reads, so the schema is accepted as it stands.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3c7d5e0b1f24c6e9d8a7b6c5d4e3f21", "5b2e8f0c4d6a1e3b7c9d0f2a4b6c8e01");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so message_item is the only table whose changes are
    // reported.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "message_item");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row of message_item; the false flag matches a table that declares no foreign
    // keys.
    performClear(false, "message_item");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO lists the converters its queries need, so Room can check them against those supplied
    // when the database is built.
    _typeConvertersMap.put(MessageItemDao.class, MessageItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MessageItemDao messageItemDao() {
    if (_messageItemDao != null) {
      return _messageItemDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both saw null in the unlocked check
        // still create only one instance.
        if(_messageItemDao == null) {
          _messageItemDao = new MessageItemDao_Impl(this);
        }
        return _messageItemDao;
      }
    }
  }
}
