/*
 * Flattens an ordered list of sections into one RecyclerView. A global position is mapped to its
 * section by walking the section sizes. Each row's layout id doubles as its view type, so holders
 * are inflated and bound from that layout. Each section keeps a back-reference to the adapter, so
 * replacing its items refreshes the whole list.
 */
package com.ri.apinkpianogamethenewgeneration.support;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that shows its sections one after the other, each row bound from its
 * section's binding layout.
 */
@SuppressWarnings("unchecked")
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.Holder> {
    private final List<SectionList> sections = new ArrayList<>();

    /**
     * Sets the back-reference that setItems needs; a section added to a second adapter notifies
     * only the last one.
     */
    public void addSection(SectionList section) {
        section.adapter = this;
        sections.add(section);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SectionList section : sections) count += section.items.size();
        return count;
    }

    /**
     * The view type is the row's layout id.
     */
    @Override
    public int getItemViewType(int position) {
        // Sections that share a layout also share recycled holders.
        return sectionAt(position).layout;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Example: with sections of 3 and 2 items, position 4 is past the first 3, so it maps to
        // the second section at offset 3, index 1.
        final SectionList section = sectionAt(position);
        final int index = position - offsetOf(section);
        final Object item = section.items.get(index);
        section.onBindItem(holder.binding, item, index);
        // Listeners are reattached on every bind, replacing those from the row's previous use;
        // each id must exist in the row layout.
        for (int id : section.clickableViews) {
            holder.itemView.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Receives the item and index captured when the row was bound.
                    section.onClick(v, holder.binding, item, index);
                }
            });
        }
    }

    private SectionList sectionAt(int position) {
        for (SectionList section : sections) {
            if (position < section.items.size()) return section;
            position -= section.items.size();
        }
        // Reached only for a position at or past getItemCount; the message shows what is left of
        // the position after the walk.
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    /**
     * Sums the sizes of the sections before this one; for a section not in the list it returns the
     * total count.
     */
    private int offsetOf(SectionList section) {
        int offset = 0;
        for (SectionList s : sections) {
            if (s == section) break;
            offset += s.items.size();
        }
        return offset;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * One section: its row layout and items; the views named by setClickableViews report clicks
     * through onClick.
     */
    public abstract static class SectionList<T, B extends ViewDataBinding> {
        private final int layout;
        private List<T> items;
        private int[] clickableViews = new int[0];
        private SectionAdapter adapter;

        public SectionList(int layout, List<T> items) {
            this.layout = layout;
            this.items = items;
        }

        public SectionList<T, B> setClickableViews(int... ids) {
            clickableViews = ids;
            return this;
        }

        public void setItems(List<T> items) {
            this.items = items;
            if (adapter != null) adapter.notifyDataSetChanged();
        }

        /**
         * The binding is passed unchecked, so B must be the binding class of layout, or the call
         * fails with a ClassCastException.
         */
        protected abstract void onBindItem(B binding, T item, int position);

        protected void onClick(View v, B binding, T item, int position) {
        }
    }
}
