/*
 * Hosts the main navigation graph on its own screen. It starts at the destination whose id comes
 * in the "id" extra and passes the intent's extras to that destination as its arguments.
 */
package com.lanmenia.app.ui.menu.menu_more

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.lanmenia.app.base.BaseActivity
import com.sipli.R
import unnamed.ActivityMenuHolderBinding

/** One main-screen section (extra "id": its tab id, e.g. R.id.settings) shown on its own screen, with a back arrow. */
class MenuHolderActivity : BaseActivity() {
    private lateinit var binding: ActivityMenuHolderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMenuHolderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the fragment manager restores the host and its back stack, and a new host
        // would discard them.
        if (savedInstanceState != null) return
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its navController is ready for the lines below.
        supportFragmentManager.beginTransaction().replace(R.id.container, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_nav_graph)
        graph.setStartDestination(intent.getIntExtra("id", R.id.settings))
        host.navController.setGraph(graph, intent.extras)
    }
}
