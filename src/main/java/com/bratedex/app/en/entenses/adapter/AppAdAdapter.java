/*
 * Adapts a list of AppAdItem entries to rows showing a logo, a name, a description and an arrow. A
 * tap on the arrow hides or shows the description and flips the arrow icon. Views are recycled
 * through a ViewHolder kept in each row's tag. Every bind resets the row to its expanded state.
 */
package com.bratedex.app.en.entenses.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratedex.app.en.entenses.R;
import com.bratedex.app.en.entenses.model.AppAdItem;
import com.bratedex.app.en.entenses.model.ViewHolder;

import java.util.ArrayList;

public class AppAdAdapter extends ArrayAdapter<AppAdItem> {
    private ArrayList<AppAdItem> items ;
    int layoutResId;
    Context context;
    Typeface typeface;
    public AppAdAdapter(Context context, int layoutResourceId, ArrayList<AppAdItem> data){
        super(context,layoutResourceId,data);
        this.context = context;
        items = data;
        layoutResId = layoutResourceId;
        // The font is loaded from the app's assets once, when the adapter is built.
        typeface = Typeface.createFromAsset(this.context.getAssets(),"fonts/RobotoCondensed-Regular.ttf");
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row looks up its four views once and keeps them in the tag, so recycled rows
        // skip findViewById.
        if(view == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.layout_ads_application,viewGroup,false);
            holder = new ViewHolder();
            holder.thumbView =(ImageView) view.findViewById(R.id.img_logo);
            holder.titleView = (TextView) view.findViewById(R.id.appName);
            holder.subtitleView = (TextView) view.findViewById(R.id.appDes);
            holder.badgeView =(ImageView) view.findViewById(R.id.img_narrow);
            view.setTag(holder);
        }else holder = (ViewHolder) view.getTag();
        AppAdItem item = items.get(i);
        // A null item leaves whatever text and image the recycled row last showed.
        if(item!=null){
            holder.titleView.setText(item.getName());
            holder.subtitleView.setText(item.getDescription());
            holder.thumbView.setImageResource(item.getLogoResId());
        }
        // A recycled row starts shown again, as the layout does, not as its last item was left.
        holder.subtitleView.setVisibility(View.VISIBLE);
        holder.badgeView.setImageResource(R.drawable.narrow_up);
        // toggles the description and the arrow icon
        holder.badgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GONE means collapsed, so the tap expands the description; any other visibility
                // collapses it.
                if(holder.subtitleView.getVisibility()==View.GONE) {
                    holder.subtitleView.setVisibility(View.VISIBLE);
                    holder.badgeView.setImageResource(R.drawable.narrow_up);
                }else {
                    holder.subtitleView.setVisibility(View.GONE);
                    holder.badgeView.setImageResource(R.drawable.narrow_down);
                }
            }
        });

        return view;
    }
}
