package unnamed

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes

internal class AttributedSimpleType(
    delegate: SimpleType,
    override val attributes: TypeAttributes
) : DelegatingSimpleTypeImpl(delegate) {

    /**
     * The new delegate keeps the same attributes, so swapping delegates never drops them.
     */
    override fun replaceDelegate(delegate: SimpleType): AttributedSimpleType {
        return AttributedSimpleType(delegate, attributes)
    }
}
