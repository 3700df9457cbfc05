// Stand-in for the host platform: a data-sharing consent the user may accept or decline.
package com.intellij.ide.gdpr;

public class Consent {
}
