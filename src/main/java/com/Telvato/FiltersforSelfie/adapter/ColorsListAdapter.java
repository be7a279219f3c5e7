/*
 * Shows the colours of the rainbow array as swatches and marks the selected one with a darker
 * ring. A tap reports that swatch's colour to the callback and moves the selection to its
 * position. It then rebinds every row so only the new swatch shows the dark ring.
 */
package com.Telvato.FiltersforSelfie.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.utility.ICallBack;

public class ColorsListAdapter extends RecyclerView.Adapter<ColorsListAdapter.ViewHolder> {
    private Context context;
    private int[] colors;
    private ICallBack iCallBack;
    /**
     * Position of the ringed swatch; it starts at 0, so the first colour is marked before any tap.
     */
    private int selectedItem = 0;

    public ColorsListAdapter(Context context, ICallBack iCallBack) {
        this.context = context;
        Resources res = context.getResources();
        colors = res.getIntArray(R.array.rainbow);
        this.iCallBack = iCallBack;

    }

    @NonNull
    @Override
    public ColorsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_color, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ColorsListAdapter.ViewHolder viewHolder, int i) {
        int color = colors[i];

        // SRC mode replaces the background's pixels with the colour, so the drawable supplies the
        // shape and colors[i] the fill.
        viewHolder.viewColor.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);

        if (selectedItem == i)
            viewHolder.viewColorSelector.setBackgroundResource(R.drawable.color_cicle_stroke);
        else viewHolder.viewColorSelector.setBackgroundResource(R.drawable.color_cicle_stroke_light);

        // The plain tag carries the colour for the callback and the keyed tag carries the
        // position. For example, tapping the third swatch sends colors[2] and sets selectedItem to
        // 2.
        viewHolder.cont.setTag(colors[i]);
        viewHolder.cont.setTag(R.string.action_settings, i);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cont)
        View cont;
        @BindView(R.id.viewColorSelector)
        View viewColorSelector;
        @BindView(R.id.viewColor)
        View viewColor;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cont)
        protected void onClick(View v) {
            // The callback receives the colour as a boxed Integer, not the position.
            // notifyDataSetChanged then rebinds every row so the previous ring turns light.
            iCallBack.onComplete(v.getTag());
            selectedItem = (int) v.getTag(R.string.action_settings);
            notifyDataSetChanged();
        }

    }
}
