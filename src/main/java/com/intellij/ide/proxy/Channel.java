// The program's own licensing state of a remote project session: its project, retries, name and file.
package com.intellij.ide.proxy;

import com.intellij.ide.licensing.Descriptor;
import com.intellij.ide.licensing.ProjectContext;
import java.io.File;

/**
 * Implements Descriptor by holding a remote session, its project, a retry count, a label, a name,
 * an owner session and a file, each final and set once.
 */
public class Channel implements Descriptor {
  private final RemoteProjectSession session;
  private final ProjectContext project;
  private final int retries;
  private final String label;
  private final String name;
  private final RemoteProjectSession owner;
  private final File file;

  /**
   * session and owner are stored as two separate references, and nothing here requires them to
   * differ. The two char arguments and the int argument are accepted and not stored.
   */
  public Channel(RemoteProjectSession session, ProjectContext project, int retries, String label, String name,
                 RemoteProjectSession owner, char keyHigh, char keyMiddle, int keyLow, File file) {
    this.session = session;
    this.project = project;
    this.retries = retries;
    this.label = label;
    this.name = name;
    this.owner = owner;
    this.file = file;
  }
}
