/*
 * Singleton access to UserInfo rows through a greenDAO session obtained from DaoManager.
 * getInstance builds it once with the application context, and each method then makes a single
 * call on the shared session. Write methods other than insert catch any exception, print it and
 * return false, while reads return whatever the session returns.
 */
package com.torrato.english.utils;

import android.content.Context;

import com.torrato.english.bean.DaoSession;
import com.torrato.english.bean.UserInfo;
import com.torrato.english.bean.UserInfoDao;
import com.torrato.english.db.DaoManager;
import com.torrato.english.system.AppContext;

import java.util.List;

public class UserInfoDbUtils {
    private static final String TAG = "UserInfoDbUtils";
    /**
     * volatile so that another thread using the double-checked locking in getInstance cannot see a
     * partly constructed instance.
     */
    private static volatile UserInfoDbUtils instance;

    // 管理类
    private DaoManager mManager;

    // Dao对象
    private DaoSession mDaoSession;

    private UserInfoDbUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
        // The session is read once here and reused by every method.
        mDaoSession = mManager.getDaoSession();
    }

    // 获取单例
    public static UserInfoDbUtils getInstance() {
        if (instance == null) {
            synchronized (UserInfoDbUtils.class) {
                if (instance == null) {
                    instance = new UserInfoDbUtils(AppContext.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * 插入一条用户信息记录
     *
     * @param UserInfo
     * @return
     */
    public boolean insert(UserInfo UserInfo) {
        boolean flag = false;
        // Success is judged by a returned row id other than -1; exceptions are not caught here, so
        // they reach the caller.
        flag = mDaoSession.insert(UserInfo) != -1;
        return flag;
    }

    /**
     * 插入多条用户信息记录
     *
     * @param UserInfoList
     * @return
     */
    public boolean insertList(List<UserInfo> UserInfoList) {
        boolean flag = false;
        try {
            // All rows go in one transaction, and a row whose key already exists is replaced
            // rather than rejected.
            mDaoSession.getUserInfoDao().insertOrReplaceInTx(UserInfoList);
            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除一条用户信息记录
     *
     * @param UserInfo
     * @return
     */
    public boolean delete(UserInfo UserInfo) {
        boolean flag = false;
        try {
            // 按照id删除
            mDaoSession.delete(UserInfo);
            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 更新一条用户信息记录
     *
     * @param UserInfo
     * @return
     */
    public boolean update(UserInfo UserInfo) {
        boolean flag = false;
        try {
            mDaoSession.update(UserInfo);
            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询所有用户信息记录
     *
     * @return
     */
    public List<UserInfo> queryAll() {
        // Returns every stored row; an empty table gives an empty list.
        return mDaoSession.loadAll(UserInfo.class);
    }

    /**
     * 删除所有用户信息记录
     *
     * @return
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            mDaoSession.deleteAll(UserInfo.class);
            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 根据主键id查询记录
     *
     * @param key
     * @return
     */
    public UserInfo queryCarsById(long key) {
        // Looks up by primary key; greenDAO returns null when no row has that key.
        return mDaoSession.load(UserInfo.class, key);
    }


    /**
     * 使用queryBuilder进行查询
     *
     * @param username
     * @return
     */
    public List<UserInfo> queryUserInfoByQueryBuilder(String username) {
        // Exact match on the member name column; several rows may match, so a list is returned.
        return mDaoSession.queryBuilder(UserInfo.class)
                .where(UserInfoDao.Properties.Member_name.eq(username))
                .list();
    }



}
