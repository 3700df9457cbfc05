package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest

internal suspend fun BackendAsyncActionHost.bindWithModel1_1(request: AsyncActionUpdateRequest): List<ActionRegistrationModel> {
        return this.getChildren(request)
    }
