package com.eldabex.kachebaoboos.db;

import com.eldabex.kachebaoboos.db.bean.MessageEntity;
import com.eldabex.kachebaoboos.db.bean.ProtocolEntity;

import java.util.Map;

import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.k.a;

public class DaoSession extends c_2 {

    private final a messageEntityDaoConfig;
    private final a protocolEntityDaoConfig;

    private final MessageEntityDao messageEntityDao;
    private final ProtocolEntityDao protocolEntityDao;

    public DaoSession(org.greenrobot.greendao.j.a db, IdentityScopeType type,
            Map<Class<? extends org.greenrobot.greendao.a<?, ?>>, a> daoConfigMap) {
        super(db);

        // The shared config is cloned so that setting the identity scope type and clearing caches
        // affect only this session. The get returns null, and this line throws, if a DAO class was
        // not registered in DaoMaster.
        messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.a(type);

        protocolEntityDaoConfig = daoConfigMap.get(ProtocolEntityDao.class).clone();
        protocolEntityDaoConfig.a(type);

        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);
        protocolEntityDao = new ProtocolEntityDao(protocolEntityDaoConfig, this);

        // Registering by entity class lets session-level calls find the matching DAO for an entity
        // object.
        registerDao(MessageEntity.class, messageEntityDao);
        registerDao(ProtocolEntity.class, protocolEntityDao);
    }
    
    /** Clears the identity scopes of all DAO configs. */
    public void clear() {
        // Only cached entities are dropped. Rows in the database are untouched, so later reads
        // reload fresh objects.
        messageEntityDaoConfig.a();
        protocolEntityDaoConfig.a();
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }

    public ProtocolEntityDao getProtocolEntityDao() {
        return protocolEntityDao;
    }

}
