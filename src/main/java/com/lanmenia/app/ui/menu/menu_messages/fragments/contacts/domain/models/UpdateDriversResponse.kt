package com.lanmenia.app.ui.menu.menu_messages.fragments.contacts.domain.models

import com.lanmenia.app.network.api.model.RetrofitError

/** All drivers of the company (the server's answer; CarApiService). */
class UpdateDriversResponse : RetrofitError()
