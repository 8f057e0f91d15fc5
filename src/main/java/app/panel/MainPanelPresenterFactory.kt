package app.panel

import app.boost.AppInfoProvider
import app.bridavio.event.BridaVioEventManager
import app.device.DalroVelContext
import app.device.DeviceEnvironments
import app.device.GuiFeatures
import app.floatingmenu2.IgnitePresenter
import app.navigationbar.FloatingWindowHelper

/**
 * What the in-game main panel presenter is built from, handed out by the service component: the
 * service adds its own lifecycle owner when it builds the presenter (PresenterFactory kind 0).
 */
class MainPanelPresenterFactory(
    @JvmField val bridaVioContext: DalroVelContext,
    @JvmField val hpStatus: GuiFeatures,
    @JvmField val devEnv: DeviceEnvironments,
    @JvmField val eventManager: BridaVioEventManager,
    @JvmField val floatingWindowHelper: FloatingWindowHelper,
    @JvmField val igPresenterModel: IgnitePresenter,
    @JvmField val appInfoProvider: AppInfoProvider,
)
