package unnamed

/** A group of an [ExpandableGroupAdapter]: its child rows, and whether it starts open. */
interface ExpandableItem {
    val childList: List<Any?>
    val isInitiallyExpanded: Boolean
        get() = false
}
