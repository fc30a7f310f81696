package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The holder of a child row in an {@link ExpandableGroupAdapter}. */
public class ExpandableChildHolder extends RecyclerView.ViewHolder {
    public ExpandableChildHolder(View itemView) {
        super(itemView);
    }
}
