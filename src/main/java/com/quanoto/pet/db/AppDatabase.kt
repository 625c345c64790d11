/*
 * Room database that stores chat messages in message_item and exposes them through one DAO.
 * getInstance builds it from DbInfo's name and version and applies the 1-to-2 migration, which
 * adds pet, emotion and media columns. When no migration path exists, it recreates the tables.
 * SchemaConverters handles Scheme list columns.
 */
package com.quanoto.pet.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.quanoto.pet.bean.chat.MessageItem

// 定义 Room 数据库。实体：`MessageItem`
@Database(entities = [MessageItem::class], version = DbInfo.DB_VERSION, exportSchema = true)
@TypeConverters(value = [SchemaConverters::class])
abstract class AppDatabase : RoomDatabase() {
    abstract fun messageItemDao(): MessageItemDao

    companion object {
        // 数据库版本升级的迁移策略
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // Adds columns in place so existing messages survive the upgrade to version 2.
            override fun migrate(db: SupportSQLiteDatabase) {
                // petName is NOT NULL, so SQLite needs the DEFAULT for rows already present; the
                // other added columns are nullable.
                db.execSQL("ALTER TABLE message_item ADD COLUMN petName TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE message_item ADD COLUMN emotion TEXT")
                db.execSQL("ALTER TABLE message_item ADD COLUMN media_fileName TEXT")
                db.execSQL("ALTER TABLE message_item ADD COLUMN media_size INTEGER")
                db.execSQL("ALTER TABLE message_item ADD COLUMN media_duration INTEGER")
            }
        }

        /**
         * Each call builds a fresh instance, so repeated calls open separate handles on the same
         * file.
         */
        fun getInstance(context: Context): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, DbInfo.DB_NAME)
                .addMigrations(MIGRATION_1_2)
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
