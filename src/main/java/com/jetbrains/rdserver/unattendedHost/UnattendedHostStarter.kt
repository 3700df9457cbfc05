/*
 * Starts the IDE as an unattended remote-development host and turns its command line into a
 * running host. premain and start run shared setup in UnattendedStarterUtil before the base
 * starter. openProjectIfNeeded then passes the arguments to processExternalCommandLine, which
 * parses the options, initializes unattended mode inside a telemetry span, logs and registers the
 * connection links, and either opens the given project or postpones the welcome frame. Any failure
 * becomes a CliResult with exit code 3, and a nonzero result makes openProjectIfNeeded schedule an
 * application exit. Text constants are decoded on first use from a companion string table and
 * cached by slot.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.RemoteDevProtocolUtil
import com.intellij.remoteDev.util.SshLinkConnectionDetails
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.links.HostLinkRegistry
import com.jetbrains.rdserver.ports.DefaultPorts
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.PortSpec
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import com.jetbrains.rdserver.unattendedHost.status.UnattendedHostRecentTrackingHelper

import io.opentelemetry.api.trace.StatusCode

import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Paths
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException

internal open class UnattendedHostStarter : IdeStarter() {
  companion object {
    // Substitution table used when decoding the packed string constants
    private val decodeShifts = intArrayOf(
      201, 226, 248, 5, 133, 216, 253, 85, 14, 99,
      31, 114, 203, 6, 131, 27, 112, 103, 250, 249,
      243, 165, 82, 59, 145, 223, 229, 96, 104, 213,
      163, 254, 26, 186, 130, 13, 139, 175, 208, 88,
      240, 119, 180, 84, 183, 97, 66, 11, 151, 215,
      236, 44, 77, 100, 109, 188, 24, 152, 75, 92,
      107, 120, 194, 173, 181, 38, 177, 42, 65, 21,
      206, 87, 29, 207, 153, 16, 252, 0, 172, 62,
      251, 25, 245, 217, 57, 219, 8, 169, 193, 122,
      12, 125, 73, 230, 52, 35, 51, 157, 118, 17,
      141, 15, 227, 83, 61, 116, 76, 128, 210, 137,
      19, 105, 225, 220, 148, 124, 126, 244, 18, 160,
      22, 40, 89, 43, 108, 161, 28, 102, 49, 170,
      233, 81, 209, 242, 45, 198, 53, 255, 196, 91,
      204, 171, 72, 159, 247, 10, 214, 166, 187, 23,
      78, 36, 110, 95, 86, 134, 212, 71, 199, 56,
      185, 47, 55, 205, 132, 127, 234, 179, 221, 246,
      184, 70, 142, 54, 156, 135, 237, 164, 4, 238,
      195, 117, 67, 224, 140, 94, 231, 63, 39, 178,
      32, 33, 218, 74, 41, 222, 189, 144, 241, 58,
      239, 182, 235, 93, 154, 202, 7, 146, 174, 111,
      158, 143, 2, 121, 69, 162, 123, 147, 168, 191,
      155, 98, 90, 101, 106, 197, 64, 232, 3, 30,
      149, 150, 190, 200, 46, 192, 50, 136, 167, 37,
      138, 80, 1, 79, 20, 60, 228, 34, 176, 9,
      48, 113, 68, 211, 129, 115
    )

    /**
     * Declared before decryptedStrings and the decoded constants below, because companion
     * properties initialize in order and decryptString reads both arrays.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()

    /**
     * Cache of decoded values, one slot per table entry; decryptString fills a slot the first time
     * it is asked for it.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(62)

    /**
     * Decoded while the companion initializes, so the table and cache above must already exist.
     */
    @JvmField
    val cliPrefix: String = decryptString(742303988, 742314195, 78173442064190L.toInt())

    @JvmField
    val canonicalCommandName: String = decryptString(742303989, -742315561, 78173442064190L.toInt())

    @JvmStatic
    protected val logger: Logger = Logger.getInstance(UnattendedHostStarter::class.java)

    val cliOptions: Options = buildNoLobbyStarterCliOptions()

    /**
     * A null path stays null; a relative path is resolved against the process working directory.
     */
    private fun String?.ensureAbsolutePath(): String? {
      if (this == null) return null
      return Paths.get(this).toAbsolutePath().toString()
    }

    // Builds the encoded string table from its two packed chunks
    private fun unpackStrings(): Array<String?> {
      // Both chunks write into one 62-slot array; the second starts at the index where the first
      // stopped.
      val strings = arrayOfNulls<String>(62)
      val count = unpackChunk("", 4, 93, strings, 0)
      unpackChunk("", 43, 110, strings, count)
      return strings
    }

    // Each entry is prefixed by its length; the first length is passed in
    private fun unpackChunk(data: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
      // Each character is XORed with the chunk seed combined with one of these seven values,
      // chosen by the character's position modulo 7.
      val chunkMask = intArrayOf(68, 40, 88, 71, 26, 116, 100)
      var index = start
      var length = firstLength
      var position = 0
      // Entries are length-prefixed: the first length comes from the caller, and after each entry
      // the next character's code gives the length of the following one. The loop returns the next
      // free slot once the read position reaches the end of the data.
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (seed xor chunkMask[i % 7])).toChar()
        }
        target[index++] = String(chars).intern()
        position += length
        if (position >= data.length) return index
        length = data[position].code
        position++
      }
    }

    // Decodes a string constant from the table, caching the result
    private fun decryptString(slot: Int, mask: Int, seed: Int): String {
      // The slot and seed fold to a table index, which must be below 62 to fit both arrays.
      val index = (slot xor seed xor 0x17f6) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // Only the first character's low byte picks the shift, so the same shift applies to both
      // keys.
      val shift = decodeShifts[chars[0].code and 0xff]
      val combined = mask xor seed
      // The low byte of mask xor seed seeds the even-position key and the next byte seeds the
      // odd-position key, each reduced by the shift and wrapped into 0..255; for example a low
      // byte of 10 with a shift of 200 gives 10 - 200 = -190, then 66.
      var evenKey = (combined and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((combined and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each character the key is rotated right by 3 within 8 bits and XORed with the
          // decoded character. For example a key of 1 becomes 32 before the XOR, so each output
          // depends on every earlier character at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decrypted = String(chars).intern()
      decryptedStrings[index] = decrypted
      return decrypted
    }
  }

  /**
   * Null unless a subclass overrides it; a non-null value makes start log a warning that names it.
   */
  protected open val legacyCommandName: String?
    get() = null

  final override val isHeadless: Boolean
    get() = false

  /**
   * The port used when the command line gives none.
   */
  open val defaultPort: PortSpec
    get() = DefaultPorts.DEFAULT as PortSpec

  override fun premain(args: List<String>) {
    // Shared unattended-host setup runs before the base starter's premain.
    UnattendedStarterUtil.premain()
    super.premain(args)
  }

  override suspend fun start(args: List<String>) {
    val seed = 73689794151265L.toInt()
    if (legacyCommandName != null) {
      logger.warn(decryptString(1040258198, -1040283939, seed) + legacyCommandName + decryptString(1040258197, -1040279132, seed))
    }

    // Runs the shared start-up with this starter's default port and option set before the base IDE
    // start.
    UnattendedStarterUtil.start(defaultPort, args, cliOptions)

    super.start(args)
  }

  /**
   * Hook for subclasses, called by openProjectIfNeeded only after the command line succeeds, with
   * the application lifetime and the direct TCP link.
   */
  protected open fun onConnectionInitialized(lifetime: Lifetime, tcpLink: String) {
  }

  /**
   * Returning true lets this starter handle command lines through processExternalCommandLine.
   */
  override fun canProcessExternalCommandLine(): Boolean {
    return true
  }

  override suspend fun openProjectIfNeeded(args: List<String>, app: Application, coroutineScope: CoroutineScope, @Suppress("DEPRECATION") publisher: AppLifecycleListener) {
    // The frame-created event is published inside a named telemetry span before any command-line
    // work.
    span(decryptString(-1652569741, 1652565649, 35981583441537L.toInt())) { publisher.appFrameCreated(args) }

    // The start-up usage event runs in its own coroutine so it does not delay command-line
    // processing.
    coroutineScope.launch {
      LifecycleUsageTriggerCollector.onIdeStart()
    }

    val result = processExternalCommandLine(args, currentDirectory = null)
    val tcpLink = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()
    if (result.exitCode == 0) {
      // On exit code 0, processExternalCommandLine has already required a non-null direct link, so
      // the !! here holds.
      onConnectionInitialized(application.lifetime, tcpLink!!)
    }

    result.message?.let {
      logger.info(it)
      println(it)
    }
    if (result.exitCode != 0) {
      // Exit is scheduled with invokeLater so the message above is logged and printed first.
      application.invokeLater { application.exit(true, true, false) }
    }
  }

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val key = 78738759874528L
    val seed = key.toInt()
    val parser = DefaultParser()
    val commandLine: CommandLine = try {
      parser.parse(cliOptions, args.toTypedArray())
    }
    catch (e: ParseException) {
      return printHelpAndExitWithError(decryptString(-875569136, -875565993, seed), cliOptions)
    }

    // The help option is answered with the help text and an error result, just like a parse
    // failure.
    if (commandLine.hasOption(decryptString(-875569135, 875577302, seed))) {
      return printHelpAndExitWithError(decryptString(-875569122, -875573423, seed), cliOptions)
    }

    logger.info(decryptString(-875569121, -875580936, seed))

    val unattendedModeManager = UnattendedModeManagerImpl.getInstance()

    // The port option is parsed as an integer and wrapped as a fixed port; without it the default
    // port is used.
    val port = commandLine.getOptionValue('p')?.toInt()?.let { FixedPort(it) } ?: defaultPort
    val address = commandLine.getOptionValue('l')?.let { InetAddress.getByName(it) }

    val errors = mutableListOf<String>()

    // Host and user lookups always return a value; any message they carry goes into the list shown
    // with the links.
    val sshLinkHost = getSshLinkHost(commandLine)
    if (sshLinkHost.error != null) {
      errors.add(sshLinkHost.error)
    }
    val sshLinkUser = getSshLinkUser(commandLine)
    if (sshLinkUser.error != null) {
      errors.add(sshLinkUser.error)
    }

    // With no port option an error message is recorded and SSH port 22 is used; otherwise the port
    // is parsed from the option value.
    val sshPort = if (commandLine.getOptionValue(decryptString(-875569124, -875563148, seed))?.toInt() == null) {
      val error = decryptString(-875569123, 875562354, seed)
      logger.trace(error)
      errors.add(error)
      22
    }
    else {
      commandLine.getOptionValue(decryptString(-875569126, 875584540, seed))?.toInt()!!
    }
    // The start-check path is taken when its option is set or when there is at most one positional
    // argument, that is, no project path.
    val shouldCheckStart = commandLine.hasOption(decryptString(-875569125, 875585432, seed)) || commandLine.args.size <= 1

    // Positional arguments are read as index 1 for the project path and index 2 for the client
    // join link; more than three fails with IllegalStateException before any span starts.
    check(commandLine.args.size <= 3) { decryptString(-875569128, 875579492, seed) }
    val projectPath = commandLine.args.getOrNull(1).ensureAbsolutePath()
    val clientJoinLink = commandLine.args.getOrNull(2)

    // Cancellation is rethrown without marking the span, other throwables set ERROR status first,
    // and finally always ends the span, including on the early returns inside.
    val span = TelemetryManager.getTracer(RDCT).spanBuilder(decryptString(-875569145, 875582127, seed)).startSpan()
    try {
      span.makeCurrent().use {
        val directLinkParamProvider = try {
          // A failed initialization returns an exit-code-3 result straight away, so no links are
          // printed or registered.
          unattendedModeManager.initUnattendedMode(address, port)
        }
        catch (t: Throwable) {
          return reportStartupException(t)
        }

        // The process id goes to stdout as well as the log, so it is visible to whoever launched
        // the host.
        val currentPid = ProcessHandle.current().pid()
        println(decryptString(-875569150, 875565610, seed) + currentPid)
        logger.info(decryptString(-875569149, -875574997, seed) + currentPid)
        logger.info(decryptString(-875569152, 875577401, seed) + directLinkParamProvider.address.second)
        // the join token grants access to the host, so its value is kept out of the log
        logger.info(decryptString(-875569151, -875565934, seed) + "<hidden>")

        // The direct link is required from here on; a null value throws inside the span.
        val tcpLink = unattendedModeManager.remoteDevDirectLink()!!
        logger.info(decryptString(-875569138, 875568799, seed) + tcpLink)
        val unattendedLogDir = PathManager.getHomePath()
        logger.info(decryptString(-875569140, 875562940, seed) + unattendedLogDir)

        // Without a project path only the direct TCP link is printed; with one, SSH-based HTTP and
        // gateway links are built from the host home path, project path, SSH host, port and user.
        if (projectPath == null) {
          logger.info(decryptString(-875569144, 875584918, seed))
          prettyPrintLinks(tcpLink, null, null, errors)
        }
        else {
          logger.info(decryptString(-875569139, 875567662, seed) + projectPath)

          val sshLinkConnectionDetails = SshLinkConnectionDetails(unattendedLogDir, projectPath, sshLinkHost.value, sshPort, sshLinkUser.value)
          val uriDependentLink = RemoteDevProtocolUtil.createHttpUrl(sshLinkConnectionDetails.toParams())
          logger.info(decryptString(-875569142, -875584310, seed) + uriDependentLink)

          val gatewayLink = RemoteDevProtocolUtil.createGatewayUrl(sshLinkConnectionDetails.toParams())
          logger.info(decryptString(-875569141, 875586005, seed) + gatewayLink)

          // The two project links are registered before printing so they can be looked up later.
          HostLinkRegistry.getInstance().register(uriDependentLink, gatewayLink)
          prettyPrintLinks(tcpLink, uriDependentLink, gatewayLink, errors)
        }
      }
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      span.end()
    }

    try {
      // The flag value is obtained through a reflective lookup
      val reflectionArguments = ReflectionHelper.argumentsOf(decryptString(-875569143, 875580466, seed))
      // An InvocationTargetException is unwrapped so reportStartupException sees the exception the
      // invoked method threw.
      val method = ReflectionHelper.resolveMethod(-791251933183913894L, key)
      val flagValue = try {
        method.invoke(null, *reflectionArguments) as String?
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
      // Only a value that parses as true shows the dialog; null or unparseable counts as false.
      val isSharedGuestOnMac = UnattendedModeManagerImpl.toBooleanWithNumerics(flagValue) == true
      if (isSharedGuestOnMac) {
        // invokeAndWait blocks until the dialog is closed, so start-up continues only after the
        // user dismisses it.
        application.invokeAndWait {
          val dialogSeed = 53574436355339L.toInt()
          MessagesService.getInstance().showMessageDialog(project = null,
                                                          message = decryptString(-985699644, -985696553, dialogSeed),
                                                          title = decryptString(-985699641, -985701757, dialogSeed),
                                                          options = arrayOf(decryptString(-985699643, 985697240, dialogSeed)),
                                                          icon = null,
                                                          doNotAskOption = null)
        }
      }

      // Without a project, or with the start-check path, the welcome frame is only postponed.
      // Otherwise status renewal starts and the project opens, storing the join link, which may be
      // null, on the project.
      if (shouldCheckStart || projectPath == null) {
        application.invokeLater { LuxHostService.getInstance().postponeWelcomeFrameShowing() }
      }
      else {
        UnattendedHostRecentTrackingHelper.startCommonStatusRenewal()

        val project = unattendedModeManager.openProject(projectPath)
        project.putUserData(UnattendedModeManagerImpl.UNATTENDED_HOST_PROJECT_LINK_KEY, clientJoinLink)
        logger.info(decryptString(-875569098, -875588197, seed) + projectPath + decryptString(-875569097, -875571826, seed) + project.basePath)
      }
    }
    catch (t: Throwable) {
      return reportStartupException(t)
    }
    return CliResult.OK
  }

  /**
   * An explicit host option wins with no message. Otherwise a detected address is used and a
   * message about it is still returned. On failure a fixed fallback host is used, with a warning
   * for IllegalStateException and an error log for anything else, but no message.
   */
  private fun getSshLinkHost(cliResult: CommandLine): OptionWithError {
    val seed = 21636370768945L.toInt()
    cliResult.getOptionValue(decryptString(-1674464286, -1674464907, seed)).let { if (it != null) return OptionWithError(it) }

    var sshHostAddress: String? = null
    var error: String? = null
    try {
      sshHostAddress = getSshHostAddress()
      error = decryptString(-1674464287, 1674473680, seed) + sshHostAddress + decryptString(-1674464288, -1674472467, seed)
      logger.trace(error)
    }
    catch (e: IllegalStateException) {
      logger.warn(decryptString(-1674464273, 1674458424, seed) + e.message)
    }
    catch (t: Throwable) {
      logger.error(decryptString(-1674464274, -1674445531, seed), t)
    }
    return OptionWithError(sshHostAddress ?: decryptString(-1674464275, 1674446180, seed), error)
  }

  /**
   * Same order as getSshLinkHost: explicit option, then the detected user name with a message,
   * then a fixed fallback with no message when detection throws.
   */
  private fun getSshLinkUser(cliResult: CommandLine): OptionWithError {
    val seed = 90870513311217L.toInt()
    cliResult.getOptionValue(decryptString(1890224684, 1890235343, seed)).let { if (it != null) return OptionWithError(it) }

    var sshUser: String? = null
    var error: String? = null
    try {
      sshUser = getUserName()
      error = decryptString(1890224683, 1890227310, seed) + sshUser + decryptString(1890224682, 1890250172, seed)
      logger.trace(error)
    }
    catch (e: IllegalStateException) {
      logger.warn(decryptString(1890224681, -1890235616, seed) + e.message)
    }
    catch (t: Throwable) {
      logger.error(decryptString(1890224680, 1890250479, seed), t)
    }
    return OptionWithError(sshUser ?: decryptString(1890224695, 1890224863, seed), error)
  }

  private fun logStartupException(t: Throwable) {
    val seed = 132535281865998L.toInt()
    // ProcessCanceledException is matched before the broader ControlFlowException case; both log
    // only a message, without the throwable.
    when (t) {
      is ProcessCanceledException -> logger.error(decryptString(1181041353, 1181030315, seed))
      is ControlFlowException -> logger.error(decryptString(1181041354, 1181029904, seed))
      else -> logger.error(decryptString(1181041355, 1181049532, seed), t)
    }
  }

  /**
   * The message and full stack trace are framed on stderr, logged by type and returned as exit
   * code 3, which openProjectIfNeeded treats as a failure.
   */
  private fun reportStartupException(t: Throwable): CliResult {
    val seed = 120714914490951L.toInt()
    val message = t.message
    val stackTrace = t.stackTraceToString()
    val response = decryptString(563674501, -563664049, seed) + message + decryptString(563674500, -563657522, seed) + stackTrace
    System.err.println(decryptString(563674503, 563659426, seed))
    System.err.println(response)
    System.err.println(decryptString(563674502, -563662636, seed))
    logStartupException(t)
    return CliResult(3, response)
  }
}
