/*
 * Builds the messaging screens' objects in Dagger module form. Each @Module makes, for one screen,
 * an ApiBase service, a repository or view-model factory, the view model and the adapter. The
 * Provider classes below call those methods, resolving each dependency from its own Provider at
 * get time. Data moves in one direction: the service feeds the repository or factory, which feeds
 * the view model, which gives the adapter its click handler. View models come from
 * ViewModelProvider over the screen, so a screen rebuilt after a configuration change gets back
 * the model it had. Services, factories and adapters are built anew on every call.
 */
@file:Suppress("ClassName")

package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.feature.messaging.contacts.ContactsActivity
import com.lanmenia.app.feature.messaging.contacts.ContactsViewModel
import com.lanmenia.app.feature.messaging.conversation.ConversationActivity
import com.lanmenia.app.feature.messaging.conversation.ConversationRepository
import com.lanmenia.app.feature.messaging.conversation.ConversationViewModel
import com.lanmenia.app.feature.messaging.conversation.util.FileDownloadHelper
import com.lanmenia.app.feature.messaging.conversations.ConversationsFragment
import com.lanmenia.app.feature.messaging.conversations.ConversationsViewModel
import com.lanmenia.app.feature.messaging.conversations.ConversationsViewModel.ConversationsViewModelFactory
import com.lanmenia.app.feature.messaging.conversations.WorkspaceConversationsFragment
import com.lanmenia.app.feature.messaging.workspaces.WorkspacesFragment
import com.lanmenia.app.feature.messaging.workspaces.WorkspacesViewModel
import com.lanmenia.app.notifications.MessagingNotifHandler
import com.lanmenia.backend_api.ApiBase
import dagger.Module
import dagger.Provides
import javax.inject.Provider

/*
 * The messaging screens' graphs (DaggerAppComponent's subcomponents): each module makes the screen's service,
 * repository, view model (kept by the screen's ViewModelStore) and adapter.
 */

private inline fun <reified VM : ViewModel> ViewModelStoreOwner.viewModel(crossinline make: () -> VM): VM =
    ViewModelProvider(this, viewModelFactory { initializer { make() } })[VM::class.java]

/** The conversations list's model factory over the app's session, lifecycle, network and socket, for one workspace (or none). */
private fun conversationsFactory(loginManager: LoginManager, app: App, service: ApiBase, workspaceId: Int?) =
    ConversationsViewModelFactory(loginManager, app.lifecycleObserver, app.connectivityHelper, app.legacySocketManager.socketEventHandler,
        GetConversationsUseCase(service), MessagingNotifHandler(app), workspaceId)

/**
 * Graph for ConversationsFragment. It chains service to view-model factory, view model and
 * adapter.
 */
@Module
class ConversationsModule {
    // Makes a new ApiBase on each call. The method has no scope annotation, so each request in the
    // graph gets its own.
    @Provides fun provideService() = ApiBase()
    // Despite its name, this returns the ConversationsViewModelFactory. The workspace id passed on
    // is whatever the fragment's getWorkspaceId returns.
    @Provides fun provideRepository(loginManager: LoginManager, app: App, service: ApiBase, fragment: ConversationsFragment) =
        conversationsFactory(loginManager, app, service, fragment.getWorkspaceId())
    // Keyed on the fragment's ViewModelStore, the factory runs only when no ConversationsViewModel
    // is stored yet. A later injection gets the stored model, and its new factory goes unused.
    @Provides fun provideViewModel(fragment: ConversationsFragment, factory: ConversationsViewModelFactory) =
        ViewModelProvider(fragment, factory)[ConversationsViewModel::class.java]
    // Clicks go to the view model's conversationListener, and the adapter keeps no reference to
    // the fragment.
    @Provides fun provideAdapter(fragment: ConversationsFragment, viewModel: ConversationsViewModel) = ConversationsAdapter(viewModel.conversationListener)
}

/**
 * The same chain as ConversationsModule, for WorkspaceConversationsFragment. Only the source of
 * the workspace id differs.
 */
