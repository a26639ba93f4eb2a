/*
 * Data access for stored messages, scoped to one user. getInstance refreshes a static user id from
 * preferences before returning the shared instance. Every read, add and read-flag update then uses
 * that id, so getInstance must run after the user id is saved. Each method opens the DAO from
 * DaoManger's session and runs one greenDAO query. Paged queries return 8 rows per 1-based page;
 * the two deletes ignore the user.
 */
package com.eldabex.kachebaoboos.db.operate;

import android.util.Log;

import com.eldabex.kachebaoboos.db.DaoManger;
import com.eldabex.kachebaoboos.db.DaoSession;
import com.eldabex.kachebaoboos.db.MessageEntityDao;
import com.eldabex.kachebaoboos.db.bean.MessageEntity;
import com.eldabex.kachebaoboos.util.Prefrence;

import java.util.List;

public class DaoMessage {
    /**
     * Lazily created shared instance. The constructor is public, so other instances can still
     * exist, but they share the static usrId.
     */
    public static DaoMessage instance;
    /**
     * Static user id shared by all methods. It starts at 0 and changes only inside getInstance, so
     * a held reference keeps the last id loaded.
     */
    public static int usrId;



    public DaoMessage() {

    }

    public static DaoMessage getInstance() {
        // An empty stored id keeps the previous usrId. A non-numeric one makes Integer.valueOf
        // throw before any instance is returned.
        if(!Prefrence.INSTANCE.getUsrId().isEmpty()){
            usrId = Integer.valueOf(Prefrence.INSTANCE.getUsrId());
            Log.e("userId", "getInstance: "+usrId);
        }
        // Checked again inside the lock so two threads racing past the first check create only one
        // instance.
        if (instance == null) {
            synchronized (DaoMessage.class) {
                if (instance == null) {
                    instance = new DaoMessage();
                }
            }
        }
        return instance;
    }

    public void add(MessageEntity messageEntity) {
        // Stamps the current user on the caller's object, so the entity passed in is changed as
        // well as stored.
        messageEntity.setUserId(usrId);
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        MessageEntityDao messageEntityDao = daoSession.getMessageEntityDao();
        messageEntityDao.insert(messageEntity);
    }

    /**
     *
     * @return 返回该页最多8条消息的列表
     */

