/*
 * Builds signed, encrypted requests for three server calls (a filtered game list, a popular-search
 * list and the genre list) and hands the results to the SearchDataView. Each method fills a
 * TreeMap with the api name, its own fields and the tgid, adds a sign computed over those entries,
 * then Des-encodes the flattened map into one data string for the model. RxManager subscribes to
 * the model's result, and the subscriber callbacks update the view. The progress callbacks cast
 * mView to Search1Fragment and its activity to MainActivity, so this presenter only works attached
 * to that fragment inside that activity.
 */
package com.quavizo.lhhgame.mvp.presenter;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.data.Genre;
import com.quavizo.lhhgame.data.page_game.Game;
import com.quavizo.lhhgame.mvp.model.IGameModel;
import com.quavizo.lhhgame.mvp.model.impl.GameModelImpl;
import com.quavizo.lhhgame.mvp.view.SearchDataView;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.fragment.Search1Fragment;
import com.quavizo.lhhlib.app.MyApplication;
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

public class SearchPresenter1 extends BasePresenter<SearchDataView> {

    /**
     * Created once in the constructor and shared by all three requests.
     */
    private IGameModel model = null;
    
    public SearchPresenter1() {
    	model = new GameModelImpl();
    }
    
    /**
     * type picks the filter: 1 and 9 add none, 2 adds zimu, 3 adds genre_name, 4 and 5 add
     * gamename, and any other value adds a sort code.
     */
    public void getGameData(int type, int page, String qz_initial ,String qz_type, String keyword){
    	// 组装数据，提交后台
    	Map<String,String> params = new TreeMap<>();
    	params.put("api", "gamelist");
    	params.put("page", page+"");
    	if (type != 1 && type != 9) {
    		if (type == 2) {// 首字母
    			// qz_initial is sent as given, unlike the genre and keyword values, which are
    			// URL-encoded.
    			params.put("zimu", qz_initial);	
			} else if (type == 3) {// 类型
				try {
					params.put("genre_name", URLEncoder.encode(qz_type,"UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else if (type == 4 || type == 5){// 搜索
        		try {
					params.put("gamename", URLEncoder.encode(keyword,"UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
        	} else {
        		// Worked example: type 6 gives sort "1", type 7 gives "3", and any other unlisted
        		// type such as 8 gives "2".
        		params.put("sort", (type==6?"1":type==7?"3":"2"));
        	}
		}
    	// client_type is "4" only for types 5 and 9, so type 5 searches by keyword like type 4 but
    	// with the other client type.
    	params.put("client_type", (type==5||type==9)?"4":"1");
    	params.put("tgid", MyApplication.getInstance().tgid);
    	// The sign must be added after every other field, since it is computed over the map as it
    	// stands; a field put in later would not be covered.
    	params.put("sign", AppUtils.getSignKey(params));
    	Logger.e("params:"+params);
    	Log.e("SearchPresenter1", "params:"+params.toString());
    	Map<String,String> map = new TreeMap<>();
    	// Only the encrypted string is kept; it is put in a second map and read straight back to
    	// pass to the model.
    	map.put("data", Des.encode(AppUtils.MapToString(params)));
		RxManager.getInstance().doSubscribe(model.getGameData(map.get("data")), new RxSubscriber<Game>(false) {

			@Override
			protected void _onNext(Game game) {
				Logger.e(game.toString());
				// The list is passed on without a state check, unlike getGenreData.
				mView.onGameList(game.getData());
			}

			@Override
			protected void _onError() {
				Logger.e("onError");
				mView.onError();
			}

			@Override
			protected void _showProgressDlg() {
				((MainActivity)((Search1Fragment)mView).getActivity()).loading();
			}

			@Override
			protected void _cancelProgressDlg() {
				((MainActivity)((Search1Fragment)mView).getActivity()).loadingComplete();
			}
		});
    }
    
    /**
     * Uses a fixed plat_id of "2" and no page; on error it only logs, so the view is never told.
     */
    public void loadPopularData(){
    	// 组装数据，提交后台
    	Map<String,String> params = new TreeMap<>();
    	params.put("api", "hotsearchgame");
    	params.put("plat_id", "2");
    	params.put("tgid", MyApplication.getInstance().tgid);
    	params.put("sign", AppUtils.getSignKey(params));
    	Logger.e("params:"+params);
    	Map<String,String> map = new TreeMap<>();
    	map.put("data", Des.encode(AppUtils.MapToString(params)));
		RxManager.getInstance().doSubscribe(model.getSearchData(map.get("data")), new RxSubscriber<Game>(false) {

			@Override
			protected void _onNext(Game game) {
				Logger.e(game.toString());
				mView.onLoadOk(game.getData());
			}

			@Override
			protected void _onError() {
				Logger.e("onError");
			}

			@Override
			protected void _showProgressDlg() {
				((MainActivity)((Search1Fragment)mView).getActivity()).loading();
			}

			@Override
			protected void _cancelProgressDlg() {
				((MainActivity)((Search1Fragment)mView).getActivity()).loadingComplete();
			}
		});
    }
    
    /**
     * 获取游戏类型列表
     */
    public void getGenreData(){
    	// 组装数据 提交后台
    	Map<String, String> params = new TreeMap<>();
    	params.put("api", "gamegenrelist");
    	params.put("plat_id", "2");
    	params.put("tgid", MyApplication.getInstance().tgid);
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:"+params);
       
        // 加密数据
        Map<String, String> data = new TreeMap<>();
        data.put("data", Des.encode(AppUtils.MapToString(params)));
		
        RxManager.getInstance().doSubscribe(model.getTypeData(data.get("data")), new RxSubscriber<Genre>(false) {
            @Override
            protected void _onNext(Genre t) {
                // The genre list reaches the view only when ApiCheckUtils accepts the response
                // state; otherwise the server message is shown as a toast.
                if(ApiCheckUtils.check(t.getState())){
                	Logger.e(t.toString());
                    mView.onGenreOk(t.getData());
                }else{
                    UIHelper.showToast(t.getMsg());
                }
            }

            @Override
            protected void _onError() {
        		Logger.e("onError");
            }

            @Override
			protected void _showProgressDlg() {
				((MainActivity)((Search1Fragment)mView).getActivity()).loading();
			}

			@Override
			protected void _cancelProgressDlg() {
				((MainActivity)((Search1Fragment)mView).getActivity()).loadingComplete();
			}

        });
    }
}
