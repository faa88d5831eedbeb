/*
 * Each method builds a map of request fields, or takes one from the caller, and passes it to an
 * inherited BaseModel helper. The helper is postNoParameter or postBaseParameter, and the call
 * also carries an action name, an integer that is 1 in most calls, and the caller's HttpCallBack.
 * Every method returns Unit, so results can only arrive through the callback. The model keeps no
 * state between calls. Several action names are reached by more than one method: Signup,
 * RegCustomer, ImportExternalUser, User and SetAccount.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BaseModel
import com.bravedex.management.common.utils.UserUtils
import com.solsaza.baselib.network.HttpCallBack

class UModel : BaseModel() {

    fun login(account: String, password: String, listener: HttpCallBack) {
        // linkedMapOf keeps insertion order, so the fields go out as user, then token.
        val map = linkedMapOf<String, Any?>()
        map["user"] = account
        // The password travels under the key "token", as the new password does in changePwd and
        // resetPassword.
        map["token"] = password
        postNoParameter("Login", map, 1, listener)
    }

    fun sendCode(phone: String, listener: HttpCallBack) {
        val map = linkedMapOf<String, Any?>()
        map["mobile"] = phone
        // Passes SEND_CODE as the third argument, where most calls pass 1; matchCode passes
        // MATCH_CODE. VerifyModel.sendVerCode sends the same action with 1.
        postNoParameter("SendVerCode", map, XConstant.SEND_CODE, listener)
    }

    /**
     * Sends the same mobile key as sendCode plus the code.
     */
    fun matchCode(phone: String, code: String, listener: HttpCallBack) {
        val map = linkedMapOf<String, Any?>()
        map["mobile"] = phone
        map["code"] = code
        postNoParameter("CheckVerCode", map, XConstant.MATCH_CODE, listener)
    }

    /**
     * The old password goes under "original" and the new one under "token", through
     * postBaseParameter. resetPassword instead proves identity with a verification code and uses
     * postNoParameter.
     */
    fun changePwd(original: String, password: String, listener: HttpCallBack) {
        val map = linkedMapOf<String, Any?>()
        map["original"] = original
        map["token"] = password
        postBaseParameter("ResetPwd", map, 1, listener)
    }

    fun resetPassword(vCode: String, mobile: String, newPwd: String,listener: HttpCallBack) {
        // hashMapOf does not keep insertion order, unlike the linked maps used by most methods
        // here, so these three keys have no fixed order.
        val map = hashMapOf<String, Any?>()
        map["vcode"] = vCode
        map["mobile"] = mobile
        map["token"] = newPwd
        postNoParameter("InitPwd", map, 1, listener)
    }

    /**
     * The caller's map is forwarded unchanged, so the caller chooses every key.
     */
    fun modify(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("SetProfile", params, 1, listener)
    }

    /**
     * registerPersonal and newShopSalesment send the same Signup action with a caller-built map.
     * registerPersonal differs only in using postNoParameter.
     */
    fun registerUser(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("Signup", params, 1, listener)
    }

    fun refreshOnlineUser(listener: HttpCallBack) {
        // Uses the postBaseParameter overload that takes no map, only the action, 1 and the
        // listener.
        postBaseParameter("RefreshOnlineUser", 1, listener)
    }

    fun registerCompany(params: Map<String, Any>, listener: HttpCallBack) {
        postNoParameter("RegCustomer", params, 1, listener)
    }

    /**
     * Same RegCustomer action as registerCompany, but it accepts null values and goes through
     * postBaseParameter.
     */
    fun registerCompany2(params: Map<String, Any?>, listener: HttpCallBack) {
        postBaseParameter("RegCustomer", params, 1, listener)
    }

    fun registerPersonal(params: Map<String, Any>, listener: HttpCallBack) {
        postNoParameter("Signup", params, 1, listener)
    }

    fun newWorker(
        name: String, mobile: String, gender: String,
        team: String, skill: String, idnum: String, listener: HttpCallBack
    ) {
        // Keys are inserted in a different order from the parameters: skill comes before gender,
        // and team comes last.
        val map = linkedMapOf<String, Any?>()
        map["name"] = name
        map["mobile"] = mobile
        map["skill"] = skill
        map["gender"] = gender
        map["idnum"] = idnum
        map["team"] = team
        postBaseParameter("NewWorker", map, 1, listener)
    }

    fun addExternalStaff(
        name: String, mobile: String, department: String, listener: HttpCallBack
    ) {
        // addExternalStaff, importChannelMembers and importVendorMembers all send
        // ImportExternalUser with mobile. They differ in the other keys: name and department; peer
        // and department; or vendorship alone.
        val map = linkedMapOf<String, Any?>()
        map["name"] = name
        map["mobile"] = mobile
        map["department"] = department
        postBaseParameter("ImportExternalUser", map, 1, listener)
    }


    fun importChannelMembers(
        peer: Int, mobile: String, department: String, listener: HttpCallBack
    ) {
        val map = linkedMapOf<String, Any?>()
        map["peer"] = peer
        map["mobile"] = mobile
        map["department"] = department
        postBaseParameter("ImportExternalUser", map, 1, listener)
    }

    fun importVendorMembers(
        vendorship: Int, mobile: String, listener: HttpCallBack
    ) {
        val map = linkedMapOf<String, Any?>()
        map["vendorship"] = vendorship
        map["mobile"] = mobile
        postBaseParameter("ImportExternalUser", map, 1, listener)
    }

    fun removeExternalUsers(
        users: Int, listener: HttpCallBack
    ) {
        val map = linkedMapOf<String, Any?>()
        // Only one user id fits, since users is a single Int.
        map["users"] = users
        postBaseParameter("RemoveExternalUsers", map, 1, listener)
    }

    fun applyToJoinTheCompany(org: String, listener: HttpCallBack) {
        // When no user info is stored locally, the method returns without posting, so the listener
        // is never called.
        val userInfo = UserUtils.getInstance().getUserInfoFromLocal()
        if (null != userInfo) {
            val params = linkedMapOf<String, Any?>()
            // The id is sent twice, as its own value under "user" and as a string under "userId",
            // alongside the session. The map then goes through postNoParameter.
            params["user"] = userInfo.id
            params["org"] = org
            params["userId"]=userInfo.id.toString()
            params["session"]=userInfo.session
            postNoParameter(
                "ApplyOrInvite2Join",
               params ,
                1,
                listener
            )
        }
    }

    fun joinOrg(reject:Int, listener: HttpCallBack) {
        // Same local-user guard as applyToJoinTheCompany. Only reject and the user id are put in
        // the map, and the call goes through postBaseParameter.
        val userInfo = UserUtils.getInstance().getUserInfoFromLocal()
        if (null != userInfo) {
            val params = linkedMapOf<String, Any?>()
            params["reject"] = reject
            params["user"]=userInfo.id
            postBaseParameter(
                "JoinOrg", params , 1, listener
            )
        }
    }

    fun  isMobileExisted(mobile:String,listener: HttpCallBack) {
        val map = linkedMapOf<String, Any?>()
        map["mobile"] = mobile
        postNoParameter("IsMobileExisted", map, 1, listener)
    }

    fun setAccount(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("SetAccount", params, 1, listener)
    }

    /**
     * Both getUser overloads send the User action. The Int overload sends only an id, and the
     * String overload sends only a mobile.
     */
    fun getUser(id: Int, listener: HttpCallBack) {
        val map = linkedMapOf<String, Any?>()
        map["id"] = id
        postBaseParameter("User", map, 1, listener)
    }

    fun getUser(mobile: String, listener: HttpCallBack) {
        val map = linkedMapOf<String, Any?>()
        map["mobile"] = mobile
        postBaseParameter("User", map, 1, listener)
    }

    fun newShopSalesment(
        params: Map<String, Any>,
        listener: HttpCallBack
    ) {
        postBaseParameter("Signup", params, 1, listener)
    }

    /**
     * Identical to setAccount, and private, so only code inside UModel can call it.
     */
    private fun setShopSalement(
        params: Map<String, Any>,
        listener: HttpCallBack
    ) {
        postBaseParameter("SetAccount", params, 1, listener)
    }

    fun trialProduct(
        name: String,
        email: String,
        summary: String,
        contactor: String,
        telephone: String,
        listener: HttpCallBack
    ) {
        val map = hashMapOf<String, Any?>()
        map["name"] = name
        map["email"] = email
        map["summary"] = summary
        map["contactor"] = contactor
        map["telephone"] = telephone
        // "type" is always 1 here; the caller cannot change it.
        map["type"] = 1
        postNoParameter("TrialProduct", map, 1, listener)
    }

    /**
     * Parameter order is mobile, vcode, token, while resetPassword takes vCode, mobile, newPwd.
     * Positional callers must follow each signature.
     */
    fun changeMobile(mobile: String,vcode:String,token:String, listener: HttpCallBack) {
        val map = hashMapOf<String, Any?>()
        map["vcode"] = vcode
        map["mobile"] = mobile
        map["token"] = token
        postNoParameter("ChangeMobile", map, 1, listener)
    }

}
