package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ProjectLogEntity
import com.bravedex.management.shop.entity.ShopProjectEntity

interface ProjectDetailContract {
    interface View {
        fun showProjectDetail(bean: ShopProjectEntity)
        fun deleteProjectSuccess()
        fun reopenProjectSuccess()
        fun finishProjectSuccess()
        /**
         * The log list as the presenter receives it.
         */
        fun showLogs(data: List<ProjectLogEntity>)
        fun likeSuccess()
    }

    interface Presenter {
        fun getProjectDetail(projectId: Int)
        fun deleteProject(projectId: Int)
        /**
         * date is the chosen date for both reopen and finish.
         */
        fun reopenProject(projectId: Int, date: String)
        fun finishProject(projectId: Int, date: String)
        /**
         * account here, and the id in likeLog, go to LogModel as given.
         */
        fun getLogs(contract: Int, account: String, offset: Int)
        fun likeLog(id: String)
    }
}
