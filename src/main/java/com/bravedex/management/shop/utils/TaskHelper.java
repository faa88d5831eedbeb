/*
 * Permission and display checks for tasks keyed by numeric status codes, plus a comparison of a
 * user id with the logged-in user from UserUtils; each check is a plain switch with no shared
 * state.
 */
package com.bravedex.management.shop.utils;

import com.bravedex.management.common.utils.UserUtils;

public class TaskHelper {

    public static boolean isCurrentUser(int userId) {
        // Reads the current id from the UserUtils singleton on every call, so the result follows
        // whoever is logged in at that moment.
        return userId == UserUtils.getInstance().getUserId();
    }

    public static boolean canDelete(int status) {
        // Statuses 1, 2 and 4 through 7 allow deletion; 3, 8 and any other value keep the default
        // false.
        boolean canDelete = false;
        switch (status) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
                canDelete = true;
                break;
        }
        return canDelete;
    }

    public static boolean canExecutorOperate(int status) {
        // Accepts exactly the same statuses, 4, 5 and 7, as canOperate.
        boolean canOperate = false;
        switch (status) {
            case 4:
            case 5:
            case 7:
                canOperate = true;
                break;
        }
        return canOperate;
    }

    public static boolean canOperate(int status) {
        boolean canOperate = false;
        switch (status) {
            case 4:
            case 5:
            case 7:
                canOperate = true;
                break;
        }
        return canOperate;
    }

    /**
     * 将任务状态映射为显示样式，未知状态返回0
     */
    public static int conversionTaskStatus(int status) {
        // Mapping: 1 to 3 give 1; 4, 6 and 7 give 2; 8 gives 3; 5 gives 4.
        int style = 0;
        switch (status) {
            case 1:
            case 2:
            case 3:
                style = 1;
                break;
            case 4:
            case 6:
            case 7:
                style = 2;
                break;
            case 5:
                style = 4;
                break;
            case 8:
                style = 3;
                break;
        }
        return style;
    }
}
