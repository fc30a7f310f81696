/*
 * Carries the four string parameters of the behavior request as RequestExecutor request values.
 */
package com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.domain.model

import unnamed.RequestExecutor

class GetBehaviorRequestValues(val key: String, val start: String, val end: String, val lang: String) : RequestExecutor.RequestValues
