package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ProjectOverview2Entity

interface ProjectOverviewContract {
    interface View {
        fun onShowProjectOverview(result: ProjectOverview2Entity)
    }

    interface Presenter {
        /**
         * bgn and due are date Strings, type the project type.
         */
        fun getProjectOverview(bgn: String, due: String, type: Int)
    }
}
