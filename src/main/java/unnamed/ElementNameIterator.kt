package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ElementNameIterator(private val descriptor: SerialDescriptor) : Iterator<String> {

    // Number of names not yet returned
    private var index: Int = descriptor.elementsCount

    /**
     * Returns the next element in the iteration.
     */
    override fun next(): String = descriptor.getElementName(descriptor.elementsCount - index--)

    /**
     * Returns `true` if the iteration has more elements.
     */
    override fun hasNext(): Boolean = index > 0
}
