/*
 * Helpers that read screens without scrolling. rows creates and binds a fresh holder for every
 * adapter position, so long lists and grids nested inside rows are read in full. names and text
 * pull the TextView strings, and idleFor advances the paused main looper's clock.
 */
package com.pellemex.android.xigua;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Reads what the screens show: the rows of a list as its adapter binds them, and view texts.
 */
final class Screens {

    static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // These holders are never attached to the list; they only carry the views that binding
            // filled in.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    static List<String> names(RecyclerView list, int textId) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(text(row, textId));
        }
        return names;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs the tasks posted up to that many milliseconds ahead, such as dialog and splash timers.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
