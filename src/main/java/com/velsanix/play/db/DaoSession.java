/*
 * Holds one DAO per cached entity type for a single session. The constructor clones each config
 * that DaoMaster registered, gives the clone an identity scope of the requested type, and builds
 * the DAO on that clone. It then registers the DAO under its entity class, so the session's
 * generic entity methods can route to it. clear() empties those scopes again.
 */
package com.velsanix.play.db;

import com.velsanix.play.model.OddsCacheInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.result.IMLotteryPlayParentInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    /**OddsCacheInfoDao的配置*/
    private final DaoConfig oddsCacheInfoDaoConfig;
    /**LotteryPlayParentInfoDaoConfig*/
    private final DaoConfig lotteryPlayParentInfoDaoConfig;
    /**IMLotteryPlayParentInfoDao的配置*/
    private final DaoConfig iMLotteryPlayParentInfoDaoConfig;

    private final OddsCacheInfoDao oddsCacheInfoDao;
    private final LotteryPlayParentInfoDao lotteryPlayParentInfoDao;
    private final IMLotteryPlayParentInfoDao iMLotteryPlayParentInfoDao;

    /**DaoSession的构造方法。*/
    public DaoSession(Database db, IdentityScopeType session_type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope private to this session and leaves the master's shared
        // config untouched for later sessions; get returns null, and this line throws, if the DAO
        // class was not registered in DaoMaster.
        oddsCacheInfoDaoConfig = daoConfigMap.get(OddsCacheInfoDao.class).clone();
        oddsCacheInfoDaoConfig.initIdentityScope(session_type);

        lotteryPlayParentInfoDaoConfig = daoConfigMap.get(LotteryPlayParentInfoDao.class).clone();
        lotteryPlayParentInfoDaoConfig.initIdentityScope(session_type);

        iMLotteryPlayParentInfoDaoConfig = daoConfigMap.get(IMLotteryPlayParentInfoDao.class).clone();
        iMLotteryPlayParentInfoDaoConfig.initIdentityScope(session_type);

        // The DAOs are built only after their configs carry identity scopes, because each DAO
        // takes its scope from the config it is given.
        oddsCacheInfoDao = new OddsCacheInfoDao(oddsCacheInfoDaoConfig, this);
        lotteryPlayParentInfoDao = new LotteryPlayParentInfoDao(lotteryPlayParentInfoDaoConfig, this);
        iMLotteryPlayParentInfoDao = new IMLotteryPlayParentInfoDao(iMLotteryPlayParentInfoDaoConfig, this);

        registerDao(OddsCacheInfo.class, oddsCacheInfoDao);//实体类关联上面Dao
        registerDao(LotteryPlayParentInfo.class, lotteryPlayParentInfoDao);
        registerDao(IMLotteryPlayParentInfo.class, iMLotteryPlayParentInfoDao);
    }

    public void clear() {
        // Drops only the cached entity objects held by the scopes; rows in the database stay as
        // they are.
        oddsCacheInfoDaoConfig.clearIdentityScope();
        lotteryPlayParentInfoDaoConfig.clearIdentityScope();
        iMLotteryPlayParentInfoDaoConfig.clearIdentityScope();
    }

    public IMLotteryPlayParentInfoDao getIMLotteryPlayParentInfoDao() {
        return iMLotteryPlayParentInfoDao;
    }

    public LotteryPlayParentInfoDao getLotteryPlayParentInfoDao() {
        return lotteryPlayParentInfoDao;
    }

    public OddsCacheInfoDao getOddsCacheInfoDao() {
        return oddsCacheInfoDao;
    }
}
