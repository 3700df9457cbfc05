/*
 * Starts a host session for a client connection and keeps it alive until the caller's coroutine is
 * cancelled. The session bracket is built from members looked up reflectively by numeric keys.
 * connect either runs the action directly or goes through runSession. runSession resolves a
 * product descriptor and a plugin list, then ties bootstrapApplication and disposeApplication to
 * one LifetimeDefinition. bootstrapApplication hands a factory down that reads a URL from the
 * session certificate and builds either a Jx or a Ju context through createConnectionContext. That
 * context carries the disconnect and license callbacks, which report back over the protocol.
 * Debug-log text comes from packed constants that decodeString decodes lazily and caches.
 */
package com.jetbrains.thinclient.connection

import com.intellij.ide.A.M.M
import com.intellij.ide.A.O
import com.intellij.ide.A.d.JB
import com.intellij.ide.A.d.Jc
import com.intellij.ide.A.d.Ju
import com.intellij.ide.A.d.Jx
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.platform.split.connection.h.C
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.error.ErrorWrapper
import com.jetbrains.thinclient.connection.fingerprint.CertificateExtensions
import com.jetbrains.thinclient.ui.DisconnectHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import java.lang.reflect.InvocationTargetException
import java.security.cert.X509Certificate
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import java.util.function.BiConsumer
import java.util.function.Function
import kotlin.coroutines.coroutineContext

object ArgumentBuilder {
    /** Encoded string constants, cut out of the packed source text. */
    private val encodedStrings: Array<String?> = run {
        val strings = arrayOfNulls<String>(12)
        var count = 0
        var source = ""
        var length = source.length
        var chunk = '/'.code
        var offset = -1
        var key = 103
        var lastSource = false
        while (true) {
            offset++
            val chars = source.substring(offset, offset + chunk).toCharArray()
            var j = 0
            do {
                val mask = when (j % 7) {
                    0 -> 93
                    1 -> 46
                    2 -> 99
                    3 -> 47
                    4 -> 56
                    5 -> 32
                    else -> 40
                }
                chars[j] = (chars[j].code xor (key xor mask)).toChar()
                j++
            } while (j < chars.size)
            strings[count++] = String(chars).intern()
            offset += chunk
            if (offset < length) {
                chunk = source[offset].code
                continue
            }
            if (lastSource) break
            source = ""
            length = source.length
            chunk = '\u000b'.code
            offset = -1
            key = 67
            lastSource = true
        }
        strings
    }
    /**
     * Lazily filled cache that runs parallel to encodedStrings, so each constant is decoded at
     * most once per index.
     */
    private val decodedStrings = arrayOfNulls<String>(12)

    private val log: Logger = Logger.getInstance(ArgumentBuilder::class.java)

    /**
     * Runs [action] for the given [connection]. When the connection's host info asks for it, a session is
     * set up first by [runSession], which does not return; otherwise [action] runs in a plain coroutine scope.
     */
    suspend fun connect(
        connection: SessionContext,
        action: suspend CoroutineScope.() -> Nothing
    ): Nothing {
        // runSession returns Nothing, so the coroutineScope line below runs only when h_1() is
        // false.
        if (connection.hostInfo.h_1()) {
            runSession(connection, action)
        }
        coroutineScope { action() }
    }

