/*
 * Row holder that caches child views by id and offers chainable setters for text, HTML text,
 * images, visibility and clicks; each setter finds its view through getView and returns this.
 */
package com.quavizo.lhhlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavizo.lhhlib.utils.glide.ImageLoader;

public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        // Each id is looked up in the row once, then read from the cache; an id absent from the
        // row yields null, and the setters then throw NullPointerException.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setTextWithHtml(int viewId, String html) {
        ((TextView) getView(viewId)).setText(Html.fromHtml(html));
        return this;
    }

    public ViewHolder setImgWithUrl(int viewId, String url) {
        // Loading is handed to ImageLoader with the row's context.
        ImageLoader.load(itemView.getContext(), url, (ImageView) getView(viewId));
        return this;
    }

    public ViewHolder setImgWithUrl(int viewId, String url, int type) {
        ImageLoader.load(itemView.getContext(), url, (ImageView) getView(viewId), type);
        return this;
    }

    public ViewHolder setImgWithResId(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public ViewHolder setViewShow(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setBtnLisener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
