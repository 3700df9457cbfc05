package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest

internal suspend fun BackendAsyncActionHost.bindWithModel3_1(request: AsyncActionUpdateRequest): AsyncActionGroupExpandResponse {
                return this.expandGroup(request)
            }
