package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.PresentationModel

internal suspend fun BackendAsyncActionHost.bindWithModel2_1(request: AsyncActionUpdateRequest): PresentationModel {
            return this.updateAction(request)
        }
