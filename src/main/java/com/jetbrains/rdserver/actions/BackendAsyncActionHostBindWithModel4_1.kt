package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest

internal suspend fun BackendAsyncActionHost.bindWithModel4_1(request: AsyncActionRearrangeRequest): AsyncActionGroupExpandResponse {
                    return this.rearrangeActions(request)
                }
