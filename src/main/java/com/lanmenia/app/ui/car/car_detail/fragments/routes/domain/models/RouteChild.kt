package com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models

/** An alert under a route or stop of the timeline: its type name, text and time (epoch seconds). */
class RouteChild(val typename: String, val text: String, val dateTime: Long)
