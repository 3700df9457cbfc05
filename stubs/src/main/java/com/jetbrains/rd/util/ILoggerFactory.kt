// Stand-in for the rd library: a factory of the library's loggers, installed through Statics.
package com.jetbrains.rd.util

interface ILoggerFactory