@Module
class WorkspaceConversationsModule {
    @Provides fun provideService() = ApiBase()
    @Provides fun provideRepository(loginManager: LoginManager, app: App, service: ApiBase, fragment: WorkspaceConversationsFragment) =
        conversationsFactory(loginManager, app, service, fragment.arguments?.getInt("workspace_id"))
    /**
     * Goes through ViewModelProvider over the fragment, so each workspace fragment keeps its own
     * ConversationsViewModel.
     */
    @Provides fun provideViewModel(fragment: WorkspaceConversationsFragment, factory: ConversationsViewModelFactory) =
        ViewModelProvider(fragment, factory)[ConversationsViewModel::class.java]
    @Provides fun provideAdapter(fragment: WorkspaceConversationsFragment, viewModel: ConversationsViewModel) =
        ConversationsAdapter(viewModel.conversationListener)
}

/**
 * Graph for ContactsActivity. Its view model is made through the viewModel helper, not through a
 * separate factory class.
 */
@Module
class ContactsModule {
    @Provides fun provideService() = ApiBase()
    /**
     * The contacts repository is built over the service from provideService.
     */
    @Provides fun provideRepository(loginManager: LoginManager, app: App, service: ApiBase) = ConversationRepository(service)
    /**
     * The viewModel helper builds ContactsViewModel only when the activity's store has none.
     * Otherwise it returns the stored model, and this repository is not passed to it.
     */
    @Provides fun provideViewModel(activity: ContactsActivity, repository: ConversationRepository) = activity.viewModel { ContactsViewModel(repository) }
    /**
     * A bound reference to onContactClick on the view model instance that existed when the adapter
     * was made.
     */
    @Provides fun provideAdapter(activity: ContactsActivity, viewModel: ContactsViewModel) = ContactsAdapter(viewModel::onContactClick)
}

/**
 * Graph for ConversationActivity. Besides the usual chain, it provides a notification receiver and
 * a file download helper, both tied to the same view model.
 */
@Module
class ConversationModule {
    /**
     * Uses ConversationRepository's no-argument constructor, so no ApiBase from this graph reaches
     * it.
     */
    @Provides fun provideRepository(loginManager: LoginManager, app: App, activity: ConversationActivity) = ConversationRepository()
    @Provides fun provideViewModel(activity: ConversationActivity, repository: ConversationRepository) =
        activity.viewModel { ConversationViewModel(repository) }
    /**
     * Each message's attachment taps reach onMessageAttachmentClick on the stored view model.
     */
    @Provides fun provideAdapter(activity: ConversationActivity, viewModel: ConversationViewModel) =
        ConversationAdapter(viewModel::onMessageAttachmentClick)
    /**
     * The receiver holds the view model that provideViewModel returns from the activity's store,
     * so whatever it passes on reaches the model the screen uses.
     */
    @Provides fun provideNotificationReceiver(viewModel: ConversationViewModel) = ConversationActivity.NotificationBroadcastReceiver(viewModel)
    /**
     * The helper gets both the activity and the view model, in that order.
     */
    @Provides fun provideActionHandler(activity: ConversationActivity, viewModel: ConversationViewModel) = FileDownloadHelper(activity, viewModel)
}

/**
 * Graph for WorkspacesFragment. It has the same four steps as ContactsModule, with a fragment as
 * the ViewModelStore owner.
 */
@Module
class WorkspacesModule {
    @Provides fun provideService() = ApiBase()
    @Provides fun provideRepository(app: App, service: ApiBase) = ConversationRepository(service)
    /**
     * The stored WorkspacesViewModel is reused across fragment recreation. The lambda runs only
     * when the store has none.
     */
    @Provides fun provideViewModel(fragment: WorkspacesFragment, repository: ConversationRepository) = fragment.viewModel { WorkspacesViewModel(repository) }
    /**
     * The adapter takes the whole view model rather than a single click handler.
     */
    @Provides fun provideAdapter(fragment: WorkspacesFragment, viewModel: WorkspacesViewModel) = WorkspacesAdapter(viewModel)
}

/** The workspaces list's adapter, as the object graph makes it. */
class WorkspacesAdapter(val viewModel: WorkspacesViewModel)

/**
 * Like the other messaging subcomponents: create takes the WorkspacesFragment the graph is built
 * for, and inject takes that same fragment.
 */
interface WorkspacesSubcomponent {
    fun inject(fragment: WorkspacesFragment)

    interface Factory {
        fun create(fragment: WorkspacesFragment): WorkspacesSubcomponent
    }
}

/* The messaging modules' factories, in Dagger's shape. */

class ConversationsModule_ProvideServiceFactory(private val module: ConversationsModule) : Provider<ApiBase> {
    /**
     * Each get calls the module again, so every request makes a new ApiBase. create only wraps the
     * module.
     */
    override fun get() = module.provideService()
    companion object {
        @JvmStatic fun create(module: ConversationsModule) = ConversationsModule_ProvideServiceFactory(module)
    }
}

