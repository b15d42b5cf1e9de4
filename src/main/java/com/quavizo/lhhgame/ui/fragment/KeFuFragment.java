/*
 * Builds the customer-service screen: a list of contacts parsed from the bundled KefuJson text,
 * and a button that opens a QQ chat. initData creates the WPA helper from a Tencent instance and
 * parses kefu, and initView and startQqChat then read them, so initData must run before initView.
 * fetData asks the presenter for the service list, and kefuOk may replace the chat number with one
 * from that reply, which later clicks pick up.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.open.wpa.WPA;
import com.tencent.tauth.Tencent;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.kefu.KefuQQ;
import com.quavizo.lhhgame.constant.KefuJson;
import com.quavizo.lhhgame.data.kefu.Kefu;
import com.quavizo.lhhgame.data.kefu.KefuBean;
import com.quavizo.lhhgame.mvp.presenter.KefuPresenter;
import com.quavizo.lhhgame.mvp.view.KefuView;
import com.quavizo.lhhgame.ui.adapter.KefuAdapter;
import com.quavizo.lhhgame.ui.widget.layoutmanager.SyLinearLayoutManager;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.app.MyApplication;
import com.quavizo.lhhlib.ui.adapter.OnItemClickListener;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;
import com.quavizo.lhhlib.ui.fragment.BaseMvpFragment;
import com.quavizo.lhhlib.ui.widget.ItemDivider;
import com.quavizo.lhhlib.utils.UIHelper;

import java.util.List;

public class KeFuFragment extends BaseMvpFragment<KefuView, KefuPresenter> implements KefuView {

    /**
     * Default chat number, overwritten by kefuOk when the reply has a matching entry.
     */
    private String ZixunQQ = "12345678";

    private WPA wpa;
    private Kefu kefu;

    @Override
    protected KefuPresenter initPresenter() {
        return new KefuPresenter();
    }

    @Override
    protected void fetData() {
        mPresenter.getKefuData();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_kefu;
    }

    @Override
    protected void initView() {
        ((TextView) mRootView.findViewById(R.id.header_title)).setText("客服中心");

        mRootView.findViewById(R.id.header_back).setOnClickListener(view -> {
            getActivity().finish();
        });
        // The lambda reads ZixunQQ when clicked, not when the listener is set, so a number that
        // kefuOk stores after initView is still used.
        mRootView.findViewById(R.id.ll_zixun_server).setOnClickListener(view -> startQqChat(ZixunQQ));
        RecyclerView rlv = mRootView.findViewById(R.id.rlv);
        rlv.setLayoutManager(new SyLinearLayoutManager(getContext()));
        rlv.setItemAnimator(new DefaultItemAnimator());
        rlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        // kefu is only assigned in initData; unless that has run first, kefu is null here.
        KefuAdapter adapter = new KefuAdapter(getContext(), kefu.getKefu());
        adapter.setmOnItemClickListener(new OnItemClickListener<KefuBean>() {
            @Override
            public void onCommonItemClick(ViewHolder viewHolder, KefuBean kefuBean, int position) {
                // Stores the clicked position in the adapter, then rebinds every row so the list
                // redraws with it.
                adapter.setPosition(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadItemClick() {

            }
        });
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {


        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                MyApplication.getInstance());

        wpa = new WPA(getActivity(), tencent.getQQToken());

        Gson gson = new Gson();
        kefu = gson.fromJson(KefuJson.json, new TypeToken<Kefu>() {
        }.getType());
    }

    @Override
    public void onError() {

    }

    private void startQqChat(String qq) {
        if (UserUtil.isLogin()) {
            // A non-zero result from startWPAConversation is treated as failure and shown as a
            // toast; a user who is not logged in gets a toast instead and no chat is started.
            int result = wpa.startWPAConversation(getActivity(), qq, "");
            if (result != 0) {
                UIHelper.showToast("打开QQ失败!");
            }
        } else {
            UIHelper.showToast("您还没有登录,请登录后重试...");
        }
    }

    @Override
    public void kefuOk(KefuQQ kefuQQ) {
        List<KefuQQ.DataBean.ServiceBean> service = kefuQQ.getData().getService();
        // Each entry whose nickname equals the consult label overwrites ZixunQQ, so with several
        // matches the last one wins and with none the default stays.
        for (KefuQQ.DataBean.ServiceBean bean : service) {
            if ("咨询客服".equals(bean.getNickname())) {
                ZixunQQ = bean.getQq();
            }
        }
    }
}
