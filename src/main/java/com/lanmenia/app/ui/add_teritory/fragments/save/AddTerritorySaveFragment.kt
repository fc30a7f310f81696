/*
 * Runs the final save step of adding a territory. It receives the points, name, group id and id
 * strings through arguments that newInstance packs. In onViewCreated it injects its dependencies
 * and builds a presenter from those strings, a TerritoryService made by the injected ApiClient,
 * and the login API key. The presenter then drives the screen through the SaveTerritoryView
 * callbacks. Because presenter is lateinit, the fragment's own calls to it (the spinner listener
 * in showNames, and onResume) only work once that constructor has run. On success the host
 * AddTerritoryActivity is told to move on.
 */
package com.lanmenia.app.ui.add_teritory.fragments.save

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.BaseFragment
import com.lanmenia.app.ui.add_teritory.AddTerritoryActivity
import com.sipli.R
import javax.inject.Inject
import unnamed.ApiClient
import unnamed.FragmentAddTerritorySaveBinding
import unnamed.SaveTerritoryPresenter
import unnamed.SaveTerritoryPresenterImpl
import unnamed.SaveTerritoryView
import unnamed.StringResources
import unnamed.TerritoryService

class AddTerritorySaveFragment : BaseFragment<FragmentAddTerritorySaveBinding>(), SaveTerritoryView {
  /**
   * Assigned only through setPresenter, so it stays unset when context or arguments are null in
   * onViewCreated.
   */
  private lateinit var presenter: SaveTerritoryPresenter
  @Inject lateinit var retrofit: ApiClient
  @Inject lateinit var loginManager: LoginManager

  override fun showNames(names: List<String>, selectedPos: Int) {
    val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, names.toTypedArray())
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    binding.groupSpinner.adapter = adapter
    // The listener comes from the presenter, so a change of group goes straight back to it rather
    // than being handled here.
    binding.groupSpinner.onItemSelectedListener = presenter.getGroupSelectedListener()
    // A position of -1 means no preselection, so the spinner keeps its default first entry; for
    // example, names of size 3 with selectedPos 2 shows the third name.
    if(selectedPos != -1) {
      binding.groupSpinner.setSelection(selectedPos)
    }
  }

  override fun showNameError() {
    binding.nameInputLayout.isErrorEnabled = true
    binding.nameInputLayout.error = StringResources.getString(R.string.enter_territory_name)
  }

  override fun setTerritoryName(name: String) {
    binding.nameInput.setText(name)
    // Puts the cursor after the last character: for the name "Park", the selection index is 4.
    binding.nameInput.setSelection(name.length)
  }

  override fun getTerritoryName(): String = binding.nameInput.text.toString()
  /**
   * Reports whether the fragment is currently attached to an activity.
   */
  override fun isActive(): Boolean = isAdded
  override fun showSavedAndClose() {
    // The toast uses the application context, and the cast below requires the host activity to be
    // AddTerritoryActivity.
    Toast.makeText(context?.applicationContext, StringResources.getString(R.string.saved), Toast.LENGTH_LONG).show()
    (activity as AddTerritoryActivity).onTerritorySaved()

  }
  override fun inflateBinding(): FragmentAddTerritorySaveBinding = FragmentAddTerritorySaveBinding.inflate(layoutInflater)
  override fun setPresenter(presenter: SaveTerritoryPresenter) {
    this.presenter = presenter
  }

  override fun onResume() {
    super.onResume()
    (activity as AddTerritoryActivity).onSaveStepShown(presenter.getSaveAction())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?
                            ) {
    super.onViewCreated(view, savedInstanceState)
    // If either context or arguments is null, no injection or presenter setup happens at all.
    context?.let { context ->
      arguments?.let { arguments ->
        (context.applicationContext as App).baseComponent.inject(this)
        // The presenter hands itself to this view through setPresenter.
        SaveTerritoryPresenterImpl(this, arguments.getString(pointsExtra)!!, arguments.getString(nameExtra)!!,
          arguments.getString(groupIdExtra)!!, arguments.getString(idExtra)!!, retrofit.create(
            TerritoryService::class.java), loginManager.getApiKey())
        presenter.start()
      }
    }
    // The hint is set whether or not the presenter was built.
    binding.nameInputLayout.hint = StringResources.getString(R.string.object_name)
  }

  companion object {
    private const val pointsExtra = "com.sipliterritory_add.extra.points"
    private const val nameExtra = "com.sipliterritory_add.extra.name"
    private const val groupIdExtra = "com.sipliterritory_add.extra.group_id"
    private const val idExtra = "com.sipliterritory_add.extra.id"
    /**
     * These getters expose the same keys that newInstance and onViewCreated use, so other code can
     * read or write this bundle.
     */
    fun getPointsKey(): String = pointsExtra
    fun getNameKey(): String = nameExtra
    fun getGroupIdKey(): String = groupIdExtra
    fun getIdKey(): String = idExtra
    fun newInstance(pointsString: String, name: String, groupId: String, id: String): AddTerritorySaveFragment {
      val bundle = Bundle().apply {
        putString(getPointsKey(), pointsString)
        putString(getNameKey(), name)
        putString(getGroupIdKey(), groupId)
        putString(getIdKey(), id)
      }
      return AddTerritorySaveFragment().apply { arguments = bundle }
    }
  }
}
