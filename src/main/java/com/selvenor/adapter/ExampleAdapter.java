/*
 * Lists the Strings in mList, one per row in the platform's simple_list_item_1 layout; the
 * superclass receives the context, the layout id and getViewHolder as a holder factory, and
 * onBindViewHolder puts the string at each position into the holder's text view.
 */
package com.selvenor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 示例列表：每行显示一条文字
 */
public class ExampleAdapter extends BaseRecyclerAdapter<String, ExampleAdapter.ViewHolder> {
    private final Context mContext;

    public ExampleAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayoutID() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.text.setText(mList.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // text1 is the single TextView in simple_list_item_1; finding it once here spares a
            // lookup on every bind.
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
