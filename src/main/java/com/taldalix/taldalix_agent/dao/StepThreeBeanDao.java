/*
 * Stores StepThreeBean objects in the SQLite table STEP_THREE_BEAN through greenDAO's AbstractDao,
 * with a Long primary key. createTable and dropTable manage the schema. Both bindValues overloads
 * copy an entity's fields into the parameters of an insert or update statement. readKey and both
 * readEntity overloads read cursor columns back into a key or an entity. updateKeyAfterInsert
 * copies the database-generated row id into the entity. The mapping depends on one shared column
 * order: Properties ordinal n is CREATE TABLE column n, statement parameter n + 1 and cursor
 * column offset + n, so adding, removing or reordering a field means changing all four places
 * together.
 */
package com.taldalix.taldalix_agent.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import com.taldalix.taldalix_agent.model.StepThreeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps StepThreeBean rows with a Long key. The session passed to the constructor is handed to
 * AbstractDao unchanged, and all query, insert and update logic comes from the superclass calling
 * the overrides below.
 */
public class StepThreeBeanDao extends AbstractDao<StepThreeBean, Long> {

    /**
     * Must match the quoted table name used by createTable and dropTable, which spell it out again
     * instead of using this constant.
     */
    public static final String TABLENAME = "STEP_THREE_BEAN";

