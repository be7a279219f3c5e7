/*
 * Shows a horizontal strip of texture thumbnails with one highlighted entry. The first entry is
 * the image at a file path and the rest come from DataHelper.bgs. Each row stores its texture
 * value and its position as view tags. A tap reads both tags back, hands the texture to the
 * callback and moves the highlight.
 */
package com.Telvato.FiltersforSelfie.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.model.DataHelper;
import com.Telvato.FiltersforSelfie.utility.ICallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagesListAdapter extends RecyclerView.Adapter<ImagesListAdapter.ViewHolder> {
    private List<Integer> textures;
    private Context context;
    private String path;
    /**
     * The selection starts at 0, so before any tap the first row, the path image, is highlighted.
     */
    private int selectedItem = 0;
    private ICallBack iCallBack;
    private RequestOptions requestOptions;

    public ImagesListAdapter(Context context, String path, ICallBack iCallBack) {
        this.context = context;
        this.path = path;
        textures = new ArrayList<>();
        // 0 stands for the image at path
        textures.add(0);
        // After the path marker, positions are offset by one from DataHelper.bgs: position 1 holds
        // bgs[0].
        textures.addAll(Arrays.asList(DataHelper.bgs));
        this.iCallBack = iCallBack;
        requestOptions = new RequestOptions().placeholder(R.color.transparent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_texture_image, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The Integer is unboxed for this comparison, and a 0 entry makes Glide load the path
        // string rather than a resource id.
        if (textures.get(position) == 0) {
            Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .into(holder.viewColor);
        } else {
            Glide.with(context)
                    .load(textures.get(position))
                    .apply(requestOptions)
                    .into(holder.viewColor);
        }
        if (selectedItem == position) {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke);
        } else {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke_light);
        }
        // The default tag carries the texture value handed to the callback, and the tag keyed by
        // action_settings carries the row position that onClick stores as the selection.
        holder.cont.setTag(textures.get(position));
        holder.cont.setTag(R.string.action_settings, position);
    }

    @Override
    public int getItemCount() {
        return textures.size();
    }


    protected class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.viewColor)
        ImageView viewColor;
        @BindView(R.id.viewColorSelector)
        View viewColorSelector;
        @BindView(R.id.cont)
        View cont;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Thumbnails are cropped to fill the square cell rather than letterboxed.
            viewColor.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @OnClick(R.id.cont)
        protected void onClick(View view) {
            iCallBack.onComplete(view.getTag());
            // Tapping the third row passes textures.get(2) to the callback, then sets selectedItem
            // to 2.
            selectedItem = (int) view.getTag(R.string.action_settings);
            // Every row is rebound, so the old row's stroke goes back to the light one and the new
            // row gets the strong one.
            notifyDataSetChanged();
        }
    }
}
