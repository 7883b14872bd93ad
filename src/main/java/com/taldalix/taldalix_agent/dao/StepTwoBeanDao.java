/*
 * Stores StepTwoBean drafts in the STEP_TWO_BEAN SQLite table through greenDAO's AbstractDao.
 * Properties names each column with its 0-based ordinal, and createTable and dropTable manage the
 * table. The two bindValues methods copy an entity into a prepared insert or update statement,
 * while readKey and both readEntity methods turn a cursor row back into a key or an entity. After
 * an insert, updateKeyAfterInsert puts the new row id on the entity, and later updates and deletes
 * use that id as the key.
 */
package com.taldalix.taldalix_agent.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import com.taldalix.taldalix_agent.model.StepTwoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps StepTwoBean rows (进件第二步草稿) to the STEP_TWO_BEAN table, keyed by a Long id. The column
 * order of Properties, createTable, bindValues and readEntity must stay the same.
 */
public class StepTwoBeanDao extends AbstractDao<StepTwoBean, Long> {

    /**
     * createTable and dropTable write the same table name directly into their SQL, so a rename has
     * to change all three places.
     */
    public static final String TABLENAME = "STEP_TWO_BEAN";

    /**
     * Properties of entity StepTwoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the column ordinal, the Java type, the entity property name, whether
         * it is the primary key and the SQL column name. Only Id is the key; it is stored in
         * "_id", which SQLite treats as the row id because it is an INTEGER PRIMARY KEY.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Login_name is declared NOT NULL UNIQUE in createTable, so the table holds at most one
         * draft per login name. A second plain insert for the same name fails with a constraint
         * error.
         */
        public static final Property Login_name = new Property(1, String.class, "login_name", false, "LOGIN_NAME");
        /**
         * Mobile is NOT NULL as well, so it must be set before every insert or update.
         */
        public static final Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        /**
         * The int, double and boolean properties map to NOT NULL columns, because a primitive
         * field always has a value to write.
         */
        public static final Property Enterprise_type = new Property(3, int.class, "enterprise_type", false, "ENTERPRISE_TYPE");
        public static final Property Legal_type = new Property(4, int.class, "legal_type", false, "LEGAL_TYPE");
        public static final Property Is_join_active = new Property(5, int.class, "is_join_active", false, "IS_JOIN_ACTIVE");
        /**
         * Picture fields such as License_picture are plain TEXT columns; the table stores whatever
         * string the bean holds, and nothing here loads or checks a file.
         */
        public static final Property License_picture = new Property(6, String.class, "license_picture", false, "LICENSE_PICTURE");
        public static final Property License_name = new Property(7, String.class, "license_name", false, "LICENSE_NAME");
        public static final Property License_no = new Property(8, String.class, "license_no", false, "LICENSE_NO");
        public static final Property License_date_start = new Property(9, String.class, "license_date_start", false, "LICENSE_DATE_START");
        public static final Property License_date = new Property(10, String.class, "license_date", false, "LICENSE_DATE");
        /**
         * Each MCC value has a twin ending in _str. Both are independent nullable TEXT columns,
         * and the table enforces no link between them.
         */
        public static final Property Mcc_mod_code_str = new Property(11, String.class, "mcc_mod_code_str", false, "MCC_MOD_CODE_STR");
        public static final Property Mcc_mod_code = new Property(12, String.class, "mcc_mod_code", false, "MCC_MOD_CODE");
        public static final Property Mcc_code_str = new Property(13, String.class, "mcc_code_str", false, "MCC_CODE_STR");
        public static final Property Mcc_code = new Property(14, String.class, "mcc_code", false, "MCC_CODE");
        public static final Property Mcc_type = new Property(15, String.class, "mcc_type", false, "MCC_TYPE");
        public static final Property Mcc_type_str = new Property(16, String.class, "mcc_type_str", false, "MCC_TYPE_STR");
        public static final Property Address_name = new Property(17, String.class, "address_name", false, "ADDRESS_NAME");
        public static final Property Detail_address = new Property(18, String.class, "detail_address", false, "DETAIL_ADDRESS");
        /**
         * The identity card images and the legal person's name, phone and card number, ordinals 19
         * to 24, are nullable TEXT, so a draft can be saved before they are filled in.
         */
        public static final Property Idcard_front = new Property(19, String.class, "idcard_front", false, "IDCARD_FRONT");
        public static final Property Idcard_back = new Property(20, String.class, "idcard_back", false, "IDCARD_BACK");
        public static final Property Door_idcard_inhand = new Property(21, String.class, "door_idcard_inhand", false, "DOOR_IDCARD_INHAND");
        public static final Property Legal_name = new Property(22, String.class, "legal_name", false, "LEGAL_NAME");
        public static final Property Legal_phone = new Property(23, String.class, "legal_phone", false, "LEGAL_PHONE");
        public static final Property Legal_idcard = new Property(24, String.class, "legal_idcard", false, "LEGAL_IDCARD");
        /**
         * Cer_type sits between the legal ID columns as an int, so bindValues and readEntity
         * switch to integer access at ordinal 25 and back to strings at 26.
         */
        public static final Property Cer_type = new Property(25, int.class, "cer_type", false, "CER_TYPE");
        public static final Property Legal_idcard_date = new Property(26, String.class, "legal_idcard_date", false, "LEGAL_IDCARD_DATE");
        /**
         * The start and end values of the ID card and of the licence are stored as TEXT exactly as
         * the bean holds them; the table does no date parsing or ordering.
         */
        public static final Property Legal_idcard_date_start = new Property(27, String.class, "legal_idcard_date_start", false, "LEGAL_IDCARD_DATE_START");
        public static final Property Shop_inner_photo = new Property(28, String.class, "shop_inner_photo", false, "SHOP_INNER_PHOTO");
        public static final Property Shop_cashier_photo = new Property(29, String.class, "shop_cashier_photo", false, "SHOP_CASHIER_PHOTO");
        public static final Property Shop_door_photo = new Property(30, String.class, "shop_door_photo", false, "SHOP_DOOR_PHOTO");
        public static final Property Door_license_photo = new Property(31, String.class, "door_license_photo", false, "DOOR_LICENSE_PHOTO");
        public static final Property Mer_agreement = new Property(32, String.class, "mer_agreement", false, "MER_AGREEMENT");
        public static final Property Agreement1 = new Property(33, String.class, "agreement1", false, "AGREEMENT1");
        public static final Property Agreement2 = new Property(34, String.class, "agreement2", false, "AGREEMENT2");
        /**
         * IsLegalPerson is stored as TEXT rather than as a boolean, so any string the bean holds
         * is saved unchanged.
         */
        public static final Property IsLegalPerson = new Property(35, String.class, "isLegalPerson", false, "IS_LEGAL_PERSON");
        public static final Property AgentId = new Property(36, String.class, "agentId", false, "AGENT_ID");
        /**
         * The three region code columns, ordinals 37 to 39, are independent TEXT values; the table
         * does not check that the district belongs to the city or the city to the province.
         */
        public static final Property MerProvinceCode = new Property(37, String.class, "merProvinceCode", false, "MER_PROVINCE_CODE");
        public static final Property MerCityCode = new Property(38, String.class, "merCityCode", false, "MER_CITY_CODE");
        public static final Property MerDistrictCode = new Property(39, String.class, "merDistrictCode", false, "MER_DISTRICT_CODE");
        /**
         * ImageBeanMap is a single String column, so the bean keeps that value as text.
         */
        public static final Property ImageBeanMap = new Property(40, String.class, "imageBeanMap", false, "IMAGE_BEAN_MAP");
        /**
         * Longitude and latitude are REAL NOT NULL, read and written as doubles.
         */
        public static final Property MerLongitude = new Property(41, double.class, "merLongitude", false, "MER_LONGITUDE");
        public static final Property MerLatitude = new Property(42, double.class, "merLatitude", false, "MER_LATITUDE");
        /**
         * SignType is an int column and NOT NULL like the other primitives.
         */
        public static final Property SignType = new Property(43, int.class, "signType", false, "SIGN_TYPE");
        /**
         * IsXiaoWei is a boolean stored as INTEGER: bindValues writes 1 or 0, and readEntity
         * treats any non-zero value as true. It is the last column, at ordinal 44.
         */
        public static final Property IsXiaoWei = new Property(44, boolean.class, "isXiaoWei", false, "IS_XIAO_WEI");
    }

    /**
     * Takes the DaoConfig that holds the table and column metadata and the DaoSession this DAO
     * belongs to, and passes both to AbstractDao.
     */
    public StepTwoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The SQL column list follows the Property ordinals exactly. Each trailing comment gives
        // that ordinal, which is also the cursor offset readEntity adds to its start offset.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_TWO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"LOGIN_NAME\" TEXT NOT NULL UNIQUE," + // 1: login_name
                "\"MOBILE\" TEXT NOT NULL," + // 2: mobile
                "\"ENTERPRISE_TYPE\" INTEGER NOT NULL," + // 3: enterprise_type
                "\"LEGAL_TYPE\" INTEGER NOT NULL," + // 4: legal_type
                "\"IS_JOIN_ACTIVE\" INTEGER NOT NULL," + // 5: is_join_active
                "\"LICENSE_PICTURE\" TEXT," + // 6: license_picture
                "\"LICENSE_NAME\" TEXT," + // 7: license_name
                "\"LICENSE_NO\" TEXT," + // 8: license_no
                "\"LICENSE_DATE_START\" TEXT," + // 9: license_date_start
                "\"LICENSE_DATE\" TEXT," + // 10: license_date
                "\"MCC_MOD_CODE_STR\" TEXT," + // 11: mcc_mod_code_str
                "\"MCC_MOD_CODE\" TEXT," + // 12: mcc_mod_code
                "\"MCC_CODE_STR\" TEXT," + // 13: mcc_code_str
                "\"MCC_CODE\" TEXT," + // 14: mcc_code
                "\"MCC_TYPE\" TEXT," + // 15: mcc_type
                "\"MCC_TYPE_STR\" TEXT," + // 16: mcc_type_str
                "\"ADDRESS_NAME\" TEXT," + // 17: address_name
                "\"DETAIL_ADDRESS\" TEXT," + // 18: detail_address
                "\"IDCARD_FRONT\" TEXT," + // 19: idcard_front
                "\"IDCARD_BACK\" TEXT," + // 20: idcard_back
                "\"DOOR_IDCARD_INHAND\" TEXT," + // 21: door_idcard_inhand
                "\"LEGAL_NAME\" TEXT," + // 22: legal_name
                "\"LEGAL_PHONE\" TEXT," + // 23: legal_phone
                "\"LEGAL_IDCARD\" TEXT," + // 24: legal_idcard
                "\"CER_TYPE\" INTEGER NOT NULL," + // 25: cer_type
                "\"LEGAL_IDCARD_DATE\" TEXT," + // 26: legal_idcard_date
                "\"LEGAL_IDCARD_DATE_START\" TEXT," + // 27: legal_idcard_date_start
                "\"SHOP_INNER_PHOTO\" TEXT," + // 28: shop_inner_photo
                "\"SHOP_CASHIER_PHOTO\" TEXT," + // 29: shop_cashier_photo
                "\"SHOP_DOOR_PHOTO\" TEXT," + // 30: shop_door_photo
                "\"DOOR_LICENSE_PHOTO\" TEXT," + // 31: door_license_photo
                "\"MER_AGREEMENT\" TEXT," + // 32: mer_agreement
                "\"AGREEMENT1\" TEXT," + // 33: agreement1
                "\"AGREEMENT2\" TEXT," + // 34: agreement2
                "\"IS_LEGAL_PERSON\" TEXT," + // 35: isLegalPerson
                "\"AGENT_ID\" TEXT," + // 36: agentId
                "\"MER_PROVINCE_CODE\" TEXT," + // 37: merProvinceCode
                "\"MER_CITY_CODE\" TEXT," + // 38: merCityCode
                "\"MER_DISTRICT_CODE\" TEXT," + // 39: merDistrictCode
                "\"IMAGE_BEAN_MAP\" TEXT," + // 40: imageBeanMap
                "\"MER_LONGITUDE\" REAL NOT NULL," + // 41: merLongitude
                "\"MER_LATITUDE\" REAL NOT NULL," + // 42: merLatitude
                "\"SIGN_TYPE\" INTEGER NOT NULL," + // 43: signType
                "\"IS_XIAO_WEI\" INTEGER NOT NULL);"); // 44: isXiaoWei
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // the call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_TWO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepTwoBean entity) {
        // The statement is reused between entities, so bindings are cleared first. Any parameter
        // then left unbound runs as NULL, which is how null strings and a null id are written.
        stmt.clearBindings();

        // Bind indexes are 1-based while ordinals are 0-based, so a column always binds at its
        // ordinal plus one: id (0) binds at 1 and login_name (1) at 2.
        Long id = entity.getId();
        // A null id stays NULL, which makes SQLite pick a new row id for the AUTOINCREMENT key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Login name and mobile are bound without a null check. Android's bindString rejects null
        // with an IllegalArgumentException, so both must be non-null before saving.
        stmt.bindString(2, entity.getLogin_name());
        stmt.bindString(3, entity.getMobile());
        // Primitive ints are widened to long, the one integer type the statement binds.
        stmt.bindLong(4, entity.getEnterprise_type());
        stmt.bindLong(5, entity.getLegal_type());
        stmt.bindLong(6, entity.getIs_join_active());

        // Each nullable string is bound only when it is non-null, relying on clearBindings to
        // leave it NULL otherwise.
        String license_picture = entity.getLicense_picture();
        if (license_picture != null) {
            stmt.bindString(7, license_picture);
        }

        String license_name = entity.getLicense_name();
        if (license_name != null) {
            stmt.bindString(8, license_name);
        }

        String license_no = entity.getLicense_no();
        if (license_no != null) {
            stmt.bindString(9, license_no);
        }

        String license_date_start = entity.getLicense_date_start();
        if (license_date_start != null) {
            stmt.bindString(10, license_date_start);
        }

        String license_date = entity.getLicense_date();
        if (license_date != null) {
            stmt.bindString(11, license_date);
        }

        String mcc_mod_code_str = entity.getMcc_mod_code_str();
        if (mcc_mod_code_str != null) {
            stmt.bindString(12, mcc_mod_code_str);
        }

        String mcc_mod_code = entity.getMcc_mod_code();
        if (mcc_mod_code != null) {
            stmt.bindString(13, mcc_mod_code);
        }

        String mcc_code_str = entity.getMcc_code_str();
        if (mcc_code_str != null) {
            stmt.bindString(14, mcc_code_str);
        }

        String mcc_code = entity.getMcc_code();
        if (mcc_code != null) {
            stmt.bindString(15, mcc_code);
        }

        String mcc_type = entity.getMcc_type();
        if (mcc_type != null) {
            stmt.bindString(16, mcc_type);
        }

        String mcc_type_str = entity.getMcc_type_str();
        if (mcc_type_str != null) {
            stmt.bindString(17, mcc_type_str);
        }

        String address_name = entity.getAddress_name();
        if (address_name != null) {
            stmt.bindString(18, address_name);
        }

        String detail_address = entity.getDetail_address();
        if (detail_address != null) {
            stmt.bindString(19, detail_address);
        }

        // The ID card and legal person fields, ordinals 19 to 24, bind at 20 to 25.
        String idcard_front = entity.getIdcard_front();
        if (idcard_front != null) {
            stmt.bindString(20, idcard_front);
        }

        String idcard_back = entity.getIdcard_back();
        if (idcard_back != null) {
            stmt.bindString(21, idcard_back);
        }

        String door_idcard_inhand = entity.getDoor_idcard_inhand();
        if (door_idcard_inhand != null) {
            stmt.bindString(22, door_idcard_inhand);
        }

        String legal_name = entity.getLegal_name();
        if (legal_name != null) {
            stmt.bindString(23, legal_name);
        }

        String legal_phone = entity.getLegal_phone();
        if (legal_phone != null) {
            stmt.bindString(24, legal_phone);
        }

        String legal_idcard = entity.getLegal_idcard();
        if (legal_idcard != null) {
            stmt.bindString(25, legal_idcard);
        }
        // Cer_type, at ordinal 25, binds at 26 between the string columns.
        stmt.bindLong(26, entity.getCer_type());

        String legal_idcard_date = entity.getLegal_idcard_date();
        if (legal_idcard_date != null) {
            stmt.bindString(27, legal_idcard_date);
        }

        String legal_idcard_date_start = entity.getLegal_idcard_date_start();
        if (legal_idcard_date_start != null) {
            stmt.bindString(28, legal_idcard_date_start);
        }

        String shop_inner_photo = entity.getShop_inner_photo();
        if (shop_inner_photo != null) {
            stmt.bindString(29, shop_inner_photo);
        }

        String shop_cashier_photo = entity.getShop_cashier_photo();
        if (shop_cashier_photo != null) {
            stmt.bindString(30, shop_cashier_photo);
        }

        String shop_door_photo = entity.getShop_door_photo();
        if (shop_door_photo != null) {
            stmt.bindString(31, shop_door_photo);
        }

        String door_license_photo = entity.getDoor_license_photo();
        if (door_license_photo != null) {
            stmt.bindString(32, door_license_photo);
        }

        String mer_agreement = entity.getMer_agreement();
        if (mer_agreement != null) {
            stmt.bindString(33, mer_agreement);
        }

        String agreement1 = entity.getAgreement1();
        if (agreement1 != null) {
            stmt.bindString(34, agreement1);
        }

        String agreement2 = entity.getAgreement2();
        if (agreement2 != null) {
            stmt.bindString(35, agreement2);
        }

        String isLegalPerson = entity.getIsLegalPerson();
        if (isLegalPerson != null) {
            stmt.bindString(36, isLegalPerson);
        }

        String agentId = entity.getAgentId();
        if (agentId != null) {
            stmt.bindString(37, agentId);
        }

        // Region codes bind at 38 to 40, one past their ordinals 37 to 39.
        String merProvinceCode = entity.getMerProvinceCode();
        if (merProvinceCode != null) {
            stmt.bindString(38, merProvinceCode);
        }

        String merCityCode = entity.getMerCityCode();
        if (merCityCode != null) {
            stmt.bindString(39, merCityCode);
        }

        String merDistrictCode = entity.getMerDistrictCode();
        if (merDistrictCode != null) {
            stmt.bindString(40, merDistrictCode);
        }

        // imageBeanMap, at ordinal 40, is the last nullable column and binds at 41.
        String imageBeanMap = entity.getImageBeanMap();
        if (imageBeanMap != null) {
            stmt.bindString(41, imageBeanMap);
        }
        // Longitude and latitude bind as REAL at 42 and 43, and the sign type binds as a long at
        // 44.
        stmt.bindDouble(42, entity.getMerLongitude());
        stmt.bindDouble(43, entity.getMerLatitude());
        stmt.bindLong(44, entity.getSignType());
        // The boolean becomes 1L or 0L because SQLite has no boolean type.
        stmt.bindLong(45, entity.getIsXiaoWei() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepTwoBean entity) {
        // This overload does the same binding on a raw Android SQLiteStatement, so any change to
        // one bindValues must be made to the other with the same indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // As in the other overload, a null login name or mobile makes this call throw.
        stmt.bindString(2, entity.getLogin_name());
        stmt.bindString(3, entity.getMobile());
        stmt.bindLong(4, entity.getEnterprise_type());
        stmt.bindLong(5, entity.getLegal_type());
        stmt.bindLong(6, entity.getIs_join_active());

        // Skipping a bind here relies on clearBindings above to reset the previous entity's
        // values; without that reset, a null field would keep the earlier row's value.
        String license_picture = entity.getLicense_picture();
        if (license_picture != null) {
            stmt.bindString(7, license_picture);
        }

        String license_name = entity.getLicense_name();
        if (license_name != null) {
            stmt.bindString(8, license_name);
        }

        String license_no = entity.getLicense_no();
        if (license_no != null) {
            stmt.bindString(9, license_no);
        }

        String license_date_start = entity.getLicense_date_start();
        if (license_date_start != null) {
            stmt.bindString(10, license_date_start);
        }

        String license_date = entity.getLicense_date();
        if (license_date != null) {
            stmt.bindString(11, license_date);
        }

        String mcc_mod_code_str = entity.getMcc_mod_code_str();
        if (mcc_mod_code_str != null) {
            stmt.bindString(12, mcc_mod_code_str);
        }

        String mcc_mod_code = entity.getMcc_mod_code();
        if (mcc_mod_code != null) {
            stmt.bindString(13, mcc_mod_code);
        }

        String mcc_code_str = entity.getMcc_code_str();
        if (mcc_code_str != null) {
            stmt.bindString(14, mcc_code_str);
        }

        String mcc_code = entity.getMcc_code();
        if (mcc_code != null) {
            stmt.bindString(15, mcc_code);
        }

        String mcc_type = entity.getMcc_type();
        if (mcc_type != null) {
            stmt.bindString(16, mcc_type);
        }

        String mcc_type_str = entity.getMcc_type_str();
        if (mcc_type_str != null) {
            stmt.bindString(17, mcc_type_str);
        }

        String address_name = entity.getAddress_name();
        if (address_name != null) {
            stmt.bindString(18, address_name);
        }

        String detail_address = entity.getDetail_address();
        if (detail_address != null) {
            stmt.bindString(19, detail_address);
        }

        String idcard_front = entity.getIdcard_front();
        if (idcard_front != null) {
            stmt.bindString(20, idcard_front);
        }

        String idcard_back = entity.getIdcard_back();
        if (idcard_back != null) {
            stmt.bindString(21, idcard_back);
        }

        String door_idcard_inhand = entity.getDoor_idcard_inhand();
        if (door_idcard_inhand != null) {
            stmt.bindString(22, door_idcard_inhand);
        }

        String legal_name = entity.getLegal_name();
        if (legal_name != null) {
            stmt.bindString(23, legal_name);
        }

        String legal_phone = entity.getLegal_phone();
        if (legal_phone != null) {
            stmt.bindString(24, legal_phone);
        }

        String legal_idcard = entity.getLegal_idcard();
        if (legal_idcard != null) {
            stmt.bindString(25, legal_idcard);
        }
        stmt.bindLong(26, entity.getCer_type());

        String legal_idcard_date = entity.getLegal_idcard_date();
        if (legal_idcard_date != null) {
            stmt.bindString(27, legal_idcard_date);
        }

        String legal_idcard_date_start = entity.getLegal_idcard_date_start();
        if (legal_idcard_date_start != null) {
            stmt.bindString(28, legal_idcard_date_start);
        }

        String shop_inner_photo = entity.getShop_inner_photo();
        if (shop_inner_photo != null) {
            stmt.bindString(29, shop_inner_photo);
        }

        String shop_cashier_photo = entity.getShop_cashier_photo();
        if (shop_cashier_photo != null) {
            stmt.bindString(30, shop_cashier_photo);
        }

        String shop_door_photo = entity.getShop_door_photo();
        if (shop_door_photo != null) {
            stmt.bindString(31, shop_door_photo);
        }

        String door_license_photo = entity.getDoor_license_photo();
        if (door_license_photo != null) {
            stmt.bindString(32, door_license_photo);
        }

        String mer_agreement = entity.getMer_agreement();
        if (mer_agreement != null) {
            stmt.bindString(33, mer_agreement);
        }

        String agreement1 = entity.getAgreement1();
        if (agreement1 != null) {
            stmt.bindString(34, agreement1);
        }

        String agreement2 = entity.getAgreement2();
        if (agreement2 != null) {
            stmt.bindString(35, agreement2);
        }

        String isLegalPerson = entity.getIsLegalPerson();
        if (isLegalPerson != null) {
            stmt.bindString(36, isLegalPerson);
        }

        String agentId = entity.getAgentId();
        if (agentId != null) {
            stmt.bindString(37, agentId);
        }

        // Region codes, ordinals 37 to 39, bind at 38 to 40 here too.
        String merProvinceCode = entity.getMerProvinceCode();
        if (merProvinceCode != null) {
            stmt.bindString(38, merProvinceCode);
        }

        String merCityCode = entity.getMerCityCode();
        if (merCityCode != null) {
            stmt.bindString(39, merCityCode);
        }

        String merDistrictCode = entity.getMerDistrictCode();
        if (merDistrictCode != null) {
            stmt.bindString(40, merDistrictCode);
        }

        String imageBeanMap = entity.getImageBeanMap();
        if (imageBeanMap != null) {
            stmt.bindString(41, imageBeanMap);
        }
        stmt.bindDouble(42, entity.getMerLongitude());
        stmt.bindDouble(43, entity.getMerLatitude());
        stmt.bindLong(44, entity.getSignType());
        // The last parameter, 45, matches the table's 45 columns, ordinals 0 to 44.
        stmt.bindLong(45, entity.getIsXiaoWei() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset+0, and a NULL there is returned as null rather than
        // read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StepTwoBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-argument constructor in ordinal order. offset is
        // where this entity's columns start in the cursor, so with offset 0 mobile is read from
        // column 2, and with offset 10 from column 12.
        StepTwoBean entity = new StepTwoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // login_name
            cursor.getString(offset + 2), // mobile
            cursor.getInt(offset + 3), // enterprise_type
            cursor.getInt(offset + 4), // legal_type
            cursor.getInt(offset + 5), // is_join_active
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // license_picture
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // license_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // license_no
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // license_date_start
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // license_date
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mcc_mod_code_str
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mcc_mod_code
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mcc_code_str
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // mcc_code
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // mcc_type
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // mcc_type_str
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // address_name
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // detail_address
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // idcard_front
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // idcard_back
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // door_idcard_inhand
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // legal_name
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // legal_phone
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // legal_idcard
            cursor.getInt(offset + 25), // cer_type
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // legal_idcard_date
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // legal_idcard_date_start
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // shop_inner_photo
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // shop_cashier_photo
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // shop_door_photo
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // door_license_photo
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // mer_agreement
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // agreement1
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // agreement2
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // isLegalPerson
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // agentId
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // merProvinceCode
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // merCityCode
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // merDistrictCode
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // imageBeanMap
            cursor.getDouble(offset + 41), // merLongitude
            cursor.getDouble(offset + 42), // merLatitude
            cursor.getInt(offset + 43), // signType
            cursor.getShort(offset + 44) != 0 // isXiaoWei
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StepTwoBean entity, int offset) {
        // Refills an existing instance in place with the same offset rules as the constructing
        // readEntity, so every field, including the id, is overwritten from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Login name and mobile are read without an isNull check, since their columns are NOT
        // NULL.
        entity.setLogin_name(cursor.getString(offset + 1));
        entity.setMobile(cursor.getString(offset + 2));
        entity.setEnterprise_type(cursor.getInt(offset + 3));
        entity.setLegal_type(cursor.getInt(offset + 4));
        entity.setIs_join_active(cursor.getInt(offset + 5));
        // Nullable string columns keep an explicit isNull check, so a NULL column always sets the
        // field to null.
        entity.setLicense_picture(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLicense_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLicense_no(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLicense_date_start(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLicense_date(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMcc_mod_code_str(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMcc_mod_code(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMcc_code_str(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMcc_code(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMcc_type(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMcc_type_str(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAddress_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDetail_address(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIdcard_front(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIdcard_back(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDoor_idcard_inhand(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLegal_name(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLegal_phone(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLegal_idcard(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // Primitive columns are read directly with getInt or getDouble; they are NOT NULL, so no
        // null branch is needed.
        entity.setCer_type(cursor.getInt(offset + 25));
        entity.setLegal_idcard_date(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLegal_idcard_date_start(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setShop_inner_photo(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setShop_cashier_photo(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setShop_door_photo(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDoor_license_photo(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setMer_agreement(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setAgreement1(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setAgreement2(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setIsLegalPerson(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setAgentId(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setMerProvinceCode(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setMerCityCode(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setMerDistrictCode(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setImageBeanMap(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        // Longitude and latitude come back through getDouble at offsets 41 and 42.
        entity.setMerLongitude(cursor.getDouble(offset + 41));
        entity.setMerLatitude(cursor.getDouble(offset + 42));
        entity.setSignType(cursor.getInt(offset + 43));
        // getShort(...) != 0 turns the stored 1 or 0 back into true or false.
        entity.setIsXiaoWei(cursor.getShort(offset + 44) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(StepTwoBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY the SQLite row id is the _id value, so copying rowId onto the
        // entity gives it the key that a later update or delete needs.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StepTwoBean entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepTwoBean entity) {
        // Unlike getKey, this dereferences entity, so it must not be called with null. An entity
        // not yet inserted has no id and reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh StepTwoBean rows in place, using the key
        // from getKey.
        return true;
    }
}
