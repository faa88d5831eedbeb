/*
 * Keeps one shared in-memory index of IM contact members, rebuilt from a JSON string saved in
 * Preferences under "ImContacts". getContacts and getContacts2 reparse that string whenever their
 * map is empty. If that still yields nothing, getContact starts an asynchronous fetch and returns
 * null for that call. onSyscData hands a verified response to onSaveData, which saves it and
 * reparses at once. The three HashMaps are unsynchronized and are cleared and refilled in place.
 */
package com.bravedex.management.common.cache;

import android.text.TextUtils;

import com.bravedex.management.common.bean.IMMemberBean;
import com.bravedex.management.common.http.OnHttpResponseListener;
import com.bravedex.management.common.model.IM_Model;
import com.bravedex.management.common.utils.DataVerifyUtils;
import com.solsaza.baselib.gson.GsonUtils;
import com.solsaza.baselib.network.CommonResponse;
import com.norbemex.baselibrary.utils.Preferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsUtils extends BaseSPCache {
    private Map<String, IMMemberBean.MembersBean> mCacheUsers;
    private Map<Integer, IMMemberBean.MembersBean> mCacheUsers2;
    private Map<String, IMMemberBean.MembersBean> mCacheUsers3;
    /**
     * volatile lets threads that skip the lock in getInstance see a fully built instance.
     */
    private static volatile ContactsUtils singleton = null;
    public static final String USER_ID = "UserId";

    private IM_Model imModel;

    private ContactsUtils() {
        mCacheUsers = new HashMap<>();
        mCacheUsers2 = new HashMap<>();
        mCacheUsers3 = new HashMap<>();
    }

    public static ContactsUtils getInstance() {
        if (singleton == null) {
            synchronized (ContactsUtils.class) {
                if (singleton == null) {
                    singleton = new ContactsUtils();
                }
            }
        }
        return singleton;
    }

    public IMMemberBean.MembersBean getContact(String userCode) {
        // Even the saved string gave nothing, so a fetch is started; its data arrives later, so
        // this call still returns null.
        if (getContacts().size() == 0) {
            //没有数据，主动调用可能会有线程安全问题，这里不管了。
            onSyscData();
            return null;
        }
        IMMemberBean.MembersBean model = getContacts().get(userCode);
        return model;
    }

    public IMMemberBean.MembersBean getContact(String type, int userId) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        if (getContacts().size() == 0) {
            //没有数据，主动调用可能会有线程安全问题，这里不管了。
            onSyscData();
            return null;
        }
        switch (type) {
            case USER_ID:
                IMMemberBean.MembersBean model = getContacts2().get(userId);
                return model;
        }
        return null;
    }


    private void synchronousUsers() {
        Preferences spUtils = Preferences.getInstance();
        String json = spUtils.getString("ImContacts", "");

        if (TextUtils.isEmpty(json)) {

            return;

        }

        // The saved text is first unwrapped by DataVerifyUtils.decode, and its data part is parsed
        // as a list of groups that hold members.
        List<IMMemberBean> lists = GsonUtils.GsonToList(DataVerifyUtils.decode(json).getData(), IMMemberBean.class);

        if (lists == null) {

            return;

        }

        // Maps are cleared only after a non-null parse result, so an empty saved value keeps the
        // previous cache.
        mCacheUsers.clear();
        mCacheUsers2.clear();
        mCacheUsers3.clear();

        for (IMMemberBean temp : lists) {

            if(temp.getMembers()==null){
                continue;
            }

            for (IMMemberBean.MembersBean bean : temp.getMembers()) {

                // Example: a member with IM user "u1", id 7 and an empty account goes into
                // mCacheUsers under "u1" and mCacheUsers2 under 7 only; a later duplicate key
                // replaces it.
                if (!TextUtils.isEmpty(bean.getImUser())) {

                    mCacheUsers.put(bean.getImUser(), bean);

                }
                mCacheUsers2.put(bean.getId(), bean);

                if(!TextUtils.isEmpty(bean.getAccount())){
                    mCacheUsers3.put(bean.getAccount(),bean);
                }
            }

        }

    }

    /**
     * Returns the live map itself, so callers holding it see later refills.
     */
    public Map<String, IMMemberBean.MembersBean> getContacts() {
        if (mCacheUsers.isEmpty()) {
            this.synchronousUsers();
        }
        return mCacheUsers;
    }

    public Map<Integer, IMMemberBean.MembersBean> getContacts2() {
        if (mCacheUsers2.isEmpty()) {
            this.synchronousUsers();
        }
        return mCacheUsers2;
    }

    public String getContactName(String code) {
        // Returns "" both for an unknown code and while the cache is still empty.
        IMMemberBean.MembersBean iUser = getInstance().getContact(code);

        if (iUser != null) {
            return iUser.getName();
        }
        return "";

    }

    @Override
    public void onSyscData() {

        //同步数据
        imModel = new IM_Model();
        imModel.getContactTreeModel(1, new OnHttpResponseListener() {

            @Override
            public void onResponse(Object tag, CommonResponse response) {

                // An unverified body is dropped unsaved, leaving the existing cache as it was.
                boolean isReflushData = DataVerifyUtils.verification2(response.getBody());
                if (!isReflushData) {
                    return;
                }

                onSaveData(response.getBody());

                if (imModel != null) {

                    imModel = null;

                }

            }

        });

    }

    @Override
    public void onSaveData(String json) {
        Preferences spUtils = Preferences.getInstance();
        spUtils.putString("ImContacts", json);
        this.synchronousUsers();

    }
}
