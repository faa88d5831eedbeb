/*
 * Static checks over an approval process, passed as a map from step key to ApplyProcessStepEntity,
 * combined with the logged-in user from UserUtils. Status codes are plain ints: 3 counts as
 * rejected, 1 marks the step that is current and allows cancelling, and 21 to 23 form the placard
 * group. Steps are read in the map's own iteration order, so the first-step and current-approver
 * answers follow the process only when callers pass an ordered map such as LinkedHashMap.
 */
package com.bravedex.management.shop.utils;

import com.bravedex.management.common.bean.UserInfo;
import com.bravedex.management.common.utils.UserUtils;
import com.bravedex.management.shop.entity.ApplyProcessStepEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyHelper {

    /**
     * 是否被驳回
     *
     * @param approvalStatus
     * @return
     */
    public static boolean isRejected(int approvalStatus) {
        return approvalStatus == 3;
    }

    /**
     * 是否是广告申请状态
     *
     * @param approvalStatus
     * @return
     */
    public static boolean isPlacard(int approvalStatus) {
        return  approvalStatus == 21 || approvalStatus == 22 || approvalStatus == 23;
    }


    /**
     * 获取第一步审核状态
     *
     * @return
     */
    public static int getStepOneStatus(Map<String, ApplyProcessStepEntity> process) {
        // A null map counts as step one having status 1, so isCanCancel can still allow
        // cancelling.
        if (process == null) return 1;
        List<ApplyProcessStepEntity> applyProcessStepEntities = new ArrayList<>();
        for (Map.Entry<String, ApplyProcessStepEntity> entry : process.entrySet()) {
            ApplyProcessStepEntity applyProcessStepEntity = entry.getValue();
            if (applyProcessStepEntity != null) {
                // Writes each entry's key into the entity's step field, which changes the map's
                // values as a side effect.
                applyProcessStepEntity.step = entry.getKey();
                applyProcessStepEntities.add(applyProcessStepEntity);
            }
        }
        // An empty map, or one whose values are all null, also yields 1.
        if (applyProcessStepEntities.size() == 0) return 1;
        // Only the first non-null step in iteration order decides the result.
        return applyProcessStepEntities.get(0).status;
    }


    /**
     * 当前用户是否为次申请人
     *
     * @param applierId businessInfoEntity.applier
     * @return
     */
    public static boolean isApplier(int applierId) {
        return UserUtils.getInstance().compareId(applierId);
    }

    /***
     * 是否可以取消申请
     * @param applier businessInfoEntity.applier
     * @param stepLastIndex
     * @param process
     * @return
     */
    public static boolean isCanCancel(int applier, int stepLastIndex, Map<String, ApplyProcessStepEntity> process) {
        // All three checks must pass: the user is the applier, stepLastIndex is 1 and the first
        // step's status is 1 gives true, while stepLastIndex 2 gives false whatever the statuses
        // are.
        if (!isApplier(applier)) return false;
        if (stepLastIndex != 1) return false;
        int stepOneStatus = getStepOneStatus(process);
        return stepOneStatus == 1;
    }

    /**
     * 判断当前登陆人是可审批的状态（即是轮到他审批）
     * 如果有一个不同意后面的就不能审批了
     */
    public static boolean isCurrentApprover(Map<String, ApplyProcessStepEntity> process) {
        if (process == null) return false;
        UserInfo userInfoFromLocal = UserUtils.getInstance().getUserInfoFromLocal();
        if (userInfoFromLocal == null) return false;
        // Scans steps in order, skipping null steps and steps with other statuses. The first
        // status-3 step ends the scan with false, and the first status-1 step decides by whether
        // its acceptor is the user. For example, steps {a:2, b:1 with acceptor 7} and user id 7
        // give true, while {a:3, b:1} gives false.
        for (Map.Entry<String, ApplyProcessStepEntity> entry : process.entrySet()) {
            ApplyProcessStepEntity applyProcessStepEntity = entry.getValue();
            if (applyProcessStepEntity != null) {
                if (applyProcessStepEntity.status == 1) {
                    return applyProcessStepEntity.acceptor == userInfoFromLocal.id;
                } else if (applyProcessStepEntity.status == 3) {
                    return false;
                }
            }
        }
        return false;
    }


    /**
     * 判断当前登陆人在审批中是否有审批棍角色
     *
     * @param process
     * @return
     */
    public static boolean isApprover(Map<String, ApplyProcessStepEntity> process) {
        if (process == null) return false;
        UserInfo userInfoFromLocal = UserUtils.getInstance().getUserInfoFromLocal();
        if (userInfoFromLocal == null) return false;
        for (Map.Entry<String, ApplyProcessStepEntity> entry : process.entrySet()) {
            ApplyProcessStepEntity applyProcessStepEntity = entry.getValue();
            // Unlike isCurrentApprover, status is ignored here: any step whose acceptor matches
            // the user's id counts.
            if (applyProcessStepEntity != null && applyProcessStepEntity.acceptor == userInfoFromLocal.id) return true;
        }
        return false;
    }


}
