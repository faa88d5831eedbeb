/*
 * Picks one timestamp per project entity, returning 0 for a null entity.
 */
package com.bravedex.management.shop.utils;

import com.bravedex.management.shop.entity.ContractsProjectEntity;
import com.bravedex.management.shop.entity.ProjectEntity;

public class ProjectHelper {
    /**
     * A compdate of 0 is treated as unset and falls back to bgndate: compdate 0 and bgndate 1000
     * give 1000, while compdate 5000 gives 5000.
     */
    public static long getContractProjectMaxTime(ContractsProjectEntity projectEntity) {
        if (projectEntity == null) return 0;
        //有完工时间返回完工时间
        if (projectEntity.compdate == 0) {
            return projectEntity.bgndate;
        } else {
            return projectEntity.compdate;
        }
    }


    /**
     * Same rule as the other overload, except that the fallback is acompdate instead of bgndate.
     */
    public static long getContractProjectMaxTime(ProjectEntity projectEntity) {
        if (projectEntity == null) return 0;
        //有完工时间返回完工时间
        if (projectEntity.compdate != 0) {
            return projectEntity.compdate;
        } else {
            return projectEntity.acompdate;
        }
    }
}
