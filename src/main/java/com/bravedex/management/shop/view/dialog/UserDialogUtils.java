/*
 * Turns the locally stored user's status into a prompt. Status 2 navigates to the join-or-create
 * route, status 3 shows a company invite dialog, status 4 shows a pending-approval dialog, and any
 * other status does nothing. Shown dialogs are kept in static fields, so each new prompt first
 * dismisses any tracked dialog that is still showing.
 */
package com.bravedex.management.shop.view.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravedex.management.common.bean.UserInfo;
import com.bravedex.management.common.utils.UserUtils;

public class UserDialogUtils {

    private static DialogCreateOrJoin dialogCreateOrJoin;

    private static DialogCompanyInvite dialogCompanyInvite;

    private static DialogCompanyJoinPendingApproval dialogCompanyJoinPendingApproval;

    /**
     * Set from the Activity passed to the first showStatusDialog overload and held statically
     * after that.
     */
    public static Activity mContext;

    public static void showStatusDialog(Activity mContext, FragmentManager manager) {
        UserInfo userInfoFromLocal = UserUtils.getInstance().getUserInfoFromLocal();
        // Without locally stored user info, no prompt is shown and mContext is left unchanged.
        if (userInfoFromLocal == null) {
            return;
        }
        int status = userInfoFromLocal.status;
        UserDialogUtils.mContext = mContext;
        showDialog(manager, status);
    }

    /**
     * Uses the given status instead of reading the stored user.
     */
    public static void showStatusDialog(FragmentManager manager, int status) {
        clearDialogs();
        showDialog(manager, status);
    }

    private static void showDialog(FragmentManager manager, int status) {
        clearDialogs();
        switch (status) {
            case 2://未加入企业   跳转 创建或加入企业
                // Status 2 opens a route instead of a dialog, so no dialog field is set.
                ARouter.getInstance().build("/App/JoinOrCreateTeam").navigation();
                break;
            case 3://企业邀请    弹框  同意或拒绝
                dialogCompanyInvite = new DialogCompanyInvite();
                dialogCompanyInvite.show(manager, "DialogCompanyInvite");
                // Both dialogs are made non-cancelable, so back or an outside tap cannot close
                // them.
                dialogCompanyInvite.setCancelable(false);
                break;
            case 4://审批中  弹框 等待审批
                dialogCompanyJoinPendingApproval = new DialogCompanyJoinPendingApproval();
                dialogCompanyJoinPendingApproval.show(manager, "DialogCompanyJoinPendingApproval");
                dialogCompanyJoinPendingApproval.setCancelable(false);
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses only the tracked dialogs that report themselves as showing; null fields are
     * skipped.
     */
    private static void clearDialogs() {
        if (dialogCreateOrJoin != null && dialogCreateOrJoin.isShowing()) {
            dialogCreateOrJoin.dismiss();
        }
        if (dialogCompanyInvite != null && dialogCompanyInvite.isShowing()) {
            dialogCompanyInvite.dismiss();
        }
        if (dialogCompanyJoinPendingApproval != null && dialogCompanyJoinPendingApproval.isShowing()) {
            dialogCompanyJoinPendingApproval.dismiss();
        }
    }
}
