package com.lanmenia.app.ui.login.domain.model

import unnamed.jG
import unnamed.LA0

/**
 * Holds one flag that starts false; the property name differs from its annotation value.
 */
class FuelSummaryAccess {
    @LA0("report_fuel_refill")
    @jG
    var summary = false
}
