/*
 * Lists filter effects as thumbnails with names and marks the selected one. A tap becomes a
 * selection change that is reported to the callback as a position. Taps are ignored while
 * progressBar is visible, and a tap on the current selection is ignored unless reApplyFilter is
 * true. setSelectedPos selects and reports a position from code without either check.
 */
package com.Telvato.FiltersforSelfie.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.gpuImagePlusHelper.Effect;
import com.Telvato.FiltersforSelfie.utility.ICallBack;
import com.wang.avi.AVLoadingIndicatorView;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    private Context context;
    private Effect[] filters;
    /**
     * Starts at 1, so the second effect is marked before any tap, and getSelectedItem needs at
     * least two effects until then.
     */
    private int selected = 1;
    private ICallBack iCallBack;
    private AVLoadingIndicatorView progressBar;
    /**
     * blackText affects only holders created after it is set. reApplyFilter lets a tap on the
     * already selected effect run the callback again.
     */
    public boolean blackText, reApplyFilter;

    public FilterAdapter(Context context, AVLoadingIndicatorView progressBar, Effect[] filters, ICallBack iCallBack) {
        this.filters = filters;
        this.context = context;
        this.iCallBack = iCallBack;
        this.progressBar = progressBar;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, final int position) {
        Effect e = filters[position];
        holder.thumbImage.setImageResource(e.preRes);
        holder.filterName.setText(e.name);
        // The selected row shows the accent colour in the done image; every other row shows a
        // transparent one.
        if (position == selected) holder.thumbDone.setImageResource(R.color.colorAccent1);
        else holder.thumbDone.setImageResource(R.color.transparent);
        // position is captured at bind time. Every selection change rebinds all rows, so each
        // listener keeps a current position.
        holder.filterRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (progressBar.getVisibility() != View.VISIBLE) {
                    if (selected == position) {
                        if (!reApplyFilter) return;
                    }
                    setSelected(position);
                    iCallBack.onComplete(position);
                }
            }
        });
    }

    public void setSelected(int position) {
        selected = position;
        // Rebinds all rows so the old mark clears and the new one appears.
        notifyDataSetChanged();
    }

    public Effect getSelectedItem() {
        return filters[selected];
    }

    @Override
    public int getItemCount() {
        // A null filters array gives an empty list instead of throwing.
        return filters == null ? 0 : filters.length;
    }

    public void setSelectedPos(int pos) {
        setSelected(pos);
        iCallBack.onComplete(pos);
    }

    class FilterHolder extends RecyclerView.ViewHolder {
        private ImageView thumbImage;
        private ImageView thumbDone;
        private TextView filterName;
        private FrameLayout filterRoot;
        private View thumbSelected;

        public FilterHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.filter_thumb_image);
            thumbDone = itemView.findViewById(R.id.done);
            filterName = itemView.findViewById(R.id.filter_thumb_name);
            filterRoot = itemView.findViewById(R.id.filter_root);
            thumbSelected = itemView.findViewById(R.id.filter_thumb_selected);

            // Text is only ever switched to black. A holder created while blackText was false
            // keeps the layout's text colour.
            if (blackText) filterName.setTextColor(Color.BLACK);
        }
    }
}
