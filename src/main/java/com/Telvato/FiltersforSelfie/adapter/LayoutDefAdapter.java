/*
 * Lists layout definitions as small square thumbnails and tints the selected one with the accent
 * colour. Each definition draws its own image into the holder's ImageView at a pixel size worked
 * out once in the constructor. Tapping a frame sends that row's LayoutDefinition to the callback,
 * records the tapped position and rebinds every row so the tint follows the selection.
 */
package com.Telvato.FiltersforSelfie.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.model.LayoutDefinition;
import com.Telvato.FiltersforSelfie.utility.AppUtilityMethods;
import com.Telvato.FiltersforSelfie.utility.ICallBack;

import java.util.ArrayList;

public class LayoutDefAdapter extends RecyclerView.Adapter<LayoutDefAdapter.ViewHolder> {
    public ArrayList<LayoutDefinition> layoutDefinitions;
    /**
     * This field is public and starts at 0, so the first layout is tinted until a tap or outside
     * code changes it.
     */
    public int selectedPosition;
    private Context context;
    private int size;
    private ICallBack iCallBack;

    public LayoutDefAdapter(Context context, ArrayList<LayoutDefinition> layoutDefinitions, ICallBack iCallBack) {
        this.context = context;
        this.layoutDefinitions = layoutDefinitions;
        this.iCallBack = iCallBack;
        // The dimension comes from dipToPixels with 50; every row reuses it, both for drawing the
        // definition's image and for sizing the ImageView.
        size = AppUtilityMethods.getInstance().dipToPixels(context, 50.0F);
    }

    @Override
    public LayoutDefAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_def, parent, false);
        return new LayoutDefAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LayoutDefAdapter.ViewHolder holder, int position) {
        LayoutDefinition layoutDefinition = layoutDefinitions.get(position);
        layoutDefinition.setImage(holder.imageView, context, size);
        if (position == selectedPosition) {
            holder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            holder.imageView.clearColorFilter();
            // Recycled views may carry a tint from an earlier bind, so unselected rows clear both
            // the colour filter and any background.
            holder.imageView.setBackgroundResource(0);
        }
        holder.tvSaperator.setVisibility(View.GONE);

        // The position is stored under the app_name key and the definition as the default tag;
        // onClick reads the same keys, so they must match.
        holder.frame.setTag(R.string.app_name, position);
        holder.frame.setTag(layoutDefinition);
    }

    @Override
    public int getItemCount() {
        return layoutDefinitions.size();
    }


    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_image_select)
        ImageView imageView;
        @BindView(R.id.frame)
        FrameLayout frame;
        @BindView(R.id.tvSaperator)
        View tvSaperator;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            frame.setPadding(0, 0, 0, 0);

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(5, 5, 5, 5);
            // The holder can read size because it is an inner class of the adapter. If size were
            // 100 pixels, the image would be 90 by 90 with 5 pixels of padding on each side.
            imageView.getLayoutParams().width = size - 10;
            imageView.getLayoutParams().height = size - 10;
        }

        @OnClick(R.id.frame)
        protected void onClick(View view) {
            // The callback receives the definition before the selection moves, and
            // notifyDataSetChanged then redraws all rows with the new tint.
            iCallBack.onComplete(view.getTag());
            selectedPosition = (int) view.getTag(R.string.app_name);
            notifyDataSetChanged();
        }
    }
}
