/*
 * Seven Presenter requests on one log, each carrying an owner Int, pair with seven View callbacks:
 * two deliver data and five take no arguments.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.CommentEntity
import com.bravedex.management.shop.entity.ProjectLogEntity

interface LogDetailsContract {
    interface View {
        fun showLog(data: ProjectLogEntity)
        fun showComments(commentsBeans: List<CommentEntity>)
        fun commentSuccess()
        fun deleteLogSuccess()
        fun deleteLogCommentSuccess()
        fun likeSuccess()
        fun forwardedSuccess()
    }

    interface Presenter {
        fun getLog(logId: Int, owner: Int)
        fun getCommentList(id: Int, owner: Int)
        /**
         * id and receiver are Strings here, while getLog and deleteLog take the log id as an Int.
         */
        fun commentLog(id: String, receiver: String, content: String, owner: Int)
        fun deleteLog(logId: Int, owner: Int)
        fun deleteLogComment(workreport: Int, commentId: Int, owner: Int)
        fun likeLog(id: String, owner: Int)
        fun forwardLog(id: String, owner: Int)
    }
}
