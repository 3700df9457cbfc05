package com.jetbrains.thinclient.options

/** Marks a settings page that shows a backend page. */
interface RemoteConfigurableMarker