class ConversationsModule_ProvideRepositoryFactory(
    private val module: ConversationsModule, private val loginManager: Provider<LoginManager>, private val app: Provider<App>, private val service: Provider<ApiBase>, private val fragment: Provider<ConversationsFragment>
) : Provider<ConversationsViewModelFactory> {
    /**
     * Resolves the four Providers at get time, in argument order, then builds a fresh
     * ConversationsViewModelFactory.
     */
    override fun get() = module.provideRepository(loginManager.get(), app.get(), service.get(), fragment.get())
    companion object {
        @JvmStatic fun create(module: ConversationsModule, loginManager: Provider<LoginManager>, app: Provider<App>, service: Provider<ApiBase>, fragment: Provider<ConversationsFragment>) =
            ConversationsModule_ProvideRepositoryFactory(module, loginManager, app, service, fragment)
    }
}

class ConversationsModule_ProvideViewModelFactory(
    private val module: ConversationsModule, private val fragment: Provider<ConversationsFragment>, private val factory: Provider<ConversationsViewModelFactory>
) : Provider<ConversationsViewModel> {
    /**
     * Each get asks the factory Provider for a new factory, but ViewModelProvider still returns
     * the stored model when there is one.
     */
    override fun get() = module.provideViewModel(fragment.get(), factory.get())
    companion object {
        @JvmStatic fun create(module: ConversationsModule, fragment: Provider<ConversationsFragment>, factory: Provider<ConversationsViewModelFactory>) =
            ConversationsModule_ProvideViewModelFactory(module, fragment, factory)
    }
}

class ConversationsModule_ProvideAdapterFactory(
    private val module: ConversationsModule, private val fragment: Provider<ConversationsFragment>, private val viewModel: Provider<ConversationsViewModel>
) : Provider<ConversationsAdapter> {
    /**
     * The view model comes from the fragment's store, so adapters made on different gets all call
     * into that one stored model.
     */
    override fun get() = module.provideAdapter(fragment.get(), viewModel.get())
    companion object {
        @JvmStatic fun create(module: ConversationsModule, fragment: Provider<ConversationsFragment>, viewModel: Provider<ConversationsViewModel>) =
            ConversationsModule_ProvideAdapterFactory(module, fragment, viewModel)
    }
}

class WorkspaceConversationsModule_ProvideServiceFactory(
    private val module: WorkspaceConversationsModule
) : Provider<ApiBase> {
    /**
     * Gives a new ApiBase on each get, like ConversationsModule_ProvideServiceFactory.
     */
    override fun get() = module.provideService()
    companion object {
        @JvmStatic fun create(module: WorkspaceConversationsModule) =
            WorkspaceConversationsModule_ProvideServiceFactory(module)
    }
}

class WorkspaceConversationsModule_ProvideRepositoryFactory(
    private val module: WorkspaceConversationsModule, private val loginManager: Provider<LoginManager>, private val app: Provider<App>, private val service: Provider<ApiBase>, private val fragment: Provider<WorkspaceConversationsFragment>
) : Provider<ConversationsViewModelFactory> {
    /**
     * Resolves the fragment at get time, so the workspace id is read from its arguments on each
     * call.
     */
    override fun get() = module.provideRepository(loginManager.get(), app.get(), service.get(), fragment.get())
    companion object {
        @JvmStatic fun create(module: WorkspaceConversationsModule, loginManager: Provider<LoginManager>, app: Provider<App>, service: Provider<ApiBase>, fragment: Provider<WorkspaceConversationsFragment>) =
            WorkspaceConversationsModule_ProvideRepositoryFactory(module, loginManager, app, service, fragment)
    }
}

class WorkspaceConversationsModule_ProvideViewModelFactory(
    private val module: WorkspaceConversationsModule, private val fragment: Provider<WorkspaceConversationsFragment>, private val factory: Provider<ConversationsViewModelFactory>
) : Provider<ConversationsViewModel> {
    /**
     * Returns the view model stored in the workspace fragment once it has been made. Only the
     * first call uses the factory.
     */
    override fun get() = module.provideViewModel(fragment.get(), factory.get())
    companion object {
        @JvmStatic fun create(module: WorkspaceConversationsModule, fragment: Provider<WorkspaceConversationsFragment>, factory: Provider<ConversationsViewModelFactory>) =
            WorkspaceConversationsModule_ProvideViewModelFactory(module, fragment, factory)
    }
}

