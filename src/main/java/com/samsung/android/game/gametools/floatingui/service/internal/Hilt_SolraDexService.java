/*
 * Wires SolraDexService to a BridaVioContext, FloatingWindowHelper, EventManager, FeatureStore and
 * FloatingPresenterModel, each read from a singleton provider of the component that this
 * instance's component manager supplies. The manager is built lazily on the first request and then
 * reused. The injected flag keeps the copying to a single pass however often inject is called.
 */
package com.samsung.android.game.gametools.floatingui.service.internal;

import G2.ServiceCImpl;

import I3.SolraDexService_GeneratedInjector;

import N4.GeneratedComponentOwner;

import com.samsung.android.game.gametools.floatingui.service.AbstractHoneyPlayService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import g3.FeatureStore;

import i3.BridaVioContext;

import app.events.EventManager;

import m3.FloatingPresenterModel;

import n3.FloatingWindowHelper;

/**
 * Base for SolraDexService: five fields are filled from the component before the parent's
 * onCreate runs.
 */
public abstract class Hilt_SolraDexService extends AbstractHoneyPlayService implements GeneratedComponentOwner {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public GeneratedComponentOwner componentManager() {
        return getComponentManager();
    }

    public final ServiceComponentManager getComponentManager() {
        // Double-checked locking: the volatile field makes the unlocked fast path see a fully
        // built manager, and the locked re-check keeps racing first callers to one instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ServiceComponentManager createComponentManager() {
        // Overridable factory; whatever it returns is cached by getComponentManager and never
        // replaced, since the field is only set while null.
        return new ServiceComponentManager(this);
    }

    @Override // N4.GeneratedComponentOwner
    public final Object generatedComponent() {
        // Goes through getComponentManager, so the manager exists before the component is
        // requested.
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        // Later calls return at once, leaving the first assignments in place.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // A single lookup whose result feeds all five assignments below.
        SolraDexService_GeneratedInjector solraDexService_GeneratedInjector = (SolraDexService_GeneratedInjector) generatedComponent();
        // This cast only holds when this instance is a SolraDexService; any other subclass
        // throws ClassCastException.
        SolraDexService solraDexService = (SolraDexService) this;
        ((SolraDexService) solraDexService).bridaVioContext = (BridaVioContext) ((ServiceCImpl) solraDexService_GeneratedInjector).singletonCImpl.bridaVioContextProvider.get();
        ((SolraDexService) solraDexService).floatingWindowHelper = (FloatingWindowHelper) ((ServiceCImpl) solraDexService_GeneratedInjector).singletonCImpl.floatingWindowHelperProvider.get();
        ((SolraDexService) solraDexService).eventManager = (EventManager) ((ServiceCImpl) solraDexService_GeneratedInjector).singletonCImpl.eventManagerProvider.get();
        ((SolraDexService) solraDexService).featureStore = (FeatureStore) ((ServiceCImpl) solraDexService_GeneratedInjector).singletonCImpl.featureStoreProvider.get();
        ((SolraDexService) solraDexService).floatingPresenterModel = (FloatingPresenterModel) ((ServiceCImpl) solraDexService_GeneratedInjector).singletonCImpl.floatingPresenterModelProvider.get();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
