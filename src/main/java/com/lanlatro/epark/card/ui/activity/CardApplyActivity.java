/*
 * Collects a month-card application. The user types name, phone and ID number, picks a bound plate
 * and a card type from one shared wheel picker, picks a section on another screen, and accepts the
 * agreement. Submitting runs validateAndSubmit twice. The first pass, with null, validates and
 * asks ArrearsPresenter about the chosen plate; when nothing is owed, showArrears calls it again
 * with that plate, which validates again and sends the application through
 * MonthCardPresenter.addCard. Picker choices are kept in selectedCar, selectedType and
 * selectedSection, and showBindResult opens CardDetailsActivity in pay mode with the returned card
 * id.
 */
package com.lanlatro.epark.card.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;
import com.lanlatro.epark.card.api.ArrearsApi;
import com.lanlatro.epark.card.api.BindCarApi;
import com.lanlatro.epark.card.view.ArrearsCallbacks.ArrearsResultCallback;
import com.lanlatro.epark.card.view.BindCarCallbacks.BindCarCallback;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.MonthCardPresenter;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.NoticePresenter;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.util.ActivityTitleHelper;
import com.lanlatro.epark.util.DurationFormat;
import com.lanlatro.epark.util.TextUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the arrears and bound-car callbacks; showBindCars, showCardTypes, showArrears and
 * showBindResult receive the results of the presenter requests made from this screen.
 */
public class CardApplyActivity extends BasisActivity<MonthCardPresenter> implements ArrearsResultCallback, BindCarCallback {

    /**
     * Request codes matched in onActivityResult: PLATE for the return from plate binding, SECTION
     * for the section chooser started in onClick.
     */
    public static final int REQUEST_CODE_PLATE = 877;
    public static final int REQUEST_CODE_SECTION = 878;
    private NoticePresenter noticePresenter;
    private ArrearsPresenter arrearsPresenter;

    @BindView(R.id.card_apply_name)
    EditText mEtName;
    @BindView(R.id.card_apply_phone)
    EditText mEtPhone;
    @BindView(R.id.card_apply_idcard)
    EditText mEtIDCard;
    @BindView(R.id.card_apply_plate)
    TextView mTvPlate;
    @BindView(R.id.card_apply_section)
    TextView mTvSection;
    @BindView(R.id.card_apply_type)
    TextView mTvType;
    @BindView(R.id.card_apply_agreement_cb)
    CheckBox mCheckBox;
    @BindView(R.id.card_apply_ok)
    View mBtn;

    /**
     * Cars from the last showBindCars result; the picker's selected index is looked up here, so it
     * must hold the same items the picker was given.
     */
    private List<BindCarInfo> carList;
    /**
     * Set only from the section chooser's result; it is null until then, which submitApply treats
     * as incomplete.
     */
    private CardSectionInfo selectedSection;
    private BindCarInfo selectedCar;
    private CardTypeInfo selectedType;
    /**
     * Holds the last card-type list exactly as received, even when it is null or empty.
     */
    private List<CardTypeInfo> cardTypes;

    /**
     * Built once on first use and reused for both the plate list and the type list; pickerTarget
     * tells the shared select listener which field and which selection to update.
     */
    private OptionsPickerView pickerView;
    private TextView pickerTarget;

