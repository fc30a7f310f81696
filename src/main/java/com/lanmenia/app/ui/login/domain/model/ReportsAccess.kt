package com.lanmenia.app.ui.login.domain.model

import unnamed.jG
import unnamed.LA0

/**
 * One flag, routes, which stays false until it is assigned.
 */
class ReportsAccess {
    @LA0("routes")
    @jG
    var routes = false
}
