package com.lorvotor.cute.anime.girl.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MenuItem;

import com.lorvotor.cute.anime.girl.gson.DataNode;
import com.lorvotor.cute.anime.girl.ui.adapter.RecycleAdapter;
import com.lorvotor.cute.anime.girl.ui.adapter.ViewPageAdapter;

import java.util.ArrayList;

/**
 * One tab of the editor: a grid of the tab's nodes.
 */
public class ImageViewFragment extends Fragment {
    public ViewPageAdapter pageAdapter;
    public MenuItem item;
    public int tabPos;
    public ArrayList<DataNode> dataList = new ArrayList<>();
    /**
     * Created before item is set. It reads dataList and item only when bound or asked.
     */
    public RecycleAdapter adapter = new RecycleAdapter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment the system restores has no tab; the activity builds new ones.
        if (item == null) return null;
        RecyclerView grid = new RecyclerView(inflater.getContext());
        // Four columns of 80 dp tiles.
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        grid.setAdapter(adapter);
        return grid;
    }

    /**
     * Rebuilds the list from the tab's data (after a style toggle or new saved pictures).
     */
    public void load() {
        // Refills the same list object. adapter.select is not reset, so after a reload that
        // changes the order the marks must be set again, as toggleFragments does.
        dataList.clear();
        dataList.addAll(pageAdapter.nodes(item));
        adapter.notifyDataSetChanged();
    }

    public RecycleAdapter getAdapter() {
        return adapter;
    }

    /**
     * The scene the tab's items are drawn in: the tab's tips.
     */
    public int getSencePos() {
        // Negative for colour tabs and 0 for the background tab.
        return item.getTips();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        refreshList();
    }

    /**
     * A long press on a tile; true when handled.
     */
    public boolean onLongPress(DataNode node) {
        // Default: not handled, so the long press is not consumed.
        return false;
    }
}
