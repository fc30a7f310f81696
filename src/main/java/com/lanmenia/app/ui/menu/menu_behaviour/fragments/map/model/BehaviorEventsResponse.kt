package com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model

import com.lanmenia.app.network.api.model.RetrofitError

/** The server's answer to a car's behaviour events request. */
class BehaviorEventsResponse : RetrofitError()