    public List<MessageEntity> queryByMessageType(int messageType, int offset) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        MessageEntityDao messageEntityDao = daoSession.getMessageEntityDao();
        // Page numbers start at 1: offset (page-1)*8. Page 1 skips 0 rows, page 3 skips 16 and
        // returns rows 17 to 24 by newest createTime.
        List<MessageEntity> messageEntityList = messageEntityDao.queryBuilder().where(MessageEntityDao.Properties.MessageType.eq(messageType),MessageEntityDao.Properties.UserId.eq(usrId)).orderDesc(MessageEntityDao.Properties.CreateTime).offset((offset-1)*8).limit(8).list();
        return messageEntityList;
    }

    public MessageEntity quaryByMessageTypeNew(int messageType) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        MessageEntityDao messageEntityDao = daoSession.getMessageEntityDao();
        // Loads every matching row just to take the newest. It returns null when the user has no
        // message of that type.
        List<MessageEntity> messageEntityList = messageEntityDao.queryBuilder().where(MessageEntityDao.Properties.MessageType.eq(messageType),MessageEntityDao.Properties.UserId.eq(usrId)).orderDesc(MessageEntityDao.Properties.CreateTime).list();
        return messageEntityList.isEmpty()?null : messageEntityList.get(0);
    }

    public List<MessageEntity> queryAllMessage(int companyId, int messageType) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        MessageEntityDao messageEntityDao = daoSession.getMessageEntityDao();
        // Same filter as the paged list plus companyId, with no limit, so the whole history for
        // that company is loaded.
        List<MessageEntity> messageEntityList = messageEntityDao.queryBuilder().where(MessageEntityDao.Properties.MessageType.eq(messageType), MessageEntityDao.Properties.CompanyId.eq(companyId),MessageEntityDao.Properties.UserId.eq(usrId)).orderDesc(MessageEntityDao.Properties.CreateTime).list();
        return messageEntityList;
    }
    public MessageEntity quaryByMessageTypeAdCompanyId(int companyId, int messageType) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        MessageEntityDao messageEntityDao = daoSession.getMessageEntityDao();
        // Newest message for the type and company, or null when none exists; the full list is
        // loaded first.
        List<MessageEntity> messageEntityList = messageEntityDao.queryBuilder().where(MessageEntityDao.Properties.MessageType.eq(messageType), MessageEntityDao.Properties.CompanyId.eq(companyId),MessageEntityDao.Properties.UserId.eq(usrId)).orderDesc(MessageEntityDao.Properties.CreateTime).list();
        return messageEntityList.isEmpty()?null : messageEntityList.get(0);
    }

    public List<MessageEntity> queryBySearchKey(String searchKey, int companyId, int pageNume, int messageType) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        MessageEntityDao messageEntityDao = daoSession.getMessageEntityDao();
        // Content match is a SQL LIKE with the key between % signs, so % or _ in the key act as
        // wildcards. A null key searches for the text "null". No ordering is set, so page contents
        // follow the database's row order.
        List<MessageEntity> messageEntityList = messageEntityDao.queryBuilder()
                .where(MessageEntityDao.Properties.MessageType.eq(messageType), MessageEntityDao.Properties.CompanyId.eq(companyId),MessageEntityDao.Properties.UserId.eq(usrId),MessageEntityDao.Properties.Content.like("%"+searchKey+"%"))
                .offset((pageNume-1)*8).limit(8)
                .list();

        return messageEntityList;
    }


    /**
     *
     * @param companyId  公司id
     * @return  返回该公司下指定已读状态的全部消息数据
     */
    public List<MessageEntity> queryByCompanyIdAndIsRead(int companyId, boolean isRead) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        MessageEntityDao messageEntityDao = daoSession.getMessageEntityDao();
        // Returns all matching rows with no ordering or paging; an empty list when none match.
        List<MessageEntity> messageEntityList = messageEntityDao.queryBuilder().where(MessageEntityDao.Properties.CompanyId.eq(companyId),MessageEntityDao.Properties.UserId.eq(usrId), MessageEntityDao.Properties.IsRead.eq(isRead)).build().list();
        return messageEntityList;
    }
    /**
     *
     * @param messageId  消息id
     * @return  返回单条消息
     */
    public MessageEntity queryByMessageId(long messageId) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        MessageEntityDao messageEntityDao = daoSession.getMessageEntityDao();
        // unique() gives null when no row matches and fails when the same messageId is stored
        // twice for this user.
        MessageEntity messageEntity = messageEntityDao.queryBuilder().where(MessageEntityDao.Properties.MessageId.eq(messageId),MessageEntityDao.Properties.UserId.eq(usrId)).build().unique();
        return messageEntity;
    }

    public void updateMessageIsRead(long messageId, boolean isRead) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        MessageEntityDao messageEntityDao = daoSession.getMessageEntityDao();

        // The lookup already filters by usrId. A message of another user, or a missing one, comes
        // back null and the method returns without writing.
        MessageEntity messageEntity = queryByMessageId(messageId);
        if(messageEntity==null||messageEntity.getUserId()!=usrId){
            return;
        }
        messageEntity.setIsRead(isRead);
        // Writes the whole entity back by its id, so other fields loaded with it are saved
        // unchanged.
        messageEntityDao.update(messageEntity);
    }

    /**
     * @param messageType 消息类型
     * @param isRead 消息是否已读
     * @return 根据消息类型查找其下的所有消息
     */
    public List<MessageEntity> queryByMessageTypeAndIsRead(int messageType, boolean isRead) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        MessageEntityDao messageEntityDao = daoSession.getMessageEntityDao();
        // All matching rows for the current user, unordered and unpaged.
        List<MessageEntity> messageEntityList = messageEntityDao.queryBuilder().where(MessageEntityDao.Properties.IsRead.eq(isRead),MessageEntityDao.Properties.UserId.eq(usrId),MessageEntityDao.Properties.MessageType.eq(messageType)).build().list();
        return messageEntityList;
    }

    /**
     * @param messageType 消息类型
     * @param isRead 消息是否已读
     * @return 根据消息类型与公司查找其下的所有消息
     */
    public List<MessageEntity> queryByMessageTypeAndIsReadAndCompanyId(int companyId,int messageType, boolean isRead) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        MessageEntityDao messageEntityDao = daoSession.getMessageEntityDao();
        // Filters on read state, type, current user and company together; no ordering or limit.
        List<MessageEntity> messageEntityList = messageEntityDao.queryBuilder().where(MessageEntityDao.Properties.IsRead.eq(isRead),MessageEntityDao.Properties.MessageType.eq(messageType),MessageEntityDao.Properties.UserId.eq(usrId), MessageEntityDao.Properties.CompanyId.eq(companyId)).build().list();
        return messageEntityList;
    }

    /**
     * @param messageType  消息类型
     * @param companyId  公司id
     * @return  根据消息类型与公司查找其下的所有消息
     */
    public List<MessageEntity> queryByMessageTypeAndCompanyId(int companyId, int messageType, int offset) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        MessageEntityDao messageEntityDao = daoSession.getMessageEntityDao();
        // 8 rows per 1-based page, newest first. Page 2 returns the 9th to 16th newest messages of
        // that type and company.
        List<MessageEntity> messageEntityList = messageEntityDao.queryBuilder()
                .where(MessageEntityDao.Properties.MessageType.eq(messageType), MessageEntityDao.Properties.UserId.eq(usrId),
                        MessageEntityDao.Properties.CompanyId.eq(companyId))
                .orderDesc(MessageEntityDao.Properties.CreateTime)
                .offset((offset-1)*8)
                .limit(8)
                .list();
        return messageEntityList;
    }

    /**
     * @param businessType 业务类型
     * @return 根据业务类型查找消息
     */
    public List<MessageEntity> queryByBusinessType(int businessType, int currentPage) {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        MessageEntityDao messageEntityDao = daoSession.getMessageEntityDao();
        // Paged like the other lists: page 1 holds the 8 newest rows of this business type for the
        // current user.
        List<MessageEntity> messageEntityList = messageEntityDao.queryBuilder().where(MessageEntityDao.Properties.BusinessType.eq(businessType), MessageEntityDao.Properties.UserId.eq(usrId))
                .orderDesc(MessageEntityDao.Properties.CreateTime)
                .offset((currentPage-1)*8).limit(8)
                .list();
        return messageEntityList;
    }

    public void deleteAllData() {
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        MessageEntityDao messageEntityDao = daoSession.getMessageEntityDao();
        // Clears the table for every user, not just usrId.
        messageEntityDao.deleteAll();
    }

    public void deleteOneData(MessageEntity message){
        DaoSession daoSession = DaoManger.getInstance().getDaoSession();
        MessageEntityDao messageEntityDao = daoSession.getMessageEntityDao();
        // Deletes by the entity's key without checking its owner.
        messageEntityDao.delete(message);
    }
}
