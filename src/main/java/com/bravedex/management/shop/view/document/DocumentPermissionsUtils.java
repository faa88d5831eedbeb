/*
 * Answers whether the locally stored user has rights over documents. A user passes checkPermission
 * by having the system-administrator role or by being the creator of every file given. isSystem
 * parses a bracketed, comma-separated roles string. Both return false when there is no stored
 * user.
 */
package com.bravedex.management.shop.view.document;

import android.text.TextUtils;
import android.util.Log;

import com.bravedex.management.common.bean.UserInfo;
import com.bravedex.management.common.utils.UserUtils;
import com.bravedex.management.shop.entity.DocumentEntity;

import java.util.Arrays;
import java.util.List;

/**
 * 文档权限工具类
 */
public class DocumentPermissionsUtils {

    /**
     * 文档类型
     */
    public static final int DocumentType_personal = 1;
    public static final int DocumentType_project = 2;
    public static final int DocumentType_completion = 3;
    public static final int DocumentType_company = 4;
    public static final int DocumentType_shared = 5;

    /**
     * 角色
     */
    int System = 1;//系统管理员
    int ProjectSystem = 4; //项目系统管理员
    int ProjectPrincipal = 5; //项目负责人

    /**
     * 文档权限检查：系统管理员或所有文件的创建人才有权限
     */
    public boolean checkPermission(int type, List<DocumentEntity> fileEnties, int DocumentType_project) {
        UserInfo userInfo = UserUtils.getInstance().getUserInfoFromLocal();
        if (userInfo == null) return false;
        if (fileEnties == null) return false;

        // A role string containing "1" grants access before any file is checked.
        if (userInfo.role != null && userInfo.role.contains(System + "")) {
            return true;
        }
        // The first file created by someone else denies access. An empty list passes, because no
        // file fails the check.
        for (DocumentEntity fileEntry : fileEnties) {
            if (fileEntry.creator != userInfo.id) {//不是创建人
                return false;
            }

            Log.e("操作权限检查", "checkPermission: " + fileEntry.creator + "创建人===当前用户" + userInfo.id);
        }
        return true;

    }


    //-----------------------------------------------------------------------------------

    /**
     * 判断是否是系统管理员
     */
    public boolean isSystem() {
        UserInfo user = UserUtils.getInstance().getUserInfoFromLocal();
        if (user == null) return false;

        // A roles string must be at least three characters long, e.g. "[1]".
        if (TextUtils.isEmpty(user.roles) || user.roles.length() < 3) return false;
        // Strips the first and last characters and then splits on commas, e.g. "[1,4]" gives "1"
        // and "4", so the result is true; "[4,5]" gives false.
        List<String> asList = Arrays.asList(user.roles.substring(1, user.roles.length() - 1).split(","));
        return asList.contains(System + "");
    }

}