    /**
     * Internal orchestration of the session lifecycle.
     * Establishes the [Lifetime] definition and invokes the bootstrap/dispose brackets.
     */
    private suspend fun runSession(
        sc: SessionContext,
        action: suspend CoroutineScope.() -> Nothing
    ): Nothing {
        // Every reflective lookup in this method is keyed by l. l1 and l2 are derived from it by
        // XOR, and they become arguments to the reflected calls.
        val l = 108090815639631L
        val l1 = l xor 0x6a76d4fd52ecL
        val l2 = l xor 0x7527ebf1ce5aL
        val s: com.intellij.platform.split.connection.h.v = sc.hostInfo
        val cInfo = sc.productInfo

        // Members are resolved reflectively from obfuscated descriptors.
        val descriptorArgs = ReflectionHelper.packArgs(l1, cInfo.d())
        val appInfoMethod = ReflectionHelper.findMethod(8362372860841150901L, l)

        // The reflective target is a static method, so the receiver is null.
        // InvocationTargetException is unwrapped so that callers see the callee's own exception,
        // and the same pattern repeats after every reflective call. A null result is turned into
        // ErrorWrapper(cInfo).
        val platformProductDescriptor: O = (try {
            appInfoMethod.invoke(null, *descriptorArgs)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }) as O? ?: throw ErrorWrapper(cInfo)

        val protocol: IProtocol = sc.protocol

        val plugins: List<M> = collectPlugins(protocol, cInfo)

        val jcArgs = ReflectionHelper.packArgs(
            (l2 ushr 48).toInt().toChar(),
            ((l2 shl 16) ushr 48).toInt().toChar(),
            ((l2 shl 32) ushr 32).toInt()
        )
        val jcMethod = ReflectionHelper.findMethod(8391569560806021052L, l)
        // Unlike the descriptor above, a null jc is passed on unchanged to bootstrapApplication
        // and disposeApplication.
        val jc: Jc? = (try {
            jcMethod.invoke(null, *jcArgs)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }) as Jc?

        val appName: String = sc.hostInfo.h()

        // A static field read with a null receiver. The cast fails if the field is null, so
        // clientIdKey is always non-null afterwards.
        val field = ReflectionHelper.findField(8391345395980562159L, l)
        @Suppress("UNCHECKED_CAST")
        val clientIdKey: Key<String> = field.get(null) as Key<String>

        val lifetimeDef = LifetimeDefinition()

        return try {
            val lifetime: Lifetime = lifetimeDef.lifetime
            // The opening block runs now, and its failure is thrown from this call. The closing
            // block, disposeApplication, runs when lifetimeDef is terminated. It therefore undoes
            // the user data that bootstrapApplication stored.
            lifetime.bracketOrThrow(
                {
                    bootstrapApplication(clientIdKey, sc, jc, s, protocol, cInfo, platformProductDescriptor, plugins)
                },
                {
                    disposeApplication(jc, appName, clientIdKey)
                }
            )
            // The scope uses the caller's own context, Job included, so the launched action is a
            // child of the caller. If the action fails, the failure cancels the caller.
            // withContext returns as soon as the launch is done, not when the action ends.
            val callerContext = coroutineContext
            withContext(Dispatchers.IO) {
                CoroutineScope(callerContext).launch { action() }
            }
            // Suspends until the caller is cancelled. The resulting CancellationException lands in
            // the catch below, which terminates the lifetime and so runs the closing block.
            awaitCancellation()
        } catch (t: Throwable) {
            lifetimeDef.terminate(false)
            throw t
        }
    }

    private fun createConnectionContext(
        protocol: IProtocol,
        cInfo: C,
        platformProductDescriptor: O,
        plugins: List<M>,
        flsUrl: String
    ): JB {
        // Lookups here are keyed by l. l2 is passed to the Jx constructor, and l3 to both Ju
        // constructors.
        val l = 133444609891796L
        val l1 = l xor 0x3cd91918faeeL
        val l2 = l xor 0xb9a3e869cd5L
        val l3 = l xor 0x32b6c15ae886L
        val backendConfigDir = PathManager.getOriginalConfigDir().toFile()
        // Already completed, so consumers of the Future never block on it.
        val defaultProject: Future<*> = CompletableFuture.completedFuture(ProjectManager.getInstance().getDefaultProject())

        // Both adapters cast their first argument to Project. A non-Project argument makes them
        // throw ClassCastException.
        val disconnectHandler: Function2<Any, Boolean, Unit> = { t, u -> disconnectIfNeeded(protocol, t as Project, u) }
        val licenseHandler: Function2<Any, LicensingFacade, Unit> = { t, u -> applyLicense(protocol, t as Project, u) }

        return if (cInfo.h_1()) {
            // For each descriptor, the lambda fetches a static receiver and reflectively asks it
            // for an expected string. It then compares that string with the descriptor's J().
            // Because the lookup repeats per descriptor, its cost grows with the list.
            val keysMatch = { it: com.intellij.platform.split.connection.h.D ->
                val name = it.J()
                val receiver = ReflectionHelper.findField(-2767901080922682576L, l).get(null)
                val args = ReflectionHelper.packArgs(l1)
                val method = ReflectionHelper.findMethod(-2549028079368985925L, l)
                val expected = (try {
                    method.invoke(receiver, *args)
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }) as String?
                name == expected
            }

            // The same cInfo.h() iterable that collectPlugins walks. Every element must be a D, or
            // the cast in the loop throws.
            val descriptors = cInfo.h() as Iterable<*>
            var anyMatch = false

            // Stops at the first match. An empty iterable leaves anyMatch false, which leads to
            // the Ju branch.
            for (descriptor in descriptors) {
                if (keysMatch.invoke(descriptor as com.intellij.platform.split.connection.h.D)) {
                    anyMatch = true
                    break
                }
            }
            // Jx receives l2 and neither cInfo.h() nor cInfo.M(). Ju receives cInfo.h(), l3 and
            // cInfo.M().
            if (anyMatch) {
                Jx(
                    platformProductDescriptor,
                    cInfo.i(), cInfo.J(),
                    plugins, flsUrl,
                    defaultProject, l2,
                    BiConsumer<Any, Boolean> { t, u -> disconnectHandler.invoke(t, u) },
                    { t, u -> licenseHandler.invoke(t, u) },
                    backendConfigDir
                )
            } else {
                Ju(
                    platformProductDescriptor,
                    cInfo.h(), l3,
                    cInfo.i(), cInfo.J(), cInfo.M(),
                    plugins, flsUrl, defaultProject,
                    BiConsumer<Any, Boolean> { t, u -> disconnectHandler.invoke(t, u) },
                    { t, u -> licenseHandler.invoke(t, u) },
                    backendConfigDir
                )
            }
        } else {
            // Same construction as the inner else branch. It is used when h_1() is false and no
            // descriptor check is made.
            Ju(
                platformProductDescriptor,
                cInfo.h(), l3,
                cInfo.i(), cInfo.J(), cInfo.M(),
                plugins, flsUrl, defaultProject,
                BiConsumer<Any, Boolean> { t, u -> disconnectHandler.invoke(t, u) },
                { t, u -> licenseHandler.invoke(t, u) },
                backendConfigDir
            )
        }
    }

