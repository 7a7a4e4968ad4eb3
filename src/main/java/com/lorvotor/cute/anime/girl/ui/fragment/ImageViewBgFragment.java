package com.lorvotor.cute.anime.girl.ui.fragment;

import android.app.AlertDialog;

import app.ui.listener.DeleteBgClickListener;

import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.gson.DataNode;

/**
 * The background tab: a long press on a background the user added asks, then deletes it.
 */
public class ImageViewBgFragment extends ImageViewFragment {
    @Override
    public boolean onLongPress(DataNode node) {
        // Built-in backgrounds return false, so their long press is not consumed.
        if (!"addBg".equals(node.getNextUrl())) return false;
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.delete_background)
                .setPositiveButton(android.R.string.ok, new DeleteBgClickListener(this, node))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // The long press is consumed as soon as the dialog shows, whatever the answer.
        return true;
    }
}
