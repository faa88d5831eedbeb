package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ProjectOverview2Entity

interface ProjectOverviewContract {
    interface View {
        fun onShowProjectOverview(result: ProjectOverview2Entity?)
    }

    interface Presenter {
        /**
         * bgn and due are nullable Strings, while type is required.
         */
        fun getProjectOverview(bgn: String?, due: String?, type: Int)
    }
}
