/*
 * Builds signed, encoded requests for the game hall screen and passes the results to a
 * SearchDataView. Each public method fills a TreeMap of parameters, adds a sign from
 * AppUtils.getSignKey, serializes the map and runs it through Des.encode. The resulting single
 * string goes to a GameModelImpl call, and RxManager subscribes to the request. The RxSubscriber
 * callbacks turn the loading indicator of the hosting MainActivity on and off and forward the data
 * to the view. The four request methods share no state except the model, so they may be called in
 * any order.
 */
package com.quavizo.lhhgame.mvp.presenter;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.bean.hall.Plat;
import com.quavizo.lhhgame.data.Genre;
import com.quavizo.lhhgame.data.page_game.Game;
import com.quavizo.lhhgame.mvp.model.IGameModel;
import com.quavizo.lhhgame.mvp.model.impl.GameModelImpl;
import com.quavizo.lhhgame.mvp.view.SearchDataView;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.fragment.GameHallFragment;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.ApiCheckUtils;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class HallPresenter extends BasePresenter<SearchDataView> {

    /**
     * Source of the request observables; all four request methods go through this one instance.
     */
    private IGameModel model = null;

    public HallPresenter() {
        model = new GameModelImpl();
    }

    /**
     * @param type       1、9：不附加筛选 2：按字母 3：按游戏类型 4、5：按游戏名
     *                   6、7 及其他：排序 10、11：按平台；5、9、11 使用 client_type 4
     */
    public void getGameData(int type, int page, String zimu, String genre_name,
                            String game_name, String plat_id) {
        // TreeMap iterates its keys in sorted order, whatever order the puts below happen in.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamelist");
        params.put("page", page + "");
        // Only the matching branch adds a filter key. For example, type 2 with zimu "A" adds
        // zimu=A, and type 8 falls through to the last branch and adds sort=2.
        if (type == 10 || type == 11) {
            params.put("plat_id", plat_id);
        } else if (type == 1 || type == 9) {
            // 不附加筛选参数
        } else if (type == 2) {
            params.put("zimu", zimu);
        } else if (type == 3) {
            // URLEncoder throws NullPointerException on a null genre_name, so type 3 needs a
            // non-null name. If encoding throws UnsupportedEncodingException, the catch only
            // prints it and the request is sent without a genre_name key.
            try {
                params.put("genre_name", URLEncoder.encode(genre_name, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (type == 4 || type == 5) {
            // Follows the same pattern as type 3: game_name must be non-null, and a failed
            // encoding leaves the gamename key out.
            try {
                params.put("gamename", URLEncoder.encode(game_name, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (type == 6) {
            params.put("sort", "1");
        } else if (type == 7) {
            params.put("sort", "3");
        } else {
            params.put("sort", "2");//默认2
        }

        // client_type is chosen separately from the filter. Type 5 sends gamename with client_type
        // 4 and type 4 sends it with 1. Types 9 and 11 likewise use 4 where types 1 and 10 use 1.
        params.put("client_type", (type == 5 || type == 9 || type == 11) ? "4" : "1");
        params.put("test", "1");
        params.put("tgid", UserUtil.getTgid());
        // The sign is computed from the parameters gathered so far, so it is put after every other
        // key; a key added later would not be part of its input.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Log.e("HallPresenter", "params:" + params.toString());
        Map<String, String> map = new TreeMap<>();
        // The whole signed parameter set is serialized by AppUtils.MapToString and passed through
        // Des.encode. Only this one string is sent, under the data key.
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        // The progress callbacks cast mView to GameHallFragment and its activity to MainActivity.
        // This presenter therefore must be attached to a GameHallFragment hosted in MainActivity,
        // or those callbacks throw ClassCastException.
        RxManager.getInstance().doSubscribe(model.getGameData(map.get("data")),
                new RxSubscriber<Game>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((MainActivity) ((GameHallFragment) mView).getActivity()).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((MainActivity) ((GameHallFragment) mView).getActivity()).loadingComplete();
                    }

                    @Override
                    protected void _onNext(Game game) {
                        Logger.e(game.toString());
                        // Only the data part of the response reaches the view; the response state
                        // is not checked here, unlike in getGenreData and getPlatData.
                        mView.onGameList(game.getData());
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                        // Of the four methods here, only a failed game list request is reported to
                        // the view; the others only log.
                        mView.onError();
                    }
                });
    }

    /**
     * Requests the hot-search game list for plat_id 2 through the model's getSearchData and passes
     * the data to onLoadOk. A failure is only logged, so the view gets no callback.
     */
    public void loadPopularData() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "hotsearchgame");
        params.put("plat_id", "2");
        params.put("test", "1");
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        RxManager.getInstance().doSubscribe(model.getSearchData(map.get("data")),
                new RxSubscriber<Game>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((MainActivity) ((GameHallFragment) mView).getActivity()).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((MainActivity) ((GameHallFragment) mView).getActivity()).loadingComplete();
                    }

                    @Override
                    protected void _onNext(Game game) {
                        Logger.e(game.toString());

                        mView.onLoadOk(game.getData());
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                    }
                });
    }

    /**
     * Fetches the genre list for plat_id 2; unlike the two game list requests, it carries no test
     * key.
     */
    public void getGenreData() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamegenrelist");
        params.put("plat_id", "2");
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        RxManager.getInstance().doSubscribe(model.getTypeData(map.get("data")),
                new RxSubscriber<Genre>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((MainActivity) ((GameHallFragment) mView).getActivity()).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((MainActivity) ((GameHallFragment) mView).getActivity()).loadingComplete();
                    }

                    @Override
                    protected void _onNext(Genre genre) {
                        // Data reaches onGenreOk only when ApiCheckUtils.check accepts the
                        // response state; otherwise the server's msg is shown as a toast.
                        if (ApiCheckUtils.check(genre.getState())) {
                            Logger.e(genre.toString());
                            mView.onGenreOk(genre.getData());
                        } else {
                            UIHelper.showToast(genre.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                    }
                });
    }

    /**
     * Fetches the platform list with a fixed client_type 1; success, rejection and failure are
     * handled the same way as in getGenreData.
     */
    public void getPlatData() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "platlist");
        params.put("client_type", "1");
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        RxManager.getInstance().doSubscribe(model.getPlatData(map.get("data")),
                new RxSubscriber<Plat>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((MainActivity) ((GameHallFragment) mView).getActivity()).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((MainActivity) ((GameHallFragment) mView).getActivity()).loadingComplete();
                    }

                    @Override
                    protected void _onNext(Plat plat) {
                        if (ApiCheckUtils.check(plat.getState())) {
                            Logger.e(plat.toString());
                            mView.onPlatOk(plat.getData());
                        } else {
                            UIHelper.showToast(plat.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                    }
                });
    }
}