    private fun collectPlugins(protocol: IProtocol, cInfo: C): List<M> {
        val l = 71879925660926L
        // Each element is cast to D and mapped, in order, to one M built by a static factory. A
        // non-D element throws ClassCastException.
        val plugins = (cInfo.h() as Iterable<*>).map {
            val m = it as com.intellij.platform.split.connection.h.D
            // The debug check keeps decodeString and the concatenation from running when debug
            // logging is off.
            if (log.isDebugEnabled) {
                log.debug(decodeString(647031617, -647031932, l.toInt()) + m.A() + "", null as Throwable?)
            }
            val pluginId: PluginId = PluginId.getId(m.d())
            // A() and J() are each passed twice, in the positions the reflected factory expects.
            val args = ReflectionHelper.packArgs(
                m.A(),
                pluginId,
                m.J(),
                m.A(),
                m.J(),
                m.h(),
                Producer {
                    // The Producer blocks its calling thread on the suspending plugin check each
                    // time it is asked, rather than once here.
                    isPluginEnabled(protocol, pluginId)
                }
            )
            val method = ReflectionHelper.findMethod(8700066956891251486L, l)
            val plugin: M = (try {
                method.invoke(null, *args)
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }) as M
            plugin
        }
        if (log.isDebugEnabled) {
            // Logs the number of plugins built, which equals the number of elements in cInfo.h().
            log.debug(decodeString(647031616, 647025015, l.toInt()) + plugins.size, null as Throwable?)
        }
        return plugins
    }

