/*
 * Binds a list of SortModel entries to RecyclerView rows, each with a letter header and a name.
 * The header shows only on the first row of each letter group. getSectionForPosition gives a row's
 * first letter, and getPositionForSection finds the first row whose upper-cased first letter
 * matches it. The list is a raw List, and each read casts its item to SortModel. setItems swaps
 * the list and redraws every row. A click listener set through setListener gets the row view, its
 * position and its model.
 */
package com.taldalix.taldalix_agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.SortModel;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, SortModel model);
    }

    private LayoutInflater inflater;
    /**
     * Raw list whose items are all read as SortModel, so any other type fails with a
     * ClassCastException at bind time.
     */
    private List items;

    private OnItemClickListener listener;
    private Context context;

    public SortAdapter(Context context, List items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * Scans from the top and returns the first index whose letters, upper-cased, start with the
     * given char code, or -1 if none match. Each letters string must be non-empty, because
     * charAt(0) is read.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            SortModel model = (SortModel) items.get(i);
            String sortStr = model.getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the char code of the first letter as stored, without changing its case.
     */
    public int getSectionForPosition(int position) {
        SortModel model = (SortModel) items.get(position);
        String sortStr = model.getLetters();
        return sortStr.charAt(0);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Example: with letters "A", "A", "B", rows 0 and 2 show a header and row 1 hides it.
        int section = getSectionForPosition(position);
        // Show the letter header only on the first item of each section
        if (position == getPositionForSection(section)) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(((SortModel) this.items.get(position)).getLetters());
        } else {
            holder.tagView.setVisibility(View.GONE);
        }
        // The click handler is attached only if a listener exists when the row binds. Rows bound
        // before setListener get none until they bind again. The handler reports the position
        // captured at bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(holder.itemView, position, (SortModel) items.get(position));
                }
            });
        }
        holder.nameView.setText(((SortModel) this.items.get(position)).getName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout must contain the tag and name TextViews, since both are looked up once
        // here and reused on every bind.
        final View view = inflater.inflate(R.layout.item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tagView = view.findViewById(R.id.tag);
        holder.nameView = view.findViewById(R.id.name);
        return holder;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tagView;
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
