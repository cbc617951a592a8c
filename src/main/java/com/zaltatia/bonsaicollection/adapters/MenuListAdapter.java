/*
 * Rows of the side drawer: each shows a title, and a subtitle only where one is given.
 */
package com.zaltatia.bonsaicollection.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class MenuListAdapter extends BaseAdapter {
    private Context context;
    private String[] title;
    private String[] subtitle;

    public MenuListAdapter(Context context, String[] title, String[] subtitle) {
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getCount() {
        return title.length;
    }

    public Object getItem(int position) {
        return title[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(title[position]);
        TextView sub = (TextView) view.findViewById(android.R.id.text2);
        sub.setText(position < subtitle.length ? subtitle[position] : "");
        sub.setVisibility(position < subtitle.length ? View.VISIBLE : View.GONE);
        return view;
    }
}
