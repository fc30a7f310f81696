package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Returns an [Iterable] over the element descriptors of this [SerialDescriptor], in index order.
 */
public fun SerialDescriptor.elements(): Iterable<SerialDescriptor> = object : Iterable<SerialDescriptor> {
    // Each iterator() call starts a fresh pass, so the Iterable can be traversed repeatedly.
    override fun iterator(): Iterator<SerialDescriptor> = ElementIterator(this@elements)
}

/**
 * Returns an [Iterable] over the element names of this [SerialDescriptor], in index order.
 */
public fun SerialDescriptor.elementNames(): Iterable<String> = object : Iterable<String> {
    override fun iterator(): Iterator<String> = ElementNameIterator(this@elementNames)
}
