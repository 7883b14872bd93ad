/*
 * Sets up the greenDAO schema at version 30 for four step tables. The static helpers create or
 * drop all four, and DevOpenHelper creates them on a fresh database. The constructor registers
 * each DAO class, so newSession can hand the resulting config map to a DaoSession.
 */
package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.taldalix.taldalix_agent.dao.StepFourBeanDao;
import com.taldalix.taldalix_agent.dao.StepOneBeanDao;
import com.taldalix.taldalix_agent.dao.StepThreeBeanDao;
import com.taldalix.taldalix_agent.dao.StepTwoBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * 创建所有表
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        StepFourBeanDao.createTable(db, ifNotExists);
        StepOneBeanDao.createTable(db, ifNotExists);
        StepThreeBeanDao.createTable(db, ifNotExists);
        StepTwoBeanDao.createTable(db, ifNotExists);
    }

    /**
     * 删除所有表
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        StepFourBeanDao.dropTable(db, ifExists);
        StepOneBeanDao.dropTable(db, ifExists);
        StepThreeBeanDao.dropTable(db, ifExists);
        StepTwoBeanDao.dropTable(db, ifExists);
    }

    /**
     * 数据库开发辅助工具
     */
    public static abstract class DevOpenHelper extends DatabaseOpenHelper {
        /**
         * Abstract, so it must be subclassed before use; the version 30 here and the one in the
         * DaoMaster constructor should change together when the schema changes.
         */
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 30);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 30");
            createAllTables(db, false);
        }
    }

    /**
     * 数据库访问入口---包含所有Dao会话
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * 数据库访问入口---包含所有Dao会话
     */
    public DaoMaster(Database db) {
        // Each DAO registered here gets an entry in daoConfigMap. DaoSession looks up all four by
        // class, so any one left out here makes its lookup return null.
        super(db, 30);
        registerDaoClass(StepFourBeanDao.class);
        registerDaoClass(StepOneBeanDao.class);
        registerDaoClass(StepThreeBeanDao.class);
        registerDaoClass(StepTwoBeanDao.class);
    }


    @Override
    public DaoSession newSession() {
        // Defaults to a session-wide identity scope, so entities loaded through one session are
        // tracked by that session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }


}
