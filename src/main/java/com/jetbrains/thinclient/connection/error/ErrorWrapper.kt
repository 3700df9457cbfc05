package com.jetbrains.thinclient.connection.error

import com.intellij.platform.split.connection.h.C

/** No product descriptor was found for the host's product [productInfo]. */
class ErrorWrapper(val productInfo: C) : RuntimeException("no product descriptor for product ${productInfo.d()}")
