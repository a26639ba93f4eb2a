/*
 * Data access for stored protocol rows through ProtocolEntityDao from DaoManger's session. It
 * inserts rows, lists them by company, parent, truck and the isAdd flag, and changes single rows
 * by primary key. Unlike the message access, no user id scopes these queries.
 */
package com.eldabex.kachebaoboos.db.operate;

import com.eldabex.kachebaoboos.db.DaoManger;
import com.eldabex.kachebaoboos.db.DaoSession;
import com.eldabex.kachebaoboos.db.ProtocolEntityDao;
import com.eldabex.kachebaoboos.db.bean.ProtocolEntity;

import java.util.List;

/**
 * 新增协议的数据库操作类
 */

public class DaoProtocol {
    /**
     * Lazily created shared instance; the public constructor still allows separate ones, which
     * hold no state.
     */
    public static DaoProtocol instance;

    public DaoProtocol() {

    }

    /**
     * Second null check inside the lock keeps two racing threads from each creating an instance.
     */
    public static DaoProtocol getInstance() {
        if (instance == null) {
            synchronized (DaoProtocol.class) {
                if (instance == null) {
                    instance = new DaoProtocol();
                }
            }
        }
        return instance;
    }

    public void add(ProtocolEntity protocolEntity) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        ProtocolEntityDao messageEntityDao = daoSession.getProtocolEntityDao();
        // Inserts as given; no field is filled in here.
        messageEntityDao.insert(protocolEntity);
    }

    /**
     * Despite the name, lists rows whose companyId, parentId, truckId and isAdd all equal the
     * arguments. No ordering is set, and an empty list comes back when none match.
     */
    public List<ProtocolEntity> queryByCompanyIdAndIsRead(int companyId,int parentId,int truckId ,boolean isAdd) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        ProtocolEntityDao protocolEntityDao = daoSession.getProtocolEntityDao();
        List<ProtocolEntity> protocolEntityList = protocolEntityDao
                .queryBuilder()
                .where(ProtocolEntityDao.Properties.CompanyId.eq(companyId)
                        , ProtocolEntityDao.Properties.ParentId.eq(parentId)
                        , ProtocolEntityDao.Properties.TruckId.eq(truckId)
                        , ProtocolEntityDao.Properties.IsAdd.eq(isAdd)
                ).build().list();
        return protocolEntityList;
    }

    /**
     * Sets isAdd, not a read flag, from the isRead argument on the row whose primary key is
     * messageId.
     */
    public void updateMessageIsRead(Long messageId, boolean isRead) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        ProtocolEntityDao protocolEntityDao = daoSession.getProtocolEntityDao();

        // Lookup by primary key; null when absent, and the method then does nothing.
        ProtocolEntity protocolEntity = protocolEntityDao.queryBuilder().where(ProtocolEntityDao.Properties.Id.eq(messageId)).build().unique();
        if(protocolEntity!=null){
            protocolEntity.setIsAdd(isRead);
            protocolEntityDao.update(protocolEntity);
        }
    }

    public void deleteMessageName(Long id) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        ProtocolEntityDao protocolEntityDao = daoSession.getProtocolEntityDao();
        // Finds the row by id first, so a missing id is a silent no-op rather than a DAO call.
        ProtocolEntity protocolEntity = protocolEntityDao.queryBuilder().where(ProtocolEntityDao.Properties.Id.eq(id)).build().unique();
        if(protocolEntity!=null){
            protocolEntityDao.delete(protocolEntity);
        }
    }

    /**
     * Renames the row with this id; a missing row leaves the table unchanged.
     */
    public void updateMessageName(Long id,String newName) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        ProtocolEntityDao protocolEntityDao = daoSession.getProtocolEntityDao();
        ProtocolEntity protocolEntity = protocolEntityDao.queryBuilder().where(ProtocolEntityDao.Properties.Id.eq(id)).build().unique();
        if(protocolEntity!=null){
            protocolEntity.setName(newName);
            // Writes the whole loaded row back, so only the name differs from what was stored.
            protocolEntityDao.update(protocolEntity);
        }
    }
}
