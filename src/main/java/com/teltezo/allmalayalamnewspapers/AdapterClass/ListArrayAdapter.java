/*
 * Shows an array of ListModel items as rows, each with the item's title text and icon image. Views
 * are looked up once when a row is inflated, kept in a holder set as the row's tag, and reused
 * when the list passes that row back for another item.
 */
package com.teltezo.allmalayalamnewspapers.AdapterClass;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltezo.allmalayalamnewspapers.Model.ListModel;
import com.teltezo.allmalayalamnewspapers.R;

public class ListArrayAdapter extends ArrayAdapter<ListModel> {

    Context context;
    int layoutResource;
    ListModel models[] = null;


    /**
     * context must be an Activity, since getView casts it to get the inflater, and the layout must
     * contain views with the ids liv1 and ltv1.
     */
    public ListArrayAdapter(Context context, int layoutResource,ListModel models[] ) {
        super(context, layoutResource,models);

        this.layoutResource = layoutResource;
        this.context = context;
        this.models = models;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ListModalHolder listModalHolder = null;

        if(view == null ){

            LayoutInflater layoutInflater = ((Activity)context).getLayoutInflater();
            view = layoutInflater.inflate(layoutResource,parent,false);

            listModalHolder = new ListModalHolder();
            listModalHolder.icon = view.findViewById(R.id.liv1);
            listModalHolder.title = view.findViewById(R.id.ltv1);
            view.setTag(listModalHolder);
        }else {
            // A recycled row already carries its holder, so no view lookups are needed.
            listModalHolder = (ListModalHolder) view.getTag();
        }

        // position indexes the same array given to the superclass, so it stays within the row
        // count.
        ListModel listModel = models[position];
        listModalHolder.title.setText(listModel.title);
        listModalHolder.icon.setImageResource(listModel.icon);

        return view;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ListModalHolder{

        TextView title;
        ImageView icon;
    }
}
