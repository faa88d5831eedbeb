/*
 * Collects a team's name, short name, person in charge and phone number from four item rows and
 * submits them through the presenter as a parameter map. The right-hand toolbar text acts as the
 * submit button. Tapping it runs verification, which either shows a toast for the first blank
 * field or fills the shared params field that the click handler then passes to registeredCompany.
 * The success callback shows a confirmation toast and closes the screen.
 */
package com.bravedex.management.shop.view.user;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bravedex.management.common.base.BaseActivity;
import com.bravedex.management.common.widget.ItemViewGroup;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.mvp.contract.CreateCompanyContract;
import com.bravedex.management.shop.mvp.presenter.CreateCompanyPresenter;
import com.bravedex.management.shop.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建团队
 */
public class CreateCompanyActivity extends BaseActivity<CreateCompanyContract.View, CreateCompanyPresenter> implements CreateCompanyContract.View {

    private ItemViewGroup mCompanyName;
    private ItemViewGroup mCompanyShortName;
    /**
     * Rebuilt on each successful verification and read right after by the toolbar click handler;
     * it stays null until the first check passes.
     */
    private Map<String, Object> params;
    private ItemViewGroup mPersonInCharge;
    private ItemViewGroup mTelephone;

    //验证
    public boolean verification() {

        String companyName = mCompanyName.getText();
        String companyShortName = mCompanyShortName.getText();
        String personInCharge = mPersonInCharge.getText();
        String telephone = mTelephone.getText();
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showShort(R.string.please_enter_a_name);
            return false;
        }
        if (TextUtils.isEmpty(companyShortName)) {
            ToastUtils.showShort(R.string.please_enter_the_short_name);
            return false;
        }
        if (TextUtils.isEmpty(personInCharge)) {
            ToastUtils.showShort(R.string.please_enter_the_person_in_charge);
            return false;
        }
        if (TextUtils.isEmpty(telephone)) {
            ToastUtils.showShort(R.string.please_type_your_phone_number);
            return false;
        }

        // A fresh map per call means a resubmission never carries values from an earlier attempt.
        params = new HashMap<>();
        params.put("users", "3");
        params.put("name", companyName);
        params.put("alias", companyShortName);
        params.put("contactor", personInCharge);
        params.put("telephone", telephone);
        params.put("type", 1);
        return true;

    }

    @Override
    public void todo() {
        setToolbarTitle("创建团队");
        // Views must be looked up before any tap can reach verification, which reads them.
        initView();
        initActionBar();
    }

    private void initActionBar() {
        setRightText(UiUtils.Companion.getString(R.string.complete));
        setRightTextClickListener(v -> {
            if (verification()) {
                presenter.registeredCompany(params);
            }
        });
    }

    @Override
    public CreateCompanyPresenter initPresenter() {
        return new CreateCompanyPresenter();
    }

    @Override
    public int setLayID() {
        return R.layout.activity_create_company;
    }

    @Override
    public void onCreateSuccess() {
        ToastUtils.showShort(R.string.createdSuccessfully);
        // Closes this screen once creation is reported, so a second submission cannot follow from
        // here.
        finish();
    }

    private void initView() {
        mCompanyName = (ItemViewGroup) findViewById(R.id.companyName);
        mCompanyShortName = (ItemViewGroup) findViewById(R.id.companyShortName);
        mPersonInCharge = (ItemViewGroup) findViewById(R.id.personInCharge);
        mTelephone = (ItemViewGroup) findViewById(R.id.telephone);

    }


}