    private fun disposeApplication(jc: Jc?, applicationInfo: String, sessionId: Key<String>?) {
        val l = 135741106425103L
        val l1 = l xor 0x6228452f7ecdL
        // Same bit split as jcArgs in runSession: two Chars from the upper 32 bits of l1, the
        // name, then the low 32 bits as an Int.
        val args = ReflectionHelper.packArgs(
            (l1 ushr 48).toInt().toChar(),
            ((l1 shl 16) ushr 48).toInt().toChar(),
            applicationInfo,
            ((l1 shl 32) ushr 32).toInt()
        )
        val method = ReflectionHelper.findMethod(669913715621506485L, l)
        try {
            // jc may be null here, and it is passed as the receiver as-is.
            method.invoke(jc, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // Runs only if the reflective call above did not throw. A null key throws
        // NullPointerException.
        application.removeUserData(sessionId!!)
    }

    private fun bootstrapApplication(
        clientId: Key<String>,
        sc: SessionContext,
        jc: Jc?,
        v1: com.intellij.platform.split.connection.h.v,
        protocol: IProtocol,
        cInfo: C,
        platformProductDescriptor: O,
        plugins: List<M>
    ): JB {
        // l1 is passed to the reflected call along with the application name and the factory.
        val l = 39701549532363L
        val l1 = l xor 0x1563d5380aa1L
        if (log.isDebugEnabled) {
            log.debug(decodeString(1128158066, -1128136858, l.toInt()), null as Throwable?)
        }

        // Stored before the reflective call, so the value is visible to code it triggers. The
        // matching removal happens in disposeApplication.
        application.putUserData(clientId, sc.hostInfo.h())

        val appName: String = v1.h()
        val contextFactory: Function1<String, JB> = { t -> createHostContext(protocol, cInfo, platformProductDescriptor, plugins, sc, t) }

        // Wraps the Kotlin lambda as a java.util.function.Function for the reflected call. That
        // call decides when, and with what string, the factory runs.
        val args = ReflectionHelper.packArgs(appName, l1, Function<String, JB> { invokeFunction(contextFactory, it) })
        val method = ReflectionHelper.findMethod(-4572911137636495980L, l)

        return (try {
            method.invoke(jc, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }) as JB
    }

    private fun createHostContext(
        protocol: IProtocol,
        cInfo: C,
        platformProductDescriptor: O,
        plugins: List<M>,
        sc: SessionContext,
        flsUrl: String
    ): JB {
        val l = 134162650942897L
        val cert: X509Certificate = sc.certificate
        // The OID object is turned into its string form by a reflected no-arg method. That string
        // selects which certificate extension supplies the URL given to createConnectionContext.
        val identifier: ASN1ObjectIdentifier = com.intellij.platform.split.connection.h.G.d.A()

        val args = ReflectionHelper.emptyArgs()
        val method = ReflectionHelper.findMethod(-3894974853436478137L, l)

        val oid = (try {
            method.invoke(identifier, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }) as String
        // The URL passed on is the certificate extension's value, not the flsUrl argument.
        return createConnectionContext(protocol, cInfo, platformProductDescriptor, plugins, CertificateExtensions.extensionValue(cert, oid))
    }

    private fun invokeFunction(f: Function1<String, JB>, appName: String) =
        f.invoke(appName)

    /** Decodes one of the encoded string constants, caching the result. */
    private fun decodeString(selector: Int, seed: Int, key: Int): String {
        // The low 16 bits of the combined value pick the slot. For example, a combined value of
        // 0x12340005 selects index 5. The index must stay below 12, or the array access throws.
        val index = (selector xor key xor 0xffff97bd.toInt()) and 0xffff
        if (decodedStrings[index] == null) {
            val chars = encodedStrings[index]!!.toCharArray()
            // The low byte of the first encoded character picks a table entry. That entry is
            // subtracted from each of the two starting key bytes.
            val shift = substitute(chars[0].code and 0xff)
            val mixed = seed xor key
            // Taken from the low byte of seed xor key, wrapped into 0..255. For example, 0x05 -
            // 0x10 = -11 becomes 245.
            var even = (mixed and 0xff) - shift
            if (even < 0) {
                even += 256
            }
            var odd = ((mixed and 0xffff) ushr 8) - shift
            if (odd < 0) {
                odd += 256
            }
            // Even and odd positions use separate key bytes. Each byte is rotated right by 3
            // within 8 bits and XORed with the character just decoded. For example, even 0x10 and
            // decoded 'A' (0x41) give 0x02 | 0x200 = 0x202, then 0x202 xor 0x41 and 0xff = 0x43.
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor even).toChar()
                    even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor odd).toChar()
                    odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
                }
            }
            decodedStrings[index] = String(chars).intern()
        }
        return decodedStrings[index]!!
    }

    private fun disconnectIfNeeded(protocol: IProtocol, project: Project, isNew: Boolean) {
        // The protocol check runs, blocking this thread, only for a new project. It returns early
        // only when the check is true. In every other case, the session is force-disconnected.
        if (isNew && runBlockingCancellable { PluginEnabledCheck.check(protocol) }) {
            return
        }
        DisconnectHelper.forceDisconnect()
    }

