package com.lanmenia.app.ui.menu.menu_messages.fragments.contacts.domain.models

import com.lanmenia.app.network.api.model.RetrofitError

/** The server's answer to the all-drivers request. */
class UpdateDriversResponse : RetrofitError()
