package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ElementIterator(private val descriptor: SerialDescriptor) : Iterator<SerialDescriptor> {

    // Number of elements not yet returned
    private var index: Int = descriptor.elementsCount

    /**
     * Returns the next element in the iteration.
     */
    override fun next(): SerialDescriptor = descriptor.getElementDescriptor(descriptor.elementsCount - index--)

    /**
     * Returns `true` if the iteration has more elements.
     */
    override fun hasNext(): Boolean = index > 0
}