    private fun applyLicense(protocol: IProtocol, project: Project, licensingFacade: LicensingFacade) {
        val l = 65646499314544L
        // Read first so the reflected call's JSON string can be set directly on the shared
        // protocol model.
        val licensingFacadeJson = protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson

        val args = ReflectionHelper.emptyArgs()
        val method = ReflectionHelper.findMethod(-4669216880052204146L, l)

        // The licensing facade is serialised by a reflected no-arg method. The resulting string is
        // then set on the protocol property.
        val json = (try {
            method.invoke(licensingFacade, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }) as String
        licensingFacadeJson.set(json)
    }

    /**
     * Blocking wrapper around the suspending [PluginEnabledCheck.check] for the given plugin.
     */
    private fun isPluginEnabled(protocol: IProtocol, id: PluginId): Boolean = runBlockingCancellable {
        PluginEnabledCheck.check(id, protocol)
    }
}

/**
 * Substitution table indexed by a byte. decodeString uses it only to derive the shift from the
 * first encoded character.
 */
private val substitution = intArrayOf(
    0x49, 0x92, 0xBD, 0x4A, 0xCC, 0x26, 0xD9, 0xD0, 0x8E, 0xE3, 0xA7, 0x7A, 0x51, 0x1C, 0x76, 0xF3,
    0x6B, 0x67, 0xA8, 0x38, 0x8A, 0xE9, 0x48, 0x87, 0x71, 0x40, 0xF9, 0x28, 0xAE, 0xCF, 0x0E, 0x5A,
    0x89, 0xCB, 0xC9, 0xD7, 0x77, 0x46, 0x2B, 0x96, 0x44, 0x3F, 0x82, 0xA0, 0x53, 0x45, 0x07, 0xFC,
    0x58, 0xBE, 0x6C, 0x99, 0x24, 0xDF, 0x05, 0xA3, 0x03, 0x0A, 0x9A, 0x2D, 0xB0, 0x1B, 0xC6, 0x22,
    0x3D, 0x93, 0xEB, 0x64, 0xBB, 0xFF, 0x73, 0x12, 0x41, 0xF2, 0x4F, 0xC8, 0x91, 0xBF, 0xD8, 0xAD,
    0x0C, 0x3B, 0xA4, 0xF6, 0x4B, 0x7C, 0x56, 0x2E, 0x88, 0x06, 0xDE, 0x83, 0x27, 0xC1, 0x63, 0xA6,
    0x20, 0x90, 0x30, 0xFB, 0x86, 0xB4, 0xE0, 0x7F, 0xC2, 0x78, 0x1F, 0x2C, 0x0D, 0x9B, 0x21, 0x8F,
    0x80, 0x97, 0x23, 0xF0, 0x00, 0xBA, 0x39, 0x60, 0x81, 0x08, 0x9C, 0x5D, 0x66, 0xD6, 0x11, 0x50,
    0x54, 0x59, 0x98, 0x34, 0xDA, 0xD2, 0x43, 0x70, 0xEA, 0xB2, 0xAB, 0xEF, 0xD5, 0x69, 0xC4, 0xEC,
    0x94, 0x65, 0x10, 0xE2, 0x9D, 0xD3, 0x6D, 0x32, 0xF5, 0xB3, 0xC3, 0x3E, 0xE7, 0xF1, 0xC7, 0xAF,
    0x0F, 0xD1, 0x6E, 0xF8, 0xB8, 0x14, 0xF7, 0x36, 0x85, 0xF4, 0x37, 0x17, 0xBC, 0xCD, 0xCA, 0xA1,
    0x5F, 0x25, 0x16, 0x57, 0x8C, 0x02, 0x6F, 0x9F, 0x8B, 0xA5, 0xED, 0xDB, 0xFA, 0x3A, 0xE5, 0xFE,
    0x84, 0x1E, 0xCE, 0xAA, 0x62, 0x42, 0x4D, 0x55, 0xC0, 0xEE, 0x15, 0x2F, 0x19, 0x9E, 0xE4, 0xD4,
    0x75, 0x33, 0x1D, 0x35, 0x13, 0xDD, 0xFD, 0x5B, 0xE6, 0x95, 0x52, 0x29, 0x47, 0x61, 0xB1, 0x79,
    0x18, 0x6A, 0xB9, 0xA9, 0xB7, 0x1A, 0x04, 0x2A, 0x7E, 0x68, 0x7D, 0xA2, 0x74, 0x09, 0x72, 0xB5,
    0xE1, 0xE8, 0xC5, 0x3C, 0x4E, 0x5E, 0x5C, 0xDC, 0xB6, 0xAC, 0x8D, 0x7B, 0x4C, 0x31, 0x01
)

/**
 * Returns the entry for an index inside the table. Anything else gets 0x0B. The table has 255
 * entries, so an input of 255 also gets 0x0B.
 */
private fun substitute(value: Int): Int {
    return if (value >= 0 && value < substitution.size) {
        substitution[value]
    } else {
        0x0B
    }
}
