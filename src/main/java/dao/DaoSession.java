/*
 * Builds one working session over the shared database. For each of the four step entities it takes
 * the config the DaoMaster registered, gives it the requested identity scope, wraps it in a DAO
 * and registers that DAO under its entity class. The getters expose the DAOs directly, and the
 * entity-class registration lets the generic AbstractDaoSession methods find the right DAO from an
 * entity's type.
 */
package dao;

import com.taldalix.taldalix_agent.dao.StepFourBeanDao;
import com.taldalix.taldalix_agent.dao.StepOneBeanDao;
import com.taldalix.taldalix_agent.dao.StepThreeBeanDao;
import com.taldalix.taldalix_agent.dao.StepTwoBeanDao;
import com.taldalix.taldalix_agent.model.StepFourBean;
import com.taldalix.taldalix_agent.model.StepOneBean;
import com.taldalix.taldalix_agent.model.StepThreeBean;
import com.taldalix.taldalix_agent.model.StepTwoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig stepFourBeanConfig;
    private final DaoConfig stepOneBeanConfig;
    private final DaoConfig stepThreeBeanConfig;
    private final DaoConfig stepTwoBeanConfig;

    private final StepFourBeanDao stepFourBeanDao;
    private final StepOneBeanDao stepOneBeanDao;
    private final StepThreeBeanDao stepThreeBeanDao;
    private final StepTwoBeanDao stepTwoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope, so this session's scope is set on the
        // clone rather than on the entry in the master's map, which other sessions also read. The
        // map must hold every key used here, or get returns null.
        stepFourBeanConfig =
                daoConfigMap.get(StepFourBeanDao.class).clone();
        stepFourBeanConfig.initIdentityScope(type);
        stepOneBeanConfig =
                daoConfigMap.get(StepOneBeanDao.class).clone();
        stepOneBeanConfig.initIdentityScope(type);
        stepThreeBeanConfig =
                daoConfigMap.get(StepThreeBeanDao.class).clone();
        stepThreeBeanConfig.initIdentityScope(type);
        stepTwoBeanConfig =
                daoConfigMap.get(StepTwoBeanDao.class).clone();
        stepTwoBeanConfig.initIdentityScope(type);

        stepFourBeanDao = new StepFourBeanDao(stepFourBeanConfig, this);
        stepOneBeanDao = new StepOneBeanDao(stepOneBeanConfig, this);
        stepThreeBeanDao = new StepThreeBeanDao(stepThreeBeanConfig, this);
        stepTwoBeanDao = new StepTwoBeanDao(stepTwoBeanConfig, this);

        // Registration is keyed by entity class, not DAO class, which is how calls such as
        // insert(entity) pick their DAO.
        registerDao(StepFourBean.class, stepFourBeanDao);
        registerDao(StepOneBean.class, stepOneBeanDao);
        registerDao(StepThreeBean.class, stepThreeBeanDao);
        registerDao(StepTwoBean.class, stepTwoBeanDao);
    }

    public StepFourBeanDao getStepFourBeanDao() {
        return stepFourBeanDao;
    }

    public StepOneBeanDao getStepOneBeanDao() {
        return stepOneBeanDao;
    }

    public StepThreeBeanDao getStepThreeBeanDao() {
        return stepThreeBeanDao;
    }

    public StepTwoBeanDao getStepTwoBeanDao() {
        return stepTwoBeanDao;
    }

}
