package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.repairs.domain.viewmodel

import androidx.lifecycle.ViewModel
import com.lanmenia.app.app.LoginManager
import unnamed.MaintenanceService
import unnamed.RepairsViewModelInterface

/** The repairs list of a car (or of all cars when carId is null). */
class RepairsViewModel(
    val maintenanceService: MaintenanceService,
    val loginManager: LoginManager,
    val carId: String?,
    val view: RepairsViewModelInterface
) : ViewModel()
