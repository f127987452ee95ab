/*
 * Fetches a notice by its mark and shows it in a tip dialog. loadNotice builds the base request
 * parameters, adds the method and mark, signs the map and sends it through a Retrofit service. The
 * subscription is added to the inherited rxManager.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;

import com.lanlatro.epark.api.ApiService;
import com.lanlatro.epark.entity.NoticeInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.common.ServerConfig;
import com.lanlatro.epark.publics.common.params.ParamsHelper;
import com.lanlatro.epark.publics.view.BaseView;
import com.synedex.ecarnetwork.http.api.ApiFactory;
import com.synedex.ecarnetwork.subscriber.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;

import java.util.TreeMap;

/**
 * 协议须知：按标识从后台取出，在提示框中显示
 */
public class NoticePresenter extends BasePresenter<BaseView, BaseModel> {

    public NoticePresenter(Activity activity, BaseView view, BaseModel model) {
        super(activity, view, model);
    }

    public void loadNotice(String mark) {
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "getNotice");
        // Both keys are put before signParams is called, so the map that gets signed already holds
        // them.
        map.put("mark", mark);
        // applySchedulers(true, view) runs the request on an io thread, returns the result on the
        // main thread and shows the view's loading indicator while the subscription lasts.
        rxManager.add(ApiFactory.getInstance().createService(ApiService.class, ServerConfig.BASE_URL)
                .getNotice(ParamsHelper.signParams(map))
                .compose(RxUtils.<NoticeInfo>applySchedulers(true, view))
                .subscribe(new BaseSubscriber<NoticeInfo>(activity, view) {
                    @Override
                    protected void onSuccess(NoticeInfo notice) {
                        // BaseSubscriber calls this only while the activity is not finishing and,
                        // if NoticeInfo is a ResBase, only for a success state; the dialog has no
                        // listener and can be cancelled.
                        view.showTipDialog(notice.content, notice.title, null, true);
                    }
                }));
    }
}
