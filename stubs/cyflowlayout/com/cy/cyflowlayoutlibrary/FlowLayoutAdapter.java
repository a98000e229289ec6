/*
 * Stand-in for CyFlowLayout's adapter (not served): the members this app calls. It makes one view
 * per item from the item's layout, binds it and passes its clicks on.
 */
package com.cy.cyflowlayoutlibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public abstract class FlowLayoutAdapter<T> {
    private final List<T> list;
    private FlowLayoutScrollView host;

    /** The list is kept by reference: change it, then call notifyDataSetChanged. */
    public FlowLayoutAdapter(List<T> list) {
        this.list = list;
    }

    public abstract void bindDataToView(ViewHolder viewHolder, int position, T bean);

    public abstract void onItemClick(int position, T bean);

    public abstract int getItemLayoutID(int position, T bean);

    /** Makes the host show the list as it is now. */
    public void notifyDataSetChanged() {
        if (host != null) {
            host.showItems();
        }
    }

    void attach(FlowLayoutScrollView host) {
        this.host = host;
    }

    int getCount() {
        return list.size();
    }

    View getView(ViewGroup parent, final int position) {
        final T bean = list.get(position);
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutID(position, bean), parent, false);
        bindDataToView(new ViewHolder(view), position, bean);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position, bean);
            }
        });
        return view;
    }

    public static class ViewHolder {
        private final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public void setText(int id, String text) {
            ((TextView) itemView.findViewById(id)).setText(text);
        }
    }
}
