// Stand-in for the host platform: a loaded plug-in's descriptor.
package com.intellij.ide.plugins

interface IdeaPluginDescriptor
