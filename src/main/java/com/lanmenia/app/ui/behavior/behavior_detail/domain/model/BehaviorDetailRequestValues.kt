package com.lanmenia.app.ui.behavior.behavior_detail.domain.model

import unnamed.RequestExecutor

/**
 * Class to hold request values
 */

class BehaviorDetailRequestValues(val id: Int,
                                  val key: String,
                                  val start: String,
                                  val end: String,
                                  val lang: String) : RequestExecutor.RequestValues
