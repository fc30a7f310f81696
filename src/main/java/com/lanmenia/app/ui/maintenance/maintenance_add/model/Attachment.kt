package com.lanmenia.app.ui.maintenance.maintenance_add.model

/** A file already attached to a maintenance entry. */
class Attachment(val id: String, val title: String)
