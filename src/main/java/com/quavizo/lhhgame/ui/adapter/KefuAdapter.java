/*
 * Shows question-and-answer rows where at most one row is expanded at a time. The expanded row has
 * its radio button checked and its answer and divider visible; every other row is collapsed.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.kefu.KefuBean;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

public class KefuAdapter extends BaseRecycleViewAdapter<KefuBean> {
    public KefuAdapter(Context context, List<KefuBean> datas) {
        super(context, datas);
    }

    /**
     * Index of the expanded row, or -1 when none is expanded. Passing the current index collapses
     * it, and any other index moves the expansion there; for example, calls with 2 and then 2
     * again leave -1. It only records the index, and rows reflect it the next time convert runs
     * for them.
     */
    private int position=-1;
    public void setPosition(int position){
        if (this.position==position){
            this.position=-1;
        }else {
            this.position=position;
        }
    }
    @Override
    protected void convert(RecyclerView.ViewHolder holder, KefuBean s) {
        ViewHolder viewHolder=(ViewHolder)holder;
        TextView tv_answer= ( (TextView) viewHolder.getView(R.id.tv_answer));
        RadioButton rb_question= ((RadioButton) viewHolder.getView(R.id.rb_question));
        View divider=viewHolder.getView(R.id.v_divider);
        tv_answer.setText(s.getAnswer());
        rb_question.setText(s.getProblem());

        // Each branch sets all three views, because a recycled row may still carry the other
        // state.
        if (viewHolder.getPosition()==position){//展开
            rb_question.setChecked(true);
            tv_answer.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }else {
            rb_question.setChecked(false);
            tv_answer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_kefu_expand;
    }
}
