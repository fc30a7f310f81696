/*
 * A g.User field selection; id() and name() add those fields and chain.
 */
package com.lanmenia.backend_api.generated.g.select

import com.lanmenia.backend_api.generated.Select

class UserSelect : Select("g.User") {
    fun id() = apply { fields += "id" }
    fun name() = apply { fields += "name" }
}
