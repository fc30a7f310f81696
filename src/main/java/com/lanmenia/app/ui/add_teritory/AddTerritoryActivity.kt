/*
 * Steps through adding or editing a territory, with one fragment at a time in step_container and a
 * single action button in the toolbar. Each step fragment calls back into this activity when it is
 * shown, which sets the button's label and handler, and again when its data is ready, which moves
 * on to the next step. Every step after the first goes on the back stack, so back returns to the
 * previous step and that step's onResume sets the button again. The territory extra decides where
 * the flow starts and what the save step is prefilled with.
 */
package com.lanmenia.app.ui.add_teritory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.base.BaseLanguageActivity
import com.lanmenia.app.ui.add_teritory.fragments.map.AddTerritoryMapFragment
import com.lanmenia.app.ui.add_teritory.fragments.save.AddTerritorySaveFragment
import com.lanmenia.app.ui.add_teritory.fragments.type.AddTerritoryTypeFragment
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Territory
import com.lanmenia.app.utils.AppUpdater
import com.sipli.R
import javax.inject.Inject
import unnamed.ActivityAddTerritoryBinding
import unnamed.ApiClient

/**
 * Adds a territory in steps: its type, then its area on the map, then its name and group, saved to
 * the server. Started with a territory, it edits that one's area from the map step on.
 */
class AddTerritoryActivity : BaseLanguageActivity() {
    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var apiClient: ApiClient
    @Inject lateinit var appUpdater: AppUpdater

    private lateinit var binding: ActivityAddTerritoryBinding
    /**
     * The current step's handler for the action button; null while the button is hidden.
     */
    private var action: (() -> Unit)? = null
    /**
     * Read from the intent on every access; null when a new territory is being added.
     */
    private val territory get() = intent.getSerializableExtra(EXTRA_TERRITORY) as Territory?

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, which recreates step fragments; the map step reads
        // loginManager from this activity.
        App.getInstance().baseComponent.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityAddTerritoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableAPI35EdgeToEdgeWorkaround(binding.root)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.action.setOnClickListener { action?.invoke() }
        // After recreation the fragment manager restores the current step and the back stack
        // itself, so the first step is added only once.
        if (savedInstanceState == null) {
            // Editing skips the type step and opens the map in edit mode with which 0; adding
            // starts at the type step.
            val first = territory?.let { AddTerritoryMapFragment.newInstance(AddTerritoryMapFragment.modeEdit, 0, it) } ?: AddTerritoryTypeFragment.newInstance()
            // The first step goes in without addToBackStack, so back from it leaves the activity.
            supportFragmentManager.beginTransaction().replace(R.id.step_container, first).commit()
        }
    }

    private fun showStep(step: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.step_container, step).addToBackStack(null).commit()
    }

    private fun setAction(label: Int?, run: (() -> Unit)?) {
        action = run
        // A null label hides the button; any other label shows it with that text.
        binding.action.visibility = if (label == null) View.GONE else View.VISIBLE
        label?.let { binding.action.setText(it) }
    }

    /**
     * which is one of AddTerritoryMapFragment's whichArea or whichCorners, picked on the type
     * step.
     */
    fun openMap(which: Int) = showStep(AddTerritoryMapFragment.newInstance(AddTerritoryMapFragment.modeCreate, which, null))

    fun onTypeStepShown() = setAction(null, null)

    /** The map step is shown: its "next" hands on the area ([finish]), enabled while there is one ([setActionEnabled]). */
    fun onMapStepShown(finish: () -> Unit) = setAction(R.string.next, finish)

    fun setActionEnabled(enabled: Boolean) {
        binding.action.isEnabled = enabled
    }

    /** The area is picked: on to the name and group. */
    fun onCoordinates(points: String) =
        showStep(AddTerritorySaveFragment.newInstance(points, territory?.name ?: "", territory?.groupId ?: "", territory?.id ?: ""))

    fun onSaveStepShown(saveAction: () -> Unit) {
        setAction(R.string.save, saveAction)
        // Enabled here because the map step may have left the button disabled.
        setActionEnabled(true)
    }

    fun onTerritorySaved() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_TERRITORY = "territory"

        fun start(context: Context, territory: Territory? = null) {
            // A null territory starts the add flow; a given one starts the edit flow.
            context.startActivity(Intent(context, AddTerritoryActivity::class.java).putExtra(EXTRA_TERRITORY, territory))
        }
    }
}
