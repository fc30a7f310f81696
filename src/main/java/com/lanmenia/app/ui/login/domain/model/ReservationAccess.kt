package com.lanmenia.app.ui.login.domain.model

import unnamed.jG
import unnamed.LA0

/**
 * One flag, calendar, paired with the annotation value "booking_calendar"; it starts false.
 */
class ReservationAccess {
    @LA0("booking_calendar")
    @jG
    var calendar = false
}
