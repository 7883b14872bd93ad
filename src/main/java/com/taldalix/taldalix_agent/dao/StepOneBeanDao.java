/*
 * Maps StepOneBean objects to rows of the STEP_ONE_BEAN SQLite table for greenDAO's AbstractDao.
 * The Properties ordinals tie everything together: ordinal n is the n-th column created by
 * createTable, bind slot n+1 in both bindValues overloads, and cursor column offset+n in both
 * readEntity methods. Writes go through bindValues, and reads go through readEntity or readKey.
 * After an insert, updateKeyAfterInsert copies the generated row id back into the entity so later
 * updates and deletes can find it by key.
 */
package com.taldalix.taldalix_agent.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import com.taldalix.taldalix_agent.model.StepOneBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STEP_ONE_BEAN".
*/
public class StepOneBeanDao extends AbstractDao<StepOneBean, Long> {

    /**
     * Table name used by the DAO. createTable and dropTable quote the same name literally rather
     * than reading this constant.
     */
    public static final String TABLENAME = "STEP_ONE_BEAN";

    /**
     * Properties of entity StepOneBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, whether it is the primary
         * key, and the SQL column name. Queries built from these constants use the column name,
         * which differs from the property name in some cases, such as "_id" here.
         */
        public final static Property _id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Login_name = new Property(1, String.class, "login_name", false, "LOGIN_NAME");
        public final static Property Merchant_name = new Property(2, String.class, "merchant_name", false, "MERCHANT_NAME");
        public final static Property Contact_name = new Property(3, String.class, "contact_name", false, "CONTACT_NAME");
        /**
         * Stored in a column named "mobile", so queries on Contact_phone match that column.
         */
        public final static Property Contact_phone = new Property(4, String.class, "contact_phone", false, "mobile");
        public final static Property Service_phone = new Property(5, String.class, "service_phone", false, "SERVICE_PHONE");
        public final static Property Net_info_time = new Property(6, long.class, "net_info_time", false, "NET_INFO_TIME");
        public final static Property AgentId = new Property(7, String.class, "agentId", false, "agentId");
        public final static Property RemarkContent = new Property(8, String.class, "remarkContent", false, "REMARK_CONTENT");
        public final static Property StoreType = new Property(9, int.class, "storeType", false, "STORE_TYPE");
        public final static Property PayChanel = new Property(10, String.class, "payChanel", false, "PAY_CHANEL");
        public final static Property PayChanelName = new Property(11, String.class, "payChanelName", false, "PAY_CHANEL_NAME");
    }


    /**
     * Hands the table configuration and the session to AbstractDao, which uses them to build
     * statements and reach other DAOs.
     */
    public StepOneBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "STEP_ONE_BEAN",
        // so calling it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The UNIQUE constraint on LOGIN_NAME makes a second row with the same login name fail on
        // insert. The NOT NULL columns line up with the fields that bindValues binds without a
        // null check.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_ONE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOGIN_NAME\" TEXT NOT NULL UNIQUE ," + // 1: login_name
                "\"MERCHANT_NAME\" TEXT," + // 2: merchant_name
                "\"CONTACT_NAME\" TEXT," + // 3: contact_name
                "\"mobile\" TEXT NOT NULL ," + // 4: contact_phone
                "\"SERVICE_PHONE\" TEXT," + // 5: service_phone
                "\"NET_INFO_TIME\" INTEGER NOT NULL ," + // 6: net_info_time
                "\"agentId\" TEXT," + // 7: agentId
                "\"REMARK_CONTENT\" TEXT," + // 8: remarkContent
                "\"STORE_TYPE\" INTEGER NOT NULL ," + // 9: storeType
                "\"PAY_CHANEL\" TEXT," + // 10: payChanel
                "\"PAY_CHANEL_NAME\" TEXT);"); // 11: payChanelName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_ONE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepOneBean entity) {
        // Clearing first turns every slot into NULL. Without it, a reused statement would keep the
        // previous entity's value in any slot skipped below for a null field.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so SQLite assigns the next AUTOINCREMENT key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound with no null check, like contact phone in slot 5, matching the NOT NULL columns.
        // Both values need to be set before the entity is written.
        stmt.bindString(2, entity.getLogin_name());
 
        String merchant_name = entity.getMerchant_name();
        if (merchant_name != null) {
            stmt.bindString(3, merchant_name);
        }
 
        String contact_name = entity.getContact_name();
        if (contact_name != null) {
            stmt.bindString(4, contact_name);
        }
        stmt.bindString(5, entity.getContact_phone());
 
        String service_phone = entity.getService_phone();
        if (service_phone != null) {
            stmt.bindString(6, service_phone);
        }
        // Primitive long and int fields, net_info_time and storeType in slot 10, are always bound.
        // Zero is stored as 0, not NULL.
        stmt.bindLong(7, entity.getNet_info_time());
 
        // Slot numbers are ordinal plus one because SQLite binds are 1-based. For example, agentId
        // has ordinal 7, so it goes to slot 8.
        String agentId = entity.getAgentId();
        if (agentId != null) {
            stmt.bindString(8, agentId);
        }
 
        String remarkContent = entity.getRemarkContent();
        if (remarkContent != null) {
            stmt.bindString(9, remarkContent);
        }
        stmt.bindLong(10, entity.getStoreType());
 
        String payChanel = entity.getPayChanel();
        if (payChanel != null) {
            stmt.bindString(11, payChanel);
        }
 
        String payChanelName = entity.getPayChanelName();
        if (payChanelName != null) {
            stmt.bindString(12, payChanelName);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepOneBean entity) {
        // Same binding order and null rules as the SQLiteStatement overload, but through
        // greenDAO's Database abstraction. Both overloads need to change together when a column is
        // added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getLogin_name());
 
        String merchant_name = entity.getMerchant_name();
        if (merchant_name != null) {
            stmt.bindString(3, merchant_name);
        }
 
        String contact_name = entity.getContact_name();
        if (contact_name != null) {
            stmt.bindString(4, contact_name);
        }
        stmt.bindString(5, entity.getContact_phone());
 
        String service_phone = entity.getService_phone();
        if (service_phone != null) {
            stmt.bindString(6, service_phone);
        }
        stmt.bindLong(7, entity.getNet_info_time());
 
        String agentId = entity.getAgentId();
        if (agentId != null) {
            stmt.bindString(8, agentId);
        }
 
        String remarkContent = entity.getRemarkContent();
        if (remarkContent != null) {
            stmt.bindString(9, remarkContent);
        }
        stmt.bindLong(10, entity.getStoreType());
 
        String payChanel = entity.getPayChanel();
        if (payChanel != null) {
            stmt.bindString(11, payChanel);
        }
 
        String payChanelName = entity.getPayChanelName();
        if (payChanelName != null) {
            stmt.bindString(12, payChanelName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset. A NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StepOneBean readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which is nonzero when
        // the row is part of a wider select. With offset 3, for example, login_name comes from
        // column 4 and storeType from column 12.
        StepOneBean entity = new StepOneBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // login_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // merchant_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contact_name
            cursor.getString(offset + 4), // contact_phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // service_phone
            cursor.getLong(offset + 6), // net_info_time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // agentId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remarkContent
            cursor.getInt(offset + 9), // storeType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // payChanel
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // payChanelName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StepOneBean entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLogin_name(cursor.getString(offset + 1));
        entity.setMerchant_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContact_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContact_phone(cursor.getString(offset + 4));
        entity.setService_phone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNet_info_time(cursor.getLong(offset + 6));
        entity.setAgentId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemarkContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStoreType(cursor.getInt(offset + 9));
        entity.setPayChanel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPayChanelName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(StepOneBean entity, long rowId) {
        // For a table with an INTEGER PRIMARY KEY, SQLite's row id is the _id value, so the entity
        // now carries its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StepOneBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StepOneBean entity) {
        // Unlike getKey, this dereferences entity directly, so a non-null entity is required. An
        // entity not yet inserted reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update and refresh operations for this entity.
        return true;
    }
    
}
