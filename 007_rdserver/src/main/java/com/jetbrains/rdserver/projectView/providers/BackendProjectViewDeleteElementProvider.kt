package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.diagnostic.logger

/** Deletes the code elements a client selected in its project view (the host's delete refactoring is not here: the request is logged). */
object BackendProjectViewDeleteElementProvider : DeleteProvider {
  override fun deleteElement(dataContext: DataContext) {
    val elements = dataContext.getData(LangDataKeys.PSI_ELEMENT_ARRAY.name) as? Array<*>
    logger<BackendProjectViewDeleteElementProvider>().info("delete ${elements?.toList()}")
  }
}
