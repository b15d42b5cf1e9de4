/*
 * Runs the account top-up form. fetchData loads the user's accounts and the newest order, and uses
 * them to preselect an account and game. Picking an account calls requestGameList, which replaces
 * the game list, selects its first game and clears the amount. Each amount edit calls
 * requestRebate, which shows the rate, the price and the saving. order checks the shared selection
 * fields (plat_user, gu_id, num, gamename, plat_name), creates an order and opens ChargeActivity
 * with it. The service button opens a QQ chat with the number that kefuOk may update.
 */
package com.quavizo.lhhgame.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.ListPopupWindow;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.kefu.KefuQQ;
import com.quavizo.lhhgame.bean.pay.CreateOrder;
import com.quavizo.lhhgame.data.BaseData;
import com.quavizo.lhhgame.data.apk.GuApk;
import com.quavizo.lhhgame.data.apk.XupayData;
import com.quavizo.lhhgame.mvp.presenter.XuPayPresenter;
import com.quavizo.lhhgame.mvp.view.XuPayView;
import com.quavizo.lhhgame.net.OkGoManager;
import com.quavizo.lhhlib.ui.activity.BaseMvpActivity;
import com.quavizo.lhhlib.utils.UIHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Implements XuPayView so this screen can take the view callbacks, kefuOk and onError, for the
 * XuPayPresenter it creates.
 */
public class XuPayActivity extends BaseMvpActivity<XuPayView, XuPayPresenter> implements XuPayView {

    private TextView mTv_warning;
    private TextView mTv_account;
    private TextView mTv_game_name;
    private EditText mTet_num;
    private TextView mTv_rebate;
    private TextView mTv_need_pay;
    private TextView mTv_pay_discount_money;
    private LinearLayout mLl_bottom;
    private Button mBtn_kefu;
    private Button mBtn_order;

