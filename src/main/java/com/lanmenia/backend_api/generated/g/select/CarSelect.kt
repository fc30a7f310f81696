/*
 * Builds a g.Car field selection. Each call adds one field name and returns the same selection, so
 * calls chain: CarSelect().id().label() asks for id and label. The linked set ignores repeats and
 * keeps the call order.
 */
package com.lanmenia.backend_api.generated.g.select

import com.lanmenia.backend_api.generated.Select

class CarSelect : Select("g.Car") {
    fun id() = apply { fields += "id" }
    fun number() = apply { fields += "number" }
    fun label() = apply { fields += "label" }
    fun state() = apply { fields += "state" }
    fun position() = apply { fields += "position" }
    fun ignition() = apply { fields += "ignition" }
    fun speed() = apply { fields += "speed" }
    fun driver() = apply { fields += "driver" }
    fun group() = apply { fields += "group" }
    fun updatedAt() = apply { fields += "updatedAt" }
}