    /**
     * Null until showBindResult stores the values returned for an application; later submissions
     * pass whatever is stored here to addCard.
     */
    private String cardId;
    private String cardExtra;

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_card_apply;
    }

    @Override
    public void initPresenters() {
        mPresenter = new MonthCardPresenter(this, this, new BindCarApi());
        noticePresenter = new NoticePresenter(this, this, null);
        arrearsPresenter = new ArrearsPresenter(this, this, new ArrearsApi());
        addPresenter(noticePresenter);
        addPresenter(arrearsPresenter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        ActivityTitleHelper.initTitle("月卡办理", this, null);
        // Keeps the submit button enabled exactly while the agreement box is checked; the call
        // after the listener applies the starting state, because the listener only fires on
        // changes.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBtn.setEnabled(isChecked);
            }
        });
        mBtn.setEnabled(mCheckBox.isChecked());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns are ignored, leaving any earlier choice unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PLATE://绑定车辆后返回
                    // When the binding screen reports a new binding, the cars are reloaded and the
                    // picker reopens; otherwise nothing changes.
                    boolean isBind = data.getBooleanExtra(BindPlatesActivity.KEY_IS_BIND, false);
                    if (isBind) showPlatePicker();
                    break;
                case REQUEST_CODE_SECTION:
                    // The section chooser returns a CardSectionInfo under the "data" extra; it is
                    // kept for submission and also shown as text, and that text is what validation
                    // checks.
                    selectedSection = (CardSectionInfo) data.getSerializableExtra("data");
                    mTvSection.setText(selectedSection.getSectionString());
                    break;
            }
        }
    }

    @OnClick({R.id.card_apply_ok, R.id.card_apply_plate_layout, R.id.card_apply_section_layout
            , R.id.card_apply_type_layout, R.id.card_apply_agreement_web})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_apply_agreement_web:
                showNotice("monthCardNotice");
                break;
            case R.id.card_apply_plate_layout:
                showPlatePicker();
                break;
            case R.id.card_apply_section_layout:
                Intent intent = new Intent(this, SectionChooseActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SECTION);
                break;
            case R.id.card_apply_type_layout:
                showTypePicker();
                break;
            case R.id.card_apply_ok:
                submit();
                break;
        }
    }


    /**
     * 提交前预先验证，验证通过后查询欠费情况，若欠费则提示，未欠费则提交申请
     * 尚未查询欠费时传null
     */
    private void submit() {
        validateAndSubmit(null);
    }

    /**
     * checkedPlate is null on the first pass and is the plate that passed the arrears query on the
     * second. Each check stops at the first failure and shows that field's hint or a message, so
     * problems are reported from the top of the form down.
     */
    private void validateAndSubmit(String checkedPlate) {
        String name = mEtName.getText().toString().trim();
        if (name.isEmpty()) {
            showMessage(mEtName.getHint().toString());
            return;
        }

        // The emoji check runs only after the empty check and is decided by
        // TextUtils2.containsEmoji.
        if (TextUtils2.containsEmoji(name)) {
            showMessage("不支持表情输入");
            return;
        }

        String plate = mTvPlate.getText().toString().trim();
        // Needs both the shown text and a selected car object, so text without a picker choice
        // fails here.
        if (plate.isEmpty() || selectedCar == null) {
            showMessage(mTvPlate.getHint().toString());
            return;
        }

        String phone = mEtPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            showMessage(mEtPhone.getHint().toString());
            return;
        }

        // Whether the number is a valid phone number is decided by DurationFormat.isMobile.
        if (!DurationFormat.isMobile(phone)) {
            showMessage("请输入正确的手机号码");
            return;
        }

        String idcard = mEtIDCard.getText().toString().trim();
        if (idcard.isEmpty()) {
            showMessage(mEtIDCard.getHint().toString());
            return;
        }

        // Only the length is checked: 17 or 19 characters are rejected, while any 18 characters
        // pass.
        if (idcard.length() != 18) {
            showMessage("请输入正确的身份证号码");
            return;
        }

        String section = mTvSection.getText().toString().trim();
        if (section.isEmpty()) {
            showMessage(mTvSection.getHint().toString());
            return;
        }

        String type = mTvType.getText().toString().trim();
        if (type.isEmpty()) {
            showMessage(mTvType.getHint().toString());
            return;
        }

        // The button is already disabled while the box is unchecked; this check still covers the
        // second pass from showArrears, which does not go through the button.
        if (!mCheckBox.isChecked()) {
            showMessage("请仔细阅读" + mCheckBox.getText().toString());
            return;
        }

        // Guards against the plate changing while a check is in flight. If the user queries
        // arrears for A and then picks B before the result, showArrears calls back with "A", the
        // comparison with "B" fails, and the plate field is cleared so the user must pick again
        // and resubmit.
        if (!plate.equals(selectedCar.getCarnumber()) || (checkedPlate != null && !checkedPlate.equals(plate))) {
            mTvPlate.setText("");
            showMessage(mTvPlate.getHint().toString());
            return;
        }

        // The first pass stops at the arrears query; only the second pass, reached through
        // showArrears, submits.
        if (checkedPlate == null) {
            checkArrears(selectedCar.getCarnumber());
        } else {
            submitApply(cardId, cardExtra, name, phone, idcard, selectedCar, selectedSection, selectedType);
        }
    }

    /**
     * Shows nothing itself; the picker opens from showBindCars once the cars have loaded.
     */
    private void showPlatePicker() {
        if (mPresenter != null)
            mPresenter.loadBindCar();
    }

    /**
     * Likewise, the type picker opens from showCardTypes when the types arrive.
     */
    private void showTypePicker() {
        if (mPresenter != null)
            mPresenter.loadCardTypes();
    }

    /*欠费查询*/
    private void checkArrears(String plate) {
        if (arrearsPresenter != null)
            arrearsPresenter.loadArrears(plate);
    }

    /**
     * Does nothing, without a message, if any required value is missing, so a null section or type
     * left after validation sends no request.
     */
    private void submitApply(String cardId, String cardExtra, String name, String phone, String idcard, BindCarInfo car, CardSectionInfo section, CardTypeInfo type) {
        if (mPresenter != null && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(idcard) && car != null && section != null && type != null) {
            mPresenter.addCard(cardId, cardExtra, name, phone, idcard, car, section, type);
        }
    }

    /*已绑定的车辆信息*/
    @Override
    public void showBindCars(List<BindCarInfo> carInfoList) {
        // The list is created once and refilled in place; on a null or empty result it stays empty
        // and the picker is not opened.
        if (carList == null) carList = new ArrayList<>();
        carList.clear();
        if (carInfoList == null || carInfoList.isEmpty()) {
            showMessage("请绑定车牌后办理月卡");
            return;
        }
        carList.addAll(carInfoList);
        showPicker("车牌号码", carList, mTvPlate);

    }

    /*月卡类型信息*/
    @Override
    public void showCardTypes(List<CardTypeInfo> cardTypeInfoList) {
        // Stores the incoming reference before the empty check, so an empty result also clears the
        // types the picker selects from.
        cardTypes = cardTypeInfoList;
        if (cardTypeInfoList == null || cardTypeInfoList.isEmpty()) {
            showMessage("暂无月卡类型");
            return;
        }
        showPicker("月卡类型", cardTypeInfoList, mTvType);
    }

    @Override
    public void showArrears(ArrearsResultInfo info, String carNum) {
        // If nothing is owed, validation runs again with the queried plate and submits if the form
        // still matches it; if arrears exist, only the presenter's tip is shown.
        boolean isArrear = info.isArrear();
        if (!isArrear) {
            validateAndSubmit(carNum);
        } else {
            if (arrearsPresenter != null) arrearsPresenter.showArrearsTip(info);
        }
    }

    @Override
    public void showBindResult(String cardId, String cardExtra) {
        // Stored for later submissions from this screen; the details screen opens in MODE_PAY to
        // confirm the application and pay.
        this.cardId = cardId;
        this.cardExtra = cardExtra;
        CardDetailsActivity.start(this, CardDetailsActivity.MODE_PAY, cardId);
    }

    /**
     * Elements of list must implement IPickerViewData, because the preselection loop casts them.
     * target must be mTvPlate or mTvType for a choice to take effect, because the listener
     * switches on its id.
     */
    private void showPicker(String title, List list, TextView target) {
        if (list == null || list.isEmpty() || target == null) return;
        // Set on every call, before the possibly cached picker is shown, so the shared listener
        // writes to the field that opened it.
        pickerTarget = target;
        if (pickerView == null) {
            pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (pickerTarget != null) {
                        switch (pickerTarget.getId()) {
                            case R.id.card_apply_plate:
                                // options1 is the index in the single column; the size check
                                // ignores an index past the end of the current list.
                                if (carList != null && carList.size() > options1) {
                                    selectedCar = carList.get(options1);
                                    pickerTarget.setText(selectedCar.getPickerViewText());
                                }
                                break;
                            case R.id.card_apply_type:
                                if (cardTypes != null && cardTypes.size() > options1) {
                                    selectedType = cardTypes.get(options1);
                                    pickerTarget.setText(selectedType.getPickerViewText());
                                }
                                break;
                        }
                    }
                }
            }).setCancelText("取消").setSubmitText("确定").setContentTextSize(18).setTitleSize(14)
                    .setTitleColor(getResources().getColor(R.color.text_02)).setSubmitColor(getResources().getColor(R.color.text_theme_01))
                    .setCancelColor(getResources().getColor(R.color.text_03)).setTitleBgColor(getResources().getColor(R.color.background_02)
            ).setBgColor(getResources().getColor(R.color.background_01)).setTextColorCenter(getResources().getColor(R.color.text_02))
                    .setTextColorOut(getResources().getColor(R.color.text_03))
                    .setDividerColor(getResources().getColor(R.color.background_02))
                    .setOutSideCancelable(true).setCyclic(false, false, false).isCenterLabel(true).isDialog(false).build();
        }
        pickerView.setTitleText(title);
        pickerView.setPicker(list);
        // Finds the first item whose picker text equals the field's current text, so reopening
        // preselects the earlier choice: items A, B, C with the field showing B give 1.
        int currentPos = -1;
        for (int i = 0; i < list.size() && currentPos == -1; i++)
            if (pickerTarget.getText().toString().equals(((IPickerViewData) list.get(i)).getPickerViewText())) currentPos = i;
        // Falls back to the first item when the current text matches no item's picker text.
        pickerView.setSelectOptions(currentPos == -1 ? 0 : currentPos);
        pickerView.show();
    }

    /*显示相关协议信息*/
    private void showNotice(String mark) {
        // Loads the agreement notice identified by mark, here "monthCardNotice".
        if (noticePresenter != null) noticePresenter.loadNotice(mark);
    }


}
