/*
 * MVP contract for a process detail screen: the presenter loads details by business id and marks a
 * message read by id, and the view gets the results through its two callbacks.
 */
package com.bravedex.management.shop.mvp.contract;

import com.bravedex.management.shop.entity.ProcessDetailEntity;

public interface ProjectProcessDetailsContract {
    interface Presenter {
        void getProcessDetail(int businessId);

        void readMsg(int msgId);
    }

    interface View {
        void onShowProcesssDetails(ProcessDetailEntity processDetailEntity);

        void onReadSuccess();
    }
}
