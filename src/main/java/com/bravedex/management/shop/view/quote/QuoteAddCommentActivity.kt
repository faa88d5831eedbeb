/*
 * Collects a comment and attached files for an agreement and quotation and submits them. The two
 * ids come from routing extras. On submit the text is checked, the files in fileHelper are
 * uploaded, and the string the upload callback returns is passed with the comment to
 * QuoteModel.addAgreementComments. A successful save shows a toast, closes the screen and posts a
 * refresh event.
 */
package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.mvp.model.QuoteModel
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_quote_add_commemt.*

@Route(path = "/App/QuoteAddCommentActivity")
class QuoteAddCommentActivity : BaseActivity<Any, BasePresenter<Any>>() {
    // Filled from the "agreement" extra by the injector class, and stays 0 when the extra is
    // absent.
    @Autowired(name = "agreement")
    @JvmField
    var agreement = 0

    @Autowired(name = "quotation")
    @JvmField
    var quotation = 0

    // Holds the attachments bound to common_fileView. Its paths are what the submit uploads.
    val fileHelper = ImageAndFileListViewHelper()
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("添加批注")
        initView()
        initOnClick()
    }

    private fun initView() {
        fileHelper.init(common_fileView, this)
    }

    private fun initOnClick() {
        btn_submit.setOnClickListener{
            val content = et_content.text.toString()
            // An empty comment is refused before any upload starts.
            if (isEmpty(content)){
                this.showToast("请填写批注")
                return@setOnClickListener
            }
            // The comment request is sent only from the upload callback, so it waits for the
            // upload and receives the upload's string result as its attachment argument.
            FileUploadHelper.getInstance().postFile(fileHelper.paths,35,"",false,
                    object :FileUploadHelper.OnFileUploadCall{
                        override fun onCall(arg: String) {
                            val quoteModel = QuoteModel()
                            quoteModel.addAgreementComments(agreement,quotation,content,arg,object :OnHttpSuccessListener(true){
                                override fun onSuccess(tag: Any?, data: String?) {
                                    this@QuoteAddCommentActivity.showToast("添加批注成功")
                                    // finish is called before the event is posted, but the post
                                    // still runs in the same callback.
                                    finish()
                                    // Event REFRESH_QUOTE_COMMON is posted after the comment has
                                    // been added, so listeners for it can react.
                                    EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_QUOTE_COMMON))
                                }
                            })
                        }
                    })
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_quote_add_commemt
    }
}
