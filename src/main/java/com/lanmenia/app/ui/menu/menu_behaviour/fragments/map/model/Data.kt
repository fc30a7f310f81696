package com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model

import java.io.Serializable

/** A behaviour group's data block; nothing of it is read yet. */
class Data : Serializable
