/*
 * Supplies a ViewModelProvider factory that builds RepairsViewModel from the service, login
 * manager, car id and view it was given.
 */
package unnamed

import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.maintenance.maintenance_container.fragments.repairs.domain.viewmodel.RepairsViewModel

class RepairsViewModelFactory(
    private val maintenanceService: MaintenanceService,
    private val loginManager: LoginManager,
    private val carId: String?,
    private val view: RepairsViewModelInterface
): androidx.lifecycle.ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is not consulted; each call builds a new RepairsViewModel from the stored
     * arguments and casts it to T.
     */
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return RepairsViewModel(maintenanceService, loginManager, carId, view) as T
    }
}
