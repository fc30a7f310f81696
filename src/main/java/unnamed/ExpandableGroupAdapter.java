/*
 * Flattens groups and their open children into one list of rows for a RecyclerView. The expanded
 * flags run parallel to the group list by index, and buildRows rebuilds the row list from both
 * whenever either changes. setParentList replaces the groups and rebuilds without notifying;
 * expandAt and collapseAt, called from a group holder's click, flip one flag, rebuild, then notify
 * the inserted or removed child range. Every adapter position is looked up through the row list,
 * which yields group and child indexes for the bind methods.
 */
package unnamed;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter of groups (P, each an {@link ExpandableItem}) whose children (C) show under them
 * while the group is open: the expandable-recyclerview library's ExpandableRecyclerAdapter, written here
 * because its support-library build can't join an androidx RecyclerView. Positions given to the bind
 * methods count groups, and children within their group.
 */
public abstract class ExpandableGroupAdapter<P extends ExpandableItem, C, PVH extends ExpandableParentHolder, CVH extends ExpandableChildHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * onCreateViewHolder picks the holder kind through isParentViewType, so a subclass overriding
     * the view-type methods must keep them agreeing or onBindViewHolder's cast gets the wrong
     * holder class.
     */
    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    /** One shown row: a group (child == -1) or one of its children. */
    private static final class Row {
        /**
         * Index into parentList; child is -1 for the group's own row or an index into that group's
         * childList.
         */
        final int parent;
        final int child;

        Row(int parent, int child) {
            this.parent = parent;
            this.child = child;
        }
    }

    private List<P> parentList;
    /**
     * Holds one flag per group at the same index as parentList; setParentList rebuilds it to the
     * new list's size.
     */
    private final List<Boolean> expanded = new ArrayList<>();
    /**
     * The shown rows in order; getItemCount and every position lookup read it, so it has to be
     * rebuilt before any notify call.
     */
    private final List<Row> rows = new ArrayList<>();

    public ExpandableGroupAdapter(List<P> parentList) {
        // No old list exists yet, so every group starts from isInitiallyExpanded regardless of the
        // flag.
        setParentList(parentList, false);
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int parentPosition, int childPosition, C child);

    public int getParentViewType(int parentPosition) {
        return TYPE_PARENT;
    }

    public int getChildViewType(int parentPosition, int childPosition) {
        return TYPE_CHILD;
    }

    public boolean isParentViewType(int viewType) {
        return viewType == TYPE_PARENT;
    }

    public List<P> getParentList() {
        return parentList;
    }

    /** Shows [parentList]; open groups stay open where asked and the group is still there. Callers notify. */
    @SuppressWarnings("unchecked")
    public void setParentList(List<? extends P> parentList, boolean preserveExpansionState) {
        List<P> old = this.parentList;
        // Copied before expanded is cleared below, since the old flags are read while the new ones
        // are written.
        List<Boolean> wasExpanded = new ArrayList<>(expanded);
        this.parentList = (List<P>) parentList;
        expanded.clear();
        for (P parent : this.parentList) {
            // Matched with indexOf, so by equals and to the first equal old group. Example: old
            // [A, B] with flags [true, false], new [B, C, A] with preserving on gives B closed, C
            // its initial state and A open.
            int before = old == null ? -1 : old.indexOf(parent);
            expanded.add(preserveExpansionState && before >= 0 ? wasExpanded.get(before) : parent.isInitiallyExpanded());
        }
        buildRows();
    }

    private void buildRows() {
        rows.clear();
        // Example: A with 2 children open and B with 3 closed gives rows A, A0, A1, B, so
        // getItemCount is 4.
        for (int p = 0; p < parentList.size(); p++) {
            rows.add(new Row(p, -1));
            if (expanded.get(p)) {
                for (int c = 0; c < parentList.get(p).getChildList().size(); c++) rows.add(new Row(p, c));
            }
        }
    }

    /**
     * Linear scan of the rows; returns -1 when no row is that group.
     */
    private int rowOfParent(int parentPosition) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).parent == parentPosition && rows.get(i).child == -1) return i;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        Row row = rows.get(position);
        // Group rows ask getParentViewType and child rows getChildViewType, each with the indexes
        // taken from the row.
        return row.child == -1 ? getParentViewType(row.parent) : getChildViewType(row.parent, row.child);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (!isParentViewType(viewType)) return onCreateChildViewHolder(viewGroup, viewType);
        PVH holder = onCreateParentViewHolder(viewGroup, viewType);
        // The holder keeps the adapter so its expandView and collapseView can call expandAt and
        // collapseAt.
        holder.adapter = this;
        // Installed only for holders that allow it; otherwise the subclass has to call expandView
        // or collapseView itself.
        if (holder.shouldItemViewClickToggleExpansion()) holder.itemView.setOnClickListener(holder);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Row row = rows.get(position);
        if (row.child == -1) {
            PVH parentHolder = (PVH) holder;
            // Set before the subclass binds, so a recycled holder shows this group's state and
            // isExpanded is current inside onBindParentViewHolder.
            parentHolder.setExpanded(expanded.get(row.parent));
            onBindParentViewHolder(parentHolder, row.parent, parentList.get(row.parent));
        } else {
            // childList holds Any?, so the cast to C is unchecked; a child of another type fails
            // only where the subclass uses it.
            onBindChildViewHolder((CVH) holder, row.parent, row.child, (C) parentList.get(row.parent).getChildList().get(row.child));
        }
    }

    /** Opens the group shown at adapter [position] (a holder's own position). */
    void expandAt(int position) {
        // A holder not bound to this adapter reports -1, which this guard ignores.
        if (position < 0 || position >= rows.size()) return;
        int parent = rows.get(position).parent;
        if (expanded.get(parent)) return;
        expanded.set(parent, true);
        buildRows();
        // Children enter right after the group row: a group at row 3 with 2 children inserts rows
        // 4 and 5, counted after buildRows so getItemCount already includes them.
        notifyItemRangeInserted(position + 1, parentList.get(parent).getChildList().size());
    }

    void collapseAt(int position) {
        if (position < 0 || position >= rows.size()) return;
        int parent = rows.get(position).parent;
        if (!expanded.get(parent)) return;
        expanded.set(parent, false);
        buildRows();
        // Mirror of expandAt: the same child count is removed from just below the group row.
        notifyItemRangeRemoved(position + 1, parentList.get(parent).getChildList().size());
    }

    public void notifyParentChanged(int parentPosition) {
        // Converts the group index to its adapter row, since the two differ once an earlier group
        // is open.
        notifyItemChanged(rowOfParent(parentPosition));
    }

    public void notifyChildChanged(int parentPosition, int childPosition) {
        // A closed group has no child rows, so nothing is notified; otherwise group at row 3 and
        // child 1 give row 5.
        if (expanded.get(parentPosition)) notifyItemChanged(rowOfParent(parentPosition) + 1 + childPosition);
    }
}
