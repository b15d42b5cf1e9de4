/*
 * Serializable holder for the download and hot ranking lists; both element classes are
 * Serializable too, so a whole RankData with its entries can be written through Java
 * serialization.
 */
package com.quavizo.lhhgame.data.page_rank;

import java.io.Serializable;
import java.util.ArrayList;

public class RankData implements Serializable {
    /**
     * Must stay unchanged for previously serialized RankData objects to read back.
     */
    private static final long serialVersionUID = -8575154781640458906L;
    private ArrayList<RankDataDownload_ranking> download_ranking;
    private ArrayList<RankDataHot_ranking> hot_ranking;

    public ArrayList<RankDataDownload_ranking> getDownload_ranking() {
        return download_ranking;
    }

    public void setDownload_ranking(ArrayList<RankDataDownload_ranking> download_ranking) {
        this.download_ranking = download_ranking;
    }

    public ArrayList<RankDataHot_ranking> getHot_ranking() {
        return hot_ranking;
    }

    public void setHot_ranking(ArrayList<RankDataHot_ranking> hot_ranking) {
        this.hot_ranking = hot_ranking;
    }

    /**
     * Renders each list through ArrayList's text form, which calls each entry's own toString; a
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "RankData{" +
                "download_ranking=" + download_ranking +
                ", hot_ranking=" + hot_ranking +
                '}';
    }
}
