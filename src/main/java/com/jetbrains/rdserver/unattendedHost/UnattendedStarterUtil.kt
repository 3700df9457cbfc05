/*
 * Parses the unattended host's command-line options -p (port) and -l (address), and removes them
 * from argument lists. On a bad option it prints the help text and exits the application. Small
 * helpers give the host name and user name and print the join links.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.PortSpec
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.HelpFormatter
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException
import java.io.PrintWriter
import java.io.StringWriter
import java.net.InetAddress

/** Shared start-up steps of the unattended host's starters. */
object UnattendedStarterUtil {
  private val LOG = logger<UnattendedStarterUtil>()

  fun premain() {
    LOG.info("unattended host: pre-start")
  }

  /**
   * Uses the default option set of -p and -l.
   */
  fun start(defaultPort: PortSpec, args: List<String>) = start(defaultPort, args, buildNoLobbyStarterCliOptions())

  /** Checks the remote-development options among [args] and logs the port the host will use; on a bad option, prints the help and exits with an error. */
  fun start(defaultPort: PortSpec, args: List<String>, options: Options) {
    // The true argument stops parsing at the first non-option, so a project path or join link
    // after the options ends up in the leftover arguments and is not rejected. A -p value that is
    // not an integer, such as "-p abc", is turned into a ParseException so that it takes the help
    // path.
    val commandLine = try {
      DefaultParser().parse(options, args.toTypedArray(), true).also { line ->
        line.getOptionValue('p')?.let { if (it.toIntOrNull() == null) throw ParseException("not a port: $it") }
      }
    }
    catch (e: ParseException) {
      // The result's exit code is 1. It is set on the application before exit, so the process ends
      // with that code, and the return ends start.
      val result = printHelpAndExitWithError(e.message.orEmpty(), options)
      println(result.message)
      val application = ApplicationManager.getApplication() as ApplicationImpl
      application.exitCode = result.exitCode
      return application.exit(true, true, false)
    }
    // -p has already been checked, so toInt cannot fail here; "-p 5990" gives FixedPort(5990), and
    // without -p the defaultPort is used.
    val port = commandLine.getOptionValue('p')?.toInt()?.let { FixedPort(it) } ?: defaultPort
    LOG.info("unattended host: port $port" + (commandLine.getOptionValue('l')?.let { ", listening on $it" } ?: ""))
  }

  /** [args] without the remote-development options and their values. */
  fun stripRemoteDevArguments(args: List<String>): Iterable<String> {
    val options = buildNoLobbyStarterCliOptions()
    val result = ArrayList<String>()
    var i = 0
    while (i < args.size) {
      // trimStart removes any number of dashes, so "-p" and "--p" both match; a dash argument that
      // is not a known option, such as "-x", is kept.
      val option = args[i].takeIf { it.startsWith("-") }?.let { options.getOption(it.trimStart('-')) }
      // A known option that takes a value also skips the next argument: ["-p", "5990", "proj"]
      // gives ["proj"].
      if (option == null) result.add(args[i]) else if (option.hasArg()) i++
      i++
    }
    return result
  }
}

/**
 * Both options take one value.
 */
fun buildNoLobbyStarterCliOptions(): Options = Options()
  .addOption(Option("p", true, "port to listen on"))
  .addOption(Option("l", true, "address to listen on"))

/**
 * Returns the message followed by the usage line and the option table, with exit code 1; nothing
 * is printed here.
 */
fun printHelpAndExitWithError(message: String, options: Options): CliResult {
  val help = StringWriter()
  HelpFormatter().printHelp(PrintWriter(help), HelpFormatter.DEFAULT_WIDTH, "[options] [project] [join link]", null, options,
                            HelpFormatter.DEFAULT_LEFT_PAD, HelpFormatter.DEFAULT_DESC_PAD, null)
  return CliResult(1, message + System.lineSeparator() + help)
}

data class OptionWithError(val value: String, val error: String? = null)

/**
 * Falls back to the textual IP when the local name cannot be resolved.
 */
fun getSshHostAddress(): String = InetAddress.getLocalHost().canonicalHostName

/**
 * Throws when the user.name system property is not set.
 */
fun getUserName(): String = System.getProperty("user.name") ?: throw IllegalStateException("user name is not known")

/**
 * The join link is always printed; the HTTP and Gateway links only when they are not null, then
 * one warning line per error.
 */
fun prettyPrintLinks(tcpLink: String, httpLink: String?, gatewayLink: String?, errors: List<String>) {
  println("Join link: $tcpLink")
  httpLink?.let { println("Http link: $it") }
  gatewayLink?.let { println("Gateway link: $it") }
  errors.forEach { println("Warning: $it") }
}
