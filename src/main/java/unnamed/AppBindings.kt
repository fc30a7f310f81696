package unnamed

import android.view.View

/*
 * The app's data bindings that only its mapper (com.lanmenia.app.DataBinderMapperImpl) names: the layouts bind
 * nothing, so the bindings hold no views.
 */
class ActivityOnboardingBinding(c: Any?, root: View) : KR0(c, root)
class ActivityMaintenanceDetailBinding(c: Any?, root: View) : KR0(c, root)
class FragmentMdetailCarBinding(c: Any?, root: View) : KR0(c, root)
class FragmentMaintenanceFleetBinding(c: Any?, root: View) : KR0(c, root)
class FragmentMaintenanceDocumentsBinding(c: Any?, root: View) : KR0(c, root)
class FragmentMaintenanceRepairsBinding(c: Any?, root: View) : KR0(c, root)
class FragmentMenuMoreBinding(c: Any?, root: View) : KR0(c, root)
class FragmentMenuFuelBinding(c: Any?, root: View) : KR0(c, root)
class ActivityFuelFilterBinding(c: Any?, root: View) : KR0(c, root)
class FragmentBehaviourBinding(c: Any?, root: View) : KR0(c, root)
class FragmentWorkspacesLiBinding(c: Any?, root: View) : KR0(c, root)
class FragmentAddressListBinding(c: Any?, root: View) : KR0(c, root)
class FragmentCarListBinding(c: Any?, root: View) : KR0(c, root)
class ActivitySearchDestinationsBinding(c: Any?, root: View) : KR0(c, root)
class FragmentMaintenanceBinding(c: Any?, root: View) : KR0(c, root)
class ActivitySettingsNotificationBinding(c: Any?, root: View) : KR0(c, root)
