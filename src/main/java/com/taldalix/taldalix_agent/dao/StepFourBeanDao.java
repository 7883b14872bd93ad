/*
 * Maps StepFourBean to the STEP_FOUR_BEAN SQLite table for greenDAO, with a Long row id as the
 * key. Each Properties ordinal is the column position in createTable and the cursor offset read by
 * readKey and both readEntity methods. bindValues binds the same fields at ordinal plus one, so
 * these four places must keep the same order. greenDAO calls bindValues before an insert or
 * update, then updateKeyAfterInsert to write the new row id into the entity; getKey and hasKey
 * read that id afterwards.
 */
package com.taldalix.taldalix_agent.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import com.taldalix.taldalix_agent.model.StepFourBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * StepFourBean 的数据库访问对象
 */
public class StepFourBeanDao extends AbstractDao<StepFourBean, Long> {

    public static final String TABLENAME = "STEP_FOUR_BEAN";

    /**
     * Properties of entity StepFourBean.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property loginNameProperty = new Property(1, String.class, "login_name", false, "LOGIN_NAME");
        /**
         * The contact_phone field is stored in a column named "mobile", and agentId keeps a
         * mixed-case column name, so raw SQL must use columnName, not the property name.
         */
        public final static Property contactPhoneProperty = new Property(2, String.class, "contact_phone", false, "mobile");
        public final static Property isSwitchD0Property = new Property(3, boolean.class, "isSwitchD0", false, "IS_SWITCH_D0");
        public final static Property isSwitchD1Property = new Property(4, boolean.class, "isSwitchD1", false, "IS_SWITCH_D1");
        public final static Property settleTypeProperty = new Property(5, String.class, "settleType", false, "SETTLE_TYPE");
        public final static Property agentIdProperty = new Property(6, String.class, "agentId", false, "agentId");
    }

    public StepFourBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // login_name is NOT NULL UNIQUE, so a plain insert of a second bean with the same login
        // name breaks the constraint. Boolean switches are stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" + //
                "\"" + Properties.idProperty.columnName + "\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"" + Properties.loginNameProperty.columnName + "\" TEXT NOT NULL UNIQUE ," + // 1: login_name
                "\"" + Properties.contactPhoneProperty.columnName + "\" TEXT NOT NULL ," + // 2: contact_phone
                "\"" + Properties.isSwitchD0Property.columnName + "\" INTEGER NOT NULL ," + // 3: isSwitchD0
                "\"" + Properties.isSwitchD1Property.columnName + "\" INTEGER NOT NULL ," + // 4: isSwitchD1
                "\"" + Properties.settleTypeProperty.columnName + "\" TEXT," +  // 5: settleType
                "\"" + Properties.agentIdProperty.columnName + "\" TEXT);"); // 6: agentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepFourBean entity) {
        // The statement is reused, so clearing stops a nullable field skipped below from keeping
        // the previous entity's value; cleared slots bind as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so AUTOINCREMENT picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQLiteStatement.bindString throws IllegalArgumentException on null, so the login name
        // and phone must be set before saving; this matches their NOT NULL columns.
        stmt.bindString(2, entity.getLogin_name());
        stmt.bindString(3, entity.getContact_phone());
        // true is stored as 1 and false as 0, the form that readEntity decodes.
        stmt.bindLong(4, entity.getIsSwitchD0() ? 1 : 0);
        stmt.bindLong(5, entity.getIsSwitchD1() ? 1 : 0);
        String settleType = entity.getSettleType();
        if (settleType != null) {
            stmt.bindString(6, settleType);
        }
        String agentId = entity.getAgentId();
        if (agentId != null) {
            stmt.bindString(7, agentId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepFourBean entity) {
        // Same slots and null rules as the SQLiteStatement overload; a change to one overload must
        // be made in the other too.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getLogin_name());
        stmt.bindString(3, entity.getContact_phone());
        stmt.bindLong(4, entity.getIsSwitchD0() ? 1 : 0);
        stmt.bindLong(5, entity.getIsSwitchD1() ? 1 : 0);
        String settleType = entity.getSettleType();
        if (settleType != null) {
            stmt.bindString(6, settleType);
        }
        String agentId = entity.getAgentId();
        if (agentId != null) {
            stmt.bindString(7, agentId);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows entities to be updated in place rather than only inserted.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StepFourBean readEntity(Cursor cursor, int offset) {
        // Any nonzero stored switch value reads as true; the nullable settleType and agentId come
        // back as null rather than empty.
        StepFourBean stepFourBean = new StepFourBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // login_name
                cursor.getString(offset + 2), // contact_phone
                cursor.getShort(offset + 3) != 0, // isSwitchD0
                cursor.getShort(offset + 4) != 0, // isSwitchD1
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // settleType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // agentId
        );
        return stepFourBean;
    }

    @Override
    public void readEntity(Cursor cursor, StepFourBean entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLogin_name(cursor.getString(offset + 1));
        entity.setContact_phone(cursor.getString(offset + 2));
        entity.setIsSwitchD0(cursor.getShort(offset + 3) != 0);
        entity.setIsSwitchD1(cursor.getShort(offset + 4) != 0);
        entity.setSettleType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAgentId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(StepFourBean entity, long rowId) {
        // The SQLite row id becomes the entity's id, so after an insert hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    @Override
    public Long getKey(StepFourBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepFourBean entity) {
        // Unlike getKey, this reads the id without a null check on the entity.
        return entity.getId() != null;
    }

}
