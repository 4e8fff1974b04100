/*
 * Adapts a list of tense-name strings to rows built from the layout id given to the constructor,
 * with each name shown in the R.id.tense text view. getCount, getItem and getTense read the held
 * list directly, and row views are recycled through the inner ViewHolder.
 */
package com.bratedex.app.en.entenses.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bratedex.app.en.entenses.R;

import java.util.ArrayList;

public class TenseListAdapter extends ArrayAdapter {
    private ArrayList<String> items ;
    int layoutResId;
    Context context;

    public TenseListAdapter(Context context, int layoutResourceId, ArrayList<String> data){
        super(context,layoutResourceId,data);
        layoutResId = layoutResourceId;
        items = data;
        this.context = context;
    }

    /**
     * No bounds check; a position outside the list throws IndexOutOfBoundsException.
     */
    public String getTense(int position){
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getTense(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids shift if the list changes order.
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            // The context must be an Activity; any other Context fails this cast with a
            // ClassCastException when the first row is built.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            view = inflater.inflate(layoutResId,viewGroup,false);
            holder = new ViewHolder();
            holder.label = (TextView) view.findViewById(R.id.tense);
            view.setTag(holder);
        }else holder = (ViewHolder) view.getTag();
        String tense = items.get(i);
        // A null entry leaves the recycled row's previous text in place.
        if(tense!=null){
            holder.label.setText(tense);
        }
        return view;
    }

    /**
     * Holds the label looked up once per inflated row and stored in the view's tag.
     */
    public class ViewHolder{
        public TextView label;
    }
}
