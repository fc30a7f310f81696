package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a group row in an {@link ExpandableGroupAdapter} (the expandable-recyclerview library's
 * ParentViewHolder, whose support-library build can't join an androidx RecyclerView). A click on the row
 * opens or closes the group unless {@link #shouldItemViewClickToggleExpansion()} says no.
 */
public class ExpandableParentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private boolean expanded;
    ExpandableGroupAdapter<?, ?, ?, ?> adapter;

    public ExpandableParentHolder(View itemView) {
        super(itemView);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }

    public void expandView() {
        setExpanded(true);
        if (adapter != null) adapter.expandAt(getBindingAdapterPosition());
    }

    public void collapseView() {
        setExpanded(false);
        if (adapter != null) adapter.collapseAt(getBindingAdapterPosition());
    }

    @Override
    public void onClick(View view) {
        if (expanded) collapseView(); else expandView();
    }
}
