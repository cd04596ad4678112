package app.di

import screen.ScreenNavigator

/** The ScreenNavigator the graph builds (case 49); BindServicesModule binds it. */
class DefaultScreenNavigator : ScreenNavigator