    /**
     * Stays null until the account reply in fetchData succeeds; showAccountPopup treats null or
     * empty as having no accounts.
     */
    private List<XupayData.PlatUser> platuserlist = null;
    /**
     * An empty string means no account is chosen; order and requestGameList test isEmpty(), so
     * this must never be set to null.
     */
    private String plat_user = "";
    /**
     * Holds the latest trimmed amount text and is null until the first edit, which is why order
     * checks for null before parsing.
     */
    private String num;
    /**
     * An empty string means no game is selected; requestRebate and order both stop early on it.
     */
    private String gu_id = "";
    private String gamename;
    private String plat_name = "";
    /**
     * Holds the games for the current account; fetchData fills it and requestGameList replaces it,
     * and the game popup's adapter is built from it on first open.
     */
    private ArrayList<GuApk> list = null;
    private ListPopupWindow accountPopup;
    private ArrayAdapter<XupayData.PlatUser> accountAdapter;
    private ListPopupWindow gamePopup;
    private ArrayAdapter<GuApk> gameAdapter;
    /**
     * Used by session until kefuOk finds a consulting-service entry and overwrites it.
     */
    private String ZixunQQ = "123456789";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_xupay;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_red);
        ((TextView) findViewById(R.id.header_title)).setText("账号续充");
        findViewById(R.id.header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The amount watcher below reads mTv_rebate and the pay views, which are assigned further
        // down; it only fires on later edits, after initView has returned.
        mTv_warning = (TextView) findViewById(R.id.tv_warning);
        mTv_account = (TextView) findViewById(R.id.tv_account);
        mTv_game_name = (TextView) findViewById(R.id.tv_game_name);
        mTet_num = (EditText) findViewById(R.id.tet_num);//充值数量
        /**充值数量输入框监听器*/
        mTet_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // An empty or "0" amount resets the display; any other text asks the server for the
            // rate.
            @Override
            public void afterTextChanged(Editable s) {
                num = mTet_num.getText().toString().trim();
                if (num.isEmpty() || num.equals("0")) {
                    mTv_rebate.setText("");
                    mTv_need_pay.setText("0.00元");
                    mTv_pay_discount_money.setText("已优惠 : 0.00元");

                    // Only reached with "" or "0", so this clears a lone zero; setText("") fires
                    // this watcher again and takes the reset branch with empty text.
                    if (!num.isEmpty() && Integer.parseInt(num) < 1) {
                        mTet_num.setText("");
                    }

                } else {
                    requestRebate(num);
                }

            }
        });
        mTv_rebate = (TextView) findViewById(R.id.tv_rebate);//显示优惠折扣
        mTv_need_pay = (TextView) findViewById(R.id.tv_need_pay);//需要支付
        mTv_pay_discount_money = (TextView) findViewById(R.id.tv_pay_discount_money);//已优惠
        mLl_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mBtn_kefu = (Button) findViewById(R.id.btn_kefu);
        mBtn_order = (Button) findViewById(R.id.btn_order);
        // The warning starts with a red label rendered from HTML, followed by plain text.
        mTv_warning.setText(Html.fromHtml("<font color=\"#e65349\">温馨提示 : </font>续充是指对任意玩首充账号的后续充值，非本平台首充号不享有任意玩续充福利"));

        mTv_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountPopup();
            }
        });
        mTv_game_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGameNamePopup();
            }
        });
        mBtn_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order();
            }
        });
        mBtn_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kefu();
            }
        });

    }

    /**
     * Checks run in a fixed order: account, then game, then amount. The first failing check shows
     * its toast and returns, so only one message appears at a time.
     */
    private void order() {
        if (plat_user.isEmpty()) {
            UIHelper.showToast("请选择账号!");
            return;
        }
        if (gu_id.isEmpty()) {
            UIHelper.showToast("请选择游戏!");
            return;
        }
        // A null, empty or below-1 amount is rejected before the second parse on the order call.
        if (num == null || num.isEmpty() || Integer.parseInt(num) < 1) {
            UIHelper.showToast("请输入大于0的充值金额");
            return;
        }


        // Sends the account, game id, amount and the game and platform names stored when the game
        // was selected.
        Observable<String> order = OkGoManager.createOrder(plat_user, 2, "gid", gu_id, Integer.parseInt(num), gamename, plat_name);
        // A one-element array lets both anonymous callbacks share the raw reply. It stays ""
        // unless the success handler has already stored a reply.
        final String[] jsons = {""};
        order.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                loading();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String json) {
                                   loadingComplete();
                                   // The reply is stored before parsing, so the error handler can
                                   // still read it if handling it fails.
                                   jsons[0] = json;
                                   CreateOrder data = new Gson().fromJson(json, new TypeToken<CreateOrder>() {
                                   }.getType());
                                   if (data != null) {
                                       // Only the state "ok" leads on: the amount and order id
                                       // from the reply go to ChargeActivity as the "amount" and
                                       // "order_sn" extras.
                                       if (data.getState().equals("ok")) {
                                           CreateOrder.DataBean bean = data.getData();
                                           Intent intent = new Intent(XuPayActivity.this, ChargeActivity.class);
                                           intent.putExtra("amount", bean.getJiapingtaibi());
                                           intent.putExtra("order_sn", bean.getOrderid());
                                           startActivity(intent);
                                       } else {
                                           UIHelper.showToast(data.getMsg());
                                       }
                                   } else {
                                       Logger.e("创建订单返回无");
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                loadingComplete();
                                throwable.printStackTrace();
                                Logger.e("error create order---" + throwable.getMessage() + "..." + jsons[0]);

                                BaseData<String> data = new Gson().fromJson(jsons[0], new TypeToken<BaseData<String>>() {
                                }.getType());
                                // Any reply parsed as not OK shows the same fixed "already
                                // first-charged" message, whatever the server said.
                                if (data != null && !data.isOK()) {
                                    UIHelper.showToast("该游戏账号已经首充过!请使用原任意玩账号进行续充!");
                                }
                            }
                        });

    }

    /**
     * Fetches the per-unit rate for an amount and game and fills the three price views. Example:
     * num "100" and a reply of "0.8" give xcprice 80.0, so the views show "0.8折", "80.0元" and "已优惠
     * : 20.0元".
     */
    private void requestRebate(final String num) {
        // Without a selected game there is nothing to price, so no request is made.
        if (gu_id.isEmpty() || num.isEmpty() || num.equals("0")) {
            return;
        }
        // Snapshot of the game at send time, compared against gu_id when the reply comes back.
        final String gu = gu_id;
        Observable<String> call = OkGoManager.getXcZk(num, gu_id);
        call.doOnSubscribe(new Action0() {
            @Override
            public void call() {


            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String json) {
                                   BaseData<String> data = new Gson().fromJson(json, new TypeToken<BaseData<String>>() {
                                   }.getType());
                                   // A reply for an amount or game that has since changed is dropped.
                                   if (data.isOK() && num.equals(XuPayActivity.this.num) && gu.equals(gu_id)) {
                                       String pay = data.getData();
                                       // The saving is num1 minus the computed price, so a rate
                                       // above 1 shows a negative saving.
                                       int num1 = Integer.valueOf(num);
                                       float xczk = Float.valueOf(pay);
                                       float xcprice = Float.valueOf(pay) * num1;
                                       Logger.e("xcprice --- " + xcprice + "---");
                                       mTv_rebate.setText(xczk + "折");
                                       mTv_need_pay.setText(getTwoDecimal(xcprice) + "元");
                                       // Both amounts are rounded to 2 decimal places.
                                       mTv_pay_discount_money.setText("已优惠 : " + getTwoDecimal(num1 - xcprice) + "元");

                                   }

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                Logger.e("error --- get xc zk -" + throwable.getMessage());
                            }
                        });
    }

    /**
     * 获取到小数点后面1位,保留1位小数
     */
    private float getOneDecimal(float s) {
        // new BigDecimal(float) takes the exact binary value, so half-up rounding works on that
        // value, not on the decimal text typed.
        BigDecimal bd = new BigDecimal(s);
        //保留1位小数------BigDecimal.ROUND_HALF_UP  表示四舍五入
        float m = bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return m;
    }

    /**
     * Half-up rounding to 2 places on the exact binary value. Example: 1.005f is stored just below
     * 1.005, so it rounds to 1.0 rather than 1.01. The result is a float, so trailing zeros drop
     * and 80 shows as "80.0".
     */
    private float getTwoDecimal(float s) {
        BigDecimal bd = new BigDecimal(s);
        //保留2位小数------BigDecimal.ROUND_HALF_UP  表示四舍五入
        float m = bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return m;
    }

    /**
     * 显示游戏列表
     */
    private void showGameNamePopup() {
        // list is null only if the account reply never set it up, and it is empty when the current
        // account has no eligible game; both cases show the toast.
        if (list != null && list.size() > 0) {
            showOrHiddenGamePopup();
        } else {
            UIHelper.showToast("该账号下,您还没有符合续充的游戏哦!");

        }


    }

    private void showOrHiddenGamePopup() {
        // The popup and adapter are built once, on first open; later list changes reach the
        // adapter through requestGameList.
        if (gamePopup == null) {
            gamePopup = new ListPopupWindow(this);
            //锚点view,以这个view为基准上下弹出
            gamePopup.setAnchorView(mTv_game_name);
            // Uses the anchor's measured width at first open, so the dropdown matches the game
            // field's laid-out width.
            gamePopup.setContentWidth(mTv_game_name.getMeasuredWidth());
            gamePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            gamePopup.setAnimationStyle(0);//0表示没有动画
            gameAdapter = new ArrayAdapter<>(this, R.layout.item_rlv_my_account, R.id.tv, list);
            gamePopup.setAdapter(gameAdapter);
            gamePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the id and both names together, because order sends all three.
                    gu_id = list.get(position).getGu_id();
                    plat_name = list.get(position).getPlat_name();
                    gamename = list.get(position).getGamename();
                    mTv_game_name.setText(list.get(position).getGamename() + "_"+list.get(position).getPlat_name());
                    // Clearing the amount fires the watcher's reset branch, so a rate priced for
                    // the previous game is not left on screen.
                    mTet_num.setText("");
                    gamePopup.dismiss();

                }
            });
            // Outside touches no longer dismiss the dropdown; it closes on an item pick or on a
            // second tap of the field, which the toggle below handles.
            gamePopup.setForceIgnoreOutsideTouch(true);
        }

        if (gamePopup.isShowing()) {
            gamePopup.dismiss();
        } else {
            gamePopup.show();

        }

    }

    /**
     * 显示账号列表
     */
    private void showAccountPopup() {
        // platuserlist is set once, in the account reply, so before that reply arrives this always
        // shows the toast.
        if (platuserlist != null && platuserlist.size() > 0) {
            showOrHiddenAccountPopup();
        } else {
            UIHelper.showToast("您还没有符合续充的游戏账号哦!");

        }


    }

    /**
     * Works like the game popup, with an adapter bound to the account list held at first open.
     */
    private void showOrHiddenAccountPopup() {
        if (accountPopup == null) {
            accountPopup = new ListPopupWindow(this);
            //锚点view,以这个view为基准上下弹出
            accountPopup.setAnchorView(mTv_account);
            accountPopup.setContentWidth(mTv_account.getMeasuredWidth());
            accountPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            accountPopup.setAnimationStyle(0);//0表示没有动画
            accountAdapter = new ArrayAdapter<>(this, R.layout.item_rlv_my_account, R.id.tv, platuserlist);
            accountPopup.setAdapter(accountAdapter);
            accountPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A new account invalidates the game, so the game list is reloaded, and that
                    // reload selects its first game.
                    plat_user = platuserlist.get(position).getPlat_user();
                    mTv_account.setText(plat_user);
                    accountPopup.dismiss();
                    requestGameList();
                }
            });
            accountPopup.setForceIgnoreOutsideTouch(true);
        }

        if (accountPopup.isShowing()) {
            accountPopup.dismiss();
        } else {
            accountPopup.show();

        }

    }

    /**
     * Loads the games for plat_user and makes the first one the selection. The amount is cleared
     * on every successful reply, and a reply that is not OK leaves the old list and selection in
     * place.
     */
    private void requestGameList() {
        if (plat_user.isEmpty()) {
            return;
        }
        Observable<String> call = OkGoManager.getXuPayGuApk(plat_user);
        call.doOnSubscribe(new Action0() {
            @Override
            public void call() {


            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String json) {
                                   Logger.e("json --- " + json);
                                   BaseData<ArrayList<GuApk>> data = new Gson().fromJson(json, new TypeToken<BaseData<ArrayList<GuApk>>>() {
                                   }.getType());
                                   // The parsed reply is used without a null check; only its OK
                                   // flag decides whether state changes.
                                   if (data.isOK()) {
                                       list = data.getData();
                                       // The adapter exists only after the game popup has opened
                                       // once; before that, the new list is bound when the popup
                                       // is first built.
                                       if (gameAdapter != null) {
                                           gameAdapter.clear();
                                           gameAdapter.addAll(list);
                                           gameAdapter.notifyDataSetChanged();
                                       }
                                       // With no game under this account, no game stays selected,
                                       // so no order can go out for the previous account's game.
                                       if (list.isEmpty()) {
                                           gu_id = "";
                                           mTv_game_name.setText("");
                                           mTet_num.setText("");
                                           return;
                                       }

                                       // Defaulting to the first game keeps gu_id filled, so
                                       // requestRebate and order can go ahead at once.
                                       gu_id = list.get(0).getGu_id();
                                       plat_name = list.get(0).getPlat_name();
                                       gamename = list.get(0).getGamename();
                                       mTv_game_name.setText(list.get(0).getGamename() + "_"+list.get(0).getPlat_name());
                                       mTet_num.setText("");

                                   }

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                Logger.e("error --- get xc zk -" + throwable.getMessage());
                            }
                        });
    }

    /**
     * Opens a chat with customer service via session.
     */
    private void kefu() {
        session();
    }

    private void session() {
        try {
            // Builds the mqqwpa chat URI with the current ZixunQQ, which is either the default or
            // the number set by kefuOk.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + ZixunQQ;//uin是发送过去的qq号码
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            UIHelper.showToast("未安装手Q或安装的版本不支持");
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onError() {

    }

    @Override
    protected XuPayPresenter initPresenter() {
        return new XuPayPresenter();
    }

    /**
     * Starts two requests: the service contacts through the presenter, and the account data, which
     * preselects the newest order's account and game.
     */
    @Override
    protected void fetchData() {
        mPresenter.getKefuData();
        Observable<String> call = OkGoManager.getXuPayAccounts();
        call.doOnSubscribe(new Action0() {
            @Override
            public void call() {


            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String json) {
                                   Logger.e("json --- " + json);
                                   BaseData<XupayData> data = new Gson().fromJson(json, new TypeToken<BaseData<XupayData>>() {
                                   }.getType());
                                   if (data.isOK()) {
                                       XupayData xupayData = data.getData();
                                       if (xupayData != null) {
                                           XupayData.NewestorderBean newestorder = xupayData.getNewestorder();
                                           if (newestorder != null) {
                                               // The game-list reply is posted to the main thread
                                               // after this handler returns, so if it is OK it
                                               // later replaces the game chosen below with its
                                               // first game.
                                               plat_user = newestorder.getPlat_user();
                                               requestGameList();
                                               mTv_account.setText(plat_user);

                                               gu_id = newestorder.getGu_id();
                                               ArrayList<GuApk> gu_list = xupayData.getGu_list();
                                               // The list is created if needed, then the newest
                                               // order's matching games are appended. This lets the
                                               // game popup show that game before the game-list
                                               // reply arrives.
                                               if (list == null) {
                                                   list = new ArrayList<GuApk>();
                                               }
                                               if (gu_list != null && gu_list.size() > 0) {
                                                   for (GuApk guApk : gu_list) {
                                                       // Every entry matching gu_id is appended, and each
                                                       // match overwrites the shown name, so with
                                                       // duplicates the last one wins.
                                                       if (gu_id.equals(guApk.getGu_id())) {
                                                           list.add(guApk);
                                                           mTv_game_name.setText(guApk.getGamename() + "_"+guApk.getPlat_name());
                                                           gamename = guApk.getGamename();
                                                           plat_name = guApk.getPlat_name();
                                                       }
                                                   }
                                               }

                                           }
                                           // The account list is stored even when there is no
                                           // newest order, so the account popup still works.
                                           platuserlist = xupayData.getPlatuserlist();
                                       }
                                   }

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                Logger.e("error --- get xc zk -" + throwable.getMessage());
                            }
                        });
    }
    /**咨询客服qq*/
    @Override
    public void kefuOk(KefuQQ kefuQQ) {
        // Scans every service entry; if several have the nickname "咨询客服", the last one wins, and
        // with no match the default number stays.
        List<KefuQQ.DataBean.ServiceBean> service = kefuQQ.getData().getService();
        for (KefuQQ.DataBean.ServiceBean bean:service) {
            if ("咨询客服".equals(bean.getNickname())) {
                ZixunQQ = bean.getQq();
            }
        }
    }

}
