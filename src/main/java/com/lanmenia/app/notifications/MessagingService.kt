package com.lanmenia.app.notifications

import com.lanmenia.app.app.LoginManager

/** The messaging side of the signed-in session, made lazily for NotificationHelper. */
class MessagingService(val loginManager: LoginManager)