    /**
     * Properties of entity StepThreeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true). It maps to the "_id"
         * column and has ordinal 0, so its cursor column is offset + 0 and its bind index is 1.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 and backed by a NOT NULL UNIQUE column, so every stored row needs a distinct,
         * non-null login name.
         */
        public static final Property Login_name = new Property(1, String.class, "login_name", false, "LOGIN_NAME");
        /**
         * The Java field is contact_phone, but the column is "mobile", breaking the upper-case
         * pattern of the other columns. Queries should use this Property, or its column name,
         * rather than building the column name from the field name.
         */
        public static final Property Contact_phone = new Property(2, String.class, "contact_phone", false, "mobile");
        /**
         * The only primitive-typed column besides the key. Because an int cannot be null, the
         * column is NOT NULL and is always bound and read without a null check.
         */
        public static final Property Company_type = new Property(3, int.class, "company_type", false, "COMPANY_TYPE");
        public static final Property EnterpriseName = new Property(4, String.class, "enterpriseName", false, "ENTERPRISE_NAME");
        public static final Property BankNo = new Property(5, String.class, "bankNo", false, "BANK_NO");
        public static final Property BankName = new Property(6, String.class, "bankName", false, "BANK_NAME");
        public static final Property BankAddress = new Property(7, String.class, "bankAddress", false, "BANK_ADDRESS");
        public static final Property BankSubName = new Property(8, String.class, "bankSubName", false, "BANK_SUB_NAME");
        public static final Property AccLegalCode = new Property(9, String.class, "accLegalCode", false, "ACC_LEGAL_CODE");
        public static final Property OpenAccountAuthImagePath = new Property(10, String.class, "openAccountAuthImagePath", false,
                "OPEN_ACCOUNT_AUTH_IMAGE_PATH");
        public static final Property SettlementPath = new Property(11, String.class, "settlementPath", false, "SETTLEMENT_PATH");
        public static final Property SettlementFrontImagePath = new Property(12, String.class, "settlementFrontImagePath", false,
                "SETTLEMENT_FRONT_IMAGE_PATH");
        public static final Property SettlementVersoImagePath = new Property(13, String.class, "settlementVersoImagePath", false,
                "SETTLEMENT_VERSO_IMAGE_PATH");
        public static final Property AccLegalValidityStart = new Property(14, String.class, "accLegalValidityStart", false,
                "ACC_LEGAL_VALIDITY_START");
        public static final Property AccLegalValidity = new Property(15, String.class, "accLegalValidity", false, "ACC_LEGAL_VALIDITY");
        public static final Property BankCode = new Property(16, String.class, "bankCode", false, "BANK_CODE");
        public static final Property BankProvince = new Property(17, String.class, "bankProvince", false, "BANK_PROVINCE");
        public static final Property BankCity = new Property(18, String.class, "bankCity", false, "BANK_CITY");
        public static final Property BankAddrDistrict = new Property(19, String.class, "bankAddrDistrict", false, "BANK_ADDR_DISTRICT");
        public static final Property BankProvinceId = new Property(20, String.class, "bankProvinceId", false, "BANK_PROVINCE_ID");
        public static final Property BankCityId = new Property(21, String.class, "bankCityId", false, "BANK_CITY_ID");
        public static final Property BankAddrDistrictId = new Property(22, String.class, "bankAddrDistrictId", false,
                "BANK_ADDR_DISTRICT_ID");
        public static final Property BankSubCode = new Property(23, String.class, "bankSubCode", false, "BANK_SUB_CODE");
        /**
         * This column name keeps the mixed-case "agentId" spelling instead of an upper-case form,
         * and createTable quotes it the same way.
         */
        public static final Property AgentId = new Property(24, String.class, "agentId", false, "agentId");
        public static final Property SettlePhone = new Property(25, String.class, "settlePhone", false, "SETTLE_PHONE");
        public static final Property IdcardHandImagePath = new Property(26, String.class, "idcardHandImagePath", false,
                "IDCARD_HAND_IMAGE_PATH");
        /**
         * Declared as String and stored as plain TEXT, so whatever structure the field holds must
         * already be serialized into a string by the entity before it is bound.
         */
        public static final Property ImageBeanMap = new Property(27, String.class, "imageBeanMap", false, "IMAGE_BEAN_MAP");
        public static final Property DissolutionAuthImagePath = new Property(28, String.class, "dissolutionAuthImagePath", false,
                "DISSOLUTION_AUTH_IMAGE_PATH");
    }

    /**
     * Only passes config and session to AbstractDao. All statement preparation and caching is
     * handled there.
     */
    public StepThreeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When the flag is true, the IF NOT EXISTS clause makes repeated calls harmless on an
        // existing table. When it is false, creating a table that already exists fails in SQLite.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here defines the ordinals used everywhere else in this class. _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL id gets a new key that
        // is never reused. LOGIN_NAME, mobile and COMPANY_TYPE are NOT NULL, and a plain insert
        // repeating an existing LOGIN_NAME violates the UNIQUE constraint. All other columns are
        // nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_THREE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOGIN_NAME\" TEXT NOT NULL UNIQUE ," + // 1: login_name
                "\"mobile\" TEXT NOT NULL ," + // 2: contact_phone
                "\"COMPANY_TYPE\" INTEGER NOT NULL ," + // 3: company_type
                "\"ENTERPRISE_NAME\" TEXT," + // 4: enterpriseName
                "\"BANK_NO\" TEXT," + // 5: bankNo
                "\"BANK_NAME\" TEXT," + // 6: bankName
                "\"BANK_ADDRESS\" TEXT," + // 7: bankAddress
                "\"BANK_SUB_NAME\" TEXT," + // 8: bankSubName
                "\"ACC_LEGAL_CODE\" TEXT," + // 9: accLegalCode
                "\"OPEN_ACCOUNT_AUTH_IMAGE_PATH\" TEXT," + // 10: openAccountAuthImagePath
                "\"SETTLEMENT_PATH\" TEXT," + // 11: settlementPath
                "\"SETTLEMENT_FRONT_IMAGE_PATH\" TEXT," + // 12: settlementFrontImagePath
                "\"SETTLEMENT_VERSO_IMAGE_PATH\" TEXT," + // 13: settlementVersoImagePath
                "\"ACC_LEGAL_VALIDITY_START\" TEXT," + // 14: accLegalValidityStart
                "\"ACC_LEGAL_VALIDITY\" TEXT," + // 15: accLegalValidity
                "\"BANK_CODE\" TEXT," + // 16: bankCode
                "\"BANK_PROVINCE\" TEXT," + // 17: bankProvince
                "\"BANK_CITY\" TEXT," + // 18: bankCity
                "\"BANK_ADDR_DISTRICT\" TEXT," + // 19: bankAddrDistrict
                "\"BANK_PROVINCE_ID\" TEXT," + // 20: bankProvinceId
                "\"BANK_CITY_ID\" TEXT," + // 21: bankCityId
                "\"BANK_ADDR_DISTRICT_ID\" TEXT," + // 22: bankAddrDistrictId
                "\"BANK_SUB_CODE\" TEXT," + // 23: bankSubCode
                "\"agentId\" TEXT," + // 24: agentId
                "\"SETTLE_PHONE\" TEXT," + // 25: settlePhone
                "\"IDCARD_HAND_IMAGE_PATH\" TEXT," + // 26: idcardHandImagePath
                "\"IMAGE_BEAN_MAP\" TEXT," + // 27: imageBeanMap
                "\"DISSOLUTION_AUTH_IMAGE_PATH\" TEXT);"); // 28: dissolutionAuthImagePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error. With
        // ifExists true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_THREE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StepThreeBean entity) {
        // The statement object may be reused across entities. Clearing first makes every parameter
        // skipped below (null fields) NULL, instead of keeping the value bound for the previous
        // entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL after clearBindings, which lets the AUTOINCREMENT key
        // be generated on insert. A non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Login name and contact phone are bound without a null check because their columns are
        // NOT NULL. Callers must set both before inserting or updating.
        stmt.bindString(2, entity.getLogin_name());
        stmt.bindString(3, entity.getContact_phone());
        // The int is widened to long for binding. Since a primitive always has a value, this
        // parameter is always set, 0 included.
        stmt.bindLong(4, entity.getCompany_type());
 
        // Each optional string follows the same rule: bind index = property ordinal + 1, and null
        // leaves the parameter NULL. For example, enterpriseName has ordinal 4, so it goes to
        // index 5.
        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(5, enterpriseName);
        }
 
        String bankNo = entity.getBankNo();
        if (bankNo != null) {
            stmt.bindString(6, bankNo);
        }
 
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(7, bankName);
        }
 
        String bankAddress = entity.getBankAddress();
        if (bankAddress != null) {
            stmt.bindString(8, bankAddress);
        }
 
        String bankSubName = entity.getBankSubName();
        if (bankSubName != null) {
            stmt.bindString(9, bankSubName);
        }
 
        // accLegalCode has ordinal 9 and binds at index 10. The remaining fields continue the
        // ordinal-plus-one sequence without gaps.
        String accLegalCode = entity.getAccLegalCode();
        if (accLegalCode != null) {
            stmt.bindString(10, accLegalCode);
        }
 
        String openAccountAuthImagePath = entity.getOpenAccountAuthImagePath();
        if (openAccountAuthImagePath != null) {
            stmt.bindString(11, openAccountAuthImagePath);
        }
 
        String settlementPath = entity.getSettlementPath();
        if (settlementPath != null) {
            stmt.bindString(12, settlementPath);
        }
 
        String settlementFrontImagePath = entity.getSettlementFrontImagePath();
        if (settlementFrontImagePath != null) {
            stmt.bindString(13, settlementFrontImagePath);
        }
 
        String settlementVersoImagePath = entity.getSettlementVersoImagePath();
        if (settlementVersoImagePath != null) {
            stmt.bindString(14, settlementVersoImagePath);
        }
 
        String accLegalValidityStart = entity.getAccLegalValidityStart();
        if (accLegalValidityStart != null) {
            stmt.bindString(15, accLegalValidityStart);
        }
 
        String accLegalValidity = entity.getAccLegalValidity();
        if (accLegalValidity != null) {
            stmt.bindString(16, accLegalValidity);
        }
 
        String bankCode = entity.getBankCode();
        if (bankCode != null) {
            stmt.bindString(17, bankCode);
        }
 
        String bankProvince = entity.getBankProvince();
        if (bankProvince != null) {
            stmt.bindString(18, bankProvince);
        }
 
        String bankCity = entity.getBankCity();
        if (bankCity != null) {
            stmt.bindString(19, bankCity);
        }
 
        String bankAddrDistrict = entity.getBankAddrDistrict();
        if (bankAddrDistrict != null) {
            stmt.bindString(20, bankAddrDistrict);
        }
 
        String bankProvinceId = entity.getBankProvinceId();
        if (bankProvinceId != null) {
            stmt.bindString(21, bankProvinceId);
        }
 
        String bankCityId = entity.getBankCityId();
        if (bankCityId != null) {
            stmt.bindString(22, bankCityId);
        }
 
        String bankAddrDistrictId = entity.getBankAddrDistrictId();
        if (bankAddrDistrictId != null) {
            stmt.bindString(23, bankAddrDistrictId);
        }
 
        String bankSubCode = entity.getBankSubCode();
        if (bankSubCode != null) {
            stmt.bindString(24, bankSubCode);
        }
 
        // agentId (ordinal 24, bind index 25) is bound under the same null-skipping rule as the
        // other optional strings, even though its column name is spelled differently.
        String agentId = entity.getAgentId();
        if (agentId != null) {
            stmt.bindString(25, agentId);
        }
 
        String settlePhone = entity.getSettlePhone();
        if (settlePhone != null) {
            stmt.bindString(26, settlePhone);
        }
 
        String idcardHandImagePath = entity.getIdcardHandImagePath();
        if (idcardHandImagePath != null) {
            stmt.bindString(27, idcardHandImagePath);
        }
 
        String imageBeanMap = entity.getImageBeanMap();
        if (imageBeanMap != null) {
            stmt.bindString(28, imageBeanMap);
        }
 
        // Index 29 is the last parameter. It equals ordinal 28 + 1, so the statement expects
        // exactly 29 parameters, one per column created by createTable.
        String dissolutionAuthImagePath = entity.getDissolutionAuthImagePath();
        if (dissolutionAuthImagePath != null) {
            stmt.bindString(29, dissolutionAuthImagePath);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StepThreeBean entity) {
        // Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // Any change to the columns must be made identically in both overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's SQLiteStatement.bindString throws IllegalArgumentException for a null value,
        // so a null login name or contact phone fails here rather than being stored as NULL.
        stmt.bindString(2, entity.getLogin_name());
        stmt.bindString(3, entity.getContact_phone());
        stmt.bindLong(4, entity.getCompany_type());
 
        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(5, enterpriseName);
        }
 
        String bankNo = entity.getBankNo();
        if (bankNo != null) {
            stmt.bindString(6, bankNo);
        }
 
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(7, bankName);
        }
 
        String bankAddress = entity.getBankAddress();
        if (bankAddress != null) {
            stmt.bindString(8, bankAddress);
        }
 
        String bankSubName = entity.getBankSubName();
        if (bankSubName != null) {
            stmt.bindString(9, bankSubName);
        }
 
        String accLegalCode = entity.getAccLegalCode();
        if (accLegalCode != null) {
            stmt.bindString(10, accLegalCode);
        }
 
        String openAccountAuthImagePath = entity.getOpenAccountAuthImagePath();
        if (openAccountAuthImagePath != null) {
            stmt.bindString(11, openAccountAuthImagePath);
        }
 
        String settlementPath = entity.getSettlementPath();
        if (settlementPath != null) {
            stmt.bindString(12, settlementPath);
        }
 
        String settlementFrontImagePath = entity.getSettlementFrontImagePath();
        if (settlementFrontImagePath != null) {
            stmt.bindString(13, settlementFrontImagePath);
        }
 
        String settlementVersoImagePath = entity.getSettlementVersoImagePath();
        if (settlementVersoImagePath != null) {
            stmt.bindString(14, settlementVersoImagePath);
        }
 
        String accLegalValidityStart = entity.getAccLegalValidityStart();
        if (accLegalValidityStart != null) {
            stmt.bindString(15, accLegalValidityStart);
        }
 
        String accLegalValidity = entity.getAccLegalValidity();
        if (accLegalValidity != null) {
            stmt.bindString(16, accLegalValidity);
        }
 
        String bankCode = entity.getBankCode();
        if (bankCode != null) {
            stmt.bindString(17, bankCode);
        }
 
        String bankProvince = entity.getBankProvince();
        if (bankProvince != null) {
            stmt.bindString(18, bankProvince);
        }
 
        String bankCity = entity.getBankCity();
        if (bankCity != null) {
            stmt.bindString(19, bankCity);
        }
 
        String bankAddrDistrict = entity.getBankAddrDistrict();
        if (bankAddrDistrict != null) {
            stmt.bindString(20, bankAddrDistrict);
        }
 
        String bankProvinceId = entity.getBankProvinceId();
        if (bankProvinceId != null) {
            stmt.bindString(21, bankProvinceId);
        }
 
        String bankCityId = entity.getBankCityId();
        if (bankCityId != null) {
            stmt.bindString(22, bankCityId);
        }
 
        String bankAddrDistrictId = entity.getBankAddrDistrictId();
        if (bankAddrDistrictId != null) {
            stmt.bindString(23, bankAddrDistrictId);
        }
 
        String bankSubCode = entity.getBankSubCode();
        if (bankSubCode != null) {
            stmt.bindString(24, bankSubCode);
        }
 
        String agentId = entity.getAgentId();
        if (agentId != null) {
            stmt.bindString(25, agentId);
        }
 
        String settlePhone = entity.getSettlePhone();
        if (settlePhone != null) {
            stmt.bindString(26, settlePhone);
        }
 
        String idcardHandImagePath = entity.getIdcardHandImagePath();
        if (idcardHandImagePath != null) {
            stmt.bindString(27, idcardHandImagePath);
        }
 
        String imageBeanMap = entity.getImageBeanMap();
        if (imageBeanMap != null) {
            stmt.bindString(28, imageBeanMap);
        }
 
        String dissolutionAuthImagePath = entity.getDissolutionAuthImagePath();
        if (dissolutionAuthImagePath != null) {
            stmt.bindString(29, dissolutionAuthImagePath);
        }
    }

    /**
     * Returning true tells AbstractDao that entities of this type may be written back with update
     * operations, using the bindValues mapping above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which lets the same code read
        // rows where these columns do not start at 0. A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public StepThreeBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally to the StepThreeBean constructor, so their order must
        // match that constructor's parameter order as well as the column order. With offset 0,
        // bankNo comes from column 5. With offset 10, it comes from column 15.
        StepThreeBean entity = new StepThreeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // login_name
            cursor.getString(offset + 2), // contact_phone
            cursor.getInt(offset + 3), // company_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // enterpriseName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bankNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bankName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bankAddress
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bankSubName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // accLegalCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // openAccountAuthImagePath
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // settlementPath
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // settlementFrontImagePath
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // settlementVersoImagePath
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // accLegalValidityStart
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // accLegalValidity
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // bankCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // bankProvince
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bankCity
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // bankAddrDistrict
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // bankProvinceId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // bankCityId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // bankAddrDistrictId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // bankSubCode
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // agentId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // settlePhone
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // idcardHandImagePath
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // imageBeanMap
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // dissolutionAuthImagePath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StepThreeBean entity, int offset) {
        // Fills an existing instance instead of creating one. Every field is assigned, including
        // nulls from NULL columns, so no value from the entity's previous state survives a
        // refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same rule as the constructor path: the NOT NULL columns are read directly, while each
        // nullable column is mapped to null when the cursor reports NULL.
        entity.setLogin_name(cursor.getString(offset + 1));
        entity.setContact_phone(cursor.getString(offset + 2));
        entity.setCompany_type(cursor.getInt(offset + 3));
        entity.setEnterpriseName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBankNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBankName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBankAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBankSubName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAccLegalCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOpenAccountAuthImagePath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSettlementPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSettlementFrontImagePath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSettlementVersoImagePath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAccLegalValidityStart(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAccLegalValidity(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBankCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBankProvince(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBankCity(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBankAddrDistrict(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBankProvinceId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBankCityId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBankAddrDistrictId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setBankSubCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAgentId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSettlePhone(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIdcardHandImagePath(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setImageBeanMap(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDissolutionAuthImagePath(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(StepThreeBean entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite uses it as the rowid. The rowId
        // returned by the insert is therefore the new primary key, and it is stored in the entity
        // and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StepThreeBean entity) {
        // Accepts null and returns null for it, as well as for an entity that has not been
        // inserted yet and so has no id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepThreeBean entity) {
        // Unlike getKey, this dereferences the entity directly, so the caller must pass a non-null
        // entity. It reports true only once an id has been set, for example by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }
    
}
