/*
 * Stores chat messages in the SQLite table message_item and reads them back as MessageItem
 * objects, using Room's adapters, shared statements and coroutine helpers. Writes go through three
 * adapters built once in the constructor: an INSERT OR REPLACE, a DELETE keyed on uniqueId and an
 * UPDATE keyed on uniqueId. Each binds MessageItem getters to numbered placeholders, turning the
 * scheme list into one string and spreading the optional MediaObj over eleven media_ columns.
 * Reads take one of four routes: a Flow that re-queries whenever the table changes, a one-shot
 * suspending list, a paging source, or a blocking single-row lookup. All four rebuild items with
 * the same column-by-column mapping. Blocking writes wrap each statement in a transaction, so a
 * failure leaves the table unchanged.
 */
package com.quanoto.pet.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quanoto.pet.bean.chat.MediaObj;
import com.quanoto.pet.bean.chat.MessageItem;
import com.quanoto.pet.bean.chat.im.Scheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageItemDao_Impl implements MessageItemDao {
  // The database every query, adapter and shared statement here runs against. It also supplies the
  // transaction calls that each write brackets its work with.
  private final RoomDatabase __db;

  // Reused for every insert. It compiles the INSERT OR REPLACE once and binds one MessageItem per
  // execution, so insertAll and insertMessage share the same column order.
  private final EntityInsertionAdapter<MessageItem> __insertionAdapterOfMessageItem;

  // Converts between the message's List<Scheme> and the single string kept in the schema_ column.
  // The insert and update binders call fromSchemeList, and all four readers call toSchemeList.
  private final SchemaConverters __schemaConverters = new SchemaConverters();

  // Deletes one row per MessageItem by matching only its uniqueId. Every other field of the passed
  // object is ignored.
  private final EntityDeletionOrUpdateAdapter<MessageItem> __deletionAdapterOfMessageItem;

  // Rewrites every column of the row whose uniqueId equals the item's uniqueId. It is used by
  // update(MessageItem).
  private final EntityDeletionOrUpdateAdapter<MessageItem> __updateAdapterOfMessageItem;

  // Holds a compiled DELETE by uniqueId that can be reused across calls. It serves
  // deleteMessage(String), which takes a bare id instead of a whole MessageItem.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  // Holds a compiled DELETE with no WHERE clause, so each execution empties the whole table. It
  // serves deleteAllMessage.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessage;

  // Builds every write adapter and shared statement up front. Each one compiles its SQL from
  // createQuery, so the SQL text defined here is the single source for the column lists and
  // placeholder counts that the bind methods depend on.
  public MessageItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter's bind method must fill placeholders 1 to 30 in exactly the column order
    // listed in createQuery. A column added or moved in one place must be matched in the other.
    this.__insertionAdapterOfMessageItem = new EntityInsertionAdapter<MessageItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means that a new row which clashes with an existing one on a unique or
        // primary key constraint first deletes the old row and then inserts the new one, instead
        // of failing. Saving a message that is already stored therefore overwrites it.
        return "INSERT OR REPLACE INTO `message_item` (`userID`,`petID`,`petName`,`type`,`content`,`errContent`,`errBackup`,`emotion`,`schema_`,`createTime`,`updateTime`,`statusType`,`uiType`,`msgID`,`messageId`,`localType`,`receiveLinkId`,`autoId`,`uniqueId`,`media_url`,`media_coverUrl`,`media_imagePath`,`media_smallImagePath`,`media_filePath`,`media_timeLength`,`media_imageWidth`,`media_imageHeight`,`media_size`,`media_duration`,`media_fileName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity being inserted. The placeholder index is the 1-based position of
      // the column in the INSERT column list, so userID is 1 and media_fileName is 30.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final MessageItem value) {
        // userID, petID and petName are bound with no null check, unlike content and the other
        // optional text fields below. A caller must therefore supply non-null values for them.
        stmt.bindString(1, value.getUserID());
        stmt.bindString(2, value.getPetID());
        stmt.bindString(3, value.getPetName());
        // Primitive int getters such as getType can never be null, so they go straight to
        // bindLong, which widens the int to SQLite's 64-bit integer.
        stmt.bindLong(4, value.getType());
        // Each nullable field follows the same pattern: a null value binds SQL NULL, and anything
        // else binds the value itself. Reading back through isNull then restores the null, so null
        // and empty string stay distinct.
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getErrContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getErrContent());
        }
        if (value.getErrBackup() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getErrBackup());
        }
        if (value.getEmotion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmotion());
        }
        // The whole scheme list is collapsed into one string before binding. If the converter
        // returns null, column 9 (schema_) stores NULL.
        final String _tmp = __schemaConverters.fromSchemeList(value.getSchemeList());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // createTime and updateTime are passed as longs, so they keep their full 64-bit range,
        // while the int getters after them are widened.
        stmt.bindLong(10, value.getCreateTime());
        stmt.bindLong(11, value.getUpdateTime());
        stmt.bindLong(12, value.getStatusType());
        stmt.bindLong(13, value.getUiType());
        // msgID and messageId are two separate int columns, bound to placeholders 14 and 15, and
        // each is read back by its own setter.
        stmt.bindLong(14, value.getMsgID());
        stmt.bindLong(15, value.getMessageId());
        stmt.bindLong(16, value.getLocalType());
        stmt.bindLong(17, value.getReceiveLinkId());
        stmt.bindLong(18, value.getAutoId());
        // uniqueId is also bound without a null check. It is the key that the delete and update
        // adapters match on, so it must be set before insert.
        stmt.bindString(19, value.getUniqueId());
        // The media object is embedded, not stored in its own table. Its eleven fields map to
        // columns 20 to 30 with a media_ prefix, and a null MediaObj makes all eleven NULL.
        final MediaObj _tmpMediaObj = value.getMediaObj();
        if (_tmpMediaObj != null) {
          if (_tmpMediaObj.getUrl() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpMediaObj.getUrl());
          }
          if (_tmpMediaObj.getCoverUrl() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpMediaObj.getCoverUrl());
          }
          if (_tmpMediaObj.getImagePath() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpMediaObj.getImagePath());
          }
          if (_tmpMediaObj.getSmallImagePath() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpMediaObj.getSmallImagePath());
          }
          if (_tmpMediaObj.getFilePath() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpMediaObj.getFilePath());
          }
          if (_tmpMediaObj.getTimeLength() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpMediaObj.getTimeLength());
          }
          if (_tmpMediaObj.getImageWidth() == null) {
            stmt.bindNull(26);
          } else {
            // The Integer width is unboxed with intValue and then widened to long for bindLong. A
            // width of 1080, for example, is stored as the integer 1080.
            stmt.bindLong(26, _tmpMediaObj.getImageWidth().intValue());
          }
          if (_tmpMediaObj.getImageHeight() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmpMediaObj.getImageHeight().intValue());
          }
          if (_tmpMediaObj.getSize() == null) {
            stmt.bindNull(28);
          } else {
            // size and duration are Long values that auto-unbox into bindLong, and the null check
            // above guards against unboxing a null.
            stmt.bindLong(28, _tmpMediaObj.getSize());
          }
          if (_tmpMediaObj.getDuration() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmpMediaObj.getDuration());
          }
          if (_tmpMediaObj.getFileName() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpMediaObj.getFileName());
          }
        } else {
          // With no MediaObj, all eleven media columns are set to NULL. The readers treat a row
          // whose eleven media columns are all NULL as having no media.
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
      }
    };
    // The delete adapter compiles the DELETE once and binds only the uniqueId of each item it
    // handles.
    this.__deletionAdapterOfMessageItem = new EntityDeletionOrUpdateAdapter<MessageItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row matches only on uniqueId, so two items with the same uniqueId but different
        // content delete the same row.
        return "DELETE FROM `message_item` WHERE `uniqueId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final MessageItem value) {
        // uniqueId is bound with no null check, so the item passed to a delete must carry a
        // non-null uniqueId.
        stmt.bindString(1, value.getUniqueId());
      }
    };
    // The update adapter sets all thirty columns from the item and then finds the row by uniqueId
    // in the WHERE clause, which is the 31st placeholder.
    this.__updateAdapterOfMessageItem = new EntityDeletionOrUpdateAdapter<MessageItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception instead of
        // replacing rows. Because update runs inside a transaction that is not marked successful
        // on failure, the change rolls back.
        return "UPDATE OR ABORT `message_item` SET `userID` = ?,`petID` = ?,`petName` = ?,`type` = ?,`content` = ?,`errContent` = ?,`errBackup` = ?,`emotion` = ?,`schema_` = ?,`createTime` = ?,`updateTime` = ?,`statusType` = ?,`uiType` = ?,`msgID` = ?,`messageId` = ?,`localType` = ?,`receiveLinkId` = ?,`autoId` = ?,`uniqueId` = ?,`media_url` = ?,`media_coverUrl` = ?,`media_imagePath` = ?,`media_smallImagePath` = ?,`media_filePath` = ?,`media_timeLength` = ?,`media_imageWidth` = ?,`media_imageHeight` = ?,`media_size` = ?,`media_duration` = ?,`media_fileName` = ? WHERE `uniqueId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final MessageItem value) {
        // Placeholders 1 to 30 are bound exactly as in the insert adapter. The two binders must
        // stay in step with each other and with their SQL column lists.
        stmt.bindString(1, value.getUserID());
        stmt.bindString(2, value.getPetID());
        stmt.bindString(3, value.getPetName());
        stmt.bindLong(4, value.getType());
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getErrContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getErrContent());
        }
        if (value.getErrBackup() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getErrBackup());
        }
        if (value.getEmotion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmotion());
        }
        final String _tmp = __schemaConverters.fromSchemeList(value.getSchemeList());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, value.getCreateTime());
        stmt.bindLong(11, value.getUpdateTime());
        stmt.bindLong(12, value.getStatusType());
        stmt.bindLong(13, value.getUiType());
        stmt.bindLong(14, value.getMsgID());
        stmt.bindLong(15, value.getMessageId());
        stmt.bindLong(16, value.getLocalType());
        stmt.bindLong(17, value.getReceiveLinkId());
        stmt.bindLong(18, value.getAutoId());
        stmt.bindString(19, value.getUniqueId());
        // The media columns follow the same rules as the insert binder: each field is bound if
        // present, or NULL if absent, or all eleven are NULL when the MediaObj is missing.
        final MediaObj _tmpMediaObj = value.getMediaObj();
        if (_tmpMediaObj != null) {
          if (_tmpMediaObj.getUrl() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpMediaObj.getUrl());
          }
          if (_tmpMediaObj.getCoverUrl() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpMediaObj.getCoverUrl());
          }
          if (_tmpMediaObj.getImagePath() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpMediaObj.getImagePath());
          }
          if (_tmpMediaObj.getSmallImagePath() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpMediaObj.getSmallImagePath());
          }
          if (_tmpMediaObj.getFilePath() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpMediaObj.getFilePath());
          }
          if (_tmpMediaObj.getTimeLength() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpMediaObj.getTimeLength());
          }
          if (_tmpMediaObj.getImageWidth() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmpMediaObj.getImageWidth().intValue());
          }
          if (_tmpMediaObj.getImageHeight() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmpMediaObj.getImageHeight().intValue());
          }
          if (_tmpMediaObj.getSize() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindLong(28, _tmpMediaObj.getSize());
          }
          if (_tmpMediaObj.getDuration() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmpMediaObj.getDuration());
          }
          if (_tmpMediaObj.getFileName() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpMediaObj.getFileName());
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // The WHERE value is the same uniqueId already written into column 19. The row's uniqueId
        // therefore never changes through update, and a changed uniqueId on the item finds no row
        // and updates nothing.
        stmt.bindString(31, value.getUniqueId());
      }
    };
    // Same effect as the delete adapter, but the caller supplies only a uniqueId string. The
    // SharedSQLiteStatement hands out a reused compiled statement through acquire and takes it
    // back through release.
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM message_item WHERE uniqueId = ?";
        return _query;
      }
    };
    // This statement has no parameters. Executing it removes every message for every user and pet.
    this.__preparedStmtOfDeleteAllMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM message_item";
        return _query;
      }
    };
  }

  // Returns an empty list because SchemaConverters is built directly by its field initializer, so
  // the database does not need to supply a converter instance.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Emits the full list of messages for one user and pet, and emits again each time Room marks
  // message_item as changed. Unlike getMessagesSync, the query has no ORDER BY.
  @Override
  public Flow<List<MessageItem>> getMessageAll(final String userId, final String petId) {
    final String _sql = "SELECT * FROM message_item WHERE userID = ? AND petID = ?";
    // acquire takes a pooled query with room for two arguments. userId fills placeholder 1 and
    // petId fills placeholder 2, in the order the ? marks appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, petId);
    // false means the query is not run inside a transaction. The array names the tables whose
    // changes trigger the Callable to run again and push a new list down the Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"message_item"}, new Callable<List<MessageItem>>() {
      @Override
      @NonNull
      public List<MessageItem> call() throws Exception {
        // Opens a cursor over the bound statement. The false argument skips copying rows into
        // memory first, and there is no cancellation signal here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the row loop, instead of for each
          // row. getColumnIndexOrThrow fails at once if a column such as media_url is missing from
          // the result.
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfPetID = CursorUtil.getColumnIndexOrThrow(_cursor, "petID");
          final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "petName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfErrContent = CursorUtil.getColumnIndexOrThrow(_cursor, "errContent");
          final int _cursorIndexOfErrBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "errBackup");
          final int _cursorIndexOfEmotion = CursorUtil.getColumnIndexOrThrow(_cursor, "emotion");
          final int _cursorIndexOfSchemeList = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "statusType");
          final int _cursorIndexOfUiType = CursorUtil.getColumnIndexOrThrow(_cursor, "uiType");
          final int _cursorIndexOfMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "msgID");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
          final int _cursorIndexOfReceiveLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveLinkId");
          final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_coverUrl");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_imagePath");
          final int _cursorIndexOfSmallImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_smallImagePath");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_filePath");
          final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "media_timeLength");
          final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "media_imageWidth");
          final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "media_imageHeight");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "media_duration");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_fileName");
          // The cursor's row count sets the list's initial capacity. A query that matches nothing
          // yields an empty list, not null.
          final List<MessageItem> _result = new ArrayList<MessageItem>(_cursor.getCount());
          // Each pass builds one MessageItem from the current row. The loop ends when moveToNext
          // finds no further rows.
          while (_cursor.moveToNext()) {
            final String _tmpUserID;
            // userID, petID and petName are read without an isNull check, to match the binders
            // that always write them.
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final String _tmpPetID;
            _tmpPetID = _cursor.getString(_cursorIndexOfPetID);
            final String _tmpPetName;
            _tmpPetName = _cursor.getString(_cursorIndexOfPetName);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpErrContent;
            if (_cursor.isNull(_cursorIndexOfErrContent)) {
              _tmpErrContent = null;
            } else {
              _tmpErrContent = _cursor.getString(_cursorIndexOfErrContent);
            }
            final String _tmpErrBackup;
            if (_cursor.isNull(_cursorIndexOfErrBackup)) {
              _tmpErrBackup = null;
            } else {
              _tmpErrBackup = _cursor.getString(_cursorIndexOfErrBackup);
            }
            final String _tmpEmotion;
            if (_cursor.isNull(_cursorIndexOfEmotion)) {
              _tmpEmotion = null;
            } else {
              _tmpEmotion = _cursor.getString(_cursorIndexOfEmotion);
            }
            // The raw schema_ text, or null when the column is NULL, is passed unchanged to
            // toSchemeList. What an empty or null string becomes is decided there.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSchemeList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSchemeList);
            }
            final List<Scheme> _tmpSchemeList;
            // The converted list goes into the MessageItem constructor, next to the media object
            // built below.
            _tmpSchemeList = __schemaConverters.toSchemeList(_tmp);
            final MediaObj _tmpMediaObj;
            // A MediaObj is created only if at least one of the eleven media columns is non-NULL.
            // For example, a row with only media_url set gives a MediaObj with a url and ten
            // nulls, while an item saved with a MediaObj whose fields were all null comes back
            // with no MediaObj.
            if (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfCoverUrl) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSmallImagePath) && _cursor.isNull(_cursorIndexOfFilePath) && _cursor.isNull(_cursorIndexOfTimeLength) && _cursor.isNull(_cursorIndexOfImageWidth) && _cursor.isNull(_cursorIndexOfImageHeight) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfFileName)) {
              _tmpMediaObj = null;
            } else {
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpCoverUrl;
              if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                _tmpCoverUrl = null;
              } else {
                _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
              }
              final String _tmpImagePath;
              if (_cursor.isNull(_cursorIndexOfImagePath)) {
                _tmpImagePath = null;
              } else {
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
              }
              final String _tmpSmallImagePath;
              if (_cursor.isNull(_cursorIndexOfSmallImagePath)) {
                _tmpSmallImagePath = null;
              } else {
                _tmpSmallImagePath = _cursor.getString(_cursorIndexOfSmallImagePath);
              }
              final String _tmpFilePath;
              if (_cursor.isNull(_cursorIndexOfFilePath)) {
                _tmpFilePath = null;
              } else {
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
              }
              final String _tmpTimeLength;
              if (_cursor.isNull(_cursorIndexOfTimeLength)) {
                _tmpTimeLength = null;
              } else {
                _tmpTimeLength = _cursor.getString(_cursorIndexOfTimeLength);
              }
              final Integer _tmpImageWidth;
              if (_cursor.isNull(_cursorIndexOfImageWidth)) {
                _tmpImageWidth = null;
              } else {
                // getInt's int result is boxed into the Integer field. The isNull check above
                // keeps a NULL column from turning into 0.
                _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
              }
              final Integer _tmpImageHeight;
              if (_cursor.isNull(_cursorIndexOfImageHeight)) {
                _tmpImageHeight = null;
              } else {
                _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
              }
              final Long _tmpSize;
              if (_cursor.isNull(_cursorIndexOfSize)) {
                _tmpSize = null;
              } else {
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              }
              final Long _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              }
              final String _tmpFileName;
              if (_cursor.isNull(_cursorIndexOfFileName)) {
                _tmpFileName = null;
              } else {
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
              }
              // The eleven arguments follow the same order as the media_ columns. Swapping two
              // values of the same type, such as imagePath and filePath, would compile but store
              // them in the wrong fields.
              _tmpMediaObj = new MediaObj(_tmpUrl,_tmpCoverUrl,_tmpImagePath,_tmpSmallImagePath,_tmpFilePath,_tmpTimeLength,_tmpImageWidth,_tmpImageHeight,_tmpSize,_tmpDuration,_tmpFileName);
            }
            // Ten values go to the constructor. The remaining columns are applied through setters
            // below, so they override whatever the constructor might have set for those fields.
            final MessageItem _item = new MessageItem(_tmpUserID,_tmpPetID,_tmpPetName,_tmpType,_tmpContent,_tmpErrContent,_tmpErrBackup,_tmpEmotion,_tmpMediaObj,_tmpSchemeList);
            // createTime, updateTime and the int fields are primitives. A NULL in these columns
            // would be read by getLong or getInt instead of being skipped, since there is no
            // isNull check.
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            final int _tmpStatusType;
            _tmpStatusType = _cursor.getInt(_cursorIndexOfStatusType);
            _item.setStatusType(_tmpStatusType);
            final int _tmpUiType;
            _tmpUiType = _cursor.getInt(_cursorIndexOfUiType);
            _item.setUiType(_tmpUiType);
            final int _tmpMsgID;
            _tmpMsgID = _cursor.getInt(_cursorIndexOfMsgID);
            _item.setMsgID(_tmpMsgID);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            _item.setMessageId(_tmpMessageId);
            final int _tmpLocalType;
            _tmpLocalType = _cursor.getInt(_cursorIndexOfLocalType);
            _item.setLocalType(_tmpLocalType);
            final int _tmpReceiveLinkId;
            _tmpReceiveLinkId = _cursor.getInt(_cursorIndexOfReceiveLinkId);
            _item.setReceiveLinkId(_tmpReceiveLinkId);
            final int _tmpAutoId;
            _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
            _item.setAutoId(_tmpAutoId);
            final String _tmpUniqueId;
            // uniqueId is restored last with its setter, so the row key read from the table is the
            // value the item finally holds.
            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            _item.setUniqueId(_tmpUniqueId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is released only when the Callable itself is finalized, because each
      // table change reuses the same statement for a new query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Suspends until one snapshot of the user's and pet's messages has been read, sorted oldest
  // first, then resumes with that list. It does not observe later changes.
  @Override
  public Object getMessagesSync(final String userId, final String petId,
      final Continuation<? super List<MessageItem>> $completion) {
    // Rows come back in ascending createTime order, so for creation times 100, 50 and 200 the list
    // holds 50, 100, 200. Equal times keep no defined relative order.
    final String _sql = "SELECT * FROM message_item WHERE userID = ? AND petID = ? ORDER BY createTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, petId);
    // The signal is handed to execute, so cancelling the calling coroutine can also cancel the
    // running SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is wrapped around the read. The Callable runs on Room's query
    // executor instead of the caller's thread, and its result resumes $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageItem>>() {
      @Override
      @NonNull
      public List<MessageItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same name-based index lookup as in the Flow reader, repeated here because this
          // Callable has its own cursor.
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfPetID = CursorUtil.getColumnIndexOrThrow(_cursor, "petID");
          final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "petName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfErrContent = CursorUtil.getColumnIndexOrThrow(_cursor, "errContent");
          final int _cursorIndexOfErrBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "errBackup");
          final int _cursorIndexOfEmotion = CursorUtil.getColumnIndexOrThrow(_cursor, "emotion");
          final int _cursorIndexOfSchemeList = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "statusType");
          final int _cursorIndexOfUiType = CursorUtil.getColumnIndexOrThrow(_cursor, "uiType");
          final int _cursorIndexOfMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "msgID");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
          final int _cursorIndexOfReceiveLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveLinkId");
          final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_coverUrl");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_imagePath");
          final int _cursorIndexOfSmallImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_smallImagePath");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_filePath");
          final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "media_timeLength");
          final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "media_imageWidth");
          final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "media_imageHeight");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "media_duration");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_fileName");
          // An empty result gives an empty list. The capacity comes from the snapshot's row count.
          final List<MessageItem> _result = new ArrayList<MessageItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final String _tmpPetID;
            _tmpPetID = _cursor.getString(_cursorIndexOfPetID);
            final String _tmpPetName;
            _tmpPetName = _cursor.getString(_cursorIndexOfPetName);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpErrContent;
            if (_cursor.isNull(_cursorIndexOfErrContent)) {
              _tmpErrContent = null;
            } else {
              _tmpErrContent = _cursor.getString(_cursorIndexOfErrContent);
            }
            final String _tmpErrBackup;
            if (_cursor.isNull(_cursorIndexOfErrBackup)) {
              _tmpErrBackup = null;
            } else {
              _tmpErrBackup = _cursor.getString(_cursorIndexOfErrBackup);
            }
            final String _tmpEmotion;
            if (_cursor.isNull(_cursorIndexOfEmotion)) {
              _tmpEmotion = null;
            } else {
              _tmpEmotion = _cursor.getString(_cursorIndexOfEmotion);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSchemeList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSchemeList);
            }
            final List<Scheme> _tmpSchemeList;
            _tmpSchemeList = __schemaConverters.toSchemeList(_tmp);
            final MediaObj _tmpMediaObj;
            // The same all-NULL rule decides whether a MediaObj is created, so the one-shot and
            // Flow readers return identical items for the same row.
            if (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfCoverUrl) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSmallImagePath) && _cursor.isNull(_cursorIndexOfFilePath) && _cursor.isNull(_cursorIndexOfTimeLength) && _cursor.isNull(_cursorIndexOfImageWidth) && _cursor.isNull(_cursorIndexOfImageHeight) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfFileName)) {
              _tmpMediaObj = null;
            } else {
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpCoverUrl;
              if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                _tmpCoverUrl = null;
              } else {
                _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
              }
              final String _tmpImagePath;
              if (_cursor.isNull(_cursorIndexOfImagePath)) {
                _tmpImagePath = null;
              } else {
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
              }
              final String _tmpSmallImagePath;
              if (_cursor.isNull(_cursorIndexOfSmallImagePath)) {
                _tmpSmallImagePath = null;
              } else {
                _tmpSmallImagePath = _cursor.getString(_cursorIndexOfSmallImagePath);
              }
              final String _tmpFilePath;
              if (_cursor.isNull(_cursorIndexOfFilePath)) {
                _tmpFilePath = null;
              } else {
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
              }
              final String _tmpTimeLength;
              if (_cursor.isNull(_cursorIndexOfTimeLength)) {
                _tmpTimeLength = null;
              } else {
                _tmpTimeLength = _cursor.getString(_cursorIndexOfTimeLength);
              }
              final Integer _tmpImageWidth;
              if (_cursor.isNull(_cursorIndexOfImageWidth)) {
                _tmpImageWidth = null;
              } else {
                _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
              }
              final Integer _tmpImageHeight;
              if (_cursor.isNull(_cursorIndexOfImageHeight)) {
                _tmpImageHeight = null;
              } else {
                _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
              }
              final Long _tmpSize;
              if (_cursor.isNull(_cursorIndexOfSize)) {
                _tmpSize = null;
              } else {
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              }
              final Long _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              }
              final String _tmpFileName;
              if (_cursor.isNull(_cursorIndexOfFileName)) {
                _tmpFileName = null;
              } else {
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
              }
              _tmpMediaObj = new MediaObj(_tmpUrl,_tmpCoverUrl,_tmpImagePath,_tmpSmallImagePath,_tmpFilePath,_tmpTimeLength,_tmpImageWidth,_tmpImageHeight,_tmpSize,_tmpDuration,_tmpFileName);
            }
            // The item is built in the same two steps as in the Flow reader: the constructor, then
            // setters for the rest.
            final MessageItem _item = new MessageItem(_tmpUserID,_tmpPetID,_tmpPetName,_tmpType,_tmpContent,_tmpErrContent,_tmpErrBackup,_tmpEmotion,_tmpMediaObj,_tmpSchemeList);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            final int _tmpStatusType;
            _tmpStatusType = _cursor.getInt(_cursorIndexOfStatusType);
            _item.setStatusType(_tmpStatusType);
            final int _tmpUiType;
            _tmpUiType = _cursor.getInt(_cursorIndexOfUiType);
            _item.setUiType(_tmpUiType);
            final int _tmpMsgID;
            _tmpMsgID = _cursor.getInt(_cursorIndexOfMsgID);
            _item.setMsgID(_tmpMsgID);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            _item.setMessageId(_tmpMessageId);
            final int _tmpLocalType;
            _tmpLocalType = _cursor.getInt(_cursorIndexOfLocalType);
            _item.setLocalType(_tmpLocalType);
            final int _tmpReceiveLinkId;
            _tmpReceiveLinkId = _cursor.getInt(_cursorIndexOfReceiveLinkId);
            _item.setReceiveLinkId(_tmpReceiveLinkId);
            final int _tmpAutoId;
            _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
            _item.setAutoId(_tmpAutoId);
            final String _tmpUniqueId;
            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            _item.setUniqueId(_tmpUniqueId);
            _result.add(_item);
          }
          // The list is returned before the finally block runs, and that block closes the cursor
          // and releases the statement.
          return _result;
        } finally {
          _cursor.close();
          // Because this query runs once, the statement goes back to the pool right after use,
          // unlike the Flow path, which keeps it for re-runs.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a PagingSource that loads messages for one user and pet in pages. It is created
  // without running a query, and loads only when the paging library asks for data.
  @Override
  public PagingSource<Integer, MessageItem> getPagedMessages(final String userId,
      final String petId) {
    final String _sql = "SELECT * FROM message_item WHERE userID = ? AND petID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, petId);
    // LimitOffsetPagingSource adds LIMIT and OFFSET to the bound statement for each page, and
    // invalidates itself when message_item changes, so the pager reloads from fresh data.
    return new LimitOffsetPagingSource<MessageItem>(_statement, __db,  "message_item") {
      @Override
      @NonNull
      @SuppressWarnings("deprecation")
      public List<MessageItem> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(cursor, "userID");
        final int _cursorIndexOfPetID = CursorUtil.getColumnIndexOrThrow(cursor, "petID");
        final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(cursor, "petName");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
        final int _cursorIndexOfErrContent = CursorUtil.getColumnIndexOrThrow(cursor, "errContent");
        final int _cursorIndexOfErrBackup = CursorUtil.getColumnIndexOrThrow(cursor, "errBackup");
        final int _cursorIndexOfEmotion = CursorUtil.getColumnIndexOrThrow(cursor, "emotion");
        final int _cursorIndexOfSchemeList = CursorUtil.getColumnIndexOrThrow(cursor, "schema_");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
        final int _cursorIndexOfStatusType = CursorUtil.getColumnIndexOrThrow(cursor, "statusType");
        final int _cursorIndexOfUiType = CursorUtil.getColumnIndexOrThrow(cursor, "uiType");
        final int _cursorIndexOfMsgID = CursorUtil.getColumnIndexOrThrow(cursor, "msgID");
        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
        final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(cursor, "localType");
        final int _cursorIndexOfReceiveLinkId = CursorUtil.getColumnIndexOrThrow(cursor, "receiveLinkId");
        final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(cursor, "autoId");
        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueId");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_url");
        final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_coverUrl");
        final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(cursor, "media_imagePath");
        final int _cursorIndexOfSmallImagePath = CursorUtil.getColumnIndexOrThrow(cursor, "media_smallImagePath");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "media_filePath");
        final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(cursor, "media_timeLength");
        final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(cursor, "media_imageWidth");
        final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(cursor, "media_imageHeight");
        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "media_size");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "media_duration");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "media_fileName");
        // The capacity is the page's row count, not the total number of matching messages.
        final List<MessageItem> _result = new ArrayList<MessageItem>(cursor.getCount());
        // This method neither closes the cursor nor releases the statement. The paging source
        // opened both and keeps ownership of them.
        while (cursor.moveToNext()) {
          final String _tmpUserID;
          _tmpUserID = cursor.getString(_cursorIndexOfUserID);
          final String _tmpPetID;
          _tmpPetID = cursor.getString(_cursorIndexOfPetID);
          final String _tmpPetName;
          _tmpPetName = cursor.getString(_cursorIndexOfPetName);
          final int _tmpType;
          _tmpType = cursor.getInt(_cursorIndexOfType);
          final String _tmpContent;
          if (cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = cursor.getString(_cursorIndexOfContent);
          }
          final String _tmpErrContent;
          if (cursor.isNull(_cursorIndexOfErrContent)) {
            _tmpErrContent = null;
          } else {
            _tmpErrContent = cursor.getString(_cursorIndexOfErrContent);
          }
          final String _tmpErrBackup;
          if (cursor.isNull(_cursorIndexOfErrBackup)) {
            _tmpErrBackup = null;
          } else {
            _tmpErrBackup = cursor.getString(_cursorIndexOfErrBackup);
          }
          final String _tmpEmotion;
          if (cursor.isNull(_cursorIndexOfEmotion)) {
            _tmpEmotion = null;
          } else {
            _tmpEmotion = cursor.getString(_cursorIndexOfEmotion);
          }
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfSchemeList)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfSchemeList);
          }
          final List<Scheme> _tmpSchemeList;
          _tmpSchemeList = __schemaConverters.toSchemeList(_tmp);
          final MediaObj _tmpMediaObj;
          // The same all-NULL test used by the other readers decides whether the item has a
          // MediaObj.
          if (cursor.isNull(_cursorIndexOfUrl) && cursor.isNull(_cursorIndexOfCoverUrl) && cursor.isNull(_cursorIndexOfImagePath) && cursor.isNull(_cursorIndexOfSmallImagePath) && cursor.isNull(_cursorIndexOfFilePath) && cursor.isNull(_cursorIndexOfTimeLength) && cursor.isNull(_cursorIndexOfImageWidth) && cursor.isNull(_cursorIndexOfImageHeight) && cursor.isNull(_cursorIndexOfSize) && cursor.isNull(_cursorIndexOfDuration) && cursor.isNull(_cursorIndexOfFileName)) {
            _tmpMediaObj = null;
          } else {
            final String _tmpUrl;
            if (cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpCoverUrl;
            if (cursor.isNull(_cursorIndexOfCoverUrl)) {
              _tmpCoverUrl = null;
            } else {
              _tmpCoverUrl = cursor.getString(_cursorIndexOfCoverUrl);
            }
            final String _tmpImagePath;
            if (cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpSmallImagePath;
            if (cursor.isNull(_cursorIndexOfSmallImagePath)) {
              _tmpSmallImagePath = null;
            } else {
              _tmpSmallImagePath = cursor.getString(_cursorIndexOfSmallImagePath);
            }
            final String _tmpFilePath;
            if (cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpTimeLength;
            if (cursor.isNull(_cursorIndexOfTimeLength)) {
              _tmpTimeLength = null;
            } else {
              _tmpTimeLength = cursor.getString(_cursorIndexOfTimeLength);
            }
            final Integer _tmpImageWidth;
            if (cursor.isNull(_cursorIndexOfImageWidth)) {
              _tmpImageWidth = null;
            } else {
              _tmpImageWidth = cursor.getInt(_cursorIndexOfImageWidth);
            }
            final Integer _tmpImageHeight;
            if (cursor.isNull(_cursorIndexOfImageHeight)) {
              _tmpImageHeight = null;
            } else {
              _tmpImageHeight = cursor.getInt(_cursorIndexOfImageHeight);
            }
            final Long _tmpSize;
            if (cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = cursor.getLong(_cursorIndexOfSize);
            }
            final Long _tmpDuration;
            if (cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
            }
            final String _tmpFileName;
            if (cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
            }
            _tmpMediaObj = new MediaObj(_tmpUrl,_tmpCoverUrl,_tmpImagePath,_tmpSmallImagePath,_tmpFilePath,_tmpTimeLength,_tmpImageWidth,_tmpImageHeight,_tmpSize,_tmpDuration,_tmpFileName);
          }
          // Each paged item is assembled exactly like the items from the list readers, so any
          // change to the column mapping must be copied to all four readers.
          final MessageItem _item = new MessageItem(_tmpUserID,_tmpPetID,_tmpPetName,_tmpType,_tmpContent,_tmpErrContent,_tmpErrBackup,_tmpEmotion,_tmpMediaObj,_tmpSchemeList);
          final long _tmpCreateTime;
          _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
          _item.setCreateTime(_tmpCreateTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
          _item.setUpdateTime(_tmpUpdateTime);
          final int _tmpStatusType;
          _tmpStatusType = cursor.getInt(_cursorIndexOfStatusType);
          _item.setStatusType(_tmpStatusType);
          final int _tmpUiType;
          _tmpUiType = cursor.getInt(_cursorIndexOfUiType);
          _item.setUiType(_tmpUiType);
          final int _tmpMsgID;
          _tmpMsgID = cursor.getInt(_cursorIndexOfMsgID);
          _item.setMsgID(_tmpMsgID);
          final int _tmpMessageId;
          _tmpMessageId = cursor.getInt(_cursorIndexOfMessageId);
          _item.setMessageId(_tmpMessageId);
          final int _tmpLocalType;
          _tmpLocalType = cursor.getInt(_cursorIndexOfLocalType);
          _item.setLocalType(_tmpLocalType);
          final int _tmpReceiveLinkId;
          _tmpReceiveLinkId = cursor.getInt(_cursorIndexOfReceiveLinkId);
          _item.setReceiveLinkId(_tmpReceiveLinkId);
          final int _tmpAutoId;
          _tmpAutoId = cursor.getInt(_cursorIndexOfAutoId);
          _item.setAutoId(_tmpAutoId);
          final String _tmpUniqueId;
          _tmpUniqueId = cursor.getString(_cursorIndexOfUniqueId);
          _item.setUniqueId(_tmpUniqueId);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // A blocking lookup of the message stored under uniqueId. It returns null when no row matches,
  // and otherwise returns one item mapped the same way as the list readers.
  @Override
  public MessageItem getMessagesByUniqueId(final String uniqueId) {
    // If several rows ever share the uniqueId, ORDER BY puts the one with the smallest createTime
    // first, and only that first row is read.
    final String _sql = "SELECT * FROM message_item WHERE uniqueId  = ? ORDER BY createTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uniqueId);
    // Rejects a call made from inside a suspending Room transaction, where a blocking read on this
    // thread would not be allowed.
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread. Calling it on the main thread is allowed only if the database
    // has been configured to permit main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfPetID = CursorUtil.getColumnIndexOrThrow(_cursor, "petID");
      final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "petName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfErrContent = CursorUtil.getColumnIndexOrThrow(_cursor, "errContent");
      final int _cursorIndexOfErrBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "errBackup");
      final int _cursorIndexOfEmotion = CursorUtil.getColumnIndexOrThrow(_cursor, "emotion");
      final int _cursorIndexOfSchemeList = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "statusType");
      final int _cursorIndexOfUiType = CursorUtil.getColumnIndexOrThrow(_cursor, "uiType");
      final int _cursorIndexOfMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "msgID");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
      final int _cursorIndexOfReceiveLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveLinkId");
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_coverUrl");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_imagePath");
      final int _cursorIndexOfSmallImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_smallImagePath");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_filePath");
      final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "media_timeLength");
      final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "media_imageWidth");
      final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "media_imageHeight");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "media_duration");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_fileName");
      final MessageItem _result;
      // moveToFirst returns false for an empty result, which sends control to the null branch
      // below.
      if (_cursor.moveToFirst()) {
        final String _tmpUserID;
        _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        final String _tmpPetID;
        _tmpPetID = _cursor.getString(_cursorIndexOfPetID);
        final String _tmpPetName;
        _tmpPetName = _cursor.getString(_cursorIndexOfPetName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpErrContent;
        if (_cursor.isNull(_cursorIndexOfErrContent)) {
          _tmpErrContent = null;
        } else {
          _tmpErrContent = _cursor.getString(_cursorIndexOfErrContent);
        }
        final String _tmpErrBackup;
        if (_cursor.isNull(_cursorIndexOfErrBackup)) {
          _tmpErrBackup = null;
        } else {
          _tmpErrBackup = _cursor.getString(_cursorIndexOfErrBackup);
        }
        final String _tmpEmotion;
        if (_cursor.isNull(_cursorIndexOfEmotion)) {
          _tmpEmotion = null;
        } else {
          _tmpEmotion = _cursor.getString(_cursorIndexOfEmotion);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSchemeList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSchemeList);
        }
        final List<Scheme> _tmpSchemeList;
        _tmpSchemeList = __schemaConverters.toSchemeList(_tmp);
        final MediaObj _tmpMediaObj;
        // The media rule is the same as in the list readers: if all eleven media columns are NULL,
        // the item has no MediaObj.
        if (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfCoverUrl) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSmallImagePath) && _cursor.isNull(_cursorIndexOfFilePath) && _cursor.isNull(_cursorIndexOfTimeLength) && _cursor.isNull(_cursorIndexOfImageWidth) && _cursor.isNull(_cursorIndexOfImageHeight) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfFileName)) {
          _tmpMediaObj = null;
        } else {
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpCoverUrl;
          if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
          }
          final String _tmpImagePath;
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
          final String _tmpSmallImagePath;
          if (_cursor.isNull(_cursorIndexOfSmallImagePath)) {
            _tmpSmallImagePath = null;
          } else {
            _tmpSmallImagePath = _cursor.getString(_cursorIndexOfSmallImagePath);
          }
          final String _tmpFilePath;
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          final String _tmpTimeLength;
          if (_cursor.isNull(_cursorIndexOfTimeLength)) {
            _tmpTimeLength = null;
          } else {
            _tmpTimeLength = _cursor.getString(_cursorIndexOfTimeLength);
          }
          final Integer _tmpImageWidth;
          if (_cursor.isNull(_cursorIndexOfImageWidth)) {
            _tmpImageWidth = null;
          } else {
            _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
          }
          final Integer _tmpImageHeight;
          if (_cursor.isNull(_cursorIndexOfImageHeight)) {
            _tmpImageHeight = null;
          } else {
            _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
          }
          final Long _tmpSize;
          if (_cursor.isNull(_cursorIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          }
          final Long _tmpDuration;
          if (_cursor.isNull(_cursorIndexOfDuration)) {
            _tmpDuration = null;
          } else {
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          }
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          _tmpMediaObj = new MediaObj(_tmpUrl,_tmpCoverUrl,_tmpImagePath,_tmpSmallImagePath,_tmpFilePath,_tmpTimeLength,_tmpImageWidth,_tmpImageHeight,_tmpSize,_tmpDuration,_tmpFileName);
        }
        // Only the first matching row becomes the result, and its remaining fields are set next,
        // just as in the list loops.
        _result = new MessageItem(_tmpUserID,_tmpPetID,_tmpPetName,_tmpType,_tmpContent,_tmpErrContent,_tmpErrBackup,_tmpEmotion,_tmpMediaObj,_tmpSchemeList);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final int _tmpStatusType;
        _tmpStatusType = _cursor.getInt(_cursorIndexOfStatusType);
        _result.setStatusType(_tmpStatusType);
        final int _tmpUiType;
        _tmpUiType = _cursor.getInt(_cursorIndexOfUiType);
        _result.setUiType(_tmpUiType);
        final int _tmpMsgID;
        _tmpMsgID = _cursor.getInt(_cursorIndexOfMsgID);
        _result.setMsgID(_tmpMsgID);
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        _result.setMessageId(_tmpMessageId);
        final int _tmpLocalType;
        _tmpLocalType = _cursor.getInt(_cursorIndexOfLocalType);
        _result.setLocalType(_tmpLocalType);
        final int _tmpReceiveLinkId;
        _tmpReceiveLinkId = _cursor.getInt(_cursorIndexOfReceiveLinkId);
        _result.setReceiveLinkId(_tmpReceiveLinkId);
        final int _tmpAutoId;
        _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        _result.setAutoId(_tmpAutoId);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _result.setUniqueId(_tmpUniqueId);
      } else {
        // A missing uniqueId is reported as null, not as an exception, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the statement are freed on every path, including when the mapping code
      // throws.
      _statement.release();
    }
  }

  // Inserts any number of messages in one transaction. If one insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls all of them back; with three
  // items and a failure on the second, none are saved.
  @Override
  public void insertAll(final MessageItem... chatMsg) {
    // This is a blocking write, so it is refused when called from within a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the INSERT OR REPLACE once per element, in array order. A
      // later element with the same key as an earlier one overwrites it.
      __insertionAdapterOfMessageItem.insert(chatMsg);
      // Marks the work to commit. Without this call, endTransaction would roll back the inserts.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case, committing only if it was marked successful above.
      __db.endTransaction();
    }
  }

  // Suspending single-message insert. The Callable runs on Room's executor, so the caller's thread
  // is not blocked while the row is written.
  @Override
  public Object insertMessage(final MessageItem message,
      final Continuation<? super Unit> $completion) {
    // true asks CoroutinesRoom to run the Callable as a transaction, and the Callable also begins
    // and ends its own transaction around the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The begin, mark-successful, end sequence means a failed insert rolls back and its
        // exception reaches the awaiting coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessageItem.insert(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's own batchDelete body inside a suspending transaction, so every delete it
  // performs commits together or not at all.
  @Override
  public Object batchDelete(final List<MessageItem> message,
      final Continuation<? super Unit> $completion) {
    // withTransaction gives the lambda a continuation that it passes on to runBatchDelete, and
    // $completion resumes the caller once the transaction finishes.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> runBatchDelete(message, __cont), $completion);
  }

  // Runs the interface's default deleteAll body inside a suspending transaction. This class only
  // adds the transaction around it.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> runDeleteAll(__cont), $completion);
  }

  // Calls the default-method body through DefaultImpls with this DAO as the receiver, so any DAO
  // methods that body uses run on this instance.
  private Object runBatchDelete(final List<MessageItem> message,
      final Continuation<? super Unit> $completion) {
    return MessageItemDao.DefaultImpls.batchDelete(MessageItemDao_Impl.this, message, $completion);
  }

  // Same bridge as runBatchDelete, applied to the no-argument deleteAll.
  private Object runDeleteAll(final Continuation<? super Unit> $completion) {
    return MessageItemDao.DefaultImpls.deleteAll(MessageItemDao_Impl.this, $completion);
  }

  // Deletes the one row whose uniqueId equals message's uniqueId. The other fields of message have
  // no effect on which row is removed.
  @Override
  public void deleteMessage(final MessageItem message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the uniqueId and executes the DELETE. The affected-row count it produces is
      // discarded, so deleting a message that is not stored passes silently.
      __deletionAdapterOfMessageItem.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed message by uniqueId within a single transaction, so either all the deletes
  // apply or, on an exception, none do.
  @Override
  public void deleteMessages(final List<MessageItem> message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the compiled DELETE once for each list element, in order. An empty
      // list runs no statement but still commits an empty transaction.
      __deletionAdapterOfMessageItem.handleMultiple(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites all stored columns of the row matching message's uniqueId. If no such row exists,
  // nothing changes and no error is raised.
  @Override
  public void update(final MessageItem message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the UPDATE OR ABORT once for this item. A constraint violation throws before
      // setTransactionSuccessful, so the transaction rolls back.
      __updateAdapterOfMessageItem.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by a raw uniqueId, which is useful when only the key is known. It uses the shared
  // compiled statement instead of the entity adapter.
  @Override
  public void deleteMessage(final String uniqueId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement if it is free, or a new one if it is in use.
    // Every acquire must be paired with the release in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
    int _argIndex = 1;
    // The shared statement keeps its bindings between uses, so the id is bound again on every
    // call, overwriting the previous value.
    _stmt.bindString(_argIndex, uniqueId);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete runs the DELETE and reports how many rows it removed. That number is
        // ignored here, so an unknown id removes nothing without error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the statement to the shared slot, even if the
      // transaction or the delete threw.
      __preparedStmtOfDeleteMessage.release(_stmt);
    }
  }

  // Blocking call that removes every row in message_item, for all users and pets.
  @Override
  public void deleteAllMessage() {
    __db.assertNotSuspendingTransaction();
    // This statement has no parameters, so nothing is bound between acquire and execution.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessage.acquire();
    try {
      __db.beginTransaction();
      try {
        // Runs the unconditional DELETE inside the transaction. Committing removes every row at
        // once, and an exception rolls back to the full table.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the compiled statement back for the next deleteAllMessage call, whether or not the
      // delete succeeded.
      __preparedStmtOfDeleteAllMessage.release(_stmt);
    }
  }
}
