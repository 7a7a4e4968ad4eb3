/*
 * Runs when a background deletion is confirmed: it deletes the file at the node's icon path and
 * logs whether that succeeded. It then removes the node from the fragment's dataList and refreshes
 * the adapter, doing so even when the delete returns false.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.util.Log;

import com.lorvotor.cute.anime.girl.gson.DataNode;
import com.lorvotor.cute.anime.girl.ui.fragment.ImageViewBgFragment;

import java.io.File;

public class DeleteBgClickListener implements DialogInterface.OnClickListener {
    public final ImageViewBgFragment fragment;
    public final DataNode node;

    public DeleteBgClickListener(ImageViewBgFragment fragment, DataNode node) {
        this.fragment = fragment;
        this.node = node;
    }

    public void onClick(DialogInterface dialog, int which) {
        String icon = this.node.getIcon();
        Log.e("delBgData", "del: " + (new File(icon).delete()));
        this.fragment.dataList.remove(this.node);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
