package com.lanmenia.app.ui.menu.menu_messages.fragments.contacts.domain.models

import com.lanmenia.app.network.api.model.RetrofitError
import unnamed.AlertRealm

/** The server's answer to the all-drivers request: the company's drivers (id, full name, surname), kept on the device as they come. */
class UpdateDriversResponse : RetrofitError() {
    var drivers: List<AlertRealm> = emptyList()
}
