/*
 * Maps MessageEntity objects to rows of the message table for greenDAO. The table is created and
 * dropped with hand-built SQL, and bindValues fills insert and update statements from an entity.
 * The readEntity methods and readKey rebuild entities from cursor rows, and updateKeyAfterInsert
 * copies the SQLite row id back into the entity. All of them share one column order: each Property
 * ordinal equals its column position in CREATE TABLE and its cursor offset, and is one less than
 * its statement parameter index.
 */
package com.eldabex.kachebaoboos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldabex.kachebaoboos.db.bean.MessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGE_ENTITY".
*/
public class MessageEntityDao extends AbstractDao<MessageEntity, Long> {

    public static final String TABLENAME = "MESSAGE_ENTITY";

    /**
     * Properties of entity MessageEntity, for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; only
         * Id is the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Alert = new Property(1, String.class, "alert", false, "ALERT");
        public final static Property CompanyId = new Property(2, int.class, "companyId", false, "COMPANY_ID");
        public final static Property MessageType = new Property(3, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property UpcomingId = new Property(5, int.class, "upcomingId", false, "UPCOMING_ID");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        /**
         * Booleans have no SQLite type, so IsRead is kept in an INTEGER column holding 1 or 0 and
         * converted both ways in bindValues and readEntity.
         */
        public final static Property IsRead = new Property(8, boolean.class, "isRead", false, "IS_READ");
        public final static Property MessageId = new Property(9, long.class, "messageId", false, "MESSAGE_ID");
        public final static Property BusinessType = new Property(10, int.class, "businessType", false, "BUSINESS_TYPE");
        public final static Property UserId = new Property(11, int.class, "userId", false, "USER_ID");
        public final static Property Json = new Property(12, String.class, "json", false, "JSON");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form.
     */
    public MessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op on an existing table; DaoMaster.onCreate
        // passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String and Long fields become nullable columns, while every Java primitive field becomes
        // an INTEGER NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ALERT\" TEXT," + // 1: alert
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 2: companyId
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 3: messageType
                "\"TITLE\" TEXT," + // 4: title
                "\"UPCOMING_ID\" INTEGER NOT NULL ," + // 5: upcomingId
                "\"CONTENT\" TEXT," + // 6: content
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"IS_READ\" INTEGER NOT NULL ," + // 8: isRead
                "\"MESSAGE_ID\" INTEGER NOT NULL ," + // 9: messageId
                "\"BUSINESS_TYPE\" INTEGER NOT NULL ," + // 10: businessType
                "\"USER_ID\" INTEGER NOT NULL ," + // 11: userId
                "\"JSON\" TEXT);"); // 12: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageEntity entity) {
        // Clearing first matters because statements may be reused: any parameter skipped below for
        // a null value stays NULL instead of keeping the previous entity's value. Example: after
        // binding an entity with title "A", binding one with a null title leaves parameter 5 NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT primary key picks the next row
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String alert = entity.getAlert();
        if (alert != null) {
            stmt.bindString(2, alert);
        }
        stmt.bindLong(3, entity.getCompanyId());
        stmt.bindLong(4, entity.getMessageType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.getUpcomingId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(10, entity.getMessageId());
        stmt.bindLong(11, entity.getBusinessType());
        stmt.bindLong(12, entity.getUserId());
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(13, json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        // Same parameter layout as the DatabaseStatement overload, but for raw Android statements;
        // a column change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String alert = entity.getAlert();
        if (alert != null) {
            stmt.bindString(2, alert);
        }
        stmt.bindLong(3, entity.getCompanyId());
        stmt.bindLong(4, entity.getMessageType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.getUpcomingId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(10, entity.getMessageId());
        stmt.bindLong(11, entity.getBusinessType());
        stmt.bindLong(12, entity.getUserId());
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(13, json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is read at that
        // position, and a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first; primitive columns are read directly,
        // relying on their NOT NULL constraints. isRead treats any non-zero stored value as true.
        MessageEntity entity = new MessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // alert
            cursor.getInt(offset + 2), // companyId
            cursor.getInt(offset + 3), // messageType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.getInt(offset + 5), // upcomingId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.getLong(offset + 7), // createTime
            cursor.getShort(offset + 8) != 0, // isRead
            cursor.getLong(offset + 9), // messageId
            cursor.getInt(offset + 10), // businessType
            cursor.getInt(offset + 11), // userId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // json
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, so a cached entity can be
        // refreshed in place without allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlert(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyId(cursor.getInt(offset + 2));
        entity.setMessageType(cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpcomingId(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setIsRead(cursor.getShort(offset + 8) != 0);
        entity.setMessageId(cursor.getLong(offset + 9));
        entity.setBusinessType(cursor.getInt(offset + 10));
        entity.setUserId(cursor.getInt(offset + 11));
        entity.setJson(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // Example: inserting an entity whose id is null, where SQLite assigns row id 7, leaves
        // getId() returning 7, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageEntity entity) {
        // True once an id has been set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells the base DAO that instances are mutable, which it checks before writing the new
        // key back after insert.
        return true;
    }
}
