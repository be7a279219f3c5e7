/*
 * Shows one page of a sticker picker. Each page is a four-column grid of the stickers in one
 * category, picked by page index. newInstance stores the index in the fragment arguments, and
 * onCreate reads it back before the view is built. The sticker names come from the application
 * object's listarray at that index. A tap builds a path from page and name, passes it to the
 * parent MainFrag's addSticker, and then calls its onBackPressed, so this fragment must be a child
 * of a MainFrag.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telvato.FiltersforSelfie.AmoreApp;
import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.adapter.CategoryListAdapter;

public class PageFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the page index.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Selects the inner list in listarray and is also the leading part of every sticker path.
     */
    int mPage;
    Bitmap bitmap;
    int positionlist;
    @BindView(R.id.rvstickers)
    RecyclerView rvstickers;
    @BindView(R.id.banner)
    ImageView banner;

    /**
     * Passing the index through arguments lets it survive when the system recreates the fragment.
     */
    public static PageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments, as only newInstance sets them.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        // Fills the annotated fields from the inflated view, so rvstickers and banner are usable
        // from onViewCreated on.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Four spans give four stickers per row.
        rvstickers.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The adapter gets this page's list and the page number as a string.
        CategoryListAdapter categoryListAdapter = new CategoryListAdapter(getActivity(), ((AmoreApp) getParentFragment().getActivity().getApplication()).listarray.get(mPage), mPage + "");
        categoryListAdapter.setOnItemClickListener(new CategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CategoryListAdapter.ItemHolder item, int position) {
                positionlist = position;
                // For example, page 2 and an entry named heart.png give the path "2/heart.png".
                // The casts below throw if the parent fragment is not a MainFrag.
                String path = mPage + "/" + ((AmoreApp) getParentFragment().getActivity().getApplication()).listarray.get(mPage).get(positionlist);
                ((MainFrag) getParentFragment()).addSticker(path);
                ((MainFrag) getParentFragment()).onBackPressed();
            }
        });
        rvstickers.setAdapter(categoryListAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
