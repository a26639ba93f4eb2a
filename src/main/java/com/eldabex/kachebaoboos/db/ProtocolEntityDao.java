/*
 * Persists ProtocolEntity objects in the protocol table through greenDAO. Static methods create
 * and drop the table, the two bindValues overloads copy entity fields into statement parameters,
 * and readEntity and readKey turn cursor rows back into entities. updateKeyAfterInsert records the
 * generated row id on the entity. All of them rely on one column order, in which a Property's
 * ordinal is its column position and cursor offset, and its statement parameter is that ordinal
 * plus one.
 */
package com.eldabex.kachebaoboos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldabex.kachebaoboos.db.bean.ProtocolEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PROTOCOL_ENTITY".
*/
public class ProtocolEntityDao extends AbstractDao<ProtocolEntity, Long> {

    public static final String TABLENAME = "PROTOCOL_ENTITY";

    /**
     * Properties of entity ProtocolEntity, for referencing column names.
     */
    public static class Properties {
        /**
         * Five String properties, CreateTime among them, map to TEXT columns; ParentId, TruckId
         * and CompanyId are int and IsAdd is boolean, all stored as INTEGER.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
        public final static Property DeleteFlag = new Property(5, String.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property ParentId = new Property(6, int.class, "parentId", false, "PARENT_ID");
        public final static Property IsAdd = new Property(7, boolean.class, "isAdd", false, "IS_ADD");
        public final static Property TruckId = new Property(8, int.class, "truckId", false, "TRUCK_ID");
        public final static Property CompanyId = new Property(9, int.class, "companyId", false, "COMPANY_ID");
    }


    public ProtocolEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ProtocolEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS so a repeated create is skipped; with false, a second
        // create fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the four primitive-backed columns carry NOT NULL; the TEXT columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROTOCOL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"NAME\" TEXT," + // 2: name
                "\"TYPE\" TEXT," + // 3: type
                "\"CREATE_TIME\" TEXT," + // 4: createTime
                "\"DELETE_FLAG\" TEXT," + // 5: deleteFlag
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 6: parentId
                "\"IS_ADD\" INTEGER NOT NULL ," + // 7: isAdd
                "\"TRUCK_ID\" INTEGER NOT NULL ," + // 8: truckId
                "\"COMPANY_ID\" INTEGER NOT NULL );"); // 9: companyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROTOCOL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProtocolEntity entity) {
        // Without this reset, a reused statement would keep an earlier entity's string in any
        // parameter that is skipped for a null field, e.g. parameter 6 for a null deleteFlag.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // No id means parameter 1 stays NULL and SQLite assigns the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(6, deleteFlag);
        }
        // Primitive fields are always bound, matching their NOT NULL columns.
        stmt.bindLong(7, entity.getParentId());
        // isAdd is stored as 1 for true and 0 for false.
        stmt.bindLong(8, entity.getIsAdd() ? 1L: 0L);
        stmt.bindLong(9, entity.getTruckId());
        stmt.bindLong(10, entity.getCompanyId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProtocolEntity entity) {
        // Mirror of the DatabaseStatement overload for a plain Android SQLiteStatement; both must
        // bind the same parameters in the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(6, deleteFlag);
        }
        stmt.bindLong(7, entity.getParentId());
        stmt.bindLong(8, entity.getIsAdd() ? 1L: 0L);
        stmt.bindLong(9, entity.getTruckId());
        stmt.bindLong(10, entity.getCompanyId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id at cursor position offset, which is where this entity's columns begin in
        // the result row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProtocolEntity readEntity(Cursor cursor, int offset) {
        // String columns fall back to null when NULL; int and boolean columns are read without a
        // null check because their columns are NOT NULL, and any non-zero isAdd value reads as
        // true.
        ProtocolEntity entity = new ProtocolEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deleteFlag
            cursor.getInt(offset + 6), // parentId
            cursor.getShort(offset + 7) != 0, // isAdd
            cursor.getInt(offset + 8), // truckId
            cursor.getInt(offset + 9) // companyId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProtocolEntity entity, int offset) {
        // Refreshes an existing instance field by field, using the same offsets as the
        // constructor-based reader.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeleteFlag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentId(cursor.getInt(offset + 6));
        entity.setIsAdd(cursor.getShort(offset + 7) != 0);
        entity.setTruckId(cursor.getInt(offset + 8));
        entity.setCompanyId(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProtocolEntity entity, long rowId) {
        // Example: inserting an entity with a null id that SQLite stores as row 12 sets its id to
        // 12 and returns 12 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProtocolEntity entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProtocolEntity entity) {
        // Reports whether the entity already has a key; because it reads getId, the entity itself
        // must be non-null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Lets the base DAO set the generated key on the entity after insert.
        return true;
    }
}
