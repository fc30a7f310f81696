package com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model

import java.io.Serializable

/** PLACEHOLDER (lead): a maintenance reminder of the vehicle; the car area gives it the fields CalendarDataItem reads. */
class Reminder : Serializable
