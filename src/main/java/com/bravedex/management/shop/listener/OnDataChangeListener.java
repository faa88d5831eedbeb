/*
 * Callback that hands a changed list of DepartmentManagersBean items to its listener.
 */
package com.bravedex.management.shop.listener;

import com.bravedex.management.common.bean.DepartmentManagersBean;

import java.util.List;

public interface OnDataChangeListener {
    void onDataChange(List<DepartmentManagersBean> list);
}
