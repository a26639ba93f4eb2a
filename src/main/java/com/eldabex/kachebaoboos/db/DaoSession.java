/*
 * Gives each session its own copy of the master's per-DAO configs, with an identity scope of the
 * requested type. It builds the two DAOs on those copies and registers them by entity class, so
 * the session's generic entity methods can find the right DAO.
 */
package com.eldabex.kachebaoboos.db;

import com.eldabex.kachebaoboos.db.bean.MessageEntity;
import com.eldabex.kachebaoboos.db.bean.ProtocolEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageEntityDaoConfig;
    private final DaoConfig protocolEntityDaoConfig;

    private final MessageEntityDao messageEntityDao;
    private final ProtocolEntityDao protocolEntityDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type,
            Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache separate from other sessions created by the
        // same master.
        messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.initIdentityScope(type);

        protocolEntityDaoConfig = daoConfigMap.get(ProtocolEntityDao.class).clone();
        protocolEntityDaoConfig.initIdentityScope(type);

        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);
        protocolEntityDao = new ProtocolEntityDao(protocolEntityDaoConfig, this);

        // Maps entity class to DAO so session-level calls dispatch on the entity's class.
        registerDao(MessageEntity.class, messageEntityDao);
        registerDao(ProtocolEntity.class, protocolEntityDao);
    }
    
    /** Clears the identity scopes of all DAO configs. */
    public void clear() {
        // Only empties cached entities; the database connection stays open.
        messageEntityDaoConfig.clearIdentityScope();
        protocolEntityDaoConfig.clearIdentityScope();
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }

    public ProtocolEntityDao getProtocolEntityDao() {
        return protocolEntityDao;
    }

}
