/*
 * Fills a list row for each title, pairing titles[i] with icons[i] by position and drawing the
 * title in a font loaded from the app's assets. A row view is inflated only when the list does not
 * pass in a recycled one.
 */
package com.teltezo.allmalayalamnewspapers.AdapterClass;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltezo.allmalayalamnewspapers.R;

public class Adapter extends ArrayAdapter {

    LayoutInflater inflater;
    String[] titles = new String[0];
    Integer[] icons = new Integer[0];
    Context context;

    /**
     * The titles go to the superclass, so the row count follows the titles array; icons must have
     * at least as many entries, since getView indexes it with the same position.
     */
    public Adapter(Context context,String[] titles,Integer[] icons) {
        super(context,R.layout.model,titles);
        this.context=context;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public View getView(final int position,View view,ViewGroup parent){

        if(view==null) {
             inflater=(LayoutInflater) this.context.getSystemService(
                     Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.model, parent, false);
        }

        // A new holder is made and its views looked up on every call, even for a recycled row; the
        // tag is set but never read back here.
        ViewHolder holder = new ViewHolder();
        holder.titleView=view.findViewById(R.id.ltv1);
        holder.iconView=view.findViewById(R.id.liv1);

      // The font is loaded from assets again on every call.
      Typeface  typeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/bebas.otf");
        holder.titleView.setTypeface(typeface);

        view.setTag(holder);

        holder.titleView.setText(titles[position]);
        holder.iconView.setBackgroundResource(icons[position]);

        return view;
    }
    public class ViewHolder{

        TextView titleView;
        ImageView iconView;

    }
}
