package com.jetbrains.rdserver.actions

/** Kinds of the update session's caches: an action's presentation, and a group's children. */
const val ACTION_KEY: String = "action"
const val CHILDREN_KEY: String = "children"
