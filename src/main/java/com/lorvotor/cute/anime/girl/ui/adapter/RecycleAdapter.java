/*
 * Reads everything from its owning ImageViewFragment: dataList for the tiles, pageAdapter for the
 * unlocked names and the click listener shared by all tabs, and item for the kind of tab. Each
 * cell is built in code as a FrameLayout with the picture at child 0 and the lock badge at child
 * 1, and onBindViewHolder depends on that order. A tap goes to the shared listener with the
 * position as both position and id. A long press goes to the fragment's onLongPress.
 */
package com.lorvotor.cute.anime.girl.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageUtils;

import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.gson.DataNode;
import com.lorvotor.cute.anime.girl.ui.fragment.ImageViewFragment;

/**
 * The item grid of one tab. A tile shows the node's log image, a lock badge while the node is
 * locked and not in the unlocked list, and a highlight on the selected position. select and
 * preSelect are the last two pressed positions: equal means a double press.
 */
public class RecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position, long id);
    }

    public final ImageViewFragment fragment;
    public int select = -1;
    public int preSelect = -1;

    public RecycleAdapter(ImageViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(parent.getContext());
        // 80 dp turned into pixels. For example, density 2 gives 160 px cells and a badge of 160 /
        // 3 = 53 px, by integer division.
        int size = (int) (80 * parent.getResources().getDisplayMetrics().density);
        // -1 is MATCH_PARENT, so each cell spans its grid column.
        cell.setLayoutParams(new RecyclerView.LayoutParams(-1, size));
        cell.addView(new ImageView(parent.getContext()), new FrameLayout.LayoutParams(-1, -1));
        ImageView badge = new ImageView(parent.getContext());
        badge.setImageResource(R.drawable.grid_lock);
        cell.addView(badge, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.RIGHT));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DataNode node = getItem(position);
        FrameLayout cell = (FrameLayout) holder.itemView;
        ImageUtils.loadImage(node.getLog(), (ImageView) cell.getChildAt(0));
        // Unlock records use ".jpeg" names (see the activities' onResume).
        node.setLock(node.isLock() && !fragment.pageAdapter.listUnLock.contains(node.getLog().replace(".png", ".jpeg")));
        cell.getChildAt(1).setVisibility(node.isLock() ? View.VISIBLE : View.GONE);
        // Setting 0 (transparent) on cells that are not selected clears the highlight a recycled
        // cell may still carry.
        cell.setBackgroundColor(position == select ? 0xFFFFB6C1 : 0);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is sent as both the position and the id.
                fragment.pageAdapter.listener.onItemClick(RecycleAdapter.this, v, position, position);
            }
        });
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // getItem runs at press time, so it reads whatever node is at that index then.
                return fragment.onLongPress(getItem(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return fragment.dataList.size();
    }

    public DataNode getItem(int position) {
        return fragment.dataList.get(position);
    }

    public String getIcon(int position) {
        return getItem(position).getIcon();
    }

    public void setSelect(int position) {
        // Pressing 3 then 3 gives preSelect 3 and select 3, a double press. Pressing 3 then 5
        // gives 3 and 5.
        preSelect = select;
        select = position;
    }

    public int getSelect() {
        return select;
    }

    public int getPreSelect() {
        return preSelect;
    }

    /**
     * 1 for an item tab, 2 for a colour tab (negative tips).
     */
    public int getType() {
        // Tips 0, the background tab, counts as an item tab.
        return fragment.item.getTips() < 0 ? 2 : 1;
    }

    public int getTabPos() {
        return fragment.tabPos;
    }

    public boolean isEnabledDelete() {
        // True only when getDelete yields Boolean.TRUE. Null or false give false.
        return Boolean.TRUE.equals(fragment.item.getDelete());
    }
}
