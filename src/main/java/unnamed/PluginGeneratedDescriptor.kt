package unnamed

import java.util.Arrays
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Inline descriptor with exactly one element.
 */
class PluginGeneratedDescriptor(
    name: String,
    generatedSerializer: GeneratedSerializer<*>
) : PluginGeneratedSerialDescriptor(name, generatedSerializer, 1) {
    /**
     * Equal means the same serial name, type parameters, and element names and kinds. The
     * serializer instance is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginGeneratedDescriptor) return false
        val that = other as SerialDescriptor
        if (serialName != that.serialName) return false
        // isInline is always true for this class, so this check only compares the type parameter
        // descriptors.
        if (!other.isInline || !Arrays.equals(
                typeParameterDescriptors,
                other.typeParameterDescriptors
            )
        ) return false
        if (elementsCount != that.elementsCount) return false
        for (i in 0 until elementsCount) {
            if (getElementDescriptor(i).serialName != that.getElementDescriptor(i)
                    .serialName || getElementDescriptor(i).kind != that.getElementDescriptor(i).kind
            ) return false
        }

        return true
    }

    override val isInline: Boolean = true

    override fun hashCode(): Int {
        return super.hashCode() * 31
    }
}
