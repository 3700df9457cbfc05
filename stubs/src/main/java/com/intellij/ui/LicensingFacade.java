// Stand-in for the host platform: the licence facts of the running product; the stand-in holds no licence.
package com.intellij.ui;

public class LicensingFacade {
}
