package com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model

import com.lanmenia.app.network.api.model.RetrofitError

/** The driving-behaviour events of a car over a period (the server's answer; CarApiService). */
class BehaviorEventsResponse : RetrofitError()
