package com.samsung.android.game.dalrovel.setting.ui

/** Hilt's injector of SettingDefaultFrameRateFragment (generated code, written by hand; nothing is injected). */
interface FrameRateFragmentInjector
