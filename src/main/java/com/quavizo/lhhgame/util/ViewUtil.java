/*
 * Looks up a view by id in an Activity or a root View, then sets its text, HTML text, click
 * listener or visibility.
 */
package com.quavizo.lhhgame.util;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

/**
 * View辅助类
 */

public class ViewUtil {

    /**
     * The cast is unchecked. A view of the wrong type fails with ClassCastException where the
     * caller assigns the result, not here.
     */
    public static <T extends View> T getView(Activity context, int id) {
        T t = (T) context.findViewById(id);
        return t;
    }

    public static <T extends View> T getView(View mRootView, int id) {
        T t = (T) mRootView.findViewById(id);
        return t;
    }

    /**
     * findViewById returns null for an id that is not in the hierarchy, and these setters then
     * throw NullPointerException.
     */
    public static void setText(String text, int id, Activity context) {
        TextView tv = getView(context, id);
        tv.setText(text);
    }

    public static void setText(String text, int id, View context) {
        TextView tv = getView(context, id);
        tv.setText(text);
    }

    /**
     * Html.fromHtml turns the markup into styled text before it is set.
     */
    public static void setTextWithHtml(String html, int id, Activity context) {
        TextView tv = getView(context, id);
        tv.setText(Html.fromHtml(html));
    }

    public static void setTextWithHtml(String html, int id, View context) {
        TextView tv = getView(context, id);
        tv.setText(Html.fromHtml(html));
    }

    public static void setOnClickListener(int id, View.OnClickListener run, Activity context) {
        View view = getView(context, id);
        view.setOnClickListener(run);
    }

    public static void setOnClickListener(int id, View.OnClickListener run, View context) {
        View view = getView(context, id);
        view.setOnClickListener(run);
    }

    public static void setVisibility(int id, int visible, Activity context) {
        getView(context, id).setVisibility(visible);
    }

    public static void setVisibility(int id, int visible, View context) {
        getView(context, id).setVisibility(visible);
    }
}