class WorkspaceConversationsModule_ProvideAdapterFactory(
    private val module: WorkspaceConversationsModule, private val fragment: Provider<WorkspaceConversationsFragment>, private val viewModel: Provider<ConversationsViewModel>
) : Provider<ConversationsAdapter> {
    /**
     * Builds a new ConversationsAdapter on each get, wired to the stored model's
     * conversationListener.
     */
    override fun get() = module.provideAdapter(fragment.get(), viewModel.get())
    companion object {
        @JvmStatic fun create(module: WorkspaceConversationsModule, fragment: Provider<WorkspaceConversationsFragment>, viewModel: Provider<ConversationsViewModel>) =
            WorkspaceConversationsModule_ProvideAdapterFactory(module, fragment, viewModel)
    }
}

class ContactsModule_ProvideServiceFactory(private val module: ContactsModule) : Provider<ApiBase> {
    /**
     * Each get makes a separate ApiBase for the contacts graph.
     */
    override fun get() = module.provideService()
    companion object {
        @JvmStatic fun create(module: ContactsModule) = ContactsModule_ProvideServiceFactory(module)
    }
}

class ContactsModule_ProvideRepositoryFactory(
    private val module: ContactsModule, private val loginManager: Provider<LoginManager>, private val app: Provider<App>, private val service: Provider<ApiBase>
) : Provider<ConversationRepository> {
    /**
     * Resolves its Providers, then builds a new ConversationRepository on each get.
     */
    override fun get() = module.provideRepository(loginManager.get(), app.get(), service.get())
    companion object {
        @JvmStatic fun create(module: ContactsModule, loginManager: Provider<LoginManager>, app: Provider<App>, service: Provider<ApiBase>) =
            ContactsModule_ProvideRepositoryFactory(module, loginManager, app, service)
    }
}

class ContactsModule_ProvideViewModelFactory(
    private val module: ContactsModule, private val activity: Provider<ContactsActivity>, private val repository: Provider<ConversationRepository>
) : Provider<ContactsViewModel> {
    /**
     * get resolves the repository before the view model is looked up, so a repository is built
     * even when a stored model is returned.
     */
    override fun get() = module.provideViewModel(activity.get(), repository.get())
    companion object {
        @JvmStatic fun create(module: ContactsModule, activity: Provider<ContactsActivity>, repository: Provider<ConversationRepository>) =
            ContactsModule_ProvideViewModelFactory(module, activity, repository)
    }
}

class ContactsModule_ProvideAdapterFactory(
    private val module: ContactsModule, private val activity: Provider<ContactsActivity>, private val viewModel: Provider<ContactsViewModel>
) : Provider<ContactsAdapter> {
    /**
     * Each get builds a new ContactsAdapter bound to onContactClick of the stored model.
     */
    override fun get() = module.provideAdapter(activity.get(), viewModel.get())
    companion object {
        @JvmStatic fun create(module: ContactsModule, activity: Provider<ContactsActivity>, viewModel: Provider<ContactsViewModel>) =
            ContactsModule_ProvideAdapterFactory(module, activity, viewModel)
    }
}

class ConversationModule_ProvideRepositoryFactory(
    private val module: ConversationModule, private val loginManager: Provider<LoginManager>, private val app: Provider<App>, private val activity: Provider<ConversationActivity>
) : Provider<ConversationRepository> {
    /**
     * Each get builds a new ConversationRepository with the constructor's defaults.
     */
    override fun get() = module.provideRepository(loginManager.get(), app.get(), activity.get())
    companion object {
        @JvmStatic fun create(module: ConversationModule, loginManager: Provider<LoginManager>, app: Provider<App>, activity: Provider<ConversationActivity>) =
            ConversationModule_ProvideRepositoryFactory(module, loginManager, app, activity)
    }
}

class ConversationModule_ProvideViewModelFactory(
    private val module: ConversationModule, private val activity: Provider<ConversationActivity>, private val repository: Provider<ConversationRepository>
) : Provider<ConversationViewModel> {
    /**
     * The activity comes first, since provideViewModel keys the model on the activity's store.
     */
    override fun get() = module.provideViewModel(activity.get(), repository.get())
    companion object {
        @JvmStatic fun create(module: ConversationModule, activity: Provider<ConversationActivity>, repository: Provider<ConversationRepository>) =
            ConversationModule_ProvideViewModelFactory(module, activity, repository)
    }
}

