package unnamed

/**
 * Returns an [Iterable] over the element descriptors of this [Descriptor], in index order.
 */
public fun Descriptor.elements(): Iterable<Descriptor> = object : Iterable<Descriptor> {
    // Each iterator() call starts a fresh pass, so the Iterable can be traversed repeatedly.
    override fun iterator(): Iterator<Descriptor> = ElementIterator(this@elements)
}

/**
 * Returns an [Iterable] over the element names of this [Descriptor], in index order.
 */
public fun Descriptor.elementNames(): Iterable<String> = object : Iterable<String> {
    override fun iterator(): Iterator<String> = ElementNameIterator(this@elementNames)
}
