/*
 * Binds a list of panna values to rows that show each value as text and carry a delete button. The
 * adapter never changes the list itself. A delete tap only reports the row's current position, so
 * the owner must remove the item and then notify the adapter.
 */
package com.welrevan.appm.appm.adapterclass;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.app.R;

import java.util.List;

/** The pannas of SPDPActivity, each row with a delete button that tells the listener. */
public class SPDPAdapter extends RecyclerView.Adapter<SPDPAdapter.RowHolder> {
    public interface OnItemChangeListener {
        void onItemDeleted(int position);
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView valueText;
        public final View deleteButton;

        public RowHolder(View view) {
            super(view);
            this.valueText = view.findViewById(R.id.spdp_value);
            this.deleteButton = view.findViewById(R.id.spdp_delete);
        }
    }

    /**
     * The list is held by reference, so the owner's later changes appear after a notify call. Each
     * entry is shown through String.valueOf, so a null entry reads "null".
     */
    public final List items;
    public final OnItemChangeListener listener;

    public SPDPAdapter(List items, OnItemChangeListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spdp, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.valueText.setText(String.valueOf(this.items.get(position)));
        holder.deleteButton.setOnClickListener(view -> {
            // The position is read when the button is tapped rather than captured at bind time,
            // because rows shift after earlier deletes. NO_POSITION means the row no longer maps
            // to an item, so the tap is dropped.
            int current = holder.getBindingAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                this.listener.onItemDeleted(current);
            }
        });
    }
}
