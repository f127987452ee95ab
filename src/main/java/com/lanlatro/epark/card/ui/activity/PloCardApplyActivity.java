/*
 * Runs the form for applying for a parking-lot month card. The plate and card-type fields are
 * filled only through a shared bottom picker, fed by lists the presenter loads on tap. Submitting
 * validates the form, then asks the arrears presenter about the chosen plate. The arrears result
 * comes back through showArrears, which validates again with that plate before sending the
 * application. A successful add returns a card id, which opens the details screen in confirm mode.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Context;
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
import com.lanlatro.epark.card.api.PloCardApi;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.PloCardPresenter;
import com.lanlatro.epark.card.view.ArrearsCallbacks;
import com.lanlatro.epark.card.view.MonthCardCallbacks;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.NoticePresenter;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.util.ActivityTitleHelper;
import com.lanlatro.epark.util.DurationFormat;
import com.lanlatro.epark.util.TextUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PloCardApplyActivity extends BasisActivity<PloCardPresenter> implements ArrearsCallbacks.ArrearsResultCallback, MonthCardCallbacks.MonthCardCallback {


    /**
     * onActivityResult reloads the bound cars only for a result with this request code, RESULT_OK
     * and a true BindPlatesActivity.KEY_IS_BIND extra.
     */
    public static final int REQUEST_CODE_BIND_PLATE = 0x36d;

    @BindView(R.id.plo_card_park_name)
    TextView mTvParkName;

    @BindView(R.id.plo_card_user_name)
    EditText mEtName;
    @BindView(R.id.plo_card_phone)
    EditText mEtPhone;
    @BindView(R.id.plo_card_idcard)
    EditText mEtIDCard;
    @BindView(R.id.plo_card_plate)
    TextView mTvPlate;
    @BindView(R.id.plo_card_type)
    TextView mTvType;

    @BindView(R.id.plo_card_agreement_cb)
    CheckBox mCheckBox;
    @BindView(R.id.plo_card_ok)
    View mBtn;

    /**
     * Loads the agreement notice page by key; it is registered with addPresenter alongside the
     * arrears presenter.
     */
    private NoticePresenter noticePresenter;
    private ArrearsPresenter arrearsPresenter;
    private PloSearchInfo searchInfo;
    /**
     * Id returned by showCardAdded; it is null until a card has been added and is passed to every
     * later addPloCard call.
     */
    private String cardId;

    /**
     * One picker instance is shared by the plate and card-type fields; pickerTarget records which
     * field it is currently serving.
     */
    private OptionsPickerView pickerView;
    private TextView pickerTarget;
    private List<BindCarInfo> carList;
    /**
     * Set only by a picker selection; validation requires it in addition to non-empty plate text.
     */
    private BindCarInfo selectedCar;
    private List<PloCardTypeInfo> cardTypes;
    private PloCardTypeInfo selectedCardType;

    public static void start(Context context, Serializable searchInfo) {
        context.startActivity(new Intent(context, PloCardApplyActivity.class).putExtra("data", searchInfo));
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_plo_card_apply;
    }

    @Override
    public void initPresenters() {
        mPresenter = new PloCardPresenter(this, this, new PloCardApi());
        noticePresenter = new NoticePresenter(this, this, null);
        arrearsPresenter = new ArrearsPresenter(this, this, new ArrearsApi());
        addPresenter(noticePresenter);
        addPresenter(arrearsPresenter);
    }

    @Override
    protected void readIntentData() {
        Serializable data = getIntent().getSerializableExtra("data");
        // Extras of any other type are ignored, which leaves searchInfo null so that initView
        // closes the screen.
        if (data != null && data instanceof PloSearchInfo)
            searchInfo = (PloSearchInfo) data;
    }

    @Override
    public void initView() {
        ActivityTitleHelper.initTitle("月卡办理", this, null);
        // Without search info there is no park name or comid for loading card types, so the screen
        // closes before any listener is wired.
        if (searchInfo == null) {
            finish();
            return;
        }
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBtn.setEnabled(isChecked);
            }
        });
        // The listener fires only on later changes, so the button's starting state is synced with
        // the box here.
        mBtn.setEnabled(mCheckBox.isChecked());
        mTvParkName.setText(searchInfo.getName());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_BIND_PLATE && data.getBooleanExtra(BindPlatesActivity.KEY_IS_BIND, false))
            loadBindCars();
    }

    @OnClick({R.id.plo_card_ok, R.id.plo_card_agreement_web, R.id.plo_card_plate_layout, R.id.plo_card_type_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plo_card_ok:
                onSubmitClick();
                break;
            case R.id.plo_card_agreement_web:
                openNoticeWeb("monthCardNoticeParkinglot");
                break;
            case R.id.plo_card_plate_layout:
                loadBindCars();
                break;
            case R.id.plo_card_type_layout:
                loadCardTypes();
                break;
        }
    }

    private void onSubmitClick() {
        validateAndSubmit(null);
    }

    // plate is null on the first pass (arrears are queried first); afterwards it holds the checked plate
    private void validateAndSubmit(String plate) {
        String name = mEtName.getText().toString().trim();
        if (name.isEmpty()) {
            // Each field's hint text doubles as the prompt shown when that field is empty.
            showMessage(mEtName.getHint().toString());
            return;
        }
        if (TextUtils2.containsEmoji(name)) {
            showMessage("不支持表情输入");
            return;
        }

        String platNum = mTvPlate.getText().toString().trim();
        // Text alone is not enough: a car must have been chosen in the picker, because submission
        // uses selectedCar rather than the label.
        if (platNum.isEmpty() || selectedCar == null) {
            showMessage(mTvPlate.getHint().toString());
            return;
        }

        String phone = mEtPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            showMessage(mEtPhone.getHint().toString());
            return;
        }
        if (!DurationFormat.isMobile(phone)) {
            showMessage("请输入正确的手机号码");
            return;
        }

        String idCard = mEtIDCard.getText().toString().trim();
        if (idCard.isEmpty()) {
            showMessage(mEtIDCard.getHint().toString());
            return;
        }
        // Only the length is checked, so any 18 characters pass and a 15-character number is
        // rejected.
        if (idCard.length() != 18) {
            showMessage("请输入正确的身份证号码");
            return;
        }

        String type = mTvType.getText().toString().trim();
        if (type.isEmpty()) {
            showMessage(mTvType.getHint().toString());
            return;
        }

        if (!mCheckBox.isChecked()) {
            showMessage("请仔细阅读" + mCheckBox.getText().toString());
            return;
        }

        // The label must still equal the chosen car's number and, on the second pass, the plate
        // the arrears query ran for. For example, if arrears were checked for plate A and the
        // field now shows B, the field is cleared and the user must pick again.
        if (!platNum.equals(selectedCar.getCarnumber()) || (plate != null && !plate.equals(platNum))) {
            mTvPlate.setText("");
            showMessage(mTvPlate.getHint().toString());
            return;
        }
        // The first pass only starts the arrears query; showArrears calls back here with the
        // plate, and only that second pass submits.
        if (plate == null)
            queryArrears(selectedCar.getCarnumber());
        else
            submitApplication(cardId, name, phone, idCard, searchInfo, selectedCar, selectedCardType);
    }

    private void loadBindCars() {
        if (mPresenter != null)
            mPresenter.loadBindCar();
    }

    private void loadCardTypes() {
        if (mPresenter != null && searchInfo != null)
            mPresenter.loadCardTypes(searchInfo.getComid());
    }

    private void queryArrears(String plate) {
        if (arrearsPresenter != null)
            arrearsPresenter.loadArrears(plate);
    }

    private void submitApplication(String id, String name, String phone, String idCard, PloSearchInfo searchInfo, BindCarInfo selectedCar, PloCardTypeInfo selectedCardType) {
        // Submission is silently skipped if any required value is missing, so nothing is sent when
        // a selection was never made.
        if (mPresenter != null && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(idCard)
                && selectedCar != null && searchInfo != null && selectedCardType != null)
            mPresenter.addPloCard(id, name, phone, idCard, searchInfo, selectedCar, selectedCardType);
    }

    @Override
    public void showBindCars(List<BindCarInfo> bindCarInfos) {
        // The list is cleared on every load so that picker indices always refer to the latest
        // result; an empty result shows a prompt to bind a plate and opens no picker.
        if (carList == null)
            carList = new ArrayList<>();
        carList.clear();
        if (bindCarInfos == null || bindCarInfos.isEmpty())
            showMessage("请绑定车牌后办理月卡");
        else {
            carList.addAll(bindCarInfos);
            showPicker("车牌号码", carList, mTvPlate);
        }
    }

    @Override
    public void showPloCardTypes(List<PloCardTypeInfo> list) {
        // Stored even when empty, so the picker's bounds check always works against the most
        // recent list.
        cardTypes = list;
        if (list == null || list.isEmpty())
            showMessage("暂无月卡类型");
        else
            showPicker("月卡类型", list, mTvType);
    }

    @Override
    public void showArrears(ArrearsResultInfo info, String plate) {
        // No arrears sends the form through validation a second time with this plate; with
        // arrears, only the tip is shown and nothing is submitted.
        if (!info.isArrear())
            validateAndSubmit(plate);
        else if (arrearsPresenter != null)
            arrearsPresenter.showArrearsTip(info);

    }

    @Override
    public void showCardAdded(String id) {
        // The returned id is kept and the details screen opens to confirm it.
        cardId = id;
        PloCardDetailsActivity.start(this, PloCardDetailsActivity.CODE_CONFIRM_INFO, id);
    }

    /**
     * Items must implement IPickerViewData, since the current field text is matched against each
     * item's picker text to choose the starting row.
     */
    private void showPicker(String title, List datas, TextView target) {
        if (datas == null || datas.isEmpty() || target == null) return;
        pickerTarget = target;
        // Built once on first use; its listener reads pickerTarget at selection time, so the same
        // picker serves whichever field opened it last.
        if (pickerView == null)
            pickerView = new OptionsPickerBuilder(PloCardApplyActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (pickerTarget != null)
                        switch (pickerTarget.getId()) {
                            case R.id.plo_card_plate:
                                // The picked index maps straight into carList, so the bounds check
                                // keeps a stale index from a replaced list from being used.
                                if (carList != null && carList.size() > options1) {
                                    selectedCar = carList.get(options1);
                                    pickerTarget.setText(selectedCar.getPickerViewText());
                                }
                                break;
                            case R.id.plo_card_type:
                                if (cardTypes != null && cardTypes.size() > options1) {
                                    selectedCardType = cardTypes.get(options1);
                                    pickerTarget.setText(selectedCardType.getPickerViewText());
                                }
                                break;
                        }
                }
            }).setCancelText("取消").setSubmitText("确定").setContentTextSize(18).setTitleSize(14)
                    .setTitleColor(getResources().getColor(R.color.text_02))
                    .setSubmitColor(getResources().getColor(R.color.text_theme_01))
                    .setCancelColor(getResources().getColor(R.color.text_03))
                    .setTitleBgColor(getResources().getColor(R.color.background_02))
                    .setBgColor(getResources().getColor(R.color.background_01))
                    .setTextColorCenter(getResources().getColor(R.color.text_02))
                    .setTextColorOut(getResources().getColor(R.color.text_03))
                    .setDividerColor(getResources().getColor(R.color.background_02))
                    .setOutSideCancelable(true).setCyclic(false, false, false).isCenterLabel(true).isDialog(false).build();
        // Title and data are replaced on every show because the single picker alternates between
        // the plate and card-type lists.
        pickerView.setTitleText(title);
        pickerView.setPicker(datas);
        // When the field text matches no item's picker text, the picker starts at the first option.
        int index = -1;
        // The loop stops at the first match: if the field shows the second item's text, index
        // becomes 1 and that row is preselected.
        for (int i = 0; i < datas.size() && index == -1; i++)
            if (pickerTarget.getText().toString().equals(((IPickerViewData) datas.get(i)).getPickerViewText())) index = i;
        pickerView.setSelectOptions(index == -1 ? 0 : index);
        pickerView.show();
    }

    /**
     * Asks the notice presenter for the agreement page stored under the given key.
     */
    private void openNoticeWeb(String key) {
        if (noticePresenter != null)
            noticePresenter.loadNotice(key);
    }
}
