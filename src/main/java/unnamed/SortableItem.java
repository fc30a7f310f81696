package unnamed;

/** A route or a stop on a car's timeline, ordered by its sort value (epoch seconds). */
public abstract class SortableItem {
    public abstract long getStartDate();

    public abstract long getEndDate();

    public abstract String getItemId();

    public abstract long getSortValue();
}
