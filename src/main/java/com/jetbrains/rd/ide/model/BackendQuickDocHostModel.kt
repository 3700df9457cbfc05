package com.jetbrains.rd.ide.model

import com.jetbrains.rdserver.core.ProjectProtocolModel

/** The quick-documentation model a client shares with the backend for one project. */
val ProjectProtocolModel.quickDocHostModel: QuickDocHostModel
  get() = getOrCreate(QuickDocHostModel::class.java) { QuickDocHostModel() }
