package com.lanmenia.backend_api.generated

/**
 * Field selection of one struct type ([type], e.g. "g.Car") sent with a request, so the answer
 * carries only [fields]. An empty selection asks for every field.
 */
open class Select(val type: String) {
    val fields = linkedSetOf<String>()

    fun build(): Select = this
}
