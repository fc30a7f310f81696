package unnamed

internal class ElementIterator(private val descriptor: Descriptor) : Iterator<Descriptor> {

    // Number of elements not yet returned
    private var index: Int = descriptor.elementsCount

    /**
     * Returns the next element in the iteration.
     */
    override fun next(): Descriptor = descriptor.getElementDescriptor(descriptor.elementsCount - index--)

    /**
     * Returns `true` if the iteration has more elements.
     */
    override fun hasNext(): Boolean = index > 0
}
