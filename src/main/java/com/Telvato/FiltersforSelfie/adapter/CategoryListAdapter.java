/*
 * Lists asset images in a RecyclerView, one row per file name in a caller-supplied list. A click
 * listener slot receives the tapped holder and its adapter position. The list is held by
 * reference, so add and remove edit the caller's list and then notify the RecyclerView of that
 * single change. Each bind decodes its image on the calling thread.
 */
package com.Telvato.FiltersforSelfie.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Telvato.FiltersforSelfie.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows one image per asset file name. folder is the asset folder, and each name is opened as
 * folder + "/" + name.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ItemHolder> {

    ArrayList<String> itemsName;
    Context mContext;
    String folder;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    /**
     * itemsName is stored as given, not copied; folder names the asset subfolder, such as "3".
     */
    public CategoryListAdapter(Context mContext, ArrayList<String> itemsName, String folder) {
        layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.itemsName = itemsName;
        this.folder = folder;
    }

    @Override
    public CategoryListAdapter.ItemHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = layoutInflater.inflate(R.layout.layout_item1, parent, false);

        return new ItemHolder(view, this);
    }

    @Override
    public void onBindViewHolder(CategoryListAdapter.ItemHolder holder, int position) {

        holder.setItemName(mContext, folder, itemsName.get(position));

    }


    @Override
    public int getItemCount() {
        return itemsName.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * location must be between 0 and size inclusive, or ArrayList.add throws before any
     * notification is sent.
     */
    public void add(int location, String data) {
        itemsName.add(location, data);
        notifyItemInserted(location);
    }

    /**
     * An index at or beyond the end is silently ignored, while a negative index still reaches
     * remove and throws.
     */
    public void remove(int location) {
        if (location >= itemsName.size())
            return;

        itemsName.remove(location);
        notifyItemRemoved(location);
    }


    public static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout parentmain;
        ImageView textItemName;
        Drawable drawable;
        InputStream inputstream = null;
        private CategoryListAdapter parent;

        public ItemHolder(final View itemView, CategoryListAdapter parent) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.parent = parent;

            textItemName = itemView.findViewById(R.id.item_name);
            parentmain = itemView.findViewById(R.id.parentmain);

            // Forces each row to fill the RecyclerView's width whatever width the layout file
            // gives it.
            parentmain.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }

        /**
         * Opens the file synchronously on every bind, e.g. folder "3" and name n gives the path
         * "3/n", and closes it once the drawable is read.
         */
        public void setItemName(Context mContext, String folder, String name) {

            try {
                inputstream = mContext.getAssets().open(folder + "/" + name);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Decoded on every bind with no caching, so scrolling back to a row reads and decodes
            // the asset again.
            drawable = Drawable.createFromStream(inputstream, null);
            textItemName.setImageDrawable(drawable);
            try {
                if (inputstream != null) {
                    inputstream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {
            OnItemClickListener listener = parent.getOnItemClickListener();
            if (listener != null) {
                listener.onItemClick(this, getPosition());
            }
        }
    }


    public interface OnItemClickListener {
        public void onItemClick(ItemHolder item, int position);
    }
}
