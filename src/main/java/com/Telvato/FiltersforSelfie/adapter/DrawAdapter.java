/*
 * Shows a square cell for each drawable resource id in bgs, loaded through Glide at a fixed pixel
 * size. A tap reports the cell's position to the callback. The caller picks cropped or padded-fit
 * display through isCenterCrop.
 */
package com.Telvato.FiltersforSelfie.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.Telvato.FiltersforSelfie.utility.ICallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class DrawAdapter extends RecyclerView.Adapter<DrawAdapter.ViewHolder> {
    private Context context;
    private ICallBack iCallBack;
    public int[] bgs;
    /**
     * Read at each bind, so after changing it the caller must notify the adapter before rows
     * already on screen switch mode.
     */
    public boolean isCenterCrop = false;
    private int size;

    public DrawAdapter(Context context, int[] bgs, int viewWidth, ICallBack iCallBack) {
        this.context = context;
        this.iCallBack = iCallBack;
        this.bgs = bgs;
        // A quarter of the given width in pixels, e.g. 1080 gives 270. It is used as the cell's
        // width, its height and Glide's decode size.
        this.size = viewWidth / 4;
    }

    @NonNull
    @Override
    public DrawAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DrawAdapter.ViewHolder viewHolder, int i) {

        if (isCenterCrop) {
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.imageView.setPadding(0, 0, 0, 0);
        } else {
            viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Fit mode adds 10 px of padding on each side; crop mode has none, so cropped images
            // fill the whole cell.
            viewHolder.imageView.setPadding(10, 10, 10, 10);
        }

        int resId = bgs[i];

        // override makes Glide decode at size by size rather than at the resource's full size,
        // keeping memory per cell bounded.
        Glide.with(context).load(resId).apply(new RequestOptions().override(size, size)).into(viewHolder.imageView);

        // This position tag is read back on click, so the callback gets the index into bgs, not
        // the resource id.
        viewHolder.frame.setTag(i);
    }

    @Override
    public int getItemCount() {
        return bgs.length;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_image_select)
        ImageView imageView;

        @BindView(R.id.frame)
        FrameLayout frame;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            frame.getLayoutParams().height = size;
            frame.getLayoutParams().width = size;
        }

        @OnClick(R.id.frame)
        protected void onClick(View v) {
            iCallBack.onComplete((int) v.getTag());
        }

    }
}