class ConversationModule_ProvideAdapterFactory(
    private val module: ConversationModule, private val activity: Provider<ConversationActivity>, private val viewModel: Provider<ConversationViewModel>
) : Provider<ConversationAdapter> {
    /**
     * Each get builds a new ConversationAdapter that shares the stored ConversationViewModel.
     */
    override fun get() = module.provideAdapter(activity.get(), viewModel.get())
    companion object {
        @JvmStatic fun create(module: ConversationModule, activity: Provider<ConversationActivity>, viewModel: Provider<ConversationViewModel>) =
            ConversationModule_ProvideAdapterFactory(module, activity, viewModel)
    }
}

class ConversationModule_ProvideNotificationReceiverFactory(
    private val module: ConversationModule, private val viewModel: Provider<ConversationViewModel>
) : Provider<ConversationActivity.NotificationBroadcastReceiver> {
    /**
     * Takes only the view model, so each get wraps the same stored model in a new receiver.
     */
    override fun get() = module.provideNotificationReceiver(viewModel.get())
    companion object {
        @JvmStatic fun create(module: ConversationModule, viewModel: Provider<ConversationViewModel>) =
            ConversationModule_ProvideNotificationReceiverFactory(module, viewModel)
    }
}

class ConversationModule_ProvideActionHandlerFactory(
    private val module: ConversationModule, private val activity: Provider<ConversationActivity>, private val viewModel: Provider<ConversationViewModel>
) : Provider<FileDownloadHelper> {
    /**
     * Each get builds a new FileDownloadHelper for the resolved activity and view model.
     */
    override fun get() = module.provideActionHandler(activity.get(), viewModel.get())
    companion object {
        @JvmStatic fun create(module: ConversationModule, activity: Provider<ConversationActivity>, viewModel: Provider<ConversationViewModel>) =
            ConversationModule_ProvideActionHandlerFactory(module, activity, viewModel)
    }
}

class WorkspacesModule_ProvideServiceFactory(private val module: WorkspacesModule) : Provider<ApiBase> {
    /**
     * Each get makes a new ApiBase for the workspaces graph.
     */
    override fun get() = module.provideService()
    companion object {
        @JvmStatic fun create(module: WorkspacesModule) = WorkspacesModule_ProvideServiceFactory(module)
    }
}

class WorkspacesModule_ProvideRepositoryFactory(
    private val module: WorkspacesModule, private val app: Provider<App>, private val service: Provider<ApiBase>
) : Provider<ConversationRepository> {
    /**
     * The App and the service are resolved first, then passed to the module.
     */
    override fun get() = module.provideRepository(app.get(), service.get())
    companion object {
        @JvmStatic fun create(module: WorkspacesModule, app: Provider<App>, service: Provider<ApiBase>) =
            WorkspacesModule_ProvideRepositoryFactory(module, app, service)
    }
}

class WorkspacesModule_ProvideViewModelFactory(
    private val module: WorkspacesModule, private val fragment: Provider<WorkspacesFragment>, private val repository: Provider<ConversationRepository>
) : Provider<WorkspacesViewModel> {
    /**
     * The repository is resolved on every get, even when the fragment's store already holds
     * WorkspacesViewModel.
     */
    override fun get() = module.provideViewModel(fragment.get(), repository.get())
    companion object {
        @JvmStatic fun create(module: WorkspacesModule, fragment: Provider<WorkspacesFragment>, repository: Provider<ConversationRepository>) =
            WorkspacesModule_ProvideViewModelFactory(module, fragment, repository)
    }
}

class WorkspacesModule_ProvideAdapterFactory(
    private val module: WorkspacesModule, private val fragment: Provider<WorkspacesFragment>, private val viewModel: Provider<WorkspacesViewModel>
) : Provider<WorkspacesAdapter> {
    /**
     * Each get builds a new WorkspacesAdapter that holds the stored WorkspacesViewModel.
     */
    override fun get() = module.provideAdapter(fragment.get(), viewModel.get())
    companion object {
        @JvmStatic fun create(module: WorkspacesModule, fragment: Provider<WorkspacesFragment>, viewModel: Provider<WorkspacesViewModel>) =
            WorkspacesModule_ProvideAdapterFactory(module, fragment, viewModel)
    }
}
